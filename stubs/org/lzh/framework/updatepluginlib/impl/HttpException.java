// Stand-in for the update library's HttpException (org.lzh.framework.updatepluginlib, not served): an HTTP answer
// with an error status.
package org.lzh.framework.updatepluginlib.impl;

public class HttpException extends RuntimeException {

    private final int code;
    private final String errorMsg;

    public HttpException(int code, String errorMsg) {
        super(String.format("Http request failed with code = %d and error message = %s", code, errorMsg));
        this.code = code;
        this.errorMsg = errorMsg;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
