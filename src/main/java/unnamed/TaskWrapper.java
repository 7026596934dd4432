/*
 * Holds one Runnable in a public mutable field, set at construction.
 */
package unnamed;

public class TaskWrapper {
    public Runnable task;

    public TaskWrapper(Runnable task) {
        this.task = task;
    }
}
