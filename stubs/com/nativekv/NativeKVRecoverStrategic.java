// Stand-in for the native key-value store's recovery choices (com.nativekv, MMKV-shaped, not served).
package com.nativekv;

public enum NativeKVRecoverStrategic {
    OnErrorDiscard, OnErrorRecover
}
