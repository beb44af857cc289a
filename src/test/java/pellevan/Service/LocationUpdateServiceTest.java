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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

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
        // Grants both location permissions before the activity or service is built, so they find
        // them already granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void keepsEachLocationAndSendsItThroughTracking() throws Exception {
        SelectGroup select = Robolectric.buildActivity(SelectGroup.class).setup().get();
        // Robolectric only records a started service without running it, so the test checks that
        // SelectGroup asked for LocationUpdateService and then builds it from that same intent.
        Intent started = shadowOf(select).getNextStartedService();
        assertEquals(LocationUpdateService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(LocationUpdateService.class, started).create().startCommand(0, 1);

        Location at = new Location(LocationManager.GPS_PROVIDER);
        at.setLatitude(23.0338);
        at.setLongitude(72.5850);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(at);
        // The upload happens in the background, so the test waits for it instead of checking at
        // once.
        Host.waitFor(() -> server.list("tracking").size() == 1);
        JsonObject kept = server.list("tracking").get(0).getAsJsonObject();
        // The longitude 72.5850 comes back as "72.585", the shortest string form of the double.
        assertEquals("11 1 23.0338 72.585", kept.get("uid").getAsString() + " " + kept.get("gid").getAsString() + " "
                + kept.get("lat").getAsString() + " " + kept.get("lon").getAsString());
        // The time must look like "yyyy-MM-dd HH:mm:ss": 10 digits and dashes, a space, then 8
        // digits and colons.
        assertTrue(kept.get("time").getAsString().matches("[-0-9]{10} [0-9:]{8}"));
        // A position that was sent leaves no copy in the offline table.
        assertTrue(new DatabaseHandler(app).get_all_tracking_which_save_offline().isEmpty());
    }

    @Test
    public void keepsThePositionsUntilTheyAreSent() throws Exception {
        DatabaseHandler db = new DatabaseHandler(app);
        Robolectric.buildService(LocationUpdateService.class).create().startCommand(0, 1);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, position 1 can only be kept offline. The old network info is
        // saved so it can be restored later.
        shadowOf(cm).setActiveNetworkInfo(null);
        move(1);
        Host.settle();
        assertEquals(0, server.list("tracking").size());
        shadowOf(cm).setActiveNetworkInfo(network);
        // The network is back but the server is down, so position 2 fails too and both positions
        // stay offline.
        server.stop();
        move(2);
        Host.settle();
        assertEquals(2, db.get_all_tracking_which_save_offline().size());
        // With a new server up, position 3 must bring all three positions through.
        server = Host.server();
        move(3);
        Host.waitFor(() -> server.list("tracking").size() == 3);
    }

    @Test
    public void aServiceStartedTwiceSendsEachPositionOnce() throws Exception {
        // Starting the same service twice must not register a second listener. The settle after
        // the first arrival gives a duplicate time to show up.
        Robolectric.buildService(LocationUpdateService.class).create().startCommand(0, 1).startCommand(0, 2);
        move(1);
        Host.waitFor(() -> server.list("tracking").size() > 0);
        Host.settle();
        assertEquals(1, server.list("tracking").size());
    }

    /** The reader's n-th position, half a minute after the one before. */
    void move(int n) {
        Location at = new Location(LocationManager.GPS_PROVIDER);
        at.setLatitude(23.0338 + n / 1000.0);
        at.setLongitude(72.5850);
        // Each step is 31 s later and 0.001° further north, e.g. n = 2 gives 62 s and latitude
        // 23.0358.
        at.setElapsedRealtimeNanos(n * 31_000_000_000L);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(at);
    }
}
