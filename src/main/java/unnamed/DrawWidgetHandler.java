package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

/**
 * 沉浸式视频流（draw 组件）中自定义条目的回调：创建、绑定、事件与释放
 */
public interface DrawWidgetHandler {

    View createView(ViewGroup parent);

    void onPrepare(Map<String, Object> params);

    void onBindView(View view, List<String> imageUrl, int mediaWidth, int mediaHeight, DrawWidgetInfo video,
                    Map<String, Object> params);

    void onEvent(Map<String, Object> params);

    void onComplete(Map<String, Object> params);

    void onError(int resultCode, Map<String, Object> params);

    void onRelease();

    /** 条目对应的视频信息 */
    interface DrawWidgetInfo {
    }

    /** 组件创建后交给宿主的控制：刷新、释放、暂停、恢复 */
    interface DrawWidgetCallback {
        void refresh();

        void release();

        void pause();

        void resume();
    }
}
