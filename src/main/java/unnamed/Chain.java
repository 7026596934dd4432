package unnamed;

import java.io.File;

/**
 * The builder's callback hub: passes each check and download callback to the listener set on the builder (or the
 * config's) and to the restart handler (UpdateDownloader) while a submitted check runs.
 */
public class Chain implements AdEventListener2, DownloadListener2 {
    private AdEventListener2 adEventListener;
    private DownloadListener2 downloadListener;
    private UpdateDownloader updateDownloader;

    public void setAdEventListener(AdEventListener2 adEventListener) {
        this.adEventListener = adEventListener;
    }

    public void setDownloadListener(DownloadListener2 downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setUpdateDownloader(UpdateDownloader updateDownloader) {
        this.updateDownloader = updateDownloader;
    }

    @Override
    public void onStart() {
        if (adEventListener != null) {
            adEventListener.onStart();
        }
        if (updateDownloader != null) {
            updateDownloader.onStart();
        }
    }

    @Override
    public void onSuccess(UpdateInfo ad) {
        if (adEventListener != null) {
            adEventListener.onSuccess(ad);
        }
        if (updateDownloader != null) {
            updateDownloader.onSuccess(ad);
        }
    }

    @Override
    public void onShow(UpdateInfo ad) {
        if (adEventListener != null) {
            adEventListener.onShow(ad);
        }
        if (updateDownloader != null) {
            updateDownloader.onShow(ad);
        }
    }

    @Override
    public void onClick() {
        if (adEventListener != null) {
            adEventListener.onClick();
        }
        if (updateDownloader != null) {
            updateDownloader.onClick();
        }
    }

    @Override
    public void onClose() {
        if (adEventListener != null) {
            adEventListener.onClose();
        }
        if (updateDownloader != null) {
            updateDownloader.onClose();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (adEventListener != null) {
            adEventListener.onError(e);
        }
        if (updateDownloader != null) {
            updateDownloader.onError(e);
        }
    }

    @Override
    public void onDownloadProgress(long currentBytes, long totalBytes) {
        if (downloadListener != null) {
            downloadListener.onDownloadProgress(currentBytes, totalBytes);
        }
        if (updateDownloader != null) {
            updateDownloader.onDownloadProgress(currentBytes, totalBytes);
        }
    }

    @Override
    public void onDownloadStart() {
        if (downloadListener != null) {
            downloadListener.onDownloadStart();
        }
        if (updateDownloader != null) {
            updateDownloader.onDownloadStart();
        }
    }

    @Override
    public void onDownloadFinished(File file) {
        if (downloadListener != null) {
            downloadListener.onDownloadFinished(file);
        }
        if (updateDownloader != null) {
            updateDownloader.onDownloadFinished(file);
        }
    }

    @Override
    public void onDownloadFailed(Throwable e) {
        if (downloadListener != null) {
            downloadListener.onDownloadFailed(e);
        }
        if (updateDownloader != null) {
            updateDownloader.onDownloadFailed(e);
        }
    }
}
