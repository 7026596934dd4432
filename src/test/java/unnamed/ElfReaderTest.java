package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ElfReaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A small 64-bit ELF: header, one program header (at 64), one section header (at 120), dynamic entries (at 184). */
    private File writeElf(ByteOrder order) throws Exception {
        ByteBuffer b = ByteBuffer.allocate(216).order(order);
        b.put(new byte[]{0x7F, 'E', 'L', 'F', 2, (byte) (order == ByteOrder.BIG_ENDIAN ? 2 : 1), 1});
        b.putShort(16, (short) 3);          // e_type
        b.putLong(32, 64);                  // e_phoff
        b.putLong(40, 120);                 // e_shoff
        b.putShort(54, (short) 56);         // e_phentsize
        b.putShort(56, (short) 1);          // e_phnum
        b.putShort(58, (short) 64);         // e_shentsize
        b.putInt(64, 2);                    // p_type PT_DYNAMIC
        b.putLong(64 + 8, 184);             // p_offset
        b.putLong(64 + 16, 0x1000);         // p_vaddr
        b.putLong(64 + 40, 32);             // p_memsz
        b.putInt(120 + 44, 7);              // sh_info
        b.putLong(184, 1);                  // DT_NEEDED
        b.putLong(192, 5);
        b.putLong(200, 0);                  // DT_NULL
        File f = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(b.array());
        }
        return f;
    }

    /** The first-commit readers (Elf64Header and the records it hands out) in either byte order of the file. */
    @Test
    public void readsHeaderProgramSectionAndDynamicEntriesInTheFilesByteOrder() throws Exception {
        for (ByteOrder order : new ByteOrder[]{ByteOrder.LITTLE_ENDIAN, ByteOrder.BIG_ENDIAN}) {
            try (ElfReader reader = new ElfReader(writeElf(order))) {
                ReaderBase header = new Elf64Header(order == ByteOrder.BIG_ENDIAN, reader);
                assertEquals(64, header.position);
                assertEquals(120, header.fileLength);
                assertEquals(56, header.flags);
                assertEquals(1, header.count);
                assertEquals(64, header.size);

                TimeStats program = header.readNode(0);
                assertEquals(184, program.startTime);
                assertEquals(0x1000, program.elapsed);
                assertEquals(32, program.endTime);
                assertEquals(7, header.readChild(0).lastUpdateTime);

                ArchiveEntry needed = header.readRecord(program.startTime, 0);
                assertEquals(1, needed.size);
                assertEquals(5, needed.offset);
                assertEquals(0, header.readRecord(program.startTime, 1).size);
            }
        }
    }
}
