/*
 * Ad listener callbacks for prepared, failed and closed items; chain progress events default to
 * onPrepared.
 */
package unnamed;

public interface AdEventListener5 extends AdListener6 {

    void onPrepared(Item adResult);

    void onFailed(Item item);

    void onClosed(Item item);

    /** 链节点分发的过程事件（请求开始等），按 onPrepared 送出 */
    default void onEvent(Item event) {
        onPrepared(event);
    }
}
