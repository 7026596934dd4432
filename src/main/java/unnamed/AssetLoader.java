/*
 * Keeps one shared AssetLoader that turns a FeedRequest into a CpuSettings, hands it to AdSdk with
 * a listener, and keeps each provider that listener receives in a map keyed by the request key.
 * Both listener outcomes defer their work through DelayedRunner.post rather than running inline.
 * On success the provider is stored, replacing any earlier one for the same key, and then the
 * callback gets the item id list. On error the callback gets null. getAsset reads that map, so a
 * key has no provider until its load has succeeded.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class AssetLoader {

    private final Map<String, TypedContentFragmentProvider> loadedAssets = new HashMap<>();

    public static AssetLoader getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Static accessor through which the anonymous listener reaches the outer instance's map.
     */
    public static Map getLoadedAssets(AssetLoader loader) {
        return loader.loadedAssets;
    }

    public void loadAssets(@Nullable Context context, FeedRequest request, @Nullable Function1<? super List<String>, Unit> callback3) {
        CpuSettings.Builder builder = CpuSettings.builder(request.key);
        builder.setTitle(request.title);
        builder.setCacheSize(5000);
        builder.setPageSize(20);
        CpuSettings info = builder.setLayout(new LoadedListener() {
            private void storeContent(FeedRequest request, TypedContentFragmentProvider provider, Function1 cb, List itemIds) {
                getLoadedAssets(AssetLoader.this).put(request.key, provider);
                if (cb != null) {
                    cb.invoke(itemIds);
                }
            }

            @Override
            public void onLoaded(@NonNull TypedContentFragmentProvider provider, @androidx.annotation.Nullable List<String> itemIds) {
                // The store and the callback run together inside the posted task, so the provider
                // is already in the map when the callback sees the ids.
                DelayedRunner.post(() -> storeContent(request, provider, callback3, itemIds));
            }

            @Override
            public void onLoadedError(String s) {
                DelayedRunner.post(() -> {
                    // A null list reports failure, but success can also pass null because itemIds
                    // is nullable, so callers cannot tell the two apart by the list alone.
                    if (callback3 != null) {
                        callback3.invoke(null);
                    }
                });
            }
        }).build();
        AdSdk.getInstance().onAdLoaded(context, info);
    }

    public TypedContentFragmentProvider getAsset(String assetName) {
        // Returns null for any key whose load has not succeeded yet.
        if (!loadedAssets.containsKey(assetName)) {
            return null;
        }
        return loadedAssets.get(assetName);
    }

    public static class SingletonHolder {

        private static final AssetLoader INSTANCE = new AssetLoader();

        private SingletonHolder() {
        }

        public static AssetLoader getInstance() {
            return INSTANCE;
        }
    }
}
