package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The cached check lists the config/login requests send along (DeviceInfoReporter, ReportRequest, ConfigManager):
 * the stored list text (ResponseParser.parseListConfig's three lists) gives the white list and the selected host.
 * load() hands the stored text to the listener; an empty text means nothing was cached.
 */
public final class CacheLoader2 {
    private static final CacheLoader2 INSTANCE = new CacheLoader2();

    private final List<String> whitelist = Collections.synchronizedList(new ArrayList<>());
    private volatile String selectedUrl;

    private CacheLoader2() {
    }

    public static CacheLoader2 getInstance() {
        return INSTANCE;
    }

    public void load(Context context, CacheLoader.Listener listener) {
        String text = new PrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringListHolder holder = ResponseParser.parseListConfig(text);
        whitelist.clear();
        if (holder != null) {
            if (holder.firstList != null) {
                whitelist.addAll(holder.firstList);
            }
            selectedUrl = holder.thirdList != null && !holder.thirdList.isEmpty() ? holder.thirdList.get(0) : null;
        }
        if (listener != null) {
            listener.onComplete(TextUtils.isEmpty(text) ? "" : text);
        }
    }

    public List<String> getWhitelist() {
        return new ArrayList<>(whitelist);
    }

    public String getSelectedUrl() {
        return selectedUrl;
    }
}
