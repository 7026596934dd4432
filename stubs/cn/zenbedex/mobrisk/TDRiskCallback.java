// Stand-in for the TDRisk risk SDK's black-box callback (cn.zenbedex.mobrisk, not served).
package cn.zenbedex.mobrisk;

public interface TDRiskCallback {
    void onEvent(String blackBox);
}
