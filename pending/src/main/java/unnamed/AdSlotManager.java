/*
 * Keeps ad handles for one Activity, keyed by a request key read from each JSON command. loadAd
 * builds a handle the first time a key is seen, either a sized ad or a default one. It attaches a
 * listener that turns each ad event into a numeric status in a JSON payload sent to the caller's
 * callback, then usually starts loading. showIfLoaded, showWithFallback, dismissAd and hideAd find
 * the handle by the same key, so they do nothing for a key that loadAd has not stored. loadedFlags
 * and pendingActions use the same keys and are shared between these methods and the listener
 * callbacks.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.statistics.SensorsMustangAD;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AdSlotManager {

    private static final String sEncodedKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    /**
     * Activity given at construction, used for new requests and sized containers, and as the
     * fallback when no top activity is found.
     */
    private Activity activity;
    /**
     * Entries are added only by loadAd and never removed here, so a repeat loadAd for a key reuses
     * the first handle, together with the listener and callback it was built with.
     */
    private HashMap<String, AdHandle> controllersByKey = new HashMap<>();
    /**
     * Set to false on every loadAd and to true only by the listener's onAdLoaded; showIfLoaded
     * shows an ad only when this is true.
     */
    private HashMap<String, Boolean> loadedFlags = new HashMap<>();
    /**
     * Holds the Runnable queued by showWithFallback. onAdShowFailed runs it for the fallback code,
     * and onAdShowed removes it without running it.
     */
    private HashMap<String, Runnable> pendingActions = new HashMap<>();
    /**
     * Once set, posted show tasks return early; loading, dismissing and hiding still work.
     */
    private boolean destroyed;

    /**
     * Static, so it is shared by every instance. onAdShowed sets it, and a non-fallback show
     * failure clears it. onAdClosed also clears it and stamps sLastActionTime with the close time
     * in milliseconds.
     */
    private static boolean sReportPending = false;
    private static long sLastActionTime = 0;

    public AdSlotManager(Activity activity) {
        this.activity = activity;
    }
    /**
     * Silently does nothing when no handle exists for the key or its load has not finished. The
     * loaded check happens now, but the show itself runs later on the posted task, which rechecks
     * only destroyed.
     */
    public void showIfLoaded(JSONObject object) throws JSONException {
        if (controllersByKey == null) return;

        String adRequestInfo = object.optString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        int adPosition = object.optInt(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));

        AdHandle controller = controllersByKey.get(adRequestInfo);
        if (controller != null && Boolean.TRUE.equals(loadedFlags.get(adRequestInfo))) {
            DelayedRunner.post(() -> {
                showInTopActivity(adPosition, object, controller);
            }, false);
        }
    }

    /**
     * Prefers the activity currently on top according to ActivityUtils and falls back to the
     * constructor's activity. Position 1 sends the whole command through the component ad
     * provider. Any other value calls show on the handle itself; for example, a missing position
     * gives optInt's 0 and goes to controller.show.
     */
    private void showInTopActivity(int adPosition, JSONObject object, AdHandle controller) {
        if (destroyed) {
            return;
        }
        Activity currentActivity = ActivityUtils.getTopActivity();
        Activity targetActivity = (currentActivity != null) ? currentActivity : this.activity;
        if (adPosition == 1) {
            ComponentManager.Companion.getInstance()
                    .getAdProvider()
                    .showAd(targetActivity, object, controller);
        } else {
            controller.show(targetActivity);
        }
    }

    /**
     * Returns true only when a handle exists for the key and dismiss was called on it. A null
     * command, an empty key or an unknown key returns false. The handle stays in the map, so it
     * can be shown or loaded again.
     */
    public boolean dismissAd(JSONObject object) {
        if (object == null) return false;

        String adRequestInfo = object.optString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        if (TextUtils.isEmpty(adRequestInfo)) return false;

        AdHandle controller = controllersByKey.get(adRequestInfo);
        if (controller != null) {
            controller.dismiss();
            StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
            return true;
        }
        return false;
    }

    /**
     * Unlike showIfLoaded, this does not check the loaded flag; it posts queueLoad, which stores
     * the callback and calls display. For an unknown key nothing is posted and the callback is not
     * kept.
     */
    public void showWithFallback(JSONObject object, Runnable callback) {
        if (object == null) return;
        if (controllersByKey == null) return;

        String adRequestInfo = object.optString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        AdHandle controller = controllersByKey.get(adRequestInfo);
        if (controller != null) {
            DelayedRunner.post(() -> {
                queueLoad(adRequestInfo, callback, controller);
            }, false);
        }
    }

    /**
     * The callback is stored before display so that a listener event raised during display can
     * already find it. A second call for the same key replaces the earlier callback. Display
     * always uses the constructor's activity, not the top one.
     */
    private void queueLoad(String adRequestInfo, Runnable callback, AdHandle controller) {
        if (destroyed) {
            return;
        }
        pendingActions.put(adRequestInfo, callback);
        controller.display(activity);
    }

    /**
     * Returns null for a null command. A new handle takes the sized path when the command gives
     * presentation method 1 and both size fractions; otherwise it takes the default path. The
     * sized path returns before load is called, while the default path and every repeat call for a
     * known key call load.
     */
    public AdHandle loadAd(JSONObject object, JsonCallback callback) throws JSONException {

        if (object == null || controllersByKey == null) {
            return null;
        }

        String adRequestInfo = object.optString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        // Built on every call but captured only when a new handle and listener are created. Each
        // listener therefore keeps writing into the one payload of the first call for its key.
        JSONObject payload = new JSONObject();
        payload.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), adRequestInfo);
        AdHandle controller = controllersByKey.get(adRequestInfo);

        // Reset before creating or reloading, so showIfLoaded waits for the onAdLoaded of this
        // load rather than an earlier one.
        loadedFlags.put(adRequestInfo, false);
        if (controller == null) {
            AdRequest2 adRequestInfo1 = new AdRequest2();
            adRequestInfo1.setActivity(activity);
            adRequestInfo1.setAdKey(adRequestInfo);

            // Each event writes its status code into the shared payload and sends its string form.
            // The codes are 1 for onAdLoaded, 2 onAdFailed, 3 onAdClicked, 4 onAdShowed, 5
            // onAdShowFailed, 6 onAdClosed, 7 onVideoFinish, 8 onRewardFinish, 9 onSkippedVideo
            // and 10 onStimulateSuccess. A name field added by a show failure stays in every later
            // payload.
            AdListener4 adListener = new AdListener4() {
                @Override
                public void onRewardFinish() {
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );
                    try {
                        payload.put(
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ),
                                8
                        );
                        callback.call(payload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );

                    try {
                        payload.put(
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ),
                                10
                        );
                        callback.call(payload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdLoaded() {
                    // The flag is set before the callback, so a caller that reacts to status 1 by
                    // calling showIfLoaded finds the ad loaded.
                    loadedFlags.put(adRequestInfo, true);
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );

                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );

                    try {
                        payload.put(
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ),
                                1
                        );
                        callback.call(payload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailed(String message) {
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );

                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );

                    try {
                        payload.put(
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ),
                                2
                        );
                        callback.call(payload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked() {
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );

                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );

                    try {
                        payload.put(
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ),
                                3
                        );
                        callback.call(payload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onVideoFinish() {
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );

                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );

                    try {
                        payload.put(
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ),
                                7
                        );
                        callback.call(payload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );

                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );
                    try {
                        payload.put(
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ),
                                9
                        );
                        callback.call(payload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdShowed() {
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );

                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );

                    // A successful show drops the queued fallback action without running it.
                    Runnable pendingAction = pendingActions.get(adRequestInfo);
                    if (pendingAction != null) {
                        pendingActions.remove(adRequestInfo);
                    }
                    try {
                        payload.put(
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ),
                                4
                        );
                        callback.call(payload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The tracker calls only happen when the channel constant starts with the
                    // decoded prefix. They look the handle up in the map because the listener is
                    // created before the handle exists and cannot capture it.
                    sReportPending = true;
                    boolean reportEnabled = ConfigConstants.CHANNEL.startsWith(
                            StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            )
                    );
                    if (reportEnabled) {
                        SensorsMustangAD.Companion ad = SensorsMustangAD.Companion;
                        ad.getInstance().trackShow(controllersByKey.get(adRequestInfo));
                        ad.getInstance().trackExposure(controllersByKey.get(adRequestInfo));
                        ad.getInstance().trackShowPosition(controllersByKey.get(adRequestInfo),adRequestInfo);
                    }
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );

                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );
                    try {
                        payload.put(
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ),
                                6
                        );
                        callback.call(payload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Only a close that follows a reported show updates sLastActionTime. A close
                    // without a pending show leaves the time unchanged.
                    if (sReportPending) {
                        sReportPending = false;
                        sLastActionTime = System.currentTimeMillis();
                    }
                }

                @Override
                public void onAdShowFailed(ChannelInfo channelInfo) {
                    super.onAdShowFailed(channelInfo);
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );
                    // On the fallback code the queued action runs instead of reporting the failure
                    boolean isFallback = channelInfo.getCode() == ComponentManager
                            .Companion
                            .getInstance()
                            .getConfigProvider()
                            .getFallbackCode();
                    // On the fallback code no payload is sent and sReportPending is left as it
                    // was. If nothing was queued for the key, the event has no effect.
                    if (isFallback) {
                        Runnable pendingAction = pendingActions.get(adRequestInfo);
                        if (pendingAction != null) {
                            pendingAction.run();
                            pendingActions.remove(adRequestInfo);
                        }
                    } else {
                        // On any other code the caller gets status 5 with the channel name. Any
                        // queued action stays stored for a later event.
                        try {
                            payload.put(StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ), 5);
                            payload.put(StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ), channelInfo.getName());
                            callback.call(payload.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        sReportPending = false;
                    }
                }
            };

            // Defaults to -1 when absent, so only an explicit 1 selects the sized path.
            int presentMethod = object.optInt(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), -1);
            if (presentMethod == 1) {
                double widthPercent = object.optDouble(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), -1);
                double heightPercent = object.optDouble(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), -1);
                // Both fractions must be present. If either is missing it keeps its default of -1,
                // and the command falls through to the default createAd path.
                if (widthPercent != -1 && heightPercent != -1) {
                    FrameLayout adLayout = new FrameLayout(activity);
                    adLayout.setLeft(0);
                    // The bounds are set directly and truncated to whole pixels; for example, a
                    // 1080-pixel-wide screen with widthPercent 0.5 gives a right edge of 540.
                    adLayout.setRight((int) (ScreenUtils.getScreenWidth() * widthPercent));
                    adLayout.setTop(0);
                    adLayout.setBottom((int) (ScreenUtils.getScreenHeight() * heightPercent));
                    adRequestInfo1.setContainer(adLayout);

                    // The sized ad is created from the raw command and the listener. It is stored
                    // and returned without calling load.
                    controller = ComponentManager
                            .Companion
                            .getInstance()
                            .getAdProvider()
                            .createSizedAd(activity, object, adListener);
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );
                    controllersByKey.put(adRequestInfo, controller);
                    return controller;
                }
            }
            // The default path creates the handle from the request, which carries the activity and
            // key. It is stored before load runs below.
            controller = ComponentManager
                    .Companion
                    .getInstance()
                    .getAdProvider()
                    .createAd(adRequestInfo1, adListener);
            StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
            controllersByKey.put(adRequestInfo, controller);
        }
        // On a repeat call for a known key this reloads the existing handle. Its events still go
        // to the callback from the first call, not to the one just passed in.
        controller.load();
        return controller;
    }
    /**
     * Follows the same lookup and return rules as dismissAd but calls hide, and the handle stays
     * stored.
     */
    public boolean hideAd(JSONObject object) {

        if (object == null) return false;
        String reqId = object.optString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        if (TextUtils.isEmpty(reqId)) return false;
        AdHandle controller = controllersByKey.get(reqId);
        if (controller != null) {
            controller.hide();
            StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
            return true;
        }
        return false;
    }

    /**
     * Only sets the flag. Handles and maps are kept, and tasks that are already posted check the
     * flag when they run.
     */
    public void destroy() {
        destroyed = true;
    }
}
