package pellevan.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pellevan.Activity.BPNOdetActivity;
import pellevan.Activity.HomeActivity;
import pellevan.Host;
import pellevan.com.handheld.R;

@RunWith(RobolectricTestRunner.class)
public class DetailByBPTest {
    HomeActivity home;

    @Before
    public void signIn() throws Exception {
        Host.server();
        Host.signedIn("Navrangpura");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Home's BP detail icon, the BP number typed, search. */
    void search(String bpno) throws Exception {
        home.findViewById(R.id.bp_detail_ll).performClick();
        // The search screen comes up after the click, so its button is waited for before the
        // number is typed.
        Host.waitFor(() -> home.findViewById(R.id.search_btn) != null);
        ((TextView) home.findViewById(R.id.bpno_tv)).setText(bpno);
        home.findViewById(R.id.search_btn).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheDetailsOfABpNumber() throws Exception {
        search("BP1002");
        // The search answers asynchronously; peek waits without taking the intent, and the next
        // line takes it.
        Host.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Robolectric only records started activities, so the details screen is built from the
        // recorded intent.
        Activity details = Robolectric.buildActivity(BPNOdetActivity.class, intent).setup().get();
        assertEquals("BP1002", text(details, R.id.bpno_tv));
        assertEquals("Kiran Desai", text(details, R.id.name_tv));
        assertEquals("9825000102", text(details, R.id.mobile_tv));
        assertEquals("14 Lake Road - 380009", text(details, R.id.addres_tv));
        assertEquals("Navrangpura", text(details, R.id.area_tv));
        assertEquals("GM1002", text(details, R.id.meterno_tv));
        assertEquals("43.21", text(details, R.id.reading_tv));
        assertEquals("2026-10-30", text(details, R.id.readingdate_tv));
        assertEquals("2026-02-02", text(details, R.id.ng_tv));
    }

    @Test
    public void anUnknownBpNumberIsNotFound() throws Exception {
        search("BP9999");
        Host.waitFor(() -> "No BPNO Found".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void theReaderMayLeaveBeforeTheServerAnswers() throws Exception {
        search("BP1002");
        // Leaving at once makes the answer arrive after the screen is gone; the second round
        // leaves with the server stopped, so a failed answer arrives instead.
        home.onBackPressed();
        Host.settle();
        Host.server().stop();
        search("BP1002");
        home.onBackPressed();
        Host.settle();
        // Neither late answer may open the details screen.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
