/*
 * Shows locally stored recorder videos in a three-column grid, split into sections built by
 * AlbumBean, and opens the tapped video in VideoEditActivity. getData checks or requests the
 * storage permission. It loads the normal folder into videoBeanList, appends the urgent folder,
 * and posts MSG_GETINFO_SUSSCES to mHandler. The handler hides the loading image, then either
 * fills the adapter and rebuilds the section decoration or shows the empty view. A permanent
 * denial shows a dialog that can open the system permission screen, and onActivityResult then runs
 * getData again.
 */
package cn.renlario.aonicardv.module.ui.plus;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.AlbumBean;
import cn.renlario.aonicardv.bean.VideoBean;
import cn.renlario.aonicardv.module.adpter.listener.OnAlbumItemClickListener;
import cn.renlario.aonicardv.module.adpter.plus.SelectVideoAdapter;
import cn.renlario.aonicardv.module.ui.VideoEditActivity;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.net.download.DownLoadManager;
import cn.renlario.aonicardv.util.ActivityUtils;
import cn.renlario.aonicardv.util.AoniBeanDecorationUtils;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.util.permission.PermissionUtil;
import cn.renlario.aonicardv.util.ui.VideoUtils;
import cn.renlario.aonicardv.widget.AlbumDecoration;
import cn.renlario.aonicardv.widget.CustomDialog;

import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectVideoActivity extends BaseActivity implements OnAlbumItemClickListener {

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.rv_video)
    RecyclerView videoRv;
    @BindView(R.id.ll_empty)
    LinearLayout emptyLL;
    @BindView(R.id.iv_loading)
    ImageView loadingIv;

    /**
     * getData replaces this list on each load and hands it to the adapter as is, so the position
     * given to onItemClick indexes straight into it.
     */
    public List<VideoBean> videoBeanList;
    private SelectVideoAdapter videoAdapter;
    private AlbumDecoration decoration;
    /**
     * Holds one entry per section; the span-size lookup reads this field at layout time, so
     * reassigning it in setDecoration changes spans for later layouts.
     */
    public List<AlbumDecoration.DecorationBean> decorationBeanList;
    private DialogUtils dialogUtils;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The layout is installed before super.onCreate, so the content views exist before the
        // superclass's creation work runs.
        setContentView(R.layout.activity_choose_video);

        super.onCreate(savedInstanceState);
    }

    /**
     * Must run before setListener, which registers on videoAdapter, and before onResume, which
     * dismisses progressDialog.
     */
    @Override
    public void initVariable() {
        // 视频列表
        videoAdapter = new SelectVideoAdapter(this);
        dialogUtils = new DialogUtils();
        progressDialog = dialogUtils.getProgressDialog(this);
    }

    @Override
    public void setListener() {
        videoAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        Glide.with(this).load(R.mipmap.loading).into(loadingIv);

        videoRv.setAdapter(videoAdapter);
        titleTv.setText(getString(R.string.plus_select_video_title));

        getData();
    }

    /**
     * Regroups videoBeanList into sections, keeps them in result and installs a new three-column
     * manager and decoration. The previous decoration is removed first; without that, every reload
     * would stack one more decoration on the RecyclerView. Span sizes come per position from
     * AoniBeanDecorationUtils, so a position can take a different number of the three columns.
     */
    private void setDecoration() {
        result = AlbumBean.getClassifyAlbumBeanByVideoBean(videoBeanList);
        // 设置布局管理
        final GridLayoutManager manager = new GridLayoutManager(this, 3);
        decorationBeanList = getDecorationBeanByAlbumBean(result);
        if (decoration != null) videoRv.removeItemDecoration(decoration);
        decoration = new AlbumDecoration(decorationBeanList);
        //按类判断该类型占几格
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return AoniBeanDecorationUtils.getSpanSize(decorationBeanList, position);
            }
        });
        videoRv.setLayoutManager(manager);
        videoRv.addItemDecoration(decoration);
    }

    /**
     * Builds one DecorationBean per section from its position value, its date and its video count,
     * in input order; for example, sections of 3 and 5 videos give two beans with counts 3 and 5.
     */
    private List<AlbumDecoration.DecorationBean> getDecorationBeanByAlbumBean(List<AlbumBean> list) {
        List<AlbumDecoration.DecorationBean> newList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            newList.add(new AlbumDecoration.DecorationBean(
                list.get(i).getPosition(),
                list.get(i).getDate(),
                list.get(i).getVideoBeanList().size()));
        }
        return newList;
    }

    @OnClick(R.id.tv_back)
    public void back() {
        SelectVideoActivity.this.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        progressDialog.dismiss();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * section is used as an index into videoBeanList. Path and resolution travel as key/value
     * pairs under video_url and video_resolution, and an item without a path opens nothing.
     * checkBox and isEdit are not used here.
     */
    @Override
    public void onItemClick(CheckBox checkBox, int section, boolean isEdit) {
        if (videoBeanList.get(section).getPath() != null) {
            ActivityUtils.jumpActivity(this, VideoEditActivity.class,
                new String[]{"video_url", videoBeanList.get(section).getPath(),
                    "video_resolution", videoBeanList.get(section).getResolution()});
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // returning from the permission settings screen
        if (requestCode == 1025) {
            getData();
        }
    }

    private final int MSG_GETINFO_SUSSCES = 200;
    /**
     * This handler is created as a field on the main thread with no explicit looper, so
     * handleMessage runs there and may touch views even when the post comes from a permission
     * callback.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case MSG_GETINFO_SUSSCES:
                    // After the view binding is unbound, videoRv is null, so a message handled
                    // after that returns without touching any view.
                    if (videoRv == null) return;
                    // Both branches hide the loading image; a null or empty list shows emptyLL
                    // instead of the grid.
                    if (videoBeanList != null && !videoBeanList.isEmpty()) {
                        loadingIv.setVisibility(View.GONE);
                        emptyLL.setVisibility(View.GONE);
                        videoAdapter.setData(videoBeanList);
                        setDecoration();
                    } else {
                        loadingIv.setVisibility(View.GONE);
                        emptyLL.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Normal videos come first and urgent ones are appended after them, so the grid and its
     * sections see that order. The already-granted branch and onGranted load in the same way and
     * post the same message.
     */
    private void getData() {
        if (PermissionUtil.checkExternalStorage(this)) {
            videoBeanList = VideoUtils.getVideo(DownLoadManager.NORMAL_VIDEO_PATH);
            List<VideoBean> urgentVideo = VideoUtils.getVideo(DownLoadManager.URGENT_VIDEO_PATH);
            if (urgentVideo != null && urgentVideo.size() > 0) {
                videoBeanList.addAll(urgentVideo);
            }
            mHandler.sendEmptyMessage(MSG_GETINFO_SUSSCES);
        } else {
            XXPermissions.with(this)
                .permission(mExternalStoragePremission)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        videoBeanList = VideoUtils.getVideo(DownLoadManager.NORMAL_VIDEO_PATH);
                        List<VideoBean> urgentVideo = VideoUtils.getVideo(DownLoadManager.URGENT_VIDEO_PATH);
                        if (urgentVideo != null && urgentVideo.size() > 0) {
                            videoBeanList.addAll(urgentVideo);
                        }
                        mHandler.sendEmptyMessage(MSG_GETINFO_SUSSCES);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            showStorageDialog(permissions);
                        }
                    }
                });
        }
    }

    private CustomDialog mStorageDialog;
    /**
     * This is the single permission that getData requests.
     */
    private final String[] mExternalStoragePremission = {
        "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    /**
     * The dialog is built once and reused on later denials, and both buttons dismiss it. Only the
     * negative button opens the system permission screen for the denied permissions. The back key
     * closes it, but a touch outside does not.
     */
    private void showStorageDialog(final List<String> permissions) {
        if (null == mStorageDialog) {
            mStorageDialog = new CustomDialog.AlertBuilder(this)
                .setPositiveBtn("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeBtn("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                        XXPermissions.startPermissionActivity(SelectVideoActivity.this, permissions);
                    }
                }).createStoragePermissionDialog();
        }
        mStorageDialog.setCancelable(true);
        mStorageDialog.setCanceledOnTouchOutside(false);
        mStorageDialog.show();
    }

    private List<VideoBean> deleteBeans = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * Holds the latest section grouping, built in setDecoration.
     */
    private List<AlbumBean> result;
}
