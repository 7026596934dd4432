package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.R;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.ArrayList;
import java.util.List;

/**
 * 优量汇（GDT）自渲染广告的数据与绑定：模板 view 就绪后把点击 view 绑定到 SDK 的广告容器，曝光和点击转给广告监听器。
 */
public class GdtNativeAd extends BaseAdView<NativeUnifiedADData> {

    public final VideoOption videoOption;
    public final String appId;
    public final AdSourceType sourceType;
    public final String posId;

    public GdtNativeAd(NativeUnifiedADData nativeAd, VideoOption videoOption, String appId, AdSourceType sourceType,
                       String posId, AdListener6 listener) {
        super(nativeAd, listener);
        this.videoOption = videoOption;
        this.appId = appId;
        this.sourceType = sourceType;
        this.posId = posId;
    }

    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return owner.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        if (trackedKeys == null) {
            trackedKeys = new ArrayList<>();
            List<String> images = owner.getImgList();
            if (images != null && !images.isEmpty()) {
                trackedKeys.addAll(images);
            } else if (owner.getImgUrl() != null && !owner.getImgUrl().isEmpty()) {
                trackedKeys.add(owner.getImgUrl());
            }
        }
        return trackedKeys;
    }

    @Override
    public String getButtonText() {
        return owner.getButtonText();
    }

    @Override
    public String getTitle() {
        return owner.getTitle();
    }

    @Override
    public String getDescription() {
        return owner.getDesc();
    }

    @Override
    public String getSource() {
        return owner.getTitle();
    }

    @Override
    public String getHeadline() {
        return owner.getDesc();
    }

    @Override
    public int getIconResId() {
        return R.drawable.ygsdk_gdt_ad_tag;
    }

    @Override
    public void release() {
        owner.destroy();
    }

    @Override
    public boolean isValid() {
        return owner != null;
    }

    @Override
    public void onViewsReady(@NonNull ViewGroup container, @NonNull List<View> clickableViews) {
        owner.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                postAdLoaded();
            }

            @Override
            public void onADClicked() {
                postAdClicked();
            }

            @Override
            public void onADError(AdError error) {
            }

            @Override
            public void onADStatusChanged() {
            }
        });
        NativeAdContainer adContainer = container instanceof NativeAdContainer ? (NativeAdContainer) container
                : new NativeAdContainer(container.getContext());
        owner.bindAdToView(container.getContext(), adContainer, null, clickableViews);
    }
}
