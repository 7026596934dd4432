/*
 * Receives state changes, which are given by the numbered constants 1 to 3.
 */
package unnamed;

public interface StateListener {
    int STATE_IDLE = 1;
    int STATE_LOADING = 2;
    int STATE_DONE = 3;

    void setState(int state);
}
