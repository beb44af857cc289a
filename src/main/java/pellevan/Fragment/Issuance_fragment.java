/*
 * Runs a walk-by meter-reading screen: it issues read commands through the WBInteraction library,
 * either to every meter in a group or to one meter picked from a list loaded from the server.
 * onCreateView binds the views, reads the DCU code and the group, user and area from the "my_pref"
 * preferences, and fetches the group's meter list when online. The radio groups set Reading_type,
 * Meter_type and speed. onClick then builds a command byte array from the frequency, network id,
 * module address and current time, and calls WBIssued_Collector_E1 for real-time reads or
 * WBIssued_Collector_E2 for entrust reads. A returned task id goes to check_taskid, which waits 15
 * seconds, polls GetDataList and shows a progress dialog. Alongside this, a GoogleApiClient is
 * connected in onStart and disconnected in onPause, and it keeps the latitude and longitude label
 * current.
 */
package pellevan.Fragment;

import pellevan.Activity.ShowMeterList;
import pellevan.Activity.ShowPendingMeter;
import pellevan.Adapter.AdapterMeterList1;
import pellevan.Api.APIClient;
import pellevan.Api.APIInterface;
import pellevan.DataBase.DatabaseHandler;
import pellevan.Model.ReadMeterlist;
import pellevan.com.handheld.R;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.example.walkbyhhu.WBInteraction;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.content.Context.MODE_PRIVATE;

/**
 * The fragment is its own listener for button clicks, fused location updates and GoogleApiClient
 * connection callbacks, so `this` is passed to each of those APIs.
 */
public class Issuance_fragment extends Fragment implements View.OnClickListener, LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    RecyclerView recycler_view_grid_meter_list;
    Button read_group_btn;
    AutoCompleteTextView autotext_meter_list;
    String name;
    private GoogleApiClient googleApiClient;
    /**
     * Both intervals are 3000 ms. startLocationUpdates uses them as the requested update rate and
     * the fastest accepted rate.
     */
    private final static long UPDATE_INTERVAL = 3 * 1000;  /* 3 secs */
    private final static long FASTEST_INTERVAL = 3 * 1000; /* 3 secs */
    private Location location;
    /**
     * latitude and longitude come from the latest fix. lati and longi are their string copies and
     * stay null until the first fix arrives.
     */
    Double latitude,longitude;
    private LocationRequest locationRequest;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String lon, lat;
    String lati,longi;
    Button back_btn;
    private ProgressDialog mProgressDialog;
    TextView textView_lat,textView_DCU,timer_txt;
    private int i;
    String area;
    private String ds;
    Button read_individual_btn,show_meterlist_btn,show_pending_btn;
    RadioButton radio_btn_realtime,radio_btn_entrust,radio_btn_old,radio_btn_new,radio_btn_speed8,radio_btn_speed9,radio_btn_speed10,radio_btn_speed12;
    RadioGroup radio_group_metertype,radio_group_speed,radiogroup_reading_type;
    EditText frequency_edtv,netid_edtv;
    /**
     * Comm address of the consumer last picked in the drop-down. It is null until a pick is made,
     * and the individual-read branch refuses to run while it is null.
     */
    String module;
    private String command;
    String  consumer;
    String module_address,address,bpno;
    List<String> meter_list1 = null;
   /**
    * Raw server rows from fetch_Meter_list. The drop-down adapter and the item-click lookup both
    * index into this same list.
    */
   List<ReadMeterlist> GroupResponse = null;
   private ArrayList<ReadMeterlist> meter_list;
    Gson gson = null;
    ReadMeterlist model = null;
    AdapterMeterList1 mAdapter;
    /**
     * One-element array holding the DCU code read from preferences in onCreateView. The whole
     * array is passed to every issue call.
     */
    String[] DCU    ;
    WBInteraction wbInteraction;
    DatabaseHandler databaseHandler;
    String inputString;
    String from_dat;
    private String from_date;
    String to_date;
    String  user_id,group_id;
    TextView refresh_page_txt;
    private String month_str;
    private String module_space;
    TextView Uart_read;
    String distance;
    /**
     * Reading_type, Meter_type and speed start at the values of the radio buttons checked in
     * onCreateView, because those check() calls run before the change listeners are attached.
     */
    String Reading_type = "real_time";
    Integer Meter_type = 2;
    Integer speed = 8;
    /**
     * Recomputed on each individual-read click: true when the typed text matches some consumer in
     * consumerlist.
     */
    boolean found=false;
    /**
     * Minutes shown in the task dialog. It is 3 when Meter_type is 2 and 2 when Meter_type is 0,
     * and it changes together with Meter_type in the meter-type listener.
     */
    int wait_min=3;
    private APIInterface apiInterface;
    String URL;
    String version;
    /**
     * Untyped list of consumer strings taken from the success rows of the meter list. It is only
     * appended to, so a second fetch adds to the earlier entries.
     */
    ArrayList consumerlist = new ArrayList<String>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base URL plus "walkby/" is handed to WBInteraction through SaveHttpUrl before any
        // issue call can be made from this screen.
        URL = APIClient.BASE_URL + "walkby/";
        View v = inflater.inflate(R.layout.fragment_issuance_fragment, container, false);
        wbInteraction = new WBInteraction (getActivity().getApplication());
        wbInteraction.SaveHttpUrl(getActivity().getApplication(),URL);
        // The views must be bound before the listeners are registered and before the default radio
        // selections below touch the groups.
        find_view_by_id(v);
        set_on_click_litioner();
        // These defaults are set while no change listener is attached, so the listeners do not
        // fire for them. The field initializers already hold the matching values: real_time, 2 and
        // 8.
        radiogroup_reading_type.check(R.id.radio_btn_realtime);
        radio_group_metertype.check(R.id.radio_btn_new);
        radio_group_speed.check(R.id.radio_btn_speed8);

        pref = this.getActivity().getSharedPreferences("my_pref", MODE_PRIVATE);
        // A missing "DCU_code" preference leaves the literal "DCU" as the single entry. That text
        // is then both shown in the label and sent with commands.
        DCU=new String[1];
        DCU[0] = pref.getString("DCU_code","DCU");

        String dcu_txt = "DCU no.: " + DCU[0];
        textView_DCU.setText(dcu_txt);
        databaseHandler = new DatabaseHandler(getContext());
        pref = this.getActivity().getSharedPreferences("my_pref", MODE_PRIVATE);
        // group_id, user_id and area are filled only when a group_id preference exists. Otherwise
        // group_id stays null and the online branch below asks the user to select reading data
        // first.
        if (pref.getString("group_id", null) != null) {
            group_id = pref.getString("group_id", " ");
            user_id = pref.getString("user_id", " ");
            area = pref.getString("area","");

        }

        // Only built here. connect() happens in onStart, and the location work starts in the
        // onConnected callback.
        googleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();

        try {
            // The meter list is requested only when a network is up and a group is known. The
            // drop-down and consumerlist stay empty until that response arrives.
            if (isNetworkAvailable()) {
                String lat_log = textView_lat.getText().toString();
                if(group_id == null || group_id.equalsIgnoreCase("")){
                    Toast.makeText(getActivity(), "Please Select ReadingData First", Toast.LENGTH_SHORT).show();
                }else {
                    fetch_Meter_list();
                }

            } else {
                // Offline, the rows saved for this group are read only to decide whether to warn
                // about the connection; they are not put into the drop-down. group_id may still be
                // null here.
                ArrayList<ReadMeterlist> list = databaseHandler.get_all_read_from_db_which_save_offline(group_id);
                if (list == null || list.size() <= 0) {
                    Toast.makeText(getActivity(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (InterruptedException e) {
            // Required because isNetworkAvailable declares InterruptedException.
            e.printStackTrace();
        }

        radiogroup_reading_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the string set here is compared in onClick, case-insensitively, against
                // "real_time" and "entrust".
                switch (checkedId){

                    case R.id.radio_btn_realtime :        Reading_type = "real_time" ;
                        break;
                    case R.id.radio_btn_entrust :         Reading_type = "entrust" ;
                        break;
                }
            }
        });
        radio_group_metertype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){

                    // Meter_type 2 selects the commands whose first byte is 0xFF; Meter_type 0
                    // selects the 'p' and 0x10 headed commands built in onClick.
                    case R.id.radio_btn_new :     wait_min=3;  Meter_type = 2 ;
                        break;
                    case R.id.radio_btn_old :     wait_min=2;  Meter_type = 0 ;
                        break;

                }
            }
        });
        radio_group_speed.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    // The chosen speed is passed unchanged as the int argument that follows the
                    // meter type in every WBIssued_Collector call.
                    case R.id.radio_btn_speed8 :      speed = 8 ;
                        break;
                    case R.id.radio_btn_speed9 :      speed = 9 ;
                        break;
                    case R.id.radio_btn_speed10 :     speed = 10 ;
                        break;
                    case R.id.radio_btn_speed12 :     speed = 12 ;
                        break;
                }
            }
        });

        return v;
    }

    /**
     * Each view must exist in the fragment_issuance_fragment layout under these ids; the fields
     * stay null otherwise and later use fails.
     */
    public void find_view_by_id(View v){
        recycler_view_grid_meter_list = v.findViewById(R.id.recycler_view_grid_meter_list);
        textView_lat = v.findViewById(R.id.textView_lat);
        back_btn = v.findViewById(R.id.back_btn);
        textView_DCU = v.findViewById(R.id.textView_DCU);
        radio_btn_realtime = v.findViewById(R.id.radio_btn_realtime);
        radio_btn_entrust = v.findViewById(R.id.radio_btn_entrust);
        radio_btn_old = v.findViewById(R.id.radio_btn_old);
        radio_btn_new = v.findViewById(R.id.radio_btn_new);
        radio_btn_speed8= v.findViewById(R.id.radio_btn_speed8);
        radio_btn_speed9 = v.findViewById(R.id.radio_btn_speed9);
        radio_btn_speed12 = v.findViewById(R.id.radio_btn_speed12);
        radio_btn_speed10 = v.findViewById(R.id.radio_btn_speed10);
        radiogroup_reading_type = v.findViewById(R.id.radiogroup_reading_type);
        radio_group_metertype = v.findViewById(R.id.radio_group_metertype);
        radio_group_speed = v.findViewById(R.id.radio_group_speed);
        frequency_edtv = v.findViewById(R.id.frequency_edtv);
        autotext_meter_list = v.findViewById(R.id.autotext_meter_list);
        read_group_btn = v.findViewById(R.id.read_group_btn);
        read_individual_btn = v.findViewById(R.id.read_individual_btn);
        show_meterlist_btn = v.findViewById(R.id.show_meterlist_btn);
        show_pending_btn = v.findViewById(R.id.show_pending_btn);
        netid_edtv = v.findViewById(R.id.netid_edtv);
        timer_txt = v.findViewById(R.id.timer_txt);
    }

    /**
     * Registers six views with this fragment, whose onClick dispatches on the view id.
     */
    public void set_on_click_litioner(){
        read_group_btn.setOnClickListener(this);
        read_individual_btn.setOnClickListener(this);
        show_meterlist_btn.setOnClickListener(this);
        show_pending_btn.setOnClickListener(this);
        autotext_meter_list.setOnClickListener(this);
        back_btn.setOnClickListener(this);
    }

    // Connectivity check: the device's active network
    public boolean isNetworkAvailable() throws InterruptedException {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no active network. A connected network only means the device
        // has a link; it says nothing about whether the server is reachable.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onClick(View v) {
   FragmentTransaction ft;
        // Both read buttons check connectivity first, then validate the inputs, then branch on
        // Reading_type and Meter_type. That makes four command layouts per button.
        switch (v.getId()){

            case R.id.read_group_btn :
                try {
                if (isNetworkAvailable()) {

                    // The frequency must be exactly six characters and must parse as a decimal
                    // int. The network id check below requires exactly four characters, which are
                    // later parsed as two hex pairs.
                    if (!frequency_edtv.getText().toString().equalsIgnoreCase("") && frequency_edtv.getText().toString().length() >= 6 && frequency_edtv.getText().toString().length() <= 6 ) {
                        if (!netid_edtv.getText().toString().equalsIgnoreCase("") && netid_edtv.getText().toString().length() >= 4 && netid_edtv.getText().toString().length() <= 4 ) {
                            if (Reading_type.equalsIgnoreCase("real_time")) {
                                            // The timestamp has twelve digits in yyMMddHHmmss
                                            // order. Each pair is later parsed as hex, so the
                                            // digits "23" become the byte 0x23 instead of 23.
                                            Calendar c = Calendar.getInstance();
                                            @SuppressLint("SimpleDateFormat")
                                            SimpleDateFormat df = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault());
                                            final String formattedDate = df.format(c.getTime());
                                            Log.e("current date string", formattedDate);
                                if(Meter_type == 0) {
                                    // With a four-character network id and a twelve-digit
                                    // timestamp the size is (4+12)/2+2 = 10 bytes: two header
                                    // bytes, two network id bytes and six timestamp bytes.
                                    byte[] cmd = new byte[(((netid_edtv.getText().toString().length() + formattedDate.length()) / 2) + 2)];
                                    cmd[0] = 'p';
                                    cmd[1] = 1;

                                    String address = netid_edtv.getText().toString();
                                    // The bound is 10-8 = 2, so this loop fills cmd[2] and cmd[3]
                                    // from the network id pairs, for example "12AB" gives 0x12 and
                                    // 0xAB.
                                    for (int i = 0; i < cmd.length - 8; i++) {

                                        cmd[2+i] = (byte) Integer.parseInt(address.substring(2 * i, 2 * i + 2), 16);

                                    }
                                    // The bound is 10-4 = 6, so this loop fills cmd[4] through
                                    // cmd[9] from the six timestamp pairs.
                                    for (int i = 0; i < cmd.length - 4; i++) {
                                        cmd[4+i] = (byte) Integer.parseInt(formattedDate.substring(2 * i, 2 * i + 2), 16);
                                    }
                                    // The frequency is passed to the library as the plain decimal
                                    // int, separately from any bytes inside cmd.
                                    int freq = Integer.parseInt(frequency_edtv.getText().toString());
                                    // The hex form is computed only for the log line below.
                                    String hex = bytesToHex(cmd);


                                    Log.e("", freq + ", FFFFFFFF, " + Arrays.toString(cmd) + ", " + Arrays.toString(DCU) + ", 0 ," + speed);
                                    Log.e("Hex data: ",hex);
                                    // Group reads pass the fixed string "FFFFFFFF" where
                                    // individual reads pass the module address. The callback
                                    // checks TaskId and errmsg independently, so a call that
                                    // returns both starts the task poll and also shows the error
                                    // toast.
                                    wbInteraction.WBIssued_Collector_E1(getContext(), freq, "FFFFFFFF", cmd, DCU, 0, speed, new WBInteraction.OnIssuedListener() {
                                        @Override
                                        public void onIssuedChanged(String TaskId, String errmsg) {
                                            if(TaskId!=null) {
                                                check_taskid(TaskId);
                                                Log.e("Task Id: ", TaskId);
                                            }
                                            if(errmsg!=null) {
                                                Toast.makeText(getContext(), "Not Successfull. :"+ errmsg, Toast.LENGTH_LONG).show();
                                                Log.e("Abnormalitiy message : ", errmsg);
                                            }
                                        }
                                    });

                                }
                                if(Meter_type == 2)
                                {
                                    // toHexString gives lowercase digits without padding, for
                                    // example 470000 becomes "72bf0". Every value from 100000 to
                                    // 999999 has five hex digits, so the leading "0" added below
                                    // makes six characters, which is three bytes.
                                    String Freguency = Integer.toHexString(Integer.parseInt(frequency_edtv.getText().toString()));
                                    String  netI = netid_edtv.getText().toString();

                                    Log.e("String a ", "0" + Freguency);
                                    Calendar c1 = Calendar.getInstance();
                                    @SuppressLint("SimpleDateFormat")
                                    SimpleDateFormat df1 = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault());
                                    final String formattedDate1 = df1.format(c1.getTime());
                                    Log.e("current date string", formattedDate1);
                                    // Example: "0" + "72bf0" + a four-character network id + a
                                    // twelve-digit timestamp gives 22 characters.
                                    String addr = "0" + Freguency + netI + formattedDate1;

                                    // 22 characters give 22/2+2 = 13 bytes. The two header bytes
                                    // are followed by three frequency bytes, two network id bytes
                                    // and six timestamp bytes.
                                    byte[] cmd = new byte[(((addr.length()) / 2) + 2)];
                                    cmd[0] = (byte) 0xFF;
                                    cmd[1] = (byte) 0xA6;
                                    // Radix-16 parsing accepts the lowercase digits from
                                    // toHexString. Any pair that is not hex throws
                                    // NumberFormatException, which the surrounding try does not
                                    // catch.
                                    for (int i = 0; i < cmd.length - 2; i++) {
                                        cmd[2 + i] = (byte) Integer.parseInt(addr.substring(2 * i, 2 * i + 2), 16);
                                    }
                                    int freq = Integer.parseInt(frequency_edtv.getText().toString());
                                    Log.e("", frequency_edtv.getText().toString() + ", FFFFFFFF, " + Arrays.toString(cmd) + ", " + Arrays.toString(DCU) + ", 2 ," + speed);
                                    String hex = bytesToHex(cmd);
                                    Log.e("Hex data: ",hex);
                                    wbInteraction.WBIssued_Collector_E1(getContext(), freq, "FFFFFFFF", cmd, DCU, 2, speed, new WBInteraction.OnIssuedListener() {
                                        @Override
                                        public void onIssuedChanged(String TaskId, String errmsg) {
                                            if(TaskId!=null) {
                                                check_taskid(TaskId);
                                                Log.e("Task Id: ", TaskId);
                                            }
                                            if(errmsg!=null) {
                                                Toast.makeText(getContext(), "Not Successfull. :"+ errmsg, Toast.LENGTH_LONG).show();
                                                Log.e("Abnormalitiy message : ", errmsg);
                                            }
                                        }
                                    });

                                }

                            }

                            else if (Reading_type.equalsIgnoreCase("entrust")) {
                                if(Meter_type == 0){

                                // The current time is formatted to whole seconds and parsed back
                                // into a Date, so date_old has no milliseconds. If parsing fails,
                                // date_old stays null and null is passed to the library.
                                Calendar c = Calendar.getInstance();
                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                                String formattedDate = df.format(c.getTime());
                                Date date_old = null;
                                try {
                                date_old = df.parse(formattedDate);

                                } catch (ParseException e) {
                                e.printStackTrace();
                                }
                                @SuppressLint("SimpleDateFormat")
                                SimpleDateFormat df1 = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault());
                                final String formattedDate1 = df1.format(c.getTime());
                                Log.e("date old meter entst ", formattedDate1);
                                // For entrust the time is sent twice: as bytes inside cmd and as
                                // the Date argument. Four plus twelve characters give eight bytes,
                                // so cmd is 10 bytes long.
                                String addr2 = netid_edtv.getText().toString() + formattedDate1;
                                byte[] cmd = new byte[(((addr2.length()) / 2) + 2)];
                                cmd[0] = 'p';
                                cmd[1] = 1;
                                for (int i = 0; i < cmd.length - 2; i++) {
                                    cmd[i + 2] = (byte) Integer.parseInt(addr2.substring(2 * i, 2 * i + 2), 16);
                                }
                                int freq = Integer.parseInt(frequency_edtv.getText().toString());
                                Log.e("", frequency_edtv.getText().toString() + ", FFFFFFFF, " + Arrays.toString(cmd) + ", " + Arrays.toString(DCU) + ", 0 ," + speed + ", " + formattedDate);
                                // E2 takes the same arguments as E1 plus the Date. The callback
                                // handling is identical to the real-time case.
                                wbInteraction.WBIssued_Collector_E2(getContext(), freq, "FFFFFFFF", cmd, DCU, 0, speed, date_old, new WBInteraction.OnIssuedListener() {
                                    @Override
                                    public void onIssuedChanged(String TaskId, String errmsg) {
                                        if (TaskId != null) {
                                            check_taskid(TaskId);
                                            Log.e("Task Id: ", TaskId);
                                        }
                                        if (errmsg != null) {
                                            Toast.makeText(getContext(), "Not Successfull. :" + errmsg, Toast.LENGTH_LONG).show();
                                            Log.e("Abnormalitiy message : ", errmsg);
                                        }
                                    }
                                });

                            }

                              // This is a separate if rather than an else, so both entrust
                              // branches are checked. Because Meter_type holds only one value at a
                              // time, at most one of them runs.
                              if(Meter_type == 2){
                                  Calendar c = Calendar.getInstance();
                                  SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                                  String formattedDate = df.format(c.getTime());
                                  Date date_old = null;
                                  try {
                                      date_old = df.parse(formattedDate);

                                  } catch (ParseException e) {
                                      e.printStackTrace();
                                  }
                                  // Unlike the real-time command for these meters, no timestamp
                                  // goes into the bytes; the time reaches the library only through
                                  // date_old.
                                  String frequency_hex = Integer.toHexString(Integer.parseInt(frequency_edtv.getText().toString()));

                                  // Example: "0" + "72bf0" + a four-character network id gives 10
                                  // characters, so cmd becomes 10/2+2 = 7 bytes.
                                  String addr2 ="0"+ frequency_hex + netid_edtv.getText().toString();
                                  byte[] cmd = new byte[(((addr2.length()) / 2) + 2)];
                                  cmd[0] = (byte) 0xFF;
                                  cmd[1] = (byte) 0xA6;
                                  for (int i = 0; i < cmd.length - 2; i++) {
                                      cmd[i + 2] = (byte) Integer.parseInt(addr2.substring(2 * i, 2 * i + 2), 16);
                                  }
                                  int freq = Integer.parseInt(frequency_edtv.getText().toString());
                                  Log.e("", frequency_edtv.getText().toString() + ", FFFFFFFF, " + Arrays.toString(cmd) + ", " + Arrays.toString(DCU) + ", 2 ," + speed + ", " + formattedDate);
                                  wbInteraction.WBIssued_Collector_E2(getContext(), freq, "FFFFFFFF", cmd, DCU, 2, speed, date_old, new WBInteraction.OnIssuedListener() {
                                      @Override
                                      public void onIssuedChanged(String TaskId, String errmsg) {
                                          if (TaskId != null) {
                                              check_taskid(TaskId);
                                              Log.e("Task Id: ", TaskId);
                                          }
                                          if (errmsg != null) {
                                              Toast.makeText(getContext(), "Not Successfull. :" + errmsg, Toast.LENGTH_LONG).show();
                                              Log.e("Abnormalitiy message : ", errmsg);
                                          }
                                      }
                                  });

                              }



                            }


                }
                            else{
                                Toast.makeText(getContext(),"Make sure Network ID is correct",Toast.LENGTH_SHORT).show();
                            }

                        }
                        else{
                            Toast.makeText(getContext(),"Make sure Frequency is correct",Toast.LENGTH_SHORT).show();
                        }

                }
                else{
                    Toast.makeText(getContext(),"No Internet",Toast.LENGTH_SHORT).show();
                }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.read_individual_btn :
                try {
                    if (isNetworkAvailable()) {
                        // found is reset here so an earlier match cannot carry over to new text.
                        // Matching ignores case and compares against each consumer collected from
                        // the server list.
                        found = false;
                        if(consumerlist != null)
                        for(int i=0;i<consumerlist.size();i++)
                        {
                            if(autotext_meter_list.getText().toString().equalsIgnoreCase(consumerlist.get(i).toString())) {
                                found = true;

                            }

                        }

                        // The module check comes first. Without a drop-down pick, the user sees
                        // "Choose Meter From Module Address first" even if the typed text is a
                        // known consumer.
                        if(module != null) {

                        if(found)
                        {
                            if (!frequency_edtv.getText().toString().equalsIgnoreCase("") && frequency_edtv.getText().toString().length() >= 6 && frequency_edtv.getText().toString().length() <= 6 ) {
                                if (!netid_edtv.getText().toString().equalsIgnoreCase("") && netid_edtv.getText().toString().length() >= 4 && netid_edtv.getText().toString().length() <= 4 ) {
                                    if (Reading_type.equalsIgnoreCase("real_time")) {

                                        if(Meter_type == 0)
                                        {
                                            // For these meters the command is one 0x10 header byte
                                            // followed by the module address parsed as hex pairs.
                                            // A twelve-character address gives 6 bytes, so 7 in
                                            // total. With an odd length, integer division drops
                                            // the last character.
                                            String maddr =module;
                                            byte[] cmd= new byte[(((maddr.length()) / 2) + 1)];
                                            cmd[0] = (byte) 0x10;
                                            for (int i = 0; i < cmd.length - 1; i++) {
                                                cmd[i+1] = (byte) Integer.parseInt(maddr.substring(2 * i, 2 * i + 2), 16);
                                            }

                                            Log.e("",frequency_edtv.getText().toString() + ", FFFFFFFF, " + Arrays.toString(cmd) + ", " + Arrays.toString(DCU) + ", 0 ," + speed);
                                            String hex = bytesToHex(cmd);
                                            Log.e("Hex data: ",hex);
                                            // Here the module address replaces the "FFFFFFFF"
                                            // string used by the group read.
                                            wbInteraction.WBIssued_Collector_E1(getContext(), Integer.parseInt(frequency_edtv.getText().toString()), module, cmd, DCU, 0, speed, new WBInteraction.OnIssuedListener() {
                                                @Override
                                                public void onIssuedChanged(String TaskId, String errmsg) {
                                                    if(TaskId!=null) {
                                                        check_taskid(TaskId);
                                                        Log.e("Task Id: ", TaskId);
                                                    }
                                                    if(errmsg!=null) {
                                                        Toast.makeText(getContext(), "Not Successfull. :"+ errmsg, Toast.LENGTH_LONG).show();
                                                        Log.e("Abnormalitiy message : ", errmsg);
                                                    }
                                                }
                                            });
                                        }
                                        if(Meter_type == 2)
                                        {
                                            // Only the frequency goes into these bytes: "0" +
                                            // "72bf0" gives three bytes after the two header
                                            // bytes, so 5 in total. The module reaches the library
                                            // as the separate address argument.
                                            String Freguency = Integer.toHexString(Integer.parseInt(frequency_edtv.getText().toString()));
                                            String addr =  "0" + Freguency;
                                            byte[] cmd = new byte[(((addr.length()) / 2) + 2)];
                                            cmd[0] = (byte) 0xFF;
                                            cmd[1] = (byte) 0xA0;
                                            for (int i = 0; i < cmd.length - 2; i++) {
                                                cmd[2 + i] = (byte) Integer.parseInt(addr.substring(2 * i, 2 * i + 2), 16);
                                            }

                                            Log.e("",frequency_edtv.getText().toString() + ", FFFFFFFF, " + Arrays.toString(cmd) + ", " + Arrays.toString(DCU) + ", 2 ," + speed);
                                            wbInteraction.WBIssued_Collector_E1(getContext(), Integer.parseInt(frequency_edtv.getText().toString()), module, cmd, DCU, 2, speed, new WBInteraction.OnIssuedListener() {
                                                @Override
                                                public void onIssuedChanged(String TaskId, String errmsg) {
                                                    if(TaskId!=null) {
                                                        check_taskid(TaskId);
                                                        Log.e("Task Id: ", TaskId);
                                                    }
                                                    if(errmsg!=null) {
                                                        Toast.makeText(getContext(), "Not Successfull. :"+ errmsg, Toast.LENGTH_LONG).show();
                                                        Log.e("Abnormalitiy message : ", errmsg);
                                                    }
                                                }
                                            });

                                        }

                                    }

                                    else if (Reading_type.equalsIgnoreCase("entrust")) {

                                        if(Meter_type == 0) {
                                            // Builds the same 0x10-headed bytes as the individual
                                            // real-time case and adds a Date truncated to whole
                                            // seconds for E2.
                                            Calendar c7 = Calendar.getInstance();
                                            SimpleDateFormat df7 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                                            String formattedDate7 = df7.format(c7.getTime());
                                            Date date_old2 = null;
                                            try {
                                                date_old2 = df7.parse(formattedDate7);

                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }

                                            String maddr =module ;

                                            byte[] cmd = new byte[(((maddr.length()) / 2) + 1)];
                                            cmd[0] = (byte) 0x10;
                                            for (int i = 0; i < cmd.length - 1; i++) {
                                                cmd[i + 1] = (byte) Integer.parseInt(maddr.substring(2 * i, 2 * i + 2), 16);
                                            }

                                            Log.e("",frequency_edtv.getText().toString() + ", FFFFFFFF, " + Arrays.toString(cmd) + ", " + Arrays.toString(DCU) + ", 0 ," + speed + ", " + formattedDate7);
                                            wbInteraction.WBIssued_Collector_E2(getContext(), Integer.parseInt(frequency_edtv.getText().toString()), module, cmd, DCU, 0, speed, date_old2, new WBInteraction.OnIssuedListener() {
                                                @Override
                                                public void onIssuedChanged(String TaskId, String errmsg) {
                                                    if (TaskId != null) {
                                                        check_taskid(TaskId);
                                                        Log.e("Task Id: ", TaskId);
                                                    }
                                                    if (errmsg != null) {
                                                        Toast.makeText(getContext(), "Not Successfull. :" + errmsg, Toast.LENGTH_LONG).show();
                                                        Log.e("Abnormalitiy message : ", errmsg);
                                                    }
                                                }
                                            });
                                        }
                                        if(Meter_type == 2) {
                                            Calendar c7 = Calendar.getInstance();
                                            SimpleDateFormat df7 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                                            String formattedDate7 = df7.format(c7.getTime());
                                            Date date_old2 = null;
                                            try {
                                                date_old2 = df7.parse(formattedDate7);

                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            // The bytes match the individual real-time case for
                                            // Meter_type 2; only the E2 call and its Date differ.
                                            String frequency_hex = Integer.toHexString(Integer.parseInt(frequency_edtv.getText().toString()));
                                            String addr2 = "0"+ frequency_hex ;

                                            byte[] cmd = new byte[(((addr2.length()) / 2) + 2)];
                                            cmd[0] = (byte) 0xFF;
                                            cmd[1] = (byte) 0xA0;
                                            for (int i = 0; i < cmd.length - 2; i++) {
                                                cmd[i + 2] = (byte) Integer.parseInt(addr2.substring(2 * i, 2 * i + 2), 16);
                                            }

                                            Log.e("",frequency_edtv.getText().toString() + ", FFFFFFFF, " + Arrays.toString(cmd) + ", " + Arrays.toString(DCU) + ", 2 ," + speed + ", " + formattedDate7);
                                            wbInteraction.WBIssued_Collector_E2(getContext(), Integer.parseInt(frequency_edtv.getText().toString()), module, cmd, DCU, 2, speed, date_old2, new WBInteraction.OnIssuedListener() {
                                                @Override
                                                public void onIssuedChanged(String TaskId, String errmsg) {
                                                    if (TaskId != null) {
                                                        check_taskid(TaskId);
                                                        Log.e("Task Id: ", TaskId);
                                                    }
                                                    if (errmsg != null) {
                                                        Toast.makeText(getContext(), "Not Successfull. :" + errmsg, Toast.LENGTH_LONG).show();
                                                        Log.e("Abnormalitiy message : ", errmsg);
                                                    }
                                                }
                                            });

                                        }
                                    }


                                }
                                else{
                                    // Reached when the network id is empty or not exactly four
                                    // characters long.
                                    Toast.makeText(getContext(),"Make sure 4 digit Network ID is correct",Toast.LENGTH_SHORT).show();
                                }

                            }
                            else{
                                Toast.makeText(getContext(),"Make sure 6 digit Frequency is correct",Toast.LENGTH_SHORT).show();
                            }

                        }

                        else{

                        // The typed text matched no consumer collected from the server list, so
                        // nothing is issued.
                        Toast.makeText(getContext(),"Meter no. not Found \n Choose meter from list",Toast.LENGTH_SHORT).show();


                        }

                        }
                        else
                        {
                            Toast.makeText(getContext(),"Choose Meter From Module Address first",Toast.LENGTH_SHORT).show();
                        }

                    }
                    else{
                        Toast.makeText(getContext(),"No Internet",Toast.LENGTH_SHORT).show();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }


                break;

            case R.id.get_reading_group_for_all_meter_btn :
                // The bundle carries lati and longi, which are null if no location fix has arrived
                // yet, plus the ids read from preferences.
                Fragment groupReadingFragment = new GroupReadingFragment();
                Bundle args = new Bundle();
                args.putString("lat",lati);
                args.putString("lon",longi);
                args.putString("user_id",user_id);
                args.putString("group_id",group_id);
                groupReadingFragment.setArguments(args);
                ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(android.R.id.content,groupReadingFragment);
                // Added to the back stack, so the back key returns to this screen.
                ft.addToBackStack(null);
                ft.commit();
                break;

            case R.id.show_meterlist_btn :
                // Opens the meter list screen with no extras.
                Intent intent = new Intent(getContext(), ShowMeterList.class);
                    startActivity(intent);
                break;

            case R.id.show_pending_btn :
                Intent intent2 = new Intent(getContext(), ShowPendingMeter.class);
                startActivity(intent2);
                break;

            case R.id.back_btn :
                // Replaces this screen without a back-stack entry, so the back key will not return
                // here.
                Fragment PartitionDCU = new Reading_Partion_DCU();
                FragmentTransaction ft2 = getActivity().getSupportFragmentManager().beginTransaction();
                ft2.replace(android.R.id.content,PartitionDCU);
                ft2.commit();
                break;
        }
    }





    @Override
    public void onConnected(Bundle bundle) {

        // Without either location permission the method returns before reading the last location
        // or requesting updates. The client stays connected.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The last known location can be null, for example when no fix has ever been taken. In
        // that case the label and the lati and longi fields are left unchanged.
        location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            lati = String.valueOf(latitude);
            longi = String.valueOf(longitude);
            String lat_lng = " Lat. : " + latitude + ", Long. :" + longitude;
            textView_lat.setText(lat_lng);
        }

        // Runs only after the permission check above has passed.
        startLocationUpdates();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each update overwrites latitude, longitude, their string copies and the label. That is
        // what group reading later reads from lati and longi.
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            lati = String.valueOf(latitude);
            longi = String.valueOf(longitude);
            String lat_lng = " lat : " + latitude + ", Lon :" + longitude;
            textView_lat.setText(lat_lng);
        }
    }

    /**
     * Called only from onConnected after its permission check, so the warning branch below does
     * not trigger on that path.
     */
    private void startLocationUpdates() {
        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(UPDATE_INTERVAL);
        locationRequest.setFastestInterval(FASTEST_INTERVAL);

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            Toast.makeText(getActivity(), "You need to enable permissions to display location !", Toast.LENGTH_SHORT).show();
        }
        // This fragment is registered as the listener. onPause removes it before disconnecting the
        // client.
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // connect() is asynchronous; onConnected runs once the connection is up.
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Updates are removed only while connected, and before disconnect, since removal goes
        // through the connected client. A later onStart reconnects and onConnected requests
        // updates again.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            googleApiClient.disconnect();
        }
    }

    private void fetch_Meter_list() {
        // The progress dialog stays up until either callback dismisses it. It is stored in the
        // same mProgressDialog field that check_taskid reuses.
        apiInterface =  APIClient.getClient().create(APIInterface.class);
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Please wait...");
        mProgressDialog.show();
        // Sends the group_id and area read from preferences in onCreateView.
        Call<List<ReadMeterlist>> call = apiInterface.get_meter_list_complaints(group_id,area);
        call.enqueue(new Callback<List<ReadMeterlist>>() {
            @Override
            public void onResponse(Call<List<ReadMeterlist>> call, Response<List<ReadMeterlist>> response) {
                // The response can arrive after the fragment has been detached; returning early
                // avoids using a null activity for toasts and preferences.
                if (getActivity() == null) {
                    return;
                }

                // The body is null on a non-success HTTP status. A null or empty list falls to the
                // else branch, which shows "No Meter Found for Reading".
                GroupResponse = response.body();
                Log.e("meter_list", String.valueOf(GroupResponse));
                Log.e("commonResponse", "commonResponse 1 --> " + GroupResponse);
                if (GroupResponse != null && GroupResponse.size() > 0) {
                    ReadMeterlist commonResponse2 = GroupResponse.get(0);
                    meter_list = new ArrayList<>();
                    meter_list1 = new ArrayList<>();
                    for (int i = 0; i < GroupResponse.size(); i++) {
                        model = new ReadMeterlist();
                        String check = GroupResponse.get(i).getResponse();
                        // Each row carries its own response string, so a mixed list adds consumers
                        // for success rows and shows one toast for each row with another status.
                        if (check.equalsIgnoreCase("success")) {

                            consumerlist.add( GroupResponse.get(i).getConsumer());
                            String address = GroupResponse.get(i).getComm_addr();
                            String meter_ID = GroupResponse.get(i).getConsumer();

                            // The adapter is built over the whole GroupResponse, not just the
                            // success rows, and is rebuilt for each success row; the last one set
                            // stays on the view.
                            AutoMeterReaderAdapter1 madapter = new AutoMeterReaderAdapter1(getActivity(), android.R.layout.simple_list_item_1, GroupResponse);
                            autotext_meter_list.setAdapter(madapter);
                            // A threshold of 1 starts suggestions after one typed character. The
                            // touch listener below opens the full drop-down even before typing.
                            autotext_meter_list.setThreshold(1);
                            autotext_meter_list.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    autotext_meter_list.showDropDown();
                                    // Returning false lets the view handle the touch normally
                                    // after the drop-down is shown.
                                    return false;
                                }
                            });

                            autotext_meter_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The clicked position refers to the adapter's possibly
                                    // filtered view. indexOf maps the item back to its index in
                                    // GroupResponse, so module and consumer come from the same
                                    // row.
                                    position = GroupResponse.indexOf(parent.getItemAtPosition(position));
                                    module = GroupResponse.get(position).getComm_addr();
                                    consumer = GroupResponse.get(position).getConsumer();
                                    // The text is set to the consumer so that the found check in
                                    // onClick matches this pick.
                                    autotext_meter_list.setText(consumer);
                                    Log.e("module", module);
                                    Log.e("meter edisttext", autotext_meter_list.getText().toString());
                                }
                            });

                        }else if(check.equalsIgnoreCase("Fail")){
                            Toast.makeText(getActivity(),"No Meter Found for Reading",Toast.LENGTH_SHORT).show();
                        } else if(check.equalsIgnoreCase("No Meter Found")){
                            Toast.makeText(getActivity(),"No Meter Found for Reading",Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(getActivity(),"No Meter Available for Reading",Toast.LENGTH_SHORT).show();
                        }
                    }
                    gson = new Gson();
                    // The full response, including non-success rows, is saved as JSON under
                    // "auto_selct_read" for other screens to read.
                    inputString  = gson.toJson(GroupResponse);
                    editor = getActivity().getSharedPreferences("my_pref", MODE_PRIVATE).edit();
                    editor.putString("auto_selct_read",inputString);
                    editor.apply();
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Toast.makeText(getActivity(),"No Meter Found for Reading",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<List<ReadMeterlist>> call, Throwable t) {
                // Same detachment guard as onResponse. After the toast, the call is cancelled and
                // the dialog is dismissed if it is still showing.
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(),"onFailure called ", Toast.LENGTH_SHORT).show();
                call.cancel();
                if (Issuance_fragment.this.mProgressDialog.isShowing())
                    Issuance_fragment.this.mProgressDialog.dismiss();
            }
        });

    }

    /**
     * Saves the task id, shows a dialog, and after 15000 ms asks WBInteraction for the data
     * collected so far under that id. It is used by every issue callback in onClick.
     */
    public void check_taskid(final String Taskid){
        if (getActivity() == null) {
            return;
        }

        editor = getActivity().getSharedPreferences("my_pref", MODE_PRIVATE).edit();
        // The id is saved under "Task_ID" before the delay, so it is kept even if the fragment is
        // detached before the poll runs.
        editor.putString("Task_ID", Taskid);
        editor.apply();

        // Replaces the shared mProgressDialog reference. A dialog created by an earlier call or by
        // fetch_Meter_list is no longer reachable through this field.
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Please wait...");
        mProgressDialog.show();
        // new Handler() binds to the calling thread's Looper, so the delayed Runnable runs on that
        // same thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                // The poll uses the Taskid captured by this call, so overlapping calls each poll
                // their own id.
                wbInteraction.GetDataList(getContext(), Taskid, new WBInteraction.OnGetDataListener() {
                    @Override
                    public void onDataChanged(ArrayList<WBInteraction.meterData> meterData, String errmsg) {

                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        // When meterData is null nothing is shown; errmsg is not displayed in this
                        // callback.
                        if (meterData != null) {

                            int sizeList = meterData.size();

                            // Zero rows and a positive count show different messages. Both include
                            // wait_min as it is when the dialog appears, so they reflect the
                            // current meter-type selection.
                            if (sizeList == 0) {
                                new AlertDialog.Builder(getActivity()).setTitle("Reading in Progress..").setMessage("Task Id: " + Taskid + "\nUse this id at \"Check Read Data Using Task ID\" option after some time to check Total read in this session.\n\nWait for " + wait_min + " mins before making any new old or new read request. ").setPositiveButton("OK", null).show();
                            }
                            if (sizeList > 0) {
                                new AlertDialog.Builder(getActivity()).setTitle("Reading in Progress..").setMessage("Task Id: " + Taskid + "\n " + sizeList + " data read till now and still reading...\n\nWait for " + wait_min + " mins before making any new old or new read request . ").setPositiveButton("OK", null).show();
                            }
                        }
                    }
                });
                // The dialog is dismissed right after the request is issued as well. The isShowing
                // checks keep whichever dismiss runs second harmless.
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
            }
        }, 15000);
    }
    /**
     * Formats each byte as two lowercase hex digits, treating it as unsigned: {0x10, (byte) -1}
     * gives "10ff". An empty array gives an empty string. It is used only for the log lines in
     * onClick.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder result = new StringBuilder();
        for (byte b : bytes) result.append(String.format("%02x", b));
        return result.toString();
    }
}
