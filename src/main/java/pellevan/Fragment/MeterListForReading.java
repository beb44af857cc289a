/*
 * Lists meters to read, ordered by distance, and lets the user open one meter, a set of checked
 * meters, a group reading screen or a popup of reading hotspots. The location client fills lati
 * and longi. onResume loads group_id, user_id and area from the "my_pref" preferences and checks
 * the area-wise radio button, whose listener starts a server fetch, or loads rows cached in the
 * local database when offline. Each fetch sorts the reply by numeric distance, copies the
 * "success" rows into meter_list, writes them to the database and saves the raw reply as JSON in
 * preferences; it then rebuilds the recycler adapter, the meter-number auto-complete and the
 * distance filter. Row checkboxes, the select-all box and SortList all edit the shared
 * checkedList, which the read-selected button hands to the reading screen, while the hotspot popup
 * runs its own chain of requests: hotspot list, then groups, then areas, then the add request.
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
import android.app.AlertDialog;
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
import android.text.TextUtils;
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
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own click listener, its own location listener and its own connection
 * callback for the location client, so onClick, onLocationChanged and onConnected all work on the
 * same fields. Nearly all state sits in package-private fields that the server callbacks, the two
 * inner adapters and the popup handlers read and overwrite.
 */
public class MeterListForReading extends Fragment implements View.OnClickListener, LocationListener
        , GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Scratch values for one meter. The fetch loops, SortList and the item-click handlers all
     * overwrite them, so after a fetch they hold the values of the last row processed, not those
     * of any selected meter.
     */
    String distance, address, name, lati, longi, from_dat;
    String module, to_date, lat, lon, version, consumer, bpno;
    ImageView hotspot_iv;
    View popupView;
    PopupWindow popupWindow;
    AutoCompleteTextView meter_no_txt, spin_area_list;
    Spinner DistanceSelector_spinner, spin_group_list;
    AdapterMeter mAdapter;
    List<ReadMeterlist> ListAccToDistance;
    ReadMeterlist model;
    TextView textView_lat, refresh_page_txt;
    private GoogleApiClient googleApiClient;
    private int i, j;
    /**
     * Remembers which fetch the radio group last started: 1 for the group fetch and 2 for the
     * coordinate fetch. The refresh text in onClick reloads only for these two values, and
     * onResume sets it to 1.
     */
    int refresh;
    private Location location;
    private LocationRequest locationRequest;
    Gson gson;
    /**
     * Hold the last location reported by onConnected or onLocationChanged. lati and longi hold the
     * same numbers as strings, and every server request sends those strings; they stay null until
     * the first location arrives.
     */
    Double latitude, longitude;
    private APIInterface apiInterface;
    RecyclerView recycler_view_grid_meter_list;
    AdapterHotspot mAdapterHotspot;
    private String command;
    DatabaseHandler databaseHandler;
    RadioGroup fetchlistWise_radiogroup;
    Button get_reading_group_for_all_meter_btn;
    Button read_selected_btn;
    String user_id;
    String inputString;
    RecyclerView recycler_view_reading_hotspot;
    String group_id;
    String area;
    CheckBox all_chkbox;
    private ProgressDialog mProgressDialog;
    /**
     * Used as both the normal and the fastest interval in startLocationUpdates, so the location
     * client delivers updates no more often than this.
     */
    private static final long UPDATE_INTERVAL = 3000, FASTEST_INTERVAL = 3000; /* 3 secs */
    ContentLoadingProgressBar ContentLoadingProgressBar;
    /**
     * Copies of the "success" rows of the latest reply, in ascending distance. The "All" filter
     * option, the select-all box and SortList read from it, and the offline path replaces it with
     * the database rows.
     */
    private ArrayList<ReadMeterlist> meter_list;
    private String from_date, module_space;
    /**
     * Meters chosen for a multi-meter read. check_listener appends to it and deletefrom_checklist
     * removes from it. It is replaced with an empty list on each success row of a fetch, in
     * SortList, on each select-all change and in onResume, which runs before the read-selected
     * button can be pressed.
     */
    List<ReadMeterlist> checkedList = null;
    List<Hotspot_model> Hotspotresponse;
    List<Hotspot_model> hotspot;
    List<String> meter_list1 = null;
    /**
     * The raw reply body of the last meter fetch, sorted in place by distance. It still contains
     * rows whose status is not "success", and it is the auto-complete source whenever no distance
     * filter applies.
     */
    List<ReadMeterlist> MeterResponse = null;
    /**
     * firsttime keeps the progress bar hidden during the first group fetch of this instance.
     * groupidpopup and areapopup are the group and area picked in the add-hotspot form; the Add
     * button sends nothing while either of them is empty.
     */
    String firsttime = "yes", groupidpopup = "", areapopup = "";
    private ArrayList<String> area_list, group_list;
    private ArrayList<String> area_list1, group_list1;
    private String month_str, ds;
    Call<List<ReadMeterlist>> call;
    Hotspot_model modelH;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    /**
     * Builds the screen. It inflates the main layout, binds its views, wires the listeners, and
     * inflates the popup layout once so that the popup's recycler, group spinner and area field
     * already exist when showPopup or a hotspot fetch needs them. It also builds the location
     * client, which onStart connects.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootview = inflater.inflate(R.layout.fragment_meter_list_for_reading, container, false);

        find_view_by_id(rootview);

        set_on_click_litioner();
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
         // The popup layout has no parent here. Every showPopup call wraps this same view in a new
         // PopupWindow, so its spinner, text fields and list keep their contents between openings.
         popupView = layoutInflater.inflate(R.layout.popup_add_hotspot, null);
        recycler_view_reading_hotspot= popupView.findViewById(R.id.recycler_view_reading_hotspot);
        spin_group_list = popupView.findViewById(R.id.spin_group_list);
        spin_area_list = popupView.findViewById(R.id.spin_area_list);

        // The local store behind the offline list, the cached groups and areas, and the rows
        // written by each meter fetch.
        databaseHandler=new DatabaseHandler(getContext());

        // Because the fragment registers itself as the connection callback, a successful connect
        // in onStart leads to onConnected, which reads the last location and starts periodic
        // updates. onPause disconnects the client again.
        googleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
        return rootview;
    }


    /**
     * Binds the main layout's views to fields. It must run before set_on_click_litioner, which
     * registers listeners on these fields.
     */
    public void find_view_by_id(View rootview) {
        hotspot_iv = rootview.findViewById(R.id.hotspot_iv);
        fetchlistWise_radiogroup = rootview.findViewById(R.id.fetchlistWise_radiogroup);
        DistanceSelector_spinner = rootview.findViewById(R.id.DistanceSelector_spinner);
        all_chkbox = rootview.findViewById(R.id.all_chkbox);
        recycler_view_grid_meter_list = rootview.findViewById(R.id.recycler_view_grid_meter_list);
        meter_no_txt = rootview.findViewById(R.id.meter_no_txt);
        textView_lat = rootview.findViewById(R.id.textView_lat);
        get_reading_group_for_all_meter_btn = rootview.findViewById(R.id.get_reading_group_for_all_meter_btn);
        refresh_page_txt = rootview.findViewById(R.id.refresh_page_txt);
        read_selected_btn = rootview.findViewById(R.id.read_selected_btn);
        ContentLoadingProgressBar = rootview.findViewById(R.id.ContentLoadingProgressBar);
    }
    /**
     * Sends the five clickable views to onClick and installs the radio-group listener that starts
     * every meter load. The listener runs only when the checked button changes, and onResume uses
     * it to trigger the first fetch.
     */
    public void set_on_click_litioner() {
        hotspot_iv.setOnClickListener(this);
        read_selected_btn.setOnClickListener(this);
        all_chkbox.setOnClickListener(this);
        get_reading_group_for_all_meter_btn.setOnClickListener(this);
        refresh_page_txt.setOnClickListener(this);

        fetchlistWise_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                try {
                    if (checkedId == R.id.AeraWise_RBtn) {
                        // Online, the group fetch runs. Offline, the rows saved earlier for this
                        // group in the local database are shown if there are any; otherwise only a
                        // connectivity toast appears.
                        if (isNetworkAvailable()) {
                            textView_lat.getText().toString();

                            // group_id comes from the preferences read in onResume. An empty value
                            // means no group has been chosen, so nothing is fetched.
                            if (group_id.equalsIgnoreCase("")){
                                Toast.makeText(getActivity(),"Please Select ReadingData First",Toast.LENGTH_SHORT).show();
                            }
                            else{
                                // The mode is stored before fetching so the refresh text repeats
                                // the same kind of load. The select-all box and the filter are
                                // reset because the list they refer to is about to be replaced.
                                refresh = 1;
                                all_chkbox.setChecked(false);
                                DistanceSelector_spinner.setSelection(0);
                                fetch_Meter_list_for_reading();
                            }

                        } else {
                           // Returns the rows that insert_read_list stored during earlier online
                           // fetches for this group. load_all_read_from_database queries them
                           // again to fill the list.
                           ArrayList<ReadMeterlist> data= databaseHandler.get_all_read_from_db_which_save_offline(group_id);
                           if (data!=null &&data.size()>0){
                               load_all_read_from_database();
                           }
                           else {
                               Toast.makeText(getActivity(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                           }

                        }

                    }
                    else if (checkedId == R.id.CordiWise_RBtn) {
                        // Same online and offline split as the area-wise branch; only the server
                        // call differs.
                        if (isNetworkAvailable()) {

                            textView_lat.getText().toString();


                            if (group_id.equalsIgnoreCase("")){
                                Toast.makeText(getActivity(),"Please Select ReadingData First",Toast.LENGTH_SHORT).show();
                            }
                            else {
                                // Mode 2 makes the refresh text repeat the coordinate fetch.
                                refresh = 2;
                                all_chkbox.setChecked(false);
                                DistanceSelector_spinner.setSelection(0);
                                fetch_Meter_list_for_reading_cordinate_wise();}

                        } else {
                            ArrayList<ReadMeterlist> data= databaseHandler.get_all_read_from_db_which_save_offline(group_id);
                            if (data!=null &&data.size()>0){
                                load_all_read_from_database();
                            }
                            else {
                                Toast.makeText(getActivity(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                            }

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Requests meters by the device coordinates only, without user or group. A non-empty reply is
     * processed the same way as in the group fetch, while a null or empty body falls through to
     * fetch_Meter_list_for_reading, so this mode ends in the group list when the coordinate search
     * finds nothing.
     */
    private void fetch_Meter_list_for_reading_cordinate_wise() {
        apiInterface = APIClient.getClient().create(APIInterface.class);

        ContentLoadingProgressBar.show();
        Call<List<ReadMeterlist>> call = apiInterface.get_meter_list_for_read_acc_cordinates(lati, longi);
        call.enqueue(new Callback<List<ReadMeterlist>>() {
            @Override
            public void onResponse(Call<List<ReadMeterlist>> call, Response<List<ReadMeterlist>> response) {
                // The reply can arrive after the fragment is detached. Without an activity the
                // toasts, adapters and preferences below cannot be used, so the reply is dropped.
                if (getActivity() == null) {
                    return;
                }

                // Retrofit's body() is null for a non-2xx reply, which takes the fallback branch
                // at the end, the same as an empty list.
                MeterResponse = response.body();
                Log.e("meter_list", String.valueOf(MeterResponse));
                Log.e("commonResponse", "commonResponse 1 --> " + response.body());
                if (MeterResponse != null && MeterResponse.size() > 0) {

                    ReadMeterlist first_meter = MeterResponse.get(0);

                    meter_list = new ArrayList<>();
                    meter_list1 = new ArrayList<>();
                    // Distances arrive as strings and are compared as floats, so "9.5" sorts
                    // before "10" although it would sort after it as text. A distance that
                    // Float.valueOf cannot parse throws NumberFormatException out of this
                    // callback.
                    Collections.sort(MeterResponse, new Comparator<ReadMeterlist>() {
                        @Override
                        public int compare(ReadMeterlist item, ReadMeterlist t1) {
                            String s1 = item.getDistance();
                            String s2 = t1.getDistance();
                            return Float.valueOf(s1).compareTo(Float.valueOf(s2));
                        }
                    });
                    // Each row carries its own status. Only "success" rows become list entries;
                    // "Fail", "No Meter Found" and any other value show a toast for that row.
                    for (int i = 0; i < MeterResponse.size(); i++) {
                        String comm_add, Consumer, response_status;
                        response_status = MeterResponse.get(i).getResponse();
                        if (response_status.equalsIgnoreCase("success")) {
                            // Clearing the selection on each success row means no meter stays
                            // checked across a reload.
                            reset_checkList();
                            // A fresh model is built for the list with checked set to "NO".
                            // Ticking rows in meter_list therefore leaves the objects in
                            // MeterResponse, which feed the auto-complete, unchanged.
                            model = new ReadMeterlist();
                            comm_add = MeterResponse.get(i).getModAddr();
                            Consumer = MeterResponse.get(i).getMeterNo();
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

                            // Every success row is written to the local database under the current
                            // group_id and user_id. These are the rows the offline branch of the
                            // radio listener later loads.
                            databaseHandler.insert_read_list(comm_add, Consumer,group_id,from_dat,to_date,"","",response_status,lat,lon,user_id,distance,address,name,bpno,version);

                            meter_list.add(model);
                            // MeterResponse is already sorted and rows are appended in that order,
                            // so this sort keeps meter_list ordered by distance after each
                            // addition.
                            Collections.sort(meter_list, new Comparator<ReadMeterlist>() {
                                @Override
                                public int compare(ReadMeterlist item, ReadMeterlist t1) {
                                    String s1 = item.getDistance();
                                    String s2 = t1.getDistance();
                                    return Float.valueOf(s1).compareTo(Float.valueOf(s2));
                                }
                            });

                            // The recycler adapter is built only while processing the final row,
                            // and only if that row is a success. For example, with three rows of
                            // which only the first two succeed, this block is not reached.
                            if (i == MeterResponse.size() - 1) {
                                ContentLoadingProgressBar.hide();
                                if (getActivity() != null) {
                                    mAdapter = new AdapterMeter(meter_list, getActivity());
                                    recycler_view_grid_meter_list.setAdapter(mAdapter);
                                    recycler_view_grid_meter_list.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    meter_list1.add(comm_add);

                                }

                            }
                            if (getActivity() != null) {
                                // The auto-complete is rebound on every success row with the whole
                                // reply, so its suggestions include rows of every status. A
                                // threshold of 1 starts suggesting after the first typed
                                // character.
                                AutoMeterReaderAdapter adapter = new AutoMeterReaderAdapter(getActivity(), android.R.layout.simple_list_item_1, MeterResponse);
                                meter_no_txt.setAdapter(adapter);
                                meter_no_txt.setThreshold(1);
                            }
                            ContentLoadingProgressBar.hide();
                            // Touching the field opens the suggestion list at once. Returning
                            // false lets the normal touch handling, such as focus and cursor
                            // placement, still happen.
                            meter_no_txt.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    meter_no_txt.showDropDown();
                                    return false;
                                }
                            });

                            // The filter listener is replaced on every success row, so the one
                            // left in place comes from the last success row. The comm_add it
                            // appends to meter_list1 is that row's module address.
                            DistanceSelector_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // Picking "All" shows the full meter_list. Any other entry is
                                    // read as a maximum distance and passed to SortList; for
                                    // example "2" keeps meters at distances 0.4 and 2.0 but drops
                                    // 2.1.
                                    if (parent.getItemAtPosition(position).toString().equalsIgnoreCase("All")) {
                                        all_chkbox.setChecked(false);
                                        // The selection is emptied because the rows about to be
                                        // shown all start unchecked.
                                        checkedList = new ArrayList<>();
                                        if (getActivity() != null) {
                                            mAdapter = new AdapterMeter(meter_list, getActivity());
                                            recycler_view_grid_meter_list.setAdapter(mAdapter);
                                            recycler_view_grid_meter_list.setLayoutManager(new LinearLayoutManager(getActivity()));
                                            meter_list1.add(comm_add);
                                            AutoMeterReaderAdapter adapter = new AutoMeterReaderAdapter(getActivity(), android.R.layout.simple_list_item_1, MeterResponse);
                                            meter_no_txt.setAdapter(adapter);
                                            meter_no_txt.setThreshold(1);
                                        }
                                    } else {
                                        all_chkbox.setChecked(false);
                                        checkedList = new ArrayList<>();
                                        String selected_distance = parent.getItemAtPosition(position).toString();
                                        // Every filter entry other than "All" has to be numeric
                                        // text, because Float.valueOf throws on anything else.
                                        float max_distance = Float.valueOf(selected_distance);

                                        ListAccToDistance = SortList(max_distance);
                                        if (getActivity() != null) {
                                            mAdapter = new AdapterMeter(ListAccToDistance, getActivity());
                                            recycler_view_grid_meter_list.setAdapter(mAdapter);
                                            recycler_view_grid_meter_list.setLayoutManager(new LinearLayoutManager(getActivity()));
                                            meter_list1.add(comm_add);
                                            AutoMeterReaderAdapter adapter = new AutoMeterReaderAdapter(getActivity(), android.R.layout.simple_list_item_1, ListAccToDistance);
                                            meter_no_txt.setAdapter(adapter);
                                            meter_no_txt.setThreshold(1);
                                        }


                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });


                            // A picked suggestion opens ReadingData for that single meter, passing
                            // its fields in the bundle with data_from set to "server". A meter
                            // with an empty module address is not opened.
                            meter_no_txt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                    // The adapter's items are ReadMeterlist objects, so the picked
                                    // item is cast back and read directly rather than looked up by
                                    // index.
                                    ReadMeterlist picked = (ReadMeterlist) adapterView.getItemAtPosition(position);
                                    Log.e("consumer_no", String.valueOf(picked.getMeterNo()));
                                    module = picked.getModAddr();
                                    consumer = picked.getMeterNo();
                                    lat = picked.getLat();
                                    lon = picked.getLon();
                                    distance=picked.getDistance();
                                    bpno = picked.getBpno();
                                    version = picked.getVersion();
                                    from_dat = picked.getFromdt();
                                    to_date = picked.getDtto();

                                    if (!module.equalsIgnoreCase("")) {
                                        Fragment fragment = new ReadingData();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("module_no", module);
                                        bundle.putString("consumer", consumer);
                                        bundle.putString("lat", lat);
                                        bundle.putString("lon", lon);
                                        bundle.putString("distance", distance);
                                        bundle.putString("bpno", bpno);
                                        bundle.putString("version", version);
                                        bundle.putString("from_date", from_dat);
                                        bundle.putString("to_date", to_date);
                                        bundle.putString("data_from","server");
                                        fragment.setArguments(bundle);
                                        // The transaction replaces this fragment in the shared
                                        // container and goes on the back stack, so the back key
                                        // returns here and onResume starts a load again.
                                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                        fragmentTransaction.replace(R.id.fragment_container_view, fragment);
                                        fragmentTransaction.addToBackStack(null);
                                        fragmentTransaction.commit();
                                    }

                                    Log.e("module", module);
                                }
                            });
                        } else if (response_status.equalsIgnoreCase("Fail")) {
                            Toast.makeText(getActivity(), "No Meter Found for Reading", Toast.LENGTH_SHORT).show();
                        } else if (response_status.equalsIgnoreCase("No Meter Found")) {
                            Toast.makeText(getActivity(), "No Meter Found for Reading", Toast.LENGTH_SHORT).show();
                            ListAccToDistance = new ArrayList<>();
                            if (getActivity() != null) {
                                mAdapter = new AdapterMeter(ListAccToDistance, getActivity());
                                recycler_view_grid_meter_list.setAdapter(mAdapter);
                                AutoMeterReaderAdapter adapter = new AutoMeterReaderAdapter(getActivity(), android.R.layout.simple_list_item_1, ListAccToDistance);
                                meter_no_txt.setAdapter(adapter);
                            }


                        } else {
                            Toast.makeText(getActivity(), "No Meter Available for Reading", Toast.LENGTH_SHORT).show();
                        }
                    }
                    ContentLoadingProgressBar.hide();
                    // The whole sorted reply, all statuses included, is saved as JSON under
                    // "auto_selct_read". load_all_read_from_database reads it back to rebuild the
                    // auto-complete when offline.
                    gson = new Gson();
                    inputString = gson.toJson(MeterResponse);

                    editor = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit();
                    editor.putString("auto_selct_read", inputString);
                    editor.apply();
                    ContentLoadingProgressBar.hide();

                } else {

                    // Nothing came back by coordinates, so the group-based list is requested
                    // instead.
                    ContentLoadingProgressBar.hide();
                    fetch_Meter_list_for_reading();
                }

            }

            @Override
            public void onFailure(Call<List<ReadMeterlist>> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "onFailure called ", Toast.LENGTH_SHORT).show();
                call.cancel();
                ContentLoadingProgressBar.hide();

            }
        });
    }

    /**
     * Requests meters by coordinates, user and group, and turns the reply into the list, database
     * rows, auto-complete and filter in the same way as the coordinate fetch. It differs in three
     * ways: the processing sits in a try block, the filter listener resets the selection only
     * through SortList, and an empty reply ends with a toast instead of another request.
     */
    private void fetch_Meter_list_for_reading() {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // the progress bar is not shown on the very first load
        if (!firsttime.equalsIgnoreCase("yes"))
            ContentLoadingProgressBar.show();
        // The flag belongs to this fragment instance, so a newly created instance again starts
        // without the progress bar.
        firsttime = "no";

        Call<List<ReadMeterlist>> call = apiInterface.get_meter_list_for_read(lati, longi, user_id, group_id);
        call.enqueue(new Callback<List<ReadMeterlist>>() {
            @Override
            public void onResponse(Call<List<ReadMeterlist>> call, Response<List<ReadMeterlist>> response) {
                if (getActivity() == null) {
                    return;
                }

                MeterResponse = response.body();
                Log.e("meter_list", String.valueOf(MeterResponse));
                Log.e("commonResponse", "commonResponse 1 --> " + response.body());
                if (MeterResponse != null && MeterResponse.size() > 0) {

                    // Any exception raised while processing the reply, such as an unparseable
                    // distance or a null status, is caught and printed. The rest of the block is
                    // then skipped, including the preferences write.
                    try {
                        ReadMeterlist first_meter = MeterResponse.get(0);

                        meter_list = new ArrayList<>();
                        meter_list1 = new ArrayList<>();
                        Collections.sort(MeterResponse, new Comparator<ReadMeterlist>() {
                            @Override
                            public int compare(ReadMeterlist item, ReadMeterlist t1) {
                                String s1 = item.getDistance();
                                String s2 = t1.getDistance();
                                return Float.valueOf(s1).compareTo(Float.valueOf(s2));
                            }
                        });

                        // The progress bar is hidden before the loop, so it is gone even when no
                        // row succeeds.
                        ContentLoadingProgressBar.hide();
                        for (int i = 0; i < MeterResponse.size(); i++) {
                            String comm_add, Consumer, response_status;
                            response_status = MeterResponse.get(i).getResponse();
                            if (response_status.equalsIgnoreCase("success")) {
                                reset_checkList();
                                model = new ReadMeterlist();
                                comm_add = MeterResponse.get(i).getModAddr();
                                Consumer = MeterResponse.get(i).getMeterNo();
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

                                // Stored the same way as in the coordinate fetch, under the
                                // current group_id, for the offline branch.
                                databaseHandler.insert_read_list(comm_add, Consumer,group_id,from_dat,to_date,"","",response_status,lat,lon,user_id,distance,address,name,bpno,version);

                                meter_list.add(model);
                                ContentLoadingProgressBar.hide();
                                Collections.sort(meter_list, new Comparator<ReadMeterlist>() {
                                    @Override
                                    public int compare(ReadMeterlist item, ReadMeterlist t1) {
                                        String s1 = item.getDistance();
                                        String s2 = t1.getDistance();
                                        return Float.valueOf(s1).compareTo(Float.valueOf(s2));
                                    }
                                });

                                // Built only when the final row is a success, as in the coordinate
                                // fetch.
                                if (i == MeterResponse.size() - 1) {
                                    if (getActivity() != null) {
                                        mAdapter = new AdapterMeter(meter_list, getActivity());
                                        recycler_view_grid_meter_list.setAdapter(mAdapter);
                                        recycler_view_grid_meter_list.setLayoutManager(new LinearLayoutManager(getActivity()));
                                        meter_list1.add(comm_add);
                                    }

                                }
                                if (getActivity() != null) {
                                    AutoMeterReaderAdapter adapter = new AutoMeterReaderAdapter(getActivity(), android.R.layout.simple_list_item_1, MeterResponse);
                                    meter_no_txt.setAdapter(adapter);
                                    meter_no_txt.setThreshold(1);
                                }

                                meter_no_txt.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View view, MotionEvent motionEvent) {
                                        meter_no_txt.showDropDown();
                                        return false;
                                    }
                                });
                                ContentLoadingProgressBar.hide();
                                DistanceSelector_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        // Unlike the coordinate fetch's filter, choosing "All"
                                        // here neither unticks the select-all box nor empties
                                        // checkedList. The distance branch still clears both
                                        // through SortList.
                                        if (parent.getItemAtPosition(position).toString().equalsIgnoreCase("All")) {

                                            if (getActivity() != null) {
                                                mAdapter = new AdapterMeter(meter_list, getActivity());
                                                recycler_view_grid_meter_list.setAdapter(mAdapter);
                                                recycler_view_grid_meter_list.setLayoutManager(new LinearLayoutManager(getActivity()));
                                                meter_list1.add(comm_add);
                                                AutoMeterReaderAdapter adapter = new AutoMeterReaderAdapter(getActivity(), android.R.layout.simple_list_item_1, MeterResponse);
                                                meter_no_txt.setAdapter(adapter);
                                                meter_no_txt.setThreshold(1);
                                            }
                                        } else {
                                            String selected_distance = parent.getItemAtPosition(position).toString();
                                            float max_distance = Float.valueOf(selected_distance);

                                            ListAccToDistance = SortList(max_distance);
                                            if (getActivity() != null) {
                                                mAdapter = new AdapterMeter(ListAccToDistance, getActivity());
                                                recycler_view_grid_meter_list.setAdapter(mAdapter);
                                                recycler_view_grid_meter_list.setLayoutManager(new LinearLayoutManager(getActivity()));
                                                meter_list1.add(comm_add);
                                                AutoMeterReaderAdapter adapter = new AutoMeterReaderAdapter(getActivity(), android.R.layout.simple_list_item_1, ListAccToDistance);
                                                meter_no_txt.setAdapter(adapter);
                                                meter_no_txt.setThreshold(1);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });


                                // Same single-meter navigation as the coordinate fetch's
                                // auto-complete, with the same bundle keys.
                                meter_no_txt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                        ReadMeterlist picked = (ReadMeterlist) adapterView.getItemAtPosition(position);
                                        Log.e("consumer_no", String.valueOf(picked.getMeterNo()));
                                        module = picked.getModAddr();
                                        consumer = picked.getMeterNo();
                                        lat = picked.getLat();
                                        lon = picked.getLon();
                                        distance=picked.getDistance();
                                        bpno = picked.getBpno();
                                        version = picked.getVersion();
                                        from_dat = picked.getFromdt();
                                        to_date = picked.getDtto();

                                        if (!module.equalsIgnoreCase("")) {
                                            Fragment fragment = new ReadingData();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("module_no", module);
                                            bundle.putString("consumer", consumer);
                                            bundle.putString("lat", lat);
                                            bundle.putString("lon", lon);
                                            bundle.putString("distance", distance);
                                            bundle.putString("bpno", bpno);
                                            bundle.putString("version", version);
                                            bundle.putString("from_date", from_dat);
                                            bundle.putString("to_date", to_date);
                                            bundle.putString("data_from","server");
                                            fragment.setArguments(bundle);
                                            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                            fragmentTransaction.replace(R.id.fragment_container_view, fragment);
                                            fragmentTransaction.addToBackStack(null);
                                            fragmentTransaction.commit();
                                        }

                                        Log.e("module", module);
                                    }
                                });
                            }

                            else if (response_status.equalsIgnoreCase("Fail")) {
                                try {
                                    Toast.makeText(getActivity(), "No Meter Found for Reading", Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (response_status.equalsIgnoreCase("No Meter Found")) {
                                ListAccToDistance = new ArrayList<>();
                                if (getActivity() != null) {
                                    mAdapter = new AdapterMeter(ListAccToDistance, getActivity());
                                    recycler_view_grid_meter_list.setAdapter(mAdapter);
                                    try {
                                        AutoMeterReaderAdapter adapter = new AutoMeterReaderAdapter(getActivity(), android.R.layout.simple_list_item_1, ListAccToDistance);
                                        meter_no_txt.setAdapter(adapter);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        Toast.makeText(getActivity(), "No Meter Found for Reading", Toast.LENGTH_SHORT).show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }


                            } else {
                                try {
                                    Toast.makeText(getActivity(), "No Meter Available for Reading", Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        ContentLoadingProgressBar.hide();
                        gson = new Gson();
                        inputString = gson.toJson(MeterResponse);
                        // The same JSON snapshot as in the coordinate fetch, read back when
                        // offline.
                        editor = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit();
                        editor.putString("auto_selct_read", inputString);
                        editor.apply();
                        ContentLoadingProgressBar.hide();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                    // A null body or an empty list leaves the rows already on screen in place and
                    // only reports that nothing was found.
                    ContentLoadingProgressBar.hide();

                    Toast.makeText(getActivity(), "No Meter Found for Reading", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<List<ReadMeterlist>> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "onFailure called ", Toast.LENGTH_SHORT).show();
                call.cancel();
                ContentLoadingProgressBar.hide();

            }
        });
    }


    /**
     * Only delegates. Location updates are stopped in onPause, not here.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();

    }

    /**
     * Returns new copies of the meter_list entries whose distance is at most maxDistance, each
     * unchecked and in meter_list's distance order. It also clears checkedList and unticks the
     * select-all box, because the returned rows all start unchecked. Example: distances 0.3, 1.2
     * and 4.0 with maxDistance 2 give the first two.
     */
    public List<ReadMeterlist> SortList(Float maxDistance) {
        List<ReadMeterlist> ListAccToDistance1 = new ArrayList<>();
        reset_checkList();
        all_chkbox.setChecked(false);
        for (int i = 0; i < meter_list.size(); i++) {


            // Each distance string is parsed again here, so it must be numeric for the filter to
            // work.
            float meter_distance = Float.valueOf(meter_list.get(i).getDistance());
            // The bound is inclusive, so a meter exactly at the limit is kept.
            if (meter_distance <= maxDistance) {

                // Copies are built so the checked flags of the filtered rows are independent of
                // the entries in meter_list.
                model = new ReadMeterlist();
                String comm_add, Consumer;
                comm_add = meter_list.get(i).getModAddr();
                Consumer = meter_list.get(i).getMeterNo();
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

                ListAccToDistance1.add(model);

            }
        }

        return ListAccToDistance1;
    }

    /**
     * Returns true only when an active network exists and reports itself connected. It calls
     * getActivity(), so the fragment must be attached when it runs.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * One handler for every view registered in set_on_click_litioner, chosen by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.get_reading_group_for_all_meter_btn:

                // Opens the group reading screen with the current coordinates, user and group as
                // string arguments.
                Fragment fragment = new GroupReadingFragment();
                Bundle bundle = new Bundle();
                bundle.putString("lat", lati);
                bundle.putString("lon", longi);
                bundle.putString("user_id", user_id);
                bundle.putString("group_id", group_id);
                fragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container_view, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

                break;
            case R.id.refresh_page_txt:
                // Reloads with whichever mode the radio group last started. The filter and
                // select-all are reset after the request is queued, before its reply arrives.
                if (refresh == 1) {
                    fetch_Meter_list_for_reading();
                    DistanceSelector_spinner.setSelection(0);
                    all_chkbox.setChecked(false);

                } else if (refresh == 2) {
                    fetch_Meter_list_for_reading_cordinate_wise();
                    DistanceSelector_spinner.setSelection(0);
                    all_chkbox.setChecked(false);
                }
                break;
            // Ticking the box marks every row of the list on screen and rebuilds checkedList from
            // them. Unticking clears the flags in both lists and empties checkedList.
            case R.id.all_chkbox:
                if (all_chkbox.isChecked()) {
                    // Starting from a new list keeps a second select-all from adding each meter
                    // twice.
                    checkedList = new ArrayList<>();
                    // The list to mark depends on the filter: meter_list for "All", otherwise the
                    // SortList result held in ListAccToDistance.
                    if (DistanceSelector_spinner.getSelectedItem().toString().equalsIgnoreCase("All")) {
                        for (int i = 0; i < meter_list.size(); i++) {
                            meter_list.get(i).setChecked("YES");
                            String Consumer = meter_list.get(i).getMeterNo();
                            String comm_add = meter_list.get(i).getModAddr();

                            // Arguments follow check_listener's order: meter number, consumer
                            // number, the two dates, coordinates, distance, version, bpno and
                            // finally the module address.
                            check_listener(Consumer,meter_list.get(i).getConsumer(),
                                    meter_list.get(i).getFromdt(), meter_list.get(i).getDtto(),meter_list.get(i).getLat()  // add to checked list
                               , meter_list.get(i).getLon(), meter_list.get(i).getDistance(), meter_list.get(i).getVersion(), meter_list.get(i).getBpno(), comm_add);
                            if (i < meter_list.size()) {
                                mAdapter.notifyDataSetChanged();
                                DistanceSelector_spinner.setSelection(0);

                            }

                        }
                    } else {


                        if (!DistanceSelector_spinner.getSelectedItem().toString().equalsIgnoreCase("All")) {
                            for (int i = 0; i < ListAccToDistance.size(); i++) {
                                ListAccToDistance.get(i).setChecked("YES");
                                String Consumer = ListAccToDistance.get(i).getMeterNo();
                                String comm_add = ListAccToDistance.get(i).getModAddr();

                                check_listener(Consumer,ListAccToDistance.get(i).getConsumer(),
                                        ListAccToDistance.get(i).getFromdt(), ListAccToDistance.get(i).getDtto(),ListAccToDistance.get(i).getLat()  // add to checked list
                                        , ListAccToDistance.get(i).getLon(), ListAccToDistance.get(i).getDistance(), ListAccToDistance.get(i).getVersion(), ListAccToDistance.get(i).getBpno(), comm_add);

                                if (i < ListAccToDistance.size()) {
                                    mAdapter.notifyDataSetChanged();

                                }

                            }
                        }
                    }
                } else {
                    // ListAccToDistance stays null until a distance filter or a "No Meter Found"
                    // reply sets it. In that case the exception from the second loop is caught
                    // here, after meter_list has already been cleared.
                    checkedList = new ArrayList<>();
                    try {
                        for (int j = 0; j < meter_list.size(); j++) {
                            meter_list.get(j).setChecked("NO");
                            // The adapter is notified once, after the last row's flag has changed.
                            if (j == meter_list.size() - 1) {
                                mAdapter.notifyDataSetChanged();

                            }
                        }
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

            // Opens the hotspot popup anchored on the tapped icon.
            case R.id.hotspot_iv:
                showPopup(v);

                break;
            case R.id.read_selected_btn:

                // onResume has already set checkedList to a list, and it runs before the user can
                // press this button. An empty list only shows a toast.
                if (checkedList.isEmpty() || checkedList == null) {
                    Toast.makeText(getContext(), "No Meter Selected", Toast.LENGTH_SHORT).show();

                }
                else {
                    // The selection goes to ReadingData as a serializable list. Every list
                    // assigned to checkedList in this class is an ArrayList, which is
                    // Serializable.
                    Fragment fragment1 = new ReadingData();
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("meterlist", (Serializable) checkedList);

                    // This button sets the "multiread" flag to "y". The row edit icon sets it to
                    // "n" before opening a single meter.
                    editor = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit();
                    editor.putString("multiread" , "y");
                    editor.apply();
                    fragment1.setArguments(bundle2);
                    FragmentTransaction fragmentTransaction1 = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction1.replace(R.id.fragment_container_view, fragment1);
                    fragmentTransaction1.addToBackStack(null);
                    fragmentTransaction1.commit();
                }


                break;
            default:
                break;
        }

    }





    /**
     * Each time the fragment returns to the foreground, the selection is cleared, the group, user
     * and area are read again from preferences, and a new load is started.
     */
    @Override
    public void onResume() {
        super.onResume();
        all_chkbox.setChecked(false);
        checkedList = new ArrayList<>();
        pref = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        // The three values are refreshed only when a group_id is stored; otherwise the fields keep
        // whatever they held.
        if (pref.getString("group_id", null) != null) {
            group_id = pref.getString("group_id", " ");
            user_id = pref.getString("user_id", " ");
            area=pref.getString("area","");

        }

        // Checking the radio button is posted to the main thread's queue, so it runs after
        // onResume returns. RadioGroup.check calls the change listener only when the checked
        // button actually changes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh = 1;
                fetchlistWise_radiogroup.check(R.id.AeraWise_RBtn);
            }
        }, 0);

    }
    /**
     * Runs after the location client connects. Without fine or coarse location permission it
     * returns without reading a location or starting updates. Otherwise the cached last location,
     * if there is one, fills the coordinate fields and the label before periodic updates begin.
     */
    @Override
    public void onConnected(Bundle bundle) {
        try {
            // Permissions ok, we get last location
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // getLastLocation can return null when no location is cached. The fields then keep
            // their values until onLocationChanged delivers one.
            location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);

            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                lati = String.valueOf(latitude);
                longi = String.valueOf(longitude);

                textView_lat.setText(" lat : " + latitude + ", Lon :" + longitude);
            }
            startLocationUpdates();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onConnectionSuspended(int i) {

    }
    /**
     * Each update only refreshes the coordinate fields and the label. The list on screen is not
     * reloaded, so the new position is used by the next fetch, refresh or hotspot request.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            lati = String.valueOf(latitude);
            longi = String.valueOf(longitude);

            textView_lat.setText(" lat : " + latitude + ", Lon :" + longitude);


        }
    }

    /**
     * Requests high-accuracy updates every UPDATE_INTERVAL milliseconds. Its only caller is
     * onConnected, after the permission check there has passed, so the toast branch below is not
     * reached from that path.
     */
    private void startLocationUpdates() {
        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(UPDATE_INTERVAL);
        locationRequest.setFastestInterval(FASTEST_INTERVAL);

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getActivity(), "You need to enable permissions to display location !", Toast.LENGTH_SHORT).show();
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);

    }
    /**
     * Connecting here leads to onConnected and the start of location updates.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    /**
     * Updates are removed and the client disconnected only when it is connected. onStart connects
     * it again when the fragment becomes visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (googleApiClient != null && googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            googleApiClient.disconnect();
        }
    }


    /**
     * Offline display. The recycler shows the rows saved for the current group, and the
     * auto-complete is rebuilt from the JSON reply saved by the last successful fetch. A picked
     * suggestion opens ReadingData with the module, dates, coordinates and version, but without
     * the consumer, distance or bpno.
     */
    public void load_all_read_from_database(){

            meter_list = new ArrayList<>();
            // The empty list created just above is replaced at once by the database result.
            meter_list =  databaseHandler.get_all_read_from_db_which_save_offline(group_id);
            if (getActivity() != null) {
                mAdapter = new AdapterMeter(meter_list, getActivity());
                recycler_view_grid_meter_list.setAdapter(mAdapter);
                recycler_view_grid_meter_list.setLayoutManager(new LinearLayoutManager(getActivity()));
                // pref is loaded here only when an activity exists; otherwise the value set by an
                // earlier onResume is used.
                pref = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
            }
            if (pref.getString("auto_selct_read", null) != null) {
                String json = pref.getString("auto_selct_read", " ");
                // Gson needs a TypeToken to rebuild a generic List<ReadMeterlist>, because the
                // element type is erased at runtime.
                Type type = new TypeToken<List<ReadMeterlist>>() {
                }.getType();

                final List<ReadMeterlist> finalOutputString = new Gson().fromJson(json, type);
                try {
                    AutoMeterReaderAdapter adapter = new AutoMeterReaderAdapter(getActivity(), android.R.layout.simple_list_item_1, finalOutputString);
                    meter_no_txt.setAdapter(adapter);
                    meter_no_txt.setThreshold(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                meter_no_txt.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        meter_no_txt.showDropDown();
                        return false;
                    }
                });

                meter_no_txt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // The click position refers to the adapter's possibly filtered rows, so
                        // the item is located in the full list with indexOf. indexOf compares with
                        // ReadMeterlist.equals and returns -1 when no element matches.
                        position = finalOutputString.indexOf(adapterView.getItemAtPosition(position));
                        Log.e("consumer_no", String.valueOf(finalOutputString.get(position).getMeterNo()));
                        module = finalOutputString.get(position).getModAddr();
                        String fromdt = finalOutputString.get(position).getFromdt();
                        String dtto = finalOutputString.get(position).getDtto();
                        String lat = finalOutputString.get(position).getLat();
                        String lon = finalOutputString.get(position).getLon();
                        String version = finalOutputString.get(position).getVersion();


                        if (!module.equalsIgnoreCase("")) {
                            Fragment fragment = new ReadingData();
                            Bundle bundle = new Bundle();
                            bundle.putString("module_no", module);
                            bundle.putString("from_date", fromdt);
                            bundle.putString("to_date", dtto);
                            bundle.putString("lat", lat);
                            bundle.putString("lon", lon);
                            bundle.putString("version", version);
                            bundle.putString("data_from","server");

                            fragment.setArguments(bundle);
                            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.fragment_container_view, fragment);
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();
                        }

                        Log.e("module", module);
                    }
                });
            }

    }


    /**
     * Recycler adapter for meter rows. As an inner class it writes the fragment's module and
     * editor fields and calls check_listener and deletefrom_checklist, so row clicks change the
     * fragment's selection directly. Each row shows a meter number and distance and can open a
     * reading screen or a consumer screen.
     */
    public class AdapterMeter extends RecyclerView.Adapter<AdapterMeter.MyViewHolder> {
        private List<ReadMeterlist> meters;
        FragmentActivity context;
        ReadMeterlist meter;
        ImageView edit_image;
        /**
         * Scratch values for the row clicked most recently; each click handler overwrites them.
         */
        String meter_No,consumer_No,from_date,lat,lon,distance,version,to_date,Name,Address,bpno;
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView meter_no;
            CheckBox checkbox;
            public TextView distance_tv;
            ImageView edit_image;

            public MyViewHolder(View view) {
                super(view);
                meter_no = view.findViewById(R.id.meter_no);
                checkbox = view.findViewById(R.id.checkbox);
                distance_tv = view.findViewById(R.id.distance_tv);
                edit_image = view.findViewById(R.id.edit_image);

                // Ticking a row appends a copy of that meter to checkedList, and unticking removes
                // the entries with the same meter number. This handler changes only checkedList,
                // not the checked flag stored in meters.
                checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (checkbox.isChecked()) {
                            meter_No = meters.get(getAdapterPosition()).getMeterNo();
                            module=meters.get(getAdapterPosition()).getModAddr();
                            consumer_No=meters.get(getAdapterPosition()).getConsumer();
                            from_date=meters.get(getAdapterPosition()).getFromdt();
                            to_date=meters.get(getAdapterPosition()).getDtto();
                            lat=meters.get(getAdapterPosition()).getLat();
                            lon=meters.get(getAdapterPosition()).getLon();
                            distance=meters.get(getAdapterPosition()).getDistance();
                            version=meters.get(getAdapterPosition()).getVersion();
                            bpno=meters.get(getAdapterPosition()).getBpno();

                            check_listener(meter_No,consumer_No, from_date, to_date,lat  // add to checked list
                                    ,  lon, distance, version, bpno, module);
                        } else {
                            meter_No = meters.get(getAdapterPosition()).getMeterNo();
                            // Removal is by meter number, so every entry for this meter is
                            // removed, including copies added by select-all.
                            deletefrom_checklist(meter_No);
                        }

                    }

                });
                // Opens ReadingData for this one meter and sets "multiread" to "n" first.
                // module_no carries the module address and consumer carries the meter number,
                // matching the auto-complete path.
                edit_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editor = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit();
                        editor.putString("multiread" , "n");
                        editor.apply();
                        meter_No = meters.get(getAdapterPosition()).getModAddr();
                        consumer_No=meters.get(getAdapterPosition()).getMeterNo();
                        from_date=meters.get(getAdapterPosition()).getFromdt();
                        to_date=meters.get(getAdapterPosition()).getDtto();
                        lat=meters.get(getAdapterPosition()).getLat();
                        lon=meters.get(getAdapterPosition()).getLon();
                        distance=meters.get(getAdapterPosition()).getDistance();
                        version=meters.get(getAdapterPosition()).getVersion();
                        bpno=meters.get(getAdapterPosition()).getBpno();

                        Fragment fragment = new ReadingData();
                        Bundle bundle = new Bundle();
                        bundle.putString("module_no", meter_No);
                        bundle.putString("from_date", from_date);
                        bundle.putString("to_date", to_date);
                        bundle.putString("consumer", consumer_No);
                        bundle.putString("lat", lat);
                        bundle.putString("lon", lon);
                        bundle.putString("distance", distance);
                        bundle.putString("version", version);
                        bundle.putString("bpno", bpno);
                        bundle.putString("data_from","server");
                        fragment.setArguments(bundle);
                        FragmentTransaction fragmentTransaction = context.getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.fragment_container_view, fragment);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                    }

                });
                // Tapping the distance opens the consumer information screen with the meter's
                // number, position, name, address, bpno and version.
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
                        Fragment fragment = new ConsumerInformationFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("meter_no", consumer_No);
                        bundle.putString("lat", lat);
                        bundle.putString("lon", lon);
                        bundle.putString("distance", distance);
                        bundle.putString("name", Name);
                        bundle.putString("address", Address);
                        bundle.putString("bpno", bpno);
                        bundle.putString("version", version);
                        bundle.putString("data_from","server");
                        fragment.setArguments(bundle);
                        FragmentTransaction fragmentTransaction = context.getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.fragment_container_view, fragment);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                    }
                });
            }
        }

        public AdapterMeter(List<ReadMeterlist> meters, FragmentActivity context) {
            this.meters = meters;
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recyler_view_meterlist1, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The checkbox follows the model's checked flag, "YES" or "NO" in any letter case. Any
            // other value leaves the recycled view in its previous state.
            meter = meters.get(position);
            Log.e("meter", meter.getMeterNo());
            holder.meter_no.setText(meter.getMeterNo());
            holder.distance_tv.setText(meter.getDistance());
            if ("YES".equalsIgnoreCase(meter.getChecked())) {
                holder.checkbox.setChecked(true);
            } else if ("NO".equalsIgnoreCase(meter.getChecked())) {
                holder.checkbox.setChecked(false);
            }


        }

        @Override
        public int getItemCount() {
            return meters.size();
        }

        /**
         * Appends to the backing list without notifying the adapter, so the caller must call a
         * notify method for the row to appear.
         */
        public void add(ReadMeterlist meter) {
            meters.add(meter);
        }
    }

    /**
     * Builds a new ReadMeterlist from the given values, appends it to checkedList, then logs the
     * whole list. Nothing checks for an existing entry, so ticking the same meter twice yields two
     * entries. The first parameter becomes the meter number and the second the consumer field.
     */
    public void check_listener(String Consumer,String consumer_no, String from_date, String to_date,String lat
            ,String lon, String distance, String version, String bpno,String comm_add){

        ReadMeterlist readMeterlist=new ReadMeterlist();
        readMeterlist.setConsumer(consumer_no);
        readMeterlist.setMeterNo(Consumer);
        readMeterlist.setModAddr(comm_add);
        readMeterlist.setFromdt(from_date);
        readMeterlist.setDtto(to_date);
        readMeterlist.setLat(lat);
        readMeterlist.setLon(lon);
        readMeterlist.setDistance(distance);
        readMeterlist.setBpno(bpno);
        readMeterlist.setVersion(version);

        // checkedList must already hold a list. onResume and the fetches set it before any row or
        // select-all can call here.
        checkedList.add(readMeterlist);
        for (int i=0;i<checkedList.size();i++){
            Log.e("Added to checked ",
                    checkedList.get(i).getMeterNo()+" "+checkedList.get(i).getDistance()  );

        }
    }
    public void reset_checkList(){
        checkedList = new ArrayList<>();
    }
    public void deletefrom_checklist(String meterNo){
        // Removing through the iterator avoids ConcurrentModificationException. TextUtils.equals
        // treats two nulls as equal and a single null as different.
        for (Iterator<ReadMeterlist> it = checkedList.iterator(); it.hasNext(); ) {
            ReadMeterlist multipleRequstModel = it.next();
            if (TextUtils.equals(multipleRequstModel.getMeterNo(), meterNo)) {
                it.remove();
            }}
        for (int i=0;i<checkedList.size();i++){
            Log.e("Delete from checked ",
                    checkedList.get(i).getMeterNo()+" "+checkedList.get(i).getDistance()  );

        }
    }
    public void allchecked(){

    }


    /**
     * Opens the hotspot popup. It hides the keyboard, wraps the view inflated in onCreateView in a
     * new full-width PopupWindow, selects the area-wise list and loads it, then wires the mode
     * switch and the close, back, add-form and Add buttons. The listeners are attached again on
     * every opening and replace the previous ones on the same views.
     */
    public void showPopup(View v) {
        InputMethodManager imm= (InputMethodManager) getContext().getSystemService (Context.INPUT_METHOD_SERVICE);

        // The keyboard is hidden only when an input is accepting text, using the focused view's
        // window token.
        if (imm.isAcceptingText()) {
            imm.hideSoftInputFromWindow (getActivity().getCurrentFocus().getWindowToken(), 0);
        }
        // layout of popup window

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    LinearLayout hotspot_list_ll= popupView.findViewById(R.id.hotspot_list_ll);
      LinearLayout hotspot_add_ll= popupView.findViewById(R.id.hotspot_add_ll);
      Button back_btn= popupView.findViewById(R.id.back_btn);
        EditText HotspotName_edtv= popupView.findViewById(R.id.HotspotName_edtv);
        Button Addsite_btn= popupView.findViewById(R.id.Addsite_btn);
        RadioGroup fetchlistWise_radiogroup= popupView.findViewById(R.id.HotspotWise_radiogroup);

        Button Add_btn=popupView. findViewById(R.id.Add_btn);
        ImageView cross_image=popupView. findViewById(R.id.cross_IV);
        // Area-wise mode is selected before the listener below is installed. The list is then
        // loaded explicitly, because this check by itself may not start a load.
        fetchlistWise_radiogroup.check(R.id.HotspotAeraWise_RBtn);
        fetch_Hotspot_area_wise();
        // A focusable window with a background drawable closes on an outside touch or the back
        // key.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        // show the popup in the center of the screen
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // With Gravity.CENTER the two offsets move the window away from the screen centre. Both
        // are taken from the anchor's horizontal position.
        popupWindow.showAtLocation(v, Gravity.CENTER, location[0], location[0]);

        fetchlistWise_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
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

        // On dismissal the popup goes back to its list section, so the next opening starts there
        // and not on the add form.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hotspot_list_ll.setVisibility(View.VISIBLE);
                hotspot_add_ll.setVisibility(View.GONE);
            }
        });

        cross_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hotspot_list_ll.setVisibility(View.VISIBLE);
                hotspot_add_ll.setVisibility(View.GONE);
            }
        });

        // show the form for adding a new hotspot
        Addsite_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hotspot_list_ll.setVisibility(View.GONE);
                hotspot_add_ll.setVisibility(View.VISIBLE);
                // Switching to the add form loads the user's groups; picking a group then loads
                // that group's areas.
                fetch_Group();
            }
        });
        Add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: a hotspot name, then a chosen group and area, then a known
                // location. Only when all pass and the network is up is AddHotspot called with the
                // current coordinates.
                if (HotspotName_edtv.getText().toString().equalsIgnoreCase("") || HotspotName_edtv.getText().toString()==null) {
                    Toast.makeText(getActivity(), "Enter Reading HotSpot Name", Toast.LENGTH_SHORT).show();
                }
                else if (groupidpopup.equalsIgnoreCase("") || areapopup.equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Select ReadingData & Area", Toast.LENGTH_SHORT).show();

                }

                else if (lati==null || longi==null || lati.equalsIgnoreCase("") ||longi.equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Turn on Location Service", Toast.LENGTH_SHORT).show();

                }
                else {
                    if (isNetworkAvailable()) {
                        AddHotspot(user_id, groupidpopup, lati, longi, HotspotName_edtv.getText().toString(), areapopup);
                    } else {
                        Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });


    }

    /**
     * Sends a new reading hotspot to the server while a blocking progress dialog is shown. The
     * outcome depends on the first element's result: "success" closes the popup, and any other
     * text is shown as a toast.
     */
    public void AddHotspot(String useridpopup, String groupidpopup, String lati, String longi, String reading_hotspotname, String areapopup) {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        mProgressDialog = new ProgressDialog(getContext(), AlertDialog.THEME_HOLO_LIGHT);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Adding...");
        mProgressDialog.show();

        Call<List<commonResponse>> call = apiInterface.create_reading_hotspot(useridpopup, groupidpopup, lati, longi, reading_hotspotname, areapopup);
        call.enqueue(new Callback<List<commonResponse>>() {
            @Override
            public void onResponse(Call<List<commonResponse>> call, Response<List<commonResponse>> response) {

                List<commonResponse> AddResponse = response.body();
                mProgressDialog.dismiss();
                Log.e("GroupResponse", "GroupResponse 1 --> " + AddResponse);

                // Example: a body with one element whose result is "success" closes the popup,
                // while a null or empty body makes the toast read "Error Try Again".
                String result = AddResponse != null && AddResponse.size() > 0 ? AddResponse.get(0).getResult() : "Error Try Again";

                if (response != null) if (result.equalsIgnoreCase("success")) {

                    popupWindow.dismiss();
                    Toast.makeText(getContext(), "Point Added", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), result, Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<List<commonResponse>> call, Throwable t) {

                Toast.makeText(getContext(), "Error Try Again", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Recycler adapter for the popup's hotspot rows. It shows each point's name and distance, and
     * the navigation icon opens a route to that point.
     */
    public class AdapterHotspot extends RecyclerView.Adapter<AdapterHotspot.MyViewHolder> {

        String lat,lon,pointname,distance;
        private List<Hotspot_model> points;
        FragmentActivity context;
        Hotspot_model point;
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView Point_name;
            public TextView distance_tv;
            ImageView nav_image;



            public MyViewHolder(View view) {
                super(view);
                Point_name = view.findViewById(R.id.Point_name);
                distance_tv = view.findViewById(R.id.distance_tv);
                nav_image = view.findViewById(R.id.nav_image);

                // First tries a navigation intent bound to one maps package. If no activity
                // resolves it, a web map link carrying the point name is opened instead.
                nav_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        lat = points.get(getAdapterPosition()).getLat();
                        lon = points.get(getAdapterPosition()).getLon();

                        Uri gmmIntentUri = Uri.parse("google.navigation:q="+lat+","+lon+"&mode=l");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        mapIntent.setPackage("com.google.android.apps.maps");
                        // Attempt to start an activity that can handle the Intent
                        if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(mapIntent);
                        }
                        else {
                            String coords ="http://maps.google.com/maps?q=loc:"+lat+","+lon+"("+points.get(getAdapterPosition()).getPoint_name()+")";
                            Intent intent_nav = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(coords));

                            context.startActivity(intent_nav);
                        }
                    }
                });
            }
        }

        public AdapterHotspot(List<Hotspot_model> points, FragmentActivity context) {
            this.points = points;
            this.context = context;
        }

        @Override
        public AdapterHotspot.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recyler_view_hotspot, parent, false);
            return new AdapterHotspot.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(AdapterHotspot.MyViewHolder holder, int position) {
            point = points.get(position);
            holder.Point_name.setText(point.getPoint_name());
            holder.distance_tv.setText(point.getDistance());


        }

        @Override
        public int getItemCount() {
            return points.size();
        }

        public void add(Hotspot_model point) {
            points.add(point);
        }
    }
    /**
     * Loads hotspots near the current coordinates into the popup list. The reply is sorted by
     * numeric distance and each "success" row is copied into hotspot. A "Points Not Found" row, or
     * any other status, replaces the list with an empty one and shows a toast.
     */
    private void fetch_Hotspot_cordinate_wise() {
        apiInterface = APIClient.getClient().create(APIInterface.class);

        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Please wait...");
        mProgressDialog.show();
        Call<List<Hotspot_model>> call = apiInterface.fetch_hotspot_cordinatewise(lati, longi);
        call.enqueue(new Callback<List<Hotspot_model>>() {
            @Override
            public void onResponse(Call<List<Hotspot_model>> call, Response<List<Hotspot_model>> response) {

                Hotspotresponse = response.body();
                Log.e("Hot spot", String.valueOf(Hotspotresponse));
                Log.e("commonResponse", "commonResponse 1 --> " + response.raw());

                if (Hotspotresponse != null && Hotspotresponse.size() > 0) {
                    hotspot = new ArrayList<>();
                    String pointname, lat, lon, distance;

                    // Same float comparison as the meter list, so "0.9" comes before "12".
                    Collections.sort(Hotspotresponse, new Comparator<Hotspot_model>() {
                        @Override
                        public int compare(Hotspot_model item, Hotspot_model t1) {
                            String s1 = item.getDistance();
                            String s2 = t1.getDistance();
                            return Float.valueOf(s1).compareTo(Float.valueOf(s2));
                        }
                    });
                    for (int i = 0; i < Hotspotresponse.size(); i++) {
                        String response_status;
                        response_status = Hotspotresponse.get(i).getResponse();
                        if (response_status.equalsIgnoreCase("success")) {
                            modelH = new Hotspot_model();
                            pointname = Hotspotresponse.get(i).getPoint_name();

                                lat = Hotspotresponse.get(i).getLat();
                            lon = Hotspotresponse.get(i).getLon();
                            distance = Hotspotresponse.get(i).getDistance();
                            modelH.setDistance(distance);
                            modelH.setLat(lat);
                            modelH.setLon(lon);
                            modelH.setPoint_name(pointname);
                            hotspot.add(modelH);
                            // The adapter is installed only while handling the final row, and only
                            // if that row is a success.
                            if (i == Hotspotresponse.size() - 1) {

                                mProgressDialog.dismiss();
                                mAdapterHotspot = new AdapterHotspot(hotspot, getActivity());
                                recycler_view_reading_hotspot.setAdapter(mAdapterHotspot);
                                recycler_view_reading_hotspot.setLayoutManager(new LinearLayoutManager(getActivity()));

                            }
                            mProgressDialog.dismiss();
                        }
                        else if (response_status.equalsIgnoreCase("Points Not Found")) {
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
     * Same processing as the coordinate variant, but the request also sends the fragment's own
     * group_id and area from preferences, not the group or area picked in the add form.
     */
    private void fetch_Hotspot_area_wise() {
        apiInterface = APIClient.getClient().create(APIInterface.class);

        mProgressDialog = new ProgressDialog(getActivity() );
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Please wait...");
        mProgressDialog.show();

        Call<List<Hotspot_model>> call = apiInterface.fetch_hotspot_areawise(lati, longi, group_id,area);
        call.enqueue(new Callback<List<Hotspot_model>>() {
            @Override
            public void onResponse(Call<List<Hotspot_model>> call, Response<List<Hotspot_model>> response) {

                Hotspotresponse = response.body();
                Log.e("Hot spot", String.valueOf(Hotspotresponse));
                Log.e("commonResponse", "commonResponse 1 --> " + response.raw());

                if (Hotspotresponse != null && Hotspotresponse.size() > 0) {
                    hotspot = new ArrayList<>();
                    String pointname, lat, lon, distance;

                    Collections.sort(Hotspotresponse, new Comparator<Hotspot_model>() {
                        @Override
                        public int compare(Hotspot_model item, Hotspot_model t1) {
                            String s1 = item.getDistance();
                            String s2 = t1.getDistance();
                            return Float.valueOf(s1).compareTo(Float.valueOf(s2));
                        }
                    });
                    for (int i = 0; i < Hotspotresponse.size(); i++) {
                        String response_status;
                        response_status = Hotspotresponse.get(i).getResponse();
                        if (response_status.equalsIgnoreCase("success")) {
                            modelH = new Hotspot_model();
                            pointname = Hotspotresponse.get(i).getPoint_name();

                                lat = Hotspotresponse.get(i).getLat();
                            lon = Hotspotresponse.get(i).getLon();
                            distance = Hotspotresponse.get(i).getDistance();
                            modelH.setDistance(distance);
                            modelH.setLat(lat);
                            modelH.setLon(lon);
                            modelH.setPoint_name(pointname);
                            hotspot.add(modelH);
                            if (i == Hotspotresponse.size() - 1) {

                                mProgressDialog.dismiss();
                                mAdapterHotspot = new AdapterHotspot(hotspot, getActivity());
                                recycler_view_reading_hotspot.setAdapter(mAdapterHotspot);
                                recycler_view_reading_hotspot.setLayoutManager(new LinearLayoutManager(getActivity()));

                            }
                            mProgressDialog.dismiss();
                        }
                        else if (response_status.equalsIgnoreCase("Points Not Found")) {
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
     * Loads the user's groups into the add form's spinner and stores new ones locally. Choosing a
     * group sets groupidpopup, clears the area text and loads that group's areas.
     */
    private void fetch_Group() {
        apiInterface = APIClient.getClient().create(APIInterface.class);

        mProgressDialog = new ProgressDialog(getContext(), AlertDialog.THEME_HOLO_LIGHT);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.show();
        Call<List<MeterGroup>> call = apiInterface.get_all_Group(user_id);
        call.enqueue(new Callback<List<MeterGroup>>() {
            @Override
            public void onResponse(Call<List<MeterGroup>> call, Response<List<MeterGroup>> response) {

                List<MeterGroup> GroupResponse = response.body();
                Log.e("meter_list", String.valueOf(GroupResponse));
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Log.e("GroupResponse", "GroupResponse 1 --> " + GroupResponse);
                MeterGroup first_group = null;
                String name;
                if (GroupResponse != null && GroupResponse.size() > 0) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    first_group = GroupResponse.get(0);
                    Log.e("get_group_res", String.valueOf(first_group));

                    group_list = new ArrayList<>();

                    for (int i = 0; i < GroupResponse.size(); i++) {

                        name = GroupResponse.get(i).getGroupName();
                        Log.e("name", name);
                        String group_id = GroupResponse.get(i).getGroupID();
                        Log.e("id", group_id);
                        // insertgroup runs only when CheckIsDataAlreadyInDBorNot returns true for
                        // this id.
                        if (databaseHandler.CheckIsDataAlreadyInDBorNot(group_id)){
                            databaseHandler.insertgroup(group_id,name);
                        }


                        group_list.add(name);

                        // The adapter and its listener are rebuilt on each pass, and the last pass
                        // leaves an adapter holding every group name.
                        ArrayAdapter<String> group_spinnerdel = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, group_list);
                        spin_group_list.setAdapter(group_spinnerdel);
                        spin_group_list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Clearing the area text keeps an area of the previous group from
                                // appearing selected.
                                if (!spin_area_list.getText().toString().equalsIgnoreCase("")) {
                                    spin_area_list.setText("");
                                }

                                // Spinner positions match GroupResponse indexes because group_list
                                // was filled in the same order.
                                groupidpopup = GroupResponse.get(position).getGroupID();

                                Log.e("group_id", groupidpopup);
                                Log.e("Name", parent.getItemAtPosition(position).toString());

                                fetch_Area(groupidpopup);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }
                } else {
                    // When the server returns no groups, the presence of cached groups only
                    // decides whether the error toast appears.
                    List<MeterGroup> data=databaseHandler.getgroup_from_db();
                    if (data!=null &&data.size()>0){
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }

                    }
                    else {
                        Toast.makeText(getContext(), "onFailure called ", Toast.LENGTH_SHORT).show();
                    }

                }


            }

            @Override
            public void onFailure(Call<List<MeterGroup>> call, Throwable t) {
                // On failure the same cached-group check decides whether a toast appears.
                call.cancel();
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                List<MeterGroup> data=databaseHandler.getgroup_from_db();
                if (data!=null &&data.size()>0){

                }
                else {
                    Toast.makeText(getContext(), "onFailure called ", Toast.LENGTH_SHORT).show();

                }


            }
        });
    }
    /**
     * Loads a group's areas and stores each one in the local database under the group id. When the
     * last row is reached, the areas are bound to the area auto-complete. Picking an area sets
     * areapopup, which the Add button requires.
     */
    private void fetch_Area(String groupidpopup) {
        apiInterface = APIClient.getClient().create(APIInterface.class);

        mProgressDialog = new ProgressDialog(getContext(), AlertDialog.THEME_HOLO_LIGHT);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.show();
        Call<List<MeterArea>> call = apiInterface.get_all_Area(groupidpopup);
        call.enqueue(new Callback<List<MeterArea>>() {
            @Override
            public void onResponse(Call<List<MeterArea>> call, Response<List<MeterArea>> response) {

                List<MeterArea> AreaResponse = response.body();
                Log.e("meter_list", String.valueOf(AreaResponse));
                Log.e("AreaResponse", "AreaResponse 1 --> " + AreaResponse);
                MeterArea first_area = null;
                String name_area;
                if (AreaResponse != null && AreaResponse.size() > 0) {
                    first_area = AreaResponse.get(0);
                    Log.e("get_area_res", String.valueOf(first_area));

                    area_list = new ArrayList<>();


                    for (int j = 0; j < AreaResponse.size(); j++) {

                        String resp = AreaResponse.get(j).getResponse();
                        Log.e("response", resp);

                        name_area = AreaResponse.get(j).getArea();
                        Log.e("Area", name_area);
                        // Each area is inserted as received, with no existence check here, unlike
                        // the groups.
                        databaseHandler.insertarea(groupidpopup, name_area);
                        area_list.add(name_area);


                        if (j == AreaResponse.size() - 1) {

                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();

                            }
                            AutoSuggestAdapterArea adapter = new AutoSuggestAdapterArea(getContext(), android.R.layout.simple_list_item_1, AreaResponse);
                            spin_area_list.setAdapter(adapter);
                            spin_area_list.setThreshold(1);
                            spin_area_list.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    spin_area_list.showDropDown();
                                    return false;
                                }
                            });

                            spin_area_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                                    // The click position refers to the filtered suggestions, so it
                                    // is mapped back to AreaResponse with indexOf.
                                    i = AreaResponse.indexOf(adapterView.getItemAtPosition(i));
                                    areapopup = String.valueOf(AreaResponse.get(i).getArea());

                                    Log.e("Area", areapopup);
                                    String groupID1 = String.valueOf(AreaResponse.get(i).getGroup_id());
                                }
                            });
                        }

                    }
                    // The JSON goes into the shared inputString field and is only logged here.
                    gson = new Gson();
                    inputString = gson.toJson(AreaResponse);
                    Log.e("json", inputString);

                }
                else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();

                        }
                    // A null or empty area reply only closes the dialog and shows a short toast;
                    // the area field keeps its previous adapter.
                    Toast.makeText(getContext(), "null", Toast.LENGTH_SHORT).show();

                    }
                }

            @Override
            public void onFailure(Call<List<MeterArea>> call, Throwable t) {
                call.cancel();
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });

    }

}
