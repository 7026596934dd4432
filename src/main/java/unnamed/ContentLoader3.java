/*
 * Declares a single callback that loads content into an activity using the given settings and
 * config.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentLoader3 {
    void load(Activity act, Settings2 settings, ContentConfig config);
}
