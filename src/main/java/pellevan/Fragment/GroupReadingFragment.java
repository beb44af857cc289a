package pellevan.Fragment;

import pellevan.com.handheld.databinding.FragmentGroupReadingBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** Reads a group of meters at once (args lat, lon, user_id, group_id). */
public class GroupReadingFragment extends Fragment {
    FragmentGroupReadingBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGroupReadingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
