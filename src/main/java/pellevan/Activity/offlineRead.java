/*
 * Lists meter readings saved offline in the local database and uploads them on demand, in the same
 * way as the NG upload screen. onCreate loads all offline reading records, shows them through the
 * inner adapter and wires the upload button. Each tap re-reads the table and enqueues one Retrofit
 * request per record through send_data_after_set_rtc. A reply containing a "success" entry deletes
 * that record by module address, and any callback that then finds the table empty closes the
 * activity. The database handle and record list are shared fields, while each request owns its
 * progress dialog.
 */
package pellevan.Activity;

import pellevan.Api.APIClient;
import pellevan.Api.APIInterface;
import pellevan.DataBase.DatabaseHandler;
import pellevan.Model.ReadMeterlist;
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

public class offlineRead extends AppCompatActivity {
    RecyclerView reading_recyler;
    Button upload_btn;
    int i = 0;
    int readcount = 0;
    String uid, gid;
    ArrayList<ReadMeterlist> reading_list = new ArrayList<>();
    DatabaseHandler db;
    APIInterface apiInterface;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_read);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Same 90% sizing as the NG screen: a 720 by 1280 display yields a 648 by 1152 window.
        getWindow().setLayout((int) (width * 0.9), (int) (height * 0.9));
        reading_recyler = findViewById(R.id.reading_recyler);
        upload_btn = findViewById(R.id.upload_btn);
        SharedPreferences pre = getApplicationContext().getSharedPreferences("my_pref", MODE_PRIVATE);
        uid = pre.getString("user_id", null);
        gid = pre.getString("group_id", "1");

        db = new DatabaseHandler(this);
        reading_list = db.get_all_read_from_db_which_save_offline_all();
        readcount = reading_list.size();
        // Each iteration queries the database again rather than indexing reading_list, so the log
        // shows the table's current contents.
        for (int i = 0; i < readcount; i++) {
            Log.e("Array", db.get_all_read_from_db_which_save_offline_all().get(i).getAddress());
        }

        // The adapter keeps this list object, so reassigning reading_list on upload does not
        // refresh the rows shown.
        offlineReadingadapter readingadapter = new offlineReadingadapter(reading_list, this);
        reading_recyler.setAdapter(readingadapter);

        upload_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    // A fresh read skips records already removed by earlier successful replies.
                    // All requests are enqueued immediately, so dialogs for several meters can be
                    // shown at once.
                    reading_list = db.get_all_read_from_db_which_save_offline_all();
                    readcount = reading_list.size();
                    for (i = 0; i < readcount; i++) {
                        send_data_after_set_rtc(reading_list.get(i).getModAddr(), reading_list.get(i).getRead_command(),
                                reading_list.get(i).getUser_id(), reading_list.get(i).getGroup_id(), reading_list.get(i).getMeterNo());
                    }
                } else {
                    Toast.makeText(offlineRead.this, "No Internet", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Sends one stored read command for a module and removes the local record once the server
     * confirms it.
     */
    private void send_data_after_set_rtc(String module_no, String readingCommand, String user_id, String group_id, String meterno) {
        apiInterface = APIClient.getClient().create(APIInterface.class);

        // The dialog names the meter number and cannot be closed by the user; only the callbacks
        // close it.
        final ProgressDialog mProgressDialog = new ProgressDialog(offlineRead.this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Please wait...Sending...\n Meter No. " + meterno);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        Call<List<SetRtcResponse>> call = apiInterface.set_rtc_update_res(module_no, readingCommand, user_id, group_id);
        call.enqueue(new Callback<List<SetRtcResponse>>() {
            @Override
            public void onResponse(Call<List<SetRtcResponse>> call, Response<List<SetRtcResponse>> response) {
                // The dialog is closed as soon as any response arrives, so the later isShowing
                // checks find it already dismissed.
                mProgressDialog.dismiss();
                List<SetRtcResponse> commonResponse = response.body();
                Log.e("res_server", "commonResponse 1 --> " + commonResponse);

                if (commonResponse != null && commonResponse.size() > 0) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // Unlike the NG screen, every entry is checked: any entry reading "success"
                    // deletes the record by module_no, e.g. a reply of fail then success still
                    // removes it.
                    for (int i = 0; i < commonResponse.size(); i++) {
                        if (commonResponse.get(i).getResponse().equalsIgnoreCase("success")) {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            db.deleteReadDataAfterng(module_no);
                            mProgressDialog.setMessage("Meter No. " + meterno + "/Uploaded Successfully");
                        }
                    }
                } else {
                    // A missing or empty body leaves the record in place for the next upload tap.
                    mProgressDialog.dismiss();
                }
                // Checked after every response, so whichever reply removes the last record closes
                // the screen.
                if (db.get_all_read_from_db_which_save_offline_all().size() == 0) {
                    mProgressDialog.dismiss();
                    mProgressDialog.cancel();
                    Toast.makeText(offlineRead.this, "All Uploaded Successfully", Toast.LENGTH_SHORT).show();
                    offlineRead.this.finish();
                }
            }

            @Override
            public void onFailure(Call<List<SetRtcResponse>> call, Throwable t) {
                // On network or conversion errors the record stays in the table and only the
                // dialog is closed.
                mProgressDialog.dismiss();
                mProgressDialog.cancel();
                call.cancel();
            }
        });

    }

    /**
     * True only when there is an active network that reports itself connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Shows one row per offline reading with its read command and module address, taken straight
     * from the list given to the constructor.
     */
    public class offlineReadingadapter extends RecyclerView.Adapter<offlineReadingadapter.MyViewHolder> {

        ReadMeterlist reading;
        private List<ReadMeterlist> readings;
        Context context;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView mod_txt , cmd_tv;

            public MyViewHolder(View view) {
                super(view);
                mod_txt = view.findViewById(R.id.mod_txt);
                cmd_tv = view.findViewById(R.id.cmd_tv);
            }
        }


        public offlineReadingadapter(ArrayList<ReadMeterlist> horizontalList, Context context) {
            this.readings = horizontalList;
            this.context = context;
        }

        @Override
        public offlineReadingadapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyler_view_offline_readings, parent, false);
            return new offlineReadingadapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(offlineReadingadapter.MyViewHolder holder, final int position) {

            // The bound item is stored in the reading field, overwritten on each bind.
            reading = readings.get(position);
            holder.cmd_tv.setText(reading.getRead_command());
            holder.mod_txt.setText(reading.getModAddr());
        }

        @Override
        public int getItemCount() {
            return readings.size();
        }

        /**
         * Appends to the same list object the adapter reads; no notify call is made here.
         */
        public void add(ReadMeterlist reading) {
            this.readings.add(reading);
        }

    }
}
