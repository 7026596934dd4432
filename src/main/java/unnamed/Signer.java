/*
 * Produces a signature string from a non-null map of string entries; the nested Keys interface
 * holds five constants, resolved once when Keys is first initialised.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Map;

public interface Signer {
  interface Keys {
    String bodyKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ivKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String algKey2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String sVKey2 = StringDecoder.decode(new byte[]{}, new byte[]{});
  }
  String sign(@NonNull Map<String, String> map);
}
