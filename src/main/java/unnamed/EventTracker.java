/*
 * Records a one-way funnel of analytics events for an app session and sends each one through
 * SensorsHelper.trackEvent. Every report builds its payload with createEventJson, may add shared
 * fields such as elapsed times, a three-way status value or the pending extra, and then sets
 * lastStage to a float progress marker. One-shot AtomicBoolean flags make each session start,
 * session end, lifecycle, data, toggle and error report fire at most once per process. The
 * timestamp fields are set once by the mark methods and endSession, and later payloads subtract
 * them from the current time. reportCheckpoint and reportCheckpointAlt read lastStage to decide
 * whether an error report is still allowed.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker {
    // =============================================
    // 状态标识
    // =============================================
    public static final AtomicBoolean sessionStartedFlag = new AtomicBoolean(false);
    /**
     * Set by the first endSession call that runs after the session has started, so the end event
     * is sent at most once.
     */
    public static final AtomicBoolean sessionEndedFlag = new AtomicBoolean(false);
    /**
     * Shared by reportCheckpoint and reportCheckpointAlt, so only one error report of either kind
     * is ever sent.
     */
    public static final AtomicBoolean errorReportedFlag = new AtomicBoolean(false);
    /**
     * Shared by the three Stage 4 reports, so whichever of them runs first is the only one sent.
     */
    public static final AtomicBoolean dataReceivedFlag = new AtomicBoolean(false);
    /**
     * Shared by reportStage5_1 and reportStage5_2, so only the first of the two is sent.
     */
    public static final AtomicBoolean toggleReportedFlag = new AtomicBoolean(false);
    /**
     * Makes reportLifecycleFlag send once; repeated calls also leave resumeTimeMillis untouched.
     */
    public static final AtomicBoolean lifecycleFlag = new AtomicBoolean(false);
    public static final AtomicBoolean spareFlag = new AtomicBoolean(false);

    // 时间记录
    public static long sessionStartMillis = 0;
    /**
     * Zero means markResumeTime has not run yet; addElapsedTimes leaves out the second interval
     * while it is zero.
     */
    public static long resumeTimeMillis = 0;
    /**
     * Stays zero until markLaunchTime runs; addElapsedTimes subtracts it unconditionally, so with
     * zero the first interval equals the raw current time in milliseconds.
     */
    public static long launchTimeMillis = 0;
    /**
     * Set when the session-end event is built; addSessionDuration then reports the time passed
     * since the session ended.
     */
    public static long stepStartMillis = 0;
    /**
     * Only the first non-empty value passed to setPendingExtra is kept, and it is attached to end
     * and error payloads.
     */
    public static String pendingExtra = "";
    /**
     * Set when endSession is called before the session start, so reportSessionStart can include it
     * and send the end event itself.
     */
    public static final AtomicBoolean pendingReportFlag = new AtomicBoolean(false);

    /**
     * Float progress marker compared by the checkpoint methods; 0 means no stage has been reported
     * yet, which blocks error reports.
     */
    public static float lastStage = 0;
    public static final String ALT_CODE_A = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String ALT_CODE_B = StringDecoder.decode(new byte[]{}, new byte[]{});

    // =============================================
    // 阶段标识常量
    // =============================================
    public static final float STAGE_1 = 1.0f;
    /**
     * Sub-stages compare as floats between their parents, for example 2.0 < 2.1 < 2.11 < 2.12 <
     * 2.2, so every 2.x value lies between STAGE_1 and STAGE_3.
     */
    public static final float STAGE_2_0 = 2.0f;
    public static final float STAGE_2_1 = 2.1f;
    public static final float STAGE_2_2 = 2.2f;
    public static final float STAGE_2_3 = 2.3f;
    public static final float STAGE_2_4 = 2.4f;
    public static final float STAGE_2_5 = 2.5f;
    public static final float STAGE_2_11 = 2.11f;
    public static final float STAGE_2_12 = 2.12f;
    public static final float STAGE_2_21 = 2.21f;
    public static final float STAGE_2_22 = 2.22f;
    public static final float STAGE_2_31 = 2.31f;
    public static final float STAGE_2_32 = 2.32f;
    public static final float STAGE_2_41 = 2.41f;
    public static final float STAGE_2_42 = 2.42f;
    public static final float STAGE_2_51 = 2.51f;
    public static final float STAGE_2_52 = 2.52f;
    public static final float STAGE_3 = 3.0f;
    public static final float STAGE_4_1 = 4.1f;
    public static final float STAGE_4_2 = 4.2f;
    public static final float STAGE_4_3 = 4.3f;
    public static final float STAGE_5_1 = 5.1f;
    public static final float STAGE_5_2 = 5.2f;
    public static final float STAGE_6 = 6.0f;
    public static final float STAGE_7 = 7.0f;
    public static final float STAGE_8 = 8.0f;
    public static final float STAGE_9 = 9.0f;
    public static final float STAGE_10 = 10.0f;

    /**
     * Null means the value has not been read from AppPrefs yet; after the first read it stays
     * cached for the process.
     */
    public static Boolean cachedFeatureEnabled = null;

    // =============================================
    // 公开业务方法
    // =============================================

    public static void reportSessionStart() {
        // The compare-and-set guarantees one start event, and it sets the flag before endSession
        // is reached, so the session-started check in endSession passes for the catch-up call
        // below.
        if (!sessionStartedFlag.compareAndSet(false, true)) return;
        // Read before the payload is built so that the start event records whether an end request
        // already arrived before the start.
        boolean pending = pendingReportFlag.get();
        JSONObject payload = createEventJson(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
        addNetworkType(payload);
        try {
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pending);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsHelper.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        lastStage = STAGE_6;
        // Must run before the catch-up end call, so that sessionStartMillis is non-zero and
        // endSession adds the session duration.
        markSessionStart();
        // 会话开始前已请求结束时，在此补报
        if (pending) {
            endSessionInternal();
        }
    }

    /**
     * Single delegation point used by the start path and by both public forwarders.
     */
    private static void endSessionInternal() {
        endSession();
    }

    /**
     * Calls endSession through endSessionInternal and adds nothing of its own.
     */
    public static void forwardEndSession() {
        endSessionInternal();
    }

    /**
     * Has the same behaviour as forwardEndSession.
     */
    public static void forwardEndSessionAlt() {
        endSessionInternal();
    }

    /**
     * First non-empty value wins: with pendingExtra empty, setPendingExtra("a") stores "a", and a
     * later setPendingExtra("b") is ignored; empty or null arguments never replace anything.
     */
    public static void setPendingExtra(String extra) {
        if (TextUtils.isEmpty(pendingExtra) && !TextUtils.isEmpty(extra)) {
            pendingExtra = extra;
        }
    }

    /**
     * Pins the cache to false, so isFeatureEnabled returns false from then on without asking
     * AppPrefs again.
     */
    public static void resetCachedFlag() {
        cachedFeatureEnabled = false;
    }

    /**
     * Lazily loads the value from AppPrefs on the first call and returns the cached Boolean
     * afterwards; createEventJson calls it for every payload.
     */
    public static boolean isFeatureEnabled() {
        if (cachedFeatureEnabled == null) {
            cachedFeatureEnabled = AppPrefs.getInstance().hasNonDefaultMarker();
        }
        return cachedFeatureEnabled;
    }

    // =============================================
    // 配置状态上报（Stage 2.x系列）
    // =============================================

    public static void reportStage2_1() {
        // Each configuration report uses event stage 50 and passes an empty value to
        // putIfNotEmpty, so only its first field is written.
        JSONObject payload = createEventJson(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putIfNotEmpty(payload, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsHelper.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        lastStage = STAGE_2_1;
    }

    /**
     * Same shape as reportStage2_1; only the lastStage value it records differs.
     */
    public static void reportStage2_2() {
        JSONObject payload = createEventJson(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putIfNotEmpty(payload, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsHelper.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        lastStage = STAGE_2_2;
    }

    public static void reportStage2_3() {
        JSONObject payload = createEventJson(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putIfNotEmpty(payload, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsHelper.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        lastStage = STAGE_2_3;
    }

    public static void reportStage2_4() {
        JSONObject payload = createEventJson(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putIfNotEmpty(payload, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsHelper.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        lastStage = STAGE_2_4;
    }

    public static void reportStage2_5() {
        JSONObject payload = createEventJson(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putIfNotEmpty(payload, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsHelper.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        lastStage = STAGE_2_5;
    }

    // =============================================
    // 开关状态上报（Stage 2.11-2.52）
    // =============================================

    public static void reportStage2_1Switch(boolean flag) {
        // Switch reports use event stage 51; the boolean chooses between two fixed byte sequences
        // for the status value and between the x1 and x2 sub-stages.
        JSONObject payload = createEventJson(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String featureName = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Filled with one of the two six-byte sequences below and then passed to
        // StringDecoder.decode.
        byte[] statusBytes = new byte[6];
        String statusValue;
        if (flag) {
            statusBytes[0] = -44;
            statusBytes[1] = -92;
            statusBytes[2] = -71;
            statusBytes[3] = -45;
            statusBytes[4] = -68;
            statusBytes[5] = -73;
            statusValue = StringDecoder.decode(statusBytes, new byte[]{});
        } else {
            statusBytes[0] = -41;
            statusBytes[1] = -65;
            statusBytes[2] = -89;
            statusBytes[3] = -46;
            statusBytes[4] = -125;
            statusBytes[5] = -91;
            statusValue = StringDecoder.decode(statusBytes, new byte[]{});
        }
        putIfNotEmpty(payload, featureName, statusValue);
        SensorsHelper.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        // For example, reportStage2_1Switch(true) leaves lastStage at 2.11 and
        // reportStage2_1Switch(false) leaves it at 2.12.
        if (flag) {
            lastStage = STAGE_2_11;
        } else {
            lastStage = STAGE_2_12;
        }
    }

    /**
     * Same as reportStage2_1Switch but records 2.21 or 2.22.
     */
    public static void reportStage2_2Switch(boolean flag) {
        JSONObject payload = createEventJson(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String featureName = StringDecoder.decode(new byte[]{}, new byte[]{});
        byte[] statusBytes = new byte[6];
        String statusValue;
        if (flag) {
            statusBytes[0] = -44;
            statusBytes[1] = -92;
            statusBytes[2] = -71;
            statusBytes[3] = -45;
            statusBytes[4] = -68;
            statusBytes[5] = -73;
            statusValue = StringDecoder.decode(statusBytes, new byte[]{});
        } else {
            statusBytes[0] = -41;
            statusBytes[1] = -65;
            statusBytes[2] = -89;
            statusBytes[3] = -46;
            statusBytes[4] = -125;
            statusBytes[5] = -91;
            statusValue = StringDecoder.decode(statusBytes, new byte[]{});
        }
        putIfNotEmpty(payload, featureName, statusValue);
        SensorsHelper.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        if (flag) {
            lastStage = STAGE_2_21;
        } else {
            lastStage = STAGE_2_22;
        }
    }

    /**
     * Same as reportStage2_1Switch but records 2.31 or 2.32.
     */
    public static void reportStage2_3Switch(boolean flag) {
        JSONObject payload = createEventJson(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String featureName = StringDecoder.decode(new byte[]{}, new byte[]{});
        byte[] statusBytes = new byte[6];
        String statusValue;
        if (flag) {
            statusBytes[0] = -44;
            statusBytes[1] = -92;
            statusBytes[2] = -71;
            statusBytes[3] = -45;
            statusBytes[4] = -68;
            statusBytes[5] = -73;
            statusValue = StringDecoder.decode(statusBytes, new byte[]{});
        } else {
            statusBytes[0] = -41;
            statusBytes[1] = -65;
            statusBytes[2] = -89;
            statusBytes[3] = -46;
            statusBytes[4] = -125;
            statusBytes[5] = -91;
            statusValue = StringDecoder.decode(statusBytes, new byte[]{});
        }
        putIfNotEmpty(payload, featureName, statusValue);
        SensorsHelper.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        if (flag) {
            lastStage = STAGE_2_31;
        } else {
            lastStage = STAGE_2_32;
        }
    }

    /**
     * Same as reportStage2_1Switch but records 2.41 or 2.42.
     */
    public static void reportStage2_4Switch(boolean flag) {
        JSONObject payload = createEventJson(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String featureName = StringDecoder.decode(new byte[]{}, new byte[]{});
        byte[] statusBytes = new byte[6];
        String statusValue;
        if (flag) {
            statusBytes[0] = -44;
            statusBytes[1] = -92;
            statusBytes[2] = -71;
            statusBytes[3] = -45;
            statusBytes[4] = -68;
            statusBytes[5] = -73;
            statusValue = StringDecoder.decode(statusBytes, new byte[]{});
        } else {
            statusBytes[0] = -41;
            statusBytes[1] = -65;
            statusBytes[2] = -89;
            statusBytes[3] = -46;
            statusBytes[4] = -125;
            statusBytes[5] = -91;
            statusValue = StringDecoder.decode(statusBytes, new byte[]{});
        }
        putIfNotEmpty(payload, featureName, statusValue);
        SensorsHelper.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        if (flag) {
            lastStage = STAGE_2_41;
        } else {
            lastStage = STAGE_2_42;
        }
    }

    /**
     * Same as reportStage2_1Switch but records 2.51 or 2.52.
     */
    public static void reportStage2_5Switch(boolean flag) {
        JSONObject payload = createEventJson(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String featureName = StringDecoder.decode(new byte[]{}, new byte[]{});
        byte[] statusBytes = new byte[6];
        String statusValue;
        if (flag) {
            statusBytes[0] = -44;
            statusBytes[1] = -92;
            statusBytes[2] = -71;
            statusBytes[3] = -45;
            statusBytes[4] = -68;
            statusBytes[5] = -73;
            statusValue = StringDecoder.decode(statusBytes, new byte[]{});
        } else {
            statusBytes[0] = -41;
            statusBytes[1] = -65;
            statusBytes[2] = -89;
            statusBytes[3] = -46;
            statusBytes[4] = -125;
            statusBytes[5] = -91;
            statusValue = StringDecoder.decode(statusBytes, new byte[]{});
        }
        putIfNotEmpty(payload, featureName, statusValue);
        SensorsHelper.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        if (flag) {
            lastStage = STAGE_2_51;
        } else {
            lastStage = STAGE_2_52;
        }
    }

    // =============================================
    // 生命周期上报（Stage 3）
    // =============================================

    public static void reportLifecycleFlag(boolean flag) {
        // One-shot: only the first call sends the event and starts the resume clock, and later
        // calls with another flag value are ignored.
        if (!lifecycleFlag.compareAndSet(false, true)) return;
        JSONObject payload = createEventJson(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
        try {
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsHelper.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        lastStage = STAGE_3;
        // Sets resumeTimeMillis, after which addElapsedTimes also writes the interval since this
        // point.
        markResumeTime();
    }

    // =============================================
    // 数据获取状态上报（Stage 4.x）
    // =============================================

    public static void reportStage4_1(JSONObject event) {
        // The first of reportStage4_1, 4_2 and 4_3 to run claims dataReceivedFlag, and the other
        // two then return silently.
        if (!dataReceivedFlag.compareAndSet(false, true)) return;
        JSONObject payload = createEventJson(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
        // The caller's keys are copied over the base fields, so an event carrying the same key as
        // a createEventJson field replaces that field.
        mergeJson(payload, event);
        // Runs after the merge, so the elapsed-time fields win over same-named keys from the
        // caller's event.
        addElapsedTimes(payload);
        SensorsHelper.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        lastStage = STAGE_4_1;
    }

    /**
     * Same as reportStage4_1 but records stage 4.2.
     */
    public static void reportStage4_2(JSONObject event) {
        if (!dataReceivedFlag.compareAndSet(false, true)) return;
        JSONObject payload = createEventJson(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
        mergeJson(payload, event);
        addElapsedTimes(payload);
        SensorsHelper.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        lastStage = STAGE_4_2;
    }

    /**
     * Same as reportStage4_1 but records stage 4.3.
     */
    public static void reportStage4_3(JSONObject event) {
        if (!dataReceivedFlag.compareAndSet(false, true)) return;
        JSONObject payload = createEventJson(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
        mergeJson(payload, event);
        addElapsedTimes(payload);
        SensorsHelper.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        lastStage = STAGE_4_3;
    }

    // =============================================
    // 开关状态上报（Stage 5.x）
    // =============================================

    public static void reportStage5_1(boolean flag) {
        // reportStage5_1 and reportStage5_2 share toggleReportedFlag, so only the first of them
        // sends anything.
        if (!toggleReportedFlag.compareAndSet(false, true)) return;
        JSONObject payload = createEventJson(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
        addElapsedTimes(payload);
        try {
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsHelper.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        lastStage = STAGE_5_1;
    }

    public static void reportStage5_2(boolean flag) {
        // Same as reportStage5_1 but records stage 5.2.
        if (!toggleReportedFlag.compareAndSet(false, true)) return;
        JSONObject payload = createEventJson(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
        addElapsedTimes(payload);
        try {
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsHelper.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        lastStage = STAGE_5_2;
    }

    // =============================================
    // 会话结束上报（Stage 7）
    // =============================================

    public static void endSession() {
        // 会话尚未开始时先记下，待开始后补报
        if (!sessionStartedFlag.get()) {
            // The early return leaves sessionEndedFlag false, so the end event can still be sent
            // once reportSessionStart sees this pending flag.
            pendingReportFlag.set(true);
            return;
        }
        // After the start, only the first end request gets through; later calls from either
        // forwarder return here.
        if (!sessionEndedFlag.compareAndSet(false, true)) return;
        // Recorded before the payload is built; later error reports measure their session duration
        // from this moment.
        stepStartMillis = System.currentTimeMillis();
        JSONObject payload = createEventJson(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
        addNetworkType(payload);
        try {
            // Zero means markSessionStart never ran, so the duration field is left out rather than
            // reported as the raw current time.
            if (sessionStartMillis > 0) {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        System.currentTimeMillis() - sessionStartMillis);
            }
            // Attaches the first extra set by setPendingExtra, if there is one.
            addPendingExtra(payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsHelper.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        lastStage = STAGE_7;
    }

    // =============================================
    // 错误上报（Stage 9/10）
    // =============================================

    public static void reportCheckpoint(@NonNull String message) {
        // Error reports are allowed only once at least stage 1 has been reached and lastStage is
        // below 8; stage 10 is sent as the event stage.
        if (lastStage < STAGE_1) return;
        // For example, after endSession lastStage is 7, so this report still goes out while
        // reportCheckpointAlt stops at its own bound.
        if (lastStage >= STAGE_8) return;
        // Shared with reportCheckpointAlt, so whichever passes its stage checks first is the only
        // error report ever sent.
        if (!errorReportedFlag.compareAndSet(false, true)) return;
        JSONObject payload = createEventJson(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
        addElapsedTimes(payload);
        try {
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addPendingExtra(payload);
        // Adds the time since endSession ran, or nothing if the session has not ended, because
        // stepStartMillis is still zero.
        addSessionDuration(payload);
        SensorsHelper.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
    }

    public static void reportCheckpointAlt(@NonNull String message) {
        // Like reportCheckpoint, but with the narrower range 1 <= lastStage < 7 and event stage 9,
        // so it no longer reports once the session has ended.
        if (lastStage < STAGE_1) return;
        if (lastStage >= STAGE_7) return;
        if (!errorReportedFlag.compareAndSet(false, true)) return;
        JSONObject payload = createEventJson(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
        addElapsedTimes(payload);
        try {
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addPendingExtra(payload);
        addSessionDuration(payload);
        SensorsHelper.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
    }

    // =============================================
    // 工具方法
    // =============================================

    public static void mergeJson(JSONObject target, JSONObject source) {
        // Copies every top-level key of source into target and overwrites existing keys; null on
        // either side leaves target unchanged.
        if (target != null && source != null) {
            try {
                Iterator<String> keys = source.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // An exception stops the loop and is swallowed, so target may keep only the
                    // keys copied before the failure.
                    target.put(key, source.get(key));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Picks one of three fixed values and stores it under one key; a null target is returned
     * unchanged.
     */
    public static void addNetworkType(@NonNull JSONObject target) {
        if (target == null) return;
        String networkValue;
        // When the environment check passes, its value is used and the AppPrefs setting is not
        // read.
        boolean environmentCheck = EnvironmentChecker.isTrustedEnvironment(AppHelper.getApplication());
        if (environmentCheck) {
            networkValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            // This reads AppPrefs directly on every call and does not use the value cached by
            // EventTracker.isFeatureEnabled.
            boolean featureEnabled = AppPrefs.getInstance().isFeatureEnabled();
            if (featureEnabled) {
                networkValue = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                networkValue = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        try {
            target.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when pendingExtra is still empty; otherwise it writes the stored extra under
     * one key.
     */
    public static void addPendingExtra(@NonNull JSONObject target) {
        if (target == null) return;
        if (!TextUtils.isEmpty(pendingExtra)) {
            try {
                target.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pendingExtra);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes current time minus stepStartMillis, for example 1500 when the end event was built 1.5
     * seconds earlier; it writes nothing before endSession has run.
     */
    public static void addSessionDuration(@NonNull JSONObject target) {
        if (target == null) return;
        try {
            if (stepStartMillis > 0) {
                target.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        System.currentTimeMillis() - stepStartMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加从启动到当前的时间间隔
     */
    public static void addElapsedTimes(@NonNull JSONObject target) {
        // Writes up to two intervals measured from the same now, so both are consistent: time
        // since launch always, and time since resume only once markResumeTime has run.
        if (target == null) return;
        try {
            long now = System.currentTimeMillis();
            // With launchTimeMillis at 1000 and now at 4000 this writes 3000; if markLaunchTime
            // never ran, the value is now itself.
            target.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - launchTimeMillis);
            if (resumeTimeMillis > 0) {
                target.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - resumeTimeMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void markSessionStart() {
        // Only the first call records a time; later calls keep the original start so durations
        // stay measured from it.
        if (sessionStartMillis == 0) {
            sessionStartMillis = System.currentTimeMillis();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String markMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionStartMillis;
        }
    }

    /**
     * Only the first call sets the resume time; reportLifecycleFlag calls it once.
     */
    public static void markResumeTime() {
        if (resumeTimeMillis == 0) {
            resumeTimeMillis = System.currentTimeMillis();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String markMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + resumeTimeMillis;
        }
    }

    /**
     * Only the first call sets the launch time that addElapsedTimes subtracts.
     */
    public static void markLaunchTime() {
        if (launchTimeMillis == 0) {
            launchTimeMillis = System.currentTimeMillis();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String markMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + launchTimeMillis;
        }
    }

    /**
     * Despite its name, key1 is stored as a value under a fixed key and val1 under a second fixed
     * key, and each is written only when it is non-empty; with val1 "" only the first field is
     * written.
     */
    public static void putIfNotEmpty(@NonNull JSONObject target, @NonNull String key1, String val1) {
        if (target == null) return;
        try {
            if (!TextUtils.isEmpty(key1)) {
                target.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key1);
            }
            if (!TextUtils.isEmpty(val1)) {
                target.put(StringDecoder.decode(new byte[]{}, new byte[]{}), val1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the base payload that every report starts from: a type string, the integer event
     * stage, and the cached isFeatureEnabled result. If a put fails, the exception is printed and
     * the partly filled object is still returned, so callers always get a non-null JSONObject.
     */
    @NonNull
    public static JSONObject createEventJson(@NonNull String newtype, int stage) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), newtype);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stage);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isFeatureEnabled());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    // =============================================
    // 阶段上报（Stage 1/2）
    // =============================================

    public static void reportStage1() {
        // Sends event stage 1 and sets lastStage to 1.0, which is the lowest value that lets
        // checkpoint error reports through.
        JSONObject payload = createEventJson(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        SensorsHelper.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        lastStage = STAGE_1;
    }

    /**
     * Sends event stage 2 and records STAGE_2_0, which sorts below every 2.x configuration and
     * switch sub-stage.
     */
    public static void reportStage2() {
        JSONObject payload = createEventJson(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
        SensorsHelper.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        lastStage = STAGE_2_0;
    }
}
