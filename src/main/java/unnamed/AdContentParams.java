package unnamed;

/**
 * 内容模块初始化参数（AdSdk.initialize / ModuleRegistry.initModules 传给各模块）
 */
public final class AdContentParams {
    private final boolean debug;

    private AdContentParams(Builder builder) {
        this.debug = builder.debug;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * 调试模式下打开日志
     */
    public boolean isLogEnabled() {
        return debug;
    }

    public static final class Builder {
        private boolean debug;

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public AdContentParams build() {
            return new AdContentParams(this);
        }
    }
}
