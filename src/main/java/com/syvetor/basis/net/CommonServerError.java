package com.syvetor.basis.net;

/** The backend's error as the basis module names it: the same error as StarbabaServerError. */
public class CommonServerError extends StarbabaServerError {

    public CommonServerError() {
        super();
    }

    public CommonServerError(String detail) {
        super(detail);
    }
}
