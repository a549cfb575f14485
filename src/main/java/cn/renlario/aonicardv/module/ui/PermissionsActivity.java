/*
 * Lets the user grant storage and location permissions before entering the app, showing a status
 * icon for each. Tapping a row requests only that permission and updates its icon; a permanent
 * denial opens a dialog that leads to the system settings. The OK button requests storage (skipped
 * from Android Q up) and then location. Once location is answered, granted fully or denied, it
 * calls MyApplication.initAndPermissions(). It then routes to the guide, privacy, map-setup, login
 * or main screen using the same stored flags as GuideActivity.jump(). Cancel only finishes.
 */
package cn.renlario.aonicardv.module.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.module.ui.my.InitGoogleMapActivity;
import cn.renlario.aonicardv.module.ui.my.LoginActivity;
import cn.renlario.aonicardv.module.ui.my.PrivacyActivity;
import cn.renlario.aonicardv.util.ActivityUtils;
import cn.renlario.aonicardv.util.LoginUtils;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.UIUtil;
import cn.renlario.aonicardv.util.permission.PermissionUtil;
import cn.renlario.aonicardv.widget.CustomDialog;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class PermissionsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The storage row and its icon; the row is made visible only below Android Q.
     */
    LinearLayout mLlExternalStorage;
    TextView mTvExternalStorage;

    LinearLayout mLlLocation;
    TextView mTvLocation;

    /**
     * Each dialog is built once and reused. Its settings button therefore keeps the permission
     * list from the first time the dialog was shown.
     */
    private CustomDialog mStorageDialog;
    private CustomDialog mLocationDialog;


    /**
     * Location asks for both coarse and fine; a callback's all flag is true only when both are
     * granted.
     */
    private final String[] mLocationPremission = new String[]{Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.bg_window));
        setContentView(R.layout.activity_permission);
        mLlExternalStorage = findViewById(R.id.ll_external_storage);
        mLlExternalStorage.setOnClickListener(this);
        mTvExternalStorage = findViewById(R.id.tv_external_storage);
        // Storage is requested only below Android Q, so the row and its initial icon are set up
        // only there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            mLlExternalStorage.setVisibility(View.VISIBLE);
            mTvExternalStorage.setBackground(PermissionUtil.checkExternalStorage(this) ?
                    UIUtil.getDrawable(R.mipmap.permission_select) : UIUtil.getDrawable(R.mipmap.permission_unselect));
        }
        mLlLocation = findViewById(R.id.ll_location);
        mLlLocation.setOnClickListener(this);
        mTvLocation = findViewById(R.id.tv_location);
        findViewById(R.id.tv_permission_cancel).setOnClickListener(this);
        findViewById(R.id.tv_permission_ok).setOnClickListener(this);

        // The initial icon is selected when already granted and unselected otherwise; later
        // denials use the error icon instead.
        mTvLocation.setBackground(PermissionUtil.checkLocation(this) ?
                UIUtil.getDrawable(R.mipmap.permission_select) : UIUtil.getDrawable(R.mipmap.permission_unselect));

    }

    @Override
    public void initData() {

    }

    @Override
    public void initVariable() {

    }

    @Override
    public void setListener() {

    }


    @Override
    public void onClick(View v) {
        // Dispatches the four clickable views registered in onCreate.
        switch (v.getId()) {
            case R.id.ll_external_storage:
                onRequestExternalStorage();
                break;
            case R.id.ll_location:
                onRequestLocation();
                break;
            case R.id.tv_permission_cancel:
                finish();
                break;
            case R.id.tv_permission_ok:
                onRequestPremission();
                break;
        }
    }

    /**
     * Requests storage alone and updates its icon; unlike the OK flow, it never leaves this
     * screen.
     */
    private void onRequestExternalStorage() {
        XXPermissions.with(this)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Only a full grant switches to the selected icon; otherwise the icon
                        // stays as it was.
                        if (all) {
                            mTvExternalStorage.setBackground(UIUtil.getDrawable(R.mipmap.permission_select));
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        mTvExternalStorage.setBackground(UIUtil.getDrawable(R.mipmap.permission_error));
                        // never marks a permanent denial: the system prompt will not appear again,
                        // so the dialog offers the settings screen instead.
                        if (never) {
                            showStorageDialog(permissions);
                        }
                    }
                });
    }

    /**
     * Same pattern as onRequestExternalStorage, applied to the two location permissions.
     */
    public void onRequestLocation() {
        XXPermissions.with(this)
                .permission(mLocationPremission)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            mTvLocation.setBackground(UIUtil.getDrawable(R.mipmap.permission_select));
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        mTvLocation.setBackground(UIUtil.getDrawable(R.mipmap.permission_error));
                        if (never) {
                            showLocaationDialog(permissions);
                        }
                    }
                });
    }

    private void onRequestPremission() {
        // From Android Q on, storage is not requested and the flow goes straight to location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            nextLocation();
            return;
        }
        XXPermissions.with(this)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A full grant moves on to location. A denial below also moves on, so
                        // storage is not required to enter the app.
                        if (all) {
                            mTvExternalStorage.setBackground(UIUtil.getDrawable(R.mipmap.permission_select));
                            nextLocation();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        mTvExternalStorage.setBackground(UIUtil.getDrawable(R.mipmap.permission_error));
                        nextLocation();
                    }
                });

    }

    /**
     * Last step of the OK flow. In onGranted, navigation happens only when all is true.
     */
    private void nextLocation() {
        XXPermissions.with(this)
                .permission(mLocationPremission)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            mTvLocation.setBackground(UIUtil.getDrawable(R.mipmap.permission_select));
                            // Called before routing in both callbacks, so app-wide setup runs
                            // whether or not location was granted.
                            MyApplication.initAndPermissions();
                            // is_load_guide_page defaults to true and GuideActivity.jump() clears
                            // it. The guide therefore appears until the user has left it once.
                            if(Boolean.valueOf(SpUtils.getBoolean("is_load_guide_page", true))){
                                ActivityUtils.jumpActivity(PermissionsActivity.this, GuideActivity.class);
                            }else {
                                Boolean isAgreePrivacy = SpUtils.getBoolean("is_agree_privacy", false);
                                Boolean isAgreeMobPrivacy = SpUtils.getBoolean("is_agree_mob_privacy", false);
                                Boolean isAgreeMapPrivacy = SpUtils.getBoolean("is_agree_map_privacy", false);
                                Boolean isInitGoogleMap = SpUtils.getBoolean("is_init_google_map", false);
                                // Example: if all privacy flags are true and is_init_google_map is
                                // true, this opens MainActivity when LoginUtils.legalLogin()
                                // holds, else LoginActivity, then falls through to finish() below.
                                // The other two targets finish and return early.
                                if (isAgreePrivacy && isAgreeMobPrivacy && isAgreeMapPrivacy) {
                                    if(!isInitGoogleMap){
                                        ActivityUtils.jumpActivity(PermissionsActivity.this, InitGoogleMapActivity.class);
                                        finish();
                                        return;
                                    }
                                    ActivityUtils.jumpActivity(mActivity, (LoginUtils.legalLogin() ? MainActivity.class : LoginActivity.class));
                                } else {
                                    ActivityUtils.jumpActivity(PermissionsActivity.this, PrivacyActivity.class);
                                    finish();
                                    return;
                                }
                            }
                            // Reached after the guide or the main/login jump; finishing keeps this
                            // screen from remaining under the next one.
                            finish();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A denial still continues into the app with the same routing as a grant;
                        // only the icon differs.
                        mTvLocation.setBackground(UIUtil.getDrawable(R.mipmap.permission_error));
                        MyApplication.initAndPermissions();
                        if(Boolean.valueOf(SpUtils.getBoolean("is_load_guide_page", true))){
                            ActivityUtils.jumpActivity(PermissionsActivity.this, GuideActivity.class);
                        }else {
                            Boolean isAgreePrivacy = SpUtils.getBoolean("is_agree_privacy", false);
                            Boolean isAgreeMobPrivacy = SpUtils.getBoolean("is_agree_mob_privacy", false);
                            Boolean isAgreeMapPrivacy = SpUtils.getBoolean("is_agree_map_privacy", false);
                            Boolean isInitGoogleMap = SpUtils.getBoolean("is_init_google_map", false);
                            if (isAgreePrivacy && isAgreeMobPrivacy && isAgreeMapPrivacy) {
                                if(!isInitGoogleMap){
                                    ActivityUtils.jumpActivity(PermissionsActivity.this, InitGoogleMapActivity.class);
                                    finish();
                                    return;
                                }
                                ActivityUtils.jumpActivity(mActivity, (LoginUtils.legalLogin() ? MainActivity.class : LoginActivity.class));
                            } else {
                                ActivityUtils.jumpActivity(PermissionsActivity.this, PrivacyActivity.class);
                                finish();
                                return;
                            }
                        }
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a result with request code 1025 comes back, both permissions are re-read. Anything
        // still missing gets the error icon; the storage icon is only touched below Q, where its
        // row is shown.
        if (requestCode == 1025) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                mTvExternalStorage.setBackground(PermissionUtil.checkExternalStorage(this) ?
                        UIUtil.getDrawable(R.mipmap.permission_select) : UIUtil.getDrawable(R.mipmap.permission_error));
            }
            mTvLocation.setBackground(PermissionUtil.checkLocation(this) ?
                    UIUtil.getDrawable(R.mipmap.permission_select) : UIUtil.getDrawable(R.mipmap.permission_error));
        }
    }


    /**
     * The negative button opens the app's permission settings through XXPermissions for the given
     * permissions; the positive button just closes the dialog.
     */
    private void showLocaationDialog(final List<String> permissions) {
        if (mLocationDialog == null) {
            mLocationDialog = new CustomDialog.AlertBuilder(this)
                    .setPositiveBtn("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setNegativeBtn("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            XXPermissions.startPermissionActivity(PermissionsActivity.this, permissions);
                        }
                    }).createLocationPermissionDialog();
        }
        // The back key may close the dialog, but a tap outside it may not.
        mLocationDialog.setCancelable(true);
        mLocationDialog.setCanceledOnTouchOutside(false);
        mLocationDialog.show();
    }


    /**
     * Same buttons and behaviour as the location dialog, built for the storage permission.
     */
    private void showStorageDialog(final List<String> permissions) {
        if (mStorageDialog == null) {
            mStorageDialog = new CustomDialog.AlertBuilder(this)
                    .setPositiveBtn("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setNegativeBtn("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            XXPermissions.startPermissionActivity(PermissionsActivity.this, permissions);
                        }
                    }).createStoragePermissionDialog();
        }
        mStorageDialog.setCancelable(true);
        mStorageDialog.setCanceledOnTouchOutside(false);
        mStorageDialog.show();
    }

}
