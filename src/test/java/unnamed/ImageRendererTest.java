package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Video mode 0: the container's height follows the video view once that view has a height. */
@RunWith(RobolectricTestRunner.class)
public class ImageRendererTest {

    @Test
    public void theContainerHeightWaitsForTheVideoViewsHeight() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout container = new FrameLayout(context);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        container.layout(0, 0, 320, 300);
        View video = new View(context);
        video.layout(0, 0, 320, 0);
        new ImageRenderer(container).adjustLayoutHeight(video);

        video.getViewTreeObserver().dispatchOnGlobalLayout();
        video.layout(0, 0, 320, 180);
        video.getViewTreeObserver().dispatchOnGlobalLayout();

        assertEquals(180, container.getLayoutParams().height);
    }
}
