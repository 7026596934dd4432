/*
 * Answers configuration queries for the rest of the app through the IiiliIlIIi interface. Host,
 * key, secret and URL values come from StringDecoder.decode, and getMetaData is the only lookup
 * that goes beyond this class and its constants. Numeric limits are read from
 * AppConstants.ServerConfig and AppConstants8, and most numbered settings return an empty string.
 * The only state is the Application given to the constructor, which getApplicationContext hands
 * back unchanged. Except for getMetaData, every value is fixed, so repeated calls return equal
 * results.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.MetaDataUtils;

public class DramaAppConfig implements IiiliIlIIi {

    /**
     * Used only by getApplicationContext; the constructor stores whatever it is given, including
     * null.
     */
    private Application applicationContext;

    public DramaAppConfig(Application applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Override
    public String getAppName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public int getPortOffset() {
        // Numeric values such as this come from static constants rather than decoded strings, so
        // they change only when AppConstants.ServerConfig or AppConstants8 is edited.
        return AppConstants.ServerConfig.portOffset;
    }

    @Override
    public String getAppKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getAppSecret() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getFallbackAppSecret() {
        // TextUtils.isEmpty("") is true, so this always returns getAppSecret() and the
        // empty-string branch is never taken.
        return TextUtils.isEmpty("") ? getAppSecret() : "";
    }

    @Override
    public String getBaseHost() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getServerHost() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getLogHost() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public Application getApplicationContext() {
        return applicationContext;
    }

    @Override
    public String getSignKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getApiHost() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getVersionTag() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public int getCodeValue() {
        return AppConstants8.codeValue;
    }

    @Override
    public String getPrivacyUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getUserAgentSuffix() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getPayUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public int getMaxBytes() {
        return AppConstants8.maxBytes;
    }

    @Override
    public String getReportUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getMetaData() {
        // Reads an application-level meta-data entry from the manifest through MetaDataUtils,
        // using a decoded key, so the result depends on the installed package rather than on this
        // class.
        return MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getSetting01() {
        return "";
    }

    @Override
    public String getSetting02() {
        return "";
    }

    @Override
    public String getSetting03() {
        return "";
    }

    @Override
    public String getSetting04() {
        return "";
    }

    @Override
    public String getSetting05() {
        return "";
    }

    @Override
    public String getSetting06() {
        return "";
    }

    @Override
    public Float getScaleFactor() {
        // Returns null rather than a number, so a caller that unboxes this Float to a primitive
        // must check for null first.
        return null;
    }

    @Override
    public long getTimeoutMillis() {
        // 10 * 60 * 1000 = 600000 milliseconds, which is ten minutes; the L suffix makes the
        // product a long.
        return 10 * 60 * 1000L;
    }

    @Override
    public String getSetting09() {
        return "";
    }

    @Override
    public String getSetting10() {
        return "";
    }

    @Override
    public String getSetting11() {
        return "";
    }

    @Override
    public String getSetting12() {
        return "";
    }

    @Override
    public String getSetting13() {
        // Unlike most neighbouring settings this returns null instead of an empty string, so
        // callers cannot assume a non-null value.
        return null;
    }

    @Override
    public String getSetting14() {
        return "";
    }

    @Override
    public String getSetting15() {
        return "";
    }

    @Override
    public String getSetting16() {
        return "";
    }

    @Override
    public String getSetting17() {
        return "";
    }

    @Override
    public String getSetting18() {
        return "";
    }

    @Override
    public String getSetting19() {
        return "";
    }

    @Override
    public String getSetting20() {
        return "";
    }

    @Override
    public String getSetting21() {
        return "";
    }

    @Override
    public String getSetting22() {
        return "";
    }

    @Override
    public String getSetting23() {
        return "";
    }

    @Override
    public String getSetting24() {
        return "";
    }

    @Override
    public String getSetting25() {
        return "";
    }

    @Override
    public String getSetting26() {
        return "";
    }

    @Override
    public String getSetting27() {
        return "";
    }

    @Override
    public String getSetting28() {
        return "";
    }

    @Override
    public String getSetting29() {
        return "";
    }

    @Override
    public String getSetting30() {
        return "";
    }

    @Override
    public String getSetting31() {
        return "";
    }

    @Override
    public String getSetting32() {
        return "";
    }

    @Override
    public String getSetting33() {
        return "";
    }

    @Override
    public String getSetting34() {
        return "";
    }

    @Override
    public String getSetting35() {
        return "";
    }

    @Override
    public String getSetting36() {
        return "";
    }

    @Override
    public int getRetryCount() {
        // A fixed count of 100 with no bound or derivation here; callers get the same number on
        // every call.
        return 100;
    }

    @Override
    public String getSetting38() {
        return "";
    }

    @Override
    public String getSetting39() {
        return "";
    }

    @Override
    public String getSetting40() {
        return "";
    }

    @Override
    public String getSetting41() {
        return "";
    }

    @Override
    public String getSetting42() {
        return "";
    }

    @Override
    public String getSetting43() {
        return "";
    }

    @Override
    public String getSetting44() {
        return "";
    }

    @Override
    public String getSetting45() {
        return "";
    }

    @Override
    public String getSetting46() {
        // Returns null like getSetting13, not the empty string most other numbered settings
        // return.
        return null;
    }

    @Override
    public String getSetting47() {
        return "";
    }

}
