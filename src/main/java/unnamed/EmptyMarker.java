/*
 * A Marker3 implementation that declares no members of its own.
 */
package unnamed;

public class EmptyMarker implements Marker3 {
}
