package unnamed;

/** One dynamic-section entry read by a ReaderBase (LongPairRecord: 64-bit, OffsetPairRecord: 32-bit layout). */
public abstract class ArchiveEntry {
    /** d_tag */
    public long size;
    /** d_val */
    public long offset;
}
