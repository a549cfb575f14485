/*
 * Fills the four view fields of SelectVideoActivity, routes the back button to back, and clears
 * both again on unbind. Given only the activity, it looks views up from the window's decor view.
 */
package cn.renlario.aonicardv.module.ui.plus;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

public class SelectVideoActivity_ViewBinding implements Unbinder {
	private SelectVideoActivity target;

	/**
	 * The back button is kept so that unbind can remove its click listener.
	 */
	private View view7f090344;

	public SelectVideoActivity_ViewBinding(SelectVideoActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public SelectVideoActivity_ViewBinding(final SelectVideoActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws if the id is missing or the view has another type, so the
		// layout must hold all four views.
		target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
		target.videoRv = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'videoRv'", RecyclerView.class);
		target.emptyLL = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'emptyLL'", LinearLayout.class);
		target.loadingIv = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'loadingIv'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
		view7f090344 = view;
		// DebouncingOnClickListener drops a repeat tap that arrives before the first click is
		// handled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.back();
			}
		});
	}

	@Override
	public void unbind() {
		SelectVideoActivity target = this.target;
		// Because target is cleared on the first call, a second unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// The activity's handler checks for this null videoRv to skip late updates.
		target.titleTv = null;
		target.videoRv = null;
		target.emptyLL = null;
		target.loadingIv = null;

		view7f090344.setOnClickListener(null);
		view7f090344 = null;
	}
}
