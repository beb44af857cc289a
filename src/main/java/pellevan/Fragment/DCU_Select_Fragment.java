/*
 * Lets the user pick a data collector unit by its device code and then opens the reading screen
 * for it. On view creation it stores the walk-by URL in a WBInteraction helper and requests the
 * collector list. That list fills three parallel lists (code, IP, install date) and the
 * suggestions of an auto-complete field. A tap on the enter button looks the typed code up in
 * those lists, saves the matching entry to the my_pref shared preferences and replaces the screen
 * with Reading_Partion_DCU. If the list has not loaded yet, the tap fetches it again and checks
 * once more one second later.
 */
package pellevan.Fragment;

import pellevan.com.handheld.R;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.example.walkbyhhu.WBInteraction;

import java.util.ArrayList;

public class DCU_Select_Fragment extends Fragment {
    Button Enter,DCU_select_btn2;
    private DCUSelectViewModel mViewModel;
    SharedPreferences pref;
    WBInteraction wbInteraction;
    /**
     * Built once per instance from APIClient.BASE_URL with walkby/ appended, and handed to
     * WBInteraction in onCreateView.
     */
    String URL = pellevan.Api.APIClient.BASE_URL + "walkby/";
    AutoCompleteTextView dcu_textview ;
    /**
     * Parallel lists filled in the same loop, so index i in each one describes the same collector.
     * They stay null until the first non-null collector list arrives, and onClick uses that null
     * to decide whether to fetch again.
     */
    ArrayList<String> Device_code,Device_ip,Device_insDate;
    /**
     * Created only in the enter button's refetch branch and dismissed by the delayed check that
     * follows it.
     */
    private ProgressDialog mProgressDialog;

    public static DCU_Select_Fragment newInstance() {
        return new DCU_Select_Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater , ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.d_c_u__select__fragment, container, false);

        wbInteraction = new WBInteraction(getActivity().getApplication());
        // The URL is saved into the helper before fetch_device_list runs below, so it is already
        // set when the collector request is made.
        wbInteraction.SaveHttpUrl(getActivity().getApplication(), URL);

        Enter       = view.findViewById(R.id.DCU_select_btn);
        DCU_select_btn2       = view.findViewById(R.id.DCU_select_btn2);
        dcu_textview=view.findViewById(R.id.DCU_autotext);

        Enter.setOnClickListener(this::onClick);
        DCU_select_btn2.setOnClickListener(this::onClick);

        // The second button is hidden from the start, so only the enter button is offered when the
        // screen opens.
        DCU_select_btn2.setVisibility(View.GONE);

        // Starts the asynchronous list load as soon as the view exists, so the suggestions are
        // usually ready by the time the user types.
        fetch_device_list();
        return view;
    }

    /**
     * Requests the collector list through WBInteraction and, when it arrives, rebuilds the three
     * parallel lists and the auto-complete suggestions. With no connection it shows an alert
     * instead, and the lists keep whatever they held. The result comes later through the listener,
     * so callers cannot read the lists right after this returns.
     */
    public void fetch_device_list(){
        try {
            if (isNetworkAvailable()) {
                wbInteraction.GetCollectorList(getActivity().getApplication(), new WBInteraction.OnGetCollectorListener() {
                    @Override
                    public void onCollectorChanged(ArrayList<WBInteraction.CollectorArr> arrCollector, String message) {
                        // A null list leaves the fields untouched. An empty list replaces them
                        // with empty lists, so onClick then reports the code as not found rather
                        // than fetching again.
                        if (arrCollector != null){
                            int length = arrCollector.size();
                            // New lists on each callback drop the codes from an earlier load
                            // instead of appending duplicates to them.
                            Device_code = new ArrayList<String>();
                            Device_ip = new ArrayList<String>();
                            Device_insDate =  new ArrayList<String>();
                            for (int loop = 0; loop < length; loop++)
                            {
                                Device_code.add(arrCollector.get(loop).getDeviceCode());
                                Device_ip.add(arrCollector.get(loop).getDeviceIP());
                                Device_insDate.add(arrCollector.get(loop).getInstallDate());
                                Log.e("Collector Device Code", arrCollector.get(loop).getDeviceCode());
                                Log.e("Collector Device IP", arrCollector.get(loop).getDeviceIP());
                                Log.e("Collector Device Date", arrCollector.get(loop).getInstallDate());

                                // The adapter wraps Device_code itself, so the drop-down offers
                                // every code added to that list so far. A threshold of 1 starts
                                // suggestions after the first typed character.
                                ArrayAdapter dcu_adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, Device_code);
                                dcu_textview.setAdapter(dcu_adapter);
                                dcu_textview.setThreshold(1);
                                dcu_textview.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        // Always show auto complete text view data.
                                        dcu_textview.showDropDown();
                                        // Returning false lets the field still handle the touch
                                        // normally, for example placing the cursor and opening the
                                        // keyboard.
                                        return false;
                                    }
                                });
                            }
                        }
                    }
                });
            }
            else {
                new AlertDialog.Builder(getActivity())
                        .setTitle("Internet Issue.")
                        .setMessage("Unable to connect Server.")
                        .setPositiveButton("OK",null)
                        .show();
            }


        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles both buttons. The enter button needs a non-empty field, a connection and an exact,
     * case-sensitive match with a loaded device code. The second button needs a code of exactly
     * fourteen characters that contains no ***.
     */
    public void onClick(View v){
        Boolean found_14_digit = false;
        Boolean found=false;
        switch (v.getId()){
            case R.id.DCU_select_btn:// Load fragment Here
                // An empty field stops here with a prompt, and no lookup or network check happens.
                if(dcu_textview.getText().toString().isEmpty()){
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Enter DCU No.")
                            .setMessage("Please Enter DCU no. list will appear only if DCU is online")
                            .setPositiveButton("OK",null)
                            .show();
                }
                else {
                    try {
                        if (isNetworkAvailable()){
                            // Device_code is null only until a non-null collector list has
                            // arrived, so this separates an already loaded list from one that must
                            // be fetched first.
                            if (Device_code != null){

                                int len = Device_code.size();
                                for (int i=0; i < len ; i++){

                                    // Matching uses equals on the whole text, so a typed value
                                    // with a trailing space does not match its code.
                                    if(dcu_textview.getText().toString().equals(Device_code.get(i))){
                                        found=true;
                                        // All three values come from the same index i, which keeps
                                        // the code, IP and install date of one collector together
                                        // under DCU_code, DCU_ip and DCU_date.
                                        pref = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
                                        SharedPreferences prefs = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = prefs.edit();
                                        editor.putString("DCU_code",Device_code.get(i));
                                        editor.putString("DCU_ip",Device_ip.get(i));
                                        editor.putString("DCU_date",Device_insDate.get(i));
                                        // apply updates the in-memory preferences at once and
                                        // writes to disk in the background, so the next screen can
                                        // read the values immediately.
                                        editor.apply();
                                        Reading_Partion_DCU dcuFragment = new Reading_Partion_DCU();
                                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                        // Replacing android.R.id.content swaps the whole activity
                                        // content, and the back stack entry lets Back return to
                                        // this screen.
                                        transaction.replace(android.R.id.content, dcuFragment);
                                        transaction.addToBackStack(null);
                                        transaction.commit();
                                        // The loop stops at the first match, so a code listed
                                        // twice uses its first entry.
                                        break;
                                    }
                                }
                                if( !found){
                                    Toast.makeText(getActivity(), "Not Found. Please Check DCU No.", Toast.LENGTH_SHORT).show();
                                }

                            }
                            else {
                                // The spinner covers the wait while fetch_device_list runs
                                // asynchronously; the delayed check below decides the outcome.
                                mProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_HOLO_LIGHT);
                                mProgressDialog.setIndeterminate(true);
                                mProgressDialog.setMessage("Loading...");
                                mProgressDialog.show();
                                fetch_device_list();
                                // Give the collector list a moment to arrive before checking again
                                new Handler().postDelayed(new Runnable() {
                                    // Runs once, one second after the tap, on the thread that
                                    // created the Handler. If the list is still loading at that
                                    // point, the check is not repeated.
                                    @Override
                                    public void run() {
                                        // The fragment may have left its activity during the
                                        // one-second wait, in which case nothing is shown or
                                        // saved.
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        // A value still null after the wait means no non-null list
                                        // came back within one second, and the else branch reports
                                        // that no DCU is online.
                                        if (Device_code != null){
                                            Boolean found_after_fetch=false;

                                            int len = Device_code.size();
                                            for (int i=0; i < len ; i++){
                                                if(dcu_textview.getText().toString().equals(Device_code.get(i))){
                                                    pref = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
                                                    SharedPreferences prefs = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
                                                    SharedPreferences.Editor editor = prefs.edit();
                                                    editor.putString("DCU_code",Device_code.get(i));
                                                    editor.putString("DCU_ip",Device_ip.get(i));
                                                    editor.putString("DCU_date",Device_insDate.get(i));
                                                    editor.apply();
                                                    found_after_fetch=true;
                                                    // The spinner is closed before the transaction so it
                                                    // does not stay on top of the new screen.
                                                    if (mProgressDialog.isShowing()){
                                                        mProgressDialog.dismiss();
                                                    }
                                                    Reading_Partion_DCU dcuFragment = new Reading_Partion_DCU();
                                                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                                    transaction.replace(android.R.id.content, dcuFragment);
                                                    transaction.addToBackStack(null);
                                                    transaction.commit();
                                                    break;
                                                }
                                            }
                                            if( !found_after_fetch){
                                                if (mProgressDialog.isShowing()){
                                                    mProgressDialog.dismiss();
                                                }
                                                Toast.makeText(getActivity(), "Not Found. Please Check DCU No.", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        else {
                                            if (mProgressDialog.isShowing()){
                                                mProgressDialog.dismiss();
                                            }
                                            new AlertDialog.Builder(getActivity())
                                                    .setTitle("NO DCU ONILINE")
                                                    .setMessage("Server not showing any Online DCU.")
                                                    .setPositiveButton("OK",null)
                                                    .show();
                                        }

                                    }
                                },1000);
                            }
                        }
                        else {
                            // Without a connection nothing is fetched, and the user only sees this
                            // alert.
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("Internet Issue.")
                                    .setMessage("Unable to connect Server.")
                                    .setPositiveButton("OK",null)
                                    .show();

                        }

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.DCU_select_btn2:// Load fragment Here
                int len = Device_code.size();
                // Accepts only text without *** and of at most 14 characters. The inner check then
                // requires at least 14, so only text of exactly 14 characters reaches the lookup,
                // while a 13-character code goes to the toast below.
                if (!dcu_textview.getText().toString().contains("***") && dcu_textview.getText().toString().length()<=14){

                    if(dcu_textview.getText().toString().length()>=14){
                        for (int i=0; i < len ; i++){
                            if(dcu_textview.getText().toString().equals(Device_code.get(i))){
                                found_14_digit=true;
                                pref = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
                                SharedPreferences prefs = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("DCU_code",Device_code.get(i));
                                editor.putString("DCU_ip",Device_ip.get(i));
                                editor.putString("DCU_date",Device_insDate.get(i));
                                editor.apply();
                                Reading_Partion_DCU dcuFragment = new Reading_Partion_DCU();
                                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                transaction.replace(android.R.id.content, dcuFragment);
                                // Unlike the enter button, this transaction adds no back stack
                                // entry, so Back does not pop back to this screen through it.
                                transaction.commit();
                                break;
                            }
                        }
                        if( !found_14_digit) {
                            if (mProgressDialog.isShowing()){
                                mProgressDialog.dismiss();
                            }
                            Toast.makeText(getActivity(), "Not Found. Please Check DCU No. ", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {

                        // Text of up to 13 characters lands here and gets the same message as the
                        // outer branch.
                        Toast.makeText(getContext(), "Remove *** or Check 14 digit DCU number", Toast.LENGTH_SHORT).show();
                    }


                }
                else {
                    Toast.makeText(getContext(), "Remove *** or Check 14 digit DCU number", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Obtains the DCUSelectViewModel scoped to this fragment, so the same instance is kept
        // across configuration changes.
        mViewModel = ViewModelProviders.of(this).get(DCUSelectViewModel.class);
    }
    /**
     * Reports whether an active network exists and is connected; it does not test whether the
     * server can be reached. The declared InterruptedException is why both callers wrap it in
     * try/catch.
     */
    public boolean isNetworkAvailable() throws InterruptedException {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

}
