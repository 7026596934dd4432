/*
 * Declares two callbacks: a tracker taking long sizes at start, update and end, with reset, and an
 * int speed holder.
 */
package unnamed;

public interface ProgressContracts {
    interface ProgressTracker {
        void start(long totalSize);

        void update(long currentSize);

        void end(long finalSize);

        void reset();
    }

    interface SpeedHolder {
        void setSpeed(int i);

        int getSpeed();
    }
}
