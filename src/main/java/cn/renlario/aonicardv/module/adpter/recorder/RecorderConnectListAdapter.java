/*
 * Shows the saved recorder Wi-Fi connections in a RecyclerView, with each row giving the network
 * name, a connected label and a product image. The constructor reorders the list it is given in
 * place, so the caller's own list ends up in display order too. Binding shows the status label
 * only for the row whose SSID matches the app-wide current SSID while the control link reports
 * connected. A long press hands the bound position to an optional listener.
 */
package cn.renlario.aonicardv.module.adpter.recorder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.RecorderConnectListBean;
import cn.renlario.aonicardv.module.adpter.listener.OnConnectionListItemLongClickListener;
import cn.renlario.httpcontrolutil.CarControl;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 记录仪连接列表适配器
 */
public class RecorderConnectListAdapter extends RecyclerView.Adapter {
    /**
     * This is the caller's own list object, reordered by the constructor. It may be null, and then
     * the adapter shows zero rows.
     */
    private List<RecorderConnectListBean> recorderConnectBeanList;

    /**
     * This is optional. While it is null, long presses are still consumed but are not reported.
     */
    private OnConnectionListItemLongClickListener onConnectionListItemLongClickListener;

    public RecorderConnectListAdapter(List<RecorderConnectListBean> recorderConnectBeanList) {
        // A null or empty list skips the reordering and is stored as it is.
        if (recorderConnectBeanList != null && recorderConnectBeanList.size() > 0) {
            // 倒序后把最后连接的项排在前面
            Collections.reverse(recorderConnectBeanList);
            // This is a stable split after the reverse. For example, [A,B,C] with B flagged last
            // becomes [C,B,A] after the reverse, then [B] plus [C,A], giving [B,C,A].
            List<RecorderConnectListBean> lastBeanList = new ArrayList<>();
            List<RecorderConnectListBean> otherBeanList = new ArrayList<>();
            for (int i = 0; i < recorderConnectBeanList.size(); i++) {
                if (recorderConnectBeanList.get(i).isLast()) {
                    lastBeanList.add(recorderConnectBeanList.get(i));
                } else {
                    otherBeanList.add(recorderConnectBeanList.get(i));
                }
            }
            // The list is cleared and refilled in the same object rather than replaced, so the
            // caller's reference also sees the new order.
            recorderConnectBeanList.clear();
            recorderConnectBeanList.addAll(lastBeanList);
            recorderConnectBeanList.addAll(otherBeanList);
        }
        this.recorderConnectBeanList = recorderConnectBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recorder_connect_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final RecorderConnectListBean recorderBean = recorderConnectBeanList.get(position);
        // When the SSID is null, this bind clears the name and hides the status.
        if (recorderBean.getWifiSSID() != null) {
            viewHolder.recorderNameTv.setText(recorderBean.getWifiSSID());
            // equals is called on the bean's SSID, so a null global SSID does not throw here. Both
            // the name match and the live connection are needed for the label.
            if (recorderBean.getWifiSSID().equals(MyApplication.wifiSSID) && CarControl.IsConnected.get()) {
                viewHolder.recorderConnectStatusTv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.recorderConnectStatusTv.setVisibility(View.GONE);
            }
        } else {
            viewHolder.recorderNameTv.setText(null);
            viewHolder.recorderConnectStatusTv.setVisibility(View.GONE);
        }

        // Each bind replaces the listener on a recycled row and captures this bind's position.
        // Returning true consumes the gesture, so the row's click does not also fire.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onConnectionListItemLongClickListener != null) {
                    onConnectionListItemLongClickListener.onItemLongClick(position);
                }
                return true;
            }
        });
        recorderBean.setProductImage(viewHolder.productImageTv, false);
    }

    @Override
    public int getItemCount() {
        return recorderConnectBeanList == null ? 0 : recorderConnectBeanList.size();
    }

    public void setOnConnectionListItemLongClickListener(OnConnectionListItemLongClickListener onConnectionListItemLongClickListener) {
        this.onConnectionListItemLongClickListener = onConnectionListItemLongClickListener;
    }

    /**
     * AutoUtils.auto scales the inflated layout before ButterKnife binds the three text views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_recorder_name)
        TextView recorderNameTv;

        @BindView(R.id.tv_recorder_connect_status)
        TextView recorderConnectStatusTv;

        @BindView(R.id.tv_product_image)
        TextView productImageTv;

        public ViewHolder(View view) {
            super(view);
            AutoUtils.auto(view);
            ButterKnife.bind(this, view);
        }
    }
}
