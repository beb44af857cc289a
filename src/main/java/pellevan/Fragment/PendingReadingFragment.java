/*
 * Shows the meters still awaiting a reading and lets the user open one meter, or a checked batch,
 * in ReadingData. The meters come from the server either by the stored group or by the device's
 * current coordinates. A GoogleApiClient connected in onStart feeds fused-location fixes into lati
 * and longi, which every meter and hotspot request sends. onResume loads group_id, user_id and
 * area from the "my_pref" preferences and checks the area-wise radio button, whose listener starts
 * the first fetch. Each fetch copies success rows into meter_list for AdapterMeter, and the
 * distance spinner narrows that list through SortList, while row checkboxes and the all box build
 * checkedList for read_selected_btn. A popup lists nearby reading hotspots with navigation and
 * adds new ones under a group and area chosen from server lists.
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
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PendingReadingFragment extends Fragment implements View.OnClickListener, LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Scratch copies of one meter's fields. Every fetch loop, SortList and the autocomplete item
     * click overwrite them row by row, so after a loop they hold the last row processed, not a
     * meter the user chose.
     */
    String distance;
    String address;
    String version;
    String bpno;
    String lat;
    String lon;
    Hotspot_model modelH;
    private  APIInterface apiInterface;
    private int i;
    private int j;
    String group_id;
    /**
     * Group id and area picked inside the hotspot popup. Add_btn refuses to send while either is
     * still the empty string. They are kept apart from group_id and area, which come from
     * preferences.
     */
    String areapopup = "";
    String firsttime = "yes";
    RecyclerView recycler_view_reading_hotspot;
    AdapterHotspot mAdapterHotspot;
    RecyclerView recycler_view_grid_pending_meter_list;
    PopupWindow popupWindow;
    String user_id;
    View popupView;
    String groupidpopup = "";
    ImageView hotspot_iv;
    /**
     * Hotspotresponse holds the raw server rows of the last hotspot fetch, sorted in place;
     * hotspot holds the success rows copied out of it for AdapterHotspot.
     */
    List<Hotspot_model> Hotspotresponse;
    List<Hotspot_model> hotspot;
    private ArrayList<String> group_list;
    private ArrayList<String> area_list;
    private ArrayList<String> area_list1;
    private ArrayList<String> group_list1;
    String area;
    AutoCompleteTextView pending_meter_no_txt,spin_area_list;
    /**
     * lati and longi are the latest location fix as text, and stay null until onConnected or
     * onLocationChanged gets one. Both meter fetches, both hotspot fetches and AddHotspot send
     * them.
     */
    String longi, lati, module, consumer;
    private String command;
    private GoogleApiClient googleApiClient;
    ContentLoadingProgressBar ContentLoadingProgressBar;
    /**
     * Both intervals are in milliseconds, so the fused provider is asked for a fix about every
     * 3000 ms and no faster than that.
     */
    private static final long UPDATE_INTERVAL = 3000;  /* 3 secs */
    private static final long FASTEST_INTERVAL = 3000; /* 3 secs */
    private String ds,  month_str;
    private String from_date;
    private String module_space;
    /**
     * meter_list is the full set of success rows after a fetch, kept nearest first. AdapterMeter
     * holds this same list object, so setChecked on its items shows up after notifyDataSetChanged.
     */
    private ArrayList<ReadMeterlist> meter_list;
    List<String> meter_list1 = null;
    List<ReadMeterlist> MeterResponse = null;
    /**
     * checkedList is the batch selection that read_selected_btn passes to ReadingData. onResume,
     * every success row of a fetch, SortList and each toggle of the all box replace it with a new
     * empty list.
     */
    List<ReadMeterlist> checkedList = null;
    Button read_selected_btn;
    Spinner spin_group_list;
    TextView pending_textView_lat,refresh_page_txt;
    SharedPreferences pref;
    AdapterMeter mAdapter;
    SharedPreferences.Editor editor;
    /**
     * ListAccToDistance is the list SortList last returned, null until a spinner entry other than
     * "All" has been chosen. The all box works on it whenever the spinner shows a distance.
     */
    List<ReadMeterlist> ListAccToDistance;
    Spinner DistanceSelector_spinner;
    ReadMeterlist model;
    DatabaseHandler databaseHandler;
    String  name;
    CheckBox all_chkbox;
    Gson gson;
    String inputString;
    String to_date;
    String from_dat;
    /**
     * refresh records the last fetch mode: 1 is area-wise and 2 is coordinate-wise.
     * refresh_page_txt repeats that fetch, and at 0 it does nothing.
     */
    int refresh;
    RadioButton area_RB;
    ProgressDialog mProgressDialog;

    RadioGroup fetchlistWise_radiogroup;
    private Location location;
    private LocationRequest locationRequest;
    Double longitude, latitude;

    /**
     * The popup view is inflated once here and reused by every showPopup call. The hotspot
     * recycler, group spinner and area autocomplete looked up below are therefore the same widgets
     * that the popup's fetches fill later. The GoogleApiClient is only built here; onStart
     * connects it, and onConnected then reads the location.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pending_reading, container, false);
        find_view_by_id(view);
        set_on_click_litioner();
        databaseHandler = new DatabaseHandler(getContext());
        popupView = getActivity().getLayoutInflater().inflate(R.layout.popup_add_hotspot, null);
        recycler_view_reading_hotspot= popupView.findViewById(R.id.recycler_view_reading_hotspot);
        spin_group_list = popupView.findViewById(R.id.spin_group_list);
        spin_area_list = popupView.findViewById(R.id.spin_area_list);

        googleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        return view;

    }

    /**
     * Must run before set_on_click_litioner, which attaches listeners to the views found here. An
     * id missing from the layout would leave a field null and fail there.
     */
    public void find_view_by_id(View view) {
        area_RB = view.findViewById(R.id.AeraWise_RBtn);
        hotspot_iv = view.findViewById(R.id.hotspot_iv);
        DistanceSelector_spinner = view.findViewById(R.id.DistanceSelector_spinner);
        recycler_view_grid_pending_meter_list = view.findViewById(R.id.recycler_view_grid_pending_meter_list);
        pending_meter_no_txt = view.findViewById(R.id.pending_meter_no_txt);
        pending_textView_lat = view.findViewById(R.id.pending_textView_lat);
        refresh_page_txt = view.findViewById(R.id.refresh_page_txt);
        all_chkbox = view.findViewById(R.id.all_chkbox);
        read_selected_btn = view.findViewById(R.id.read_selected_btn);
        fetchlistWise_radiogroup= view.findViewById(R.id.fetchlistWise_radiogroup);
        ContentLoadingProgressBar = view.findViewById(R.id.ContentLoadingProgressBar);

    }

    /**
     * Both radio branches need a network and a non-empty group_id, which onResume loads from
     * preferences. With no stored group, neither mode fetches and only a toast appears.
     */
    public void set_on_click_litioner() {
        hotspot_iv.setOnClickListener(this);
        refresh_page_txt.setOnClickListener(this);
        all_chkbox.setOnClickListener(this);
        read_selected_btn.setOnClickListener(this);
        fetchlistWise_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // checkedId is the RadioButton selected
                if(checkedId == R.id.AeraWise_RBtn) {
                    // Before the area-wise fetch, refresh is set to 1 so the refresh text repeats
                    // this mode. The all box and distance spinner are also reset, so no earlier
                    // selection carries over into the new list.
                    try{
                        if (isNetworkAvailable())
                        {
                            String latitude = pending_textView_lat.getText().toString();
                            if(TextUtils.isEmpty(group_id)){
                                Toast.makeText(getActivity(), "Please Select ReadingData First", Toast.LENGTH_SHORT).show();
                            }
                            else {
                                refresh=1;
                                all_chkbox.setChecked(false);
                                DistanceSelector_spinner.setSelection(0);
                                fetch_Meter_list_for_pending_reading();

                            }

                        } else {

                            Toast.makeText(getActivity(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();

                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }


                }

                else if(checkedId == R.id.CordiWise_RBtn) {
                    // The coordinate-wise request itself sends only lati and longi, yet this
                    // branch still asks for a group_id first. refresh becomes 2 so the refresh
                    // text repeats this mode.
                    if (isNetworkAvailable())
                    {
                        String latitude = pending_textView_lat.getText().toString();
                        if(TextUtils.isEmpty(group_id)){
                            Toast.makeText(getActivity(), "Please Select ReadingData First", Toast.LENGTH_SHORT).show();
                        }
                        else {
                            refresh=2;
                            all_chkbox.setChecked(false);
                            DistanceSelector_spinner.setSelection(0);
                            fetch_Meter_list_for_pending_reading_cordinateWise();

                        }

                    } else {

                        Toast.makeText(getActivity(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();

                    }

                }

            }});
    }

    /**
     * Asks the server for pending meters near the current lati and longi. A null or empty body
     * falls back to the group-based fetch. Otherwise the rows are processed as in
     * fetch_Meter_list_for_pending_reading, with two differences: this callback has no surrounding
     * catch, and the spinner listener it installs does not reset the all box or checkedList.
     */
    private void fetch_Meter_list_for_pending_reading_cordinateWise() {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        ContentLoadingProgressBar.show();
        Call<List<ReadMeterlist>> call = apiInterface.get_meter_list_for_pending_read_cordinate_wise(lati,longi);
        call.enqueue(new Callback<List<ReadMeterlist>>() {
            @Override
            public void onResponse(Call<List<ReadMeterlist>> call, Response<List<ReadMeterlist>> response) {
                // A response can arrive after the fragment has been detached. With no activity,
                // the callback returns before touching any view or preference.
                if (getActivity() == null) {
                    return;
                }
                MeterResponse = response.body();
                Log.e("pending_meter_list", String.valueOf(MeterResponse));
                Log.e("commonResponse", "commonResponse 1 --> " + MeterResponse);
                if (MeterResponse != null && MeterResponse.size() > 0) {
                    ReadMeterlist first_meter = MeterResponse.get(0);
                    meter_list = new ArrayList<ReadMeterlist>();
                    meter_list1 = new ArrayList<>();

                    // Sorts the raw rows by distance, largest first: distances "0.4", "10" and
                    // "2.5" become 10, 2.5, 0.4. That order is what the autocomplete shows and
                    // what is stored as JSON below. A distance that does not parse as a float
                    // throws NumberFormatException out of the callback.
                    Collections.sort(MeterResponse, new Comparator<ReadMeterlist>() {
                        @Override
                        public int compare(ReadMeterlist o1, ReadMeterlist o2) {
                            return Float.valueOf(o2.getDistance()).compareTo(Float.valueOf(o1.getDistance()));
                        }

                    });
                    ContentLoadingProgressBar.hide();
                    // Each row carries its own status string, and only "success" rows are copied
                    // into meter_list. Each copy is a new object with the checked flag set to
                    // "NO". A row whose status is null throws at equalsIgnoreCase.
                    for (int i = 0; i < MeterResponse.size(); i++) {
                        model = new ReadMeterlist();
                        String response_status = MeterResponse.get(i).getResponse();
                        if (response_status.equalsIgnoreCase("success")) {
                            // Called on every success row, so any selection made before the reload
                            // is dropped and checkedList starts empty for the new list.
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
                            meter_list.add(model);

                            // meter_list is re-sorted ascending after each add, so it ends nearest
                            // first, the reverse of MeterResponse. Rows at 10, 2.5 and 0.4 end as
                            // 0.4, 2.5, 10.
                            Collections.sort(meter_list, new Comparator<ReadMeterlist>() {
                                @Override
                                public int compare(ReadMeterlist o1, ReadMeterlist o2) {
                                    return Float.valueOf(o1.getDistance()).compareTo(Float.valueOf(o2.getDistance()));
                                }

                            });

                            // The recycler gets its adapter only when the final row of the sorted
                            // response is a success row. Otherwise the recycler keeps whatever
                            // adapter it already had.
                            if (i == MeterResponse.size() - 1) {

                                ContentLoadingProgressBar.hide();
                                mAdapter = new AdapterMeter(meter_list, getActivity());
                                recycler_view_grid_pending_meter_list.setAdapter(mAdapter);
                                recycler_view_grid_pending_meter_list.setLayoutManager(new LinearLayoutManager(getActivity()));
                                meter_list1.add(comm_add);
                            }

                            try {

                                // The autocomplete is fed the raw MeterResponse, with every row in
                                // largest-first order, not meter_list. A threshold of 1 starts
                                // suggestions after one typed character.
                                AutoMeterReaderAdapter adapter = new AutoMeterReaderAdapter
                                        (getActivity(), android.R.layout.simple_list_item_1, MeterResponse);
                                pending_meter_no_txt.setAdapter(adapter);
                                pending_meter_no_txt.setThreshold(1);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            ContentLoadingProgressBar.hide();

                            // Installed again for every success row, so the listener from the last
                            // such row is the one kept. "All" shows meter_list itself. Any other
                            // entry becomes a distance limit for SortList: choosing "5" keeps
                            // meters at 0.4 and 2.5 but not 10. The comm_add appended to
                            // meter_list1 is the one from the row in which this listener was made.
                            DistanceSelector_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    String item = parent.getItemAtPosition(position).toString();

                                    if (item.equalsIgnoreCase("All")) {
                                        mAdapter = new AdapterMeter(meter_list, getActivity());
                                        recycler_view_grid_pending_meter_list.setAdapter(mAdapter);
                                        recycler_view_grid_pending_meter_list.setLayoutManager(new LinearLayoutManager(getActivity()));
                                        meter_list1.add(comm_add);
                                        AutoMeterReaderAdapter adapter = new AutoMeterReaderAdapter
                                                (getActivity(), android.R.layout.simple_list_item_1, MeterResponse);
                                        pending_meter_no_txt.setAdapter(adapter);
                                        pending_meter_no_txt.setThreshold(1);

                                    } else {
                                        // The spinner label is parsed as a float, so any label
                                        // other than "All" must be numeric, or
                                        // NumberFormatException is thrown inside the selection
                                        // callback.
                                        ListAccToDistance = SortList(Float.valueOf(parent.getItemAtPosition(position).toString()));
                                        mAdapter = new AdapterMeter(ListAccToDistance, getActivity());
                                        recycler_view_grid_pending_meter_list.setAdapter(mAdapter);
                                        recycler_view_grid_pending_meter_list.setLayoutManager(new LinearLayoutManager(getActivity()));
                                        meter_list1.add(comm_add);
                                        AutoMeterReaderAdapter adapter = new AutoMeterReaderAdapter
                                                (getActivity(), android.R.layout.simple_list_item_1, ListAccToDistance);
                                        pending_meter_no_txt.setAdapter(adapter);
                                        pending_meter_no_txt.setThreshold(1);

                                    }


                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });

                            // Opens the suggestion list on touch, even before anything is typed.
                            // Returning false lets the text view still handle the touch itself, so
                            // focus and the cursor work as usual.
                            pending_meter_no_txt.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    pending_meter_no_txt.showDropDown();
                                    return false;
                                }
                            });


                            // The clicked item is the ReadMeterlist from the adapter, whichever
                            // list the adapter was built on. Its fields go into the fragment's
                            // scratch fields. When its mod address is not empty, they also go into
                            // a bundle for a single-meter ReadingData screen marked as coming from
                            // the server. The back stack entry lets Back return to this list. A
                            // null mod address throws at the check.
                            pending_meter_no_txt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                    ReadMeterlist picked = (ReadMeterlist) adapterView.getItemAtPosition(i);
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
                                        bundle.putString("data_from", "server");
                                        fragment.setArguments(bundle);
                                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                        transaction.replace(R.id.fragment_container_view, fragment);
                                        transaction.addToBackStack(null);
                                        transaction.commit();
                                    }

                                    Log.e("module", module);


                                }
                            });


                        } else if (response_status.equalsIgnoreCase("Fail")){
                            // The loop runs once per row, so every non-success row shows its own
                            // toast. "Fail" only toasts, while "No Meter Found" also swaps in
                            // empty adapters for both the recycler and the autocomplete.
                            ContentLoadingProgressBar.hide();
                            Toast.makeText(getContext(), "No Meter Found for Pending Reading", Toast.LENGTH_SHORT).show();

                        }

                        else if (response_status.equalsIgnoreCase("No Meter Found")){
                            ContentLoadingProgressBar.hide();
                            // meter_list is replaced by a new empty list, so later spinner
                            // filtering and the all box see no meters until the next successful
                            // fetch.
                            meter_list = new ArrayList<ReadMeterlist>();
                            mAdapter = new AdapterMeter(meter_list, getActivity());
                            recycler_view_grid_pending_meter_list.setAdapter(mAdapter);
                            AutoMeterReaderAdapter adapter = new AutoMeterReaderAdapter
                                    (getActivity(), android.R.layout.simple_list_item_1, meter_list);
                            pending_meter_no_txt.setAdapter(adapter);
                            Toast.makeText(getContext(), "No Meter Found for Pending Reading", Toast.LENGTH_SHORT).show();

                        }


                        else {
                            ContentLoadingProgressBar.hide();
                            Toast.makeText(getContext(), "No Meter Available for Reading", Toast.LENGTH_SHORT).show();
                        }
                    }
                    ContentLoadingProgressBar.hide();

                    // the list is stored as JSON for other screens to read
                    gson = new Gson();
                    // The JSON holds every row of MeterResponse, including non-success rows, in
                    // largest-first order, under the key "auto_selct_read". apply() updates the
                    // preferences in memory at once and writes them to disk in the background.
                    inputString = gson.toJson(MeterResponse);
                    if (getActivity() != null) {
                        editor = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit();
                        editor.putString("auto_selct_read", inputString);
                        editor.apply();
                    }
                    ContentLoadingProgressBar.hide();
                }



            else {
                // When nothing comes back for the current position, the group-based request runs
                // instead and reports an empty result itself.
                ContentLoadingProgressBar.hide();
                fetch_Meter_list_for_pending_reading();

            }
        }

            @Override
            public void onFailure(Call<List<ReadMeterlist>> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                // A failed request only shows a toast and hides the progress bar. meter_list and
                // the recycler keep their previous contents.
                Toast.makeText(getActivity(), "onFailure called ", Toast.LENGTH_SHORT).show();
                call.cancel();
                ContentLoadingProgressBar.hide();

            }
        });
    }


    /**
     * Asks the server for pending meters for user_id and group_id, also sending the current lati
     * and longi. The callback sorts and copies rows as in the coordinate-wise fetch, fills the
     * recycler and autocomplete, wires the distance spinner and stores the raw rows as JSON. All
     * of that sits in one try, so any exception, such as an unparseable distance, stops processing
     * after printing the stack trace.
     */
    private void fetch_Meter_list_for_pending_reading() {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        firsttime.equalsIgnoreCase("yes");
        // firsttime becomes "no" once the first group-based request has been made.
        firsttime="no";
        ContentLoadingProgressBar.show();
        Call<List<ReadMeterlist>> call = apiInterface.get_meter_list_for_pending_read(lati,longi,user_id,group_id);
        call.enqueue(new Callback<List<ReadMeterlist>>() {
            @Override
            public void onResponse(Call<List<ReadMeterlist>> call, Response<List<ReadMeterlist>> response) {
                if (getActivity() == null) {
                    return;
                }
                MeterResponse = response.body();
                Log.e("pending_meter_list", String.valueOf(MeterResponse));
                Log.e("commonResponse", "commonResponse 1 --> " + MeterResponse);
                if (MeterResponse != null && MeterResponse.size() > 0) {
                // The catch covers everything from the sort to the preference write. If it fires,
                // the progress bar stays in whatever state the last completed step left it.
                try{
                     ReadMeterlist first_meter = MeterResponse.get(0);
                    meter_list = new ArrayList<ReadMeterlist>();
                    meter_list1 = new ArrayList<>();

                    Collections.sort(MeterResponse, new Comparator<ReadMeterlist>() {
                        @Override
                        public int compare(ReadMeterlist o1, ReadMeterlist o2) {
                            return Float.valueOf(o2.getDistance()).compareTo(Float.valueOf(o1.getDistance()));
                        }

                    });
                    ContentLoadingProgressBar.hide();

                    for (int i = 0; i < MeterResponse.size(); i++) {
                        model = new ReadMeterlist();
                        String response_status = MeterResponse.get(i).getResponse();
                        if (response_status.equalsIgnoreCase("success")) {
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
                            meter_list.add(model);

                            Collections.sort(meter_list, new Comparator<ReadMeterlist>() {
                                @Override
                                public int compare(ReadMeterlist o1, ReadMeterlist o2) {
                                    return Float.valueOf(o1.getDistance()).compareTo(Float.valueOf(o2.getDistance()));
                                }

                            });

                            if (i == MeterResponse.size() - 1) {

                              ContentLoadingProgressBar.hide();
                                mAdapter = new AdapterMeter(meter_list, getActivity());
                                recycler_view_grid_pending_meter_list.setAdapter(mAdapter);
                                recycler_view_grid_pending_meter_list.setLayoutManager(new LinearLayoutManager(getActivity()));
                                meter_list1.add(comm_add);
                            }

                            try {

                                AutoMeterReaderAdapter adapter = new AutoMeterReaderAdapter
                                        (getActivity(), android.R.layout.simple_list_item_1, MeterResponse);
                                pending_meter_no_txt.setAdapter(adapter);
                                pending_meter_no_txt.setThreshold(1);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            DistanceSelector_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    String item = parent.getItemAtPosition(position).toString();

                                    if (item.equalsIgnoreCase("All")) {
                                        // A spinner change here clears the all box and starts an
                                        // empty checkedList, so the batch starts again for the
                                        // newly shown list.
                                        all_chkbox.setChecked(false);
                                        checkedList=new ArrayList<>();
                                        mAdapter = new AdapterMeter(meter_list, getActivity());
                                        recycler_view_grid_pending_meter_list.setAdapter(mAdapter);
                                        recycler_view_grid_pending_meter_list.setLayoutManager(new LinearLayoutManager(getActivity()));
                                        meter_list1.add(comm_add);
                                        AutoMeterReaderAdapter adapter = new AutoMeterReaderAdapter
                                                (getActivity(), android.R.layout.simple_list_item_1, MeterResponse);
                                        pending_meter_no_txt.setAdapter(adapter);
                                        pending_meter_no_txt.setThreshold(1);

                                    } else {
                                        all_chkbox.setChecked(false);
                                        checkedList=new ArrayList<>();
                                        ListAccToDistance = SortList(Float.valueOf(parent.getItemAtPosition(position).toString()));
                                        mAdapter = new AdapterMeter(ListAccToDistance, getActivity());
                                        recycler_view_grid_pending_meter_list.setAdapter(mAdapter);
                                        recycler_view_grid_pending_meter_list.setLayoutManager(new LinearLayoutManager(getActivity()));
                                        meter_list1.add(comm_add);
                                        AutoMeterReaderAdapter adapter = new AutoMeterReaderAdapter
                                                (getActivity(), android.R.layout.simple_list_item_1, ListAccToDistance);
                                        pending_meter_no_txt.setAdapter(adapter);
                                        pending_meter_no_txt.setThreshold(1);

                                    }


                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });

                            pending_meter_no_txt.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    pending_meter_no_txt.showDropDown();
                                    return false;
                                }
                            });


                            ContentLoadingProgressBar.hide();
                            pending_meter_no_txt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                    ReadMeterlist picked = (ReadMeterlist) adapterView.getItemAtPosition(i);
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
                                        bundle.putString("data_from", "server");
                                        fragment.setArguments(bundle);
                                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                        transaction.replace(R.id.fragment_container_view, fragment);
                                        transaction.addToBackStack(null);
                                        transaction.commit();
                                    }

                                    Log.e("module", module);


                                }
                            });


                        } else if (response_status.equalsIgnoreCase("Fail")){
                            Toast.makeText(getContext(), "No Meter Found for Pending Reading", Toast.LENGTH_SHORT).show();

                        }

                        else if (response_status.equalsIgnoreCase("No Meter Found")){
                            meter_list = new ArrayList<ReadMeterlist>();
                            mAdapter = new AdapterMeter(meter_list, getActivity());
                            recycler_view_grid_pending_meter_list.setAdapter(mAdapter);
                            AutoMeterReaderAdapter adapter = new AutoMeterReaderAdapter
                                    (getActivity(), android.R.layout.simple_list_item_1, meter_list);
                            pending_meter_no_txt.setAdapter(adapter);
                            Toast.makeText(getContext(), "No Meter Found for Pending Reading", Toast.LENGTH_SHORT).show();

                        }


                        else {
                            Toast.makeText(getContext(), "No Meter Available for Reading", Toast.LENGTH_SHORT).show();
                        }
                    }
                    ContentLoadingProgressBar.hide();

                // the list is stored as JSON for other screens to read
                gson = new Gson();
                inputString = gson.toJson(MeterResponse);
                // No second activity check is made here, because onResponse already returned at
                // the top for a detached fragment.
                editor = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit();
                editor.putString("auto_selct_read",inputString);
                editor.apply();
                ContentLoadingProgressBar.hide();

                } catch (Exception ee){
                    ee.printStackTrace();
                }
            } else {
                // An empty or missing body shows the same toast text as a network failure and
                // leaves the previous list on screen.
                ContentLoadingProgressBar.hide();
                Toast.makeText(getActivity(), "onFailure called ", Toast.LENGTH_SHORT).show();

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
     * Copies the entries of meter_list whose distance is at most maxDistance into a new list,
     * keeping meter_list's nearest-first order. Each copy is a new object with checked "NO", so
     * flags set on meter_list do not carry over. With distances 0.4, 2.5 and 10 and a limit of 5
     * it returns [0.4, 2.5]. It also clears checkedList and the all box. A null meter_list throws
     * NullPointerException.
     */
    public List<ReadMeterlist> SortList(Float maxDistance) {
        List<ReadMeterlist> ListAccToDistance = new ArrayList<>();
        reset_checkList();
        all_chkbox.setChecked(false);

        Log.e("distance", String.valueOf(maxDistance));

        for (int i = 0; i < meter_list.size(); i++) {

            // Each distance string is parsed again here; a value that is not a float throws
            // NumberFormatException to the spinner callback.
            if (Float.valueOf(meter_list.get(i).getDistance())<= maxDistance) {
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

            // Returning at the last index gives the same list as the return after the loop. An
            // empty meter_list skips the loop and returns an empty list.
            if (i==meter_list.size()-1){
                return ListAccToDistance;
            }


        }
        return ListAccToDistance;
    }

    /**
     * Reports true only when there is an active network that says it is connected. It needs an
     * attached activity, and a connected network without internet access still counts.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager mgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = mgr.getActiveNetworkInfo();
        return (info != null && (info.isConnected()));

    }

    public void allchecked() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hotspot_iv:
                 showPopup(view);
                 break;

            // Repeats the last fetch mode. The spinner and all box are reset right after the
            // request is queued, before its response arrives. At refresh 0 nothing happens.
            case R.id.refresh_page_txt:
                   if (refresh==1){
                       fetch_Meter_list_for_pending_reading();
                       DistanceSelector_spinner.setSelection(0);
                     all_chkbox.setChecked(false);

                   }else if (refresh==2){
                       fetch_Meter_list_for_pending_reading_cordinateWise();
                     DistanceSelector_spinner.setSelection(0);
                     all_chkbox.setChecked(false);
                   }
                   break;

            // Checking the all box rebuilds checkedList from scratch from the rows on screen:
            // meter_list while the spinner shows "All", otherwise ListAccToDistance. Each row is
            // flagged "YES", so the adapter draws it ticked, and is copied into checkedList
            // through check_listener. A null list throws inside the try and leaves checkedList
            // empty.
            case R.id.all_chkbox:
                if (all_chkbox.isChecked()) {
                    checkedList=new ArrayList<>();
                    if (DistanceSelector_spinner.getSelectedItem().toString().equalsIgnoreCase("All")) {
                        try {
                            for (int i = 0; i < meter_list.size(); i++) {
                                meter_list.get(i).setChecked("YES");
                                String meter_no = meter_list.get(i).getMeterNo();
                                String comm_add = meter_list.get(i).getModAddr();

                                check_listener(
                                        meter_no,
                                        meter_list.get(i).getConsumer(),
                                        meter_list.get(i).getFromdt(),
                                        meter_list.get(i).getDtto(),
                                        meter_list.get(i).getLat(),
                                        meter_list.get(i).getLon(),
                                        meter_list.get(i).getDistance(),
                                        meter_list.get(i).getVersion(),
                                        meter_list.get(i).getBpno(),
                                        comm_add);
                                if (i < meter_list.size()) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (!DistanceSelector_spinner.getSelectedItem().toString().equalsIgnoreCase("All")) {
                        try {
                            for (int i = 0; i < ListAccToDistance.size(); i++) {
                                ListAccToDistance.get(i).setChecked("YES");
                                String meter_no = ListAccToDistance.get(i).getMeterNo();
                                String comm_add = ListAccToDistance.get(i).getModAddr();

                                check_listener(
                                        meter_no,
                                        ListAccToDistance.get(i).getConsumer(),
                                        ListAccToDistance.get(i).getFromdt(),
                                        ListAccToDistance.get(i).getDtto(),
                                        ListAccToDistance.get(i).getLat(),
                                        ListAccToDistance.get(i).getLon(),
                                        ListAccToDistance.get(i).getDistance(),
                                        ListAccToDistance.get(i).getVersion(),
                                        ListAccToDistance.get(i).getBpno(),
                                        comm_add);
                                if (i < ListAccToDistance.size()) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } else {
                    checkedList=new ArrayList<>();


                    try {
                        for (int i = 0; i < meter_list.size(); i++) {
                            meter_list.get(i).setChecked("NO");
                            if (i==meter_list.size()-1){
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }try {

                        for (int i = 0; i < ListAccToDistance.size(); i++)

                        {                            ListAccToDistance.get(i).setChecked("NO");

                            if (i==ListAccToDistance.size()-1){
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }break;

               // The whole selection goes to ReadingData as one serialized list under "meterlist",
               // and "multiread" is set to "y" in preferences. The edit icon on a row sets it to
               // "n" for a single meter. An empty selection shows a toast and stays on this
               // screen.
               case R.id.read_selected_btn:
                        if (checkedList.isEmpty() || checkedList == null) {
                            Toast.makeText(getContext(), "No Meter Selected", Toast.LENGTH_SHORT).show();
                        } else {
                            Fragment fragment = new ReadingData();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("meterlist", (Serializable) checkedList);
                            editor = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit();
                            editor.putString("multiread", "y");
                            editor.apply();
                            fragment.setArguments(bundle);
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.fragment_container_view, fragment);
                            transaction.addToBackStack(null);
                            transaction.commit();


                        }
                        break;
                          }

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Called once the GoogleApiClient connects after onStart. Without fine or coarse location
     * permission it returns before reading anything, and no permission is requested here. The last
     * known location can be null; lati and longi then keep their previous values, null on a first
     * start, until onLocationChanged delivers a fix.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        try {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                lati=String.valueOf(latitude);
                longi=String.valueOf(longitude);
                // A fix at 10.5, 20.25 is displayed as " lat : 10.5, Lon :20.25".
                pending_textView_lat.setText(" lat : " + latitude + ", Lon :" + longitude);
            }
            startLocationUpdates();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Each periodic fix overwrites lati and longi, so a fetch started later sends the newest
     * position. Lists already shown keep the distances the server computed for the older one.
     */
    @Override
    public void onLocationChanged(@NonNull Location location) {
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            lati=String.valueOf(latitude);
            longi=String.valueOf(longitude);
            pending_textView_lat.setText(" lat : " + latitude + ", Lon :" + longitude);
        }

    }
    /**
     * Asks for high-accuracy fixes every 3000 ms. This is reached only from onConnected after its
     * permission check has passed, so the toast appears only if permission has gone by then. The
     * request is made either way.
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
     * Connecting is asynchronous; the location arrives later through onConnected and then
     * onLocationChanged.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    /**
     * Pausing stops updates and disconnects. Reconnecting happens only in onStart, so after a
     * pause that does not reach onStop the client stays disconnected and lati and longi keep their
     * last values.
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
     * Each resume drops any selection and reloads group_id, user_id and area from "my_pref", but
     * only when a group_id is stored. Otherwise the earlier values, null on a first start, remain.
     */
    @Override
    public void onResume() {
        super.onResume();
        all_chkbox.setChecked(false);
        checkedList=new ArrayList<>();

        pref = getActivity().getSharedPreferences("my_pref", Activity.MODE_PRIVATE);
        if(pref.getString("group_id",null)!=null) {
            group_id = pref.getString("group_id", " ");
            user_id = pref.getString("user_id", " ");
            // When group_id is stored but the other keys are not, user_id falls back to a single
            // space and area to an empty string.
            area = pref.getString("area", "");
        }

        // Posting with zero delay runs the check after the current main-thread work has finished.
        // RadioGroup.check does nothing when that button is already checked, so the fetch through
        // the radio listener runs only when area-wise was not yet the checked button.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh=1;
                fetchlistWise_radiogroup.check(R.id.AeraWise_RBtn);

            }

        }, 0);

    }

    /**
     * Appends one new ReadMeterlist built from the given values to checkedList. It does not look
     * for an existing entry, so adding the same meter twice leaves two entries, and
     * deletefrom_checklist later removes both. checkedList must not be null; onResume sets it
     * before any row can be clicked.
     */
    public void check_listener(String meternumber,
                               String Consumer,
                               String fromdt,
                               String dtto,
                               String lat,
                               String lon,
                               String distance,
                               String version,
                               String bpno,
                               String comm_add

    )
    {

      ReadMeterlist meter = new ReadMeterlist();
        meter.setConsumer(Consumer);
        meter.setMeterNo(meternumber);
        meter.setModAddr(comm_add);
        meter.setFromdt(fromdt);
        meter.setDtto(dtto);
        meter.setLat(lat);
        meter.setLon(lon);
        meter.setDistance(distance);
        meter.setBpno(bpno);
        meter.setVersion(version);

        checkedList.add(meter);




        for (int i = 0; i < checkedList.size(); i++) {
            Log.e("Added to checked ", checkedList.get(i).getMeterNo() + " " + checkedList.get(i).getDistance());
        }
    }
     /**
      * Replaces the list rather than clearing it, so a list already placed in a ReadingData bundle
      * keeps its contents.
      */
     public void reset_checkList(){
         checkedList=new ArrayList<>();

     }

    /**
     * Removes every entry whose mod address equals comm_addr, so duplicates go together. Using the
     * iterator's own remove avoids ConcurrentModificationException during the walk.
     * TextUtils.equals also matches two nulls.
     */
    public void deletefrom_checklist(String comm_addr) {
        Iterator<ReadMeterlist> checkedList_iterator = checkedList.iterator();
        while (checkedList_iterator.hasNext()) {
            ReadMeterlist model = checkedList_iterator.next();
            if (TextUtils.equals(model.getModAddr(), comm_addr)) {
                checkedList_iterator.remove();
            }
        }

        for (int i = 0; i < checkedList.size(); i++) {
            Log.e("Delete from checked ", checkedList.get(i).getMeterNo() + " " + checkedList.get(i).getDistance());
        }
    }


    /**
     * An inner class, so its rows call the fragment's check_listener and deletefrom_checklist,
     * write the fragment's module field and use getActivity. It keeps the list it is given rather
     * than a copy, so flag changes made on meter_list or ListAccToDistance appear after
     * notifyDataSetChanged. The String fields are scratch space overwritten by each click.
     */
    public class AdapterMeter extends RecyclerView.Adapter<AdapterMeter.MyViewHolder> {
        String Address;
        String Name;
        String meter_No , consumer_No,to_date,from_date;
        String lat;
        String lon;
        String distance ;
        ImageView edit_image;
        String version;
        String bpno;
        ReadMeterlist meter;
        private List<ReadMeterlist> meters;
        FragmentActivity context;

        public AdapterMeter(List<ReadMeterlist> meters, FragmentActivity context) {
            this.meters=meters;
            this.context=context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyler_view_meterlist1, parent, false);
            return new MyViewHolder(view);

        }

        /**
         * The row's checkbox follows the item's checked flag, because a recycled view keeps the
         * last row's state. A flag other than "YES" or "NO" leaves that old state, and a null flag
         * throws.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            meter = meters.get(position);
            Log.e("meter", meter.getMeterNo());
            holder.meter_no.setText(meter.getMeterNo());
            holder.distance_tv.setText(meter.getDistance());

            if (meter.getChecked().equalsIgnoreCase("YES")){
             holder.checkbox.setChecked(true);
            }else  if (meter.getChecked().equalsIgnoreCase("NO")){
                holder.checkbox.setChecked(false);
            }


        }

        @Override
        public int getItemCount() {
            return meters.size();

        }

        /**
         * Appends to the same list the fragment holds, without notifying the recycler.
         */
        public void add(ReadMeterlist meter) {
            meters.add(meter);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView meter_no;
            public TextView distance_tv;
            CheckBox checkbox ;
            ImageView edit_image;

            public MyViewHolder(View itemView) {
                super(itemView);

                this.meter_no = itemView.findViewById(R.id.meter_no);
                this.checkbox = itemView.findViewById(R.id.checkbox);
                this.distance_tv = itemView.findViewById(R.id.distance_tv);
                this.edit_image = itemView.findViewById(R.id.edit_image);


                // Reads the row at click time through getAdapterPosition, which is -1 while the
                // row is not bound and would make meters.get throw. Ticking copies the row into
                // checkedList. Unticking removes entries by mod address, which in that branch is
                // held in meter_No.
                checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (checkbox.isChecked()){
                            meter_No = meters.get(getAdapterPosition()).getMeterNo();
                            module = meters.get(getAdapterPosition()).getModAddr();
                            consumer_No = meters.get(getAdapterPosition()).getConsumer();
                             from_date = meters.get(getAdapterPosition()).getFromdt();
                             to_date = meters.get(getAdapterPosition()).getDtto();
                             lat = meters.get(getAdapterPosition()).getLat();
                             lon = meters.get(getAdapterPosition()).getLon();
                             distance = meters.get(getAdapterPosition()).getDistance();
                             version = meters.get(getAdapterPosition()).getVersion();
                             bpno = meters.get(getAdapterPosition()).getBpno();

                             check_listener(meter_No, consumer_No, from_date, to_date, lat, lon, distance, version, bpno,module);
                        } else {
                            meter_No = meters.get(getAdapterPosition()).getModAddr();
                            deletefrom_checklist(meter_No);
                        }

                    }
                });

                // Opens ReadingData for this one meter, after setting "multiread" to "n".
                // "module_no" carries the mod address and "consumer" the meter number, matching
                // the keys the autocomplete click sends. The transaction goes through the activity
                // stored in the adapter.
                edit_image.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        editor = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit();
                        editor.putString("multiread", "n");
                        editor.apply();
                        meter_No = meters.get(getAdapterPosition()).getModAddr();
                        consumer_No = meters.get(getAdapterPosition()).getMeterNo();
                        from_date = meters.get(getAdapterPosition()).getFromdt();
                        to_date = meters.get(getAdapterPosition()).getDtto();
                        lat = meters.get(getAdapterPosition()).getLat();
                        lon = meters.get(getAdapterPosition()).getLon();
                        distance = meters.get(getAdapterPosition()).getDistance();
                        version = meters.get(getAdapterPosition()).getVersion();
                        bpno = meters.get(getAdapterPosition()).getBpno();
                        Fragment fragment = new ReadingData();
                        Bundle bundle = new Bundle();
                        bundle.putString("module_no", meter_No);
                        bundle.putString("from_date", from_date);
                        bundle.putString("to_date",  to_date);
                        bundle.putString("consumer", consumer_No);
                        bundle.putString("lat", lat);
                        bundle.putString("lon", lon);
                        bundle.putString("distance",  distance);
                        bundle.putString("version", version);
                        bundle.putString("bpno", bpno);
                        bundle.putString("data_from", "server");
                        fragment.setArguments(bundle);
                        FragmentTransaction transaction = context.getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.fragment_container_view,fragment);
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                });
                // Tapping the distance opens ConsumerInformationFragment with this row's meter
                // number, name, address, coordinates, distance, bpno and version.
                distance_tv.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        consumer_No = meters.get(getAdapterPosition()).getMeterNo();
                        lat = meters.get(getAdapterPosition()).getLat();
                        lon = meters.get(getAdapterPosition()).getLon();
                        distance = meters.get(getAdapterPosition()).getDistance();
                        Name=meters.get(getAdapterPosition()).getFname();
                        Address=meters.get(getAdapterPosition()).getAddress();
                        bpno = meters.get(getAdapterPosition()).getBpno();
                        version = meters.get(getAdapterPosition()).getVersion();
                        Fragment fragment = new ConsumerInformationFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("meter_no", consumer_No);
                        bundle.putString("lat", lat);
                        bundle.putString("lon", lon);
                        bundle.putString("distance", distance);
                        bundle.putString("name", Name);
                        bundle.putString("address",  Address);
                        bundle.putString("bpno",  bpno);
                        bundle.putString("version",  version);
                        bundle.putString("data_from", "server");
                        fragment.setArguments(bundle);
                        FragmentTransaction transaction = context.getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.fragment_container_view,fragment);
                        transaction.addToBackStack(null);
                        transaction.commit();

                    }
                });
            }
        }
    }
    /**
     * Each call builds a new PopupWindow around the single popupView from onCreateView and
     * re-attaches every listener, replacing those set by earlier calls. If the keyboard is up, it
     * is hidden first using the window token of the currently focused view.
     */
    public void showPopup(View v) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isAcceptingText()) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }  // create the popup window
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        popupWindow = new PopupWindow(popupView, width, height);
        LinearLayout hotspot_list_ll = popupView.findViewById(R.id.hotspot_list_ll);
        LinearLayout hotspot_add_ll = popupView.findViewById(R.id.hotspot_add_ll);
        Button back_btn = popupView.findViewById(R.id.back_btn);
        EditText HotspotName_edtv = popupView.findViewById(R.id.HotspotName_edtv);
        Button Addsite_btn = popupView.findViewById(R.id.Addsite_btn);
     RadioGroup fetchlistWise_radiogroup= popupView.findViewById(R.id.HotspotWise_radiogroup);
        Button Add_btn = popupView.findViewById(R.id.Add_btn);
        ImageView cross_IV= popupView.findViewById(R.id.cross_IV);
        // The explicit fetch after this loads area-wise hotspots on every open, since check does
        // nothing when that button is already checked.
        fetchlistWise_radiogroup.check(R.id.HotspotAeraWise_RBtn);
        fetch_Hotspot_area_wise();
        // Making the popup focusable lets its name field take typed input.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        // With Gravity.CENTER, the x and y given to showAtLocation are offsets from the centre of
        // the screen, not a corner position.
        int[] xy_location=new int[2];
        v.getLocationOnScreen(xy_location);
        int x_upper_left = xy_location[0] ;
        int y_upper_left = xy_location[0] ;

        popupWindow.showAtLocation(v, Gravity.CENTER,x_upper_left,y_upper_left);

        fetchlistWise_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // checkedId is the RadioButton selected
                if(checkedId == R.id.HotspotAeraWise_RBtn) {
                    if (isNetworkAvailable()) {
                         fetch_Hotspot_area_wise();
                    }
                     else
                    {

                        Toast.makeText(getActivity(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();

                    }}

                else if(checkedId == R.id.HotspotCordiWise_RBtn) {
                    if (isNetworkAvailable())
                    {
                        fetch_Hotspot_cordinate_wise();
                    } else {

                        Toast.makeText(getActivity(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();

                    }}

            }});

        // Any dismissal puts the popup back on its list page, so the next open does not start on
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
            public void onClick(View view) {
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
        // Switching to the add form loads the group spinner; choosing a group then loads that
        // group's areas.
        Addsite_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hotspot_list_ll.setVisibility(View.GONE);
                hotspot_add_ll.setVisibility(View.VISIBLE);
                fetch_Group();
            }
        });

        Add_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Adds a hotspot only when a name is typed, a group and an area have been chosen
                // in the popup, a location fix exists and a network is up. Each missing piece has
                // its own toast, checked in that order. The hotspot is placed at the current lati
                // and longi.
                if (!HotspotName_edtv.getText().toString().equalsIgnoreCase("") && HotspotName_edtv.getText().toString() != null) {
                    if (!groupidpopup.equalsIgnoreCase("") && !areapopup.equalsIgnoreCase("")) {
                        if (lati != null && longi != null && !lati.equalsIgnoreCase("") && !longi.equalsIgnoreCase("")) {
                            if (isNetworkAvailable())
                            {
                                AddHotspot(user_id, groupidpopup, lati, longi, HotspotName_edtv.getText().toString(), areapopup);
                            } else
                                {
                                Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
                            }
                        } else
                            {
                            Toast.makeText(getActivity(), "Turn on Location Service", Toast.LENGTH_SHORT).show();
                        }
                    } else
                        {
                        Toast.makeText(getActivity(), "Select ReadingData & Area", Toast.LENGTH_SHORT).show();
                    }
                } else
                    {
                    Toast.makeText(getActivity(), "Enter Reading HotSpot Name", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * The parameters shadow the fields of the same names. The result text is the first element's
     * result, or "Error Try Again" when the body is null or empty. "success" closes the popup; any
     * other text is shown as a toast.
     */
    public void AddHotspot(String user_id, String group_id, String lati, String longi, String hotspotName, String areapopup) {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        mProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_HOLO_LIGHT);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Adding...");
        mProgressDialog.show();
        Call<List<commonResponse>> call = apiInterface.create_reading_hotspot(user_id, group_id, lati, longi, hotspotName, areapopup);
        call.enqueue(new Callback<List<commonResponse>>() {
            @Override
            public void onResponse(Call<List<commonResponse>> call, Response<List<commonResponse>> response) {
                List<commonResponse> AddResponse = response.body();
                 mProgressDialog.dismiss();
                Log.e("GroupResponse", "GroupResponse 1 --> " + AddResponse);
                String result = AddResponse != null && AddResponse.size() > 0 ? AddResponse.get(0).getResult() : "Error Try Again";
                if (response != null) {

                    if (result.equalsIgnoreCase("success")) {
                        // Dismissing also runs the popup's dismiss listener, which brings back the
                        // list page for the next open.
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
     * Asks for hotspots near lati and longi and sorts them nearest first, so "3.2" and "0.8"
     * become 0.8, 3.2. Success rows are copied into hotspot for AdapterHotspot, which is attached
     * only when the final row is a success row. A "Points Not Found" row or any other status
     * empties the list with its own toast. Every call puts a new progress dialog in
     * mProgressDialog, and the callback dismisses it.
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
                    hotspot = new ArrayList<Hotspot_model>();
                    Collections.sort(Hotspotresponse, new Comparator<Hotspot_model>() {
                        @Override
                        public int compare(Hotspot_model o1, Hotspot_model o2) {
                            return Float.valueOf(o1.getDistance()).compareTo(Float.valueOf(o2.getDistance()));
                        }

                    });
                    for (int i = 0; i < Hotspotresponse.size(); i++) {
                        String response_status = Hotspotresponse.get(i).getResponse();
                        if (response_status.equalsIgnoreCase("success")) {
                            modelH = new Hotspot_model();
                            String pointname=Hotspotresponse.get(i).getPoint_name();
                            String lat = Hotspotresponse.get(i).getLat();
                            String lon = Hotspotresponse.get(i).getLon();
                            String distance = Hotspotresponse.get(i).getDistance();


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
                        } else if (response_status.equalsIgnoreCase("Points Not Found")) {
                            hotspot = new ArrayList<Hotspot_model>();
                            mAdapterHotspot = new AdapterHotspot(hotspot, getActivity());
                            recycler_view_reading_hotspot.setAdapter(mAdapterHotspot);

                            Toast.makeText(getActivity(), "No Reading Hotspot Found", Toast.LENGTH_SHORT).show();
                        } else {
                            hotspot = new ArrayList<Hotspot_model>();
                            mAdapterHotspot = new AdapterHotspot(hotspot, getActivity());
                            recycler_view_reading_hotspot.setAdapter(mAdapterHotspot);


                            Toast.makeText(getActivity(), "Not Found ", Toast.LENGTH_SHORT).show();

                        }
                    }
                    mProgressDialog.dismiss();
                } else {
                    mProgressDialog.dismiss();
                    Toast.makeText(getActivity(), "Server not Reponded ", Toast.LENGTH_SHORT).show();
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
     * Processes rows like the coordinate-wise hotspot fetch. The request also sends group_id and
     * area, which are the values loaded from preferences in onResume, not the ones picked in the
     * popup.
     */
    private void fetch_Hotspot_area_wise() {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Please wait...");
        mProgressDialog.show();
        Call<List<Hotspot_model>> call = apiInterface.fetch_hotspot_areawise(lati,longi,group_id,area);
        call.enqueue(new Callback<List<Hotspot_model>>() {
            @Override
            public void onResponse(Call<List<Hotspot_model>> call, Response<List<Hotspot_model>> response) {
                Hotspotresponse = response.body();
                Log.e("Hot spot", String.valueOf(Hotspotresponse));
                Log.e("commonResponse", "commonResponse 1 --> " + response.raw());
                if (Hotspotresponse != null && Hotspotresponse.size() > 0) {
                    hotspot = new ArrayList<Hotspot_model>();
                    Collections.sort(Hotspotresponse, new Comparator<Hotspot_model>() {
                        @Override
                        public int compare(Hotspot_model o1, Hotspot_model o2) {
                            return Float.valueOf(o1.getDistance()).compareTo(Float.valueOf(o2.getDistance()));
                        }

                    });
                    for (int i = 0; i < Hotspotresponse.size(); i++) {
                        String response_status = Hotspotresponse.get(i).getResponse();
                        if (response_status.equalsIgnoreCase("success")) {
                            modelH = new Hotspot_model();
                            String pointname=Hotspotresponse.get(i).getPoint_name();
                            String lat = Hotspotresponse.get(i).getLat();
                            String lon = Hotspotresponse.get(i).getLon();
                            String distance = Hotspotresponse.get(i).getDistance();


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
                        } else if (response_status.equalsIgnoreCase("Points Not Found")) {
                            hotspot = new ArrayList<Hotspot_model>();
                            mAdapterHotspot = new AdapterHotspot(hotspot, getActivity());
                            recycler_view_reading_hotspot.setAdapter(mAdapterHotspot);
                            Toast.makeText(getActivity(), "No Reading Hotspot Found", Toast.LENGTH_SHORT).show();
                        } else {
                            hotspot = new ArrayList<Hotspot_model>();
                            mAdapterHotspot = new AdapterHotspot(hotspot, getActivity());
                            recycler_view_reading_hotspot.setAdapter(mAdapterHotspot);

                            Toast.makeText(getActivity(), "Not Found ", Toast.LENGTH_SHORT).show();

                        }
                        }
                    mProgressDialog.dismiss();
                } else {
                    mProgressDialog.dismiss();
                    Toast.makeText(getActivity(), "Server not Reponded ", Toast.LENGTH_SHORT).show();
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
     * Fetches the user's groups for the add form. The local database gets a row for a group when
     * CheckIsDataAlreadyInDBorNot(id) returns true. The spinner adapter and listener are rebuilt
     * on every pass, so the last pass leaves all names in server order. An empty or failed reply
     * checks the groups saved locally and toasts only when there are none; the spinner is not
     * filled from them.
     */
    private void fetch_Group() {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        mProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_HOLO_LIGHT);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.show();
        Call<List<MeterGroup>> call = apiInterface.get_all_Group(user_id);
        call.enqueue(new Callback<List<MeterGroup>>() {
            @Override
            public void onResponse(Call<List<MeterGroup>> call, Response<List<MeterGroup>> response) {
                List<MeterGroup> GroupResponse = response.body();
                Log.e("meter_list", String.valueOf(GroupResponse));
               if ( mProgressDialog.isShowing()) {
                   mProgressDialog.dismiss();
               }
                Log.e("GroupResponse", "GroupResponse 1 --> " + GroupResponse);
                if (GroupResponse != null && GroupResponse.size() > 0) {
                    if ( mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    MeterGroup first_group = GroupResponse.get(0);

                    Log.e("get_group_res", String.valueOf(first_group));


                    group_list = new ArrayList<String>();

                    for (int i = 0; i < GroupResponse.size(); i++) {
                        String name = GroupResponse.get(i).getGroupName();
                        Log.e("name", name);
                        String id = GroupResponse.get(i).getGroupID();
                        Log.e("id", id);

                        if (databaseHandler.CheckIsDataAlreadyInDBorNot(id)) {
                            databaseHandler.insertgroup(id, name);
                        }
                        group_list.add(name);

                        ArrayAdapter adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, group_list);
                        spin_group_list.setAdapter(adapter);
                        // Spinner positions match GroupResponse positions because group_list was
                        // built in the same order. A Spinner also reports its initial selection,
                        // so the first group's areas load without a tap. Picking a group clears
                        // any typed area before fetching that group's areas.
                        spin_group_list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                if (!spin_area_list.getText().toString().equalsIgnoreCase("")){
                                spin_area_list.setText("");}
                                groupidpopup = GroupResponse.get(position).getGroupID();
                                Log.e("group_id", groupidpopup);
                                Log.e("Name", parent.getItemAtPosition(position).toString());
                                fetch_Area(groupidpopup);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }
                } else {
                    // With saved groups present, the dialog is dismissed and nothing else happens;
                    // without them a toast appears.
                    List<MeterGroup> saved_groups = databaseHandler.getgroup_from_db();
                    if (saved_groups != null && saved_groups.size() > 0) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }       }
                    else {
                      Toast.makeText(getContext(), "onFailure called ", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<List<MeterGroup>> call, Throwable t) {
                call.cancel();
                if ( mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                List<MeterGroup> saved_groups = databaseHandler.getgroup_from_db();
                if (saved_groups != null && saved_groups.size() > 0) {

                }
                else {
                    Toast.makeText(getContext(), "onFailure called ", Toast.LENGTH_SHORT).show();

                }


            }
        });
    }

    /**
     * Fetches the areas of one group into the area autocomplete and writes each one to the local
     * database through insertarea. The adapter and listeners are set once, at the last row. The
     * JSON built at the end only goes to the log. An empty reply shows a toast and leaves the old
     * suggestions in place.
     */
    private void fetch_Area(String groupId) {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        mProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_HOLO_LIGHT);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.show();
        Call<List<MeterArea>> call = apiInterface.get_all_Area(groupId);
        call.enqueue(new Callback<List<MeterArea>>() {
            @Override
            public void onResponse(Call<List<MeterArea>> call, Response<List<MeterArea>> response) {
                List<MeterArea> AreaResponse = response.body();
                Log.e("meter_list", String.valueOf(AreaResponse));
                Log.e("AreaResponse", "AreaResponse 1 --> " + AreaResponse);
                if (AreaResponse != null && AreaResponse.size() > 0) {
                    MeterArea first_area = AreaResponse.get(0);


                    Log.e("get_area_res", String.valueOf(first_area));



                    area_list = new ArrayList<String>();

                    for (int i = 0; i < AreaResponse.size(); i++) {

                        String response_status = AreaResponse.get(i).getResponse();
                        Log.e("response", response_status);
                        String Area = AreaResponse.get(i).getArea();
                        Log.e("Area", Area);


                         // insertarea runs for every area on every fetch, with no check here for
                         // rows already saved.
                         databaseHandler.insertarea(groupId, Area);

                        area_list.add(Area);

                        if (i==AreaResponse.size()-1){
                            if ( mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            AutoSuggestAdapterArea adapter = new AutoSuggestAdapterArea
                                    (getContext(), android.R.layout.simple_list_item_1, AreaResponse);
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
                                    // The clicked item may come from a filtered list, so its
                                    // position is mapped back to AreaResponse with indexOf before
                                    // areapopup is read. indexOf uses equals and finds the same
                                    // object the adapter holds.
                                    i = AreaResponse.indexOf(adapterView.getItemAtPosition(i));
                                    areapopup = String.valueOf(AreaResponse.get(i).getArea());
                                    Log.e("Area",areapopup);
                                   String group_id=String.valueOf(AreaResponse.get(i).getGroup_id());
                                }
                            });

                        }

                    }

                    gson = new Gson();
                    inputString = gson.toJson(AreaResponse);
                    Log.e("json", inputString);

                } else {
                    if ( mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(getContext(), "null", Toast.LENGTH_SHORT).show();

            }

            }

            @Override
            public void onFailure(Call<List<MeterArea>> call, Throwable t) {
                call.cancel();
                if ( mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }


            }
        });
    }

    /**
     * Holds the given list itself, not a copy. lat, lon, distance, pointname and point are scratch
     * fields overwritten on each bind or click.
     */
    public class AdapterHotspot extends RecyclerView.Adapter<AdapterHotspot.MyViewHolder> {

        String lat;
        String lon;
        Hotspot_model point;
        String distance ,pointname;
        private List<Hotspot_model> points;
        FragmentActivity context;

        public AdapterHotspot(List<Hotspot_model> points, FragmentActivity context) {
            this.points = points;
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyler_view_hotspot, parent, false);
            return new MyViewHolder(view);

        }

        /**
         * Shows the server's name and distance text as received, with no formatting or unit added.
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

        public void add(Hotspot_model point) {
            points.add(point);
        }




        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView Point_name;
            public TextView distance_tv;
            ImageView nav_image;


            public MyViewHolder(View itemView) {
                super(itemView);

                this.Point_name = itemView.findViewById(R.id.Point_name);
                this.distance_tv = itemView.findViewById(R.id.distance_tv);
                this.nav_image = itemView.findViewById(R.id.nav_image);


                // Starts navigation to this row's coordinates in the maps app by setting that
                // app's package on the intent.
                nav_image.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        lat = points.get(getAdapterPosition()).getLat();
                        lon = points.get(getAdapterPosition()).getLon();

                        String link = "google.navigation:q="+lat+","+lon+"&mode=l";
                        Uri uri = Uri.parse(link);
                        // create the intent.
                         Intent intent = new Intent(Intent.ACTION_VIEW,uri);

                        intent.setPackage("com.google.android.apps.maps");

                         // resolveActivity returns null when no installed app handles the intent.
                         // In that case a plain view intent is started instead, on a web map
                         // address that uses the point name as its label.
                         if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                        } else {

                            // no Maps app installed, fall back to the web map
                            String label = points.get(getAdapterPosition()).getPoint_name();
                            String uriString = "http://maps.google.com/maps?q=loc:" + lat + "," + lon + "(" + label + ")";
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
                            context.startActivity(intent);

                        }

                    }
                });

            }
        }
    }
}
