/*
 * Binds HelpDescriptionActivity's title view, PDF view and back button by view id, and undoes the
 * binding in unbind. Construction fills the activity's fields and attaches a debounced click
 * listener that calls back(). unbind may run only once; a second call throws.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

import com.github.barteksc.pdfviewer.PDFView;

public class HelpDescriptionActivity_ViewBinding implements Unbinder {
    private HelpDescriptionActivity target;

    private View backView;

    public HelpDescriptionActivity_ViewBinding(HelpDescriptionActivity target) {
        // Uses the window's decor view as the root, so the ids are searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public HelpDescriptionActivity_ViewBinding(final HelpDescriptionActivity target, View source) {
        this.target = target;

        // A required lookup throws if the id is absent or the view has another type; the
        // description string names the field in that error.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.manualPdf = Utils.findRequiredViewAsType(source, R.id.pdf_description, "field 'manualPdf'", PDFView.class);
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
        HelpDescriptionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind hit the exception above.
        this.target = null;

        target.titleTv = null;
        target.manualPdf = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
