/*
 * Debug-only ad diagnostics: each static method first checks AppSdk.isDebug() and, when it is on,
 * builds text from StringDecoder.decode pieces plus its arguments and writes it through
 * Logger3.info or Logger3.error under a decoded tag. With debug off, a call only reads the clock
 * twice and logs nothing. The methods share no state except reportedKeys, which reportOnce uses to
 * log each loader source name once. reportAdEvent also schedules two delayed checks on the main
 * thread through ThreadUtils2, so its output continues 5 and 60 seconds after the call.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;

public class AdReporter2 {

    /**
     * Source names already logged by reportOnce. It is created on the first debug call to
     * reportOnce rather than at class load, so it stays null while debug is off. Entries are only
     * added, and nothing in this class removes them, so a name logged once stays suppressed for
     * the rest of the process.
     */
    public static HashSet<String> reportedKeys;

    /**
     * Logs the caller's message at info level between two decoded pieces; a null message is
     * concatenated as the text "null" by Java string concatenation.
     */
    public static void logEvent(String message) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AppSdk.isDebug()) {
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + message
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732640L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same shape as logEvent: an info line with the message between two decoded pieces, written
     * only in debug mode.
     */
    public static void logInfo(String message) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AppSdk.isDebug()) {
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + message
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732640L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs an error code and message, then adds a hint that depends on the code. Only 183002 and
     * 183004 get a hint; any other code leaves debugMsg as the empty string, so the line ends
     * right after the message.
     */
    public static void logErrorCode(int errorCode, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AppSdk.isDebug()) {
            String debugMsg = "";
            switch (errorCode) {
                // The 183002 hint has three decoded parts, and the middle one is chosen by the app
                // settings' position id: 1 takes the first variant, any other value the second.
                case 183002: {
                    debugMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    if (AppSdk.getAppSettings().getPositionId() == 1) {
                        debugMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        debugMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    debugMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                }
                case 183004: {
                    debugMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                }
                default:
                    break;
            }
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + message + debugMsg);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732640L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the message at info level when result is true and at error level when it is false; the
     * surrounding decoded pieces are built the same way in both branches.
     */
    public static void logResult(String message, boolean result) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AppSdk.isDebug()) {
            if (result) {
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + message
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger3.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + message
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732640L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the outcome of configuration. On success the info line ends with the store's display
     * name, so AppSdk.getStore() is read only in that branch; on failure a fixed decoded error
     * line is written.
     */
    public static void reportConfig(boolean success) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AppSdk.isDebug()) {
            if (success) {
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                + AppSdk.getStore().getDisplayName());
            } else {
                Logger3.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732640L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Describes an ad position and a key. The stgId of the cached PositionConfigBean is appended
     * only when AdPositionCache has a config for the position; otherwise that part is left out.
     * key is searched with contains, so it must be non-null in debug mode or a
     * NullPointerException is thrown.
     */
    public static void reportPosition(String position, String key) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AppSdk.isDebug()) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + position
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            PositionConfigBean config = AdPositionCache.getPositionConfig(position);
            if (config != null) {
                msg += StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getStgId();
            }
            msg += StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
            // Picks at most one trailing note from substrings of key. The first match wins; when
            // none of the next three substrings occur, two more tests choose a note or add none;
            // when any of those three occurs, the final else appends its own note.
            if (key.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                msg += StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (!key.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && !key.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && !key.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Reached only if key lacks the first substring and all three excluded ones.
                // Either of these two substrings gives one note, and only failing both leads to
                // the last test, which may also append nothing.
                if (key.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || key.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    msg += StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (key.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    msg += StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            } else {
                msg += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732640L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes a single fixed decoded info line with no caller input.
     */
    public static void reportStart() {
        long currentTimeMillis = System.currentTimeMillis();
        if (AppSdk.isDebug()) {
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732640L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs an action code with an optional label. Only the codes 5, 6, 7, 10, 10029 and 10030 get
     * a suffix; any other code is printed with an empty one.
     */
    public static void reportAction(int action, String message, boolean isReduplicate, boolean isFail) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AppSdk.isDebug()) {
            String suffix = "";
            if (5 == action) {
                suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (6 == action) {
                suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (7 == action) {
                suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (10 == action) {
                suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (10029 == action) {
                suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (10030 == action) {
                suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // isReduplicate is tested before isFail, so when both are true only the reduplicate
            // line is written and isFail has no effect.
            if (isReduplicate) {
                Logger3.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + action + suffix
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + message
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (isFail) {
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + action + suffix
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + message
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger3.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + action + suffix
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + message
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732640L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks the ad setup in several steps and arms two delayed checks. A null config returns
     * before anything is logged or scheduled, so no delayed checks run for it.
     */
    public static void reportAdEvent(AdConfigHolder config) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AppSdk.isDebug()) {
            if (config == null) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1706065732640L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            String positionMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            // positionMsg joins a part chosen by whether the position id is 1 with a part chosen
            // by isEnabled.
            if (config.getPositionId() == 1) {
                positionMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                positionMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (config.isEnabled()) {
                positionMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                positionMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // Only the combination of position id 1 and disabled is logged at info level; the
            // other three combinations go to error level with an extra decoded piece appended.
            if (config.getPositionId() == 1
                    && !config.isEnabled()) {
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), positionMsg);
            } else {
                Logger3.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        positionMsg + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Builds one line from the config's channel and the device identity. The trailing part
            // is added only when the identity differs from a decoded reference value; on a match
            // an empty string is appended, which changes nothing.
            String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getChannel();

            String androidId = AppSdk.getDeviceIdentity();
            key += StringDecoder.decode(new byte[]{}, new byte[]{}) + androidId;
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(androidId)) {
                key += "";
            } else {
                key += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), key);

            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + (config.isHasExtras()
                            ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Compares the channel resolved from the application with the Android id from
            // DeviceInfoUtils. equals is called on keyChannel, so a null result from
            // resolveChannel would throw. A mismatch logs both values at error level; a match logs
            // only the channel at info level.
            String keyChannel = AppSdk.resolveChannel(AppSdk.getApplication());
            String keyAndroidId = DeviceInfoUtils.getAndroidId(AppSdk.getApplication());
            if (!keyChannel.equals(keyAndroidId)) {
                Logger3.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + keyChannel
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + keyAndroidId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + keyChannel);
            }

            // After 5000 ms on the main thread, logs an error if StandardChecker.isPassed(0) is
            // false. The lambda does not recheck isDebug, so it runs even if debug mode changes
            // after scheduling.
            ThreadUtils2.postMainDelayed(() -> {
                long lambdaStart = System.currentTimeMillis();
                if (!StandardChecker.isPassed(0)) {
                    Logger3.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                if (lambdaElapsed > 1706065732640L) {
                    System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, 5000L);

            // After 60000 ms, logs an error if AdPreloadManager2's singleton reports that
            // preloading is not running. It is scheduled independently of the 5-second check, so
            // both run and either may log.
            ThreadUtils2.postMainDelayed(() -> {
                long lambdaStart = System.currentTimeMillis();
                if (!AdPreloadManager2.getInstance().isPreloadRunning()) {
                    Logger3.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                if (lambdaElapsed > 1706065732640L) {
                    System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, 60000L);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732640L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs each loader source name at most once per process. With a null loader nothing is logged,
     * but reportedKeys is still created.
     */
    public static void reportOnce(BaseAdLoader2 loader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AppSdk.isDebug()) {
            if (reportedKeys == null) {
                reportedKeys = new HashSet<>();
            }
            if (loader != null) {
                // Returning here for a name already in the set keeps repeated loads of the same
                // source from writing duplicate lines.
                if (reportedKeys.contains(loader.getSourceName())) {
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1706065732640L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // The name is added before the registry lookup and the log call, so it counts as
                // reported even if either of them throws.
                reportedKeys.add(loader.getSourceName());

                // Uses the registry's display name when AdSourceRegistry knows the source;
                // otherwise the line falls back to the loader's placement id.
                AdSourceRegistry.AdSourceInfo sourceInfo =
                        AdSourceRegistry.getSource(loader.getSourceName());
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                + loader.getSourceName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + (sourceInfo != null ? sourceInfo.getName() : loader.getPlacementId()));
            }

        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732640L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a free-text message and an AdInfo3 summary independently. TextUtils.isEmpty treats null
     * and "" alike, so either skips the message line. A null info skips the summary, and null
     * fields inside info appear as "null".
     */
    public static void reportDetail(AdInfo3 info, String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AppSdk.isDebug()) {
            if (!TextUtils.isEmpty(msg)) {
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }
            if (info != null) {
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + info.name
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + info.type
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + info.source
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + info.adId
                );
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732640L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a flag, adding the item's count and name only when an item is given; with a null item
     * the line contains just the flag between its decoded pieces.
     */
    public static void reportWithExtra(String flag, Item item) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AppSdk.isDebug()) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + flag
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            if (item != null) {
                msg += StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getCount()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getName();
            }
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732640L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a loader name and, when present, the source id. The guard checks that adLoader and
     * adLoader.getSource() are non-null, while the value appended is getSourceId(), so a loader
     * without a source produces only the name part.
     */
    public static void reportLoad(String loaderName, AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AppSdk.isDebug()) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderName
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            if (adLoader != null && adLoader.getSource() != null) {
                message += StringDecoder.decode(new byte[]{}, new byte[]{})
                        + adLoader.getSourceId();
            }
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732640L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the privacy state. isSacJump is tested first and short-circuits the condition, so
     * PrivacyManager is queried only when it is false. Either a true flag or recorded agreement
     * logs at info level; only the case of no jump and no agreement logs at error level.
     */
    public static void reportPrivacyPolicy(boolean isSacJump) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AppSdk.isDebug()) {
            if (isSacJump
                    || PrivacyManager.getInstance().isAgreed()) {
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger3.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732640L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
