package pellevan.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pellevan.Host.settle;
import static pellevan.Host.until;

import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import amrstub.StubServer;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import pellevan.Activity.HomeActivity;
import pellevan.DataBase.DatabaseHandler;
import pellevan.Host;
import pellevan.Model.ReadMeterlist;
import pellevan.com.handheld.R;

/**
 * Robolectric tests of the reading screens against the stub server, each starting from reader 11
 * of group 1, signed in for "Navrangpura".
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingMetersTest {
    StubServer server;
    HomeActivity home;

    /**
     * The server and the preferences are set up before the activity is built, so whatever the
     * activity reads while setup() runs it through its lifecycle is already in place.
     */
    @Before
    public void signIn() throws Exception {
        server = Host.server();
        Host.signedIn("Navrangpura");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Opens a screen of ReadingPartition from the home screen's reading icon. */
    Fragment open(int button) throws Exception {
        // Each click is followed by settle(), since the next button exists only once the previous
        // screen is shown and its server answers have been delivered.
        home.findViewById(R.id.reading_ll).performClick();
        settle();
        home.findViewById(R.id.Normally_btn).performClick();
        settle();
        home.findViewById(button).performClick();
        settle();
        return shown();
    }

    /**
     * Always reads the container again, so after a navigation it returns the new screen, not the
     * one held before.
     */
    Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
    }

    /** The rows of a list, laid out as the screen would. */
    static RecyclerView rows(View screen, int list) throws Exception {
        RecyclerView rows = screen.findViewById(list);
        // Until laid out, a RecyclerView has no child views and getChildAt returns null.
        ReadingListsTest.draw(rows);
        return rows;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The coordinate screens judge a fix by its accuracy: 60 is refused and 8 or 5 accepted in
     * these tests.
     */
    static Location at(double lat, double lon, float accuracy) {
        Location location = ReadingListsTest.at(lat, lon);
        location.setAccuracy(accuracy);
        return location;
    }

    /** ReadingData from the meters for reading: of the first, or of all of them checked. */
    ReadingData reading(boolean all) throws Exception {
        View list = open(R.id.partition_reading_btn).getView();
        // The first row is taken in both branches; only the single-meter branch uses it.
        View first = rows(list, R.id.recycler_view_grid_meter_list).getChildAt(0);
        if (all) {
            list.findViewById(R.id.all_chkbox).performClick();
            list.findViewById(R.id.read_selected_btn).performClick();
        } else {
            first.findViewById(R.id.edit_image).performClick();
        }
        settle();
        // Throws ClassCastException if the click did not lead to the reading screen.
        return (ReadingData) shown();
    }

    /**
     * Off means no active network at all; on puts back whatever info is active at the moment of
     * the call.
     */
    void network(boolean on) {
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(on ? online : null);
    }

    static AlertDialog dialog() {
        // Fails with ClassCastException if the latest dialog is not an appcompat AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String title() {
        // AlertDialog has no getter for its title, so it is read from appcompat's title view.
        return ((TextView) dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void readsOneMeterAndUploadsItsReading() throws Exception {
        ReadingData screen = reading(false);
        View view = screen.getView();
        assertEquals("GM1001", text(view, R.id.meter_no_txt));
        view.findViewById(R.id.butxtdatareceivettonSend).performClick();
        settle();
        assertEquals("Total Read : 1/1", text(view, R.id.TotalRead_TV));
        assertEquals("Total Uploaded : 1", text(view, R.id.TotalUploded_TV));
        // The timestamp depends on the clock, so only its characters are checked.
        assertTrue(text(view, R.id.editTextRecv), text(view, R.id.editTextRecv).matches(
                "GM1001 : 21000101;123.45;00012345;3.61;[-0-9 :]+\nReading : 123.45, Battery : 3.61, Date : [-0-9 :]+\n"));
        JsonObject kept = server.list("readings").get(0).getAsJsonObject();
        // sender_id and gid come from the user_id 11 and group_id 1 that signedIn stores.
        assertEquals("21000101 11 1", kept.get("mod_addr").getAsString() + " " + kept.get("sender_id").getAsString() + " " + kept.get("gid").getAsString());
        assertEquals(LocalDate.now().toString(), server.find("meters", "mod_addr", "21000101").get("last_read_date").getAsString());
        assertEquals("Reading Completed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readsTheCheckedMetersInTurnWaitingTheDelayUntilStopped() throws Exception {
        ReadingData screen = reading(true);
        View view = screen.getView();
        assertEquals("GM1001, GM1002, GM2001", text(view, R.id.meter_no_txt));
        ((EditText) view.findViewById(R.id.delay_edtv)).setText("3");
        view.findViewById(R.id.butxtdatareceivettonSend).performClick();
        Host.waitFor(() -> text(view, R.id.TotalUploded_TV).equals("Total Uploaded : 1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        // One more pass of the looper delivers anything that fell due when the clock was moved on.
        Host.waitFor(() -> true);
        assertEquals(1, server.list("readings").size());
        assertEquals("GM1001", text(view, R.id.meter_no_txt));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Host.waitFor(() -> server.list("readings").size() == 2);
        assertEquals("GM1002", text(view, R.id.meter_no_txt));
        view.findViewById(R.id.stop_btn).performClick();
        assertEquals("Reading Stopped", ShadowToast.getTextOfLatestToast());
        // Ten seconds is more than three more delays, so a third reading would have arrived had
        // stop not held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        settle();
        assertEquals(2, server.list("readings").size());
        assertEquals("Total Read : 2/3", text(view, R.id.TotalRead_TV));
    }

    @Test
    public void keepsTheReadingOfflineWhenTheServerIsAway() throws Exception {
        ReadingData screen = reading(false);
        // The server stops only after the list has loaded, so only the upload fails.
        server.stop();
        screen.getView().findViewById(R.id.butxtdatareceivettonSend).performClick();
        settle();
        assertEquals("GM1001 : Saved Offline\n", text(screen.getView(), R.id.editTextRecv));
        assertEquals("Total Uploaded : 0", text(screen.getView(), R.id.TotalUploded_TV));
        ReadMeterlist kept = new DatabaseHandler(home).get_all_read_from_db().get(0);
        // Order: module address, meter number, read command (ending in the seeded last-read date
        // and today), read status, user, group, version.
        assertEquals("[21000101, GM1001, READ,21000101,2026-11-28," + LocalDate.now() + ", 0, 11, 1, 2]", List.of(kept.getModAddr(),
                kept.getMeterNo(), kept.getRead_command(), kept.getStatus_read(), kept.getUser_id(), kept.getGroup_id(), kept.getVersion()).toString());
    }

    @Test
    public void readsAGroupOfMetersAndOneOfThoseThatAnswered() throws Exception {
        MeterListForReading list = (MeterListForReading) open(R.id.partition_reading_btn);
        // The fix is passed on to the reading screen: 23.0370 and 72.5600 arrive as "23.037" and
        // "72.56", since a double prints without trailing zeros.
        list.onLocationChanged(ReadingListsTest.at(23.0370, 72.5600));
        list.getView().findViewById(R.id.get_reading_group_for_all_meter_btn).performClick();
        settle();
        View group = shown().getView();
        group.findViewById(R.id.reading_group_for_old_meter_btn).performClick();
        settle();
        RecyclerView answers = rows(group, R.id.recycler_view_group);
        // The old-meter search answers with one module and its signal strength.
        assertEquals("21000201 -71", text(answers.getChildAt(0), R.id.meter_no_module) + " " + text(answers.getChildAt(0), R.id.strength_module));
        // The new-meter search adds to the answers already shown, giving two.
        group.findViewById(R.id.reading_group_for_new_meter_btn).performClick();
        settle();
        answers = rows(group, R.id.recycler_view_group);
        assertEquals(2, answers.getChildCount());
        assertTrue(text(group, R.id.txtdatareceive).startsWith("2 Meters Answered on "));

        // The second answer is module 21000102, as the upload below shows.
        answers.getChildAt(1).findViewById(R.id.edit_image_group).performClick();
        settle();
        assertEquals("23.037 72.56 Device", shown().getArguments().getString("lat") + " " + shown().getArguments().getString("lon")
                + " " + shown().getArguments().getString("data_from"));
        shown().getView().findViewById(R.id.butxtdatareceivettonSend).performClick();
        settle();
        assertEquals("Total Uploaded : 1", text(shown().getView(), R.id.TotalUploded_TV));
        assertEquals("21000102", server.list("readings").get(0).getAsJsonObject().get("mod_addr").getAsString());
    }

    @Test
    public void marksTheMeterItCouldNotReadAndKeepsTheRestWithoutNetwork() throws Exception {
        ReadingData screen = reading(true);
        // Setting ng to "0" on the server makes GM1002 unreadable, so two of three are read.
        server.find("meters", "mod_addr", "21000102").addProperty("ng", "0");
        screen.getView().findViewById(R.id.butxtdatareceivettonSend).performClick();
        settle();
        assertEquals("Unable to Read : GM1002", text(screen.getView(), R.id.unableToRead_tv));
        assertEquals("Total Read : 2/3", text(screen.getView(), R.id.TotalRead_TV));

        // Without a network nothing counts as read and nothing more reaches the server; every
        // meter is kept locally with status "0".
        network(false);
        screen.getView().findViewById(R.id.butxtdatareceivettonSend).performClick();
        settle();
        assertEquals("Total Read : 0/3", text(screen.getView(), R.id.TotalRead_TV));
        assertEquals(2, server.list("readings").size());
        assertEquals(List.of("21000101", "21000102", "21000201"), new DatabaseHandler(home).get_all_read_from_db().stream()
                .filter(kept -> kept.getStatus_read().equals("0")).map(ReadMeterlist::getModAddr).distinct().collect(Collectors.toList()));
    }

    @Test
    public void sendsAManualReadingOfAllNineCharacters() throws Exception {
        View screen = open(R.id.manual_reading_btn).getView();
        ReadingListsTest.pick(screen.findViewById(R.id.manual_meter_list_no_txt), "Kiran");
        // Only seven of the eight digit boxes are filled, so the submit is refused without a call
        // to the server.
        int[] digits = {R.id.reading1_edtv, R.id.reading2_edtv, R.id.reading3_edtv, R.id.reading4_edtv, R.id.reading5_edtv,
                R.id.reading6_edtv, R.id.reading7_edtv};
        for (int i = 0; i < digits.length; i++) {
            ((EditText) screen.findViewById(digits[i])).setText("0004412".substring(i, i + 1));
        }
        screen.findViewById(R.id.manual_submit_btn).performClick();
        assertEquals("Please Enter all Digits of Meter Reading Including 0", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.reading8_edtv)).setText("5");
        screen.findViewById(R.id.manual_submit_btn).performClick();
        settle();
        assertEquals("Success data send", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof ReadingPartition);
        JsonObject meter = server.find("meters", "mod_addr", "21000102");
        assertEquals("00044.125 " + LocalDate.now(), meter.get("reading").getAsString() + " " + meter.get("last_read_date").getAsString());
        assertEquals("manual 11", server.list("readings").get(0).getAsJsonObject().get("type").getAsString() + " "
                + server.list("readings").get(0).getAsJsonObject().get("sender_id").getAsString());
    }

    @Test
    public void showsTheLastReadingOfAMeter() throws Exception {
        View screen = open(R.id.check_lastreading_btn).getView();
        RecyclerView list = rows(screen, R.id.recycler_view_meter_no);
        assertEquals("GM1001", text(list.getChildAt(0), R.id.meternotxt));
        assertEquals("123.45\n2026-11-28", text(list.getChildAt(0), R.id.date_txt));
        int meters = list.getAdapter().getItemCount();
        ReadingListsTest.pick(screen.findViewById(R.id.auto_txt_search_meter), "1002");
        assertEquals("Last successful reading is 43.21 on 2026-10-30 .", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        // the search leaves the list that the screen shows whole
        assertEquals(meters, list.getAdapter().getItemCount());
    }

    @Test
    public void changesAnNgMetersCoordinatesWhenAccurateEnough() throws Exception {
        ResetMeterLatLon_fragment screen = (ResetMeterLatLon_fragment) open(R.id.change_lat_lon_btn);
        View row = rows(screen.getView(), R.id.recycler_view_meter_no).getChildAt(0);
        row.findViewById(R.id.meternotxt).performClick();
        assertEquals("Enable GPS First and Refresh this Page", title());
        // An accuracy of 60 is refused; the message names 50 as the limit.
        screen.onLocationChanged(at(23.0375, 72.5611, 60));
        row.findViewById(R.id.meternotxt).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("Cannot change coordinates if accuracy is less less than 50", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());

        // An accuracy of 8 is accepted and stored as "8.0", the float's string form.
        screen.onLocationChanged(at(23.0375, 72.5611, 8));
        row.findViewById(R.id.meternotxt).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        JsonObject meter = server.find("meters", "meter_no", "GM1001");
        assertEquals("23.0375 72.5611 8.0", meter.get("lat").getAsString() + " " + meter.get("lon").getAsString() + " " + meter.get("accuracy").getAsString());
        assertEquals("Cordinates Changed Successfully", title());

        // a meter found through the search box
        ReadingListsTest.pick(screen.getView().findViewById(R.id.auto_txt_search_meter), "1002");
        // Picking from the search box opens the confirm dialog straight away, without a row click.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("23.0375", server.find("meters", "meter_no", "GM1002").get("lat").getAsString());
    }

    @Test
    public void recordsANonNgMetersCoordinates() throws Exception {
        ResetLatLonNonNGmeter_fragment screen = (ResetLatLonNonNGmeter_fragment) open(R.id.Reset_lat_lon_Non_NG_Meters_btn);
        View row = rows(screen.getView(), R.id.recycler_view_meter_no).getChildAt(0);
        assertEquals("BP1003 Farid Shaikh", text(row, R.id.bpno_tview) + " " + text(row, R.id.meternotxt));
        screen.onLocationChanged(at(23.0412, 72.5553, 5));
        row.findViewById(R.id.det_ll).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        JsonObject meter = server.find("meters", "mod_addr", "21000103");
        assertEquals("23.0412 72.5553 5.0", meter.get("lat").getAsString() + " " + meter.get("lon").getAsString() + " " + meter.get("accuracy").getAsString());
        assertEquals("Cordinates Changed Successfully", title());
    }

    @Test
    public void keepsTheReadCommandOfflineWhenTheUploadFails() throws Exception {
        ReadingData screen = reading(false);
        server.on("inst_read", (p, body) -> {
            // Making the upload call throw leaves the read command in the local database.
            throw new IllegalStateException("connection lost");
        });
        screen.getView().findViewById(R.id.butxtdatareceivettonSend).performClick();
        settle();
        assertEquals("READ,21000101,2026-11-28," + LocalDate.now(), new DatabaseHandler(home).get_all_read_from_db().get(0).getRead_command());
    }

    @Test
    public void readsEachMeterOnceWhenSendIsPressedAgainWhileReading() throws Exception {
        ReadingData screen = reading(true);
        View send = screen.getView().findViewById(R.id.butxtdatareceivettonSend);
        send.performClick();
        // The second press comes while the first round is still running; each meter must be read
        // once, three readings and not six.
        send.performClick();
        settle();
        assertEquals("Total Read : 3/3", text(screen.getView(), R.id.TotalRead_TV));
        assertEquals(3, server.list("readings").size());
    }

    @Test
    public void leavingAGroupReadBeforeItFailsIsQuiet() throws Exception {
        open(R.id.partition_reading_btn).getView().findViewById(R.id.get_reading_group_for_all_meter_btn).performClick();
        settle();
        // The server stops after the group screen opens, so the search started next fails only
        // after that screen has been popped.
        server.stop();
        shown().getView().findViewById(R.id.reading_group_for_new_meter_btn).performClick();
        // The screen is popped before settle(), so the failed answer arrives at a screen already
        // gone; the test passes if nothing is thrown and the list is shown again.
        home.getSupportFragmentManager().popBackStackImmediate();
        settle();
        assertTrue(shown() instanceof MeterListForReading);
    }

    @Test
    public void manualReadingStopsAskingAfterAnEmptyList() throws Exception {
        // An empty list of meters ends in this toast, its trailing space included.
        server.on("GetMeterList_complaints", (p, body) -> new com.google.gson.JsonArray());
        open(R.id.manual_reading_btn);
        assertEquals("onFailure called ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void manualReadingSaysWhenItWasNotSentAndForgetsAnAnswerAfterTheReaderLeft() throws Exception {
        View screen = open(R.id.manual_reading_btn).getView();
        ReadingListsTest.pick(screen.findViewById(R.id.manual_meter_list_no_txt), "Kiran");
        int[] digits = {R.id.reading1_edtv, R.id.reading2_edtv, R.id.reading3_edtv, R.id.reading4_edtv, R.id.reading5_edtv,
                R.id.reading6_edtv, R.id.reading7_edtv, R.id.reading8_edtv};
        for (int i = 0; i < digits.length; i++) {
            ((EditText) screen.findViewById(digits[i])).setText("00044125".substring(i, i + 1));
        }
        // With this handler set to null, the test expects the latest dialog closed and "Server
        // Error" shown.
        server.on("Ins_Manual_Reading", null);
        screen.findViewById(R.id.manual_submit_btn).performClick();
        settle();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Server Error", ShadowToast.getTextOfLatestToast());

        server.stop();
        screen.findViewById(R.id.manual_submit_btn).performClick();
        settle();
        assertEquals("onFailure called ", ShadowToast.getTextOfLatestToast());

        // Fresh seed data, so the one reading counted below is the one sent just before leaving.
        server = Host.server();
        screen.findViewById(R.id.manual_submit_btn).performClick();
        // Back is pressed before the answer is delivered; the reading still reaches the server and
        // the reader lands on ReadingPartition.
        home.onBackPressed();
        settle();
        assertTrue(shown() instanceof ReadingPartition);
        assertEquals(1, server.list("readings").size());
    }

    @Test
    public void theCoordinateScreensMayBeLeftBeforeTheServerAnswers() throws Exception {
        ResetMeterLatLon_fragment ng = (ResetMeterLatLon_fragment) open(R.id.change_lat_lon_btn);
        ng.onLocationChanged(at(23.0375, 72.5611, 8));
        rows(ng.getView(), R.id.recycler_view_meter_no).getChildAt(0).findViewById(R.id.meternotxt).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen is left before settle(), so the server's answer reaches a screen already
        // gone; the change is still stored.
        home.onBackPressed();
        settle();
        assertEquals("23.0375", server.find("meters", "meter_no", "GM1001").get("lat").getAsString());

        ResetLatLonNonNGmeter_fragment nonNg = (ResetLatLonNonNGmeter_fragment) open(R.id.Reset_lat_lon_Non_NG_Meters_btn);
        nonNg.onLocationChanged(at(23.0412, 72.5553, 5));
        rows(nonNg.getView(), R.id.recycler_view_meter_no).getChildAt(0).findViewById(R.id.det_ll).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        home.onBackPressed();
        settle();
        assertEquals("23.0412", server.find("meters", "mod_addr", "21000103").get("lat").getAsString());

        // the screens' lists: no meters to show, then no server
        server.on("change_lat_lon", (p, body) -> List.of(Map.of("response", "No Meter Found")));
        server.on("GetMeterList_area1", (p, body) -> List.of(Map.of("response", "No Data")));
        leaveAsItOpens(R.id.change_lat_lon_btn);
        leaveAsItOpens(R.id.Reset_lat_lon_Non_NG_Meters_btn);
        server.stop();
        leaveAsItOpens(R.id.change_lat_lon_btn);
    }

    /** Opens a screen from ReadingPartition and leaves it before the server answers. */
    void leaveAsItOpens(int button) throws Exception {
        home.findViewById(button).performClick();
        // Runs the transaction so the screen is actually shown, and its list asked for, before
        // back is pressed.
        home.getSupportFragmentManager().executePendingTransactions();
        home.onBackPressed();
        settle();
    }
}
