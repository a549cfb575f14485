/*
 * Turns a byte buffer into a JPG file. savePhotoToCache writes the bytes to a .h264 file beside
 * the target path, runs an ffmpeg command through RxFFmpegInvoke to convert it, and blocks until
 * that command ends. It then keeps the JPG at the target path and deletes the intermediate files.
 * The two path helpers swap the extension after the last dot, and isFileEmpty is the content check
 * after each write.
 */
package cn.renlario.aonicardv.util;

import android.text.TextUtils;
import android.util.Log;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;

public class FFmpegUtils {
    private static String TAG = FFmpegUtils.class.getSimpleName();

    /**
     * 从.JPG后缀的完整路径中获取.h264后的完整路径
     * 例：
     *      jpg路径： "AONIDVdata/photo/background/2019_1125_164702_3.JPG"
     *      h264路径：  "AONIDVdata/photo/background/2019_1125_164702_3.h264"
     * @param jpgPath
     * @return .h264路径，jpgPath为空时返回空字符串
     */
    public static String getH264PathByThumbnail(String jpgPath) {
        String path = "";
        if (TextUtils.isEmpty(jpgPath)) {
            return path;
        }
        // Everything from the last dot onward is replaced, so a.b/c.JPG becomes a.b/c.h264; a path
        // with no dot makes lastIndexOf return -1 and substring throw.
        path = jpgPath.substring(0,jpgPath.lastIndexOf("."))+".h264";
        return path;
    }

    /**
     * 从.h264后缀的完整路径中获取.JPG后的完整路径
     * 例：
     *      h264路径：  "AONIDVdata/photo/background/2019_1125_164702_3.h264"
     *      jpg路径： "AONIDVdata/photo/background/2019_1125_164702_3.JPG"
     * @param h264Path
     * @return .JPG路径，h264Path为空时返回空字符串
     */
    public static String getJpgPathByThumbnail(String h264Path) {
        String path = "";
        if (TextUtils.isEmpty(h264Path)) {
            return path;
        }
        // The extension is always uppercase .JPG, so a path ending in .JPG maps back to itself.
        path = h264Path.substring(0,h264Path.lastIndexOf("."))+".JPG";
        return path;
    }

    // 文件存在且有内容时返回true
    public static boolean isFileEmpty(File file) {
        // Returns true when the file is non-null, exists and has a length above zero; callers
        // treat false as failure.
        if (file != null && file.exists() && file.length() > 0)
            return true;
        return false;
    }


    /**
     * 根据IDR数据Byte[]把生成的.h264和.JPG从缓存目录转存到指定的project目录，并删除缓存目录的文件
     *
     * @param buffer    IDR数据
     * @param offset    数据起始位置
     * @param length    数据长度
     * @param thumbPath .jpg文件的保存路径: 例：AONIDVdata/photo/event/20191125_170305_A.JPG
     * @return 0 保存成功，其他 异常
     */
    public static int savePhotoToCache(byte[] buffer, int offset, int length, String thumbPath) {
        // Returns 0 on success and -1 on every failure path, exceptions included. For thumbPath
        // dir/x.JPG the intermediate is dir/x.h264 and the ffmpeg output is dir/x.JPG, the same
        // file as the target, so no copy is needed.
        String saveH264PathAndFileName;
        String saveJpgPathAndFileName;
        if (StringUtils.isEmptyOrNull(thumbPath)) {
            return -1;
        }
        //.h264
        saveH264PathAndFileName = getH264PathByThumbnail(thumbPath);
        //.jpg
        saveJpgPathAndFileName = getJpgPathByThumbnail(thumbPath);

        //异常处理
        if (StringUtils.isEmptyOrNull(saveH264PathAndFileName)) {
            return -1;
        }

        try {
            //删除保存在cache目录下AONIDVdata/输出后的.h264， .jpg, 原.JPG文件
            File h264CacheFile = new File(saveH264PathAndFileName);
            // Old outputs are removed first, so the existence and length checks after writing and
            // converting can only pass for files produced by this call; a failed delete aborts
            // with -1.
            if (h264CacheFile.exists()) {
                if (!h264CacheFile.delete()) {
                    return -1;
                }
            }
            File jpgCacheFile = new File(saveJpgPathAndFileName);
            if (jpgCacheFile.exists()) {
                if (!jpgCacheFile.delete()) {
                    return -1;
                }
            }
            File oldJpgCacheFile = new File(thumbPath);
            if (oldJpgCacheFile.exists()) {
                if (!oldJpgCacheFile.delete()) {
                    return -1;
                }
            }

            //向缓存目录下写生成的.h264文件
            FileOutputStream fileOutput = new FileOutputStream(h264CacheFile);
            try {
                // Writes length bytes starting at offset; the finally closes the stream even if
                // write throws, and the exception then reaches the outer catch.
                fileOutput.write(buffer, offset, length);
                fileOutput.flush();
            } finally {
                fileOutput.close();
            }
            if (!isFileEmpty(h264CacheFile)) {
                return -1;
            }

            //转码成.jpg，转存到AONIDVdata/并删除.h264
            String cmd[] = {"ffmpeg", "-i", saveH264PathAndFileName, saveJpgPathAndFileName};
            //同步方法，等待执行
            final CountDownLatch mRxFFmpegLatch = new CountDownLatch(1);
            // The listener is called back when the command ends, so the latch makes this method
            // synchronous: finish, cancel and error each count it down once and release await. An
            // interrupt is only logged, and processing continues with whatever file exists.
            RxFFmpegInvoke.getInstance().runCommand(cmd, new RxFFmpegInvoke.IFFmpegListener() {
                @Override
                public void onFinish() {
                    mRxFFmpegLatch.countDown();
                }

                @Override
                public void onProgress(int progress, long progressTime) {
                }

                @Override
                public void onCancel() {
                    mRxFFmpegLatch.countDown();
                }

                @Override
                public void onError(String message) {
                    mRxFFmpegLatch.countDown();
                }
            });
            //同步等待
            try {
                mRxFFmpegLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // The .h264 intermediate is deleted whatever the ffmpeg outcome; success is then
            // judged only by the JPG having content.
            if (h264CacheFile.exists()) {
                h264CacheFile.delete();
            }
            if (!isFileEmpty(jpgCacheFile)) {
                return -1;
            }

            //拷贝成AONIDVdata/文件的.jpg
            boolean samePath = saveJpgPathAndFileName.equals(thumbPath);
            // When the target differs from the ffmpeg output, as with a lowercase .jpg target, the
            // output is copied there and then deleted, and the result of copyFile decides the
            // return value.
            boolean result = samePath || FileUtils.copyFile(saveJpgPathAndFileName, thumbPath);
            if (!samePath && jpgCacheFile.exists()) {
                jpgCacheFile.delete();
            }
            if (result) {
                return 0;
            }
            return -1;
        } catch (Exception e) {
            Log.e("AVProcessUtils", "Alex1024 thumbnailInfoParseHandler idr2Jpg: " + e.getMessage());
            e.printStackTrace();
        }
        return -1;
    }
}
