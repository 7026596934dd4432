// Stand-in for com.qq.e.ads.dfa.GDTAppDialogClickListener (GDT open/install app dialog callback).
package com.qq.e.ads.dfa;

public interface GDTAppDialogClickListener {
    void onButtonClick(int which);
}
