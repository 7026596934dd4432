package com.syvetor.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.robolectric.RuntimeEnvironment;

import unnamed.AppSdk;
import unnamed.PermissionManager;
import unnamed.PrivacyPolicyManager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.drama.permission.DramaCheckPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

/** The README's start command: starts the app and writes target/start.png and target/start-views.txt. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppShot {

    @Test
    public void writeFirstScreen() throws IOException {
        // the main page's data layer asks for a system service by a hidden name and sends its requests to the
        // server prefix: a socket on this machine that never answers
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setSystemService("", app.getSystemService(Context.WINDOW_SERVICE));
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        AppSdk.getConfig().baseUrlPrefix = "http://127.0.0.1:" + server.getLocalPort() + "/";
        // the policy and permission managers read the hidden ("") preference slot where the start's device id report keeps a flag: made before the start
        PrivacyPolicyManager.getInstance();
        PermissionManager.getInstance();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the main page comes with the answer of the permission page the start opens first
        DramaCheckPermissionActivity.mDramaPermissionCallback.onReject();
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder tree = new StringBuilder();
        describe(root, "", tree);
        try (FileWriter out = new FileWriter("target/start-views.txt")) {
            out.write(tree.toString());
        }
        server.close();
    }

    private static void describe(View view, String indent, StringBuilder out) {
        out.append(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                out.append(" #").append(view.getId());
            }
        }
        out.append(view.getVisibility() == View.VISIBLE ? "" : " (hidden)").append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
