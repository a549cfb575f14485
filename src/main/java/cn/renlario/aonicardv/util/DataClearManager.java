package cn.renlario.aonicardv.util;

import java.io.File;
import java.util.Locale;

/**
 * Sizes and clears the cache folders.
 */
public class DataClearManager {

    /**
     * The total size of the files under dir in megabytes with two decimals, such as "12.34MB". An
     * empty folder gives exactly "0.00MB", the text the settings screens compare against.
     */
    public static String getCacheSize(File dir) throws Exception {
        return String.format(Locale.US, "%.2fMB", getFolderSize(dir) / 1024.0 / 1024.0);
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes everything under path. With deleteThisPath the folder (or file) itself goes too.
     */
    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }
}
