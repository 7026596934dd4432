/*
 * Abstract reader holding byte order, header fields and file position; subclasses define how
 * child, node and record structures are read.
 */
package unnamed;

import java.io.IOException;

public abstract class ReaderBase {
    /**
     * Chooses the byte order that record readers such as LongPairRecord apply to their buffers.
     */
    public boolean bigEndian;
    public int flags;
    public int size;
    public int count;
    public long position;
    public long fileLength;

    public abstract TimedRecord readChild(int position) throws IOException;

    public abstract TimeStats readNode(long offset) throws IOException;

    public abstract ArchiveEntry readRecord(long block, int arr) throws IOException;

}
