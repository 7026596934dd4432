/*
 * Passes JSON events on to the statistics component of ComponentManager's registry, but only for
 * ids listed in allowedEventNames; every other id is dropped silently.
 */
package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class EventForwarder implements JsonEventListener {

    private static final List<String> allowedEventNames = Arrays.asList
            (
            );

    @Override
    public void onEvent(Context context, String eventId, JSONObject eventProps) {
        if (allowedEventNames.contains(eventId)) {
            ComponentManager.ComponentRegistry.getInstance().getStatistics().trackEvent(eventId, eventProps);
        }
    }
}
