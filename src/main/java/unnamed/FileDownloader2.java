/*
 * Downloads files over HTTP with OkHttp's asynchronous `enqueue` and writes each response body
 * into the file that `StrategyCacheManager` maps to a key. `requestFile` is a throttled,
 * fire-and-forget refresh: it skips a key seen in the last 300000 ms, deletes any readable cached
 * copy, then downloads. `fetchFile` returns the cached path when one is readable and otherwise
 * downloads and reports the new path. Both mark the key in the shared `pendingUrls` set before
 * `downloadFile` runs, and their callbacks remove it again, so a second call for the same key
 * returns early while a download is in flight.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class FileDownloader2 {
    /**
     * 300000 ms is five minutes, the same window that `requestFile` compares against as a literal.
     */
    public static final int retryIntervalMillis = 300000;
    private final StrategyCacheManager fileCache;
    /**
     * Holds file keys, not URLs. It is synchronized because the OkHttp callbacks remove entries
     * from dispatcher threads while callers add and check entries on their own threads.
     */
    private final Set<String> pendingUrls;
    /**
     * Maps each key to the epoch-millisecond time of its last accepted `requestFile` call. Only
     * `requestFile` reads or writes it; `fetchFile` ignores it.
     */
    private final Map<String, Long> lastRequestTimes;

    public FileDownloader2(StrategyCacheManager strategyCacheManager) {
        this.fileCache = strategyCacheManager;
        this.pendingUrls = Collections.synchronizedSet(new HashSet<>());
        this.lastRequestTimes = new HashMap<>();
    }

    /**
     * Static accessor that the anonymous `Callback` in `downloadFile` uses to reach the cache of
     * the enclosing instance.
     */
    public static StrategyCacheManager getFileCache(FileDownloader2 fileDownloader2) {
        long startTime = System.currentTimeMillis();
        StrategyCacheManager strategyCacheManager = fileDownloader2.fileCache;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732418L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return strategyCacheManager;
    }

    /**
     * Returns at once; the request runs on an OkHttp dispatcher thread, and exactly one of the two
     * overrides below later reports to `callback2`, unless a non-`Exception` `Throwable` escapes
     * `onResponse`.
     */
    private void downloadFile(final String fileKey, String url, final Callback2<String> callback2) {
        long startTime = System.currentTimeMillis();
        HttpClientProvider.getHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException iOException) {
                long startTime2 = System.currentTimeMillis();
                Callback2 callback = callback2;
                if (callback != null) {
                    callback.onFailure(iOException.getMessage());
                }
                long elapsed2 = System.currentTimeMillis() - startTime2;
                if (elapsed2 > 1706065732418L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                long startTime2 = System.currentTimeMillis();
                // The target file comes from the cache manager by key, so the download overwrites
                // whatever sits at that path.
                File strategyFile = FileDownloader2.getFileCache(FileDownloader2.this).getStrategyFile(fileKey);
                Logger3.debugChunked(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        Thread.currentThread().getName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + strategyFile.getAbsolutePath());
                String errorMessage = null;
                BufferedSink sink = null;
                boolean success;
                try {
                    // The whole body is streamed to disk before success is set, so a mid-stream
                    // `Exception` reports failure even though part of the file may already be
                    // written.
                    sink = Okio.buffer(Okio.sink(strategyFile));
                    sink.writeAll(response.body().source());
                    sink.close();
                    success = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    errorMessage = e.getMessage();
                    success = false;
                } catch (Throwable t) {
                    if (sink != null) {
                        sink.close();
                    }
                    long elapsed2 = System.currentTimeMillis() - startTime2;
                    if (elapsed2 > 1706065732418L) {
                        System.out.println(elapsed2 + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    throw t;
                }
                // On the success path the sink was already closed inside the try; this also closes
                // it when an `Exception` interrupted the write.
                if (sink != null) {
                    sink.close();
                }
                Callback2 callback = callback2;
                if (callback != null) {
                    if (success) {
                        callback.onSuccess(strategyFile.getAbsolutePath());
                    } else {
                        // The failure text is a fixed prefix followed by the exception message,
                        // which can be null.
                        callback.onFailure(StringDecoder.decode(new byte[]{},
                                new byte[]{}) + errorMessage);
                    }
                }
                long elapsed2 = System.currentTimeMillis() - startTime2;
                if (elapsed2 > 1706065732418L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732418L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor that the anonymous `Callback2` instances use to clear their key from the
     * enclosing instance's pending set.
     */
    public static Set getPendingUrls(FileDownloader2 fileDownloader2) {
        long startTime = System.currentTimeMillis();
        Set<String> set = fileDownloader2.pendingUrls;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732418L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    /**
     * Refreshes a key in the background with no result reported to the caller; calls for a key
     * already downloading, or requested less than five minutes ago, return without doing anything.
     */
    public void requestFile(final String fileKey, String url) {
        long startTime = System.currentTimeMillis();
        if (this.pendingUrls.contains(fileKey)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732418L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Long l = this.lastRequestTimes.get(fileKey);
        // A missing entry counts as time 0, so the first request for a key always passes the
        // window check below.
        long lastRequestTime = l != null ? l.longValue() : 0L;
        // Skip keys requested within the last five minutes
        if (System.currentTimeMillis() - lastRequestTime < 300000L) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732418L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The time is stored before the download starts, so a failed download still blocks another
        // `requestFile` for that key for five minutes.
        this.lastRequestTimes.put(fileKey, System.currentTimeMillis());
        this.pendingUrls.add(fileKey);
        // The old readable copy is deleted before downloading, so until the new file is written
        // `fetchFile` finds nothing cached for this key.
        File fileFindReadableFile = this.fileCache.findReadableFile(fileKey);
        if (fileFindReadableFile != null) {
            this.fileCache.deleteFile(fileFindReadableFile);
        }
        downloadFile(fileKey, url, new Callback2() {
            // Only clears the pending mark; the downloaded path is discarded.
            public void handleSuccess(String str) {
                long startTime2 = System.currentTimeMillis();
                FileDownloader2.getPendingUrls(FileDownloader2.this).remove(fileKey);
                long elapsed2 = System.currentTimeMillis() - startTime2;
                if (elapsed2 > 1706065732418L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onFailure(String str) {
                long startTime2 = System.currentTimeMillis();
                FileDownloader2.getPendingUrls(FileDownloader2.this).remove(fileKey);
                long elapsed2 = System.currentTimeMillis() - startTime2;
                if (elapsed2 > 1706065732418L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object o) {
                long startTime2 = System.currentTimeMillis();
                handleSuccess((String) o);
                long elapsed2 = System.currentTimeMillis() - startTime2;
                if (elapsed2 > 1706065732418L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732418L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A cache hit is reported synchronously on the calling thread; a miss is reported later on an
     * OkHttp thread. `callback2` must be non-null for a hit, since only the download path checks
     * it.
     */
    public void fetchFile(final String fileKey, String url, final Callback2<String> callback2) {
        long startTime = System.currentTimeMillis();
        File fileFindReadableFile = this.fileCache.findReadableFile(fileKey);
        if (fileFindReadableFile != null) {
            Logger3.debugChunked(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + fileKey + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            callback2.onSuccess(fileFindReadableFile.getAbsolutePath());
        } else {
            // A key already downloading returns without calling `callback2` at all, so this caller
            // gets no result from this call.
            if (this.pendingUrls.contains(fileKey)) {
                Logger3.debugChunked(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + fileKey
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732418L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            // Marked before `downloadFile` so that a concurrent `fetchFile` or `requestFile` for
            // the same key sees it as in flight.
            this.pendingUrls.add(fileKey);
            downloadFile(fileKey, url, new Callback2() {
                public void handleSuccess(String str) {
                    long startTime2 = System.currentTimeMillis();
                    // The pending mark is cleared before the caller is notified, so a `fetchFile`
                    // made from inside the callback finds the new file rather than an in-flight
                    // entry.
                    FileDownloader2.getPendingUrls(FileDownloader2.this).remove(fileKey);
                    Callback2 callback = callback2;
                    if (callback != null) {
                        callback.onSuccess(str);
                    }
                    long elapsed2 = System.currentTimeMillis() - startTime2;
                    if (elapsed2 > 1706065732418L) {
                        System.out.println(elapsed2 + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                @Override
                public void onFailure(String str) {
                    long startTime2 = System.currentTimeMillis();
                    // The pending mark is cleared on failure too, so the next call for the key
                    // retries at once; `fetchFile` applies no five-minute throttle.
                    FileDownloader2.getPendingUrls(FileDownloader2.this).remove(fileKey);
                    Callback2 callback = callback2;
                    if (callback != null) {
                        callback.onFailure(str);
                    }
                    long elapsed2 = System.currentTimeMillis() - startTime2;
                    if (elapsed2 > 1706065732418L) {
                        System.out.println(elapsed2 + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    long startTime2 = System.currentTimeMillis();
                    handleSuccess((String) o);
                    long elapsed2 = System.currentTimeMillis() - startTime2;
                    if (elapsed2 > 1706065732418L) {
                        System.out.println(elapsed2 + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732418L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
