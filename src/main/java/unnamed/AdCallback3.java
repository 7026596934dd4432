/*
 * Callback for one load that delivers either a loaded ContentCard or an error message string.
 */
package unnamed;

public interface AdCallback3 {

    void onLoaded(ContentCard card);

    void onError(String errMsg);
}
