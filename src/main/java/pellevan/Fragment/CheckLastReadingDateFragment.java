/*
 * Shows the commissioned meters of the area stored in shared preferences, each with its last
 * reading and reading date-time, and lets the user search a meter number to see that reading in a
 * dialog. onCreateView and onResume both load the stored group, user and area and then call
 * fetch_All_Meter_list_ByArea, which enqueues a Retrofit call and fills the recycler view and the
 * search box from one response list. A separately inflated popup layout holds a group spinner and
 * an area box. fetch_Group fills the spinner from the server and caches groups in the local
 * database, and picking a group runs fetch_Area to fill the area box. The chosen group and area
 * end up in groupidpopup and areapopup.
 */
package pellevan.Fragment;

import pellevan.Api.APIClient;
import pellevan.Api.APIInterface;
import pellevan.DataBase.DatabaseHandler;
import pellevan.Model.AllmeterbyAreaModel;
import pellevan.Model.MeterArea;
import pellevan.Model.MeterGroup;
import pellevan.com.handheld.R;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckLastReadingDateFragment extends Fragment implements View.OnClickListener {
    private static final int REQUEST_LOCATION = 1;
    private static final long UPDATE_INTERVAL = 3000;
    private static final long FASTEST_INTERVAL = 3000;
    AutoCompleteTextView spin_area_list, auto_txt_search_meter;
    Spinner spin_group_list;
    /**
     * Hold group and area names in the same order as the server response, so a list position is
     * also an index into that response.
     */
    private ArrayList<String> group_list, area_list;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private ProgressDialog mProgressDialog;
    /**
     * Read from the "my_pref" preferences; user_id keys the group request and area keys the meter
     * request, so they stay null until a stored group_id is found.
     */
    String group_id, user_id, area;
    DatabaseHandler databaseHandler;
    Gson gson;
    String inputString;
    TextView textView_lat;
    AdapterMeter mAdapterMeter;
    RecyclerView recycler_view_meter_no, recycler_view_reading_hotspot;
    LocationManager locationManager;
    private LocationRequest locationRequest;
    LocationSettingsRequest.Builder locationSettingsRequest;
    PendingResult<LocationSettingsResult> pendingResult;
    ContentLoadingProgressBar ContentLoadingProgressBar;
    private Location location;
    /**
     * Start empty and are only set by selections made in the popup's group spinner and area box.
     */
    String groupidpopup = "";
    String areapopup = "";
    private APIInterface apiInterface;
    /**
     * Inflated with no parent, so it is not part of the fragment's own layout; its spinner and
     * area box are reached through this view.
     */
    View popupView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_check_last_reading_date, container, false);
        // Must run before the fetch below, because the fetch shows ContentLoadingProgressBar and
        // fills recycler_view_meter_no and auto_txt_search_meter.
        find_view_by_id(v);
        set_on_click_litioner();

        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        // Passing null as the root means the popup views get no layout params from a parent and
        // are not attached to the screen here.
        popupView = layoutInflater.inflate(R.layout.popup_add_hotspot, null);
        recycler_view_reading_hotspot = popupView.findViewById(R.id.recycler_view_reading_hotspot);
        spin_group_list = popupView.findViewById(R.id.spin_group_list);
        spin_area_list = popupView.findViewById(R.id.spin_area_list);
        // Created before any network callback runs, since the group and area callbacks write to
        // and read from this database.
        databaseHandler = new DatabaseHandler(getContext());
        pref = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        // The three values are read only when a group_id was stored; a missing user_id then
        // becomes a single space, a missing area becomes an empty string.
        if (pref.getString("group_id", null) != null) {
            group_id = pref.getString("group_id", " ");
            user_id = pref.getString("user_id", " ");
            area = pref.getString("area", "");
        }


        // onResume follows onCreateView when the fragment is first shown and calls the same fetch,
        // so on first display the meter list is requested twice and each response rebuilds the
        // adapter.
        fetch_All_Meter_list_ByArea();

        return v;

    }


    /**
     * Binds only views from the fragment's own layout; the popup's views are looked up separately
     * in onCreateView.
     */
    public void find_view_by_id(View v) {
        ContentLoadingProgressBar = v.findViewById(R.id.ContentLoadingProgressBar);
        auto_txt_search_meter = v.findViewById(R.id.auto_txt_search_meter);
        recycler_view_meter_no = v.findViewById(R.id.recycler_view_meter_no);
    }

    public void set_on_click_litioner() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected; with no active
     * network the && stops before isConnected is called, giving false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onResume() {

        super.onResume();
        // Re-reading preferences on every resume means an area changed elsewhere is used by the
        // fetch that follows.
        pref = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        if (pref.getString("group_id", null) != null) {
            group_id = pref.getString("group_id", " ");
            user_id = pref.getString("user_id", " ");
            area = pref.getString("area", "");
        }

        fetch_All_Meter_list_ByArea();
        // Get LocationManager object from System Service LOCATION_SERVICE
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Check GPS is enabled
        boolean isGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // get Group List
    private void fetch_Group() {
        // Loads the user's meter groups, shows a blocking "Loading..." dialog while the call runs,
        // and on success fills the popup's group spinner.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        mProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_HOLO_LIGHT);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.show();
        // The request is keyed by user_id, so it needs the preferences to have been read first.
        Call<List<MeterGroup>> call = apiInterface.get_all_Group(user_id);
        call.enqueue(new Callback<List<MeterGroup>>() {
            @Override
            public void onResponse(Call<List<MeterGroup>> call, Response<List<MeterGroup>> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses, which falls into the
                // else branch below like an empty list.
                final List<MeterGroup> GroupResponse = response.body();
                Log.e("meter_list", String.valueOf(GroupResponse));
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                Log.e("GroupResponse", "GroupResponse 1 --> " + GroupResponse);
                if (GroupResponse != null && GroupResponse.size() > 0) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Log.e("get_group_res", String.valueOf(GroupResponse.get(0)));
                    group_list = new ArrayList<String>();
                    for (int i = 0; i < GroupResponse.size(); i++) {
                        String group_name = GroupResponse.get(i).getGroupName();
                        Log.e("name", group_name);
                        String id = GroupResponse.get(i).getGroupID();
                        Log.e("id", id);
                        // The group is inserted into the local database only when
                        // CheckIsDataAlreadyInDBorNot returns true for its id.
                        if (databaseHandler.CheckIsDataAlreadyInDBorNot(id)) {
                            databaseHandler.insertgroup(id,group_name);

                        }
                        group_list.add(group_name);
                        // The adapter and listener are rebuilt on each pass with the growing list,
                        // so those left after the loop hold every group name.
                        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, group_list);
                        spin_group_list.setAdapter(stringArrayAdapter);
                        spin_group_list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                // Clears any area text from a previously chosen group before that
                                // group's areas are loaded.
                                if (!spin_area_list.getText().toString().equalsIgnoreCase("")) {
                                    spin_area_list.setText("");
                                }
                                // Spinner position i indexes GroupResponse directly because
                                // group_list was filled in the same order; for example the third
                                // name shown maps to GroupResponse.get(2).
                                groupidpopup = GroupResponse.get(i).getGroupID();
                                Log.e("group_id", groupidpopup);
                                Log.e("Name", adapterView.getItemAtPosition(i).toString());
                                fetch_Area(groupidpopup);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });


                    }
                } else {
                    // On an empty or null response the cached groups are checked; when any exist
                    // only the dialog is dismissed and the spinner is not filled from them.
                    List<MeterGroup> saved_groups = databaseHandler.getgroup_from_db();
                    if (saved_groups != null && saved_groups.size() > 0) {
                        // if list has data that data will be shown to user

                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                    } else
                        fetch_Group();

                }

            }

            @Override
            public void onFailure(Call<List<MeterGroup>> call, Throwable t) {
                call.cancel();
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                // After a network failure the toast is shown only when the local database holds no
                // groups.
                List<MeterGroup> saved_groups = databaseHandler.getgroup_from_db();
                if (saved_groups == null || saved_groups.size() <= 0) {
                    Toast.makeText(getContext(), "onFailure called ", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    // get area list
    private void fetch_Area(String grp_id) {
        // Loads the areas of the chosen group into the popup's area box and stores each area name
        // locally; driven by the group spinner's selection listener.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        mProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_HOLO_LIGHT);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.show();
        Call<List<MeterArea>> call = apiInterface.get_all_Area(grp_id);
        call.enqueue(new Callback<List<MeterArea>>() {
            @Override
            public void onResponse(Call<List<MeterArea>> call, Response<List<MeterArea>> response) {
                final List<MeterArea> AreaResponse = response.body();
                Log.e("meter_list", String.valueOf(AreaResponse));

                Log.e("AreaResponse", "AreaResponse 1 --> " + AreaResponse);
                if (AreaResponse != null && AreaResponse.size() > 0) {
                    Log.e("get_area_res", String.valueOf(AreaResponse.get(0)));
                    area_list = new ArrayList<String>();
                    for (int i = 0; i < AreaResponse.size(); i++) {
                        String response_status = AreaResponse.get(i).getResponse();
                        Log.e("response", response_status);
                        String area_name = AreaResponse.get(i).getArea();
                        Log.e("Area", area_name);
                        databaseHandler.insertarea(group_id, area_name);

                        area_list.add(area_name);

                        // Setup runs once, on the last element, so the adapter gets the full list;
                        // with three areas it runs when i is 2, and the dialog is dismissed there
                        // too.
                        if (i == AreaResponse.size() - 1) {
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();


                            AutoSuggestAdapterArea stringArrayAdapter = new AutoSuggestAdapterArea(getContext(), android.R.layout.simple_list_item_1, AreaResponse);
                            spin_area_list.setAdapter(stringArrayAdapter);
                            // A threshold of 1 makes suggestions appear after one typed character.
                            spin_area_list.setThreshold(1);

                            // Touching the box shows every area without typing; returning false
                            // lets the view still handle the touch itself, such as placing focus
                            // and cursor.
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

                                    // The adapter can filter, so a dropdown position need not
                                    // match the list index; indexOf maps the clicked item back,
                                    // e.g. the only match at position 0 may be AreaResponse index
                                    // 3.
                                    i = AreaResponse.indexOf(adapterView.getItemAtPosition(i));
                                    areapopup = String.valueOf(AreaResponse.get(i).getArea());
                                    Log.e("Area", areapopup);
                                    String group_id = String.valueOf(AreaResponse.get(i).getGroup_id());
                                }
                            });
                        }


                    }
                    // The whole area response is serialised to JSON and kept in inputString.
                    gson = new Gson();
                    inputString = gson.toJson(AreaResponse);
                    Log.e("json", inputString);
                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    Toast.makeText(getContext(), "null", Toast.LENGTH_SHORT).show();
                    fetch_Area(grp_id);
                }
            }

            @Override
            public void onFailure(Call<List<MeterArea>> call, Throwable t) {
                // A failed area request only dismisses the dialog, with no message to the user.
                call.cancel();
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
            }


        });


    }


    /**
     * Fetches the commissioned meters for the stored area, shows them in the recycler view and
     * wires the search box to the same list.
     */
    private void fetch_All_Meter_list_ByArea() {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        ContentLoadingProgressBar.show();

        Call<List<AllmeterbyAreaModel>> call = apiInterface.FetchAllCommisionedMetersByArea(area);
        call.enqueue(new Callback<List<AllmeterbyAreaModel>>() {
            @Override
            public void onResponse(Call<List<AllmeterbyAreaModel>> call, final Response<List<AllmeterbyAreaModel>> response) {
                // The callback can arrive after the fragment is detached; without an activity
                // there is no context for toasts, adapters or dialogs, so the response is dropped.
                if (getActivity() == null) {
                    return;
                }


                final List<AllmeterbyAreaModel> MeterResponse = response.body();


                Log.e("meter_list", String.valueOf(MeterResponse));
                Log.e("commonResponse", "commonResponse 1 --> " + MeterResponse);
                if (MeterResponse != null && MeterResponse.size() > 0) {
                    Log.e("fetch meter by area", String.valueOf(MeterResponse.get(0)));

                    if (MeterResponse.get(0) != null) {


                        // A non-null getResponse on the first element is treated as a server
                        // message and shown as a toast instead of the meter list.
                        if (MeterResponse.get(0).getResponse() != null) {
                            // check response
                            Toast.makeText(getContext(), MeterResponse.get(0).getResponse(), Toast.LENGTH_SHORT).show();

                        } else {
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                            recycler_view_meter_no.setLayoutManager(layoutManager);

                            // The recycler adapter and the search adapter share the same
                            // MeterResponse list, so indexes taken from one are valid in the
                            // other.
                            mAdapterMeter = new AdapterMeter(MeterResponse, getActivity());
                            recycler_view_meter_no.setAdapter(mAdapterMeter);

                            try {
                                // Wrapped in try so an exception while building the search adapter
                                // is logged and the rest of the setup still runs.
                                AutoSuggestAdapterMeter stringArrayAdapter = new AutoSuggestAdapterMeter(getActivity(), android.R.layout.simple_list_item_1, MeterResponse);
                                auto_txt_search_meter.setAdapter(stringArrayAdapter);
                                auto_txt_search_meter.setThreshold(1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // A touch opens the full suggestion list; returning false keeps normal
                            // focus and typing working.
                            auto_txt_search_meter.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    auto_txt_search_meter.showDropDown();
                                    return false;
                                }
                            });

                            auto_txt_search_meter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                    // Maps the clicked suggestion back to its index in
                                    // MeterResponse, as filtering can shift dropdown positions.
                                    i = MeterResponse.indexOf(adapterView.getItemAtPosition(i));
                                    String meter_no = String.valueOf(MeterResponse.get(i).getMeter_no());
                                    String reading = String.valueOf(MeterResponse.get(i).getReading());
                                    // String.valueOf turns a null field into the text "null", so
                                    // missing values still show in the dialog.
                                    String latest_reading_datetime = String.valueOf(MeterResponse.get(i).getDbdatetime());

                                    Log.e("consumer_no", meter_no);
                                    // The dialog has only a Close button with no listener, so it
                                    // is simply dismissed.
                                    new AlertDialog.Builder(getActivity())
                                            .setTitle("Last Reading for " + meter_no + ".")
                                            .setMessage("Last successful reading is " + reading + " on " + latest_reading_datetime + " .")
                                            .setNegativeButton("Close", null)
                                            .show();
                                }
                            });

                        }
                    } else {
                        Toast.makeText(getContext(), "Try Again cannot fetch meter list", Toast.LENGTH_SHORT).show();
                    }

                    // Hides the bar whether the list, a server message or the retry toast was
                    // shown.
                    ContentLoadingProgressBar.hide();


                } else {
                    // An empty or null body hides the bar with no message.
                    ContentLoadingProgressBar.hide();

                }

            }

            @Override
            public void onFailure(Call<List<AllmeterbyAreaModel>> call, Throwable t) {
                // Same detached-fragment guard as in onResponse; the bar stays as is when it
                // returns early.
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
     * Binds each meter of the area to one row, showing its number and, below it, reading and
     * reading date-time.
     */
    public class AdapterMeter extends RecyclerView.Adapter<AdapterMeter.MyViewHolder> {

        /**
         * Overwritten on every bind, so it only holds the most recently bound meter.
         */
        AllmeterbyAreaModel meter;
        private List<AllmeterbyAreaModel> meters;
        FragmentActivity context;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView meternotxt;
            public TextView date_txt;

            public MyViewHolder(View view) {
                super(view);
                meternotxt = view.findViewById(R.id.meternotxt);
                date_txt = view.findViewById(R.id.date_txt);

            }
        }

        /**
         * Keeps the caller's list reference itself, so rows always reflect that shared list.
         */
        public AdapterMeter(List<AllmeterbyAreaModel> meters, FragmentActivity activity) {
            this.meters = meters;
            this.context = activity;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_check_last_reading_date, parent, false);

            return new MyViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {


            // position comes from RecyclerView and lies between zero and getItemCount minus one.
            meter = meters.get(position);


            holder.meternotxt.setText(meter.getMeter_no());
            // The reading and its date-time are joined with a line break so they appear on two
            // lines in one view.
            holder.date_txt.setText(meter.getReading() + "\n" + meter.getDbdatetime());


        }


        @Override
        public int getItemCount() {
            // The row count follows the shared list, so adding to it changes how many rows exist.
            return meters.size();
        }

        /**
         * Appends to the shared list used by both the rows and the search box.
         */
        public void add(AllmeterbyAreaModel menuSetupData) {
            meters.add(menuSetupData);
        }

    }


}
