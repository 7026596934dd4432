package unnamed;

import com.nostra13.universalimageloader.core.imageaware.ImageAware;

import java.util.concurrent.locks.ReentrantLock;

public final class RequestConfig2
{
    public final ReentrantLock lock;
    public  final LoadCallback sink;
    public  final String tag;
    public  final String label;
    public  final ImageDisplayOptions source;
    public  final HttpPolicy policy;
    public  final Scheduler callback;
    public  final ImageAware store;

    public RequestConfig2(String tag, ImageAware store, HttpPolicy policy, String label, ImageDisplayOptions source, LoadCallback sink, Scheduler callback, ReentrantLock lock)
    {
        this.tag = tag;
        this.store = store;
        this.policy = policy;
        this.source = source;
        this.sink = sink;
        this.callback=callback;
        this.lock=lock;
        this.label=label;
    }
}
