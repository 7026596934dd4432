/*
 * Works as a two-stage registry. register records a provider class under a string key, and init
 * later creates each recorded class with its no-argument constructor, gives it the Application and
 * stores it under the same key. getInstance looks up the canonical name of the requested class, so
 * keys must be canonical class names to be found. Once any instance exists, init returns at once,
 * and classes registered after that are never created.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class ServiceLocator {
    /**
     * Keys are stored as given; registering the same key again replaces the earlier class.
     */
    private static final Map<String, Class<?>

            > classRegistry = new HashMap<>();


    private static final Map<String, ApplicationProvider> instances = new HashMap<>();

    public static void init(Application application) {
        long start = System.currentTimeMillis();
        // If every class failed to instantiate, instances is still empty and a later call tries
        // them all again.
        if (!instances.isEmpty()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732865L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }
        for (Map.Entry<String, Class<?>> classProvider : classRegistry.entrySet()) {
            String appELF = classProvider.getKey();
            Class<?> provider = classProvider.getValue();
            ApplicationProvider instance = null;
            try {
                // The class needs an accessible no-argument constructor and must implement
                // ApplicationProvider; any failure, including a ClassCastException, is caught and
                // only logged, so that key gets no instance.
                instance = (ApplicationProvider) provider.newInstance();
            } catch (Exception e) {
                Logger3.warn(null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + provider + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
            if (instance != null) {
                instance.setApplication(application);
                instances.put(appELF, instance);
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732865L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public static void register(String runtimeType, Class<?> provider) {
        long start = System.currentTimeMillis();
        classRegistry.put(runtimeType, provider);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732865L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public static <T extends ApplicationProvider> T getInstance(Class<T> runtimeType) {
        long start = System.currentTimeMillis();
        // Yields null for an unregistered key or one whose class failed; the unchecked cast relies
        // on the stored instance being of type T.
        ApplicationProvider instance = instances.get(runtimeType.getCanonicalName());
        ApplicationProvider result = instance != null ? instance : null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732865L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return (T) result;
    }
}
