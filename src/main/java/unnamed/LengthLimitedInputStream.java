/*
 * Wraps another InputStream and forwards every read, skip, mark, reset and close call to it
 * unchanged. Only available differs, reporting the limit fixed at construction.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class LengthLimitedInputStream extends java.io.InputStream {
	private final InputStream wrapped;

	private final int limit;

	public LengthLimitedInputStream(final InputStream wrapped, final int limit) {
		super();
		this.wrapped = wrapped;
		this.limit = limit;
	}

	@Override
	public int available() {
		// The reported value does not change as bytes are read: with a limit of 100 it still
		// reports 100 after 60 bytes have been read.
		return limit;
	}

	@Override
	public void close() throws IOException {
		wrapped.close();
	}

	@Override
	public void mark(int readlimit) {
		wrapped.mark(readlimit);
	}

	@Override
	public boolean markSupported() {
		return wrapped.markSupported();
	}

	@Override
	public int read() throws IOException {
		return wrapped.read();
	}

	@Override
	public void reset() throws IOException {
		wrapped.reset();
	}

	@Override
	public long skip(long byteCount) throws IOException {
		return wrapped.skip(byteCount);
	}

	@Override
	public int read(byte[] buffer) throws IOException {
		return wrapped.read(buffer);
	}

	@Override
	public int read(byte[] buffer, int offset, int byteCount)
			throws IOException {
		return wrapped.read(buffer, offset, byteCount);
	}
}
