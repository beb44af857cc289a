package pellevan.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import amrstub.StubServer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import jxl.Sheet;
import jxl.Workbook;
import pellevan.Host;
import pellevan.com.handheld.R;

/**
 * Every test starts as user 11 in group 1, with the first login pending and GPS enabled.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectGroupTest {
    StubServer server;
    SharedPreferences pref;

    @Before
    public void signedInFirstTime() throws Exception {
        server = Host.server();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        pref = app.getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        pref.edit().putString("user_id", "11").putString("group_id", "1").putString("FirstLogin", "YES").commit();
    }

    /** SelectGroup as the intent starts it, once its group spinner shows the groups. */
    static SelectGroup open(Intent intent) throws Exception {
        assertEquals(SelectGroup.class.getName(), intent.getComponent().getClassName());
        SelectGroup a = Robolectric.buildActivity(SelectGroup.class, intent).setup().get();
        Spinner groups = a.findViewById(R.id.spin_group_list);
        // Until the two groups arrive the spinner holds a "Loading Data..." entry, so the count
        // alone is not enough.
        Host.waitFor(() -> groups.getCount() == 2 && !groups.getSelectedItem().equals("Loading Data..."));
        return a;
    }

    /** Types into the area search and picks the only area the dropdown offers, then presses next. */
    static void chooseArea(SelectGroup a, String typed) throws Exception {
        AutoCompleteTextView area = a.findViewById(R.id.spin_area_list);
        area.setText(typed);
        // The search filters asynchronously; exactly one match must be present before position 0
        // is picked.
        Host.waitFor(() -> area.getAdapter().getCount() == 1);
        area.showDropDown();
        // Lets the dropdown lay out its rows; without this setListSelection has nothing to select.
        shadowOf(Looper.getMainLooper()).idle();
        area.setListSelection(0);
        area.performCompletion();
        a.findViewById(R.id.next_btn).performClick();
        // Next finishes SelectGroup only when the choice is accepted.
        assertTrue(a.isFinishing());
    }

    @Test
    public void choosesGroupAndAreaOnFirstLoginThenFromSqliteWithServerStopped() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        TextView shown = home.get().findViewById(R.id.area_name_TV);
        chooseArea(open(shadowOf(home.get()).getNextStartedActivity()), "Pal");
        // Pausing and resuming makes HomeActivity show the newly chosen area.
        home.pause().resume();
        assertEquals("Paldi", shown.getText().toString());
        assertEquals("NO", pref.getString("FirstLogin", ""));

        // With the server stopped, the second round must come from the SQLite copy kept by the
        // first round: both groups and "Maninagar".
        server.stop();
        home.get().findViewById(R.id.select_area_ll).performClick();
        SelectGroup again = open(shadowOf(home.get()).getNextStartedActivity());
        Spinner groups = again.findViewById(R.id.spin_group_list);
        assertEquals("North Zone", groups.getSelectedItem());
        // Position 1 is the second group, whose group_id "2" must end up in the preferences.
        groups.setSelection(1);
        chooseArea(again, "nag");
        home.pause().resume();
        assertEquals("Maninagar", shown.getText().toString());
        assertEquals("2", pref.getString("group_id", ""));
    }

    @Test
    public void refreshFetchesTheAreasAgain() throws Exception {
        SelectGroup a = open(new Intent(RuntimeEnvironment.getApplication(), SelectGroup.class));
        JsonObject vasna = new JsonObject();
        vasna.addProperty("area", "Vasna");
        vasna.addProperty("group_id", "1");
        // Vasna is added after the screen loaded, so only the refresh can bring the third area
        // into spinner_area_list.
        server.list("areas").add(vasna);
        a.findViewById(R.id.refresh_ll).performClick();
        Spinner areas = a.findViewById(R.id.spinner_area_list);
        Host.waitFor(() -> areas.getCount() == 3);
        chooseArea(a, "Vas");
        assertEquals("Vasna", pref.getString("area", ""));
    }

    @Test
    public void nextExportsTheDatabase() throws Exception {
        SelectGroup a = open(new Intent(RuntimeEnvironment.getApplication(), SelectGroup.class));
        a.findViewById(R.id.next_btn).performClick();
        // The export goes to the app's own downloads folder; the public one must stay without the
        // file.
        File xls = new File(a.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "amrexportfile.xls");
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "amrexportfile.xls").exists());
        Workbook book = Workbook.getWorkbook(xls);
        assertTrue(Arrays.asList(book.getSheetNames()).containsAll(Arrays.asList("labels", "area", "ng_list", "read_list", "image")));
        Sheet groups = book.getSheet("labels");
        // jxl's getCell takes the column first, then the row.
        assertEquals("South Zone", groups.getCell(2, 2).getContents());
        assertEquals(4, book.getSheet("area").getRows());
    }

    @Test
    public void anEmptyGroupListIsAskedForOnce() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        // An empty group list ends in the failure toast. Counting the calls checks that it is not
        // asked for again.
        server.on("GetGroup", (p, body) -> {
            asked.incrementAndGet();
            return new JsonArray();
        });
        Robolectric.buildActivity(SelectGroup.class).setup();
        Host.waitFor(() -> "onFailure called ".equals(ShadowToast.getTextOfLatestToast()));
        Host.settle();
        assertEquals(1, asked.get());
    }

    @Test
    public void aPlaceWithoutAnAddressIsTaken() throws Exception {
        SelectGroup a = open(new Intent(RuntimeEnvironment.getApplication(), SelectGroup.class));
        Location at = new Location("fused");
        at.setLatitude(23.0338);
        at.setLongitude(72.585);
        // The location must be kept even though no address comes back for it.
        a.onLocationChanged(at); // Robolectric's Geocoder knows no address
        assertEquals(23.0338, a.latitude, 0);
    }
}
