/*
 * Random-access writer contract: seek to a position, write a buffer slice there, change the
 * length, then flush and close.
 */
package unnamed;

import java.io.IOException;

public interface SeekableFileWriter {
    void seek(long position) throws IOException, IllegalAccessException;

    void write(byte[] buffer, int offset, int length) throws IOException;

    void setLength(long newLength) throws IOException, IllegalAccessException;

    void flush() throws IOException;

    void close() throws IOException;
}
