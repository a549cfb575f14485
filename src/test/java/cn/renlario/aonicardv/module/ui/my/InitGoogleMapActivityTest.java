/*
 * Checks the map warm-up screen. Once a map reports it has loaded, the screen stores
 * is_init_google_map and moves on to the main screen. Its jump button skips ahead once without
 * storing the flag. There are no Play services in the test runtime, so a dynamic proxy implements
 * the map's delegate interface and captures the loaded callback for the test to fire.
 */
package cn.renlario.aonicardv.module.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.Screens;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.util.SpUtils;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Google Maps warm-up screen. */
@RunWith(RobolectricTestRunner.class)
public class InitGoogleMapActivityTest {

    @Test
    public void aLoadedMapIsRememberedAndLeadsOn() throws Exception {
        Screens.loggedIn("ann@mail.example", "Ann");
        InitGoogleMapActivity warmUp = Screens.open(Screens.intent(InitGoogleMapActivity.class));
        assertNull(Screens.next());

        // Google's map: there are no Play services here, so the test hands the screen a map and
        // reports it loaded, as the map SDK does
        Object[] loaded = new Object[2];
        // The proxy keeps the callback passed to setOnMapLoadedCallback and the first declared
        // method of its interface. It answers false or null to every other call, which is enough
        // to build the GoogleMap wrapper.
        IGoogleMapDelegate delegate = (IGoogleMapDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IGoogleMapDelegate.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setOnMapLoadedCallback")) {
                        loaded[0] = args[0];
                        loaded[1] = method.getParameterTypes()[0].getDeclaredMethods()[0];
                    }
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        warmUp.onMapReady(new GoogleMap(delegate));
        // onMapReady alone must not set the flag; only the loaded callback may.
        assertFalse(SpUtils.getBoolean("is_init_google_map", false));
        ((Method) loaded[1]).invoke(loaded[0]);

        // Firing the captured callback stores the flag and, because a login exists, leads to the
        // main screen.
        assertTrue(SpUtils.getBoolean("is_init_google_map", false));
        assertEquals(MainActivity.class.getName(), Screens.nextName());
        assertTrue(warmUp.isFinishing());
    }

    @Test
    public void jumpGoesOnOnceWithoutTheMap() {
        InitGoogleMapActivity warmUp = Screens.open(Screens.intent(InitGoogleMapActivity.class));
        Screens.click(warmUp.findViewById(R.id.tv_jump_map));
        // This test sets up no login, so skipping leads to the login screen and the flag stays
        // unset.
        assertEquals(LoginActivity.class.getName(), Screens.nextName());
        assertFalse(SpUtils.getBoolean("is_init_google_map", false));
        // A second tap starts nothing, so the jump acts only once.
        Screens.click(warmUp.findViewById(R.id.tv_jump_map));
        assertNull(Screens.next());
    }
}
