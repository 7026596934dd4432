/*
 * Loads a single feed ad through the Ks SDK and shows its view inside the container held by
 * viewState. handleLoadFinish builds a scene for one ad, sized to the container when its width is
 * known, and hands requestFeedAd to runWhenReady. The SDK callbacks either store the first ad,
 * install an interaction listener and report load, show, click and dislike to the inherited
 * AdListener6, or report failure through markLoadFailed, loadFailed and notifyAdFailed. showAd
 * later attaches the stored view. The static helpers take the loader as a parameter and let the
 * anonymous callbacks read or write its fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class KsFeedAdLoader extends KsBidAdBase {
    /**
     * Set only in onFeedAdLoad from the first list element, so it stays null until a load
     * succeeds; showAd checks for null, and getSdkAdInfo needs it set.
     */
    private KsFeedAd feedAd;
    /**
     * Created anew on each successful load and installed on the ad both right after loading and
     * again in showAd.
     */
    private KsFeedAd.AdInteractionListener interactionListener;

    /**
     * Every argument goes to KsBidAdBase; the listener, positionId and viewState fields used below
     * are inherited from it.
     */
    public KsFeedAdLoader(Context context, BaseAdLoader2 loader, PositionConfigBean.PositionConfigItem item, AdListener6 listener, AdViewState viewState, String str) {
        super(context, loader, item, listener, viewState, str);
    }

    /**
     * Forwards the message to loadFailed; onError calls it with the error code and message joined
     * by a separator.
     */
    public static void reportLoadError(KsFeedAdLoader ksFeedAdLoader, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        ksFeedAdLoader.loadFailed(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        // The elapsed time is printed only when it exceeds the fixed constant; every method here
        // except the constructor ends with this same block.
        if (currentTimeMillis2 > 1706065732099L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used only for the null check in onDislikeClicked; getSlotForDislike reads the same field
     * again for the actual call.
     */
    public static AdListener6 getSlotForDislikeCheck(KsFeedAdLoader ksFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = ksFeedAdLoader.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732099L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Null check for onAdShow; the call itself goes through getSlotForShow.
     */
    public static AdListener6 getSlotForShowCheck(KsFeedAdLoader ksFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = ksFeedAdLoader.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732099L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Calls notifyAdFailed; the no-ad branch of onFeedAdLoad runs it before reportNoAdError.
     */
    public static void onNoAd(KsFeedAdLoader ksFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        ksFeedAdLoader.notifyAdFailed();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732099L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Read at the end of onFeedAdLoad to install the newly created listener on the loaded ad.
     */
    public static KsFeedAd.AdInteractionListener getInteractionListener(KsFeedAdLoader ksFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        KsFeedAd.AdInteractionListener adInteractionListener = ksFeedAdLoader.interactionListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732099L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInteractionListener;
    }

    /**
     * Returns the listener that onDislikeClicked notifies through onAdClosed.
     */
    public static AdListener6 getSlotForDislike(KsFeedAdLoader ksFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = ksFeedAdLoader.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732099L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Null check guarding the onAdLoaded call after a successful load.
     */
    public static AdListener6 getSlotForLoadCheck(KsFeedAdLoader ksFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = ksFeedAdLoader.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732099L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Supplies the log tag for the dislike callback.
     */
    public static String getPositionIdForDislike(KsFeedAdLoader ksFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ksFeedAdLoader.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732099L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Same call as reportLoadError, used when the SDK returns no usable ad instead of an error
     * code.
     */
    public static void reportNoAdError(KsFeedAdLoader ksFeedAdLoader, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        ksFeedAdLoader.loadFailed(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732099L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the listener that receives onAdLoaded after the ad and its interaction listener are
     * stored.
     */
    public static AdListener6 getListener(KsFeedAdLoader ksFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = ksFeedAdLoader.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732099L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Calls markLoadFailed; onError runs it before reportLoadError, so the failed state is marked
     * before loadFailed receives the message.
     */
    public static void reportNoAdHandled(KsFeedAdLoader ksFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        ksFeedAdLoader.markLoadFailed();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732099L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies the log tag when the load callback arrives.
     */
    public static String getPositionIdForLoad(KsFeedAdLoader ksFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ksFeedAdLoader.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732099L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Supplies the log tag for click events.
     */
    public static String getPositionIdForClick(KsFeedAdLoader ksFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ksFeedAdLoader.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732099L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the listener that onAdShow notifies through onAdDisplayed.
     */
    public static AdListener6 getSlotForShow(KsFeedAdLoader ksFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = ksFeedAdLoader.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732099L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Stores the listener and returns the same object, so the caller can use the value of the
     * assignment.
     */
    public static KsFeedAd.AdInteractionListener setInteractionListener(KsFeedAdLoader ksFeedAdLoader, KsFeedAd.AdInteractionListener adInteractionListener) {
        long currentTimeMillis = System.currentTimeMillis();
        ksFeedAdLoader.interactionListener = adInteractionListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732099L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInteractionListener;
    }

    /**
     * Stores the ad and returns it; called only with a non-null first list element.
     */
    public static KsFeedAd setFeedAd(KsFeedAdLoader ksFeedAdLoader, KsFeedAd ksFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        ksFeedAdLoader.feedAd = ksFeedAd;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732099L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksFeedAd;
    }

    /**
     * Null check for onAdClicked; getSlotForClick reads the field again for the call.
     */
    public static AdListener6 getSlotForClickCheck(KsFeedAdLoader ksFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = ksFeedAdLoader.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732099L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Supplies the log tag for the SDK error callback.
     */
    public static String getPositionIdForError(KsFeedAdLoader ksFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ksFeedAdLoader.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732099L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the listener that onAdClicked forwards clicks to.
     */
    public static AdListener6 getSlotForClick(KsFeedAdLoader ksFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = ksFeedAdLoader.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732099L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Read repeatedly in onFeedAdLoad after setFeedAd, so those reads see the stored ad.
     */
    public static KsFeedAd getFeedAd(KsFeedAdLoader ksFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        KsFeedAd ksFeedAd = ksFeedAdLoader.feedAd;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732099L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksFeedAd;
    }

    /**
     * Supplies the log tag for show events.
     */
    public static String getPositionIdForShow(KsFeedAdLoader ksFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ksFeedAdLoader.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732099L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    // unnamed.KsBidAdBase
    public Object getSdkAdInfo() throws Throwable {
        // Reads a declared field of the stored ad's class by reflection and casts it to AdInfo. It
        // must run only after a successful load: a null feedAd, a missing field or a value of
        // another type raises an exception, which the throws Throwable clause passes to the
        // caller.
        long currentTimeMillis = System.currentTimeMillis();
        Field declaredField = this.feedAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Lets get read the field even if it is not public; without this, a private field causes
        // IllegalAccessException.
        declaredField.setAccessible(true);
        AdInfo adInfo = (AdInfo) declaredField.get(this.feedAd);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732099L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override // unnamed.KsBidAdBase
    public void handleLoadFinish() {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class supplies the scene builder, which this method then adjusts.
        final KsScene.Builder buildScene = buildScene();
        // Asks for exactly one ad, which matches onFeedAdLoad using only element 0.
        buildScene.adNum(1);
        // The width is set only when a container exists and has been laid out; a container still
        // reporting width 0 before layout leaves the width as buildScene set it.
        if (this.viewState != null && this.viewState.getContainer() != null && this.viewState.getContainer().getWidth() != 0) {
            buildScene.width(this.viewState.getContainer().getWidth());
        }
        // The builder is final so the lambda can capture it; the request starts when runWhenReady
        // runs the lambda, not necessarily during this call.
        runWhenReady(() -> requestFeedAd(buildScene));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732099L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.KsBidAdBase
    public boolean isBidValid() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732099L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override // unnamed.KsBidAdBase
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // The view is attached only if an ad is loaded, an activity is given, the view has no
        // parent yet and a container exists. The parent check keeps a second showAd from adding
        // the same view again, which ViewGroup.addView would reject with IllegalStateException.
        if (this.feedAd != null && activity != null && this.feedAd.getFeedView(activity).getParent() == null && this.viewState != null && this.viewState.getContainer() != null) {
            // The listener is installed again just before the view is attached, so events from the
            // shown view reach the callbacks stored at load time.
            this.feedAd.setAdInteractionListener(this.interactionListener);
            this.viewState.getContainer().addView(this.feedAd.getFeedView(activity));
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732099L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestFeedAd(KsScene.Builder builder) {
        long currentTimeMillis = System.currentTimeMillis();
        // Builds the scene at request time, so width and ad count set in handleLoadFinish are
        // included. Exactly one of the two callbacks below reports the outcome.
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {
            @Override // com.kwad.sdk.api.KsLoadManager.FeedAdListener
            public void onError(int i, String str) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // Logs the numeric error code and the SDK message, tagged with the position id.
                Logger3.error(KsFeedAdLoader.getPositionIdForError(KsFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                // Marks the load as failed before loadFailed gets the code and message text.
                KsFeedAdLoader.reportNoAdHandled(KsFeedAdLoader.this);
                KsFeedAdLoader.reportLoadError(KsFeedAdLoader.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1706065732099L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.kwad.sdk.api.KsLoadManager.FeedAdListener
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // Logs the arrival of the callback before the result is checked.
                Logger3.error(KsFeedAdLoader.getPositionIdForLoad(KsFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list, or a null first element all count as no ad. For
                // example, a list of size 0 takes this branch and feedAd keeps its earlier value.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    // notifyAdFailed runs first, then loadFailed gets a fixed message, because
                    // there is no SDK error code here.
                    KsFeedAdLoader.onNoAd(KsFeedAdLoader.this);
                    KsFeedAdLoader.reportNoAdError(KsFeedAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // Only the first ad is kept; any further elements are ignored, matching the
                    // adNum(1) request.
                    KsFeedAdLoader.setFeedAd(KsFeedAdLoader.this, list.get(0));
                    // Passes the ad's media extra info to reportExtra as soon as the ad is stored.
                    KsFeedAdLoader.this.reportExtra(KsFeedAdLoader.getFeedAd(KsFeedAdLoader.this).getMediaExtraInfo());
                    // Mutes video sound on the loaded ad before it is ever shown.
                    KsFeedAdLoader.getFeedAd(KsFeedAdLoader.this).setVideoSoundEnable(false);
                    // The listener only logs each event and forwards it to the inherited
                    // AdListener6, skipping the call when that listener is null.
                    KsFeedAdLoader.setInteractionListener(KsFeedAdLoader.this, new KsFeedAd.AdInteractionListener() {
                        @Override // com.kwad.sdk.api.KsFeedAd.AdInteractionListener
                        public void onAdClicked() {
                            long currentTimeMillis3 = System.currentTimeMillis();
                            Logger3.info(KsFeedAdLoader.getPositionIdForClick(KsFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The check and the call read the listener field separately through
                            // two helpers.
                            if (KsFeedAdLoader.getSlotForClickCheck(KsFeedAdLoader.this) != null) {
                                KsFeedAdLoader.getSlotForClick(KsFeedAdLoader.this).onAdClicked();
                            }
                            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                            if (currentTimeMillis4 > 1706065732099L) {
                                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override // com.kwad.sdk.api.KsFeedAd.AdInteractionListener
                        public void onAdShow() {
                            long currentTimeMillis3 = System.currentTimeMillis();
                            Logger3.info(KsFeedAdLoader.getPositionIdForShow(KsFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // A show event is reported to the listener as onAdDisplayed.
                            if (KsFeedAdLoader.getSlotForShowCheck(KsFeedAdLoader.this) != null) {
                                KsFeedAdLoader.getSlotForShow(KsFeedAdLoader.this).onAdDisplayed();
                            }
                            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                            if (currentTimeMillis4 > 1706065732099L) {
                                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override // com.kwad.sdk.api.KsFeedAd.AdInteractionListener
                        public void onDislikeClicked() {
                            long currentTimeMillis3 = System.currentTimeMillis();
                            Logger3.info(KsFeedAdLoader.getPositionIdForDislike(KsFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Dislike is treated as closing the ad and reported as onAdClosed.
                            if (KsFeedAdLoader.getSlotForDislikeCheck(KsFeedAdLoader.this) != null) {
                                KsFeedAdLoader.getSlotForDislike(KsFeedAdLoader.this).onAdClosed();
                            }
                            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                            if (currentTimeMillis4 > 1706065732099L) {
                                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override // com.kwad.sdk.api.KsFeedAd.AdInteractionListener
                        public void onDownloadTipsDialogDismiss() {
                            // The download tips dialog callbacks take no action beyond the timing
                            // block.
                            long currentTimeMillis3 = System.currentTimeMillis();
                            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                            if (currentTimeMillis4 > 1706065732099L) {
                                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override // com.kwad.sdk.api.KsFeedAd.AdInteractionListener
                        public void onDownloadTipsDialogShow() {
                            long currentTimeMillis3 = System.currentTimeMillis();
                            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                            if (currentTimeMillis4 > 1706065732099L) {
                                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                    // Installs the listener right away, so events that fire before showAd are
                    // still forwarded.
                    KsFeedAdLoader.getFeedAd(KsFeedAdLoader.this).setAdInteractionListener(KsFeedAdLoader.getInteractionListener(KsFeedAdLoader.this));
                    // onAdLoaded fires last, so a listener that reacts by calling showAd finds
                    // both feedAd and interactionListener set.
                    if (KsFeedAdLoader.getSlotForLoadCheck(KsFeedAdLoader.this) != null) {
                        KsFeedAdLoader.getListener(KsFeedAdLoader.this).onAdLoaded();
                    }
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1706065732099L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Measures only the time to issue the request, not the time until a callback arrives.
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732099L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
