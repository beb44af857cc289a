package pellevan.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import amrstub.StubServer;

import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.walkbyhhu.WBInteraction;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pellevan.Activity.HomeActivity;
import pellevan.Activity.ShowMeterList;
import pellevan.Activity.ShowPendingMeter;
import pellevan.Api.APIClient;
import pellevan.Host;
import pellevan.Service.Automatic_DCU_service;
import pellevan.com.handheld.R;

// a tall screen, so that the lists have room for their rows
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DcuTest {
    private StubServer server;
    private HomeActivity home;

    @Before
    public void start() throws Exception {
        server = Host.server();
        Host.signedIn("Navrangpura");
        // Every test opens HomeActivity on the DCU screen through the "openfragment" extra, as the
        // service's notification does.
        home = Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("openfragment", "DCU")).setup().get();
    }

    @Test
    public void choosesADcuAndShowsItsCountOfReadings() throws Exception {
        // One old reading and one from today give "Total Reads = 2" and "Total Reads Today = 1".
        reading("DCU9001", "2026-01-02 10:00:00");
        reading("DCU9001", now());
        // The DCU screen opened by the extra; the one reached through the reading landing must be
        // a new fragment.
        Fragment fromNotification = shown();
        home.findViewById(R.id.reading_ll).performClick();
        Host.waitFor(() -> shown() instanceof Reading_Landing_Fragment);
        click(shown().getView(), R.id.DCU_btn);
        assertTrue(shown() instanceof DCU_Select_Fragment && shown() != fromNotification);
        // DCU9009 is not among the DCUs, so it is refused by toast and the select screen stays.
        DCU_Select_Fragment select = select("DCU9009");
        assertEquals("Not Found. Please Check DCU No.", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof DCU_Select_Fragment);

        select.dcu_textview.setText("DCU9001");
        click(select.getView(), R.id.DCU_select_btn);
        // total_read_txt stays empty until the count arrives.
        Host.waitFor(() -> shown() instanceof Reading_Partion_DCU && text(shown().getView(), R.id.total_read_txt).length() > 0);
        assertEquals("DCU no.: DCU9001", text(shown().getView(), R.id.dcu_no_tv));
        assertEquals("Total Reads = 2\nTotal Reads Today = 1", text(shown().getView(), R.id.total_read_txt));
        click(shown().getView(), R.id.back_btn);
        assertTrue(shown() instanceof DCU_Select_Fragment);
    }

    @Test
    public void readsTheNetworksMetersAtOnceOrEntrustedNewOrOld() throws Exception {
        Issuance_fragment issue = issuance();
        // The network read finds 3 meters in every way. Four issues bring the task id to 100004.
        issueInEachWay(issue, R.id.read_group_btn, "3");
        assertEquals("Task Id: 100004\n 3 data read till now and still reading...\n\nWait for 2 mins before making any new old or new read request . ",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Task_ID keeps the last task id issued, which the by-task screen shows as its hint.
        assertEquals("100004", home.getSharedPreferences("my_pref", 0).getString("Task_ID", null));
    }

    @Test
    public void readsOneMeterAtOnceOrEntrustedNewOrOld() throws Exception {
        Issuance_fragment issue = issuance();
        // Lowercase "asha" still finds "Asha Patel".
        ReadingListsTest.pick(issue.autotext_meter_list, "asha");
        assertEquals("Asha Patel", issue.autotext_meter_list.getText().toString());
        issueInEachWay(issue, R.id.read_individual_btn, "1");
        // Each of the four tasks names only the chosen meter's address, 21000101.
        for (int i = 0; i < 4; i++) {
            JsonObject task = server.list("tasks").get(i).getAsJsonObject();
            assertEquals("21000101", task.getAsJsonArray("readings").get(0).getAsJsonObject().get("CommunicationAddress").getAsString());
        }
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Task Id: 100004\n 1 data read"));
    }

    @Test
    public void refusesReadsWithoutFrequencyNetworkOrMeterAndShowsTheCloudsRefusal() throws Exception {
        Issuance_fragment issue = issuance();
        // 47000 is refused and 470000 accepted. The network id "12" is refused and "0012"
        // accepted.
        issue.frequency_edtv.setText("47000");
        click(issue.getView(), R.id.read_group_btn);
        assertEquals("Make sure Frequency is correct", ShadowToast.getTextOfLatestToast());
        issue.frequency_edtv.setText("470000");
        issue.netid_edtv.setText("12");
        click(issue.getView(), R.id.read_group_btn);
        assertEquals("Make sure Network ID is correct", ShadowToast.getTextOfLatestToast());
        // With no meter chosen, the individual read is refused before any task reaches the server.
        click(issue.getView(), R.id.read_individual_btn);
        assertEquals("Choose Meter From Module Address first", ShadowToast.getTextOfLatestToast());
        assertTrue(server.list("tasks").isEmpty());

        issue.netid_edtv.setText("0012");
        // Once the DCU is removed on the server, the cloud refuses the read, and its message is
        // carried in the toast.
        server.list("dcus").remove(0);
        click(issue.getView(), R.id.read_group_btn);
        Host.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Not Successfull. :"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("No such DCU: DCU9001"));
    }

    @Test
    public void listsTheMetersForReadingOrPendingAndOpensOne() throws Exception {
        // 21000102 is marked read today, so the pending list shows only the other two meters.
        server.find("meters", "mod_addr", "21000102").addProperty("last_read_date", now().substring(0, 10));
        Issuance_fragment issue = issuance();
        click(issue.getView(), R.id.show_pending_btn);
        // No location is known yet, so every distance shows "0.000".
        assertEquals(List.of("0.000", "0.000"), rows(Robolectric.buildActivity(ShowPendingMeter.class, shadowOf(home).getNextStartedActivity()).setup().get()));

        click(issue.getView(), R.id.show_meterlist_btn);
        ShowMeterList list = Robolectric.buildActivity(ShowMeterList.class, shadowOf(home).getNextStartedActivity()).setup().get();
        showmeter_fragment meters = (showmeter_fragment) list.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Waits for the rows before the location arrives.
        rows(list);
        Location here = new Location("gps");
        here.setLatitude(23.0370);
        here.setLongitude(72.5600);
        // From 23.0370, 72.5600 the refreshed distances are 0.000, 0.056 and 2.797, in that order.
        meters.onLocationChanged(here);
        click(meters.getView(), R.id.refresh_page_txt);
        // Row 1 leaves "0.000" only once the distances are applied.
        Host.waitFor(() -> !text(meters.recycler_view_grid_meter_list.getChildAt(1), R.id.meter_no).equals("0.000"));
        assertEquals(List.of("0.000", "0.056", "2.797"), rows(list));
        assertEquals("Total Meters : 3", text(meters.getView(), R.id.total_count_txt));
        click(meters.recycler_view_grid_meter_list.getChildAt(1), R.id.edit_image);
        Fragment reading = list.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Row 1 opens the reading screen for module 21000102, consumer GM1002.
        assertEquals("21000102 GM1002", reading.getArguments().getString("module_no") + " " + reading.getArguments().getString("consumer"));
    }

    @Test
    public void listsTheDcusReadingsOfADateRange() throws Exception {
        cloudRead("DCU9001", "21000101");
        DCU_Reading_byDate byDate = (DCU_Reading_byDate) partitionButton(R.id.bydate_btn);
        assertEquals("DCU no.: DCU9001", byDate.textView_lat.getText().toString());
        pickDate(byDate.startdate_edt, 0);
        // get_data_btn works with or without a focused view; this run has one.
        shadowOf(home).setCurrentFocus(byDate.startdate_edt);
        click(byDate.getView(), R.id.get_data_btn);
        listed(byDate.recycler_view_grid_meter_list);
        assertEquals("Comm. Addrs: 21000101", text(byDate.recycler_view_grid_meter_list.getChildAt(0), R.id.CommunicationAddres));
        assertEquals("Total Data : 1", byDate.total_txt.getText().toString());

        // A read of all meters through DCU9002 must not enter DCU9001's list, so the total stays
        // 1.
        cloudRead("DCU9002", "FFFFFFFF");
        click(byDate.getView(), R.id.get_data_btn);
        listed(byDate.recycler_view_grid_meter_list);
        assertEquals("Total Data : 1", byDate.total_txt.getText().toString());
    }

    @Test
    public void opensTheDateRangeScreenWhileTheCloudGivesNoAnswer() throws Exception {
        select("DCU9001");
        Host.waitFor(() -> shown() instanceof Reading_Partion_DCU);
        // With the server stopped, the date-range screen must still open after two seconds without
        // an answer.
        server.stop();
        click(shown().getView(), R.id.bydate_btn);
        long asked = System.currentTimeMillis();
        Host.waitFor(() -> System.currentTimeMillis() - asked > 2000);
        assertTrue(shown() instanceof DCU_Reading_byDate);
    }

    @Test
    public void refusesADateRangeWithoutStartReversedOrPastToday() throws Exception {
        DCU_Reading_byDate byDate = (DCU_Reading_byDate) partitionButton(R.id.bydate_btn);
        shadowOf(home).setCurrentFocus(byDate.startdate_edt);
        click(byDate.getView(), R.id.get_data_btn);
        assertEquals("Please Choose Starting Date", ShadowToast.getTextOfLatestToast());
        // A start of tomorrow against an end of today is reversed. An end of tomorrow is then
        // refused, and the end field keeps today.
        pickDate(byDate.startdate_edt, 1);
        click(byDate.getView(), R.id.get_data_btn);
        assertEquals("Start Date cannot be greater than End Date", ShadowToast.getTextOfLatestToast());
        String today = byDate.enddate_edt.getText().toString();
        pickDate(byDate.startdate_edt, 0);
        pickDate(byDate.enddate_edt, 1);
        click(byDate.getView(), R.id.get_data_btn);
        assertEquals("End date cannot excceds today's date", ShadowToast.getTextOfLatestToast());
        assertEquals(today, byDate.enddate_edt.getText().toString());
    }

    @Test
    public void listsTheReadingsOfATaskAndSendsThemToTheServer() throws Exception {
        String id = cloudRead("DCU9001", "21000102");
        DCU_Reading_byTask byTask = (DCU_Reading_byTask) partitionButton(R.id.bytask_btn);
        byTask.taskid_edt.setText(id);
        shadowOf(home).setCurrentFocus(byTask.taskid_edt);
        click(byTask.getView(), R.id.get_data_btn);
        listed(byTask.recycler_view_grid_meter_list);
        assertEquals("Total Data : 1", byTask.total_txt.getText().toString());
        assertEquals("Gas Vol.: 43.21", text(byTask.recycler_view_grid_meter_list.getChildAt(0), R.id.GasVolume));

        // On success the sent readings leave the list.
        click(byTask.getView(), R.id.Send_Data_btn);
        Host.waitFor(() -> "Success OK".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject sent = server.list("readings").get(0).getAsJsonObject();
        // The sent row carries the address, DCU and gas volume as listed.
        assertEquals("21000102 DCU9001 43.21", sent.get("mod_addr").getAsString() + " " + sent.get("dcu").getAsString() + " " + sent.get("GasVolume").getAsString());
        assertEquals(0, byTask.recycler_view_grid_meter_list.getAdapter().getItemCount());
    }

    @Test
    public void asksForATaskIdAndFindsNoneForAnUnknownOneOrNothingToSend() throws Exception {
        // No task 100007 exists on the server, so the stored id shows as a hint and then finds "No
        // Data".
        home.getSharedPreferences("my_pref", 0).edit().putString("Task_ID", "100007").commit();
        DCU_Reading_byTask byTask = (DCU_Reading_byTask) partitionButton(R.id.bytask_btn);
        assertEquals("Last Task Id Generated is 100007", byTask.taskid_edt.getHint().toString());
        // An empty task field is asked for in a dialog.
        click(byTask.getView(), R.id.get_data_btn);
        assertEquals("Enter Task ID", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        byTask.taskid_edt.setText("100007");
        shadowOf(home).setCurrentFocus(byTask.taskid_edt);
        click(byTask.getView(), R.id.get_data_btn);
        Host.waitFor(() -> "No Data".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Total Data : 0", byTask.total_txt.getText().toString());
        click(byTask.getView(), R.id.Send_Data_btn);
        assertEquals("No Data To Send", ShadowToast.getTextOfLatestToast());
        assertTrue(server.list("readings").isEmpty());
    }

    @Test
    public void readsAutomaticallyWithTheRunningCountInItsNotificationUntilStopped() throws Exception {
        reading("DCU9001", now());
        Reading_Partion_DCU partition = (Reading_Partion_DCU) partitionButton(0);
        // The switch stores DCU_AUTO "ON" and starts Automatic_DCU_service. The service is built
        // here from the intent it was started with.
        partition.automatic_dcu_read_switch.performClick();
        assertEquals("ON", home.getSharedPreferences("my_pref", 0).getString("DCU_AUTO", null));
        Intent started = shadowOf(home.getApplication()).getNextStartedService();
        ServiceController<Automatic_DCU_service> service = Robolectric.buildService(Automatic_DCU_service.class, started).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first task and notification 7777 must both appear.
        Host.waitFor(() -> server.list("tasks").size() == 1 && shadowOf(notifications).getNotification(7777) != null);
        assertTrue(server.list("tasks").get(0).getAsJsonObject().get("DataStr").getAsString().contains("70011234"));
        assertTrue(bigText(notifications).startsWith("DCU (DCU9001) Automatic Reading ON\nTotal Reads Today = 1\nCurrent Session Reads Till Now = 0\nLast Read Command for OLD Meters At "));

        // A second reading today. Each poll moves the main looper 2 s until the service's
        // "counter" reaches "1".
        reading("DCU9001", now());
        Host.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return "1".equals(home.getSharedPreferences("my_pref", 0).getString("counter", null));
        });
        Host.waitFor(() -> bigText(notifications).contains("Total Reads Today = 2\nCurrent Session Reads Till Now = 1\n"));
        // Two minutes later the service issues a second task, with CommType "2".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        Host.waitFor(() -> server.list("tasks").size() == 2);
        assertEquals("2", server.list("tasks").get(1).getAsJsonObject().get("CommType").getAsString());
        // Tapping the notification opens HomeActivity on the DCU screen.
        Intent open = shadowOf(shadowOf(notifications).getNotification(7777).contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName() + " DCU", open.getComponent().getClassName() + " " + open.getStringExtra("openfragment"));

        partition.automatic_dcu_read_switch.performClick();
        // Switching off stops the service. Its destroy must store "OFF" and clear the
        // notification.
        assertEquals(started.getComponent(), shadowOf(home.getApplication()).getNextStoppedService().getComponent());
        service.destroy();
        assertEquals("OFF", home.getSharedPreferences("my_pref", 0).getString("DCU_AUTO", null));
        assertEquals(0, shadowOf(notifications).size());
    }

    private static String bigText(NotificationManager notifications) {
        return String.valueOf(shadowOf(notifications).getNotification(7777).extras.getCharSequence(Notification.EXTRA_BIG_TEXT));
    }

    private static String now() {
        // The form reading dates take; its first 10 characters are the day.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Has the DCU read the meter (FFFFFFFF: all its meters) through the cloud, as Issuance_fragment does; gives the task id. */
    private String cloudRead(String dcu, String meter) throws Exception {
        String[] id = {null};
        // The cloud calls go to BASE_URL plus "walkby/". The callback's first argument is the task
        // id.
        WBInteraction wb = new WBInteraction(home.getApplication());
        wb.SaveHttpUrl(home, APIClient.BASE_URL + "walkby/");
        wb.WBIssued_Collector_E1(home, 470000, meter, new byte[]{(byte) 0xFF, (byte) 0xA0, 0x07, 0x2B, (byte) 0xF0}, new String[]{dcu}, 2, 8, (t, e) -> id[0] = t);
        Host.waitFor(() -> id[0] != null);
        return id[0];
    }

    /** The distances the meter list of the screen shows. */
    private static List<String> rows(FragmentActivity screen) throws Exception {
        RecyclerView list = ((showmeter_fragment) screen.getSupportFragmentManager().findFragmentById(android.R.id.content)).recycler_view_grid_meter_list;
        // Reading child views needs laid-out rows, hence the tall screen.
        Host.waitFor(() -> list.getChildCount() > 0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i), R.id.meter_no));
        }
        return rows;
    }

    /** Waits for the list of one reading (the readings' list, the list emptied before the query). */
    private static void listed(RecyclerView list) throws Exception {
        // Empty_Adpater is shown while a query runs, so DCUListAdapter means the answer has
        // arrived.
        Host.waitFor(() -> list.getAdapter() instanceof DCUListAdapter && list.getChildCount() == 1);
    }

    /** Picks today plus days in the date picker the field opens. */
    private void pickDate(View field, int days) throws Exception {
        field.performClick();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as updateDate expects.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> true);
    }

    /** Chooses DCU9001 and presses the button (0: none) of its screen. */
    private Fragment partitionButton(int button) throws Exception {
        select("DCU9001");
        Host.waitFor(() -> shown() instanceof Reading_Partion_DCU);
        // 0 stays on the partition screen.
        if (button != 0) {
            click(shown().getView(), button);
        }
        return shown();
    }

    /** Issues the read real-time and entrusted, for new and old meters, each naming the meters the cloud found. */
    private void issueInEachWay(Issuance_fragment issue, int button, String found) throws Exception {
        issue.frequency_edtv.setText("470000");
        issue.netid_edtv.setText("0012");
        // Realtime pairs with E1 and entrust with E2; new pairs with CommType 2 and old with 0.
        int[][] ways = {{R.id.radio_btn_realtime, R.id.radio_btn_new}, {R.id.radio_btn_realtime, R.id.radio_btn_old},
                {R.id.radio_btn_entrust, R.id.radio_btn_new}, {R.id.radio_btn_entrust, R.id.radio_btn_old}};
        String[] tasks = {"E1 2 ", "E1 0 ", "E2 2 ", "E2 0 "};
        for (int i = 0; i < 4; i++) {
            issue.radiogroup_reading_type.check(ways[i][0]);
            issue.radio_group_metertype.check(ways[i][1]);
            click(issue.getView(), button);
            int n = i + 1;
            // Each issue gives the next id from 100001, so after issue i the id is 10000(i+1).
            Host.waitFor(() -> ("10000" + n).equals(home.getSharedPreferences("my_pref", 0).getString("Task_ID", null)));
            JsonObject task = server.list("tasks").get(i).getAsJsonObject();
            assertEquals(tasks[i] + found, task.get("Type").getAsString() + " " + task.get("CommType").getAsString() + " " + task.get("DataNumber").getAsString());
            // The dialog for this task appears only after 15 s of main-looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Task Id: 10000" + n));
        }
    }

    private Issuance_fragment issuance() throws Exception {
        Issuance_fragment issue = (Issuance_fragment) partitionButton(R.id.issuance);
        // The area's three meters must be loaded before anything is picked or issued.
        Host.waitFor(() -> issue.consumerlist.size() == 3);
        assertEquals("DCU no.: DCU9001", issue.textView_DCU.getText().toString());
        return issue;
    }

    private DCU_Select_Fragment select(String code) throws Exception {
        // The select screen sits in fragment_container_view, not in android.R.id.content.
        DCU_Select_Fragment select = (DCU_Select_Fragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        // Device_code is set once the DCU list arrives; a choice made earlier would find nothing.
        Host.waitFor(() -> select.Device_code != null);
        select.dcu_textview.setText(code);
        click(select.getView(), R.id.DCU_select_btn);
        return select;
    }

    private void reading(String dcu, String date) {
        JsonObject r = new JsonObject();
        r.addProperty("mod_addr", "21000101");
        r.addProperty("dcu", dcu);
        r.addProperty("date", date);
        server.list("readings").add(r);
    }

    private Fragment shown() {
        Fragment content = home.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Later DCU screens go into android.R.id.content. When that is empty, the select screen's
        // container is read.
        return content != null ? content : home.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
    }

    private static void click(View root, int id) throws InterruptedException {
        root.findViewById(id).performClick();
        Host.waitFor(() -> true);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheMetersAroundTheFirstFixWithoutRefresh() throws Exception {
        ShowMeterList list = Robolectric.buildActivity(ShowMeterList.class).setup().get();
        showmeter_fragment meters = (showmeter_fragment) list.getSupportFragmentManager().findFragmentById(android.R.id.content);
        rows(list);
        Location here = new Location("gps");
        here.setLatitude(23.0370);
        here.setLongitude(72.5600);
        meters.onLocationChanged(here);
        // Without a refresh, the first location alone must set the distances.
        Host.waitFor(() -> !text(meters.recycler_view_grid_meter_list.getChildAt(1), R.id.meter_no).equals("0.000"));
        assertEquals(List.of("0.000", "0.056", "2.797"), rows(list));
    }

    @Test
    public void leavingTheMeterListBeforeItsAnswerIsQuiet() throws Exception {
        // The handler blocks until the activity is destroyed, so the answer comes late. The test
        // passes if nothing throws.
        java.util.concurrent.Semaphore left = new java.util.concurrent.Semaphore(0);
        server.on("GetListForReadForAll_portion", (p, body) -> {
            left.acquireUninterruptibly();
            return new ArrayList<>();
        });
        Robolectric.buildActivity(ShowMeterList.class).setup().pause().stop().destroy();
        left.release();
        Host.settle();
    }

    @Test
    public void keepsTheReadingsOfATaskOrDateRangeUnlessTheServerTookEveryOne() throws Exception {
        String id = cloudRead("DCU9001", "FFFFFFFF");
        DCU_Reading_byTask byTask = (DCU_Reading_byTask) partitionButton(R.id.bytask_btn);
        byTask.taskid_edt.setText(id);
        click(byTask.getView(), R.id.get_data_btn);
        keptUnlessAllTaken(byTask.getView(), byTask.recycler_view_grid_meter_list);
        click(byTask.getView(), R.id.back_btn);
        click(shown().getView(), R.id.bydate_btn);
        DCU_Reading_byDate byDate = (DCU_Reading_byDate) shown();
        pickDate(byDate.startdate_edt, 0);
        click(byDate.getView(), R.id.get_data_btn);
        keptUnlessAllTaken(byDate.getView(), byDate.recycler_view_grid_meter_list);
    }

    @Test
    public void aTaskScreenWithNoFocusOrLeftBeforeItsAnswersGoesOn() throws Exception {
        String id = cloudRead("DCU9001", "21000102");
        DCU_Reading_byTask byTask = (DCU_Reading_byTask) partitionButton(R.id.bytask_btn);
        byTask.taskid_edt.setText(id);
        // While this block holds the server's monitor, the query's answer waits, so the screen is
        // left before it comes.
        synchronized (server) {
            // the stand-in answers once the screen is left
            click(byTask.getView(), R.id.get_data_btn);
            Host.waitFor(() -> byTask.recycler_view_grid_meter_list.getAdapter() instanceof Empty_Adpater);
            home.onBackPressed();
        }
        click(shown().getView(), R.id.bytask_btn);
        DCU_Reading_byTask again = (DCU_Reading_byTask) shown();
        again.taskid_edt.setText(id);
        click(again.getView(), R.id.get_data_btn);
        listed(again.recycler_view_grid_meter_list);
        click(again.getView(), R.id.Send_Data_btn);
        Host.waitFor(() -> "Success OK".equals(ShadowToast.getTextOfLatestToast()));
        click(again.getView(), R.id.get_data_btn);
        listed(again.recycler_view_grid_meter_list);
        // A second send, made without waiting and then left, must still reach the server, giving 2
        // readings.
        again.getView().findViewById(R.id.Send_Data_btn).performClick();
        home.onBackPressed();
        Host.settle();
        assertEquals(2, server.list("readings").size());

        click(shown().getView(), R.id.bydate_btn);
        DCU_Reading_byDate byDate = (DCU_Reading_byDate) shown();
        pickDate(byDate.startdate_edt, 0);
        synchronized (server) {
            click(byDate.getView(), R.id.get_data_btn);
            Host.waitFor(() -> byDate.recycler_view_grid_meter_list.getAdapter() instanceof Empty_Adpater);
            home.onBackPressed();
        }
        click(shown().getView(), R.id.bydate_btn);
        DCU_Reading_byDate sameDay = (DCU_Reading_byDate) shown();
        pickDate(sameDay.startdate_edt, 0);
        click(sameDay.getView(), R.id.get_data_btn);
        listed(sameDay.recycler_view_grid_meter_list);
        sameDay.getView().findViewById(R.id.Send_Data_btn).performClick();
        home.onBackPressed();
        Host.settle();
        assertEquals(3, server.list("readings").size());
        assertTrue(shown() instanceof Reading_Partion_DCU);
    }

    @Test
    public void theDcuScreensOutliveLeavingBeforeTheirCallsFail() throws Exception {
        cloudRead("DCU9001", "21000102");
        DCU_Reading_byDate byDate = (DCU_Reading_byDate) partitionButton(R.id.bydate_btn);
        pickDate(byDate.startdate_edt, 0);
        click(byDate.getView(), R.id.get_data_btn);
        listed(byDate.recycler_view_grid_meter_list);
        // With the server stopped, the send fails only after the screen is left. Host.server()
        // then gives a running server again.
        server.stop();
        byDate.getView().findViewById(R.id.Send_Data_btn).performClick();
        home.onBackPressed();
        Host.settle();
        server = Host.server();
        DCU_Reading_byTask byTask = (DCU_Reading_byTask) partitionButton(R.id.bytask_btn);
        byTask.taskid_edt.setText(cloudRead("DCU9001", "21000102"));
        click(byTask.getView(), R.id.get_data_btn);
        listed(byTask.recycler_view_grid_meter_list);
        server.stop();
        byTask.getView().findViewById(R.id.Send_Data_btn).performClick();
        home.onBackPressed();
        Host.settle();
        // Issuance is left before its meter list comes.
        shown().getView().findViewById(R.id.issuance).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        home.onBackPressed();
        Host.settle();
        assertTrue(shown() instanceof Reading_Partion_DCU);
    }

    @Test
    public void aDateRangeScreenOpensWithNoGroupChosen() throws Exception {
        // Without group_id the date-range screen still opens, with a toast.
        home.getSharedPreferences("my_pref", 0).edit().remove("group_id").commit();
        assertTrue(partitionButton(R.id.bydate_btn) instanceof DCU_Reading_byDate);
        assertEquals("Please Select ReadingData First", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keepsTheDcusInstallDateAndOutlivesLeavingBeforeTheListCame() throws Exception {
        partitionButton(0);
        // Choosing DCU9001 stores its install date as "DCU_date".
        assertEquals("2025-09-01 10:00:00", home.getSharedPreferences("my_pref", 0).getString("DCU_date", null));
        click(shown().getView(), R.id.back_btn);
        DCU_Select_Fragment select = (DCU_Select_Fragment) shown();
        // With Device_code cleared, the choice of DCU9002 waits for the list. Recreating first
        // must leave DCU_code as "DCU9001".
        select.Device_code = null;
        select.dcu_textview.setText("DCU9002");
        click(select.getView(), R.id.DCU_select_btn);
        home.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("DCU9001", home.getSharedPreferences("my_pref", 0).getString("DCU_code", null));
    }

    @Test
    public void asksForTheMeterListOnceAndSendsOldMetersTheTimeInBcd() throws Exception {
        int[] asked = {0};
        // An empty meter list is asked for once and ends in the toast.
        server.on("GetMeterList_complaints", (p, body) -> {
            asked[0]++;
            return new JsonArray();
        });
        click(partitionButton(0).getView(), R.id.issuance);
        Host.settle();
        assertEquals("No Meter Found for Reading", ShadowToast.getTextOfLatestToast());
        assertEquals(1, asked[0]);

        Issuance_fragment issue = (Issuance_fragment) shown();
        issue.frequency_edtv.setText("470000");
        issue.netid_edtv.setText("0012");
        // For old meters the task's DataStr carries today as yyMMdd digits.
        issue.radio_group_metertype.check(R.id.radio_btn_old);
        click(issue.getView(), R.id.read_group_btn);
        Host.waitFor(() -> server.list("tasks").size() == 1);
        // A directly started service issues a second task, also for old meters.
        Robolectric.buildService(Automatic_DCU_service.class).create().startCommand(0, 1);
        Host.waitFor(() -> server.list("tasks").size() == 2);
        String day = new SimpleDateFormat("yyMMdd").format(new Date());
        assertTrue(server.list("tasks").get(0).getAsJsonObject().get("DataStr").getAsString().contains("70010012" + day));
        assertTrue(server.list("tasks").get(1).getAsJsonObject().get("DataStr").getAsString().contains("70011234" + day));
        Host.settle();
    }

    @Test
    public void issuanceOutlivesLeavingBeforeItsMeterListReadOrTaskCame() throws Exception {
        partitionButton(0).getView().findViewById(R.id.issuance).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        home.onBackPressed();
        Host.settle();
        Issuance_fragment issue = reopenIssuance();
        issue.frequency_edtv.setText("470000");
        issue.netid_edtv.setText("0012");
        // Left right after the read, before the task came back.
        issue.getView().findViewById(R.id.read_group_btn).performClick();
        home.onBackPressed();
        Host.waitFor(() -> server.list("tasks").size() == 1);
        issue = reopenIssuance();
        issue.frequency_edtv.setText("470000");
        issue.netid_edtv.setText("0012");
        click(issue.getView(), R.id.read_group_btn);
        // Left before the 15-second task dialog.
        Host.waitFor(() -> "100002".equals(home.getSharedPreferences("my_pref", 0).getString("Task_ID", null)));
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Host.settle();
        assertTrue(shown() instanceof Reading_Partion_DCU);
    }

    @Test
    public void theDcuScreensAndServiceGoByTheDevicesNetwork() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Offline, selecting shows the "Internet Issue." dialog, issuing toasts, and the service
        // writes its offline note to the notification.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        select("DCU9001");
        assertEquals("Internet Issue.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        Issuance_fragment issue = issuance();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(issue.getView(), R.id.read_group_btn);
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        Robolectric.buildService(Automatic_DCU_service.class).create().startCommand(0, 1);
        assertTrue(bigText((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).contains("No Internet! Cant Check Read Count"));
    }

    /** Sends the three readings listed: to a failing server, then twice with one of them lost on the way, all staying listed; then all. */
    private void keptUnlessAllTaken(View screen, RecyclerView list) throws Exception {
        Host.waitFor(() -> list.getAdapter() instanceof DCUListAdapter && list.getAdapter().getItemCount() == 3);
        // With no handler every send fails. Later, one reading (21000102) throws on the way. Both
        // ways keep all three readings listed.
        server.on("dcu_inst_read", null);
        for (int i = 0; i < 3; i++) {
            click(screen, R.id.Send_Data_btn);
            Host.settle();
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failure: "));
            assertEquals(3, list.getAdapter().getItemCount());
            server.on("dcu_inst_read", (p, body) -> {
                // "data" holds the readings being sent.
                if (p.get("data").contains("21000102")) {
                    throw new IllegalStateException("lost");
                }
                return new JsonArray();
            });
        }
        server.on("dcu_inst_read", (p, body) -> new JsonArray());
        click(screen, R.id.Send_Data_btn);
        Host.waitFor(() -> "Success OK".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** Opens the partition's Issuance screen and waits for its meter list. */
    private Issuance_fragment reopenIssuance() throws Exception {
        click(shown().getView(), R.id.issuance);
        Issuance_fragment issue = (Issuance_fragment) shown();
        Host.waitFor(() -> issue.consumerlist.size() == 3);
        return issue;
    }
}
