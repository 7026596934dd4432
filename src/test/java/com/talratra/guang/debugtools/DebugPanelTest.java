package com.talratra.guang.debugtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.syvetor.main.debug.InformationEdit;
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
import unnamed.DeviceInfoBuilder;
import unnamed.PreferenceStore;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DebugPanelTest {

    /** The panel opened the way PermissionRequester opens it; the server item's edit dialog stores the prefix. */
    @Test
    public void serverPrefixIsChangedFromThePanel() {
        Application app = RuntimeEnvironment.getApplication();
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();

        AdHelper.obtainHelper(app)
                .showDebugModel(DebugModel.newDebugModel(app, "").appendItem(InformationEdit.create(host)))
                .show();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DebugToolsActivity.class.getName(), started.getComponent().getClassName());
        DebugToolsActivity panel = Robolectric.buildActivity(DebugToolsActivity.class, started).setup().get();

        // the first button of the information item changes the server address
        List<Button> buttons = new ArrayList<>();
        collectButtons(panel.getWindow().getDecorView(), buttons);
        buttons.get(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        EditText input = findEditText(dialog.getWindow().getDecorView());
        input.setText("http://127.0.0.1:18080/");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("http://127.0.0.1:18080/", PreferenceStore.getInstance().getStoredValue());
        // in debug mode the backend prefix is the panel's setting
        assertEquals("http://127.0.0.1:18080/", DeviceInfoBuilder.getPrefixByMode(true));
    }

    private static void collectButtons(View view, List<Button> out) {
        if (view instanceof Button) {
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
