/*
 * Catches uncaught exceptions, builds a crash report from app, device and stack-trace data, writes
 * it as key=value lines to a file, then either hands the crash to the earlier handler or restarts
 * the process. init registers the handler and stores the context, which every later step reads.
 * handleException collects device info into the shared properties map, adds custom parameters and
 * the stack traces, and calls saveReport; markers found in the trace there decide whether the
 * interaction-mode hook runs. Report files are listed and deleted through the context's files
 * directory, and a nested thread runs log clearing in the background.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;

import com.syvetor.basis.crashreport.ReportingInteractionMode;
import com.syvetor.basis.utils.ProcessPhoenix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class CrashReporter implements Thread.UncaughtExceptionHandler {
   /**
    * Lazily created singleton; getInstance is synchronized, so concurrent first calls still
    * produce one reporter.
    */
   private static CrashReporter instance;
   private static final String logTag;
   private static final String KEY_VERSION_NAME;
   private static final String KEY_VERSION_CODE;
   private static final String KEY_PREFIX;
   private static final String KEY_PACKAGE_NAME;
   private static final String KEY_FILES_DIR;
   private static final String KEY_MODEL;
   private static final String KEY_VERSION_RELEASE;
   private static final String KEY_BOARD;
   private static final String KEY_BRAND;
   private static final String KEY_DEVICE;
   private static final String KEY_DISPLAY;
   private static final String KEY_FINGERPRINT;
   private static final String KEY_HOST;
   private static final String KEY_ID;
   private static final String KEY_MODEL_NAME;
   private static final String KEY_PRODUCT;
   private static final String KEY_TAGS;
   private static final String KEY_TIME;
   private static final String KEY_BUILD_TYPE;
   private static final String KEY_USER;
   private static final String KEY_TOTAL_STORAGE;
   private static final String KEY_AVAILABLE_STORAGE;
   private static final String KEY_EXTRA_INFO;
   private static final String KEY_STACK_TRACE;
   private Thread.UncaughtExceptionHandler defaultHandler;
   /**
    * Shared by every report and never cleared, so entries such as the mark set by reportSilently
    * stay for all later reports.
    */
   private Properties properties;
   private Context context;
   public Map<String, String> customParams;
   private ReportingInteractionMode interactionMode;
   private Bundle extras;
   private static Uri reportUri;
   private String logDir;
   /**
    * Reset by handleException just before saveReport sets them from the stack trace, then read
    * right after to decide whether to stop early.
    */
   private boolean foundFatalMarker;
   private boolean foundNativeMarker;
   private static final String markerFatal;
   private static final String markerSecond;
   private static final String markerNative;
   private static final int maxLogFiles = 5;
   private static final String KEY_SERIAL_ID;
   private static final String KEY_DENSITY;
   private static final String KEY_MAX_MEMORY;
   public static final String KEY_PROCESS_NAME;
   public static final String PREFIX_MARK;
   public static final String PREFIX_NATIVE;
   public static final String SUFFIX_LOG;
   public static final String KEY_EXTRA_MARK;

   public CrashReporter() {
      this.properties = new Properties();
      this.customParams = new HashMap<>();
      // SILENT by default, so a crash goes back to the earlier handler unless setInteractionMode
      // picks another mode.
      this.interactionMode = ReportingInteractionMode.SILENT;
      this.extras = new Bundle();
      this.logDir = null;
      this.foundFatalMarker = false;
      this.foundNativeMarker = false;
   }

   public static synchronized CrashReporter getInstance() {
      if (instance == null) {
         instance = new CrashReporter();
      }

      return instance;
   }

   /**
    * Must run before any crash is reported, because the context stored here is read by
    * collectDeviceInfo, listReportFiles and the restart path.
    */
   public void init(Context context) {
      // The earlier handler is kept so SILENT crashes can still reach it and restoreDefaultHandler
      // can put it back.
      this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
      Thread.setDefaultUncaughtExceptionHandler(this);
      this.context = context;
   }

   @Override
   public void uncaughtException(Thread thread, Throwable throwable) {
      try {
         // Putting the earlier handler back first means any later uncaught exception, including
         // one thrown while reporting, goes to that handler instead of coming back here.
         this.restoreDefaultHandler();
         this.reportCaughtException(throwable);
      } catch (Exception ignored) {
      }

      if (this.interactionMode == ReportingInteractionMode.TOAST) {
         // In TOAST mode the crashing thread waits 4000 ms before going on.
         try {
            Thread.sleep(4000L);
         } catch (InterruptedException interrupted) {
            DebugLogger.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}), interrupted);
         }
      }

      // SILENT hands the crash on to the earlier handler; every other mode logs the app label and
      // the message, then restarts the process.
      if (this.interactionMode == ReportingInteractionMode.SILENT) {
         this.defaultHandler.uncaughtException(thread, throwable);
      } else {
         StringDecoder.decode(new byte[]{}, new byte[]{});

         try {
            // The app label comes from the package manager; a NameNotFoundException is logged
            // instead, and the finally block restarts the process either way.
            CharSequence label = this.context.getPackageManager()
                    .getApplicationInfo(this.context.getPackageName(), 0)
                    .loadLabel(this.context.getPackageManager());
            DebugLogger.error(logTag, label + StringDecoder.decode(new byte[]{}, new byte[]{}) + throwable.getMessage(), throwable);
         } catch (PackageManager.NameNotFoundException notFound) {
            DebugLogger.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}), notFound);
         } finally {
            DebugLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid(), this);
            // restart the app process after the crash has been logged
            ProcessPhoenix.restart(this.context);
         }
      }

   }

   private void clearLogs(Context context, String fileName) {
      StorageUtils.getLastSegment(fileName);
      StorageUtils.readFileToString(fileName);
   }

   public static void clearLogsFor(CrashReporter reporter, Context context, String fileName) {
      reporter.clearLogs(context, fileName);
   }

   public static Context getContext(CrashReporter reporter) {
      return reporter.context;
   }

   public static Context setContext(CrashReporter reporter, Context context) {
      reporter.context = context;
      return context;
   }

   /**
    * Free bytes on the data partition as available blocks times block size; blockSize is a long,
    * so the product is computed in long, e.g. 1,000,000 blocks of 4096 bytes give 4,096,000,000.
    */
   public static long getAvailableStorage() {
      StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
      long blockSize = (long)statFs.getBlockSize();
      return statFs.getAvailableBlocks() * blockSize;
   }

   /**
    * Same computation as getAvailableStorage but with the total block count, giving the
    * partition's full size in bytes.
    */
   public static long getTotalStorage() {
      StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
      long blockSize = (long)statFs.getBlockSize();
      return statFs.getBlockCount() * blockSize;
   }

   /**
    * Called by handleException, with a null message, for SILENT and TOAST reports; the body is
    * empty here.
    */
   public void onCrashHook(Context context, String message) {
   }

   /**
    * Fills the shared properties map with package, build, storage, display and memory values under
    * the decoded key constants; any exception is logged and ends collection, so only the keys
    * stored before it are kept.
    */
   private void collectDeviceInfo(Context context) {
      try {
         PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
         if (packageInfo != null) {
            // A null versionName is replaced by a decoded default, so the property is always
            // stored as a string.
            this.properties.put(KEY_VERSION_NAME, packageInfo.versionName == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : packageInfo.versionName);
            this.properties.put(KEY_VERSION_CODE, "" + packageInfo.versionCode);
         } else {
            this.properties.put(KEY_PACKAGE_NAME, StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         this.properties.put(KEY_PACKAGE_NAME, context.getPackageName());
         this.properties.put(KEY_MODEL, Build.MODEL);
         this.properties.put(KEY_VERSION_RELEASE, Build.VERSION.RELEASE);
         this.properties.put(KEY_BOARD, Build.BOARD);
         this.properties.put(KEY_BRAND, Build.BRAND);
         this.properties.put(KEY_DEVICE, Build.DEVICE);
         this.properties.put(KEY_DISPLAY, Build.DISPLAY);
         this.properties.put(KEY_FINGERPRINT, Build.FINGERPRINT);
         this.properties.put(KEY_HOST, Build.HOST);
         this.properties.put(KEY_ID, Build.ID);
         this.properties.put(KEY_MODEL_NAME, Build.MODEL);
         int versionCode = PackageUtils.getVersionCode(context, context.getPackageName());
         this.properties.put(KEY_PRODUCT, Build.PRODUCT + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + versionCode);
         this.properties.put(KEY_TAGS, Build.TAGS);
         this.properties.put(KEY_TIME, "" + Build.TIME);
         this.properties.put(KEY_BUILD_TYPE, Build.TYPE);
         this.properties.put(KEY_USER, Build.USER);
         this.properties.put(KEY_TOTAL_STORAGE, "" + getTotalStorage());
         this.properties.put(KEY_AVAILABLE_STORAGE, "" + getAvailableStorage());
         this.properties.put(KEY_FILES_DIR, context.getFilesDir().getAbsolutePath());
         // The memory report is read through the stored context field, not the context parameter.
         String memoryReport = (new MemoryInfoReader(this.context)).getMemoryReport();
         if (memoryReport != null) {
            this.properties.put(KEY_SERIAL_ID, memoryReport);
         } else {
            this.properties.put(KEY_SERIAL_ID, StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         this.properties.put(KEY_DENSITY, String.valueOf(context.getResources().getDisplayMetrics().density));
         // Max heap in whole megabytes, truncated by integer division, e.g. 268,435,456 bytes give
         // 256, then followed by a decoded suffix.
         this.properties.put(KEY_MAX_MEMORY, Integer.toString((int)(Runtime.getRuntime().maxMemory() / 1024L / 1024L)) + StringDecoder.decode(new byte[]{}, new byte[]{}));
      } catch (Exception e) {
         DebugLogger.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
      }

   }

   /**
    * Returns the path of the written report, or null when anything fails, including a missing
    * stack-trace property.
    */
   private String saveReport() {
      String path;
      try {
         DebugLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
         long timestamp = System.currentTimeMillis();
         String mark = this.properties.getProperty(PREFIX_MARK);
         path = this.getLogDir();
         // Path is log dir, the native prefix only when the mark property is set, a decoded part,
         // the current millis and the log suffix, so every report gets its own timestamped file.
         path = path + (mark != null ? PREFIX_NATIVE : "") + StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp + SUFFIX_LOG;
         File file = new File(path);
         // Opened in append mode, so writing again to the same path adds to the file.
         FileOutputStream stream = new FileOutputStream(file, true);
         DebugLogger.debug(logTag, path, this);
         String stackTrace = this.properties.getProperty(KEY_STACK_TRACE);
         // The fatal flag needs both markers in the trace; the native flag is checked only when
         // that pair is not found.
         if (stackTrace.contains(markerFatal) && stackTrace.contains(markerSecond)) {
            this.foundFatalMarker = true;
         } else if (stackTrace.contains(markerNative)) {
            this.foundNativeMarker = true;
         }

         // A decoded pattern in the trace is replaced by newlines before the trace is stored back
         // and written.
         stackTrace = stackTrace.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "\n");
         this.properties.setProperty(KEY_STACK_TRACE, stackTrace);
         this.storeProperties(stream, this.properties);
         stream.flush();
         // storeProperties only flushes its writer, so the stream is closed here.
         stream.close();
         return path;
      } catch (Exception e) {
         DebugLogger.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
         return null;
      }
   }

   /**
    * Does nothing before init has run, because no earlier handler has been stored yet.
    */
   public void restoreDefaultHandler() {
      if (this.defaultHandler != null) {
         Thread.setDefaultUncaughtExceptionHandler(this.defaultHandler);
      }

   }

   /**
    * One line per custom parameter, key and value joined by a decoded string; an empty map gives
    * an empty string, and line order follows HashMap iteration, which is not specified.
    */
   private String formatCustomParams() {
      String result = "";

      for (Map.Entry<String, String> entry : this.customParams.entrySet()) {
         result = result + (String)entry.getKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (String)entry.getValue() + "\n";
      }

      return result;
   }

   public void setInteractionMode(ReportingInteractionMode mode) {
      this.interactionMode = mode;
   }

   public void setExtras(Bundle extras) {
      this.extras = extras;
   }

   public void startReportThread() {
      CrashReporter.ReportThread thread = new CrashReporter.ReportThread();
      thread.start();
   }

   /**
    * Returns null when there is no context or files directory, otherwise the names in the files
    * directory that end with a decoded suffix, which may be an empty array.
    */
   public String[] listReportFiles() {
      if (this.context == null) {
         return null;
      } else {
         File filesDir = this.context.getFilesDir();
         if (filesDir == null) {
            return null;
         } else {
            FilenameFilter filter = new FilenameFilter() {
               @Override
               public boolean accept(File dir, String name) {
                  return name == null ? false : name.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
            };
            return filesDir.list(filter);
         }
      }
   }

   public void addCustomParam(String key, String value) {
      this.customParams.put(key, value);
   }

   public void reportCaughtException(Throwable throwable) {
      this.handleException(throwable, this.interactionMode);
   }

   /**
    * Sets the mark property first, so saveReport adds the native prefix to this file name, then
    * reports in SILENT mode whatever mode is set.
    */
   public void reportSilently(Throwable throwable) {
      this.properties.put(PREFIX_MARK, StringDecoder.decode(new byte[]{}, new byte[]{}));
      this.handleException(throwable, ReportingInteractionMode.SILENT);
   }

   /**
    * Synchronized on this instance, but it writes a static field read by uploadReport.
    */
   public synchronized void setReportUri(Uri uri) {
      reportUri = uri;
   }

   /**
    * A null mode falls back to the current interaction mode and a null throwable becomes a new
    * Exception, so the steps below never see null for either.
    */
   public void handleException(Throwable throwable, ReportingInteractionMode mode) {
      if (mode == null) {
         mode = this.interactionMode;
      }

      if (throwable == null) {
         throwable = new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      this.collectDeviceInfo(this.context);
      this.properties.put(KEY_EXTRA_INFO, this.formatCustomParams());
      StringWriter stringWriter = new StringWriter();
      PrintWriter printWriter = new PrintWriter(stringWriter);
      // A null message is appended as the text "null", as PrintWriter.append does for null.
      printWriter.append(throwable.getMessage());
      throwable.printStackTrace(printWriter);
      DebugLogger.logException(throwable);

      // Each cause's trace is printed again after the main trace, which already lists the causes
      // as "Caused by" sections.
      for(Throwable cause = throwable.getCause(); cause != null; cause = cause.getCause()) {
         cause.printStackTrace(printWriter);
      }

      this.properties.put(KEY_STACK_TRACE, stringWriter.toString());
      printWriter.close();
      this.foundFatalMarker = false;
      this.foundNativeMarker = false;
      String reportPath = this.saveReport();
      DebugLogger.debug(logTag, reportPath, this);
      // When saveReport found either marker, the report is kept but the mode handling below is
      // skipped.
      if (this.foundFatalMarker || this.foundNativeMarker) {
         return;
      }

      if (mode != ReportingInteractionMode.SILENT && mode != ReportingInteractionMode.TOAST) {
         if (mode == ReportingInteractionMode.NOTIFICATION) {
         }
      } else {
         this.onCrashHook(this.context, null);
      }
   }

   /**
    * Built once and cached: external storage dir, decoded parts and the configured suffix; the
    * directory is created when missing, and later calls return the cached path.
    */
   private String getLogDir() {
      if (this.logDir == null) {
         this.logDir = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{});
         AppConfig config = AppConfigProvider.getInstance().getConfig();
         String suffix = config.getSuffix();
         this.logDir += suffix;
         this.logDir += StringDecoder.decode(new byte[]{}, new byte[]{});
         this.logDir += StringDecoder.decode(new byte[]{}, new byte[]{});
         File dir = new File(this.logDir);
         if (!dir.exists()) {
            dir.mkdirs();
         }
      }

      return this.logDir;
   }

   /**
    * Writes a header of decoded text and the current date, then each entry as key=value with no
    * escaping, unlike Properties.store; every key and value must be a String or the cast fails.
    */
   public synchronized void storeProperties(OutputStream stream, Properties props) throws IOException {
      if (props != null) {
         // The line separator comes from a system property named by a decoded string, with a
         // newline as fallback when that property is not set.
         String lineSeparator = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
         if (lineSeparator == null) {
            lineSeparator = "\n";
         }

         // The builder is reused for each entry and cleared after every write.
         StringBuilder builder = new StringBuilder(200);
         OutputStreamWriter writer = new OutputStreamWriter(stream, StringDecoder.decode(new byte[]{}, new byte[]{}));
         writer.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
         writer.write((new Date()).toString());
         writer.write(lineSeparator);

         for (Map.Entry<Object, Object> entry : props.entrySet()) {
            builder.append((String)entry.getKey());
            builder.append('=');
            builder.append((String)entry.getValue());
            builder.append(lineSeparator);
            writer.write(builder.toString());
            builder.setLength(0);
         }

         // Only flushed, not closed, so the caller keeps ownership of the stream.
         writer.flush();
      }

   }

   /**
    * True for an empty array, since no name can fail the check; a null array or null element
    * throws.
    */
   public boolean allStartWithPrefix(String[] names) {
      for (String name : names) {
         if (!name.startsWith(PREFIX_NATIVE)) {
            return false;
         }
      }

      return true;
   }

   /**
    * Deletes every file listReportFiles matches in the files directory; a null list deletes
    * nothing.
    */
   public void deleteOldReports() {
      String[] names = this.listReportFiles();
      if (names != null) {
         for (String name : names) {
            (new File(this.context.getFilesDir(), name)).delete();
         }
      }

   }

   /**
    * Adds three decoded entries to the given properties, then posts them as a form to the URL
    * built from reportUri, so setReportUri must have been called first.
    */
   private static void uploadReport(Context context, Properties props) throws UnsupportedEncodingException, IOException, KeyManagementException, NoSuchAlgorithmException {
      props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
      props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      URL url = new URL(reportUri.toString());
      DebugLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + url.toString());
      FormPoster.postForm(props, url);
   }

   static {
      // All key, marker and suffix strings are decoded once when the class loads and shared by
      // every instance.
      logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
      KEY_VERSION_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
      KEY_VERSION_CODE = StringDecoder.decode(new byte[]{}, new byte[]{});
      KEY_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
      KEY_PACKAGE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
      KEY_FILES_DIR = StringDecoder.decode(new byte[]{}, new byte[]{});
      KEY_MODEL = StringDecoder.decode(new byte[]{}, new byte[]{});
      KEY_VERSION_RELEASE = StringDecoder.decode(new byte[]{}, new byte[]{});
      KEY_BOARD = StringDecoder.decode(new byte[]{}, new byte[]{});
      KEY_BRAND = StringDecoder.decode(new byte[]{}, new byte[]{});
      KEY_DEVICE = StringDecoder.decode(new byte[]{}, new byte[]{});
      KEY_DISPLAY = StringDecoder.decode(new byte[]{}, new byte[]{});
      KEY_FINGERPRINT = StringDecoder.decode(new byte[]{}, new byte[]{});
      KEY_HOST = StringDecoder.decode(new byte[]{}, new byte[]{});
      KEY_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
      KEY_MODEL_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
      KEY_PRODUCT = StringDecoder.decode(new byte[]{}, new byte[]{});
      KEY_TAGS = StringDecoder.decode(new byte[]{}, new byte[]{});
      KEY_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
      KEY_BUILD_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
      KEY_USER = StringDecoder.decode(new byte[]{}, new byte[]{});
      KEY_TOTAL_STORAGE = StringDecoder.decode(new byte[]{}, new byte[]{});
      KEY_AVAILABLE_STORAGE = StringDecoder.decode(new byte[]{}, new byte[]{});
      KEY_EXTRA_INFO = StringDecoder.decode(new byte[]{}, new byte[]{});
      KEY_STACK_TRACE = StringDecoder.decode(new byte[]{}, new byte[]{});
      markerFatal = StringDecoder.decode(new byte[]{}, new byte[]{});
      markerSecond = StringDecoder.decode(new byte[]{}, new byte[]{});
      markerNative = StringDecoder.decode(new byte[]{}, new byte[]{});
      KEY_SERIAL_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
      KEY_DENSITY = StringDecoder.decode(new byte[]{}, new byte[]{});
      KEY_MAX_MEMORY = StringDecoder.decode(new byte[]{}, new byte[]{});
      KEY_PROCESS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
      PREFIX_MARK = StringDecoder.decode(new byte[]{}, new byte[]{});
      PREFIX_NATIVE = StringDecoder.decode(new byte[]{}, new byte[]{});
      SUFFIX_LOG = StringDecoder.decode(new byte[]{}, new byte[]{});
      KEY_EXTRA_MARK = StringDecoder.decode(new byte[]{}, new byte[]{});
   }

   /**
    * Inner thread bound to its reporter, whose context it reads and may set; start it through
    * startReportThread or directly.
    */
   public final class ReportThread extends Thread {
      private String tag = null;
      private String fileName = null;

      public ReportThread() {
      }

      public void setTag(String tag) {
         this.tag = tag;
      }

      /**
       * Sets the reporter's context only if it has none, so a context stored by init is never
       * replaced.
       */
      public void attachContext(Context context) {
         if (getContext(CrashReporter.this) == null) {
            setContext(CrashReporter.this, context);
         }

      }

      public void setFileName(String fileName) {
         this.fileName = fileName;
      }

      /**
       * Runs log clearing for the set file name on this thread; any exception is logged as a
       * warning so the thread ends without rethrowing.
       */
      @Override
      public void run() {
         try {
            clearLogsFor(CrashReporter.this, getContext(CrashReporter.this), this.fileName);
         } catch (Exception e) {
            DebugLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), "", this);
         }

      }
   }
}
