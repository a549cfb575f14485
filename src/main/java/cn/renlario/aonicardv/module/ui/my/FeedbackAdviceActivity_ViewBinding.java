/*
 * Connects FeedbackAdviceActivity to its layout. The constructor looks up each required view under
 * source, stores it in the activity's fields, and attaches click listeners that call clear, back
 * and submit. Because the listeners are debouncing, a rapid repeat tap is filtered out. The
 * single-argument constructor searches the whole window through its decor view. unbind reverses
 * all of this: it nulls the activity's fields and removes the three listeners.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

public class FeedbackAdviceActivity_ViewBinding implements Unbinder {
  private FeedbackAdviceActivity target;

  private View clearView;

  private View backView;

  private View submitView;

  public FeedbackAdviceActivity_ViewBinding(FeedbackAdviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackAdviceActivity_ViewBinding(final FeedbackAdviceActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.feedBackContentEd = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'feedBackContentEd'", EditText.class);
    target.feedBackContactsEd = Utils.findRequiredViewAsType(source, R.id.et_feedback_contacts, "field 'feedBackContactsEd'", EditText.class);
    target.feedBackNumTv = Utils.findRequiredViewAsType(source, R.id.tv_feedback_content_num, "field 'feedBackNumTv'", TextView.class);
    // A single view is both the mClearIv field and the clear click target. The description strings
    // are used only in the error raised when an id is not found.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mClearIv' and method 'clear'");
    target.mClearIv = Utils.castView(view, R.id.iv_clear, "field 'mClearIv'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackAdviceActivity target = this.target;
    // A second unbind fails at once, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.feedBackContentEd = null;
    target.feedBackContactsEd = null;
    target.feedBackNumTv = null;
    target.mClearIv = null;

    // The listeners are removed so the views no longer hold references to the activity.
    clearView.setOnClickListener(null);
    clearView = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
