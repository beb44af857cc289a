/*
 * Shows one consumer's details, which arrive as Intent string extras with one extra per TextView;
 * nothing is fetched here. The keys are case-sensitive, so the sender must use exactly "bpno",
 * "ConsumerName", "Reading", "Lastdate" and the others.
 */
package pellevan.Activity;

import pellevan.com.handheld.databinding.ActivityBpnodetBinding;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** The details of a BP number that DetailByBP looked up. */
public class BPNOdetActivity extends AppCompatActivity {
    ActivityBpnodetBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBpnodetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        binding.bpnoTv.setText(intent.getStringExtra("bpno"));
        binding.nameTv.setText(intent.getStringExtra("ConsumerName"));
        binding.mobileTv.setText(intent.getStringExtra("mobile"));
        // Address and pincode share one line joined by " - "; a missing extra becomes the word
        // "null" there through string concatenation.
        binding.addresTv.setText(intent.getStringExtra("address") + " - " + intent.getStringExtra("pincode"));
        binding.areaTv.setText(intent.getStringExtra("area"));
        binding.meternoTv.setText(intent.getStringExtra("meter_no"));
        binding.readingTv.setText(intent.getStringExtra("Reading"));
        binding.readingdateTv.setText(intent.getStringExtra("Lastdate"));
        binding.ngTv.setText(intent.getStringExtra("ngdate"));
    }
}
