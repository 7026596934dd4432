package com.hh.pangle.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bytedance.sdk.dp.DPWidgetFactory;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.talratra.guang.content.base.model.ContentConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import unnamed.NewsFragmentFactory;
import unnamed.ScriptInfo;

@RunWith(RobolectricTestRunner.class)
public class ThirdGGSdkServiceTest {

    /** The started app's hub hands out the content provider; a drama list asked through it starts the content SDK and ends on its (empty) catalogue. */
    @Test
    public void dramaListThroughTheHubStartsTheContentSdkAndAnswersItsCatalogue() {
        Application app = RuntimeEnvironment.getApplication();
        DPWidgetFactory.supply(Collections.emptyList());
        IThirdGGSdkService service = ComponentManager.getThirdGGSdkService();
        assertTrue(service instanceof ThirdGGSdkService);

        List<List<ScriptInfo>> answers = new ArrayList<>();
        service.getDramaService().loadDramaList(app, list -> {
            answers.add(list);
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, answers.size());
        assertTrue(answers.get(0).isEmpty());
    }

    /** The news page's share (the listener its factory gives the content SDK) opens the system chooser from the app. */
    @Test
    public void theNewsPagesShareOpensTheChooser() {
        Application app = RuntimeEnvironment.getApplication();
        new NewsFragmentFactory.NewsListenerWrapper(new ContentConfig(), new IDPNewsListener() {})
                .onDPNewsClickShare(Collections.singletonMap("", "news"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
    }
}
