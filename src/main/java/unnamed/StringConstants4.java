/*
 * Holds 92 public static final String fields, and each one is set once, while the class is being
 * initialized, to whatever StringDecoder.decode returns for the two byte arrays given in its
 * declaration. Every declaration here passes two empty arrays. Because the values come from a
 * method call, they are not compile-time constants. Other classes therefore read them from this
 * class at run time instead of copying them into their own code. The first such read starts class
 * initialization, which makes all 92 calls in the order the fields appear.
 */
package unnamed;

/**
 * No constructor is declared, so Java supplies a public no-argument one. An instance holds no
 * state of its own, since every field is static and is reached through the class.
 */
public class StringConstants4 {
    /**
     * Static initializers run from top to bottom, so this call comes first. If decode throws here
     * or in any later declaration, the JVM wraps the error in ExceptionInInitializerError and
     * marks the class as failed. After that, any later use of the class fails with
     * NoClassDefFoundError, and none of the 92 fields can be read.
     */
    public static final String encodedText01 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    /**
     * Both array arguments are created fresh in each declaration. When decode receives them, no
     * other code holds a reference to either array.
     */
    public static final String encodedText02 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText03 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText04 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText05 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText06 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText07 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText08 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText09 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText10 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText11 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText12 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText13 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText14 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText15 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText16 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText17 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText18 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText19 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText20 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText21 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    /**
     * Every declaration passes identical arguments. Any difference among the resulting values can
     * therefore come only from decode itself, not from anything written in this class.
     */
    public static final String encodedText22 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText23 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText24 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText25 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText26 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText27 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText28 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText29 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText30 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText31 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText32 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText33 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText34 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText35 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText36 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText37 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText38 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText39 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText40 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText41 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText42 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText43 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText44 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    /**
     * A final static field can be assigned only in its declaration or in a static initializer
     * block, and this class has no such block. Each field keeps the reference decode returned for
     * the life of the class.
     */
    public static final String encodedText45 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText46 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText47 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText48 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText49 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText50 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText51 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText52 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText53 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText54 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText55 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText56 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText57 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText58 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText59 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText60 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText61 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText62 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText63 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText64 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText65 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText66 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText67 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    /**
     * The JVM runs class initialization under a lock. A thread that touches this class while
     * another thread is still making these calls waits until all of them finish. After that, every
     * thread sees the same assigned values without extra synchronization.
     */
    public static final String encodedText68 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText69 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText70 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText71 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText72 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText73 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText74 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText75 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText76 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText77 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText78 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText79 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText80 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText81 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText82 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText83 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText84 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText85 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText86 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText87 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText88 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText89 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText90 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    public static final String encodedText91 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
    /**
     * This is the last initializer. Initialization of the class counts as complete only after this
     * call returns, so the cost of all 92 calls is paid the first time any one of these fields is
     * read.
     */
    public static final String encodedText92 = StringDecoder.decode(new byte[] {},
                    new byte[] {});
}
