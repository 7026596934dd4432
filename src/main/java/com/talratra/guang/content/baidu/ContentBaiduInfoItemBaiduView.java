/*
 * Renders one feed item card. Each constructor inflates the layout and caches its child views
 * through initViews. bind copies a TimedContentInfo into private fields, sets up the ad-only or
 * non-ad widgets directly, and then calls updateViews to push the shared fields into the title,
 * image, label and text views. Clicks on ad widgets go through openLink to openUrl, which starts
 * an activity for a URI. applyTextStyle only recolors and resizes views, so it does not depend on
 * whether bind has run yet.
 */
package com.talratra.guang.content.baidu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.R;
import com.talratra.guang.content.base.info.InfoType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.StringDecoder;
import unnamed.LogUtil;
import unnamed.TimedContentInfo;

/**
 * Public methods can assume every child view field has already been looked up, because all
 * constructors do that before returning. The bound item data lives in fields that bind overwrites
 * and updateViews reads.
 */
public final class ContentBaiduInfoItemBaiduView extends RelativeLayout {
    /**
     * These are coarse units for the relative-time buckets: a month is fixed at 30 days and a year
     * at 365. So an age of 40 days reads as 1 month and 400 days as 1 year, whatever the real
     * calendar says.
     */
    private static final long YEAR_SECONDS = TimeUnit.DAYS.toSeconds(365);
    private static final long MONTH_SECONDS = TimeUnit.DAYS.toSeconds(30);
    private static final long DAY_SECONDS = TimeUnit.DAYS.toSeconds(1);
    private static final long HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1);
    private static final long MINUTE_SECONDS = TimeUnit.MINUTES.toSeconds(1);

    private View rootView;

    private TextView tvTop;

    private ImageView ivLeft;

    private ImageView ivMid;

    private ImageView ivRight;

    private ImageView ivBig;

    private ImageView ivPlay;

    private TextView tvVideoDuration;

    private View bottomLayout;

    private TextView tvLabel;

    private TextView tvExplain;

    private ImageView ivAdLogo;

    private TextView tvExplain2;

    private View appDownloadLayout;

    private TextView tvAppName;

    private TextView tvAppVersion;

    private TextView tvPrivacyLink;

    private TextView tvPermissionLink;

    private TextView tvPublisher;

    /**
     * These fields hold the last bound item. Each bind reassigns infoType, title, label, duration
     * and all three image URLs. author and timeText are reassigned only for Ad, INFO, IMAGE and
     * VIDEO, so any other type, including null, keeps the previous item's values.
     */
    private InfoType infoType;
    private String title;
    private String imageUrl1;
    private String imageUrl2;
    private String imageUrl3;
    private String label;
    private String author;
    private String duration;
    private String timeText;

    public ContentBaiduInfoItemBaiduView(Context context) {
        this(context, null);
    }

    public ContentBaiduInfoItemBaiduView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so the layout is inflated and the views are looked
     * up exactly once, before bind or applyTextStyle can be called.
     */
    public ContentBaiduInfoItemBaiduView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initViews(context);
    }

    /**
     * Turns a timestamp string into a relative-age label. It parses with a Locale.US
     * SimpleDateFormat, takes the age in whole seconds and picks the largest unit the age reaches,
     * truncating the count. For example, 7,500 s is at least an hour but under a day, so it gives
     * 7500 / 3600 = 2 hours.
     */
    private String formatTime(String timeArgs) {
        long start = System.currentTimeMillis();
        try {
            SimpleDateFormat df = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.US);
            Date date = df.parse(timeArgs);
            if (date == null) {
                return timeArgs;
            } else {
                long timestamps = date.getTime();
                long now = System.currentTimeMillis();
                String timeRet;
                // A future timestamp would give a negative age, so the raw input string is
                // returned instead.
                if (now < timestamps) {
                    return timeArgs;
                } else {
                    // Converts milliseconds to seconds by integer division, which drops the
                    // remainder. So 59,999 ms counts as 59 s and falls into the under-a-minute
                    // bucket.
                    long delta = (now - timestamps) / 1000;
                    // Ages under 60 s get a fixed label with no number in it.
                    if (delta < MINUTE_SECONDS) {
                        timeRet = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else if (delta < HOUR_SECONDS) {
                        timeRet = (int) (delta / MINUTE_SECONDS) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else if (delta < DAY_SECONDS) {
                        timeRet = (int) (delta / HOUR_SECONDS) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else if (delta < MONTH_SECONDS) {
                        timeRet = (int) (delta / DAY_SECONDS) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else if (delta < YEAR_SECONDS) {
                        timeRet = (int) (delta / MONTH_SECONDS) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        timeRet = (int) (delta / YEAR_SECONDS) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    return timeRet;
                }
            }
        } catch (Throwable e) {
            return timeArgs;
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732395L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Splits a second count into whole minutes and leftover seconds and formats both with the
     * default locale; 125 s gives minute 2 and second 5. Minutes never roll over into hours, so
     * 3,725 s gives 62 and 5. Java's / and % keep the sign, so -65 gives -1 and -5.
     */
    private String formatDuration(int durationSeconds) {
        long start = System.currentTimeMillis();
        int second = durationSeconds % 60;
        int minute = durationSeconds / 60;
        String durationStr = String.format(Locale.getDefault(), StringDecoder.decode(new byte[]{}, new byte[]{}), minute, second);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732395L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return durationStr;
    }

    /**
     * Builds a count label that starts with a decoded prefix. Negatives become 0 and values below
     * 10,000 are appended as they are. Larger values are shown in units of ten thousand, plus the
     * thousands digit of the remainder after a separator, plus a suffix. 12,345 gives 1, then the
     * separator, 2 and the suffix. 20,000 has no remainder and gets no separator. 10,500 still
     * gets the separator, followed by 0.
     */
    private String formatCount(int count) {
        long start = System.currentTimeMillis();
        StringBuilder str = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (count < 0) {
            str.append(0);
        } else if (count < 10000) {
            str.append(count);
        } else {
            str.append(count / 10000);
            int mod = count % 10000;
            if (mod > 0) {
                str.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                str.append(mod / 1000);
            }
            str.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String result = str.toString();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732395L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Only bind calls this, after it has assigned every field read here. Empty or null strings
     * hide their views instead of showing blank space.
     */
    private void updateViews() {
        long start = System.currentTimeMillis();
        boolean isVideo = InfoType.VIDEO == this.infoType;
        setTextOrHide(this.tvTop, this.title);
        // The three-thumbnail row needs both the second and the third URL. If either is empty, the
        // row is hidden and only the first URL goes to the big image, so an item with two URLs
        // shows as one big picture.
        if (TextUtils.isEmpty(imageUrl2) || TextUtils.isEmpty(imageUrl3)) {
            ivLeft.setVisibility(View.GONE);
            ivMid.setVisibility(View.GONE);
            ivRight.setVisibility(View.GONE);
            this.loadImage(ivBig, imageUrl1);
        } else {
            this.loadImage(ivLeft, imageUrl1);
            this.loadImage(ivMid, imageUrl2);
            this.loadImage(ivRight, imageUrl3);
            ivBig.setVisibility(View.GONE);
        }

        // The play icon and the duration are visible only for VIDEO. The duration text is still
        // set for every type, because bind always formats it.
        ivPlay.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        tvVideoDuration.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        tvVideoDuration.setText(this.duration);
        setTextOrHide(tvLabel, label);
        setTextOrHide(tvExplain, this.author);
        setTextOrHide(tvExplain2, this.timeText);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732395L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Inflates with this view as parent and attachToRoot set to true, so inflate returns this
     * container, not the inflated child. rootView is therefore this view itself. findViewById
     * returns null for an id the layout lacks. Only setTextOrHide and loadImage tolerate a null
     * view; the other methods use their fields directly.
     */
    private void initViews(Context context) {
        long start = System.currentTimeMillis();
        rootView = ((LayoutInflater) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).inflate(R.layout.content_sdk_layout_item_baidu, this, true);
        tvTop = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_top);
        ivLeft = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_left);
        ivMid = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_mid);
        ivRight = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_right);
        ivBig = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_big);
        ivPlay = rootView.findViewById(R.id.content_sdk_layout_item_baidu_v_video_play);
        tvVideoDuration = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_video_duration);
        bottomLayout = rootView.findViewById(R.id.content_sdk_layout_item_baidu_layout_bottom);
        tvLabel = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_label);
        tvExplain = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain);
        ivAdLogo = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_ad_logo);
        tvExplain2 = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain2);
        appDownloadLayout = rootView.findViewById(R.id.content_sdk_layout_item_baidu_layout_app_download);
        tvAppName = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_name);
        tvAppVersion = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_version);
        tvPrivacyLink = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_privacy_link);
        tvPermissionLink = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_permission_link);
        tvPublisher = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_publisher);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732395L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hides the view with GONE for null or empty text, so it takes no layout space. Otherwise it
     * shows the view and sets the text. A null view is ignored.
     */
    private void setTextOrHide(TextView tv, String text) {
        long start = System.currentTimeMillis();
        if (tv == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732395L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (TextUtils.isEmpty(text)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732395L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds an intent from the URL and a decoded action and starts it from this view's context.
     * Any exception from parsing or starting the activity is logged and swallowed, so a click
     * cannot propagate it.
     */
    private void openUrl(String url) {
        long start = System.currentTimeMillis();
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.getContext().startActivity(intent);
        } catch (Throwable e) {
            LogUtil.logThrowableSilently(e);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732395L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null or empty URL hides the view. Otherwise the view is made visible and Glide loads the
     * image into it asynchronously.
     */
    private void loadImage(ImageView imageView, String url) {
        long start = System.currentTimeMillis();
        if (imageView == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732395L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(imageView).load(url).into(imageView);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732395L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry point used by the anonymous click listeners in bind. It only delegates to the
     * given instance's openUrl.
     */
    public static void openLink(ContentBaiduInfoItemBaiduView contentBaiduInfoItemBaiduView, String url) {
        long start = System.currentTimeMillis();
        contentBaiduInfoItemBaiduView.openUrl(url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732395L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing when the item is null, so the previous item stays on screen. Otherwise the
     * fields are replaced and the views refreshed.
     */
    public void bind(TimedContentInfo info) {
        long start = System.currentTimeMillis();
        if (info == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732395L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        infoType = info.getInfoType();
        title = info.getTitle();
        label = info.getLabel();
        duration = formatDuration(info.getVideoDuration());
        List<String> tags = info.getTags();
        List<String> imageUrls = info.getImageUrls();
        // Picks image URLs from the first non-null list that holds one to three entries: imageUrls
        // first, then tags, then the single icon URL. An empty list, or one with four or more
        // entries, is skipped; five image URLs with two tags uses the two tags. Unused slots get
        // empty strings, so updateViews chooses the big-image layout.
        if (imageUrls != null && imageUrls.size() == 1) {
            imageUrl1 = imageUrls.get(0);
            imageUrl2 = "";
            imageUrl3 = "";
        } else if (imageUrls != null && imageUrls.size() == 2) {
            imageUrl1 = imageUrls.get(0);
            imageUrl2 = imageUrls.get(1);
            imageUrl3 = "";
        } else if (imageUrls != null && imageUrls.size() == 3) {
            imageUrl1 = imageUrls.get(0);
            imageUrl2 = imageUrls.get(1);
            imageUrl3 = imageUrls.get(2);
        } else if (tags != null && tags.size() == 1) {
            imageUrl1 = tags.get(0);
            imageUrl2 = "";
            imageUrl3 = "";
        } else if (tags != null && tags.size() == 2) {
            imageUrl1 = tags.get(0);
            imageUrl2 = tags.get(1);
            imageUrl3 = "";
        } else if (tags != null && tags.size() == 3) {
            imageUrl1 = tags.get(0);
            imageUrl2 = tags.get(1);
            imageUrl3 = tags.get(2);
        } else {
            imageUrl1 = info.getIconUrl();
            imageUrl2 = "";
            imageUrl3 = "";
        }

        // For ads, author falls back to a decoded default when the description is empty, and
        // timeText is a fixed decoded string instead of a time.
        if (infoType == InfoType.Ad) {
            String extraStr = info.getDescription();
            author = TextUtils.isEmpty(extraStr) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : extraStr;
            timeText = StringDecoder.decode(new byte[]{}, new byte[]{});
            ivAdLogo.setVisibility(View.VISIBLE);
            // The ad logo and the second explain text both open the same fixed decoded URL. Each
            // listener also reports the click through SensorsDataAutoTrackHelper.
            ivAdLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    long start = System.currentTimeMillis();
                    openLink(ContentBaiduInfoItemBaiduView.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1706065732394L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            // These listeners are attached on every ad bind and never removed. For non-ad items
            // the else branch instead hides the logo and makes this text non-clickable.
            tvExplain2.setClickable(true);
            tvExplain2.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    long start = System.currentTimeMillis();
                    openLink(ContentBaiduInfoItemBaiduView.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1706065732394L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Interactive ads swap the normal bottom row for the app-download panel. After any
            // bind, these two views have opposite visibility.
            bottomLayout.setVisibility(info.isInteractive() ? View.GONE : View.VISIBLE);
            appDownloadLayout.setVisibility(info.isInteractive() ? View.VISIBLE : View.GONE);

            tvAppName.setText(info.getDescription());
            // The version line is a decoded prefix joined with getAppVersion by string
            // concatenation. A null version therefore shows as the text null.
            tvAppVersion.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + info.getAppVersion());
            tvPublisher.setText(info.getAppPublisher());

            // The listener keeps a reference to info and calls the getter when clicked. The URL
            // comes from this item object as it is at click time.
            tvPrivacyLink.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    long start = System.currentTimeMillis();
                    openLink(ContentBaiduInfoItemBaiduView.this, info.getAppPrivacyUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1706065732394L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            tvPermissionLink.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    long start = System.currentTimeMillis();
                    openLink(ContentBaiduInfoItemBaiduView.this, info.getAppPermissionUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1706065732395L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // Resets every ad-only widget, because this view may have been bound to an ad before.
            appDownloadLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            ivAdLogo.setVisibility(View.GONE);
            tvExplain2.setClickable(false);
            // INFO and IMAGE show the author and a relative update time. VIDEO shows the author
            // and a count from getImageCount through formatCount instead of a time.
            if (infoType == InfoType.INFO) {
                author = info.getAuthor();
                timeText = formatTime(info.getUpdateTime());
            } else if (infoType == InfoType.IMAGE) {
                author = info.getAuthor();
                timeText = formatTime(info.getUpdateTime());
            } else if (infoType == InfoType.VIDEO) {
                author = info.getAuthor();
                timeText = formatCount(info.getImageCount());
            }
        }

        updateViews();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732395L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * On a pure white background, titles turn black and secondary text gray. Any other background
     * uses one decoded color for both. Secondary text is 4 sp and the label 6 sp smaller than
     * baseFontSize, so 18 gives 14 and 12. The label's color is never changed here.
     */
    public void applyTextStyle(int bgColor, int baseFontSize) {
        long start = System.currentTimeMillis();
        int subColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int titleColor = subColor;
        if (bgColor == Color.WHITE) {
            titleColor = Color.BLACK;
        }

        if (bgColor == Color.WHITE) {
            subColor = Color.GRAY;
        }

        // rootView is this container, so this sets the card's own background.
        rootView.setBackgroundColor(bgColor);
        tvTop.setTextColor(titleColor);
        tvTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseFontSize);
        bottomLayout.setBackgroundColor(bgColor);
        tvExplain.setTextColor(subColor);
        tvExplain.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseFontSize - 4);
        tvExplain2.setTextColor(subColor);
        tvExplain2.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseFontSize - 4);
        appDownloadLayout.setBackgroundColor(bgColor);
        tvAppName.setTextColor(titleColor);
        tvAppName.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseFontSize);
        tvAppVersion.setTextColor(titleColor);
        tvAppVersion.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseFontSize);
        tvPrivacyLink.setTextColor(titleColor);
        tvPrivacyLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseFontSize);
        tvPermissionLink.setTextColor(titleColor);
        tvPermissionLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseFontSize);
        tvPublisher.setTextColor(titleColor);
        tvPublisher.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseFontSize);
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseFontSize - 6);
        // Only sizes 13, 18 and 23 rescale the ad logo, to 0.7, 1 and 1.5. Any other size leaves
        // whatever scale the logo already had.
        switch (baseFontSize) {
            case 13: {
                ivAdLogo.setScaleX(0.7F);
                ivAdLogo.setScaleY(0.7F);
                break;
            }
            case 18: {
                ivAdLogo.setScaleX(1);
                ivAdLogo.setScaleY(1);
                break;
            }
            case 23: {
                ivAdLogo.setScaleX(1.5F);
                ivAdLogo.setScaleY(1.5F);
                break;
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732395L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
