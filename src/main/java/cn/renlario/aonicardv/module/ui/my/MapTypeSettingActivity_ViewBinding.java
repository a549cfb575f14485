/*
 * Connects MapTypeSettingActivity to its layout. The constructor looks up each annotated view by
 * id, stores it in the activity's fields, and routes clicks on the offline-map row and the back
 * button to offlineMapDonwload and back. unbind undoes this once, clearing the fields and both
 * click listeners. The two map rows get no listener here, because the activity attaches its own in
 * setListener.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

public class MapTypeSettingActivity_ViewBinding implements Unbinder {
    private MapTypeSettingActivity target;

    /**
     * Uses the window's decor view as the search root, so any id in the activity's content can be
     * found.
     */
    public MapTypeSettingActivity_ViewBinding(MapTypeSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MapTypeSettingActivity_ViewBinding(MapTypeSettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the id is absent or the view is of another
        // class; the quoted text names the field in that error.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.gaodeRl = Utils.findRequiredViewAsType(source, R.id.rl_gaode, "field 'gaodeRl'", RelativeLayout.class);
        target.baiduRl = Utils.findRequiredViewAsType(source, R.id.rl_baidu, "field 'baiduRl'", RelativeLayout.class);
        target.gaodeMapTv = Utils.findRequiredViewAsType(source, R.id.tv_gaode_map, "field 'gaodeMapTv'", TextView.class);
        target.baiduMapTv = Utils.findRequiredViewAsType(source, R.id.tv_baidu_map, "field 'baiduMapTv'", TextView.class);
        target.selectGaodeTv = Utils.findRequiredViewAsType(source, R.id.tv_select_gaode, "field 'selectGaodeTv'", TextView.class);
        target.selectbaiduTv = Utils.findRequiredViewAsType(source, R.id.tv_select_baidu, "field 'selectbaiduTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_offline_map, "field 'offlineMapRl' and method 'offlineMapDonwload'");
        target.offlineMapRl = Utils.castView(view, R.id.rl_offline_map, "field 'offlineMapRl'", RelativeLayout.class);
        offlineMapView = view;
        // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
        // after the previous one, so a fast double tap runs offlineMapDonwload once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.offlineMapDonwload();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        MapTypeSettingActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.titleTv = null;
        target.gaodeRl = null;
        target.baiduRl = null;
        target.gaodeMapTv = null;
        target.baiduMapTv = null;
        target.selectGaodeTv = null;
        target.selectbaiduTv = null;
        target.offlineMapRl = null;

        // Both listeners are anonymous classes holding target, so they are removed along with the
        // view references.
        offlineMapView.setOnClickListener(null);
        offlineMapView = null;
        backView.setOnClickListener(null);
        backView = null;
    }

    private View offlineMapView;
    private View backView;
}
