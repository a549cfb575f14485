/*
 * Two view helpers: one sizes a view to a full-width 16:9 box from the display width, the other
 * shows a short toast from a string resource.
 */
package cn.renlario.aonicardv.util.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Small view helpers.
 */
public class UiTool {

    /**
     * Makes the view as wide as the screen and 9/16 of that high.
     */
    public static void setViewSize16x9(Context context, View view) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view not yet in a layout can have no params, so new ones are made. Example: width
            // 1080 gives height 9720 / 16 = 607 after integer division.
            params = new ViewGroup.LayoutParams(width, width * 9 / 16);
        } else {
            params.width = width;
            params.height = width * 9 / 16;
        }
        view.setLayoutParams(params);
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show();
    }
}
