/*
 * Declares one method that hands an implementer a StatusListener through setLoading.
 */
package unnamed;

public interface LoadingCallback {

    void setLoading(StatusListener listener);

}
