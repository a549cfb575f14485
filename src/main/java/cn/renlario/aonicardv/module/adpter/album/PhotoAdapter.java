/*
 * Grid adapter for the photo album: each cell shows a thumbnail loaded from the photo's file path,
 * a height-based resolution label, a time label, and a selection checkbox with a mask. Edit mode
 * and select-all arrive as EventBus events, which take effect only while the owning fragment is
 * visible to the user, and the adapter must be registered with the bus for them to arrive. Check
 * state lives on each PhotoBean; pressing a checkbox updates the bean and posts a SelectEvent,
 * while taps and long presses go to the listeners with the position and current mode.
 */
package cn.renlario.aonicardv.module.adpter.album;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renlario.aonicardv.GlideApp;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.PhotoBean;
import cn.renlario.aonicardv.event.AllSelectEvent;
import cn.renlario.aonicardv.event.EditEvent;
import cn.renlario.aonicardv.event.SelectEvent;
import cn.renlario.aonicardv.module.adpter.listener.OnAlbumItemClickListener;
import cn.renlario.aonicardv.module.adpter.listener.OnAlbumItemLongClickListener;
import cn.renlario.aonicardv.module.ui.album.PhotoFragment;
import cn.renlario.aonicardv.util.AoniBeanDecorationUtils;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 照片列表adapter
 */

public class PhotoAdapter extends RecyclerView.Adapter {
    /**
     * Caller's list, held by reference; setData must run before any item is bound, and select-all
     * iterates it directly.
     */
    private List<PhotoBean> photoBeanList;
    /**
     * Supplies the decoration list, screen width, Glide context and the visibility check for
     * events.
     */
    private PhotoFragment fragment;
    /**
     * Changed only by EditEvent; read both at bind time and inside the click listeners when they
     * fire.
     */
    private boolean isEditMode;
    private OnAlbumItemClickListener onItemClickListener;
    private OnAlbumItemLongClickListener onItemLongClickListener;

    public PhotoAdapter(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
        AutoUtils.autoSize(view);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder3, final int position) {
        final ViewHolder viewHolder2 = (ViewHolder) viewHolder3;
        if(AoniBeanDecorationUtils.getDirectionByItemPosition(fragment.decorationBeanList, position) == 0
                || AoniBeanDecorationUtils.getDirectionByItemPosition(fragment.decorationBeanList, position)==2){
            // For direction 0 or 2 the cell takes a full third of the screen width with no side
            // margins.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) viewHolder3.itemView.getLayoutParams();
            layoutParams.width = fragment.getResources().getDisplayMetrics().widthPixels / 3;
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            layoutParams.bottomMargin = 5;
        }else{
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) viewHolder3.itemView.getLayoutParams();
            // Other cells shrink by 10 px and take 5 px on each side, so the footprint matches: on
            // a 1080 px wide screen, 350 + 5 + 5 = 360 = 1080 / 3.
            layoutParams.width = fragment.getResources().getDisplayMetrics().widthPixels / 3 - 10;
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            layoutParams.bottomMargin = 5;
        }

        GlideApp.with(fragment.getContext())
                .load(Uri.fromFile(new File(photoBeanList.get(position).getPath())))
                .placeholder(R.mipmap.image_loading)
                .into(viewHolder2.photoIv);
        final String resolutionStr = photoBeanList.get(position).getResolution();
        String fileCreateTime = photoBeanList.get(position).getFileCreateTime();

        if (StringUtils.isEmptyOrNull(resolutionStr) || resolutionStr.toLowerCase().startsWith("null")) {
            // No stored resolution: decode the bitmap and show its height instead
            viewHolder2.resolutionTv.setVisibility(View.GONE);
            final String decodePath = photoBeanList.get(position).getPath();
            // Tagging the label with the path lets the async callback detect that this holder was
            // rebound to another photo before the bitmap arrived.
            viewHolder2.resolutionTv.setTag(decodePath);
            Glide.with(fragment.getContext())
                    .asBitmap()
                    .load(Uri.fromFile(new File(decodePath)))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // A stale load for a recycled holder is dropped here; the
                            // stored-resolution branch sets the tag to null, which never equals a
                            // path.
                            if (!decodePath.equals(viewHolder2.resolutionTv.getTag())) {
                                return;
                            }
                            // Only the height is used, e.g. a 4000 x 3000 bitmap gives "3000P".
                            String m = resource.getHeight() + "P";
                            viewHolder2.resolutionTv.setVisibility(View.VISIBLE);
                            viewHolder2.resolutionTv.setText(m);
                        }
                    });
        } else {
            // Takes the text after the last x, matched case-insensitively: "1920x1080" gives
            // "1080", then "1080P". With no x, lastIndexOf gives -1, so the whole string is kept.
            String m = resolutionStr.substring(resolutionStr.toLowerCase().lastIndexOf("x")+1, resolutionStr.length());
            m = m + "P";
            // Clears any path tag so a pending bitmap load from an earlier binding of this holder
            // cannot overwrite this label.
            viewHolder2.resolutionTv.setTag(null);
            viewHolder2.resolutionTv.setVisibility(View.VISIBLE);
            viewHolder2.resolutionTv.setText(m);

        }

        if (fileCreateTime != null) {
            // Keeps the text from the first space onward, space included, so "A B" shows " B".
            fileCreateTime = fileCreateTime.substring(fileCreateTime.indexOf(" "), fileCreateTime.length());
            viewHolder2.timeTv.setVisibility(View.VISIBLE);
            viewHolder2.timeTv.setText(fileCreateTime);
        } else {
            viewHolder2.timeTv.setVisibility(View.GONE);
        }

        // Set before the setChecked calls below, so the new listener also sees those programmatic
        // changes; the isPressed guard keeps them from touching the bean or posting events.
        viewHolder2.selectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (viewHolder2.selectCb.isPressed()) {
                    photoBeanList.get(position).setCheck(isChecked);
                    // The event carries the new state and the total item count, not the number
                    // selected.
                    EventBus.getDefault().post(new SelectEvent(isChecked, photoBeanList.size()));
                }
            }
        });

        if (photoBeanList.get(position).isCheck()) {
            viewHolder2.selectCb.setChecked(true);
            viewHolder2.mask.setVisibility(View.VISIBLE);
        } else {
            viewHolder2.selectCb.setChecked(false);
            viewHolder2.mask.setVisibility(View.GONE);
        }

        if (isEditMode) {
            viewHolder2.selectCb.setVisibility(View.VISIBLE);
        } else {
            // Outside edit mode the box and the mask are cleared on screen only. The bean's flag is
            // unchanged because the listener ignores changes that are not pressed.
            viewHolder2.selectCb.setChecked(false);
            viewHolder2.mask.setVisibility(View.GONE);
            viewHolder2.selectCb.setVisibility(View.GONE);
        }

        viewHolder2.photoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode a tap toggles only the mask here; the bean's flag is left
                // unchanged, and the checkbox is passed to the listener along with the position
                // and mode.
                if (isEditMode) {
                    if (viewHolder2.mask.getVisibility() == View.GONE) {
                        viewHolder2.mask.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder2.mask.setVisibility(View.GONE);
                    }
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(viewHolder2.selectCb, position, isEditMode);
                }
            }
        });

        viewHolder2.photoIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(v, position, isEditMode);
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });


    }

    @Override
    public int getItemCount() {
        return photoBeanList == null ? 0 : photoBeanList.size();
    }

    public void setData(List<PhotoBean> photoBeanList) {
        this.photoBeanList = photoBeanList;
        // Requires a non-null list because size() is called on it while logging each item.
        for (int i = 0; i < photoBeanList.size(); i++) {
            LogUtil.e("llcTest0316", "--------data:" + photoBeanList.get(i).toString());
        }
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EditEvent event) {
        // Ignored unless the owning fragment is visible, so adapters in hidden fragments keep
        // their mode.
        if (!fragment.getUserVisibleHint()) {
            return;
        }
        this.isEditMode = event.isEdit;
        // Rebinds every cell so checkbox visibility and mask follow the new mode.
        notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AllSelectEvent event) {
        // Same visibility gate as EditEvent; then every bean's flag is set and all cells rebind to
        // show it.
        if (!fragment.getUserVisibleHint()) {
            return;
        }
        for (PhotoBean photoBean : photoBeanList) {
            photoBean.setCheck(event.isAllSelect);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnAlbumItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnAlbumItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Must be called for the two Subscribe handlers to receive events; registering the same object
     * twice makes EventBus throw.
     */
    public void registerEventBusForAdapter() {
        EventBus.getDefault().register(this);
    }

    public void unregisterEventBusForAdapter() {
        // Pairs with registerEventBusForAdapter; after it, mode and select-all updates stop
        // arriving.
        EventBus.getDefault().unregister(this);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        public ImageView photoIv;
        @BindView(R.id.tv_time)
        public TextView timeTv;
        @BindView(R.id.tv_resolution)
        public TextView resolutionTv;
        @BindView(R.id.mask)
        View mask;
        @BindView(R.id.cb_select)
        public CheckBox selectCb;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
