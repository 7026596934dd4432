/*
 * A ResultWrapper holding String data, created with no arguments, with a code only, or with a code
 * and a string.
 */
package unnamed;

/**
 * <b>功能描述：</b>可以携带code的String Result<p>
 */
public class CodedStringResult extends ResultWrapper<String> {
    public static final int DEFAULT_CODE = 0;

    public CodedStringResult() {
        super();
    }

    public CodedStringResult(int code) {
        super(code);
    }

    public CodedStringResult(int code, String data) {
        super(code, data);
    }
}
