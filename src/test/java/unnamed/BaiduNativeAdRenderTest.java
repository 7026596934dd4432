package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A Baidu feed ad rendered into its template: the feed load answers with an ad, the native ad wrapper binds its
 * view into the template container, and exposure, click and close reach the ad listener.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduNativeAdRenderTest {

    static class Events implements AdListener6 {
        final List<String> seen = new ArrayList<>();

        @Override public void onAdReady() { seen.add("ready"); }
        @Override public void onAdRequested() { seen.add("requested"); }
        @Override public void onAdTimeout() { seen.add("exposed"); }
        @Override public void onAdFailed(String errorDetails) { seen.add("failed"); }
        @Override public void onAdDisplayed() { seen.add("shown"); }
        @Override public void onAdClosed() { seen.add("closed"); }
        @Override public void onAdClicked() { seen.add("clicked"); }
        @Override public void onAdLoaded() { seen.add("loaded"); }
        @Override public void onAdFinished() { seen.add("finished"); }
        @Override public void onSkippedVideo() { seen.add("skipped"); }
    }

    @org.junit.After
    public void takeAwayTheSource() throws Exception {
        new AdController2Test().takeAwayTheSources();
    }

    /** Each Baidu feed type (3, 4, 5, 8, 12) from a screen's (bid-mode) load renders its template into the screen's container. */
    @Test
    public void feedFromAScreenLoadRendersIntoItsContainer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (int type : new int[]{3, 4, 5, 8, 12}) {
            FrameLayout container = new FrameLayout(activity);
            activity.setContentView(container);
            BaiduSplashAdapterTest.screenLoadAndShow(activity, "602" + type, type, container);
            assertEquals("type " + type, 1, container.getChildCount());
        }
    }

    @Test
    public void feedAdRendersIntoItsTemplateAndReportsExposureClickAndClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout template = new FrameLayout(activity);
        activity.setContentView(template);
        View creative = new View(activity);
        template.addView(creative);

        List<NativeResponse> loaded = new ArrayList<>();
        new BaiduNativeManager(activity, "feed-1").loadFeedAd(new RequestParameters.Builder().build(),
                new BaiduNativeManager.FeedAdListener() {
                    @Override public void onNativeLoad(List<NativeResponse> list) { loaded.addAll(list); }
                    @Override public void onNativeFail(int code, String message) { }
                    @Override public void onNoAd(int code, String message) { }
                    @Override public void onVideoDownloadSuccess() { }
                    @Override public void onVideoDownloadFailed() { }
                    @Override public void onLpClosed() { }
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loaded.size());

        Events events = new Events();
        BaiduNativeAd2 ad = new BaiduNativeAd2(activity, loaded.get(0), events);
        ad.attachAndShow(template, creative);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(List.of("exposed"), events.seen);

        creative.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ad.postAdClosed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("exposed", "clicked", "closed"), events.seen);
    }
}
