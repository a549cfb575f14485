/*
 * Wraps subclass cache deletion in one shared read-write lock. The final clear() and remove(key)
 * take the write lock, call the abstract delete() and removeEntry(key) hooks, and release the lock
 * in finally, so subclasses implement only the raw operations.
 */
package cache;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class BaseDiskCache {
    /**
     * 读写锁
     */
    public final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * 清空磁盘缓存
     */
    public final boolean clear() {
        boolean result = false;
        lock.writeLock().lock();
        try {
            result = delete();
        } finally {
            lock.writeLock().unlock();
        }
        return result;
    }

    /**
     * Hook called only by clear(), under the write lock; it returns false when nothing could be
     * deleted.
     */
    public abstract boolean delete();

    /**
     * 删除某个缓存
     */
    public abstract boolean removeEntry(String key);

    /**
     * 删除某个缓存
     *
     * @param key key
     * @return true删除缓存成功，false为删除失败
     */
    public final boolean remove(String key) {
        boolean result = false;
        lock.writeLock().lock();
        try {
            result = removeEntry(key);
        } finally {
            lock.writeLock().unlock();
        }
        return result;
    }
}
