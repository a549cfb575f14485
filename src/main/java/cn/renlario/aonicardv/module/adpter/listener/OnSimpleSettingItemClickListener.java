/*
 * Callbacks for a settings list row: a tap, or a switch toggle with its new state.
 */
package cn.renlario.aonicardv.module.adpter.listener;

public interface OnSimpleSettingItemClickListener {
    void OnItemClick(int position);

    void OnItemSwitch(int position, boolean isChecked);
}
