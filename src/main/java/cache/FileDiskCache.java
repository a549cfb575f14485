/*
 * Disk cache backed by a DiskLruCache, holding a converter for turning values into bytes; removal
 * and deletion run through BaseDiskCache's locked wrappers. If opening the directory throws
 * IOException, the trace is printed and diskLruCache stays null, so both hooks then return false.
 */
package cache;

import cn.renlario.aonicardv.httpserver.httplibrary.cache.converter.IDiskConverter;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;

import utils.Utils;

public class FileDiskCache  extends BaseDiskCache{

    public DiskLruCache diskLruCache;

    public IDiskConverter converter;

    public FileDiskCache(IDiskConverter diskConverter,File dir,int appVersion,long maxSize){


        this.converter = Utils.checkNotNull(diskConverter, "diskConverter ==null");

        try {
            // valueCount 1 means each key holds exactly one stream, the converter's serialized
            // value.
            diskLruCache = DiskLruCache.open(dir,appVersion,1,maxSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    @Override
    public boolean removeEntry(String key) {
        // Reads the field once so the null check and the call use the same instance.
        DiskLruCache cache = this.diskLruCache;
        if(cache == null){
            return false;
        }
        try {
            return cache.remove(key);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (IllegalStateException e) {
            // The cache was closed by delete().
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean delete() {
        boolean result = false;
        if(diskLruCache == null){
            return false;
        }
        try {
            // DiskLruCache.delete closes the cache and removes its files, so result becomes true
            // only when no IOException escapes.
            diskLruCache.delete();
            result = true;
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return result;
    }

}
