package cn.renlario.aonicardv.httpserver.httplibrary.cache.converter;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

/**
 * Reads and writes the objects of the disk cache (cache.FileDiskCache).
 */
public interface IDiskConverter {

    <T> T load(InputStream source, Type type);

    boolean writer(OutputStream sink, Object data);
}
