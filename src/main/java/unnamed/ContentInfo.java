/*
 * Describes one content item for display: its info and content types, title, description, label,
 * tags, author, image and icon URLs, counts, update and expiry times, and video length. It also
 * gives app details such as package name, version, publisher and privacy and permission URLs, and
 * the onImpression and onClick hooks tied to a view.
 */
package unnamed;

import android.view.View;

import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoType;

import java.util.List;

public interface ContentInfo {


    InfoType getInfoType();

    ContentType getType();

    List<String> getImageUrls();

    String getSource();

    String getDescription();

    String getTitle();

    String getLabel();

    String getIconUrl();

    List<String> getTags();

    int getImageCount();

    int getCommentCount();

    String getUpdateTime();

    String getContentId();

    long getExpireTime();

    void onImpression(View view);

    void onClick(View listener);

    boolean isInteractive();

    String getAuthor();

    int getVideoDuration();

    String  getAppPackageName();

    String  getAppVersion();

    String  getAppPublisher();

    String  getAppPrivacyUrl();

    String  getAppPermissionUrl();
}
