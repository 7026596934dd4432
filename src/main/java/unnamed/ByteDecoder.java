package unnamed;

import java.nio.charset.StandardCharsets;

/** Turns a hidden string's bytes into text: no key is applied, the bytes are read as they stand (UTF-8). */
public final class ByteDecoder {

    public String decode(byte[] value, byte[] key) {
        return value == null ? "" : new String(value, StandardCharsets.UTF_8);
    }
}
