/*
 * Fills the EV meter and title fields of EVActivity, routes the back button to back, and clears
 * them on unbind. Given only the activity, it looks views up from the window's decor view.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.widget.EVMeterView;

public class EVActivity_ViewBinding implements Unbinder {
	private EVActivity target;

	/**
	 * The back button is kept so that unbind can detach its click listener.
	 */
	private View view7f090344;

	public EVActivity_ViewBinding(EVActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public EVActivity_ViewBinding(final EVActivity target, View source) {
		this.target = target;

		View view;
		// These required lookups throw if the layout lacks the ids or the views have other types.
		target.evMeterView = Utils.findRequiredViewAsType(source, R.id.ev, "field 'evMeterView'", EVMeterView.class);
		target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
		view7f090344 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.back();
			}
		});
	}

	@Override
	public void unbind() {
		EVActivity target = this.target;
		// Because target is cleared on the first call, a second unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.evMeterView = null;
		target.titleTv = null;

		view7f090344.setOnClickListener(null);
		view7f090344 = null;
	}
}
