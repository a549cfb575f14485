/*
 * Small shared helpers: a null check that returns its argument so it can be used inline, and a
 * close that prints any IOException instead of throwing it.
 */
package utils;

import java.io.Closeable;
import java.io.IOException;

public class Utils {

    public static <T> T checkNotNull(T t, String message) {
        if (t == null) {
            throw new NullPointerException(message);
        }
        return t;
    }

    /**
     * Closes quietly; null is skipped.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
