package cn.renlario.aonicardv.module.ui.plus;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.album.PhotoFragment;

/**
 * Share hub, "history track": the saved trip screenshots; a tap opens the trip's details.
 */
public class SelectTrackActivity extends ChoosePhotoActivity {

    @Override
    protected int getPhotoType() {
        return PhotoFragment.TYPE_TRACK;
    }

    @Override
    protected int getTitleRes() {
        return R.string.history_track;
    }
}
