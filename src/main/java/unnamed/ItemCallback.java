/*
 * Callback interface whose single method receives an AdConfig instance.
 */
package unnamed;

public interface ItemCallback {
  void onEvent(AdConfig paramAdConfig);
}
