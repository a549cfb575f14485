/*
 * Binds ChangePasswordActivity's title view when BaseActivity calls ButterKnife.bind and clears it
 * again on unbind; the activity looks up its other views by hand.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {

    private ChangePasswordActivity target;

    @UiThread
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target,View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source,R.id.tv_title,"field 'titleTv'",TextView.class);
    }

    @Override
    public void unbind() {
        ChangePasswordActivity mt = target;
        // A second unbind throws, because the first one nulls target.
        if(mt == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        mt.titleTv = null;
    }
}
