/*
 * RecyclerView adapter that shows log lines, one text row per string, from its own list, which
 * setData replaces wholesale.
 */
package cn.renlario.aonicardv.module.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renlario.aonicardv.R;

import java.util.ArrayList;
import java.util.List;

public class LocalLogAdapter extends RecyclerView.Adapter {
    private Context mContext;

    private List<String> mLogList = new ArrayList<>();

    public LocalLogAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Copies the given lines into the adapter's own list, so later changes to the caller's list do
     * not show until setData runs again; a null list makes addAll throw.
     */
    public void setData(List<String> logList) {
        this.mLogList.clear();
        this.mLogList.addAll(logList);
        notifyDataSetChanged();
    }

    public String getItem(int position) {
        // Returns null for a position past the end instead of throwing.
        return (mLogList == null || position >= mLogList.size()) ? null : mLogList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_log_rtsp, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        String logText = mLogList.get(position);
        // Appending an empty string turns a null entry into the text "null" rather than passing
        // null to setText.
        holder.logTv.setText(logText + "");
    }

    @Override
    public int getItemCount() {
        return mLogList == null ? 0 : mLogList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_log)
        TextView logTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills logTv through the generated binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
