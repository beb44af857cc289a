package pellevan.Fragment;

import pellevan.Adapter.AdapterMeterListGroup;
import pellevan.Api.APIClient;
import pellevan.Api.APIInterface;
import pellevan.Model.ModelForGroupReading;
import pellevan.Model.SetRtcResponse;
import pellevan.com.handheld.R;
import pellevan.com.handheld.databinding.FragmentGroupReadingBinding;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Reads a group of new or old meters at once (args lat, lon, user_id, group_id) through group_read and lists the
 * modules that answered with their strength; a row opens ReadingData for its module. */
public class GroupReadingFragment extends Fragment implements View.OnClickListener {
    FragmentGroupReadingBinding binding;
    RecyclerView recycler_view_group;
    String lat, lon, user_id, group_id;
    SharedPreferences.Editor editor;
    private APIInterface apiInterface;
    private ProgressDialog mProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGroupReadingBinding.inflate(inflater, container, false);
        recycler_view_group = binding.getRoot().findViewById(R.id.recycler_view_group);
        Bundle bundle = getArguments();
        if (bundle != null) {
            lat = bundle.getString("lat");
            lon = bundle.getString("lon");
            user_id = bundle.getString("user_id");
            group_id = bundle.getString("group_id");
        }
        // the rows read the reader's location from the prefs
        editor = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit();
        // lat and lon are null when there were no arguments; putString with null removes the key
        // rather than storing an empty value.
        editor.putString("lat", lat);
        editor.putString("lon", lon);
        editor.apply();
        binding.readingGroupForNewMeterBtn.setOnClickListener(this);
        binding.readingGroupForOldMeterBtn.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reading_group_for_new_meter_btn:
                // "2" reads the new meters and "1" the old ones; the value goes to the server as
                // the version.
                group_read("2");
                break;
            case R.id.reading_group_for_old_meter_btn:
                group_read("1");
                break;
        }
    }

    private void group_read(String version) {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Please wait...");
        mProgressDialog.show();
        // user_id and group_id come only from the arguments and are sent as null when there were
        // none.
        Call<List<SetRtcResponse>> call = apiInterface.get_group_read(version, "READ,ALL", user_id, group_id);
        call.enqueue(new Callback<List<SetRtcResponse>>() {
            @Override
            public void onResponse(Call<List<SetRtcResponse>> call, Response<List<SetRtcResponse>> response) {
                // The answer can arrive after the fragment has left its activity; then no view is
                // touched.
                if (getActivity() == null) {
                    return;
                }
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                // The body is null on an error status; then model_list stays empty, the list is
                // cleared and txtdatareceive keeps its old text.
                List<SetRtcResponse> commonResponse = response.body();
                Log.e("res_server", "commonResponse 1 --> " + commonResponse);
                List<ModelForGroupReading> model_list = new ArrayList<>();
                if (commonResponse != null && commonResponse.size() > 0) {
                    // Only the first element counts. Its reading is itself a JSON string holding
                    // the array of modules, parsed a second time here; e.g. two modules in it show
                    // "2 Meters Answered on " followed by its dbdatetime.
                    if (commonResponse.get(0).getResponse().equalsIgnoreCase("success")) {
                        model_list = new Gson().fromJson(commonResponse.get(0).getReading(), new TypeToken<List<ModelForGroupReading>>() {
                        }.getType());
                        binding.txtdatareceive.setText(model_list.size() + " Meters Answered on " + commonResponse.get(0).getDbdatetime());
                    } else {
                        // Any other answer word is shown as the server sent it.
                        binding.txtdatareceive.setText(commonResponse.get(0).getResponse());
                        Toast.makeText(getActivity(), "No Meter Found for Reading", Toast.LENGTH_SHORT).show();
                    }
                }
                if (getActivity() != null) {
                    // The adapter is replaced on every answer, so a failed read also empties the
                    // previous list.
                    recycler_view_group.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recycler_view_group.setAdapter(new AdapterMeterListGroup(model_list, getActivity()));
                }
            }

            @Override
            public void onFailure(Call<List<SetRtcResponse>> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                Toast.makeText(getActivity(), "Server Not Responding Please Try Again", Toast.LENGTH_SHORT).show();
                call.cancel();
            }
        });
    }
}
