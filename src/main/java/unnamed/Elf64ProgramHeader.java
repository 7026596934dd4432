/*
 * Reads one value from entry i of a table that starts at header.fileLength, with entries
 * header.size bytes apart. For example, start 64, size 64 and i 2 read at 64+128+44=236.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64ProgramHeader extends TimedRecord {
    public Elf64ProgramHeader(ElfReader reader, ReaderBase header, int i) throws IOException {
        ByteBuffer allocate = ByteBuffer.allocate(8);
        allocate.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        this.lastUpdateTime = reader.readOffset(allocate, header.fileLength + ((long) (i * header.size)) + 44);
    }
}
