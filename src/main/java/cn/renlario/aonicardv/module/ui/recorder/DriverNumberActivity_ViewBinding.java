/*
 * Fills the title and driver-number fields of DriverNumberActivity, routes the back and OK buttons
 * to back and ok, and clears all of these on unbind. Given only the activity, it looks views up
 * from the window's decor view.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

public class DriverNumberActivity_ViewBinding implements Unbinder {
	private DriverNumberActivity target;

	/**
	 * Both button views are kept so that unbind can remove their click listeners.
	 */
	private View view7f090344;
	private View view7f0903bc;

	public DriverNumberActivity_ViewBinding(DriverNumberActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public DriverNumberActivity_ViewBinding(final DriverNumberActivity target, View source) {
		this.target = target;

		View view;
		// If a view is missing or of another type, these required lookups throw during binding.
		target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
		target.driverNumberEdit = Utils.findRequiredViewAsType(source, R.id.edit_driver_number, "field 'driverNumberEdit'", EditText.class);
		view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
		view7f090344 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.back();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_ok, "method 'ok'");
		view7f0903bc = view;
		// The debouncing listener drops a repeat tap that arrives before the first one is handled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ok();
			}
		});
	}

	@Override
	public void unbind() {
		DriverNumberActivity target = this.target;
		// Because target is cleared on the first call, a second unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleTv = null;
		target.driverNumberEdit = null;

		view7f090344.setOnClickListener(null);
		view7f090344 = null;
		view7f0903bc.setOnClickListener(null);
		view7f0903bc = null;
	}
}
