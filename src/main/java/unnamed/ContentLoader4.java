/*
 * Fetches a content configuration by key and hands it to a content module chosen by the
 * requester's type and the platform string in the response. Chained setters store the key, the
 * requester and an activity. loadContent then asks ContentNetworkController for the config, with
 * this object as both success and error listener. onSuccess passes the result to dispatchConfig,
 * which looks up a module in ModuleRegistry and calls it. An unknown platform, or a network
 * failure, ends in onError, which finds the error listener on the requester and passes it the
 * message. All setters must run before loadContent, because the callbacks read the fields when
 * they fire.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.ContentConfigPlatform;
import com.talratra.guang.content.base.network.ContentNetworkController;

/**
 * 内容加载器
 */
public class ContentLoader4 implements Callbacks.SuccessListener, Callbacks.ErrorListener {

	/**
	 * 网络 Controller
	 */
	private final ContentNetworkController networkController;

	/**
	 * Application context taken from the constructor argument; only the CpuSettings branch passes
	 * it on.
	 */
	private final Context appContext;

	/**
	 * Sent to getContentConfig as given; it stays null if setConfigKey is never called.
	 */
	private String configKey;

	/**
	 * Holds whichever setRequester overload ran last. Its runtime type picks the branch in
	 * dispatchConfig and the listener getter in onError. If no overload ran, dispatchConfig does
	 * nothing and onError has no one to tell.
	 */
	private Object requester;

	/**
	 * Passed to the AdConfig3 and Settings2 branches as is, so it is null there if setActivity was
	 * never called.
	 */
	private Activity activity;

	public ContentLoader4(Context context) {
		networkController = new ContentNetworkController(context);
		appContext = context.getApplicationContext();
	}

	/**
	 * Returns this so the setters can be chained before loadContent.
	 */
	public ContentLoader4 setConfigKey(String configKey) {
		long startTime = System.currentTimeMillis();

		this.configKey = configKey;

		long elapsedTime = System.currentTimeMillis() - startTime;
if (elapsedTime > 1706065732400L) {
	System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
	new byte[]{}));
}

		return this;
	}

	/**
	 * Each of the three overloads replaces any requester set earlier, so only the last one counts.
	 */
	public ContentLoader4 setRequester(CpuSettings config) {
		long startTime = System.currentTimeMillis();

		this.requester = config;

		long elapsedTime = System.currentTimeMillis() - startTime;
if (elapsedTime > 1706065732400L) {
	System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
	new byte[]{}));
}

		return this;
	}

	public ContentLoader4 setRequester(AdConfig3 config) {
		long startTime = System.currentTimeMillis();

		this.requester = config;

		long elapsedTime = System.currentTimeMillis() - startTime;
if (elapsedTime > 1706065732400L) {
	System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
	new byte[]{}));
}

		return this;
	}

	public ContentLoader4 setRequester(Settings2 settings) {
		long startTime = System.currentTimeMillis();

		this.requester = settings;

		long elapsedTime = System.currentTimeMillis() - startTime;
if (elapsedTime > 1706065732400L) {
	System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
	new byte[]{}));
}

		return this;
	}

	public ContentLoader4 setActivity(Activity activity) {
		long startTime = System.currentTimeMillis();

		this.activity = activity;

		long elapsedTime = System.currentTimeMillis() - startTime;
if (elapsedTime > 1706065732400L) {
	System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
	new byte[]{}));
}

		return this;
	}

	/**
	 * 加载内容
	 */
	public void loadContent() {
		long startTime = System.currentTimeMillis();

		// This object is registered as both listeners, so results come back through onSuccess or
		// onError. Those read requester and activity when they run, not when this call is made.
		networkController.getContentConfig(configKey).setSuccessListener(this).setErrorListener(this).execute();

		long elapsedTime = System.currentTimeMillis() - startTime;
if (elapsedTime > 1706065732400L) {
	System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
	new byte[]{}));
}

	}

	@Override
	public void onSuccess(Object response) {
		long startTime = System.currentTimeMillis();

		// The response must be a ContentConfig; any other object throws ClassCastException here.
		dispatchConfig((ContentConfig) response);

		long elapsedTime = System.currentTimeMillis() - startTime;
if (elapsedTime > 1706065732400L) {
	System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
	new byte[]{}));
}

	}

	/**
	 * 按请求方类型和平台分发给对应的加载实现
	 */
	public void dispatchConfig(ContentConfig response) {
		long startTime = System.currentTimeMillis();

		// The platform is the argument of equals rather than its receiver, so a null platform
		// matches no constant and reaches the error branch.
		String platform = response.platform;

		// The CpuSettings path calls loadInfo with the application context. The two recognised
		// platforms go to different modules with the same arguments.
		if (requester instanceof CpuSettings) {
			CpuSettings config = ((CpuSettings) requester);
			if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
				LogUtil.logDebug(StringDecoder.decode(new byte[]{},
				new byte[]{}) + platform);
				ModuleRegistry.getModule(ContentLoaderProvider.class).loadInfo(appContext, config, response);
			}

			else if (ContentConfigPlatform.CSJ_INFO.getPlatform().equals(platform)) {
				LogUtil.logDebug(StringDecoder.decode(new byte[]{},
				new byte[]{}) + platform);
				ModuleRegistry.getModule(ContentAd.class).loadInfo(appContext, config, response);
			}

			else {
				// The unsupported platform is logged and reported, then sent through onError, so
				// the requester's listener sees it the same way as a network failure.
				String errorMessage = StringDecoder.decode(new byte[]{},
				new byte[]{}) + platform +
				StringDecoder.decode(new byte[]{},
				new byte[]{});
				LogUtil.reportError(errorMessage);
				onError(new VolleyError(errorMessage));
			}
		}

		else if (requester instanceof AdConfig3) {
			AdConfig3 config = (AdConfig3) requester;
			if (ContentConfigPlatform.XIAOMAN.getPlatform().equals(platform)) {
				LogUtil.logDebug(StringDecoder.decode(new byte[]{},
				new byte[]{}) + platform);
				ModuleRegistry.getModule(ContentStarter.class).start(activity, config, response);
			}

			else if (ContentConfigPlatform.CSJ_NOVEL.getPlatform().equals(platform)) {
				LogUtil.logDebug(StringDecoder.decode(new byte[]{},
				new byte[]{}) + platform);
				ModuleRegistry.getModule(ContentLoader.class).start(activity, config, response);
			}

			else {
				String errorMessage = StringDecoder.decode(new byte[]{},
				new byte[]{}) + platform +
				StringDecoder.decode(new byte[]{},
				new byte[]{});
				LogUtil.reportError(errorMessage);
				onError(new VolleyError(errorMessage));
			}
		}

		else if (requester instanceof Settings2) {
			Settings2 config = ((Settings2) requester);
			if (ContentConfigPlatform.CSJ_VIDEO.getPlatform().equals(platform)) {
				LogUtil.logDebug(StringDecoder.decode(new byte[]{},
				new byte[]{}) + platform);
				ModuleRegistry.getModule(ContentAd.class).load(activity, config, response);
			}

			else if (ContentConfigPlatform.KS_VIDEO.getPlatform().equals(platform)) {
				LogUtil.logDebug(StringDecoder.decode(new byte[]{},
				new byte[]{}) + platform);
				ModuleRegistry.getModule(ContentHandler.class).load(activity, config, response);
			}

			else if (ContentConfigPlatform.KS_SHOP.getPlatform().equals(platform)) {
				LogUtil.logDebug(StringDecoder.decode(new byte[]{},
				new byte[]{}) + platform);
				ModuleRegistry.getModule(ContentHandler.class).load(activity, config, response);
			}

			else {
				String errorMessage = StringDecoder.decode(new byte[]{},
				new byte[]{}) + platform +
				StringDecoder.decode(new byte[]{},
				new byte[]{});
				LogUtil.reportError(errorMessage);
				onError(new VolleyError(errorMessage));
			}
		}

		long elapsedTime = System.currentTimeMillis() - startTime;
if (elapsedTime > 1706065732400L) {
	System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
	new byte[]{}));
}

	}

	@Override
	public void onError(VolleyError error) {
		long startTime = System.currentTimeMillis();

		// A null error becomes a fixed fallback message. Otherwise the VolleyError's message is
		// used, which may itself be null.
		String message = error == null ? StringDecoder.decode(new byte[]{},
		new byte[]{}) : error.getMessage();
		// Each requester type exposes its listener through a different getter. The listener stays
		// null when no requester was set or the getter returns null, and the error is then dropped
		// silently.
		ErrorListener listener = null;
		if (requester instanceof AdConfig3) {
			AdConfig3 config = (AdConfig3) requester;
			listener = config.getSettings();
		}

		else if (requester instanceof Settings2) {
			Settings2 config = (Settings2) requester;
			listener = config.getSink();
		}

		else if (requester instanceof CpuSettings) {
			CpuSettings config = (CpuSettings) requester;
			listener = config.getLayout();
		}

		if (listener != null) {
			listener.onLoadedError(message);
		}

		long elapsedTime = System.currentTimeMillis() - startTime;
if (elapsedTime > 1706065732400L) {
	System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
	new byte[]{}));
}

	}

}
