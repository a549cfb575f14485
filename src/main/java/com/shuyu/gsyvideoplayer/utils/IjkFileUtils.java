package com.shuyu.gsyvideoplayer.utils;

import cn.renlario.aonicardv.util.FileUtils;

import java.io.IOException;

/**
 * File writes of this package, done by the app's FileUtils.
 */
public class IjkFileUtils {

    public static void writeFile(String path, String content, boolean append) throws IOException {
        FileUtils.writeFile(path, content, append);
    }
}
