/*
 * Single-method callback that is handed an ErrorResult through onError.
 */
package unnamed;

public interface ResultCallback16 {
    public void onError(ErrorResult result);
}
