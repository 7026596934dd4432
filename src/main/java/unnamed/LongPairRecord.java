/*
 * Builds an archive entry from one 16-byte slot of a table, reading two longs in the reader's byte
 * order.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 从 entry + 16 * index 处依次读取两个 8 字节整数，字节序由 bigEndian 决定
 */
public class LongPairRecord extends ArchiveEntry {

    public LongPairRecord(ElfReader analyzer, ReaderBase kind, long entry, int index) throws IOException {
        long offset = entry;
        ByteBuffer bb = ByteBuffer.allocate(8);
        bb.order(kind.bigEndian ? ByteOrder.BIG_ENDIAN:ByteOrder.LITTLE_ENDIAN);

        // The first long becomes size and the second becomes offset; for entry 100 and index 2,
        // they are read at 132 and 140.
        this.size = analyzer.readLong(bb, offset+16*index);
        this.offset = (analyzer.readLong(bb, offset+16*index+8));
    }

}
