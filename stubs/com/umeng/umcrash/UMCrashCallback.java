// Stand-in for the Umeng crash SDK (com.umeng.umcrash.UMCrashCallback).
package com.umeng.umcrash;

public interface UMCrashCallback {
    String onCallback();
}
