/*
 * Connects ShareFragment to its view. The constructor looks up the back and title text views and
 * the three share rows, stores the text views on the fragment and attaches debouncing click
 * listeners that call sharePhoto, shareVideo and shareTrack. unbind reverses all of it and may run
 * only once per instance.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

public class ShareFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ShareFragment target;

  /**
   * The row views are kept only so unbind can detach their listeners.
   */
  private View sharePhotoView;

  private View shareVideoView;

  private View shareTrackView;

  public ShareFragment_ViewBinding(final ShareFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an error naming the field or method when the id is missing
    // from the layout, rather than leaving null.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share_photo, "method 'sharePhoto'");
    sharePhotoView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run again after
    // the previous one, so a fast double tap fires only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sharePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_video, "method 'shareVideo'");
    shareVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_histroy_track, "method 'shareTrack'");
    shareTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareTrack();
      }
    });
  }

  @Override
  public void unbind() {
    ShareFragment target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.titleTv = null;

    // Removing the listeners drops the references to the fragment that the anonymous listeners
    // hold through target.
    sharePhotoView.setOnClickListener(null);
    sharePhotoView = null;
    shareVideoView.setOnClickListener(null);
    shareVideoView = null;
    shareTrackView.setOnClickListener(null);
    shareTrackView = null;
  }
}
