/*
 * Tracks foreground sessions through activity lifecycle callbacks. Each pause stamps the current
 * time into foregroundTimer. Each start checks whether more than the timer's interval has passed
 * since that stamp. If it has, the tracker makes sure a session ID exists, turns off eventState
 * and reports an event to AnalyticsTracker. The event carries whether a start was reported before
 * and the started activity's class name.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

	private static final String logTag = StringDecoder.decode(new byte[]{},
			new byte[]{});

	// 是否已成功上报
	private boolean startReported = false;

	private SessionStore sessionStore = new SessionStore();
	private EventState eventState = new EventState();
	/**
	 * Written only in onActivityPaused and read only in isSessionTimedOut, so pause time is the
	 * reference for every timeout check.
	 */
	private IntervalTimestampCache foregroundTimer = new IntervalTimestampCache();


	/**
	 * Measures the gap from now, clamped to at least 946656000000 ms, to the last pause stamp, and
	 * reports whether it exceeds the interval. Because of Math.abs, a stamp ahead of now counts
	 * the same as one behind. With a 30000 ms interval, a 45000 ms gap gives true and a 10000 ms
	 * gap gives false.
	 */
	private boolean isSessionTimedOut() {
		long startTime = System.currentTimeMillis();
		boolean timedOut = Math.abs(Math.max(System.currentTimeMillis(), 946656000000L) - this.foregroundTimer.getLastCheckTime()) > this.foregroundTimer.getIntervalMs();

		Logger3.debug(logTag, StringDecoder.decode(new byte[]{},
				new byte[]{}) + timedOut);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1706065732711L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}

		return timedOut;
	}

	private void ensureSessionId() {
		long startTime = System.currentTimeMillis();
		// TextUtils.isEmpty covers both null and "", so an existing ID is kept and a new one is
		// formatted from the current time only when none is stored.
		if (TextUtils.isEmpty(this.sessionStore.getSessionId())) {
			this.sessionStore.setSessionId(DateFormatUtil.formatMillis(System.currentTimeMillis(), StringDecoder.decode(new byte[]{}, new byte[]{})));
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1706065732711L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
	}

	@Override public void onActivityCreated(Activity activity, Bundle bundle) {
		long currentTimeMillis = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1706065732711L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
	}

	@Override public void onActivityDestroyed(Activity activity) {
		long currentTimeMillis = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1706065732711L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
	}

	@Override public void onActivityPaused(Activity activity) {
		long currentTimeMillis = System.currentTimeMillis();
		// Pause, not stop, sets the stamp, so the next start measures from the most recent pause
		// of any activity.
		this.foregroundTimer.setLastCheckTime(System.currentTimeMillis());
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1706065732711L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
	}

	@Override public void onActivityResumed(Activity activity) {
		long currentTimeMillis = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1706065732711L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
	}

	@Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
		long currentTimeMillis = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1706065732711L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
	}

	@Override public void onActivityStarted(Activity activity) {
		long currentTimeMillis = System.currentTimeMillis();

		try {
			if (this.isSessionTimedOut()) {
				this.ensureSessionId();
				if (this.eventState.isEnabled()) {
					this.eventState.setEnabled(false);
				}
				JSONObject payload = new JSONObject();
				// Stored before startReported is set true, so the first report sends false and
				// later ones send true.
				payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), startReported);
				// Kept in its own try so that a failure adding the class name still lets the event
				// go out without that field.
				try {
					payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getClass().getName());
				} catch (Exception ignored) {
				}
				AnalyticsTracker.getInstance().reportEventData(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
				this.startReported = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1706065732711L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
	}

	@Override public void onActivityStopped(Activity activity) {
		long currentTimeMillis = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1706065732711L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
	}
}
