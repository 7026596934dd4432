/*
 * Holds one update's details: version code and name, description, update and APK URLs, an MD5
 * string, and forced and ignore flags. Every setter stores the value as given, with no validation.
 */
package unnamed;

public class UpdateInfo {
    private boolean forced;

    private String updateContent;

    private int versionCode;

    private String versionName;

    private String updateUrl;

    /**
     * Separate from updateUrl. DownloadTask2 downloads from updateUrl, not from this field.
     */
    private String apkUrl;

    private boolean ignore;
    /**
     * Stored and returned as is. Nothing in this class compares it against a file.
     */
    private String md5;

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }





    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public boolean isForced() {
        return forced;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public boolean isIgnore() {
        return ignore;
    }

    /**
     * Leaves out apkUrl and md5. For example, forced=false and versionCode=3 give text starting
     * "Update{, forced=false" with ", versionCode=3" later on.
     */
    @Override
    public String toString() {
        return "Update" +
                "{" +
                ", forced=" + forced +
                ", updateContent='" + updateContent + '\'' +
                ", updateUrl='" + updateUrl + '\'' +
                ", versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                ", ignore=" + ignore +
                '}';
    }
}
