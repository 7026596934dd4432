/*
 * Mutable holder for one download's file name, storage path, source URL, status code and type
 * code; a status of 1 counts as completed, and reset returns the status to 0.
 */
package unnamed;

public class DownloadInfo {

    /**
     * Candidate values for the type field; a new instance's type is 0, matching TYPE_NONE.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    /**
     * 文件名
     */
    private String fileName;
    /**
     * 文件存放地址
     */
    private String filePath;
    /**
     * 下载地址
     */
    private String url;
    /**
     * 下载状态
     */
    private int status;
    /**
     * 类型
     */
    private int type;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFileName() {
        return fileName;
    }

    public int getStatus() {
        return status;
    }

    public boolean isCompleted() {
        return status == 1;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Clears only the status, so isCompleted becomes false while name, path, URL and type stay.
     */
    public void reset() {
        status = 0;
    }

}
