/*
 * Tracks a fixed list of three setup checks held in a lazily created singleton, and in debug mode
 * shows a dialog listing the unfinished ones. Callers mark a check complete with
 * completeStandard(order) and query it with isPassed(order); both match on the order field, not on
 * the id. checkStandards is meant to be called repeatedly from activities. Its first call stores a
 * timestamp, and the first call more than 20 seconds later consults a stored preference, shows the
 * dialog if any check is still open and stores the flag as true, so later runs skip the dialog
 * while that flag stays set.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;

import com.talratra.guang.standard.CheckStandardDialog;

import java.util.ArrayList;
import java.util.List;

public class StandardChecker {
	/**
	 * volatile lets the double-checked locking in getInstance publish a fully constructed instance
	 * to other threads.
	 */
	private static volatile StandardChecker instance;

	/**
	 * A value of -1 (any value of zero or less) means checkStandards has not yet started its
	 * 20-second wait.
	 */
	private long lastElapsed = -1;
	/**
	 * Once true, every later checkStandards call in this process returns at once.
	 */
	private boolean checkPassed = false;
	private List<Standard> standards;

	/**
	 * One check: id only appears in the description text, order is the lookup key, and done
	 * changes only through markDone.
	 */
	public class Standard {
		private int id;
		private int order;
		private String title;
		private String desc;
		private boolean done;

		public Standard(int id, int order, String title, String desc, boolean done) {
			this.id = id;
			this.order = order;
			this.title = title;
			this.desc = desc;
			this.done = done;
		}

		public static boolean isDone(Standard standard) {
			final long _t = System.currentTimeMillis();
			boolean _r = standard.done;
			final long _i = System.currentTimeMillis() - _t;
			if (_i > 1706065732716L) { System.out.println(_i + StringDecoder.decode(new byte[]{}, new byte[]{})); }
			return _r;
		}

		public static int getOrder(Standard standard) {
			final long _t = System.currentTimeMillis();
			int _r = standard.order;
			final long _i = System.currentTimeMillis() - _t;
			if (_i > 1706065732716L) { System.out.println(_i + StringDecoder.decode(new byte[]{}, new byte[]{})); }
			return _r;
		}

		public void markDone() {
			final long _t = System.currentTimeMillis();
			done = true;
			final long _i = System.currentTimeMillis() - _t;
			if (_i > 1706065732716L) { System.out.println(_i + StringDecoder.decode(new byte[]{}, new byte[]{})); }
		}

		@Override
		public String toString() {
			final long _t = System.currentTimeMillis();
			StringBuffer sb = new StringBuffer();
			sb.append(id);
			sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
			sb.append(title);
			sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
			sb.append(done ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
			if (!done) {
				sb.append("\n ");
				sb.append(desc);
			}
			String _r = sb.toString();
			final long _i = System.currentTimeMillis() - _t;
			if (_i > 1706065732716L) { System.out.println(_i + StringDecoder.decode(new byte[]{}, new byte[]{})); }
			return _r;
		}
	}

	public interface State {
		int STATE_NONE = 0;
		int STATE_PENDING = 1;
		int STATE_DONE = 2;
	}

	private StandardChecker() {
		standards = new ArrayList<Standard>();
		// The orders 0, 1 and 2 are the keys used by isPassed and completeStandard; the ids 1, 2
		// and 3 only show up in the text.
		standards.add(new Standard(1, 0, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), false));
		standards.add(new Standard(2, 1, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), false));
		standards.add(new Standard(3, 2, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), false));
	}

	public static String describeStandards() {
		final long _t = System.currentTimeMillis();
		StandardChecker sc = getInstance();
		int index = 0;
		StringBuffer sb = new StringBuffer();
		for (Standard s : sc.standards) {
			// index keeps a newline from coming before the first entry, so three standards are
			// joined by exactly two newlines.
			if (index != 0) {
				sb.append("\n");
			}
			index++;
			sb.append(s.toString());
		}
		String _r = sb.toString();
		final long _i = System.currentTimeMillis() - _t;
		if (_i > 1706065732717L) { System.out.println(_i + StringDecoder.decode(new byte[]{}, new byte[]{})); }
		return _r;
	}

	/**
	 * Returns the done flag of the first standard with the given order; an unknown order is
	 * treated as passed, e.g. isPassed(5) returns true.
	 */
	public static boolean isPassed(int standardOrder) {
		final long _t = System.currentTimeMillis();
		StandardChecker sc = getInstance();
		for (Standard standard : sc.standards) {
			if (Standard.getOrder(standard) == standardOrder) {
				boolean _r = Standard.isDone(standard);
				final long _i = System.currentTimeMillis() - _t;
				if (_i > 1706065732717L) { System.out.println(_i + StringDecoder.decode(new byte[]{}, new byte[]{})); }
				return _r;
			}
		}
		final long _i = System.currentTimeMillis() - _t;
		if (_i > 1706065732717L) { System.out.println(_i + StringDecoder.decode(new byte[]{}, new byte[]{})); }
		return true;
	}

	/**
	 * Marks only the first match; an unknown order changes nothing.
	 */
	public static void completeStandard(final int standardOrder) {
		final long _t = System.currentTimeMillis();
		StandardChecker sc = getInstance();
		for (Standard standard : sc.standards) {
			if (Standard.getOrder(standard) == standardOrder) {
				standard.markDone();
				break;
			}
		}
		final long _i = System.currentTimeMillis() - _t;
		if (_i > 1706065732717L) { System.out.println(_i + StringDecoder.decode(new byte[]{}, new byte[]{})); }
	}

	/**
	 * The outer null test avoids locking once the instance exists; the inner test stops two
	 * threads that both saw null from creating two instances.
	 */
	public static StandardChecker getInstance() {
		{
			final long _t = System.currentTimeMillis();
			if (null == instance) {
				synchronized (StandardChecker.class) {
					if (null == instance) instance = new StandardChecker();
				}
			}
			StandardChecker _r = instance;
			final long _i = System.currentTimeMillis() - _t;
			if (_i > 1706065732717L) { System.out.println(_i + StringDecoder.decode(new byte[]{}, new byte[]{})); }
			return _r;
		}
	}

	public static void checkStandards(Activity activity) {
		final long _t = System.currentTimeMillis();
		// Outside debug mode the check never runs, and no timestamp or preference is touched.
		if (!AppSdk.isDebugMode()) {
			final long _i = System.currentTimeMillis() - _t;
			if (_i > 1706065732717L) { System.out.println(_i + StringDecoder.decode(new byte[]{}, new byte[]{})); }
			return;
		}

		StandardChecker checker = getInstance();
		if (checker.checkPassed) {
			final long _i = System.currentTimeMillis() - _t;
			if (_i > 1706065732717L) { System.out.println(_i + StringDecoder.decode(new byte[]{}, new byte[]{})); }
			return;
		}

		// Example: a first call at 5000 ms stores 5000; a call at 25001 ms goes on because 20001 >
		// 20000, while a call at 25000 ms does nothing.
		if (checker.lastElapsed <= 0) {
			checker.lastElapsed = SystemClock.elapsedRealtime();
		} else {
			if (SystemClock.elapsedRealtime() - checker.lastElapsed > 20000) {
				PrefsStore prefsStore = new PrefsStore(activity.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
				// If the stored flag is already true, checkPassed becomes true, and this call and
				// all later ones stop here.
				checker.checkPassed = prefsStore.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
				if (!checker.checkPassed) {
					// checkPassed is set and the flag is stored even when every check is done and
					// no dialog is shown, so the check happens only once.
					checker.checkPassed = true;
					if (!checker.allDone()) {
						new CheckStandardDialog(activity).show(describeStandards());
					}
					prefsStore.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
				}
			}
		}
		final long _i = System.currentTimeMillis() - _t;
		if (_i > 1706065732717L) { System.out.println(_i + StringDecoder.decode(new byte[]{}, new byte[]{})); }
	}

	/**
	 * Reads the static instance rather than this, so it relies on getInstance having created it;
	 * with an empty list it would return true.
	 */
	public boolean allDone() {
		final long _t = System.currentTimeMillis();
		StandardChecker sc = instance;
		for (Standard standard : sc.standards) {
			if (!Standard.isDone(standard)) {
				final long _i = System.currentTimeMillis() - _t;
				if (_i > 1706065732717L) { System.out.println(_i + StringDecoder.decode(new byte[]{}, new byte[]{})); }
				return false;
			}
		}
		final long _i = System.currentTimeMillis() - _t;
		if (_i > 1706065732717L) { System.out.println(_i + StringDecoder.decode(new byte[]{}, new byte[]{})); }
		return true;
	}
}
