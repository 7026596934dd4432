/*
 * Groups string constants into a top-level interface and two nested interfaces. Each constant is
 * produced once by StringDecoder.decode from a pair of byte arrays. Interface fields are
 * implicitly public static final, so every value is decoded during that interface's class
 * initialization, the first time one of its constants is read, and is then shared by all readers.
 */
package unnamed;

public interface AdConfigKeys2 {

    /**
     * keyA and keyB come from a method call, so they are resolved at run time rather than inlined
     * into callers as compile-time constants. Every reader sees the value decoded here.
     */
    String keyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyB = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * SdkKeys is a separate interface that is initialized on its own, so reading keyC does not by
     * itself decode keyA or keyB.
     */
    interface SdkKeys {
        String keyC = StringDecoder.decode(new byte[]{}, new byte[]{});

    }

    /**
     * Holds twenty-seven field keys numbered 01 to 27. They are decoded in declaration order when
     * AdFieldKeys is first initialized, so each added entry adds one more decode call to that
     * step.
     */
    interface AdFieldKeys {
        String keyField01 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyField02 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyField03 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyField04 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyField05 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyField06 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyField07 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyField08 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyField09 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyField10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyField11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyField12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyField13 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyField14 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyField15 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyField16 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyField17 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyField18 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyField19 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyField20 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyField21 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyField22 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyField23 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyField24 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyField25 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyField26 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyField27 = StringDecoder.decode(new byte[]{}, new byte[]{});

    }
}
