package pellevan.Fragment;

import pellevan.Model.ReadMeterlist;
import pellevan.com.handheld.databinding.FragmentReadingDataBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/** Reads the meter it is opened for (args module_no, consumer, lat, lon, distance, bpno, version, from_date, to_date,
 * data_from) or the meters of "meterlist" (pref multiread=y). */
public class ReadingData extends Fragment {
    FragmentReadingDataBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentReadingDataBinding.inflate(inflater, container, false);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getSerializable("meterlist") != null) {
            List<String> meters = new ArrayList<>();
            for (ReadMeterlist meter : (List<ReadMeterlist>) bundle.getSerializable("meterlist")) {
                meters.add(meter.getMeterNo());
            }
            binding.meterNoTxt.setText(String.join(", ", meters));
        } else if (bundle != null) {
            binding.meterNoTxt.setText(bundle.getString("consumer"));
        }
        return binding.getRoot();
    }
}
