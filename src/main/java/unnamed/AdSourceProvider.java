/*
 * An AdEventListener5 that also returns an AdListener6 from getSource.
 */
package unnamed;

public interface AdSourceProvider extends AdEventListener5 {

    AdListener6 getSource();

}
