/*
 * Holds one fixed-size executor, created lazily on the first getInstance call and shared by every
 * caller afterwards.
 */
package cn.renlario.aonicardv.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's one pool for background work (file reads, log writes, device registration).
 */
public class ThreadPoolManager {

    private static ThreadPoolManager threadPoolManager;

    private final ExecutorService executorService;

    private ThreadPoolManager() {
        // One thread more than the core count. For example, 4 cores give 5 threads, and tasks
        // beyond that queue up.
        executorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);
    }

    /**
     * synchronized ensures that concurrent first calls create only one instance.
     */
    public static synchronized ThreadPoolManager getInstance() {
        if (null == threadPoolManager) {
            threadPoolManager = new ThreadPoolManager();
        }
        return threadPoolManager;
    }

    public void execute(Runnable runnable) {
        // A null runnable is ignored rather than passed to the executor.
        if (runnable != null) {
            executorService.execute(runnable);
        }
    }
}
