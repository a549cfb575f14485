/*
 * Pulls a fixed number of evenly spaced frames from a video, saves each as a JPEG and posts its
 * path and time to the caller's Handler. getVideoThumbnailsInfoForEdit drives the loop, and
 * extractFrame reads each frame with MediaMetadataRetriever, falling back to
 * FFmpegMediaMetadataRetriever when no bitmap comes back. sendAPic then delivers the result. Both
 * retrievers are instance fields opened lazily within one call and closed by retrieverRelease.
 * stopExtract may be called from another thread to end the loop between frames.
 */
package cn.renlario.aonicardv.util.ui;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;

import cn.renlario.aonicardv.bean.VideoEditInfo;
import cn.renlario.aonicardv.util.LogUtil;

import java.io.IOException;

import wseemann.media.FFmpegMediaMetadataRetriever;

/**
 * 视频帧提取工具
 */
public class VideoExtractFrameAsyncUtils{

    private int extractW = 160;
    private int extractH = 90;
    /**
     * Gets one message per frame; when null, frames are still saved but nobody is notified.
     */
    private Handler mHandler;
    private MediaMetadataRetriever metadataRetriever;
    private FFmpegMediaMetadataRetriever fFmpegMediaMetadataRetriever;

    /**
     * 构造函数
     * @param extractW 提取帧的宽
     * @param extractH 提取帧的高
     * @param handler 由调用者处理提取帧
     */
    public VideoExtractFrameAsyncUtils(int extractW, int extractH,Handler handler){
        mHandler = handler;
        this.extractW = extractW;
        this.extractH = extractH;
    }

    /**
     * 获取列表视频缩略图
     * @param videoPath 需要提取帧的视频路径
     * @param picSavePath 提取帧的存储地址
     * @param startTime 提取帧的最小时间
     * @param endTime 提取帧的最大时间
     * @param count 需要提取的帧数量
     */
    public void getVideoThumbnailsInfoForEdit(String videoPath, String picSavePath, long startTime, long endTime, int count) {

        // The finally block closes the retrievers even if extraction throws, so each call opens
        // the video afresh.
        try {
        if (metadataRetriever == null) {
            metadataRetriever = new MediaMetadataRetriever();
            metadataRetriever.setDataSource(videoPath);
        }

        long videoLength = endTime - startTime;
        // count must be at least 2 because the span is divided by count - 1. Example: start 0, end
        // 10000, count 5 gives interval 2500 and times 0, 2500, 5000, 7500, then 9200 for the last
        // frame since the interval exceeds 1000.
        long interval = videoLength/(count-1);

        for(int i = 0; i<count; i++){

            // Checked before each frame, so a stop never interrupts a frame already being
            // extracted.
            if(stop) {
                retrieverRelease();
                break;
            }
            long frameTime = startTime + (interval * i);
            if (i == (count - 1)) {
                if (interval > 1000) {//超过一秒
                    long lastTime = endTime - 800; //大于1秒，取结束前800ms的帧
                    sendAPic(extractFrame(videoPath, lastTime, picSavePath),lastTime);
                }else {
                    sendAPic(extractFrame(videoPath, endTime, picSavePath),endTime);
                }
            } else {
                sendAPic(extractFrame(videoPath, frameTime, picSavePath),frameTime);
            }
        }
        } finally {
            retrieverRelease();
        }
    }
    /**
     * volatile so a stop set on another thread is seen by the extraction loop.
     */
    private volatile boolean stop;

    /**
     * 资源释放
     */
    private void retrieverRelease(){
        if (metadataRetriever != null) {
            try {
                metadataRetriever.release();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            // Nulling the field makes the next call's lazy setup open the video again.
            metadataRetriever = null;
        }

        if (fFmpegMediaMetadataRetriever != null){
            fFmpegMediaMetadataRetriever.release();
            fFmpegMediaMetadataRetriever = null;
        }
    }

    /**
     * 发送去处理
     */
    private void sendAPic(String path,long time){
        if(mHandler != null){
            VideoEditInfo videoEditInfo = new VideoEditInfo();
            videoEditInfo.path = path;
            videoEditInfo.time = time;
            // what is 0 and obj is a VideoEditInfo whose path is null when neither retriever
            // produced a frame.
            Message message = mHandler.obtainMessage(0);
            message.obj = videoEditInfo;
            mHandler.sendMessage(message);
        }
    }

    /**
     * 提取帧并保存为图片
     *
     * @param videoPath 视频文件路径
     * @param frameTime 提取帧的时间点，单位毫秒
     * @param picSavePath 帧存储地址
     * @return 帧图片路径，提取失败时为null
     */
    private String extractFrame(String videoPath, long frameTime,String picSavePath) {
        Bitmap bitmap = null;
        String path = null;

        // Rounds down to a whole second in milliseconds, e.g. 7500 becomes 7000; getFrameAtTime
        // takes microseconds, hence the extra * 1000. Frames that round to the same second share a
        // file name.
        long turnTime = (int)(frameTime/1000) * 1000;

        bitmap = metadataRetriever.getFrameAtTime(turnTime * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

        if (bitmap != null) {
            LogUtil.e("frameTest0523","------Media 解析获取bimap");

            path = PictureUtils.saveImageToSDForEdit(bitmap, picSavePath,turnTime+".jpeg");

            if (bitmap != null && !bitmap.isRecycled()) {
                // The bitmap is recycled once its file has been written.
                bitmap.recycle();
            }
            return path;
        }else {
            // Opened only on the first frame the platform retriever cannot return, then reused for
            // later frames of the same call.
            if (fFmpegMediaMetadataRetriever == null){
                fFmpegMediaMetadataRetriever = new FFmpegMediaMetadataRetriever();
                fFmpegMediaMetadataRetriever.setDataSource(videoPath);
            }

            bitmap = fFmpegMediaMetadataRetriever.getFrameAtTime(turnTime * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

            if (bitmap != null) {
                LogUtil.e("frameTest0523","------FFmpeg 解析获取bimap");

                path = PictureUtils.saveImageToSDForEdit(bitmap, picSavePath,turnTime+".jpeg");

                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                return path;
            }

            return path;
        }
    }

    /**
     * 停止提取
     */
    public void stopExtract(){
        stop = true;
    }
}
