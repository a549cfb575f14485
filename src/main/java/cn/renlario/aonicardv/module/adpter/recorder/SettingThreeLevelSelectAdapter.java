/*
 * Shows the options of one setting as a single-choice list. Each row prints its label and shows a
 * mark when selected, and an unselected row reports its position through OnItemClick. setData
 * replaces the list and rebinds everything. The adapter never changes the selection itself, so the
 * mark moves only when new data is passed to setData.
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
import cn.renlario.aonicardv.module.adpter.listener.OnCommonRecycleItemClickListener;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.carsetting.CarSettingsDataBean;

import java.util.List;

public class SettingThreeLevelSelectAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<CarSettingsDataBean.MultipleOptionsBean.OptionsBean> mDataList;
    public OnCommonRecycleItemClickListener onItemClickListener;

    public SettingThreeLevelSelectAdapter(Context context) {
        mContext = context;
    }


    /**
     * Null or empty data is still stored, and a refresh is requested so rows already shown are
     * cleared.
     */
    public void setData(List<CarSettingsDataBean.MultipleOptionsBean.OptionsBean> datas) {
        this.mDataList = datas;
        LogUtil.e("llcTest1014","--------SettingThreeLevelSelectAdapter---setData:"+(null == mDataList ? 0 : mDataList.size()));
        notifyDataSetChanged();
    }

    /**
     * Returns null for a null list or a position at or past the size; for example, position 2 of a
     * two-item list.
     */
    public CarSettingsDataBean.MultipleOptionsBean.OptionsBean getItem(int position) {
        if (mDataList==null) return null;
        return mDataList!=null && position<mDataList.size() ? mDataList.get(position) : null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_select, parent, false);
        LogUtil.e("llcTest1014","--------onBindViewHolder---onCreateViewHolder:");
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
                                 int position)
    {
        LogUtil.e("llcTest1014","--------onBindViewHolder---onBindViewHolder:");
        ViewHolder holder = (ViewHolder) viewHolder;
        CarSettingsDataBean.MultipleOptionsBean.OptionsBean optionsBean = mDataList.get(position);
        LogUtil.e("llcTest1014","--------onBindViewHolder---optionsBean:"+optionsBean);
        // A null entry is skipped before any view is set.
        if (null == optionsBean) return;
        // When valueText is not -1, it is given to setText(int) as a string resource id. A value
        // of -1 shows the value string itself.
        if (optionsBean.getValueText() != -1) {
            holder.optionValueTv.setText(optionsBean.getValueText());
        }else {
            holder.optionValueTv.setText(optionsBean.getValue());
        }

        // A recycled holder may carry a listener from an earlier row, so it is dropped before
        // deciding whether this row gets one.
        holder.layout.setOnClickListener(null);
        if (optionsBean.isSelect()) {  //判断选中条目
            holder.selectTv.setVisibility(View.VISIBLE);
        } else {
            holder.selectTv.setVisibility(View.GONE);
            // Only unselected rows are clickable, so tapping the current choice reports nothing.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.OnItemClick(position);
                }
            });
        }
    }

    /**
     * Replaces any earlier listener. Setting null stops click reports, since each click checks for
     * a listener.
     */
    public void setOnItemClickListener(OnCommonRecycleItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Null data counts as zero rows, so onBindViewHolder is never asked to read a null list.
        return null == mDataList ? 0 : mDataList.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind from the row inflated in onCreateViewHolder.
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
