package com.shuyu.gsyvideoplayer.utils;

import cn.renlario.aonicardv.manager.ThreadPoolManager;

/**
 * Background work of this package runs on the app's one pool.
 */
public class ThreadManager {

    public static ThreadPoolManager getThreadPool() {
        return ThreadPoolManager.getInstance();
    }
}
