/*
 * Fills in one native ad style by telling the AbstractNativeBanner base which layout to use and
 * where its parts sit. Each view getter looks its view up by id in the inherited rootView, so the
 * getters only work once rootView is set; while rootView is null they throw. setupViews wraps the
 * view from getBannerContainer in an ImageRenderer, so that container lookup has to succeed before
 * setupViews runs. The subtitle and logo getters return null, so this style offers neither slot.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsAdView3 extends AbstractNativeBanner {

    public NewsAdView3(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public TextView getDescView() {
        long stamp = System.currentTimeMillis();
        // The description slot is backed by the view with id news_title, while getTitleView uses
        // news_info; keep the two ids paired when editing the layout.
        TextView temp = (TextView) rootView.findViewById(R.id.news_title);
        stamp = System.currentTimeMillis() - stamp; if (stamp > 1706065732701L) {
            System.out.println(stamp + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return temp;
    }

    @Override
    public void setupViews() {
        long stamp = System.currentTimeMillis();
        // getBannerContainer is called here, so rootView must already hold a news_single_img view,
        // or the renderer is built around null.
        setCallback(new ImageRenderer(getBannerContainer()));
        stamp = System.currentTimeMillis() - stamp; if (stamp > 1706065732701L) {
            System.out.println(stamp + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long stamp = System.currentTimeMillis();
        ViewGroup temp = (ViewGroup) rootView.findViewById(R.id.news_single_img);
        stamp = System.currentTimeMillis() - stamp; if (stamp > 1706065732701L) {
            System.out.println(stamp + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return temp;
    }

    @Override
    public TextView getSubtitleView() {
        long stamp = System.currentTimeMillis();
        stamp = System.currentTimeMillis() - stamp; if (stamp > 1706065732701L) {
            System.out.println(stamp + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // Callers receive null, so any code reading the subtitle must handle its absence for this
        // style.
        return null;
    }

    @Override
    public @NonNull View getRootView() {
        long stamp = System.currentTimeMillis();
        // Returns the title view rather than the inherited rootView field, so the root reported to
        // callers is the news_info text view.
        TextView temp = getTitleView();
        stamp = System.currentTimeMillis() - stamp; if (stamp > 1706065732701L) {
            System.out.println(stamp + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return temp;
    }

    @Override
    public ImageView getTagView() {
        long stamp = System.currentTimeMillis();
        ImageView temp = (ImageView) rootView.findViewById(R.id.ad_tag);
        stamp = System.currentTimeMillis() - stamp; if (stamp > 1706065732701L) {
            System.out.println(stamp + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return temp;
    }

    @Override
    public int getLayoutRes() {
        long stamp = System.currentTimeMillis();
        // Layout resource for this style; the ids news_title, news_single_img, ad_tag, news_info
        // and close_btn looked up in rootView need to be present in the view it holds.
        int temp = R.layout.yg_sdk_native_ad_style_3;
        stamp = System.currentTimeMillis() - stamp; if (stamp > 1706065732701L) {
            System.out.println(stamp + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return temp;
    }

    @Override
    public TextView getTitleView() {
        long stamp = System.currentTimeMillis();
        TextView temp = (TextView) rootView.findViewById(R.id.news_info);
        stamp = System.currentTimeMillis() - stamp; if (stamp > 1706065732701L) {
            System.out.println(stamp + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return temp;
    }

    @Override
    public View getCloseView() {
        long stamp = System.currentTimeMillis();
        View temp = rootView.findViewById(R.id.close_btn);
        stamp = System.currentTimeMillis() - stamp; if (stamp > 1706065732702L) {
            System.out.println(stamp + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return temp;
    }

    @Override
    public ImageView getLogoView() {
        long stamp = System.currentTimeMillis();
        stamp = System.currentTimeMillis() - stamp; if (stamp > 1706065732701L) {
            System.out.println(stamp + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // No logo slot: null is returned, as with getSubtitleView.
        return null;
    }
}
