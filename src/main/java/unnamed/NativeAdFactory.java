package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 调用方提供的信息流广告视图工厂（AdRequest2.factory）：为广告容器创建展示用的 NativeAdLayout。
 */
public interface NativeAdFactory {

    NativeAdLayout createAdView(Context context, ViewGroup container);
}
