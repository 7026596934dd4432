// Stand-in for com.qq.e.comm.pi.AdData (GDT data of a loaded template ad).
package com.qq.e.comm.pi;

public interface AdData {
    int getECPM();

    String getECPMLevel();
}
