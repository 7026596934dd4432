/*
 * Callback that hands back a single int result.
 */
package unnamed;

/**
 * @description:整形回调
 */
public interface IntCallback {

    void onResult(int rst);
}
