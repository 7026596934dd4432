package unnamed;

import android.content.Context;

import com.talratra.guang.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

public class DebugModelStore {
    private List<DebugModel> models = new ArrayList<>();
    private static volatile DebugModelStore instance = null;

    private DebugModelStore(Context context) {
    }

    public static DebugModelStore getInstance(Context context) {
        long enterTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (DebugModelStore.class) {
                try {
                    if (instance == null) {
                        instance = new DebugModelStore(context);
                    }
                } catch (Throwable th) {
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

    public void refresh() {
        long enterTime = System.currentTimeMillis();
        long exitTime = System.currentTimeMillis();
        if (exitTime - enterTime > 1706065733282L) {
            System.out.println((exitTime - enterTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
