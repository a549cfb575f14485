package cn.renlario.aonicardv.module.ui.plus;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.album.PhotoFragment;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;

/**
 * Share hub, "share photo": the downloaded photos in a grid; a tap opens the share window for it.
 */
public class ChoosePhotoActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_photo);
        super.onCreate(savedInstanceState);
    }

    /**
     * Which files the grid shows, one of PhotoFragment's types.
     */
    protected int getPhotoType() {
        return PhotoFragment.TYPE_PHOTO;
    }

    protected int getTitleRes() {
        return R.string.share_photo;
    }

    @Override
    public void initVariable() {
    }

    @Override
    public void setListener() {
        findViewById(R.id.tv_back).setOnClickListener(this);
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleRes());
        showFragment(PhotoFragment.newInstance(getPhotoType()), R.id.fl_container);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
