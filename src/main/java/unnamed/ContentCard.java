package unnamed;

import android.view.View;

public interface ContentCard {
    /**
     * 获取标题
     * @return 标题
     */
    String getTitle();

    /**
     * 获取作者名称
     */
    String getAuthorName();

    /**
     * 获取发布时间
     */
    long getPublishTime();

    /**
     * 获取评论数量
     */
    int getCommentCount();

    /**
     * 获取视图
     */
    View getView();

    /**
     * 销毁
     */
    void onDestroy();
}
