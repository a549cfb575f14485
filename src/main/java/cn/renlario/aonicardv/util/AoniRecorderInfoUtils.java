package cn.renlario.aonicardv.util;

import cn.renlario.aonicardv.bean.RecorderConnectListBean;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of recorders the phone has connected to, kept as a JSON List<RecorderConnectListBean>
 * under "recorder_connect_list", oldest first (the list adapter reverses it).
 */
public class AoniRecorderInfoUtils {
    private static final String KEY = "recorder_connect_list";

    /**
     * Stores the recorder just connected as the last one: an older entry with the same SSID is
     * replaced and every other entry loses its "last" mark.
     */
    public static void saveConnectedRecorderInfo(String ssid, String password, String model) {
        List<RecorderConnectListBean> list = null;
        String json = SpUtils.getString(KEY, null);
        if (!StringUtils.isEmptyOrNull(json)) {
            try {
                list = new Gson().fromJson(json, new TypeToken<List<RecorderConnectListBean>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            RecorderConnectListBean bean = list.get(i);
            if (ssid != null && ssid.equals(bean.getWifiSSID())) {
                list.remove(i);
            } else {
                bean.setLast(false);
            }
        }
        list.add(new RecorderConnectListBean(ssid, model, true, password));
        SpUtils.putString(KEY, new Gson().toJson(list));
    }

    /**
     * Sets one field (by its JSON name, such as "wifiPassword") of the stored entry for ssid.
     */
    public static void modifyConnectedRecorderInfo(String ssid, String field, String value) {
        String json = SpUtils.getString(KEY, null);
        if (StringUtils.isEmptyOrNull(json) || ssid == null) {
            return;
        }
        try {
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement element : array) {
                JsonObject object = element.getAsJsonObject();
                if (object.has("wifiSSID") && ssid.equals(object.get("wifiSSID").getAsString())) {
                    object.addProperty(field, value);
                }
            }
            SpUtils.putString(KEY, array.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
