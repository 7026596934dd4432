package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The spinner's edge scroll moves a scrollable content that is not a list the way its check passed: vertically. */
@RunWith(RobolectricTestRunner.class)
public class EdgeScrollUpdaterTest {

    @Test
    public void theSpinnerScrollsAScrollViewDown() {
        Context context = RuntimeEnvironment.getApplication();
        ScrollView content = new ScrollView(context);
        View tall = new View(context);
        tall.setMinimumHeight(1000);
        content.addView(tall);
        content.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 100, 100);
        EdgeScrollUpdater updater = new EdgeScrollUpdater(content);

        ValueAnimator.AnimatorUpdateListener listener = updater.createSpinnerUpdateListener(10);
        assertNotNull(listener);
        ValueAnimator animator = ValueAnimator.ofInt(10, 50);
        animator.setCurrentFraction(1f);
        listener.onAnimationUpdate(animator);

        assertEquals(40, content.getScrollY());
    }
}
