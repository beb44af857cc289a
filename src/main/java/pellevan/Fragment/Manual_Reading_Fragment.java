/*
 * Lets a user pick a meter from a server-supplied list and either type its reading into eight
 * one-digit boxes or open a separate digital-reading screen for it. On each creation and resume it
 * reads group, user and area from the "my_pref" preferences, fetches the meter list for that group
 * and area, fills an autocomplete field with it, and caches the list as JSON in the same
 * preferences. Choosing a suggestion stores that meter's details in fields that the submit and
 * digital-reading buttons read later. Submitting joins the boxes into a 9-character value with a
 * decimal point, posts it with the chosen date, and on success replaces this screen with a
 * reading-partition screen.
 */
package pellevan.Fragment;

import pellevan.Api.APIClient;
import pellevan.Api.APIInterface;
import pellevan.Model.ReadMeterlist;
import pellevan.com.handheld.R;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state is held in plain fields shared between lifecycle methods, network callbacks and
 * listeners. A meter must be selected from the dropdown before either button will act.
 */
public class Manual_Reading_Fragment extends Fragment implements View.OnClickListener {
    Button manual_submit_btn,digital_reading_btn;
    AutoCompleteTextView manual_meter_list_no_txt;
    EditText manual_reading;
    /**
     * Set only by the dropdown's item-click listener from the chosen meter. Until a meter is
     * chosen, module stays null, and both buttons then refuse to proceed.
     */
    String module,consumer,lat,lon,version;
    TextView set_date;
    String date;
    private APIInterface apiInterface;
    private ArrayList<ReadMeterlist> meter_list;
    private ProgressDialog mProgressDialog;
    ReadMeterlist model;
    /**
     * Read from "my_pref" only when a group_id is stored there. Otherwise all three stay null and
     * are passed to the fetch and submit calls as null.
     */
    SharedPreferences pref; String group_id,user_id;
    ContentLoadingProgressBar ContentLoadingProgressBar;
    String formattedDate,bpno;
    Gson gson; String inputString;
    SharedPreferences.Editor editor;
    String area;String reading;String meterno;
    EditText reading1Edtv,reading2Edtv,reading3Edtv,reading4Edtv,reading5Edtv,reading6Edtv,reading7Edtv,reading8Edtv;
    /**
     * Shared by the key listeners of boxes two to eight and switched between 1 and 2 on every
     * delete-key event any of them receives. The constructor starts reading as an empty string so
     * the field is never null before the first submit.
     */
    int KEYCODE_DEL_doubleclick=1; public Manual_Reading_Fragment() {
        this.reading = "";

    }
    /**
     * Holds the last non-empty list from the server. The dropdown's item-click listener indexes
     * into it, so it must stay the same list the adapter was built from.
     */
    List<ReadMeterlist> MeterResponse = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView= inflater.inflate(R.layout.fragment_manual__reading_, container, false);
        // Views must be bound before the listeners are attached and before the fetch runs, because
        // the fetch shows the progress bar and hides the meter field immediately.
        find_view_by_id(rootView);
        set_on_click_litioner();
        pref =  getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        // The " " and "" defaults apply only when group_id exists but the other keys are missing.
        if (pref.getString("group_id", null) != null) {
            group_id = pref.getString("group_id", " ");
            user_id= pref.getString("user_id", " ");
            area = pref.getString("area", "");}
        // The fetch is only started when a network is connected. Otherwise a toast is shown and
        // the dropdown stays without an adapter until a later resume succeeds.
        if (isNetworkAvailable()){
            fetch_Meter_list();
        }
        else {
            Toast.makeText(getActivity(), "Please check Your Internet conection", Toast.LENGTH_SHORT).show();
        }
        Date c = Calendar.getInstance().getTime();
         System.out.println("Current time => " + c);
         // The yyyy-MM-dd pattern matches what the date picker writes, so the label always holds
         // one format. The submit handler sends this label text as the reading date, e.g.
         // "2024-03-05".
         SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
         formattedDate = df.format(c);
        set_date.setText(formattedDate);Log.e("date",formattedDate);
        // Attaches the auto-advance and back-step behaviour to the eight digit boxes.
        listeners();
        return rootView;
    }
    @Override
    public void onResume() {
        // Repeats the preference read and fetch from onCreateView. Because onResume runs after
        // onCreateView, the list is requested on first display and again each time the screen
        // returns to the foreground, for example after pressing back from the screens opened here.
        super.onResume();
        pref =  getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        if (pref.getString("group_id", null) != null) {
            group_id = pref.getString("group_id", " ");
            user_id= pref.getString("user_id", " ");
            area = pref.getString("area", "");}
        if (isNetworkAvailable()){
            fetch_Meter_list();
        }
        else {
            Toast.makeText(getActivity(), "Please check Your Internet conection", Toast.LENGTH_SHORT).show();
        }
    }
    public void set_on_click_litioner(){
        manual_submit_btn.setOnClickListener(this);
        set_date.setOnClickListener(this);
        digital_reading_btn.setOnClickListener(this);
    }
    public void find_view_by_id(View rootView){
        manual_meter_list_no_txt=rootView.findViewById(R.id.manual_meter_list_no_txt);
        manual_submit_btn=rootView.findViewById(R.id.manual_submit_btn);
        manual_reading=rootView.findViewById(R.id.manual_reading);
        set_date=rootView.findViewById(R.id.set_date);
        ContentLoadingProgressBar =rootView.findViewById(R.id.ContentLoadingProgressBar);
        reading1Edtv=rootView.findViewById(R.id.reading1_edtv);
        reading2Edtv=rootView.findViewById(R.id.reading2_edtv);
        reading3Edtv=rootView.findViewById(R.id.reading3_edtv);
        reading4Edtv=rootView.findViewById(R.id.reading4_edtv);
        reading5Edtv=rootView.findViewById(R.id.reading5_edtv);
        reading6Edtv=rootView.findViewById(R.id.reading6_edtv);
        reading7Edtv=rootView.findViewById(R.id.reading7_edtv);
        reading8Edtv=rootView.findViewById(R.id.reading8_edtv);
        digital_reading_btn=rootView.findViewById(R.id.digital_reading_btn);
    }

    /**
     * Counts the device as online only when an active network exists and reports itself connected.
     * A null active network means offline.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }
    List<String> meter_list1=null;
    private void fetch_Meter_list() {
        // Hides the meter field and shows the progress bar for the duration of the request. Each
        // path through onResponse and onFailure hides the bar and makes the field visible again.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        ContentLoadingProgressBar.show();
        manual_meter_list_no_txt.setVisibility(View.GONE);
        // Retrofit runs the request in the background and delivers the callbacks on the main
        // thread, so they can touch the views directly.
        Call<List<ReadMeterlist>> call = apiInterface.get_meter_list_complaints(group_id,area);
        call.enqueue(new Callback<List<ReadMeterlist>>() {
            @Override
            public void onResponse(Call<List<ReadMeterlist>> call, Response<List<ReadMeterlist>> response) {
                // The fragment may have been detached before the reply arrived. With no activity
                // there is nothing to update, so the reply is dropped.
                if (getActivity() == null) {
                    return;
                }
                MeterResponse = response.body();

                Log.e("meter_list" ,String.valueOf(MeterResponse));

                Log.e("commonResponse", "commonResponse 1 --> " + MeterResponse);
                // Retrofit gives a null body for unsuccessful HTTP responses. Both a null and an
                // empty list fall through to the else branch, which only hides the progress bar
                // and shows a toast.
                if (MeterResponse != null && MeterResponse.size() > 0) {

                    ReadMeterlist first_meter= MeterResponse.get(0);
                    meter_list = new ArrayList<>();
                    meter_list1 = new ArrayList<>();
                    // Each item carries its own status string, and the branch taken depends on it.
                    // A "success" item binds the adapter over the whole list, not only that item.
                    // A "Fail" item swaps in an empty adapter. Any other status only shows a
                    // toast. The last item whose status sets an adapter decides what the dropdown
                    // shows.
                    for (int i = 0; i < MeterResponse.size(); i++) {
                        model = new ReadMeterlist();
                        String res = MeterResponse.get(i).getResponse();
                        if (res.equalsIgnoreCase("success")){

                            if (getActivity() != null) {
                                AutoMeterReaderAdapter1 autoMeterReaderAdapter1 = new AutoMeterReaderAdapter1(getActivity(),
                                        android.R.layout.simple_list_item_1, MeterResponse);
                                manual_meter_list_no_txt.setAdapter(autoMeterReaderAdapter1);
                                // A threshold of 1 makes suggestions appear after the first typed
                                // character.
                                manual_meter_list_no_txt.setThreshold(1);
                            }
                            manual_meter_list_no_txt.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    manual_meter_list_no_txt.showDropDown();
                                    // Returning false leaves the touch unconsumed, so normal focus
                                    // and cursor handling still happens after the dropdown is
                                    // opened.
                                    return false;
                                }
                            });

                            manual_meter_list_no_txt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The clicked position indexes the adapter's current, possibly
                                    // filtered, rows. Looking the clicked object up with indexOf
                                    // maps it back to its index in MeterResponse, so the right
                                    // meter's fields are read. For example, row 0 of a filtered
                                    // list may be element 3 of MeterResponse.
                                    position = MeterResponse.indexOf(parent.getItemAtPosition(position));
                                    module = MeterResponse.get(position).getComm_addr();
                                    consumer = MeterResponse.get(position).getConsumer();
                                    lat = MeterResponse.get(position).getLat();
                                    lon = MeterResponse.get(position).getLon();
                                    version = MeterResponse.get(position).getVersion();
                                    meterno = MeterResponse.get(position).getMeterNo();
                                    bpno=MeterResponse.get(position).getBpno();
                                    // The field shows the consumer value, while the meter number
                                    // kept in meterno is what the digital-reading screen receives.
                                    manual_meter_list_no_txt.setText(consumer);
                                    // Hides the soft keyboard after a choice so the digit boxes
                                    // below are visible.
                                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                                    Log.e("module", module);
                                }
                            });
                        }else if (res.equalsIgnoreCase("Fail")){
                            Toast.makeText(getActivity(), "No Meter Found for Reading", Toast.LENGTH_SHORT).show();
                            // Binding an adapter over a new empty list clears any suggestions left
                            // over from an earlier successful fetch.
                            meter_list= new ArrayList<>();
                            meter_list1 = new ArrayList<>();
                            if (getActivity() != null) {
                                AutoMeterReaderAdapter1 autoMeterReaderAdapter1 = new AutoMeterReaderAdapter1(getActivity(),
                                        android.R.layout.simple_list_item_1, meter_list);
                                manual_meter_list_no_txt.setAdapter(autoMeterReaderAdapter1);
                            }
                        }else if (res.equalsIgnoreCase("No Meter Found")){
                            Toast.makeText(getActivity(), "No Meter Found for Reading", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(getActivity(), "No Meter Available for Reading", Toast.LENGTH_SHORT).show();
                        }}
                    // Serialises the whole list, including items whose status was not "success",
                    // and stores it under "auto_selct_read" in "my_pref". This runs for every
                    // non-empty reply, whatever the per-item statuses were.
                    gson = new Gson();
                    inputString = gson.toJson(MeterResponse);
                    if (getActivity() != null) {
                        editor = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit();
                        editor.putString("auto_selct_read", inputString);
                        editor.apply();
                    }
                    ContentLoadingProgressBar.hide();manual_meter_list_no_txt.setVisibility(View.VISIBLE);
                } else {

                    ContentLoadingProgressBar.hide();manual_meter_list_no_txt.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), "onFailure called ", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<List<ReadMeterlist>> call, Throwable t) {
                if (getActivity()!=null) {
                    Toast.makeText(getActivity(), "onFailure called ", Toast.LENGTH_SHORT).show();
                }
                // Cancels the failed call object before the views are restored.
                call.cancel();

                ContentLoadingProgressBar.hide();manual_meter_list_no_txt.setVisibility(View.VISIBLE);
            }
        });
    }
    @Override
    public void onClick(View v) {
        // Dispatches by view id for the three views registered in set_on_click_litioner.
        switch (v.getId()){
            case R.id.set_date:
                calenderOpen();
                break;

            case R.id.digital_reading_btn:
                // An empty or null module means no meter has been picked from the dropdown yet.
                if (TextUtils.isEmpty(module)) {
                    Toast.makeText(getActivity(), "Search Meter Number", Toast.LENGTH_SHORT).show();
                } else {
                    if (isNetworkAvailable()){
                        ReadingData fragment = new ReadingData();
                        Bundle args = new Bundle();
                        args.putString("module_no", module);
                        // The "consumer" argument carries the meter number, not the consumer value
                        // shown in the field.
                        args.putString("consumer", meterno);
                        args.putString("lat", lat);
                        args.putString("lon", lon);
                        args.putString("version", version);
                        args.putString("bpno", bpno);
                        // Marks the arguments as coming from the server list fetched here.
                        args.putString("data_from", "server");
                        fragment.setArguments(args);
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.fragment_container_view, fragment);
                        // Adding the replacement to the back stack lets back return to this
                        // screen, which then runs onResume and refetches.
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }else {
                        Toast.makeText(getActivity(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.manual_submit_btn:
                // Joins boxes one to five, a point, then boxes six to eight. With one digit in
                // each box, for example 0,0,1,2,3,4,5,6, this gives "00123.456", 9 characters. An
                // empty box makes the result shorter than 9.
                reading=reading1Edtv.getText().toString()+reading2Edtv.getText().toString()+reading3Edtv.getText().toString()+reading4Edtv.getText().toString()
                        +reading5Edtv.getText().toString()+"."+reading6Edtv.getText().toString()+reading7Edtv.getText().toString()+reading8Edtv.getText().toString();
                date = set_date.getText().toString();
                if (TextUtils.isEmpty(module)) {
                    Toast.makeText(getActivity(), "Search Meter Number", Toast.LENGTH_SHORT).show();
                } else {if(reading.length() == 9){
                        if(TextUtils.isEmpty(date)) {
                            Toast.makeText(getActivity(), "Please Select Date First", Toast.LENGTH_SHORT).show();
                        } else {
                            if (isNetworkAvailable()) {
                                send_manual_reading();
                            } else {
                                Toast.makeText(getActivity(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                            }}
            }else{
                Toast.makeText(getContext(), "Please Enter all Digits of Meter Reading Including 0", Toast.LENGTH_SHORT).show();
            }
            }
                break;
        }
    }
    private void calenderOpen() {
        // The picker opens on today's date, not on the date currently shown in the label.
        final Calendar c = Calendar.getInstance();
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        int mMonth = c.get(Calendar.MONTH);
        int mYear = c.get(Calendar.YEAR);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        String monthStr = "";
                        // Calendar months are zero-based, so one is added before padding. For
                        // example, monthOfYear 2 and dayOfMonth 5 become "03" and "05", and the
                        // label reads year-03-05, the same layout as the initial date.
                        if (monthOfYear + 1 <= 9) {
                            monthStr = "0" + (monthOfYear + 1);
                        } else {
                            monthStr = "" + (monthOfYear + 1);
                        }
                        String dayStr = "";
                        if (dayOfMonth <= 9) {
                            dayStr = "0" + dayOfMonth;
                        } else {
                            dayStr = "" + dayOfMonth;
                        }

                        set_date.setText(year + "-" + monthStr + "-" + dayStr);
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    private void send_manual_reading() {
        // Shows a blocking progress dialog while the reading is sent. Every path through the
        // callbacks except the detached-fragment return dismisses it.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Please wait...");
        mProgressDialog.show();
        // Sends the selected meter's module, the joined reading, the date label, and the user and
        // group from preferences, with an empty string as the last argument.
        Call<List<ReadMeterlist>> call = apiInterface.ins_reading(module,reading,date,user_id,group_id,"");
        call.enqueue(new Callback<List<ReadMeterlist>>() {
            @Override
            public void onResponse(Call<List<ReadMeterlist>> call, Response<List<ReadMeterlist>> response) {
                // The reply is dropped when the fragment is no longer attached.
                if (getActivity() == null) {
                    return;
                }
                List<ReadMeterlist> commonResponse = response.body();
                Log.e("res_server", "commonResponse 1 --> " + commonResponse);
                if (commonResponse != null && commonResponse.size() > 0) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    for (int i = 0; i < commonResponse.size(); i++) {
                        // Submission replies are judged by getResult, whereas the meter-list fetch
                        // reads getResponse.
                        String i_res = commonResponse.get(i).getResult();
                        if (i_res.equalsIgnoreCase("success")) {
                            Toast.makeText(getActivity(), "Success data send", Toast.LENGTH_SHORT).show();
                            // A "success" item opens the reading-partition screen with an empty
                            // argument bundle and puts this screen on the back stack.
                            ReadingPartition fragment = new ReadingPartition();
                            Bundle args = new Bundle();
                            fragment.setArguments(args);
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.fragment_container_view, fragment);
                            transaction.addToBackStack(null);
                            transaction.commit();
                        } else {
                            Toast.makeText(getActivity(), "Server Error", Toast.LENGTH_SHORT).show();
                        }}
                } else {
                    // A null or empty body is treated as a server error.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(getActivity(), "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<ReadMeterlist>> call, Throwable t) {
                // The dialog is dismissed before the attachment check, so it closes on failure
                // even if the fragment was detached.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (getActivity()!=null) {
                    Toast.makeText(getActivity(), "onFailure called ", Toast.LENGTH_SHORT).show();
                }
                call.cancel();
            }
        });

    }

    /**
     * Wires the eight digit boxes so that typing moves forward and deleting or skipping moves
     * back. Three mechanisms overlap: text watchers on all eight boxes, delete-key listeners on
     * boxes two to eight, and focus listeners on boxes two to eight.
     */
    private void listeners() {

        reading1Edtv.addTextChangedListener(new GenericTextWatcher(reading1Edtv));
        reading2Edtv.addTextChangedListener(new GenericTextWatcher(reading2Edtv));
        reading3Edtv.addTextChangedListener(new GenericTextWatcher(reading3Edtv));
        reading4Edtv.addTextChangedListener(new GenericTextWatcher(reading4Edtv));
        reading5Edtv.addTextChangedListener(new GenericTextWatcher(reading5Edtv));
        reading6Edtv.addTextChangedListener(new GenericTextWatcher(reading6Edtv));
        reading7Edtv.addTextChangedListener(new GenericTextWatcher(reading7Edtv));
        reading8Edtv.addTextChangedListener(new GenericTextWatcher(reading8Edtv));

        // On a delete key in an empty box two, focus goes back to box one. Boxes three to eight
        // repeat this pattern, each stepping back one box.
        reading2Edtv.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // onKey is delivered for both the press and the release of a key. The shared flag
                // switches on every delete event, and focus moves back only on events that find it
                // at 1. Because the flag is shared, a delete in one box changes what the next
                // delete in any other box does.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if(KEYCODE_DEL_doubleclick==1) {
                        KEYCODE_DEL_doubleclick=2;
                        if (reading2Edtv.getText().toString().equalsIgnoreCase("")) {
                            reading1Edtv.requestFocus();
                        }
                    }else if(KEYCODE_DEL_doubleclick==2) {
                        KEYCODE_DEL_doubleclick=1;
                        if (reading2Edtv.getText().toString().equalsIgnoreCase("")) {

                        }}}
                // Returning false lets the delete key still act on the box's own text.
                return false;
            }
        });
        // Box three steps back to box two when empty. It follows the same flag rules as box two.
        reading3Edtv.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if(KEYCODE_DEL_doubleclick==1) {
                        KEYCODE_DEL_doubleclick=2;
                        if (reading3Edtv.getText().toString().equalsIgnoreCase("")) {
                            reading2Edtv.requestFocus();
                        }
                    }else if(KEYCODE_DEL_doubleclick==2) {
                        KEYCODE_DEL_doubleclick=1;
                        if (reading3Edtv.getText().toString().equalsIgnoreCase("")) {
                        }}}
                return false;
            }
        });
        // Box four steps back to box three when empty.
        reading4Edtv.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if(KEYCODE_DEL_doubleclick==1) {
                        KEYCODE_DEL_doubleclick=2;
                        if (reading4Edtv.getText().toString().equalsIgnoreCase("")) {
                            reading3Edtv.requestFocus();
                        }
                    }else if(KEYCODE_DEL_doubleclick==2) {
                        KEYCODE_DEL_doubleclick=1;
                        if (reading4Edtv.getText().toString().equalsIgnoreCase("")) {
                        }}}
                return false;
            }
        });
        // Box five steps back to box four when empty.
        reading5Edtv.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if(KEYCODE_DEL_doubleclick==1) {
                        KEYCODE_DEL_doubleclick=2;
                       if (reading5Edtv.getText().toString().equalsIgnoreCase("")) {
                            reading4Edtv.requestFocus();
                        }
                    }else if(KEYCODE_DEL_doubleclick==2) {
                        KEYCODE_DEL_doubleclick=1;
                        if (reading5Edtv.getText().toString().equalsIgnoreCase("")) {
                        }}}
                return false;
            }
        });
        // Box six steps back to box five. Box five holds the last digit before the decimal point
        // in the joined reading.
        reading6Edtv.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if(KEYCODE_DEL_doubleclick==1) {
                        KEYCODE_DEL_doubleclick=2;
                        if (reading6Edtv.getText().toString().equalsIgnoreCase("")) {
                            reading5Edtv.requestFocus();
                        }
                    }else if(KEYCODE_DEL_doubleclick==2) {
                        KEYCODE_DEL_doubleclick=1;
                        if (reading6Edtv.getText().toString().equalsIgnoreCase("")) {
                        }}}
                return false;
            }
        });reading7Edtv.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if(KEYCODE_DEL_doubleclick==1) {
                        KEYCODE_DEL_doubleclick=2;
                        if (reading7Edtv.getText().toString().equalsIgnoreCase("")) {
                            reading6Edtv.requestFocus();
                        }
                    }else if(KEYCODE_DEL_doubleclick==2) {
                        KEYCODE_DEL_doubleclick=1;
                        if (reading7Edtv.getText().toString().equalsIgnoreCase("")) {
                        }}}
                return false;
            }
        });reading8Edtv.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if(KEYCODE_DEL_doubleclick==1) {
                        KEYCODE_DEL_doubleclick=2;
                        if (reading8Edtv.getText().toString().equalsIgnoreCase("")) {
                            reading7Edtv.requestFocus();
                        }
                    }else if(KEYCODE_DEL_doubleclick==2) {
                        KEYCODE_DEL_doubleclick=1;
                        if (reading8Edtv.getText().toString().equalsIgnoreCase("")) {
                        }}}
                return false;}});

        // Runs on both gaining and losing focus, since hasFocus is not checked. Whenever box two's
        // focus changes while box one is empty, focus returns to box one and the keyboard is
        // requested, so digits are entered left to right. Boxes three to eight repeat this against
        // their left neighbour.
        reading2Edtv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(reading1Edtv.getText().toString().equalsIgnoreCase("")){
                reading1Edtv.requestFocus();
                InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(reading1Edtv, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
        // Sends focus back to box two if it is empty when box three's focus changes.
        reading3Edtv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(reading2Edtv.getText().toString().equalsIgnoreCase("")){
                reading2Edtv.requestFocus();
                InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(reading2Edtv, InputMethodManager.SHOW_IMPLICIT);
                 }
            }
        });
        // Sends focus back to box three if it is empty when box four's focus changes.
        reading4Edtv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(reading3Edtv.getText().toString().equalsIgnoreCase("")){
                reading3Edtv.requestFocus();
                InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(reading3Edtv, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
        // Sends focus back to box four if it is empty when box five's focus changes.
        reading5Edtv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(reading4Edtv.getText().toString().equalsIgnoreCase("")){
                reading4Edtv.requestFocus();
                InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(reading4Edtv, InputMethodManager.SHOW_IMPLICIT);
                } }
        });
        // Sends focus back to box five if it is empty when box six's focus changes.
        reading6Edtv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(reading5Edtv.getText().toString().equalsIgnoreCase("")){
                reading5Edtv.requestFocus();
                InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(reading5Edtv, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
        // Sends focus back to box six if it is empty when box seven's focus changes.
        reading7Edtv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(reading6Edtv.getText().toString().equalsIgnoreCase("")){
                reading6Edtv.requestFocus();
                InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(reading6Edtv, InputMethodManager.SHOW_IMPLICIT);
                 }
            }
        });
        // Sends focus back to box seven if it is empty when box eight's focus changes.
        reading8Edtv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(reading7Edtv.getText().toString().equalsIgnoreCase("")){
                reading7Edtv.requestFocus();
                InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(reading7Edtv, InputMethodManager.SHOW_IMPLICIT);
                 }
            }
        });
    }

    /**
     * One instance is attached to each digit box and keeps that box so afterTextChanged can tell
     * which box changed. The watcher moves focus forward when the box holds one character and
     * backward when it becomes empty.
     */
    public class GenericTextWatcher implements TextWatcher {

        private View view;

        public GenericTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Logs the text and change offsets before every edit. It does not affect focus.
            Log.e("charseq", charSequence.toString() + " i=  " + i + "  i1 =  " + i1 + " i2 =  " + i2);

        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
        @Override
        public void afterTextChanged(Editable editable) {
            String text = editable.toString();

            // The switch covers the eight box ids. A length of 1 sends focus to the next box, and
            // a length of 0 sends it to the previous one. For example, typing "7" into box three
            // moves to box four, and clearing box three moves to box two. Any other length leaves
            // focus where it is.
            switch (view.getId()){
                case R.id.reading1_edtv:
                    // Box one has no previous box, so clearing it leaves focus in place.
                    if(text.length()==1)
                        reading2Edtv.requestFocus();
                    break;
                case R.id.reading2_edtv:
                    if(text.length()==1)
                        reading3Edtv.requestFocus();
                    else if(text.length()==0)
                        reading1Edtv.requestFocus();
                    break;
                case R.id.reading3_edtv:
                    if(text.length()==1)
                        reading4Edtv.requestFocus();
                    else if(text.length()==0)
                        reading2Edtv.requestFocus();
                    break;

                case R.id.reading4_edtv:
                    if(text.length()==1)
                        reading5Edtv.requestFocus();
                    else if(text.length()==0)
                        reading3Edtv.requestFocus();
                    break;

                case R.id.reading5_edtv:
                    if(text.length()==1)
                        reading6Edtv.requestFocus();
                    else if(text.length()==0)
                        reading4Edtv.requestFocus();
                    break;

                case R.id.reading6_edtv:
                    if(text.length()==1)
                        reading7Edtv.requestFocus();
                    else if(text.length()==0)
                        reading5Edtv.requestFocus();
                    break;
                case R.id.reading7_edtv:
                    if(text.length()==1)
                        reading8Edtv.requestFocus();
                    else if(text.length()==0)
                        reading6Edtv.requestFocus();
                    break;
                case R.id.reading8_edtv:
                    // Box eight is the last box, so a typed digit keeps focus there. Only clearing
                    // it moves focus, back to box seven.
                    if(text.length()==0)
                        reading7Edtv.requestFocus();
                    break;
            }
        }
    }
}
