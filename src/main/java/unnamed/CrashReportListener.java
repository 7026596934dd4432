/*
 * Turns crash reporting on or off from one boolean in the default SharedPreferences. initialize
 * must be called first: it stores the context, registers this object as a change listener and, if
 * the flag is true (true when absent), configures the CrashReporter singleton. That setup sets the
 * report URI, interaction mode and extras, then calls init and starts the report thread. A later
 * change to the flag either repeats that setup or restores the default handler. The URI, host,
 * mode and extras come from public methods that applyReportConfig consults each time.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvetor.basis.crashreport.ReportingInteractionMode;

public class CrashReportListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final String LOG_TAG = StringDecoder.decode(
            new byte[]{
            },
            new byte[]{
            });

    public static final String URL_HEAD = StringDecoder.decode(
            new byte[]{
            },
            new byte[]{
            });
    public static final String URL_TAIL = StringDecoder.decode(
            new byte[]{
            },
            new byte[]{
            });

    public static final String PLATFORM_KEY = StringDecoder.decode(
            new byte[]{
            },
            new byte[]{
            });
    public static final String APP_ID_KEY = StringDecoder.decode(
            new byte[]{
            },
            new byte[]{
            });
    public static final String VERSION_KEY = StringDecoder.decode(
            new byte[]{
            },
            new byte[]{
            });
    public static final String DEVICE_ID_KEY = StringDecoder.decode(
            new byte[]{
            },
            new byte[]{
            });

    public static final String SDK_KEY = StringDecoder.decode(
            new byte[]{
            },
            new byte[]{
            });
    public static final String EVENT_KEY = StringDecoder.decode(
            new byte[]{
            },
            new byte[]{
            });

    public static final String USER_KEY = StringDecoder.decode(
            new byte[]{
            },
            new byte[]{
            });
    public static final String DEVICE_KEY = StringDecoder.decode(
            new byte[]{
            },
            new byte[]{
            });

    private Context appContext = null;
    /**
     * This key is read with a default of true in both initialize and onSharedPreferenceChanged, so
     * reporting is on until the flag is stored as false.
     */
    private static final String ENABLED_PREF_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public SharedPreferences preferences = null;


    public String getServerHost() {
        return StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                });
    }

    public void initialize(Context ctx) {
        appContext = ctx;
        // The application context keeps the preferences from tying this object to a shorter-lived
        // context. SharedPreferences holds listeners weakly, so the caller must keep this object
        // referenced for change callbacks to arrive.
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext.getApplicationContext());
        preferences.registerOnSharedPreferenceChangeListener(this);
        boolean enable = false;
        try {
            // getBoolean throws ClassCastException when a non-boolean is stored under the key, and
            // enable then stays false.
            enable = preferences.getBoolean(ENABLED_PREF_KEY, true);
        } catch (Exception ignored) {
        }

        if (enable) {
            applyReportConfig();
        }
        else {
            DebugLogger.log(LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            +appContext.getPackageName()
                            +StringDecoder.decode(
                            new byte[]{
                            },
                            new byte[]{
                            })
            );
        }
    }

    private void applyReportConfig() {
        DebugLogger.log(LOG_TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{})
                        +appContext.getPackageName()
                        +StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{
                        })
        );

        // Uri, mode and extras are set before init and startReportThread, so the reporter starts
        // with them in place.
        CrashReporter reporter = CrashReporter.getInstance();
        reporter.setReportUri(getReportUri());
        reporter.setInteractionMode(getInteractionMode());
        reporter.setExtras(createExtras());
        reporter.init(appContext.getApplicationContext());
        reporter.startReportThread();

    }


    /**
     * Always NOTIFICATION, whatever the preferences say.
     */
    public ReportingInteractionMode getInteractionMode() {
        return ReportingInteractionMode.NOTIFICATION;
    }

    /**
     * The URI is a fixed prefix, then getServerHost(), then a fixed suffix, so overriding
     * getServerHost changes only the middle.
     */
    public Uri getReportUri() {
        return Uri.parse(StringDecoder.decode(
                new byte[]{
                }, new byte[]{
                })
                + getServerHost()
                + StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        ));
    }

    /**
     * The bundle is returned empty, so no extras are attached.
     */
    public Bundle createExtras() {
        Bundle mExtras = new Bundle();

        return mExtras;
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {

        if (ENABLED_PREF_KEY.equals(key)) {
            Boolean enable = false;
            try {
                enable = preferences.getBoolean(ENABLED_PREF_KEY, true);
            } catch (Exception ignored) {
            }
            if (enable) {
                applyReportConfig();
            }
            else {
                CrashReporter.getInstance().restoreDefaultHandler();
            }
        }
    }
}
