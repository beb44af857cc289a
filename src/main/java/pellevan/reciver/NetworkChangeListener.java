/*
 * Reports connectivity changes to a registered listener and holds helpers that push records stored
 * offline to the server. On each broadcast, onReceive rebuilds the database handler, reloads the
 * user id from the "my_pref" preferences and tells the listener whether a network is up. sendNg
 * picks NG rows with status "0" and posts each through Retrofit, while SendingImage3 posts one
 * image as form fields through Volley. Both mark and delete the local row once the server reports
 * success. The helpers read the databaseHandler field, so they depend on onReceive having run
 * first.
 */
package pellevan.reciver;

import pellevan.Api.APIClient;
import pellevan.Api.APIInterface;
import pellevan.DataBase.DatabaseHandler;
import pellevan.Model.ImageModel;
import pellevan.Model.MeterlistNG;
import pellevan.Model.ReadMeterlist;
import pellevan.Model.SetRtcResponse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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

public class NetworkChangeListener extends BroadcastReceiver {
    Context context;
    /**
     * Callback contract: when a listener is set, exactly one of these two methods runs per
     * broadcast, chosen by isNetworkAvailable.
     */
    public interface ConnectivityReceiverListener {
        void internetConnected();
        void internetDisconnected();
    }

    /**
     * Written by the set-RTC callback: status keeps the last response's text, and reading, voltage
     * and date_time keep the values of the last successful element.
     */
    private String frequency,module,network,receive_cmnd,status,reading,voltage,date_time;

    private String groupid,lat,lon,status_id;
    String read_command, module_read ,status_id_read ,groupid_read,image_user_id,image_group_id,image_status,image_type,image_id,image_path;

    private DatabaseHandler databaseHandler;
    APIInterface apiInterface;
    SharedPreferences pref;
    private String userid;
    private ConnectivityReceiverListener mConnectivityReceiverListener;

    /**
     * With this constructor the listener stays null, so onReceive only refreshes the database
     * handler and user id.
     */
    public NetworkChangeListener() {
    }

    public NetworkChangeListener(ConnectivityReceiverListener listener) {
        mConnectivityReceiverListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
       Log.d("API123", "" + intent.getAction());
        // A new handler is created on every broadcast and replaces the one the helpers use.
        databaseHandler = new DatabaseHandler(context);
            pref = context.getSharedPreferences("my_pref", Context.MODE_PRIVATE);
            // userid is refreshed only when a group id is stored; otherwise it keeps its previous
            // value, which is null before the first load. A stored group without a user id yields
            // " ".
            if (pref.getString("group_id", null) != null) {
                userid = pref.getString("user_id", " ");
            }
        if (mConnectivityReceiverListener != null) {
            if (isNetworkAvailable(context)) mConnectivityReceiverListener.internetConnected();
            else mConnectivityReceiverListener.internetDisconnected();
        }
    }

    private void sendImage(Context context) {
        ArrayList<ImageModel> array_image = databaseHandler.get_all_image_which_save_offline();

        if (array_image != null && array_image.size() > 0) {
            for (int i = 0; i < array_image.size(); i++) {
                array_image.get(i).getImage_status().equalsIgnoreCase("0");
            }
        }
    }

    private void sendRead(Context context) {
        ArrayList<ReadMeterlist> array_all = databaseHandler.get_all_read_from_db();
        if (array_all != null && array_all.size() > 0) {
            for (int i = 0; i < array_all.size(); i++) {
                array_all.get(i).getStatus_read().equalsIgnoreCase("0");
            }
        }
    }

    /**
     * Counts a network as available while it is still connecting, so internetConnected can fire
     * before traffic flows. No active network, as in airplane mode, gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Only rows whose status is "0" are sent, one request each. enqueue returns at once, so the
     * loop finishes before any response arrives, and responses may come back in any order.
     */
    private void sendNg(Context context) {
        ArrayList<MeterlistNG> array_all = databaseHandler.get_all_ng_from_db_which_save_offline();
        if(array_all != null && array_all.size() >0)
        {
            for(int i=0; i< array_all.size(); i++){
                MeterlistNG ng = array_all.get(i);

                if(ng.getStatus().equalsIgnoreCase("0")) {
                    send_data_after_set_rtc(context, ng);
                }

            }
        }
    }
    private void send_data_after_set_rtc(Context context, MeterlistNG meterlistNG) {
        // A fresh service proxy is created per record. The ten values come straight from the row,
        // including its own user and group ids, accuracy and index.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<List<SetRtcResponse>> call = apiInterface.set_rtc_res1(meterlistNG.getFrequency(), meterlistNG.getCommAddr(), meterlistNG.getNetwork_id(),
                meterlistNG.getComand_response(), meterlistNG.getUser_id(), meterlistNG.getGroup_id(),
                meterlistNG.getLatitude(), meterlistNG.getLongitude(), meterlistNG.getAccuracy(), meterlistNG.getIndex());
        call.enqueue(new Callback<List<SetRtcResponse>>() {
            @Override
            public void onResponse(Call<List<SetRtcResponse>> call, Response<List<SetRtcResponse>> response) {
                List<SetRtcResponse> commonResponse = response.body();
                Log.e("res_server", "commonResponse 1 --> " + commonResponse);
                // A null body, which Retrofit returns for a non-2xx reply, or an empty list leaves
                // the row at status "0" to be sent again later.
                if (commonResponse != null && commonResponse.size() > 0) {

                    // The decision below uses only the last element's status. For example, a reply
                    // of [success, Fail] leaves status "Fail", so the failure toast shows and the
                    // row is kept.
                    for(int i=0; i<commonResponse.size(); i++){
                        status = commonResponse.get(i).getResponse();

                        if(status.equalsIgnoreCase("success")){
                            reading = commonResponse.get(i).getReading();
                            voltage = commonResponse.get(i).getBatt_volt();
                            date_time = commonResponse.get(i).getDbdatetime();
                        }
                    }
                    Log.e("status", status);

                    // The row is marked "1" and then deleted by its comm address, so a later scan
                    // of offline NG rows no longer sees it.
                    if(status.equalsIgnoreCase("success")){
                        databaseHandler.updateStatus(meterlistNG.getCommAddr(),"1");
                        long update = databaseHandler.updateStatus(meterlistNG.getCommAddr(),"1");
                        boolean delete = databaseHandler.deleteNgDataAfterng(meterlistNG.getCommAddr());
                        Log.e("update ng status", String.valueOf(update));
                        Log.e("delete ng id", String.valueOf(delete));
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
            // Transport failures, such as no route or a timeout, leave the row unchanged.
            @Override
            public void onFailure(Call<List<SetRtcResponse>> call, Throwable t) {
                Toast.makeText(context, "Server Not Responding Please Try Again", Toast.LENGTH_SHORT).show();
                call.cancel();
            }
        });
    }


    /**
     * Posts one stored image as form fields through Volley. The reply must be a JSON array of
     * objects with a "result" key; each element equal to "success" marks the image's row "1" and
     * deletes it by auto id.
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
                            // A reply that is not a JSON array, or an element without "result",
                            // throws JSONException here and the row stays for another attempt.
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jObject = jsonArray.getJSONObject(i);
                                String confirm = jObject.getString("result");
                                Log.e("sdhf", confirm);
                                // Unlike the Retrofit path, this match is case-sensitive.
                                if (confirm.equals("success")) {
                                    Toast.makeText(context, "sucess", Toast.LENGTH_SHORT).show();
                                    long update = databaseHandler.updateImageStatus(image_model.getAuto_id(), "1");
                                    Log.e("update status image", String.valueOf(update));
                                    boolean delete = databaseHandler.deleteImageDataAfterngsend(image_model.getAuto_id());
                                    Log.e("delete_image_id", String.valueOf(delete));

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

                params.put("img_data", image_model.getImage_path());
                params.put("Module_Address", image_model.getImage_id());
                params.put("type", image_model.getImage_type());
                params.put("uid", image_model.getImage_user_id());
                params.put("gid", image_model.getImage_group_id());

                System.out.println("Login SendData" + params); //Use this line to debug in Android Monitor

                return params;
            }
        };
        // Each call creates its own request queue, which starts its own dispatcher threads.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
    }
}
