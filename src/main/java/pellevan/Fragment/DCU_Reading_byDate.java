/*
 * Fetches meter readings for a chosen date range through the WBInteraction walk-by library, keeps
 * those whose device code matches the DCU code stored in the "my_pref" preferences, lists them in
 * a RecyclerView and can upload them. Two DatePickerDialogs share one onDateSet callback; before a
 * picker opens, a "Date_text" preference entry is written, and onDateSet reads it to decide
 * whether startDate or endDate is filled. The get-data button checks the dates and runs
 * GetDataTask, whose library callback rebuilds modelRecyclerArrayList. The send button then posts
 * each record of that list as its own Retrofit request, counts the successful answers, and clears
 * the list once every record has been answered.
 */
package pellevan.Fragment;

import pellevan.Activity.HomeActivity;
import pellevan.Api.APIClient_DCU;
import pellevan.Api.APIInterface;
import pellevan.DataBase.DatabaseHandler;
import pellevan.Model.DCU_data;
import pellevan.Model.dcumetedata;
import pellevan.com.handheld.R;

import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.walkbyhhu.WBInteraction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Acts as the click listener for its buttons and date fields and as the date listener for both
 * pickers, so onClick and onDateSet branch on view id and on the stored "Date_text" flag
 * respectively.
 */
public class DCU_Reading_byDate extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    Button Send_Data_btn;
    TextView Uart_read;
    Button back_btn;
    Button get_data_btn;
    String group_id;
    EditText enddate_edt;
    EditText startdate_edt;
    TextView textView_lat;
    TextView total_txt;
    RecyclerView recycler_view_grid_meter_list;
    /**
     * Holds the filtered readings of the latest fetch; senddata reads it, and it is set to null
     * after a fully answered upload, so a second send reports "No Data To Send" until data is
     * fetched again.
     */
    ArrayList<dcumetedata> modelRecyclerArrayList;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String user_id;
    private ProgressDialog mProgressDialog;
    /**
     * Comes from the "DCU_code" preference, falling back to the text "DCU", and is matched
     * case-sensitively with equals against every reading's device code.
     */
    String DCU = "";
    DatabaseHandler databaseHandler;
    WBInteraction wbInteraction;

    private APIInterface apiInterface;
    /**
     * Counts successful responses in the current upload batch; it is compared with the list size
     * captured when the batch started.
     */
    int send_counter = 0;

    /**
     * Handed to WBInteraction in onCreateView before any collector or data request is made.
     */
    String URL = pellevan.Api.APIClient.BASE_URL + "walkby/";

    /**
     * Set only by the "start" branch of onDateSet, always at 00:00:00 of the chosen day.
     */
    Date startDate = null;
    /**
     * Set by the "end" branch of onDateSet or by auto_enddate, always at 23:59:59 of its day.
     */
    Date endDate = null;
    /**
     * Set only by auto_enddate, so it marks the last second of the day on which the view was
     * created or the end date was last reset.
     */
    Date currentdate = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_d_c_u__data_by_date, container, false);
        wbInteraction = new WBInteraction(getActivity().getApplication());
        // The URL is saved before GetCollectorList here and GetDataList later, so both library
        // calls see it.
        wbInteraction.SaveHttpUrl(getActivity().getApplication(), URL);
        find_view_by_id(v);
        set_on_click_litioner();

        pref = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        // The code shown on screen and used for filtering is read once here; a change to the
        // preference takes effect only when the view is recreated.
        DCU = pref.getString("DCU_code", "DCU");

        textView_lat.setText("DCU no.: " + DCU);

        databaseHandler = new DatabaseHandler(getContext());

        // Must come after find_view_by_id because it writes enddate_edt; it also gives endDate and
        // currentdate values, so validation works even if the end picker is never opened.
        auto_enddate();
        pref = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        // group_id and user_id are loaded only when the "group_id" key exists; otherwise group_id
        // stays null and, with a network present, the toast below is shown.
        if (pref.getString("group_id", null) != null) {
            group_id = pref.getString("group_id", " ");
            user_id = pref.getString("user_id", " ");
        }

        if (isNetworkAvailable()) {
            String DCU_NO = textView_lat.getText().toString();

            if (group_id == null || group_id.equalsIgnoreCase("")) {
                Toast.makeText(getActivity(), "Please Select ReadingData First", Toast.LENGTH_SHORT).show();
            }
        }

        // The collector list is only logged, one code, IP and install date per collector; a null
        // list is treated as zero collectors.
        wbInteraction.GetCollectorList(getActivity().getApplication(), new WBInteraction.OnGetCollectorListener(){

            @Override
            public void onCollectorChanged(ArrayList<WBInteraction.CollectorArr> Collectors, String BackMsg) {
                int nLen = Collectors == null ? 0 : Collectors.size();
                for(int i=0; i<nLen; i++){
                    Log.e("Collector Device Code", Collectors.get(i).getDeviceCode());
                    Log.e("Collector Device IP", Collectors.get(i).getDeviceIP());
                    Log.e("Collector Device Date", Collectors.get(i).getInstallDate());
                }
            }

        });
        return v;
    }

    public void find_view_by_id(View v) {
        recycler_view_grid_meter_list = v.findViewById(R.id.recycler_view_grid_meter_list);
        textView_lat = v.findViewById(R.id.textView_lat);
        Send_Data_btn = v.findViewById(R.id.Send_Data_btn);
        Uart_read = v.findViewById(R.id.receivedatatxt);
        startdate_edt = v.findViewById(R.id.start_edittext);
        enddate_edt = v.findViewById(R.id.end_edittext);
        get_data_btn = v.findViewById(R.id.get_data_btn);
        back_btn = v.findViewById(R.id.back_btn);
        total_txt = v.findViewById(R.id.total_txt);
    }

    public void set_on_click_litioner() {
        Send_Data_btn.setOnClickListener(this);
        startdate_edt.setOnClickListener(this);
        enddate_edt.setOnClickListener(this);
        get_data_btn.setOnClickListener(this);
        back_btn.setOnClickListener(this);
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager
                .getActiveNetworkInfo().isConnected();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.Send_Data_btn:
                senddata();
                break;
            case R.id.back_btn:
                // Replaces everything in the activity's content area with Reading_Partion_DCU; the
                // transaction is not added to the back stack.
                Fragment f = new Reading_Partion_DCU();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(android.R.id.content, f);
                fragmentTransaction.commit();
                break;
            case R.id.end_edittext:
                // The picker always opens on today's date, not on the previously chosen end date.
                Calendar mcurrentDate = Calendar.getInstance();
                int year_1 = mcurrentDate.get(Calendar.YEAR);
                int month = mcurrentDate.get(Calendar.MONTH);

                int day_1 = mcurrentDate.get(Calendar.DATE);
                DatePickerDialog end_date_picker = new DatePickerDialog(getContext(), this, year_1, month, day_1);
                end_date_picker.show();
                // Remember which field the picker result belongs to
                editor = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit();
                // Written with apply, which updates the in-memory preferences at once, so
                // onDateSet sees "end" even though the disk write may still be pending.
                editor.putString("Date_text", "end");
                editor.apply();
                break;
            case R.id.get_data_btn:
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(v
                                .getWindowToken(), 0);
                // The list is cleared before validation, so stale results disappear even when a
                // check below stops the fetch.
                ArrayList<dcumetedata> m_List = new ArrayList<>();
                DCUListAdapter adpater = new DCUListAdapter(getContext(), m_List);
                recycler_view_grid_meter_list.setAdapter(adpater);
                recycler_view_grid_meter_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));


                // Checks run in order: a start date must be chosen, start must not be after end,
                // and end must not be after currentdate. Example: start at 00:00:00 of a day and
                // end at 23:59:59 of the day before gives start after end, so the second toast
                // appears.
                if (startdate_edt.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "Please Choose Starting Date", Toast.LENGTH_SHORT).show();
                } else if (startDate.after(endDate)) {
                    Toast.makeText(getContext(), "Start Date cannot be greater than End Date", Toast.LENGTH_LONG).show();
                } else if (endDate.after(currentdate)) {
                    Toast.makeText(getContext(), "End date cannot excceds today's date", Toast.LENGTH_SHORT).show();
                    auto_enddate();
                } else {
                    // The fetch runs only when all three checks pass.
                    new GetDataTask().execute();
                }

                break;
            case R.id.start_edittext:
                Calendar calendar1 = Calendar.getInstance();
                Calendar mcurrentDate_1 = Calendar.getInstance();
                int year1 = mcurrentDate_1.get(Calendar.YEAR);
                int month1 = mcurrentDate_1.get(Calendar.MONTH);
                int day1 = mcurrentDate_1.get(Calendar.DATE);
                DatePickerDialog start_date_picker = new DatePickerDialog(getContext(), this, year1, month1, day1);
                start_date_picker.show();
                // Tags the pending picker result as belonging to the start field.
                editor = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit();
                editor.putString("Date_text", "start");
                editor.apply();
                break;

            default:
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Reads the flag written when the picker was opened; the pref instance is the same
        // "my_pref" file, so the value stored with apply is already visible.
        String date_field = pref.getString("Date_text", null);
        if (date_field.equalsIgnoreCase("start")) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // Midnight is used so readings from the whole first day fall inside the range.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            // The field shows dd/MM/yyyy; onClick only checks it for emptiness, while comparisons
            // use startDate.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            startdate_edt.setText(sdf.format(calendar.getTime()));
            // Formatting to whole seconds and parsing back drops the milliseconds that
            // Calendar.getInstance carried over from the current time, e.g. 00:00:00.418 becomes
            // exactly 00:00:00.000.
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String date_time = sdf2.format(calendar.getTime());
            try {
                startDate = sdf2.parse(date_time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Log.e("Start Date", sdf2.format(startDate));
            editor = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit();
            // The flag is cleared after use so a later result is not routed to this field by an
            // old value.
            editor.putString("Date_text", null);
            editor.apply();
        } else if (date_field.equalsIgnoreCase("end")) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // The last second of the day is used so readings from the whole end day fall inside
            // the range.
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            enddate_edt.setText(sdf.format(calendar.getTime()));
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String date_time = sdf2.format(calendar.getTime());
            try {
                // The same format and parse round trip as for startDate, so endDate has zero
                // milliseconds.
                endDate = sdf2.parse(date_time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Log.e("End Date", sdf2.format(endDate));
            editor = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit();
            editor.putString("Date_text", null);
            editor.apply();
        }
    }

    /**
     * Setting year, month and day to today's values leaves the date unchanged; only the time moves
     * to 23:59:59. endDate and currentdate are parsed from the same string, so they are equal
     * right after this call.
     */
    public void auto_enddate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
        calendar.set(Calendar.MONTH, Calendar.getInstance().get(Calendar.MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().get(Calendar.DATE));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        enddate_edt.setText(sdf.format(calendar.getTime()));
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String date_time = sdf2.format(calendar.getTime());
        try {
            endDate = sdf2.parse(date_time);
            currentdate = sdf2.parse(date_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.e("Auto Set End Date", sdf2.format(endDate));
    }

    /**
     * Sends one request per record, all enqueued at once; answers may come back in any order, so
     * completion is judged by counting, not by position.
     */
    public void senddata() {
        // The counter is reset so answers from an earlier batch do not add to this one.
        send_counter = 0;
        apiInterface = APIClient_DCU.getClient().create(APIInterface.class);
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Please wait...");
        mProgressDialog.show();
        String dcudata = null;
        if (modelRecyclerArrayList != null) {
            // The size is captured as a final local so every callback compares against the size of
            // the batch it belongs to.
            final int count = modelRecyclerArrayList.size();
            for (int i = 0; i < modelRecyclerArrayList.size(); i++) {
                // Each record is wrapped as a single-item "data" array with Code "1" and
                // TotalNumber "1"; every field is placed between quotes in its string form, so
                // numeric values are sent as JSON strings.
                dcudata = "{ \"Code\":\"1\",\"Message\":null,\"TotalNumber\":\"1\",\"data\":[ {\"Analysis\":\"" + modelRecyclerArrayList.get(i).getAnalysis() + "\",\"Date\":\"" + modelRecyclerArrayList.get(i).getDate() + "\",\"DeviceCode\":\"" + modelRecyclerArrayList.get(i).getDeviceCode() + "\", \"DataStr\":\"" + modelRecyclerArrayList.get(i).getDataStr() + "\",\"CommunicationAddress\":\"" + modelRecyclerArrayList.get(i).getCommunicationAddress() + "\",\"GasVolume\":\"" + modelRecyclerArrayList.get(i).getGasVolume() + "\",\"RTC\":\"" + modelRecyclerArrayList.get(i).getMeterRTC() + "\",\"State\":\"" + modelRecyclerArrayList.get(i).getState() + "\",\"RSSI\":\"" + modelRecyclerArrayList.get(i).getRSSI() + "\",\"Battery\":\"" + modelRecyclerArrayList.get(i).getBattery() + "\",\"NetID\":\"" + modelRecyclerArrayList.get(i).getNetID() + "\",\"Type\":\"" + modelRecyclerArrayList.get(i).getCommType() + "\",\"FreezeDate\":\"" + modelRecyclerArrayList.get(i).getFreezeDate() + "\"} ]}";
                Log.e("data ", dcudata);
                apiInterface.dcu_send(dcudata).enqueue(new Callback<List<DCU_data>>() {
                    @Override
                    public void onResponse(Call<List<DCU_data>> call, Response<List<DCU_data>> response) {
                        // An answer can arrive after the fragment has left its activity; returning
                        // here keeps the callback away from views and context that are gone.
                        if (getActivity() == null) {
                            return;
                        }
                        // A non-2xx answer is passed to onFailure as an HttpException so one path
                        // dismisses the dialog and shows the error; the counter is not raised, so
                        // this batch never reaches its completion branch.
                        if (!response.isSuccessful()) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        send_counter++;
                        Log.e("response ", send_counter + " :" + response.toString());
                        // All records answered: clear the list and report success
                        if (send_counter == count) {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                                    .hideSoftInputFromWindow(recycler_view_grid_meter_list
                                            .getWindowToken(), 0);
                            ArrayList<dcumetedata> m_List = new ArrayList<>();
                            DCUListAdapter adpater = new DCUListAdapter(getContext(), m_List);
                            recycler_view_grid_meter_list.setAdapter(adpater);
                            recycler_view_grid_meter_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                            // Resetting the counter and dropping the list means a repeated tap
                            // cannot upload the same records again.
                            send_counter = 0;
                            modelRecyclerArrayList = null;
                            Toast.makeText(getContext(), "Success " + response.message(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<List<DCU_data>> call, Throwable t) {
                        if (getActivity() == null) {
                            return;
                        }
                        // The first failure dismisses the dialog; the other requests already
                        // enqueued still run and still count their successes.
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Toast.makeText(getContext(), "Failure: " + t, Toast.LENGTH_SHORT).show();
                    }
                });
            }

        } else {
            // Reached only when no fetch has filled the list or the last upload completed and
            // cleared it.
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            Toast.makeText(getContext(), "No Data To Send", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The background step only posts a Runnable to the UI thread, because GetDataList reports
     * through its own callback; onPostExecute therefore runs soon after the post and dismisses the
     * dialog without waiting for onDataChanged, leaving the "PLEASE WAIT......" row as the visible
     * progress sign.
     */
    private class GetDataTask extends AsyncTask {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setMessage("Please wait...");
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            ((HomeActivity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<String> m_List = new ArrayList<>();
                    // A single placeholder row stays visible until onDataChanged replaces the
                    // adapter.
                    m_List.add("PLEASE WAIT......");
                    Empty_Adpater adpater = new Empty_Adpater(getContext(), m_List);
                    recycler_view_grid_meter_list.setAdapter(adpater);
                    recycler_view_grid_meter_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    // startDate and endDate are read when the Runnable runs, so they are the
                    // values validated in onClick just before.
                    wbInteraction.GetDataList(getContext(), startDate, endDate, new WBInteraction.OnGetDataListener() {
                        @Override
                        public void onDataChanged(ArrayList<WBInteraction.meterData> DeviceData, String BackMsg) {
                            if (getActivity() == null) {
                                return;
                            }

                            // Three outcomes: a null list and an empty list both show "Total Data
                            // : 0" and an empty adapter, and only a non-empty list is filtered.
                            if (DeviceData != null) {
                                if (DeviceData.size() > 0) {
                                    // A fresh list replaces any earlier one, so senddata only ever
                                    // uploads the readings of the latest fetch.
                                    modelRecyclerArrayList = new ArrayList<>();
                                    String DeviceCode;
                                    if (DeviceData != null) {
                                        int nCount = DeviceData.size();
                                        // total counts the matching readings and always equals the
                                        // final list size. Example: 5 readings of which 2 carry
                                        // the selected DCU code give "Total Data : 2"; 0 matches
                                        // give that total as 0 plus a "No data for this DCU no."
                                        // toast.
                                        int total = 0;
                                        for (int i = 0; i < nCount; i++) {
                                            DeviceCode = DeviceData.get(i).getDeviceCode();
                                            Log.e("DCU: ", DCU);
                                            Log.e("device: ", DeviceCode);
                                            // Keep only readings of the selected DCU
                                            if (DeviceCode.equals(DCU)) {
                                                total++;
                                                dcumetedata m_Data = new dcumetedata();
                                                m_Data.setAnalysis(DeviceData.get(i).getAnalysis());
                                                m_Data.setBattery(DeviceData.get(i).getBattery());
                                                m_Data.setCommType(DeviceData.get(i).getCommType());
                                                m_Data.setCommunicationAddress(DeviceData.get(i).getCommunicationAddress());
                                                m_Data.setDataStr(DeviceData.get(i).getDataStr());
                                                m_Data.setDeviceCode(DeviceData.get(i).getDeviceCode());
                                                m_Data.setFreezeDate(DeviceData.get(i).getFreezeDate());
                                                m_Data.setGasVolume(DeviceData.get(i).getGasVolume());
                                                m_Data.setMeterRTC(DeviceData.get(i).getMeterRTC());
                                                m_Data.setNetID(DeviceData.get(i).getNetID());
                                                m_Data.setRSSI(DeviceData.get(i).getRSSI());
                                                m_Data.setState(DeviceData.get(i).getState());
                                                // The reading date is kept as its string form, and
                                                // senddata uploads that string unchanged in the
                                                // "Date" field.
                                                m_Data.setDate((DeviceData.get(i).getDate().toString()));

                                                modelRecyclerArrayList.add(m_Data);
                                            }

                                        }
                                        total_txt.setVisibility(View.VISIBLE);
                                        total_txt.setText("Total Data : " + modelRecyclerArrayList.size());
                                        if (total == 0) {
                                            Toast.makeText(getContext(), "No data for this DCU no.", Toast.LENGTH_LONG).show();
                                        }

                                        // The adapter is rebuilt even when nothing matched, so the
                                        // placeholder row is always replaced.
                                        DCUListAdapter adpater = new DCUListAdapter(getContext(), modelRecyclerArrayList);
                                        recycler_view_grid_meter_list.setAdapter(adpater);
                                        recycler_view_grid_meter_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                    }
                                } else {
                                    total_txt.setVisibility(View.VISIBLE);
                                    total_txt.setText("Total Data : 0");
                                    ArrayList<dcumetedata> m_List = new ArrayList<>();
                                    DCUListAdapter adpater = new DCUListAdapter(getContext(),m_List);
                                    recycler_view_grid_meter_list.setAdapter(adpater);
                                    recycler_view_grid_meter_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                    Toast.makeText(getContext(),"No Data",Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                total_txt.setVisibility(View.VISIBLE);
                                total_txt.setText("Total Data : 0");
                                ArrayList<dcumetedata> m_List = new ArrayList<>();
                                DCUListAdapter adpater = new DCUListAdapter(getContext(),m_List);
                                recycler_view_grid_meter_list.setAdapter(adpater);
                                recycler_view_grid_meter_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                Toast.makeText(getContext(),"No Data",Toast.LENGTH_SHORT).show();
                                Log.e("Data List is null","");
                            }
                        }
                    });
                }
            });
            // No result is produced here; the readings reach the UI only through onDataChanged.
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Runs on the UI thread after doInBackground returns, which is before the library
            // callback normally delivers the data.
            mProgressDialog.dismiss();
        }
    }
}
