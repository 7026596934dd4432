/*
 * Mutable holder for a shared title, content and url. Each field stays null until its setter runs,
 * and nothing is validated.
 */
package unnamed;

public class ShareContent {
    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    private String mTitle;

    private String mContent;

    private String mUrl;

    public String getContent() {
        return mContent;
    }

    public String getUrl() {
        return mUrl;
    }
}
