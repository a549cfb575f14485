/*
 * Keeps the process-wide list of device settings. parseAllSettings clears the list and turns the
 * device's JSON array text into CarSettingsDataBean items, addAttachSetting appends fixed local
 * items, and the getters look items up by name or filter them by system_type group. Parsing splits
 * each setting's comma-separated options into option beans and marks the one equal to the current
 * value as selected. Each stored item first passes through CarSettingGuiResource.initGuiResource.
 * Because parsing clears the list, local items have to be appended again after each parse.
 */
package cn.renlario.aonicardv.util.carsetting;

import android.util.Log;

import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.httpcontrolutil.CarControl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static cn.renlario.aonicardv.util.carsetting.SettingsSystemStates.SystemStatus.GROUP_CAR_SAFE_SETTING;
import static cn.renlario.aonicardv.util.carsetting.SettingsSystemStates.SystemStatus.GROUP_RECORDER_MSG;
import static cn.renlario.aonicardv.util.carsetting.SettingsSystemStates.SystemStatus.GROUP_SYSTEM_SETTING;
import static cn.renlario.aonicardv.util.carsetting.SettingsSystemStates.SystemStatus.GROUP_WIFI_SETTING;
import static cn.renlario.aonicardv.util.carsetting.SettingsTypeStates.TypeStatus.GROUP_TYPE_MULTIPLE;
import static cn.renlario.aonicardv.util.carsetting.SettingsTypeStates.TypeStatus.GROUP_TYPE_SIMPLE;

public class CarSettingsManager {

    /**
     * Created on the first getInstance call; that one instance, and so one settings list, is
     * shared by all callers.
     */
    private static CarSettingsManager mManager;
    /**
     * Every method here works on this list: parseAllSettings clears and refills it,
     * addAttachSetting appends to it, and getAllSetting hands it out directly.
     */
    private List<CarSettingsDataBean> allSettingItems = new ArrayList<>();
    private String TAG = CarSettingsManager.class.getSimpleName();

    private CarSettingsManager(){}

    public static CarSettingsManager getInstance() {

        if (mManager == null) {
            mManager = new CarSettingsManager();
        }

        return mManager;
    }


    public int getSettingSize() {
        return allSettingItems.size();
    }

    /**
     * Returns the first bean whose name equals keyName, skipping null entries. Returns null when
     * StringUtils.isEmptyOrNull rejects keyName, the list is empty, or nothing matches.
     */
    public CarSettingsDataBean getSettingItem(String keyName) {

        CarSettingsDataBean item = null;
        if (!StringUtils.isEmptyOrNull(keyName) && allSettingItems.size() > 0) {

            for (CarSettingsDataBean bean : allSettingItems) {
                if (bean != null && keyName.equals(bean.getName())) {
                    item = bean;
                    break;
                }
            }
        }

        return item;
    }

    /**
     * Maps a raw value to the valueText of the first option whose value equals it; for example,
     * value "1" against options "0","1" yields the second option's valueText. Returns -1 when
     * StringUtils.isEmptyOrNull rejects the value, the list is null or empty, or no option
     * matches.
     */
    public static int getValueNameOfSimpleOptions(String value, List<CarSettingsDataBean.SimpleOptionsBean> options) {

        int valueName = -1;

        //每一个选项的默认值与请求参数进行比较，相同的话就算是找到选项

        if (!StringUtils.isEmptyOrNull(value) && options != null && options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean optionsBean : options) {

                if (!StringUtils.isEmptyOrNull(optionsBean.getValue()) && optionsBean.getValue().equals(value)) {
                    valueName = optionsBean.getValueText();
                    break;
                }
            }
        }

        return valueName;
    }


    /**
     * Same first-match lookup as getValueNameOfSimpleOptions, run over a sub-setting's OptionsBean
     * list.
     */
    public static int getValueNameOfOptions(String value, List<CarSettingsDataBean.MultipleOptionsBean.OptionsBean> options) {

        int valueName = -1;

        //每一个选项的默认值与请求参数进行比较，相同的话就算是找到选项

        if (!StringUtils.isEmptyOrNull(value) && options != null && options.size() > 0) {
            for (CarSettingsDataBean.MultipleOptionsBean.OptionsBean optionsBean : options) {

                if (!StringUtils.isEmptyOrNull(optionsBean.getValue()) && optionsBean.getValue().equals(value)) {
                    valueName = optionsBean.getValueText();
                    break;
                }
            }
        }

        return valueName;
    }

    /**
     * Appends six local items in a fixed order after whatever the list already holds. Calling it
     * twice adds duplicates, and calling it before parseAllSettings loses them, because parsing
     * clears the list.
     */
    public void addAttachSetting() {

        CarSettingsDataBean item = new CarSettingsDataBean("format_sd_card", null);
        // Keeps the bean that initGuiResource returns, so the returned object is what gets stored.
        item = CarSettingGuiResource.initGuiResource(item);
        allSettingItems.add(item);

        CarSettingsDataBean item1 = new CarSettingsDataBean("restore_factory_settings", null);
        item1 = CarSettingGuiResource.initGuiResource(item1);
        allSettingItems.add(item1);

        CarSettingsDataBean item2 = new CarSettingsDataBean("wifi_password_modify", null);
        item2 = CarSettingGuiResource.initGuiResource(item2);
        allSettingItems.add(item2);

        CarSettingsDataBean item3 = new CarSettingsDataBean("sd_card_size", null);
        item3 = CarSettingGuiResource.initGuiResource(item3);
        allSettingItems.add(item3);

        // Reads CarControl.DeviceInfo at call time, so the value is whatever that field holds when
        // this runs.
        CarSettingsDataBean item4 = new CarSettingsDataBean("fw_version", CarControl.DeviceInfo.fw_version);
        item4 = CarSettingGuiResource.initGuiResource(item4);
        allSettingItems.add(item4);

        //序列号项只做初始化，不加入列表
        CarSettingsDataBean item5 = new CarSettingsDataBean("sn", CarControl.DeviceInfo.device_sn);
        CarSettingGuiResource.initGuiResource(item5);

        CarSettingsDataBean item6 = new CarSettingsDataBean("setting_item_firmware_update", null);
        item6 = CarSettingGuiResource.initGuiResource(item6);
        allSettingItems.add(item6);
    }

    public void clearAllSetting() {

        allSettingItems.clear();
    }

    /**
     * Returns the internal list itself, so callers that modify it change the manager's state.
     */
    public List<CarSettingsDataBean> getAllSetting() {
        return allSettingItems;
    }

    /**
     * 获得常规分类下的设置项
     *
     * @return 常规分类的SettingItems
     */
    public List<CarSettingsDataBean> getSystemSetting() {

        List<CarSettingsDataBean> myAllSettingList = new ArrayList<>();

        //常规
        if (allSettingItems.size() > 0) {

            for (CarSettingsDataBean item : allSettingItems) {
                if (item != null && item.getSystem_type() == GROUP_SYSTEM_SETTING) {
                    myAllSettingList.add(item);
                }
            }
        }

        return myAllSettingList;
    }

    /**
     * Keeps list order for items in GROUP_CAR_SAFE_SETTING and always returns a new list, which is
     * empty when nothing matches.
     */
    public List<CarSettingsDataBean> getCarSetting() {

        List<CarSettingsDataBean> myAllSettingList = new ArrayList<>();

        if (allSettingItems.size() > 0) {

            //安全

            for (CarSettingsDataBean item : allSettingItems) {
                if (item != null && item.getSystem_type() == GROUP_CAR_SAFE_SETTING) {
                    myAllSettingList.add(item);
                }
            }
        }

        return myAllSettingList;
    }

    public List<CarSettingsDataBean> getWifiSetting() {

        List<CarSettingsDataBean> myAllSettingList = new ArrayList<>();

        if (allSettingItems.size() > 0) {

            //Wifi设置
            for (CarSettingsDataBean item : allSettingItems) {
                if (item != null && item.getSystem_type() == GROUP_WIFI_SETTING) {
                    myAllSettingList.add(item);
                }
            }
        }

        return myAllSettingList;
    }

    public List<CarSettingsDataBean> getRecorderMsgSetting() {

        List<CarSettingsDataBean> myAllSettingList = new ArrayList<>();

        if (allSettingItems.size() > 0) {

            //设备信息
            for (CarSettingsDataBean item : allSettingItems) {
                if (item != null && item.getSystem_type() == GROUP_RECORDER_MSG) {
                    myAllSettingList.add(item);
                }
            }
        }

        return myAllSettingList;
    }

    /**
     * Concatenates four groups in this order: system, car safety, Wi-Fi, device info. Each group
     * keeps list order, and items whose system_type matches none of the four are left out.
     */
    public List<CarSettingsDataBean> getAll() {
        List<CarSettingsDataBean> myAllSettingList = new ArrayList<>();
        if (allSettingItems.size() > 0) {
            for (CarSettingsDataBean s : allSettingItems) {
                if (s != null && s.getSystem_type() == GROUP_SYSTEM_SETTING) {
                    myAllSettingList.add(s);
                }
            }
            for (CarSettingsDataBean s : allSettingItems) {
                if (s != null && s.getSystem_type() == GROUP_CAR_SAFE_SETTING) {
                    myAllSettingList.add(s);
                }
            }
            for (CarSettingsDataBean s : allSettingItems) {
                if (s != null && s.getSystem_type() == GROUP_WIFI_SETTING) {
                    myAllSettingList.add(s);
                }
            }
            for (CarSettingsDataBean s : allSettingItems) {
                if (s != null && s.getSystem_type() == GROUP_RECORDER_MSG) {
                    myAllSettingList.add(s);
                }
            }
        }
        return myAllSettingList;
    }

    /**
     * Expects a JSON array of objects, each holding one setting key with its current value and an
     * "options" key. For example, {"mic":"on","options":"on,off"} becomes a simple setting with
     * option "on" selected. An array under options becomes a multiple setting whose elements are
     * parsed the same way, as sub-settings. Returns the shared list, or null for null or empty
     * content or on any exception.
     */
    public List<CarSettingsDataBean> parseAllSettings(String content) {

        LogUtil.e("llcTest0810", "--------------parseAllSettings:" + content);
        try {
            // 清空列表
            allSettingItems.clear();
            if (content != null && content.length() > 0) {

                JSONArray jsonArray = new JSONArray(content);

                //解析每项设置
                for (int i = 0; i < jsonArray.length(); i++) {

                    CarSettingsDataBean settingItem = new CarSettingsDataBean();
                    JSONObject item = jsonArray.getJSONObject(i);
                    Iterator<String> keyIterator = item.keys();

                    //key为最后一个非options的键
                    String key = null, options = null, value = null;
                    // With more than one non-options key, each one overwrites key and value, so
                    // the earlier keys are dropped.
                    while (keyIterator.hasNext()) {
                        String itemKey = keyIterator.next();

                        if (itemKey.equals("options")) {
                            // getString coerces a nested array to its JSON text, and the
                            // startsWith("[") test below relies on that.
                            options = item.getString(itemKey);
                        } else {
                            value = item.getString(itemKey);
                            key = itemKey;
                        }
                    }

                    // When the object holds only an options key, key stays null and this block is
                    // skipped, but an empty bean with no name is still initialised and added
                    // below.
                    if (key != null) {

                        if (options != null && options.length() > 0) {

                            settingItem.setName(key);
                            settingItem.setValue(value);
                            // A JSON array of sub-setting objects is handled as multiple; any
                            // other text is handled as a comma-separated option list.
                            if (options.startsWith("[")) {
                                //多选
                                settingItem.setType(GROUP_TYPE_MULTIPLE);
                                try{
                                    JSONArray jArray = new JSONArray(options);
                                    List<CarSettingsDataBean.MultipleOptionsBean> mOptionsList = new ArrayList<>();
                                    for (int j = 0; j < jArray.length(); j++) {
                                        CarSettingsDataBean.MultipleOptionsBean mOptions = new CarSettingsDataBean.MultipleOptionsBean();
                                        JSONObject jitem = jArray.getJSONObject(j);
                                        Iterator<String> mkeyIterator = jitem.keys();
                                        String mkey = null, moptions = null, mvalue=null;
                                        while (mkeyIterator.hasNext()) {
                                            String jitemKey = mkeyIterator.next();
                                            if (jitemKey.equals("options")) {
                                                moptions = jitem.getString(jitemKey);
                                            } else {
                                                mvalue = jitem.getString(jitemKey);
                                                mkey = jitemKey;
                                            }
                                        }
                                        // As at the top level, a sub-object with no non-options
                                        // key skips this block, and an empty MultipleOptionsBean
                                        // is still added.
                                        if (mkey != null) {
                                            if (moptions != null && moptions.length() > 0) {
                                                mOptions.setName(mkey);
                                                mOptions.setType(GROUP_TYPE_SIMPLE);

                                                mOptions.setValue(mvalue);

                                                List<CarSettingsDataBean.MultipleOptionsBean.OptionsBean> moptionsBeans = new ArrayList<>();
                                                //可选项，前端处理
                                                List<String> optionsItems = parseSettingOptions(moptions);

                                                for (String optionsItem : optionsItems) {

                                                    CarSettingsDataBean.MultipleOptionsBean.OptionsBean mOptionsItem = new CarSettingsDataBean.MultipleOptionsBean.OptionsBean();
                                                    mOptionsItem.setValue(optionsItem);
                                                    if (mvalue != null && optionsItem != null) {
                                                        if (mvalue.equals(optionsItem))//如果json中的value等于optionsItem，说明初始化可选项就选择这一项
                                                            //设置是否被选中
                                                            mOptionsItem.setSelect(true);
                                                    }
                                                    moptionsBeans.add(mOptionsItem);
                                                }
                                                mOptions.setOptions(moptionsBeans);
                                            } else {
                                                //没有可选项的子项不加入
                                                continue;
                                            }
                                        }
                                        mOptionsList.add(mOptions);
                                    }
                                    settingItem.setMultipleOptions(mOptionsList);
                                } catch(JSONException e){
                                    // A malformed nested array is logged and swallowed. The
                                    // setting is still added as multiple, with multipleOptions
                                    // left null because the failure happens before it is set.
                                    Log.e("llcTest0928","parseAllSettings JSONException:"+e.getMessage());
                                    e.printStackTrace();
                                }

                            } else {
                                //单选
                                List<CarSettingsDataBean.SimpleOptionsBean> optionsBeans = new ArrayList<>();
                                // Options are compared to value as exact strings, so any
                                // whitespace kept by parseSettingOptions stops a match.
                                settingItem.setType(GROUP_TYPE_SIMPLE);

                                //可选项，前端处理
                                List<String> optionsItems = parseSettingOptions(options);

                                for (String optionsItem : optionsItems) {

                                    CarSettingsDataBean.SimpleOptionsBean mOptionsItem = new CarSettingsDataBean.SimpleOptionsBean();
                                    mOptionsItem.setValue(optionsItem);
                                    if (value != null && optionsItem != null) {

                                        if (value.equals(optionsItem)) {//如果json中的value等于optionsItem，说明初始化可选项就选择这一项
                                             //设置是否被选中
                                            mOptionsItem.setSelect(true);
                                        }
                                    }

                                    optionsBeans.add(mOptionsItem);
                                }
                                settingItem.setSimpleOptions(optionsBeans);

                            }
                        } else {
                            //没有可选项的设置项不加入
                            continue;
                        }
                    }
                    CarSettingGuiResource.initGuiResource(settingItem);
                    allSettingItems.add(settingItem);
                }
                return allSettingItems;
            } else {
                return null;
            }
        }catch(Exception e) {
            Log.e("llcTest0928", "parseAllSettings Exception:"+e.getMessage());
        }
        return null;
    }

    /**
     * Splits an options string on commas: "0,1,2" gives three items, text without a comma gives
     * one trimmed item, and null or empty input gives an empty list. Only the whole string is
     * trimmed, so "on, off" yields "on" and " off". String.split keeps middle empties but drops
     * trailing ones, so "a,,b" yields three items, "a,b," yields two, and "," yields none.
     */
    public static List<String> parseSettingOptions(String options){

        List<String> items = new ArrayList<>();

        if (options != null && options.length() > 0) {

            if (!options.contains(",")) {
                items.add(options.trim());
                return items;
            }
            items.addAll(Arrays.asList(options.trim().split(",")));
        }

        return items;

    }

}
