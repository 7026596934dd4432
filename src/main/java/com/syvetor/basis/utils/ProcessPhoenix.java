package com.syvetor.basis.utils;

import android.content.Context;
import android.content.Intent;

/** Restarts the app: opens its launcher activity in a new task and ends the current process. */
public final class ProcessPhoenix {

    private ProcessPhoenix() {
    }

    public static void restart(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
