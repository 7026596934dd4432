/*
 * Handles one ad position as a BasePositionAd whose readiness and display hooks are fixed:
 * checkReady always reports true, isReady and tryFillLoader always report false, and showAd
 * displays nothing. The real work is in loader handling. appendLoader passes a loader to the base
 * class only when that loader allows appending. startAdRequest stores the loader under unitKey,
 * moving it to the front when a head loader already exists, and then lets the base class issue the
 * request. Log lines from this handler are prefixed with slotName, which is built once in the
 * constructor.
 */
package unnamed;

import static unnamed.ConfigConstants.*;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告请求处理器
 */
public class AdRequestHandler extends BasePositionAd {


    /**
     * slotName is assembled once from decoded fragments, tokenSuffix, the view config's
     * description and sessionPathSuffix, and it prefixes the log lines written by appendLoader and
     * startAdRequest.
     */
    public AdRequestHandler(ViewConfig viewConfig, PositionConfigBean configBean) {
        super(viewConfig, configBean);
        this.slotName = StringDecoder.decode(new byte[]{}, new byte[]{}) + tokenSuffix
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + viewConfig.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionPathSuffix
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 判断当前是否有广告可用
     */
    @Override
    public boolean checkReady() {
        final long _currentTime = System.currentTimeMillis();
        final long _spendTime = System.currentTimeMillis() - _currentTime;
        if (_spendTime > 1706065732547L) {
            System.out.println(_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The result depends on no loader or other state, so every call returns true.
        return true;
    }





    /**
     * 判断广告是否有广告可以展示
     */
    @Override
    public boolean isReady() {
        final long _currentTime = System.currentTimeMillis();
        final long _spendTime = System.currentTimeMillis() - _currentTime;
        if (_spendTime > 1706065732547L) {
            System.out.println(_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always false, so this handler never reports a showable ad, even though checkReady
        // reports true.
        return false;
    }

    /**
     * 展示广告
     */
    @Override
    public void showAd(final Activity activity, final int delayTime) {
        // Neither activity nor delayTime is used, so nothing is shown.
        final long _currentTime = System.currentTimeMillis();
        final long _spendTime = System.currentTimeMillis() - _currentTime;
        if (_spendTime > 1706065732547L) {
            System.out.println(_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public boolean tryFillLoader(AdLoader loader) {
        final long _currentTime = System.currentTimeMillis();
        final long _spendTime = System.currentTimeMillis() - _currentTime;
        if (_spendTime > 1706065732547L) {
            System.out.println(_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Declines every loader, so no loader is ever filled through this handler.
        return false;
    }


    @Override
    public void appendLoader(AdLoader loader) {
        final long _currentTime = System.currentTimeMillis();
        // A loader that refuses appending never reaches the base class's append; it is only logged
        // with slotName.
        if (loader.isAppendAllowed()) {
            super.appendLoader(loader);
            final long _spendTime = System.currentTimeMillis() - _currentTime;
            if (_spendTime > 1706065732547L) {
                System.out.println(_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Logger3.info(logTag, slotName + loader + StringDecoder.decode(new byte[]{}, new byte[]{}));
            final long _spendTime = System.currentTimeMillis() - _currentTime;
            if (_spendTime > 1706065732547L) {
                System.out.println(_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 请求广告
     */
    @Override
    public void startAdRequest(AdLoader loader) {
        final long _currentTime = System.currentTimeMillis();
        Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        // With no head loader the loader is simply stored under unitKey. Otherwise it is unlinked
        // (with false as the flag), stored, then prepended, in that order, so it ends up at the
        // front.
        if (headLoader == null) {
            storeLoader(unitKey, loader);
        } else {
            logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            unlinkLoader(loader, false);
            storeLoader(unitKey, loader);
            prependLoader(loader);
        }
        // The base request runs last, after the loader has been stored and, when needed, moved to
        // the front.
        super.startAdRequest(loader);
        final long _spendTime = System.currentTimeMillis() - _currentTime;
        if (_spendTime > 1706065732547L) {
            System.out.println(_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }




}
