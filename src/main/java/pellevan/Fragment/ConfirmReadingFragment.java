/*
 * Shows a captured meter image with the reading stored in preferences, and lets the user either
 * accept it or enter a corrected index. onCreateView decodes the Base64 "Image" argument into the
 * image view and makes the confirm button visible. Accept goes straight to NG, while Reject brings
 * up the index field and the submit button. On submit, the index is sent to update_index when
 * online. It is saved locally with updatenindexNg when the device is offline, when the server
 * answers with anything but success, or when the call fails. The module number and index are
 * fields shared by onClick and the callback.
 */
package pellevan.Fragment;

import pellevan.Api.APIClient;
import pellevan.Api.APIInterface;
import pellevan.DataBase.DatabaseHandler;
import pellevan.Model.SetRtcResponse;
import pellevan.com.handheld.R;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public class ConfirmReadingFragment extends Fragment implements View.OnClickListener {
    TextView reading_txt;
    ImageView set_center_img;
    Button confirm_btn, submit__btn;
    SharedPreferences pref;
    String meter_indicating;
    EditText index_et_reading;
    /**
     * module_no comes from preferences and index_val from the text field at submit time; the
     * callback reads them through ConfirmReadingFragment.this because send_data_after_set_rtc has
     * parameters with the same names.
     */
    String module_no, index_val;
    ProgressDialog mProgressDialog;
    APIInterface apiInterface;
    private DatabaseHandler mDatabaseHandler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirm_reading, container, false);
        mDatabaseHandler = new DatabaseHandler(getContext());
        find_view_by_id(view);
        set_on_click_litioner();

        pref = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        // Both values are read only when a "module_no" entry exists; otherwise module_no stays
        // null and reading_txt keeps its layout text.
        if (pref.getString("module_no", null) != null) {
            meter_indicating = pref.getString("meter_indicating", " ");
            module_no = pref.getString("module_no", "");
            reading_txt.setText(meter_indicating);
        }
        // The "Image" argument holds Base64 text, which is decoded to bytes and then to a Bitmap
        // with BitmapFactory for set_center_img.
        Bundle bundle = getArguments();
        String encodedimage = bundle.getString("Image");
        byte[] decodedString = Base64.decode(encodedimage, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0,
                decodedString.length);
        set_center_img.setImageBitmap(decodedByte);
        // At first only the confirm button is made visible. The index field stays hidden but keeps
        // its space (INVISIBLE, not GONE) until Reject shows it, and submit__btn is not changed
        // here, so its first visibility comes from the layout.
        confirm_btn.setVisibility(View.VISIBLE);
        index_et_reading.setVisibility(View.INVISIBLE);
        return view;
    }

    public void find_view_by_id(View view) {
        reading_txt = view.findViewById(R.id.reading_txt);
        set_center_img = view.findViewById(R.id.set_center_img);
        confirm_btn = view.findViewById(R.id.confirm_btn);
        submit__btn = view.findViewById(R.id.submit__btn);
        index_et_reading = view.findViewById(R.id.index_et_reading);
    }

    public void set_on_click_litioner() {
        confirm_btn.setOnClickListener(this);
        submit__btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_btn:
                // Accept moves on to NG without saving anything, while Reject keeps this screen
                // and switches it to manual entry.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Confirm");
                builder.setMessage("Are you sure?");
                builder.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Toast.makeText(getActivity(), "Ng Completed", Toast.LENGTH_SHORT).show();
                        NG simpleFragment = new NG();
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        // This path replaces R.id.fragment_container_view, while the submit paths
                        // below replace android.R.id.content.
                        transaction.replace(R.id.fragment_container_view, simpleFragment);
                        transaction.commit();
                    }
                });
                builder.setNegativeButton("Reject", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Toast.makeText(getActivity(), "Please Enter Correct Index", Toast.LENGTH_SHORT).show();
                        confirm_btn.setVisibility(View.INVISIBLE);
                        submit__btn.setVisibility(View.VISIBLE);
                        index_et_reading.setVisibility(View.VISIBLE);
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
                break;
            case R.id.submit__btn:
                // The text is stored in index_val before the check, so the request, the callback
                // and the local save all use the value that was checked here.
                index_val = index_et_reading.getText().toString();
                if (index_et_reading.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Please Enter Correct Index Value", Toast.LENGTH_SHORT).show();
                } else if (isNetworkAvailable()) {
                    send_data_after_set_rtc(module_no, index_val);
                } else {
                    // Offline, the index is written locally with updatenindexNg and no request is
                    // made; NG then replaces the screen.
                    mDatabaseHandler.updatenindexNg(module_no, index_val);
                    NG simpleFragment = new NG();
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(android.R.id.content, simpleFragment);
                    transaction.commit();
                }
                break;
        }
    }

    /**
     * The parameters have the same names as the fields and are used for the request, while the
     * callback uses the fields; when called from onClick both hold the same values.
     */
    private void send_data_after_set_rtc(String module_no, String index_val) {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Please wait...");
        mProgressDialog.show();
        Call<List<SetRtcResponse>> call = apiInterface.update_index(module_no, index_val);
        call.enqueue(new Callback<List<SetRtcResponse>>() {
            @Override
            public void onResponse(Call<List<SetRtcResponse>> call, Response<List<SetRtcResponse>> response) {
                List<SetRtcResponse> commonResponse = response.body();
                Log.e("res_server", "commonResponse 1 --> " + commonResponse);
                // A null or empty body is passed to onFailure with a null Throwable, so it gets
                // the same local save and NG navigation as a transport failure.
                if (commonResponse != null && commonResponse.size() > 0) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // Each element is handled on its own. A "success" response goes straight to
                    // NG, and any other response first saves the index locally with
                    // updatenindexNg. Either way NG replaces the screen, once per element.
                    for (int i = 0; i < commonResponse.size(); i++) {
                        if (commonResponse.get(i).getResponse().equalsIgnoreCase("success")) {
                            Toast.makeText(getActivity(), "NG Completed", Toast.LENGTH_SHORT).show();
                            NG simpleFragment = new NG();
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.replace(android.R.id.content, simpleFragment);
                            transaction.commit();
                        } else {
                            mDatabaseHandler.updatenindexNg(ConfirmReadingFragment.this.module_no, ConfirmReadingFragment.this.index_val);
                            NG simpleFragment = new NG();
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.replace(android.R.id.content, simpleFragment);
                            transaction.commit();
                        }
                    }
                } else {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<List<SetRtcResponse>> call, Throwable t) {
                // The dialog is dismissed and the local save runs before the getActivity check, so
                // the index is still saved after the fragment is detached; only the navigation is
                // skipped.
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                call.cancel();
                mDatabaseHandler.updatenindexNg(ConfirmReadingFragment.this.module_no, ConfirmReadingFragment.this.index_val);
                if (getActivity() == null) {
                    return;
                }
                NG simpleFragment = new NG();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(android.R.id.content, simpleFragment);
                transaction.commit();
            }
        });
    }

    /**
     * Returns true only when an active network exists and reports itself connected; otherwise it
     * returns false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }
}
