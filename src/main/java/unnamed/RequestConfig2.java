/*
 * Groups the parameters of one Universal Image Loader request in public final fields: an
 * ImageAware target, an ImageSize, DisplayImageOptions, a loading listener, a progress listener,
 * two strings and a lock.
 */
package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.util.concurrent.locks.ReentrantLock;

public final class RequestConfig2
{
    /**
     * The lock is passed in rather than created, so whoever builds these configs decides which
     * requests share it.
     */
    public final ReentrantLock lock;
    public  final ImageLoadingListener sink;
    public  final String tag;
    public  final String label;
    public  final DisplayImageOptions source;
    public  final ImageSize policy;
    public  final ImageLoadingProgressListener callback;
    public  final ImageAware store;

    /**
     * Argument order differs from field order, with label fourth and lock last, and no argument is
     * checked for null.
     */
    public RequestConfig2(String tag, ImageAware store, ImageSize policy, String label, DisplayImageOptions source, ImageLoadingListener sink, ImageLoadingProgressListener callback, ReentrantLock lock)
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
