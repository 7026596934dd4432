package unnamed;

/**
 * The messenger of one download task as TaskScheduler handles it: hands its pending messages over (run), directly
 * when it must (isPending), or on the completed-block pool when its block completed (isOver).
 */
public interface DownloadListener extends Runnable {
    boolean isPending();

    boolean isOver();
}
