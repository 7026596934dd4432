/*
 * Manages feed ads shown in a FeedAdContainerView for a caller that speaks JSON. loadAd creates or
 * reuses an AdHandle for the tag in the request, attaches a listener that reports load, click,
 * show, close, failure and measured size through a JsonCallback, and then starts loading. The tag
 * is the shared key across three maps: the handle, whether its latest load has completed, and the
 * last visibility the caller asked for. updatePosition moves a loaded ad using dp offsets shifted
 * by the container's window location. pauseAd, resumeAd and showAd act on an existing handle, and
 * destroy sets a flag that several later calls and callbacks check before doing any work.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.widget.FeedAdContainerView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedAdController {

    private static final String label = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Handles keyed by the tag read from each request. An entry is added the first time loadAd
     * sees a tag and is reused by later loads of that tag; only destroy clears the map.
     */
    private HashMap<String, AdHandle> itemsById;

    /**
     * Per tag, true once onAdLoaded has run for the latest loadAd. loadAd resets it to false, and
     * updatePosition moves nothing until it is true again.
     */
    private HashMap<String, Boolean> shownFlags;

    /**
     * Per tag, the last visible value passed to updatePosition, recorded even before the ad has
     * loaded so that onAdShowed and showAd can apply it later. A tag that was never positioned
     * counts as not visible.
     */
    private HashMap<String, Boolean> visibleFlags;

    private FeedAdContainerView container;
    /**
     * Window coordinates of the container, x then y, read once in the constructor and added to
     * every position that updatePosition forwards. They are not refreshed if the container moves
     * later.
     */
    private final int[] locationInWindow;
    private Activity activity;
    /**
     * Set by destroy and never cleared. updatePosition, showAd and the load and failure callbacks
     * check it so that late events do nothing after teardown.
     */
    private boolean destroyed;

    public FeedAdController(FeedAdContainerView containerView, Activity activity) {
        itemsById = new HashMap<>();
        shownFlags = new HashMap<>();
        visibleFlags = new HashMap<>();
        container = containerView;
        this.activity = activity;
        locationInWindow = new int[]{0, 0};
        // getLocationInWindow fills the two-element array in place, with x at index 0 and y at
        // index 1.
        containerView.getLocationInWindow(locationInWindow);
    }

    /**
     * Converts the request's left and top from dp to pixels and offsets them by the container's
     * window location before forwarding them. Example: if dp2px yields 20 and the container sits
     * at window x 30, the ad is placed at x 50.
     */
    public void updatePosition(JSONObject json) {
        if (json == null) {
            return;
        }
        int adLeftPosition = DensityUtil.dp2px((float) json.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        int adTopPosition = DensityUtil.dp2px((float) json.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        String tag = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean visible = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean compareToParent = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Visibility is stored before the loaded check, so an ad positioned before it finishes
        // loading still gets this value once onAdShowed or showAd runs.
        visibleFlags.put(tag, visible);
        AdHandle item = itemsById.get(tag);
        // Nothing moves until the handle exists and its load has completed. Because a reload
        // resets the flag, positions sent during a reload are dropped, apart from the visibility
        // saved above.
        if (item == null || !Boolean.TRUE.equals(shownFlags.get(tag))) {
            return;
        }
        if (destroyed) {
            return;
        }

        AdRequest2 adSlot = item.getRequest();
        if (adSlot == null) {
            return;
        }
        ViewGroup adSlotInstance = adSlot.getAdContainer();
        if (adSlotInstance == null) {
            return;
        }
        // compareToParent is passed through unchanged; the container's updateAdPosition decides
        // what it means.
        container.updateAdPosition(adSlotInstance, adLeftPosition + locationInWindow[0], adTopPosition + locationInWindow[1], visible, compareToParent);
    }

    /**
     * Pauses the handle and returns true only when the request names a non-empty tag that already
     * has a handle. A null request, an empty tag or an unknown tag returns false.
     */
    public boolean pauseAd(JSONObject json) {
        if (json == null) {
            return false;
        }
        String tag = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(tag)) {
            return false;
        }
        AdHandle item = itemsById.get(tag);
        if (item == null) {
            return false;
        }
        item.pause();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        return true;
    }

    /**
     * Mirrors pauseAd: resumes the handle and returns true, or returns false for a null request,
     * an empty tag or an unknown tag.
     */
    public boolean resumeAd(JSONObject json) {
        if (json == null) {
            return false;
        }
        String tag = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(tag)) {
            return false;
        }
        AdHandle item = itemsById.get(tag);
        if (item == null) {
            return false;
        }
        item.resume();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        return true;
    }

    /**
     * Starts or restarts loading the ad for the request's tag and returns its handle, or returns
     * null when the request or activity is null. A new FrameLayout wrapper and AdRequest2 are
     * built only for an unseen tag. A repeated tag reuses its handle but gets a fresh listener and
     * result object, and its loaded flag is reset first. The requested width, converted to pixels,
     * sizes the new wrapper and later sets the wrapper's layout width.
     */
    public AdHandle loadAd(final JSONObject json, final JsonCallback jsonCallback) throws JSONException {

        if (json == null || activity == null) {
            return null;
        }


        String tag = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int defaultWidth = DensityUtil.dp2px((float) json.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // One result object per load, seeded with the tag. Every callback below adds or overwrites
        // entries in it before serializing it to the caller.
        final JSONObject returnParams = new JSONObject();
        returnParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);

        AdHandle item = itemsById.get(tag);

        // Reset before loading so that updatePosition ignores this tag until onAdLoaded sets it
        // again.
        shownFlags.put(tag, false);
        {
            if (item == null) {
                FrameLayout container = new FrameLayout(activity);
                // A width of 0 or less leaves the wrapper's bounds untouched; onAdLoaded then
                // falls back to MATCH_PARENT.
                if (defaultWidth > 0) {
                    container.setLeft(0);
                    container.setRight(defaultWidth);
                }
                AdRequest2 adRequest = new AdRequest2();
                adRequest.setActivity(activity);
                adRequest.setAdPosition(tag);
                adRequest.setAdContainer(container);


                // The handle comes from the ad provider registered in ComponentManager. It is
                // cached under the tag so that later calls for the same tag find it.
                item = ComponentManager.ComponentRegistry.getInstance().getAdProvider().createAdHandle(adRequest);
                itemsById.put(tag, item);
                String createdMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
            }
            // The listener is replaced on every load, so events from a reused handle reach the
            // latest caller's callback.
            item.setListener(new AdListener4() {
                @Override
                public void onAdLoaded() {
                    if (destroyed) {
                        return;
                    }
                    shownFlags.put(tag, true);
                    try {
                        returnParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                    } catch (JSONException e) {
                    }
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});


                    if (jsonCallback != null) {
                        jsonCallback.call(returnParams.toString());
                    }
                    // The handle is looked up again instead of captured, so a map cleared by
                    // destroy stops the placement here.
                    AdHandle item = itemsById.get(tag);
                    if (item == null) {
                        return;
                    }
                    AdRequest2 adSlot = item.getRequest();
                    if (container == null) {
                        return;
                    }
                    if (adSlot == null) {
                        return;
                    }
                    ViewGroup adSlotInstance = adSlot.getAdContainer();
                    if (adSlotInstance == null) {
                        return;
                    }
                    // The wrapper is handed to the container first. Its old children are then
                    // cleared so that render starts from an empty view.
                    container.addAdView(defaultWidth, adSlotInstance);
                    adSlotInstance.removeAllViews();
                    ViewGroup.LayoutParams sectionContainerLayoutParams = adSlotInstance.getLayoutParams();
                    // Example: a width of 300 px is applied as is, while a width of 0 becomes
                    // MATCH_PARENT.
                    sectionContainerLayoutParams.width = defaultWidth <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : defaultWidth;
                    adSlotInstance.setLayoutParams(sectionContainerLayoutParams);
                    item.render(activity);
                    // Posted to the wrapper's message queue, so the height is read after the
                    // current pass rather than right after render. Each report carries status 9,
                    // the width converted back to dp, and then the height in dp.
                    adSlotInstance.post(() -> {
                        try {
                            returnParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                            returnParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DensityUtil.px2dp(defaultWidth));
                            int height = adSlotInstance.getHeight();
                            // A height of 0 or less means the wrapper has not been measured yet.
                            if (height <= 0) {
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                // Not measured yet: report the height once layout has run
                                ViewTreeObserver.OnGlobalLayoutListener globalListener = () -> {
                                    // Reports status 9 and the measured height in dp. It then
                                    // removes the listener stored in the view tag, which is
                                    // normally itself, so each registration reports once.
                                    int heightNow = adSlotInstance.getHeight();
                                    try {
                                        returnParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                                        returnParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DensityUtil.px2dp(heightNow));
                                        StringDecoder.decode(new byte[]{}, new byte[]{});
                                        String sizeMessage = StringDecoder.decode(new byte[]{}, new byte[]{})
                                                + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + defaultWidth
                                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                                + heightNow;
                                        if (jsonCallback != null) {
                                            jsonCallback.call(returnParams.toString());
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    Object prevListener = adSlotInstance.getTag();

                                    if (prevListener instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                        {
                                            adSlotInstance.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) prevListener);
                                        }
                                        adSlotInstance.setTag(null);
                                    }
                                };

                                // Any listener left in the tag by an earlier load of the same
                                // wrapper is removed before this one is stored, so at most one
                                // tag-tracked listener is registered per wrapper.
                                Object prevListener = adSlotInstance.getTag();

                                if (prevListener instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                    adSlotInstance.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) prevListener);
                                }
                                adSlotInstance.setTag(globalListener);
                                adSlotInstance.getViewTreeObserver().addOnGlobalLayoutListener(globalListener);
                                return;
                            }
                            // Already measured, so the height is reported right away in dp,
                            // together with the status and width set above.
                            returnParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DensityUtil.px2dp(height));
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            String sizeMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + defaultWidth
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;
                            if (jsonCallback != null) {
                                jsonCallback.call(returnParams.toString());
                            }
                        } catch (JSONException e) {

                        }

                    });
                }

                @Override
                public void onAdClicked() {
                    try {
                        returnParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonCallback != null) {
                        jsonCallback.call(returnParams.toString());
                    }
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                @Override
                public void onAdShowed() {
                    try {
                        returnParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                    } catch (JSONException e) {

                    }
                    if (jsonCallback != null) {
                        jsonCallback.call(returnParams.toString());
                    }
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});

                    AdHandle item = itemsById.get(tag);
                    if (item != null) {
                        AdRequest2 adSlot = item.getRequest();
                        ViewGroup root = adSlot.getAdContainer();
                        boolean visible = visibleFlags.get(tag) != null ? visibleFlags.get(tag) : false;
                        container.updateAdVisibility(root, visible);
                    }


                }

                @Override
                public void onAdClosed() {
                    try {
                        returnParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonCallback != null) {
                        jsonCallback.call(returnParams.toString());
                    }
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                @Override
                public void onAdFailed(String errorMessage) {
                    if (destroyed) {
                        return;
                    }
                    try {
                        returnParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonCallback != null) {
                        jsonCallback.call(returnParams.toString());
                    }
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String failMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage;
                }
            });

            // load runs only after the listener is attached, so events from this load reach the
            // new listener.
            item.load();

            return item;
        }
    }

    /**
     * Applies the recorded visibility to the tag's wrapper and then calls show on its handle. It
     * does nothing after destroy or when the tag has no handle.
     */
    public void showAd(JSONObject json) {
        if (destroyed || itemsById == null) {
            return;
        }
        String tag = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        AdHandle item = itemsById.get(tag);
        if (item != null) {
            AdRequest2 adSlot = item.getRequest();
            ViewGroup container = adSlot.getAdContainer();
            boolean visible = visibleFlags.get(tag) != null ? visibleFlags.get(tag) : false;
            this.container.updateAdVisibility(container, visible);
            item.show();
        }


    }

    /**
     * Sets the flag first so that the checks elsewhere stop later work. It then empties and drops
     * the container and clears the handle map; the loaded and visibility maps are kept.
     */
    public void destroy() {
        destroyed = true;
        if (container != null) {
            container.removeAllViews();
        }
        container = null;
        if (itemsById != null) {
            itemsById.clear();
        }
    }
}
