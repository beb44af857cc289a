/*
 * Lists NG meter records saved offline in the local database and uploads them to the server on
 * demand. onCreate loads the records through DatabaseHandler, shows them with the inner adapter
 * and wires the upload button. Each tap re-reads the table and starts one asynchronous Retrofit
 * request per record through send_rtc. Each response callback updates or deletes its own record in
 * the database, and whichever callback then finds the offline table empty closes the activity. The
 * database handle, the record list and the loop counter are shared fields, while each request owns
 * its progress dialog.
 */
package pellevan.Activity;

import pellevan.Api.APIClient;
import pellevan.Api.APIInterface;
import pellevan.DataBase.DatabaseHandler;
import pellevan.Model.MeterlistNG;
import pellevan.Model.SetRtcResponse;
import pellevan.com.handheld.R;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class offlineNG extends AppCompatActivity {
    RecyclerView ng_recyler;
    Button upload_btn;
    /**
     * Loop counter for the upload loop in the click handler; the logging loop in onCreate declares
     * its own local i instead.
     */
    int i=0;
    int ngcount=0;
    String uid,gid;
    ArrayList<MeterlistNG> ng_list = new ArrayList<>();
    DatabaseHandler db;
    APIInterface apiInterface;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_ng);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Shrinks the window to 90% of the screen in each direction, e.g. a 1080 by 1920 display
        // gives a 972 by 1728 window.
        getWindow().setLayout((int) (width * 0.9), (int) (height * 0.9));
        ng_recyler = findViewById(R.id.ng_recyler);
        upload_btn = findViewById(R.id.upload_btn);
        SharedPreferences pre = getApplicationContext().getSharedPreferences("my_pref", MODE_PRIVATE);
        uid = pre.getString("user_id", null);
        // uid falls back to null and gid to "1" when the preference has not been stored.
        gid = pre.getString("group_id", "1");

        db = new DatabaseHandler(this);
        ng_list = db.get_all_ng_from_db_which_save_offline();
        ngcount = ng_list.size();
        for (int i =0;i<ngcount;i++)
        {
            Log.e("Array",ng_list.get(i).getModule_address());
        }

        // The adapter keeps this list object, so later reassignments of ng_list in the click
        // handler do not change the rows shown.
        offlineNGadapter ngadapter = new offlineNGadapter(ng_list, this);
        ng_recyler.setAdapter(ngadapter);

        upload_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection nothing is sent and every record stays in the database.
                if (isNetworkAvailable()) {
                    // Re-reading here picks up the current table, so records deleted by earlier
                    // successful uploads are not sent again. The requests are all enqueued at once
                    // without waiting, so several progress dialogs can be open together.
                    ng_list = db.get_all_ng_from_db_which_save_offline();
                    ngcount = ng_list.size();
                    for (i = 0; i < ngcount; i++) {
                        send_rtc(ng_list.get(i).getCommAddr(),ng_list.get(i).getFrequency(),ng_list.get(i).getModule_address()
                                ,ng_list.get(i).getNetwork_id(),ng_list.get(i).getComand_response(),ng_list.get(i).getUser_id(),
                                ng_list.get(i).getGroup_id(),ng_list.get(i).getLatitude(),ng_list.get(i).getLongitude(),
                                ng_list.get(i).getAccuracy(),ng_list.get(i).getIndex());
                    }
                } else {
                    Toast.makeText(offlineNG.this, "No Internet", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void send_rtc(final String commAddr, String frequency, final String module_no, String network_id, String comand_response, String user_id, String group_id, String latitude, String longitude, String accuracy, String index) {

        apiInterface = APIClient.getClient().create(APIInterface.class);

        // Each request gets its own dialog captured by the callback, so concurrent uploads dismiss
        // only their own; setCancelable(false) keeps the user from closing it.
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Uploading " +module_no);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        Call<List<SetRtcResponse>> call = apiInterface.set_rtc_res1(frequency,module_no,
                network_id,comand_response,user_id,group_id,latitude,longitude,accuracy,index) ;
        call.enqueue(new Callback<List<SetRtcResponse>>() {
            @Override
            public void onResponse(Call<List<SetRtcResponse>> call, Response<List<SetRtcResponse>> response) {
                // Retrofit gives a null body for a non-2xx HTTP reply, which falls through to the
                // else branch below.
                List<SetRtcResponse> commonResponse = response.body();
                Log.e("res_server", "commonResponse 1 --> " + commonResponse);

                if (commonResponse != null && commonResponse.size() > 0) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // only the last entry's status is used
                    String message ="";

                    for (int i = 0; i < commonResponse.size(); i++) {
                        message = commonResponse.get(i).getResponse();
                    }
                    Log.e("status", message);

                    // On success the record's status is set to "1", keyed by commAddr, and the
                    // record is then removed from the offline table, so it drops out of the next
                    // upload pass.
                    if (message.equalsIgnoreCase("success")) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.e("send status online", String.valueOf(db.updateStatus(commAddr,"1")));
                        db.deleteNgDataAfterng(commAddr);
                        mProgressDialog.setMessage("Successfully Uploaded "+module_no);

                        // When this was the last record the activity finishes and returns here, so
                        // the shared empty-table check below does not run a second time.
                        if(db.get_all_ng_from_db_which_save_offline().size()==0)
                        {
                            mProgressDialog.dismiss();
                            Toast.makeText(offlineNG.this, "All Uploaded Successfully", Toast.LENGTH_SHORT).show();
                            offlineNG.this.finish();
                            return;
                        }
                        Toast.makeText(offlineNG.this, "Successful", Toast.LENGTH_SHORT).show();
                    }
                    else if (message.equalsIgnoreCase("Module ID Already Exist")) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }

                        db.updateStatus(module_no,"1");
                       Log.e("update id", String.valueOf(db.updateStatus(module_no,"1")));
                        db.deleteNgDataAfterng(commAddr);

                    } else if (message.equalsIgnoreCase("Fail")) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }

                } else {
                    // An empty or missing body sets the record's status to "0" by commAddr and
                    // keeps it for a later attempt.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    db.updateStatus(commAddr,"0");
                }

                // Runs after every outcome that did not return early, so a duplicate-module reply
                // that removed the last record also closes the activity.
                if (db.get_all_ng_from_db_which_save_offline().size()==0)
                {
                    mProgressDialog.dismiss();
                    Toast.makeText(offlineNG.this, "All Uploaded Successfully", Toast.LENGTH_SHORT).show();
                    offlineNG.this.finish();
                }

            }

            @Override
            public void onFailure(Call<List<SetRtcResponse>> call, Throwable t) {
                // Network or conversion errors leave the record untouched in the database; only
                // the dialog is closed.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                call.cancel();
            }
        });
    }

    /**
     * Returns true only when an active network exists and reports itself connected; a null from
     * getActiveNetworkInfo means there is no network.
     */
    public boolean isNetworkAvailable()
    {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Shows one row per offline NG record with its command response and module address, reading
     * directly from the list passed to the constructor.
     */
    public class offlineNGadapter extends RecyclerView.Adapter<offlineNGadapter.MyViewHolder> {

        MeterlistNG ng_meter;
        private List<MeterlistNG> ng_meters;
        Context context;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView ng_mod_txt;
            public TextView ng_cmd_tv;


            public MyViewHolder(View view) {
                super(view);
                ng_mod_txt = view.findViewById(R.id.ng_mod_txt);
                ng_cmd_tv = view.findViewById(R.id.ng_cmd_tv);
            }
        }


        public offlineNGadapter(ArrayList<MeterlistNG> horizontalList, Context context) {
            this.ng_meters = horizontalList;
            this.context = context;
        }

        @Override
        public offlineNGadapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyler_view_offline_ng, parent, false);
            return new offlineNGadapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(offlineNGadapter.MyViewHolder holder, final int position) {

            // The bound item is kept in the ng_meter field, which is overwritten on every bind.
            ng_meter = ng_meters.get(position);
            holder.ng_cmd_tv.setText(ng_meter.getComand_response());
            holder.ng_mod_txt.setText(ng_meter.getModule_address());
        }

        @Override
        public int getItemCount() {
            return ng_meters.size();
        }

        /**
         * Appends to the same list object the adapter reads; this method makes no notify call.
         */
        public void add(MeterlistNG ng_meter) {
            this.ng_meters.add(ng_meter);
        }

    }
}
