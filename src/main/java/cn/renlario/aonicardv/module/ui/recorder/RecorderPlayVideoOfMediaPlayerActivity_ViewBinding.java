/*
 * Binds the video-player activity's views and two click handlers from a root view, and undoes that
 * binding in unbind. The constructor looks up each required view by id, casts it to the field's
 * type and assigns it to the activity. It keeps the two clickable views in its own fields so
 * unbind can detach their listeners after the activity's fields are cleared. unbind may run only
 * once per binding.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.media.MediaPlayerVideoView;
import cn.renlario.aonicardv.widget.AutoScrollRecycleView;
import cn.renlario.aonicardv.widget.RecorderEditLayout;

public class RecorderPlayVideoOfMediaPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses null to detect a repeated call.
   */
  private RecorderPlayVideoOfMediaPlayerActivity target;

  /**
   * Held only so unbind can remove the click listener from the speed label.
   */
  private View speedTvView;

  private View backView;

  public RecorderPlayVideoOfMediaPlayerActivity_ViewBinding(
      RecorderPlayVideoOfMediaPlayerActivity target) {
    // With one argument the activity window's decor view is the search root, so the content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RecorderPlayVideoOfMediaPlayerActivity_ViewBinding(
      final RecorderPlayVideoOfMediaPlayerActivity target, View source) {
    this.target = target;

    target.rightTv3 = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'rightTv3'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.recorderEditLayout = Utils.findRequiredViewAsType(source, R.id.rl_edit_layout, "field 'recorderEditLayout'", RecorderEditLayout.class);
    target.mapContainerRl = Utils.findRequiredViewAsType(source, R.id.rl_map_container, "field 'mapContainerRl'", RelativeLayout.class);
    target.mapDefaultBgLL = Utils.findRequiredViewAsType(source, R.id.ll_map_default_bg, "field 'mapDefaultBgLL'", LinearLayout.class);
    // Uses findRequiredView rather than findRequiredViewAsType because this view supplies both a
    // field and a click handler, and the description names both for the error raised if the id is
    // absent.
    View view = Utils.findRequiredView(source, R.id.tv_speed, "field 'speedTv' and method 'switchSpeedUnit'");
    target.speedTv = Utils.castView(view, R.id.tv_speed, "field 'speedTv'", TextView.class);
    speedTvView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a quick
    // double tap does not toggle the unit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchSpeedUnit();
      }
    });
    target.playerVideoView = Utils.findRequiredViewAsType(source, R.id.player, "field 'playerVideoView'", MediaPlayerVideoView.class);
    target.videoListRv = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'videoListRv'", AutoScrollRecycleView.class);
    target.listContainerFL = Utils.findRequiredViewAsType(source, R.id.fl_list_container, "field 'listContainerFL'", FrameLayout.class);
    // The back view gets only a handler, no activity field, so the reference lives only in
    // backView.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    RecorderPlayVideoOfMediaPlayerActivity target = this.target;
    // A second unbind throws instead of repeating, because the listeners and fields were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightTv3 = null;
    target.titleTv = null;
    target.recorderEditLayout = null;
    target.mapContainerRl = null;
    target.mapDefaultBgLL = null;
    target.speedTv = null;
    target.playerVideoView = null;
    target.videoListRv = null;
    target.listContainerFL = null;

    // Removing the listeners drops the anonymous handlers' references to the activity.
    speedTvView.setOnClickListener(null);
    speedTvView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
