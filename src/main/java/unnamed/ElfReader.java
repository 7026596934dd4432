package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Reads an ELF file through its channel at given offsets: 2-byte (readShort), 4-byte (readAt, readOffset) and
 * 8-byte (readLong, readLongAt) unsigned values, in the byte order of the buffer the caller passes.
 */
public class ElfReader implements BufferSource, Closeable {
    private final FileInputStream stream;
    private final FileChannel channel;

    public ElfReader(File file) throws IOException {
        if (file == null || !file.exists()) {
            throw new IllegalArgumentException("file is missing: " + file);
        }
        stream = new FileInputStream(file);
        channel = stream.getChannel();
    }

    public int readShort(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 2);
        return buffer.getShort() & 0xFFFF;
    }

    public long readAt(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 4);
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    public long readOffset(ByteBuffer buffer, long offset) throws IOException {
        return readAt(buffer, offset);
    }

    @Override
    public long readLong(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 8);
        return buffer.getLong();
    }

    @Override
    public long readLongAt(ByteBuffer buffer, long offset) throws IOException {
        return readLong(buffer, offset);
    }

    private void read(ByteBuffer buffer, long offset, int length) throws IOException {
        buffer.position(0);
        buffer.limit(length);
        long done = 0;
        while (done < length) {
            int n = channel.read(buffer, offset + done);
            if (n == -1) {
                throw new EOFException();
            }
            done += n;
        }
        buffer.position(0);
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }
}
