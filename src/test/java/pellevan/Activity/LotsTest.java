package pellevan.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import amrstub.StubServer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pellevan.Host;
import pellevan.com.handheld.R;

@RunWith(RobolectricTestRunner.class)
public class LotsTest {
    StubServer server;

    @Before
    public void signIn() throws Exception {
        server = Host.server();
        Host.signedIn("Navrangpura");
    }

    /** Home's complaint icon, the partition's battery button, then the lot screen's button. */
    <T extends Activity> T open(Class<T> screen, int button) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.complaint_ll).performClick();
        // The partition's buttons exist only once the complaint click has shown them, so the test
        // waits for the view.
        Host.waitFor(() -> home.findViewById(R.id.batter_replace) != null);
        home.findViewById(R.id.batter_replace).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LotRecievingActivity.class.getName(), intent.getComponent().getClassName());
        Activity lots = Robolectric.buildActivity(LotRecievingActivity.class, intent).setup().get();
        lots.findViewById(button).performClick();
        T shown = Robolectric.buildActivity(screen, shadowOf(lots).getNextStartedActivity()).setup().get();
        // Waits until the total reads "40", meaning the screen's fetch has landed before the test
        // acts.
        Host.waitFor(() -> "40".equals(((TextView) shown.findViewById(R.id.totalbatt_tv)).getText().toString()));
        return shown;
    }

    /**
     * Nothing is sent until the confirmation dialog's positive button is pressed.
     */
    void receive(Activity screen) {
        screen.findViewById(R.id.Recieve_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void receivesALot() throws Exception {
        LotConfirmation screen = open(LotConfirmation.class, R.id.Recieve_btn);
        assertEquals(1, screen.lot_spinner.getCount()); // LOT-7002 of the group was received already
        assertEquals("LOT-7001", screen.SelectedLot);
        receive(screen);
        // The spinner loses its adapter once the last lot is received.
        Host.waitFor(() -> screen.lot_spinner.getAdapter() == null);
        assertEquals("Lot marked as recieved", ShadowToast.getTextOfLatestToast());
        assertEquals("yes", server.find("lots", "lot_number", "LOT-7001").get("received").getAsString());
        assertEquals(View.GONE, screen.batt_no_ll.getVisibility());
        assertEquals("", screen.SelectedLot);
        Object done = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.Recieve_btn).performClick();
        assertSame(done, ShadowDialog.getLatestDialog()); // nothing left to receive: no question asked
    }

    @Test
    public void aLotReceivedMeanwhileIsRefused() throws Exception {
        LotConfirmation screen = open(LotConfirmation.class, R.id.Recieve_btn);
        // The lot is marked received on the stub after the screen loaded, so the screen's request
        // is refused. SelectedLot is kept for another try.
        server.find("lots", "lot_number", "LOT-7001").addProperty("received", "yes");
        receive(screen);
        Host.waitFor(() -> "Some error occured. Try again. ".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("LOT-7001", screen.SelectedLot);
    }

    @Test
    public void aFailedGroupFetchIsShown() throws Exception {
        // First the GetGroup answer is replaced, then the server is stopped. Both must end in the
        // same toast, trailing space included.
        server.on("GetGroup", null);
        Robolectric.buildActivity(LotConfirmation.class).setup();
        Host.waitFor(() -> "Some server error occured. Try again. ".equals(ShadowToast.getTextOfLatestToast()));
        // Cleared so the second wait cannot pass on the first toast.
        ShadowToast.reset();
        server.stop();
        LotConfirmation screen = Robolectric.buildActivity(LotConfirmation.class).setup().get();
        Host.waitFor(() -> "Some server error occured. Try again. ".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.contentLoadingProgressBar_group.getVisibility());
    }

    @Test
    public void inspectsABattery() throws Exception {
        BatteryInspectionActivity screen = open(BatteryInspectionActivity.class, R.id.Test_btn);
        // With only one voltage entered, the screen refuses locally and nothing is posted.
        screen.binding.voltEdtv.setText("3.65");
        screen.binding.sendBtn.performClick();
        assertEquals("Select lot and enter both voltages first", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.list("inspections").size());

        screen.binding.voltOnLoadEdtv.setText("3.52");
        screen.binding.sendBtn.performClick();
        Host.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Battery"));
        // The drop is 3.65 − 3.52 = 0.13 V.
        assertEquals("Battery OK: drop on load 0.13 V", ShadowToast.getTextOfLatestToast());
        assertEquals("LOT-7001", server.list("inspections").get(0).getAsJsonObject().get("lot_number").getAsString());
        assertEquals("3.52", server.list("inspections").get(0).getAsJsonObject().get("battery_voltage_on_load").getAsString());
    }
}
