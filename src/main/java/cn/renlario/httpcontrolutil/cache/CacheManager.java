/*
 * Maps dashcam media paths to local cache paths under external storage. It also saves downloaded
 * thumbnails there, with the media info stored in the image's EXIF user comment. saveToCache
 * creates the folder that holds mediaInfo.cache_path, writes the bytes either directly or through
 * FFmpegUtils, and then stamps the file through saveMediaInfoToExif. getMediaInfoFromExif reads
 * that comment back and parses it with getCarDvThumbnailMediaInfo. Thumbnail paths include
 * CarControl.DeviceInfo.device_sn, which is read at each call, so they follow whichever device is
 * current. Methods that return int give 0 on success and -1 on failure.
 */
package cn.renlario.httpcontrolutil.cache;

import android.text.TextUtils;
import android.util.Log;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.util.FFmpegUtils;
import cn.renlario.aonicardv.util.FileUtils;
import cn.renlario.httpcontrolutil.CarControl;

import it.sephiroth.android.library.exif2.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;

public class CacheManager {
    private static String TAG = CacheManager.class.getSimpleName();
    /**
     * These roots are computed once, when the class loads, from FileUtils.getSDPath. They end in a
     * slash, so getCachePath appends the serial number straight after them.
     */
    public static String CACHE_ROOT_DIR = FileUtils.getSDPath(MyApplication.getInstance()) + File.separator + "global/cardv_cache/";
    public static String CACHE_CONVERT_ROOT_DIR = FileUtils.getSDPath(MyApplication.getInstance()) + File.separator + "global/convert_cache/";
    public static String CACHE_CUT_DIR = FileUtils.getSDPath(MyApplication.getInstance()) + File.separator + "global/CUT_DIR/";

    public static final String PHOTO_DIR = "/DCIM";
    public static final String NORMAL_VIDEO_DIR = "/REC";
    public static final String URGENT_VIDEO_DIR = "/EVENT";
    public static final String CUT_DIR = "/CUT";

    public static String getCacheConvertPath(String convertPath){
        if(TextUtils.isEmpty(convertPath))
            return "";
        File cacheDir = new File(CACHE_CONVERT_ROOT_DIR);
        if(!cacheDir.exists())
            cacheDir.mkdirs();
        // The result of mkdirs is ignored, so the path is returned even if the folder could not be
        // created. Empty input returns "".
        return cacheDir + "/" + convertPath;
    }

    /**
     * 获取map视频缓存路径
     */
    public static String getMapCachePathByRemotePath(int type, String remotePath){
        if(TextUtils.isEmpty(remotePath) || !remotePath.contains("/"))
            return "";
        // Only the last path segment, the file name, is kept.
        String[] sps = remotePath.split("/");
        String cachePath = "";
        // Type 0 maps to photos, 1 to normal video and 2 to event video. Any other type returns
        // "". For example, type 1 with "/tmp/SD0/REC/a.MP4" gives CACHE_ROOT_DIR + "//REC/a.map".
        if(type == 0){
            cachePath = CacheManager.CACHE_ROOT_DIR + "/" + PHOTO_DIR;
        }else if(type == 2){
            cachePath = CacheManager.CACHE_ROOT_DIR + "/" + URGENT_VIDEO_DIR;
        }else if(type == 1){
            cachePath = CacheManager.CACHE_ROOT_DIR + "/" + NORMAL_VIDEO_DIR;
        }else{
            return "";
        }
        File cacheDir = new File(cachePath);
        if(!cacheDir.exists())
            cacheDir.mkdirs();
        return cachePath + "/" + getMapPathByMp4Path(sps[sps.length - 1]);
    }

    public static String getMapPathByMp4Path(String remotePath){
        if(TextUtils.isEmpty(remotePath))
            return "";
        // The name must contain a dot, because the text before the last dot is kept: "a.MP4"
        // becomes "a.map".
        int lastIndex = remotePath.lastIndexOf(".");
        return remotePath.substring(0, lastIndex) + ".map";
    }


    public static String getCachePath(String remotePath){
        if(TextUtils.isEmpty(remotePath))
            return "";
        int lastIndex = remotePath.lastIndexOf(".");
        if(lastIndex < 0)
            return "";
        // For example, "/tmp/SD0/REC/a.MP4" becomes "/tmp/SD0/REC/a_thumb.JPG_". The 9-character
        // "/tmp/SD0/" prefix is then cut, leaving "REC/a_thumb.JPG_", which goes under
        // CACHE_ROOT_DIR + device_sn + "/". Paths without that prefix keep their leading slash.
        remotePath = remotePath.substring(0, lastIndex) + "_thumb.JPG_";
        if(remotePath.startsWith("/tmp/SD0/"))
            remotePath = remotePath.substring(9);
        return CACHE_ROOT_DIR + CarControl.DeviceInfo.device_sn + "/" + remotePath;
    }
    public static boolean checkCacheExist(String remotePath){
        String localPath = CacheManager.getCachePath(remotePath);
        File file = new File(localPath);
        if(file.exists())
            return true;
        else
            return false;
    }

    /**
     * This is the per-device folder that holds every thumbnail path built by getCachePath(String).
     */
    public static File getCachePath(){
        return new File(CACHE_ROOT_DIR + CarControl.DeviceInfo.device_sn);
    }

    /**
     * 根据流保存图片到缓存
     */
    private static int savePhotoToCache(byte[] data,int offset,int len, String cachePath){
        int ret = -1;
        try {
            File file = new File(cachePath);
            // An existing file is removed first. If the delete fails, the method returns -1
            // without writing anything.
            if(file.exists()){
                if(!file.delete()){
                    return -1;
                }
            }
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(data, offset, len);
                fos.flush();
            } finally {
                fos.close();
            }
            ret = 0;
        }catch (Exception e){
            Log.e(TAG, "saveToCache: " + e.getMessage() );
            ret = -1;
        }
        return ret;
    }

    /**
     * 将媒体信息存储到图片中
     */
    public static int saveMediaInfoToExif(CarControl.CarDvThumbnailMediaInfo info, String cache_path){
        if(info == null || cache_path == null)
            return -1;
        int ret = -1;
        try {
            // A fresh ExifInterface carries only the user-comment tag, set to info.toString(), and
            // writes it into the image already at cache_path.
            ExifInterface exif = new ExifInterface();
            exif.setTag(exif.buildTag(ExifInterface.TAG_USER_COMMENT, info.toString()));
            exif.writeExif(cache_path);
            ret = 0;
        }catch (Exception e){
            Log.e(TAG, "saveMediaInfoToExif: " + e.getMessage() );
            ret = -1;
        }
        return ret;
    }

    public static int saveMediaInfoToExif(String UserComment, String cache_path){
        if(UserComment == null || cache_path == null)
            return -1;
        int ret = -1;
        try {
            ExifInterface exif = new ExifInterface();
            exif.setTag(exif.buildTag(ExifInterface.TAG_USER_COMMENT, UserComment.toString()));
            exif.writeExif(cache_path);
            ret = 0;
        }catch (Exception e){
            Log.e(TAG, "saveMediaInfoToExif: " + e.getMessage() );
            ret = -1;
        }
        return ret;
    }

    /**
     * 从单帧图片中读取文件信息
     */
    public static CarControl.CarDvThumbnailMediaInfo getMediaInfoFromExif(String cache_path){
        if(TextUtils.isEmpty(cache_path))
            return null;
        CarControl.CarDvThumbnailMediaInfo info = null;
        try {
            ExifInterface exif = new ExifInterface();
            exif.readExif(cache_path, 63);
            String userComment = exif.getTagStringValue(ExifInterface.TAG_USER_COMMENT);
            info = getCarDvThumbnailMediaInfo(userComment);
        }catch (Exception e){
            Log.e(TAG, "getMediaInfoFromExif: " + e.getMessage() );
            info = null;
        }
        return info;
    }

    public static CarControl.CarDvThumbnailMediaInfo getCarDvThumbnailMediaInfo(String userComment){
        if(userComment == null)
            return null;
        CarControl.CarDvThumbnailMediaInfo info = new CarControl.CarDvThumbnailMediaInfo();
        // With more than three fields the layout is time,resolution,duration,size[,fps]. Otherwise
        // it is time,size,resolution. For example, "t,1920x1080,60,1024,30" gives duration 60,
        // size 1024 and fps 30. Text without a comma returns an object with default fields.
        // Number-parse errors propagate from here; getMediaInfoFromExif catches them and returns
        // null.
        if(userComment.contains(",")){
            String[] mediaInfo = userComment.split(",");
            if(mediaInfo.length > 3){
                info.file_time = mediaInfo[0];
                info.resolution = mediaInfo[1];
                info.duration = Long.valueOf(mediaInfo[2]);
                info.size = Long.valueOf(mediaInfo[3]);
                if(mediaInfo.length > 4)
                    info.fps = Integer.valueOf(mediaInfo[4]);
            }else {
                info.file_time = mediaInfo[0];
                info.size = Long.valueOf(mediaInfo[1]);
                info.resolution = mediaInfo[2];
            }
        }
        return info;
    }

    public static int saveToCache(byte[] data,int offset,int len, CarControl.CarDvThumbnailMediaInfo mediaInfo){
        if(mediaInfo == null){
            return -1;
        }
        String cache_path = mediaInfo.cache_path;
        // cache_path must contain "/". The part before the last slash becomes the folder created
        // below.
        int index = cache_path.lastIndexOf("/");
        File parent_dir = new File(cache_path.substring(0, index));
        if(!parent_dir.exists()){
            if(!parent_dir.mkdirs()){
                return -1;
            }
        }
        // Videos (.mp4 or .mov, any case) whose thumb_type is "jpg", and all non-video files, are
        // written as raw bytes. Other video thumbnails go through FFmpegUtils.savePhotoToCache.
        // After a successful write, the EXIF write decides the return value.
        if(mediaInfo.raw_path.toLowerCase().endsWith(".mp4") || mediaInfo.raw_path.toLowerCase().endsWith(".mov")){
            if(mediaInfo.thumb_type.equals("jpg")){
                if(savePhotoToCache(data,offset,len,cache_path) >= 0){
                    return saveMediaInfoToExif(mediaInfo,cache_path);
                }
            }else{
                if(FFmpegUtils.savePhotoToCache(data,offset,len,cache_path) >= 0){
                    return saveMediaInfoToExif(mediaInfo,cache_path);
                }
            }
        }else{
            if(savePhotoToCache(data,offset,len,cache_path) >= 0){
                return saveMediaInfoToExif(mediaInfo,cache_path);
            }
        }
        // This is reached only when the image write failed.
        return -1;

    }

}
