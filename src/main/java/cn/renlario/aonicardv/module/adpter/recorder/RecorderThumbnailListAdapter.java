/*
 * Shows recorder file thumbnails in a list whose cells are governed by a SlideSelectView. For each
 * position the slide view marks for update, `getRightItemPosition` maps the adapter position to an
 * index in `fileBeanList`. That index drives both the click callback and the thumbnail choice: the
 * local cache file if it has content, a Glide load from the car server URL if the cache file is
 * empty, or the loading image if no cache file exists. Other positions are drawn as blank white
 * cells with no click handling.
 */
package cn.renlario.aonicardv.module.adpter.recorder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.renlario.aonicardv.GlideApp;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.FileBean;
import cn.renlario.aonicardv.module.adpter.album.ThumbnailListAdapter;
import cn.renlario.aonicardv.param.ParamManager;
import cn.renlario.aonicardv.util.FileUtils;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.widget.SlideSelectView;
import cn.renlario.httpcontrolutil.cache.CacheManager;

import java.io.File;
import java.util.List;

public class RecorderThumbnailListAdapter extends ThumbnailListAdapter {
    public RecorderThumbnailListAdapter(Context context, List<? extends FileBean> fileBeanList, SlideSelectView slideSelectView) {
        super(context, fileBeanList, slideSelectView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Cancels any Glide request still attached from this holder's previous binding, so a late
        // result cannot overwrite the image set below.
        GlideApp.with(context).clear(viewHolder.thumbnailIv);
        if(slideSelectView.isUpdateItem(position)) {
            // The cache path comes from the file's path on the recorder, looked up through the
            // mapped index rather than the raw adapter position.
            String cache = CacheManager.getCachePath(fileBeanList.get(slideSelectView.getRightItemPosition(position)).getPath());
            File cacheFile = new File(cache);
            viewHolder.thumbnailIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onThumbnailListItemClickListener != null) {
                        onThumbnailListItemClickListener.onItemClick(slideSelectView.getRightItemPosition(position));
                    }
                }
            });

            if (cacheFile.exists()) {
                String imgUrl = ParamManager.CarServerParam.http_base_url + FileUtils.addStartSlash(fileBeanList.get(slideSelectView.getRightItemPosition(position)).getPath());
                LogUtil.e("llcTest1212", "----------------imgUrl:" + imgUrl);
                // A cache file that exists but has zero length is not used directly. The image is
                // fetched from the server URL instead.
                if (cacheFile.length() > 0) {
                    viewHolder.thumbnailIv.setImageURI(Uri.fromFile(cacheFile));
                } else {
                    GlideApp.with(context).load(imgUrl)
                            .placeholder(R.mipmap.image_loading).error(R.mipmap.image_loading)
                            .into(viewHolder.thumbnailIv);
                }
            } else {
                // With no cache file at all, only the placeholder is shown and no network request
                // is made.
                viewHolder.thumbnailIv.setImageResource(R.mipmap.image_loading);
            }
        }else{
            // Recycled holders can arrive here from an updated position, so the old click listener
            // is removed to stop it reporting a stale index.
            viewHolder.thumbnailIv.setOnClickListener(null);
            viewHolder.thumbnailIv.setImageDrawable(new ColorDrawable(Color.WHITE));
        }
    }
}
