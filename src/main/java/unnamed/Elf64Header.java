/*
 * Reads header fields of an ELF file through ElfReader, using an 8-byte buffer in the chosen byte
 * order. It stores the values at offsets 32, 40, 54, 56 and 58 in ReaderBase fields. The three
 * factory methods build records bound to this header and the same reader, so those records can use
 * its byte order, offsets and entry size.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64Header extends ReaderBase {
    public final ElfReader reader;
    
    public Elf64Header(boolean bigEndian, ElfReader filePath) throws IOException {
        this.bigEndian = bigEndian;
        this.reader = filePath;
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        filePath.readShort(buffer, 16L);
        this.position = filePath.readLong(buffer, 32L);
        this.fileLength = filePath.readLong(buffer, 40L);
        this.flags = filePath.readShort(buffer, 54L);
        this.count = filePath.readShort(buffer, 56L);
        this.size = filePath.readShort(buffer, 58L);
        filePath.readShort(buffer, 60L);
        filePath.readShort(buffer, 62L);
    }
    
    /**
     * Each factory passes this header along so the new record can use bigEndian, fileLength and
     * size.
     */
    @Override
    public TimeStats readNode(long j) throws IOException {
        return new RecordReader(this.reader, this, j);
    }
    
    @Override
    public TimedRecord readChild(int i) throws IOException {
        return new Elf64ProgramHeader(this.reader, this, i);
    }
    
    @Override
    public ArchiveEntry readRecord(long j, int i) throws IOException {
        return new LongPairRecord(this.reader, this, j, i);
    }
}
