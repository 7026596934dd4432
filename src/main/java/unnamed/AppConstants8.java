/*
 * Holds shared constants as public static final fields: a long run of String fields set to null,
 * sixteen Strings filled in by StringDecoder.decode when the class is initialised, two false
 * flags, and a few numeric limits and markers. Primitive fields with constant initialisers are
 * inlined into calling classes at compile time, so changing them needs those callers rebuilt. The
 * null, decoded and boxed fields are read at run time instead.
 */
package unnamed;

public final class AppConstants8 {
    /**
     * These are not compile-time constants, since null is not a constant expression, so every read
     * returns null at run time.
     */
    public static final String nullString01 = null;
    public static final String nullString02 = null;
    public static final String nullString03 = null;
    public static final String nullString04 = null;
    public static final String nullString05 = null;
    public static final String nullString06 = null;
    public static final String nullString07 = null;
    public static final String nullString08 = null;
    public static final String nullString09 = null;
    public static final String nullString10 = null;
    public static final String nullString11 = null;
    public static final String nullString12 = null;
    public static final String nullString13 = null;
    public static final String nullString14 = null;
    public static final String nullString15 = null;
    public static final String nullString16 = null;
    public static final String nullString17 = null;
    public static final String nullString18 = null;
    /**
     * Evaluated as int arithmetic and then widened to long: 10 × 60 × 1000 = 600,000 milliseconds,
     * which is ten minutes.
     */
    public static final long cacheMaxAgeMillis = 10*60*1000;
    /**
     * A compile-time constant, so its value is copied into each class that reads it.
     */
    public static final int batchSize = 100;
    public static final String nullString19 = null;
    public static final String nullString20 = null;
    public static final String nullString21 = null;
    public static final String nullString22 = null;
    public static final String nullString23 = null;
    public static final String nullString24 = null;
    public static final String nullString25 = null;
    public static final String nullString26 = null;
    public static final String nullString27 = null;
    public static final String nullString28 = null;
    public static final String nullString29 = null;
    public static final String nullString30 = null;
    public static final String nullString31 = null;
    public static final String nullString32 = null;
    public static final String nullString33 = null;
    public static final String nullString34 = null;
    /**
     * A constant false, so code in other classes guarded by it can be dropped by the compiler.
     */
    public static final boolean enabledFlag01 = false;
    public static final String nullString35 = null;
    public static final String nullString36 = null;
    public static final String nullString37 = null;
    public static final String nullString38 = null;
    public static final String nullString39 = null;
    public static final String nullString40 = null;
    public static final String nullString41 = null;
    public static final String nullString42 = null;
    public static final boolean enabledFlag02 = false;
    public static final String nullString43 = null;
    public static final String nullString44 = null;
    public static final String nullString45 = null;
    public static final String nullString46 = null;
    public static final String nullString47 = null;

    /**
     * Each decode call runs once, during static initialisation of this class; an exception thrown
     * there surfaces as ExceptionInInitializerError on the first access to the class.
     */
    public static final String stringConst01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst16 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Boxed Integer: 2500 × 1000 = 2,500,000; unlike the primitive fields it is not inlined into
     * callers.
     */
    public static final Integer maxBytes = (2500 * 1000);
    /**
     * Boxed Long holding -1; compare it with equals or unbox it, because == between two Long
     * objects tests identity.
     */
    public static final Long unsetId = -1L;

    public static final Integer codeValue = 346;
    /**
     * Public constructor with an empty body; the class holds no instance state, so an instance
     * adds nothing.
     */
    public AppConstants8() {}
}
