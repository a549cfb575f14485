// Stand-in for the HiSilicon player SDK's DoubleRtspView (vendor SDK, not served): a renderer, so
// a plain FrameLayout that keeps the streams it is given and draws no video.
package com.hisilicon.camplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DoubleRtspView extends FrameLayout {
    private String frontUrl;
    private String rearUrl;
    private boolean dual;

    public DoubleRtspView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The front (or only) stream, the rear one or null, and whether both show at once. */
    public void setDataSource(String frontUrl, String rearUrl, boolean dual) {
        this.frontUrl = frontUrl;
        this.rearUrl = rearUrl;
        this.dual = dual;
    }

    public void setLayoutSize(int width, int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.width = width;
            lp.height = height;
            setLayoutParams(lp);
        }
    }

    public void setLayoutVisibility(int visibility) {
        setVisibility(visibility);
    }

    public void onDestroy() {
        frontUrl = null;
        rearUrl = null;
    }
}
