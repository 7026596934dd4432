/*
 * Ad loading error code; each constructor hands its code, and any message, unchanged to
 * ResultWrapper.
 */
package unnamed;

/**
 * 广告加载过程错误码
 *
 */
public class AdErrorCode extends ResultWrapper {

    /**
     * 默认值
     */
    public static final int DEFAULT_VALUE  = 0;

    public AdErrorCode() {
    }

    public AdErrorCode(int code) {
        super(code);
    }

    public AdErrorCode(int code, String message) {
        super(code, message);
    }

}
