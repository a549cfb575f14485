/*
 * Shows a setting's options in one of two modes chosen by setData: a single-choice list that marks
 * the selected row, or a set of independent on/off switches. setData stores the mode, the
 * switched-on values and the options, then rebinds every row, and onBindViewHolder reads all three
 * for each row. Clicks are only reported: an unselected row calls OnItemClick and a switch calls
 * OnItemSwitch. The check mark moves only when new data comes through setData, because the adapter
 * never changes isSelect itself.
 */
package cn.renlario.aonicardv.module.adpter.recorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.adpter.listener.OnSimpleSettingItemClickListener;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.aonicardv.util.carsetting.CarSettingsDataBean;

import java.util.List;

public class SettingSimpleSelectAdapter extends RecyclerView.Adapter {
    private boolean isSingle;//false ：多个可选的开关  true:有且只能选择一个的选单
    private Context mContext;
    /**
     * option item 子项
     */
    private List<CarSettingsDataBean.SimpleOptionsBean> settingOptionValues;
    /**
     * special simple select list 开关设置
     */
    private List<String> mSelectLists;
    /**
     * May be null. Each click checks it before reporting, so rows bound before a listener is set
     * still call it once it is set.
     */
    public OnSimpleSettingItemClickListener onItemClickListener;

    public SettingSimpleSelectAdapter(Context context) {
        mContext = context;
    }

    /**
     * isSingle picks the mode. selectLists holds the values that are switched on and is read only
     * in switch mode. Null or empty datas is still stored and a refresh is still requested.
     */
    public void setData(boolean isSingle, List<String> selectLists, List<CarSettingsDataBean.SimpleOptionsBean> datas) {
        LogUtil.e("llcTest0810","---------SettingSimpleSelectAdapter-----isSingle:"+isSingle);
        this.isSingle = isSingle;
        this.mSelectLists = selectLists;
        this.settingOptionValues = datas;
        notifyDataSetChanged();
    }

    /**
     * Returns null for a null list or a position at or past the end; for example, with three
     * options, position 3 gives null.
     */
    public CarSettingsDataBean.SimpleOptionsBean getItem(int position) {
        if (settingOptionValues==null) return null;
        return settingOptionValues!=null && position<settingOptionValues.size() ? settingOptionValues.get(position) : null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_select, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
                                 int position)
    {
        ViewHolder holder = (ViewHolder) viewHolder;
        CarSettingsDataBean.SimpleOptionsBean optionsBean = settingOptionValues.get(position);
        if (null == optionsBean) return;
        // A valueText other than -1 is passed to setText(int), which reads it as a string resource
        // id. A value of -1 falls back to the raw value string.
        if (optionsBean.getValueText() != -1) {
            holder.optionValueTv.setText(optionsBean.getValueText());
        }else {
            holder.optionValueTv.setText(optionsBean.getValue());
        }

        // Holders are recycled, so the row click is cleared first. Only an unselected
        // single-choice row gets a new one.
        holder.layout.setOnClickListener(null);
        //false ：多个可选的开关  true:有且只能选择一个的选单
        if (isSingle) {
            // The switch and its listener are removed so that a holder last bound in switch mode
            // cannot toggle here.
            holder.switchButton.setVisibility(View.GONE);
            holder.switchButton.setOnClickListener(null);
            if (optionsBean.isSelect()) {  //判断选中条目
                holder.selectTv.setVisibility(View.VISIBLE);
            } else {
                holder.selectTv.setVisibility(View.GONE);
                // The selected row gets no listener, so tapping it again reports nothing.
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null)
                            onItemClickListener.OnItemClick(position);
                    }
                });
            }
        } else {
            //开关 switch： set option bg-- start switch
            holder.switchButton.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the check mark's space in the row layout.
            holder.selectTv.setVisibility(View.INVISIBLE);
            // A one-element array lets the click listener below flip the state it captured.
            final boolean[] isCheck = {false};
            // The switch starts open when StringUtils.existInList finds the option's value in
            // mSelectLists.
            if (StringUtils.existInList(mSelectLists,optionsBean.getValue())) { //判断选中
                isCheck[0] = true;
                holder.switchButton.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.switch_btn_open));
            } else {
                isCheck[0] = false;
                holder.switchButton.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.switch_btn_close));
            }
            holder.switchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon and state flip locally before the listener is told. For example, an
                    // open switch shows the closed icon and reports OnItemSwitch(position, false).
                    // A later rebind resets both from mSelectLists.
                    holder.switchButton.setImageDrawable(isCheck[0] ? mContext.getResources().getDrawable(R.mipmap.switch_btn_close) : mContext.getResources().getDrawable(R.mipmap.switch_btn_open));
                    isCheck[0] = !isCheck[0];
                    if (onItemClickListener != null) onItemClickListener.OnItemSwitch(position, isCheck[0]);
                }
            });
            //开关- end switch
        }
    }

    public void setOnItemClickListener(OnSimpleSettingItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before setData supplies data.
        return null == settingOptionValues ? 0 : settingOptionValues.size();
    }

    /**
     * Its four fields are filled by the ButterKnife binding during construction, and each view
     * must exist in item_setting_select.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_option_value)
        TextView optionValueTv;
        @BindView(R.id.tv_select)
        TextView selectTv;
        @BindView(R.id.layout)
        RelativeLayout layout;
        @BindView(R.id.switch_button)
        public ImageView switchButton;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
