/*
 * Supplies Baidu content of type INFO_BAIDU in two ways. loadContent starts a new CpuAdLoader for
 * one ad id. createFragment builds a BaiduInfoFragment whose argument Bundle carries the shared
 * ContentConfig and the ad id. Each path also sends a tracking event tagged with that config.
 * onDestroy clears the loader cache and drops the Context, so a later loadContent would pass a
 * null Context to CpuAdLoader.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.AppActivity;
import com.talratra.guang.content.baidu.BaiduInfoFragment;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.model.ContentConfig;

import java.util.Map;

public final class BaiduInfoLoader implements TypedContentFragmentProvider {
    private final ContentConfig config;
    /**
     * Not final because onDestroy sets it to null.
     */
    private Context context;
    /**
     * In this class only onDestroy touches this map, clearing it and setting it to null.
     */
    private Map<String, CpuAdLoader> loaderCache;
    /**
     * Shared by the request factory and the fragment. Its isEnabled result decides the lock-screen
     * flag in createFragment.
     */
    private final CpuSettings listener;

    public BaiduInfoLoader(Context context, CpuSettings listener, ContentConfig config) {
        this.context = context;
        this.config = config;
        this.listener = listener;
    }

    @Override
    public ContentType getType() {
        long start = System.currentTimeMillis();
        ContentType type = ContentType.INFO_BAIDU;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065737775L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void loadContent(String adId, ContentLoadCallback callback) {
        long start = System.currentTimeMillis();
        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
        // TextUtils.isEmpty is true for both null and "". In that case an error is logged and the
        // method returns without calling the callback or sending an event, so the caller receives
        // no result at all.
        if (TextUtils.isEmpty(adId)) {
            LogUtil.printError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - start;
            if (duration > 1706065737775L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A fresh loader is created for each call and is not stored in loaderCache. The factory
        // bundles the settings, the config and the ad id for it.
        new CpuAdLoader(context, new CpuAdRequestFactory(listener, config, adId), callback).loadContent();
        // Sent only on the path with a non-empty ad id, right after the loader's loadContent call
        // returns.
        EventTracker3.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).withContent(config).send();
        long duration2 = System.currentTimeMillis() - start;
        if (duration2 > 1706065737775L) {
            System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Fragment createFragment(String adId) {
        long start = System.currentTimeMillis();
        BaiduInfoFragment fragment = new BaiduInfoFragment();
        Bundle bundle = new Bundle();
        // putSerializable accepts only Serializable values, so ContentConfig must stay
        // Serializable for this line to compile.
        bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), this.config);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
        fragment.setArguments(bundle);
        // The fragment receives the settings before it is returned to the caller.
        fragment.loadInfo(listener);
        EventTracker3.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).withContent(config).send();
        // The static flag is set to true only here and is never reset to false in this class.
        if (listener.isEnabled()) {
            AppActivity.canLpShowWhenLocked(true);
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065737775L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        long start = System.currentTimeMillis();
        // The map is cleared before the reference is dropped, so anything else still holding the
        // same map also sees it empty.
        Map<String, CpuAdLoader> map = this.loaderCache;
        if (map != null) {
            map.clear();
            this.loaderCache = null;
        }
        this.context = null;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065737775L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
