/*
 * Eight constant strings, each built by passing two byte arrays to StringDecoder.decode when the
 * interface is first initialized. Interface fields are implicitly public, static and final.
 */
package unnamed;

public interface BaseStatKeys {
  String key01 = StringDecoder.decode(new byte[] {},new byte[] {});
  String key02 = StringDecoder.decode(new byte[] {},new byte[] {});
  String key03 = StringDecoder.decode(new byte[] {},new byte[] {});
  String key04 = StringDecoder.decode(new byte[] {},new byte[] {});
  String key05 = StringDecoder.decode(new byte[] {},new byte[] {});
  String key06 = StringDecoder.decode(new byte[] {},new byte[] {});
  String key07 = StringDecoder.decode(new byte[] {},new byte[] {});
  String key08 = StringDecoder.decode(new byte[] {},new byte[] {});
}
