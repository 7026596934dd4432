package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A FilterInputStream whose skip keeps skipping until the requested number of bytes
 * has been skipped or the end of the stream is reached.
 */
public class FullySkippingInputStream extends FilterInputStream {
	public FullySkippingInputStream(final InputStream inputStream)
	{
		super(inputStream);
	}

	@Override
	public long skip(long byteCount) throws IOException
	{
		long totalSkipped = 0;
		while (totalSkipped < byteCount) {
			// Skip as many of the remaining bytes as the wrapped stream allows
			long skipped = in.skip(byteCount - totalSkipped);
			if (skipped == 0) {
				// Nothing was skipped; read a single byte to find out whether the end
				// of the stream has been reached.
				if (read() < 0) {
					return totalSkipped;
				}
				// The read consumed one byte, so count it as skipped.
				skipped = 1;
			}

			// Count these bytes we skipped to the totalSkipped value so we can exit the loop
			// if we have skipped enough bytes.
			totalSkipped += skipped;
		}
		return totalSkipped;
	}
}
