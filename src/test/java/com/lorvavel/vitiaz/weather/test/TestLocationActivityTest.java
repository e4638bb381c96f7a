/*
 * Checks under Robolectric that TestLocationActivity registers exactly one GPS update listener
 * during setup. Before the activity is built, the shadow location manager has the fine-location
 * grant, an enabled GPS provider and a last known fix. These must all be in place first because
 * setup() runs creation, start and resume at once. The same fix is then delivered to the
 * registered listener.
 */
package com.lorvavel.vitiaz.weather.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TestLocationActivityTest {
    @Test
    public void openingWithAGrantFollowsTheSetLocation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadow = shadowOf(manager);
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location set = new Location(LocationManager.GPS_PROVIDER);
        set.setLatitude(48.85);
        set.setLongitude(2.35);
        shadow.setLastKnownLocation(LocationManager.GPS_PROVIDER, set);

        // setup() drives create, start and resume together, so the listener count read on the next
        // line reflects every registration those steps made.
        Robolectric.buildActivity(TestLocationActivity.class).setup();

        assertEquals(1, shadow.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
        // Hands the fix to the registered listeners; nothing is asserted afterwards, so this step
        // only shows that delivery does not throw.
        shadow.simulateLocation(set);
    }
}
