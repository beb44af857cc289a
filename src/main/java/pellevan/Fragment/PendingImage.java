package pellevan.Fragment;

import pellevan.Adapter.AdapterPendingImageList;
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
 * Lists the meters of the saved group and area that still wait for photos, from
 * get_meter_list_pending_img; picking one in the search field opens MeterImage for it.
 */
public class PendingImage extends Fragment {
    ContentLoadingProgressBar ContentLoadingProgressBar;
    AutoCompleteTextView auto_txt_search_pndig_img;
    RecyclerView recycler_view_pending_img;
    private APIInterface apiInterface;
    AdapterPendingImageList mAdapter;
    ArrayList<MeterlistNG> meter_list = new ArrayList<>();
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String group_id, area;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pending_image, container, false);
        find_view_by_id(view);
        pref = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        // group_id and area are read only when a group_id is saved; otherwise both go to the
        // server as null.
        if (pref.getString("group_id", null) != null) {
            group_id = pref.getString("group_id", " ");
            area = pref.getString("area", "");
        }
        if (isNetworkAvailable()) {
            fetch_pending_image_list();
        } else {
            Toast.makeText(getActivity(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    public void find_view_by_id(View view) {
        ContentLoadingProgressBar = view.findViewById(R.id.ContentLoadingProgressBar);
        auto_txt_search_pndig_img = view.findViewById(R.id.auto_txt_search_pndig_img);
        recycler_view_pending_img = view.findViewById(R.id.recycler_view_pending_img);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    private void fetch_pending_image_list() {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        ContentLoadingProgressBar.show();
        Call<List<MeterlistNG>> call = apiInterface.get_meter_list_pending_img(group_id, area);
        call.enqueue(new Callback<List<MeterlistNG>>() {
            @Override
            public void onResponse(Call<List<MeterlistNG>> call, Response<List<MeterlistNG>> response) {
                // The body is null on an error status; then the bar is hidden and the list stays
                // as it was.
                final List<MeterlistNG> meter_response = response.body();
                Log.e("pending_img_list", String.valueOf(meter_response));
                ContentLoadingProgressBar.hide();
                if (getActivity() == null || meter_response == null) {
                    return;
                }
                meter_list = new ArrayList<>();
                for (int i = 0; i < meter_response.size(); i++) {
                    // Rows not answering "Success" in any case are dropped, each with its own
                    // toast.
                    if (meter_response.get(i).getResponse().equalsIgnoreCase("Success")) {
                        meter_list.add(meter_response.get(i));
                    } else {
                        Toast.makeText(getActivity(), "No Meter Pending for Image", Toast.LENGTH_SHORT).show();
                    }
                }
                recycler_view_pending_img.setLayoutManager(new LinearLayoutManager(getActivity()));
                mAdapter = new AdapterPendingImageList(meter_list, getActivity());
                recycler_view_pending_img.setAdapter(mAdapter);

                // The search gets its own copy, so filtering never changes the list the
                // RecyclerView shows.
                final List<MeterlistNG> search_list = new ArrayList<>(meter_list);
                AutoSuggestAdapter adapter = new AutoSuggestAdapter(getActivity(), android.R.layout.simple_list_item_1, search_list);
                auto_txt_search_pndig_img.setAdapter(adapter);
                auto_txt_search_pndig_img.setThreshold(1);
                // A touch opens the whole dropdown before anything is typed; returning false keeps
                // normal focus and cursor handling.
                auto_txt_search_pndig_img.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        auto_txt_search_pndig_img.showDropDown();
                        return false;
                    }
                });
                auto_txt_search_pndig_img.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position refers to the filtered dropdown, so the row is taken from the
                        // parent rather than from meter_list.
                        MeterlistNG meter = (MeterlistNG) parent.getItemAtPosition(position);
                        // module_no is kept in the prefs as well; MeterImage itself reads it from
                        // the arguments.
                        editor = pref.edit();
                        editor.putString("module_no", meter.getCommAddr());
                        editor.apply();
                        Fragment frag = new MeterImage();
                        Bundle bundle = new Bundle();
                        bundle.putString("module_no", meter.getCommAddr());
                        bundle.putString("Consumer_no", meter.getConsumer());
                        bundle.putString("bpno", meter.getBpno());
                        frag.setArguments(bundle);
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.fragment_container_view, frag);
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
