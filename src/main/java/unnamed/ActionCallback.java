package unnamed;

/** The caller of the privacy-policy flow (PrivacyPolicyManager.requestPolicyAd, PolicyManager.attach). */
public interface ActionCallback {
    /** The flow ended (declined, blocked or done). */
    void onDismiss();

    /** 0: dialog shown, 1: agreed (kept: later requests pass straight through), 2: declined. */
    void onStateChanged(int state);
}
