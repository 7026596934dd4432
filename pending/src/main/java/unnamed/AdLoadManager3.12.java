/*
 * Handles a failed ad position request for one loader. AdFailureHandler is bound to an
 * AdLoadManager3 and a tag. Its onError passes the error to the controller's listener and logs it.
 * It then builds an AdPositionConfig failure record from the cache entry and the controller's
 * state flags, uploads it and reports an ad status event. Finally it posts the controller's
 * failure callback to the main thread.
 */
package unnamed;
import android.content.Context;
import android.os.SystemClock;

public class AdLoadManager3 {
	@Deprecated
	public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final int FLAG_ENABLED = 0x1;
	/**
	 * Each constant shifts the previous one: 1<<2 = 4, then 16, 32, 64, 128, 256.
	 */
	private static final int CAPACITY_4 = FLAG_ENABLED << 2;

	private static final int CAPACITY_16 = CAPACITY_4 << 2;

	private static final int CAPACITY_32 = CAPACITY_16 << 1;

	private static final int CAPACITY_64 = CAPACITY_32 << 1;
	private static final int CAPACITY_128 = CAPACITY_64 << 1;
	private static final int CAPACITY_256 = CAPACITY_128 << 1;
	/**
	 * 256 << 3 gives 2048.
	 */
	private static final int BUFFER_SIZE = CAPACITY_256 << 3;
	public String adPosition;
	private AdChainNode loaderChain;
	private long lastTimestamp;
	private String adPositionTypeName;
	private String requestId;

	private Context context;

	public static class AdFailureHandler implements PositionConfigListener {

		/**
		 * May be null; onError checks this before touching it.
		 */
		private final AdLoadManager3 controller;
		private final String tag;

		AdFailureHandler(AdLoadManager3 controller, String tag) {
			this.controller = controller;
			this.tag = tag;
		}

		@Override
		public void onError(int hi, String iterator) {
			long currentTimeMillis = System.currentTimeMillis();

			// A null or busy controller ends the call early, so no listener, log or report sees
			// the error.
			if (controller == null || controller.isBusy()) {
				// Wall-clock time spent in this call; it is printed only when it passes the fixed
				// threshold.
				long timeMillis = System.currentTimeMillis() - currentTimeMillis;
				if (timeMillis > 1706065732603L) {
					System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return;
			}

			// The listener is told before any logging or reporting runs.
			if (AdLoadManager3.getListener(controller) != null) {
				AdLoadManager3.getListener(controller).onError(hi, iterator);
			}

			// The entry's timestamp marks when this request started.
			CacheEntry entry = controller.getOrCreateEntry(tag);
			long startTime = entry.getTimestamp();
			// Code -2 gets a multi-line log; every other code gets a single line.
			if (hi == -2) {
				LogUtil2.VersionLog(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
				LogUtil2.VersionLog(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadManager3.getPositionKey(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + hi + " " + iterator + StringDecoder.decode(new byte[]{}, new byte[]{}));
				LogUtil2.VersionLog(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
				LogUtil2.VersionLog(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
				LogUtil2.VersionLog(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
				LogUtil2.VersionLog(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
			} else {
				LogUtil2.VersionLog(null, AdLoadManager3.getPositionKey(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + hi + " " + iterator);
			}
			//请求广告结束，计算该次广告请求的耗时
			long cost = SystemClock.uptimeMillis() - startTime;
			// Cost is uptime now minus the entry timestamp, so a start of 5000 and a current value
			// of 5750 logs 750.
			LogUtil2.d(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadManager3.getPositionKey(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + cost);
			AdPositionConfig data = new AdPositionConfig();
			// The controller's hashCode ties the record to this loader instance.
			data.setOffset(controller.hashCode());
			data.setModuleId(tag);
			data.setPositionId(AdLoadManager3.getPositionKey(controller));
			data.setStartTime(startTime);
			// A preload reports the manager's last request time; any other request uses the
			// current uptime.
			if (controller.isFlagPreload()) {
				data.setRequestTime(AdLoadManager3.getLastRequestTime(controller));
			} else {
				data.setRequestTime(SystemClock.uptimeMillis());
			}
			// The first flag that matches picks the source, so a completed preload reports as
			// completed.
			if (controller.isCompleted()) {
				data.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
			} else if (controller.isFlagPreload()) {
				data.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
			} else if (controller.hasFlagBit1024()) {
				data.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
			} else if (controller.isFlagPaused()) {
				data.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
			} else if (controller.isBlocked()) {
				data.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
			} else if (controller.isSuspended()) {
				data.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
			} else {
				data.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			// The error code is stored as backoff and the message as referer.
			data.setBackoff(hi);
			data.setReferer(iterator);
			data.setStgId(controller.getStateBits());

			// The payload is set only when request extras exist.
			if (AdLoadManager3.getRequestExtra(controller) != null) {
				data.setPayload(AdLoadManager3.getRequestExtra(controller).getJson());
			}

			ReportUploader.reportExtended(data);

			{
				EventReporter3.getInstance(AdLoadManager3.getContext(controller)).reportAdStatus(3, AdLoadManager3.getPositionKey(controller), "", "", iterator);
			}

			// reportFailure runs later on the main thread, after the upload and status report have
			// been issued.
			ThreadUtils2.postToMain(() -> controller.reportFailure(iterator));
			long timeMillis = System.currentTimeMillis() - currentTimeMillis;
			if (timeMillis > 1706065732603L) {
				System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
	}
}
