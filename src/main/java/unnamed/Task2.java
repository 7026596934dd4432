/*
 * Contract for a unit of work that can be cancelled or have its resources released.
 */
package unnamed;

public interface Task2  {

    void release();

    void cancel();
}
