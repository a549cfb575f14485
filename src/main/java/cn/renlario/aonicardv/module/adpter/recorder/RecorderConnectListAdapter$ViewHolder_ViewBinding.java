/*
 * Finds the three text views of a connection list row by id when constructed and stores them in
 * the holder's fields. unbind clears those fields and its own reference to the holder, so a second
 * unbind throws.
 */
package cn.renlario.aonicardv.module.adpter.recorder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

/**
 * Fills RecorderConnectListAdapter.ViewHolder's fields from item_recorder_connect_list.
 */
public class RecorderConnectListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecorderConnectListAdapter.ViewHolder target;

  public RecorderConnectListAdapter$ViewHolder_ViewBinding(RecorderConnectListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the item layout or has another view
    // type, so a layout change shows up when the row is inflated.
    target.recorderNameTv = Utils.findRequiredViewAsType(source, R.id.tv_recorder_name, "field 'recorderNameTv'", TextView.class);
    target.recorderConnectStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_recorder_connect_status, "field 'recorderConnectStatusTv'", TextView.class);
    target.productImageTv = Utils.findRequiredViewAsType(source, R.id.tv_product_image, "field 'productImageTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RecorderConnectListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recorderNameTv = null;
    target.recorderConnectStatusTv = null;
    target.productImageTv = null;
  }
}
