/*
 * Implements LifecycleCallbacks with resume, pause and destroy that do nothing.
 */
package unnamed

/**
 *@desc 无操作生命周期回调
 *
 *
 */
class NoOpLifecycleCallbacks : LifecycleCallbacks {
    override fun resume() {
    }

    override fun pause() {
    }

    override fun destroy() {
    }
}
