package pellevan.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import amrstub.StubServer;

import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pellevan.Activity.HomeActivity;
import pellevan.Host;
import pellevan.com.handheld.R;

/**
 * Each test opens HomeActivity signed in for Navrangpura. The complaint screens replace
 * android.R.id.content.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplaintsTest {
    StubServer server;
    HomeActivity home;

    @Before
    public void signIn() throws Exception {
        server = Host.server();
        Host.signedIn("Navrangpura");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Home's complaint icon, then the partition's button: the area's open complaints. */
    RecyclerView openList(int button) throws Exception {
        // The partition's buttons exist only after the complaint icon's transaction has run, hence
        // the wait.
        home.findViewById(R.id.complaint_ll).performClick();
        Host.waitFor(() -> home.findViewById(button) != null);
        home.findViewById(button).performClick();
        // mAdapter is set once the server has answered, so the row checks do not race the call.
        Host.waitFor(() -> list() != null && list().mAdapter != null);
        return list().recycler_view_complaints;
    }

    ComplaintsListFragment list() {
        Fragment f = home.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Returns null while another fragment is shown, so waits can poll it.
        return f instanceof ComplaintsListFragment ? (ComplaintsListFragment) f : null;
    }

    Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    String text(int id) {
        return ((TextView) shown().getView().findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheAreasOpenComplaints() throws Exception {
        RecyclerView rv = openList(R.id.complain_inf);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("BP1001", ((TextView) rv.getChildAt(0).findViewById(R.id.meter_no)).getText().toString());
        assertEquals("Asha Patel", ((TextView) rv.getChildAt(0).findViewById(R.id.consumer_no)).getText().toString());
    }

    @Test
    public void searchOpensTheComplaintPicked() throws Exception {
        // C503 is opened first so that its consumer, "Kiran", appears among the search
        // suggestions.
        server.find("complaints", "comp_id", "C503").addProperty("status", "open");
        openList(R.id.complain_inf);
        ReadingListsTest.pick(list().auto_complain_meter, "Kiran");
        Host.waitFor(() -> shown() instanceof ComplaintsInformationFragment && shown().getView() != null);
        assertEquals("C503", text(R.id.bp_no_txt));
    }

    @Test
    public void showsAComplaintsInformation() throws Exception {
        // edit_image on the first row opens the information screen for that complaint, C501.
        openList(R.id.complain_inf).getChildAt(0).findViewById(R.id.edit_image).performClick();
        Host.waitFor(() -> shown() instanceof ComplaintsInformationFragment && shown().getView() != null);
        assertEquals("21000101", text(R.id.meter_no_complaints));
        assertEquals("C501", text(R.id.bp_no_txt));
        assertEquals("Low pressure", text(R.id.subject_txt));
        assertEquals("Flame is weak in the evening", text(R.id.remark_txt));
        assertEquals("2026-12-01", text(R.id.complain_date_txt));
        assertEquals("Asha Patel", text(R.id.complain_raised_txt));
    }

    /** Picks the complaint by its consumer in the search box, as the fragment's own list does. */
    void pickToResolve() throws Exception {
        openList(R.id.complain_resolve);
        AutoCompleteTextView search = list().auto_complain_meter;
        ReadingListsTest.pick(search, "Asha"); // the reader taps the one suggestion
        Host.waitFor(() -> shown() instanceof ComplaintsResolveFragment && shown().getView() != null);
    }

    @Test
    public void resolvesAComplaint() throws Exception {
        pickToResolve();
        assertEquals("C501", text(R.id.bp_no_txt));
        // With no resolver name the submission is refused by toast, and the server's status stays
        // "open".
        shown().getView().findViewById(R.id.submit_btn_resolve).performClick();
        assertEquals("Please Enter Complain Resolved By", ShadowToast.getTextOfLatestToast());
        assertEquals("open", server.find("complaints", "comp_id", "C501").get("status").getAsString());

        ((TextView) shown().getView().findViewById(R.id.complain_resolve_et)).setText("Ravi Shah");
        shown().getView().findViewById(R.id.submit_btn_resolve).performClick();
        // A successful resolve returns to the partition.
        Host.waitFor(() -> shown() instanceof ComplaintsPartition);
        assertEquals("Resolve success", ShadowToast.getTextOfLatestToast());
        assertEquals("resolved", server.find("complaints", "comp_id", "C501").get("status").getAsString());
        assertEquals("Ravi Shah", server.find("complaints", "comp_id", "C501").get("res_name").getAsString());
        // It has left the open list: the server answers no rows and the list is empty.
        shown().getView().findViewById(R.id.complain_inf).performClick();
        Host.waitFor(() -> list() != null && list().mAdapter != null);
        assertEquals(0, list().mAdapter.getItemCount());
    }

    @Test
    public void aComplaintResolvedMeanwhileIsRefused() throws Exception {
        pickToResolve();
        // The status changes on the server after the screen opened. The server refuses it, and the
        // resolve screen stays.
        server.find("complaints", "comp_id", "C501").addProperty("status", "resolved");
        ((TextView) shown().getView().findViewById(R.id.complain_resolve_et)).setText("Ravi Shah");
        shown().getView().findViewById(R.id.submit_btn_resolve).performClick();
        Host.waitFor(() -> "Server Error".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown() instanceof ComplaintsResolveFragment);
    }

    @Test
    public void anEmptyAnswerEndsTheListsAsking() throws Exception {
        int[] calls = {0};
        // An empty answer counts as a failure. It is asked for exactly twice and not retried.
        server.on("GetComplaintList", (p, body) -> {
            calls[0]++;
            return new JsonArray();
        });
        home.findViewById(R.id.complaint_ll).performClick();
        Host.waitFor(() -> home.findViewById(R.id.complain_inf) != null);
        home.findViewById(R.id.complain_inf).performClick();
        Host.settle();
        assertEquals("onFailure called ", ShadowToast.getTextOfLatestToast());
        assertEquals(2, calls[0]); // as the list is made and as it resumes
    }

    @Test
    public void aFailingServerEndsTheWaitForTheResolve() throws Exception {
        pickToResolve();
        // With no handler the endpoint fails; the progress dialog must still close.
        server.on("Complaint_Resolve", null);
        ((TextView) shown().getView().findViewById(R.id.complain_resolve_et)).setText("Ravi Shah");
        shown().getView().findViewById(R.id.submit_btn_resolve).performClick();
        Host.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Server Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theReaderMayLeaveBeforeTheServerAnswers() throws Exception {
        home.findViewById(R.id.complaint_ll).performClick();
        Host.waitFor(() -> home.findViewById(R.id.complain_inf) != null);
        home.findViewById(R.id.complain_inf).performClick();
        // Runs the pending transaction so that back leaves the list while its call is outstanding.
        // The late answer then meets a detached fragment.
        home.getSupportFragmentManager().executePendingTransactions();
        home.onBackPressed();
        Host.settle();

        pickToResolve();
        ((TextView) shown().getView().findViewById(R.id.complain_resolve_et)).setText("Ravi Shah");
        shown().getView().findViewById(R.id.submit_btn_resolve).performClick();
        // Leaving right after submitting must not stop the resolve from reaching the server.
        home.onBackPressed();
        Host.settle();
        assertEquals("resolved", server.find("complaints", "comp_id", "C501").get("status").getAsString());
    }
}
