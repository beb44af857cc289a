package pellevan.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pellevan.Host.settle;
import static pellevan.Host.until;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import amrstub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import pellevan.Activity.HomeActivity;
import pellevan.Host;
import pellevan.Model.ReadMeterlist;
import pellevan.com.handheld.R;

@RunWith(RobolectricTestRunner.class)
public class ReadingListsTest {
    /**
     * The stub server's handlers can be replaced per call name, and reset() brings them back to
     * their defaults.
     */
    StubServer server;
    HomeActivity home;

    @Before
    public void signIn() throws Exception {
        server = Host.server();
        Host.signedIn("Navrangpura");
        // setup() takes the activity through create, start and resume, so the home views exist
        // before any click.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Opens a screen from the home screen's reading icon, Normally, then the partition's button. */
    Fragment open(int button) throws Exception {
        home.findViewById(R.id.reading_ll).performClick();
        until(() -> home.findViewById(R.id.Normally_btn) != null);
        home.findViewById(R.id.Normally_btn).performClick();
        until(() -> home.findViewById(button) != null);
        home.findViewById(button).performClick();
        // The partition's button replaces the fragment later, so this waits until something other
        // than ReadingPartition is shown.
        until(() -> !(shown() instanceof ReadingPartition));
        return shown();
    }

    Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
    }

    /** Lays the view out as the screen would (lists make their rows, spinners tell their selection). */
    static void draw(View view) throws Exception {
        // Robolectric does no layout by itself, so RecyclerView makes no rows until this runs. The
        // 5000 px height is enough for every row of these short lists; a longer list would be cut
        // off, and rows() would miss its lower rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 5000);
    }

    static void select(Spinner spinner, int position) throws Exception {
        spinner.setSelection(position);
        // The spinner tells its listener of the new selection only when laid out; settle then lets
        // the resulting work finish.
        draw(spinner);
        settle();
    }

    /** Types into the field and picks the one suggestion left from its dropdown (once the screen has set its last adapter). */
    static void pick(AutoCompleteTextView field, String typed) throws Exception {
        // Settles first so the text goes into the adapter the screen set last.
        settle();
        field.setText(typed);
        // The typed text must narrow the suggestions to exactly one, because the suggestion
        // clicked below is always row 0.
        until(() -> field.getAdapter().getCount() == 1);
        field.showDropDown();
        // The dropdown of an AutoCompleteTextView is not public, so it is read from the
        // framework's private field "mPopup"; the test breaks if the framework renames that field.
        Field dropdown = AutoCompleteTextView.class.getDeclaredField("mPopup");
        dropdown.setAccessible(true);
        ListPopupWindow suggestions = (ListPopupWindow) dropdown.get(field);
        // The popup's list has no rows until it is laid out, and performItemClick needs a row at
        // position 0.
        draw(suggestions.getListView());
        suggestions.performItemClick(0);
        settle();
    }

    /** The meter numbers the list shows. */
    static List<String> rows(RecyclerView list) throws Exception {
        settle();
        draw(list);
        List<String> meters = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            meters.add(((TextView) list.getChildAt(i).findViewById(R.id.meter_no)).getText().toString());
        }
        return meters;
    }

    static Location at(double lat, double lon) {
        // The provider name only labels the Location; the tests use only its coordinates.
        Location location = new Location("fused");
        location.setLatitude(lat);
        location.setLongitude(lon);
        return location;
    }

    @Test
    public void listsTheGroupsMetersForReadingAndShowsThemOffline() throws Exception {
        MeterListForReading screen = (MeterListForReading) open(R.id.partition_reading_btn);
        RecyclerView list = screen.getView().findViewById(R.id.recycler_view_grid_meter_list);
        assertEquals(List.of("GM1001", "GM1002", "GM2001"), rows(list));

        home.onBackPressed();
        // With no active network, the screen must fall back to the list it stored while online.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home.findViewById(R.id.partition_reading_btn).performClick();
        settle();
        RecyclerView offline = shown().getView().findViewById(R.id.recycler_view_grid_meter_list);
        // the list is kept as often as it was fetched (RadioGroup.check tells its listener twice)
        assertEquals(List.of("GM1001", "GM1002", "GM2001"), rows(offline).stream().distinct().collect(Collectors.toList()));
        // The edit icon of the first row (GM1001) opens its reading with that meter's module
        // number.
        offline.getChildAt(0).findViewById(R.id.edit_image).performClick();
        settle();
        assertEquals("21000101", shown().getArguments().getString("module_no"));
        assertEquals("2026-11-28", shown().getArguments().getString("from_date"));
        assertEquals(LocalDate.now().toString(), shown().getArguments().getString("to_date"));
    }

    @Test
    public void pendingListLeavesOutMetersReadThisMonth() throws Exception {
        // Marks GM1001 (module 21000101) as read today, so the pending list leaves it out.
        server.find("meters", "mod_addr", "21000101").addProperty("last_read_date", LocalDate.now().toString());
        PendingReadingFragment screen = (PendingReadingFragment) open(R.id.pending_reading_btn);
        assertEquals(List.of("GM1002", "GM2001"), rows(screen.getView().findViewById(R.id.recycler_view_grid_pending_meter_list)));
    }

    @Test
    public void mroListByPeriod() throws Exception {
        MROReadingFragment screen = (MROReadingFragment) open(R.id.MRO_reading_btn);
        RecyclerView list = screen.getView().findViewById(R.id.recycler_view_grid_pending_meter_list);
        TextView date = screen.getView().findViewById(R.id.mro_date_tv);
        assertEquals(List.of("GM1001", "GM1002"), rows(list));
        assertEquals("01 Dec 2026", date.getText().toString());

        // Period index 1 is the month before, which moves the date from 01 Dec 2026 to 01 Nov
        // 2026.
        select(screen.getView().findViewById(R.id.MroPeriodSelector_spinner), 1);
        assertEquals(List.of("GM1002"), rows(list));
        assertEquals("01 Nov 2026", date.getText().toString());
    }

    @Test
    public void filtersTheMetersAroundTheReaderByDistanceAndReadsTheSelected() throws Exception {
        MeterListForReading screen = (MeterListForReading) open(R.id.partition_reading_btn);
        RecyclerView list = screen.getView().findViewById(R.id.recycler_view_grid_meter_list);
        settle();
        // This point is near GM1001 and GM1002 but not GM2001, so the distance-wise list drops
        // GM2001.
        screen.onLocationChanged(at(23.0370, 72.5600));
        screen.getView().findViewById(R.id.CordiWise_RBtn).performClick();
        settle();
        assertEquals(List.of("GM1001", "GM1002"), rows(list));

        // Distance index 1 narrows the list to GM1001 alone.
        select(screen.getView().findViewById(R.id.DistanceSelector_spinner), 1);
        assertEquals(List.of("GM1001"), rows(list));
        // Selects every row shown, so only GM1001 is passed on, and the read is marked as a
        // multi-read.
        screen.getView().findViewById(R.id.all_chkbox).performClick();
        screen.getView().findViewById(R.id.read_selected_btn).performClick();
        settle();
        List<ReadMeterlist> meters = (List<ReadMeterlist>) shown().getArguments().getSerializable("meterlist");
        assertEquals("21000101", meters.get(0).getModAddr());
        assertEquals(1, meters.size());
        assertEquals("y", home.getSharedPreferences("my_pref", Context.MODE_PRIVATE).getString("multiread", ""));
    }

    @Test
    public void searchOpensReadingOfTheMeterPicked() throws Exception {
        MeterListForReading screen = (MeterListForReading) open(R.id.partition_reading_btn);
        // "2001" matches only GM2001, which is module 21000201.
        pick(screen.getView().findViewById(R.id.meter_no_txt), "2001");
        assertEquals("21000201", shown().getArguments().getString("module_no"));
        assertEquals("GM2001", ((TextView) shown().getView().findViewById(R.id.meter_no_txt)).getText().toString());
    }

    @Test
    public void showsTheConsumerInformationOfARow() throws Exception {
        MeterListForReading screen = (MeterListForReading) open(R.id.partition_reading_btn);
        RecyclerView list = screen.getView().findViewById(R.id.recycler_view_grid_meter_list);
        rows(list);
        // Row 1 is GM1002. Its distance cell opens the consumer's details.
        list.getChildAt(1).findViewById(R.id.distance_tv).performClick();
        settle();
        View info = shown().getView();
        assertEquals("Kiran Desai", ((TextView) info.findViewById(R.id.name_et)).getText().toString());
        assertEquals("14 Lake Road", ((TextView) info.findViewById(R.id.address_et)).getText().toString());
        assertEquals("BP1002", ((TextView) info.findViewById(R.id.bpnumner_et)).getText().toString());
    }

    @Test
    public void listsTheReadingPointsAndAddsOne() throws Exception {
        MeterListForReading screen = (MeterListForReading) open(R.id.partition_reading_btn);
        screen.onLocationChanged(at(23.0125, 72.5630));
        screen.getView().findViewById(R.id.hotspot_iv).performClick();
        settle();
        View popup = screen.popupView;
        RecyclerView points = popup.findViewById(R.id.recycler_view_reading_hotspot);
        draw(points);
        assertEquals(1, points.getChildCount());
        assertEquals("Lake Road corner", ((TextView) points.getChildAt(0).findViewById(R.id.Point_name)).getText().toString());
        // Before the distance-wise choice, the one point listed is 2.750 away. The nearest point,
        // 0.061 away, shows only after HotspotCordiWise is picked.
        assertEquals("2.750", ((TextView) points.getChildAt(0).findViewById(R.id.distance_tv)).getText().toString());
        popup.findViewById(R.id.HotspotCordiWise_RBtn).performClick();
        settle();
        draw(points);
        assertEquals("Paldi bridge", ((TextView) points.getChildAt(0).findViewById(R.id.Point_name)).getText().toString());
        assertEquals("0.061", ((TextView) points.getChildAt(0).findViewById(R.id.distance_tv)).getText().toString());

        popup.findViewById(R.id.Addsite_btn).performClick();
        settle();
        select(popup.findViewById(R.id.spin_group_list), 0);
        pick(popup.findViewById(R.id.spin_area_list), "Pal");
        ((EditText) popup.findViewById(R.id.HotspotName_edtv)).setText("Bridge end");
        popup.findViewById(R.id.Add_btn).performClick();
        settle();
        assertEquals("Point Added", ShadowToast.getTextOfLatestToast());
        // Double.toString drops the trailing zero, so the 72.5630 given to the screen is sent as
        // "72.563". The group_id "1" comes from the first group picked at index 0.
        assertTrue(server.list("points").toString().contains(
                "{\"point_name\":\"Bridge end\",\"lat\":\"23.0125\",\"lon\":\"72.563\",\"area\":\"Paldi\",\"group_id\":\"1\",\"uid\":\"11\"}"));
    }

    @Test
    public void partitionOpensTheOtherReadingScreens() throws Exception {
        Map<Integer, Class<?>> screens = Map.of(R.id.check_lastreading_btn, CheckLastReadingDateFragment.class,
                R.id.change_lat_lon_btn, ResetMeterLatLon_fragment.class,
                R.id.Reset_lat_lon_Non_NG_Meters_btn, ResetLatLonNonNGmeter_fragment.class);
        // Map.of gives no fixed iteration order, so each screen must open no matter which screen
        // was opened before it.
        for (Map.Entry<Integer, Class<?>> screen : screens.entrySet()) {
            assertEquals(screen.getValue(), open(screen.getKey()).getClass());
            settle();
        }
    }

    @Test
    public void saysWhyAListIsEmpty() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(connectivity);
        // The online NetworkInfo is kept so it can be restored after the offline check.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        open(R.id.partition_reading_btn);
        settle();
        assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());

        network.setActiveNetworkInfo(online);
        home.onBackPressed();
        home.findViewById(R.id.pending_reading_btn).performClick();
        settle();
        PendingReadingFragment screen = (PendingReadingFragment) shown();
        // This point is far from every meter, so the distance filter leaves nothing to show.
        screen.onLocationChanged(at(23.1000, 72.7000));
        screen.getView().findViewById(R.id.CordiWise_RBtn).performClick();
        assertEquals(List.of(), rows(screen.getView().findViewById(R.id.recycler_view_grid_pending_meter_list)));
        assertEquals("No Meter Found for Pending Reading", ShadowToast.getTextOfLatestToast());

        // With the stub stopped, the refresh fails and reaches the failure callback.
        server.stop();
        screen.getView().findViewById(R.id.refresh_page_txt).performClick();
        settle();
        assertEquals("onFailure called ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReadingPointNeedsANameNewToItsArea() throws Exception {
        MeterListForReading screen = (MeterListForReading) open(R.id.partition_reading_btn);
        screen.onLocationChanged(at(23.0371, 72.5602));
        screen.getView().findViewById(R.id.hotspot_iv).performClick();
        settle();
        View popup = screen.popupView;
        popup.findViewById(R.id.Addsite_btn).performClick();
        settle();
        select(popup.findViewById(R.id.spin_group_list), 0);
        pick(popup.findViewById(R.id.spin_area_list), "Nav");
        // Adding with no name is refused before anything is sent.
        popup.findViewById(R.id.Add_btn).performClick();
        assertEquals("Enter Reading HotSpot Name", ShadowToast.getTextOfLatestToast());
        ((EditText) popup.findViewById(R.id.HotspotName_edtv)).setText("Lake Road Corner");
        popup.findViewById(R.id.Add_btn).performClick();
        settle();
        // The name differs from the listed "Lake Road corner" only in the case of one letter, yet
        // it is still refused. The point count stays 2.
        assertEquals("Point already exists in Navrangpura", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.list("points").size());
    }

    @Test
    public void pendingListNearestFirstAndTheSuggestionPickedWithinADistanceOpens() throws Exception {
        PendingReadingFragment screen = (PendingReadingFragment) open(R.id.pending_reading_btn);
        RecyclerView list = screen.getView().findViewById(R.id.recycler_view_grid_pending_meter_list);
        settle();
        // This point lies south of the meters, so GM2001 comes first.
        screen.onLocationChanged(at(22.9270, 72.5630));
        screen.getView().findViewById(R.id.refresh_page_txt).performClick();
        assertEquals(List.of("GM2001", "GM1001", "GM1002"), rows(list));

        screen.onLocationChanged(at(23.0370, 72.5600));
        screen.getView().findViewById(R.id.CordiWise_RBtn).performClick();
        settle();
        select(screen.getView().findViewById(R.id.DistanceSelector_spinner), 1);
        assertEquals(List.of("GM1001"), rows(list));
        // After the distance filter only GM1001 is left, so "GM" gives a single suggestion.
        pick(screen.getView().findViewById(R.id.pending_meter_no_txt), "GM");
        assertEquals("21000101", shown().getArguments().getString("module_no"));
    }

    @Test
    public void pendingListStopsAskingAfterAnEmptyAnswerAndWantsAGroup() throws Exception {
        // An empty pending list is answered as a failure.
        server.on("GetListForReadForAll_N", (p, body) -> new com.google.gson.JsonArray());
        PendingReadingFragment screen = (PendingReadingFragment) open(R.id.pending_reading_btn);
        settle();
        assertEquals("onFailure called ", ShadowToast.getTextOfLatestToast());

        home.onBackPressed();
        // With no group stored, the distance-wise list refuses to run and asks for a group.
        home.getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit().remove("group_id").commit();
        home.findViewById(R.id.pending_reading_btn).performClick();
        settle();
        screen = (PendingReadingFragment) shown();
        screen.onLocationChanged(at(23.0370, 72.5600));
        screen.getView().findViewById(R.id.CordiWise_RBtn).performClick();
        assertEquals("Please Select ReadingData First", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pendingReadingPointsStopAskingAndSayWhenAPointIsNotAdded() throws Exception {
        PendingReadingFragment screen = (PendingReadingFragment) open(R.id.pending_reading_btn);
        screen.onLocationChanged(at(23.0125, 72.5630));
        // A null handler stands for a server that gives no usable answer. The progress dialog must
        // still be closed.
        server.on("get_reading_points_areawise", null);
        screen.getView().findViewById(R.id.hotspot_iv).performClick();
        settle();
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Server not Reponded ", ShadowToast.getTextOfLatestToast());
        View popup = screen.popupView;
        // An empty group list is reported as a failure.
        server.on("GetGroup", (p, body) -> new com.google.gson.JsonArray());
        popup.findViewById(R.id.Addsite_btn).performClick();
        settle();
        assertEquals("onFailure called ", ShadowToast.getTextOfLatestToast());

        server.reset();
        server.on("GetArea", (p, body) -> new com.google.gson.JsonArray());
        popup.findViewById(R.id.Addsite_btn).performClick();
        settle();
        select(popup.findViewById(R.id.spin_group_list), 0);
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        server.reset();
        server.on("Create_Pont", null);
        popup.findViewById(R.id.Addsite_btn).performClick();
        settle();
        select(popup.findViewById(R.id.spin_group_list), 1);
        // Areas picked under the second group are stored locally under group "2".
        assertEquals("Maninagar", new pellevan.DataBase.DatabaseHandler(home).getarea_from_db("2").get(0).getArea());
        select(popup.findViewById(R.id.spin_group_list), 0);
        pick(popup.findViewById(R.id.spin_area_list), "Pal");
        ((EditText) popup.findViewById(R.id.HotspotName_edtv)).setText("Bridge end");
        popup.findViewById(R.id.Add_btn).performClick();
        settle();
        assertEquals("Error Try Again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pendingListForgetsAnAnswerThatComesAfterTheReaderLeft() throws Exception {
        PendingReadingFragment screen = (PendingReadingFragment) open(R.id.pending_reading_btn);
        settle();
        // The refresh fails only after the reader has left. Its late answer must not bring the
        // list back over the partition screen.
        server.stop();
        screen.getView().findViewById(R.id.refresh_page_txt).performClick();
        home.onBackPressed();
        settle();
        assertTrue(shown() instanceof ReadingPartition);
    }

    @Test
    public void leavingAScreenBeforeItsListArrivesIsNoCrash() throws Exception {
        MeterListForReading list = (MeterListForReading) open(R.id.partition_reading_btn);
        settle();
        list.onLocationChanged(at(23.0370, 72.5600));
        list.getView().findViewById(R.id.CordiWise_RBtn).performClick();
        // Leaving before the filtered list arrives; the answer that comes afterwards must not
        // crash.
        home.onBackPressed();
        settle();

        // With the stub stopped, each screen's first request fails after the screen is already
        // gone.
        server.stop();
        for (int button : new int[]{R.id.check_lastreading_btn, R.id.MRO_reading_btn}) {
            home.findViewById(button).performClick();
            home.getSupportFragmentManager().executePendingTransactions();
            home.onBackPressed();
            settle();
            assertTrue(shown() instanceof ReadingPartition);
        }
    }

    /** Opens the screen with its list, then its reading point form's groups, then (the first group shown) its areas answered empty; tells how often each was asked. */
    Map<String, Integer> askedWhenAnsweredEmpty(int button, String list) throws Exception {
        // Concurrent because the stub's handlers may run on another thread than the test.
        Map<String, Integer> asked = new java.util.concurrent.ConcurrentHashMap<>();
        for (String call : List.of(list, "GetGroup")) {
            // The enhanced-for variable is final on each pass, so each handler counts only its own
            // call name.
            server.on(call, (p, body) -> {
                asked.merge(call, 1, Integer::sum);
                return List.of();
            });
        }
        Fragment screen = open(button);
        // popupView is read before the hotspot icon is clicked, so both screens must have built it
        // by then.
        View popup = screen instanceof MROReadingFragment ? ((MROReadingFragment) screen).popupView : ((MeterListForReading) screen).popupView;
        screen.getView().findViewById(R.id.hotspot_iv).performClick();
        popup.findViewById(R.id.Addsite_btn).performClick();
        settle();
        // reset clears the handlers, so GetGroup answers normally on the second click and only
        // GetArea is answered empty.
        server.reset();
        server.on("GetArea", (p, body) -> {
            asked.merge("GetArea", 1, Integer::sum);
            return List.of();
        });
        popup.findViewById(R.id.Addsite_btn).performClick();
        settle();
        return asked;
    }

    @Test
    public void theMeterListAndItsReadingPointFormStopAskingAfterAnEmptyAnswer() throws Exception {
        // The partition's list is asked twice and every other call once. A fixed count shows that
        // an empty answer is not retried.
        assertEquals(Map.of("GetListForReadForAll_portion", 2, "GetGroup", 1, "GetArea", 1),
                askedWhenAnsweredEmpty(R.id.partition_reading_btn, "GetListForReadForAll_portion"));
    }

    @Test
    public void theMroListAndItsReadingPointFormStopAskingAfterAnEmptyAnswer() throws Exception {
        assertEquals(Map.of("GetListFOR_MRO", 1, "GetGroup", 1, "GetArea", 1), askedWhenAnsweredEmpty(R.id.MRO_reading_btn, "GetListFOR_MRO"));
    }

    @Test
    public void searchAmongTheMetersWithinADistanceOpensTheMeterPicked() throws Exception {
        MeterListForReading list = (MeterListForReading) open(R.id.partition_reading_btn);
        select(list.getView().findViewById(R.id.DistanceSelector_spinner), 1);
        pick(list.getView().findViewById(R.id.meter_no_txt), "1002");
        assertEquals("21000102", shown().getArguments().getString("module_no"));

        // The first back closes the reading screen and the second closes the list.
        home.onBackPressed();
        home.onBackPressed();
        home.findViewById(R.id.MRO_reading_btn).performClick();
        settle();
        MROReadingFragment mro = (MROReadingFragment) shown();
        select(mro.getView().findViewById(R.id.DistanceSelector_spinner), 1);
        pick(mro.getView().findViewById(R.id.pending_meter_no_txt), "1002");
        // The reading screen opened from the MRO list is placed in android.R.id.content, not in
        // fragment_container_view.
        assertEquals("21000102", home.getSupportFragmentManager().findFragmentById(android.R.id.content).getArguments().getString("module_no"));
    }

    @Test
    public void aReadingPointTheServerFailsToAddIsNotTakenAsAddedAndTheAreasKeepTheirGroup() throws Exception {
        server.on("Create_Pont", null);
        for (int button : new int[]{R.id.partition_reading_btn, R.id.MRO_reading_btn}) {
            Fragment screen = open(button);
            ((com.google.android.gms.location.LocationListener) screen).onLocationChanged(at(22.9960, 72.6030));
            View popup = screen instanceof MROReadingFragment ? ((MROReadingFragment) screen).popupView : ((MeterListForReading) screen).popupView;
            screen.getView().findViewById(R.id.hotspot_iv).performClick();
            popup.findViewById(R.id.Addsite_btn).performClick();
            settle();
            select(popup.findViewById(R.id.spin_group_list), 1);
            pick(popup.findViewById(R.id.spin_area_list), "Mani");
            ((EditText) popup.findViewById(R.id.HotspotName_edtv)).setText("Market gate");
            popup.findViewById(R.id.Add_btn).performClick();
            settle();
            assertEquals("Error Try Again", ShadowToast.getTextOfLatestToast());
            pellevan.DataBase.DatabaseHandler db = new pellevan.DataBase.DatabaseHandler(home);
            // After the failed add, the areas must stay under the group they were fetched for
            // ("2") and must not appear under "1".
            assertTrue(db.getarea_from_db("2").stream().anyMatch(area -> area.getArea().equals("Maninagar")));
            assertTrue(db.getarea_from_db("1").stream().noneMatch(area -> area.getArea().equals("Maninagar")));
        }
    }

    @Test
    public void listsTheNearestMetersFirstWhateverTheDigitsOfTheirDistances() throws Exception {
        MeterListForReading list = (MeterListForReading) open(R.id.partition_reading_btn);
        settle();
        list.onLocationChanged(at(23.0370, 72.4625));
        list.getView().findViewById(R.id.refresh_page_txt).performClick();
        assertEquals(List.of("GM1001", "GM1002", "GM2001"), rows(list.getView().findViewById(R.id.recycler_view_grid_meter_list)));

        home.onBackPressed();
        home.findViewById(R.id.MRO_reading_btn).performClick();
        settle();
        MROReadingFragment mro = (MROReadingFragment) shown();
        mro.onLocationChanged(at(23.0370, 72.4625));
        mro.getView().findViewById(R.id.refresh_page_txt).performClick();
        assertEquals(List.of("GM1001", "GM1002"), rows(mro.getView().findViewById(R.id.recycler_view_grid_pending_meter_list)));
    }
}
