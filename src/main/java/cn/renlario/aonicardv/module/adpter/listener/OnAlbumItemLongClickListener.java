package cn.renlario.aonicardv.module.adpter.listener;

import android.view.View;

/**
 * Long press on an album grid item.
 */
public interface OnAlbumItemLongClickListener {
    void onItemLongClick(View v, int position, boolean isEditMode);
}
