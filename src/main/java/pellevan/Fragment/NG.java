package pellevan.Fragment;

import pellevan.Adapter.AdapterMeterList;
import pellevan.Api.APIClient;
import pellevan.Api.APIInterface;
import pellevan.Model.MeterlistNG;
import pellevan.com.handheld.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the meters of the saved group and area for NG from get_meter_list; picking one in the
 * search field opens SetRtcFragment for it.
 */
public class NG extends Fragment implements View.OnClickListener {
    ContentLoadingProgressBar ContentLoadingProgressBar;
    AutoCompleteTextView auto_txt_search;
    Button pending_img_btn;
    RecyclerView recycler_view_grid;
    private APIInterface apiInterface;
    AdapterMeterList mAdapter;
    ArrayList<MeterlistNG> meter_list = new ArrayList<>();
    SharedPreferences pref;
    String group_id, area;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ng, container, false);
        find_view_by_id(view);
        set_on_click_litioner();
        pref = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        // group_id and area are read only when a group_id is saved; otherwise both go to the
        // server as null.
        if (pref.getString("group_id", null) != null) {
            group_id = pref.getString("group_id", " ");
            area = pref.getString("area", "");
        }
        if (isNetworkAvailable()) {
            fetch_Meter_list_for_ng();
        } else {
            Toast.makeText(getActivity(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    public void find_view_by_id(View view) {
        ContentLoadingProgressBar = view.findViewById(R.id.ContentLoadingProgressBar);
        auto_txt_search = view.findViewById(R.id.auto_txt_search);
        pending_img_btn = view.findViewById(R.id.pending_img_btn);
        recycler_view_grid = view.findViewById(R.id.recycler_view_grid);
    }

    public void set_on_click_litioner() {
        pending_img_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pending_img_btn:
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container_view, new PendingImage());
                transaction.addToBackStack(null);
                transaction.commit();
                break;
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    private void fetch_Meter_list_for_ng() {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        ContentLoadingProgressBar.show();
        Call<List<MeterlistNG>> call = apiInterface.get_meter_list(group_id, area);
        call.enqueue(new Callback<List<MeterlistNG>>() {
            @Override
            public void onResponse(Call<List<MeterlistNG>> call, Response<List<MeterlistNG>> response) {
                // The body is null on an error status; then the bar is hidden and the list stays
                // as it was.
                final List<MeterlistNG> meter_response = response.body();
                Log.e("meter_list", String.valueOf(meter_response));
                ContentLoadingProgressBar.hide();
                if (getActivity() == null || meter_response == null) {
                    return;
                }
                meter_list = new ArrayList<>();
                for (int i = 0; i < meter_response.size(); i++) {
                    // The status is per row: rows not answering "Success" in any case are dropped,
                    // and each of them raises its own toast.
                    if (meter_response.get(i).getResponse().equalsIgnoreCase("Success")) {
                        meter_list.add(meter_response.get(i));
                    } else {
                        Toast.makeText(getActivity(), "No Meter Found for NG", Toast.LENGTH_SHORT).show();
                    }
                }
                recycler_view_grid.setLayoutManager(new LinearLayoutManager(getActivity()));
                mAdapter = new AdapterMeterList(meter_list, getActivity());
                recycler_view_grid.setAdapter(mAdapter);

                // The search gets its own copy, so filtering never changes the list the
                // RecyclerView shows.
                final List<MeterlistNG> search_list = new ArrayList<>(meter_list);
                AutoSuggestAdapter adapter = new AutoSuggestAdapter(getActivity(), android.R.layout.simple_list_item_1, search_list);
                auto_txt_search.setAdapter(adapter);
                // Suggestions start from the first typed character.
                auto_txt_search.setThreshold(1);
                // A touch opens the whole dropdown even before anything is typed; returning false
                // lets the field still take focus and place the cursor.
                auto_txt_search.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        auto_txt_search.showDropDown();
                        return false;
                    }
                });
                auto_txt_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position refers to the filtered dropdown, not to meter_list, so the row
                        // is taken from the parent.
                        MeterlistNG meter = (MeterlistNG) parent.getItemAtPosition(position);
                        Fragment myFragment = new SetRtcFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("module_no", meter.getCommAddr());
                        bundle.putString("Consumer_no", meter.getConsumer());
                        bundle.putString("bpno", meter.getBpno());
                        // The version goes on to SetRtcFragment with the meter's identifiers.
                        bundle.putString("version", meter.getVersion());
                        myFragment.setArguments(bundle);
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.fragment_container_view, myFragment);
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                });
            }

            @Override
            public void onFailure(Call<List<MeterlistNG>> call, Throwable t) {
                // Nothing is done once the fragment has left its activity.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "No Response From Server Refresh Page ", Toast.LENGTH_SHORT).show();
                    call.cancel();
                    ContentLoadingProgressBar.hide();
                }
            }
        });
    }
}
