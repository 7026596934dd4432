/*
 * Declares seven string keys, each produced by StringDecoder.decode when the interface is first
 * initialized; as interface fields they are implicitly public, static and final.
 */
package unnamed;

public interface PrefKeys2 {

    String KEY_1 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String KEY_2 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String KEY_3 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String KEY_4 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String KEY_5 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String KEY_6 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String KEY_7 = StringDecoder.decode(new byte[] {}, new byte[] {});
}
