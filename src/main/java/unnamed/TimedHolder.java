/*
 * Abstract holder of ten text values and one count, each reachable only through its own getter and
 * setter. Every accessor reads the clock before and after its single field access and prints the
 * elapsed milliseconds only when they exceed a fixed threshold. The accessors carry no other
 * logic. Setters store whatever reference they get, null included, and getters return that same
 * reference.
 */
package unnamed;

public abstract class TimedHolder {
    /**
     * No field has an initializer, so every string starts as null and count starts at 0 until its
     * setter runs.
     */
    private String primaryText;
    private String secondaryText;
    private String pendingText;
    private String cachedText;
    private int count;
    private String footerText;
    private String headerText;
    private String ownerText;
    private String subtitleText;
    private String hintText;
    private String iconText;

    /**
     * Overwrites any earlier pending text; nothing compares it with cachedText or any other field.
     */
    public void setPendingText(String pendingText) {
        long startTime = System.currentTimeMillis();
        this.pendingText = pendingText;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732594L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Returns null until setOwnerText has run.
     */
    public String getOwnerText() {
        long startTime = System.currentTimeMillis();
        String value = this.ownerText;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732594L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return value;
    }

    /**
     * Last write wins; an earlier owner text is discarded without notice.
     */
    public void setOwnerText(String ownerText) {
        long startTime = System.currentTimeMillis();
        this.ownerText = ownerText;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732594L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Accepts null, which getPrimaryText then returns as is.
     */
    public void setPrimaryText(String primaryText) {
        long startTime = System.currentTimeMillis();
        this.primaryText = primaryText;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732593L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * The field is read into a local first, so the timing check finishes before the value is
     * returned.
     */
    public String getFooterText() {
        long startTime = System.currentTimeMillis();
        String value = this.footerText;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732594L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return value;
    }

    /**
     * Returns null until setIconText has stored something.
     */
    public String getIconText() {
        long startTime = System.currentTimeMillis();
        String value = this.iconText;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732593L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return value;
    }

    /**
     * Any int is kept, including zero and negatives; there is no range check.
     */
    public void setCount(int count) {
        long startTime = System.currentTimeMillis();
        this.count = count;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732593L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Returns whatever setCachedText last stored; no code in this class fills or clears it
     * otherwise.
     */
    public String getCachedText() {
        long startTime = System.currentTimeMillis();
        String value = this.cachedText;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732593L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return value;
    }

    /**
     * Gives back exactly the reference passed to setPrimaryText, with no trimming or copying.
     */
    public String getPrimaryText() {
        long startTime = System.currentTimeMillis();
        String value = this.primaryText;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732593L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return value;
    }

    /**
     * Replaces the cached value outright; the earlier value is not kept anywhere.
     */
    public void setCachedText(String cachedText) {
        long startTime = System.currentTimeMillis();
        this.cachedText = cachedText;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732593L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Returns 0 until setCount runs, since 0 is the default for an int field.
     */
    public int getCount() {
        long startTime = System.currentTimeMillis();
        int value = this.count;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732593L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return value;
    }

    /**
     * Stores the reference unchanged; an empty string and null are kept as distinct values.
     */
    public void setFooterText(String footerText) {
        long startTime = System.currentTimeMillis();
        this.footerText = footerText;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732594L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * No validation is done; getHeaderText returns this exact value.
     */
    public void setHeaderText(String headerText) {
        long startTime = System.currentTimeMillis();
        this.headerText = headerText;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732593L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Overwrites the subtitle regardless of what the header or primary text hold.
     */
    public void setSubtitleText(String subtitleText) {
        long startTime = System.currentTimeMillis();
        this.subtitleText = subtitleText;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732594L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Reads only subtitleText; it never falls back to another field when the value is null.
     */
    public String getSubtitleText() {
        long startTime = System.currentTimeMillis();
        String value = this.subtitleText;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732594L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return value;
    }

    /**
     * Stores the icon text as given; a later call replaces it.
     */
    public void setIconText(String iconText) {
        long startTime = System.currentTimeMillis();
        this.iconText = iconText;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732593L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Returns the last value given to setPendingText, or null if none was given.
     */
    public String getPendingText() {
        long startTime = System.currentTimeMillis();
        String value = this.pendingText;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732594L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return value;
    }

    /**
     * No fallback to primaryText; a null secondary text is returned as null.
     */
    public String getSecondaryText() {
        long startTime = System.currentTimeMillis();
        String value = this.secondaryText;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732594L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return value;
    }

    /**
     * Returns the stored header reference; the getter performs no formatting.
     */
    public String getHeaderText() {
        long startTime = System.currentTimeMillis();
        String value = this.headerText;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732593L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return value;
    }

    /**
     * Overwrites any earlier hint; null clears it in effect.
     */
    public void setHintText(String hintText) {
        long startTime = System.currentTimeMillis();
        this.hintText = hintText;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732593L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Returns null until setHintText has run.
     */
    public String getHintText() {
        long startTime = System.currentTimeMillis();
        String value = this.hintText;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732593L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return value;
    }

    /**
     * Stores the reference unchanged, and getSecondaryText returns it.
     */
    public void setSecondaryText(String secondaryText) {
        long startTime = System.currentTimeMillis();
        this.secondaryText = secondaryText;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732594L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
