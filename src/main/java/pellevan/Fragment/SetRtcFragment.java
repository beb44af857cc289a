package pellevan.Fragment;

import pellevan.Api.APIClient;
import pellevan.Api.APIInterface;
import pellevan.DataBase.DatabaseHandler;
import pellevan.Model.SetRtcResponse;
import pellevan.com.handheld.R;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends frequency, network id, index and the entered reading for module_no, together with the
 * current position, through set_rtc_res1. Without network it stores them with insert_ng_list and
 * goes on to MeterImage.
 */
public class SetRtcFragment extends Fragment implements View.OnClickListener, LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    TextView module_add_et, consumer_no_et, lat_txt, lon_txt, acuracy_txt, rtc_et, res_et;
    EditText frequency_et, network_id_et, index_et;
    EditText reading1_edtv, reading2_edtv, reading3_edtv, reading4_edtv, reading5_edtv, reading6_edtv, reading7_edtv, reading8_edtv;
    Button set_btn;
    String module_no, Consumer_no, bpno, version;
    String frequency, network_id, index, reading;
    String status, meter_indicating, voltage, date_time;
    String group_id, user_id, lati, longi, accu;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    DatabaseHandler databaseHandler;
    private APIInterface apiInterface;
    private ProgressDialog mProgressDialog;
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    /**
     * Location updates come every 3000 ms and never faster.
     */
    private static final long UPDATE_INTERVAL = 3000;
    private static final long FASTEST_INTERVAL = 3000;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_rtc, container, false);
        find_view_by_id(view);
        set_on_click_litioner();
        databaseHandler = new DatabaseHandler(getContext());
        pref = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        // Missing ids default to one space, and that space is what gets sent.
        group_id = pref.getString("group_id", " ");
        user_id = pref.getString("user_id", " ");
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            module_no = bundle.getString("module_no");
            Consumer_no = bundle.getString("Consumer_no");
            bpno = bundle.getString("bpno");
            version = bundle.getString("version");
            module_add_et.setText(module_no);
            consumer_no_et.setText(Consumer_no);
        }
        googleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        return view;
    }

    public void find_view_by_id(View view) {
        module_add_et = view.findViewById(R.id.module_add_et);
        consumer_no_et = view.findViewById(R.id.consumer_no_et);
        lat_txt = view.findViewById(R.id.lat_txt);
        lon_txt = view.findViewById(R.id.lon_txt);
        acuracy_txt = view.findViewById(R.id.acuracy_txt);
        rtc_et = view.findViewById(R.id.rtc_et);
        res_et = view.findViewById(R.id.res_et);
        frequency_et = view.findViewById(R.id.frequency_et);
        network_id_et = view.findViewById(R.id.network_id_et);
        index_et = view.findViewById(R.id.index_et);
        reading1_edtv = view.findViewById(R.id.reading1_edtv);
        reading2_edtv = view.findViewById(R.id.reading2_edtv);
        reading3_edtv = view.findViewById(R.id.reading3_edtv);
        reading4_edtv = view.findViewById(R.id.reading4_edtv);
        reading5_edtv = view.findViewById(R.id.reading5_edtv);
        reading6_edtv = view.findViewById(R.id.reading6_edtv);
        reading7_edtv = view.findViewById(R.id.reading7_edtv);
        reading8_edtv = view.findViewById(R.id.reading8_edtv);
        set_btn = view.findViewById(R.id.set_btn);
    }

    public void set_on_click_litioner() {
        set_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_btn:
                frequency = frequency_et.getText().toString();
                network_id = network_id_et.getText().toString();
                index = index_et.getText().toString();
                // The eight boxes are joined with a point after the fifth. "00123" and "456" give
                // "00123.456". Length 9 means eight characters plus the point.
                reading = reading1_edtv.getText().toString() + reading2_edtv.getText().toString() + reading3_edtv.getText().toString() + reading4_edtv.getText().toString()
                        + reading5_edtv.getText().toString() + "." + reading6_edtv.getText().toString() + reading7_edtv.getText().toString() + reading8_edtv.getText().toString();
                if (TextUtils.isEmpty(frequency) || TextUtils.isEmpty(network_id) || TextUtils.isEmpty(index)) {
                    Toast.makeText(getActivity(), "Please Enter Frequency, Network Id and Index", Toast.LENGTH_SHORT).show();
                } else if (reading.length() != 9) {
                    Toast.makeText(getActivity(), "Please Enter all Digits of Meter Reading Including 0", Toast.LENGTH_SHORT).show();
                } else if (lati == null) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Enable GPS and Refresh this Page")
                            .setPositiveButton("ok", null)
                            .show();
                } else if (isNetworkAvailable()) {
                    set_rtc();
                } else {
                    // Offline, the entered reading stands in for the server's reading. The flow
                    // then goes straight to MeterImage, without the popup.
                    databaseHandler.insert_ng_list(Consumer_no, module_no, frequency, module_no, network_id, lati, longi,
                            reading, "", "0", group_id, user_id, accu, bpno, version, index);
                    Toast.makeText(getActivity(), "No Internet, NG Saved Offline", Toast.LENGTH_SHORT).show();
                    meter_indicating = reading;
                    save_indicating_value();
                    open_fragment(new MeterImage(), null);
                }
                break;
        }
    }

    private void set_rtc() {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Please wait...");
        mProgressDialog.show();
        Call<List<SetRtcResponse>> call = apiInterface.set_rtc_res1(frequency, module_no, network_id, reading, user_id, group_id, lati, longi, accu, index);
        call.enqueue(new Callback<List<SetRtcResponse>>() {
            @Override
            public void onResponse(Call<List<SetRtcResponse>> call, Response<List<SetRtcResponse>> response) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                List<SetRtcResponse> commonResponse = response.body();
                Log.e("res_server", "commonResponse 1 --> " + commonResponse);
                if (commonResponse != null && commonResponse.size() > 0) {
                    // status ends as the last element's response. reading, voltage and date_time
                    // come from the last element that said success. An earlier success followed by
                    // a failure therefore shows Failed.
                    for (int i = 0; i < commonResponse.size(); i++) {
                        status = commonResponse.get(i).getResponse();
                        if (status.equalsIgnoreCase("success")) {
                            meter_indicating = commonResponse.get(i).getReading();
                            voltage = commonResponse.get(i).getBatt_volt();
                            date_time = commonResponse.get(i).getDbdatetime();
                        }
                    }
                    res_et.setText(status);
                    if (status.equalsIgnoreCase("success")) {
                        rtc_et.setText(date_time);
                        // Saved before the popup so that later screens find meter_indicating and
                        // module_no in prefs.
                        save_indicating_value();
                        show_indicating_value();
                    } else if (status.equalsIgnoreCase("Module ID Already Exist")) {
                        Toast.makeText(getActivity(), "Already Exist", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "Failed ,Please Try Again ", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<SetRtcResponse>> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                Toast.makeText(getActivity(), "Server Not Responding Please Try Again", Toast.LENGTH_SHORT).show();
                call.cancel();
            }
        });
    }

    private void save_indicating_value() {
        // apply writes to disk in the background. The in-memory prefs hold the values at once.
        editor = pref.edit();
        editor.putString("meter_indicating", meter_indicating);
        editor.putString("module_no", module_no);
        editor.apply();
    }

    private void show_indicating_value() {
        View popupView = getLayoutInflater().inflate(R.layout.pop_up_set_indicating_value, null);
        TextView meter_indicating_val = popupView.findViewById(R.id.meter_indicating_val);
        Button next_btn_set = popupView.findViewById(R.id.next_btn_set);
        meter_indicating_val.setText(meter_indicating);
        // Not cancellable, so next_btn_set is the only way on, to CheckForResetRtc.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(popupView).setCancelable(false).create();
        next_btn_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("voltage", voltage);
                bundle.putString("index", index);
                bundle.putString("reading", meter_indicating);
                open_fragment(new CheckForResetRtc(), bundle);
            }
        });
        dialog.show();
    }

    private void open_fragment(Fragment fragment, Bundle bundle) {
        // module_no is always put in the arguments and overwrites any module_no in the given
        // bundle.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("module_no", module_no);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container_view, fragment);
        // Back returns to this form.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Connected on resume and disconnected on pause, so updates run only while the fragment is
        // shown.
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (googleApiClient != null && googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Without fine or coarse permission no position arrives. lati stays null, and Set shows
        // the GPS dialog.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getActivity(), "You need to enable permissions to display location !", Toast.LENGTH_SHORT).show();
            return;
        }
        // The last known location may be null. onLocationChanged ignores null, so the fields wait
        // for the first update.
        onLocationChanged(LocationServices.FusedLocationApi.getLastLocation(googleApiClient));
        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(UPDATE_INTERVAL);
        locationRequest.setFastestInterval(FASTEST_INTERVAL);
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            lati = String.valueOf(location.getLatitude());
            longi = String.valueOf(location.getLongitude());
            accu = String.valueOf(location.getAccuracy());
            lat_txt.setText(lati);
            lon_txt.setText(longi);
            acuracy_txt.setText(accu);
        }
    }
}
