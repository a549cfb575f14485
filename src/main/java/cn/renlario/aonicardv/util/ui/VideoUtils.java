/*
 * Builds a newest-first list of video entries for one directory. getVideo scans the folder and
 * calls getVideoInfo for each .mp4 or .mov file. getVideoInfo fills a VideoBean with resolution,
 * duration and a capture time, reading metadata through MediaMetadataRetriever and, if anything in
 * that branch throws, again through FFmpegMediaMetadataRetriever. The time is written as
 * "yyyy-MM-dd HH:mm:ss", which invertOrderList orders numerically through getNumOfName. All
 * metadata is read synchronously during the directory listing.
 */
package cn.renlario.aonicardv.util.ui;

import android.media.MediaMetadataRetriever;
import android.util.Log;

import cn.renlario.aonicardv.bean.VideoBean;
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

public class VideoUtils {


    /**
     * Returns an empty list, not null, when the directory does not exist.
     */
    public static List<VideoBean> getVideo(final String path) {
        final List<VideoBean> mList = new ArrayList<VideoBean>();
        File homeDir = new File(path);
        if (homeDir.exists()) {
            //按.mov或.mp4过滤出视频文件
            homeDir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {

                    String name = pathname.getName();
                    Log.e("mediaTest0806","getVideoFile name:"+name);
                    // The extension starts at the first dot, so "clip.part.mp4" yields ".part.mp4"
                    // and is skipped.
                    int i = name.indexOf('.');
                    if (i != -1) {
                        name = name.substring(i);
                        if (name.equalsIgnoreCase(".mp4")||name.equalsIgnoreCase(".mov")) {
                            Log.e("mediaTest0806","------------name:"+pathname.getName());
                            Log.e("mediaTest0806","------------path:"+path+"/"+pathname.getName());
                            VideoBean video = getVideoInfo(pathname.getName(),path+"/"+pathname.getName());
                            mList.add(video);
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
    public static void invertOrderList(List<VideoBean> list){

        Collections.sort(list, new Comparator<VideoBean>() {//时间字符串排序
            @Override
            public int compare(VideoBean lhs, VideoBean rhs) {
                // Returning 1 when the left value is smaller puts newer times first; unparseable
                // times become 0 and sort last.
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
                // Stripping "-", ":", " " and "_" turns "yyyy-MM-dd HH:mm:ss" into a 14-digit
                // number whose order matches time order; anything else left over gives 0.
                return Long.parseLong(name.replace("_", "").replace("-", "").replace(":", "").replace(" ", ""));
            }catch (Exception e){
                return 0L;
            }
        }
        return 0L;
    }

    /**
     * 获取视频实体信息
     *
     * @param name 视频名
     * @param path 视频路径
     * @return 视频信息
     */
    public static VideoBean getVideoInfo(String name, String path) {
        VideoBean videoBean = new VideoBean();
        videoBean.setName(name);
        videoBean.setPath(path);
        // Duration starts at 0 and stays 0 when neither retriever reports one.
        videoBean.setDuration(0L);
        MediaMetadataRetriever mediaRetriever = new MediaMetadataRetriever();
        FFmpegMediaMetadataRetriever mmr = new FFmpegMediaMetadataRetriever();
        String date = null;
        try {
            // A failure anywhere in this branch sends the file through the FFmpeg branch below.
            mediaRetriever.setDataSource(path);
            String width = mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            videoBean.setResolution(width + "x" + height);
            date = mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE);
            String dateString = null;
            // Only .mov base names get "20" prepended before DateUtils.getDataString; .mp4 names
            // are passed as they are.
            if (name.toLowerCase().endsWith(".mov"))
                dateString = DateUtils.getDataString("20" + path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".")));
            else
                dateString = DateUtils.getDataString(path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".")));

            if (StringUtils.isEmptyOrNull(dateString)) {
                // Accepts only a 20-character date containing 't' and '.', keeping its first 15
                // characters minus the 'T' to give 14 digits in yyyyMMddHHmmss order.
                if (!StringUtils.isEmptyOrNull(date) && date.length() == 20 && date.toLowerCase().contains("t") && date.contains("."))
                    dateString = date.substring(0, 15).toLowerCase().replace("t", "");
                else
                    dateString = "20000101000000";
            }
            Date fileDate = DateUtils.parseDate(dateString, "yyyyMMddHHmmss");
            videoBean.setFileCreateTime(DateUtils.formatDateTime(fileDate, "yyyy-MM-dd HH:mm:ss"));
            videoBean.setDate(DateUtils.formatDateTime(fileDate, "yyyy-MM-dd"));
            // Duration is read last, so a parseLong failure here discards the dates already set
            // and reruns everything through FFmpeg.
            String MEDIA_DURATION = mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!StringUtils.isEmptyOrNull(MEDIA_DURATION)) {
                videoBean.setDuration(Long.parseLong(MEDIA_DURATION));
            } else {
                videoBean.setDuration(0L);
            }
        } catch (Exception ex) {
            try {
                // This branch overwrites resolution and both dates; if it also throws, the
                // exception is swallowed and the fallback below fills the dates.
                mmr.setDataSource(path);
                String width = mmr.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String height = mmr.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                videoBean.setResolution(width + "x" + height);
                date = mmr.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DATE);
                String pathDate = null;
                if (name.toLowerCase().endsWith(".mov"))
                    pathDate = DateUtils.getDataString("20" + path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".")));
                else
                    pathDate = DateUtils.getDataString(path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".")));

                if (StringUtils.isEmptyOrNull(pathDate)) {
                    if (!StringUtils.isEmptyOrNull(date) && date.length() == 20 && date.toLowerCase().contains("t") && date.contains("."))
                        pathDate = date.substring(0, 15).toLowerCase().replace("t", "");
                    else
                        pathDate = "20000101000000";
                }
                Date fileDate = DateUtils.parseDate(pathDate, "yyyyMMddHHmmss");
                videoBean.setFileCreateTime(DateUtils.formatDateTime(fileDate, "yyyy-MM-dd HH:mm:ss"));
                videoBean.setDate(DateUtils.formatDateTime(fileDate, "yyyy-MM-dd"));
                String duration = mmr.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION);
                // An empty FFmpeg duration keeps the earlier value, which is 0 here because the
                // platform branch throws before setting it.
                if (!StringUtils.isEmptyOrNull(duration)) {
                    videoBean.setDuration(Long.parseLong(duration));
                }
            } catch (Exception ex2) {

            }
        } finally {
            try {
                mediaRetriever.release();
            } catch (IOException e) {
                // A failed release escapes as a RuntimeException and, from getVideo, aborts the
                // scan.
                throw new RuntimeException(e);
            }
            mmr.release();
        }
        //如果读取错误
        if (StringUtils.isEmptyOrNull(videoBean.getDate()) || StringUtils.isEmptyOrNull(videoBean.getFileCreateTime())) {
            // The fixed fallback timestamp fills whichever date field is still empty, so sorting
            // always has a value to compare.
            Date fileDate = DateUtils.parseDate("20000101000000", "yyyyMMddHHmmss");

            if (StringUtils.isEmptyOrNull(videoBean.getDate())) {
                videoBean.setDate(DateUtils.formatDateTime(fileDate, "yyyy-MM-dd"));
            }
            if (StringUtils.isEmptyOrNull(videoBean.getFileCreateTime())) {
                videoBean.setFileCreateTime(DateUtils.formatDateTime(fileDate, "yyyy-MM-dd HH:mm:ss"));
            }

        }
        return videoBean;
    }

}
