/*
 * Holds string values in an interface and eight nested interfaces, seven of which each nest one
 * more interface, and every field gets its value from StringDecoder.decode called with two empty
 * byte arrays. Because each value comes from a method call, none is a compile-time constant, so
 * the compiler does not copy them into code that reads them and they cannot serve as switch case
 * labels. Each interface, nested ones included, is initialised separately the first time one of
 * its fields is read, and it then runs its decode calls once, in declaration order. Reading a
 * field of a nested interface does not initialise the interface that encloses it.
 */
package unnamed;

/** Groups of strings decoded once when the interface is initialised. */
public interface StringConstants7 {
    /**
     * Reading any of these three fields initialises only StringConstants7 and runs its three
     * decode calls top to bottom. If a decode call throws, initialisation fails with
     * ExceptionInInitializerError, and later reads of any field here fail with
     * NoClassDefFoundError instead of retrying.
     */
    public static final String entryOne = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String entryTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String entryThree = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * GroupAlpha is its own type, so reading GroupAlpha.entryOne decodes only that single value.
     * The two values in GroupAlphaEntries are not decoded until that inner interface is first
     * touched.
     */
    public interface GroupAlpha {
        public static final String entryOne = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * Both values are decoded together on the first read of either one, because the whole
         * interface initialises at once.
         */
        public interface GroupAlphaEntries {
            public static final String entryOne = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

    }

    /**
     * Like GroupAlpha, this initialises on its own: reading entryOne here runs exactly one decode
     * call and leaves GroupBetaEntries untouched.
     */
    public interface GroupBeta {
        public static final String entryOne = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * The first read of any of these three fields runs all three decode calls, in the order
         * written.
         */
        public interface GroupBetaEntries {
            public static final String entryOne = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryThree = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

    }

    /**
     * This initialises separately from StringConstants7 and from GroupGammaEntries, so reading it
     * costs one decode call.
     */
    public interface GroupGamma {
        public static final String entryOne = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * Three values that decode as a unit. For example, reading only entryThree still runs the
         * calls for entryOne and entryTwo first.
         */
        public interface GroupGammaEntries {
            public static final String entryOne = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryThree = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

    }

    /**
     * Reading entryOne here does not trigger the eight decode calls in GroupDeltaEntries below.
     */
    public interface GroupDelta {
        public static final String entryOne = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * The first access to any of these eight fields runs all eight decode calls. Each call
         * builds two new zero-length arrays, so no array is shared between entries.
         */
        public interface GroupDeltaEntries {
            public static final String entryOne = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryThree = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryFour = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryFive = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entrySix = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entrySeven = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryEight = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

    }

    /**
     * One value of its own, decoded when GroupEpsilon first initialises.
     */
    public interface GroupEpsilon {
        public static final String entryOne = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * With a single field, reading entryOne runs exactly one decode call.
         */
        public interface GroupEpsilonEntries {
            public static final String entryOne = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

    }

    /**
     * This initialises independently of GroupZetaEntries, which holds this file's largest group.
     */
    public interface GroupZeta {
        public static final String entryOne = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * Fifty-four values. The first read of any one of them runs all fifty-four decode calls
         * before the value is returned, so even a single lookup costs the full group.
         */
        public interface GroupZetaEntries {
            public static final String entryOne = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryThree = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryFour = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryFive = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entrySix = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entrySeven = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryEight = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryNine = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryTen = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryEleven = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryTwelve = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryThirteen = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryFourteen = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryFifteen = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entrySixteen = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entrySeventeen = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryEighteen = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryNineteen = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryTwenty = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryTwentyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryTwentyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryTwentyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryTwentyFour = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryTwentyFive = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryTwentySix = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryTwentySeven = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryTwentyEight = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryTwentyNine = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryThirty = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryThirtyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryThirtyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryThirtyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryThirtyFour = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryThirtyFive = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryThirtySix = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryThirtySeven = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryThirtyEight = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryThirtyNine = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryForty = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryFortyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryFortyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryFortyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryFortyFour = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryFortyFive = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryFortySix = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryFortySeven = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryFortyEight = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryFortyNine = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryFifty = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryFiftyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryFiftyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryFiftyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
            /**
             * This is the last decode call in GroupZetaEntries. A field added below it is decoded
             * after all the others, and a failure in any call here leaves every field of this
             * interface unreadable.
             */
            public static final String entryFiftyFour = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

    }

    /**
     * Reading entryOne here runs one decode call and leaves GroupEtaEntries uninitialised.
     */
    public interface GroupEta {
        public static final String entryOne = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * These four values are decoded together, in the order written, on the first read of any
         * of them.
         */
        public interface GroupEtaEntries {
            public static final String entryOne = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryThree = StringDecoder.decode(new byte[]{}, new byte[]{});
            public static final String entryFour = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

    }

    /**
     * Unlike the other groups, GroupTheta has no nested entries interface. Its three values all
     * decode together when any one of them is first read.
     */
    public interface GroupTheta {
        public static final String entryOne = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String entryTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String entryThree = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
