/*
 * Supplies device positions from the AMap location SDK to registered listeners and, when the
 * connected device supports GPS, to the device too. locationSetting must run before startLocation:
 * it builds the client with high-accuracy mode and a 1000 ms interval and registers this object
 * for fixes. Each fix reaches onLocationChanged, which turns it into the app's Location type, with
 * speed in kilometres per hour, and hands it to every listener. getCurrentLocation reads the
 * client's last known fix instead of waiting for a new one.
 */
package cn.renlario.aonicardv.module.map.location;

import android.content.Context;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.bean.Location;
import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.LogLocalUtil;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.httpcontrolutil.CarControl;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GaodeLocationClient implements LocationClient,AMapLocationListener {

    private Context context;
    //声明AMapLocationClient类对象
    private AMapLocationClient mlocationClient;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption;
    /**
     * Kept free of duplicates and nulls by addLocationListener, and walked on every delivered fix.
     */
    private List<OnLocationListener> listeners = new ArrayList<>();

    public GaodeLocationClient(Context context){
        this.context = context;
    }

    @Override
    public void locationSetting() {
        // The client is created when none exists. If the constructor throws, the error is logged and
        // mlocationClient stays null, so start, stop and getCurrentLocation do nothing or return
        // null.
        if (mlocationClient == null) {
            //初始化定位
            try {
                mlocationClient = new AMapLocationClient(context);
                //初始化定位参数
                mLocationOption = new AMapLocationClientOption();
                //设置定位回调监听
                mlocationClient.setLocationListener(this);
                //设置定位模式为Hight_Accuracy高精度模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位间隔,单位毫秒
                mLocationOption.setInterval(1000);
                //给定位客户端对象设置定位参数
                mlocationClient.setLocationOption(mLocationOption);
            } catch (Exception E) {

                LogUtil.e("MapDebug0614", "---------GaodeLocationClient---error:"+E.toString());
                LogLocalUtil.writeRtspToFile("d","location  error:"+E.toString());

            }
        }
    }

    @Override
    public Location getCurrentLocation() {
        // The timestamp is taken now rather than from the fix, so an older cached position is
        // stamped with the current time.
        String nowTime = DateUtils.getDate(new Date(), true, true, true, true, 0, true);
        AMapLocation last = mlocationClient!=null ? mlocationClient.getLastKnownLocation() : null;
        if(last!=null) {
            float speed=last.getSpeed();
            // Converts metres per second to kilometres per hour, for example 10 × 3600 / 1000 =
            // 36.
            float speed_kh= speed*3600/1000;
            return new Location(last.getCountry(),
                    last.getLatitude(),
                    last.getLongitude(), speed_kh,
                    nowTime,last.getAccuracy());
        }
        return null;
    }

    @Override
    public void addLocationListener(OnLocationListener locationListener) {
        // contains compares with equals, so a listener equal to one already registered is not
        // added a second time.
        if(locationListener!=null&&!listeners.contains(locationListener)){
            listeners.add(locationListener);
        }
    }

    @Override
    public void removeLocationListener(OnLocationListener locationListener) {
        if(locationListener!=null){
            listeners.remove(locationListener);
        }
    }

    @Override
    public void startLocation() {
        if(mlocationClient!=null) {
            mlocationClient.startLocation();//启动定位
        }
    }

    @Override
    public void stopLocation() {
        if(mlocationClient!=null) {
            // The client is destroyed and the field is cleared, so locationSetting will
            // create a new one afterwards.
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();//销毁定位客户端。
            mlocationClient = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        String current_time = DateUtils.getCurrentDateTime();
        int location_mode=  MyApplication.typeMap ;
        float speed=location.getSpeed();
        String address=location.getAddress();
        LogUtil.d("MapDebug0610", "location  latitude:"+location.getLatitude()+" longitude:"+location.getLongitude());
        if (location != null) {
            // Only fixes with error code 0 are delivered; any other fix is dropped without notice
            // to the listeners.
            if (location.getErrorCode() == 0) {
                for (OnLocationListener listener:listeners){
                    String nowTime = DateUtils.getDate(new Date(), true, true, true, true, 0, true);
                        if (listener != null) {
                            float speed_mh = location.getSpeed()*3600/1000;
                            listener.onLocationChanged(new Location(
                                    location.getCountry(), location.getLatitude(), location.getLongitude(),speed_mh,
                                    nowTime,location.getAccuracy()));
                            // The device send sits inside the listener loop, so the coordinates go
                            // out once for each non-null listener and not at all when none is
                            // registered. The payload puts longitude before latitude, as in
                            // 116.4,39.9.
                            if(CarControl.DeviceInfo.support_gps==1) {
                                CarControl.sendGpsData(location.getLongitude()+","+location.getLatitude(), location.getAddress());
                            }
                        }
                }
            }
        }
    }

}
