/*
 * Collects the collaborators for one update or download task and hands itself to TaskDispatcher.
 * Most getters return the value passed to the matching setter; otherwise they fetch a default from
 * the UpdateConfigBuilder once and cache it. getFormatter instead asks the factory on every call.
 * Both listener slots live in one Chain, which getChain and getChainView return under two
 * interfaces. submit attaches the task to its queue and marks it started, and cancel detaches only
 * after that.
 */
package unnamed;

public class TaskBuilder {

    /**
     * Source of every default; it is set in the constructor and never replaced.
     */
    private UpdateConfigBuilder factory;
    private AdLauncher responder;
    private ResultFilter parser;
    private CacheFileProvider executor;
    private AdRequester policy;
    private AdStateChecker interceptor;
    private FileCacheTask formatter;
    private AdFileTask timeout;
    private ResourceFetcher sink;
    private HttpRequest source;
    /**
     * Set only by submit; dispatch leaves it false.
     */
    private boolean started;
    private UpdateDownloader queue;
    private Class<? extends DownloadTask2> actionClass;
    private Class<? extends BaseHttpClient> handlerClass;
    private BaseUpdateDialog decoder;
    /**
     * Never null: created in the constructor, while setChain and setChainView change only its
     * listeners.
     */
    private Chain chain;

    /**
     * The chain starts with the factory's logger and callback, so both listeners are present even
     * if no setter is called.
     */
    private TaskBuilder(UpdateConfigBuilder factory) {
        this.factory = factory;
        chain = new Chain();
        chain.setAdEventListener(factory.getLogger());
        chain.setDownloadListener(factory.getCallback());
    }

    public static TaskBuilder create(UpdateConfigBuilder factory) {
        return new TaskBuilder(factory);
    }

    /**
     * Uses the shared UpdateConfigBuilder instance as the source of defaults.
     */
    public static TaskBuilder createDefault() {
        return create(UpdateConfigBuilder.getInstance());
    }

    /**
     * Lazy default: a null field is filled from the factory and kept, so later factory changes are
     * not seen until a setter sets the field back to null.
     */
    public CacheFileProvider getExecutor() {
        if (executor == null) {
            executor = factory.getInterceptor();
        }
        return executor;
    }

    public Class<? extends DownloadTask2> getActionClass() {
        if (actionClass == null) {
            actionClass = factory.getTargetClass();
        }
        return actionClass;
    }

    public TaskBuilder setActionClass(Class<? extends DownloadTask2> actionClass) {
        this.actionClass = actionClass;
        return this;
    }

    /**
     * Returns the internal Chain itself as a DownloadListener2, not the listener passed to
     * setChain.
     */
    public DownloadListener2 getChain() {
        return chain;
    }

    public AdLauncher getResponder() {
        if (responder == null) {
            responder = factory.getUpdateParserOrError();
        }
        return responder;
    }

    public TaskBuilder setResponder(AdLauncher responder) {
        this.responder = responder;
        return this;
    }

    public TaskBuilder setParser(ResultFilter parser) {
        this.parser = parser;
        return this;
    }

    public boolean isStarted() {
        return started;
    }

    public TaskBuilder setFormatter(FileCacheTask formatter) {
        this.formatter = formatter;
        return this;
    }

    public TaskBuilder setHandlerClass(Class<? extends BaseHttpClient> handlerClass) {
        this.handlerClass = handlerClass;
        return this;
    }

    /**
     * With no queue set, the first call creates a DefaultQueue and keeps it for this builder.
     */
    public UpdateDownloader getQueue() {
        if (queue == null) {
            queue = new DefaultQueue();
        }
        return queue;
    }

    /**
     * Replaces any existing source with a new HttpRequest whose URL is the given name.
     */
    public TaskBuilder setSourceName(String name) {
        source = new HttpRequest()
                .setUrl(name);
        return this;
    }

    public AdEventListener2 getChainView() {
        return chain;
    }

    public TaskBuilder setInterceptor(AdStateChecker interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public TaskBuilder setExecutor(CacheFileProvider executor) {
        this.executor = executor;
        return this;
    }

    /**
     * Passing null restores the factory callback rather than clearing the listener.
     */
    public TaskBuilder setChain(DownloadListener2 chain) {
        if (chain == null) {
            this.chain.setDownloadListener(factory.getCallback());
        } else {
            this.chain.setDownloadListener(chain);
        }
        return this;
    }

    public TaskBuilder setDecoder(BaseUpdateDialog decoder) {
        this.decoder = decoder;
        return this;
    }

    public TaskBuilder setSource(HttpRequest source) {
        this.source = source;
        return this;
    }

    public TaskBuilder setQueue(UpdateDownloader queue) {
        this.queue = queue;
        return this;
    }

    public AdFileTask getTimeout() {
        if (timeout == null) {
            timeout = factory.getListener();
        }
        return timeout;
    }

    /**
     * Order matters here: the queue receives this builder and the timeout first, then the chain
     * learns the queue, and started is set before dispatch so that a later cancel detaches.
     */
    public void submit(long timeout) {
        UpdateDownloader queue = getQueue();
        queue.attachListener(this, timeout);
        chain.setUpdateDownloader(queue);
        started = true;
        TaskDispatcher.getInstance().runTask(this);
    }

    public HttpRequest getSource() {
        if (source == null) {
            source = factory.getCheckEntity();
        }
        return source;
    }

    /**
     * Unlike the other getters, this one does not cache the factory installer; while no formatter
     * is set, each call queries the factory again.
     */
    public FileCacheTask getFormatter() {
        FileCacheTask temp = this.formatter;
        return temp == null ? factory.getInstaller() : temp;
    }

    public TaskBuilder setTimeout(AdFileTask timeout) {
        this.timeout = timeout;
        return this;
    }

    public TaskBuilder setPolicy(AdRequester policy) {
        this.policy = policy;
        return this;
    }

    /**
     * Passing null restores the factory logger, in the same way as setChain.
     */
    public TaskBuilder setChainView(AdEventListener2 chain) {
        if (chain == null) {
            this.chain.setAdEventListener(factory.getLogger());
        } else {
            this.chain.setAdEventListener(chain);
        }
        return this;
    }

    public AdStateChecker getInterceptor() {
        if (interceptor == null) {
            interceptor = factory.getNotifier();
        }
        return interceptor;
    }

    public final UpdateConfigBuilder getFactory() {
        return factory;
    }

    public AdRequester getPolicy() {
        if (policy == null) {
            policy = factory.getFactory();
        }
        return policy;
    }

    /**
     * Before submit this does nothing; afterwards it detaches from the queue field, which submit
     * filled through getQueue.
     */
    public void cancel() {
        if (started) {
            queue.detachListener();
        }
    }

    public Class<? extends BaseHttpClient> getHandlerClass() {
        if (handlerClass == null) {
            handlerClass = factory.getParserClass();
        }
        return handlerClass;
    }

    /**
     * Runs the task without attaching a queue or setting started, so a later cancel has no effect.
     */
    public void dispatch() {
        TaskDispatcher.getInstance().runTask(this);
    }

    public ResultFilter getParser() {
        if (parser == null) {
            parser = factory.getDownloader();
        }
        return parser;
    }

    public TaskBuilder setSink(ResourceFetcher sink) {
        this.sink = sink;
        return this;
    }

    public BaseUpdateDialog getDecoder() {
        if (decoder == null) {
            decoder = factory.getHandler();
        }
        return decoder;
    }

    public ResourceFetcher getSink() {
        if (sink == null) {
            sink = factory.getUpdateParser();
        }
        return sink;
    }
}
