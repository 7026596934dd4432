package com.talratra.guang.base.net;

import com.syvetor.basis.net.CommonServerError;

/** The backend's error as the guang base module names it: the same error as CommonServerError. */
public class YGServerError extends CommonServerError {

    public YGServerError() {
        super();
    }

    public YGServerError(String detail) {
        super(detail);
    }
}
