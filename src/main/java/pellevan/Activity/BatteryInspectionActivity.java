/*
 * Collects a battery's voltage and voltage on load for the chosen lot and posts them, with the
 * lot, through APIInterface.batt_inspection. The server's reply is shown as a toast. The lot and
 * group pickers come from LotConfirmation; this class only swaps in its own layout and hands that
 * layout's views to the inherited fields.
 */
package pellevan.Activity;

import pellevan.Api.APIClient;
import pellevan.Api.APIInterface;
import pellevan.Model.battinspection_model;
import pellevan.com.handheld.R;
import pellevan.com.handheld.databinding.ActivityBatteryInspectionBinding;

import android.view.View;
import android.widget.Toast;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Tests a battery of a lot: the group and lot are picked as LotConfirmation picks them, then the voltages are sent. */
public class BatteryInspectionActivity extends LotConfirmation {
    ActivityBatteryInspectionBinding binding;

    /**
     * Ignores layoutResID and always installs this screen's binding root; it also fills binding,
     * which attachView reads, so binding stays null until this has run.
     */
    @Override
    public void setContentView(int layoutResID) {
        binding = ActivityBatteryInspectionBinding.inflate(getLayoutInflater());
        super.setContentView(binding.getRoot());
    }

    @Override
    void attachView() {
        // Points the inherited view fields at this layout's widgets so LotConfirmation's code
        // works on them, and routes the send button to onClick.
        batt_no_ll = binding.battNoLl;
        totalbatt_tv = binding.totalbattTv;
        lot_spinner = binding.lotSpinner;
        spinner_ll = binding.spinnerLl;
        group_spinner = binding.groupSpinner;
        contentLoadingProgressBar_group = binding.contentLoadingProgressBarGroup;
        binding.sendBtn.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.send_btn) {
            String volt = binding.voltEdtv.getText().toString();
            String volt_on_load = binding.voltOnLoadEdtv.getText().toString();
            // Any empty input stops the send with a toast: an empty SelectedLot or either blank
            // voltage field. The voltages are not checked to be numbers.
            if (SelectedLot.equalsIgnoreCase("") || volt.isEmpty() || volt_on_load.isEmpty()) {
                Toast.makeText(this, "Select lot and enter both voltages first", Toast.LENGTH_SHORT).show();
            } else {
                send_inspection(SelectedLot, volt, volt_on_load);
            }
        }
    }

    //send the battery's voltages of the lot
    private void send_inspection(String lot_pass, String volt, String volt_on_load) {
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<List<battinspection_model>> call = apiInterface.batt_inspection(lot_pass, volt, volt_on_load);
        call.enqueue(new Callback<List<battinspection_model>>() {
            @Override
            public void onResponse(Call<List<battinspection_model>> call, Response<List<battinspection_model>> response) {
                // The server's text is shown only when the list is non-null and non-empty and its
                // first item has a RESPONSE; anything else gets the generic error toast.
                if (response.body() != null && !response.body().isEmpty() && response.body().get(0).getRESPONSE() != null) {
                    Toast.makeText(BatteryInspectionActivity.this, response.body().get(0).getRESPONSE(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(BatteryInspectionActivity.this, "Some error occured. Try again. ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<battinspection_model>> call, Throwable t) {
                call.cancel();
                Toast.makeText(BatteryInspectionActivity.this, "Some server error occured. Try again. ", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
