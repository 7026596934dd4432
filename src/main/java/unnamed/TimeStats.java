package unnamed;

/** One program-header entry read by a ReaderBase (RecordReader: 64-bit, RecordEntry: 32-bit layout). */
public abstract class TimeStats {
    /** p_type */
    public long total;
    /** p_offset */
    public long startTime;
    /** p_vaddr */
    public long elapsed;
    /** p_memsz */
    public long endTime;
}
