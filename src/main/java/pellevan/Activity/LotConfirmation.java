/*
 * Lets a user pick a meter group, then an unreceived lot within that group, and confirm the lot as
 * received on the server. onCreate binds the views, requests permissions and calls fetch_Group.
 * Selecting a group calls fetch_Lots, and selecting a lot sets SelectedLot and shows its battery
 * total. The receive button confirms the choice and calls markRecieveLot, which reloads the lots
 * on success. SelectedGroup and SelectedLot carry the user's choices between these asynchronous
 * Retrofit callbacks. One progress bar is shown while lots load and is hidden again on every
 * outcome.
 */
package pellevan.Activity;

import pellevan.Api.APIClient;
import pellevan.Api.APIInterface;
import pellevan.LoginActivity;
import pellevan.Model.MeterGroup;
import pellevan.Model.commonResponse;
import pellevan.Model.lotResponseModel;
import pellevan.com.handheld.R;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LotConfirmation extends AppCompatActivity implements View.OnClickListener {
    TextView logout_txt, totalbatt_tv;
    Button Recieve_btn;
    private SharedPreferences pref;
    Spinner lot_spinner, group_spinner;
    LinearLayout spinner_ll,batt_no_ll;
    /**
     * An empty string means no choice has been made. The receive button ignores clicks while
     * SelectedLot is empty, and fetch_Lots clears it when the reply holds no lots.
     */
    String SelectedLot = "",SelectedGroup="";
    ContentLoadingProgressBar contentLoadingProgressBar_group;
    /**
     * Runs parallel to the lot spinner's items: index n holds the code and battery total for
     * spinner position n.
     */
    List<lotResponseModel> lot=new ArrayList<>();

    String[] permissions = new String[]{
            Manifest.permission.INTERNET,
            Manifest.permission.CAMERA,
    };

    /**
     * Collects each listed permission that is not yet granted and requests them all together with
     * request code 100. Returns true only when every permission is already granted. onCreate does
     * not use the return value.
     */
    private boolean checkPermissions() {
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                list.add(permission);
            }
        }
        if (!list.isEmpty()) {
            ActivityCompat.requestPermissions(this, list.toArray(new
                    String[list.size()]), 100);
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lot_confirmation);
        attachView();
        checkPermissions();
        // The battery total row stays hidden until a lot is selected.
        batt_no_ll.setVisibility(View.GONE);
        fetch_Group();
    }

    void attachView(){
        batt_no_ll=findViewById(R.id.batt_no_ll);
        Recieve_btn = findViewById(R.id.Recieve_btn);
        logout_txt = findViewById(R.id.logout_txt);
        totalbatt_tv=findViewById(R.id.totalbatt_tv);
        lot_spinner = findViewById(R.id.lot_spinner);
        spinner_ll = findViewById(R.id.spinner_ll);
        group_spinner=findViewById(R.id.group_spinner);
        contentLoadingProgressBar_group=findViewById(R.id.contentLoadingProgressBar_group);
        // Both views share this activity's onClick, which tells them apart by view id.
        Recieve_btn.setOnClickListener(this::onClick);
        logout_txt.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Recieve_btn:
                // Without a selected lot the click does nothing. Otherwise a non-cancelable Yes/No
                // dialog guards the server call.
                if (!SelectedLot.equalsIgnoreCase("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Sure you recieved Lot no. "+SelectedLot+" ?");
                    builder.setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    markRecieveLot(SelectedLot);
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
                break;

            case R.id.logout_txt:
                    PopupMenu popupMenu = new PopupMenu(this, logout_txt);
                    popupMenu.getMenuInflater().inflate(R.menu.my_options_menu, popupMenu.getMenu());
                    Menu popup_menu = popupMenu.getMenu();
                    // Hides two entries of the shared options menu. The listener below acts only
                    // on an item titled "Logout", compared ignoring case, and reports every click
                    // as handled.
                    popup_menu.findItem(R.id.three).setVisible(false);
                    popup_menu.findItem(R.id.one).setVisible(false);
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            if (String.valueOf(menuItem.getTitle()).equalsIgnoreCase("Logout")) {
                                get_logout_method();
                            }
                            return true;
                        }
                    });

                    popupMenu.show();
                break;
        }
    }

    /**
     * Asks for confirmation. On Yes it wipes all of "my_pref" and opens LoginActivity in a fresh
     * task, so Back cannot return here.
     */
    public void get_logout_method() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Are You sure want to Logout");
        builder.setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pref = getSharedPreferences("my_pref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        Context mContext = LotConfirmation.this;
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        editor.clear();
                        // commit writes synchronously, so the preferences are cleared before the
                        // login screen starts.
                        editor.commit();
                        // CLEAR_TASK combined with NEW_TASK removes every activity of the current
                        // task, this one included, before LoginActivity starts.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    //get meter groups
    private void fetch_Group() {
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        // Loads the group list. The callback fills the group spinner with group names in reply
        // order, then shows the spinner row.
        Call<List<MeterGroup>> call = apiInterface.get_all_Group("1");
        call.enqueue(new Callback<List<MeterGroup>>() {
            @Override
            public void onResponse(Call<List<MeterGroup>> call, Response<List<MeterGroup>> response) {

                List<MeterGroup> group_list = response.body();
                Log.e("meter_list", String.valueOf(group_list));

                Log.e("GroupResponse", "GroupResponse 1 --> " + group_list);

                // A null body (for example from a non-2xx reply) or an empty list falls through to
                // the error toast. In every case the spinner row is shown and the progress bar
                // hidden.
                if (group_list != null && group_list.size() > 0) {

                    MeterGroup meterGroup = group_list.get(0);
                    Log.e("get_group_res", String.valueOf(meterGroup));
                    List<String> group_ids = new ArrayList<String>();
                    // Only names go into the spinner. Ids are looked up later by position in the
                    // same reply, so spinner position n maps to element n. For a reply [A:g1,
                    // B:g2], choosing "B" sets SelectedGroup to g2.
                    for (int i = 0; i < group_list.size(); i++) {

                        String name = group_list.get(i).getGroupName();
                        Log.e("name", name);

                        String id = group_list.get(i).getGroupID();
                        Log.e("id", id);

                        group_ids.add(name);
                        // The adapter and listener are attached once, on the last pass, after
                        // every name has been added.
                        if (i == group_list.size() - 1) {
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(LotConfirmation.this, android.R.layout.simple_spinner_item, group_ids);
                            group_spinner.setAdapter(adapter);
                            group_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // Every group selection reloads the lots for that group. This
                                    // includes the spinner's first automatic report after the
                                    // adapter is set.
                                    SelectedGroup=response.body().get(position).getGroupID();
                                    fetch_Lots(SelectedGroup);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                    // Clears the lot list when no group is selected.
                                    lot_spinner.setAdapter(null);
                                }
                            });
                        }
                    }
                    spinner_ll.setVisibility(View.VISIBLE);
                    contentLoadingProgressBar_group.hide();
                } else {
                    spinner_ll.setVisibility(View.VISIBLE);
                    contentLoadingProgressBar_group.hide();
                    Toast.makeText(LotConfirmation.this, "Some server error occured. Try again. ", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<List<MeterGroup>> call, Throwable t) {
                call.cancel();
                spinner_ll.setVisibility(View.VISIBLE);
                contentLoadingProgressBar_group.hide();
                Toast.makeText(LotConfirmation.this, "Some server error occured. Try again. ", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //get lot Id's
    private void fetch_Lots(String group) {
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        // Hides the spinner row and shows the progress bar while the request runs. Every callback
        // path shows the row and hides the bar again.
        spinner_ll.setVisibility(View.GONE);
        contentLoadingProgressBar_group.show();
        Call<List<lotResponseModel>> call = apiInterface.fetch_Lot_no(group);
        call.enqueue(new Callback<List<lotResponseModel>>() {
            @Override
            public void onResponse(Call<List<lotResponseModel>> call, Response<List<lotResponseModel>> response) {
                // The reply counts as a lot list only if it is non-empty and its first element has
                // a code and no response field. Anything else goes to the else branch, which
                // clears the selection and the lot spinner.
                if(response.body()!=null && !response.body().isEmpty()
                        && response.body().get(0).getResponse()==null && response.body().get(0).getCode()!=null){
                    // The list is rebuilt on every load, so positions from a previous group never
                    // mix with this one.
                    lot=new ArrayList<>();
                    List<String> lotNo = new ArrayList<String>();
                    for (int i = 0; i < response.body().size(); i++) {
                        lotResponseModel model=new lotResponseModel();
                        // Only entries whose result is "NO", ignoring case, are listed. Each such
                        // entry adds its code to the spinner items and a model with its code and
                        // battery total to lot, at the same index. For example, results NO, YES,
                        // NO give two spinner items, and spinner position 1 reads the third
                        // entry's battery total from lot.get(1).
                        if(response.body().get(i).getResult().equalsIgnoreCase("NO")) {
                            lotNo.add(response.body().get(i).getCode());
                            model.setCode(response.body().get(i).getCode());
                            model.setTotat_Battery(response.body().get(i).getTotat_Battery());
                            lot.add(model);
                        }
                        // The adapter is built after the last element is checked. If every entry
                        // was filtered out, the spinner gets an empty adapter.
                        if (i == response.body().size() - 1) {
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(LotConfirmation.this, android.R.layout.simple_spinner_item, lotNo);
                            lot_spinner.setAdapter(adapter);
                            lot_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    batt_no_ll.setVisibility(View.VISIBLE);
                                    // This lookup relies on lot and the spinner items being
                                    // index-aligned.
                                    totalbatt_tv.setText(lot.get(position).getTotat_Battery());
                                    SelectedLot= parent.getSelectedItem().toString();
                                }
                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                    batt_no_ll.setVisibility(View.GONE);
                                    SelectedLot="";
                                }
                            });
                        }
                    }
                    spinner_ll.setVisibility(View.VISIBLE);
                    contentLoadingProgressBar_group.hide();
                }
                else {
                    // Resets state so the receive button does nothing and no stale battery total
                    // stays visible.
                    SelectedLot="";
                    spinner_ll.setVisibility(View.VISIBLE);
                    lot_spinner.setAdapter(null);
                    contentLoadingProgressBar_group.hide();
                    batt_no_ll.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(Call<List<lotResponseModel>> call, Throwable t) {
                // On a network failure the row is restored without a toast. The previous lot
                // adapter and SelectedLot are kept.
                call.cancel();
                spinner_ll.setVisibility(View.VISIBLE);
                contentLoadingProgressBar_group.hide();
            }
        });
    }

    //mark lot as recieved..
    private void markRecieveLot(String lot_pass){
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        // Sends the chosen lot code. The call succeeds only when the first element's response
        // equals "success", ignoring case. Success reloads the current group's lots through
        // fetch_Lots, so the spinner reflects the server's new state. A null body, an empty list
        // or any other text shows the error toast.
        Call<List<commonResponse>> call = apiInterface.Lot_recieve(lot_pass);
        call.enqueue(new Callback<List<commonResponse>>() {
            @Override
            public void onResponse(Call<List<commonResponse>> call, Response<List<commonResponse>> response) {
                if(response.body()!=null && !response.body().isEmpty()
                        && "success".equalsIgnoreCase(response.body().get(0).getResponse())){
                    Toast.makeText(LotConfirmation.this, "Lot marked as recieved", Toast.LENGTH_SHORT).show();
                    fetch_Lots(SelectedGroup);
                }
                else{
                    Toast.makeText(LotConfirmation.this, "Some error occured. Try again. ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<commonResponse>> call, Throwable t) {
                call.cancel();
                Toast.makeText(LotConfirmation.this, "Some server error occured. Try again. ", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reports whether an active network exists and is connected. A null active network counts as
     * no network.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }
}
