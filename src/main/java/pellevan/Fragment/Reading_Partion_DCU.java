/*
 * Screen for the DCU whose code is saved in "my_pref" under "DCU_code". It shows that code and the
 * server's read counts, opens the issuance and by-date or by-task reading screens, and toggles
 * automatic reading. The automatic setting is stored as "ON" or "OFF" under "DCU_AUTO" and drives
 * Automatic_DCU_service. The switch, the preference and the service stay in step only through the
 * listener set in onCreateView.
 */
package pellevan.Fragment;

import pellevan.Api.APIClient;
import pellevan.Api.APIInterface;
import pellevan.Model.Dcu_readcount_model;
import pellevan.Service.Automatic_DCU_service;
import pellevan.com.handheld.R;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The chosen DCU: its count of readings, reading through it (issuance), its readings by date or by task, automatic reading. */
public class Reading_Partion_DCU extends Fragment implements View.OnClickListener {
    Button issuance, bydate_btn, bytask_btn, back_btn;
    Switch automatic_dcu_read_switch;
    TextView dcu_no_tv, total_read_txt;
    SharedPreferences pref;
    String DCU;
    private APIInterface apiInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reading__partion__d_c_u_fragment, container, false);
        find_view_by_id(view);
        set_on_click_litioner();
        pref = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        // Falls back to the literal text "DCU" when no code is saved; that text is then both shown
        // and sent to the count request.
        DCU = pref.getString("DCU_code", "DCU");
        dcu_no_tv.setText("DCU no.: " + DCU);
        // The saved state is applied before the listener is attached, so restoring the switch does
        // not start or stop the service; attaching first would run the listener whenever the saved
        // state is ON.
        automatic_dcu_read_switch.setChecked(pref.getString("DCU_AUTO", "OFF").equalsIgnoreCase("ON"));
        automatic_dcu_read_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saving the new state here is what makes the switch reappear in the same position
                // the next time this screen opens.
                pref.edit().putString("DCU_AUTO", isChecked ? "ON" : "OFF").apply();
                Intent service = new Intent(getActivity(), Automatic_DCU_service.class);
                if (isChecked) {
                    getActivity().startService(service);
                } else {
                    getActivity().stopService(service);
                }
            }
        });
        // The count request is asynchronous; total_read_txt keeps its layout text until a
        // successful reply arrives.
        fetch_read_count();
        return view;
    }

    public void find_view_by_id(View view) {
        issuance = view.findViewById(R.id.issuance);
        bydate_btn = view.findViewById(R.id.bydate_btn);
        bytask_btn = view.findViewById(R.id.bytask_btn);
        back_btn = view.findViewById(R.id.back_btn);
        automatic_dcu_read_switch = view.findViewById(R.id.automatic_dcu_read_switch);
        dcu_no_tv = view.findViewById(R.id.dcu_no_tv);
        total_read_txt = view.findViewById(R.id.total_read_txt);
    }

    public void set_on_click_litioner() {
        issuance.setOnClickListener(this);
        bydate_btn.setOnClickListener(this);
        bytask_btn.setOnClickListener(this);
        back_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // back_btn goes through the activity's back handling, which pops the last back-stack entry
        // just as the device back key does.
        switch (v.getId()) {
            case R.id.issuance:
                open(new Issuance_fragment());
                break;
            case R.id.bydate_btn:
                open(new DCU_Reading_byDate());
                break;
            case R.id.bytask_btn:
                open(new DCU_Reading_byTask());
                break;
            case R.id.back_btn:
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * Unlike HomeActivity.open_fragment, this replaces android.R.id.content, so the opened screen
     * covers the whole activity; the back-stack entry lets back return here.
     */
    private void open(Fragment fragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(android.R.id.content, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void fetch_read_count() {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.get_dcu_readcount(DCU).enqueue(new Callback<List<Dcu_readcount_model>>() {
            @Override
            public void onResponse(Call<List<Dcu_readcount_model>> call, Response<List<Dcu_readcount_model>> response) {
                List<Dcu_readcount_model> readcount = response.body();
                // Only a non-empty list whose first item's response is "success", ignoring case,
                // updates the text; for example, totals of 120 and 5 show "Total Reads = 120" and
                // "Total Reads Today = 5" on two lines. Otherwise nothing changes.
                if (readcount != null && !readcount.isEmpty() && readcount.get(0).getResponse().equalsIgnoreCase("success")) {
                    total_read_txt.setText("Total Reads = " + readcount.get(0).getTotal() + "\nTotal Reads Today = " + readcount.get(0).getCurrentday());
                }
            }

            @Override
            public void onFailure(Call<List<Dcu_readcount_model>> call, Throwable t) {
                // A network or parsing failure only shows a toast; the count text is left as it
                // was.
                Toast.makeText(getActivity(), "onFailure called ", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
