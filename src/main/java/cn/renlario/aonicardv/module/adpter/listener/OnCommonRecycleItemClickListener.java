package cn.renlario.aonicardv.module.adpter.listener;

/**
 * Row tap in a settings list. Same signature as OnSimpleSettingItemClickListener.OnItemClick, so
 * one method can serve both.
 */
public interface OnCommonRecycleItemClickListener {
    void OnItemClick(int position);
}
