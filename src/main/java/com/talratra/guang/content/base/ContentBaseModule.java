/*
 * Content module that reports a code name and a fixed numeric code through ExtendedContentInfo,
 * with setup inherited from AbstractAdInitializer.
 */
package com.talratra.guang.content.base;

import unnamed.AbstractAdInitializer;
import unnamed.ExtendedContentInfo;
import unnamed.StringDecoder;

public final class ContentBaseModule extends AbstractAdInitializer implements ExtendedContentInfo {

    @Override
    public String codeName() {

        long start = System.currentTimeMillis();

        // The name is built by StringDecoder on each call.
        String name = StringDecoder.decode(new byte[]{}, new byte[]{});

        long elapsed = System.currentTimeMillis() - start;

        if (elapsed > 1706065737741L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return name;
    }

    @Override
    public int getCode() {

        long start = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - start;

        if (elapsed > 1706065737741L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The same constant is returned on every call, with no state involved.
        return 3001;
    }
}
