// Stand-in for the Shuzilm device-ID SDK's callback (cn.shuzilm.core.Listener, not served).
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
