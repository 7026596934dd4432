package unnamed;

import androidx.annotation.NonNull;

import java.util.Map;

public interface Signer {
  interface Keys {
    String bodyKey = III1I1i.li1llI1ll(new byte[]{}, new byte[]{});
    String ivKey = III1I1i.li1llI1ll(new byte[]{}, new byte[]{});
    String keyKey = III1I1i.li1llI1ll(new byte[]{}, new byte[]{});
    String algKey2 = III1I1i.li1llI1ll(new byte[]{}, new byte[]{});
    String sVKey2 = III1I1i.li1llI1ll(new byte[]{}, new byte[]{});
  }
  String sign(@NonNull Map<String, String> map);
}
