package unnamed;

/** Stands where the hidden strings' decoder is missing: nothing is decoded, every hidden string reads as "". */
public final class ByteDecoder {

    public String decode(byte[] value, byte[] key) {
        return "";
    }
}
