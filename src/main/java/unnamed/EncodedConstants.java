package unnamed;

/** Fixed request values the content requests send; hidden like the code's other strings. */
public final class EncodedConstants {

    public static final String PARAM_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});

    private EncodedConstants() {
    }
}
