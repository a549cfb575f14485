/*
 * Builds a newest-first list of image entries for one directory. getPhoto scans the folder and
 * calls getPhotoInfo for each .png or .jpg file. getPhotoInfo fills a PhotoBean with resolution
 * and a capture time, reading metadata first through MediaMetadataRetriever and, if that throws,
 * through FFmpegMediaMetadataRetriever. The time is written as "yyyy-MM-dd HH:mm:ss", which
 * invertOrderList turns into a number through getNumOfName to order the list. Metadata is read
 * synchronously, one file at a time, so a large folder blocks the calling thread for the whole
 * scan.
 */
package cn.renlario.aonicardv.util.ui;

import android.media.MediaMetadataRetriever;
import android.util.Log;

import cn.renlario.aonicardv.bean.PhotoBean;
import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.StringUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class PhotoUtils {



    /**
     * Returns an empty list, not null, when the directory does not exist.
     */
    public static List<PhotoBean> getPhoto(final String path) {
        final List<PhotoBean> mList = new ArrayList<PhotoBean>();
        File homeDir = new File(path);
        if (homeDir.exists()) {
            //按.png或.jpg过滤出图片文件
            homeDir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {

                    String name = pathname.getName();
                    // The extension starts at the first dot, so a name like "a.b.jpg" yields
                    // ".b.jpg" and is skipped.
                    int i = name.indexOf('.');
                    if (i != -1) {
                        name = name.substring(i);
                        if (name.equalsIgnoreCase(".png")||name.equalsIgnoreCase(".jpg")) {
                            PhotoBean photo = getPhotoInfo(pathname.getName(),path+"/"+pathname.getName());
                            mList.add(photo);
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
        // Sorting runs after the scan because listFiles gives no guaranteed order.
        invertOrderList(mList);
        return mList;
    }

    /**
     * 按创建时间从新到旧排序
     */
    public static void invertOrderList(List<PhotoBean> list){

        Collections.sort(list, new Comparator<PhotoBean>() {//时间字符串排序
            @Override
            public int compare(PhotoBean lhs, PhotoBean rhs) {
                // Returning 1 when the left value is smaller puts larger, newer times first; times
                // that cannot be parsed map to 0 and end up last.
                if (getNumOfName(lhs.getFileCreateTime()) < getNumOfName(rhs.getFileCreateTime())){
                    return 1;
                }else if(getNumOfName(lhs.getFileCreateTime()) == getNumOfName(rhs.getFileCreateTime())){
                    return 0;
                }else {
                    return -1;
                }
            }
        });

    }

    /**
     * 将时间字符串转为数字，无法转换时为0
     */
    public static long getNumOfName(String name){
        if(name != null){
            try {
                // Removing the separators turns "yyyy-MM-dd HH:mm:ss" into a 14-digit
                // yyyyMMddHHmmss number, so numeric order matches time order; any other leftover
                // character makes parseLong throw and the result 0.
                return Long.parseLong(name.replace("_", "").replace("-", "").replace(":", "").replace(" ", ""));
            }catch (Exception e){
                return 0L;
            }
        }
        return 0L;
    }

    /**
     * 获取图片实体信息
     *
     * @param name 图片名
     * @param path 图片路径
     * @return 图片信息
     */
    public static PhotoBean getPhotoInfo(String name, String path) {
        PhotoBean photoBean = new PhotoBean();
        photoBean.setName(name);
        photoBean.setPath(path);
        // Both retrievers are created before the try so the finally block can release them
        // whichever branch ran.
        MediaMetadataRetriever mediaRetriever = new MediaMetadataRetriever();
        FFmpegMediaMetadataRetriever mmr = new FFmpegMediaMetadataRetriever();
        String date = null;
        try {
            mediaRetriever.setDataSource(path);
            String width = mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_IMAGE_WIDTH);
            String height = mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_IMAGE_HEIGHT);
            // A missing dimension comes back as null, which string concatenation writes as the
            // text "null".
            photoBean.setResolution(width + "x" + height);
            date = mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE);
            // The base name (between the last slash and the last dot) is the first time source;
            // the embedded metadata date is used only when DateUtils.getDataString returns nothing
            // for it.
            String dateString = DateUtils.getDataString(path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".")));
            if (StringUtils.isEmptyOrNull(dateString)) {
                // Accepts only a 20-character date containing 't' and '.', keeping its first 15
                // characters minus the 'T': "YYYYMMDDTHHMMSS.sssZ" becomes the 14 characters
                // "YYYYMMDDHHMMSS", matching the yyyyMMddHHmmss pattern below.
                if (!StringUtils.isEmptyOrNull(date) && date.length() == 20 && date.toLowerCase().contains("t") && date.contains("."))
                    dateString = date.substring(0, 15).toLowerCase().replace("t", "");
                else
                    dateString = "20000101000000";
            }
            Date fileDate = DateUtils.parseDate(dateString, "yyyyMMddHHmmss");
            photoBean.setFileCreateTime(DateUtils.formatDateTime(fileDate, "yyyy-MM-dd HH:mm:ss"));
            photoBean.setDate(DateUtils.formatDateTime(fileDate, "yyyy-MM-dd"));

        } catch (Exception ex) {
            // Any exception in the platform branch, including a failed setDataSource or substring,
            // restarts extraction with FFmpeg, which overwrites resolution and both date fields.
            try {
                mmr.setDataSource(path);
                String width = mmr.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String height = mmr.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                photoBean.setResolution(width + "x" + height);
                date = mmr.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DATE);
                Log.e("mediaTest0807","------------width:"+width);
                Log.e("mediaTest0807","------------height:"+height);
                Log.e("mediaTest0807","------------date:"+date);

                String pathDate = DateUtils.getDataString(path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".")));
                Log.e("mediaTest0807","------------pathDate:"+pathDate);
                if (StringUtils.isEmptyOrNull(pathDate)) {
                    if (!StringUtils.isEmptyOrNull(date) && date.length() == 20 && date.toLowerCase().contains("t") && date.contains("."))
                        pathDate = date.substring(0, 15).toLowerCase().replace("t", "");
                    else
                        pathDate = "20000101000000";
                }
                Date fileDate = DateUtils.parseDate(pathDate, "yyyyMMddHHmmss");
                photoBean.setFileCreateTime(DateUtils.formatDateTime(fileDate, "yyyy-MM-dd HH:mm:ss"));
                photoBean.setDate(DateUtils.formatDateTime(fileDate, "yyyy-MM-dd"));

            } catch (Exception ex2) {

            }
        } finally {
            mmr.release();
            try {
                mediaRetriever.release();
            } catch (IOException e) {
                // A failed release escapes as a RuntimeException and, when called from getPhoto,
                // aborts the whole directory scan.
                throw new RuntimeException(e);
            }
        }
        //如果读取错误
        if (StringUtils.isEmptyOrNull(photoBean.getDate()) || StringUtils.isEmptyOrNull(photoBean.getFileCreateTime())) {
            // Reached when both branches failed before setting the dates; the fixed fallback
            // timestamp fills whichever field is still empty so sorting has a value.
            Date fileDate = DateUtils.parseDate("20000101000000", "yyyyMMddHHmmss");

            if (StringUtils.isEmptyOrNull(photoBean.getDate())) {
                photoBean.setDate(DateUtils.formatDateTime(fileDate, "yyyy-MM-dd"));
            }
            if (StringUtils.isEmptyOrNull(photoBean.getFileCreateTime())) {
                photoBean.setFileCreateTime(DateUtils.formatDateTime(fileDate, "yyyy-MM-dd HH:mm:ss"));
            }
        }
        return photoBean;
    }

}
