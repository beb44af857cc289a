package pellevan.Fragment;

import pellevan.Activity.ShowPendingMeter;
import pellevan.Adapter.AdapterMeterList1;
import pellevan.Api.APIClient;
import pellevan.Api.APIInterface;
import pellevan.Model.ReadMeterlist;
import pellevan.com.handheld.R;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The meters for reading around the reader (ShowMeterList) or those still pending (ShowPendingMeter); a row opens ReadingData. */
public class showmeter_fragment extends Fragment implements View.OnClickListener, LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    RecyclerView recycler_view_grid_meter_list;
    TextView textView_lat, refresh_page_txt, total_count_txt;
    SharedPreferences pref;
    String user_id, group_id, lati, longi;
    List<ReadMeterlist> GroupResponse;
    AdapterMeterList1 mAdapter;
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    private APIInterface apiInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_showmeter_fragment, container, false);
        recycler_view_grid_meter_list = v.findViewById(R.id.recycler_view_grid_meter_list);
        textView_lat = v.findViewById(R.id.textView_lat);
        refresh_page_txt = v.findViewById(R.id.refresh_page_txt);
        total_count_txt = v.findViewById(R.id.total_count_txt);
        refresh_page_txt.setOnClickListener(this);
        pref = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        group_id = pref.getString("group_id", "");
        user_id = pref.getString("user_id", "");
        googleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
        // The first fetch goes out with lati and longi still null. The first fix fetches again
        // with the position.
        fetch_Meter_list();
        return v;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.refresh_page_txt) {
            fetch_Meter_list();
        }
    }

    private void fetch_Meter_list() {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // The host activity picks the list: pending meters under ShowPendingMeter, otherwise
        // meters for reading.
        Call<List<ReadMeterlist>> call = getActivity() instanceof ShowPendingMeter
                ? apiInterface.get_meter_list_for_pending_read(lati, longi, user_id, group_id)
                : apiInterface.get_meter_list_for_read(lati, longi, user_id, group_id);
        call.enqueue(new Callback<List<ReadMeterlist>>() {
            @Override
            public void onResponse(Call<List<ReadMeterlist>> call, Response<List<ReadMeterlist>> response) {
                // The answer may come after the fragment is detached. Nothing is touched then.
                if (getActivity() == null) {
                    return;
                }
                GroupResponse = response.body();
                // Only the first element's response is checked. On success every element becomes a
                // row and is counted in Total Meters.
                if (GroupResponse != null && GroupResponse.size() > 0 && GroupResponse.get(0).getResponse().equalsIgnoreCase("success")) {
                    mAdapter = new AdapterMeterList1(GroupResponse, getActivity());
                    recycler_view_grid_meter_list.setAdapter(mAdapter);
                    recycler_view_grid_meter_list.setLayoutManager(new LinearLayoutManager(getActivity()));
                    total_count_txt.setText("Total Meters : " + GroupResponse.size());
                } else {
                    // The earlier adapter and count stay on screen.
                    Toast.makeText(getActivity(), "No Meter Found for Reading", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<ReadMeterlist>> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "onFailure called ", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Without permission no updates are requested, and the list stays the one fetched without
        // a position.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        onLocationChanged(LocationServices.FusedLocationApi.getLastLocation(googleApiClient));
        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Updates every 3000 ms, the same as SetRtcFragment.
        locationRequest.setInterval(3000);
        locationRequest.setFastestInterval(3000);
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            // True only while lati is still null. Later updates refresh the label without fetching
            // again.
            boolean first_fix = lati == null;
            lati = String.valueOf(location.getLatitude());
            longi = String.valueOf(location.getLongitude());
            textView_lat.setText(" lat : " + lati + ", Lon :" + longi);
            if (first_fix) {
                fetch_Meter_list();
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Updates are removed before disconnecting. Both happen only while connected.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            googleApiClient.disconnect();
        }
    }
}
