/*
 * Callbacks a screen uses to report that it has finished and to pass on received message text.
 */
package unnamed;

public interface ActivityListener {

    /**
     * 页面销毁
     */
    void onFinishActivity();

    /**
     * 接收到消息
     */
    void onMessage(String msg);
}
