/*
 * Menu of per-meter reading tasks: each of seven buttons opens its own fragment through
 * HomeActivity.open_fragment. All of them therefore land in HomeActivity's container with a
 * back-stack entry. onCreateView must bind every button to this fragment, since onClick tells them
 * apart only by view id.
 */
package pellevan.Fragment;

import pellevan.Activity.HomeActivity;
import pellevan.com.handheld.R;
import pellevan.com.handheld.databinding.FragmentReadingPartitionBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** The ways of reading meters one by one: the lists for reading, manual reading, last reading dates and meter coordinates. */
public class ReadingPartition extends Fragment implements View.OnClickListener {
    FragmentReadingPartitionBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentReadingPartitionBinding.inflate(inflater, container, false);
        binding.MROReadingBtn.setOnClickListener(this);
        binding.pendingReadingBtn.setOnClickListener(this);
        binding.partitionReadingBtn.setOnClickListener(this);
        binding.manualReadingBtn.setOnClickListener(this);
        binding.checkLastreadingBtn.setOnClickListener(this);
        binding.changeLatLonBtn.setOnClickListener(this);
        binding.ResetLatLonNonNGMetersBtn.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // An id not listed here does nothing; adding a button needs both a listener in
        // onCreateView and a case here.
        switch (v.getId()) {
            // Each tap creates a new fragment instance, so no state carries over from an earlier
            // visit to that screen.
            case R.id.MRO_reading_btn:
                open(new MROReadingFragment());
                break;
            case R.id.pending_reading_btn:
                open(new PendingReadingFragment());
                break;
            case R.id.partition_reading_btn:
                open(new MeterListForReading());
                break;
            case R.id.manual_reading_btn:
                open(new Manual_Reading_Fragment());
                break;
            case R.id.check_lastreading_btn:
                open(new CheckLastReadingDateFragment());
                break;
            case R.id.change_lat_lon_btn:
                open(new ResetMeterLatLon_fragment());
                break;
            case R.id.Reset_lat_lon_Non_NG_Meters_btn:
                open(new ResetLatLonNonNGmeter_fragment());
                break;
        }
    }

    /**
     * Assumes the host is HomeActivity; inside any other activity the cast throws
     * ClassCastException.
     */
    private void open(Fragment fragment) {
        ((HomeActivity) getActivity()).open_fragment(fragment);
    }
}
