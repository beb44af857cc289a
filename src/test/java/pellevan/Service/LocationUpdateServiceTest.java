package pellevan.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import amrstub.StubServer;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pellevan.Activity.SelectGroup;
import pellevan.DataBase.DatabaseHandler;
import pellevan.Host;

@RunWith(RobolectricTestRunner.class)
public class LocationUpdateServiceTest {
    StubServer server;
    Application app;

    @Before
    public void signIn() throws Exception {
        server = Host.server();
        Host.signedIn("Navrangpura");
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit().putString("FirstLogin", "YES").commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void keepsEachLocationAndSendsItThroughTracking() throws Exception {
        SelectGroup select = Robolectric.buildActivity(SelectGroup.class).setup().get();
        Intent started = shadowOf(select).getNextStartedService();
        assertEquals(LocationUpdateService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(LocationUpdateService.class, started).create().startCommand(0, 1);

        Location at = new Location(LocationManager.GPS_PROVIDER);
        at.setLatitude(23.0338);
        at.setLongitude(72.5850);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(at);
        Host.waitFor(() -> server.list("tracking").size() == 1);
        JsonObject kept = server.list("tracking").get(0).getAsJsonObject();
        assertEquals("11 1 23.0338 72.585", kept.get("uid").getAsString() + " " + kept.get("gid").getAsString() + " "
                + kept.get("lat").getAsString() + " " + kept.get("lon").getAsString());
        assertTrue(kept.get("time").getAsString().matches("[-0-9]{10} [0-9:]{8}"));
        assertTrue(new DatabaseHandler(app).get_all_tracking_which_save_offline().isEmpty());
    }
}
