/*
 * Reads one entry of 8-byte pairs in the reader's byte order: a 4-byte size, then a 4-byte offset.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OffsetPairRecord extends ArchiveEntry {
  public OffsetPairRecord(ElfReader dex, ReaderBase reader, long offset, int numOffsets) throws IOException {
    ByteBuffer data = ByteBuffer.allocate(4);
    data.order(reader.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
    // Example: offset 100 with numOffsets 2 reads the size at 116 and the offset at 120.
    size = dex.readAt(data, offset + numOffsets*8);
    this.offset = dex.readAt(data, offset + numOffsets*8 + 4);
  }
}
