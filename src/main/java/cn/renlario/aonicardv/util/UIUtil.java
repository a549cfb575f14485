package cn.renlario.aonicardv.util;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;

/**
 * Resource and size helpers that go through the application, so they need no context argument.
 * (util.ui.UIUtil is a different class with context arguments.)
 */
public class UIUtil {

    public static String getString(int resId) {
        return MyApplication.getInstance().getString(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(MyApplication.getInstance(), resId);
    }

    public static int dip2px(float dp) {
        float density = MyApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * The width in pixels that text takes at the given text size in pixels.
     */
    public static float getTextWidth(String text, int textSizePx) {
        Paint paint = new Paint();
        paint.setTextSize(textSizePx);
        return paint.measureText(text == null ? "" : text);
    }

    /**
     * The default product picture, for a recorder model without a picture of its own, set as the
     * view's background; large is the big picture of the connected recorder. The first commit
     * passes only type 11 (a generic recorder), so every type gets the one default picture.
     */
    public static void setProductDefaultImage(int type, TextView view, boolean large) {
        view.setBackgroundResource(large ? R.mipmap.camera_product_default_large : R.mipmap.camera_product_default);
    }

    /**
     * The big picture (the recorder page's header).
     */
    public static void setProductDefaultImage(int type, TextView view) {
        setProductDefaultImage(type, view, true);
    }
}
