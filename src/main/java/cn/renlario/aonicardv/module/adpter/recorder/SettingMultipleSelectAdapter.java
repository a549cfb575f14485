/*
 * Lists the sub-options of one multiple-option recorder setting, whose name is held in `mName`,
 * and lets the user change them. Each row is drawn according to its type. Switch rows flip locally
 * and send `option:on` or `option:off` to the recorder through CarControl under `mName`, keeping
 * the new value on success and rebinding the row on failure. Word rows show their value read-only.
 * Any other type shows its value with a "more" marker and reports clicks by position to
 * `onItemClickListener`. The owning activity supplies resources and the progress dialog shown
 * while a command is in flight.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.adpter.listener.OnSimpleSettingItemClickListener;
import cn.renlario.aonicardv.module.ui.recorder.SettingMultipleSelectActivity;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.aonicardv.util.UIUtil;
import cn.renlario.aonicardv.util.carsetting.CarSettingsDataBean;
import cn.renlario.aonicardv.util.carsetting.CarSettingsManager;
import cn.renlario.httpcontrolutil.CarControl;

import java.util.List;

import static cn.renlario.aonicardv.util.carsetting.SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH;
import static cn.renlario.aonicardv.util.carsetting.SettingsTypeStates.TypeStatus.GROUP_TYPE_WORD;

/**
 * 录像机设置的Adapter
 */
public class SettingMultipleSelectAdapter extends RecyclerView.Adapter {

    /**
     * Set directly or through `setOnItemClickListener`. It is called only from rows that are
     * neither switch nor word type.
     */
    public OnSimpleSettingItemClickListener onItemClickListener;
    /**
     * Held by reference, not copied. Switch callbacks update its beans in place, so the caller's
     * list sees the new values.
     */
    private List<CarSettingsDataBean.MultipleOptionsBean> settingItemList;
    private SettingMultipleSelectActivity recorderSettingActivity;
    /**
     * Parent setting name, used as the key for every command. A null or empty name stops switch
     * taps from sending anything.
     */
    private String mName;
    public SettingMultipleSelectAdapter(SettingMultipleSelectActivity recorderSettingActivity) {
        this.recorderSettingActivity = recorderSettingActivity;
    }

    /**
     * Replaces the list reference and the setting name together, then rebinds all rows.
     */
    public void setData(String name, List<CarSettingsDataBean.MultipleOptionsBean> setingItemList) {
        this.settingItemList = setingItemList;
        this.mName=name;
        notifyDataSetChanged();
    }
    public List<CarSettingsDataBean.MultipleOptionsBean> getSettingItemList() {
        return settingItemList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recorder_setting, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
         ViewHolder viewHolder = (ViewHolder) holder;

        final CarSettingsDataBean.MultipleOptionsBean settingItemBean = settingItemList.get(position);
        LogUtil.e("llcTest1015","---------------settingItemBean:"+settingItemBean);
        if(settingItemBean == null) {
            return;
        }
        // -1 means the item has no icon. Bounds must be set by hand because `setCompoundDrawables`
        // draws at the drawable's existing bounds.
        if(settingItemBean.getPhoto() != -1){
            Drawable drawable = MyApplication.getInstance().getResources().getDrawable(settingItemBean.getPhoto());
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.settingNameTv.setCompoundDrawables(drawable, null, null, null);
        } else {
            viewHolder.settingNameTv.setCompoundDrawables(null, null, null, null);
        }
        // -1 means there is no string resource for the name, so the raw option name is shown
        // instead.
        if (settingItemBean.getNameText() != -1) {
            viewHolder.settingNameTv.setText(settingItemBean.getNameText());
        } else {
            viewHolder.settingNameTv.setText(settingItemBean.getName());
        }
        viewHolder.iconTv.setVisibility(View.GONE);

        int type = settingItemBean.getType();
        // Holders are recycled across row types, so the root click is cleared here. Only the
        // default branch sets it again.
        viewHolder.rootLayout.setOnClickListener(null);
        // A one-element array lets the click listener below flip the switch state captured at bind
        // time, since captured locals must be effectively final.
        final boolean isCheck[] = {false};
        // 522: on/off switch item, 523: read-only value item
        if (type == GROUP_TYPE_SWITCH) {
            viewHolder.layout.setVisibility(View.GONE);
            viewHolder.switchButton.setVisibility(View.VISIBLE);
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
                    // The image and flag change at once, before the recorder answers. For example,
                    // a stored value of "on" shows the open switch; a tap shows it closed and
                    // makes `mValue` "off".
                    viewHolder.switchButton.setImageDrawable(isCheck[0] ? recorderSettingActivity.getResources().getDrawable(R.mipmap.switch_btn_close) : recorderSettingActivity.getResources().getDrawable(R.mipmap.switch_btn_open));
                    isCheck[0] = !isCheck[0];
                    final String mValue=isCheck[0] ? "on" : "off";
                    // The stored value changes only after a successful reply. For example, tapping
                    // on, then off, then on again yields "on" on the second tap, which matches the
                    // stored "on", so no command is sent.
                    if (!mValue.equals(settingItemBean.getValue())&& !StringUtils.isEmptyOrNull(mName)) {
                        if (recorderSettingActivity.progressDialog != null) {
                            recorderSettingActivity.progressDialog.show();
                        }
                        LogUtil.e("llcTest1128", "--------设置子选项------选项名:" + mName);
                        LogUtil.e("llcTest1128", "--------设置子选项------选项值:" + settingItemBean.getName()+":"+mValue);
                        // Sends the value as `<option name>:<on|off>` under the parent setting
                        // name. The reply arrives in the callback below.
                        CarControl.doSetSettingItemValue(mName, settingItemBean.getName()+":"+mValue, new CarControl.OnCarControlCallback() {
                            @Override
                            public void OnCommandCallback(int flag, CarControl.CommandResponseInfo commandResponseInfo) {
                                // `rval` 0 means success: the bean takes the new value and its
                                // display string resource. Otherwise an error toast is shown and
                                // the row is rebound from the unchanged bean, which restores the
                                // switch image.
                                if (commandResponseInfo.rval == 0) {
                                    LogUtil.e("llcTest1128", "--------设置子选项------成功:" + mValue);
                                    // Finds the display string resource that matches the new value
                                    // among the item's options.
                                    int valueNameOfOptions = CarSettingsManager.getValueNameOfOptions(mValue, settingItemBean.getOptions());
                                    settingItemBean.setValue(mValue);
                                    settingItemBean.setValueText(valueNameOfOptions);
                                } else {
                                    Toast.makeText(recorderSettingActivity, UIUtil.getString(R.string.my_error), Toast.LENGTH_SHORT).show();
                                    // Uses the position captured when this row was bound.
                                    SettingMultipleSelectAdapter.this.notifyItemChanged(position);
                                }
                                // The dialog is dismissed whether the command succeeded or failed.
                                if (recorderSettingActivity.progressDialog != null) {
                                    recorderSettingActivity.progressDialog.dismiss();
                                }
                            }
                        });
                    }
                }
            });

        } else if (type==GROUP_TYPE_WORD){
            // Word rows show only the value: no switch, no "more" marker and no click handler.
            viewHolder.layout.setVisibility(View.VISIBLE);
            viewHolder.switchButton.setVisibility(View.GONE);
            viewHolder.moreTv.setVisibility(View.GONE);
            // -1 means there is no string resource for the value, so the raw value text is shown.
            if(settingItemBean.getValueText()!=-1){
                viewHolder.valueTv.setText(settingItemBean.getValueText());
            }else{
                viewHolder.valueTv.setText(settingItemBean.getValue());
            }
        } else {
            viewHolder.layout.setVisibility(View.VISIBLE);
            viewHolder.switchButton.setVisibility(View.GONE);
            viewHolder.moreTv.setVisibility(View.VISIBLE);
            if(settingItemBean.getValueText()!=-1){
                viewHolder.valueTv.setText(settingItemBean.getValueText());
            }else{
                viewHolder.valueTv.setText(settingItemBean.getValue());
            }
            // This is the only row type that reports clicks to the listener, using the bind-time
            // position.
            viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Reports 0 rows until `setData` supplies a list.
        return settingItemList == null ? 0 : settingItemList.size();
    }

    /**
     * @return 列表Item
     */
    public CarSettingsDataBean.MultipleOptionsBean getItem(int position) {
        // Returns null when no list is set or the position is at or past the end.
        if (settingItemList == null || position >= settingItemList.size()) {
            return null;
        }
        return settingItemList.get(position);
    }


    public void setOnItemClickListener(OnSimpleSettingItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Row views are filled by the generated binding class when `ButterKnife.bind` runs in the
     * constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_setting_name)
        TextView settingNameTv;
        @BindView(R.id.tv_value)
        TextView valueTv;
        @BindView(R.id.tv_more)
        TextView moreTv;
        @BindView(R.id.tv_icon)
        TextView iconTv;
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.switch_button)
        ImageView switchButton;
        @BindView(R.id.layout_root)
        RelativeLayout rootLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
