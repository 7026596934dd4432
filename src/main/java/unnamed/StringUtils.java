package unnamed;

public class StringUtils {

  /**
   * Returns the given string if it is non-null; the empty string otherwise.
   *
   * @param string the string to test and possibly return
   * @return {@code string} itself if it is non-null; {@code ""} if it is null
   */
  public static String nullToEmpty(String string) {
    long start = System.currentTimeMillis();
    String result = (string == null) ? "" : string;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1706065732871L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
    }
    return result;
  }
}
