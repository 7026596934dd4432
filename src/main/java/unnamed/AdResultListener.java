/*
 * Reports a result as either success or failure, each passed a BooleanCallback.
 */
package unnamed;

public interface AdResultListener {

    void onSuccess(BooleanCallback callback);


    void onFailure(BooleanCallback callback);

}
