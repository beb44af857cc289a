/*
 * Shows the meters still waiting for a reading: it fetches them from the server for the stored
 * area and the device's current coordinates, sorts them into up to four reading periods, and lets
 * the user filter them by distance and pick one or several to hand to ReadingData. A popup lists
 * reading hotspots near the device, by area or by coordinates, and can add a new hotspot at the
 * current position once a group and an area are chosen. The location callbacks keep lati and longi
 * current for every server call. onResume loads group_id, user_id and area from the "my_pref"
 * preferences and starts a fetch. setapadter rebuilds the meter list, the distance filter and the
 * search box whenever a period is shown, and checkedList collects the selection made through the
 * row checkboxes and the select-all box.
 */
package pellevan.Fragment;

import pellevan.Api.APIClient;
import pellevan.Api.APIInterface;
import pellevan.DataBase.DatabaseHandler;
import pellevan.Model.Hotspot_model;
import pellevan.Model.MeterArea;
import pellevan.Model.MeterGroup;
import pellevan.Model.ReadMeterlist;
import pellevan.Model.commonResponse;
import pellevan.com.handheld.R;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the click listener for its buttons, as the fused location listener and as
 * both connection callbacks of the GoogleApiClient, so all these events arrive on this one
 * instance on the main thread.
 */
public class MROReadingFragment extends Fragment implements View.OnClickListener, LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Both intervals are in milliseconds and are applied in startLocationUpdates, so new fixes
     * arrive about every 3 seconds and never faster than that.
     */
    private static final long UPDATE_INTERVAL = 3000;
    private static final long FASTEST_INTERVAL = 3000;
    private int j;
    private String ds, from_date, month_str, module_space, command;
    private ArrayList<String> group_list1, area_list1, group_list, area_list;
    private APIInterface apiInterface;
    private GoogleApiClient googleApiClient;
    private int i;
    private Location location;
    private LocationRequest locationRequest;
    /**
     * One bucket per distinct reading period, filled by fetch_Meter_list_for_MRO_reading from the
     * highest period down; positions 0 to 3 of MroPeriodSelector_spinner pick these buckets in the
     * same order.
     */
    private ArrayList<ReadMeterlist> meter_list_First, meter_list_second, meter_list_Third, meter_list_Fourth;

    Gson gson;
    /**
     * Set to 1 when the area-wise radio button is picked and to 2 when the coordinate-wise one is
     * picked.
     */
    int refresh;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    DatabaseHandler databaseHandler;
    /**
     * Most of these hold the fields of the last meter copied in a loop or picked in the search
     * box. lati and longi are the latest coordinates as text and are sent with the meter and
     * hotspot requests. group_id, user_id and area are read from preferences in onResume.
     */
    String area, name, address, bpno, module, consumer, group_id, user_id, lati, longi, lat, lon, inputString, version, distance, from_dat, to_date;
    RadioGroup fetchlistWise_radiogroup;
    ProgressDialog mProgressDialog;
    AdapterHotspot mAdapterHotspot;
    ContentLoadingProgressBar ContentLoadingProgressBar;
    ReadMeterlist model;
    Hotspot_model modelH;
    Double latitude, longitude;

    RecyclerView recycler_view_grid_pending_meter_list, recycler_view_reading_hotspot;
    AutoCompleteTextView pending_meter_no_txt, spin_area_list;
    Spinner DistanceSelector_spinner, MroPeriodSelector_spinner, spin_group_list;
    CheckBox all_chkbox;
    /**
     * meter_list is the bucket shown for the selected period and is sorted by distance.
     * ListAccToDistance is that bucket filtered by the distance spinner. MeterResponse is the raw
     * server reply. checkedList is the selection that read_selected_btn passes on.
     */
    List<ReadMeterlist> meter_list = null, ListAccToDistance, MeterResponse = null, checkedList = null;
    /**
     * Hotspotresponse is the raw hotspot reply. hotspot is the list rebuilt from its successful
     * rows and shown in the popup.
     */
    List<Hotspot_model> Hotspotresponse, hotspot;
    AdapterMeter mAdapter;
    Button read_selected_btn;
    ImageView hotspot_iv;
    TextView pending_textView_lat, refresh_page_txt, mro_date_tv;
    PopupWindow popupWindow;
    View popupView;
    RadioButton area_RB;
    /**
     * Display dates, one for each distinct period and in the same order as the buckets, so
     * MRODate.get(k) labels bucket k.
     */
    List<String> MRODate = new ArrayList<>();

    /**
     * Receives the current comm_add each time setapadter runs or the distance filter changes; it
     * only ever grows.
     */
    List<String> meter_list1 = null;
    /**
     * Turned to "no" by the first meter fetch.
     */
    String firsttime = "yes";
    /**
     * Group and area chosen inside the hotspot popup. Both start empty, and the Add button refuses
     * to post a hotspot until both are set.
     */
    String groupidpopup = "";
    String areapopup = "";

    public MROReadingFragment() {
        // Required empty public constructor
    }

    /**
     * Inflates the screen and binds its views. It also inflates the hotspot popup layout once and
     * keeps it in popupView, so each showPopup reuses the same views and their lists. The location
     * client is only built here; onStart connects it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mro_reading, container, false);
        find_view_by_id(view);
        set_on_click_litioner();
        databaseHandler = new DatabaseHandler(getContext());
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        // Inflated with no parent because it becomes the content of a PopupWindow rather than part
        // of this fragment's view tree.
        popupView = layoutInflater.inflate(R.layout.popup_add_hotspot, null);
        recycler_view_reading_hotspot = popupView.findViewById(R.id.recycler_view_reading_hotspot);
        spin_group_list = popupView.findViewById(R.id.spin_group_list);
        spin_area_list = popupView.findViewById(R.id.spin_area_list);
        // Passes this fragment as both connection callbacks, so onConnected starts the location
        // updates once onStart's connect succeeds.
        googleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        return view;
    }

    /**
     * Must run before set_on_click_litioner, which registers listeners on the fields set here.
     */
    public void find_view_by_id(View view) {
        area_RB = view.findViewById(R.id.AeraWise_RBtn);
        hotspot_iv = view.findViewById(R.id.hotspot_iv);
        DistanceSelector_spinner = view.findViewById(R.id.DistanceSelector_spinner);
        recycler_view_grid_pending_meter_list = view.findViewById(R.id.recycler_view_grid_pending_meter_list);
        pending_meter_no_txt = view.findViewById(R.id.pending_meter_no_txt);
        pending_textView_lat = view.findViewById(R.id.pending_textView_lat);
        refresh_page_txt = view.findViewById(R.id.refresh_page_txt);
        mro_date_tv = view.findViewById(R.id.mro_date_tv);
        all_chkbox = view.findViewById(R.id.all_chkbox);
        read_selected_btn = view.findViewById(R.id.read_selected_btn);
        fetchlistWise_radiogroup = view.findViewById(R.id.fetchlistWise_radiogroup);
        ContentLoadingProgressBar = view.findViewById(R.id.ContentLoadingProgressBar);
        MroPeriodSelector_spinner = view.findViewById(R.id.MroPeriodSelector_spinner);
    }

    /**
     * Wires the four click targets to onClick and handles switching between the area-wise and
     * coordinate-wise radio buttons.
     */
    public void set_on_click_litioner() {
        hotspot_iv.setOnClickListener(this);
        refresh_page_txt.setOnClickListener(this);
        all_chkbox.setOnClickListener(this);
        read_selected_btn.setOnClickListener(this);
        fetchlistWise_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Area-wise mode needs a network and a group_id loaded in onResume; an empty
                // group_id only shows a toast.
                if (checkedId == R.id.AeraWise_RBtn) {
                    try {
                        if (isNetworkAvailable()) {
                            String name = pending_textView_lat.getText().toString();
                            if (group_id.equalsIgnoreCase("")) {
                                Toast.makeText(getActivity(), "Please Select ReadingData First", Toast.LENGTH_SHORT).show();
                            } else {
                                // Clears the select-all box and moves the distance filter back to
                                // its first entry before the list is reloaded.
                                refresh = 1;
                                all_chkbox.setChecked(false);
                                DistanceSelector_spinner.setSelection(0);
                                // The reload is posted on a Handler to run one second later on the
                                // main thread, instead of running inside the radio callback.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        fetch_Meter_list_for_MRO_reading();
                                    }
                                }, 1000);
                            }
                        } else {
                            Toast.makeText(getActivity(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (checkedId == R.id.CordiWise_RBtn) {
                    if (isNetworkAvailable()) {
                        String name = pending_textView_lat.getText().toString();
                        if (group_id.equalsIgnoreCase("")) {
                            Toast.makeText(getActivity(), "Please Select ReadingData First", Toast.LENGTH_SHORT).show();
                        } else {
                            // Coordinate-wise mode resets the same controls and marks refresh as 2
                            // before calling its fetch method.
                            refresh = 2;
                            all_chkbox.setChecked(false);
                            DistanceSelector_spinner.setSelection(0);
                            fetch_Meter_list_for_mro_reading_cordinateWise();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Requests the pending meters for area at the current lati and longi. The reply is sorted by
     * period from highest to lowest, and one display date is built for each distinct period.
     * Successful rows are copied into the four period buckets, the first bucket is shown through
     * setapadter, and the period spinner is wired to swap buckets. Finally the whole reply is
     * saved as JSON in preferences. A null or empty body only shows a toast.
     */
    private void fetch_Meter_list_for_MRO_reading() {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        if (firsttime.equalsIgnoreCase("yes")) {

        } else {

        }
        firsttime = "no";
        // The progress bar is hidden again in each branch of the response and in onFailure.
        ContentLoadingProgressBar.show();
        // Before the first location fix, lati and longi are still null and are sent as they are.
        apiInterface.get_meter_list_MRO(area, lati, longi).enqueue(new Callback<List<ReadMeterlist>>() {
            @Override
            public void onResponse(Call<List<ReadMeterlist>> call, Response<List<ReadMeterlist>> response) {
                // A reply can arrive after the fragment has been detached; returning here keeps
                // the callback from touching views or a null activity.
                if (getActivity() == null) {
                    return;
                }
                MeterResponse = response.body();
                ContentLoadingProgressBar.hide();
                Log.e("commonResponse", "fetch meter list --> " + MeterResponse);

                ReadMeterlist first_meter;
                // A null body (for example, after an HTTP error) and an empty list both fall
                // through to the "No Meter Found" toast at the end.
                if (MeterResponse != null && MeterResponse.size() > 0) {
                    try {
                        first_meter = MeterResponse.get(0);
                        meter_list_First = new ArrayList<>();
                        meter_list_second = new ArrayList<>();
                        meter_list_Third = new ArrayList<>();
                        meter_list_Fourth = new ArrayList<>();
                        // Sorts descending by getMro, so the highest period comes first and
                        // becomes index 0 of both MRO and MRODate.
                        Collections.sort(MeterResponse, (o1, o2) -> o2.getMro().compareTo(o1.getMro()));
                        // Distinct period values in the order they first appear. After the sort,
                        // that order is from highest to lowest.
                        List<Integer> MRO = new ArrayList<>();
                        MRODate = new ArrayList<>();
                        for (int x = 0; x < MeterResponse.size(); x++) {
                            // Only the first row of each period adds a new entry, so several rows
                            // with period 7 give one 7 in MRO and one date label.
                            if (!MRO.contains(Integer.valueOf(MeterResponse.get(x).getMro()))) {
                                MRO.add(Integer.valueOf(MeterResponse.get(x).getMro()));
                                // MRODATE arrives as compact year-month-day text and is
                                // reformatted below as day, short month name and year for the
                                // spinner.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                                Date date = null;
                                try {
                                    Log.e("mro date ", MeterResponse.get(x).getMRODATE());
                                    date = simpleDateFormat.parse(MeterResponse.get(x).getMRODATE());
                                    Log.e("mro date parsed ", String.valueOf(date));
                                } catch (ParseException e) {
                                    Log.v("Exception", e.getLocalizedMessage());
                                }
                                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(date);
                                Date afterDate = new Date(calendar.getTimeInMillis());
                                String dateoutString = sdf.format(afterDate);
                                MRODate.add(dateoutString);
                            }
                            // The adapter is created once, after the last row, so the spinner
                            // holds every collected date in MRO order.
                            if (x == MeterResponse.size() - 1) {
                                ArrayAdapter arrayAdapterDate = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, MRODate);
                                MroPeriodSelector_spinner.setAdapter(arrayAdapterDate);
                            }
                        }

                        Log.e("MRO", String.valueOf(MRO));
                        ReadMeterlist meter;
                        ContentLoadingProgressBar.hide();
                        // Each row whose status is "success" becomes a fresh ReadMeterlist with
                        // checked set to "NO". The row goes into the bucket at the index of its
                        // period in MRO. With MRO equal to [9, 8, 7], a row with period 8 lands in
                        // meter_list_second. Rows whose period ranks fifth or lower go into no
                        // bucket.
                        for (int i = 0; i < MeterResponse.size(); i++) {
                            meter = new ReadMeterlist();
                            String response_status = MeterResponse.get(i).getResponse();
                            // The status text is compared without regard to case. "Fail", "No
                            // Meter Found" and any other value each take their own branch below.
                            if (response_status.equalsIgnoreCase("success")) {
                                // The selection is cleared whenever a successful row is rebuilt,
                                // so meters ticked in an earlier list never carry over into the
                                // new one.
                                reset_checkList();
                                String comm_add = MeterResponse.get(i).getModAddr();
                                String Consumer = MeterResponse.get(i).getMeterNo();
                                from_dat = MeterResponse.get(i).getFromdt();
                                to_date = MeterResponse.get(i).getDtto();
                                version = MeterResponse.get(i).getVersion();
                                distance = MeterResponse.get(i).getDistance();
                                address = MeterResponse.get(i).getAddress();
                                name = MeterResponse.get(i).getFname();
                                lat = MeterResponse.get(i).getLat();
                                lon = MeterResponse.get(i).getLon();
                                bpno = MeterResponse.get(i).getBpno();
                                Log.e("comm_add", comm_add);
                                Log.e("Consumer", Consumer);
                                meter.setModAddr(comm_add);
                                meter.setMeterNo(Consumer);
                                meter.setFromdt(from_dat);
                                meter.setDtto(to_date);
                                meter.setLat(lat);
                                meter.setLon(lon);
                                meter.setDistance(distance);
                                meter.setAddress(address);
                                meter.setFname(name);
                                meter.setBpno(bpno);
                                meter.setVersion(version);
                                // onBindViewHolder reads this flag to tick the row checkbox, and
                                // only "YES" and "NO" change the box.
                                meter.setChecked("NO");
                                if (Integer.valueOf(MeterResponse.get(i).getMro()).equals(MRO.get(0))) {
                                    meter_list_First.add(meter);
                                } else if (Integer.valueOf(MeterResponse.get(i).getMro()).equals(MRO.get(1))) {
                                    meter_list_second.add(meter);
                                } else if (Integer.valueOf(MeterResponse.get(i).getMro()).equals(MRO.get(2))) {
                                    meter_list_Third.add(meter);
                                } else if (Integer.valueOf(MeterResponse.get(i).getMro()).equals(MRO.get(3))) {
                                    meter_list_Fourth.add(meter);
                                }
                                // Shows bucket 0 and its date only when the last row of the reply
                                // has been handled as a success.
                                if (i == MeterResponse.size() - 1) {
                                    ContentLoadingProgressBar.hide();
                                    setapadter(comm_add, meter_list_First);
                                    MroPeriodSelector_spinner.setSelection(0);
                                    if (MRODate.size() >= 1) {
                                        mro_date_tv.setText(MRODate.get(0));
                                    }
                                }
                                // Registered again for every successful row, so the listener that
                                // remains captures the comm_add of the last successful row.
                                // Positions 0 to 3 each show their bucket through setapadter,
                                // reset the distance filter, and show the matching date when
                                // MRODate has that many entries.
                                MroPeriodSelector_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                        if (i == 0) {
                                            if (meter_list_First != null) {
                                                mro_date_tv.setText("           ");
                                                setapadter(comm_add, meter_list_First);
                                                DistanceSelector_spinner.setSelection(0);
                                                if (MRODate.size() >= 1) {
                                                    mro_date_tv.setText(MRODate.get(0));
                                                }
                                            } else {
                                                recycler_view_grid_pending_meter_list.setAdapter(null);
                                                pending_meter_no_txt.setAdapter(null);
                                                DistanceSelector_spinner.setSelection(0);
                                                mro_date_tv.setText("            ");
                                            }
                                        } else if (i == 1) {
                                            if (meter_list_First != null) {
                                                mro_date_tv.setText("           ");
                                                setapadter(comm_add, meter_list_second);
                                                DistanceSelector_spinner.setSelection(0);
                                                if (MRODate.size() >= 2) {
                                                    mro_date_tv.setText(MRODate.get(1));
                                                }
                                            } else {
                                                recycler_view_grid_pending_meter_list.setAdapter(null);
                                                pending_meter_no_txt.setAdapter(null);
                                                DistanceSelector_spinner.setSelection(0);
                                                mro_date_tv.setText("            ");
                                            }
                                        } else if (i == 2) {
                                            if (meter_list_First != null) {
                                                mro_date_tv.setText("           ");
                                                setapadter(comm_add, meter_list_Third);
                                                DistanceSelector_spinner.setSelection(0);
                                                if (MRODate.size() >= 3) {
                                                    mro_date_tv.setText(MRODate.get(2));
                                                }
                                            } else {
                                                recycler_view_grid_pending_meter_list.setAdapter(null);
                                                pending_meter_no_txt.setAdapter(null);
                                                DistanceSelector_spinner.setSelection(0);
                                                mro_date_tv.setText("           ");
                                            }
                                        } else if (i == 3) {
                                            if (meter_list_First != null) {
                                                mro_date_tv.setText("           ");
                                                setapadter(comm_add, meter_list_Fourth);
                                                DistanceSelector_spinner.setSelection(0);
                                                if (MRODate.size() >= 4) {
                                                    mro_date_tv.setText(MRODate.get(3));
                                                }
                                            } else {
                                                recycler_view_grid_pending_meter_list.setAdapter(null);
                                                pending_meter_no_txt.setAdapter(null);
                                                DistanceSelector_spinner.setSelection(0);
                                                mro_date_tv.setText("           ");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });
                            } else if (response_status.equalsIgnoreCase("Fail")) {
                                // A "Fail" row shows a toast and leaves the buckets and the list
                                // as they were.
                                Toast.makeText(getContext(), "No Meter Found for Reading", Toast.LENGTH_SHORT).show();
                            } else if (response_status.equalsIgnoreCase("No Meter Found")) {
                                // "No Meter Found" empties all four buckets and detaches both the
                                // list adapter and the search adapter, so nothing from an earlier
                                // fetch stays on screen.
                                meter_list_First = new ArrayList<>();
                                meter_list_second = new ArrayList<>();
                                meter_list_Third = new ArrayList<>();
                                meter_list_Fourth = new ArrayList<>();
                                recycler_view_grid_pending_meter_list.setAdapter(null);
                                pending_meter_no_txt.setAdapter(null);
                                mro_date_tv.setText("              ");
                                ContentLoadingProgressBar.hide();
                                Toast.makeText(getContext(), "No Meter Found for Reading", Toast.LENGTH_SHORT).show();
                            } else {
                                // Any other status is shown as "No Meter Available for Reading".
                                ContentLoadingProgressBar.hide();
                                Toast.makeText(getContext(), "No Meter Available for Reading", Toast.LENGTH_SHORT).show();
                            }
                        }
                        ContentLoadingProgressBar.hide();
                        gson = new Gson();
                        // The whole reply is serialized, including rows that were not successful,
                        // and stored under "auto_selct_read" in the "my_pref" preferences.
                        inputString = gson.toJson(MeterResponse);
                        editor = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit();
                        editor.putString("auto_selct_read", inputString);
                        editor.apply();
                        ContentLoadingProgressBar.hide();
                    } catch (Exception e) {
                        // An exception thrown while processing the reply, such as a getMro value
                        // that Integer.valueOf cannot parse, ends processing here, and the buckets
                        // built so far are kept.
                        e.printStackTrace();
                    }
                } else {
                    // Reached for a null or empty body.
                    ContentLoadingProgressBar.hide();
                    Toast.makeText(getContext(), "No Meter Found for Reading", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<ReadMeterlist>> call, Throwable t) {
                // Same guard as in onResponse: a detached fragment does no UI work.
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "onFailure called ", Toast.LENGTH_SHORT).show();
                // The failed call is cancelled before the progress bar is hidden.
                call.cancel();
                ContentLoadingProgressBar.hide();
            }
        });
    }

    /**
     * Keeps the meters of meter_list whose distance, read as a float, is at most maxDistance. Each
     * match is copied into a fresh ReadMeterlist with checked set to "NO", in the same order as
     * meter_list. With maxDistance 0.5 and distances "0.2" and "0.8", only the first meter is
     * returned. Calling it also clears the selection and the select-all box. An empty meter_list
     * gives an empty list.
     */
    public List<ReadMeterlist> SortList(Float maxDistance) {
        List<ReadMeterlist> ListAccToDistance = new ArrayList<>();
        reset_checkList();
        all_chkbox.setChecked(false);
        Log.e("distance", String.valueOf(maxDistance));
        for (int i = 0; i < meter_list.size(); i++) {
            // Float.valueOf throws NumberFormatException on distance text that is not a number,
            // and the exception propagates to the caller.
            if (Float.valueOf(meter_list.get(i).getDistance()) <= maxDistance) {
                model = new ReadMeterlist();
                String comm_add = meter_list.get(i).getModAddr();
                String Consumer = meter_list.get(i).getMeterNo();
                from_dat = meter_list.get(i).getFromdt();
                to_date = meter_list.get(i).getDtto();
                version = meter_list.get(i).getVersion();
                distance = meter_list.get(i).getDistance();
                address = meter_list.get(i).getAddress();
                name = meter_list.get(i).getFname();
                lat = meter_list.get(i).getLat();
                lon = meter_list.get(i).getLon();
                bpno = meter_list.get(i).getBpno();
                Log.e("comm_add", comm_add);
                Log.e("Consumer", Consumer);
                model.setModAddr(comm_add);
                model.setMeterNo(Consumer);
                model.setFromdt(from_dat);
                model.setDtto(to_date);
                model.setLat(lat);
                model.setLon(lon);
                model.setDistance(distance);
                model.setAddress(address);
                model.setFname(name);
                model.setBpno(bpno);
                model.setVersion(version);
                model.setChecked("NO");
                ListAccToDistance.add(model);
            }

            // Returns after the last index, which gives the same list as the return after the
            // loop.
            if (i == meter_list.size() - 1) {
                return ListAccToDistance;
            }
        }
        return ListAccToDistance;
    }

    /**
     * Returns true only when an active network exists and reports itself connected. It uses
     * getActivity, so it needs the fragment to be attached.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the clicked view. The hotspot icon opens the popup, the
        // select-all box ticks or clears every visible row, the read button opens ReadingData with
        // the selection, and the refresh text reloads the list.
        Bundle args;
        FragmentManager fManager;
        Fragment some_fragment;
        FragmentTransaction fTransaction;
        switch (view.getId()) {
            case R.id.hotspot_iv:
                showPopup(view);
                break;
            case R.id.all_chkbox:
                // When ticked, the selection is rebuilt from scratch using the list the distance
                // spinner currently shows: meter_list when "All" is selected, otherwise
                // ListAccToDistance.
                if (all_chkbox.isChecked()) {
                    checkedList = new ArrayList<>();
                    // Each visible meter is marked "YES" and added to checkedList through
                    // check_listener, so onBindViewHolder shows it ticked and the read button
                    // receives it.
                    if (DistanceSelector_spinner.getSelectedItem().toString().equalsIgnoreCase("All")) {
                        try {
                            for (int i = 0; i < meter_list.size(); i++) {
                                meter_list.get(i).setChecked("YES");
                                String meterNo = meter_list.get(i).getMeterNo();
                                String modAddr = meter_list.get(i).getModAddr();
                                check_listener(meterNo, meter_list.get(i).getConsumer(), meter_list.get(i).getFromdt(), meter_list.get(i).getDtto(), meter_list.get(i).getLat(), meter_list.get(i).getLon(), meter_list.get(i).getDistance(), meter_list.get(i).getVersion(), meter_list.get(i).getBpno(), modAddr);
                                // This holds for every index, so the adapter is refreshed once per
                                // row.
                                if (i < meter_list.size()) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Used for a numeric distance entry. The try block absorbs the
                    // NullPointerException when ListAccToDistance has not been built yet.
                    if (!DistanceSelector_spinner.getSelectedItem().toString().equalsIgnoreCase("All")) {
                        try {
                            for (int i = 0; i < ListAccToDistance.size(); i++) {
                                ListAccToDistance.get(i).setChecked("YES");
                                String meterNo = ListAccToDistance.get(i).getMeterNo();
                                String modAddr = ListAccToDistance.get(i).getModAddr();
                                check_listener(meterNo, ListAccToDistance.get(i).getConsumer(), ListAccToDistance.get(i).getFromdt(), ListAccToDistance.get(i).getDtto(), ListAccToDistance.get(i).getLat(), ListAccToDistance.get(i).getLon(), ListAccToDistance.get(i).getDistance(), ListAccToDistance.get(i).getVersion(), ListAccToDistance.get(i).getBpno(), modAddr);
                                if (i < ListAccToDistance.size()) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (!all_chkbox.isChecked()) {
                    // When cleared, the selection is emptied, both lists are marked "NO", and the
                    // adapter is refreshed once after the last row of each list.
                    checkedList = new ArrayList<>();
                    try {
                        for (int i = 0; i < meter_list.size(); i++) {
                            meter_list.get(i).setChecked("NO");
                            if (i == meter_list.size() - 1) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Runs separately, so a null ListAccToDistance only ends this loop and leaves
                    // the reset of meter_list in place.
                    try {
                        for (int i = 0; i < ListAccToDistance.size(); i++) {
                            ListAccToDistance.get(i).setChecked("NO");
                            if (i == ListAccToDistance.size() - 1) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.read_selected_btn:
                // Sends every selected meter to ReadingData in one step.
                if (!checkedList.isEmpty() && checkedList != null) {
                    some_fragment = new ReadingData();
                    args = new Bundle();
                    // checkedList is always assigned an ArrayList in this class, so the cast to
                    // Serializable succeeds for the list itself.
                    args.putSerializable("meterlist", (Serializable) checkedList);
                    editor = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit();
                    // "multiread" is set to "y" for the multi-meter path. The row's edit icon sets
                    // it to "n" before opening a single meter.
                    editor.putString("multiread", "y");
                    editor.apply();
                    some_fragment.setArguments(args);
                    fManager = getActivity().getSupportFragmentManager();
                    fTransaction = fManager.beginTransaction();
                    // Replaces the main container and adds the transaction to the back stack, so
                    // pressing back returns here and onResume fetches the list again.
                    fTransaction.replace(R.id.fragment_container_view, some_fragment);
                    fTransaction.addToBackStack(null);
                    fTransaction.commit();
                } else {
                    Toast.makeText(getContext(), "No Meter Selected", Toast.LENGTH_SHORT).show();
                }
                break;
            // Empties the buckets and detaches both adapters before reloading. The fetch is
            // asynchronous, so the filter and the select-all box are reset before the reply
            // arrives.
            case R.id.refresh_page_txt:
                meter_list_First = new ArrayList<>();
                meter_list_second = new ArrayList<>();
                meter_list_Third = new ArrayList<>();
                meter_list_Fourth = new ArrayList<>();
                recycler_view_grid_pending_meter_list.setAdapter(null);
                mro_date_tv.setText("            ");
                pending_meter_no_txt.setAdapter(null);
                fetch_Meter_list_for_MRO_reading();
                DistanceSelector_spinner.setSelection(0);
                all_chkbox.setChecked(false);
                break;

        }
    }

    /**
     * Runs once the location client connects. Without either location permission it returns and
     * starts no updates. Otherwise the last known fix, if there is one, fills lati and longi and
     * the on-screen label at once, before the periodic updates begin.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        try {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            // Can return null when the device has no cached fix. lati and longi then stay
            // unchanged until the first onLocationChanged.
            location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);

            if (location != null) {

                latitude = location.getLatitude();
                longitude = location.getLongitude();
                // Concatenating with an empty string gives the decimal text of the double, such as
                // "12.5", which is what the request methods expect.
                lati = "" + latitude;
                longi = "" + longitude;
                pending_textView_lat.setText(" lat : " + latitude + ", Lon :" + longitude);
            }

            // Reached only after the permission check above has passed.
            startLocationUpdates();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Each fix, arriving about every 3 seconds, overwrites latitude, longitude and their text
     * forms, so the next meter or hotspot request uses the newest position.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {

            latitude = location.getLatitude();
            longitude = location.getLongitude();
            lati = "" + latitude;
            longi = "" + longitude;
            pending_textView_lat.setText(" lat : " + latitude + ", Lon :" + longitude);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Requests high-accuracy fixes at the 3-second rate and delivers them to onLocationChanged on
     * this fragment.
     */
    private void startLocationUpdates() {
        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(UPDATE_INTERVAL);
        locationRequest.setFastestInterval(FASTEST_INTERVAL);
        // The toast appears only when neither location permission is granted. From onConnected
        // this method is reached only after that check has passed.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getActivity(), "You need to enable permissions to display location !", Toast.LENGTH_SHORT).show();
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
    }

    /**
     * Connecting here leads to onConnected, which starts the location updates.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    /**
     * Stops the updates and disconnects the client while the fragment is paused, so no fixes are
     * delivered until the client connects again.
     */
    @Override
    public void onPause() {
        super.onPause();//stop location updates when Activity is no longer active
        if (googleApiClient != null && googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            googleApiClient.disconnect();
        }
    }

    /**
     * Runs each time the screen comes back to the front, for example after ReadingData is popped
     * off the back stack. It clears the selection, reloads the stored group, user and area, and
     * fetches the meter list again.
     */
    @Override
    public void onResume() {
        super.onResume();
        all_chkbox.setChecked(false);
        checkedList = new ArrayList<>();
        pref = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        // The three values are copied only when a "group_id" entry exists. Otherwise the fields
        // keep whatever they held before.
        String group_id_from_login = pref.getString("group_id", null);
        if (group_id_from_login != null) {
            group_id = pref.getString("group_id", " ");
            user_id = pref.getString("user_id", " ");
            // An empty area default means the request is sent with an empty area.
            area = pref.getString("area", "");
        }
        fetch_Meter_list_for_MRO_reading();
    }

    private void fetch_Meter_list_for_mro_reading_cordinateWise() {
    }

    public void allchecked() {
    }

    /**
     * Builds a new ReadMeterlist from the given fields and appends it to checkedList. Nothing
     * prevents duplicates: ticking the same meter twice without clearing adds two entries, and
     * deletefrom_checklist later removes both. checked is not set on these copies, because only
     * the read button consumes them.
     */
    public void check_listener(String meterno, String consumer, String fromdate, String todate, String lat, String lon, String distance, String Version, String bpno, String modADDR) {
        ReadMeterlist model = new ReadMeterlist();
        model.setConsumer(consumer);
        model.setMeterNo(meterno);
        model.setModAddr(modADDR);
        model.setFromdt(fromdate);
        model.setDtto(todate);
        model.setLat(lat);
        model.setLon(lon);
        model.setDistance(distance);
        model.setBpno(bpno);
        model.setVersion(Version);
        checkedList.add(model);
        // Logs the whole selection after each addition, one meter number and distance per line.
        for (int i = 0; i < checkedList.size(); i++) {
            Log.e("Added to checked ",  checkedList.get(i).getMeterNo() + " " + checkedList.get(i).getDistance());
        }
    }

    /**
     * Replaces the list instead of clearing it, so a list reference already handed to another
     * component is left untouched.
     */
    public void reset_checkList() {
        checkedList = new ArrayList<>();
    }

    /**
     * Removes every entry whose meter number equals meterno. The comparison treats two nulls as
     * equal, and the iterator's remove avoids a ConcurrentModificationException during the walk.
     */
    public void deletefrom_checklist(String meterno) {
        Iterator<ReadMeterlist> iter = checkedList.iterator();
        while (iter.hasNext()) {
            ReadMeterlist meter = iter.next();
            if (meterno == null ? meter.getMeterNo() == null : meterno.equals(meter.getMeterNo())) {
                iter.remove();
            }
        }
        for (int i = 0; i < checkedList.size(); i++) {
            Log.e("Delete from checked ", checkedList.get(i).getMeterNo() + " " + checkedList.get(i).getDistance());
        }
    }

    /**
     * Hides the soft keyboard, then shows the shared popupView in a new PopupWindow, checks the
     * area-wise option and loads hotspots for the stored group and area. Inside the popup the
     * radio buttons switch between area-wise and coordinate-wise lists. "Add site" switches to the
     * add form and loads the groups, and Add posts a hotspot at the current position.
     */
    public void showPopup(View v) {

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only while an input field is taking text, using the window token
        // of the currently focused view.
        if (imm.isAcceptingText()) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }

        // A new window is created on every call, but it wraps the same popupView, so the hotspot
        // list and the spinners from the last opening are still there.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout hotspot_list_ll = popupView.findViewById(R.id.hotspot_list_ll);
        LinearLayout hotspot_add_ll = popupView.findViewById(R.id.hotspot_add_ll);
        Button back_btn = popupView.findViewById(R.id.back_btn);
        EditText HotspotName_edtv = popupView.findViewById(R.id.HotspotName_edtv);
        Button Addsite_btn = popupView.findViewById(R.id.Addsite_btn);
        RadioGroup hotspot_fetchlistWise_radiogroup = popupView.findViewById(R.id.HotspotWise_radiogroup);
        Button Add_btn = popupView.findViewById(R.id.Add_btn);
        ImageView cross_IV = popupView.findViewById(R.id.cross_IV);
        // The radio listener for this opening is attached only after this point, so the first list
        // is loaded by the direct call below.
        hotspot_fetchlistWise_radiogroup.check(R.id.HotspotAeraWise_RBtn);
        fetch_Hotspot_area_wise();


        // A focusable popup with a background drawable closes on a touch outside it or on back,
        // and that triggers the dismiss listener below.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Holds the on-screen x and y of the clicked icon, as filled in by getLocationOnScreen.
        int location[] = new int[2];
        v.getLocationOnScreen(location);
        popupWindow.showAtLocation(v, Gravity.CENTER, location[0], location[0]);
        // Each mode reloads the hotspot list, but only when a network is available: area-wise uses
        // group_id and area, coordinate-wise uses only lati and longi.
        hotspot_fetchlistWise_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.HotspotAeraWise_RBtn) {

                    if (isNetworkAvailable()) {
                        fetch_Hotspot_area_wise();
                    } else {
                        Toast.makeText(getActivity(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                    }

                } else if (checkedId == R.id.HotspotCordiWise_RBtn) {

                    if (isNetworkAvailable()) {
                        fetch_Hotspot_cordinate_wise();
                    } else {
                        Toast.makeText(getActivity(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        // Every dismissal resets the popup to its list view, so the next opening never starts on
        // the add form.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hotspot_list_ll.setVisibility(View.VISIBLE);
                hotspot_add_ll.setVisibility(View.GONE);

            }
        });

        cross_IV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();


            }
        });
        // Returns from the add form to the list without clearing the name, group or area already
        // entered.
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hotspot_list_ll.setVisibility(View.VISIBLE);
                hotspot_add_ll.setVisibility(View.GONE);

            }
        });
        // Switching to the add form also loads the user's groups, which fills the group spinner
        // and then the areas.
        Addsite_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hotspot_list_ll.setVisibility(View.GONE);
                hotspot_add_ll.setVisibility(View.VISIBLE);
                fetch_Group();

            }
        });


        // The checks run in order: a non-empty name, then a group and an area chosen in this
        // popup, then known coordinates, then a network. The first check that fails sets the toast
        // the user sees.
        Add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!HotspotName_edtv.getText().toString().equalsIgnoreCase("") && HotspotName_edtv.getText().toString() != null) {
                    if (!groupidpopup.equalsIgnoreCase("") && !areapopup.equalsIgnoreCase("")) {
                        // lati and longi stay null until the first location fix, so adding a
                        // hotspot is blocked until then.
                        if (lati != null && longi != null && !lati.equalsIgnoreCase("") && !longi.equalsIgnoreCase("")) {
                            if (isNetworkAvailable()) {
                                AddHotspot(user_id, groupidpopup, lati, longi, HotspotName_edtv.getText().toString(), areapopup);
                            } else {
                                Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), "Turn on Location Service", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Select ReadingData & Area", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Enter Reading HotSpot Name", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Posts a new hotspot for the user at the given coordinates, with its group and area, behind a
     * progress dialog. On a "success" result the popup is closed; any other result text is shown
     * as a toast.
     */
    public void AddHotspot(String user_id, String groupidpopup, String lati, String longi, String spotName, String areaPopup) {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        mProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_HOLO_LIGHT);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Adding...");
        mProgressDialog.show();
        apiInterface.create_reading_hotspot(user_id, groupidpopup, lati, longi, spotName, areaPopup).enqueue(new Callback<List<commonResponse>>() {
            @Override
            public void onResponse(Call<List<commonResponse>> call, Response<List<commonResponse>> response) {
                List<commonResponse> AddResponse = response.body();
                mProgressDialog.dismiss();
                Log.e("GroupResponse", "GroupResponse 1 --> " + AddResponse);
                // Uses the result field of the first element. A null or empty body becomes "Error
                // Try Again", which is then shown in the toast.
                String result = AddResponse != null && AddResponse.size() > 0 ? (AddResponse.get(0)).getResult() : "Error Try Again";
                if (response != null) {
                    if (result.equalsIgnoreCase("success")) {
                        // Closing the popup returns its layout to the list view through the
                        // dismiss listener.
                        popupWindow.dismiss();
                        Toast.makeText(getContext(), "Point Added", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(getContext(), result, Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<List<commonResponse>> call, Throwable t) {
                Toast.makeText(getContext(), "Error Try Again", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Loads the hotspots near lati and longi without any group or area filter, sorted from nearest
     * to farthest, and shows them in the popup list behind a progress dialog.
     */
    private void fetch_Hotspot_cordinate_wise() {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Please wait...");
        mProgressDialog.show();
        apiInterface.fetch_hotspot_cordinatewise(lati, longi).enqueue(new Callback<List<Hotspot_model>>() {
            @Override
            public void onResponse(Call<List<Hotspot_model>> call, Response<List<Hotspot_model>> response) {
                Hotspotresponse = response.body();
                Log.e("Hot spot", String.valueOf(Hotspotresponse));
                Log.e("commonResponse", "commonResponse 1 --> " + response.raw());
                // A null or empty body changes nothing in the list.
                if (Hotspotresponse != null && Hotspotresponse.size() > 0) {
                    hotspot = new ArrayList<>();
                    // Sorts ascending by distance read as a float, so "0.3" comes before "1.5".
                    // Text that is not a number throws NumberFormatException inside this callback.
                    Collections.sort(Hotspotresponse, new Comparator<Hotspot_model>() {
                        @Override
                        public int compare(Hotspot_model lhs, Hotspot_model rhs) {
                            return Float.valueOf(lhs.getDistance()).compareTo(Float.valueOf(rhs.getDistance()));
                        }
                    });
                    // Successful rows are copied into hotspot, and the adapter is attached after
                    // the last row, but only when that last row is also a success.
                    for (int i = 0; i < Hotspotresponse.size(); i++) {

                        String response_status = Hotspotresponse.get(i).getResponse();
                        if (response_status.equalsIgnoreCase("success")) {
                            modelH = new Hotspot_model();
                            String PointName = Hotspotresponse.get(i).getPoint_name();
                            String lat = Hotspotresponse.get(i).getLat();
                            String lon = Hotspotresponse.get(i).getLon();
                            String Distance = Hotspotresponse.get(i).getDistance();
                            modelH.setDistance(Distance);
                            modelH.setLat(lat);
                            modelH.setLon(lon);
                            modelH.setPoint_name(PointName);
                            hotspot.add(modelH);
                            if (i == Hotspotresponse.size() - 1) {
                                mProgressDialog.dismiss();
                                mAdapterHotspot = new AdapterHotspot(hotspot, getActivity());
                                recycler_view_reading_hotspot.setAdapter(mAdapterHotspot);
                                recycler_view_reading_hotspot.setLayoutManager(new LinearLayoutManager(getActivity()));
                            }
                            mProgressDialog.dismiss();
                        } else if (response_status.equalsIgnoreCase("Points Not Found")) {
                            // A "Points Not Found" row replaces the adapter with an empty list and
                            // shows a toast. A later row in the same reply starts from this new
                            // empty list.
                            hotspot = new ArrayList<>();
                            mAdapterHotspot = new AdapterHotspot(hotspot, getActivity());
                            recycler_view_reading_hotspot.setAdapter(mAdapterHotspot);
                            Toast.makeText(getActivity(), "No Reading Hotspot Found", Toast.LENGTH_SHORT).show();

                        } else {
                            // Any other status also empties the list, with a shorter toast.
                            hotspot = new ArrayList<>();
                            mAdapterHotspot = new AdapterHotspot(hotspot, getActivity());
                            recycler_view_reading_hotspot.setAdapter(mAdapterHotspot);
                            Toast.makeText(getActivity(), "Not Found ", Toast.LENGTH_SHORT).show();
                        }
                    }
                    mProgressDialog.dismiss();
                }


            }

            // The dialog is dismissed here only if it is still showing.
            @Override
            public void onFailure(Call<List<Hotspot_model>> call, Throwable t) {
                Toast.makeText(getActivity(), "Server not Reponded ", Toast.LENGTH_SHORT).show();
                call.cancel();
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Same flow as the coordinate-wise fetch, but the request also carries the group_id and area
     * loaded in onResume. It is the method called when the popup opens.
     */
    private void fetch_Hotspot_area_wise() {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Please wait...");
        mProgressDialog.show();
        apiInterface.fetch_hotspot_areawise(lati, longi, group_id, area).enqueue(new Callback<List<Hotspot_model>>() {
            @Override
            public void onResponse(Call<List<Hotspot_model>> call, Response<List<Hotspot_model>> response) {
                Hotspotresponse = response.body();
                Log.e("Hot spot", String.valueOf(Hotspotresponse));
                Log.e("commonResponse", "commonResponse 1 --> " + response.raw());
                if (Hotspotresponse != null && Hotspotresponse.size() > 0) {
                    hotspot = new ArrayList<>();
                    Collections.sort(Hotspotresponse, new Comparator<Hotspot_model>() {
                        @Override
                        public int compare(Hotspot_model lhs, Hotspot_model rhs) {
                            return Float.valueOf(lhs.getDistance()).compareTo(Float.valueOf(rhs.getDistance()));
                        }
                    });
                    for (int i = 0; i < Hotspotresponse.size(); i++) {

                        String response_status = Hotspotresponse.get(i).getResponse();
                        if (response_status.equalsIgnoreCase("success")) {
                            modelH = new Hotspot_model();
                            String PointName = Hotspotresponse.get(i).getPoint_name();
                            String lat = Hotspotresponse.get(i).getLat();
                            String lon = Hotspotresponse.get(i).getLon();
                            String Distance = Hotspotresponse.get(i).getDistance();
                            modelH.setDistance(Distance);
                            modelH.setLat(lat);
                            modelH.setLon(lon);
                            modelH.setPoint_name(PointName);
                            hotspot.add(modelH);
                            if (i == Hotspotresponse.size() - 1) {
                                mProgressDialog.dismiss();
                                mAdapterHotspot = new AdapterHotspot(hotspot, getActivity());
                                recycler_view_reading_hotspot.setAdapter(mAdapterHotspot);
                                recycler_view_reading_hotspot.setLayoutManager(new LinearLayoutManager(getActivity()));
                            }
                            mProgressDialog.dismiss();
                        } else if (response_status.equalsIgnoreCase("Points Not Found")) {
                            hotspot = new ArrayList<>();
                            mAdapterHotspot = new AdapterHotspot(hotspot, getActivity());
                            recycler_view_reading_hotspot.setAdapter(mAdapterHotspot);
                            Toast.makeText(getActivity(), "No Reading Hotspot Found", Toast.LENGTH_SHORT).show();

                        } else {
                            hotspot = new ArrayList<>();
                            mAdapterHotspot = new AdapterHotspot(hotspot, getActivity());
                            recycler_view_reading_hotspot.setAdapter(mAdapterHotspot);
                            Toast.makeText(getActivity(), "Not Found ", Toast.LENGTH_SHORT).show();
                        }
                    }
                    mProgressDialog.dismiss();
                }


            }

            @Override
            public void onFailure(Call<List<Hotspot_model>> call, Throwable t) {
                Toast.makeText(getActivity(), "Server not Reponded ", Toast.LENGTH_SHORT).show();
                call.cancel();
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Loads the user's groups into the popup's group spinner. Each group is passed to the local
     * database. Picking a group stores its id in groupidpopup and loads that group's areas.
     */
    private void fetch_Group() {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        mProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_HOLO_LIGHT);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.show();
        apiInterface.get_all_Group(user_id).enqueue(new Callback<List<MeterGroup>>() {
            @Override
            public void onResponse(Call<List<MeterGroup>> call, Response<List<MeterGroup>> response) {
                // A null or empty body falls through to the database branch below.
                List<MeterGroup> GroupResponse = response.body();
                Log.e("meter_list", String.valueOf(GroupResponse));
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (GroupResponse != null && GroupResponse.size() > 0) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    MeterGroup model = GroupResponse.get(0);
                    Log.e("get_group_res", String.valueOf(model));
                    group_list = new ArrayList<>();
                    for (int i = 0; i < GroupResponse.size(); i++) {
                        String groupName = (GroupResponse.get(i)).getGroupName();
                        Log.e("name", groupName);
                        String groupID = (GroupResponse.get(i)).getGroupID();
                        Log.e("id", groupID);
                        // The group is inserted only when CheckIsDataAlreadyInDBorNot returns true
                        // for its id.
                        if (databaseHandler.CheckIsDataAlreadyInDBorNot(groupID)) {
                            databaseHandler.insertgroup(groupID, groupName);
                        }
                        // The names are added in reply order, so spinner position k matches
                        // GroupResponse.get(k).
                        group_list.add(groupName);

                        // The adapter and its listener are replaced on every loop pass. After the
                        // last pass the spinner holds the full list.
                        ArrayAdapter arrayAdapterGroup = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, group_list);
                        spin_group_list.setAdapter(arrayAdapterGroup);
                        // Spinner reports its initial selection after a new adapter is set, so the
                        // first group's areas are usually fetched without a tap.
                        spin_group_list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                if (!spin_area_list.getText().toString().equalsIgnoreCase("")) {
                                    spin_area_list.setText("");
                                }
                                // Read by index from the reply, which is valid because the spinner
                                // entries follow the reply order.
                                groupidpopup = GroupResponse.get(i).getGroupID();
                                Log.e("group_id", groupidpopup);
                                Log.e("Name", adapterView.getItemAtPosition(i).toString());
                                // The previous area text is cleared first, so an area from another
                                // group cannot stay in the box after the list is reloaded.
                                fetch_Area(groupidpopup);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }
                } else {
                    // With no groups in the reply, saved groups in the database only decide
                    // whether the dialog is closed or a toast appears. The spinner is not filled
                    // from them.
                    List<MeterGroup> saved_groups = databaseHandler.getgroup_from_db();
                    if (saved_groups != null && saved_groups.size() > 0) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }

                    } else {
                        Toast.makeText(getContext(), "onFailure called ", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<MeterGroup>> call, Throwable t) {
                call.cancel();
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // Same fallback check on a network failure.
                List<MeterGroup> saved_groups = databaseHandler.getgroup_from_db();
                if (saved_groups != null && saved_groups.size() > 0) {
                } else {
                    Toast.makeText(getContext(), "onFailure called ", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Loads the areas of grpID into the popup's area autocomplete box, stores each one in the
     * database, and records the area the user picks in areapopup.
     */
    private void fetch_Area(String grpID) {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        mProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_HOLO_LIGHT);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.show();
        apiInterface.get_all_Area(grpID).enqueue(new Callback<List<MeterArea>>() {
            @Override
            public void onResponse(Call<List<MeterArea>> call, Response<List<MeterArea>> response) {
                AutoSuggestAdapterArea autoSuggestAdapter;
                List<MeterArea> AreaResponse = response.body();
                Log.e("meter_list", String.valueOf(AreaResponse));
                Log.e("AreaResponse", "AreaResponse 1 --> " + AreaResponse);
                // A null or empty body closes the dialog and shows a toast.
                if (AreaResponse != null && AreaResponse.size() > 0) {
                    MeterArea model = AreaResponse.get(0);
                    Log.e("get_area_res", String.valueOf(model));
                    area_list = new ArrayList<>();
                    for (int i = 0; i < AreaResponse.size(); i++) {
                        String response_status = (AreaResponse.get(i)).getResponse();
                        Log.e("response", response_status);
                        String areaName = (AreaResponse.get(i)).getArea();
                        Log.e("Area", areaName);
                        // Called for every area in the reply, with no check for an existing entry.
                        databaseHandler.insertarea(grpID, areaName);
                        area_list.add(areaName);
                        // The suggestion adapter and its listeners are attached only after the
                        // last area has been processed.
                        if (i == AreaResponse.size() - 1) {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            autoSuggestAdapter = new AutoSuggestAdapterArea(getContext(), android.R.layout.simple_list_item_1, AreaResponse);
                            spin_area_list.setAdapter(autoSuggestAdapter);
                            // Suggestions start after one typed character. The touch listener
                            // opens the full drop-down without any typing.
                            spin_area_list.setThreshold(1);
                            // Returns false, so the touch is still handled normally and moves the
                            // caret or focus.
                            spin_area_list.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    spin_area_list.showDropDown();
                                    return false;
                                }
                            });

                            spin_area_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View arg1, int pos, long id) {
                                    // Drop-down positions count only the filtered suggestions.
                                    // indexOf maps the picked item back to its place in
                                    // AreaResponse; for example, position 0 after typing may be
                                    // reply index 3.
                                    pos = AreaResponse.indexOf(parent.getItemAtPosition(pos));
                                    areapopup = String.valueOf(AreaResponse.get(pos).getArea());
                                    Log.e("Area", areapopup);
                                    String GroupID_ = String.valueOf(AreaResponse.get(pos).getGroup_id());
                                }
                            });
                        }
                    }
                    // The areas are serialized into inputString only so they can be logged.
                    gson = new Gson();
                    inputString = gson.toJson(AreaResponse);
                    Log.e("json", inputString);

                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(getContext(), "null", Toast.LENGTH_SHORT).show();
                }
            }

            // On failure the call is cancelled and the dialog is closed; the area box keeps its
            // earlier suggestions.
            @Override
            public void onFailure(Call<List<MeterArea>> call, Throwable t) {
                call.cancel();
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Makes meterList the current list, sorts it by distance and shows it in the recycler. It then
     * fills the search box from the whole server reply, rewires the distance spinner to filter
     * this list, and wires the search box to open ReadingData for the picked meter.
     */
    public void setapadter(String comm_add, List<ReadMeterlist> meterList) {
        meter_list = new ArrayList<>();
        // meter_list now refers to the bucket itself, so the sort and any later checked flags
        // change that bucket too.
        meter_list = meterList;
        meter_list1 = new ArrayList<>();
        // Sorts nearest first by distance read as a float. For example, "2.0", "0.4" and "1.1"
        // become "0.4", "1.1", "2.0".
        Collections.sort(meter_list, new Comparator<ReadMeterlist>() {
            @Override
            public int compare(ReadMeterlist lhs, ReadMeterlist rhs) {
                return Float.valueOf(lhs.getDistance()).compareTo(Float.valueOf(rhs.getDistance()));
            }
        });
        // A new adapter is built on each call instead of changing the old one, so the recycler
        // always binds to the list passed in.
        mAdapter = new AdapterMeter(meter_list, getActivity());

        recycler_view_grid_pending_meter_list.setAdapter(mAdapter);

        recycler_view_grid_pending_meter_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        meter_list1.add(comm_add);
        try {
            // The search suggestions come from MeterResponse, which covers every period, rather
            // than only the bucket being shown.
            AutoMeterReaderAdapter autoSuggestAdapter = new AutoMeterReaderAdapter(getActivity(), android.R.layout.simple_list_item_1, MeterResponse);
            pending_meter_no_txt.setAdapter(autoSuggestAdapter);
            pending_meter_no_txt.setThreshold(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each change of the distance filter clears the select-all box and the selection. "All"
        // shows meter_list again; any other entry must be numeric text and is passed to SortList,
        // so "1.5" keeps meters at most 1.5 away.
        DistanceSelector_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (adapterView.getItemAtPosition(i).toString().equalsIgnoreCase("All")) {
                    all_chkbox.setChecked(false);
                    checkedList = new ArrayList<>();
                    // Rebuilt from meter_list, so checked flags set while viewing this list are
                    // shown again.
                    mAdapter = new AdapterMeter(meter_list, getActivity());
                    recycler_view_grid_pending_meter_list.setAdapter(mAdapter);
                    recycler_view_grid_pending_meter_list.setLayoutManager(new LinearLayoutManager(getActivity()));
                    meter_list1.add(comm_add);
                    AutoMeterReaderAdapter autoSuggestAdapter = new AutoMeterReaderAdapter(getActivity(), android.R.layout.simple_list_item_1, MeterResponse);
                    pending_meter_no_txt.setAdapter(autoSuggestAdapter);
                    pending_meter_no_txt.setThreshold(1);
                } else {
                    all_chkbox.setChecked(false);
                    checkedList = new ArrayList<>();
                    ListAccToDistance = SortList(Float.valueOf(adapterView.getItemAtPosition(i).toString()));
                    // The search box is also limited to the filtered meters, so it only suggests
                    // what the list shows.
                    mAdapter = new AdapterMeter(ListAccToDistance, getActivity());
                    recycler_view_grid_pending_meter_list.setAdapter(mAdapter);
                    recycler_view_grid_pending_meter_list.setLayoutManager(new LinearLayoutManager(getActivity()));
                    meter_list1.add(comm_add);
                    AutoMeterReaderAdapter autoSuggestAdapter = new AutoMeterReaderAdapter(getActivity(), android.R.layout.simple_list_item_1, ListAccToDistance);
                    pending_meter_no_txt.setAdapter(autoSuggestAdapter);
                    pending_meter_no_txt.setThreshold(1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Touching the box opens every suggestion without typing. Returning false lets the normal
        // touch handling continue.
        pending_meter_no_txt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                pending_meter_no_txt.showDropDown();
                return false;
            }
        });
        ContentLoadingProgressBar.hide();
        pending_meter_no_txt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
                // The cast relies on the suggestion adapter returning ReadMeterlist items, because
                // both adapters built above are given ReadMeterlist lists.
                ReadMeterlist picked = (ReadMeterlist) adapterView.getItemAtPosition(position);
                Log.e("consumer_no", String.valueOf(picked.getMeterNo()));
                module = picked.getModAddr();
                consumer = picked.getMeterNo();
                lat = picked.getLat();
                lon = picked.getLon();
                distance = picked.getDistance();
                bpno = picked.getBpno();
                version = picked.getVersion();
                from_dat = picked.getFromdt();
                to_date = picked.getDtto();
                // An empty module address opens nothing. The fields assigned above keep the picked
                // meter's values either way.
                if (!module.equalsIgnoreCase("")) {
                    Fragment some_fragment = new ReadingData();
                    Bundle args = new Bundle();
                    args.putString("module_no", module);
                    args.putString("consumer", consumer);
                    args.putString("lat", lat);
                    args.putString("lon", lon);
                    args.putString("distance", distance);
                    args.putString("bpno", bpno);
                    args.putString("version", version);
                    args.putString("from_date", from_dat);
                    args.putString("to_date", to_date);
                    // "data_from" is set to "server" on every path in this class that opens
                    // ReadingData or ConsumerInformationFragment with one meter's fields.
                    args.putString("data_from", "server");
                    some_fragment.setArguments(args);
                    FragmentManager fManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fTransaction = fManager.beginTransaction();
                    // This path places ReadingData in android.R.id.content, while the other
                    // navigations here use fragment_container_view.
                    fTransaction.replace(android.R.id.content, some_fragment);
                    fTransaction.addToBackStack(null);
                    fTransaction.commit();
                }
                Log.e("module", module);
            }
        });
    }

    /**
     * Lists hotspots by name and distance, and opens navigation to a hotspot when its icon is
     * tapped. The list it is given is kept as is, not copied.
     */
    public class AdapterHotspot extends RecyclerView.Adapter<AdapterHotspot.MyViewHolder> {

        private List<Hotspot_model> points;
        String pointname, lat, lon, distance;
        Hotspot_model point;
        FragmentActivity context;

        /**
         * Keeps the activity because it is needed for the package manager and for starting the map
         * intents.
         */
        public AdapterHotspot(List<Hotspot_model> points, FragmentActivity activity) {
            this.points = points;
            this.context = activity;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView Point_name;
            public TextView distance_tv;
            ImageView nav_image;

            public MyViewHolder(View view) {
                super(view);

                Point_name = view.findViewById(R.id.Point_name);
                distance_tv = view.findViewById(R.id.distance_tv);
                nav_image = view.findViewById(R.id.nav_image);
                // The position is read with getAdapterPosition at click time, so a recycled holder
                // always opens the row it currently shows.
                nav_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lat = points.get(getAdapterPosition()).getLat();
                        lon = points.get(getAdapterPosition()).getLon();
                        // Builds a navigation request to the hotspot's coordinates for the Google
                        // Maps app.
                        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + lat + "," + lon + "&mode=l");
                        // Create a Uri from an intent string. Use the result to create an Intent.

                        // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        // Make the Intent explicit by setting the Google Maps package
                        mapIntent.setPackage("com.google.android.apps.maps");
                        // Attempt to start an activity that can handle the Intent
                        if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
                            // Runs only when the Maps app can handle the intent. Otherwise a web
                            // maps address labelled with the point name is opened in any app that
                            // can view it.
                            context.startActivity(mapIntent);
                        } else {
                            String uri = "http://maps.google.com/maps?q=loc:" + lat + "," + lon + "(" + points.get(getAdapterPosition()).getPoint_name() + ")";
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                            context.startActivity(intent);
                        }
                    }
                });
            }
        }

        /**
         * Each row is inflated from recyler_view_hotspot, attached to parent only for its layout
         * parameters.
         */
        @Override
        public AdapterHotspot.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recyler_view_hotspot, parent, false);

            return new MyViewHolder(itemView);
        }

        /**
         * Shows the distance text exactly as the server sent it.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            point = points.get(position);
            holder.Point_name.setText(point.getPoint_name());
            holder.distance_tv.setText(point.getDistance());
        }

        @Override
        public int getItemCount() {

            return points.size();
        }

        /**
         * Appends to the backing list without notifying the recycler, so the caller has to call a
         * notify method for the row to appear.
         */
        public void add(Hotspot_model hotspot_model) {
            this.points.add(hotspot_model);
        }
    }

    /**
     * Shows one row per meter with its number, distance, checkbox and edit icon. The checkbox adds
     * the meter to checkedList or removes it, the edit icon opens ReadingData for that meter
     * alone, and tapping the distance opens ConsumerInformationFragment for it.
     */
    public class AdapterMeter extends RecyclerView.Adapter<AdapterMeter.MyViewHolder> {

        private List<ReadMeterlist> meters;
        FragmentActivity context;
        /**
         * Scratch fields shared by all rows and overwritten by each click before they are put into
         * a Bundle.
         */
        String Address, Name, bpno, consumer_No, distance, from_date, lat, lon, meter_No, to_date, version;
        ImageView edit_image;
        ReadMeterlist meter;

        /**
         * Keeps the list it is given rather than a copy, so setChecked calls on its elements show
         * up after notifyDataSetChanged.
         */
        public AdapterMeter(List<ReadMeterlist> meters, FragmentActivity activity) {
            this.meters = meters;
            this.context = activity;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView meter_no;
            CheckBox checkBox;
            public TextView distance_tv;
            ImageView edit_image;

            public MyViewHolder(View view) {
                super(view);

                meter_no = view.findViewById(R.id.meter_no);
                checkBox = view.findViewById(R.id.checkbox);
                distance_tv = view.findViewById(R.id.distance_tv);
                edit_image = view.findViewById(R.id.edit_image);
                // Ticking copies the row's fields into checkedList through check_listener.
                // Unticking removes every entry with that meter number. The row's checked flag is
                // not changed here.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkBox.isChecked()) {
                            meter_No = meters.get(getAdapterPosition()).getMeterNo();
                            // AdapterMeter has no field named module, so this writes the
                            // fragment's module field.
                            module = meters.get(getAdapterPosition()).getModAddr();
                            consumer_No = meters.get(getAdapterPosition()).getConsumer();
                            from_date = meters.get(getAdapterPosition()).getFromdt();
                            to_date = meters.get(getAdapterPosition()).getDtto();
                            lat = meters.get(getAdapterPosition()).getLat();
                            lon = meters.get(getAdapterPosition()).getLon();
                            distance = meters.get(getAdapterPosition()).getDistance();
                            version = meters.get(getAdapterPosition()).getVersion();
                            bpno = meters.get(getAdapterPosition()).getBpno();
                            check_listener(meter_No, consumer_No, from_date, to_date, lat, lon, distance, version, bpno, module);
                        } else {
                            meter_No = meters.get(getAdapterPosition()).getMeterNo();
                            deletefrom_checklist(meter_No);
                        }
                    }
                });
                // Sets "multiread" to "n" for the single-meter path, then opens ReadingData in the
                // main container with this row's fields.
                edit_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editor = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit();
                        editor.putString("multiread", "n");
                        editor.apply();
                        // meter_No here holds the module address and is sent as "module_no", while
                        // consumer_No holds the meter number and is sent as "consumer".
                        meter_No = meters.get(getAdapterPosition()).getModAddr();
                        consumer_No = meters.get(getAdapterPosition()).getMeterNo();
                        from_date = meters.get(getAdapterPosition()).getFromdt();
                        to_date = meters.get(getAdapterPosition()).getDtto();
                        lat = meters.get(getAdapterPosition()).getLat();
                        lon = meters.get(getAdapterPosition()).getLon();
                        distance = meters.get(getAdapterPosition()).getDistance();
                        version = meters.get(getAdapterPosition()).getVersion();
                        bpno = meters.get(getAdapterPosition()).getBpno();
                        Fragment some_fragment = new ReadingData();
                        android.os.Bundle args = new Bundle();
                        args.putString("module_no", meter_No);
                        args.putString("from_date", from_date);
                        args.putString("to_date", to_date);
                        args.putString("consumer", consumer_No);
                        args.putString("lat", lat);
                        args.putString("lon", lon);
                        args.putString("distance", distance);
                        args.putString("version", version);
                        args.putString("bpno", bpno);
                        args.putString("data_from", "server");
                        some_fragment.setArguments(args);
                        // Uses the activity's fragment manager and adds the transaction to the
                        // back stack, so pressing back returns to this list.
                        FragmentManager fManager = context.getSupportFragmentManager();
                        FragmentTransaction fTransaction = fManager.beginTransaction();
                        fTransaction.replace(R.id.fragment_container_view, some_fragment);
                        fTransaction.addToBackStack(null);
                        fTransaction.commit();
                    }
                });
                // Opens ConsumerInformationFragment with the meter's number, position, distance,
                // name, address, bpno and version.
                distance_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        consumer_No = meters.get(getAdapterPosition()).getMeterNo();
                        lat = meters.get(getAdapterPosition()).getLat();
                        lon = meters.get(getAdapterPosition()).getLon();
                        distance = meters.get(getAdapterPosition()).getDistance();
                        Name = meters.get(getAdapterPosition()).getFname();
                        Address = meters.get(getAdapterPosition()).getAddress();
                        bpno = meters.get(getAdapterPosition()).getBpno();
                        version = meters.get(getAdapterPosition()).getVersion();
                        Fragment some_fragment = new ConsumerInformationFragment();
                        android.os.Bundle args = new Bundle();
                        args.putString("meter_no", consumer_No);
                        args.putString("lat", lat);
                        args.putString("lon", lon);
                        args.putString("distance", distance);
                        args.putString("name", Name);
                        args.putString("address", Address);
                        args.putString("bpno", bpno);
                        args.putString("version", version);
                        args.putString("data_from", "server");
                        some_fragment.setArguments(args);
                        FragmentManager fManager = context.getSupportFragmentManager();
                        FragmentTransaction fTransaction = fManager.beginTransaction();
                        fTransaction.replace(R.id.fragment_container_view, some_fragment);
                        fTransaction.addToBackStack(null);
                        fTransaction.commit();
                    }
                });

            }
        }

        /**
         * Each row is inflated from recyler_view_meterlist1, attached to parent only for its
         * layout parameters.
         */
        @Override
        public AdapterMeter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recyler_view_meterlist1, parent, false);

            return new AdapterMeter.MyViewHolder(itemView);
        }

        /**
         * Fills a recycled holder from the meter at position. The checkbox is set only for "YES"
         * or "NO", so any other flag value leaves the state left over from the holder's previous
         * row.
         */
        @Override
        public void onBindViewHolder(AdapterMeter.MyViewHolder holder, int position) {
            meter = meters.get(position);
            Log.e("meter", meter.getMeterNo());
            holder.meter_no.setText(meter.getMeterNo());
            holder.distance_tv.setText(meter.getDistance());
            if (meter.getChecked().equalsIgnoreCase("YES")) {
                holder.checkBox.setChecked(true);
            } else if (meter.getChecked().equalsIgnoreCase("NO")) {
                holder.checkBox.setChecked(false);
            }
        }

        /**
         * Counts the list given to the constructor, so rows added through add are counted after
         * the next notify.
         */
        @Override
        public int getItemCount() {

            return meters.size();
        }

        /**
         * Like AdapterHotspot.add: the new row appears only after the caller notifies the adapter,
         * and the item also lands in the list the fragment shared with this adapter.
         */
        public void add(ReadMeterlist meterlist) {
            this.meters.add(meterlist);
        }
    }
}
