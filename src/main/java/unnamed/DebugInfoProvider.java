/*
 * Answers the DeviceInfoProvider queries by reading AppSdk statics, its settings and store
 * objects, and the cached list config from AdPositionCache. It also forwards report and message
 * calls to ReportUploader and IntentHelper. Most getters are one-step delegations, and several
 * return values from accessors whose names differ from the getter's own, so callers get exactly
 * what the delegate yields. getKeywords and isAutoRefresh each reload the list config and log what
 * they found, with joinLogs building the keyword text. Every method wraps its work in the same
 * elapsed-time check, and setApplication hands the Application to ApplicationHolder.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.List;

import org.json.JSONObject;

public class DebugInfoProvider extends ApplicationHolder implements DeviceInfoProvider {
  /**
   * Builds one string from a fixed prefix, then each element's toString followed by a separator,
   * then a fixed suffix. StringBuilder.append(Object) writes "null" for a null element. A null or
   * empty list yields only prefix and suffix. For elements a and b the layout is prefix, a,
   * separator, b, separator, suffix.
   */
  private String joinLogs(List<?> logs) {
    long b1 = System.currentTimeMillis();
    StringBuilder builder = new StringBuilder();
    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (logs != null && logs.size() > 0)
      for (Object log : logs) {
        builder.append(log);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }  
    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    String str = builder.toString();
    // elapsed-time probe; the threshold is far beyond any real duration
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065732677L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return str;
  }
  
  @Override
  public String getProcessName() {
    long b1 = System.currentTimeMillis();
    // Checks for missing settings and returns null in that case. Most other getters here call
    // getAppSettings() without this check, so they need settings to be present.
    String str = (AppSdk.getAppSettings() != null) ? AppSdk.getAppSettings().getProcessName() : null;
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065732677L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return str;
  }
  
  @Override
  public JSONObject getConfigJson() {
    long b1 = System.currentTimeMillis();
    // Returns the settings object's JSON as is; no copy or merge happens here.
    JSONObject object = AppSdk.getAppSettings().getConfigJson();
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065732677L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return object;
  }
  
  @Override
  public String getNetworkType() {
    long b1 = System.currentTimeMillis();
    String str = AppSdk.getAppSettings().getNetworkType();
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065732677L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return str;
  }
  
  @Override
  public String getUserAgent() {
    long b1 = System.currentTimeMillis();
    // The result is AppSdk's push token, returned unchanged.
    String str = AppSdk.getPushToken();
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065732677L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return str;
  }
  
  @Override
  public String getSlotId() {
    long b1 = System.currentTimeMillis();
    String str = AppSdk.getAppSettings().getSlotId();
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065732677L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return str;
  }
  
  @Override
  public String getAppId() {
    long b1 = System.currentTimeMillis();
    // Read from the store object rather than from app settings, as getUid also does.
    String str = AppSdk.getStore().getAppId();
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065732677L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return str;
  }
  
  @Override
  public List<String> getKeywords() {
    long b1 = System.currentTimeMillis();
    // Stays null when no list config is cached, so callers must handle a null list as well as an
    // empty one.
    List<String> keywords = null;
    AdConfigResponse adConfigResponse = AdPositionCache.loadListConfig();
    if (adConfigResponse == null) {
      Logger3.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
    } else {
      // Hands back the config's filterEvents reference directly, so changes a caller makes reach
      // the cached config object.
      keywords = adConfigResponse.filterEvents;
      Logger3.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + joinLogs(keywords));
    } 
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065732677L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return keywords;
  }
  
  @Override
  public int getAdType() {
    long b1 = System.currentTimeMillis();
    int ad = AppSdk.getAppSettings().getAdType();
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065732677L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return ad;
  }
  
  @Override
  public boolean isVideoMuted() {
    long b1 = System.currentTimeMillis();
    // The result is AppSdk's online state.
    boolean bool = AppSdk.isOnline();
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065732677L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return bool;
  }
  
  @Override
  public boolean isDownloadConfirmEnabled() {
    long b1 = System.currentTimeMillis();
    boolean bool = AppSdk.getAppSettings().isDownloadConfirmEnabled();
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065732677L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return bool;
  }
  
  @Override
  public boolean isAutoRefresh() {
    long b1 = System.currentTimeMillis();
    // Starts true and is cleared below unless a config exists with uploadMarkStatus exactly 1. For
    // example, status 0 or 2, or no cached config, yields false.
    boolean flag = true;
    AdConfigResponse adConfigResponse = AdPositionCache.loadListConfig();
    if (adConfigResponse == null) {
      Logger3.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
    } else {
      // Only chooses which label to log; the returned flag is decided separately below.
      String str = (adConfigResponse.uploadMarkStatus == 1) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
      Logger3.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
    } 
    if (adConfigResponse == null || adConfigResponse.uploadMarkStatus != 1)
      flag = false; 
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065732677L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return flag;
  }
  
  @Override
  public boolean isCacheEnabled() {
    long b1 = System.currentTimeMillis();
    boolean bool = AppSdk.getAppSettings().isEnabled();
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065732677L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return bool;
  }
  
  @Override
  public int getTimeoutMillis() {
    long b1 = System.currentTimeMillis();
    // Returns the settings' integer value unchanged; no range check or unit conversion happens
    // here.
    int value = AppSdk.getAppSettings().getIntSetting();
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065732677L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return value;
  }
  
  @Override
  public String getSourceName() {
    long b1 = System.currentTimeMillis();
    // The name comes from a fixed decoded string, so every call returns the same value.
    String name = StringDecoder.decode(new byte[]{}, new byte[]{});
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065732677L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return name;
  }
  
  @Override
  public String getDeviceId() {
    long b1 = System.currentTimeMillis();
    // Passes the Application to AppSdk.resolveChannel and returns its result.
    String str = AppSdk.resolveChannel(AppSdk.getApplication());
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065732677L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return str;
  }
  
  @Override
  public String getVersionName() {
    long b1 = System.currentTimeMillis();
    // Always empty; nothing is looked up.
    String name = "";
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065732677L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return name;
  }
  
  @Override
  public String getChannel() {
    long b1 = System.currentTimeMillis();
    // The result is AppSdk's device code.
    String str = AppSdk.getDeviceCode();
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065732677L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return str;
  }
  
  @Override
  public String getUid() {
    long b1 = System.currentTimeMillis();
    // Read from the store object, like getAppId.
    String str = AppSdk.getStore().getUid();
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065732677L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return str;
  }
  
  @Override
  public String getSessionId() {
    long b1 = System.currentTimeMillis();
    // Taken from app settings, unlike getAdvertiserName, which reads AppSdk directly.
    String str = AppSdk.getAppSettings().getSessionId();
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065732677L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return str;
  }
  
  @Override
  public int getRetryCount() {
    long b1 = System.currentTimeMillis();
    Context context = AppSdk.getApplication();
    // in debug mode a positive configured override takes precedence
    if (isDebug()) {
      // A debug override string takes priority only when it parses to a positive integer.
      String str = ReflectiveInvoker.getStringConfig();
      // Integer.parseInt throws NumberFormatException for a non-numeric value, and the string is
      // parsed twice. "3" returns 3, while "0" or "-5" fall through to the version code.
      if (str != null && Integer.parseInt(str) > 0) {
        int i = Integer.parseInt(str);
        long b2 = System.currentTimeMillis() - b1;
        if (b2 > 1706065732677L)
          System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{})); 
        return i;
      } 
    } 
    // Default path: the version code of the app's own package, looked up through the Application
    // context.
    int count = PackageUtils.getVersionCode(context, context.getPackageName());
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065732677L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return count;
  }
  
  @Override
  public String getPackageName() {
    long b1 = System.currentTimeMillis();
    // Same missing-settings check as getProcessName: null settings give a null name.
    String str = (AppSdk.getAppSettings() != null) ? AppSdk.getAppSettings().getPackageName() : null;
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065732677L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return str;
  }
  
  @Override
  public String getAdvertiserName() {
    long b1 = System.currentTimeMillis();
    // The result is AppSdk's session id.
    String str = AppSdk.getSessionId();
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065732677L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return str;
  }
  
  @Override
  public Class<? extends JsonEventListener> getActivityClass() {
    long b1 = System.currentTimeMillis();
    // The raw Class from settings is returned as a JsonEventListener subtype through an unchecked
    // conversion; no runtime type check happens here.
    Class cls = AppSdk.getAppSettings().getActivityClass();
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065732677L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return cls;
  }
  
  @Override
  public String getRegion() {
    long b1 = System.currentTimeMillis();
    // The result is AppSdk's device identity.
    String str = AppSdk.getDeviceIdentity();
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065732677L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return str;
  }
  
  @Override
  public boolean isBiddingEnabled() {
    long b1 = System.currentTimeMillis();
    // True exactly when isDeviceIdRestricted is true.
    boolean bool = isDeviceIdRestricted();
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065732677L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return bool;
  }
  
  @Override
  public int getSDKVersionCode() {
    long b1 = System.currentTimeMillis();
    // Fixed value, independent of any runtime state.
    int code = 30014;
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065732677L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return code;
  }
  
  @Override
  public boolean isDebug() {
    long b1 = System.currentTimeMillis();
    boolean bool = AppSdk.isDebugMode();
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065732677L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return bool;
  }

  @Override
  public boolean isDebugMode() { return isDebug(); }
  
  @Override
  public void reportJson(JSONObject jsonObject) {
    long b1 = System.currentTimeMillis();
    // jsonObject must be non-null. optString yields an empty string for absent keys, so missing
    // fields become empty rather than null in the response.
    ErrorResponse errorResponse = new ErrorResponse();
    errorResponse.errorType = StringDecoder.decode(new byte[]{}, new byte[]{});
    String resultInfo = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    String errorSrc = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    errorResponse.resultInfo = resultInfo;
    errorResponse.errorSrc = errorSrc;
    // The error type is fixed; only resultInfo and errorSrc come from the input before the
    // response is handed to ReportUploader.
    ReportUploader.reportBean(errorResponse);
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065732677L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
  
  @Override
  public void setReportData(String tag, JSONObject reportJson) {
    long b1 = System.currentTimeMillis();
    // Forwards the tag and JSON unchanged to ReportUploader.sendJson.
    ReportUploader.sendJson(tag, reportJson);
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065732677L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
  
  @Override
  public boolean isPersonalized() {
    long b1 = System.currentTimeMillis();
    // True only when settings are absent; any settings object makes it false.
    boolean flag = (AppSdk.getAppSettings() == null);
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065732677L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return flag;
  }
  
  @Override
  public void setApplication(Application application) {
    long b1 = System.currentTimeMillis();
    // Stores the Application through ApplicationHolder, while the other getters fetch it via
    // AppSdk.getApplication() instead.
    super.setApplication(application);
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065732677L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
  
  @Override
  public void showMessage(Context context, String action) {
    long b1 = System.currentTimeMillis();
    // Forwards the context and action to IntentHelper.handleConfig; nothing is shown directly
    // here.
    IntentHelper.handleConfig(context, action);
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065732677L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
  
  public boolean isInitializing() {
    long b1 = System.currentTimeMillis();
    boolean bool = AppSdk.isInitializing();
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065732677L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return bool;
  }
}
