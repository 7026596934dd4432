/*
 * Shows the ad SDK's open-or-install app dialog, tells a GdtApkCallback which outcome applies, and
 * reports each step as an event. showOpenOrInstallDialog stores the SDK's return code in
 * dialogResult and reports it. A later button click goes either to the silent-action path or to
 * the open-or-install path, and both read dialogResult to pick INSTALL (code 1) or OPEN (any other
 * code). Each event carries a type code and a result code: -100 when the dialog is shown, 1 on
 * resolve and 0 on failure.
 */
package unnamed;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.talratra.guang.adsource.gdtsource.apk.GdtApkType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用打开或者安装场景
 */
public class AppOpenReporter {
	/**
	 * Return code of the last dialog call, shared by both click paths. It starts at -100, so a
	 * click path that runs before any dialog was shown picks OPEN.
	 */
	private static int dialogResult = -100;

	/**
	 * Resolves the callback and reports event (1, 1) for install or (2, 1) for open. The type code
	 * is 1 only when dialogResult is exactly 1.
	 */
	private static void dispatchOpenOrInstall(GdtApkCallback callback) {
		long startTime = System.currentTimeMillis();
		if (dialogResult == 1) {
			callback.onApkTypeResolved(GdtApkType.Type.INSTALL);
			sendAppEvent(1, 1);
		} else {
			callback.onApkTypeResolved(GdtApkType.Type.OPEN);
			sendAppEvent(2, 1);
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1706065732150L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public static void reportOpenOrInstall(GdtApkCallback callback) {
		long startTime = System.currentTimeMillis();
		dispatchOpenOrInstall(callback);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1706065732150L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * 显示打开或安装应用的对话框
	 */
	public static void showOpenOrInstallDialog(final GdtApkCallback callback) {
		long startTime = System.currentTimeMillis();
		// The listener runs later, on a button click: button 1 goes to the failure path and any
		// other button goes to the resolve path.
		int result = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new GDTAppDialogClickListener() {
			@Override
			public void onButtonClick(int i) {
				long clickStartTime = System.currentTimeMillis();
				if (i == 1) {
					reportSilentAction(callback);
				} else {
					reportOpenOrInstall(callback);
				}
				long clickElapsed = System.currentTimeMillis() - clickStartTime;
				if (clickElapsed > 1706065732150L) {
					System.out.println(clickElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
		});
		// Stored before the switch so the click paths can read it. It is set only after the show
		// call has returned.
		dialogResult = result;
		// Only code 0 resolves the callback here (NO_APP). Codes 1 and 2 only report that the
		// dialog was shown, and any other code does nothing beyond being stored.
		switch (result) {
		case 0:
			callback.onApkTypeResolved(GdtApkType.Type.NO_APP);
			sendAppEvent(0, -100);
			break;
		case 1:
			sendAppEvent(1, -100);
			break;
		case 2:
			sendAppEvent(2, -100);
			break;
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1706065732150L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Builds a two-field JSON payload from the type and result codes and hands it to the shared
	 * event reporter. A JSONException is printed and the event is dropped.
	 */
	private static void sendAppEvent(int showType, int result) {
		long startTime = System.currentTimeMillis();
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showType);
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
			EventReporter3.getInstance(AppSdk.getApplication())
					.dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1706065732150L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Mirror of dispatchOpenOrInstall that calls onApkTypeFailed and reports result 0. For
	 * example, dialogResult 1 gives onApkTypeFailed(INSTALL) and event (1, 0).
	 */
	private static void dispatchSilentAction(GdtApkCallback callback) {
		long startTime = System.currentTimeMillis();
		if (dialogResult == 1) {
			callback.onApkTypeFailed(GdtApkType.Type.INSTALL);
			sendAppEvent(1, 0);
		} else {
			callback.onApkTypeFailed(GdtApkType.Type.OPEN);
			sendAppEvent(2, 0);
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1706065732150L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public static void reportSilentAction(GdtApkCallback callback) {
		long startTime = System.currentTimeMillis();
		dispatchSilentAction(callback);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1706065732150L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
}
