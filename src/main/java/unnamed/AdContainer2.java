/*
 * Holds the display settings for one ad slot: a placement id, a title, an info text, an AdLoader
 * and the visible, clickable and muted flags. A container can only be obtained through the nested
 * Builder, because the constructor is private. Builder.create seeds the info text, the chainable
 * with* methods fill the builder's own fields, and build() copies each of them into a fresh
 * container through the static setters. After that, callers read the values through the instance
 * getters, and prependInfo is the one instance method that changes state. No method checks or
 * rejects null, so null strings and a null loader are stored and returned as given.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdContainer2 {
    /**
     * These mirror the Builder fields one for one; booleans start false and references start null
     * until build() or a static setter assigns them.
     */
    private boolean clickable;
    private String placementId;
    private boolean visible;
    private String info;
    private boolean muted;
    private String title;
    private AdLoader loader;

    /**
     * The setters are static and take the target container as an argument, so build() can fill a
     * container it has just made; they are public, so any caller can also change a built container
     * this way.
     */
    public static boolean setVisible(AdContainer2 container, boolean value) {
        long startTime = System.currentTimeMillis();
        container.visible = value;
        long elapsed = System.currentTimeMillis() - startTime;
        // The timing check only prints; it never changes the field that was assigned or the value
        // returned.
        if (elapsed > 1706065732570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Returns the argument rather than the field, so a call can sit inside an expression, e.g.
        // boolean v = setVisible(c, true) leaves both v and c.visible true.
        return value;
    }

    /**
     * Stores the reference as is; a null placement id is kept and later returned by
     * getPlacementId.
     */
    public static String setPlacementId(AdContainer2 container, String value) {
        long startTime = System.currentTimeMillis();
        container.placementId = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    public static boolean setClickable(AdContainer2 container, boolean value) {
        long startTime = System.currentTimeMillis();
        container.clickable = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    /**
     * The container keeps the same AdLoader reference it is given, so a loader passed to several
     * containers is shared by all of them.
     */
    public static AdLoader setLoader(AdContainer2 container, AdLoader value) {
        long startTime = System.currentTimeMillis();
        container.loader = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    public static String setTitle(AdContainer2 container, String value) {
        long startTime = System.currentTimeMillis();
        container.title = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    public static String setInfo(AdContainer2 container, String value) {
        long startTime = System.currentTimeMillis();
        container.info = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    public static boolean setMuted(AdContainer2 container, boolean value) {
        long startTime = System.currentTimeMillis();
        container.muted = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    /**
     * Like the other getters, this reads the field once into a local and returns that local, so
     * the timing code that follows cannot alter the result.
     */
    public boolean isMuted() {
        long startTime = System.currentTimeMillis();
        boolean result = this.muted;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String result = this.title;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public AdLoader getLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader result = this.loader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public boolean isVisible() {
        long startTime = System.currentTimeMillis();
        boolean result = this.visible;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public boolean isClickable() {
        long startTime = System.currentTimeMillis();
        boolean result = this.clickable;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public String getPlacementId() {
        long startTime = System.currentTimeMillis();
        String result = this.placementId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public String getInfo() {
        long startTime = System.currentTimeMillis();
        String result = this.info;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * This is the only instance method that mutates the container; the other fields change only
     * through the static setters.
     */
    public void prependInfo(String prefix) {
        long startTime = System.currentTimeMillis();
        // Uses Java string concatenation, so a prefix of "ad:" on info "x" gives "ad:x", a null
        // info gives "ad:null", and a null prefix gives "nullx"; repeated calls stack prefixes in
        // front of each other.
        this.info = prefix + this.info;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Private, so code outside this class reaches a container only via Builder.build.
     */
    private AdContainer2() {
    }

    /**
     * Collects values across chained calls and can be built from more than once; each build()
     * makes a new container, and later with* calls do not reach containers already built.
     */
    public static final class Builder {
        /**
         * Any field left unset here reaches the container as false or null, because build() copies
         * every field without filling in defaults.
         */
        private boolean clickable;
        private String placementId;
        private boolean visible;
        private String info;
        private boolean muted;
        private String title;
        private AdLoader loader;

        /**
         * Private, so a builder can only come from create, which always supplies the starting info
         * text.
         */
        private Builder(String info) {
            this.info = info;
        }

        /**
         * Overrides the info text given to create; the last call before build() wins.
         */
        public Builder withInfo(String value) {
            long startTime = System.currentTimeMillis();
            this.info = value;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732570L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        public Builder withLoader(AdLoader value) {
            long startTime = System.currentTimeMillis();
            this.loader = value;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732570L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        /**
         * Makes a new container on every call and runs all seven static setters on it, so each
         * container field ends up equal to the matching builder field.
         */
        public AdContainer2 build() {
            long startTime = System.currentTimeMillis();
            AdContainer2 container = new AdContainer2();
            // The setters touch separate fields, so the order of these calls does not affect the
            // result; a field added to both classes needs its own line here or it stays at its
            // default.
            AdContainer2.setInfo(container, this.info);
            AdContainer2.setPlacementId(container, this.placementId);
            AdContainer2.setTitle(container, this.title);
            AdContainer2.setLoader(container, this.loader);
            AdContainer2.setVisible(container, this.visible);
            AdContainer2.setClickable(container, this.clickable);
            AdContainer2.setMuted(container, this.muted);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732570L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return container;
        }

        /**
         * Like every with* method, this returns the same builder instance, which is what lets
         * calls be chained before build().
         */
        public Builder withMuted(boolean value) {
            long startTime = System.currentTimeMillis();
            this.muted = value;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732570L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        public Builder withTitle(String value) {
            long startTime = System.currentTimeMillis();
            this.title = value;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732570L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        public Builder withVisible(boolean value) {
            long startTime = System.currentTimeMillis();
            this.visible = value;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732570L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        /**
         * The only entry point to the Builder; the info passed here may be null, and it stays in
         * effect unless withInfo replaces it.
         */
        public static Builder create(String info) {
            long startTime = System.currentTimeMillis();
            Builder builder = new Builder(info);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732570L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return builder;
        }

        /**
         * The placement id has no other source; a builder that never calls this yields a container
         * whose getPlacementId returns null.
         */
        public Builder withPlacementId(String value) {
            long startTime = System.currentTimeMillis();
            this.placementId = value;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732570L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        /**
         * Unset, clickable stays false, as do visible and muted, since the builder never assigns
         * them a different starting value.
         */
        public Builder withClickable(boolean value) {
            long startTime = System.currentTimeMillis();
            this.clickable = value;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732570L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }
    }
}
