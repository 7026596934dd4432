package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Positioned reads of 8-byte values into the given buffer (its byte order applies). */
public interface BufferSource {
    long readLong(ByteBuffer buffer, long offset) throws IOException;

    long readLongAt(ByteBuffer buffer, long offset) throws IOException;
}
