/*
 * Declares a handler that takes an AdConfig and reports a boolean outcome through its nested
 * callback.
 */
package unnamed;

public interface RequestHandler {
  void handle(AdConfig instance, Callback2 callback);

  public interface Callback2 {
    void onComplete(boolean instance);
  }
}
