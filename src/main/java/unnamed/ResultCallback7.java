package unnamed;

/**
 * One of the two callback roles a download listener carries (DownloadCallback extends it with ResultCallback2; the
 * player's PlaybackListener extends DownloadCallback). No caller invokes a member of its own.
 */
public interface ResultCallback7 {
}
