package pellevan.Fragment;

import pellevan.Api.APIClient;
import pellevan.Api.APIInterface;
import pellevan.DataBase.DatabaseHandler;
import pellevan.Model.ReadMeterResponse;
import pellevan.Model.ReadMeterlist;
import pellevan.Model.SetRtcResponse;
import pellevan.com.handheld.R;
import pellevan.com.handheld.databinding.FragmentReadingDataBinding;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Reads the meter it is opened for (args module_no, consumer, lat, lon, distance, bpno, version, from_date, to_date,
 * data_from "server" or "Device") or, with pref multiread "y", each meter of "meterlist" in turn through the AMR server:
 * Data_Send sends the read command and brings back what the meter sent, inst_read uploads it. Without network the
 * read command is kept in read_list (status 0) for the offline upload. */
public class ReadingData extends Fragment implements View.OnClickListener {
    /**
     * Binding is set in onCreateView. A callback that lands after onDestroyView still writes
     * through it.
     */
    FragmentReadingDataBinding binding;
    List<ReadMeterlist> meters = new ArrayList<>();
    List<String> unable_list = new ArrayList<>();
    String data_from, user_id, group_id;
    /**
     * position indexes meters. total_read counts meters whose read command succeeded.
     * total_uploaded counts successful uploads. All three reset on each Send.
     */
    int position, delay, total_read, total_uploaded;
    /**
     * True while no run is going. Send starts a run only from this state, and read_meter ends the
     * chain once it is set again.
     */
    boolean stopped = true;
    SharedPreferences pref;
    DatabaseHandler databaseHandler;
    private APIInterface apiInterface;
    Handler handler = new Handler();
    /**
     * Posted by next_meter, so Stop and onDestroyView can cancel the pending read with
     * removeCallbacks.
     */
    Runnable read_next = new Runnable() {
        @Override
        public void run() {
            read_meter();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentReadingDataBinding.inflate(inflater, container, false);
        databaseHandler = new DatabaseHandler(getContext());
        pref = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        user_id = pref.getString("user_id", " ");
        group_id = pref.getString("group_id", " ");
        Bundle bundle = getArguments();
        if (bundle != null) {
            data_from = bundle.getString("data_from");
            // The passed list is used only when multiread is on and the arguments carry one.
            // Otherwise a single meter is built from the arguments. Without arguments meters stays
            // empty, and a run ends at once with Reading Completed.
            if (pref.getString("multiread", "n").equalsIgnoreCase("y") && bundle.getSerializable("meterlist") != null) {
                meters = (List<ReadMeterlist>) bundle.getSerializable("meterlist");
            } else {
                ReadMeterlist meter = new ReadMeterlist();
                meter.setModAddr(bundle.getString("module_no"));
                meter.setMeterNo(bundle.getString("consumer"));
                meter.setLat(bundle.getString("lat"));
                meter.setLon(bundle.getString("lon"));
                meter.setDistance(bundle.getString("distance"));
                meter.setBpno(bundle.getString("bpno"));
                meter.setVersion(bundle.getString("version"));
                meter.setFromdt(bundle.getString("from_date"));
                meter.setDtto(bundle.getString("to_date"));
                meters.add(meter);
            }
        }
        List<String> meter_nos = new ArrayList<>();
        for (ReadMeterlist meter : meters) {
            meter_nos.add(meter.getMeterNo());
        }
        binding.meterNoTxt.setText(TextUtils.join(", ", meter_nos));
        show_totals();
        binding.butxtdatareceivettonSend.setOnClickListener(this);
        binding.stopBtn.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.butxtdatareceivettonSend:
                // A running chain ignores further Send presses, so two chains never step through
                // position together.
                if (!stopped) {
                    return;
                }
                String delay_sec = binding.delayEdtv.getText().toString();
                // Whole seconds between meters, with empty meaning 0. For example, "5" becomes a
                // 5000 ms wait in next_meter.
                delay = TextUtils.isEmpty(delay_sec) ? 0 : Integer.parseInt(delay_sec);
                position = 0;
                total_read = 0;
                total_uploaded = 0;
                unable_list = new ArrayList<>();
                binding.editTextRecv.setText("");
                binding.unableToReadTv.setText("");
                show_totals();
                stopped = false;
                read_meter();
                break;
            case R.id.stop_btn:
                stopped = true;
                // Stop only cancels the waiting read. A call already in flight still finishes, but
                // its next_meter posts nothing because stopped is set.
                handler.removeCallbacks(read_next);
                Toast.makeText(getActivity(), "Reading Stopped", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopped = true;
        handler.removeCallbacks(read_next);
    }

    /** Reads the meter at position, or ends when all are read. */
    private void read_meter() {
        if (stopped) {
            return;
        }
        if (position >= meters.size()) {
            stopped = true;
            Toast.makeText(getActivity(), "Reading Completed", Toast.LENGTH_SHORT).show();
            return;
        }
        ReadMeterlist meter = meters.get(position);
        binding.meterNoTxt.setText(meter.getMeterNo());
        String command = "READ," + meter.getModAddr();
        // The date range is added only for server data with a from date. Module M1 with dates F
        // and T gives "READ,M1,F,T". Device data or an empty from date gives "READ,M1".
        if (!"Device".equalsIgnoreCase(data_from) && !TextUtils.isEmpty(meter.getFromdt())) {
            command = command + "," + meter.getFromdt() + "," + meter.getDtto();
        }
        if (isNetworkAvailable()) {
            send_read(meter, command);
        } else {
            save_offline(meter, command);
        }
    }

    /** Goes on to the next meter after the delay the user set. */
    private void next_meter() {
        position++;
        if (!stopped) {
            // position has already moved on, so read_next reads the next meter.
            handler.postDelayed(read_next, delay * 1000L);
        }
    }

    private void send_read(final ReadMeterlist meter, final String command) {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<List<ReadMeterResponse>> call = apiInterface.reading_res(meter.getModAddr(), command, user_id, group_id);
        call.enqueue(new Callback<List<ReadMeterResponse>>() {
            @Override
            public void onResponse(Call<List<ReadMeterResponse>> call, Response<List<ReadMeterResponse>> response) {
                List<ReadMeterResponse> commonResponse = response.body();
                Log.e("res_server", "commonResponse 1 --> " + commonResponse);
                // Only the first element decides success. Its msg is what the meter sent, and it
                // goes on to upload_read.
                if (commonResponse != null && commonResponse.size() > 0 && commonResponse.get(0).getResponse().equalsIgnoreCase("success")) {
                    total_read++;
                    show_totals();
                    binding.editTextRecv.append(meter.getMeterNo() + " : " + commonResponse.get(0).getMsg() + "\n");
                    upload_read(meter, command, commonResponse.get(0).getMsg());
                } else {
                    // A refused read is listed and skipped, not saved offline. Only a failed call
                    // is saved offline.
                    unable_list.add(meter.getMeterNo());
                    binding.unableToReadTv.setText("Unable to Read : " + TextUtils.join(", ", unable_list));
                    next_meter();
                }
            }

            @Override
            public void onFailure(Call<List<ReadMeterResponse>> call, Throwable t) {
                call.cancel();
                save_offline(meter, command);
            }
        });
    }

    /** Uploads what the meter sent back; the server answers the reading it made of it. */
    private void upload_read(final ReadMeterlist meter, final String command, final String received) {
        Call<List<SetRtcResponse>> call = apiInterface.set_rtc_update_res(meter.getModAddr(), received, user_id, group_id);
        call.enqueue(new Callback<List<SetRtcResponse>>() {
            @Override
            public void onResponse(Call<List<SetRtcResponse>> call, Response<List<SetRtcResponse>> response) {
                List<SetRtcResponse> commonResponse = response.body();
                Log.e("res_server", "commonResponse 1 --> " + commonResponse);
                if (commonResponse != null && commonResponse.size() > 0 && commonResponse.get(0).getResponse().equalsIgnoreCase("success")) {
                    total_uploaded++;
                    show_totals();
                    binding.editTextRecv.append("Reading : " + commonResponse.get(0).getReading() + ", Battery : " + commonResponse.get(0).getBatt_volt()
                            + ", Date : " + commonResponse.get(0).getDbdatetime() + "\n");
                } else {
                    binding.editTextRecv.append("Upload Failed\n");
                }
                // The run goes on to the next meter whether the upload succeeded or not.
                next_meter();
            }

            @Override
            public void onFailure(Call<List<SetRtcResponse>> call, Throwable t) {
                call.cancel();
                // Here the read command is saved offline, not the data the meter sent.
                save_offline(meter, command);
            }
        });
    }

    /** Keeps the reading in read_list with status 0, on the meter's row if the lists left one, for the offline upload. */
    private void save_offline(ReadMeterlist meter, String command) {
        // A count above 0 from updatenRead is taken to mean the module already has a row. That row
        // gets status 0 instead of a second row being inserted.
        if (databaseHandler.updatenRead(meter.getModAddr(), command) > 0) {
            databaseHandler.updateReadStatus(meter.getModAddr(), "0");
        } else {
            databaseHandler.insert_read_list(meter.getModAddr(), meter.getMeterNo(), group_id, meter.getFromdt(), meter.getDtto(), command, "0", "",
                    meter.getLat(), meter.getLon(), user_id, meter.getDistance(), meter.getAddress(), meter.getFname(), meter.getBpno(), meter.getVersion());
        }
        binding.editTextRecv.append(meter.getMeterNo() + " : Saved Offline\n");
        // The fragment may be detached when a callback ends here. The toast is skipped then.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), "No Internet, Reading Saved Offline", Toast.LENGTH_SHORT).show();
        }
        next_meter();
    }

    private void show_totals() {
        // Reads are shown against meters.size(). Uploads have no total.
        binding.TotalReadTV.setText("Total Read : " + total_read + "/" + meters.size());
        binding.TotalUplodedTV.setText("Total Uploaded : " + total_uploaded);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }
}
