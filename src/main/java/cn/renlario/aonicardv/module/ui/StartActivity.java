/*
 * Shows a splash screen whose background image is cropped to the root layout's aspect ratio, then
 * routes the user after a 2000 ms delay. onCreate draws the image through scaleImage and posts one
 * delayed task on mHandler; onDestroy removes that task so nothing navigates after the screen is
 * gone. The task first checks permissions: location only on Android 10 (Q) and above, and location
 * plus external storage below it. If any check fails it opens PermissionsActivity. Otherwise
 * jumpActivity chooses among guide, privacy, map setup, login and main pages from stored flags.
 * The splash screen always finishes after the jump.
 */
package cn.renlario.aonicardv.module.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.module.ui.my.InitGoogleMapActivity;
import cn.renlario.aonicardv.module.ui.my.LoginActivity;
import cn.renlario.aonicardv.module.ui.my.PrivacyActivity;
import cn.renlario.aonicardv.util.ActivityUtils;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.LoginUtils;
import cn.renlario.aonicardv.util.NetUtils;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.StatusBarUtil;
import cn.renlario.aonicardv.util.permission.PermissionUtil;

public class StartActivity extends BaseActivity {

    private LinearLayout mLlRootStart;
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Make the status bar transparent
        StatusBarUtil.setTransparentForWindow(this);
        setContentView(R.layout.activity_start);
        super.onCreate(savedInstanceState);

        // The root layout must exist before scaleImage attaches its listener to it, so this lookup
        // follows setContentView.
        mLlRootStart = findViewById(R.id.ll_root_start);
        scaleImage(this, mLlRootStart, R.mipmap.start);
        // After the splash delay, go to the permissions page or the next page
        mHandler.postDelayed(new Runnable() {
            public void run() {
                // Jump to the next interface after waiting for time
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (PermissionUtil.checkLocation(StartActivity.this)) {
                        jumpActivity();
                    } else {
                        ActivityUtils.jumpActivity(StartActivity.this,
                                PermissionsActivity.class);
                    }
                } else {
                    if (PermissionUtil.checkLocation(StartActivity.this) &&
                            PermissionUtil.checkExternalStorage(StartActivity.this)) {
                        jumpActivity();
                    } else {
                        ActivityUtils.jumpActivity(StartActivity.this,
                                PermissionsActivity.class);
                    }
                }
                // close the splash screen
                finish();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending 2000 ms task, so a splash closed early never opens a next page or
        // calls finish on a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void initData() {
        LogUtil.e("Start1130", "-------------mWifiMacAddress:" + NetUtils.getWifiMacAddress(this));
    }

    /**
     * The picture is cut according to the scaling to prevent stretching
     * @param activity Display activity context
     * @param view The view of which background is drawn
     * @param bgResid The picture background on which to draw
     */
    public void scaleImage(final Activity activity, final View view, int bgResid) {
        // decode the picture from the resources directory
        final Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), bgResid);
        // If the resource cannot be decoded, no listener is added and the view keeps its layout
        // background.
        if (bitmap == null) {
            return;
        }
        final Bitmap bitmapShow =
                Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);

        // The pre-draw listener is never removed, so it runs before every frame; returning true
        // lets each draw go ahead.
        view.getViewTreeObserver().addOnPreDrawListener(
                () -> {
                    if (bitmapShow.isRecycled()) {
                        return true;
                    }
                    // Worked example: a 1080x1920 image in a 1080x2340 view gives scaledHeight
                    // 1920 < 2340, so cropWidth = 1080*1920/2340 = 886 and x = 97. The result is a
                    // centred 886x1920 slice. A 1080x1600 view instead gives y = 160 and a
                    // 1080x1600 slice.
                    int width = bitmapShow.getWidth();
                    int height = bitmapShow.getHeight();
                    // Get the width and height of the view
                    int viewWidth = view.getMeasuredWidth();
                    int viewHeight = view.getMeasuredHeight();

                    // Picture height when scaled to the view width
                    int scaledHeight = viewWidth * height / width;
                    // Picture height / width that matches the view's aspect ratio
                    int cropHeight = viewHeight * width / viewWidth;
                    int cropWidth = viewWidth * height / viewHeight;

                    int x = 0;
                    int y = 0;
                    if (scaledHeight > viewHeight) {
                        y = (height - cropHeight) / 2;
                    } else if (scaledHeight < viewHeight) {
                        x = (width - cropWidth) / 2;
                    }
                    // Clamping keeps the crop origin inside the bitmap when the integer rounding
                    // of the crop sizes pushes an offset below zero.
                    if (y < 0) {
                        y = 0;
                    }
                    if (x < 0) {
                        x = 0;
                    }
                    // Trims the same margin from both sides so the slice stays centred; an odd
                    // leftover pixel is dropped by the integer division above.
                    width -= (x * 2);
                    height -= (y * 2);
                    // Processing background images
                    Bitmap tmp = Bitmap.createBitmap(bitmapShow, x, y, width, height);
                    // The source is recycled only when createBitmap returned a new bitmap. Once
                    // recycled, later pre-draw calls stop early at the isRecycled check instead of
                    // cropping again.
                    if (!tmp.equals(bitmapShow)) {
                        bitmapShow.recycle();
                        System.gc();
                    }
                    final BitmapDrawable drawable = new BitmapDrawable(getResources(), tmp);
                    // set the cropped picture as background
                    view.setBackground(drawable);
                    return true;
                });
    }
    /**
     * Jump to guidance page, privacy page or home page
     */
    private void jumpActivity() {
        // The guide flag defaults to true, so the guide page shows until something stores false
        // for it.
        if (Boolean.valueOf(SpUtils.getBoolean("is_load_guide_page", true))) {
            ActivityUtils.jumpActivity(StartActivity.this, GuideActivity.class);
        } else {
            Boolean isAgreePri = SpUtils.getBoolean("is_agree_privacy", false);
            Boolean isAgreeMobPri = SpUtils.getBoolean("is_agree_mob_privacy", false);
            Boolean isAgreeMapPri = SpUtils.getBoolean("is_agree_map_privacy", false);
            Boolean isInitGoogleMap = SpUtils.getBoolean("is_init_google_map", false);
            // All three consent flags must be true; if any one is missing the privacy page opens,
            // whatever the other flags say.
            if (isAgreePri && isAgreeMobPri && isAgreeMapPri) {
                // With consent given, an unset is_init_google_map flag sends the user to map
                // setup. Otherwise a legal login opens the main screen and anything else opens
                // login.
                if (isInitGoogleMap) {
                    if (LoginUtils.legalLogin()) {
                        ActivityUtils.jumpActivity(StartActivity.this, MainActivity.class);
                    } else {
                        ActivityUtils.jumpActivity(StartActivity.this, LoginActivity.class);
                    }
                } else {
                    ActivityUtils.jumpActivity(StartActivity.this, InitGoogleMapActivity.class);
                }
            } else {
                ActivityUtils.jumpActivity(StartActivity.this, PrivacyActivity.class);
            }
        }
    }

    @Override
    public void initVariable() {

    }

    @Override
    public void setListener() {

    }

}
