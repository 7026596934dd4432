package com.syvetor.drama.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.debugtools.DebugToolsActivity;
import com.talratra.guang.debugtools.model.DebugModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdHelper;
import unnamed.DebugModelStore;

@RunWith(RobolectricTestRunner.class)
public class DramaDebugTest {

    /**
     * The drama debug model the hub's main business service hands out (getDebugModel), opened in the debug panel
     * the way PermissionRequester opens one; its last item, the eCPM override, is changed through its edit dialog.
     */
    @Test
    public void ecpmOverrideIsChangedFromThePanelOverTheHubsDebugModel() {
        Application app = RuntimeEnvironment.getApplication();
        DebugModel model = (DebugModel) ComponentManager.getInstance().getMainBusinessService().getDebugModel();

        AdHelper.obtainHelper(app).showDebugModel(model).show();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DebugToolsActivity.class.getName(), started.getComponent().getClassName());
        List<DebugModel> models = DebugModelStore.getInstance(app).getModels();
        assertSame(model, models.get(models.size() - 1));
        DebugToolsActivity panel = Robolectric.buildActivity(DebugToolsActivity.class, started).setup().get();

        // the panel lists the model last: its buttons end with float-window URL, upload, eCPM override
        List<Button> buttons = new ArrayList<>();
        collectButtons(panel.getWindow().getDecorView(), buttons);
        buttons.get(buttons.size() - 1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText input = findEditText(dialog.getWindow().getDecorView());
        input.setText("88.8");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // the override DurationLoader reads
        assertEquals("88.8", DramaDebug.getEcpm());
    }

    private static void collectButtons(View view, List<Button> out) {
        if (view instanceof Button && !(view instanceof Switch)) {
            out.add((Button) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectButtons(group.getChildAt(i), out);
            }
        }
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
