/*
 * Receives a downloaded response body, checks free space, and streams the body to disk while
 * posting progress. Start, progress, errors and completion reach a DownLoadCallBack through a
 * Handler. Files ending in mp4, mov or jpg are first written to the cache folder and then copied
 * into the target folder with an FFmpeg stream copy; other files go straight to the target.
 * Success is reported only after the media scanner has indexed the final file. The SpUtils key
 * "last_cache_download_path" is set to the target path before writing and cleared only when the
 * FFmpeg copy finishes.
 */
package cn.renlario.aonicardv.net.download;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.util.SpUtils;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import rx.Subscriber;
import utils.Utils;

public class DownLoadSubscriber<ResponseBody extends okhttp3.ResponseBody> extends Subscriber<ResponseBody> {

    /**
     * 日志标签
     */
    private static String TAG = DownLoadSubscriber.class.getSimpleName();

    /**
     * 创建handler
     */
    final Handler handler = new Handler();

    /**
     * 下载的url
     */
    private String url;

    /**
     * 缓存根路径
     */
    private String cachePath;

    /**
     * 存储根路径
     */
    private String path;

    /**
     * 存储名称
     */
    private String name;

    /**
     * 下载回调接口
     */
    private DownLoadCallBack callBack;

    /**
     * 上下文对象
     */
    private Context context;

    /**
     * Nanosecond stamps taken when the FFmpeg copy starts and when it finishes.
     */
    private long startTime, endTime;

    /**
     * 构造器
     *
     * @param url       --- 下载的资源url
     * @param cachePath --- 缓存根路径
     * @param path      --- 存储根路径
     * @param name      --- 存储名称
     * @param callBack  --- 下载回调接口
     * @param context   --- 上下文对象
     */
    public DownLoadSubscriber(String url, String cachePath, String path, String name,DownLoadCallBack callBack, Context context) {
        this.url = url;
        this.cachePath = cachePath;
        this.path = path;
        this.name = name;
        this.callBack = callBack;
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The Handler was made with the no-argument constructor, so it posts to the looper of the
        // thread that built this subscriber. Every callback here goes through it, which means the
        // constructing thread needs a looper.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (null != callBack) {
                    callBack.onStart();
                }

            }
        });
    }

    /**
     * Left empty because success is reported from the media scan callback inside onNext, not from
     * stream completion.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(final Throwable e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(null != callBack){
                    // Only the throwable's message reaches the callback, together with the url so
                    // that downloads can be told apart.
                    callBack.onError(url , e.getMessage());
                }
            }
        });
    }

    @Override
    public void onNext(final ResponseBody responseBody) {

        //判断存储剩余空间是否满足
        if (Environment.getExternalStorageDirectory().getFreeSpace() < responseBody.contentLength()) {
            // Free space on external storage is smaller than the body length; if no length is
            // known, contentLength is -1 and this branch never runs. The error is posted and the
            // body closed before anything is written.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != callBack) {
                        //调用子类的回调方法
                        callBack.onError(url, MyApplication.getInstance().getString(R.string.recorder_album_not_enough_storage_available));
                    }
                }
            });
            responseBody.close();
            return;
        }
        //开始开启本地流写入数据

        //数据块
        byte[] buffer = new byte[2048];
        // The default destination is the final path; the folder passed from DownLoadManager ends
        // in a slash, so plain concatenation forms the file path.
        String tempPath = path + name;
        //视频和图片先写入缓存，再用FFmpeg复制到存储路径
        boolean is264Flag = false;

        // A case-insensitive suffix test: "A.MP4" and "b.jpg" go through the cache and FFmpeg,
        // "c.txt" does not. Only the ending is checked, so a name like "xmp4" with no dot also
        // matches.
        if (name.toLowerCase().endsWith("mp4") || name.toLowerCase().endsWith("mov") || name.toLowerCase().endsWith("jpg")) {
            tempPath = cachePath + name;
            is264Flag = true;
        }

        //通道读相应长度数据
        int len;
        //已读取的总字节数
        int total = 0;

        InputStream ins = null;
        FileOutputStream fos = null;
        try {
            // The final path is stored before any bytes are written; only FFmpeg's onFinish clears
            // it.
            SpUtils.putString("last_cache_download_path", path + name);
            //输入流
            ins = responseBody.byteStream();
            //输出流
            fos = new FileOutputStream(tempPath);
            // Reads up to 2048 bytes per pass, then writes and flushes each chunk so the cache
            // file is complete on disk before FFmpeg reads it. total is an int, so counts beyond
            // Integer.MAX_VALUE wrap negative.
            while ((len = ins.read(buffer, 0, buffer.length)) != -1) {
                total += len;
                //写入本地的文件
                fos.write(buffer, 0, len);
                //冲刷
                fos.flush();
                // A final copy of the running total for the posted Runnable. One progress post is
                // made per chunk, so a 10240-byte body posts five times when every read fills the
                // buffer.
                final int finalTotal = total;

                //进度
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack) {
                            //调用子类的回调方法
                            callBack.onProgress(finalTotal, responseBody.contentLength());
                        }
                    }
                });
            }

            // The remux command is started here, and the input and output streams below are closed
            // after it has been started.
            if (is264Flag) {
                startTime = System.nanoTime();
                //转封装
                RxFFmpegInvoke.getInstance()
                        .runCommand(getFFmpeg(cachePath + name, path + name), new RxFFmpegSubscriber() {
                            @Override
                            public void onFinish() {
                                SpUtils.putString("last_cache_download_path", null);
                                endTime = System.nanoTime();
                                // Scans the final target, not the cache copy, so the gallery
                                // indexes path + name.
                                MediaScannerConnection.scanFile(context, new String[]{path + name}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(final String path, final Uri uri) {
                                        // Inside this listener, path is the scanned path
                                        // parameter, which hides the field of the same name.
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (null != callBack) {
                                                    //调用子类的成功回调方法
                                                    callBack.onCompleted(path, uri);
                                                }
                                            }
                                        });
                                    }
                                });
                            }

                            @Override
                            public void onProgress(int progress, long progressTime) {

                            }

                            // Cancel and failure both delete the cache and target copies and route
                            // through this subscriber's onError, so the callback receives a fixed
                            // failure string instead of FFmpeg's message.
                            @Override
                            public void onCancel() {
                                new File(cachePath + name).delete();
                                new File(path + name).delete();
                                DownLoadSubscriber.this.onError(new Exception(MyApplication.getInstance().getString(R.string.recorder_album_download_fail)));
                            }

                            @Override
                            public void onError(String message) {
                                new File(cachePath + name).delete();
                                new File(path + name).delete();
                                DownLoadSubscriber.this.onError(new Exception(MyApplication.getInstance().getString(R.string.recorder_album_download_fail)));
                            }
                        });
            } else {
                //通知相册更新
                MediaScannerConnection.scanFile(context, new String[]{path + name}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(final String path, final Uri uri) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != callBack) {
                                    //调用子类的成功回调方法
                                    callBack.onCompleted(path, uri);
                                }
                            }
                        });
                    }
                });
            }

            //完成
            ins.close();
            fos.close();

        } catch (Exception e) {
            // Closes quietly because the exception may come before either stream opened. Both
            // copies are then deleted and onCancel is posted, not onError.
            Utils.close(ins);
            Utils.close(fos);
            //出现异常删除已下载的文件
            new File(cachePath + name).delete();
            new File(path + name).delete();
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(null != callBack){
                        callBack.onCancel();
                    }
                }
            });
        }
    }

    /**
     * 复制流到输出文件
     *
     * @param sourcePath 原文件
     * @param distPath   输出文件
     * @return FFmpeg命令
     */
    private String[] getFFmpeg(String sourcePath, String distPath) {
        // Builds "-i source -loglevel trace -c copy dest": the streams are copied without
        // re-encoding, so only the container is rewritten.
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-i");
        cmdlist.append(sourcePath);
        cmdlist.append("-loglevel");
        cmdlist.append("trace");
        cmdlist.append("-c");
        cmdlist.append("copy");
        cmdlist.append(distPath);
        return cmdlist.build();
    }
}
