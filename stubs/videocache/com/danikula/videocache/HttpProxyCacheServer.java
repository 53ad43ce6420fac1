package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for AndroidVideoCache, which is not served: instead of a local proxy that caches while
 * it streams, getProxyUrl downloads the video into the cache folder (reporting progress to the
 * URL's listener) and hands back the cached file's URL; a cached video is not fetched again.
 */
public class HttpProxyCacheServer {

    private final File mCacheRoot;
    private final Map<String, CacheListener> mListeners = new HashMap<>();

    private HttpProxyCacheServer(File cacheRoot) {
        mCacheRoot = cacheRoot;
    }

    public void registerCacheListener(CacheListener listener, String url) {
        mListeners.put(url, listener);
    }

    public String getProxyUrl(String url, boolean allowCachedFileUri) {
        File cacheFile = new File(mCacheRoot, Integer.toHexString(url.hashCode()) + ".video");
        if (!cacheFile.exists()) {
            try {
                download(url, cacheFile);
            } catch (IOException e) {
                cacheFile.delete();
                return null;
            }
        }
        return Uri.fromFile(cacheFile).toString();
    }

    private void download(String url, File cacheFile) throws IOException {
        mCacheRoot.mkdirs();
        File partial = new File(cacheFile.getPath() + ".download");
        URLConnection connection = new URL(url).openConnection();
        long length = connection.getContentLengthLong();
        CacheListener listener = mListeners.get(url);
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                if (listener != null && length > 0) {
                    listener.onCacheAvailable(partial, url, (int) (done * 100 / length));
                }
            }
        }
        if (!partial.renameTo(cacheFile)) throw new IOException("Can't keep " + cacheFile);
        if (listener != null) listener.onCacheAvailable(cacheFile, url, 100);
    }

    public void shutdown() {
        mListeners.clear();
    }

    /**
     * Builds a cache server over the app's video cache folder.
     */
    public static final class Builder {

        private final File mCacheRoot;

        public Builder(Context context) {
            mCacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(mCacheRoot);
        }
    }
}
