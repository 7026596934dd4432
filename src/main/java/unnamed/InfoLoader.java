package unnamed;

import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

/**
 * 按内容配置加载资讯
 */
public interface InfoLoader {
    void loadInfo(Context context, CpuSettings infoConfig, ContentConfig contentConfig);
}
