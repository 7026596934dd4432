/*
 * Holds one lazily created instance: the nested holder's static field is built when the holder
 * class is first initialized, which the JVM does once.
 */
package unnamed;

public class SharedInstance extends BaseComponent {
    private SharedInstance() {
    }

    public static SharedInstance getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        private static final SharedInstance INSTANCE = new SharedInstance();

        private InstanceHolder() {
        }

        public static SharedInstance getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }
}
