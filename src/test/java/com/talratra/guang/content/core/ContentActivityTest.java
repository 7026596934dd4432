package com.talratra.guang.content.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.os.Bundle;
import android.view.InflateException;

import androidx.fragment.app.Fragment;

import com.talratra.guang.content.R;
import com.talratra.guang.content.baidu.BaiduModule;
import com.talratra.guang.content.baidu.ContentBaiduInfoFragment;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.pack.view.CommonActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CpuSettings;

@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {

    /**
     * The page as ContentJumpHandler opens it: its extras' keys are hidden strings (""), so the one extra is title,
     * content id and session at once. The page asks the content config from the content host, a hidden string too:
     * the request's URL is "" and OkHttp refuses it. Without an id the page opens and waits with no title.
     */
    @Test
    public void theJumpIntentAsksTheConfigFromTheHiddenContentHost() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("", "pos-1");
        try {
            Robolectric.buildActivity(ContentActivity.class, intent).setup();
            fail("the content host is not hidden any more");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("URL"));
        }
        ContentActivity page = Robolectric.buildActivity(ContentActivity.class).setup().get();
        CommonActionBar bar = page.findViewById(R.id.content_sdk_content_layout_actionbar);
        assertEquals("", bar.getTitleView().getText().toString());
    }

    /** The Baidu info page (config type info, platform Baidu) inflates its list view, whose colour is hidden (""). */
    @Test
    public void theBaiduInfoPageStopsAtItsHiddenListColour() {
        ContentActivity page = Robolectric.buildActivity(ContentActivity.class).setup().get();
        ContentBaiduInfoFragment fragment = new ContentBaiduInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("", new ContentConfig());
        fragment.setArguments(args);
        fragment.setLoading(page);
        try {
            show(page, fragment);
            fail("the list colour is not hidden any more");
        } catch (InflateException e) {
            assertTrue(e.getCause().getCause().getCause() instanceof StringIndexOutOfBoundsException);
        }
    }

    /**
     * The hot-search page's CPU feed as ContentActivity makes it from the Baidu module: the config and the channel
     * go into the fragment's arguments under one hidden key (""), so the feed reads the channel as its config.
     */
    @Test
    public void theBaiduCpuFeedReadsItsChannelForItsConfig() {
        ContentActivity page = Robolectric.buildActivity(ContentActivity.class).setup().get();
        Fragment feed = new BaiduModule().createLoader(page, CpuSettings.builder("pos-1").build(), new ContentConfig())
                .createFragment(String.valueOf(1090));
        assertEquals("1090", feed.getArguments().getString(""));
        try {
            show(page, feed);
            fail("the feed's argument keys are not hidden any more");
        } catch (ClassCastException expected) {
        }
    }

    private static void show(ContentActivity page, Fragment fragment) {
        page.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_sdk_content_layout_content, fragment).commitNow();
    }
}
