/*
 * Receives integer updates for an error state and a loading state.
 */
package unnamed;

public interface StatusListener {
    void changeError(int error);

    void changeLoading(int loading);
}
