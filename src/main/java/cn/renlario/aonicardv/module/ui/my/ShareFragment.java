/*
 * Shows the share tab: initData sets the title and hides the back button, and three ButterKnife
 * @OnClick handlers each open a picker screen for photos, videos or tracks.
 * ShareFragment_ViewBinding fills the fields and wires the clicks, so findViewById and setListener
 * have nothing to do.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.base.BaseFragment;
import cn.renlario.aonicardv.module.ui.plus.ChoosePhotoActivity;
import cn.renlario.aonicardv.module.ui.plus.SelectTrackActivity;
import cn.renlario.aonicardv.module.ui.plus.SelectVideoActivity;
import cn.renlario.aonicardv.util.ActivityUtils;

public class ShareFragment extends BaseFragment {
    /**
     * Package-private so the binding class in this package can assign these fields; they are null
     * before binding and after unbind.
     */
    @BindView(R.id.tv_back)
    TextView backTv;
    @BindView(R.id.tv_title)
    TextView titleTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view returned by BaseFragment.initView for fragment_share becomes this fragment's
        // root view.
        return initView(R.layout.fragment_share);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        titleTv.setText(getString(R.string.share));
        backTv.setVisibility(View.GONE);
    }

    @Override
    public void initVariable() {

    }

    @OnClick(R.id.ll_share_photo)
    public void sharePhoto(){
        // Each handler uses the host activity as context and only starts the next screen, passing
        // no data.
        ActivityUtils.jumpActivity(getActivity(),ChoosePhotoActivity.class);
    }

    @OnClick(R.id.ll_share_video)
    public void shareVideo(){
        ActivityUtils.jumpActivity(getActivity(),SelectVideoActivity.class);
    }

    @OnClick(R.id.ll_histroy_track)
    public void shareTrack(){
        ActivityUtils.jumpActivity(getActivity(),SelectTrackActivity.class);
    }
    @Override
    public void findViewById(View v) {

    }

    @Override
    public void setListener() {
    }
}
