package unnamed;

import com.talratra.guang.content.base.ContentType;

/**
 * 内容提供方的公共部分：内容类型与销毁
 */
public interface ContentHost {
    ContentType getType();

    void onDestroy();
}
