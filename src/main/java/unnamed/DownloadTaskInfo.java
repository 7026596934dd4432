package unnamed;

/** The state of a drama play task the backend is told about (path, progress, status, source type). */
public class DownloadTaskInfo {
    public String path;
    public int progress;
    public int status;
    public String url;
    public Long statusCode;
    public int total;
}
