/*
 * Binds OffLineMapActivity's pager, two radio buttons and radio group by id into its fields, and
 * routes back-button clicks through a debouncing listener to back. The pager and radio buttons get
 * their listeners from the activity's setListener instead. unbind clears the four fields and the
 * back listener, and a second call throws IllegalStateException.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.view.View;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.widget.AutoRadioGroup;

public class OffLineMapActivity_ViewBinding implements Unbinder {
    private OffLineMapActivity target;

    public OffLineMapActivity_ViewBinding(OffLineMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OffLineMapActivity_ViewBinding(OffLineMapActivity target, View source) {
        this.target = target;

        // Each lookup fails here if its id is missing or of another class, so the layout must hold
        // all four views.
        target.offLineMapVp = Utils.findRequiredViewAsType(source, R.id.vp_offline_map, "field 'offLineMapVp'", ViewPager.class);
        target.downloadedManagerRb = Utils.findRequiredViewAsType(source, R.id.rb_downloaded_manager, "field 'downloadedManagerRb'", RadioButton.class);
        target.cityListRb = Utils.findRequiredViewAsType(source, R.id.rb_city_list, "field 'cityListRb'", RadioButton.class);
        target.rootARG = Utils.findRequiredViewAsType(source, R.id.arb_root, "field 'rootARG'", AutoRadioGroup.class);
        View view;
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
        OffLineMapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.offLineMapVp = null;
        target.downloadedManagerRb = null;
        target.cityListRb = null;
        target.rootARG = null;

        // Removing the listener drops the anonymous class's hold on the activity.
        backView.setOnClickListener(null);
        backView = null;
    }

    private View backView;
}
