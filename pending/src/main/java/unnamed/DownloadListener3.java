/*
 * Callbacks a downloader can invoke for start, chunks, progress and errors, plus a query on
 * whether to retry.
 */
package unnamed;

public interface DownloadListener3
{
    void onProgress(long downloaded);

    void onError(Exception exception);

    boolean shouldRetry(Exception e);

    void onStart();

    void onChunk(DownloadChunk chunk, long bytesRead, long totalBytes);

    void onFailure(Exception exception);
}
