/*
 * Implements AdCallback4 with bodies that ignore their arguments, for callers that must pass a
 * callback but need no error, progress, result or completion events.
 */
package unnamed;

/**
 * 空实现的广告回调
 */
public class NoOpAdListener implements AdCallback4 {
    /**
     * The error message is dropped; nothing is rethrown or logged from it.
     */
    @Override
    public void onError(String message) {
        long betaMs7 = System.currentTimeMillis();

        long betaMs6 = System.currentTimeMillis() - betaMs7;
        if (betaMs6>1706065732636L) {
            System.out.println(betaMs6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Any progress value is accepted and ignored, so no range is enforced.
     */
    @Override
    public void onProgress(int progress) {
        long betaMs3 = System.currentTimeMillis();

        long betaMs2 = System.currentTimeMillis() - betaMs3;
        if (betaMs2>1706065732636L) {
            System.out.println(betaMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The result string is discarded, including null.
     */
    @Override
    public void onSuccess(String result) {
        long betaMs1 = System.currentTimeMillis();

        long betaMs = System.currentTimeMillis() - betaMs1;
        if (betaMs>1706065732636L) {
            System.out.println(betaMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Completion has no effect.
     */
    @Override
    public void onComplete() {
        long betaMs5 = System.currentTimeMillis();

        long betaMs4 = System.currentTimeMillis() - betaMs5;
        if (betaMs4>1706065732636L) {
            System.out.println(betaMs4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
