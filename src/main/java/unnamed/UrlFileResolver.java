/*
 * Finds a file under a local directory whose name ends the path of a URL. getInstance hands out
 * one shared instance. findFileByUrl walks the directory tree depth first and returns the first
 * matching file, or null.
 */
package unnamed;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 根据网络URL在本地目录中查找对应文件
 */
public class UrlFileResolver {

    private volatile static UrlFileResolver instance;

    public static UrlFileResolver getInstance() {
        // Double-checked locking. The volatile field makes a fully built instance visible to
        // threads that skip the lock, and the second check stops two threads from both creating
        // one.
        if (instance == null) {
            synchronized (UrlFileResolver.class) {
                if (instance == null) {
                    instance = new UrlFileResolver();
                }
            }
        }
        return instance;
    }

    /**
     * 获取 File 文件目录，或者单个文件
     * @param rootFile 初始目录
     * @param url 网络实际请求地址
     * @return 返回本地文件
     */
    public File findFileByUrl(File rootFile, String url) {
        // The path is parsed again on each recursive call, since only the URL string is passed
        // down.
        String urlPath = extractUrlPath(url);

        if (rootFile.isDirectory()) {
            File[] files = rootFile.listFiles();
            File foundFile;
            // listFiles returns entries in no guaranteed order, so when several files match, which
            // one comes back can vary.
            for (File subFile : files) {
                if (subFile.isDirectory()) {
                    // A match found deeper in a subdirectory ends the whole search at once.
                    if ((foundFile = findFileByUrl(subFile, url)) != null) {
                        return foundFile;
                    }
                    continue;
                }
                // 比较URL的Path部分和文件name
                if (urlPath.endsWith(subFile.getName())) {
                    return subFile;
                }
            }
        } else {
            // When the root is a single file, only that file is tested.
            if (urlPath.endsWith(rootFile.getName())) {
                return rootFile;
            }
        }
        return null;
    }

    /**
     * 解析 URL 路径
     * <p>如：https://www.baidu.com/static/images/logo.png → static/images/logo.png</p>
     */
    public String extractUrlPath(String url) {
        String path = "";
        try {
            URL urlObj = new URL(url);
            path = urlObj.getPath();
            // Drops the leading slash unless the path is exactly "/", so /static/images/logo.png
            // becomes static/images/logo.png.
            if (path.startsWith("/")) {
                path = path.length() == 1 ? path : path.substring(1);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return path;
    }
}
