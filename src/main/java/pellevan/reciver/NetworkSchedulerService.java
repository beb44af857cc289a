/*
 * Runs as a scheduled job that listens for connectivity changes and, once a network is reported,
 * uploads everything saved offline. onStartJob registers a NetworkChangeListener with this service
 * as its callback, and onStopJob unregisters it. internetConnected scans the offline NG, read and
 * image tables in that order and sends each row whose status is "0": NG rows and reads through
 * Retrofit, images through Volley. Before each Retrofit send the row's values are copied into
 * fields, which the send methods read instead of their argument. Successful replies delete the
 * local row.
 */
package pellevan.reciver;

import pellevan.Api.APIClient;
import pellevan.Api.APIInterface;
import pellevan.DataBase.DatabaseHandler;
import pellevan.Model.ImageModel;
import pellevan.Model.MeterlistNG;
import pellevan.Model.ReadMeterlist;
import pellevan.Model.SetRtcResponse;

import android.app.Service;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetworkSchedulerService extends JobService implements NetworkChangeListener.ConnectivityReceiverListener {

    private static final String TAG = NetworkSchedulerService.class.getSimpleName(); Context context;

    /**
     * Created in onCreate with this service as listener. It must be registered and unregistered in
     * pairs, since unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    private NetworkChangeListener mConnectivityReceiver;
    /**
     * Values of the row currently being sent. send_data_after_set_rtc and send_read build their
     * calls from these, so they must be assigned just before each call.
     */
    private String frequency,module,network,receive_cmnd,status,reading,voltage,date_time;
    private String groupid,lat,lon,status_id;
    String read_command, module_read ,status_id_read ,groupid_read,image_user_id,image_group_id,image_status,image_type,image_id,image_path;

    private DatabaseHandler databaseHandler;
    APIInterface apiInterface;
    SharedPreferences pref;
    private String userid;

    @Override
    public void onCreate() {
        super.onCreate(); Log.i(TAG, "Service created");
        mConnectivityReceiver = new NetworkChangeListener(this);

        // userid is loaded once per service instance and only when a group id is stored; a later
        // login is not seen until the service is recreated.
        pref = getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        if (pref.getString("group_id", null) != null) {
            userid = pref.getString("user_id", " ");
        }
        databaseHandler = new DatabaseHandler(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand");
        // With START_NOT_STICKY, if the process is killed the system does not restart the service
        // for this start request.
        return Service.START_NOT_STICKY;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.i(TAG, "onStartJob" + mConnectivityReceiver);
        // Registering here ties listening to the job's lifetime. Returning true keeps the job
        // running until onStopJob or jobFinished.
        registerReceiver(mConnectivityReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.i(TAG, "onStopJob");
        unregisterReceiver(mConnectivityReceiver);
        // Returning true asks the scheduler to reschedule the job.
        return true;
    }

    @Override
    public void internetDisconnected() {
        Toast.makeText(this, "nottttttt Available", Toast.LENGTH_SHORT).show();
    }

    /**
     * All sends are asynchronous, so NG rows, reads and images go out in parallel once queued. The
     * catch below covers only scanning and queuing, not the callbacks.
     */
    @Override
    public void internetConnected() {
        Toast.makeText(this, "Internet is Available", Toast.LENGTH_SHORT).show();

        try{
            ArrayList<MeterlistNG> ng_list = databaseHandler.get_all_ng_from_db_which_save_offline();
            if(ng_list != null && ng_list.size() >0) {
                for (int i = 0; i < ng_list.size(); i++) {
                    MeterlistNG ng = ng_list.get(i);
                    // Copied into fields before the call, which reads them synchronously. The next
                    // iteration can overwrite them without changing a request already built.
                    frequency = ng_list.get(i).getFrequency();
                    module = ng_list.get(i).getCommAddr();
                    network = ng_list.get(i).getNetwork_id();
                    receive_cmnd = ng_list.get(i).getComand_response();
                    lat = ng_list.get(i).getLatitude();
                    lon = ng_list.get(i).getLongitude();
                    status_id = ng_list.get(i).getStatus();
                    groupid = ng_list.get(i).getGroup_id();


                    // Only status "0" rows are pending. A row with a null status throws here,
                    // which ends the scan and skips the read and image tables for this connection.
                    if(status_id.equalsIgnoreCase("0")) {
                        send_data_after_set_rtc(getApplicationContext(), ng);
                    }
                }
            }


            ArrayList<ReadMeterlist> read_list = databaseHandler.get_all_read_from_db();
            if (read_list != null && read_list.size() > 0) {
                for (int i = 0; i < read_list.size(); i++) {
                    ReadMeterlist read = read_list.get(i);

                    // Same pattern for reads: module, command and group are copied for send_read,
                    // which takes the user id from preferences.
                    status_id_read = read_list.get(i).getStatus_read();

                    groupid_read = read_list.get(i).getGroup_id();
                    read_command = read_list.get(i).getRead_command();
                    module_read = read_list.get(i).getModAddr();

                    if (status_id_read.equalsIgnoreCase("0")) {
                        send_read(getApplicationContext(), read);
                    }
                }
            }

            ArrayList<ImageModel> array_image = databaseHandler.get_all_image_which_save_offline();

            if (array_image != null && array_image.size() > 0) {
                for (int i = 0; i < array_image.size(); i++) {
                    ImageModel image = array_image.get(i);
                    image_id = array_image.get(i).getImage_id();
                    image_path = array_image.get(i).getImage_path();
                    image_group_id = array_image.get(i).getImage_group_id();
                    image_user_id = array_image.get(i).getImage_user_id();
                    image_type = array_image.get(i).getImage_type();
                    image_status = array_image.get(i).getImage_status();

                    // Images are passed as the model itself, so SendingImage3 needs no fields.
                    if (image_status.equalsIgnoreCase("0")) {
                        SendingImage3(getApplicationContext(), image);
                    }
                }
            }
        }catch (Exception e){
            // Any exception while scanning or queuing is shown as a toast with its message.
            e.getMessage();
            Toast.makeText(getApplicationContext(), "exc"+ e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends eight values, taking the user id from preferences rather than the row and omitting
     * accuracy and index. The reply handling matches NetworkChangeListener's version.
     */
    private void send_data_after_set_rtc(Context context, MeterlistNG meterlistNG) {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<List<SetRtcResponse>> call = apiInterface.set_rtc_res(frequency, module, network,
                receive_cmnd, userid, groupid, lat, lon);
        call.enqueue(new Callback<List<SetRtcResponse>>() {
            @Override
            public void onResponse(Call<List<SetRtcResponse>> call, Response<List<SetRtcResponse>> response) {
                List<SetRtcResponse> commonResponse = response.body();
                Log.e("res_server", "commonResponse 1 --> " + commonResponse);
                if (commonResponse != null && commonResponse.size() > 0) {

                    // status ends as the last element's response; reading, voltage and date_time
                    // hold the last successful element's values.
                    for(int i=0; i<commonResponse.size(); i++){
                        status = commonResponse.get(i).getResponse();

                        if(status.equalsIgnoreCase("success")){
                            reading = commonResponse.get(i).getReading();
                            voltage = commonResponse.get(i).getBatt_volt();
                            date_time = commonResponse.get(i).getDbdatetime();
                        }
                    }
                    Log.e("status", status);

                    // Success or an existing module marks the row "1" and deletes it by comm
                    // address. "Fail", other text, an empty list or a null body keep it for the
                    // next connection.
                    if(status.equalsIgnoreCase("success")){
                        databaseHandler.updateStatus(meterlistNG.getCommAddr(),"1");
                        long update =databaseHandler.updateStatus(meterlistNG.getCommAddr(),"1");
                        databaseHandler.deleteNgDataAfterng(meterlistNG.getCommAddr());
                        Log.e("update id", String.valueOf(update));
                        Toast.makeText(context, "Successful", Toast.LENGTH_SHORT).show();
                    } else if(status.equalsIgnoreCase("Module ID Already Exist")){
                        databaseHandler.updateStatus(meterlistNG.getCommAddr(),"1");
                        long update =databaseHandler.updateStatus(meterlistNG.getCommAddr(),"1");
                        databaseHandler.deleteNgDataAfterng(meterlistNG.getCommAddr());
                        Log.e("update id allready", String.valueOf(update));
                        Toast.makeText(context, "Already Exist", Toast.LENGTH_SHORT).show();
                    } else if(status.equalsIgnoreCase("Fail")) {
                        Toast.makeText(context, "Failed ,Please Try Again ", Toast.LENGTH_SHORT).show(); }
                }
            }
            // A network failure leaves the row unchanged.
            @Override
            public void onFailure(Call<List<SetRtcResponse>> call, Throwable t) {
                Toast.makeText(context, "Server Not Responding Please Try Again", Toast.LENGTH_SHORT).show();
                call.cancel();
            }
        });
    }

    /**
     * Posts the module address, command, user id and group id for one stored read. The local read
     * row is deleted by module address only if the first element of the reply is "success".
     */
    private void send_read(Context context, ReadMeterlist readMeterlist) {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<List<SetRtcResponse>> call = apiInterface.set_rtc_update_res(module_read, read_command, userid, groupid_read);
        call.enqueue(new Callback<List<SetRtcResponse>>() {
            @Override
            public void onResponse(Call<List<SetRtcResponse>> call, Response<List<SetRtcResponse>> response) {
                List<SetRtcResponse> commonResponse = response.body();
                Log.e("res_server", "commonResponse 1 --> " + commonResponse);
                // Only element 0 is checked; a null body, an empty list or any other first
                // response keeps the row.
                if (commonResponse != null && commonResponse.size() > 0 && commonResponse.get(0).getResponse().equalsIgnoreCase("success")) {
                    databaseHandler.deleteReadDataAfterng(readMeterlist.getModAddr());
                    Toast.makeText(context, "Successful", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<List<SetRtcResponse>> call, Throwable t) {
                Toast.makeText(context, "Server Not Responding Please Try Again", Toast.LENGTH_SHORT).show();
                call.cancel();
            }
        });
    }

    /**
     * Posts one image as form fields. Each "success" element in the JSON array reply marks the row
     * "1" and deletes it by auto id, while parse or transport errors keep it.
     */
    public void SendingImage3(final Context context, final ImageModel image_model) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, //Use GET if you are passing parameters in the URL itself
                APIClient.BASE_URL + "HandHeldAPI/HandHeldAPI.asmx/" + "Ins_meter_image?",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(response); //Use this line to debug in Android Monitor
                        Log.e("res", response);
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jObject = jsonArray.getJSONObject(i);
                                String confirm = jObject.getString("result");
                                Log.e("sdhf", confirm);
                                // This match is case-sensitive, unlike the Retrofit replies.
                                if (confirm.equals("success")) {
                                    Toast.makeText(context, "sucess", Toast.LENGTH_SHORT).show();
                                    long update = databaseHandler.updateImageStatus(image_model.getAuto_id(), "1");
                                    Log.e("update id", String.valueOf(update));
                                    databaseHandler.deleteImageDataAfterngsend(image_model.getAuto_id());
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.getMessage();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                // img_data carries the stored image path value; Module_Address carries the image
                // id.
                params.put("img_data", image_model.getImage_path());
                params.put("Module_Address", image_model.getImage_id());
                params.put("type", image_model.getImage_type());
                params.put("uid", image_model.getImage_user_id());
                params.put("gid", image_model.getImage_group_id());

                System.out.println("Login SendData" + params); //Use this line to debug in Android Monitor

                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        // Stops this per-call queue once its single request finishes, releasing its threads. The
        // listener is added before the request is queued so it is in place before the request can
        // finish.
        requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
        requestQueue.add(stringRequest);
    }
}
