/*
 * Checks that the map screen puts the selected provider's map view into its container. It builds
 * the screen once for each provider setting and reads the class of the container's single child.
 */
package cn.renlario.aonicardv.module.map;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.MapTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MapTestScreenTest {

    private static Class<?> mapShown() {
        ActivityController<MapTestActivity> controller = Robolectric.buildActivity(MapTestActivity.class).setup();
        ViewGroup container = controller.get().findViewById(R.id.rl_map_container);
        assertEquals(1, container.getChildCount());
        Class<?> map = container.getChildAt(0).getClass();
        // The full teardown runs before returning, so each call leaves no live screen behind and
        // only the child's class is kept.
        controller.pause().stop().destroy();
        return map;
    }

    /** The map of the chosen provider fills the screen (Google at start, AMap once chosen). */
    @Test
    public void showsTheChosenProvidersMap() {
        assertEquals(com.google.android.gms.maps.MapView.class, mapShown());
        // typeMap 0 selects AMap; before it is set, the Google view is shown.
        MyApplication.typeMap = 0;
        assertEquals(com.amap.api.maps.MapView.class, mapShown());
    }
}
