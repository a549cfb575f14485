/*
 * Builds a full-screen dialog in code: a dimmed layer with a centred spinner and a white caption,
 * which callers change through setText while work runs.
 */
package cn.renlario.aonicardv.util.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with a line of text under it, centred over the screen, for uploads.
 */
public class DialogProgressBar extends Dialog {
    private final TextView textView;

    public DialogProgressBar(Context context, int themeResId) {
        super(context, themeResId);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Alpha 0x99 is 153 of 255, so the black layer is about 60% opaque.
        layout.setBackgroundColor(0x99000000);
        layout.addView(new ProgressBar(context));
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView);
        setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Touches outside do nothing; the dialog is still cancelable by default, so the back key
        // can close it.
        setCanceledOnTouchOutside(false);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
