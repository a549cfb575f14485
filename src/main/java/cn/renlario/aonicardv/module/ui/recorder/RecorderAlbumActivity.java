/*
 * Hosts three RecorderPhotoFragment pages in a ViewPager, kept in step with a RadioGroup, and
 * controls edit mode for them. It posts EditEvent and AllSelectEvent to the pages, receives
 * SelectEvent back, and reads the current page's counts to update the title and select-all text.
 * Download and delete go to the current page, after which edit mode ends. While resumed it takes
 * CarControl heartbeats and shows a warning dialog on disconnect; its OK returns to MainActivity.
 * Exiting is guarded so the stop commands are sent once, and the activity finishes on the reply or
 * after a timeout.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.event.AllSelectEvent;
import cn.renlario.aonicardv.event.EditEvent;
import cn.renlario.aonicardv.event.SelectEvent;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.widget.WarningDialog;
import cn.renlario.httpcontrolutil.CarControl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The recorder's files, opened from live view: photo, normal video and urgent video pages. Edit
 * mode (the title's right text, or a long press) selects files to download or delete; the title
 * counts the selected files. Leaving
 * ends file access on the recorder (cmd 13), so live view can start again.
 */
public class RecorderAlbumActivity extends BaseActivity implements CarControl.OnHeartBeatCallBack, View.OnClickListener,
        ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Index i here is pager page i and the type passed to RecorderPhotoFragment.newInstance(i), so
     * the radio group and the pager convert through this array.
     */
    private static final int[] TYPE_BUTTONS = {R.id.rb_photo, R.id.rb_video, R.id.rb_urgent};
    private TextView titleTv;
    private TextView rightTv;
    private TextView selectAllTv;
    private View editLl;
    private RadioGroup typeRg;
    private ViewPager albumVp;
    /**
     * Created once in initVariable and returned by the adapter. showSelection and onClick index it
     * by the pager's current item.
     */
    private RecorderPhotoFragment[] fragments;
    private WarningDialog warningDialog;
    private boolean isEdit;
    private boolean isAllSelect;
    /**
     * Set on the first exit request and never cleared, so further back presses are ignored while
     * the stop commands are in flight.
     */
    private boolean isExiting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recorder_album);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initVariable() {
        titleTv = findViewById(R.id.tv_title);
        rightTv = findViewById(R.id.tv_right_text);
        selectAllTv = findViewById(R.id.tv_select_all);
        editLl = findViewById(R.id.ll_edit);
        typeRg = findViewById(R.id.rg_album_type);
        albumVp = findViewById(R.id.vp_album);
        // The arguments 0, 1 and 2 select the photo, normal video and urgent video media types in
        // the fragment's MEDIA_TYPES.
        fragments = new RecorderPhotoFragment[]{RecorderPhotoFragment.newInstance(0),
                RecorderPhotoFragment.newInstance(1), RecorderPhotoFragment.newInstance(2)};
        warningDialog = new DialogUtils().getWarningDialog(this);
    }

    @Override
    public void setListener() {
        for (int id : new int[]{R.id.tv_back, R.id.tv_right_text, R.id.tv_select_all, R.id.tv_download, R.id.tv_delete}) {
            findViewById(id).setOnClickListener(this);
        }
        // The warning dialog's OK has no case of its own in onClick, so it lands in the default
        // branch.
        warningDialog.okTv.setOnClickListener(this);
        albumVp.addOnPageChangeListener(this);
        typeRg.setOnCheckedChangeListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        titleTv.setText(R.string.album);
        rightTv.setText(R.string.album_edit);
        // A limit of 2 with three pages keeps every page within reach of the current one, so
        // switching tabs does not tear down page views.
        albumVp.setOffscreenPageLimit(2);
        // The legacy behaviour keeps the user-visible hint on the current page only; the adapters
        // and the thumbnail requests follow it.
        albumVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registering on every resume makes this screen the heartbeat receiver again after
        // another screen took over. A disconnect that happened while it was away is reported at
        // once.
        CarControl.setOnHeartBeatCallBack(this);
        if (!CarControl.IsConnected.get()) {
            OnHeartBeatDisconnect();
        }
    }

    public void setEditMode(boolean edit) {
        isEdit = edit;
        // Entering or leaving edit mode starts as not all-selected; showSelection then recomputes
        // the flag from the current page.
        isAllSelect = false;
        rightTv.setText(edit ? R.string.cancel : R.string.album_edit);
        editLl.setVisibility(edit ? View.VISIBLE : View.GONE);
        // Broadcast to the pages' subscribers so they switch their selection mode.
        EventBus.getDefault().post(new EditEvent(edit));
        showSelection();
    }

    /**
     * A file was checked or unchecked on the page shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectEvent event) {
        showSelection();
    }

    /**
     * In edit mode the title counts the selected files, and select-all turns into deselect-all
     * once every file is selected.
     */
    private void showSelection() {
        RecorderPhotoFragment fragment = fragments[albumVp.getCurrentItem()];
        int count = fragment.getCheckedCount();
        // Example: 5 files with 5 checked gives true, so the button offers deselect-all. An empty
        // page (0 of 0) is never all-selected, and outside edit mode the flag is always false.
        isAllSelect = isEdit && count > 0 && count == fragment.getFileCount();
        selectAllTv.setText(isAllSelect ? R.string.album_unselect_all : R.string.album_select_all);
        titleTv.setText(isEdit ? getString(R.string.album_selected_count, count) : getString(R.string.album));
    }

    @Override
    public void onClick(View v) {
        // Resolved before the switch, so the delete confirmation acts on the page that was shown
        // when Delete was tapped.
        final RecorderPhotoFragment fragment = fragments[albumVp.getCurrentItem()];
        switch (v.getId()) {
            case R.id.tv_back:
                exit();
                break;
            case R.id.tv_right_text:
                setEditMode(!isEdit);
                break;
            case R.id.tv_select_all:
                // Posts the opposite of the current state, toggling between selecting and clearing
                // every file.
                EventBus.getDefault().post(new AllSelectEvent(!isAllSelect));
                showSelection();
                break;
            case R.id.tv_download:
                fragment.downloadChecked();
                // downloadChecked has already cleared the checks, so ending edit mode here shows a
                // count of zero.
                setEditMode(false);
                break;
            case R.id.tv_delete:
                new DialogUtils().getCustomMessageAlertDialog(this, R.string.album_delete_confirm)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                fragment.deleteChecked();
                                setEditMode(false);
                            }
                        }).show();
                break;
            default:
                // The disconnect warning's OK: back to the main screen.
                warningDialog.dismiss();
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * Stops the thumbnail fetch and ends file access; finishes on the reply, or after 4 s.
     */
    private void exit() {
        if (isExiting) {
            return;
        }
        isExiting = true;
        // The thumbnail fetch is stopped even when disconnected; only the command that ends file
        // access needs the connection.
        CarControl.doStopGetThumbnail();
        if (!CarControl.IsConnected.get()) {
            finish();
            return;
        }
        // Either the reply or the 4-second timer finishes the activity, whichever comes first; the
        // timer covers a recorder that never replies.
        CarControl.doStopAccessFiles(new CarControl.OnCarControlCallback() {
            @Override
            public void OnCommandCallback(int code, CarControl.CommandResponseInfo responseInfo) {
                finish();
            }
        });
        // handler comes from BaseActivity. onDestroy clears its callbacks, so this timer cannot
        // fire after destruction.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 4000);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The button ids are distinct, so at most one index matches.
        for (int i = 0; i < TYPE_BUTTONS.length; i++) {
            if (TYPE_BUTTONS[i] == checkedId) {
                albumVp.setCurrentItem(i);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Checking the radio button triggers onCheckedChanged, which sets the pager to the page it
        // already shows, so the two listeners do not loop.
        typeRg.check(TYPE_BUTTONS[position]);
        // Only the page left was in edit mode.
        if (isEdit) {
            setEditMode(false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void OnHeartBeatConnectOK() {
    }

    @Override
    public void OnHeartBeatConnectFail() {
    }

    @Override
    public void OnHeartBeatDisconnect() {
        // The isShowing check keeps repeated disconnect callbacks from stacking dialogs, and
        // isFinishing avoids showing one while exiting.
        if (!isFinishing() && !warningDialog.isShowing()) {
            warningDialog.setHint(getString(R.string.tip_cardv_disconnect)).show();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Drops the pending 4-second exit timer if the activity is destroyed first.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
