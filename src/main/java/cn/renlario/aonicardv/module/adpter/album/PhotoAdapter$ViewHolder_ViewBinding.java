/*
 * Looks up each view of an item_photo row once and stores it on the holder. unbind drops those
 * references.
 */
package cn.renlario.aonicardv.module.adpter.album;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

/**
 * Fills PhotoAdapter.ViewHolder's fields from item_photo.
 */
public class PhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoAdapter.ViewHolder target;

  public PhotoAdapter$ViewHolder_ViewBinding(PhotoAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // field text names the field in that error.
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photoIv'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.resolutionTv = Utils.findRequiredViewAsType(source, R.id.tv_resolution, "field 'resolutionTv'", TextView.class);
    // mask is looked up as a plain View with no cast, so any view type is accepted.
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.selectCb = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'selectCb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    PhotoAdapter.ViewHolder target = this.target;
    // Clearing target before the fields means a second unbind throws instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the holder's references to the row's views.
    target.photoIv = null;
    target.timeTv = null;
    target.resolutionTv = null;
    target.mask = null;
    target.selectCb = null;
  }
}
