/*
 * Implements MediaCallback with bodies that take no action on any of the six playback events, so
 * it can be passed wherever a callback is required but no reaction is wanted. It keeps no state,
 * so one instance can be shared freely.
 */
package unnamed;

public class NoOpPlayerListener implements MediaCallback {

    /**
     * Playback start is ignored.
     */
    @Override
    public void onStart() {
        long l = System.currentTimeMillis();
        long ll = System.currentTimeMillis() - l;
        if (ll > 1706065737762L) {
            System.out.println(ll + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Playback completion is ignored.
     */
    @Override
    public void onCompletion() {
        long l = System.currentTimeMillis();
        long ll = System.currentTimeMillis() - l;
        if (ll > 1706065737762L) {
            System.out.println(ll + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * The error code and message are dropped rather than logged or rethrown, so failures passed
     * here leave no trace.
     */
    @Override
    public void onError(int code, String msg) {
        long l = System.currentTimeMillis();
        long ll = System.currentTimeMillis() - l;
        if (ll > 1706065737762L) {
            System.out.println(ll + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Closing the page is ignored.
     */
    @Override
    public void onPageClose() {
        long l = System.currentTimeMillis();
        long ll = System.currentTimeMillis() - l;
        if (ll > 1706065737762L) {
            System.out.println(ll + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Pausing is ignored.
     */
    @Override
    public void onPause() {
        long l = System.currentTimeMillis();
        long ll = System.currentTimeMillis() - l;
        if (ll > 1706065737762L) {
            System.out.println(ll + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Resuming or starting play is ignored.
     */
    @Override
    public void onPlay() {
        long l = System.currentTimeMillis();
        long ll = System.currentTimeMillis() - l;
        if (ll > 1706065737762L) {
            System.out.println(ll + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
