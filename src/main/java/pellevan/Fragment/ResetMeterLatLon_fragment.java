/*
 * Lists the commissioned meters of the area saved in shared preferences and lets the user move a
 * meter's stored coordinates to the device's current GPS fix. onCreateView and onResume read
 * group, user and area from "my_pref" and load the meter list over Retrofit into a RecyclerView
 * and an autocomplete search box. A GoogleApiClient connects in onStart and onResume; onConnected
 * seeds the position from the last known fix and starts 3-second updates, and onLocationChanged
 * keeps it current. onPause removes updates and disconnects. Picking a meter from either the list
 * or the search box asks for confirmation, and an accuracy under 50 sends the current coordinates
 * to the server. Separate group and area loaders fill widgets of a separately inflated popup
 * layout and cache results in the local database.
 */
package pellevan.Fragment;

import pellevan.Api.APIClient;
import pellevan.Api.APIInterface;
import pellevan.DataBase.DatabaseHandler;
import pellevan.Model.AllmeterbyAreaModel;
import pellevan.Model.MeterArea;
import pellevan.Model.MeterGroup;
import pellevan.Model.commonResponse;
import pellevan.com.handheld.R;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import androidx.core.app.ActivityCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment implements the click, location and connection callbacks itself, so `this` is what
 * gets registered with the API client and with FusedLocationApi.
 */
public class ResetMeterLatLon_fragment extends Fragment implements View.OnClickListener,
        LocationListener,GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{

    /**Gps*/
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    LocationManager locationManager;
    private Location location;
    /**
     * Request code passed to startResolutionForResult when the settings check says the user must
     * turn location on.
     */
    private static final int REQUEST_LOCATION = 1;
    /**
     * Boxed values stay null until the first fix arrives. They are assigned in the same blocks as
     * lati, so a non-null lati means accuracy is also set before the dialogs unbox it in the
     * under-50 test.
     */
    Double latitude,longitude;
    Float accuracy;
    /**
     * Both intervals are in milliseconds and are used by startLocationUpdates. mLocationSetting
     * uses its own 1000 ms request, and only for the settings check.
     */
    private static final long UPDATE_INTERVAL = 3000, FASTEST_INTERVAL = 3000; /* 3 secs */
    /**
     * Each fetch_Group or fetch_Area call creates a new dialog here, and their callbacks dismiss
     * whatever dialog the field holds at that moment.
     */
    private ProgressDialog mProgressDialog;
    LocationSettingsRequest.Builder locationSettingsRequest;
    PendingResult<LocationSettingsResult> pendingResult;
    private ArrayList<String> group_list;
    private ArrayList<String> area_list;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    Gson gson;
    View popupView;
    Spinner spin_group_list;
    RecyclerView recycler_view_reading_hotspot;
    /**
     * Group id chosen in the popup group spinner. It is set in fetch_Group's selection listener.
     */
    String groupidpopup = "";
    /**
     * Area name chosen in the popup area autocomplete. It is set in fetch_Area's click listener.
     */
    String areapopup = "";
    /**
     * These are filled from preferences only when a group_id is stored, and otherwise stay null.
     * area is the key passed to FetchAllCommisionedMetersByArea.
     */
    String group_id,user_id,area,inputString;
    DatabaseHandler databaseHandler;
    AutoCompleteTextView  auto_txt_search_meter,spin_area_list;
    TextView textView_lat;
    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        final View root_view = inflater.inflate(R.layout.fragment_reset_meter_lat_lon_fragment, container, false);
        // This must run before fetch_All_Meter_list_ByArea below, because it assigns the progress
        // bar field that the fetch shows right away.
        find_view_by_id(root_view);
        set_on_click_litioner();
        // The popup layout is inflated with no parent. Only its spinner, autocomplete and recycler
        // are looked up, and fetch_Group and fetch_Area use them.
        popupView = getActivity().getLayoutInflater().inflate(R.layout.popup_add_hotspot, null);
        recycler_view_reading_hotspot = popupView.findViewById(R.id.recycler_view_reading_hotspot);
        spin_group_list = popupView.findViewById(R.id.spin_group_list);
          spin_area_list = popupView.findViewById(R.id.spin_area_list);
        databaseHandler = new DatabaseHandler(getContext());
        pref = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        // A null check with the default null tells "never saved" apart from a saved value. Once
        // group_id exists, a missing user_id falls back to " " and a missing area to "".
        if (pref.getString("group_id",null) != null) {
            group_id = pref.getString("group_id", " ");
            user_id = pref.getString("user_id", " ");
            area = pref.getString("area", "");
        }
        // The client is only built here. It connects in onStart and onResume, and only after that
        // does onConnected start location work.
        googleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
        locationManager = (LocationManager) getActivity()
                .getSystemService(Context.LOCATION_SERVICE);
        // When the GPS provider is off, mEnableGps replaces the client built above and asks the
        // system to satisfy a high-accuracy location request.
        boolean statusOfGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        //  alert to enable gps
        if (!statusOfGPS) {
            mEnableGps();
        }

        // onResume also calls this, so a newly created view sends the area request twice.
        fetch_All_Meter_list_ByArea();

        return root_view;

    }
    public void find_view_by_id( View root_view){
        // The field has the same name as its type, ContentLoadingProgressBar. Later references to
        // that name in this class resolve to this field.
        ContentLoadingProgressBar = root_view.findViewById(R.id.ContentLoadingProgressBar);
        auto_txt_search_meter = root_view.findViewById(R.id.auto_txt_search_meter);
        recycler_view_meter_no = root_view.findViewById(R.id.recycler_view_meter_no);
        textView_lat = root_view.findViewById(R.id.textView_lat);
    }
    public void set_on_click_litioner(){
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns true only when an active network exists and reports itself connected.
     * getActiveNetworkInfo is read twice, once for the null test and once for the state.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onClick( View v) {
        // The switch has no cases, so any click delivered here is ignored.
        int id = v.getId();
        switch (id) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Preferences are read again on every resume, so a group or area saved elsewhere while
        // paused is used for the reload below.
        pref = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        if (pref.getString("group_id",null) != null) {
            group_id = pref.getString("group_id", " ");
            user_id = pref.getString("user_id", " ");
            area = pref.getString("area", "");
        }
        fetch_All_Meter_list_ByArea();
        LocationManager service = (LocationManager) getActivity()
                .getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = service
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        // Reconnects after onPause disconnected the client. onConnected then runs and restarts
        // updates.
        googleApiClient.connect();
    }

    public void mEnableGps() {
        // A new client is built and assigned, so later connect, disconnect and update calls all
        // use this instance rather than the one from onCreateView.
        googleApiClient = new GoogleApiClient.Builder(getContext())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
        googleApiClient.connect();
        mLocationSetting();
    }

    public void mLocationSetting() {
        // High accuracy with a 1 s interval. The request is only used to ask whether the device
        // settings can satisfy it, and the actual updates use startLocationUpdates' request.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);
        locationSettingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        mResult();
    }


    public void mResult() {
        // Status codes other than the two handled below fall through with no action.
        pendingResult = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, locationSettingsRequest.build());
        pendingResult.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            public void onResult( LocationSettingsResult result) {
                Status mStatus = result.getStatus();
                switch (mStatus.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // The settings already satisfy the request, so updates start at once.
                        startLocationUpdates();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Shows the system dialog that asks the user to turn location on. A
                            // SendIntentException is caught and ignored, so the user then sees
                            // nothing.
                            mStatus.startResolutionForResult(getActivity(), REQUEST_LOCATION);
                        } catch ( IntentSender.SendIntentException e) {
                        }
                        break;
                }
            }
        });
    }
    //Location
    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        //Location request is a config file for all settings related to FusedLocationProviderClient
        locationRequest = new LocationRequest();
        // Fixes are asked for every 3 s, and none arrives faster than 3 s apart.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(UPDATE_INTERVAL);
        locationRequest.setFastestInterval(FASTEST_INTERVAL);
        // Updates are requested only if fine or coarse location is granted; otherwise a toast is
        // shown. The code here only checks permission and never asks for it.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getActivity(), "You need to enable permissions to display location !", Toast.LENGTH_SHORT).show();
            return;
        }
        // Passing `this` sends each new fix to onLocationChanged.
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest,  this);
    }

    /**
     * Method to display the location on UI
     */
    @Override
    public void onConnected( Bundle bundle) {
        try{
            // Without permission the method returns quietly, and no position is shown.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // This can return null when no fix is cached yet. The UI then waits for the first
            // onLocationChanged.
            location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                accuracy = location.getAccuracy();
                // These string copies are what updatecordinates sends. A non-null lati is the test
                // both meter dialogs use for "a fix is available".
                lati=String.valueOf(latitude);
                longi=String.valueOf(longitude);
                accu=String.valueOf(accuracy);
                textView_lat.setText(" Lat :"+latitude+", Lon :"+longitude+", Accuracy :"+accuracy);
            }
            // Updates start on every successful connect, whether or not a last location was found.
            startLocationUpdates();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Each string is String.valueOf of the boxed number. For example, latitude 12.5 gives "12.5",
     * and the text is sent unchanged.
     */
    String lati,longi,accu;
    @Override
    public void onLocationChanged( Location location) {
        // Same assignments as in onConnected, so the numeric fields, the string copies and the
        // label always describe one fix.
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            accuracy = location.getAccuracy();
            lati=String.valueOf(latitude);
            longi=String.valueOf(longitude);
            accu=String.valueOf(accuracy);
            textView_lat.setText(" Lat :"+latitude+", Lon :"+longitude+", Accuracy :"+accuracy);
        }
    }
    @Override
    public void onConnectionSuspended( int i) {
    }
    @Override
    public void onConnectionFailed( ConnectionResult connectionResult) {
    }
    @Override
    public void onStart() {
        super.onStart();
        // Null-checked because onStart can run before any client has been built.
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }
    //Stop location updates
    @Override
    public void onPause() {
        super.onPause();

        //stop location updates when  Activity is no longer active
        if (googleApiClient != null) {
            // Updates are removed only on a connected client. Disconnecting also stops
            // onLocationChanged until onResume reconnects and onConnected starts updates again.
            if (googleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient,  this);
                googleApiClient.disconnect();
            }
        }
    }
    /**
     * Loads the groups for user_id into the popup spinner. Each group is cached in the database,
     * and picking a group loads that group's areas.
     */
    private void fetch_Group() {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        mProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_HOLO_LIGHT);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.show();
        apiInterface.get_all_Group(user_id).enqueue(new Callback<List<MeterGroup>>() {
            @Override
            public void onResponse( Call<List<MeterGroup>> call,  final Response<List<MeterGroup>> response) {
                // body() is null for a non-successful HTTP response, which falls into the database
                // branch below.
                final List<MeterGroup> GroupResponse = response.body();
                Log.e("meter_list", String.valueOf(GroupResponse));
                if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                Log.e("GroupResponse", "GroupResponse 1 --> " +  GroupResponse);
                if (GroupResponse != null && GroupResponse.size() > 0) {
                    if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                    Log.e("get_group_res", String.valueOf( GroupResponse.get(0)));

                    group_list = new ArrayList<String>();
                    for (int i = 0; i < GroupResponse.size(); i++) {
                        String name = GroupResponse.get(i).getGroupName();
                        Log.e("name", name);
                        String id = GroupResponse.get(i).getGroupID();
                        Log.e("id", id);
                        // The group is inserted only when CheckIsDataAlreadyInDBorNot(id) returns
                        // true.
                        if (databaseHandler.CheckIsDataAlreadyInDBorNot(id)) {
                            databaseHandler.insertgroup(id, name);
                        }
                        group_list.add(name);

                        // The adapter and listener are rebuilt on every loop pass. After the last
                        // pass the spinner holds an adapter over the full name list.
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(),
                                android.R.layout.simple_spinner_item, group_list);
                        spin_group_list.setAdapter(dataAdapter);
                        spin_group_list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected( AdapterView<?> parent,  View view, int position, long id)
                            {
                                // Clears the area text left from the previously chosen group
                                // before that group's areas are reloaded.
                                if(!spin_area_list.getText().toString().equalsIgnoreCase("")){
                                    spin_area_list.setText("");
                                }
                                // The spinner position indexes GroupResponse directly, because
                                // group_list was filled from GroupResponse in the same order.
                                groupidpopup = GroupResponse.get(position).getGroupID();
                                Log.e("group_id", groupidpopup);
                                Log.e("Name", parent.getItemAtPosition(position).toString());
                                fetch_Area(groupidpopup);
                            }
                            @Override
                            public void onNothingSelected( AdapterView<?> parent) {
                            }
                        });
                    }
                } else {
                    // When the response is empty, groups cached in the database count as enough to
                    // skip the error toast. They are not loaded into the spinner.
                    List<MeterGroup> group_list = databaseHandler.getgroup_from_db();
                    if (group_list != null && group_list.size() > 0) {
                        if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                    } else {
                        Toast.makeText(getContext(), "onFailure called ", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onFailure( Call<List<MeterGroup>> call,  Throwable t) {
                // The dialog is dismissed on a network failure as well. A toast appears only when
                // the database cache is empty too.
                call.cancel();
                if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                List<MeterGroup> group_list =  databaseHandler.getgroup_from_db();
                if (group_list == null || group_list.size() <= 0) {
                    Toast.makeText(getContext(), "onFailure called ", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Loads the areas of grpID into the popup autocomplete and stores each area in the database.
     */
    private void fetch_Area(String grpID) {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        mProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_HOLO_LIGHT);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.show();
        apiInterface.get_all_Area(grpID).enqueue(new Callback<List<MeterArea>>() {
            @Override
            public void onResponse( Call<List<MeterArea>> call,  final Response<List<MeterArea>> response) {
                final List<MeterArea> AreaResponse = response.body();
                Log.e("meter_list", String.valueOf(AreaResponse));
                Log.e("AreaResponse", "AreaResponse 1 --> " + AreaResponse);
                if (AreaResponse != null && AreaResponse.size() > 0) {
                    Log.e("get_area_res", String.valueOf(AreaResponse.get(0)));
                    area_list = new ArrayList<String>();
                    for (int i = 0; i < AreaResponse.size(); i++) {
                        String res = AreaResponse.get(i).getResponse();
                        Log.e("response", res);
                        String aname = AreaResponse.get(i).getArea();
                        Log.e("Area", aname);
                        // Each area is stored under the group_id read from preferences, not under
                        // grpID.
                        databaseHandler.insertarea(group_id,aname);
                        area_list.add(aname);
                        // The adapter is attached once, on the last pass, so it is built over the
                        // complete AreaResponse list.
                        if (i==AreaResponse.size()-1){
                            if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                            AutoSuggestAdapterArea areaadapter = new AutoSuggestAdapterArea(getContext(),
                                    android.R.layout.simple_list_item_1,AreaResponse);
                            spin_area_list.setAdapter(areaadapter);
                            // A threshold of 1 shows suggestions after a single typed character.
                            spin_area_list.setThreshold(1);
                            // Touching the field opens the full dropdown without typing. Returning
                            // false lets normal touch handling, such as focus and the cursor,
                            // continue.
                            spin_area_list.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch( View v,  MotionEvent event) {
                                    spin_area_list.showDropDown();
                                    return false;
                                }
                            });
                            spin_area_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick( AdapterView<?> parent,  View view, int position, long id) {
                                    // A dropdown position counts only the filtered rows, so it is
                                    // mapped back with indexOf. For example, if typing leaves just
                                    // the third area visible at position 0, indexOf returns 2.
                                    // This works only when the adapter's items are the MeterArea
                                    // objects from AreaResponse; otherwise indexOf gives -1 and
                                    // get throws.
                                    position = AreaResponse.indexOf(parent.getItemAtPosition(position));
                                    areapopup = String.valueOf(AreaResponse.get(position).getArea());
                                    Log.e("Area", areapopup);
                                    String groupID = String.valueOf(AreaResponse.get(position).getGroup_id());
                                }
                            });
                        }
                    }
                      gson = new Gson();
                    // The whole area list is serialised to JSON and kept in the inputString field.
                    inputString = gson.toJson(AreaResponse);
                    Log.e("json", inputString);
                } else {
                    // An empty or null body dismisses the dialog and shows a short "null" toast.
                    if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                    Toast.makeText(getContext(), "null", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure( Call<List<MeterArea>> call,  Throwable t) {
                // A network failure only dismisses the dialog, with no message shown.
                call.cancel();
                if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
            }
        });
    }

    AdapterMeter mAdapterMeter;
    RecyclerView recycler_view_meter_no;
     ContentLoadingProgressBar ContentLoadingProgressBar;

     /**
      * An inner, non-static class, so its view holders can read the fragment's current fix fields
      * and call updatecordinates.
      */
     public class AdapterMeter extends RecyclerView.Adapter<AdapterMeter.MyViewHolder> {

        /**
         * This is the same list object that fetch_All_Meter_list_ByArea received and also gave to
         * the search adapter.
         */
        private List<AllmeterbyAreaModel> meters;
       AllmeterbyAreaModel meter;
        FragmentActivity context;
        public AdapterMeter( List<AllmeterbyAreaModel> meters,FragmentActivity context) {
            this.meters = meters;
            this.context=context;
        }

        /**
         * Appends to the shared list without notifying the RecyclerView. Callers have to trigger a
         * notify for the new row to appear.
         */
        public void add(AllmeterbyAreaModel meter) {
            meters.add(meter);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder{
            public TextView meternotxt;
            public MyViewHolder(final View itemView) {
                super(itemView);
                meternotxt =  itemView.findViewById(R.id.meternotxt);
                meternotxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick( View v) {
                        // The meter number is taken from the row's displayed text rather than from
                        // the model, so it always matches what the user tapped.
                        final String meter = meternotxt.getText().toString();
                        // lati is null until the first fix, and in that case the user is told to
                        // enable GPS instead of being offered the change.
                        if (lati!=null && !lati.equalsIgnoreCase("")) {
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("Change Meter Coordinates")
                                    .setMessage("Change Meter no. "+ meter +" coordinates to current Lat= "+latitude +" Lon= "+longitude+" Accuracy= "+accuracy+" ?")
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            // Location accuracy is a radius in meters, and only
                                            // values under 50 go through. For example, 12.0 sends
                                            // the update, while 65.0 shows the alert and sends
                                            // nothing.
                                            if (accuracy<50){
                                                updatecordinates(meter);
                                            }else {
                                                new AlertDialog.Builder(getActivity())
                                                        .setTitle("Alert! Accuracy is less than 50")
                                                        .setMessage("Cannot change coordinates if accuracy is less less than 50")
                                                        .setNegativeButton("OK", null).show();
                                            }
                                        }})
                                    .setNegativeButton("No", null).show();
                        }
                        else {
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("Enable GPS First and Refresh this Page")
                                    .setPositiveButton("ok", null).show();
                        }
                    }
                });
            }
        }

        @Override
        public AdapterMeter.MyViewHolder onCreateViewHolder ( ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_meterno,parent,false);
            return new AdapterMeter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AdapterMeter.MyViewHolder holder, int position) {
            // The shared meter field is overwritten on every bind and holds the most recently
            // bound item.
            meter = meters.get(position);
            holder.meternotxt.setText(meter.getMeter_no());
        }

        @Override
        public int getItemCount() {
            return meters.size();

        }
    }

    /**
     * Loads the commissioned meters of the stored area, shows them in the list, and wires the
     * search box to offer the same coordinate change.
     */
    private void fetch_All_Meter_list_ByArea() {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        ContentLoadingProgressBar.show();
        apiInterface.FetchAllCommisionedMetersByArea(area).enqueue(new Callback<List<AllmeterbyAreaModel>>() {
            @Override
            public void onResponse(Call<List<AllmeterbyAreaModel>> call, final Response<List<AllmeterbyAreaModel>> response) {
                // Once the fragment has left its activity, the callback returns before touching
                // any views or context.
                if (getActivity() == null) {
                    return;
                }
                final List<AllmeterbyAreaModel> meter_response = response.body();
                Log.e("meter_list", String.valueOf(meter_response));
                Log.e("commonResponse", "commonResponse 1 --> " + meter_response);
                if (meter_response != null && meter_response.size() > 0) {
                    Log.e("fetch meter by area", String.valueOf(meter_response.get(0)));
                    // A non-null response text on the first element marks a server message. It is
                    // shown as a toast and no list is built; otherwise every element is treated as
                    // a meter.
                    if (meter_response.get(0)!= null) {
                        if (meter_response.get(0).getResponse()!=null){
                            Toast.makeText(getContext(), meter_response.get(0).getResponse(), Toast.LENGTH_SHORT).show();
                        }else{
                            try {
                                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                                recycler_view_meter_no.setLayoutManager(layoutManager);
                                // The adapter keeps a reference to meter_response itself, so the
                                // list and the search suggestions share one list.
                                mAdapterMeter = new AdapterMeter(meter_response,getActivity());
                                recycler_view_meter_no.setAdapter(mAdapterMeter);
                                AutoSuggestAdapterMeter meter_adapter = new AutoSuggestAdapterMeter(getActivity(),
                                        android.R.layout.simple_list_item_1, meter_response);
                                auto_txt_search_meter.setAdapter(meter_adapter);
                                // One typed character is enough to show matching meters.
                                auto_txt_search_meter.setThreshold(1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            auto_txt_search_meter.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch( View v,  MotionEvent event) {
                                    auto_txt_search_meter.showDropDown();
                                    return false;
                                }
                            });
                            auto_txt_search_meter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick( AdapterView<?> parent,  View view, int position, long id) {
                                    // The position is mapped from the filtered dropdown back to
                                    // meter_response in the same way as the area picker. A -1 from
                                    // indexOf would make get throw.
                                    position = meter_response.indexOf(parent.getItemAtPosition(position));
                                    final String consumer_no = String.valueOf(meter_response.get(position).getMeter_no());
                                    Log.e("consumer_no", consumer_no);
                                    if (lati!=null && !lati.equalsIgnoreCase("")) {
                                        new AlertDialog.Builder(getActivity())
                                                .setTitle("Change Meter Coordinates")
                                                .setMessage("Change Meter no. " + consumer_no + " coordinates to current Lat= " + latitude + " Lon= " + longitude + " Accuracy= " + accuracy + " ?")
                                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                    public void onClick( DialogInterface dialog, int whichButton) {
                                                        // Uses the same accuracy gate as the list rows, so
                                                        // either route to updatecordinates needs an accuracy
                                                        // under 50 meters.
                                                        if (accuracy < 50) {
                                                            updatecordinates(consumer_no);

                                                        } else {
                                                            new AlertDialog.Builder(getActivity())
                                                                    .setTitle("Alert! Accuracy is less than 50")
                                                                    .setMessage("Cannot change coordinates if accuracy is less less than 50")
                                                                    .setNegativeButton("OK", null).show();
                                                        }
                                                    }})
                                                .setNegativeButton("No", null).show();
                                    } else {
                                        new AlertDialog.Builder(getActivity())
                                                .setTitle("Enable GPS and Refresh this Page")
                                                .setPositiveButton("ok", null).show();
                                    }
                                }
                            });
                        }
                    }else {
                        Toast.makeText(getContext(), "Try Again cannot fetch meter list", Toast.LENGTH_SHORT).show();
                    }
                    // The bar is hidden on both the message path and the list path. An empty or
                    // null body is handled by the else branch.
                    ContentLoadingProgressBar.hide();
                }else{
                    ContentLoadingProgressBar.hide();
                }
            }
            @Override
            public void onFailure( Call<List<AllmeterbyAreaModel>> call,  Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                // The toast uses the activity because the guard above has just confirmed it
                // exists.
                Toast.makeText(getActivity(), "onFailure called ", Toast.LENGTH_SHORT).show();
                call.cancel();
                ContentLoadingProgressBar.hide();
            }
        });
    }

    /**
     * Sends the meter number and the current string copies of the fix. They are read when Yes is
     * tapped, so a fix that arrived after the dialog opened is what gets sent, not the numbers
     * shown in it.
     */
    private void updatecordinates(String meter_no) {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        ContentLoadingProgressBar.show();
        apiInterface.update_coordinates(meter_no, lati, longi, accu).enqueue(new Callback<List<commonResponse>>() {
            @Override
            public void onResponse( Call<List<commonResponse>> call,  final Response<List<commonResponse>> response) {
                if (getActivity() == null) {
                    return;
                }
                final List<commonResponse> commonResponses = response.body();
                Log.e("meter_list", String.valueOf(commonResponses));
                Log.e("commonResponse", "commonResponse 1 --> " + commonResponses);
                if (commonResponses != null && commonResponses.size() > 0) {
                    // Only the first element is checked, and "success" matches in any letter case.
                    // Any other text gives the retry toast.
                    if (commonResponses.get(0).getResponse().equalsIgnoreCase("success")){

                        new AlertDialog.Builder(getActivity())
                                .setTitle("Cordinates Changed Successfully")
                                .setPositiveButton("OK", null).show();
                    }else{
                        Toast.makeText(getContext(), "Error, Try Again ", Toast.LENGTH_SHORT).show();
                    }
                    ContentLoadingProgressBar.hide();
                } else {
                    Toast.makeText(getContext(), "Error, Try Again ", Toast.LENGTH_SHORT).show();
                    ContentLoadingProgressBar.hide();
                }
            }
            @Override
            public void onFailure( Call<List<commonResponse>> call,  Throwable t) {
                // On a network failure nothing happens at all once the fragment is detached, and
                // that includes hiding the progress bar.
                if (getActivity()!= null){
                    Toast.makeText(getActivity(), "onFailure called ", Toast.LENGTH_SHORT).show();
                    call.cancel();
                    ContentLoadingProgressBar.hide();
                }
            }
        });
    }

    /**
     * Every request method assigns a fresh Retrofit service here just before it is used.
     */
    private APIInterface apiInterface;

}
