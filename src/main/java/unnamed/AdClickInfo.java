/*
 * Holds one ad click record: the clicked ad app's package name, the click time in milliseconds and
 * an ad title. Gson maps the first two fields to the keys in their annotations. Every accessor
 * times its own body with System.currentTimeMillis and prints the elapsed time only above a fixed
 * threshold, so otherwise reads and writes act as plain field access. isClickExpired compares the
 * stored click time with the current clock.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class AdClickInfo {

    @SerializedName("adAppPackageName")
    private String adAppPackageName;

    /**
     * Kept on the System.currentTimeMillis scale, because isClickExpired subtracts it from that
     * clock; it stays 0 until set.
     */
    @SerializedName("clickTime")
    private long clickTime;

    /**
     * Has no SerializedName, so under default Gson naming the key is the field name itself.
     */
    private String adTitle;

    public void setAdAppPackageName(String packageName) {
        long startTime = System.currentTimeMillis();
        this.adAppPackageName = packageName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732520L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
    }

    public long getClickTime() {
        long startTime = System.currentTimeMillis();
        long result = this.clickTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732520L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        return result;

    }

    public void setClickTime(long clickTime) {
        long startTime = System.currentTimeMillis();
        this.clickTime = clickTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732520L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
    }

    // true once three days have passed since the click
    public boolean isClickExpired() {
        long startTime = System.currentTimeMillis();
        // Example: a click stored at 1,000 counts as expired from clock value 259,201,000 on,
        // since 259,201,000 - 1,000 = 259,200,000. An unset clickTime of 0 counts as expired, and
        // a click time ahead of the clock gives a negative difference and does not.
        boolean result = System.currentTimeMillis() - this.clickTime >= 259200000L;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732520L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        return result;

    }

    public String getAdTitle() {
        long startTime = System.currentTimeMillis();
        String result = this.adTitle;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732520L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        return result;

    }

    public String getAdAppPackageName() {
        long startTime = System.currentTimeMillis();
        String result = this.adAppPackageName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732520L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        return result;

    }

    public void setAdTitle(String adTitle) {
        long startTime = System.currentTimeMillis();
        this.adTitle = adTitle;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732520L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
    }

    @Override 
    public String toString() {
        long startTime = System.currentTimeMillis();
        // Joins decoded text pieces with the package name, a quote, the click time and a closing
        // brace; adTitle is not included.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adAppPackageName + '\''
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.clickTime + '}';
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732520L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        return result;

    }
}
