/*
 * Adds a cancel2 operation to Task2.
 */
package unnamed;

public interface Cancellable extends Task2 {
    void cancel2();
}
