/*
 * Routes clicks on the back view through a debouncing listener to PrivacyDetailActivity.back and
 * binds no other view. unbind removes that listener once, and a second call throws
 * IllegalStateException.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

public class PrivacyDetailActivity_ViewBinding implements Unbinder {
    private PrivacyDetailActivity target;

    public PrivacyDetailActivity_ViewBinding(PrivacyDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PrivacyDetailActivity_ViewBinding(PrivacyDetailActivity target, View source) {
        this.target = target;

        View view;
        // Binding fails at once if the layout has no tv_back view.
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
        PrivacyDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Clearing the listener drops the anonymous class's reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }

    private View backView;
}
