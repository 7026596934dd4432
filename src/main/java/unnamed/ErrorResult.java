/*
 * Carries an error code and a message built from a Volley error. A YGServerError keeps its own
 * code and message, and any other error maps to code -1.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

public class ErrorResult {

    private int code;
    private String message;

    public ErrorResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static ErrorResult fromVolleyError(VolleyError error) {
        if (error instanceof YGServerError) {
            return new ErrorResult(((YGServerError) error).getErrorCode(), error.getMessage());
        }

        // Any other VolleyError subtype, or null, lands here.
        return new ErrorResult(-1, "");
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
