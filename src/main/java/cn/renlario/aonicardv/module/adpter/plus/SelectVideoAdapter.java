/*
 * Binds local video files into the shared photo cell layout for a pick-one grid. Each bind sizes
 * the cell from the activity's decoration list and the screen width, loads the file with Glide,
 * and shortens the resolution and time labels. The checkbox and the mask are hidden, and a tap on
 * the image reports the position to the listener with edit mode false. setData must be given a
 * list whose positions line up with activity.decorationBeanList, since both are indexed by the
 * same adapter position.
 */
package cn.renlario.aonicardv.module.adpter.plus;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.renlario.aonicardv.GlideApp;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.VideoBean;
import cn.renlario.aonicardv.module.adpter.listener.OnAlbumItemClickListener;
import cn.renlario.aonicardv.module.ui.plus.SelectVideoActivity;
import cn.renlario.aonicardv.util.AoniBeanDecorationUtils;
import cn.renlario.aonicardv.util.StringUtils;

import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.util.List;

/**
 * Grid of local videos to pick one for editing. Cells follow PhotoAdapter's layout: a third of the
 * screen, with side margins for the middle column of each date group.
 */
public class SelectVideoAdapter extends RecyclerView.Adapter {
    private List<VideoBean> videoBeanList;
    private SelectVideoActivity activity;
    private OnAlbumItemClickListener onItemClickListener;

    public SelectVideoAdapter(SelectVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
        AutoUtils.autoSize(view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The decoration list is indexed by the same position as videoBeanList, so the two must
        // stay in step.
        int direction = AoniBeanDecorationUtils.getDirectionByItemPosition(activity.decorationBeanList, position);
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        // Direction 0 or 2 gets no side margin; any other value gets 5 px on each side. For a
        // screen 1080 px wide, a cell with no margin is 360 px wide, and a cell with margins is
        // 350 px plus 5 px on each side, so every column still takes a third of the width.
        int margin = direction == 0 || direction == 2 ? 0 : 5;
        layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels / 3 - 2 * margin;
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        layoutParams.bottomMargin = 5;

        VideoBean videoBean = videoBeanList.get(position);
        GlideApp.with(activity).load(Uri.fromFile(new File(videoBean.getPath())))
                .placeholder(R.mipmap.image_loading).into(viewHolder.photoIv);
        String resolution = videoBean.getResolution();
        // A blank value, or one starting with "null" in any case, hides the label.
        if (StringUtils.isEmptyOrNull(resolution) || resolution.toLowerCase().startsWith("null")) {
            viewHolder.resolutionTv.setVisibility(View.GONE);
        } else {
            viewHolder.resolutionTv.setVisibility(View.VISIBLE);
            // Keeps the text after the last "x" (either case) and adds "P": "1920x1080" gives
            // "1080P". With no "x", lastIndexOf returns -1, the substring starts at 0, and the
            // whole value gets "P".
            viewHolder.resolutionTv.setText(resolution.substring(resolution.toLowerCase().lastIndexOf("x") + 1) + "P");
        }
        String time = videoBean.getFileCreateTime();
        viewHolder.timeTv.setVisibility(time == null ? View.GONE : View.VISIBLE);
        if (time != null) {
            // Keeps what follows the first space, so a "day time" value shows only its time part.
            // With no space, indexOf returns -1 and the whole value is kept.
            viewHolder.timeTv.setText(time.substring(time.indexOf(" ") + 1));
        }
        // Hidden because selection is not used here; the checkbox is still passed to the listener.
        viewHolder.selectCb.setVisibility(View.GONE);
        // The listener is read when the tap happens, so it can be set after the cells are bound.
        viewHolder.photoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(viewHolder.selectCb, position, false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoBeanList == null ? 0 : videoBeanList.size();
    }

    /**
     * Replaces the list reference and redraws the whole grid; no copy is made.
     */
    public void setData(List<VideoBean> videoBeanList) {
        this.videoBeanList = videoBeanList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnAlbumItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView photoIv;
        TextView timeTv;
        TextView resolutionTv;
        CheckBox selectCb;

        ViewHolder(View view) {
            super(view);
            photoIv = view.findViewById(R.id.iv_photo);
            timeTv = view.findViewById(R.id.tv_time);
            resolutionTv = view.findViewById(R.id.tv_resolution);
            selectCb = view.findViewById(R.id.cb_select);
            // The mask is hidden in every cell this adapter creates.
            view.findViewById(R.id.mask).setVisibility(View.GONE);
        }
    }
}
