// Stand-in for com.qq.e.ads.cfg.MultiProcessFlag (GDT multi-process switch).
package com.qq.e.ads.cfg;

public class MultiProcessFlag {
    public static void setMultiProcess(boolean multiProcess) {
    }
}
