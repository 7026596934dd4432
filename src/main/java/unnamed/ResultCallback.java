/*
 * Callback for an account operation that ends in cancel, an error message, or an AccountInfo.
 */
package unnamed;

public interface ResultCallback {
    String label = StringDecoder.decode(new byte[]{},new byte[]{});
    void onCancel();
    void onError(String message);
    void onSuccess(AccountInfo accountInfo);
}
