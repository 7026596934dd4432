package unnamed;

/** The caller of the privacy-policy flow (PrivacyPolicyManager.requestPolicyAd, PolicyManager.attach). */
public interface ActionCallback {
    /** The flow ended (declined, blocked or done). */
    void onDismiss();

    /** 0: dialog shown, 1: declined, 2: agreed. */
    void onStateChanged(int state);
}
