/*
 * Copies bytes from an input stream to an output stream in chunks, letting an optional listener
 * follow progress and stop the copy, and provides helpers to drain and quietly close streams. copy
 * estimates the total from available() and falls back to 500 KiB when that is zero or negative. It
 * asks the listener before the first read and after every write, and flushes only when the input
 * is exhausted.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamCopier
{
    public static final int MAX_COPY_BYTES = 500 * 1024;
    public static final int BUFFER_SIZE = 32 * 1024;
    public static final int PROGRESS_THRESHOLD_PERCENT = 75;

    /**
     * Returning false asks the copy to stop, but checkProgress honours that only below the
     * percentage threshold.
     */
    public interface CopyListener
    {
        public boolean onBytesCopied(int currentBytes, int totalBytes);
    }

    private StreamCopier()
    {

    }

    /**
     * Null-safe, and it swallows any Exception from close, runtime ones included.
     */
    public static void closeQuietly(Closeable closeable)
    {
        try
        {
            if (closeable != null)
            {
                closeable.close();
            }
        } catch (Exception ignored)
        {

        }
    }

    /**
     * Returns true to abort only when a listener declines to continue and less than 75 percent is
     * done. Example: 300 of 400 bytes gives 75, which is not below 75, so the copy goes on.
     */
    private static boolean checkProgress(CopyListener listener, int currentBytes, int totalBytes)
    {
        if (listener != null)
        {
            boolean shouldContinue = listener.onBytesCopied(currentBytes, totalBytes);
            if (!shouldContinue)
            {
                // totalBytes is never zero here because copy replaces non-positive estimates, so
                // the division cannot fail.
                return currentBytes * 100 / totalBytes < StreamCopier.PROGRESS_THRESHOLD_PERCENT;
            }
        }

        return false;
    }

    public static boolean copy(InputStream source, OutputStream output, CopyListener listener)
            throws IOException
    {
        return copy(source, output, listener, BUFFER_SIZE);
    }

    public static boolean copy(InputStream source, OutputStream output, CopyListener listener, int bufferSize)
            throws IOException
    {
        // available() is only an estimate, so count can exceed totalBytes and the percentage can
        // pass 100.
        int totalBytes = source.available();
        if (totalBytes <= 0)
        {
            totalBytes = MAX_COPY_BYTES;
        }
		
        int read;
        int count = 0;
        byte[] buffer = new byte[bufferSize];

        // This check before any read lets the listener cancel with 0 bytes copied, since 0 percent
        // is below the threshold.
        if (checkProgress(listener, count, totalBytes))
        {
            // An aborted copy leaves the output unflushed and both streams open; closing them is
            // up to the caller.
            return false;
        }
		
        while ((read = source.read(buffer, 0, bufferSize)) != -1)
        {
            output.write(buffer, 0, read);
            count += read;
			            
            if (checkProgress(listener, count, totalBytes))
            {
                return false;
            }
        }
		
        output.flush();
        return true;
    }

    /**
     * Reads and discards data until the end of the stream, ignores any IOException, and always
     * closes the stream.
     */
    public static void drain(InputStream stream)
    {
        try
        {
            int read;
            byte[] buffer = new byte[BUFFER_SIZE];
			
            do
            {
                read = stream.read(buffer, 0, BUFFER_SIZE);
            }
			while (read != -1);
        } catch (IOException ignored)
        {

        } finally
        {
            closeQuietly(stream);
        }
    }

}
