/*
 * Reads one fixed-stride record into TimeStats fields, through a shared 4-byte buffer whose byte
 * order follows readerBase.bigEndian.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class RecordEntry extends TimeStats {
    public RecordEntry(ElfReader elfReader, ReaderBase readerBase, long j) throws IOException {
        ByteBuffer allocate = ByteBuffer.allocate(4);
        allocate.order(readerBase.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Record j starts at position + j * flags. For position 256, flags 24 and j 2, it starts
        // at 304, and the fields come from 304, 308, 312 and 324.
        long j2 = readerBase.position + (j * readerBase.flags);
        this.total = elfReader.readAt(allocate, j2);
        this.startTime = elfReader.readAt(allocate, j2 + 4);
        this.elapsed = elfReader.readAt(allocate, j2 + 8);
        this.endTime = elfReader.readAt(allocate, j2 + 20);
    }
}
