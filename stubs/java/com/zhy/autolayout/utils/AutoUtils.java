// Stand-in for AutoLayout (not served by any registry): scales a view's pixel sizes from the
// design screen (manifest meta-data design_width / design_height, in px) to this screen. Widths,
// margins, padding and text go by the width ratio, heights by the height ratio; without the
// meta-data the sizes stay as they are.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class AutoUtils {
    private AutoUtils() {
    }

    /** Scales the view's size, margins, padding and text size. */
    public static void auto(View view) {
        autoSize(view);
        float sx = scale(view.getContext(), true);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
            m.setMargins(Math.round(m.leftMargin * sx), Math.round(m.topMargin * sx),
                    Math.round(m.rightMargin * sx), Math.round(m.bottomMargin * sx));
        }
        view.setPadding(Math.round(view.getPaddingLeft() * sx), Math.round(view.getPaddingTop() * sx),
                Math.round(view.getPaddingRight() * sx), Math.round(view.getPaddingBottom() * sx));
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * sx);
        }
    }

    /** Scales the view's fixed width and height (match_parent and wrap_content stay). */
    public static void autoSize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        if (lp.width > 0) {
            lp.width = Math.round(lp.width * scale(view.getContext(), true));
        }
        if (lp.height > 0) {
            lp.height = Math.round(lp.height * scale(view.getContext(), false));
        }
        view.setLayoutParams(lp);
    }

    private static float scale(Context context, boolean horizontal) {
        DisplayMetrics screen = context.getResources().getDisplayMetrics();
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            int design = meta == null ? 0 : meta.getInt(horizontal ? "design_width" : "design_height");
            if (design > 0) {
                return (horizontal ? screen.widthPixels : screen.heightPixels) / (float) design;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no meta-data to scale by
        }
        return 1f;
    }
}
