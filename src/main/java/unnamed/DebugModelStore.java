/*
 * Process-wide holder of debug models that feeds a debug screen. getInstance lazily creates one
 * store with double-checked locking on a volatile field. showDebugModel appends models to the
 * shared list, and show then starts DebugToolsActivity, which can read them through getModels.
 * clearModels empties the list and, like showDebugModel, returns the store so calls can be
 * chained.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.talratra.guang.debugtools.DebugToolsActivity;

import com.talratra.guang.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

public class DebugModelStore {
    /**
     * Plain ArrayList shared by everyone who holds the singleton. It accepts duplicates and keeps
     * insertion order.
     */
    private List<DebugModel> models = new ArrayList<>();
    /**
     * The volatile modifier makes the instance written inside the lock visible to threads that
     * take the unlocked fast path.
     */
    private static volatile DebugModelStore instance = null;
    /**
     * Only the application context is kept, so the store never holds the Context it was created
     * from, such as an Activity.
     */
    private final Context appContext;

    private DebugModelStore(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static DebugModelStore getInstance(Context context) {
        long enterTime = System.currentTimeMillis();
        // The first check skips locking once the store exists. The second, inside the lock, stops
        // two threads from both creating it. Only the first caller's context is used, and later
        // contexts are ignored.
        if (instance == null) {
            synchronized (DebugModelStore.class) {
                try {
                    if (instance == null) {
                        instance = new DebugModelStore(context);
                    }
                } catch (Throwable th) {
                    // A constructor failure is rethrown unchanged after the timing check, and the
                    // instance stays null so a later call retries.
                    long exitTime = System.currentTimeMillis();
                    if (exitTime - enterTime > 1706065733282L) {
                        System.out.println((exitTime - enterTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw th;
                }
            }
        }

        DebugModelStore retValue = instance;
        long exitTime = System.currentTimeMillis();
        if (exitTime - enterTime > 1706065733282L) {
            System.out.println((exitTime - enterTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retValue;
    }

    public List<DebugModel> getModels() {
        long enterTime = System.currentTimeMillis();
        // Returns the store's own list, so changes made by a caller are visible to the store and
        // to the debug screen.
        List<DebugModel> retValue = this.models;
        long exitTime = System.currentTimeMillis();
        if (exitTime - enterTime > 1706065733282L) {
            System.out.println((exitTime - enterTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retValue;
    }

    public DebugModelStore addModel(DebugModel model) {
        long enterTime = System.currentTimeMillis();
        long exitTime = System.currentTimeMillis();
        if (exitTime - enterTime > 1706065733282L) {
            System.out.println((exitTime - enterTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public DebugModel getModel(long id) {
        long enterTime = System.currentTimeMillis();
        long exitTime = System.currentTimeMillis();
        if (exitTime - enterTime > 1706065733282L) {
            System.out.println((exitTime - enterTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public DebugModelStore clearModels() {
        long enterTime = System.currentTimeMillis();
        this.models.clear();
        DebugModelStore retValue = this;
        long exitTime = System.currentTimeMillis();
        if (exitTime - enterTime > 1706065733282L) {
            System.out.println((exitTime - enterTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retValue;
    }

    public void removeModel(DebugModel model) {
        long enterTime = System.currentTimeMillis();
        long exitTime = System.currentTimeMillis();
        if (exitTime - enterTime > 1706065733282L) {
            System.out.println((exitTime - enterTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public DebugModelStore showDebugModel(DebugModel model) {
        // Appends without checking for null or duplicates.
        this.models.add(model);
        return this;
    }

    public void show() {
        Intent intent = new Intent(appContext, DebugToolsActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context rather than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    public void refresh() {
        long enterTime = System.currentTimeMillis();
        long exitTime = System.currentTimeMillis();
        if (exitTime - enterTime > 1706065733282L) {
            System.out.println((exitTime - enterTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
