/*
 * Shows one complaint passed in through the fragment arguments and lets the user submit how it was
 * resolved. onCreateView binds the views, reads the user and group ids from the "my_pref"
 * preferences and fills the labels from the arguments. The submit button checks for typed text and
 * a connection, and then Resolve_methed posts the user id, the group id, the complaint number held
 * in bp_no_txt and the typed text. On a "success" result the screen is replaced by
 * ComplaintsPartition. The views, ids and progress dialog are fields shared by all these steps.
 */
package pellevan.Fragment;

import pellevan.Api.APIClient;
import pellevan.Api.APIInterface;
import pellevan.Model.ReadMeterlist;
import pellevan.com.handheld.R;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplaintsResolveFragment extends Fragment implements View.OnClickListener {

    SharedPreferences pref;
    String group_id, user_id;
    TextView meter_no_complaints, bp_no_txt, subject_txt, remark_txt, complain_date_txt, complain_raised_txt;
    Button submit_btn_resolve;
    EditText complain_resolve_et;
    String module_no, complaints_No, subject, remark, complaint_date, raised_by, consumer_no, bpno;
    private ProgressDialog mProgressDialog;
    private APIInterface apiInterface;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complaints_resolve, container, false);
        find_view_by_id(view);
        set_on_click_litioner();

        pref = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        // The ids are read only when a "group_id" entry exists; otherwise group_id and user_id
        // stay null and Resolve_methed sends them as null.
        if (pref.getString("group_id", null) != null) {
            group_id = pref.getString("group_id", " ");
            user_id = pref.getString("user_id", " ");
        }

        // Without arguments the labels keep their layout text, and bp_no_txt is not filled from
        // complaints_No.
        Bundle bundle = getArguments();
        if (bundle != null) {
            module_no = bundle.getString("module_no");
            remark = bundle.getString("remark");
            subject = bundle.getString("subject");
            complaint_date = bundle.getString("complain_date");
            raised_by = bundle.getString("raised_by");
            complaints_No = bundle.getString("complaints_No");
            meter_no_complaints.setText(module_no);
            // bp_no_txt shows the complaint number, and Resolve_methed reads it back from this
            // label when it builds the request.
            bp_no_txt.setText(complaints_No);
            subject_txt.setText(subject);
            remark_txt.setText(remark);
            complain_date_txt.setText(complaint_date);
            complain_raised_txt.setText(raised_by);
        }

        return view;
    }

    public void find_view_by_id(View view) {
        meter_no_complaints = view.findViewById(R.id.meter_no_complaints);
        bp_no_txt = view.findViewById(R.id.bp_no_txt);
        subject_txt = view.findViewById(R.id.subject_txt);
        remark_txt = view.findViewById(R.id.remark_txt);
        complain_date_txt = view.findViewById(R.id.complain_date_txt);
        complain_raised_txt = view.findViewById(R.id.complain_raised_txt);
        complain_resolve_et = view.findViewById(R.id.complain_resolve_et);
        submit_btn_resolve = view.findViewById(R.id.submit_btn_resolve);
    }

    public void set_on_click_litioner() {
        submit_btn_resolve.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn_resolve:
                // Empty text stops here with a toast, and the network check runs only for
                // non-empty text. While offline nothing is sent and nothing is kept for later.
                if (complain_resolve_et.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "Please Enter Complain " + "Resolved By", Toast.LENGTH_SHORT).show();
                } else if (isNetworkAvailable()) {
                    Resolve_methed();
                } else {
                    Toast.makeText(getActivity(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected; when there is
     * no active network info it returns false without calling isConnected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    private void Resolve_methed() {
        // Each submit creates a new API interface and a new progress dialog; the dialog stays up
        // until onResponse or onFailure dismisses it.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Please wait...");
        mProgressDialog.show();
        Call<List<ReadMeterlist>> call = apiInterface.complain_resolve(user_id,group_id,bp_no_txt.getText().toString(),complain_resolve_et.getText().toString());
        call.enqueue(new Callback<List<ReadMeterlist>>() {
            @Override
            public void onResponse(Call<List<ReadMeterlist>> call, Response<List<ReadMeterlist>> response) {
                // Returns before touching the dialog or the fragment manager once the fragment is
                // detached, because the toasts and the transaction need a live activity.
                if (getActivity() == null) {
                    return;
                }
                List<ReadMeterlist> commonResponse = response.body();
                Log.e("res_server", "commonResponse 1 --> " + commonResponse);
                // A null body, such as Retrofit gives for a non-2xx status, and an empty list both
                // end in the "Server Error" toast below.
                if (commonResponse != null && commonResponse.size() > 0) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // Each element is checked on its own. Every "success" entry shows a toast and
                    // commits a replacement with ComplaintsPartition, and every other entry shows
                    // "Server Error", so a two-element list with one of each shows both toasts.
                    for (int i = 0; i < commonResponse.size(); i++) {
                        if (commonResponse.get(i).getResult().equalsIgnoreCase("success")) {
                            Toast.makeText(getActivity(), "Resolve success", Toast.LENGTH_SHORT).show();
                            // The new screen gets an empty argument bundle and is added to the
                            // back stack, so Back returns to this screen.
                            Fragment simpleFragment = new ComplaintsPartition();
                            Bundle bundle = new Bundle();
                            simpleFragment.setArguments(bundle);
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.replace(android.R.id.content, simpleFragment);
                            transaction.addToBackStack(null);
                            transaction.commit();
                        } else {
                            Toast.makeText(getActivity(), "Server Error", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Toast.makeText(getActivity(), "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<ReadMeterlist>> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                call.cancel();
            }
        });
    }
}
