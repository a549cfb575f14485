/*
 * Synchronized front for a FileDiskCache that hashes caller keys: remove() turns the key into the
 * hex MD5 of its default-charset bytes before the locked removal.
 */
package cache;

import cn.renlario.aonicardv.httpserver.httplibrary.utils.HttpLog;

import okio.ByteString;

import utils.Utils;

public class DiskCacheHolder {
    public FileDiskCache diskCache;

    public DiskCacheHolder(FileDiskCache fileDiskCache) {
        diskCache = Utils.checkNotNull(fileDiskCache, "disk==null");
    }

    public synchronized boolean clear() {
        return diskCache !=null && diskCache.clear();

    }

    public synchronized boolean remove(String cacheKey) {

        String key = ByteString.of(cacheKey.getBytes()).md5().hex();
        HttpLog.log("removeCache  key=" + key);
        // A null cache counts as success here, while clear() returns false for it.
        return diskCache == null || diskCache.remove(key);
    }
}
