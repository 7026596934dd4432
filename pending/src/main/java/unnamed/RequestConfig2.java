package unnamed;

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
    public  final CacheStore store;

    public RequestConfig2(String tag, CacheStore store, HttpPolicy policy, String label, ImageDisplayOptions source, LoadCallback sink, Scheduler callback, ReentrantLock lock)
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
