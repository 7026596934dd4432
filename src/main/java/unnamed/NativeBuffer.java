/*
 * Holds a long address and an int length as mutable public fields.
 */
package unnamed;

public final class NativeBuffer {

    public long address;
    public int length;

    public NativeBuffer(long address, int length) {
        this.address = address;
        this.length = length;
    }
}
