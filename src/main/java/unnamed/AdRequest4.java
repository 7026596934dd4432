/*
 * Holds one ad request for a slot id fixed at construction, with a mutable weight and controller,
 * plus four decoded key-name constants.
 */
package unnamed;

public class AdRequest4 {

    public static final String NAME_KEY = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String ID_KEY = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String TYPE_KEY = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String VALUE_KEY = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public double weight;
    /**
     * slotId is final and set only by the constructor. weight stays 0.0 and config stays null
     * until a caller assigns them.
     */
    public final String slotId;
    public AdChainController config;

    public AdRequest4(String id) {
        this.slotId = id;
    }
}
