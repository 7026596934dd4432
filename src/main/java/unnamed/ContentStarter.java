/*
 * Starts content from an Activity using the given ad and content configurations.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentStarter {

    void start(Activity activity, AdConfig3 adConfig, ContentConfig contentConfig);

}
