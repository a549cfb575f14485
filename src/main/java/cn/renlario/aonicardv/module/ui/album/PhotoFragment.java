/*
 * Shows one kind of local media, chosen by the "type" argument, as a three-column grid grouped by
 * date. loadData reads the files on an io thread. showData then runs on the main thread: it builds
 * the date groups, replaces the item decoration and layout manager, and hands the list to
 * PhotoAdapter. photoBeanList holds the same list, so click positions and delete index into it.
 * Selection lives in each PhotoBean's check flag, which deleteChecked reads before removing files
 * and reloading. The adapter stays registered on EventBus from initVariable until onDestroyView.
 */
package cn.renlario.aonicardv.module.ui.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.AlbumBean;
import cn.renlario.aonicardv.bean.PhotoBean;
import cn.renlario.aonicardv.bean.TrackInfoBean;
import cn.renlario.aonicardv.bean.VideoBean;
import cn.renlario.aonicardv.event.TrackInfoEvent;
import cn.renlario.aonicardv.manager.ShareHelper;
import cn.renlario.aonicardv.module.adpter.album.PhotoAdapter;
import cn.renlario.aonicardv.module.adpter.listener.OnAlbumItemClickListener;
import cn.renlario.aonicardv.module.adpter.listener.OnAlbumItemLongClickListener;
import cn.renlario.aonicardv.module.map.track.TrackSaveManager;
import cn.renlario.aonicardv.module.ui.VideoEditActivity;
import cn.renlario.aonicardv.module.ui.base.BaseFragment;
import cn.renlario.aonicardv.module.ui.recorder.NewTrackDetailActivity;
import cn.renlario.aonicardv.net.download.DownLoadManager;
import cn.renlario.aonicardv.util.ActivityUtils;
import cn.renlario.aonicardv.util.AoniBeanDecorationUtils;
import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.ui.PhotoUtils;
import cn.renlario.aonicardv.util.ui.VideoUtils;
import cn.renlario.aonicardv.widget.AlbumDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A date-grouped grid of local files: downloaded photos, downloaded videos (normal and urgent) or
 * saved trip tracks. A tap shares a photo, opens a video for editing or shows a track; in edit
 * mode it selects the item.
 */
public class PhotoFragment extends BaseFragment implements OnAlbumItemClickListener, OnAlbumItemLongClickListener {
    /**
     * Values for the "type" argument; readFiles treats any value other than TYPE_PHOTO or
     * TYPE_TRACK as videos.
     */
    public static final int TYPE_PHOTO = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_TRACK = 2;

    /**
     * Read by PhotoAdapter to place each cell in its date group.
     */
    public List<AlbumDecoration.DecorationBean> decorationBeanList = new ArrayList<>();
    /**
     * Holds the list last given to the adapter, so a position reported by the adapter indexes it
     * directly.
     */
    private List<PhotoBean> photoBeanList = new ArrayList<>();
    private RecyclerView photoRv;
    private View emptyView;
    private PhotoAdapter photoAdapter;
    private AlbumDecoration decoration;
    private int type;

    public static PhotoFragment newInstance(int type) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(R.layout.fragment_photo);
    }

    @Override
    public void findViewById(View v) {
        photoRv = v.findViewById(R.id.rv_photo);
        emptyView = v.findViewById(R.id.tv_empty);
    }

    @Override
    public void initVariable() {
        // Missing arguments default to photos.
        type = getArguments() == null ? TYPE_PHOTO : getArguments().getInt("type");
        photoAdapter = new PhotoAdapter(this);
        // Paired with the unregister in onDestroyView.
        photoAdapter.registerEventBusForAdapter();
    }

    @Override
    public void setListener() {
        photoAdapter.setOnItemClickListener(this);
        photoAdapter.setOnItemLongClickListener(this);
    }

    @Override
    public void initData() {
        photoRv.setAdapter(photoAdapter);
        loadData();
    }

    /**
     * The adapters only follow edit and select-all events while their page is the one the user
     * sees, which also means while its screen is in front.
     */
    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint() && isResumed();
    }

    /**
     * Reads the files off the main thread (their metadata is parsed), then shows them.
     */
    public void loadData() {
        Observable.create(new Observable.OnSubscribe<List<PhotoBean>>() {
            @Override
            public void call(Subscriber<? super List<PhotoBean>> subscriber) {
                subscriber.onNext(readFiles());
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<PhotoBean>>() {
                    @Override
                    public void call(List<PhotoBean> list) {
                        showData(list);
                    }
                });
    }

    private List<PhotoBean> readFiles() {
        if (type == TYPE_PHOTO) {
            return PhotoUtils.getPhoto(DownLoadManager.PHOTO_PATH);
        } else if (type == TYPE_TRACK) {
            List<PhotoBean> tracks = PhotoUtils.getPhoto(TrackSaveManager.TRACK_IMAGE_DIR);
            for (PhotoBean track : tracks) {
                // A trip image is named by the milliseconds it was saved at, e.g. 1700000000000.jpg.
                long saved = Long.parseLong(track.getName().substring(0, track.getName().indexOf('.')));
                track.setFileCreateTime(DateUtils.formatDateTime(saved, DateUtils.DF_YYYY_MM_DD_HH_MM_SS));
                track.setDate(DateUtils.formatDateTime(saved, DateUtils.DF_YYYY_MM_DD));
            }
            return tracks;
        }
        // Normal videos come first, then urgent ones, in one list; the later grouping sorts them
        // by date.
        List<VideoBean> videoBeanList = VideoUtils.getVideo(DownLoadManager.NORMAL_VIDEO_PATH);
        videoBeanList.addAll(VideoUtils.getVideo(DownLoadManager.URGENT_VIDEO_PATH));
        List<PhotoBean> list = new ArrayList<>();
        // Videos are copied into PhotoBeans so that one adapter and one grouping serve every type.
        // Only name, path, resolution, date and creation time carry over.
        for (VideoBean videoBean : videoBeanList) {
            PhotoBean photoBean = new PhotoBean();
            photoBean.setName(videoBean.getName());
            photoBean.setPath(videoBean.getPath());
            photoBean.setResolution(videoBean.getResolution());
            photoBean.setDate(videoBean.getDate());
            photoBean.setFileCreateTime(videoBean.getFileCreateTime());
            list.add(photoBean);
        }
        return list;
    }

    private void showData(List<PhotoBean> list) {
        // Without the grid's view there is nothing to fill, so the result is dropped.
        if (photoRv == null) {
            return;
        }
        // Grouping sorts the list, so the groups' start positions match the adapter's order.
        List<AlbumBean> albumBeanList = AlbumBean.getClassifyAlbumBeanByPhotoBean(list);
        // A new list is assigned rather than filled in place, and the new decoration is given this
        // list.
        decorationBeanList = new ArrayList<>();
        for (AlbumBean albumBean : albumBeanList) {
            decorationBeanList.add(new AlbumDecoration.DecorationBean(albumBean.getPosition(), albumBean.getDate(), albumBean.getPhotoBeanList().size()));
        }
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the field at call time, so the lookup always uses the groups from the
                // latest load.
                return AoniBeanDecorationUtils.getSpanSize(decorationBeanList, position);
            }
        });
        // Removing the previous decoration stops group headers being drawn twice after a reload.
        if (decoration != null) {
            photoRv.removeItemDecoration(decoration);
        }
        decoration = new AlbumDecoration(decorationBeanList);
        photoRv.addItemDecoration(decoration);
        // A new manager per load, so its span lookup starts with the new groups.
        photoRv.setLayoutManager(manager);
        photoBeanList = list;
        photoAdapter.setData(list);
        // An empty read shows the empty view instead of the grid.
        emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(CheckBox checkBox, int position, boolean isEditMode) {
        PhotoBean photoBean = photoBeanList.get(position);
        if (isEditMode) {
            // Flips the box and copies its state onto the bean, where deleteChecked reads it.
            checkBox.setChecked(!checkBox.isChecked());
            photoBean.setCheck(checkBox.isChecked());
        } else if (type == TYPE_VIDEO) {
            // Opens the editor with the path under "video_url" and the resolution as a second
            // extra.
            ActivityUtils.jumpActivity(getActivity(), VideoEditActivity.class,
                    "video_url", photoBean.getPath(), "video_resolution", photoBean.getResolution());
        } else if (type == TYPE_TRACK) {
            // Images whose EXIF holds no readable track info give null, and the tap then does
            // nothing.
            TrackInfoBean trackInfoBean = TrackSaveManager.getTrackInfoFromImage(photoBean.getPath());
            if (trackInfoBean != null) {
                ActivityUtils.jumpActivity(getActivity(), NewTrackDetailActivity.class);
                // Posted sticky, so the detail screen still receives it after it starts and
                // registers.
                EventBus.getDefault().postSticky(new TrackInfoEvent(trackInfoBean));
            }
        } else {
            ShareHelper.getInstance(getActivity()).ShowImageShare(photoBean.getName(), photoBean.getPath(), getView());
        }
    }

    @Override
    public void onItemLongClick(View v, int position, boolean isEditMode) {
        // A long press only enters edit mode, and only when this page sits inside an
        // AlbumFragment; in edit mode it does nothing.
        if (!isEditMode && getParentFragment() instanceof AlbumFragment) {
            ((AlbumFragment) getParentFragment()).setEditMode(true);
        }
    }

    /**
     * Deletes the selected files and shows the list again.
     */
    public void deleteChecked() {
        for (PhotoBean photoBean : photoBeanList) {
            if (photoBean.isCheck()) {
                new File(photoBean.getPath()).delete();
            }
        }
        // The reload rereads the directories, so the grid shows whatever is still on disk.
        loadData();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes, so the adapter stops reacting to edit and select-all
        // events.
        photoAdapter.unregisterEventBusForAdapter();
        super.onDestroyView();
    }
}
