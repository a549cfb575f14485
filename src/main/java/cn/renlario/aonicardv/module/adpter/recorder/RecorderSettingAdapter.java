/*
 * Shows the recorder settings as a list whose row layout depends on each item's type. Switch rows
 * send the toggled value to the recorder through CarControl while the activity's progress dialog
 * is shown. On success the bean is updated; on failure the row is rebound. Word rows are
 * read-only. All other rows, OTA included, show a value and pass clicks on the whole row to the
 * item-click listener. setAvailabilityUpdate controls an indicator icon that only OTA rows can
 * show.
 */
package cn.renlario.aonicardv.module.adpter.recorder;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.adpter.listener.OnCommonRecycleItemClickListener;
import cn.renlario.aonicardv.module.ui.recorder.RecorderSettingActivity;
import cn.renlario.aonicardv.util.carsetting.CarSettingsDataBean;
import cn.renlario.aonicardv.util.carsetting.CarSettingsManager;
import cn.renlario.httpcontrolutil.CarControl;

import java.util.List;

import static cn.renlario.aonicardv.util.carsetting.SettingsTypeStates.TypeStatus.GROUP_TYPE_OTA;
import static cn.renlario.aonicardv.util.carsetting.SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH;
import static cn.renlario.aonicardv.util.carsetting.SettingsTypeStates.TypeStatus.GROUP_TYPE_WORD;

/**
 * 记录仪设置列表适配器
 */
public class RecorderSettingAdapter extends RecyclerView.Adapter {
    /**
     * This is null until setData is called, and getItemCount returns 0 until then.
     */
    private List<CarSettingsDataBean> settingItemList;
    /**
     * It can be set directly or through setOnItemClickListener. While it is null, row clicks do
     * nothing.
     */
    public OnCommonRecycleItemClickListener onItemClickListener;
    /**
     * This only affects whether OTA rows show the icon.
     */
    private boolean isAvailabilityUpdate = false;
    /**
     * The activity supplies the resources for the switch images and the progress dialog shown
     * during a switch request.
     */
    private RecorderSettingActivity recorderSettingActivity;

    public RecorderSettingAdapter(RecorderSettingActivity recorderSettingActivity) {
        this.recorderSettingActivity = recorderSettingActivity;
    }

    /**
     * The list reference is replaced and every row is rebound.
     */
    public void setData(List<CarSettingsDataBean> data) {
        settingItemList = data;
        notifyDataSetChanged();
    }

    public void setAvailabilityUpdate(boolean availabilityUpdate) {
        isAvailabilityUpdate = availabilityUpdate;
        notifyDataSetChanged();

    }

    public List<CarSettingsDataBean> getSettingItemList() {
        return settingItemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recorder_setting, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final CarSettingsDataBean settingItemBean = settingItemList.get(position);
        // A null entry returns before any view on the row is touched.
        if (settingItemBean == null) {
            return;
        }
        // A value of -1 means no icon resource. The name below likewise falls back to the raw
        // setting name when there is no string resource.
        if (settingItemBean.getPhoto() != -1) {
            Drawable drawable = MyApplication.getInstance().getResources().getDrawable(settingItemBean.getPhoto());
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());      //设置边界
            viewHolder.settingNameTv.setCompoundDrawables(drawable, null, null, null);
        } else {
            viewHolder.settingNameTv.setCompoundDrawables(null, null, null, null);
        }
        if (settingItemBean.getNameText() != -1) {
            viewHolder.settingNameTv.setText(settingItemBean.getNameText());
        } else {
            viewHolder.settingNameTv.setText(settingItemBean.getName());
        }

        // The icon and root click are reset on every bind, because holders are reused across row
        // types. Only the branches below turn them back on.
        viewHolder.iconTv.setVisibility(View.GONE);
        int type = settingItemBean.getType();
        viewHolder.rootLayout.setOnClickListener(null);
        if (type == GROUP_TYPE_SWITCH) {
            // 开关项
            viewHolder.layout.setVisibility(View.GONE);
            viewHolder.switchButton.setVisibility(View.VISIBLE);
            // A one-element array lets the anonymous listener flip the state it keeps across taps,
            // which a final boolean could not.
            final boolean[] isCheck = {false};
            if ("on".equals(settingItemBean.getValue())) {
                isCheck[0] = true;
                viewHolder.switchButton.setImageDrawable(recorderSettingActivity.getResources().getDrawable(R.mipmap.switch_btn_open));

            } else {
                isCheck[0] = false;
                viewHolder.switchButton.setImageDrawable(recorderSettingActivity.getResources().getDrawable(R.mipmap.switch_btn_close));

            }
            viewHolder.switchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The image flips before the request is sent. For example, a stored "on" gives
                    // isCheck true; a tap then shows the closed image, sets isCheck false, and
                    // sends "off".
                    viewHolder.switchButton.setImageDrawable(isCheck[0] ? recorderSettingActivity.getResources().getDrawable(R.mipmap.switch_btn_close) :
                            recorderSettingActivity.getResources().getDrawable(R.mipmap.switch_btn_open));
                    isCheck[0] = !isCheck[0];
                    final String mValue = isCheck[0] ? "on" : "off";
                    // The request and dialog are skipped when the new value equals the stored one.
                    if (!mValue.equals(settingItemBean.getValue())) {
                        recorderSettingActivity.progressDialog.show();
                        CarControl.doSetSettingItemValue(settingItemBean.getName(), mValue, new CarControl.OnCarControlCallback() {
                            @Override
                            public void OnCommandCallback(int cmd, CarControl.CommandResponseInfo msg) {
                                // rval 0 means success and updates the bean. Any other value
                                // rebinds the row, so the switch shows the stored value again.
                                if (msg.rval == 0) {
                                    // The new value and its display string from the item's simple
                                    // options are stored. The row is not rebound, since the image
                                    // already shows the new state.
                                    final int valueName = CarSettingsManager.getValueNameOfSimpleOptions(mValue, settingItemBean.getSimpleOptions());
                                    settingItemBean.setValue(mValue);
                                    settingItemBean.setValueText(valueName);
                                } else {
                                    notifyItemChanged(position);
                                }
                                // The dialog is dismissed after both success and failure.
                                recorderSettingActivity.progressDialog.dismiss();
                            }
                        });
                    }
                }
            });
        } else if (type == GROUP_TYPE_WORD) {
            // 仅显示文本项
            viewHolder.layout.setVisibility(View.VISIBLE);
            viewHolder.switchButton.setVisibility(View.GONE);

            // Word rows hide the more arrow and get no click listener.
            viewHolder.moreTv.setVisibility(View.GONE);
            if (settingItemBean.getValueText() != -1) {
                viewHolder.valueTv.setText(settingItemBean.getValueText());
            } else {
                viewHolder.valueTv.setText(settingItemBean.getValue());
            }
        } else {
            viewHolder.layout.setVisibility(View.VISIBLE);
            viewHolder.switchButton.setVisibility(View.GONE);

            // A value text of -1 means there is no string resource, so the raw value string is
            // shown.
            if (settingItemBean.getValueText() != -1) {
                viewHolder.valueTv.setText(settingItemBean.getValueText());
            } else {
                viewHolder.valueTv.setText(settingItemBean.getValue());
            }
            if (type == GROUP_TYPE_OTA) {
                // 可更新项
                viewHolder.moreTv.setVisibility(View.GONE);
                // The indicator shows only while an update is flagged. Otherwise the reset above
                // keeps it hidden.
                if (isAvailabilityUpdate) {
                    viewHolder.iconTv.setVisibility(View.VISIBLE);
                }

            } else {
                viewHolder.moreTv.setVisibility(View.VISIBLE);
            }
            // Both OTA and ordinary rows pass this bind's position to the listener.
            viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return settingItemList == null ? 0 : settingItemList.size();
    }

    /**
     * Returns null when the list is unset or the position is past the end.
     */
    public CarSettingsDataBean getItem(int position) {
        if (settingItemList != null && position < settingItemList.size()) {
            return settingItemList.get(position);
        }
        return null;
    }

    public void setOnItemClickListener(OnCommonRecycleItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * ButterKnife binds the row's seven views by id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_root)
        RelativeLayout rootLayout;
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.tv_setting_name)
        TextView settingNameTv;
        @BindView(R.id.tv_icon)
        TextView iconTv;
        @BindView(R.id.tv_value)
        TextView valueTv;
        @BindView(R.id.tv_more)
        TextView moreTv;
        @BindView(R.id.switch_button)
        ImageView switchButton;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
