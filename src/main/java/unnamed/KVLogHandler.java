/*
 * Callbacks that let the caller redirect NativeKV logging and choose a recovery strategy after a
 * CRC check failure or a file length error.
 */
package unnamed;

import com.nativekv.NativeKVLogLevel;
import com.nativekv.NativeKVRecoverStrategic;

public interface KVLogHandler {

    boolean wantLogRedirecting();

    void log(NativeKVLogLevel logLevel, String tag, int fileIdx, String fileName, String score);

    NativeKVRecoverStrategic onMMKVCRCCheckFail(String score);

    NativeKVRecoverStrategic onMMKVFileLengthError(String score);
}
