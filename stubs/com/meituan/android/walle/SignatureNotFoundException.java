// Stand-in for Walle's SignatureNotFoundException (com.meituan.android.walle, not served): the APK has no
// APK Signing Block.
package com.meituan.android.walle;

public class SignatureNotFoundException extends Exception {

    public SignatureNotFoundException(String message) {
        super(message);
    }
}
