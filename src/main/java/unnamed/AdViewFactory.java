/*
 * Builds one ad view object from an integer style code, in two families: createAdView returns
 * TextHolder views and createNativeAdView returns NativeAdLayout views. Before its switch, each
 * builder can check whether the ad container is empty, meaning it has no image URLs and no ad
 * view, and if so it returns one fixed view whatever the code. The two ForStyle methods are thin
 * wrappers that always turn that check on. All methods are static and keep no shared state, and
 * each call constructs a new view from the given Context and nSrcView.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talratra.guang.pack.view.style.NativeAdStyle29;

/**
 * Holds no fields and no caches, so repeated calls with the same code return separate view
 * instances, and nothing here needs thread coordination beyond what the view constructors
 * themselves require.
 */
public class AdViewFactory {

    /**
     * Treats a container as empty only when both conditions hold: the image URL list is null or
     * has zero entries, and getAdView returns null. For example, an empty list with a non-null ad
     * view is not empty, and a one-entry list with a null ad view is not empty either.
     */
    private static boolean isAdEmpty(@NonNull BaseAdView<?> adContainer) {
        long currentTimeMillis = System.currentTimeMillis();
        // The null test on getImageUrls comes first so that isEmpty is never called on a null
        // list. The list getter is called twice, so both calls must return the same list for the
        // result to be consistent.
        boolean empty = (adContainer.getImageUrls() == null || adContainer.getImageUrls().isEmpty()) && adContainer.getAdView() == null;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732696L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return empty;
    }

    /**
     * Picks a TextHolder subclass by position. The adContainer may be null, and then the empty
     * check is skipped. Any code not listed in the switch, including zero and negative values,
     * falls to the default InteractionAdView. The adContainer is read only by the empty check,
     * never by the switch.
     */
    public static TextHolder createAdView(int position, Context context, ViewGroup nSrcView, BaseAdView<?> adContainer, boolean checkEmpty) {
        long currentTimeMillis = System.currentTimeMillis();
        // The order of the three tests matters: checkEmpty false skips the check, and the null
        // test must come before isAdEmpty because that method is marked NonNull and reads the
        // container at once. Example: checkEmpty true with null URLs and a null ad view returns
        // the fallback even when position is 50.
        if (checkEmpty && adContainer != null && isAdEmpty(adContainer)) {
            // The empty fallback is the same class that code 16 builds, so an empty container
            // looks like style 16 in this family.
            NativeInteractionAdView2 emptyView = new NativeInteractionAdView2(context, nSrcView);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732696L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return emptyView;
        }
        // Only the default branch assigns this variable. Every other case declares its own local
        // and returns it directly, so no case falls through into the next one.
        TextHolder holder;
        // The handled codes are 6 to 9, 16 to 20, 25, 26, 33 and 50. Codes in the gaps, such as 10
        // to 15 or 21 to 24, get the default view, and several of those codes do map to views in
        // createNativeAdView.
        switch (position) {
            case 6:
                NativeInteractionHolder view6 = new NativeInteractionHolder(context, nSrcView);
                long elapsed6 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed6 > 1706065732696L) {
                    System.out.println(elapsed6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view6;
            case 7:
                NativeInteractionAdView view7 = new NativeInteractionAdView(context, nSrcView);
                long elapsed7 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed7 > 1706065732696L) {
                    System.out.println(elapsed7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view7;
            case 8:
                NativeAdView3 view8 = new NativeAdView3(context, nSrcView);
                long elapsed8 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed8 > 1706065732696L) {
                    System.out.println(elapsed8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view8;
            case 9:
                InteractionAdView4 view9 = new InteractionAdView4(context, nSrcView);
                long elapsed9 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed9 > 1706065732696L) {
                    System.out.println(elapsed9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view9;
            case 16:
                // This is the same class as the empty fallback above, so with checkEmpty on, an
                // empty container and code 16 give the same kind of view.
                NativeInteractionAdView2 view16 = new NativeInteractionAdView2(context, nSrcView);
                long elapsed16 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed16 > 1706065732696L) {
                    System.out.println(elapsed16 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view16;
            case 17:
                InteractionAdView5 view17 = new InteractionAdView5(context, nSrcView);
                long elapsed17 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed17 > 1706065732696L) {
                    System.out.println(elapsed17 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view17;
            case 18:
                InteractionAdViewHolder view18 = new InteractionAdViewHolder(context, nSrcView);
                long elapsed18 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed18 > 1706065732696L) {
                    System.out.println(elapsed18 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view18;
            case 19:
                BannerAdView2 view19 = new BannerAdView2(context, nSrcView);
                long elapsed19 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed19 > 1706065732696L) {
                    System.out.println(elapsed19 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view19;
            case 20:
                InteractionAdView2 view20 = new InteractionAdView2(context, nSrcView);
                long elapsed20 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed20 > 1706065732696L) {
                    System.out.println(elapsed20 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view20;
            case 25:
                InteractionAdView3 view25 = new InteractionAdView3(context, nSrcView);
                long elapsed25 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed25 > 1706065732696L) {
                    System.out.println(elapsed25 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view25;
            case 26:
                NativeCountdownView view26 = new NativeCountdownView(context, nSrcView);
                long elapsed26 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed26 > 1706065732696L) {
                    System.out.println(elapsed26 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view26;
            case 33:
                NaiveInteractionView view33 = new NaiveInteractionView(context, nSrcView);
                long elapsed33 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed33 > 1706065732696L) {
                    System.out.println(elapsed33 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view33;
            case 50:
                // Code 50 is the highest code this family handles. Anything above it falls to the
                // default branch.
                NewsStyleAdView view50 = new NewsStyleAdView(context, nSrcView);
                long elapsed50 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed50 > 1706065732696L) {
                    System.out.println(elapsed50 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view50;
            // The default branch covers every code not listed above, so this method never returns
            // null for an unknown code. It only fails if a constructor fails.
            default:
                holder = new InteractionAdView(context, nSrcView);
                long elapsedDefault = System.currentTimeMillis() - currentTimeMillis;
                if (elapsedDefault > 1706065732696L) {
                    System.out.println(elapsedDefault + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return holder;
        }

    }

    /**
     * This method is the NativeAdLayout counterpart of createAdView and follows the same empty
     * check first, then the switch. Unlike createAdView, it also reads adContainer inside case 4,
     * so a null container is handled there too. Unlisted codes fall to the default NativeAdView.
     */
    public static NativeAdLayout createNativeAdView(int position, Context context, ViewGroup nSrcView, BaseAdView<?> adContainer, boolean checkEmpty) {
        long currentTimeMillis = System.currentTimeMillis();
        // The same short-circuit order applies: checkEmpty, then the null test, then isAdEmpty.
        // Because this runs before the switch, an empty container overrides every code, including
        // the image-count choice in case 4.
        if (checkEmpty && adContainer != null && isAdEmpty(adContainer)) {
            // The empty fallback is the same class that code 15 builds below, so in this family an
            // empty container renders like style 15.
            NoBannerNativeView emptyView = new NoBannerNativeView(context, nSrcView);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732695L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return emptyView;
        }
        // Only cases 47 and the default assign this variable. All other cases return their own
        // local.
        NativeAdLayout layout;
        // The handled codes are 1, 3, 4, 10, 11, 13 to 15, 21 to 24, 34 to 49 and 55 to 57.
        // Several codes share a class: 13 and 39, 38 and 45, and 40 and 47.
        switch (position) {
            case 1:
                NativeAdView4 view1 = new NativeAdView4(context, nSrcView);
                long elapsed1 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed1 > 1706065732695L) {
                    System.out.println(elapsed1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view1;
            case 3:
                NewsAdView3 view3 = new NewsAdView3(context, nSrcView);
                long elapsed3 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed3 > 1706065732695L) {
                    System.out.println(elapsed3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view3;
            // Case 4 is the only code whose result depends on the container's contents and not
            // only on the code.
            case 4:
                // More than one item gets the multi-item layout
                if (adContainer != null && adContainer.getImageUrls() != null && adContainer.getImageUrls().size() > 1) {
                    NativeNewsAdView view4 = new NativeNewsAdView(context, nSrcView);
                    long elapsed4 = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed4 > 1706065732695L) {
                        System.out.println(elapsed4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return view4;
                }
                // The fallback is the same class that case 3 builds, so code 4 with fewer than two
                // images looks exactly like code 3. With checkEmpty true, a container with no URLs
                // and no ad view never gets this far, because the empty check above has already
                // returned.
                NewsAdView3 fallbackView4 = new NewsAdView3(context, nSrcView);
                long elapsedFallback4 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsedFallback4 > 1706065732695L) {
                    System.out.println(elapsedFallback4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return fallbackView4;
            case 10:
                ImageAdView view10 = new ImageAdView(context, nSrcView);
                long elapsed10 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed10 > 1706065732695L) {
                    System.out.println(elapsed10 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view10;
            case 11:
                NativeAdView5 view11 = new NativeAdView5(context, nSrcView);
                long elapsed11 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed11 > 1706065732695L) {
                    System.out.println(elapsed11 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view11;
            case 13:
                // Case 39 builds this same class, so codes 13 and 39 give the same result.
                BannerAdView3 view13 = new BannerAdView3(context, nSrcView);
                long elapsed13 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed13 > 1706065732695L) {
                    System.out.println(elapsed13 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view13;
            case 14:
                PlainAdView view14 = new PlainAdView(context, nSrcView);
                long elapsed14 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed14 > 1706065732695L) {
                    System.out.println(elapsed14 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view14;
            case 15:
                // This is the same view the empty check returns, so with checkEmpty on, code 15
                // gives the same kind of view for empty and non-empty containers.
                NoBannerNativeView view15 = new NoBannerNativeView(context, nSrcView);
                long elapsed15 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed15 > 1706065732695L) {
                    System.out.println(elapsed15 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view15;
            case 21:
                // Codes 21 and 22 build the same class and differ only in the third constructor
                // argument, 3 here and 2 for code 22.
                StyleAdView view21 = new StyleAdView(context, nSrcView, 3);
                long elapsed21 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed21 > 1706065732695L) {
                    System.out.println(elapsed21 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view21;
            case 22:
                StyleAdView view22 = new StyleAdView(context, nSrcView, 2);
                long elapsed22 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed22 > 1706065732695L) {
                    System.out.println(elapsed22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view22;
            case 23:
                // Codes 23 and 24 pass 2 and 3 in that order, which is the reverse of codes 21 and
                // 22, where 21 passes 3 and 22 passes 2. Keep this mapping as it is when adding
                // codes.
                NativeBannerAdView view23 = new NativeBannerAdView(context, nSrcView, 2);
                long elapsed23 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed23 > 1706065732695L) {
                    System.out.println(elapsed23 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view23;
            case 24:
                NativeBannerAdView view24 = new NativeBannerAdView(context, nSrcView, 3);
                long elapsed24 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed24 > 1706065732695L) {
                    System.out.println(elapsed24 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view24;
            case 34:
                NewsNativeAdView view34 = new NewsNativeAdView(context, nSrcView);
                long elapsed34 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed34 > 1706065732695L) {
                    System.out.println(elapsed34 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view34;
            case 35:
                NewsSingleImageNativeView view35 = new NewsSingleImageNativeView(context, nSrcView);
                long elapsed35 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed35 > 1706065732695L) {
                    System.out.println(elapsed35 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view35;
            case 36:
                NewsSingleImageBanner view36 = new NewsSingleImageBanner(context, nSrcView);
                long elapsed36 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed36 > 1706065732695L) {
                    System.out.println(elapsed36 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view36;
            case 37:
                NewsSingleImageBanner2 view37 = new NewsSingleImageBanner2(context, nSrcView);
                long elapsed37 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed37 > 1706065732695L) {
                    System.out.println(elapsed37 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view37;
            case 38:
                // Case 45 builds this same class, so codes 38 and 45 give the same result.
                NewsAdView view38 = new NewsAdView(context, nSrcView);
                long elapsed38 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed38 > 1706065732695L) {
                    System.out.println(elapsed38 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view38;
            case 39:
                BannerAdView3 view39 = new BannerAdView3(context, nSrcView);
                long elapsed39 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed39 > 1706065732695L) {
                    System.out.println(elapsed39 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view39;
            case 40:
                // Case 47 builds this same class, so codes 40 and 47 give the same result. That
                // case assigns it through the shared layout variable, but the returned type is the
                // same.
                NativeAdStyleView view40 = new NativeAdStyleView(context, nSrcView);
                long elapsed40 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed40 > 1706065732695L) {
                    System.out.println(elapsed40 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view40;
            case 41:
                StyleNativeAdView view41 = new StyleNativeAdView(context, nSrcView);
                long elapsed41 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed41 > 1706065732695L) {
                    System.out.println(elapsed41 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view41;
            case 42:
                NewsSingleAdView view42 = new NewsSingleAdView(context, nSrcView);
                long elapsed42 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed42 > 1706065732695L) {
                    System.out.println(elapsed42 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view42;
            case 43:
                NewsSingleImageAdView view43 = new NewsSingleImageAdView(context, nSrcView);
                long elapsed43 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed43 > 1706065732695L) {
                    System.out.println(elapsed43 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view43;
            case 44:
                NativeAdView2 view44 = new NativeAdView2(context, nSrcView);
                long elapsed44 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed44 > 1706065732695L) {
                    System.out.println(elapsed44 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view44;
            case 45:
                NewsAdView view45 = new NewsAdView(context, nSrcView);
                long elapsed45 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed45 > 1706065732695L) {
                    System.out.println(elapsed45 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view45;
            case 46:
                // Code 46 returns this view from the native family, even though its class name
                // suggests the other family. It must be a NativeAdLayout for this return to
                // compile.
                EmptyInteractionView view46 = new EmptyInteractionView(context, nSrcView);
                long elapsed46 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed46 > 1706065732695L) {
                    System.out.println(elapsed46 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view46;
            case 47:
                // This is the only numbered case that assigns the method-level layout variable. It
                // gives the same class as code 40.
                layout = new NativeAdStyleView(context, nSrcView);
                long elapsed47 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed47 > 1706065732695L) {
                    System.out.println(elapsed47 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return layout;
            case 48:
                NewsSingleImageHolder view48 = new NewsSingleImageHolder(context, nSrcView);
                long elapsed48 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed48 > 1706065732695L) {
                    System.out.println(elapsed48 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view48;
            case 49:
                NewsAdView2 view49 = new NewsAdView2(context, nSrcView);
                long elapsed49 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed49 > 1706065732695L) {
                    System.out.println(elapsed49 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view49;
            // Codes 50 to 54 are not handled in this family and fall to the default NativeAdView.
            // Code 50 is handled only by createAdView.
            case 55:
                StandardNativeAdView view55 = new StandardNativeAdView(context, nSrcView);
                long elapsed55 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed55 > 1706065732695L) {
                    System.out.println(elapsed55 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view55;
            case 56:
                MarqueeNativeAdView view56 = new MarqueeNativeAdView(context, nSrcView);
                long elapsed56 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed56 > 1706065732695L) {
                    System.out.println(elapsed56 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view56;
            case 57:
                // Code 57 is the only case whose class is imported from another package. Every
                // other view class resolves within this package.
                NativeAdStyle29 style = new NativeAdStyle29(context, nSrcView);
                long elapsed57 = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed57 > 1706065732695L) {
                    System.out.println(elapsed57 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return style;
            default:
                // The default covers every unlisted code, so callers always get a non-null layout
                // for any integer. It only fails if a constructor fails.
                layout = new NativeAdView(context, nSrcView);
                long elapsedDefault = System.currentTimeMillis() - currentTimeMillis;
                if (elapsedDefault > 1706065732695L) {
                    System.out.println(elapsedDefault + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return layout;
        }
    }

    /**
     * Calls createNativeAdView with checkEmpty fixed to true. So any non-null container with no
     * image URLs and no ad view yields NoBannerNativeView, whatever the code. A null container
     * skips the empty check and goes straight to the switch.
     */
    public static NativeAdLayout createNativeAdViewForStyle(int position, Context context, ViewGroup nSrcView, BaseAdView<?> adContainer) {
        long currentTimeMillis = System.currentTimeMillis();
        // Passing true is the only thing that sets this wrapper apart. Callers that must honour
        // the code even for an empty container should call createNativeAdView directly with false.
        NativeAdLayout nativeAdLayout = createNativeAdView(position, context, nSrcView, adContainer, true);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732695L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeAdLayout;
    }

    /**
     * Calls createAdView with checkEmpty fixed to true. So a non-null empty container always
     * yields NativeInteractionAdView2, the same class as code 16, whatever the code. A null
     * container goes straight to the switch.
     */
    public static TextHolder createAdViewForStyle(int position, Context context, ViewGroup nSrcView, BaseAdView<?> adContainer) {
        long currentTimeMillis = System.currentTimeMillis();
        // The result is returned unchanged. This wrapper adds no handling of its own beyond
        // forcing the empty check on.
        TextHolder textHolder = createAdView(position, context, nSrcView, adContainer, true);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732696L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textHolder;
    }
}
