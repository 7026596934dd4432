/*
 * Reads one fixed-size record from a BufferSource into the inherited TimeStats fields, using the
 * header's byte order and reading 8-byte longs through a shared buffer.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class RecordReader extends TimeStats {
	public RecordReader(BufferSource bufferSource, ReaderBase header, long currentOffset) throws IOException {
		ByteBuffer targetBuf = ByteBuffer.allocate(8);
		targetBuf.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
		// Example: position 100, flags 48 and currentOffset 2 give start 196. Fields are read at
		// start plus 0, 8, 16 and 40, so bytes 24 to 39 are skipped.
		long start = header.position + currentOffset * header.flags;
		this.total = bufferSource.readLong(targetBuf, start);
		long fileSampleStart = bufferSource.readLongAt(targetBuf, start + 8);
		this.startTime = fileSampleStart;
		this.elapsed = bufferSource.readLongAt(targetBuf, start + 16);
		this.endTime = bufferSource.readLongAt(targetBuf, start + 40);
	}
}
