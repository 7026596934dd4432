/*
 * Holds one ad configuration (title, settings, url, enabled flag, callback) that is assembled
 * through a Builder. AdConfig3.builder(title) creates the Builder, optional setters fill it, and
 * build() copies its fields into a fresh instance through the static setters, because the
 * constructor is private. Builder.setUrl also switches enabled off, so the flag shows whether a
 * url was supplied through the builder. After build the getters only read fields, and the static
 * setters are the only code in this file that writes them.
 */
package unnamed;

public final class AdConfig3 {
    private String title;
    private AdEventListener4 settings;
    private String url;
    private boolean enabled;
    private ContentAdListener callback;

    /**
     * Entry point for building. The title is fixed here because Builder keeps it final and has no
     * setter for it.
     */
    public static AdConfig3.Builder builder(String title) {
        String timingSuffix = "";
        long elapsedMillis = System.currentTimeMillis();
        Builder builder = (new AdConfig3.Builder(title));
        elapsedMillis = System.currentTimeMillis()-elapsedMillis;
        if(elapsedMillis > 1706065737759l){
            timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedMillis+timingSuffix);
        }
        return builder;
    }

    public String getTitle() {
        String timingSuffix = "";
        long elapsedMillis = System.currentTimeMillis();
        String r = this.title;
        elapsedMillis = System.currentTimeMillis()-elapsedMillis;
        if(elapsedMillis > 1706065737759l){
            timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedMillis+timingSuffix);
        }
        return r;
    }

    public ContentAdListener getCallback() {
        String timingSuffix = "";
        long elapsedMillis = System.currentTimeMillis();
        ContentAdListener r = this.callback;
        elapsedMillis = System.currentTimeMillis()-elapsedMillis;
        if(elapsedMillis > 1706065737759l){
            timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedMillis+timingSuffix);
        }
        return r;
    }

    /**
     * True for a config built without Builder.setUrl; false once setUrl was called, even with a
     * null url.
     */
    public boolean isEnabled() {
        String timingSuffix = "";
        long elapsedMillis = System.currentTimeMillis();
        boolean r = this.enabled;
        elapsedMillis = System.currentTimeMillis()-elapsedMillis;
        if(elapsedMillis > 1706065737759l){
            timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedMillis+timingSuffix);
        }
        return r;
    }

    /**
     * Null when the Builder never received setUrl.
     */
    public String getUrl() {
        String timingSuffix = "";
        long elapsedMillis = System.currentTimeMillis();
        String r = this.url;
        elapsedMillis = System.currentTimeMillis()-elapsedMillis;
        if(elapsedMillis > 1706065737759l){
            timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedMillis+timingSuffix);
        }
        return r;
    }

    public AdEventListener4 getSettings() {
        String timingSuffix = "";
        long elapsedMillis = System.currentTimeMillis();
        AdEventListener4 r = this.settings;
        elapsedMillis = System.currentTimeMillis()-elapsedMillis;
        if(elapsedMillis > 1706065737759l){
            timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedMillis+timingSuffix);
        }
        return r;
    }

    /**
     * Writes the field on the given instance in place and returns the value just stored, which the
     * chained assignment yields. A null adConfig3 throws NullPointerException.
     */
    public static String setTitle(AdConfig3 adConfig3, String title) {
        String result;
        String timingSuffix = "";
        long elapsedMillis = System.currentTimeMillis();
        result = adConfig3.title = title;
        elapsedMillis = System.currentTimeMillis()-elapsedMillis;
        if(elapsedMillis > 1706065737759l){
            timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedMillis+timingSuffix);
        }
        return result;
    }

    /**
     * Same pattern as setTitle; build() uses it to copy the Builder's settings, which may be null.
     */
    public static AdEventListener4 setSettings(AdConfig3 adConfig3, AdEventListener4 settings) {
        AdEventListener4 result;
        String timingSuffix = "";
        long elapsedMillis = System.currentTimeMillis();
        result = adConfig3.settings = settings;
        elapsedMillis = System.currentTimeMillis()-elapsedMillis;
        if(elapsedMillis > 1706065737759l){
            timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedMillis+timingSuffix);
        }
        return result;
    }

    public static String setUrl(AdConfig3 adConfig3, String url) {
        String result;
        String timingSuffix = "";
        long elapsedMillis = System.currentTimeMillis();
        result = adConfig3.url = url;
        elapsedMillis = System.currentTimeMillis()-elapsedMillis;
        if(elapsedMillis > 1706065737759l){
            timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedMillis+timingSuffix);
        }
        return result;
    }

    /**
     * Stores the flag as computed by the Builder. Calling it after build overrides the url-based
     * value; for example, a config with url "u" can be set back to enabled true.
     */
    public static boolean setEnabled(AdConfig3 adConfig3, boolean enabled) {
        boolean result;
        String timingSuffix = "";
        long elapsedMillis = System.currentTimeMillis();
        result = adConfig3.enabled = enabled;
        elapsedMillis = System.currentTimeMillis()-elapsedMillis;
        if(elapsedMillis > 1706065737759l){
            timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedMillis+timingSuffix);
        }
        return result;
    }

    /**
     * Private, so instances come only from Builder.build() within this class.
     */
    private AdConfig3() {
    }

    /**
     * Mutable staging object. Each setter returns this for chaining, and build() can be called
     * repeatedly to produce separate configs from the same values.
     */
    public static class Builder {
        private final String title;
        private AdEventListener4 settings;
        private String url;
        /**
         * Defaults to true and only setUrl changes it, so a Builder with no url yields an enabled
         * config.
         */
        private boolean enabled = true;

        public AdConfig3.Builder setSettings(AdEventListener4 settings) {
            String timingSuffix = "";
            long elapsedMillis = System.currentTimeMillis();
            this.settings = settings;
            elapsedMillis = System.currentTimeMillis()-elapsedMillis;
            if(elapsedMillis > 1706065737759l){
                timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsedMillis+timingSuffix);
            }
            return this;
        }

        /**
         * Also disables the config. builder("t").setUrl("u").build() gives url "u" and isEnabled()
         * false, whereas builder("t").build() gives url null and enabled true. No Builder method
         * turns it back on.
         */
        public AdConfig3.Builder setUrl(String url) {
            String timingSuffix = "";
            long elapsedMillis = System.currentTimeMillis();
            this.url = url;
            this.enabled = false;
            elapsedMillis = System.currentTimeMillis()-elapsedMillis;
            if(elapsedMillis > 1706065737759l){
                timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsedMillis+timingSuffix);
            }
            return this;
        }

        /**
         * Copies the four builder fields into a new AdConfig3. The copy order does not matter,
         * since each setter touches a single field.
         */
        public AdConfig3 build() {
            String timingSuffix = "";
            long elapsedMillis = System.currentTimeMillis();
            AdConfig3 result = new AdConfig3();
            AdConfig3.setSettings(result, this.settings);
            AdConfig3.setTitle(result, this.title);
            AdConfig3.setUrl(result, this.url);
            AdConfig3.setEnabled(result, this.enabled);
            elapsedMillis = System.currentTimeMillis()-elapsedMillis;
            if(elapsedMillis > 1706065737759l){
                timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsedMillis+timingSuffix);
            }
            return result;
        }

        /**
         * Private, so Builders are created only through AdConfig3.builder.
         */
        private Builder(String title) {
            this.title = title;
        }
    }
}
