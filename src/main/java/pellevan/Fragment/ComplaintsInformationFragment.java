/*
 * Shows one complaint's details, copied from the fragment arguments into six text views after they
 * are bound in onCreateView. Nothing on this screen reacts to clicks.
 */
package pellevan.Fragment;

import pellevan.com.handheld.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class ComplaintsInformationFragment extends Fragment {
    TextView meter_no_complaints, bp_no_txt, subject_txt, remark_txt, complain_date_txt, complain_raised_txt;
    String consumer_no, bpno;


    String remark, subject, complaint_date, raised_by, complaints_No, module_no;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_complaints_information, container, false);
        find_view_by_id(v);

        // Without arguments every text view keeps the text from its layout.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            module_no = bundle.getString("module_no");
            remark = bundle.getString("remark");
            subject = bundle.getString("subject");
            // The argument key is "complain_date", which differs from the field name, so callers
            // must use this exact key. Any missing key yields null.
            complaint_date = bundle.getString("complain_date");
            raised_by = bundle.getString("raised_by");
            complaints_No = bundle.getString("complaints_No");

            meter_no_complaints.setText(module_no);
            // bp_no_txt shows the complaint number from "complaints_No", not a BP number.
            bp_no_txt.setText(complaints_No);
            subject_txt.setText(subject);
            remark_txt.setText(remark);
            complain_date_txt.setText(complaint_date);
            complain_raised_txt.setText(raised_by);


        }


        return v;
    }

    public void find_view_by_id(View v) {
        meter_no_complaints = v.findViewById(R.id.meter_no_complaints);
        bp_no_txt = v.findViewById(R.id.bp_no_txt);
        subject_txt = v.findViewById(R.id.subject_txt);
        remark_txt = v.findViewById(R.id.remark_txt);
        complain_date_txt = v.findViewById(R.id.complain_date_txt);
        complain_raised_txt = v.findViewById(R.id.complain_raised_txt);

    }

    public void set_on_click_litioner() {

    }
}
