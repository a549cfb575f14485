/*
 * Binds the views of RecorderActivity's layout to the activity's fields and routes their clicks to
 * its methods, using ButterKnife's Unbinder contract. The constructor looks up every view by
 * resource id inside a source view, casts it to the field's widget type, stores it on the target,
 * and for clickable views attaches a DebouncingOnClickListener that calls one target method. Each
 * clickable view is also kept in a private field so unbind() can detach its listener later. The
 * expected order is one construction after the layout is inflated, then at most one unbind(); a
 * second unbind() throws.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.widget.VideoDirectLineView;

/**
 * Implements Unbinder so the activity can release every view reference and click listener through
 * a single unbind() call when it is torn down.
 */
public class RecorderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind() sets it to null and treats null as the sign
   * that bindings were already cleared.
   */
  private RecorderActivity target;

  /**
   * One field per view that gets a click listener, kept separately from the activity's fields
   * because unbind() nulls those first and still needs these views to detach listeners; three of
   * them (recorder play area, back, location map) have no activity field at all, so these are
   * their only references here.
   */
  private View rightTvClickView;
  private View rightTv2ClickView;
  private View titleTvClickView;
  private View fullScreenTvClickView;
  private View exitFullScreenTvClickView;
  private View fullScreenMapTvClickView;
  private View fullscreenVideoTvClickView;
  private View fullscreenTakePhotoTvClickView;
  private View trackRecordTvClickView;
  private View realTimeTrafficTvClickView;
  private View videoTvClickView;
  private View takePhotoTvClickView;
  private View recorderAlbumTvClickView;
  private View soundRecordingMicTvClickView;
  private View soundRecordingVolumeTvClickView;
  private View speedTvClickView;
  private View noMapTipTvClickView;
  private View shareTvClickView;
  private View recorderPlayClickView;
  private View backClickView;
  private View locationMapClickView;

  /**
   * Uses the window's decor view as the search root, so the activity must already have its content
   * view set; otherwise the required lookups fail.
   */
  public RecorderActivity_ViewBinding(RecorderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source may be any view whose subtree contains all the ids below; the target parameter is
   * final because every anonymous click listener captures it.
   */
  public RecorderActivity_ViewBinding(final RecorderActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so the same instance can be both cast into a field and given
    // a listener.
    View view;
    // findRequiredViewAsType both finds and casts; if the id is absent or the view is of another
    // type it throws, and the quoted description names the field in that error.
    target.playerRootFl = Utils.findRequiredViewAsType(source, R.id.fl_player_root, "field 'playerRootFl'", FrameLayout.class);
    target.playerContainerFl = Utils.findRequiredViewAsType(source, R.id.fl_player_container, "field 'playerContainerFl'", FrameLayout.class);
    target.mapContainerRl = Utils.findRequiredViewAsType(source, R.id.rl_map_container, "field 'mapContainerRl'", RelativeLayout.class);
    target.mapRl = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'mapRl'", RelativeLayout.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'titleRl'", RelativeLayout.class);
    target.recorderLL = Utils.findRequiredViewAsType(source, R.id.ll_recorder, "field 'recorderLL'", LinearLayout.class);
    // Clickable views are found and cast in two steps because the uncast view is also needed to
    // attach the listener and to store in the matching ...ClickView field.
    view = Utils.findRequiredView(source, R.id.tv_right_image, "field 'rightTv' and method 'jumpRecorderSetting'");
    target.rightTv = Utils.castView(view, R.id.tv_right_image, "field 'rightTv'", TextView.class);
    rightTvClickView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap invokes jumpRecorderSetting once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpRecorderSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_image2, "field 'rightTv2' and method 'discountLink'");
    target.rightTv2 = Utils.castView(view, R.id.tv_right_image2, "field 'rightTv2'", TextView.class);
    rightTv2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.discountLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'titleTv' and method 'showLogDialog'");
    target.titleTv = Utils.castView(view, R.id.tv_title, "field 'titleTv'", TextView.class);
    titleTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLogDialog();
      }
    });
    // The enter and exit full-screen buttons are bound to separate methods and fields, so both
    // views must exist in the layout even if only one is visible at a time.
    view = Utils.findRequiredView(source, R.id.tv_fullscreen, "field 'fullScreenTv' and method 'fullScreen'");
    target.fullScreenTv = Utils.castView(view, R.id.tv_fullscreen, "field 'fullScreenTv'", TextView.class);
    fullScreenTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fullScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit_fullscreen, "field 'exitfullScreenTv' and method 'exitFullScreen'");
    target.exitfullScreenTv = Utils.castView(view, R.id.tv_exit_fullscreen, "field 'exitfullScreenTv'", TextView.class);
    exitFullScreenTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitFullScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fullscreen_map, "field 'fullScreenMapTv' and method 'fullScreenMap'");
    target.fullScreenMapTv = Utils.castView(view, R.id.tv_fullscreen_map, "field 'fullScreenMapTv'", TextView.class);
    fullScreenMapTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fullScreenMap();
      }
    });
    target.fullScreenOptionLayout = Utils.findRequiredViewAsType(source, R.id.layout_fullscreen_option, "field 'fullScreenOptionLayout'", LinearLayout.class);
    target.recorderOptionLayout = Utils.findRequiredViewAsType(source, R.id.layout_recorder_option, "field 'recorderOptionLayout'", LinearLayout.class);
    // The full-screen video button and the normal video button further down both call
    // recorderVideo, so recording behaves the same from either control set.
    view = Utils.findRequiredView(source, R.id.tv_fullscreen_video, "field 'fullscreenVideoTv' and method 'recorderVideo'");
    target.fullscreenVideoTv = Utils.castView(view, R.id.tv_fullscreen_video, "field 'fullscreenVideoTv'", TextView.class);
    fullscreenVideoTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recorderVideo();
      }
    });
    // Likewise the full-screen and normal photo buttons both call takePhoto.
    view = Utils.findRequiredView(source, R.id.tv_fullscreen_take_photo, "field 'fullscreenTakePhotoTv' and method 'takePhoto'");
    target.fullscreenTakePhotoTv = Utils.castView(view, R.id.tv_fullscreen_take_photo, "field 'fullscreenTakePhotoTv'", TextView.class);
    fullscreenTakePhotoTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_track_record, "field 'trackRecordTv' and method 'trackRecordOption'");
    target.trackRecordTv = Utils.castView(view, R.id.tv_track_record, "field 'trackRecordTv'", TextView.class);
    trackRecordTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trackRecordOption();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_real_time_traffic, "field 'realTimeTrafficTv' and method 'realTimeTraffic'");
    target.realTimeTrafficTv = Utils.castView(view, R.id.tv_real_time_traffic, "field 'realTimeTrafficTv'", TextView.class);
    realTimeTrafficTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.realTimeTraffic();
      }
    });
    // Non-clickable views use a single findRequiredViewAsType call since no listener or saved view
    // reference is needed.
    target.recorderVideoPb = Utils.findRequiredViewAsType(source, R.id.pb_recorder_video, "field 'recorderVideoPb'", ProgressBar.class);
    target.shareLL = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'shareLL'", LinearLayout.class);
    target.thumbIv = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'thumbIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'videoTv' and method 'recorderVideo'");
    target.videoTv = Utils.castView(view, R.id.tv_video, "field 'videoTv'", TextView.class);
    videoTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recorderVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_photo, "field 'takePhotoTv' and method 'takePhoto'");
    target.takePhotoTv = Utils.castView(view, R.id.tv_take_photo, "field 'takePhotoTv'", TextView.class);
    takePhotoTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recorder_album, "field 'recorderAlbumTv' and method 'enterAlbum'");
    target.recorderAlbumTv = Utils.castView(view, R.id.tv_recorder_album, "field 'recorderAlbumTv'", TextView.class);
    recorderAlbumTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterAlbum();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sound_mic, "field 'soundRecordingMicTv' and method 'optionSoundIn'");
    target.soundRecordingMicTv = Utils.castView(view, R.id.tv_sound_mic, "field 'soundRecordingMicTv'", TextView.class);
    soundRecordingMicTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionSoundIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sound_volume, "field 'soundRecordingVolumeTv' and method 'optionSoundVolume'");
    target.soundRecordingVolumeTv = Utils.castView(view, R.id.tv_sound_volume, "field 'soundRecordingVolumeTv'", TextView.class);
    soundRecordingVolumeTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionSoundVolume();
      }
    });
    target.loadingIv = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'loadingIv'", ImageView.class);
    target.tvRecordnotication = Utils.findRequiredViewAsType(source, R.id.tv_record_notication, "field 'tvRecordnotication'", TextView.class);
    // Uses findRequiredView without a cast, so any view type is accepted for mVRedDot and the
    // field only needs to be a plain View.
    target.mVRedDot = Utils.findRequiredView(source, R.id.v_red_dot, "field 'mVRedDot'");
    target.tvUrgent = Utils.findRequiredViewAsType(source, R.id.tv_urgent, "field 'tvUrgent'", TextView.class);
    // Tapping the speed text calls switchSpeedUnit; the same TextView is stored in speedTv so the
    // activity can update its text.
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'speedTv' and method 'switchSpeedUnit'");
    target.speedTv = Utils.castView(view, R.id.tv_speed, "field 'speedTv'", TextView.class);
    speedTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchSpeedUnit();
      }
    });
    // Cast to the app's own VideoDirectLineView; a layout that puts another view class at
    // vdlv_line makes the cast throw here.
    target.lineVdlv = Utils.findRequiredViewAsType(source, R.id.vdlv_line, "field 'lineVdlv'", VideoDirectLineView.class);
    target.noMapTipLl = Utils.findRequiredViewAsType(source, R.id.ll_no_map_tip, "field 'noMapTipLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_no_map_tip, "field 'noMapTipTv' and method 'HideNoMapTip'");
    target.noMapTipTv = Utils.castView(view, R.id.tv_no_map_tip, "field 'noMapTipTv'", TextView.class);
    noMapTipTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.HideNoMapTip();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'shareTv' and method 'share'");
    target.shareTv = Utils.castView(view, R.id.tv_share, "field 'shareTv'", TextView.class);
    shareTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.rtspLogRv = Utils.findRequiredViewAsType(source, R.id.rv_rtsp_log, "field 'rtspLogRv'", RecyclerView.class);
    // Bound only for its click: the activity has no field for this view, so recorderPlayClickView
    // is the sole reference that lets unbind() remove the listener.
    view = Utils.findRequiredView(source, R.id.rl_recorder_play, "method 'showAndHideOption'");
    recorderPlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAndHideOption();
      }
    });
    // Back and location-map buttons, like the play area above, are listener-only bindings with no
    // activity field.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location_map, "method 'locationMap'");
    locationMapClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationMap();
      }
    });
  }

  @Override
  public void unbind() {
    RecorderActivity target = this.target;
    // A second call finds target already null and throws, which surfaces double unbinding instead
    // of silently ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below so the guard holds even if a later step throws.
    this.target = null;

    // Nulling every bound field lets the activity stop referencing its views; the list matches the
    // fields assigned in the constructor, including tvRecordnotication and mVRedDot.
    target.playerRootFl = null;
    target.playerContainerFl = null;
    target.mapContainerRl = null;
    target.mapRl = null;
    target.titleRl = null;
    target.recorderLL = null;
    target.rightTv = null;
    target.rightTv2 = null;
    target.titleTv = null;
    target.fullScreenTv = null;
    target.exitfullScreenTv = null;
    target.fullScreenMapTv = null;
    target.fullScreenOptionLayout = null;
    target.recorderOptionLayout = null;
    target.fullscreenVideoTv = null;
    target.fullscreenTakePhotoTv = null;
    target.trackRecordTv = null;
    target.realTimeTrafficTv = null;
    target.recorderVideoPb = null;
    target.shareLL = null;
    target.thumbIv = null;
    target.videoTv = null;
    target.takePhotoTv = null;
    target.recorderAlbumTv = null;
    target.soundRecordingMicTv = null;
    target.soundRecordingVolumeTv = null;
    target.loadingIv = null;
    target.tvRecordnotication = null;
    target.mVRedDot = null;
    target.tvUrgent = null;
    target.speedTv = null;
    target.lineVdlv = null;
    target.noMapTipLl = null;
    target.noMapTipTv = null;
    target.shareTv = null;
    target.rtspLogRv = null;

    // Each listener captures the activity, so removing it from the view breaks the
    // view-to-activity link; then the saved view itself is dropped so this object holds no views.
    rightTvClickView.setOnClickListener(null);
    rightTvClickView = null;
    rightTv2ClickView.setOnClickListener(null);
    rightTv2ClickView = null;
    titleTvClickView.setOnClickListener(null);
    titleTvClickView = null;
    fullScreenTvClickView.setOnClickListener(null);
    fullScreenTvClickView = null;
    exitFullScreenTvClickView.setOnClickListener(null);
    exitFullScreenTvClickView = null;
    fullScreenMapTvClickView.setOnClickListener(null);
    fullScreenMapTvClickView = null;
    fullscreenVideoTvClickView.setOnClickListener(null);
    fullscreenVideoTvClickView = null;
    fullscreenTakePhotoTvClickView.setOnClickListener(null);
    fullscreenTakePhotoTvClickView = null;
    trackRecordTvClickView.setOnClickListener(null);
    trackRecordTvClickView = null;
    realTimeTrafficTvClickView.setOnClickListener(null);
    realTimeTrafficTvClickView = null;
    videoTvClickView.setOnClickListener(null);
    videoTvClickView = null;
    takePhotoTvClickView.setOnClickListener(null);
    takePhotoTvClickView = null;
    recorderAlbumTvClickView.setOnClickListener(null);
    recorderAlbumTvClickView = null;
    soundRecordingMicTvClickView.setOnClickListener(null);
    soundRecordingMicTvClickView = null;
    soundRecordingVolumeTvClickView.setOnClickListener(null);
    soundRecordingVolumeTvClickView = null;
    speedTvClickView.setOnClickListener(null);
    speedTvClickView = null;
    noMapTipTvClickView.setOnClickListener(null);
    noMapTipTvClickView = null;
    shareTvClickView.setOnClickListener(null);
    shareTvClickView = null;
    // These three views exist only in this class's fields, so this is the one place their
    // listeners can be detached.
    recorderPlayClickView.setOnClickListener(null);
    recorderPlayClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    locationMapClickView.setOnClickListener(null);
    locationMapClickView = null;
  }
}
