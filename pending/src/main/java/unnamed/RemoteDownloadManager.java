/*
 * Wraps a download service that runs in a separate process behind the AbstractRemoteManager base,
 * handing FileDownloadService.SeparateProcessService to it as the service to bind. Every query and
 * command first checks isConnected(): while unbound it falls through to the matching static method
 * on LocalDownloadManager, and once bound it calls the AIDL proxy from getService(). A
 * RemoteException is printed and turned into a fixed fallback result instead of being thrown.
 * Progress events come back through RemoteSnapshotListener, which the base class registers and
 * unregisters on the service, and are forwarded to the FileDownloadCallbacks singleton.
 */
package unnamed;

import android.app.Notification;
import android.os.IBinder;
import android.os.RemoteException;

import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.model.FileDownloadHeader;
import com.liulishuo.filedownloader.services.FileDownloadService;

public class RemoteDownloadManager extends AbstractRemoteManager<RemoteDownloadManager.RemoteSnapshotListener, IFileDownloadService> {
	public RemoteDownloadManager()
	{
		// The base class receives the service class to bind; the SeparateProcessService variant is
		// the one that runs outside the app's main process.
		super(FileDownloadService.SeparateProcessService.class);
	}

	@Override
	public IFileDownloadService toInterface(IBinder binder)
	{
		// Stub.asInterface gives the local object when the binder lives in this process and a
		// proxy otherwise, so callers use the same interface either way.
		return IFileDownloadService.Stub.asInterface(binder);
	}

	@Override
	public byte getStatus(int downloadId)
	{
		if (!isConnected()) {
			return LocalDownloadManager.getLocalStatus(downloadId);
		}
		// Stays 0 if the remote call throws, so a failed call cannot be told apart from a status
		// of 0.
		byte status = 0;

		try {
			status = getService().getStatus(downloadId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return status;
	}


	@Override
	public long getSoFarBytes(int downloadId)
	{
		if (!isConnected()) {
			return LocalDownloadManager.getLocalSoFarBytes(downloadId);
		}
		// Stays 0 if the remote call throws, matching the fallback of getTotalBytes.
		long bytes = 0;
		try {
			bytes = getService().getSoFarBytes(downloadId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return bytes;
	}

	/**
	 * Works on the service handed in rather than getService(), so the base class can register on a
	 * binder before or outside its own connected state.
	 */
	@Override
	public void registerCallback(IFileDownloadService service, RemoteSnapshotListener fileDownloadServiceCallback)
			throws RemoteException
	{
		service.registerCallback(fileDownloadServiceCallback);
	}

	@Override
	public void unregisterCallback(IFileDownloadService service, RemoteSnapshotListener fileDownloadServiceCallback)
			throws RemoteException
	{
		service.unregisterCallback(fileDownloadServiceCallback);
	}

	@Override
	public boolean isIdle()
	{
		if (!isConnected()) {
			return LocalDownloadManager.isLocalIdle();
		}
		try {
			return getService().isIdle();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// A failed remote call reports idle.
		return true;
	}

	@Override
	public boolean start(String url, String path, boolean isDirectory, int callbackProgressTimes,
					  int callbackProgressMinIntervalMillis, int autoRetryTimes, boolean forceReDownload,
					  FileDownloadHeader headers, boolean isWifiRequired)
	{
		if (!isConnected()) {
			// The local fallback receives only url, path and isDirectory; progress intervals,
			// retries, forceReDownload, headers and the wifi flag are dropped on this path.
			return LocalDownloadManager.startLocal(url, path, isDirectory);
		}
		try {
			getService().start(url, path, isDirectory, callbackProgressTimes,
                    callbackProgressMinIntervalMillis, autoRetryTimes,
					forceReDownload, headers, isWifiRequired);

			// True only means the remote call returned without throwing.
			return true;
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return false;
	}

	@Override
	public void clearTasks()
	{
		if (!isConnected()) {
			LocalDownloadManager.clearLocalTasks();
			return;
		}

		try {
			getService().clearTasks();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public RemoteSnapshotListener createListener()
	{
		return new RemoteSnapshotListener();
	}

	@Override
	public long getTotalBytes(int downloadId)
	{
		if (!isConnected()) {
			return LocalDownloadManager.getLocalTotalBytes(downloadId);
		}
		long total = 0;

		try {
			total = getService().getTotalBytes(downloadId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return total;
	}

	@Override
	public boolean isTaskRunning(int id)
	{
		if (!isConnected()) {
			return LocalDownloadManager.isLocalTaskRunning(id);
		}
		try {
			return getService().isTaskRunning(id);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return false;
	}

	@Override
	public boolean isFileDownloaded(String url, String path)
	{
		if (!isConnected()) {
			return LocalDownloadManager.isFileDownloaded(url, path);
		}
		try {
			return getService().isFileDownloaded(url, path);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return false;
	}

	@Override
	public boolean clearTask(int id)
	{
		if (!isConnected()) {
			return LocalDownloadManager.clearLocalTask(id);
		}
		try {
			return getService().clearTask(id);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return false;
	}

	@Override
	public boolean pause(int id)
	{
		if (!isConnected()) {
			return LocalDownloadManager.pauseLocal(id);
		}
		try {
			return getService().pause(id);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return false;
	}

	@Override
	public void pauseAllTasks()
	{
		if (!isConnected()) {
			LocalDownloadManager.pauseAllLocalTasks();
			return;
		}
		try {
			getService().pauseAllTasks();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void startForeground(int id, Notification notification)
	{
		if (!isConnected()) {
			LocalDownloadManager.startLocalForeground(id, notification);
			return;
		}

		try {
			getService().startForeground(id, notification);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void stopForeground(boolean removeNotification)
	{
		if (!isConnected()) {
			LocalDownloadManager.stopLocalForeground(removeNotification);
			return;
		}

		try {
			getService().stopForeground(removeNotification);
		} catch (RemoteException e) {
			e.printStackTrace();
		} finally {
			// Runs whether or not the remote call failed, so the inherited isForeground flag is
			// cleared on the connected path; the unconnected path returns before this and leaves
			// it as it was.
			isForeground = false;
		}
	}

	/**
	 * An AIDL callback stub, so onSnapshot is called across the binder by the service process
	 * rather than on the thread that started the download.
	 */
	public static class RemoteSnapshotListener extends IFileDownloadCallback.Stub {
		@Override
		public void onSnapshot(MessageSnapshot snapshot) throws RemoteException
		{
			// Each snapshot is handed unchanged to the shared dispatcher, which is where per-task
			// handling happens.
			FileDownloadCallbacks.getInstance().dispatch(snapshot);
		}
	}
}
