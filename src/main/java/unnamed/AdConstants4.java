package unnamed;

/**
 * Groups shared constants for the ad code into nested interfaces: integer state codes and string
 * keys for intent extras, configuration entries and events. Each string key is computed when its
 * nested interface is initialised, by passing two byte arrays to StringDecoder.decode, so the key
 * text cannot be read from this source. Interface fields are implicitly public static final. The
 * string keys are not compile-time constants, so the first run-time read of any one of them runs
 * every decode call in that nested interface. An exception thrown inside decode would then surface
 * as an initialisation error at that first read.
 */
public interface AdConstants4 {

    /**
     * Compile-time int constants with the values 1 to 4. The compiler inlines them into every
     * class that reads them, so changing a value means rebuilding those classes too, not just this
     * file.
     */
    interface StateCodes {
        int CODE_FIRST = 0x01;
        int CODE_SECOND = 0x02;
        int CODE_THIRD = 0x03;
        int CODE_FOURTH = 0x04;
    }

    /**
     * Keys for intent extras. Unlike the state codes they are read at run time, so callers always
     * see the value that decode produced.
     */
    interface ExtraKeys {
        String EXTRA_01 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String EXTRA_02 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String EXTRA_03 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
    }

    /**
     * Twenty-five configuration keys, KEY_01 to KEY_25, each decoded from its own pair of byte
     * arrays. The numbering is positional only. Adding a key needs its own decode call, because no
     * key is derived from another.
     */
    interface ConfigKeys {
        String KEY_01 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_02 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_03 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_04 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_05 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_06 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_07 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_08 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_09 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_10 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_11 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_12 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_13 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_14 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_15 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_16 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_17 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_18 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_19 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_20 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_21 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_22 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_23 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_24 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String KEY_25 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
    }

    /**
     * Ten event keys, built the same way as the configuration keys and initialised together the
     * first time any one of them is read.
     */
    interface EventKeys {
        String EVENT_01 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String EVENT_02 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String EVENT_03 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String EVENT_04 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String EVENT_05 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String EVENT_06 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String EVENT_07 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String EVENT_08 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String EVENT_09 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String EVENT_10 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
    }
}
