/*
 * Declares what a host activity provides to other code: posting and UI-thread execution,
 * resources, the Activity and its GL surface, screen-on, back-press and full-screen switches, and
 * the feed ad container.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.opengl.GLSurfaceView;

import com.syvetor.basis.widget.FeedAdContainerView;

/**
 * activity 功能接口（和activity交互的接口）
 */
public interface ActivityHost {
    void post(Runnable runnable);
    Resources getResources();
    Activity getActivity();
    GLSurfaceView getGLSurfaceView();
    void setKeepScreenOn(boolean keep);
    void enableOnBackPressed(boolean enable);
    void setFullScreen(boolean fullScreen);
    void runOnUiThread(Runnable runnable);
    FeedAdContainerView getFeedAdContainer();
}
