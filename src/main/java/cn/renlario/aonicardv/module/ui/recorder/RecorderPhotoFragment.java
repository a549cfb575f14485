/*
 * One album page, tied to a media type by its page index. On creation it asks the recorder for the
 * file list and parses the paths into PhotoBeans. It groups them by date in a three-column grid
 * with date headers and requests thumbnails only while the page is visible and resumed. A tap
 * starts a sequential download queue with a horizontal progress dialog, opens online playback, or
 * opens a downloaded file. Selection is coordinated with RecorderAlbumActivity through SelectEvent
 * and the public count, download and delete methods. Deletion sends the checked paths in batches
 * and reloads the list at the end.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.AlbumBean;
import cn.renlario.aonicardv.bean.PhotoBean;
import cn.renlario.aonicardv.event.SelectEvent;
import cn.renlario.aonicardv.manager.ShareHelper;
import cn.renlario.aonicardv.module.adpter.listener.OnAlbumItemClickListener;
import cn.renlario.aonicardv.module.adpter.listener.OnAlbumItemLongClickListener;
import cn.renlario.aonicardv.module.adpter.recorder.RecorderPhotoAdapter;
import cn.renlario.aonicardv.module.ui.VideoEditActivity;
import cn.renlario.aonicardv.module.ui.base.BaseFragment;
import cn.renlario.aonicardv.net.download.DownLoadCallBack;
import cn.renlario.aonicardv.net.download.DownLoadManager;
import cn.renlario.aonicardv.util.ActivityUtils;
import cn.renlario.aonicardv.util.AoniBeanDecorationUtils;
import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.aonicardv.widget.AlbumDecoration;
import cn.renlario.httpcontrolutil.CarControl;
import cn.renlario.httpcontrolutil.CarControlCommand;
import cn.renlario.httpcontrolutil.cache.CacheManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

/**
 * One page of the recorder album: the recorder's photos, normal videos or urgent videos (cmd 9),
 * grouped by date, with thumbnails fetched from the recorder (cmd 10). A tap downloads a file, or
 * shares / edits it once downloaded; a video plays online when the recorder allows it. In edit
 * mode the selected files are downloaded or deleted (cmd 11).
 */
public class RecorderPhotoFragment extends BaseFragment implements OnAlbumItemClickListener, OnAlbumItemLongClickListener,
        CarControl.OnCardvThumbnailCallback {
    /** cmd 9 / cmd 11 media type by page; the page index is also DownLoadManager's type. */
    private static final String[] MEDIA_TYPES = {CarControlCommand.CarMediaType.CAR_MEDIA_TYPE_PHOTO,
            CarControlCommand.CarMediaType.CAR_MEDIA_TYPE_NORMAL_VIDEO, CarControlCommand.CarMediaType.CAR_MEDIA_TYPE_EVENT_VIDEO};

    /**
     * Read by RecorderPhotoAdapter to place each cell in its date group.
     */
    public List<AlbumDecoration.DecorationBean> decorationBeanList = new ArrayList<>();
    /**
     * Replaced as a whole by showData. An entry's index is its adapter position, its thumbnail
     * index and the position onItemClick receives.
     */
    private List<PhotoBean> photoBeanList = new ArrayList<>();
    private RecyclerView photoRv;
    private View emptyView;
    private RecorderPhotoAdapter photoAdapter;
    private AlbumDecoration decoration;
    private ProgressDialog progressDialog;
    /**
     * Subscription of the current download; only one file downloads at a time, because the next
     * starts from onCompleted.
     */
    private Subscription downloadSub;
    /**
     * Local path of the file being written, deleted when the download is cancelled or the view is
     * destroyed mid-download.
     */
    private String downloadingPath;
    /**
     * Page index 0, 1 or 2; 0 is the photo page and the others are video pages, as the type == 0
     * branches show.
     */
    private int type;

    public static RecorderPhotoFragment newInstance(int type) {
        RecorderPhotoFragment fragment = new RecorderPhotoFragment();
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
        // Missing arguments fall back to the photo page.
        type = getArguments() == null ? 0 : getArguments().getInt("type");
        photoAdapter = new RecorderPhotoAdapter(photoBeanList, this);
        // Paired with unregisterEventBusForAdapter in onDestroyView.
        photoAdapter.registerEventBusForAdapter();
        progressDialog = new DialogUtils().getProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Progress is shown in percent; onProgress scales bytes to 0..100.
        progressDialog.setMax(100);
    }

    @Override
    public void setListener() {
        photoAdapter.setOnItemClickListener(this);
        photoAdapter.setOnItemLongClickListener(this);
        // Back on the dialog stops the download and drops the partial file.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (downloadSub != null) {
                    downloadSub.unsubscribe();
                    // downloadingPath is set before downloadSub is first assigned, so it is
                    // non-null whenever this runs.
                    new File(downloadingPath).delete();
                }
            }
        });
    }

    @Override
    public void initData() {
        photoRv.setAdapter(photoAdapter);
        loadFileList();
    }

    @Override
    public boolean getUserVisibleHint() {
        // A page counts as visible only while resumed, so requestThumbnails does nothing for a
        // page that is hinted visible but not yet resumed.
        return super.getUserVisibleHint() && isResumed();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The thumbnail batch of the page now shown replaces that of the page left.
        if (isVisibleToUser && isResumed()) {
            requestThumbnails();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also asks on resume; requestThumbnails drops the call when the page is not the one
        // shown.
        requestThumbnails();
    }

    public void loadFileList() {
        CarControl.doGetFileList(MEDIA_TYPES[type], new CarControl.OnCarControlCallback() {
            @Override
            public void OnCommandCallback(int code, CarControl.CommandResponseInfo info) {
                // A failed command (negative code) or a nonzero rval shows an empty page instead
                // of keeping the old list. The code check comes first, so info is read only when
                // the code is not negative.
                showData(code >= 0 && info.rval == 0 ? parseFileList(info.param) : new ArrayList<PhotoBean>());
            }
        });
    }

    /**
     * The reply's param lists the remote paths, as a JSON array of strings or comma-separated.
     * The date and time come from the digits of the file name (yyyyMMddHHmmss...).
     */
    private List<PhotoBean> parseFileList(String param) {
        List<PhotoBean> list = new ArrayList<>();
        if (StringUtils.isEmptyOrNull(param)) {
            return list;
        }
        // Brackets, quotes and backslashes are stripped before splitting, so
        // ["/a/1.jpg","/a/2.jpg"] and /a/1.jpg,/a/2.jpg both give the paths /a/1.jpg and /a/2.jpg.
        for (String path : param.replaceAll("[\\[\\]\"\\\\]", "").split(",")) {
            path = path.trim();
            if (path.isEmpty()) {
                continue;
            }
            PhotoBean photoBean = new PhotoBean();
            // lastIndexOf returns -1 when there is no slash, so the whole path becomes the name.
            String name = path.substring(path.lastIndexOf("/") + 1);
            photoBean.setName(name);
            photoBean.setPath(path);
            String digits = DateUtils.getDataString(name);
            // When getDataString finds no digits, a fixed fallback timestamp in the same format is
            // parsed, so each such item still gets a date and a group.
            Date date = DateUtils.parseDate(digits == null ? "20000101000000" : digits, DateUtils.DF_YYYYMMDDHHMMSS);
            photoBean.setFileCreateTime(DateUtils.formatDateTime(date, DateUtils.DF_YYYY_MM_DD_HH_MM_SS));
            photoBean.setDate(DateUtils.formatDateTime(date, DateUtils.DF_YYYY_MM_DD));
            // A file already at the download location gets status 3, the same value set after a
            // completed download, so a tap shares or edits it instead of downloading it.
            if (new File(DownLoadManager.getInstance().getDownloadPathByRemotePath(type, path)).exists()) {
                photoBean.setDownloadStatus(3);
            }
            list.add(photoBean);
        }
        return list;
    }

    private void showData(List<PhotoBean> list) {
        // The list reply can arrive after the view is destroyed or the fragment is detached; it is
        // then dropped.
        if (photoRv == null || getContext() == null) {
            return;
        }
        // Grouping sorts the list, so thumbnails and groups use the adapter's order.
        List<AlbumBean> albumBeanList = AlbumBean.getClassifyAlbumBeanByPhotoBean(list);
        // Built as a new list. The span lookup reads this field on each call, and the new
        // decoration is given this same list.
        decorationBeanList = new ArrayList<>();
        for (AlbumBean albumBean : albumBeanList) {
            decorationBeanList.add(new AlbumDecoration.DecorationBean(albumBean.getPosition(), albumBean.getDate(), albumBean.getPhotoBeanList().size()));
        }
        // Three columns; AoniBeanDecorationUtils decides each position's span from the date
        // groups.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return AoniBeanDecorationUtils.getSpanSize(decorationBeanList, position);
            }
        });
        // The old decoration is removed first, otherwise each reload would stack another set of
        // date headers.
        if (decoration != null) {
            photoRv.removeItemDecoration(decoration);
        }
        decoration = new AlbumDecoration(decorationBeanList);
        photoRv.addItemDecoration(decoration);
        photoRv.setLayoutManager(manager);
        // Kept in the field, so clicks, counts and thumbnail indexes refer to the list now shown.
        photoBeanList = list;
        photoAdapter.setData(list);
        photoAdapter.notifyDataSetChanged();
        emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        requestThumbnails();
    }

    /**
     * Fetches the missing thumbnails of this page into the cache; only the page shown asks.
     */
    private void requestThumbnails() {
        if (photoBeanList.isEmpty() || !getUserVisibleHint()) {
            return;
        }
        // Every position from 0 to size−1 is passed, for example 0, 1, 2 for three files.
        List<Integer> indexList = new ArrayList<>();
        for (int i = 0; i < photoBeanList.size(); i++) {
            indexList.add(i);
        }
        if (type == 0) {
            CarControl.doGetPhotoThumbnail(photoBeanList, indexList, this);
        } else {
            CarControl.doGetVideoThumbnail(photoBeanList, indexList, this);
        }
    }

    @Override
    public void OnThumbnailGetted(int pos) {
        // A callback for a position past the current list, for example after a reload shrank it,
        // is ignored.
        if (pos < photoAdapter.getItemCount()) {
            photoAdapter.notifyItemChanged(pos);
        }
    }

    @Override
    public void onItemClick(CheckBox checkBox, int position, boolean isEditMode) {
        PhotoBean photoBean = photoBeanList.get(position);
        if (isEditMode) {
            // In edit mode a tap toggles the box and the bean together, and SelectEvent lets the
            // activity refresh its count.
            checkBox.setChecked(!checkBox.isChecked());
            photoBean.setCheck(checkBox.isChecked());
            EventBus.getDefault().post(new SelectEvent(photoBean.isCheck(), photoBeanList.size()));
        } else if (type != 0 && CarControl.DeviceInfo.online_play == 1) {
            String[] paths = new String[photoBeanList.size()];
            for (int i = 0; i < paths.length; i++) {
                paths[i] = photoBeanList.get(i).getPath();
            }
            Intent intent = new Intent(getActivity(), RecorderPlayVideoOfMediaPlayerActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("position", position);
            intent.putExtra("path_list", paths);
            startActivity(intent);
        } else if (photoBean.getDownloadStatus() == 3) {
            String localPath = DownLoadManager.getInstance().getDownloadPathByRemotePath(type, photoBean.getPath());
            if (type == 0) {
                ShareHelper.getInstance(getActivity()).ShowImageShare(photoBean.getName(), localPath, getView());
            } else {
                ActivityUtils.jumpActivity(getActivity(), VideoEditActivity.class, "video_url", localPath, "type", "recorder");
            }
        } else {
            // A single-file queue goes through the same sequential download as a multi-file
            // selection.
            List<PhotoBean> queue = new ArrayList<>();
            queue.add(photoBean);
            download(queue);
        }
    }

    @Override
    public void onItemLongClick(View v, int position, boolean isEditMode) {
        // Only enters edit mode; a long press while already editing does nothing.
        if (!isEditMode && getActivity() instanceof RecorderAlbumActivity) {
            ((RecorderAlbumActivity) getActivity()).setEditMode(true);
        }
    }

    public int getCheckedCount() {
        int count = 0;
        for (PhotoBean photoBean : photoBeanList) {
            count += photoBean.isCheck() ? 1 : 0;
        }
        return count;
    }

    public int getFileCount() {
        return photoBeanList.size();
    }

    public void downloadChecked() {
        List<PhotoBean> queue = new ArrayList<>();
        for (PhotoBean photoBean : photoBeanList) {
            if (photoBean.isCheck() && photoBean.getDownloadStatus() != 3) {
                queue.add(photoBean);
            }
            // Every check is cleared, including on files skipped as already downloaded. For
            // example, 3 checked with 1 downloaded queues 2 and leaves none checked.
            photoBean.setCheck(false);
        }
        photoAdapter.notifyDataSetChanged();
        download(queue);
    }

    /**
     * Downloads the queued files one after another over the recorder's HTTP server. A photo keeps
     * the media info of its cached thumbnail in its EXIF.
     */
    private void download(final List<PhotoBean> queue) {
        if (queue.isEmpty()) {
            return;
        }
        // Takes the head of the queue. onCompleted calls download again with the rest, so files
        // download one after another and the dialog stays open between them.
        final PhotoBean photoBean = queue.remove(0);
        final String remotePath = photoBean.getPath();
        final String localPath = DownLoadManager.getInstance().getDownloadPathByRemotePath(type, remotePath);
        downloadingPath = localPath;
        progressDialog.setMessage(photoBean.getName());
        progressDialog.setProgress(0);
        progressDialog.show();
        downloadSub = DownLoadManager.getInstance().download(remotePath, localPath, new DownLoadCallBack() {
            @Override
            public void onCompleted(String path, Uri uri) {
                if (type == 0) {
                    // Copies the EXIF media info of the cached thumbnail into the downloaded
                    // photo; videos skip this step.
                    CacheManager.saveMediaInfoToExif(CacheManager.getMediaInfoFromExif(CacheManager.getCachePath(remotePath)), path);
                }
                photoBean.setDownloadStatus(3);
                photoAdapter.notifyDataSetChanged();
                // The toast appears once, after the last file of the queue.
                if (queue.isEmpty()) {
                    progressDialog.dismiss();
                    Toast.makeText(MyApplication.getInstance(), type == 0 ? R.string.photo_saved : R.string.video_saved, Toast.LENGTH_SHORT).show();
                } else {
                    download(queue);
                }
            }

            @Override
            public void onError(String url, String msg) {
                // An error ends the whole queue: later files are not downloaded, and only the
                // partial file is deleted.
                progressDialog.dismiss();
                new File(localPath).delete();
                Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
            }

            /**
             * The file could not be written (the phone's storage failed or filled up).
             */
            @Override
            public void onCancel() {
                onError(remotePath, getString(R.string.recorder_album_download_fail));
            }

            @Override
            public void onProgress(long current, long total) {
                if (total > 0) {
                    // current * 100 is computed in long arithmetic before dividing, so 50 of 200
                    // bytes gives 25. A total of 0 or less leaves the bar where it was.
                    progressDialog.setProgress((int) (current * 100 / total));
                }
            }
        });
    }

    /**
     * Deletes the selected files on the recorder, at most 10 paths a command, then lists again.
     */
    public void deleteChecked() {
        List<String> paths = new ArrayList<>();
        for (PhotoBean photoBean : photoBeanList) {
            if (photoBean.isCheck()) {
                paths.add(photoBean.getPath());
            }
        }
        deleteBatch(paths);
    }

    private void deleteBatch(final List<String> paths) {
        if (paths.isEmpty()) {
            // Reached both with no selection and after the final batch, so the list is always
            // reloaded, which drops deleted entries and all check marks.
            loadFileList();
            return;
        }
        // Copies up to 10 paths from the front of the list; 23 paths go as 10, 10 and 3, and the
        // reload follows the last reply.
        List<String> batch = new ArrayList<>(paths.subList(0, Math.min(10, paths.size())));
        // Clearing the sublist removes the taken paths from paths itself, which the callback
        // continues with.
        paths.subList(0, batch.size()).clear();
        CarControl.doDeleteFile(MEDIA_TYPES[type], batch, new CarControl.OnCarControlCallback() {
            @Override
            public void OnCommandCallback(int code, CarControl.CommandResponseInfo info) {
                // The next batch is sent whatever the reply's code, so a failed batch does not
                // stop the rest.
                deleteBatch(paths);
            }
        });
    }

    @Override
    public void onDestroyView() {
        photoAdapter.unregisterEventBusForAdapter();
        // Only a download in progress (dialog showing) is cancelled and its partial file deleted;
        // after a finished queue downloadSub is left alone.
        if (downloadSub != null && progressDialog.isShowing()) {
            downloadSub.unsubscribe();
            new File(downloadingPath).delete();
        }
        // A dialog still showing when its activity goes away would leak its window, so it is
        // dismissed here in every case.
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
