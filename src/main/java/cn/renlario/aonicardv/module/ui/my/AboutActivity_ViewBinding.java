/*
 * View binding for AboutActivity: ButterKnife.bind in BaseActivity.onCreate creates this class
 * with the activity. The constructor looks up each annotated field's view in the decor view and
 * attaches click listeners that forward to the activity's @OnClick methods. BaseActivity.onDestroy
 * later calls unbind on the returned Unbinder, which nulls the fields and detaches the listeners
 * so the views no longer reference the activity. Binding must come before unbind, and unbind may
 * run only once.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; null afterwards marks the bindings as cleared.
     */
    private AboutActivity target;

    /**
     * Views that carry click listeners, kept only so unbind can detach them.
     */
    private View view7f090344;
    private View view7f090273;
    private View view7f090272;
    private View view7f090271;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // Searches the whole window, so the layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // Throws if no view with this id exists or it is not of the given type; the string names
        // the field in that error.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.versionTv = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'versionTv'", TextView.class);
        target.OnlyVersionTv = Utils.findRequiredViewAsType(source, R.id.tv_only_version, "field 'OnlyVersionTv'", TextView.class);
        target.mLlAbout = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'mLlAbout'", LinearLayout.class);
        target.mLlWebSite = Utils.findRequiredViewAsType(source,R.id.ll_web_site, "field 'mLlWebSite'",LinearLayout.class);
        target.mIvLogo = Utils.findRequiredViewAsType(source,R.id.iv_logo,"field 'mIvLogo'", ImageView.class);
        target.mIvLogo1 = Utils.findRequiredViewAsType(source,R.id.iv_logo_1,"field 'mIvLogo1'",ImageView.class);

        view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
        view7f090344 = view;
        // The listener is debounced, so rapid repeated taps are not each forwarded to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_enter_web_site, "method 'enterWebSite'");
        view7f090273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.enterWebSite();
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_enter_user, "method 'enterUser'");
        view7f090272 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.enterUser();
            }
        });

        view  = Utils.findRequiredView(source, R.id.rl_enter_privacy, "method 'enterPrivacy'");
        view7f090271 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.enterPrivacy();
            }
        });
    }

    @Override
    public void unbind() {
        AboutActivity mt = target;
        // A second unbind throws, because the first one clears target.
        if (mt == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        mt.titleTv = null;
        mt.versionTv = null;
        mt.OnlyVersionTv = null;
        mt.mLlAbout = null;
        mt.mLlWebSite = null;
        mt.mIvLogo = null;
        mt.mIvLogo1 = null;

        // Removing the listeners drops the anonymous classes that capture target.
        view7f090344.setOnClickListener(null);
        view7f090344 = null;
        view7f090273.setOnClickListener(null);
        view7f090273 = null;
        view7f090272.setOnClickListener(null);
        view7f090272 = null;
        view7f090271.setOnClickListener(null);
        view7f090271 = null;


    }
}
