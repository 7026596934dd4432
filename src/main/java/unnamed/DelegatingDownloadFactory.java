/*
 * Supplies download listeners that forward each of their four callbacks unchanged to the single
 * listener given to the constructor. createAd ignores its update info and activity and returns a
 * new forwarding object on each call.
 */
package unnamed;

import android.app.Activity;

import java.io.File;

public class DelegatingDownloadFactory extends AdLauncher {
    private DownloadListener2 listener;

    public DelegatingDownloadFactory(DownloadListener2 listener) {
        this.listener = listener;
    }

    @Override
    public DownloadListener2 createAd(UpdateInfo updateInfo, Activity from) {
        return new DownloadListener2() {
            @Override
            public void onDownloadFinished(File downloadApk) {
                listener.onDownloadFinished(downloadApk);
            }

            @Override
            public void onDownloadFailed(Throwable t) {
                listener.onDownloadFailed(t);
            }

            @Override
            public void onDownloadStart() {
                listener.onDownloadStart();
            }

            @Override
            public void onDownloadProgress(long progress, long max) {
                listener.onDownloadProgress(progress, max);
            }
        };
    }
}
