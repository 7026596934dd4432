package unnamed;

import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

/**
 * 内容广告模块的资讯加载
 */
public interface ContentLoader2 {
    void loadInfo(Context context, CpuSettings infoConfig, ContentConfig contentConfig);
}
