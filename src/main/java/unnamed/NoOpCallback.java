/*
 * Final subclass of AdViewState that adds no members or behavior.
 */
package unnamed;

public final class NoOpCallback extends AdViewState {

}
