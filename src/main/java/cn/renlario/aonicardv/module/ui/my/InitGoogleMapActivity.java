/*
 * Shows a Google MapView, then leaves for the main screen when the login is valid, or the login
 * screen otherwise. When the map reports it has finished loading, a preference flag is stored and
 * the activity moves on. Tapping the skip text moves on without storing the flag. Both paths go
 * through enterNextInterface, whose guard lets the jump and finish happen once. Lifecycle and
 * saved-state calls are forwarded to the MapView, which the Maps SDK requires for the view to
 * work.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.ActivityUtils;
import cn.renlario.aonicardv.util.LoginUtils;
import cn.renlario.aonicardv.util.SpUtils;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

public class InitGoogleMapActivity extends BaseActivity implements OnMapReadyCallback {

    private MapView mapView;
    private GoogleMap googleMap;
    private TextView jumpMapTv;
    /**
     * Becomes true on the first jump, so whichever trigger comes second, the skip tap or the load
     * callback, returns early.
     */
    private boolean isEnterNext=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_init_google_map);
        super.onCreate(savedInstanceState);

        // 设置状态栏颜色
        if (Build.VERSION.SDK_INT > 21) {
            Window window = this.getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.com_background));
        }

        mapView = findViewById(R.id.map_view);
        // The MapView must receive onCreate with the saved state before the map is requested.
        mapView.onCreate(savedInstanceState);
        Log.e("Dev1222", "GoogleMap-->  onCreate--:");
        // The map arrives later through onMapReady.
        mapView.getMapAsync(this);
    }

    @Override
    public void initVariable() {

    }

    @Override
    public void setListener() {
        jumpMapTv = findViewById(R.id.tv_jump_map);
        jumpMapTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterNextInterface();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // onMapLoaded fires after the map has finished rendering. The flag therefore records a
        // completed load, not just an available map object.
        googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                SpUtils.putBoolean("is_init_google_map", true);
                enterNextInterface();
            }
        });
    }

    private void enterNextInterface() {
        if (isEnterNext)
            return;

        isEnterNext = true;
        ActivityUtils.jumpActivity(mActivity, LoginUtils.legalLogin() ? MainActivity.class : LoginActivity.class);
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    private static long lastClickTime;
    private static final int MIN_DELAY_TIME= 800;  // 两次点击间隔不能少于800ms
    /**
     * Returns true when less than 800 ms passed since the previous call. lastClickTime is static,
     * so that call may have come from any caller. Example: calls at 1000 ms and 1500 ms differ by
     * 500, so the second returns true. The very first call compares against 0 and returns false.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < MIN_DELAY_TIME) {
            flag = true;
        }
        // Updated on every call, even a rejected one, so taps spaced 500 ms apart keep returning
        // true.
        lastClickTime = curClickTime;
        return flag;
    }
}
