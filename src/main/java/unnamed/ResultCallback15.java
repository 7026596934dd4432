/*
 * Callback with a no-data success signal and an error carrying one string.
 */
package unnamed;

public interface ResultCallback15 {

    void onSuccess();

    void onError(String str);

}
