/*
 * Landing screen for readings with two choices: ReadingPartition for reading meters one at a time,
 * or DCU_Select_Fragment for reading through a DCU. Both open via HomeActivity.open_fragment.
 */
package pellevan.Fragment;

import pellevan.Activity.HomeActivity;
import pellevan.com.handheld.R;
import pellevan.com.handheld.databinding.FragmentReadingLandingBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** The reading icon's screen: reading meters one by one (Normally) or through a DCU. */
public class Reading_Landing_Fragment extends Fragment implements View.OnClickListener {
    FragmentReadingLandingBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentReadingLandingBinding.inflate(inflater, container, false);
        binding.NormallyBtn.setOnClickListener(this);
        binding.DCUBtn.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // Both branches cast the host to HomeActivity, so this fragment works only inside it; any
        // other view id is ignored.
        if (v.getId() == R.id.Normally_btn) {
            ((HomeActivity) getActivity()).open_fragment(new ReadingPartition());
        } else if (v.getId() == R.id.DCU_btn) {
            ((HomeActivity) getActivity()).open_fragment(new DCU_Select_Fragment());
        }
    }
}
