/*
 * Turns each ad callback into a content load: every handler builds a fresh ContentLoader4, gives
 * it the callback's config object as requester and a string taken from that config as its key,
 * then starts loading. The handlers share no state between calls, and onAdClosed reuses the
 * onAdLoaded path with the activity as its context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class AdDisplayer implements AdShowListener {

    private AdViewState loader;

    @Override
    public void onAdLoaded(Context ctx, CpuSettings cfg) {
        long _taskStartTime = System.currentTimeMillis();
        {
            // No activity is set here, unlike onAdClicked and onAdShown, because only a Context is
            // given; a null cfg still reaches the loader, as a null key and a null requester.
            new ContentLoader4(ctx)
                    .setConfigKey(cfg == null ? null : cfg.getKey())
                    .setRequester(cfg)
                    .loadContent();
            long _taskEndTime = System.currentTimeMillis() - _taskStartTime;
            if (_taskEndTime > 1706065732400L) {
                System.out.println(_taskEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    @Override
    public void onAdClicked(Activity act, AdConfig3 config) {
        long _taskStartTime = System.currentTimeMillis();
        {
            // The activity is passed twice, as the loader's Context and through setActivity, and
            // the key comes from getTitle rather than getKey.
            new ContentLoader4(act)
                    .setActivity(act)
                    .setConfigKey(config == null ? null : config.getTitle())
                    .setRequester(config)
                    .loadContent();
            long _taskEndTime = System.currentTimeMillis() - _taskStartTime;
            if (_taskEndTime > 1706065732400L) {
                System.out.println(_taskEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    @Override
    public void onAdClosed(Activity act, CpuSettings cfg) {
        long _taskStartTime = System.currentTimeMillis();
        {
            // An Activity is a Context, so closing runs the onAdLoaded path, which sets no
            // activity on the loader.
            onAdLoaded(act, cfg);
            long _taskEndTime = System.currentTimeMillis() - _taskStartTime;
            if (_taskEndTime > 1706065732400L) {
                System.out.println(_taskEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    @Override
    public void onAdShown(Activity act, Settings2 config) {
        long _taskStartTime = System.currentTimeMillis();
        {
            // Same chain as onAdClicked, except that the key comes from the config's getLabel.
            new ContentLoader4(act)
                    .setActivity(act)
                    .setConfigKey(config == null ? null : config.getLabel())
                    .setRequester(config)
                    .loadContent();
            long _taskEndTime = System.currentTimeMillis() - _taskStartTime;
            if (_taskEndTime > 1706065732400L) {
                System.out.println(_taskEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }
}
