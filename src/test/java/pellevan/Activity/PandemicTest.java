package pellevan.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import amrstub.StubServer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pellevan.Host;
import pellevan.com.handheld.R;

/**
 * Each test signs in for Navrangpura and drives the temperature popup that SelectGroup starts. The
 * server's "temperatures" list holds what was sent.
 */
@RunWith(RobolectricTestRunner.class)
public class PandemicTest {
    StubServer server;
    SharedPreferences pref;

    @Before
    public void signIn() throws Exception {
        server = Host.server();
        Host.signedIn("Navrangpura");
        pref = RuntimeEnvironment.getApplication().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
    }

    /** SelectGroup comes to the front, as on the first sign-in; the intent of the popup it starts, or null. */
    Intent popupFromSelectGroup() {
        // "FirstLogin" as "YES" makes SelectGroup act as on a first sign-in. The tests expect the
        // popup only while "Last_temp_date" is not today.
        pref.edit().putString("FirstLogin", "YES").commit();
        SelectGroup select = Robolectric.buildActivity(SelectGroup.class).setup().get();
        // SelectGroup may start other activities before the popup, so every started intent is
        // drained. The first one naming Pandemic_popup is returned.
        for (Intent i = shadowOf(select).getNextStartedActivity(); i != null; i = shadowOf(select).getNextStartedActivity()) {
            if (i.getComponent() != null && Pandemic_popup.class.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    Pandemic_popup submit(String temp) {
        Intent asked = popupFromSelectGroup();
        assertNotNull(asked); // no temperature recorded today
        Pandemic_popup popup = Robolectric.buildActivity(Pandemic_popup.class, asked).setup().get();
        ((TextView) popup.findViewById(R.id.bodytemp_edtv)).setText(temp);
        popup.findViewById(R.id.submit_btn).performClick();
        return popup;
    }

    /**
     * This is the dd/MM/yyyy form that "Last_temp_date" is compared against.
     */
    static String day(Date d) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(d);
    }

    JsonObject stored() throws Exception {
        // Waits for exactly one stored row, so a second submission in the same test would keep
        // this waiting.
        Host.waitFor(() -> server.list("temperatures").size() == 1);
        return server.list("temperatures").get(0).getAsJsonObject();
    }

    @Test
    public void recordsTodaysTemperature() throws Exception {
        // 86400000 ms is one day back, so today's reading is still due.
        pref.edit().putString("Last_temp_date", day(new Date(System.currentTimeMillis() - 86400000L))).commit(); // recorded yesterday
        Pandemic_popup popup = submit("98.4");
        Host.waitFor(popup::isFinishing);
        assertEquals("98.4", stored().get("temp").getAsString());
        assertEquals("11", stored().get("uid").getAsString());
        assertEquals("1", stored().get("gid").getAsString());
        assertEquals(day(new Date()), pref.getString("Last_temp_date", null));
        assertEquals("98.4", pref.getString("body_temp", null));
        assertNull(popupFromSelectGroup()); // recorded today: not asked again
    }

    @Test
    public void warnsOfATemperatureOutOfRange() throws Exception {
        // 100.5 is sent to the server, but the popup stays open and today stays unrecorded, so the
        // reader will be asked again.
        Pandemic_popup popup = submit("100.5");
        assertEquals("Your body temperature is higher than normal. Please visit to the Doctor", ShadowToast.getTextOfLatestToast());
        assertEquals("100.5", stored().get("temp").getAsString());
        assertTrue(((TextView) popup.findViewById(R.id.message_txt)).getText().toString().startsWith("Temperature is not in normal range."));
        assertFalse(popup.isFinishing());
        assertNull(pref.getString("Last_temp_date", null)); // still to be recorded today
    }

    @Test
    public void aLonePointOrMinusIsAskedForAgain() throws Exception {
        // "." and "-" are accepted as text but hold no number. Both must get the same toast and
        // leave the popup open.
        Pandemic_popup popup = submit(".");
        assertEquals("Enter temperature first", ShadowToast.getTextOfLatestToast());
        ((TextView) popup.findViewById(R.id.bodytemp_edtv)).setText("-");
        popup.findViewById(R.id.submit_btn).performClick();
        assertEquals("Enter temperature first", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isFinishing());
    }

    @Test
    public void withoutNetworkNothingIsSent() throws Exception {
        // With no active network the popup only toasts. Host.settle lets any stray call land
        // before the rows are counted.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        submit("98.4");
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        Host.settle();
        assertEquals(0, server.list("temperatures").size());
    }
}
