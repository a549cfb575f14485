/*
 * Stores and reads cache values with Java object serialization. load wraps the source in an
 * ObjectInputStream and ignores the type argument; writer wraps the target in an
 * ObjectOutputStream and flushes it. Both log failures and return null or false, and pass the
 * wrapper to Utils.close in finally.
 */
package serialization;

import cn.renlario.aonicardv.httpserver.httplibrary.cache.converter.IDiskConverter;
import cn.renlario.aonicardv.httpserver.httplibrary.utils.HttpLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

import utils.Utils;

public class SerializingDiskConverter implements IDiskConverter {

    @Override
    public <T> T load(InputStream source, Type type) {
        ObjectInputStream oin = null;
        T result;
        try {
            oin = new ObjectInputStream(source);
            // The cast is unchecked, so a value of the wrong class surfaces as ClassCastException
            // at the caller's assignment, not here.
            result = (T) oin.readObject();
            return result;
        } catch (IOException | ClassNotFoundException e) {
            HttpLog.logException(e);
            return null;
        } finally {
            Utils.close(oin);
        }
    }

    @Override
    public boolean writer(OutputStream os, Object data) {
        ObjectOutputStream out = null;
        try {
            //写对象流的对象
            out = new ObjectOutputStream(os);
            //将object对象写入流中
            out.writeObject(data);
            // Flush pushes buffered block data through to os before success is reported.
            out.flush();
            return true;
        } catch (IOException e) {
            HttpLog.logException(e);
            return false;

        } finally {

            Utils.close(out);
        }
    }
}
