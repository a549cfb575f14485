package cn.renlario.aonicardv.module.adpter.album;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.renlario.aonicardv.bean.FileBean;
import cn.renlario.aonicardv.widget.SlideSelectView;

import java.util.List;

/**
 * Base of the thumbnail strip shown in a SlideSelectView. Subclasses bind the image; a tap reports
 * the file's index through onThumbnailListItemClickListener.
 */
public abstract class ThumbnailListAdapter extends RecyclerView.Adapter {
    protected Context context;
    protected List<? extends FileBean> fileBeanList;
    protected SlideSelectView slideSelectView;
    protected OnThumbnailListItemClickListener onThumbnailListItemClickListener;

    public ThumbnailListAdapter(Context context, List<? extends FileBean> fileBeanList, SlideSelectView slideSelectView) {
        this.context = context;
        this.fileBeanList = fileBeanList;
        this.slideSelectView = slideSelectView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One image a row, a 16:9 cell as high as the strip.
        ImageView imageView = new ImageView(context);
        int height = parent.getHeight() > 0 ? parent.getHeight() : 90;
        imageView.setLayoutParams(new RecyclerView.LayoutParams(height * 16 / 9, height));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(imageView);
    }

    /**
     * The files plus SlideSelectView's blank items at both ends, which let the first and the last
     * file reach its selection line.
     */
    @Override
    public int getItemCount() {
        return (fileBeanList == null ? 0 : fileBeanList.size()) + 2 * SlideSelectView.PADDING_ITEM_COUNT;
    }

    public void setOnThumbnailListItemClickListener(OnThumbnailListItemClickListener listener) {
        this.onThumbnailListItemClickListener = listener;
    }

    public interface OnThumbnailListItemClickListener {
        void onItemClick(int index);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnailIv;

        public ViewHolder(View itemView) {
            super(itemView);
            thumbnailIv = (ImageView) itemView;
        }
    }
}
