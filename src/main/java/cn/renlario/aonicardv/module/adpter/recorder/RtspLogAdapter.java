/*
 * Shows RTSP log entries in a RecyclerView, one text row each. Entries with level -1 are drawn in
 * red and all others in green, using colours from the context given at construction. `setData`
 * replaces the adapter's own list contents with the given entries and redraws every row. `getItem`
 * gives callers bounds-checked access to an entry.
 */
package cn.renlario.aonicardv.module.adpter.recorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.RtspLogBean;

import java.util.ArrayList;
import java.util.List;

public class RtspLogAdapter extends RecyclerView.Adapter {

    /**
     * The adapter owns this list and never replaces the reference. `setData` only changes its
     * contents.
     */
    private List<RtspLogBean> mLogList = new ArrayList<>();
    private Context mContext;
    public RtspLogAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<RtspLogBean> list) {
        // Clearing first means the list ends up holding exactly the new entries. Passing a null
        // list makes `addAll` throw.
        mLogList.clear();
        mLogList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * @return 列表Item
     */
    public RtspLogBean getItem(int position) {
        // Returns null for a position at or past the end. A negative position still throws from
        // `get`.
        if (mLogList == null || position >= mLogList.size()) {
            return null;
        }
        return mLogList.get(position);
    }
    

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_log_rtsp, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        final RtspLogBean logBean = mLogList.get(position);
        if(logBean == null) {
            return;
        }
        // level -1 marks an error entry
        if(logBean.getLogLevel() == -1){
            viewHolder.logTv.setTextColor(mContext.getResources().getColor(R.color.log_red));
        }else {
            viewHolder.logTv.setTextColor(mContext.getResources().getColor(R.color.log_green));
        }
        // Concatenating with the empty string turns the value into a String, so a null log string
        // shows as the text "null".
        viewHolder.logTv.setText(""+logBean.getLogStr());
    }

    @Override
    public int getItemCount() {
        return mLogList == null ? 0 : mLogList.size();
    }


    /**
     * Non-static holder whose `logTv` field is filled by ButterKnife from the `tv_log` view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_log)
        TextView logTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
