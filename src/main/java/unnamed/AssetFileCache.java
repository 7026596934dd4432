package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArraySet;

public class AssetFileCache {

    private static volatile AssetFileCache instance;
    private Context context;
    private boolean enabled = false;
    private CopyOnWriteArraySet<String> assetPaths;
    private String assetDir = "";
    private boolean released = false;

    /**
     * get the shared instance, creating it on first use.
     *
     * @return AssetFileCache instance
     */
    public static AssetFileCache getInstance() {
        if (instance == null) {
            synchronized (AssetFileCache.class) {
                if (instance == null) {
                    instance = new AssetFileCache();
                }
            }
        }
        return instance;
    }

    /**
     * record assets item into assets storage.
     *
     * @param assetPath assets path
     */
    private void addAssetPath(String assetPath) {
        String assetDirWithSlash = assetDir + File.separator;
        if (!TextUtils.isEmpty(assetDir)) {
            int indexOfAssetDir = assetPath.indexOf(assetDirWithSlash);
            if (indexOfAssetDir >= 0) {
                assetPath = assetPath.substring(indexOfAssetDir + assetDirWithSlash.length());
            }
        }
        assetPaths.add(assetPath);
    }

    /**
     * convert a url to a path inside assets
     *
     * @param downloadUrl onlineUrl
     * @return url of assets
     */
    private String toAssetPath(String downloadUrl) {
        String resultUrl = "";
        try {
            URL url = new URL(downloadUrl);
            resultUrl = url.getPath();
            if (resultUrl.startsWith("/")) {
                if (resultUrl.length() == 1) {
                    return resultUrl;
                }
                resultUrl = resultUrl.substring(1);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return resultUrl;
    }

    /**
     * scan all of assets item.
     *
     * @param assetDir dir to assets
     * @return AssetFileCache Instance
     */
    private AssetFileCache scanAssets(String assetDir) {
        try {
            String[] paths = context.getAssets().list(assetDir);
            LinkedList<String> nodes = new LinkedList<>();
            for (final String path : paths) {
                String rest = assetDir + File.separator + path;
                String[] child = context.getAssets().list(rest);
                if (child.length == 0) {
                    addAssetPath(rest);
                } else {
                    nodes.add(rest);
                }
            }
            // BFS for all of nodes
            while (!nodes.isEmpty() && !released) {
                String current = nodes.removeFirst();
                String[] subNode = context.getAssets().list(current);
                if (subNode.length == 0) {
                    addAssetPath(current);
                } else {
                    for (final String subPath : subNode) {
                        AssetManager assets = context.getAssets();
                        String[] leaf = assets.list(current + File.separator + subPath);
                        if (leaf.length == 0) {
                            addAssetPath(current + File.separator + subPath);
                        } else {
                            nodes.add(current + File.separator + subPath);
                        }
                    }
                }
            }
        } catch (IOException ignored) {}
        return this;
    }

    /**
     * assets file preLoad.
     *
     * @return AssetFileCache instance
     */
    public AssetFileCache preload() {
        if (!enabled) { return this; }
        if (assetPaths.size() == 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    scanAssetDir(AssetFileCache.this, getAssetDir(AssetFileCache.this));
                }
            }).start();

        }
        return this;
    }

    /**
     * set enabled
     *
     * @param value boolean
     * @return return this to use exp: cache.setEnabled(false).preload();
     */
    public AssetFileCache setEnabled(boolean value) {
        enabled = value;
        return this;
    }

    /**
     * mark as released, which stops a running scan, then clear cache.
     */
    public void release() {
        released = true;
        if (assetPaths != null) {
            if (assetPaths.size() > 0) {
                assetPaths.clear();
            }
        }
    }

    /**
     * set assetDir to assetDir
     *
     * @param value assetDir
     */
    public AssetFileCache setAssetDir(String value) {
        assetDir = value;
        return this;
    }

    /**
     * open input stream to read file from assets.
     *
     * @param assetPath assetPath
     * @return InputStream or null
     */
    public InputStream openAsset(String assetPath)  {
        try {
            return context.getAssets().open(assetPath);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * loads a file from assets
     *
     * @param onlineUrl onlineUrl point to assets
     * @return InputStream or null if not found
     */
    public InputStream open2(String onlineUrl) {
        String assetPath = toAssetPath(onlineUrl);
        if (TextUtils.isEmpty(assetPath)) { return null; }
        if (!enabled) {
            // asset dir is not assigned, pass assetPath to openAsset
            if (TextUtils.isEmpty(assetDir)) {
                return openAsset(assetPath);
            } else {
                // openAsset(assetDir/assetPath)
                return openAsset(assetDir + File.separator + assetPath);
            }
        }  else {
            if (assetPaths != null) {
                for (String asset: assetPaths) {
                    if (assetPath.endsWith(asset)) {
                        // found asset in cached, trying inputStream
                        if (TextUtils.isEmpty(assetDir)) {
                            // assetDir is not assigned, pass asset to openAsset
                            return openAsset(asset);
                        } else {
                            // openAsset(assetDir/asset)
                            return openAsset(assetDir + File.separator + asset);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Usage example:  init(context).setEnabled(true).preload();
     * init fields and return this.
     *
     * @param context Context
     */
    public AssetFileCache init(Context context) {
        this.context = context;
        this.assetPaths = new CopyOnWriteArraySet<>();
        this.released = false;
        return this;
    }

    /**
     * get assetDir from assetFileCache instance.
     *
     * @param instance AssetFileCache instance
     * @return assetDir
     */
    public static String getAssetDir(AssetFileCache instance) {
        return instance.assetDir;
    }

    /**
     * invoke private method scanAssets
     *
     * @param instance AssetFileCache Instance
     * @param assetDir assetDir
     * @return AssetFileCache instance.
     */
    public static AssetFileCache scanAssetDir(AssetFileCache instance, String assetDir) {
        return instance.scanAssets(assetDir);
    }
}
