package pellevan.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import amrstub.StubServer;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkDispatcher;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import pellevan.DataBase.DatabaseHandler;
import pellevan.Fragment.MeterImage;
import pellevan.Fragment.SetRtcFragment;
import pellevan.Host;
import pellevan.com.handheld.R;
import pellevan.reciver.NetworkSchedulerService;

/**
 * Work done without network (NGs, photos, readings) is kept in SQLite. It is sent later from the
 * offline summary's lists, from SelectGroup's connectivity receiver, or from
 * NetworkSchedulerService. Each success deletes its row.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {
    StubServer server;
    Application app;
    HomeActivity home;
    DatabaseHandler db;

    @Before
    public void signIn() throws Exception {
        server = Host.server();
        Host.signedIn("Navrangpura");
        app = RuntimeEnvironment.getApplication();
        // The GPS provider is turned on for SetRtcFragment. The location itself is handed over
        // through onLocationChanged in keepNgAndPhotoOffline.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        db = new DatabaseHandler(app);
    }

    @Test
    public void uploadsTheKeptNgFromTheOfflineSummary() throws Exception {
        keepNgAndPhotoOffline();
        AlertDialog summary = summaryWhileServerDown();
        // Readings is 0 because keepNgAndPhotoOffline keeps no reading.
        assertEquals("NG : 1, Images : 1, Readings : 0", text(summary, R.id.ng_count) + ", " + text(summary, R.id.image_count)
                + ", " + text(summary, R.id.reading_count));
        offlineNG list = (offlineNG) open(summary, R.id.ng_count);
        View row = rows(list, R.id.ng_recyler).getChildAt(0);
        // The row shows the eight entered digits with a dot after the fifth: "00012340" becomes
        // "00012.340".
        assertEquals("21000103 00012.340", text(row, R.id.ng_mod_txt) + " " + text(row, R.id.ng_cmd_tv));

        list.findViewById(R.id.upload_btn).performClick();
        Host.waitFor(list::isFinishing);
        JsonObject meter = server.find("meters", "mod_addr", "21000103");
        assertEquals("1 470 00001234 11", meter.get("ng").getAsString() + " " + meter.get("frequency").getAsString() + " "
                + meter.get("index").getAsString() + " " + meter.get("ng_by").getAsString());
        assertEquals("All Uploaded Successfully", ShadowToast.getTextOfLatestToast());
        // A successful upload deletes the kept row.
        assertTrue(db.get_all_ng_from_db_which_save_offline().isEmpty());
    }

    @Test
    public void uploadsTheKeptPhotosFromTheOfflineSummary() throws Exception {
        keepNgAndPhotoOffline();
        offlineimage list = (offlineimage) open(summaryWhileServerDown(), R.id.image_count);
        View row = rows(list, R.id.image_recyler).getChildAt(0);
        assertEquals("21000103 centre", text(row, R.id.image_id_tv) + " " + text(row, R.id.image_type_txt));

        list.findViewById(R.id.upload_btn).performClick();
        Host.waitFor(list::isFinishing);
        JsonObject image = server.list("images").get(0).getAsJsonObject();
        assertEquals("21000103 centre 11 1", image.get("Module_Address").getAsString() + " " + image.get("type").getAsString()
                + " " + image.get("uid").getAsString() + " " + image.get("gid").getAsString());
        // Posting the photo also sets the meter's image flag on the server.
        assertEquals("1", server.find("meters", "mod_addr", "21000103").get("image").getAsString());
        assertTrue(db.get_all_image_which_save_offline().isEmpty());
    }

    @Test
    public void uploadsTheKeptReadingsFromTheOfflineSummary() throws Exception {
        String command = keepReadingOffline();
        offlineRead list = (offlineRead) open(summaryWhileServerDown(), R.id.reading_count);
        View row = rows(list, R.id.reading_recyler).getChildAt(0);
        assertEquals("21000101 " + command, text(row, R.id.mod_txt) + " " + text(row, R.id.cmd_tv));

        list.findViewById(R.id.upload_btn).performClick();
        Host.waitFor(list::isFinishing);
        JsonObject reading = server.find("readings", "mod_addr", "21000101");
        assertEquals(command + " 11 1", reading.get("msg").getAsString() + " " + reading.get("sender_id").getAsString() + " " + reading.get("gid").getAsString());
        assertTrue(db.get_all_read_from_db().isEmpty());
    }

    @Test
    public void sendsTheKeptNgPhotoAndReadingWhenTheNetworkComesBack() throws Exception {
        String command = keepReadingOffline();
        keepNgAndPhotoOffline();
        app.getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit().putString("FirstLogin", "YES").commit();
        SelectGroupTest.open(new Intent(app, SelectGroup.class));
        // The broadcast alone starts the sending; no upload button is pressed.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The image row is deleted after its post is answered, so its emptiness is waited for
        // separately below.
        Host.waitFor(() -> server.list("images").size() == 1 && db.totalNg() + db.totalRead() == 0);
        JsonObject meter = server.find("meters", "mod_addr", "21000103");
        assertEquals("1 470 00001234", meter.get("ng").getAsString() + " " + meter.get("frequency").getAsString() + " " + meter.get("index").getAsString());
        assertEquals("21000103 centre", server.list("images").get(0).getAsJsonObject().get("Module_Address").getAsString() + " "
                + server.list("images").get(0).getAsJsonObject().get("type").getAsString());
        JsonObject reading = server.find("readings", "mod_addr", "21000101");
        assertEquals(command + " 11 1", reading.get("msg").getAsString() + " " + reading.get("sender_id").getAsString() + " " + reading.get("gid").getAsString());
        Host.waitFor(() -> db.get_all_image_which_save_offline().isEmpty());
        // The summary keeps the counts taken before the sending; it is not refreshed.
        assertEquals("NG : 1, Images : 1", text(summary(), R.id.ng_count) + ", " + text(summary(), R.id.image_count));
        summary().findViewById(R.id.next_btn_offline).performClick();
        assertFalse(summary().isShowing());
    }

    @Test
    public void theJobSelectGroupSchedulesSendsTheKeptWorkWhenTheNetworkComesBack() throws Exception {
        String command = keepReadingOffline();
        keepNgAndPhotoOffline();
        app.getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit().putString("FirstLogin", "YES").commit();
        // The job outlives the activity: creating and destroying SelectGroup is enough to leave it
        // pending.
        Robolectric.buildActivity(SelectGroup.class).setup().destroy();
        // This is the only pending job, set to run on any network.
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().get(0);
        assertEquals(NetworkSchedulerService.class.getName() + " " + JobInfo.NETWORK_TYPE_ANY, job.getService().getClassName() + " " + job.getNetworkType());

        NetworkSchedulerService service = Robolectric.buildService(NetworkSchedulerService.class).create().get();
        // Returning true keeps the job running, so its receiver stays registered.
        assertTrue(service.onStartJob(null));
        network(false);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.waitFor(() -> true);
        // With no active network, the service only shows this toast and sends nothing.
        assertEquals("nottttttt Available", ShadowToast.getTextOfLatestToast());
        network(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.waitFor(() -> server.list("images").size() == 1 && db.totalNg() + db.totalRead() == 0);
        JsonObject meter = server.find("meters", "mod_addr", "21000103");
        assertEquals("1 470 11", meter.get("ng").getAsString() + " " + meter.get("frequency").getAsString() + " " + meter.get("ng_by").getAsString());
        assertEquals(command, server.find("readings", "mod_addr", "21000101").get("msg").getAsString());
        assertEquals("21000103 centre", server.list("images").get(0).getAsJsonObject().get("Module_Address").getAsString() + " "
                + server.list("images").get(0).getAsJsonObject().get("type").getAsString());
        Host.waitFor(() -> db.get_all_image_which_save_offline().isEmpty());

        // After onStopJob, connectivity broadcasts no longer send, so the new NG stays kept.
        assertTrue(service.onStopJob(null));
        keepNgAndPhotoOffline();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.waitFor(() -> true);
        assertEquals(1, db.get_all_ng_from_db_which_save_offline().size());
    }

    @Test
    public void noSummaryWhileTheNetworkIsLostOrWhenNothingIsKept() throws Exception {
        app.getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit().putString("FirstLogin", "YES").commit();
        SelectGroupTest.open(new Intent(app, SelectGroup.class));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.waitFor(() -> true);
        // With nothing kept, no summary is shown even though the network is back.
        assertNull(summary());
        keepNgAndPhotoOffline();
        // EXTRA_NO_CONNECTIVITY marks the broadcast as a loss of network. Nothing is sent and no
        // summary is shown.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        Host.waitFor(() -> true);
        assertNull(summary());
        assertEquals("0", server.find("meters", "mod_addr", "21000103").get("ng").getAsString());
        assertEquals(1, db.get_all_ng_from_db_which_save_offline().size());
    }

    @Test
    public void theListsKeepTheWorkWithoutNetworkOrServer() throws Exception {
        keepNgAndPhotoOffline();
        network(false);
        // Without network, each list's upload only toasts "No Internet" and keeps its rows.
        for (Class<? extends Activity> list : List.of(offlineNG.class, offlineRead.class, offlineimage.class)) {
            Robolectric.buildActivity(list).setup().get().findViewById(R.id.upload_btn).performClick();
            assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        }
        network(true);
        server.stop();
        offlineNG ng = Robolectric.buildActivity(offlineNG.class).setup().get();
        ng.findViewById(R.id.upload_btn).performClick();
        // With the server down, the NG list stays open, and neither the NG nor the photo leaves
        // SQLite.
        Host.settle();
        assertFalse(ng.isFinishing());
        assertEquals(1, db.get_all_ng_from_db_which_save_offline().size());
        assertEquals(1, db.get_all_image_which_save_offline().size());
    }

    @Test
    public void anNgTheServerAlreadyHasLeavesTheList() throws Exception {
        keepNgAndPhotoOffline();
        // The server already has the NG, so the kept row is removed. The index stays "00000000":
        // the existing NG is not overwritten.
        server.find("meters", "mod_addr", "21000103").addProperty("ng", "1");
        offlineNG ng = Robolectric.buildActivity(offlineNG.class).setup().get();
        ng.findViewById(R.id.upload_btn).performClick();
        Host.waitFor(ng::isFinishing);
        assertTrue(db.get_all_ng_from_db_which_save_offline().isEmpty());
        assertEquals("00000000", server.find("meters", "mod_addr", "21000103").get("index").getAsString());
    }

    @Test
    public void theNgListStaysOpenWhileAnNgIsLeft() throws Exception {
        keepNg("21000103");
        keepNg("29000001"); // no such meter: the server answers Fail
        offlineNG list = Robolectric.buildActivity(offlineNG.class).setup().get();
        list.findViewById(R.id.upload_btn).performClick();
        Host.settle();
        assertFalse(list.isFinishing());
        // The failed NG stays kept, so the list does not close.
        assertEquals(1, db.get_all_ng_from_db_which_save_offline().size());
    }

    @Test
    public void uploadingAgainSendsOnlyWhatIsLeft() throws Exception {
        // the first upload sends 21000101's reading, 21000103's photo and NG; 21000103, not NG-ed yet, gives no
        // reading and 29000001 is no meter of the server's: those stay for the second upload
        db.insert_read_list("21000101", "GM1001", "1", "", "", "68", "0", "", "", "", "11", "", "12 Lake Road", "Asha Patel", "BP1001", "2");
        db.insert_read_list("21000103", "GM1003", "1", "", "", "68", "0", "", "", "", "11", "", "3 Temple Street", "Farid Shaikh", "BP1003", "1");
        db.inserImage("21000103", "AAAA", "1", "11", "centre", "0");
        db.inserImage("29000001", "AAAA", "1", "11", "centre", "0");
        keepNg("21000103");
        keepNg("29000001");
        List<Activity> lists = List.of(Robolectric.buildActivity(offlineRead.class).setup().get(),
                Robolectric.buildActivity(offlineimage.class).setup().get(), Robolectric.buildActivity(offlineNG.class).setup().get());
        for (Activity list : lists) {
            upload(list);
        }
        // The stub's handlers add to this list, possibly from their own threads.
        List<String> again = new CopyOnWriteArrayList<>();
        // In the second round every post is answered Fail. The list records which modules were
        // sent again.
        server.on("inst_read", (p, body) -> {
            again.add(p.get("Module_id"));
            return List.of(Map.of("response", "Fail"));
        });
        server.on("Ins_meter_image", (p, body) -> {
            again.add(p.get("Module_Address"));
            return List.of(Map.of("result", "Fail"));
        });
        server.on("ngmeter2", (p, body) -> {
            again.add(p.get("Module_id"));
            return List.of(Map.of("response", "Fail"));
        });
        for (Activity list : lists) {
            upload(list);
        }
        // The order follows the lists: the reading of 21000103, the photo of 29000001, then the NG
        // of 29000001. This holds because upload waits for each list's dialogs to close.
        assertEquals(List.of("21000103", "29000001", "29000001"), again);
    }

    @Test
    public void sendingKeptPhotosLeavesNoVolleyThreads() throws Exception {
        // Volley's NetworkDispatcher threads are counted before any send. Sending the kept photos
        // must not leave more of them alive once done.
        long before = volleyThreads();
        db.inserImage("21000103", "AAAA", "1", "11", "centre", "0");
        db.inserImage("21000103", "AAAA", "1", "11", "left", "0");
        NetworkSchedulerService service = Robolectric.buildService(NetworkSchedulerService.class).create().get();
        service.onStartJob(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.waitFor(() -> server.list("images").size() == 2);
        Host.waitFor(() -> volleyThreads() <= before);
        service.onStopJob(null);
        // The third photo goes through SelectGroup's receiver, after the service has stopped.
        db.inserImage("21000103", "AAAA", "1", "11", "right", "0");
        app.getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit().putString("FirstLogin", "YES").commit();
        SelectGroupTest.open(new Intent(app, SelectGroup.class));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.waitFor(() -> server.list("images").size() == 3);
        Host.waitFor(() -> volleyThreads() <= before);
    }

    static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher && t.isAlive()).count();
    }

    /** Presses a list's upload and waits for every answer. */
    static void upload(Activity list) throws Exception {
        list.findViewById(R.id.upload_btn).performClick();
        // Each list shows dialogs while posting. None still showing means every answer is in.
        Host.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    /** An NG of the meter kept in SQLite, as SetRtcFragment keeps it without network. */
    void keepNg(String module) {
        // The values match what keepNgAndPhotoOffline enters in the form: 470, 12, 23.041, 72.555,
        // 00012.340 and 00001234.
        db.insert_ng_list("Farid Shaikh", module, "470", module, "12", "23.041", "72.555", "00012.340", "", "0", "1", "11", "5", "BP1003", "1", "00001234");
    }

    /** NGs meter 21000103 and takes its centre photo without network, as in the field: both are kept in SQLite. */
    void keepNgAndPhotoOffline() throws Exception {
        // The network is off for both the NG and the photo, so both are kept in SQLite. It is
        // turned back on at the end.
        network(false);
        SetRtcFragment set = new SetRtcFragment();
        Bundle args = new Bundle();
        args.putString("module_no", "21000103");
        args.putString("Consumer_no", "Farid Shaikh");
        args.putString("bpno", "BP1003");
        set.setArguments(args);
        home.open_fragment(set);
        // open_fragment does not show the fragment at once, so the test waits for it.
        Host.waitFor(() -> shown() == set);
        Location at = new Location("gps");
        at.setLatitude(23.041);
        at.setLongitude(72.555);
        // The location is handed over directly, not through LocationManager.
        set.onLocationChanged(at);
        View form = set.getView();
        ((EditText) form.findViewById(R.id.frequency_et)).setText("470");
        ((EditText) form.findViewById(R.id.network_id_et)).setText("12");
        ((EditText) form.findViewById(R.id.index_et)).setText("00001234");
        int[] digits = {R.id.reading1_edtv, R.id.reading2_edtv, R.id.reading3_edtv, R.id.reading4_edtv, R.id.reading5_edtv,
                R.id.reading6_edtv, R.id.reading7_edtv, R.id.reading8_edtv};
        // One digit per box, taken in order from "00012340".
        for (int i = 0; i < 8; i++) {
            ((EditText) form.findViewById(digits[i])).setText("00012340".substring(i, i + 1));
        }
        form.findViewById(R.id.set_btn).performClick();
        Host.waitFor(() -> shown() instanceof MeterImage);
        MeterImage photos = (MeterImage) shown();
        photos.getView().findViewById(R.id.capture_img2).performClick();
        // A fragment's request passes through the activity with extra bits above the low 16. Only
        // the low 16 are the code the fragment itself used.
        photos.onActivityResult(shadowOf(home).getNextStartedActivityForResult().requestCode & 0xffff, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        photos.getView().findViewById(R.id.upload_img2).performClick();
        network(true);
    }

    /** Reads the area's first meter (GM1001) while the server is away: ReadingData keeps its read command in SQLite. */
    String keepReadingOffline() throws Exception {
        home.findViewById(R.id.reading_ll).performClick();
        Host.settle();
        home.findViewById(R.id.Normally_btn).performClick();
        Host.settle();
        home.findViewById(R.id.partition_reading_btn).performClick();
        Host.settle();
        RecyclerView meters = shown().getView().findViewById(R.id.recycler_view_grid_meter_list);
        // RecyclerView binds rows only during layout. Without measure and layout, getChildAt(0) is
        // null.
        meters.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        meters.layout(0, 0, 1000, 5000);
        meters.getChildAt(0).findViewById(R.id.edit_image).performClick();
        Host.settle();
        // The server is stopped just before the send, so ReadingData keeps the command in SQLite.
        // A new stub is started afterwards.
        server.stop();
        shown().getView().findViewById(R.id.butxtdatareceivettonSend).performClick();
        Host.settle();
        server = Host.server();
        // The kept command is returned so tests can compare it with what reaches the server.
        return db.get_all_read_from_db().get(0).getRead_command();
    }

    /** SelectGroup hears that the network is back while the server is down: what it sends fails, the work stays
     * kept, and its offline summary shows the counts. The server comes back afterwards. */
    AlertDialog summaryWhileServerDown() throws Exception {
        app.getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit().putString("FirstLogin", "YES").commit();
        SelectGroup select = SelectGroupTest.open(new Intent(app, SelectGroup.class));
        server.stop();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.settle();
        Thread.sleep(500); // the photo's Volley post fails as soon
        Host.waitFor(() -> true);
        server = Host.server();
        // Drops what SelectGroup started, so open() reads the intent of the count that was
        // pressed.
        shadowOf(select).clearNextStartedActivities();
        return summary();
    }

    /** The offline summary SelectGroup shows, or null. */
    static AlertDialog summary() {
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // The summary is recognised by its ng_count view; other dialogs are skipped.
            if (shown.findViewById(R.id.ng_count) != null) {
                return (AlertDialog) shown;
            }
        }
        return null;
    }

    /** The list a count of the summary opens. */
    Activity open(AlertDialog summary, int count) throws Exception {
        summary.findViewById(count).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The list is built from the intent the summary started, using the class that intent
        // names.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    static RecyclerView rows(Activity list, int id) throws Exception {
        RecyclerView rows = list.findViewById(id);
        // Rows bind after the list loads its data, so the test waits for the first one.
        Host.waitFor(() -> rows.getChildCount() > 0);
        return rows;
    }

    Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
    }

    void network(boolean on) {
        // A null active network means no network at all; otherwise a connected Wi-Fi network is
        // reported.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(on
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }

    static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
