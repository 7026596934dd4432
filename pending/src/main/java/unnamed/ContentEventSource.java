package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

/**
 * 在容器中启动内容
 */
public interface ContentEventSource {
    void start(Activity activity, ContentContainer container, ContentConfig config);
}
