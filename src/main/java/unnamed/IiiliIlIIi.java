package unnamed;

import android.app.Application;

/** The app's configuration values (names, keys, hosts, limits, settings), as DramaAppConfig answers them. */
public interface IiiliIlIIi {
    String getAppName();

    int getPortOffset();

    String getAppKey();

    String getAppSecret();

    String getFallbackAppSecret();

    String getBaseHost();

    String getServerHost();

    String getLogHost();

    Application getApplicationContext();

    String getSignKey();

    String getApiHost();

    String getVersionTag();

    int getCodeValue();

    String getPrivacyUrl();

    String getUserAgentSuffix();

    String getPayUrl();

    int getMaxBytes();

    String getReportUrl();

    String getMetaData();

    String getSetting01();

    String getSetting02();

    String getSetting03();

    String getSetting04();

    String getSetting05();

    String getSetting06();

    Float getScaleFactor();

    long getTimeoutMillis();

    String getSetting09();

    String getSetting10();

    String getSetting11();

    String getSetting12();

    String getSetting13();

    String getSetting14();

    String getSetting15();

    String getSetting16();

    String getSetting17();

    String getSetting18();

    String getSetting19();

    String getSetting20();

    String getSetting21();

    String getSetting22();

    String getSetting23();

    String getSetting24();

    String getSetting25();

    String getSetting26();

    String getSetting27();

    String getSetting28();

    String getSetting29();

    String getSetting30();

    String getSetting31();

    String getSetting32();

    String getSetting33();

    String getSetting34();

    String getSetting35();

    String getSetting36();

    int getRetryCount();

    String getSetting38();

    String getSetting39();

    String getSetting40();

    String getSetting41();

    String getSetting42();

    String getSetting43();

    String getSetting44();

    String getSetting45();

    String getSetting46();

    String getSetting47();
}
