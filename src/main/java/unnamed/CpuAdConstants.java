/*
 * Holds shared constants: a tag and a default string, both produced by StringDecoder when the
 * interface initializes, plus five negative error codes.
 */
package unnamed;

public interface CpuAdConstants {

    String SDK_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    interface ErrorCodes {
        int ERROR_CODE_5 = -11110005;
        int ERROR_CODE_2 = -11110002;
        int ERROR_CODE_4 = -11110004;
        int ERROR_CODE_3 = -11110003;
        int ERROR_CODE_1 = -11110001;
    }

    interface StringConstants {
        String DEFAULT_VALUE = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }
}
