/*
 * Fetches walk-by meter readings for a user-entered task ID through WBInteraction, keeps only the
 * readings whose device code matches the DCU code saved in preferences, lists them, and uploads
 * them to a server one request per reading. onCreateView must run first: it binds the views,
 * points WBInteraction at the walkby URL and loads the DCU code and last task ID. The Get button
 * starts GetDataTask, whose callback fills modelRecyclerArrayList. The Send button reads that same
 * list, so a send before any fetch reports no data. A complete successful upload clears the list.
 */
package pellevan.Fragment;

import pellevan.Activity.HomeActivity;
import pellevan.Api.APIClient_DCU;
import pellevan.Api.APIInterface;
import pellevan.DataBase.DatabaseHandler;
import pellevan.Model.DCU_data;
import pellevan.Model.dcumetedata;
import pellevan.com.handheld.R;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.walkbyhhu.WBInteraction;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class DCU_Reading_byTask extends Fragment implements View.OnClickListener{
    RecyclerView recycler_view_grid_meter_list;
    TextView textView_lat;
    private ProgressDialog mProgressDialog;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    ArrayList<dcumetedata> modelRecyclerArrayList;
    DatabaseHandler databaseHandler;
    TextView Uart_read;
    EditText taskid_edt;
    Button get_data_btn, Send_Data_btn;
    /**
     * Static and set to the fragment's context in onCreateView, so it holds whichever instance was
     * created last.
     */
    public static Context mContext;
    private APIInterface apiInterface;
    Button back_btn;

    TextView total_txt;

    String user_id;
    String group_id;
    WBInteraction wbInteraction;

    String DCU ="";
    /**
     * Counts successful upload responses for the current send. It is reset to zero when a send
     * starts and again when every request has been answered.
     */
    int send_counter=0;
    /**
     * Holds the last task ID from preferences until Get copies the text box into it, and
     * GetDataTask then fetches with it.
     */
    String Taskid = "";
    /**
     * Built from the shared API base URL plus "walkby/" and handed to WBInteraction in
     * onCreateView before any data request is made.
     */
    String URL = pellevan.Api.APIClient.BASE_URL + "walkby/";
    ArrayList<dcumetedata> sortedlist = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_d_c_u__data_by_taskid, container, false);
        // The WBInteraction instance is created once per view and reused by GetDataTask, so the
        // URL saved on the next line applies to every fetch from this screen.
        wbInteraction = new WBInteraction(getActivity().getApplication());
        wbInteraction.SaveHttpUrl(getActivity().getApplication(), URL);
        find_view_by_id(view);
        set_on_click_litioner();
        pref = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        // The DCU code picked on an earlier screen decides which readings GetDataTask keeps. If
        // none is stored it defaults to the literal "DCU".
        DCU =  pref.getString("DCU_code", "DCU");
        Taskid = pref.getString("Task_ID","");
        if (Taskid!= ""){
            taskid_edt.setHint("Last Task Id Generated is " + Taskid);
        }

        mContext = getContext();
        textView_lat.setText("DCU no.: " + DCU);

        // Reloads the same preferences file. group_id and user_id are only filled when a group_id
        // is stored, and otherwise stay null.
        pref = getActivity().getSharedPreferences("my_pref", android.content.Context.MODE_PRIVATE);
        if( pref.getString("group_id",null) != null )
        {
            //user already logged in
            group_id =  pref.getString("group_id"," ");
            user_id =  pref.getString("user_id"," ");
        }
        return  view;
    }

    public void find_view_by_id( View view){
        recycler_view_grid_meter_list = view.findViewById(R.id.recycler_view_grid_meter_list);
        textView_lat = view.findViewById(R.id.textView_lat);
        Send_Data_btn = view.findViewById(R.id.Send_Data_btn);
        Uart_read = view.findViewById(R.id.receivedatatxt);
        taskid_edt = view.findViewById(R.id.taskid_edittext);
        get_data_btn = view.findViewById(R.id.get_data_btn);
        back_btn = view.findViewById(R.id.back_btn);
        total_txt =view.findViewById(R.id.total_txt);
    }



    public void set_on_click_litioner(){
        Send_Data_btn.setOnClickListener(this);
        taskid_edt.setOnClickListener(this);
        get_data_btn.setOnClickListener(this);
        back_btn.setOnClickListener(this);
    }
    /**
     * Returns true only when an active network exists and reports itself connected. A missing
     * network info counts as offline.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityMgr =  (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityMgr.getActiveNetworkInfo() != null && connectivityMgr.getActiveNetworkInfo().isConnected())
            return true;
        else
            return false;
    }
    @Override
    public void onClick(View v) {

        // Only three view IDs are handled. A click on the task ID field matches no case and does
        // nothing here.
        switch(v.getId()) {
            case R.id.get_data_btn:
                // An empty box shows a dialog instead of fetching. The hint set in onCreateView
                // tells the user which task ID to enter.
                if (taskid_edt.getText().toString().isEmpty()){
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Enter Task ID")
                            .setMessage("Please Enter Task ID. Last Task ID generated from this device is hinted in Text box.")
                            .setPositiveButton("OK", null).show();
                }else {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // Installs an empty adapter before the fetch so rows from a previous task or
                    // DCU are not shown while the new data loads.
                    ArrayList<dcumetedata> newData = new ArrayList<>();
                    DCUListAdapter adapterListAdapter = new DCUListAdapter(getContext(), newData);
                    recycler_view_grid_meter_list.setAdapter(adapterListAdapter);
                    recycler_view_grid_meter_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

                    Taskid = taskid_edt.getText().toString();
                    if (Taskid.isEmpty()) {
                        Toast.makeText(getContext(), "Please Enter Task ID", Toast.LENGTH_SHORT).show();
                    } else {
                        // The fetch runs through GetDataTask, which shows a progress dialog and
                        // installs a placeholder row before asking WBInteraction for data.
                        new GetDataTask().execute();
                    }
                }
                break;
            case R.id.Send_Data_btn:
                senddata();
                break;
            case R.id.back_btn:
            {
                // Replaces the whole content area with the DCU partition screen. No back-stack
                // entry is added, so the system back button does not return here.
                Fragment fragment = new Reading_Partion_DCU();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace (android.R.id.content, fragment);
                fragmentTransaction.commit();
            }
            break;
        }

    }

    /**
     * Sends each record in modelRecyclerArrayList as its own asynchronous request. A shared
     * counter detects when all of them have succeeded, and only then is the screen and the list
     * reset.
     */
    public void senddata(){
        send_counter = 0;
        // A fresh Retrofit service is created on every send from the DCU client rather than the
        // walkby URL used for fetching.
        apiInterface = APIClient_DCU.getClient().create(APIInterface.class);
        mProgressDialog = new ProgressDialog((getActivity()));
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Please wait...");
        mProgressDialog.show();
        // modelRecyclerArrayList is null before the first fetch and after a fully successful send.
        // It is empty when no reading matched the DCU. In all three cases the dialog closes and
        // "No Data To Send" is shown.
        if (modelRecyclerArrayList!= null && !modelRecyclerArrayList.isEmpty())
        {
            // The size is captured once. The response callbacks compare the success counter
            // against this fixed value, not against the list, which is nulled on completion.
            int count = modelRecyclerArrayList.size();
            for (int i =0; i<count; i++) {

                // Wraps one record in an envelope with Code "1" and TotalNumber "1" and a
                // one-element data array. Each field is placed between quotes exactly as its
                // getter returns it, so a null getter yields the text null.
                String data = "{ \"Code\":\"1\",\"Message\":null,\"TotalNumber\":\"1\",\"data\":[ {\"Analysis\":\"" + modelRecyclerArrayList.get(i).getAnalysis() + "\",\"Date\":\"" + modelRecyclerArrayList.get(i).getDate() + "\",\"DeviceCode\":\"" + modelRecyclerArrayList.get(i).getDeviceCode() + "\", \"DataStr\":\"" +  modelRecyclerArrayList.get(i).getDataStr()+ "\",\"CommunicationAddress\":\"" + modelRecyclerArrayList.get(i).getCommunicationAddress() + "\",\"GasVolume\":\"" + modelRecyclerArrayList.get(i).getGasVolume() + "\",\"RTC\":\"" + modelRecyclerArrayList.get(i).getMeterRTC() + "\",\"State\":\"" + modelRecyclerArrayList.get(i).getState() + "\",\"RSSI\":\"" + modelRecyclerArrayList.get(i).getRSSI() + "\",\"Battery\":\"" + modelRecyclerArrayList.get(i).getBattery() + "\",\"NetID\":\"" + modelRecyclerArrayList.get(i).getNetID() + "\",\"Type\":\"" + modelRecyclerArrayList.get(i).getCommType() + "\",\"FreezeDate\":\"" + modelRecyclerArrayList.get(i).getFreezeDate() + "\"} ]}";
                Log.e("data ", data);
                // enqueue returns at once, so the loop issues all requests before any answer
                // arrives, and responses may come back in any order.
                apiInterface.dcu_send(data).enqueue(new Callback<List<DCU_data>>() {
                    @Override
                    public void onResponse(Call<List<DCU_data>> call, Response<List<DCU_data>> response) {
                        // The fragment may have been detached while the request was in flight.
                        // Without this check, getActivity and getContext below would be null.
                        if (getActivity() == null) {
                            return;
                        }
                        // A non-2xx reply is routed to onFailure wrapped in an HttpException, so
                        // it gets the same dialog dismissal and toast as a network error and is
                        // not counted.
                        if (!response.isSuccessful()) {
                            onFailure(call, new HttpException(response));
                            return;
                        }

                        send_counter ++;
                        Log.e("response ", String.valueOf(send_counter) + " :" + response.toString());
                        // all records answered: reset the screen
                        if(send_counter == count){
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(recycler_view_grid_meter_list.getWindowToken(), 0);
                            ArrayList<dcumetedata> newData = new ArrayList<>();
                            DCUListAdapter adapterListAdapter = new DCUListAdapter(getContext(), newData);
                            recycler_view_grid_meter_list.setAdapter(adapterListAdapter);
                            recycler_view_grid_meter_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                            send_counter = 0;
                            // Clearing the list makes a repeated tap on Send report "No Data To
                            // Send" instead of uploading the same readings twice.
                            modelRecyclerArrayList = null;
                            Toast.makeText(getContext(), "Success " + response.message(), Toast.LENGTH_SHORT).show();

                        }
                    }
                    @Override
                    public void onFailure(Call<List<DCU_data>> call, Throwable t) {
                        if (getActivity() == null) {
                            return;
                        }

                        // The first failure closes the dialog, but the other requests already
                        // queued still run, and their successes are still counted.
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Toast.makeText(getContext(), "Failure: " + t, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
        else {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            Toast.makeText(getContext(), "No Data To Send", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Raw AsyncTask whose real work is posted to the UI thread. It relies on the progress dialog
     * field shared with senddata.
     */
    private class GetDataTask extends AsyncTask{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled by the user. It is the same field senddata uses, so
            // only one dialog reference exists at a time.
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setMessage("Please wait...");
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
        @Override
        protected Object doInBackground(Object[] params) {
            ((HomeActivity)getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A single "PLEASE WAIT......" row stands in for the list until onDataChanged
                    // replaces the adapter.
                    ArrayList<String> newData = new ArrayList<>();
                    newData.add("PLEASE WAIT......");
                    Empty_Adpater adapterListAdapter = new Empty_Adpater(getContext(), newData);
                    recycler_view_grid_meter_list.setAdapter(adapterListAdapter);
                    recycler_view_grid_meter_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    // The listener handles three outcomes: a null list, an empty list, or entries
                    // that are then filtered by DCU code.
                    wbInteraction.GetDataList(getContext(), Taskid, new WBInteraction.OnGetDataListener() {
                        @Override
                        public void onDataChanged(ArrayList<WBInteraction.meterData> dataList, String value) {
                            // Same detach guard as the upload callbacks. The reply may arrive
                            // after the user has left this screen.
                            if (getActivity() == null) {
                                return;
                            }
                            if (dataList != null) {
                                if (dataList.size() > 0) {
                                    // A new list replaces any previous fetch result, so only
                                    // readings from this task ID and DCU can be sent afterwards.
                                    modelRecyclerArrayList = new ArrayList<>();
                                    if (dataList != null) {
                                        int total = 0;
                                        int sizeList = dataList.size();
                                        for (int s = 0; s < sizeList; s++) {
                                            String deviceCode = dataList.get(s).getDeviceCode();
                                            Log.e("DCU: ", DCU);
                                            Log.e("device: ", deviceCode);
                                            // Only readings from the stored DCU are kept. Example:
                                            // 5 entries of which 2 have the matching device code
                                            // give total 2 and a list of 2 rows. getDeviceCode
                                            // must not return null, or equals throws.
                                            if (deviceCode.equals(DCU)) {
                                                total++;
                                                dcumetedata dcum = new dcumetedata();
                                                dcum.setAnalysis(dataList.get(s).getAnalysis());
                                                dcum.setBattery(dataList.get(s).getBattery());
                                                dcum.setCommType(dataList.get(s).getCommType());
                                                dcum.setCommunicationAddress(dataList.get(s).getCommunicationAddress());
                                                dcum.setDataStr(dataList.get(s).getDataStr());
                                                dcum.setDeviceCode(dataList.get(s).getDeviceCode());
                                                dcum.setFreezeDate(dataList.get(s).getFreezeDate());
                                                dcum.setGasVolume(dataList.get(s).getGasVolume());
                                                dcum.setMeterRTC(dataList.get(s).getMeterRTC());
                                                dcum.setNetID(dataList.get(s).getNetID());
                                                dcum.setRSSI(dataList.get(s).getRSSI());
                                                dcum.setState(dataList.get(s).getState());
                                                // The date is stored as its toString text, because
                                                // the upload builds its JSON from strings. getDate
                                                // must not return null.
                                                dcum.setDate(dataList.get(s).getDate().toString());
                                                modelRecyclerArrayList.add(dcum);
                                            }
                                        }
                                        total_txt.setVisibility(View.VISIBLE);
                                        // The shown total is the filtered count, which always
                                        // equals total, not the size of the whole task's data.
                                        total_txt.setText("Total Data : " + modelRecyclerArrayList.size());
                                        // When nothing matches, the list is empty but not null, so
                                        // Send reports "No Data To Send".
                                        if (total == 0) {
                                            Toast.makeText(getContext(), "No data for this DCU no.", Toast.LENGTH_LONG).show();
                                        }
                                        DCUListAdapter adapterListAdapter = new DCUListAdapter(getContext(), modelRecyclerArrayList);
                                        recycler_view_grid_meter_list.setAdapter(adapterListAdapter);
                                        recycler_view_grid_meter_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                    }
                                } else {
                                    // In the empty and null branches modelRecyclerArrayList is not
                                    // reassigned. It keeps whatever an earlier fetch left in it,
                                    // even though the screen now shows zero rows.
                                    total_txt.setVisibility(View.VISIBLE);
                                    total_txt.setText("Total Data : " + "0");
                                    ArrayList<dcumetedata> newData = new ArrayList<>();
                                    DCUListAdapter adapterListAdapter = new DCUListAdapter(getContext(), newData);
                                    recycler_view_grid_meter_list.setAdapter(adapterListAdapter);
                                    recycler_view_grid_meter_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                    Toast.makeText(getContext(), "No Data", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                total_txt.setVisibility(View.VISIBLE);
                                total_txt.setText("Total Data : " + "0");
                                ArrayList<dcumetedata> newData = new ArrayList<>();
                                DCUListAdapter adapterListAdapter = new DCUListAdapter(getContext(), newData);
                                recycler_view_grid_meter_list.setAdapter(adapterListAdapter);
                                recycler_view_grid_meter_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                Toast.makeText(getContext(), "No Data", Toast.LENGTH_SHORT).show();
                                Log.e("Data List is null", "");
                            }
                        }
                    });
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // Dismisses the dialog from onPreExecute once doInBackground has returned.
            mProgressDialog.dismiss();
        }
     }
}
