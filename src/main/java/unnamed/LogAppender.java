package unnamed;

/** A log output kept by AsyncLogger; told the file log's last report time before old log files are removed. */
public interface LogAppender {
    void reportTime(long reportTime);
}
