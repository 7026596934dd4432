/*
 * Receives an error message, an integer progress index, a success string and a completion signal.
 */
package unnamed;

public interface AdCallback4 {

    void onError(String msg);

    void onProgress(int index);

    void onSuccess(String config);

    void onComplete();

}
