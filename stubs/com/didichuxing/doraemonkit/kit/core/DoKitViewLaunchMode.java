// Stand-in for DoKit's floating-view launch mode (com.didichuxing.doraemonkit.kit.core.DoKitViewLaunchMode; the
// dokitx AAR is served but not in the build): the modes DokitIntent names.
package com.didichuxing.doraemonkit.kit.core;

public enum DoKitViewLaunchMode {
    SINGLE_INSTANCE,
    COUNTDOWN
}
