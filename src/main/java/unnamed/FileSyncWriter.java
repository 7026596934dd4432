/*
 * Writes a file through a buffer over a RandomAccessFile's descriptor, while seek and setLength
 * act on that same descriptor. flush pushes buffered bytes out and then syncs them to storage, and
 * FileWriterFactory opens one writer per file for DownloadFileUtils.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileSyncWriter implements SeekableFileWriter {

    private final RandomAccessFile raFile;
    private final FileDescriptor fileDescriptor;
    private final BufferedOutputStream bufferedStream;

    public FileSyncWriter(File file) throws IOException {
        this.raFile = new RandomAccessFile(file, "rw");
        this.fileDescriptor = raFile.getFD();
        this.bufferedStream = new BufferedOutputStream(new FileOutputStream(raFile.getFD()));
    }

    @Override
    public void close() throws IOException {
        // The buffer closes first so its remaining bytes are written before the file itself is
        // closed.
        bufferedStream.close();
        raFile.close();
    }

    @Override
    public void flush() throws IOException {
        bufferedStream.flush();
        // Runs after the buffer flush, so the bytes just written are included in what is forced to
        // the device.
        fileDescriptor.sync();
    }

    @Override
    public void seek(long offset) throws IOException {
        // Unflushed bytes are written at whatever position the descriptor holds when they leave
        // the buffer, so flush before seeking to keep them at their intended offset.
        raFile.seek(offset);
    }

    @Override
    public void setLength(long len) throws IOException {
        raFile.setLength(len);
    }

    @Override
    public void write(byte[] data, int start, int len) throws IOException {
        bufferedStream.write(data, start, len);
    }


    public static class FileWriterFactory implements DownloadFileUtils.FileSource {
        @Override
        public SeekableFileWriter openFile(File file) throws IOException {
            return new FileSyncWriter(file);
        }

        @Override
        public boolean isAvailable() {
            return true;
        }
    }
}
