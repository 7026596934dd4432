// Stand-in for the native key-value store's log levels (com.nativekv, MMKV-shaped, not served).
package com.nativekv;

public enum NativeKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
