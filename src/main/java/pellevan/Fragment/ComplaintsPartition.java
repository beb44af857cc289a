/*
 * Offers the complaint screens. Two buttons open ComplaintsListFragment with a "flag" argument
 * naming the list, and a third starts LotRecievingActivity. The fragment swap replaces
 * android.R.id.content, so the list covers the whole activity content rather than HomeActivity's
 * fragment container.
 */
package pellevan.Fragment;

import pellevan.com.handheld.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class ComplaintsPartition extends Fragment implements View.OnClickListener {
    Button complain_inf, complain_resolve;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complaints_partition, container, false);
        find_view_by_id(view);
        set_on_click_litioner();
        return view;
    }

    /**
     * Besides finding the two complaint buttons, this wires the batter_replace button directly;
     * set_on_click_litioner must run after this, or the fields are still null.
     */
    public void find_view_by_id(View view) {
        complain_inf = view.findViewById(R.id.complain_inf);
        complain_resolve = view.findViewById(R.id.complain_resolve);
        view.findViewById(R.id.batter_replace).setOnClickListener(v -> startActivity(new Intent(getActivity(), pellevan.Activity.LotRecievingActivity.class)));
    }

    public void set_on_click_litioner() {
        complain_inf.setOnClickListener(this);
        complain_resolve.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complain_inf:
                // The flag is the only difference between the two lists: "complaints_inf" here,
                // "complaints_resolve" below.
                open_complaints_list("complaints_inf");
                break;
            case R.id.complain_resolve:
                open_complaints_list("complaints_resolve");
                break;
        }
    }

    private void open_complaints_list(String flag) {
        Fragment fragment = new ComplaintsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(android.R.id.content, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
