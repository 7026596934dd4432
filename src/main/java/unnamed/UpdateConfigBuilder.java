/*
 * Holds the configuration for an update flow: the check URL, the HTTP parser class, the
 * downloader, the installer, dialogs, the network check, an executor and listeners. Setters return
 * the same instance so calls can be chained, and most getters create a default on first use and
 * then keep returning it. The update parser and check entity have no default and throw until set,
 * while the logger and callback stay null unless set. getInstance shares one lazily created
 * object, whereas create gives an independent one.
 */
package unnamed;

import android.text.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class UpdateConfigBuilder {
    private static UpdateConfigBuilder $instance;
    private Class<? extends BaseHttpClient> $parserClass;
    private HttpRequest $checkEntity;
    private ResourceFetcher $updateParser;
    private ExecutorService $executor;
    private BaseUpdateDialog $handler;
    private ResultFilter $downloader;
    private Class<? extends DownloadTask2> $targetClass;
    private AdEventListener2 $logger;
    private DownloadListener2 $callback;
    private CacheFileProvider $interceptor;
    private AdStateChecker $notifier;
    private AdRequester $factory;
    private FileCacheTask $installer;
    private AdFileTask $listener;
    private AdLauncher $errorHandler;

    /**
     * Creates the shared instance on the first call and returns it afterwards; configuration set
     * on it is seen by every later getInstance caller.
     */
    public static UpdateConfigBuilder getInstance() {
        if ($instance == null) {
            $instance = new UpdateConfigBuilder();
        }

        return $instance;
    }
    public AdFileTask getListener() {
        // Setting a lazily defaulted field to null makes the next getter call build a fresh
        // default again; this holds for every getter of this kind.
        if (this.$listener == null) {
            this.$listener = new InstallPromptDialog();
        }

        return this.$listener;
    }

    public UpdateConfigBuilder setListener(AdFileTask listener) {
        this.$listener = listener;
        return this;
    }

    public Class<? extends DownloadTask2> getTargetClass() {
        if (this.$targetClass == null) {
            this.$targetClass = ResumableDownloader.class;
        }

        return this.$targetClass;
    }

    public UpdateConfigBuilder setInterceptor(CacheFileProvider $interceptor) {
        this.$interceptor = $interceptor;
        return this;
    }

    public UpdateConfigBuilder setHandler(BaseUpdateDialog $handler) {
        this.$handler = $handler;
        return this;
    }

    public UpdateConfigBuilder setFactory(AdRequester $factory) {
        this.$factory = $factory;
        return this;
    }

    public UpdateConfigBuilder setTargetClass(Class<? extends DownloadTask2> $targetClass) {
        this.$targetClass = $targetClass;
        return this;
    }
    public ResourceFetcher getUpdateParser() {
        if (this.$updateParser == null) {
            // Unlike most components, the update parser has no default, so it must be set before
            // the first call.
            throw new IllegalStateException("update parser is null");
        } else {
            return this.$updateParser;
        }
    }

    public ExecutorService getExecutor() {
        if (this.$executor == null) {
            // Built once with two threads and reused by every later caller of this instance.
            this.$executor = Executors.newFixedThreadPool(2);
        }

        return this.$executor;
    }
    public BaseUpdateDialog getHandler() {
        if (this.$handler == null) {
            this.$handler = new UpdateDialog();
        }

        return this.$handler;
    }
    public UpdateConfigBuilder setDownloader(ResultFilter $downloader) {
        this.$downloader = $downloader;
        return this;
    }

    public UpdateConfigBuilder setInstaller(FileCacheTask $installer) {
        this.$installer = $installer;
        return this;
    }

    public UpdateConfigBuilder setErrorHandler(AdLauncher $errorHandler) {
        this.$errorHandler = $errorHandler;
        return this;
    }

    public UpdateConfigBuilder setCallback(DownloadListener2 $callback) {
        this.$callback = $callback;
        return this;
    }

    public UpdateConfigBuilder setUrl(String url) {
        // Replaces any previously set check entity with a new request that carries only this URL.
        this.$checkEntity = new HttpRequest().setUrl(url);
        return this;
    }
    public AdRequester getFactory() {
        if (this.$factory == null) {
            this.$factory = new DefaultUpdateFactory();
        }

        return this.$factory;
    }
    public Class<? extends BaseHttpClient> getParserClass() {
        if (this.$parserClass == null) {
            this.$parserClass = HttpClientImpl.class;
        }

        return this.$parserClass;
    }
    public CacheFileProvider getInterceptor() {
        if (this.$interceptor == null) {
            this.$interceptor = new DefaultUpdateInterceptor();
        }

        return this.$interceptor;
    }
    public HttpRequest getCheckEntity() {
        // Rejects both a missing entity and an entity whose URL is null or empty, so either setUrl
        // or setCheckEntity with a URL must come first.
        if (this.$checkEntity == null || TextUtils.isEmpty(this.$checkEntity.getUrl())) {
            throw new IllegalArgumentException("Do not set url in CheckEntity");
        } else {
            return this.$checkEntity;
        }
    }

    public UpdateConfigBuilder setUpdateParser(ResourceFetcher $updateParser) {
        this.$updateParser = $updateParser;
        return this;
    }

    public UpdateConfigBuilder setNotifier(AdStateChecker $notifier) {
        this.$notifier = $notifier;
        return this;
    }

    public UpdateConfigBuilder setParserClass(Class<? extends BaseHttpClient> $parserClass) {
        this.$parserClass = $parserClass;
        return this;
    }
    /**
     * Returns a new instance separate from the one behind getInstance.
     */
    public static UpdateConfigBuilder create() {
        return new UpdateConfigBuilder();
    }

    public static void setDebug(boolean isDebug) {
        // Static, so it switches logging for every instance at once.
        PluginLogger.enabled = isDebug;
    }
    public FileCacheTask getInstaller() {
        if (this.$installer == null) {
            this.$installer = new ApkVerifier();
        }

        return this.$installer;
    }

    public UpdateConfigBuilder setCheckEntity(HttpRequest $checkEntity) {
        this.$checkEntity = $checkEntity;
        return this;
    }
    /**
     * Returns the error handler field, which defaults to a download dialog handler.
     */
    public AdLauncher getUpdateParserOrError() {
        if (this.$errorHandler == null) {
            this.$errorHandler = new DownloadDialogHandler();
        }

        return this.$errorHandler;
    }
    public ResultFilter getDownloader() {
        if (this.$downloader == null) {
            this.$downloader = new DefaultUpdateDownloader();
        }

        return this.$downloader;
    }
    public AdEventListener2 getLogger() {
        // Has no default and returns null until setLogger is called; getCallback behaves the same
        // way.
        return this.$logger;
    }

    public DownloadListener2 getCallback() {
        return this.$callback;
    }
    public AdStateChecker getNotifier() {
        if (this.$notifier == null) {
            this.$notifier = new NetworkAvailableChecker();
        }

        return this.$notifier;
    }
    public UpdateConfigBuilder setLogger(AdEventListener2 $logger) {
        this.$logger = $logger;
        return this;
    }
}
