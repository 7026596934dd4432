package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsNativeAdView extends NativeAdView6 {
    public NewsNativeAdView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public TextView getDescView() {


        long l = System.currentTimeMillis();

        TextView result = rootView.findViewById(R.id.news_title);

        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1706065732697L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    @Override
    public void setupViews() {


        long l = System.currentTimeMillis();

        setCallback(new ImageRenderer(getBannerContainer(), true));

        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1706065732697L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {


        long l = System.currentTimeMillis();

        ViewGroup result = rootView.findViewById(R.id.news_single_img);

        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1706065732697L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getSubtitleView() {

        long l = System.currentTimeMillis();
        TextView result =
                rootView.findViewById(R.id.tv_btn);
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1706065732697L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @NonNull
    @Override
    public View getRootView() {


        long l = System.currentTimeMillis();

        TextView result = getSubtitleView();
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1706065732697L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getTagView() {

        long l = System.currentTimeMillis();
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1706065732697L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getLayoutRes() {


        long l = System.currentTimeMillis();

        int result = R.layout.yg_sdk_native_ad_style_12;

        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1706065732697L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getTitleView() {


        long l = System.currentTimeMillis();

        TextView result = rootView.findViewById(R.id.news_info);
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1706065732697L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public View getCloseView() {


        long l = System.currentTimeMillis();

        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1706065732697L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getLogoView() {

        long l = System.currentTimeMillis();

        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1706065732697L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
