/*
 * Holds process-wide state in public static fields that other code reads and assigns directly,
 * with no synchronization. Reporting starts disabled, and initialized starts false until some
 * caller sets it.
 */
package unnamed;

import android.content.Context;

import com.bytedance.csj.apm.net.DefaultHttpServiceImpl;
import com.bytedance.services.apm.api.IHttpService;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

public class AppState {

    public static Marker3 dataStore = new EmptyMarker();

    /**
     * Collections.emptyMap is immutable, so callers must assign a new map here rather than put
     * into this one.
     */
    public static Map<String, String> extraHeaders = Collections.emptyMap();

    public static Context appContext;
    public static boolean initialized;
    public static boolean reportEnabled = false;
    public static IHttpService httpService = new DefaultHttpServiceImpl();
    public static JSONObject commonParams = new JSONObject();

    public static boolean isInitialized() {
        return initialized;
    }
}
