/*
 * One volatile flag, so other threads see its writes on their next read.
 */
package unnamed;

/**
 * 加载状态标记
 */
public class LoadState {
    public volatile boolean loaded;
}
