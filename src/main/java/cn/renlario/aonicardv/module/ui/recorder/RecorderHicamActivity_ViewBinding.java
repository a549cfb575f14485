/*
 * Connects RecorderHicamActivity to the views in its layout: the constructor looks up each view by
 * resource id under a root view, casts it to the expected widget type and stores it in a field of
 * the activity. For clickable views it also keeps its own reference and attaches a debounced click
 * listener that forwards to an activity method. unbind reverses all of this once: it clears the
 * activity's fields, detaches every listener and drops its own references. Lookups need the layout
 * to be inflated already, so the binding is built after the activity's content view exists.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

import com.hisilicon.camplayer.DoubleRtspView;

/**
 * The binding and the activity have the same lifetime: one instance per bound activity, valid from
 * construction until unbind.
 */
public class RecorderHicamActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private RecorderHicamActivity target;

  /**
   * Each private View field below keeps a clickable view so unbind can remove its listener; the
   * activity's own field for that view is cleared separately.
   */
  private View rightTvView;

  private View rightTv2View;

  private View titleTvView;

  private View fullScreenTvView;

  private View exitFullScreenTvView;

  private View fullScreenMapTvView;

  private View fullscreenVideoTvView;

  private View fullscreenTakePhotoTvView;

  private View trackRecordTvView;

  private View realTimeTrafficTvView;

  private View videoTvView;

  private View takePhotoTvView;

  private View recorderAlbumTvView;

  private View soundRecordingMicTvView;

  private View soundRecordingVolumeTvView;

  private View speedTvView;

  private View shareTvView;

  private View noMapTipTvView;

  /**
   * recorderPlayView, backView and locationMapView have no matching field on the activity, so
   * these references are the only way unbind can reach their listeners.
   */
  private View recorderPlayView;

  private View backView;

  private View locationMapView;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run, or
   * the required lookups below fail.
   */
  public RecorderHicamActivity_ViewBinding(RecorderHicamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong widget type makes construction
   * fail instead of leaving a field null.
   */
  public RecorderHicamActivity_ViewBinding(final RecorderHicamActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because the view is needed untyped for its listener and
    // typed for the activity field.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call; the quoted description only
    // appears in the error raised when the lookup or cast fails.
    target.playerRootFl = Utils.findRequiredViewAsType(source, R.id.fl_player_root, "field 'playerRootFl'", FrameLayout.class);
    target.mPlayView = Utils.findRequiredViewAsType(source, R.id.hicam_drv, "field 'mPlayView'", DoubleRtspView.class);
    target.mapContainerRl = Utils.findRequiredViewAsType(source, R.id.rl_map_container, "field 'mapContainerRl'", RelativeLayout.class);
    target.mapRl = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'mapRl'", RelativeLayout.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'titleRl'", RelativeLayout.class);
    target.recorderLL = Utils.findRequiredViewAsType(source, R.id.ll_recorder, "field 'recorderLL'", LinearLayout.class);
    // Lookup and cast are separate steps so the untyped view can be kept for unbind; the
    // description names both the field and the handler method so a failure shows which binding
    // broke.
    view = Utils.findRequiredView(source, R.id.tv_right_image, "field 'rightTv' and method 'jumpRecorderSetting'");
    target.rightTv = Utils.castView(view, R.id.tv_right_image, "field 'rightTv'", TextView.class);
    rightTvView = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap does not open settings twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpRecorderSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_image2, "field 'rightTv2' and method 'discountLink'");
    target.rightTv2 = Utils.castView(view, R.id.tv_right_image2, "field 'rightTv2'", TextView.class);
    rightTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.discountLink();
      }
    });
    // Tapping the title opens a log dialog, which has nothing to do with the title text itself.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'titleTv' and method 'showLogDialog'");
    target.titleTv = Utils.castView(view, R.id.tv_title, "field 'titleTv'", TextView.class);
    titleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showLogDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fullscreen, "field 'fullScreenTv' and method 'fullScreen'");
    target.fullScreenTv = Utils.castView(view, R.id.tv_fullscreen, "field 'fullScreenTv'", TextView.class);
    fullScreenTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fullScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit_fullscreen, "field 'exitfullScreenTv' and method 'exitFullScreen'");
    target.exitfullScreenTv = Utils.castView(view, R.id.tv_exit_fullscreen, "field 'exitfullScreenTv'", TextView.class);
    exitFullScreenTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exitFullScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fullscreen_map, "field 'fullScreenMapTv' and method 'fullScreenMap'");
    target.fullScreenMapTv = Utils.castView(view, R.id.tv_fullscreen_map, "field 'fullScreenMapTv'", TextView.class);
    fullScreenMapTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fullScreenMap();
      }
    });
    // The fullscreen and normal control layouts are both bound; the activity decides which one is
    // visible.
    target.fullScreenOptionLayout = Utils.findRequiredViewAsType(source, R.id.layout_fullscreen_option, "field 'fullScreenOptionLayout'", LinearLayout.class);
    target.recorderOptionLayout = Utils.findRequiredViewAsType(source, R.id.layout_recorder_option, "field 'recorderOptionLayout'", LinearLayout.class);
    // The fullscreen video button and tv_video below both call recorderVideo, so changing that
    // method changes both controls.
    view = Utils.findRequiredView(source, R.id.tv_fullscreen_video, "field 'fullscreenVideoTv' and method 'recorderVideo'");
    target.fullscreenVideoTv = Utils.castView(view, R.id.tv_fullscreen_video, "field 'fullscreenVideoTv'", TextView.class);
    fullscreenVideoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recorderVideo();
      }
    });
    // This button and tv_take_photo further down share takePhoto.
    view = Utils.findRequiredView(source, R.id.tv_fullscreen_take_photo, "field 'fullscreenTakePhotoTv' and method 'takePhoto'");
    target.fullscreenTakePhotoTv = Utils.castView(view, R.id.tv_fullscreen_take_photo, "field 'fullscreenTakePhotoTv'", TextView.class);
    fullscreenTakePhotoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_track_record, "field 'trackRecordTv' and method 'trackRecordOption'");
    target.trackRecordTv = Utils.castView(view, R.id.tv_track_record, "field 'trackRecordTv'", TextView.class);
    trackRecordTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.trackRecordOption();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_real_time_traffic, "field 'realTimeTrafficTv' and method 'realTimeTraffic'");
    target.realTimeTrafficTv = Utils.castView(view, R.id.tv_real_time_traffic, "field 'realTimeTrafficTv'", TextView.class);
    realTimeTrafficTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.realTimeTraffic();
      }
    });
    // These are bound for display only and get no listener.
    target.recorderVideoPb = Utils.findRequiredViewAsType(source, R.id.pb_recorder_video, "field 'recorderVideoPb'", ProgressBar.class);
    target.shareLL = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'shareLL'", LinearLayout.class);
    target.thumbIv = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'thumbIv'", ImageView.class);
    // Second entry point to recorderVideo, in the normal, non-fullscreen layout.
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'videoTv' and method 'recorderVideo'");
    target.videoTv = Utils.castView(view, R.id.tv_video, "field 'videoTv'", TextView.class);
    videoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recorderVideo();
      }
    });
    // Second entry point to takePhoto, in the normal layout.
    view = Utils.findRequiredView(source, R.id.tv_take_photo, "field 'takePhotoTv' and method 'takePhoto'");
    target.takePhotoTv = Utils.castView(view, R.id.tv_take_photo, "field 'takePhotoTv'", TextView.class);
    takePhotoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recorder_album, "field 'recorderAlbumTv' and method 'enterAlbum'");
    target.recorderAlbumTv = Utils.castView(view, R.id.tv_recorder_album, "field 'recorderAlbumTv'", TextView.class);
    recorderAlbumTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enterAlbum();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sound_mic, "field 'soundRecordingMicTv' and method 'optionSoundIn'");
    target.soundRecordingMicTv = Utils.castView(view, R.id.tv_sound_mic, "field 'soundRecordingMicTv'", TextView.class);
    soundRecordingMicTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionSoundIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sound_volume, "field 'soundRecordingVolumeTv' and method 'optionSoundVolume'");
    target.soundRecordingVolumeTv = Utils.castView(view, R.id.tv_sound_volume, "field 'soundRecordingVolumeTv'", TextView.class);
    soundRecordingVolumeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionSoundVolume();
      }
    });
    target.tvRecordnotication = Utils.findRequiredViewAsType(source, R.id.tv_record_notication, "field 'tvRecordnotication'", TextView.class);
    // Bound as a plain View with no cast, so any widget type with this id is accepted.
    target.mVRedDot = Utils.findRequiredView(source, R.id.v_red_dot, "field 'mVRedDot'");
    target.tvUrgent = Utils.findRequiredViewAsType(source, R.id.tv_urgent, "field 'tvUrgent'", TextView.class);
    // Tapping the speed readout calls switchSpeedUnit, so the text view doubles as a toggle.
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'speedTv' and method 'switchSpeedUnit'");
    target.speedTv = Utils.castView(view, R.id.tv_speed, "field 'speedTv'", TextView.class);
    speedTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchSpeedUnit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'shareTv' and method 'share'");
    target.shareTv = Utils.castView(view, R.id.tv_share, "field 'shareTv'", TextView.class);
    shareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    // The container and its text are bound separately, and only the text view forwards clicks to
    // HideNoMapTip.
    target.noMapTipLl = Utils.findRequiredViewAsType(source, R.id.ll_no_map_tip, "field 'noMapTipLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_no_map_tip, "field 'noMapTipTv' and method 'HideNoMapTip'");
    target.noMapTipTv = Utils.castView(view, R.id.tv_no_map_tip, "field 'noMapTipTv'", TextView.class);
    noMapTipTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.HideNoMapTip();
      }
    });
    // Bound only for its click: tapping the player area calls showAndHideOption, and the activity
    // gets no field for this view.
    view = Utils.findRequiredView(source, R.id.rl_recorder_play, "method 'showAndHideOption'");
    recorderPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showAndHideOption();
      }
    });
    // Back and map-location views are also bound only for clicks.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location_map, "method 'locationMap'");
    locationMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.locationMap();
      }
    });
  }

  /**
   * Must be called at most once for each binding.
   */
  @Override
  public void unbind() {
    // Copies target to a local first, because the field is cleared before the activity's fields
    // are reset.
    RecorderHicamActivity target = this.target;
    // A second call throws instead of silently doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later code that touches them, such as
    // a delayed callback, would throw a NullPointerException.
    target.playerRootFl = null;
    target.mPlayView = null;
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
    target.tvRecordnotication = null;
    target.mVRedDot = null;
    target.tvUrgent = null;
    target.speedTv = null;
    target.shareTv = null;
    target.noMapTipLl = null;
    target.noMapTipTv = null;

    // Each listener is an anonymous class holding the activity, so detaching it stops the view
    // from keeping the activity reachable; the call must come before the field is nulled, or it
    // would dereference null.
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    rightTv2View.setOnClickListener(null);
    rightTv2View = null;
    titleTvView.setOnClickListener(null);
    titleTvView = null;
    fullScreenTvView.setOnClickListener(null);
    fullScreenTvView = null;
    exitFullScreenTvView.setOnClickListener(null);
    exitFullScreenTvView = null;
    fullScreenMapTvView.setOnClickListener(null);
    fullScreenMapTvView = null;
    fullscreenVideoTvView.setOnClickListener(null);
    fullscreenVideoTvView = null;
    fullscreenTakePhotoTvView.setOnClickListener(null);
    fullscreenTakePhotoTvView = null;
    trackRecordTvView.setOnClickListener(null);
    trackRecordTvView = null;
    realTimeTrafficTvView.setOnClickListener(null);
    realTimeTrafficTvView = null;
    videoTvView.setOnClickListener(null);
    videoTvView = null;
    takePhotoTvView.setOnClickListener(null);
    takePhotoTvView = null;
    recorderAlbumTvView.setOnClickListener(null);
    recorderAlbumTvView = null;
    soundRecordingMicTvView.setOnClickListener(null);
    soundRecordingMicTvView = null;
    soundRecordingVolumeTvView.setOnClickListener(null);
    soundRecordingVolumeTvView = null;
    speedTvView.setOnClickListener(null);
    speedTvView = null;
    shareTvView.setOnClickListener(null);
    shareTvView = null;
    noMapTipTvView.setOnClickListener(null);
    noMapTipTvView = null;
    // These three views are reachable only through this binding, so their listeners are removed
    // here or not at all.
    recorderPlayView.setOnClickListener(null);
    recorderPlayView = null;
    backView.setOnClickListener(null);
    backView = null;
    locationMapView.setOnClickListener(null);
    locationMapView = null;
  }
}
