/*
 * Lets the user pick a start second and an end second of a local video, then cuts that span with
 * ffmpeg and shares or uploads the result. initData starts playback and reads the video's length
 * on an io thread. setDuration then sizes both seek bars and starts a background thread whose
 * extractor posts frames to frameHandler, which appends them to the horizontal strip.
 * onProgressChanged keeps the two bars ordered. cut builds two ffmpeg commands and runs them in
 * sequence off the main thread, then back on the main thread shows an error toast or passes the
 * cut file and its thumbnail on.
 */
package cn.renlario.aonicardv.module.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.renlario.aonicardv.GlideApp;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.VideoEditInfo;
import cn.renlario.aonicardv.manager.ShareHelper;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.ui.VideoExtractFrameAsyncUtils;
import cn.renlario.aonicardv.util.ui.VideoUtils;
import cn.renlario.httpcontrolutil.cache.CacheManager;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Cuts a part out of a video (extra "video_url") and shares it: "share" hands the cut file to the
 * system share sheet, "upload" opens VideoShareActivity to upload it for a link. A strip of frames
 * shows the video; two bars pick the start and the end, in seconds.
 */
public class VideoEditActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Number of frames requested for the strip, spread over the whole length.
     */
    private static final int FRAME_COUNT = 10;
    private String videoPath;
    /** Length of the video in ms, 0 until read. */
    private long duration;
    private VideoView videoVv;
    private SeekBar startSb;
    private SeekBar endSb;
    private TextView startTv;
    private TextView endTv;
    /**
     * Appended to only on the main thread, by frameHandler, and read by the adapter.
     */
    private List<String> framePathList = new ArrayList<>();
    private RecyclerView.Adapter frameAdapter;
    private VideoExtractFrameAsyncUtils extractFrameUtils;
    private ProgressDialog progressDialog;

    /**
     * Receives each extracted frame (what 0, obj a VideoEditInfo) on the main thread.
     */
    private Handler frameHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            VideoEditInfo info = (VideoEditInfo) msg.obj;
            if (info != null && info.path != null) {
                framePathList.add(info.path);
                // Notifies just the new last row, so frames already shown are not rebound.
                frameAdapter.notifyItemInserted(framePathList.size() - 1);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_edit);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initVariable() {
        videoPath = getIntent().getStringExtra("video_url");
        videoVv = findViewById(R.id.vv_video);
        startSb = findViewById(R.id.sb_start);
        endSb = findViewById(R.id.sb_end);
        startTv = findViewById(R.id.tv_cut_start);
        endTv = findViewById(R.id.tv_cut_end);
        progressDialog = new DialogUtils().getProgressDialog(this);
        progressDialog.setMessage(getString(R.string.video_edit_cutting));
        // Frames are extracted at 160 by 90; the 160 matches the cell width below.
        extractFrameUtils = new VideoExtractFrameAsyncUtils(160, 90, frameHandler);
        frameAdapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                // A fixed width of 160 px at full height: ten frames make a 1600 px strip that
                // scrolls horizontally.
                imageView.setLayoutParams(new RecyclerView.LayoutParams(160, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Each frame is loaded from its file on disk by path.
                GlideApp.with(VideoEditActivity.this).load(new File(framePathList.get(position))).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return framePathList.size();
            }
        };
    }

    @Override
    public void setListener() {
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.tv_upload).setOnClickListener(this);
        startSb.setOnSeekBarChangeListener(this);
        endSb.setOnSeekBarChangeListener(this);
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.video_edit_title);
        RecyclerView framesRv = findViewById(R.id.rv_frames);
        framesRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        framesRv.setAdapter(frameAdapter);
        videoVv.setVideoPath(videoPath);
        videoVv.start();
        // The length comes from the file's metadata; the frames are extracted after it.
        Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                // The name is what follows the last slash, e.g. "a/b/c.mp4" gives "c.mp4"; with no
                // slash lastIndexOf is -1 and the whole path is used.
                String name = videoPath.substring(videoPath.lastIndexOf("/") + 1);
                subscriber.onNext(VideoUtils.getVideoInfo(name, videoPath).getDuration());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long length) {
                        setDuration(length);
                    }
                });
    }

    private void setDuration(long length) {
        duration = length;
        // The bars work in whole seconds, so 65400 ms gives both bars a range of 0 to 65.
        int seconds = (int) (length / 1000);
        startSb.setMax(seconds);
        endSb.setMax(seconds);
        // The end starts at the full length, so the initial selection is the whole video.
        endSb.setProgress(seconds);
        // Fills both labels directly. This covers a zero length, where neither bar's progress
        // changes and no listener call would update them.
        onProgressChanged(startSb, 0, false);
        // With no positive length there is nothing to sample, so the strip stays empty while the
        // bars stay at 0.
        if (length <= 0) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on its own thread; frames are saved under a "frames" folder in the cut
                    // cache and arrive one by one through frameHandler.
                    extractFrameUtils.getVideoThumbnailsInfoForEdit(videoPath, CacheManager.CACHE_CUT_DIR + "frames", 0, duration, FRAME_COUNT);
                } catch (RuntimeException e) {
                    // An unreadable video only leaves the strip empty; cutting still works.
                    LogUtil.e(TAG, "extract frames: " + e);
                }
            }
        }).start();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The end never comes before the start.
        if (seekBar == startSb && endSb.getProgress() < progress) {
            endSb.setProgress(progress);
        } else if (seekBar == endSb && startSb.getProgress() > progress) {
            startSb.setProgress(progress);
        }
        startTv.setText(getString(R.string.video_edit_start, DateUtils.convertSecondsToTime(startSb.getProgress())));
        endTv.setText(getString(R.string.video_edit_end, DateUtils.convertSecondsToTime(endSb.getProgress())));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is in seconds; VideoView seeks in milliseconds.
        videoVv.seekTo(seekBar.getProgress() * 1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_share:
                cut(false);
                break;
            case R.id.tv_upload:
                cut(true);
                break;
        }
    }

    /**
     * Cuts [start, end] into CACHE_CUT_DIR with ffmpeg (streams copied), takes its first frame as
     * the thumbnail, then shares or uploads the cut file. A whole-video selection is cut as well,
     * since the upload screen deletes the file it was given.
     */
    private void cut(final boolean upload) {
        int start = startSb.getProgress();
        // Normally end minus start. When the two are equal, the span to the video's end is used
        // instead: both at 30 in a 65-second video give 35.
        int length = endSb.getProgress() > start ? endSb.getProgress() - start : (int) (duration / 1000) - start;
        new File(CacheManager.CACHE_CUT_DIR).mkdirs();
        // The timestamp gives each cut its own file; the thumbnail shares the name with ".jpg".
        final String cutPath = CacheManager.CACHE_CUT_DIR + "cut_" + System.currentTimeMillis() + ".mp4";
        final String thumbPath = cutPath.replace(".mp4", ".jpg");
        // "-ss" before "-i" seeks in the input and "-t" limits the duration. "-c copy" copies
        // streams without re-encoding. Math.max keeps at least one second, e.g. start at 65 of 65
        // gives 0, which becomes 1.
        final String[] cutCommand = new RxFFmpegCommandList().append("-ss").append(String.valueOf(start)).append("-i").append(videoPath)
                .append("-t").append(String.valueOf(Math.max(length, 1))).append("-c").append("copy").append(cutPath).build();
        // Reads the cut file, so it can only run after the cut command.
        final String[] thumbCommand = new RxFFmpegCommandList().append("-i").append(cutPath).append("-frames:v").append("1").append(thumbPath).build();
        progressDialog.show();
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // The && short-circuits, so the thumbnail runs only if the cut succeeded; a
                // failure of either gives false.
                subscriber.onNext(runFFmpeg(cutCommand) && runFFmpeg(thumbCommand));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean ok) {
                        progressDialog.dismiss();
                        if (!ok) {
                            Toast.makeText(VideoEditActivity.this, R.string.video_edit_cut_failed, Toast.LENGTH_SHORT).show();
                        } else if (upload) {
                            Intent intent = new Intent(VideoEditActivity.this, VideoShareActivity.class);
                            intent.putExtra("file_path", cutPath);
                            intent.putExtra("thumb_path", thumbPath);
                            startActivity(intent);
                        } else {
                            ShareHelper.getInstance(VideoEditActivity.this).ShowVideoShare(new File(cutPath).getName(), thumbPath,
                                    cutPath, cutPath, getWindow().getDecorView(), 1);
                        }
                    }
                });
    }

    /**
     * Runs one ffmpeg command in this thread; true when it finished without error.
     */
    private boolean runFFmpeg(String[] command) {
        // A one-element array lets the anonymous listener write the result. Only onFinish sets it,
        // so a cancel or an error leaves false.
        final boolean[] finished = {false};
        RxFFmpegInvoke.getInstance().runCommand(command, new RxFFmpegInvoke.IFFmpegListener() {
            @Override
            public void onFinish() {
                finished[0] = true;
            }

            @Override
            public void onProgress(int progress, long progressTime) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(String message) {
            }
        });
        return finished[0];
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoVv.pause();
    }

    @Override
    protected void onDestroy() {
        // Stops the extractor before playback and the views are torn down.
        extractFrameUtils.stopExtract();
        videoVv.stopPlayback();
        super.onDestroy();
    }
}
