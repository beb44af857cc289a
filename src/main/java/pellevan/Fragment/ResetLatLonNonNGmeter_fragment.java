/*
 * Lists the meters for the group and area saved in the "my_pref" preferences, tracks the device
 * position through the fused location API, and lets the user send the current latitude, longitude
 * and accuracy for a chosen meter's BP number to the server. onCreateView and onResume read the
 * preferences and call fetch_Meter_list_for_ng, which fills a RecyclerView and a search box with
 * the rows whose response is "Success". onConnected and onLocationChanged keep the latitude,
 * longitude and accuracy fields and their string copies current. Both the search box and a tapped
 * row read those fields, ask for confirmation, and pass them to updatecordinates. A separate popup
 * view holds a group spinner and an area box, which fetch_Group and fetch_Area fill from the
 * server and cache in the local database.
 */
package pellevan.Fragment;

import pellevan.Api.APIClient;
import pellevan.Api.APIInterface;
import pellevan.DataBase.DatabaseHandler;
import pellevan.Model.MeterArea;
import pellevan.Model.MeterGroup;
import pellevan.Model.MeterlistNG;
import pellevan.Model.commonResponse;
import pellevan.com.handheld.R;

import android.Manifest;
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * Implements the click, fused-location and GoogleApiClient callback interfaces so the fragment
 * itself can be passed as the listener to the client builder and to requestLocationUpdates.
 */
public class ResetLatLonNonNGmeter_fragment extends Fragment implements View.OnClickListener, LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * This field has the same simple name as its type, and Java resolves a name used in an
     * expression to the variable first, so calls such as ContentLoadingProgressBar.show() act on
     * this instance and not on the class.
     */
    ContentLoadingProgressBar ContentLoadingProgressBar;

    /**
     * Inflated with no parent and never attached here; it only carries the group spinner, area box
     * and hotspot list that fetch_Group and fetch_Area fill.
     */
    View popupView;
    AutoCompleteTextView spin_area_list, auto_txt_search_meter;
    Spinner spin_group_list;
    RecyclerView recycler_view_reading_hotspot, recycler_view_meter_no;

    private APIInterface apiInterface;
    private ArrayList<String> group_list;
    private ArrayList<String> area_list;
    DatabaseHandler databaseHandler;
    /**
     * Read from "my_pref" in onCreateView and again in onResume; group_id and area are the two
     * parameters of the meter-list request, and user_id is the parameter of the group request.
     */
    String group_id, area, user_id;
    AdapterMeter mAdapterMeter;
    /**
     * Kept in step with bpnolist: both are rebuilt together and get one entry per "Success" row in
     * the same loop pass, so index i in one matches index i in the other, which the search-box
     * click handler depends on.
     */
    ArrayList<MeterlistNG> meter_list = new ArrayList<>();
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    TextView textView_lat;
    /**
     * Request code passed to startResolutionForResult when the location settings need the user's
     * consent.
     */
    private static final int REQUEST_LOCATION = 1;
    LocationManager locationManager;
    /**
     * String forms of the latest fix. A null or empty lati is the test both selection handlers use
     * for "no position yet", and lati is only set in the same block that sets accuracy.
     */
    String lati;
    String longi;
    String accu;

    private GoogleApiClient googleApiClient;
    private Location location;

    PendingResult<LocationSettingsResult> pendingResult;
    private LocationRequest locationRequest;
    LocationSettingsRequest.Builder locationSettingsRequest;

    /**
     * Boxed values that stay null until the first fix arrives; accuracy is in metres, as
     * Location.getAccuracy returns it.
     */
    Double latitude, longitude;
    ArrayList bpnolist = new ArrayList();
    String inputString;

    Gson gson;
    Float accuracy;
    /**
     * Interval of 3000 ms used for the real update request; mLocationSetting uses 1000 ms, but
     * only to check the device settings.
     */
    private static final long UPDATE_INTERVAL = 3000;
    private static final long FASTEST_INTERVAL = 3000;
    private ProgressDialog mProgressDialog;
    /**
     * Hold the group id and area chosen in the popup; both start empty and are overwritten by the
     * spinner and area-box listeners.
     */
    String groupidpopup = "";
    String areapopup = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_reset_non_ng_meter_lat_lon_fragment, container, false);
        find_view_by_id(view);
        set_on_click_litioner();
        // The popup views are looked up right after inflation so fetch_Group and fetch_Area can
        // fill them even though the popup is not on screen.
        popupView = getActivity().getLayoutInflater().inflate(R.layout.popup_add_hotspot, null);
        recycler_view_reading_hotspot = popupView.findViewById(R.id.recycler_view_reading_hotspot);
        spin_group_list = popupView.findViewById(R.id.spin_group_list);
        spin_area_list = popupView.findViewById(R.id.spin_area_list);
        databaseHandler = new DatabaseHandler(getContext());
        pref = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        // The null default tells "never stored" apart from a stored value. Once group_id exists, a
        // missing user_id falls back to a single space and a missing area to an empty string. If
        // group_id is absent, all three fields keep their previous values, which are null on first
        // creation.
        if (pref.getString("group_id", null) != null) {
            group_id = pref.getString("group_id", " ");
            user_id = pref.getString("user_id", " ");
            area = pref.getString("area", "");
        }
        // The client is only built here; onStart and onResume connect it, and onConnected runs
        // when that connection completes.
        googleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // When the GPS provider is off, mEnableGps replaces googleApiClient with a newly built
        // client and starts the settings check. The client built just above is then dropped.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            mEnableGps();
        }


        // onResume calls this fetch again, so the first showing of the fragment sends two
        // meter-list requests; each response rebuilds the lists from scratch, so the rows are not
        // doubled.
        fetch_Meter_list_for_ng();
        return view;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns true only when there is an active network and it reports itself connected; it
     * returns false when no network is active.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Binds the views of the fragment's own layout. This must run before fetch_Meter_list_for_ng,
     * because that method and its callbacks use the progress bar, search box and recycler view.
     */
    public void find_view_by_id(View view) {

        ContentLoadingProgressBar = view.findViewById(R.id.ContentLoadingProgressBar);
        auto_txt_search_meter = view.findViewById(R.id.auto_txt_search_meter);
        recycler_view_meter_no = view.findViewById(R.id.recycler_view_meter_no);
        textView_lat = view.findViewById(R.id.textView_lat);

    }

    /**
     * The body is empty, so no view is registered with this fragment's onClick, and the switch in
     * onClick has no cases.
     */
    public void set_on_click_litioner() {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Preferences are read again on every resume, so a group or area changed elsewhere while
        // the fragment was paused is used by the fetch that follows.
        pref = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        if (pref.getString("group_id", null) != null) {
            group_id = pref.getString("group_id", " ");
            user_id = pref.getString("user_id", " ");
            area = pref.getString("area", "");
        }
        fetch_Meter_list_for_ng();

        LocationManager lManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean statusOfGPS = lManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // connect returns at once; onConnected is called later, reads the last known location and
        // starts the periodic updates that onPause removed.
        googleApiClient.connect();

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Builds and connects a fresh client, then starts the settings check at once without waiting
     * for onConnected. The new client replaces the one the rest of the fragment uses.
     */
    public void mEnableGps() {

        googleApiClient = new GoogleApiClient.Builder(getContext())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        googleApiClient.connect();
        mLocationSetting();

    }

    /**
     * Builds a high-accuracy request with 1000 ms intervals only so the settings check knows what
     * the app will ask for. startLocationUpdates later builds its own request with
     * UPDATE_INTERVAL.
     */
    public void mLocationSetting() {

        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);
        locationSettingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        mResult();
    }

    /**
     * Asks whether the device settings allow the request. On SUCCESS it starts updates. On
     * RESOLUTION_REQUIRED it shows the system dialog that turns location on, and the answer is
     * delivered to the hosting activity with REQUEST_LOCATION. Any other status code, and a failed
     * intent send, lead to no action.
     */
    public void mResult() {

        pendingResult = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, locationSettingsRequest.build());

        pendingResult.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult result) {

                final Status status = result.getStatus();

                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        startLocationUpdates();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            status.startResolutionForResult(getActivity(), REQUEST_LOCATION);

                        } catch (IntentSender.SendIntentException e) {

                        }
                        break;

                }
            }
        });
    }


    /**
     * Replaces locationRequest with a 3000 ms high-accuracy request. The permission check stops
     * only when both fine and coarse location are denied, so either one granted is enough to
     * register; otherwise a toast explains why no position will appear.
     */
    private void startLocationUpdates() {


        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(UPDATE_INTERVAL);
        locationRequest.setFastestInterval(FASTEST_INTERVAL);

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            Toast.makeText(getActivity(), "You need to enable permissions to display location !", Toast.LENGTH_SHORT).show();
            return;
        }

        // The fragment is the listener, so each fix arrives in onLocationChanged until onPause
        // removes it with the same listener object.
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);

    }

    /**
     * Returns quietly when both location permissions are denied, with no toast, unlike
     * startLocationUpdates. getLastLocation can give null when no fix is cached; the fields then
     * keep their old values and the label waits for the first update. Any exception is printed and
     * swallowed, so a failure here does not close the screen.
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
                accuracy = location.getAccuracy();


                // The string copies are what the selection handlers test and send; the boxed
                // values are used only for display and for the accuracy comparisons.
                lati = String.valueOf(latitude);
                longi = String.valueOf(longitude);
                accu = String.valueOf(accuracy);

                textView_lat.setText(" Lat :" + latitude + ", Lon :" + longitude + ", Accuracy :" + accuracy);
            }
            startLocationUpdates();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * Overwrites the shared position fields on every fix. A confirmation dialog shows the values
     * from when it opened, while its Yes handler reads the fields again when tapped, so a fix that
     * arrives in between changes what is sent.
     */
    @Override
    public void onLocationChanged(Location location) {

        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            accuracy = location.getAccuracy();
            lati = String.valueOf(latitude);
            longi = String.valueOf(longitude);
            accu = String.valueOf(accuracy);

            textView_lat.setText(" Lat :" + latitude + ", Lon :" + longitude + ", Accuracy :" + accuracy);
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        // Null check because the client is built in onCreateView, and onStart can come before it
        // when the fragment is recreated.
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Updates are removed before disconnecting because removeLocationUpdates needs a connected
        // client; the isConnected check skips both calls when the connection never completed.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            googleApiClient.disconnect();
        }

    }

    /**
     * Shows a blocking progress dialog and asks for the groups of user_id. A non-empty reply fills
     * the popup spinner and caches new groups in the database. An empty reply or a failed request
     * falls back to the cached groups, but only to decide whether to show the toast; the spinner
     * is not filled from them.
     */
    private void fetch_Group() {

        apiInterface = APIClient.getClient().create(APIInterface.class);
        mProgressDialog = new ProgressDialog(getContext(), android.app.AlertDialog.THEME_HOLO_LIGHT);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.show();

        Call<List<MeterGroup>> groupCall = apiInterface.get_all_Group(user_id);
        groupCall.enqueue(new Callback<List<MeterGroup>>() {
            @Override
            public void onResponse(Call<List<MeterGroup>> call, Response<List<MeterGroup>> response) {

                List<MeterGroup> GroupResponse = response.body();
                Log.e("meter_list", String.valueOf(GroupResponse));
                // The dialog is dismissed as soon as any reply arrives, before the body is
                // checked; the later isShowing checks then find it already closed.
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                Log.e("GroupResponse", "GroupResponse 1 --> " + GroupResponse);
                if (GroupResponse != null && GroupResponse.size() > 0) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Log.e("get_group_res", String.valueOf(GroupResponse.get(0)));
                    group_list = new ArrayList<>();
                    for (int i = 0; i < GroupResponse.size(); i++) {
                        String GroupName = GroupResponse.get(i).getGroupName();
                        Log.e("name", GroupName);
                        String GroupId = GroupResponse.get(i).getGroupID();
                        Log.e("id", GroupId);
                        // The insert runs only when CheckIsDataAlreadyInDBorNot returns true for
                        // this id, so the helper's return value decides whether a group is cached.
                        if (databaseHandler.CheckIsDataAlreadyInDBorNot(GroupId)) {
                            databaseHandler.insertgroup(GroupId, GroupName);
                        }
                        group_list.add(GroupName);

                        // The adapter and listener are rebuilt on every pass; after the last pass
                        // the adapter holds all names. A Spinner also reports its initial
                        // selection once laid out, so the first group's areas are requested
                        // without a tap.
                        ArrayAdapter<String> spinArrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, group_list);
                        spin_group_list.setAdapter(spinArrayAdapter);
                        spin_group_list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                // Clearing the area box drops an area that belongs to the
                                // previously chosen group before the new group's areas load.
                                if (!spin_area_list.getText().toString().equalsIgnoreCase("")) {
                                    spin_area_list.setText("");
                                }
                                // position indexes GroupResponse directly, because group_list was
                                // built from it in the same order with one name per group.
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
                    List<MeterGroup> grouplist_List;

                    grouplist_List = databaseHandler.getgroup_from_db();
                    if (grouplist_List != null && grouplist_List.size() > 0) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();


                    } else {
                        // This toast also appears when the server answers with an empty or null
                        // list and the local cache is empty, not only on a failed request.
                        Toast.makeText(getContext(), "onFailure called ", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<MeterGroup>> call, Throwable t) {
                call.cancel();
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                List<MeterGroup> grouplist_List;

                grouplist_List = databaseHandler.getgroup_from_db();
                if (grouplist_List != null && grouplist_List.size() > 0) {


                } else {
                    Toast.makeText(getContext(), "onFailure called ", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Requests the areas of the given group. Each area is stored in the database paired with the
     * fragment's group_id field, collected into area_list, and offered in the popup's area box.
     * The whole reply is also kept as JSON in inputString.
     */
    private void fetch_Area(String CGroup_id) {

        apiInterface = APIClient.getClient().create(APIInterface.class);
        mProgressDialog = new ProgressDialog(getContext(), android.app.AlertDialog.THEME_HOLO_LIGHT);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.show();

        Call<List<MeterArea>> areaCall = apiInterface.get_all_Area(CGroup_id);
        areaCall.enqueue(new Callback<List<MeterArea>>() {
            @Override
            public void onResponse(Call<List<MeterArea>> call, Response<List<MeterArea>> response) {

                List<MeterArea> meterarea_response = response.body();
                Log.e("meter_list", String.valueOf(meterarea_response));
                Log.e("AreaResponse", "AreaResponse 1 --> " + meterarea_response);
                if (meterarea_response != null && meterarea_response.size() > 0) {
                    Log.e("get_area_res", String.valueOf(meterarea_response.get(0)));
                    area_list = new ArrayList<>();
                    for (int i = 0; i < meterarea_response.size(); i++) {
                        String Response = meterarea_response.get(i).getResponse();
                        Log.e("response", Response);
                        String Area = meterarea_response.get(i).getArea();
                        Log.e("Area", Area);
                        databaseHandler.insertarea(group_id, Area);

                        area_list.add(Area);
                        // The adapter and listeners are installed only on the last pass, once
                        // every area has been seen, and the progress dialog is closed there, so
                        // for a non-empty reply it is dismissed once.
                        if (i == meterarea_response.size() - 1) {
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            AutoSuggestAdapterArea area_adapter = new AutoSuggestAdapterArea(getContext(), android.R.layout.simple_list_item_1, meterarea_response);
                            spin_area_list.setAdapter(area_adapter);
                            // A threshold of 1 shows suggestions after one typed character. The
                            // touch listener opens the full list on any touch and returns false,
                            // so normal focus and cursor handling still run.
                            spin_area_list.setThreshold(1);
                            spin_area_list.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    spin_area_list.showDropDown();
                                    return false;
                                }
                            });

                            spin_area_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The clicked position refers to the adapter's filtered list,
                                    // so the item is looked up again in meterarea_response with
                                    // indexOf. This works because the adapter was built from that
                                    // same list of MeterArea objects.
                                    position = meterarea_response.indexOf(parent.getItemAtPosition(position));
                                    areapopup = String.valueOf(meterarea_response.get(position).getArea());
                                    Log.e("Area", areapopup);
                                    String areagrp_id = String.valueOf(meterarea_response.get(position).getGroup_id());


                                }
                            });
                        }
                    }
                    // inputString ends up as the JSON array of the full area reply, in the order
                    // the server sent it.
                    gson = new Gson();
                    inputString = gson.toJson(meterarea_response);
                    Log.e("json", inputString);
                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // An empty or null reply closes the dialog and shows the literal text "null".
                    Toast.makeText(getContext(), "null", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<MeterArea>> call, Throwable t) {
                call.cancel();
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
            }
        });
    }

    /**
     * Shows the progress bar and requests the meters of group_id and area. The callback returns at
     * once when the fragment is detached, because every later step touches its views. A non-empty
     * reply rebuilds meter_list and bpnolist, keeps only rows whose response is "Success", and
     * then wires up the recycler view and the search box.
     */
    private void fetch_Meter_list_for_ng() {

        apiInterface = APIClient.getClient().create(APIInterface.class);
        ContentLoadingProgressBar.show();

        Call<List<MeterlistNG>> meterCall = apiInterface.get_meter_list(group_id, area);
        meterCall.enqueue(new Callback<List<MeterlistNG>>() {
            @Override
            public void onResponse(Call<List<MeterlistNG>> call, Response<List<MeterlistNG>> response) {
                if (getActivity() == null) {
                    return;
                }

                List<MeterlistNG> meter_response = response.body();
                Log.e("meter_list", String.valueOf(meter_response));
                Log.e("commonResponse", "commonResponse 1 --> " + meter_response);
                if (meter_response != null && meter_response.size() > 0) {
                    Log.e("get_group_res", String.valueOf(meter_response.get(0)));
                    meter_list = new ArrayList<>();
                    bpnolist = new ArrayList<>();


                    for (int i = 0; i < meter_response.size(); i++) {
                        MeterlistNG meterlistNG = new MeterlistNG();
                        String res = meter_response.get(i).getResponse();

                        // The match ignores case, so "SUCCESS" and "success" are both kept. Each
                        // other row shows its own toast in the else branch.
                        if (res.equalsIgnoreCase("Success")) {
                            String comm_add = meter_response.get(i).getCommAddr();
                            String Consumer = meter_response.get(i).getConsumer();
                            String bpn = meter_response.get(i).getBpno();
                            String version = meter_response.get(i).getVersion();


                            Log.e("comm_add", comm_add);
                            Log.e("Consumer", Consumer);
                            Log.e("bpnumber", bpn);
                            Log.e("version", version);
                            meterlistNG.setConsumer(Consumer);
                            meterlistNG.setCommAddr(comm_add);
                            meterlistNG.setBpno(bpn);
                            meterlistNG.setVersion(version);

                            bpnolist.add(bpn);
                            meter_list.add(meterlistNG);
                            if (getActivity() != null) {
                                // The views are bound only in the pass for the last entry, and
                                // only when that entry is itself a "Success" row. For example,
                                // with the rows [Success, Success, Failed], neither the recycler
                                // view nor the search box is updated, and one toast is shown.
                                if (i == meter_response.size() - 1) {
                                    // A new layout manager and adapter are set on every fetch. The
                                    // adapter holds a reference to the meter_list that was just
                                    // rebuilt.
                                    LinearLayoutManager mLayoutManger = new LinearLayoutManager(getContext());
                                    recycler_view_meter_no.setLayoutManager(mLayoutManger);
                                    mAdapterMeter = new AdapterMeter(meter_list, getActivity());
                                    recycler_view_meter_no.setAdapter(mAdapterMeter);

                                    //auto-complete text view
                                    try {
                                        // The suggestions come from bpnolist, filtered by what is
                                        // typed. The try block keeps a failure while building the
                                        // adapter from stopping the listeners below from being
                                        // attached.
                                        ArrayAdapter<String> bpno_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, bpnolist);
                                        auto_txt_search_meter.setAdapter(bpno_adapter);
                                        auto_txt_search_meter.setThreshold(1);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    auto_txt_search_meter.setOnTouchListener(new View.OnTouchListener() {
                                        @Override
                                        public boolean onTouch(View v, MotionEvent event) {
                                            // Returning false after showDropDown lets the text
                                            // field still handle the touch, so the cursor and
                                            // keyboard behave normally.
                                            auto_txt_search_meter.showDropDown();
                                            return false;
                                        }
                                    });

                                    auto_txt_search_meter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                            // position is in the filtered suggestions, so map it back to the full list
                                            int index = bpnolist.indexOf(parent.getItemAtPosition(position));
                                            // indexOf gives -1 when the item is not found, and the
                                            // raw position is then used instead; that position is
                                            // only right when no filter is applied. For example,
                                            // with bpnolist [A, B, C] and "C" typed, the click has
                                            // position 0, and indexOf maps it to 2.
                                            if (index < 0) {
                                                index = position;
                                            }
                                            // The same index works for meter_list because both
                                            // lists got one entry per "Success" row in the same
                                            // order.
                                            String consumer_no = String.valueOf(meter_list.get(index).getBpno());
                                            String comadrr = String.valueOf(meter_list.get(index).getCommAddr());
                                            Log.e("consumer_no", consumer_no);
                                            // A non-empty lati means at least one fix has arrived
                                            // since the fragment was created, so accuracy is also
                                            // set.
                                            if (lati != null && !lati.equalsIgnoreCase("")) {
                                                new androidx.appcompat.app.AlertDialog.Builder(getActivity())
                                                        .setTitle("Change BPNO Coordinates")
                                                        .setMessage("Change BPNO " + consumer_no + " coordinates to current Lat= "+latitude+" Lon= "+longitude+" Accuracy= "+accuracy+" ?")
                                                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                // Only an accuracy strictly below 50 m is sent. For
                                                                // example, 49.9 is sent, while 50.0 or 72.5 opens
                                                                // the alert instead. The value is read again when
                                                                // Yes is tapped, not taken from the message.
                                                                if (accuracy < 50) {

                                                                    // Argument order is communication address, BP
                                                                    // number, accuracy, latitude, longitude, matching
                                                                    // the parameters of updatecordinates.
                                                                    updatecordinates(comadrr, consumer_no, String.valueOf(accuracy), lati, longi);
                                                                } else {
                                                                    new androidx.appcompat.app.AlertDialog.Builder(getActivity())
                                                                            .setTitle("Alert! Accuracy is less than 50")
                                                                            .setMessage("Cannot change coordinates if accuracy is less less than 50")
                                                                            .setNegativeButton("OK", null)
                                                                            .show();
                                                                }

                                                            }
                                                        })
                                                        .setNegativeButton("No", null)
                                                        .show();
                                            } else {
                                                // Shown when no fix has arrived yet, so no
                                                // coordinates exist to send.
                                                new androidx.appcompat.app.AlertDialog.Builder(getActivity())
                                                        .setTitle("Enable GPS and Refresh this Page")
                                                        .setPositiveButton("ok", null)
                                                        .show();
                                            }
                                        }
                                    });
                                }
                            }
                        }

                        else {
                            // Runs once for each row that is not "Success", so a reply with three
                            // such rows shows three toasts and hides the bar each time.
                            ContentLoadingProgressBar.hide();
                            Toast.makeText(getActivity(), "No Non-NG Consumer in Area", Toast.LENGTH_SHORT).show();
                        }
                    }


                    // Hides the bar after the loop in every case, including when no row was bound.
                    ContentLoadingProgressBar.hide();



                } else {
                    // On an empty or null body the bar is hidden, and meter_list and the recycler
                    // keep whatever an earlier fetch left in them.
                    ContentLoadingProgressBar.hide();

                }
            }

            @Override
            public void onFailure(Call<List<MeterlistNG>> call, Throwable t) {
                // Does nothing when the fragment is detached, because the toast and the progress
                // bar both need its activity and views.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "No Response From Server Refresh Page ", Toast.LENGTH_SHORT).show();
                    call.cancel();
                    ContentLoadingProgressBar.hide();
                }
            }
        });
    }

    /**
     * Sends the five values as strings and shows the progress bar until the reply arrives. Only
     * the first element of the reply is read: a response of "success", in any case, opens the
     * confirmation dialog, and anything else shows a retry toast. Every path that runs while the
     * fragment is attached hides the bar again.
     */
    private void updatecordinates(String commaddr, String consumer_no, String accuracy, String lati, String longi) {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        ContentLoadingProgressBar.show();

        Call<List<commonResponse>> updateCall = apiInterface.UPdateCordinateNonNgBPNO(commaddr, consumer_no, accuracy, lati, longi);
        updateCall.enqueue(new Callback<List<commonResponse>>() {
            @Override
            public void onResponse(Call<List<commonResponse>> call, Response<List<commonResponse>> response) {
                // The callback can arrive after the user has left the screen; returning here
                // avoids building dialogs with no activity.
                if (getActivity() == null) {
                    return;
                }

                List<commonResponse> commonResponses = response.body();
                Log.e("meter_list", String.valueOf(commonResponses));
                Log.e("commonResponse", "commonResponse 1 --> " + commonResponses);
                // A null or empty list counts as a failure, the same as a response other than
                // "success".
                if (commonResponses != null && commonResponses.size() > 0) {


                    String res = commonResponses.get(0).getResponse();
                    if (res.equalsIgnoreCase("success")) {
                        new androidx.appcompat.app.AlertDialog.Builder(getActivity())
                                .setTitle("Cordinates Changed Successfully")
                                .setPositiveButton("OK", null)
                                .show();
                    } else {
                        Toast.makeText(getContext(), "Error, Try Again ", Toast.LENGTH_SHORT).show();
                    }
                    ContentLoadingProgressBar.hide();

                } else {
                    Toast.makeText(getContext(), "Error, Try Again ", Toast.LENGTH_SHORT).show();
                    ContentLoadingProgressBar.hide();
                }
            }

            @Override
            public void onFailure(Call<List<commonResponse>> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "onFailure called ", Toast.LENGTH_SHORT).show();
                    call.cancel();
                    ContentLoadingProgressBar.hide();
                }
            }
        });
    }


    /**
     * An inner, non-static class, so its row click handler can read the fragment's position fields
     * and call updatecordinates directly.
     */
    public class AdapterMeter extends
            RecyclerView.Adapter<AdapterMeter.MyViewHolder> {
        /**
         * Holds the item bound last; each onBindViewHolder call overwrites it, so it does not
         * stand for any particular row.
         */
        MeterlistNG meter;


        private List<MeterlistNG> meters;
        FragmentActivity context;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView bpno_tview, meternotxt, otherdetail_tview;
            LinearLayout det_ll;

            public MyViewHolder(View view) {
                super(view);
                meternotxt = view.findViewById(R.id.meternotxt);
                otherdetail_tview = view.findViewById(R.id.otherdetail_tview);
                bpno_tview = view.findViewById(R.id.bpno_tview);
                det_ll = view.findViewById(R.id.det_ll);
                // The BP number and communication address are read back from the row's text views,
                // so the click acts on whatever this recycled holder is showing at that moment.
                det_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String consumer_no = bpno_tview.getText().toString();
                        String comadrr = otherdetail_tview.getText().toString();
                        if (lati != null && !lati.equalsIgnoreCase("")) {
                            // Refuses before opening the dialog when accuracy is above 50. Exactly
                            // 50.0 passes this check, but then fails the strict accuracy < 50 test
                            // when Yes is tapped and shows the alert there.
                            if (accuracy > 50) {
                                new androidx.appcompat.app.AlertDialog.Builder(getActivity())
                                        .setTitle("Accuracy must be less than 50.")
                                        .setPositiveButton("ok", null)
                                        .show();
                            } else {

                                new androidx.appcompat.app.AlertDialog.Builder(getActivity())
                                        .setTitle("Change BPNO Coordinates")
                                        .setMessage("Change BPNO " + consumer_no + " coordinates to current Lat= "+latitude+" Lon= "+longitude+" Accuracy= "+accuracy+" ?")
                                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                                // The check is repeated because accuracy can change
                                                // between the dialog opening and Yes being tapped;
                                                // for example, 48 when the dialog opens and 55 at
                                                // the tap shows the alert.
                                                if (accuracy < 50) {
                                                    updatecordinates(comadrr, consumer_no, String.valueOf(accuracy), lati, longi);
                                                } else {
                                                    new androidx.appcompat.app.AlertDialog.Builder(getActivity())
                                                            .setTitle("Alert! Accuracy is less than 50")
                                                            .setMessage("Cannot change coordinates if accuracy is less less than 50")
                                                            .setNegativeButton("OK", null)
                                                            .show();
                                                }
                                            }
                                        })
                                        .setNegativeButton("No", null)
                                        .show();
                            }

                        } else {
                            // Reached while lati is still null or empty, meaning no fix has been
                            // received yet.
                            new androidx.appcompat.app.AlertDialog.Builder(getActivity())
                                    .setTitle("Enable GPS First and Refresh this Page")
                                    .setPositiveButton("ok", null)
                                    .show();
                        }
                    }
                });
            }
        }

        /**
         * Keeps the given list object itself, so later changes to that same list are what the
         * adapter shows.
         */
        public AdapterMeter(List<MeterlistNG> meters, FragmentActivity activity) {
            this.meters = meters;
            this.context = activity;

        }

        /**
         * Inflates the row with its parent for layout parameters but does not attach it, since
         * RecyclerView attaches rows itself.
         */
        @Override
        public ResetLatLonNonNGmeter_fragment.AdapterMeter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_meterno_non_ng, parent, false);
            return new ResetLatLonNonNGmeter_fragment.AdapterMeter.MyViewHolder(itemView);
        }


        /**
         * Fills the BP number, consumer and communication address. The row click handler reads the
         * BP number and address back from these views.
         */
        @Override
        public void onBindViewHolder(final ResetLatLonNonNGmeter_fragment.AdapterMeter.MyViewHolder holder, int position) {
            meter = meters.get(position);
            holder.bpno_tview.setText(meter.getBpno());

            holder.meternotxt.setText(meter.getConsumer());
            holder.otherdetail_tview.setText(meter.getCommAddr());

        }


        @Override
        public int getItemCount() {
            return meters.size();
        }

        /**
         * Appends to the backing list without notifying the RecyclerView, so a caller must follow
         * with a notify call before the new row appears.
         */
        public void add(MeterlistNG meter) {
            meters.add(meter);
        }


    }

}
