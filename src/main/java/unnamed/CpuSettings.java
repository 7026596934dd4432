/*
 * Holds display settings that are fixed once built, except the callback, which has a public
 * setter. builder(key) creates a Builder with defaults, the setters change it, and build() copies
 * its fields into a new instance. toBuilder() goes back the other way but leaves enabled out, so a
 * rebuilt copy is disabled unless setEnabled(true) is called again. The key is fixed when the
 * builder is made and cannot be changed afterwards.
 */
package unnamed;

import com.talratra.guang.content.base.info.InfoTextSize;

public final class CpuSettings {

    /**
     * 标题
     */
    private String title;

    /**
     * 内容
     */
    private String content;

    /**
     * 页面展示内容大小
     */
    private int pageSize;

    /**
     * 是否启用
     */
    private boolean enabled;

    /**
     * 回调函数
     */
    private ContentListener callback;

    /**
     * 文本大小
     */
    private InfoTextSize textSize;

    /**
     * 布局
     */
    private LoadedListener layout;

    /**
     * 是否自动滚动到末尾
     */
    private boolean autoScroll;

    /**
     * 缓存大小
     */
    private int cacheSize;

    /**
     * key
     */
    private final String key;

    public String getTitle() { return title; }
    public String getContent() { return content; }
    public int getPageSize() { return pageSize; }
    public boolean isEnabled() { return enabled; }
    public ContentListener getCallback() { return callback; }
    /**
     * The only way to change a built instance, so anyone holding a reference sees the new
     * callback.
     */
    public void setCallback(ContentListener callback) { this.callback = callback; }
    public InfoTextSize getTextSize() { return textSize; }
    public LoadedListener getLayout() { return layout; }
    public boolean isAutoScroll() { return autoScroll; }
    public int getCacheSize() { return cacheSize; }
    public String getKey() { return key; }

    /**
     * Private, so instances come only from Builder.build(), and the key is set exactly once here.
     */
    private CpuSettings(String key) {
        this.key = key;
    }

    /**
     * 构建者
     */
    public static class Builder {

        private final String key;

        /**
         * Reached through the static builder(key); the key is stored unchecked, so null is
         * accepted.
         */
        private Builder(String key) {
            this.key = key;
        }

        /**
         * 从已有配置复制，是否启用不复制
         */
        public Builder(CpuSettings config) {
            // Field initializers run before this body, so each copied value overwrites its
            // default; enabled is not copied and stays at its default of false.
            this.key = config.getKey();
            this.layout = config.getLayout();
            this.callback = config.getCallback();
            this.autoScroll = config.isAutoScroll();
            this.content = config.getContent();
            this.pageSize = config.getPageSize();
            this.cacheSize = config.getCacheSize();
            this.textSize = config.getTextSize();
            this.title = config.getTitle();
        }

        /**
         * 页面展示内容大小
         */
        private int pageSize = 10;

        /**
         * 缓存大小
         */
        private int cacheSize = 10_000;

        /**
         * 是否启用
         */
        private boolean enabled = false;

        /**
         * 标题
         */
        private String title;

        /**
         * 回调函数
         */
        private ContentListener callback;

        /**
         * 是否自动滚动到末尾
         */
        private boolean autoScroll;

        /**
         * 初始化内容
         */
        private String content = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * 文本大小
         */
        private InfoTextSize textSize = InfoTextSize.NORMAL;

        /**
         * 布局
         */
        private LoadedListener layout;

        /**
         * 创建 {@code CpuSettings}
         *
         * @return config
         */
        public CpuSettings build() {
            // Each call makes a fresh instance from the builder's current values, so one builder
            // can produce several independent settings objects; no range or null checks are done.
            CpuSettings instance = new CpuSettings(key);
            instance.layout = this.layout;
            instance.autoScroll = this.autoScroll;
            instance.content = this.content;
            instance.pageSize = this.pageSize;
            instance.cacheSize = this.cacheSize;
            instance.textSize = this.textSize;
            instance.enabled = this.enabled;
            // Goes through the public setter rather than assigning the field, which gives the same
            // result here.
            instance.setCallback(this.callback);
            instance.title = this.title;
            return instance;
        }

        /**
         * Defaults to 10 when not set; any int, including zero or negative, is stored as given.
         */
        public Builder setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder setCallback(ContentListener callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Defaults to 10_000 when not set; the value is not checked.
         */
        public Builder setCacheSize(int cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setTextSize(InfoTextSize textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setAutoScroll(boolean autoScroll) {
            this.autoScroll = autoScroll;
            return this;
        }

        public Builder setLayout(LoadedListener layout) {
            this.layout = layout;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        @Deprecated
        public Builder setDeprecatedSize(int size) {
            return this;
        }

        /**
         * Must be called again after toBuilder() to keep a copy enabled, because the copy
         * constructor leaves this false.
         */
        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }

    /**
     * 生成构造器
     *
     * @param key key
     * @return builder
     */
    public static Builder builder(String key) {
        return new Builder(key);
    }

    /**
     * 拷贝转为构建器
     *
     * @return builder
     */
    public Builder toBuilder() {
        // Copies every field except enabled; for example, an enabled config with pageSize 20
        // rebuilds as a disabled config with pageSize 20.
        return new Builder(this);
    }
}
