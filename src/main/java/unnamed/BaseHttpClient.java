package unnamed;

/**
 * The update check worker (run on the update executor by TaskDispatcher.runTask): sends the builder's check request,
 * parses the answer with the builder's parser and tells the dispatcher, on the main thread, whether there is an
 * update, the version was ignored, or there is none.
 */
public abstract class BaseHttpClient implements Runnable {
    public TaskBuilder config;
    public AdShowDelegate delegate;

    public final void setConfig(TaskBuilder config) {
        this.config = config;
    }

    public final void setDelegate(AdShowDelegate delegate) {
        this.delegate = delegate;
    }

    /** Sends the check request and returns the response body. */
    public abstract String execute(HttpRequest request) throws Exception;

    public abstract boolean isRetryable();

    @Override
    public void run() {
        try {
            String response = execute(config.getSource());
            final UpdateInfo update = config.getSink().fetch(response);
            if (update == null) {
                throw new IllegalArgumentException("The update parser returned no update info");
            }
            if (!config.getParser().accept(update)) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onClick();
                    }
                });
            } else if (!update.isForced()
                    && UpdateIgnoreStore.getIgnoredVersions().contains(String.valueOf(update.getVersionCode()))) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onSuccess(update);
                    }
                });
            } else {
                post(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onShow(update);
                    }
                });
            }
        } catch (final Throwable t) {
            post(new Runnable() {
                @Override
                public void run() {
                    delegate.onError(t);
                }
            });
        }
    }

    private static void post(Runnable runnable) {
        HandlerUtils.getMainHandler().post(runnable);
    }
}
