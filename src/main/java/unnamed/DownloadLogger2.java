/*
 * Static logging helpers that send each call to android.util.Log. Each call gets a priority number
 * from 2 for verbose up to 6 for error, a tag built from the caller's class, and a message
 * formatted by FileDownloadUtils.formatString.
 */
package unnamed;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import android.util.Log;

public class DownloadLogger2 {
	private static final String logPrefix = "FileDownloader.";
	/**
	 * Public and mutable, so any caller can switch verbose, debug and info output on or off at run
	 * time.
	 */
	public static boolean debugEnabled = false;

	public static void verbose(Object owner, final String logTemplate, final Object... actions) {
		log(2, owner, logTemplate, actions);
	}

	public static void error(Object owner, final String logTemplate, final Object... actions) {
		log(6, owner, logTemplate, actions);
	}

	public static void debug(Object owner, final String logTemplate, final Object... actions) {
		log(3, owner, logTemplate, actions);
	}

	public static void info(Object owner, final String logTemplate, final Object... actions) {
		log(4, owner, logTemplate, actions);
	}

	public static void warn(Object owner, final String logTemplate, final Object... actions) {
		log(5, owner, logTemplate, actions);
	}

	private static void log(int priority, Object owner, String logTemplate, Object... actions) {
		println(priority, owner, (Throwable) null, logTemplate, actions);
	}

	public static void errorWithThrowable(Object owner, final Throwable throwable, final String logTemplate, final Object... actions) {
		println(6, owner, throwable, logTemplate, actions);
	}

	private static void println(int priority, Object owner, Throwable throwable, String logTemplate, Object... actions) {
		// Priorities 5 and 6 (warn and error) always print; priorities 2 to 4 print only while
		// debugEnabled is true.
		boolean shouldShow = priority >= 5;
		if (shouldShow || debugEnabled) {
			Log.println(priority, getTag(owner), FileDownloadUtils.formatString(logTemplate, actions));
			// The stack trace goes to standard error as a separate output, not into the Log
			// message above.
			if (throwable != null) {
				throwable.printStackTrace();
			}
		}
	}

	/**
	 * owner may be a Class, which is used as is, or any instance, whose runtime class is used. For
	 * example, passing this from a Foo object gives the tag FileDownloader.Foo. A null owner
	 * throws NullPointerException.
	 */
	private static String getTag(Object owner) {
		Class<?> clazz = null;
		if (owner instanceof Class) {
			clazz = (Class<?>) owner;
		} else {
			clazz = owner.getClass();
		}
		return new StringBuilder().append(logPrefix).append(clazz.getSimpleName()).toString();
	}
}
