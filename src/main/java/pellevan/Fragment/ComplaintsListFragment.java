/*
 * Fetches the complaint list for the group and area stored in the "my_pref" preferences from a
 * remote service, shows it in a RecyclerView, and lets the user pick a complaint from an
 * autocomplete box to open a detail screen. onCreateView and onResume read the stored ids and,
 * when a network is connected, call fetch_complain_meter_list. That method enqueues an
 * asynchronous request. Its callback copies each row marked "Success" into meter_list, binds the
 * list and the autocomplete, and saves the raw response as JSON under "auto_selct_ng". The "flag"
 * argument passed to the fragment decides whether a picked item opens
 * ComplaintsInformationFragment or ComplaintsResolveFragment.
 */
package pellevan.Fragment;

import pellevan.Adapter.AdapterComplainList;
import pellevan.Api.APIClient;
import pellevan.Api.APIInterface;
import pellevan.DataBase.DatabaseHandler;
import pellevan.Model.MeterlistNG;
import pellevan.com.handheld.R;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplaintsListFragment extends Fragment {
    /**
     * Recreated from APIClient on every fetch rather than once per fragment.
     */
    private APIInterface apiInterface;
    /**
     * Created fresh on each fetch and dismissed from both callbacks.
     */
    private ProgressDialog mProgressDialog;
    RecyclerView recycler_view_complaints;
    AdapterComplainList mAdapter;
    AutoCompleteTextView auto_complain_meter;
    /**
     * Replaced with a new list on every response, so the recycler never mixes rows from two
     * fetches.
     */
    private ArrayList<MeterlistNG> meter_list;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * group_id and area are the two parameters of the complaint request; inputString keeps the
     * last response serialized as JSON.
     */
    String group_id,area,inputString;
    MeterlistNG model;
    Gson gson;
    DatabaseHandler databaseHandler;
    /**
     * flag comes from the fragment arguments, is copied onto every accepted row, and chooses the
     * screen opened on item click.
     */
    private String user_id,flag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_complaints_list, container, false);
        find_view_by_id(view);
        set_on_click_litioner();
        databaseHandler=new DatabaseHandler(getContext());

        // The ids are read only when a group_id is stored; otherwise group_id and area stay null
        // for the request. user_id falls back to " " and area to null when missing.
        pref = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        if (pref.getString("group_id",null)!=null) {
            group_id = pref.getString("group_id", " ");
            user_id = pref.getString("user_id", " ");
            area = pref.getString("area_id", null);
        }

        // flag stays null when the fragment was created without arguments.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            flag = bundle.getString("flag");
        }
        // Without a connected network no request is made, so the list and the autocomplete stay
        // empty and only the toast appears.
        if (isNetworkAvailable()) {
            fetch_complain_meter_list();

        } else {
            Toast.makeText(getActivity(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    @Override
    public void onResume() {
        // Re-reads the preferences so ids changed elsewhere are used, and refetches, but only when
        // a group_id is stored.
        super.onResume();
        pref = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        if (pref.getString("group_id",null)!=null) {
            group_id = pref.getString("group_id", " ");
            user_id = pref.getString("user_id", " ");
            area = pref.getString("area_id", null);

            if (isNetworkAvailable()) {

                fetch_complain_meter_list();
            } else {
                Toast.makeText(getActivity(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Must run before any fetch, because the response callback writes into these two views.
     */
    public void find_view_by_id(View view) {
        recycler_view_complaints = view.findViewById(R.id.recycler_view_complaints);
        auto_complain_meter=view.findViewById(R.id.auto_complain_meter);

    }

    public void set_on_click_litioner() {
    }

    /**
     * The request is asynchronous; results arrive in onResponse or onFailure, so nothing after
     * enqueue can rely on meter_list being filled.
     */
    private void fetch_complain_meter_list() {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Please wait...");
        Call<List<MeterlistNG>> call = apiInterface.get_complain_meter_list(group_id,area);
        call.enqueue(new Callback<List<MeterlistNG>>() {
            @Override
            public void onResponse(Call<List<MeterlistNG>> call, Response<List<MeterlistNG>> response) {
                // The response can arrive after the fragment has been detached; getActivity is
                // then null, and returning early avoids touching views, toasts and preferences
                // without a context.
                if (getActivity() == null) {
                    return;
                }
                mProgressDialog.dismiss();
                // Retrofit gives a null body for a non-2xx response. A null or empty list falls
                // through to the toast in the else branch.
                final List<MeterlistNG> complaint_response = response.body();
                Log.e("meter_list", String.valueOf(complaint_response));
                Log.e("commonResponse", "commonResponse 1 --> " + complaint_response);

                    if (complaint_response != null && complaint_response.size()>0) {
                            Log.e("get_group_res", String.valueOf(complaint_response.get(0)));

                            meter_list = new ArrayList<>();
                            for (int i = 0; i < complaint_response.size(); i++) {
                                model = new MeterlistNG();
                                // Only rows whose response equals "Success", ignoring case, are
                                // copied. For example, a response of three "Success" rows gives
                                // meter_list three models with the same field values plus the
                                // fragment's flag.
                                if (complaint_response.get(i).getResponse().equalsIgnoreCase("Success")) {

                                    String comm_addr = complaint_response.get(i).getCommAddr();
                                    String consumer = complaint_response.get(i).getConsumer();
                                    String bpno = complaint_response.get(i).getBpno();
                                    String subject = complaint_response.get(i).getSubject();
                                    String comp_id = complaint_response.get(i).getComp_id();
                                    Log.e("subject",String.valueOf(subject));
                                    String remark = complaint_response.get(i).getDescription();
                                    Log.e("remark",String.valueOf(remark));
                                    String raised_by = complaint_response.get(i).getComp_raised_by();
                                    Log.e("raised_by",String.valueOf(raised_by));
                                    String complain_date=complaint_response.get(i).getComplaint_Date();
                                    Log.e("complain_date",String.valueOf(complain_date));


                                    Log.e("comm_add", String.valueOf(comm_addr));
                                    Log.e("Consumer", String.valueOf(consumer));
                                    Log.e("bpnumber", String.valueOf(bpno));

                                    model.setConsumer(consumer);
                                    model.setCommAddr(comm_addr);
                                    model.setBpno(bpno);
                                    model.setSubject(subject);
                                    model.setDescription(remark);
                                    model.setComp_raised_by(raised_by);
                                    model.setComplaint_Date(complain_date);
                                    model.setComp_id(comp_id);
                                    // The adapter receives the mode on every row, so it can see
                                    // which screen the list was opened for.
                                    model.setFlag(flag);
                                    meter_list.add(model);
                                    // The adapter and listeners are rebound for each accepted row
                                    // over the same meter_list, so after the loop the views show
                                    // every row added so far.
                                    mAdapter = new AdapterComplainList(meter_list, getActivity());
                                    recycler_view_complaints.setAdapter(mAdapter);
                                    recycler_view_complaints.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    // Suggestions come from the full complaint_response, including
                                    // rows that were not accepted into meter_list.
                                    AutoSuggestAdapter adapter = new AutoSuggestAdapter(getActivity(), android.R.layout.simple_list_item_1, complaint_response);
                                    auto_complain_meter.setAdapter(adapter);
                                    // With a threshold of 1, filtering starts after one typed
                                    // character. The touch listener opens the full dropdown as
                                    // soon as the box is touched.
                                    auto_complain_meter.setThreshold(1);
                                    auto_complain_meter.setOnTouchListener(new View.OnTouchListener() {
                                        @Override
                                        public boolean onTouch(View view, MotionEvent motionEvent) {
                                            auto_complain_meter.showDropDown();
                                            // Returning false lets the view still handle the touch
                                            // normally, for example focus and cursor placement.
                                            return false;
                                        }
                                    });
                                    auto_complain_meter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                            // The click position refers to the filtered dropdown,
                                            // not to the response. The selected object is
                                            // therefore looked up in complaint_response: if
                                            // filtering leaves only the third response row at
                                            // position 0, indexOf returns 2.
                                            i = complaint_response.indexOf(adapterView.getItemAtPosition(i));
                                            String consumer_no = String.valueOf(complaint_response.get(i).getConsumer());
                                            Log.e("consumer_no", consumer_no);

                                            String module_add = complaint_response.get(i).getCommAddr();
                                            Log.e("module", String.valueOf(module_add));

                                            String bpno = complaint_response.get(i).getBpno();
                                            Log.e("bpno", String.valueOf(bpno));

                                            String subject = complaint_response.get(i).getSubject();
                                            Log.e("subject",String.valueOf(subject));

                                            String remark = complaint_response.get(i).getDescription();
                                            Log.e("remark",String.valueOf(remark));

                                            String raised_by = complaint_response.get(i).getComp_raised_by();
                                            Log.e("raised_by",String.valueOf(raised_by));

                                            String complain_date=complaint_response.get(i).getComplaint_Date();
                                            Log.e("complain_date",String.valueOf(complain_date));

                                            String comp_id = complaint_response.get(i).getComp_id();

                                            // The values are sent only for the two known flags;
                                            // any other flag leaves the click without effect.
                                            if (flag.equals("complaints_inf")){
                                                Fragment fragment = new ComplaintsInformationFragment();
                                                Bundle bundle = new Bundle();
                                                // Both branches put the same eight values under the
                                                // same keys; only the target fragment differs.
                                                bundle.putString("module_no", module_add);
                                                bundle.putString("Consumer_no", consumer_no);
                                                bundle.putString("bpno",bpno);
                                                bundle.putString("subject",subject);
                                                bundle.putString("remark",remark);
                                                bundle.putString("complain_date",complain_date);
                                                bundle.putString("raised_by",raised_by);
                                                bundle.putString("complaints_No",comp_id);
                                                fragment.setArguments(bundle);
                                                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                                // Replacing android.R.id.content covers the
                                                // activity's whole content area, and addToBackStack
                                                // lets Back return to this list.
                                                transaction.replace(android.R.id.content, fragment);
                                                transaction.addToBackStack(null);
                                                transaction.commit();
                                            }else if (flag.equals("complaints_resolve")){
                                                Fragment fragment = new ComplaintsResolveFragment();
                                                Bundle bundle = new Bundle();
                                                bundle.putString("module_no", module_add);
                                                bundle.putString("Consumer_no", consumer_no);
                                                bundle.putString("bpno",bpno);
                                                bundle.putString("subject",subject);
                                                bundle.putString("remark",remark);
                                                bundle.putString("complain_date",complain_date);
                                                bundle.putString("raised_by",raised_by);
                                                bundle.putString("complaints_No",comp_id);
                                                fragment.setArguments(bundle);
                                                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                                transaction.replace(android.R.id.content, fragment);
                                                transaction.addToBackStack(null);
                                                transaction.commit();
                                            }
                                        }
                                    });
                                } else {
                                    // A row whose response is not "Success" replaces meter_list
                                    // with a new empty list and binds that list to both the
                                    // recycler and the autocomplete.
                                    meter_list = new ArrayList<>();
                                    mAdapter = new AdapterComplainList(meter_list, getActivity());
                                    recycler_view_complaints.setAdapter(mAdapter);
                                    recycler_view_complaints.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    AutoSuggestAdapter adapter = new AutoSuggestAdapter(getActivity(), android.R.layout.simple_list_item_1, meter_list);
                                    auto_complain_meter.setAdapter(adapter);
                                }
                            }


                            gson = new Gson();
                            // The whole response is stored, including rows that were not
                            // "Success". apply writes to the shared "my_pref" file asynchronously.
                            inputString = gson.toJson(complaint_response);
                            Log.e("json", inputString);
                            editor = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit();
                            editor.putString("auto_selct_ng", inputString);
                            editor.apply();


                            // The isShowing check keeps this second dismiss harmless after the one
                            // at the top of the callback.
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                    } else {
                        // An empty or null body shows the same "onFailure called" text as a
                        // transport failure, so the two cases look alike to the user.
                        Toast.makeText(getActivity(), "onFailure called ", Toast.LENGTH_SHORT).show();
                    }

            }

            @Override
            public void onFailure(Call<List<MeterlistNG>> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "onFailure called ", Toast.LENGTH_SHORT).show();
                call.cancel();
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Reports only that an active network is connected, not that the server is reachable; a failed
     * request still ends in onFailure.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
