/*
 * Shows the meter reading, voltage and index strings passed in the fragment arguments, then moves
 * on to the MeterImage screen when the button is tapped. onCreateView binds the views first,
 * because the listener setup and the text updates both use those fields. On a tap, this fragment
 * is replaced in fragment_container_view by a MeterImage that receives only module_no.
 */
package pellevan.Fragment;

import pellevan.com.handheld.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class CheckForResetRtc extends Fragment implements View.OnClickListener {
    Button next_btn_for_image;
    TextView reading_txt,voltage_txt,index_txt;
    /**
     * module_no is kept in a field because onClick runs later and must pass it on to MeterImage.
     */
    String module_no,voltage,index,reading,date_time;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_check_for_reset_rtc, container, false);
        find_view_by_id(v);
        set_on_click_litioner();
        // Without arguments the text views keep their layout text and module_no stays null, so
        // MeterImage is handed a null module_no.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            module_no = bundle.getString("module_no");
            voltage = bundle.getString("voltage");
            index = bundle.getString("index");
            reading = bundle.getString("reading");
            reading_txt.setText(reading);
            voltage_txt.setText(voltage);
            index_txt.setText(index);
        }
        return v;
    }

    public void find_view_by_id(View v) {
        next_btn_for_image = v.findViewById(R.id.next_btn_for_image);
        reading_txt = v.findViewById(R.id.reading_txt);
        voltage_txt = v.findViewById(R.id.voltage_txt);
        index_txt = v.findViewById(R.id.index_txt);
    }

    public void set_on_click_litioner() {
        next_btn_for_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Create instance of the fragment
        Fragment fragment = null;

        switch (view.getId()) {
            case  R.id.next_btn_for_image:
                fragment = new MeterImage();
                // Only module_no is forwarded; reading, voltage and index are not passed to the
                // next screen.
                Bundle bundle = new Bundle();
                bundle.putString("module_no",module_no);
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container_view, fragment);
                // Adding to the back stack makes Back return to this reading screen instead of
                // leaving the activity.
                transaction.addToBackStack(null);
                transaction.commit();
                break;


        }
    }

}
