/*
 * Feeds CarSettingsManager JSON arrays of settings and checks the beans it builds. Each entry
 * pairs a setting's name and value with an options field: a comma-separated string for a simple
 * setting, or an array of groups for a grouped one. Entries and groups with empty options are
 * dropped. Names and values map to string resources, and the option equal to the current value is
 * marked selected. Input that is not JSON gives null instead of a list.
 */
package cn.renlario.aonicardv.util.carsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.renlario.aonicardv.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CarSettingsManagerTest {

    /**
     * Three entries: mic is simple, resolution is grouped with an empty rear group, and volume has
     * empty options.
     */
    private static final String SETTINGS = "["
            + "{\"mic\":\"on\",\"options\":\"on,off\"},"
            + "{\"resolution\":\"\",\"options\":[{\"front\":\"1080P\",\"options\":\"1080P,720P\"},"
            + "{\"rear\":\"720P\",\"options\":\"\"}]},"
            + "{\"volume\":\"2\",\"options\":\"\"}]";

    @Test
    public void parsesSimpleAndGroupedSettingsAndSkipsThoseWithoutOptions() {
        CarSettingsManager manager = CarSettingsManager.getInstance();
        List<CarSettingsDataBean> all = manager.parseAllSettings(SETTINGS);

        // volume is skipped for its empty options, leaving mic and resolution.
        assertEquals(2, all.size());
        CarSettingsDataBean mic = manager.getSettingItem("mic");
        assertEquals(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH, mic.getType());
        assertEquals(R.string.car_setting_name_mic, mic.getNameText());
        // on is the current value, so only the first option is selected.
        assertTrue(mic.getSimpleOptions().get(0).isSelect());
        assertFalse(mic.getSimpleOptions().get(1).isSelect());

        CarSettingsDataBean resolution = manager.getSettingItem("resolution");
        assertEquals(SettingsTypeStates.TypeStatus.GROUP_TYPE_MULTIPLE, resolution.getType());
        // the rear group has no options and is dropped
        assertEquals(1, resolution.getMultipleOptions().size());
        CarSettingsDataBean.MultipleOptionsBean front = resolution.getMultipleOptions().get(0);
        assertEquals(R.string.car_setting_resolution_front, front.getNameText());
        assertTrue(front.getOptions().get(0).isSelect());

        // The system list holds both parsed items.
        assertEquals(2, manager.getSystemSetting().size());
    }

    @Test
    public void namesThePlaybackVolumeBesideAnEntryWithoutAName() {
        CarSettingsManager manager = CarSettingsManager.getInstance();
        // The first entry has options but no name, and it must not stop the named entry after it
        // from getting its resources.
        manager.parseAllSettings("[{\"options\":\"on,off\"},{\"video_playback_volume\":\"low\",\"options\":\"low,high\"}]");
        CarSettingsDataBean volume = manager.getSettingItem("video_playback_volume");
        assertEquals(R.string.car_setting_name_play_back_volume, volume.getNameText());
        assertEquals(R.string.car_setting_volume_option_low, volume.getValueText());
    }

    @Test
    public void namesPolishAndPortugueseApart() {
        CarSettingsDataBean language = CarSettingsManager.getInstance()
                .parseAllSettings("[{\"language\":\"Polish\",\"options\":\"Polish,portugal\"}]").get(0);
        // Polish and portugal must map to distinct strings, Polish and Portuguese.
        assertEquals("Polish", RuntimeEnvironment.getApplication().getString(language.getValueText()));
        assertEquals("Portuguese", RuntimeEnvironment.getApplication().getString(language.getSimpleOptions().get(1).getValueText()));
    }

    @Test
    public void splitsOptionsOnCommasAfterTrimmingTheEnds() {
        // Only the whole string's ends are trimmed: " a " gives one option, while "a, b" keeps the
        // space before b.
        assertEquals(1, CarSettingsManager.parseSettingOptions(" a ").size());
        assertEquals(" b", CarSettingsManager.parseSettingOptions("a, b").get(1));
        assertEquals(0, CarSettingsManager.parseSettingOptions(null).size());
        // Input that is not JSON returns null instead of throwing.
        assertEquals(null, CarSettingsManager.getInstance().parseAllSettings("not json"));
    }
}
