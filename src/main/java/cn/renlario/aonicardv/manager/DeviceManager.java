/*
 * Keeps the user's registered-device list as JSON in a deviceList.txt file in the app cache
 * directory, and registers newly seen device models with the server. registerDevice normalizes the
 * MAC, maps the raw model to a product model and checks the cached list, so a model already
 * present is not registered again. Otherwise, when the user is logged in, it sends the request
 * from a pooled thread over SocketUtils.mobileNetwork and writes the server's returned list to the
 * file. getDeviceList fetches the list with the refresh token but only logs it.
 */
package cn.renlario.aonicardv.manager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.httpserver.api.bean.UserDevicesBean;
import cn.renlario.aonicardv.httpserver.httplibrary.callback.ProgressDialogCallBack;
import cn.renlario.aonicardv.httpserver.httplibrary.exception.ApiException;
import cn.renlario.aonicardv.httpserver.model.UserModel;
import cn.renlario.aonicardv.net.interceptor.RegisterDeviceInterceptor;
import cn.renlario.aonicardv.net.interceptor.TokenInterceptor;
import cn.renlario.aonicardv.util.FileUtils;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.LoginUtils;
import cn.renlario.aonicardv.util.ProductModelUtils;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.aonicardv.util.TokenUtils;
import cn.renlario.httpcontrolutil.SocketUtils;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

public class DeviceManager {

    private String TAG = DeviceManager.class.getSimpleName();

    /**
     * Created lazily on the first getInstance call; init then needs MyApplication.getInstance() to
     * be available.
     */
    private static DeviceManager mManager;

    private String deviceListFileName = "deviceList.txt";

    /**
     * Fixed path under getCacheDir(); every read and write of the list goes through this one file.
     */
    private File mDeviceListFile;

    private DeviceManager() {
        init();
    }

    private UserDevicesBean mUserDevicesBean;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private void init() {
        File mDir = MyApplication.getInstance().getApplicationContext().getCacheDir();
        mDeviceListFile = new File(mDir, deviceListFileName);
        LogUtil.d(TAG, ">-init mDeviceListFile:" + mDeviceListFile.getPath());
    }

    public static DeviceManager getInstance() {
        if (mManager == null) {
            mManager = new DeviceManager();
        }
        return mManager;
    }

    /**
     * 清除设备列表内容
     */
    public void clearDeviceList() {
        // Only a file that already holds a non-empty parsed list is cleared. After the empty
        // write, existsDeviceList and getDeviceListOfFile both report no list.
        if (!existsDeviceList()) {
            return;
        }

        try {
            FileUtils.writeFile(mDeviceListFile.getPath(), "");
        } catch (IOException e) {
            // Write failures reach the caller as an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
    }

    /**
     * 保存设备列表到文件中
     *
     * @param userDevicesBean bean
     */
    public void saveDeviceList(UserDevicesBean userDevicesBean) {
        // A null bean or null data list is ignored, but a bean with an empty list is written, and
        // reading it back then counts as no list.
        if (userDevicesBean == null
                || userDevicesBean.getData() == null) {
            return;
        }

        try {
            String jsonString = new Gson().toJson(userDevicesBean);
            FileUtils.writeFile(mDeviceListFile.getPath(), jsonString);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns null for a missing file, empty content, JSON that fails to parse, or a parsed bean
     * with a null or empty data list, so callers cannot tell these cases apart.
     */
    private UserDevicesBean getDeviceListOfFile() {
        if (!mDeviceListFile.exists()) {
            return null;
        }
        UserDevicesBean bean = null;
        try {
            String readFile = FileUtils.readFile(mDeviceListFile.getPath());
            if (StringUtils.isEmptyOrNull(readFile)) {
                return null;
            }
            bean = new Gson().fromJson(readFile, UserDevicesBean.class);
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                return bean;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * 判断当前设备是否存在
     *
     * @return true:设备型号为空或已在设备列表中，false:否则
     */
    private boolean existsDevice(String device_mac, String device_model) {
        // Matching uses only the model; device_mac is only logged.
        LogUtil.d(TAG, ">-existsDevice device_mac:" + device_mac + " device_model:" + device_model);
        // An empty model counts as already present, which would make registerDevice skip the
        // request.
        if (StringUtils.isEmptyOrNull(device_model)) {
            return true;
        }
        UserDevicesBean userDevicesBean = getDeviceListOfFile();

        if (userDevicesBean != null && userDevicesBean.getData() != null && userDevicesBean.getData().size() > 0) {
            // Entries that are null or have no model are skipped. Example: with cached models [A,
            // null, B] and device_model B, index 1 is skipped and true is returned at index 2;
            // device_model C returns false, as does a missing or empty cache.
            for (int i = 0; i < userDevicesBean.getData().size(); i++) {
                if (userDevicesBean.getData().get(i) == null || StringUtils.isEmptyOrNull(userDevicesBean.getData().get(i).getDevice_model())) {
                    continue;
                }
                if (device_model.equals(userDevicesBean.getData().get(i).getDevice_model())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断设备列表内容是否存在
     *
     * @return true:存在可用的设备列表对象内容，false:否则
     */
    private boolean existsDeviceList() {
        if (!mDeviceListFile.exists()) {
            return false;
        }

        // Parse errors and other exceptions count as no list rather than being thrown.
        try {
            String readFile = FileUtils.readFile(mDeviceListFile.getPath());
            if (StringUtils.isEmptyOrNull(readFile)) {
                return false;
            }
            UserDevicesBean deviceListTmp = new Gson().fromJson(readFile, UserDevicesBean.class);
            if (deviceListTmp != null
                    && deviceListTmp.getData() != null
                    && deviceListTmp.getData().size() > 0) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    public void registerDevice(String device_model, String device_mac, String device_desc) {

        Log.e("DevTrace1225", ">--RxEasyHttp-- registerDevice device_model:" + device_model);
        Log.e("DevTrace1225", ">--RxEasyHttp-- registerDevice device_mac:" + device_mac);
        Log.e("DevTrace1225", ">--RxEasyHttp-- registerDevice device_desc:" + device_desc);

        // The normalized MAC, not the raw one, is what is sent to the server.
        final String device_mac_tmp = StringUtils.zeroFormatMac(device_mac);

        // The guards run in this order: network, product model, cache, then login. Each failing
        // guard returns silently, and no callback fires.
        if (SocketUtils.mobileNetwork == null) {
            return;
        }
        final String productModel = ProductModelUtils.convertProductModel(device_model);

        Log.e("DevTrace1225", ">--RxEasyHttp-- registerDevice productModel:" + productModel);

        if (StringUtils.isEmptyOrNull(productModel)) {
            return;
        }

        if (existsDevice(device_mac_tmp, productModel)) {
            return;
        }

        if (!LoginUtils.legalLogin()) {
            return;
        }
        // The request is started from a ThreadPoolManager thread rather than the caller's thread.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The token type and access token authorize the call, and the process's mobile
                // network is passed explicitly.
                new UserModel().registerDevice(TokenUtils.getTokenType(),
                        TokenUtils.getAccessToken(),
                        SocketUtils.mobileNetwork,
                        device_mac_tmp,
                        device_desc,
                        productModel,
                        new RegisterDeviceInterceptor(),
                        new ProgressDialogCallBack<UserDevicesBean>(null, true, true) {
                            @Override
                            public void onStart() {
                                Log.e("DevTrace0508", ">--RxEasyHttp-- registerDevice onStart");
                            }

                            @Override
                            public void onCompleted() {
                                Log.e("DevTrace0508", ">--RxEasyHttp-- registerDevice onCompleted");
                            }

                            @Override
                            public void onError(ApiException e) {
                                Log.e("DevTrace0508", ">--RxEasyHttp-- registerDevice onError:" + e.getMessage());
                            }

                            @Override
                            public void onSuccess(UserDevicesBean deviceListTmp) {
                                Log.e("DevTrace0508", ">--RxEasyHttp-- registerDevice onSuccess:" + (deviceListTmp != null && deviceListTmp.getData() != null ? deviceListTmp.getData().size() : 0));
                                // Overwrites the cache with the server's list, so the next
                                // registerDevice for any model in that list returns early.
                                saveDeviceList(deviceListTmp);
                            }
                        });
            }
        });
    }


    /**
     * Returns without a request when legalLogin is false; the fetched list is never written to the
     * cache.
     */
    public void getDeviceList() {
        if (!LoginUtils.legalLogin()) {
            return;
        }

        new UserModel().getDevicesList(TokenUtils.getTokenType(),
                TokenUtils.getRefreshToken(),
                TokenUtils.getAccessToken(),
                null,
                new TokenInterceptor(),
                new ProgressDialogCallBack<UserDevicesBean>(null, true, true) {
                    @Override
                    public void onStart() {
                        Log.e("DevTrace0508", ">--RxEasyHttp-- getDevicesList onStart");
                    }

                    @Override
                    public void onCompleted() {
                        Log.e("DevTrace0508", ">--RxEasyHttp-- getDevicesList onCompleted");
                    }

                    @Override
                    public void onError(ApiException e) {
                        Log.e("DevTrace0508", ">--RxEasyHttp-- getDevicesList onError:" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(UserDevicesBean userDevicesTmp) {
                        Log.e("DevTrace0508", ">--RxEasyHttp-- getDevicesList onSuccess:" + (userDevicesTmp != null && userDevicesTmp.getData() != null ? userDevicesTmp.getData().size() : 0));
                        try {
                            String jsonString = new Gson().toJson(userDevicesTmp);
                            Log.e("DevTrace0508", ">--RxEasyHttp-- getDevicesList onSuccess deviceListTmp:" + jsonString);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A serialization failure is reported through this callback's own
                            // onError with a new ApiException.
                            onError(new ApiException(null, 1009));
                        }
                    }
                });
    }
}
