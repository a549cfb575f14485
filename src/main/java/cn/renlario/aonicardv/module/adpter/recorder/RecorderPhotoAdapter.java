/*
 * Feeds the recorder photo album grid, where each cell shows a cached thumbnail, its resolution
 * and time labels, a selection checkbox with a mask, and a downloaded tag. Each bind sizes the
 * cell from the fragment's decoration list and screen width. It reads EXIF info from the cached
 * thumbnail and loads the image with Glide, either from the cache file or from the recorder's HTTP
 * server. Edit mode and select-all arrive as EventBus events, so registerEventBusForAdapter must
 * be called before those handlers run. Both handlers do nothing while the fragment is not visible
 * to the user. A checkbox change made by the user updates the bean and posts a SelectEvent.
 */
package cn.renlario.aonicardv.module.adpter.recorder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.renlario.aonicardv.GlideApp;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.PhotoBean;
import cn.renlario.aonicardv.event.AllSelectEvent;
import cn.renlario.aonicardv.event.EditEvent;
import cn.renlario.aonicardv.event.SelectEvent;
import cn.renlario.aonicardv.module.adpter.listener.OnAlbumItemClickListener;
import cn.renlario.aonicardv.module.adpter.listener.OnAlbumItemLongClickListener;
import cn.renlario.aonicardv.module.ui.recorder.RecorderPhotoFragment;
import cn.renlario.aonicardv.param.ParamManager;
import cn.renlario.aonicardv.util.AoniBeanDecorationUtils;
import cn.renlario.aonicardv.util.FileUtils;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.httpcontrolutil.CarControl;
import cn.renlario.httpcontrolutil.cache.CacheManager;

import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecorderPhotoAdapter extends RecyclerView.Adapter {
    private static String TAG = RecorderPhotoAdapter.class.getSimpleName();
    /**
     * This list is shared with the fragment. setData swaps it without a refresh, and a null list
     * gives zero items and makes select-all do nothing.
     */
    private List<PhotoBean> photoBeanList;
    /**
     * Only EditEvent changes this. It decides whether checkboxes show, whether a tap toggles the
     * mask, and what flag the click listeners receive.
     */
    private boolean isEditMode = false;

    private OnAlbumItemClickListener onItemClickListener;
    private OnAlbumItemLongClickListener onItemLongClickListener;

    /**
     * The fragment supplies the decoration list, the screen width, the visibility check and the
     * Glide context.
     */
    private RecorderPhotoFragment fragment;

    public RecorderPhotoAdapter(List<PhotoBean> photoBeanList, RecorderPhotoFragment fragment) {
        this.photoBeanList = photoBeanList;
        this.fragment = fragment;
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
        // Directions 0 and 2 get a full third of the screen with no side margins. Other directions
        // get a third minus 10 px with 5 px on each side. On a 1080 px screen that is 360 px, or
        // 350 px plus 5 plus 5, so both take the same 360 px slot.
        if (AoniBeanDecorationUtils.getDirectionByItemPosition(fragment.decorationBeanList, position) == 0
                || AoniBeanDecorationUtils.getDirectionByItemPosition(fragment.decorationBeanList, position) == 2) {
            // The params are changed in place on every bind, because a recycled view may have last
            // held a cell with the other direction. The cast assumes a GridLayoutManager.
            RecyclerView.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.width = fragment.getResources().getDisplayMetrics().widthPixels / 3;

            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            layoutParams.bottomMargin = 5;
        } else {
            RecyclerView.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.width = fragment.getResources().getDisplayMetrics().widthPixels / 3 - 10;

            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            layoutParams.bottomMargin = 5;
        }

        // A null result, for example when nothing usable is cached for this path, hides both
        // labels.
        CarControl.CarDvThumbnailMediaInfo exifInfo = CacheManager.getMediaInfoFromExif(CacheManager.getCachePath(photoBeanList.get(position).getPath()));
        if (exifInfo != null) {
            String resolution = exifInfo.resolution;
            String file_time = exifInfo.file_time;
            // Only the text after the last 'x' is kept and "P" is appended, so "1920x1080" shows
            // "1080P". The search is lowercased so an upper-case 'X' also matches. A value
            // starting with "null" hides the label.
            if (!StringUtils.isEmptyOrNull(resolution) && !resolution.toLowerCase().startsWith("null")) {
                resolution = resolution.substring(resolution.toLowerCase().lastIndexOf("x") + 1, resolution.length()) + "P";
                viewHolder.resolutionTv.setVisibility(View.VISIBLE);
                viewHolder.resolutionTv.setText(resolution);
            } else {
                viewHolder.resolutionTv.setVisibility(View.GONE);
            }
            if (file_time != null) {
                // This keeps the text from the first space onward, including the space. A
                // date-time value therefore shows only its time part, with a leading space.
                file_time = file_time.substring(file_time.indexOf(" "), file_time.length());
                viewHolder.timeTv.setVisibility(View.VISIBLE);
                viewHolder.timeTv.setText(file_time);
            } else {
                viewHolder.timeTv.setVisibility(View.GONE);
            }
        } else {
            viewHolder.resolutionTv.setVisibility(View.GONE);
            viewHolder.timeTv.setVisibility(View.GONE);
        }

        // The listener is set before the setChecked calls below, so those calls do reach it. The
        // isPressed guard keeps them, and select-all rebinds, from changing the bean. The posted
        // event carries the new state and the total item count.
        viewHolder.selectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (viewHolder.selectCb.isPressed()) {       //如果选择框是被用户按下的 没有被全选所控制
                    photoBeanList.get(position).setCheck(isChecked);
                    //选中数量变化事件
                    EventBus.getDefault().post(new SelectEvent(isChecked, photoBeanList.size()));

                }
            }
        });
        // The box and mask are restored from the bean on every bind, because holders are reused
        // across positions.
        if (photoBeanList.get(position).isCheck()) {
            viewHolder.selectCb.setChecked(true);
            viewHolder.mask.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectCb.setChecked(false);
            viewHolder.mask.setVisibility(View.GONE);
        }
        if (isEditMode) {
            viewHolder.selectCb.setVisibility(View.VISIBLE);
        } else {
            // Outside edit mode, the box is unchecked and the mask hidden; the bean's check flag is
            // kept. Because the box is not pressed, no SelectEvent is posted.
            viewHolder.selectCb.setChecked(false);
            viewHolder.mask.setVisibility(View.GONE);
            viewHolder.selectCb.setVisibility(View.GONE);
        }

        // In edit mode a tap only flips the mask. The bean and checkbox are left to the listener,
        // which receives the checkbox view, this bind's position and the mode.
        viewHolder.photoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEditMode) {
                    if (viewHolder.mask.getVisibility() == View.GONE) {
                        viewHolder.mask.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.mask.setVisibility(View.GONE);
                    }
                }

                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(viewHolder.selectCb, position, isEditMode);
                }
            }
        });
        // A long press is always consumed, whether or not a listener is set.
        viewHolder.photoIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(view, position, isEditMode);
                }

                return true;
            }
        });

        // Whether the cache file exists sets the bean's load status. An existing non-empty file
        // loads locally. An existing empty file loads from the recorder's HTTP base URL plus the
        // item path.
        String cachePath = CacheManager.getCachePath(photoBeanList.get(position).getPath());
        File img = new File(cachePath);
        if (img.exists()) {
            photoBeanList.get(position).setLoadStatus(true);
            if (img.length() > 0) {
                GlideApp.with(fragment.getContext()).load(img).placeholder(R.mipmap.image_loading)
                        .into((viewHolder).photoIv);
            } else {
                // The path goes through FileUtils.addStartSlash before it is appended to the base
                // URL.
                String httpUrl = ParamManager.CarServerParam.http_base_url + FileUtils.addStartSlash(photoBeanList.get(position).getPath());

                GlideApp.with(fragment.getContext()).load(httpUrl).placeholder(R.mipmap.image_loading)
                        .error(R.mipmap.image_loading)
                        .into((viewHolder).photoIv);
            }
        } else {
            photoBeanList.get(position).setLoadStatus(false);
            // Clearing cancels any Glide request still pending for this recycled view, so a late
            // result cannot replace the placeholder.
            GlideApp.with(fragment.getContext()).clear(viewHolder.photoIv);
            viewHolder.photoIv.setImageResource(R.mipmap.image_loading);
        }

        ((ViewHolder) holder).downloadStatusTv.setVisibility(View.GONE);
        // 3: 已下载
        if (photoBeanList.get(position).getDownloadStatus() == 3) {
            ((ViewHolder) holder).downloadStatusTv.setText(R.string.recorder_album_downloaded);
            ((ViewHolder) holder).downloadStatusTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the reference is swapped here. The caller must notify the adapter for the grid to
     * change.
     */
    public void setData(List<PhotoBean> data) {
        photoBeanList = data;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoIv;
        public TextView resolutionTv;
        public TextView timeTv;
        public CheckBox selectCb;
        public TextView downloadStatusTv;
        /**
         * The mask overlay is visible on cells whose bean is checked, or after an edit-mode tap.
         */
        public View mask;

        public ViewHolder(View view) {
            super(view);
            photoIv = view.findViewById(R.id.iv_photo);
            resolutionTv = view.findViewById(R.id.tv_resolution);
            timeTv = view.findViewById(R.id.tv_time);
            selectCb = view.findViewById(R.id.cb_select);
            downloadStatusTv = view.findViewById(R.id.tv_download_status);
            mask = view.findViewById(R.id.mask);
        }
    }

    /**
     * Leaving edit mode rebinds every cell. That unchecks the boxes on screen but keeps the beans'
     * check flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EditEvent message) {
        if (!fragment.getUserVisibleHint()) {
            return;
        }
        isEditMode = message.isEdit;
        notifyDataSetChanged();
    }

    /**
     * Every bean's flag is set, then all cells rebind. The rebind calls setChecked without a
     * press, so no per-item SelectEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AllSelectEvent event) {
        if (photoBeanList == null) {
            return;
        }

        if (!fragment.getUserVisibleHint()) {
            return;
        }

        for (PhotoBean photo : photoBeanList) {
            photo.setCheck(event.isAllSelect);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return photoBeanList == null ? 0 : photoBeanList.size();
    }

    public void setOnItemClickListener(OnAlbumItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnAlbumItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * The two onMessageEvent handlers run only after this call. Pair it with
     * unregisterEventBusForAdapter.
     */
    public void registerEventBusForAdapter() {
        EventBus.getDefault().register(this);
    }

    public void unregisterEventBusForAdapter() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The position is used as the id, so an id follows the slot rather than the photo.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
