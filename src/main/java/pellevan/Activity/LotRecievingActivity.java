/*
 * Entry screen that routes the user to lot confirmation or battery inspection and offers logout.
 * onCreate binds the three clickable views to the shared onClick, then requests any missing
 * permissions. Each button opens its activity on top of this one. Logout clears the stored
 * preferences and restarts LoginActivity in a new task.
 */
package pellevan.Activity;

import pellevan.LoginActivity;
import pellevan.com.handheld.R;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class LotRecievingActivity extends AppCompatActivity implements View.OnClickListener {
    TextView logout_txt;
    Button Test_btn, Recieve_btn;
    private SharedPreferences pref;

    /**
     * Permissions requested when the screen opens. Any that are not yet granted are asked for in a
     * single request.
     */
    String[] permissions = new String[]{
            Manifest.permission.INTERNET,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Returns true only when every listed permission is already granted. Otherwise it requests the
     * missing ones with code 100 and returns false. onCreate ignores the result, so the screen
     * loads whether or not the permissions are granted.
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
        setContentView(R.layout.activity_lot_recieving);
        attachView();
        // Views are bound before the permission request, so the layout and listeners are ready
        // whatever the user answers.
        checkPermissions();
    }

    private void attachView() {
        Test_btn = findViewById(R.id.Test_btn);
        Recieve_btn = findViewById(R.id.Recieve_btn);
        logout_txt = findViewById(R.id.logout_txt);
        // One listener serves all three views, and onClick distinguishes them by view id.
        Test_btn.setOnClickListener(this::onClick);
        Recieve_btn.setOnClickListener(this::onClick);
        logout_txt.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Recieve_btn:
                // Starts the activity without calling finish, so Back from either target returns
                // here.
                startActivity(new Intent(LotRecievingActivity.this, LotConfirmation.class));
                break;

            case R.id.Test_btn:
                startActivity(new Intent(LotRecievingActivity.this, BatteryInspectionActivity.class));
                break;

            case R.id.logout_txt:
                    PopupMenu popupMenu = new PopupMenu(this, logout_txt);
                    popupMenu.getMenuInflater().inflate(R.menu.my_options_menu, popupMenu.getMenu());
                    Menu popup_menu = popupMenu.getMenu();
                    // Hides two entries of the shared options menu. Only an item titled "Logout",
                    // ignoring case, opens the dialog, and every click is reported as handled.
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
     * Shows a non-cancelable confirmation. Yes clears all of "my_pref" synchronously with commit,
     * then starts LoginActivity with CLEAR_TASK and NEW_TASK. This drops the task's activities, so
     * Back cannot return here.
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
                        Context mContext = LotRecievingActivity.this;
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        editor.clear();
                        editor.commit();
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
                        // No leaves the preferences untouched and only closes the dialog.
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
