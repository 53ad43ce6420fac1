package com.danikula.videocache;

import java.io.File;

/**
 * Stand-in for AndroidVideoCache's listener: told how much of a URL's cache file is there.
 */
public interface CacheListener {

    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
