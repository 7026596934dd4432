package unnamed;

/** The default restart handler: a failed check or download of a submitted check is tried again after its delay. */
public class DefaultQueue extends UpdateDownloader {

    @Override
    public void onError(Throwable error) {
        scheduleRestart();
    }

    @Override
    public void onDownloadFailed(Throwable error) {
        scheduleRestart();
    }
}
