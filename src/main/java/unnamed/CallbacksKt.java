/*
 * Static event callbacks whose bodies are all empty, so every call is a no-op.
 */
package unnamed;

public class CallbacksKt {
    public static void onShow() {
    }

    public static void onError(int w) {

    }

    public static void onClose() {

    }

    public static void onStatus(int type) {

    }

    public static void onProgress(int p) {

    }

    public static void onMessage(String m) {

    }

}
