package cn.renlario.aonicardv.module.adpter.listener;

/**
 * Long press on a saved recorder in the connection list.
 */
public interface OnConnectionListItemLongClickListener {
    void onItemLongClick(int position);
}
