/*
 * Holds seven string constants, each produced by StringDecoder when the interface is first
 * initialized and shared by every class that references them.
 */
package unnamed;

public interface StringKeys2 {
    String PARAM_NAME_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String PARAM_NAME_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String PARAM_NAME_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String PARAM_NAME_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String PARAM_NAME_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String PARAM_NAME_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String PARAM_NAME_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
