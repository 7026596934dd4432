/*
 * Forwards each of its getters and the two view callbacks to one wrapped ContentInfo and returns
 * the delegate's result unchanged, timing every forward with System.currentTimeMillis. Each method
 * reads the clock before and after the call, subtracts, and prints a line only if the difference
 * is larger than a fixed constant that is the same literal in every method. Apart from timing,
 * onClick is the only method with added behaviour: it reports the click to
 * SensorsDataAutoTrackHelper after the delegate has handled it. No state is kept besides the
 * delegate.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoType;

import java.util.List;

/**
 * Wraps a {@link ContentInfo} and measures how long each delegated call takes.
 */
public class TimedContentInfo implements ContentInfo2, ContentInfo {

    /**
     * Assigned once in the constructor and never replaced; every method reads it, so all returned
     * values come from this object.
     */
    private final ContentInfo delegate;

    /**
     * There is no null check: a null delegate is accepted here and fails with a
     * NullPointerException only on the first forwarded call.
     */
    public TimedContentInfo(ContentInfo delegate) {
        this.delegate = delegate;
    }

    @Override
    public List<String> getTags() {
        // Wall-clock milliseconds, so a clock change between the two reads can make cost negative,
        // which just keeps the print from firing.
        long timestamp = System.currentTimeMillis();

        // The list is returned as the same object the delegate returned, so a caller that modifies
        // it modifies that object.
        List<String> tags = this.delegate.getTags();

        long endTimestamp = System.currentTimeMillis();
        long cost = endTimestamp - timestamp;
        // The threshold is repeated as a literal in every method of this class; changing it means
        // editing each copy.
        long threshold = 1706065732397L;

        if (cost > threshold) {
            // The printed text is the elapsed milliseconds followed by the string
            // StringDecoder.decode builds from the two byte arrays, written to standard output
            // rather than a logger.
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Returned after the timing check, so any print happens before the caller sees the result.
        return tags;
    }

    @Override
    public String getAppPackageName() {
        long timestamp = System.currentTimeMillis();

        // There is no caching in any getter: each call queries the delegate again, so repeated
        // calls see whatever the delegate currently reports.
        String packageName = delegate.getAppPackageName();

        long endTimestamp = System.currentTimeMillis();
        long cost = endTimestamp - timestamp;
        long threshold = 1706065732397L;

        if (cost > threshold) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return packageName;
    }

    @Override
    public String getAppPermissionUrl() {
        long timestamp = System.currentTimeMillis();

        // URL strings pass through without validation or normalisation; a null from the delegate
        // is returned as null.
        String permissionUrl = delegate.getAppPermissionUrl();

        long endTimestamp = System.currentTimeMillis();
        long cost = endTimestamp - timestamp;
        long threshold = 1706065732397L;

        if (cost > threshold) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return permissionUrl;
    }

    @Override
    public String getAppPrivacyUrl() {
        long timestamp = System.currentTimeMillis();

        // Same pass-through as getAppPermissionUrl; the two URLs are fetched independently and
        // never compared.
        String privacyUrl = delegate.getAppPrivacyUrl();

        long endTimestamp = System.currentTimeMillis();
        long cost = endTimestamp - timestamp;
        long threshold = 1706065732397L;

        if (cost > threshold) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return privacyUrl;
    }

    @Override
    public String getAppPublisher() {
        long timestamp = System.currentTimeMillis();

        // Publisher, version and author are each separate delegate calls with separate timing;
        // nothing here combines them.
        String publisher = delegate.getAppPublisher();

        long endTimestamp = System.currentTimeMillis();
        long cost = endTimestamp - timestamp;
        long threshold = 1706065732397L;

        if (cost > threshold) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return publisher;
    }

    @Override
    public String getAppVersion() {
        long timestamp = System.currentTimeMillis();

        // The version string is returned as given; no parsing or comparison happens in this
        // wrapper.
        String version = delegate.getAppVersion();

        long endTimestamp = System.currentTimeMillis();
        long cost = endTimestamp - timestamp;
        long threshold = 1706065732397L;

        if (cost > threshold) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return version;
    }

    @Override
    public String getAuthor() {
        long timestamp = System.currentTimeMillis();

        String author = delegate.getAuthor();

        long endTimestamp = System.currentTimeMillis();
        long cost = endTimestamp - timestamp;
        long threshold = 1706065732397L;

        if (cost > threshold) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return author;
    }

    @Override
    public int getCommentCount() {
        long timestamp = System.currentTimeMillis();

        // A primitive int with no default substitution, so whatever count the delegate reports,
        // including zero or a negative value, reaches the caller.
        int commentCount = delegate.getCommentCount();

        long endTimestamp = System.currentTimeMillis();
        long cost = endTimestamp - timestamp;
        long threshold = 1706065732397L;

        if (cost > threshold) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return commentCount;
    }

    @Override
    public String getLabel() {
        long timestamp = System.currentTimeMillis();

        // Label and title are distinct delegate calls; this wrapper never falls back from one to
        // the other when a value is missing.
        String label = delegate.getLabel();

        long endTimestamp = System.currentTimeMillis();
        long cost = endTimestamp - timestamp;
        long threshold = 1706065732397L;

        if (cost > threshold) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return label;
    }

    @Override
    public String getTitle() {
        long timestamp = System.currentTimeMillis();

        String title = delegate.getTitle();

        long endTimestamp = System.currentTimeMillis();
        long cost = endTimestamp - timestamp;
        long threshold = 1706065732397L;

        if (cost > threshold) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return title;
    }

    @Override
    public ContentType getType() {
        long timestamp = System.currentTimeMillis();

        // The ContentType comes straight from the delegate; a null there is returned as null.
        ContentType type = this.delegate.getType();

        long endTimestamp = System.currentTimeMillis();
        long cost = endTimestamp - timestamp;
        long threshold = 1706065732397L;

        if (cost > threshold) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return type;
    }

    @Override
    public String getUpdateTime() {
        long timestamp = System.currentTimeMillis();

        // Update time stays a String and is not parsed here, unlike getExpireTime, which returns a
        // long.
        String updateTime = delegate.getUpdateTime();

        long endTimestamp = System.currentTimeMillis();
        long cost = endTimestamp - timestamp;
        long threshold = 1706065732397L;

        if (cost > threshold) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return updateTime;
    }

    @Override
    public int getVideoDuration() {
        long timestamp = System.currentTimeMillis();

        // The duration is passed on in whatever unit the delegate uses; no conversion happens
        // here.
        int videoDuration = delegate.getVideoDuration();

        long endTimestamp = System.currentTimeMillis();
        long cost = endTimestamp - timestamp;
        long threshold = 1706065732397L;

        if (cost > threshold) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return videoDuration;
    }

    @Override
    public boolean isInteractive() {
        long timestamp = System.currentTimeMillis();

        // The boolean is returned untouched; this wrapper never overrides the delegate's answer.
        boolean interactive = delegate.isInteractive();

        long endTimestamp = System.currentTimeMillis();
        long cost = endTimestamp - timestamp;
        long threshold = 1706065732397L;

        if (cost > threshold) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return interactive;
    }

    @Override
    public String getDescription() {
        long timestamp = System.currentTimeMillis();

        // The description is returned as is, with no trimming or length limit applied.
        String description = delegate.getDescription();

        long endTimestamp = System.currentTimeMillis();
        long cost = endTimestamp - timestamp;
        long threshold = 1706065732397L;

        if (cost > threshold) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return description;
    }

    @Override
    public int getImageCount() {
        long timestamp = System.currentTimeMillis();

        // The count is independent of getImageUrls; this class does not reconcile it with the size
        // of that list.
        int imageCount = delegate.getImageCount();

        long endTimestamp = System.currentTimeMillis();
        long cost = endTimestamp - timestamp;
        long threshold = 1706065732397L;

        if (cost > threshold) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return imageCount;
    }

    @Override
    public long getExpireTime() {
        long timestamp = System.currentTimeMillis();

        // This long is returned directly and is never mixed with the elapsed-time values computed
        // around it.
        long expireTime = delegate.getExpireTime();

        long endTimestamp = System.currentTimeMillis();
        long cost = endTimestamp - timestamp;
        long threshold = 1706065732397L;

        if (cost > threshold) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return expireTime;
    }

    @Override
    public List<String> getImageUrls() {

        long timestamp = System.currentTimeMillis();

        // Like getTags, the list object is handed back without copying or wrapping, and null stays
        // null.
        List<String> imageUrls = delegate.getImageUrls();

        long endTimestamp = System.currentTimeMillis();
        long cost = endTimestamp - timestamp;
        long threshold = 1706065732397L;

        if (cost > threshold) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return imageUrls;
    }

    @Override
    public String getIconUrl() {
        long timestamp = System.currentTimeMillis();

        // The icon URL is a single string, fetched separately from the image URL list.
        String iconUrl = delegate.getIconUrl();

        long endTimestamp = System.currentTimeMillis();
        long cost = endTimestamp - timestamp;
        long threshold = 1706065732397L;

        if (cost > threshold) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return iconUrl;
    }

    @Override
    public String getSource() {
        long timestamp = System.currentTimeMillis();

        // The source value is forwarded without interpretation.
        String source = delegate.getSource();

        long endTimestamp = System.currentTimeMillis();
        long cost = endTimestamp - timestamp;
        long threshold = 1706065732397L;

        if (cost > threshold) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return source;
    }

    @Override
    public String getContentId() {
        long timestamp = System.currentTimeMillis();

        // The content id is fetched on every call rather than stored, so the wrapper has no id of
        // its own.
        String contentId = delegate.getContentId();

        long endTimestamp = System.currentTimeMillis();
        long cost = endTimestamp - timestamp;
        long threshold = 1706065732397L;

        if (cost > threshold) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return contentId;
    }

    @Override
    public InfoType getInfoType() {
        long timestamp = System.currentTimeMillis();

        // InfoType is a separate call from getType; the two are never cross-checked here.
        InfoType infoType = delegate.getInfoType();

        long endTimestamp = System.currentTimeMillis();
        long cost = endTimestamp - timestamp;
        long threshold = 1706065732397L;

        if (cost > threshold) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return infoType;
    }

    /**
     * Annotation from the SensorsData SDK, paired with the explicit trackViewOnClick call inside
     * the method.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // Timing starts before the delegate's handler, so the measured cost covers both the
        // delegate and the analytics call.
        long timestamp = System.currentTimeMillis();

        delegate.onClick(view);

        // Runs only after delegate.onClick returns normally; if the delegate throws, the click is
        // not tracked and the timing print is skipped.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

        long endTimestamp = System.currentTimeMillis();
        long cost = endTimestamp - timestamp;
        long threshold = 1706065732397L;

        if (cost > threshold) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onImpression(View view) {
        long timestamp = System.currentTimeMillis();

        // Unlike onClick, impressions are only forwarded: there is no tracking call, so the
        // measured cost is the delegate's alone.
        delegate.onImpression(view);

        long endTimestamp = System.currentTimeMillis();
        long cost = endTimestamp - timestamp;
        long threshold = 1706065732397L;

        if (cost > threshold) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
