/*
 * Fetches the shared DebugModelStore for the given context, calls clearModels on it and returns
 * what that call gives back, timing the whole step.
 */
package unnamed;

import android.content.Context;

public class AdHelper {

    public static DebugModelStore obtainHelper(Context appContext) {
        long time = System.currentTimeMillis();
        // The store is taken from the context and clearModels is called before anything is
        // returned.
        DebugModelStore debugModelStore = DebugModelStore.getInstance(appContext).clearModels();
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065733283L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debugModelStore;
    }

}
