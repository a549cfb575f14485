/*
 * Hosts two PhotoFragment pages, photos and videos, in a ViewPager kept in step with a radio
 * group, and owns the album's edit mode. Entering or leaving edit mode updates the title bar and
 * edit bar, and posts an EditEvent and a HideBottomTabEvent on the default EventBus. Select-all
 * posts an AllSelectEvent, while delete calls the current page's fragment directly. Switching
 * pages, or hiding this fragment, ends edit mode; showing it again reloads every page that is
 * added.
 */
package cn.renlario.aonicardv.module.ui.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.event.AllSelectEvent;
import cn.renlario.aonicardv.event.EditEvent;
import cn.renlario.aonicardv.event.HideBottomTabEvent;
import cn.renlario.aonicardv.module.ui.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Album tab: the downloaded photos and videos, one PhotoFragment page each. "Edit" (or a long
 * press) shows checkboxes and a bar to select all or delete; the main tab bar hides meanwhile.
 */
public class AlbumFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener,
        RadioGroup.OnCheckedChangeListener {
    private TextView titleTv;
    private TextView rightTv;
    private TextView selectAllTv;
    private View editLl;
    private RadioGroup typeRg;
    private ViewPager albumVp;
    /**
     * Index 0 is photos and 1 is videos, matching the pager positions and the radio buttons.
     */
    private PhotoFragment[] fragments;
    private boolean isEdit;
    /**
     * Whether the last select-all toggle selected everything; every change of edit mode sets it
     * back to false.
     */
    private boolean isAllSelect;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(R.layout.fragment_album);
    }

    @Override
    public void findViewById(View v) {
        titleTv = v.findViewById(R.id.tv_title);
        rightTv = v.findViewById(R.id.tv_right_text);
        selectAllTv = v.findViewById(R.id.tv_select_all);
        editLl = v.findViewById(R.id.ll_edit);
        typeRg = v.findViewById(R.id.rg_album_type);
        albumVp = v.findViewById(R.id.vp_album);
        v.findViewById(R.id.tv_back).setVisibility(View.GONE);
        rightTv.setOnClickListener(this);
        selectAllTv.setOnClickListener(this);
        v.findViewById(R.id.tv_delete).setOnClickListener(this);
    }

    @Override
    public void initVariable() {
        // Only the photo and video types get a page here; TYPE_TRACK has none.
        fragments = new PhotoFragment[]{PhotoFragment.newInstance(PhotoFragment.TYPE_PHOTO), PhotoFragment.newInstance(PhotoFragment.TYPE_VIDEO)};
    }

    @Override
    public void setListener() {
        albumVp.addOnPageChangeListener(this);
        typeRg.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
        titleTv.setText(R.string.album);
        rightTv.setText(R.string.album_edit);
        // The legacy pager behaviour keeps the user-visible hint on the current page only, which
        // the adapters use to pick the page that follows edit and select-all.
        albumVp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                // After a restore the fragment manager can return an existing fragment instead of
                // the one from getItem. Storing what is returned keeps the array pointing at the
                // pages actually shown, which delete and reload rely on.
                fragments[position] = (PhotoFragment) item;
                return item;
            }
        });
    }

    public void setEditMode(boolean edit) {
        isEdit = edit;
        // Resetting here, together with the label below, makes each edit session start with
        // nothing selected by select-all.
        isAllSelect = false;
        rightTv.setText(edit ? R.string.cancel : R.string.album_edit);
        selectAllTv.setText(R.string.album_select_all);
        editLl.setVisibility(edit ? View.VISIBLE : View.GONE);
        EventBus.getDefault().post(new EditEvent(edit));
        EventBus.getDefault().post(new HideBottomTabEvent(edit));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right_text:
                setEditMode(!isEdit);
                break;
            case R.id.tv_select_all:
                // Each tap flips between selecting all and clearing all, and the label shows the
                // next action.
                isAllSelect = !isAllSelect;
                selectAllTv.setText(isAllSelect ? R.string.album_unselect_all : R.string.album_select_all);
                EventBus.getDefault().post(new AllSelectEvent(isAllSelect));
                break;
            case R.id.tv_delete:
                // Only the page in view deletes. Leaving edit mode afterwards also resets
                // select-all and brings the tab bar back.
                fragments[albumVp.getCurrentItem()].deleteChecked();
                setEditMode(false);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than rb_video selects the photo page.
        albumVp.setCurrentItem(checkedId == R.id.rb_video ? 1 : 0);
    }

    @Override
    public void onPageSelected(int position) {
        // Checking the button calls onCheckedChanged, which sets the pager to the page it is
        // already on.
        typeRg.check(position == 1 ? R.id.rb_video : R.id.rb_photo);
        // Only the page shown was in edit mode.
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

    /**
     * Shown again: files may have been downloaded or deleted meanwhile. Hidden: edit mode ends so
     * the tab bar comes back.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (isEdit) {
                setEditMode(false);
            }
        } else {
            // Pages the pager has not attached yet are skipped; they load their data when they are
            // created.
            for (PhotoFragment fragment : fragments) {
                if (fragment.isAdded()) {
                    fragment.loadData();
                }
            }
        }
    }
}
