/*
 * Reads device facts through static methods that share no state: external storage capacity from
 * StatFs, kernel release and model strings from /proc/version and Build, and CPU name and type
 * from the first two lines of /proc/cpuinfo. Each method returns a fresh array whose slots keep
 * their defaults when a source is missing or cannot be read.
 */
package unnamed;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * 设备信息
 */
public class DeviceInfo3 {
   /**
    * 获取存储卡的大小,可用大小
    *
    * @return [0]为总大小，[1]为可用大小，单位MB
    */

   public static long[] getStorageSizeMb() {
      // Stays {0, 0} when external storage is not mounted.
      long[] xx = new long[2];
      if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
         File fi = Environment.getExternalStorageDirectory();
         StatFs stat = new StatFs(fi.getPath());
         long blockSize = stat.getBlockSize();
         long allBlocks = stat.getBlockCount();
         long availBlocks = stat.getAvailableBlocks();

         // Multiplies before dividing so precision is kept; for example, 2,621,440 blocks × 4096
         // bytes = 10,737,418,240 bytes, and / 1024 / 1024 gives 10240 MB.
         xx[0] = allBlocks * blockSize / 1024 / 1024;
         xx[1] = availBlocks * blockSize / 1024 / 1024;
      }
      return xx;
   }

   /**
    * 获取相关版本信息，系统版本
    *
    * @return [0]为内核版本信息，[1]为系统版本，[2]为型号，[3]为Display
    */

   public static String[] getSystemVersionInfo() {
      // The defaults are the literal text "null", not null references, so callers can print them
      // directly.
      String[] xx = new String[]{"null", "null", "null", "null"};
      FileReader inputStreamReader = null;
      BufferedReader reader = null;

      try {
         inputStreamReader = new FileReader("/proc/version");
         reader = new BufferedReader(inputStreamReader, 8192);
         String str = reader.readLine();
         String[] arr = str.split("\\s+");
         // Takes the third whitespace-separated token of the first line; for example, "Linux
         // version 4.14.1 ..." gives 4.14.1.
         xx[0] = arr[2];
      } catch (IOException e) {
         // unreadable file: keep the default kernel entry
      } finally {
         ThrowableUtils.closeQuietly(reader);
         ThrowableUtils.closeQuietly(inputStreamReader);
      }

      xx[1] = Build.VERSION.RELEASE;
      xx[2] = Build.MODEL;
      xx[3] = Build.DISPLAY;

      return xx;
   }

   /**
    * 获取CPU信息
    *
    * @return [0]为名称，[1]为类型
    */

   public static String[] getCpuInfo() {
      String[] xx = new String[]{"", ""};
      FileReader inputStreamReader = null;
      BufferedReader reader = null;

      try {
         inputStreamReader = new FileReader("/proc/cpuinfo");
         reader = new BufferedReader(inputStreamReader, 8192);
         String str = reader.readLine();
         String[] arr = str.split("\\s+");

         // Joins the tokens after the label and separator, each with a trailing space; for
         // example, "Processor : AArch64 rev 4" yields "AArch64 rev 4 ".
         for (int i = 2; i < arr.length; i++) {
            xx[0] += arr[i] + " ";
         }

         str = reader.readLine();
         arr = str.split("\\s+");
         // Appends the third token of the second line to the empty default.
         xx[1] += arr[2];

      } catch (IOException e) {
         // unreadable file: return what was collected so far
      } finally {
         // Both readers are closed in finally, so they are released on success and on failure, the
         // wrapping reader first.
         ThrowableUtils.closeQuietly(reader);
         ThrowableUtils.closeQuietly(inputStreamReader);
      }
      return xx;

   }
}
