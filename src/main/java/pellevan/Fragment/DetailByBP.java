/*
 * Looks up a consumer by a typed BP number and opens a detail screen for that consumer. A tap on
 * the search button sends the non-empty number through the Retrofit APIInterface and shows a
 * progress bar while the call runs. When the first record of the reply has a consumer name and no
 * Fail response, its fields go as Intent extras to BPNOdetActivity, with a shared-element
 * transition from the input field. Other replies only hide the progress bar or show a toast.
 */
package pellevan.Fragment;

import pellevan.Activity.BPNOdetActivity;
import pellevan.Api.APIClient;
import pellevan.Api.APIInterface;
import pellevan.Model.AllDataByBPNO_model;
import pellevan.com.handheld.R;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailByBP  extends Fragment implements View.OnClickListener{


    /**
     * Hidden in onCreateView and shown only while a lookup is in flight.
     */
    ContentLoadingProgressBar ContentLoadingProgressBar;
    Button search_btn;
    EditText bpno_edtv;
    SharedPreferences pref;
    private APIInterface apiInterface;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_detail_by_b_p, container, false);
        find_view_by_id(view);
        set_on_click_litioner();
        pref = getActivity().getSharedPreferences("my_pref",Context.MODE_PRIVATE);
        // Starts hidden; Fetch_details shows it and each callback hides it again.
        ContentLoadingProgressBar.hide();
        return  view;
    }
    /**
     * Must run before set_on_click_litioner, which uses the search_btn found here.
     */
    public void find_view_by_id(View v){

        ContentLoadingProgressBar      = v.findViewById(R.id.ContentLoadingProgressBar);
        search_btn                    = v.findViewById(R.id.search_btn);
        bpno_edtv                       = v.findViewById(R.id.bpno_tv);



    }
    public void set_on_click_litioner(){
        search_btn.setOnClickListener(this);

    }



    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public boolean isNetworkAvailable() {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE));
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.search_btn:
                // Only the exact empty string is rejected, so text made only of spaces is still
                // sent to the server.
                if (!bpno_edtv.getText().toString().equalsIgnoreCase("")){
                    Fetch_details(bpno_edtv.getText().toString());
                }

                break;

        }

    }
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();

    }
    @Override
    public void onPause() {
        super.onPause();

    }
    /**
     * Builds the API interface and queues an asynchronous call, so the reply is handled later in
     * the callbacks on the main thread.
     */
    private void  Fetch_details(String bpno) {

        apiInterface = APIClient.getClient().create(APIInterface.class);
        ContentLoadingProgressBar.show();
        Call<List<AllDataByBPNO_model>> call = apiInterface.AllDataByBPNO(bpno);
        call.enqueue(new Callback<List<AllDataByBPNO_model>>() {
            @Override
            public void onResponse(Call<List<AllDataByBPNO_model>> call, Response<List<AllDataByBPNO_model>> response) {
                // The fragment may have been detached while the call ran, in which case the reply
                // is dropped and no UI is touched.
                if (getActivity() == null) {
                    return;
                }

                // body() is null for an unsuccessful HTTP status; that case falls to the else
                // branch, which only hides the progress bar.
                List<AllDataByBPNO_model> commonResponse = response.body();
                Log.e("meter_list",String.valueOf(commonResponse));
                Log.e("commonResponse", "commonResponse 1 --> " + commonResponse);

                if (commonResponse != null && commonResponse.size() > 0) {
                    // Only the first record is read, and a response field of Fail in any letter
                    // case means the number is unknown.
                    if (commonResponse.get(0).getResponse() != null && commonResponse.get(0).getResponse().equalsIgnoreCase("Fail")){
                        Toast.makeText(getActivity(), "No BPNO Found", Toast.LENGTH_SHORT).show();
                    }else {
                        // A record without a consumer name opens nothing and shows no message.
                        if (commonResponse.get(0).getConsumerName() != null){
                            String ConsumerName         = commonResponse.get(0).getConsumerName();
                            String Mobile               = commonResponse.get(0).getMobile();
                            String Address              = commonResponse.get(0).getAddress();
                            String Area                 = commonResponse.get(0).getArea();
                            String Pincode              = commonResponse.get(0).getPincode();
                            String Meter_no             = commonResponse.get(0).getMeter_no();
                            String Reading              = commonResponse.get(0).getReading();
                            String Lastdate             = commonResponse.get(0).getLastdate();
                            String Ngdate               = commonResponse.get(0).getNgdate();

                            Intent transitionIntent = new Intent(getActivity(), BPNOdetActivity.class);
                            // bpno_edtv is animated into the next screen as the shared element
                            // named bpno_detail.
                            ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                    getActivity(),
                                    bpno_edtv,
                                    "bpno_detail");
                            // The extra keys mix cases (ConsumerName, mobile, Reading, ngdate),
                            // and the receiving activity must read them with exactly these names.
                            transitionIntent.putExtra("bpno", bpno);
                            transitionIntent.putExtra("ConsumerName", ConsumerName);
                            transitionIntent.putExtra("mobile", Mobile);
                            transitionIntent.putExtra("address", Address);
                            transitionIntent.putExtra("area", Area);
                            transitionIntent.putExtra("pincode", Pincode);
                            transitionIntent.putExtra("meter_no", Meter_no);
                            transitionIntent.putExtra("Reading", Reading);
                            transitionIntent.putExtra("Lastdate", Lastdate);
                            transitionIntent.putExtra("ngdate", Ngdate);

                            startActivity(transitionIntent, activityOptions.toBundle());
                        }
                    }

                    // Reached after both the Fail branch and the success branch, so the bar is
                    // hidden whenever a non-empty list came back.
                    ContentLoadingProgressBar.hide();
                }
                else {
                    ContentLoadingProgressBar.hide();
                }

            }

            @Override
            public void onFailure(Call<List<AllDataByBPNO_model>> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "onFailure called ", Toast.LENGTH_SHORT).show();
                // Cancelling marks the call as finished for good, and the lookup is not retried.
                call.cancel();
                ContentLoadingProgressBar.hide();

            }

        });
    }

}
