/*
 * Abstract JsonEventListener base class. Its loadServiceInstance asks ServiceLocator for the
 * DeviceInfoProvider on each call and returns it as is, without keeping a copy.
 */
package unnamed;

public abstract class BaseServiceLocator implements JsonEventListener {

    public DeviceInfoProvider loadServiceInstance() {
        long startTime = System.currentTimeMillis();
        final DeviceInfoProvider instance = ServiceLocator.getInstance(DeviceInfoProvider.class);
        
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1706065732799L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }
}
