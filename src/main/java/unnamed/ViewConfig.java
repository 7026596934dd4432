package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

public class ViewConfig {
    private String title;

    private String subtitle;

    private String description;

    private String label;

    private AdLoadManager3 source;

    @Nullable
    private AdEventListener5 config;

    private Context context;

    private int width;

    private Options options;

    private AdViewState parent;

    private String name;

    private int index;

    private int level;

    private int size;

    private boolean enabled;

    private boolean visible;

    public static class Options {
        private volatile int counter = 0;
        private int flags;
        private long timestamp;
        private TextWrapper payload;

        private void setCounter(int counter) {
            long start = System.currentTimeMillis();
            this.counter= counter;
            long end = System.currentTimeMillis();
            if(end - start > 1706065732568L) {
                System.out.println((end-start)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * <p>
         * Increments the counter by one
         * </p>
         */
        public synchronized void incrementCounter() {
            long start = System.currentTimeMillis();
            this.counter++;
            long end = System.currentTimeMillis();
            if(end - start > 1706065732568L) {
                System.out.println((end-start)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * <p>
         * Gets the counter
         * </p>
         * @return int
         */
        public int getCounter() {
            long start = System.currentTimeMillis();
            int result = this.counter;
            long end = System.currentTimeMillis();
            if(end - start > 1706065732568L) {
                System.out.println((end-start)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * <p>
         * Gets the flags
         * </p>
         * @return int
         */
        public int getFlags() {
            long start = System.currentTimeMillis();
            int result = this.flags;
            long end = System.currentTimeMillis();
            if(end - start > 1706065732568L) {
                System.out.println((end-start)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * <p>
         * Sets the flags
         * </p>
         * @param flags The flags
         */
        public void setFlags(int flags) {
            long start = System.currentTimeMillis();
            this.flags= flags;
            long end = System.currentTimeMillis();
            if(end - start > 1706065732568L) {
                System.out.println((end-start)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * <p>
         * Gets the payload
         * </p>
         * @return TextWrapper
         */
        public void setRequest(TextWrapper request) { setPayload(request); }
        public TextWrapper getLoadConfig() { return getPayload(); }
        public void setStartTime(long startTime) { setTimestamp(startTime); }
        public long getRequestTime() { return getTimestamp(); }

        public TextWrapper getPayload() {
            long start = System.currentTimeMillis();
            TextWrapper result = this.payload;
            long end = System.currentTimeMillis();
            if(end - start > 1706065732568L) {
                System.out.println((end-start)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * <p>
         * Sets the payload
         * </p>
         * @param payload The wrapper
         */
        public void setPayload(TextWrapper payload) {
            long start = System.currentTimeMillis();
            this.payload= payload;
            long end = System.currentTimeMillis();
            if(end - start > 1706065732568L) {
                System.out.println((end-start)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * <p>
         * Gets the timestamp
         * </p>
         * @return long
         */
        public long getTimestamp() {
            long start = System.currentTimeMillis();
            long result = this.timestamp;
            long end = System.currentTimeMillis();
            if(end - start > 1706065732568L) {
                System.out.println((end-start)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * <p>
         * Sets the timestamp
         * </p>
         * @param timestamp The timestamp
         */
        public void setTimestamp(long timestamp) {
            long start = System.currentTimeMillis();
            this.timestamp = timestamp;
            long end = System.currentTimeMillis();
            if(end - start > 1706065732568L) {
                System.out.println((end-start)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public boolean equals(Object other) {
            long start = System.currentTimeMillis();
            if (other == this) {
                long end = System.currentTimeMillis();
                if(end - start > 1706065732568L) {
                    System.out.println((end-start)
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            if (!(other instanceof Options)) {
                long end = System.currentTimeMillis();
                if(end - start > 1706065732568L) {
                    System.out.println((end-start)
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            final Options other1 = (Options) other;
            if (!other1.canEqual((Object)this)) {
                long end = System.currentTimeMillis();
                if(end - start > 1706065732568L) {
                    System.out.println((end-start)
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (this.getCounter() != other1.getCounter()) {
                long end = System.currentTimeMillis();
                if(end - start > 1706065732568L) {
                    System.out.println((end-start)
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (this.getFlags() != other1.getFlags()) {
                long end = System.currentTimeMillis();
                if(end - start > 1706065732568L) {
                    System.out.println((end-start)
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (this.getTimestamp() != other1.getTimestamp()) {
                long end = System.currentTimeMillis();
                if(end - start > 1706065732568L) {
                    System.out.println((end-start)
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            final TextWrapper this$payload = this.getPayload();
            final TextWrapper other$payload = other1.getPayload();
            if (this$payload == null ? other$payload != null : !this$payload.equals(other$payload)) {
                long end = System.currentTimeMillis();
                if(end - start > 1706065732568L) {
                    System.out.println((end-start)
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long end = System.currentTimeMillis();
            if(end - start > 1706065732568L) {
                System.out.println((end-start)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        public boolean canEqual(final Object other) {
            long start = System.currentTimeMillis();
            boolean result = other instanceof Options;
            long end = System.currentTimeMillis();
            if(end - start > 1706065732568L) {
                System.out.println((end-start)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        @Override
        public int hashCode() {
            long start = System.currentTimeMillis();
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getCounter();
            result = result * PRIME + this.getFlags();
            final long $timestamp = this.getTimestamp();
            result = result * PRIME + (int)($timestamp >>> 32 ^ $timestamp);
            final TextWrapper $payload = this.getPayload();
            result = result * PRIME + ($payload == null ? 43 : $payload.hashCode());
            long end = System.currentTimeMillis();
            if(end - start > 1706065732568L) {
                System.out.println((end-start)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        @Override
        public String toString() {
            long start = System.currentTimeMillis();
            String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getCounter() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getFlags() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPayload() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getTimestamp() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long end = System.currentTimeMillis();
            if(end - start > 1706065732568L) {
                System.out.println((end-start)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * <p>
     * Returns the width
     * </p>
     * @return int
     */
    public int getWidth() {
        long start = System.currentTimeMillis();
        int result = this.width;
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * <p>
     * Returns the name
     * </p>
     * @return String
     */
    public String getName() {
        long start = System.currentTimeMillis();
        String result = this.name;
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * <p>
     * Returns the index
     * </p>
     * @return int
     */
    public int getIndex() {
        long start = System.currentTimeMillis();
        int result = this.index;
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    /**
     * <p>
     * Returns the subtitle
     * </p>
     * @return String
     */
    public String getSubtitle() {
        long start = System.currentTimeMillis();
        String result = this.subtitle;
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean equals(Object other) {
        long start = System.currentTimeMillis();
        if (other == this) {
            long end = System.currentTimeMillis();
            if(end - start > 1706065732568L) {
                System.out.println((end-start)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        if (!(other instanceof ViewConfig)) {
            long end = System.currentTimeMillis();
            if(end - start > 1706065732568L) {
                System.out.println((end-start)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final ViewConfig other1 = (ViewConfig) other;
        if (!other1.canEqual(this)) {
            long end = System.currentTimeMillis();
            if(end - start > 1706065732568L) {
                System.out.println((end-start)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (this.getWidth() != other1.getWidth()) {
            long end = System.currentTimeMillis();
            if(end - start > 1706065732568L) {
                System.out.println((end-start)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (this.getSize() != other1.getSize()) {
            long end = System.currentTimeMillis();
            if(end - start > 1706065732568L) {
                System.out.println((end-start)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (this.isVisible() != other1.isVisible()) {
            long end = System.currentTimeMillis();
            if(end - start > 1706065732568L) {
                System.out.println((end-start)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (this.getIndex() != other1.getIndex()) {
            long end = System.currentTimeMillis();
            if(end - start > 1706065732568L) {
                System.out.println((end-start)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (this.isEnabled() != other1.isEnabled()) {
            long end = System.currentTimeMillis();
            if(end - start > 1706065732568L) {
                System.out.println((end-start)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (this.getLevel() != other1.getLevel()) {
            long end = System.currentTimeMillis();
            if(end - start > 1706065732568L) {
                System.out.println((end-start)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final AdLoadManager3 this$source = this.getSource();
        final AdLoadManager3 other$source = other1.getSource();
        if (this$source == null ? other$source != null : !this$source.equals(other$source)) {
            long end = System.currentTimeMillis();
            if(end - start > 1706065732568L) {
                System.out.println((end-start)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final String this$subtitle = this.getSubtitle();
        final String other$subtitle = other1.getSubtitle();
        if (this$subtitle == null ? other$subtitle != null : !this$subtitle.equals(other$subtitle)) {
            long end = System.currentTimeMillis();
            if(end - start > 1706065732568L) {
                System.out.println((end-start)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final String this$title = this.getTitle();
        final String other$title = other1.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) {
            long end = System.currentTimeMillis();
            if(end - start > 1706065732568L) {
                System.out.println((end-start)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final AdEventListener5 this$config = this.getConfig();
        final AdEventListener5 other$config = other1.getConfig();
        if (this$config == null ? other$config != null : !this$config.equals(other$config)) {
            long end = System.currentTimeMillis();
            if(end - start > 1706065732568L) {
                System.out.println((end-start)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final Context this$context = this.getContext();
        final Context other$context = other1.getContext();
        if (this$context == null ? other$context != null : !this$context.equals(other$context)) {
            long end = System.currentTimeMillis();
            if(end - start > 1706065732568L) {
                System.out.println((end-start)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final AdViewState this$parent = this.getParent();
        final AdViewState other$parent = other1.getParent();
        if (this$parent == null ? other$parent != null : !this$parent.equals(other$parent)) {
            long end = System.currentTimeMillis();
            if(end - start > 1706065732568L) {
                System.out.println((end-start)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final String this$description = this.getDescription();
        final String other$description = other1.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description)) {
            long end = System.currentTimeMillis();
            if(end - start > 1706065732568L) {
                System.out.println((end-start)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final String this$label = this.getLabel();
        final String other$label = other1.getLabel();
        if (this$label == null ? other$label != null : !this$label.equals(other$label)) {
            long end = System.currentTimeMillis();
            if(end - start > 1706065732568L) {
                System.out.println((end-start)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final String this$name = this.getName();
        final String other$name = other1.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) {
            long end = System.currentTimeMillis();
            if(end - start > 1706065732568L) {
                System.out.println((end-start)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final Options this$options = this.getOptions();
        final Options other$options = other1.getOptions();
        if (this$options == null ? other$options != null : !this$options.equals(other$options)) {
            long end = System.currentTimeMillis();
            if(end - start > 1706065732568L) {
                System.out.println((end-start)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public boolean canEqual(final Object other) {
        long start = System.currentTimeMillis();
        boolean result = other instanceof ViewConfig;
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    /**
     * <p>
     * Returns the label
     * </p>
     * @return String
     */
    public String getLabel() {
        long start = System.currentTimeMillis();
        String result = this.label;
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String toString() {
        long start = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSource() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getWidth() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSubtitle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getConfig() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getContext() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getParent() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSize() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isVisible() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getIndex() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isEnabled() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLevel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getOptions() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int hashCode() {
        long start = System.currentTimeMillis();
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getWidth();
        result = result * PRIME + this.getSize();
        result = result * PRIME + (this.isVisible() ? 79 : 97);
        result = result * PRIME + this.getIndex();
        result = result * PRIME + (this.isEnabled() ? 79 : 97);
        result = result * PRIME + this.getLevel();
        final AdLoadManager3 $source = this.getSource();
        result = result * PRIME + ($source == null ? 43 : $source.hashCode());
        final String $subtitle = this.getSubtitle();
        result = result * PRIME + ($subtitle == null ? 43 : $subtitle.hashCode());
        final String $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $config = this.getConfig();
        result = result * PRIME + ($config == null ? 43 : $config.hashCode());
        final Object $context = this.getContext();
        result = result * PRIME + ($context == null ? 43 : $context.hashCode());
        final Object $parent = this.getParent();
        result = result * PRIME + ($parent == null ? 43 : $parent.hashCode());
        final String $description = this.getDescription();
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        final String $label = this.getLabel();
        result = result * PRIME + ($label == null ? 43 : $label.hashCode());
        final String $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $options = this.getOptions();
        result = result * PRIME + ($options == null ? 43 : $options.hashCode());
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * <p>
     * Returns the ad failure callback
     * </p>
     * @return AdEventListener5
     */
    @Nullable
    public AdEventListener5 getConfig() {
        long start = System.currentTimeMillis();
        AdEventListener5 result = this.config;
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * <p>
     * Sets the parent callback
     * </p>
     * @param parent The parent callback
     */
    public void setParent(AdViewState parent) {
        long start = System.currentTimeMillis();
        this.parent = parent;
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * <p>
     * Returns the context
     * </p>
     * @return Context
     */
    public Context getContext() {
        long start = System.currentTimeMillis();
        Context result = this.context;
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * <p>
     * Gets the level
     * </p>
     * @return int
     */
    public int getLevel() {
        long start = System.currentTimeMillis();
        int result = this.level;
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * <p>
     * Sets the level
     * </p>
     * @param level The level
     */
    public void setLevel(int level) {
        long start = System.currentTimeMillis();
        this.level = level;
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * <p>
     * Returns the size
     * </p>
     * @return int
     */
    public int getSize() {
        long start = System.currentTimeMillis();
        int result = this.size;
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * <p>
     * Returns the parent callback
     * </p>
     * @return AdViewState
     */
    public AdViewState getParent() {
        long start = System.currentTimeMillis();
        AdViewState result = this.parent;
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * <p>
     * Sets the index
     * </p>
     * @param index The index
     */
    public void setIndex(int index) {
        long start = System.currentTimeMillis();
        this.index = index;
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * <p>
     * Returns a copy of the object; every field except the index is copied
     * </p>
     * @return ViewConfig
     */
    public ViewConfig copy() {
        long start = System.currentTimeMillis();
        ViewConfig result = new ViewConfig();
        result.source = this.source;
        result.width = this.width;
        result.subtitle = this.subtitle;
        result.title = this.title;
        result.config = this.config;
        result.context = this.context;
        result.parent = this.parent;
        result.description = this.description;
        result.size = this.size;
        result.label = this.label;
        result.visible = this.visible;
        result.name = this.name;
        result.enabled = this.enabled;
        result.level = this.level;
        result.options = this.options;
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * <p>
     * Sets the name
     * </p>
     * @param name The name
     */
    public void setName(final String name) {
        long start = System.currentTimeMillis();
        this.name = name;
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoadManager3 getSource() {
        long start = System.currentTimeMillis();
        AdLoadManager3 result = this.source;
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setSource(AdLoadManager3 source) {
        long start = System.currentTimeMillis();
        this.source = source;
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * <p>
     * Sets the size
     * </p>
     * @param size The size
     */
    public void setSize(int size) {
        long start = System.currentTimeMillis();
        this.size = size;
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * <p>
     * Sets the ad failure callback
     * </p>
     * @param config The ad failure callback
     */
    public void setConfig(@Nullable AdEventListener5 config) {
        long start = System.currentTimeMillis();
        this.config = config;
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * <p>
     * Sets the options
     * </p>
     * @param callback The options
     */
    public void setOptions(Options callback) {
        long start = System.currentTimeMillis();
        this.options = callback;
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * <p>
     * Returns true if enabled
     * </p>
     * @return boolean
     */
    public boolean isEnabled() {
        long start = System.currentTimeMillis();
        boolean result = this.enabled;
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * <p>
     * Sets the enabled state
     * </p>
     * @param enabled The enabled state
     */
    public void setEnabled(boolean enabled) {
        long start = System.currentTimeMillis();
        this.enabled = enabled;
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * <p>
     * Returns the provided options
     * </p>
     * @return Options
     */
    public Options getOptions() {
        long start = System.currentTimeMillis();
        Options result = this.options;
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * <p>
     * Sets the context
     * </p>
     * @param context The context
     */
    public void setContext(Context context) {
        long start = System.currentTimeMillis();
        this.context = context;
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * <p>
     * Returns the description
     * </p>
     * @return String
     */
    public String getDescription() {
        long start = System.currentTimeMillis();
        String result = this.description;
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * <p>
     * Sets the title
     * </p>
     * @param title The title
     */
    public void setTitle(String title) {
        long start = System.currentTimeMillis();
        this.title = title;
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * <p>
     * Sets the label
     * </p>
     * @param label The label
     */
    public void setLabel(String label) {
        long start = System.currentTimeMillis();
        this.label = label;
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * <p>
     * Sets the description
     * </p>
     * @param description The description
     */
    public void setDescription(String description) {
        long start = System.currentTimeMillis();
        this.description = description;
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * <p>
     * Sets the visible state
     * </p>
     * @param visible The visible state
     */
    public void setVisible(boolean visible) {
        long start = System.currentTimeMillis();
        this.visible = visible;
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * <p>
     * Returns true if visible
     * </p>
     * @return boolean
     */
    public boolean isVisible() {
        long start = System.currentTimeMillis();
        boolean result = this.visible;
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * <p>
     * Sets the width
     * </p>
     * @param width The width
     */
    public void setWidth(int width) {
        long start = System.currentTimeMillis();
        this.width = width;
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * <p>
     * Returns the title
     * </p>
     * @return String
     */
    public String getTitle() {
        long start = System.currentTimeMillis();
        String result = this.title;
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * <p>
     * Sets the subtitle
     * </p>
     * @param subtitle The subtitle
     */
    public void setSubtitle(String subtitle) {
        long start = System.currentTimeMillis();
        this.subtitle = subtitle;
        long end = System.currentTimeMillis();
        if(end - start > 1706065732568L) {
            System.out.println((end-start)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // AdChainNode 读取的名字（AdRequestFactory 按 set* 写入）
    public AdLoadManager3 getAdManager() { return source; }
    public String getAdUnitId() { return label; }
    public String getPlatformName() { return subtitle; }
    public String getAdKey() { return label; }
    public String slotName() { return label; }
    public AdEventListener5 getFailCallback() { return config; }
    public AdViewState getStatistics() { return parent; }
    public int getAdType() { return size; }
    public int getMaxCount() { return level; }
    public boolean isPreload() { return visible; }
    public boolean isCacheOnly() { return enabled; }
    public String getAdapterName() { return name; }
    public int getWeight() { return index; }
}
