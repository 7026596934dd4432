/*
 * Serves input streams for URLs from the app's bundled assets, using one lazily created shared
 * instance. Callers call init first, which sets the context, creates the path set and clears the
 * stop flag. Without search mode, the URL path is opened directly under basePath. With search
 * mode, preload scans the asset tree on a background thread and records leaf paths relative to
 * basePath, and openStream matches the URL path by suffix against them. cancel stops a scan and
 * empties the set.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArraySet;

public class AssetLoader2 {
    private static volatile AssetLoader2 instance;
    /**
     * Leaf asset paths, stored relative to basePath; they are filled by a background scan and read
     * by openStream, which is why a concurrent set is used.
     */
    private CopyOnWriteArraySet<String> assetPaths;
    private Context context;
    private boolean searchMode = false;
    private String basePath = "";
    private boolean stopped = false;

    /**
     * Walks the tree breadth-first with a FIFO queue, treating any entry whose listing is empty as
     * a file. An empty folder is therefore recorded too. An IOException ends the walk quietly and
     * keeps the paths found so far.
     */
    private AssetLoader2 collectAssets(String rootFolder) {
        try {
            LinkedList<String> vs = new LinkedList<>();
            for (String folder : context.getAssets().list(rootFolder)) {
                String assetPath = rootFolder + File.separator + folder;
                if (context.getAssets().list(assetPath).length == 0) {
                    addAssetPath(assetPath);
                } else {
                    vs.add(assetPath);
                }
            }
            // The stop flag is checked once per dequeued folder, so cancel takes effect after the
            // current folder's children are listed.
            while (!vs.isEmpty() && !stopped) {
                String pop = vs.removeFirst();
                String[] files = context.getAssets().list(pop);
                if (files.length == 0) {
                    addAssetPath(pop);
                    continue;
                }
                for (String f : files) {
                    if (context.getAssets().list(pop + File.separator + f).length == 0) {
                        addAssetPath(pop + File.separator + f);
                    } else {
                        vs.add(pop + File.separator + f);
                    }
                }
            }
        } catch (IOException e) {
        }
        return this;
    }

    public static AssetLoader2 scanAssets(AssetLoader2 assetLoader, String rootFolder) {
        return assetLoader.collectAssets(rootFolder);
    }

    public AssetLoader2 preload() {
        if (!searchMode) {
            return this;
        }
        // The scan runs only while the set is empty, so repeated preload calls do not rescan; init
        // must have run first so that the set exists.
        if (assetPaths.size() == 0) {
            // scan in another thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    scanAssets(AssetLoader2.this, basePath);
                }
            }).start();
        }
        return this;
    }

    public static AssetLoader2 getInstance() {
        // Double-checked locking; the volatile field keeps other threads from seeing a half-built
        // instance.
        if (instance == null) {
            synchronized (AssetLoader2.class) {
                if (instance == null) {
                    instance = new AssetLoader2();
                }
            }
        }
        return instance;
    }

    /**
     * Strips everything up to and including the first occurrence of basePath plus the separator;
     * for example, basePath web turns web/css/a.css into css/a.css.
     */
    private void addAssetPath(String path) {
        String fullPath = basePath + File.separator;
        if (!TextUtils.isEmpty(basePath)) {
            int i = path.indexOf(fullPath);
            if (i >= 0) {
                path = path.substring(i + fullPath.length());
            }
        }
        assetPaths.add(path);
    }

    /**
     * Returns the URL's path, dropping its first character when it starts with the decoded prefix
     * and is longer than one character; a malformed URL yields an empty string.
     */
    private String normalizeUrlPath(String url) {
        String assetPath = "";
        try {
            URL realUrl = new URL(url);
            assetPath = realUrl.getPath();
            if (assetPath.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (assetPath.length() == 1) {
                    return assetPath;
                }
                assetPath = assetPath.substring(1);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return assetPath;
    }

    public InputStream openAsset(String path) {
        try {
            return context.getAssets().open(path);
        } catch (IOException e) {
        }
        return null;
    }

    public static String getBasePath(AssetLoader2 assetLoader2) {
        return assetLoader2.basePath;
    }

    public AssetLoader2 setBasePath(String basePath) {
        this.basePath = basePath;
        return this;
    }

    /**
     * Stops a running scan; every time this method is called, all collected asset paths are cleared.
     */
    public void cancel() {
        // The flag stays set until init runs again, so a later scan records only the root's direct
        // leaves.
        stopped = true;
        if (assetPaths != null && assetPaths.size() > 0) {
            assetPaths.clear();
        }
    }

    public AssetLoader2 setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
        return this;
    }

    public AssetLoader2 init(Context context) {
        this.context = context;
        this.assetPaths = new CopyOnWriteArraySet<>();
        stopped = false;
        return this;
    }

    public InputStream openStream(String url) {
        String assetPath = normalizeUrlPath(url);
        if (TextUtils.isEmpty(assetPath)) {
            return null;
        }
        if (!searchMode) {
            if (TextUtils.isEmpty(basePath)) {
                return openAsset(assetPath);
            } else {
                return openAsset(basePath + File.separator + assetPath);
            }
        }
        // An empty set, for example while the scan is still running, finds no match and returns
        // null. The first collected path that the URL path ends with wins, in insertion order.
        if (assetPaths != null) {
            for (String path : assetPaths) {
                if (assetPath.endsWith(path)) {
                    if (TextUtils.isEmpty(basePath)) {
                        return openAsset(path);
                    } else {
                        return openAsset(basePath + File.separator + path);
                    }
                }
            }
        }
        return null;
    }
}
