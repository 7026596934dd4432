/*
 * Joins the application-provider and installable interfaces and adds one shared configuration key
 * constant.
 */
package unnamed;

public interface CacheConfig2 extends ApplicationProvider, Installable {
    public static final String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
