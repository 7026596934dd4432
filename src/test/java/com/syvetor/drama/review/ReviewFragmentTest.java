package com.syvetor.drama.review;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.exception.HandlerException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReviewFragmentTest {

    /**
     * The review page inflates its bottom bar, then builds its tabs through ARouter; the route paths are hidden
     * strings (they decode to ""), so the tab build stops at ARouter's "Parameter is invalid!".
     */
    @Test
    public void reviewPageStopsAtTheHiddenTabRoute() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ReviewFragment fragment = new ReviewFragment();
        try {
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            fail("tabs were built from hidden route paths");
        } catch (HandlerException e) {
            assertTrue(e.getMessage().contains("Parameter is invalid"));
        }
        assertNotNull(fragment.getView().findViewById(com.syvetor.drama.R.id.shouzixun));
    }
}
