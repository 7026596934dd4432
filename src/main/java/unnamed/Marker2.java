/*
 * Empty class with only a public no-argument constructor; it holds no state and has no behavior.
 */
package unnamed;

public class Marker2 {

    public Marker2()
    {
    }
}
