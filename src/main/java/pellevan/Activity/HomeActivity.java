/*
 * Hosts the app's main screens: a header with the area name and logout, and a bar of icons that
 * swap fragments into fragment_container_view. It also opens area selection when no area is saved.
 * Other fragments reach it by casting getActivity() and calling open_fragment. The chosen area
 * lives in "my_pref" under "area", which onCreate checks and onResume shows, and logout clears
 * that whole file.
 */
package pellevan.Activity;

import pellevan.Fragment.ComplaintsPartition;
import pellevan.Fragment.DCU_Select_Fragment;
import pellevan.Fragment.DetailByBP;
import pellevan.Fragment.NG;
import pellevan.Fragment.Reading_Landing_Fragment;
import pellevan.LoginActivity;
import pellevan.com.handheld.R;
import pellevan.com.handheld.databinding.ActivityHomeBinding;
import pellevan.com.handheld.databinding.BelowHeaderBinding;
import pellevan.com.handheld.databinding.UpperHeaderBinding;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class HomeActivity extends AppCompatActivity {
    public ActivityHomeBinding binding;
    UpperHeaderBinding upperHeader;
    BelowHeaderBinding belowHeader;
    private SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The header and below-header views are included layouts, so their bindings are built from
        // the first child of each container rather than inflated.
        upperHeader = UpperHeaderBinding.bind(binding.header.getChildAt(0));
        belowHeader = BelowHeaderBinding.bind(binding.belowHeader.getChildAt(0));
        pref = getSharedPreferences("my_pref", Context.MODE_PRIVATE);

        upperHeader.selectAreaLl.setOnClickListener(v -> startActivity(new Intent(HomeActivity.this, SelectGroup.class)));
        belowHeader.readingLl.setOnClickListener(v -> open_fragment(new Reading_Landing_Fragment()));
        belowHeader.ngLl.setOnClickListener(v -> open_fragment(new NG()));
        belowHeader.complaintLl.setOnClickListener(v -> open_fragment(new ComplaintsPartition()));
        belowHeader.bpDetailLl.setOnClickListener(v -> open_fragment(new DetailByBP()));
        // An Intent extra "openfragment" equal to "DCU" opens the DCU selection screen at once;
        // any other value, or none, leaves the container as laid out.
        if ("DCU".equals(getIntent().getStringExtra("openfragment"))) {
            open_fragment(new DCU_Select_Fragment());
        }
        upperHeader.logoutTxt.setOnClickListener(v -> {
            PopupMenu popupMenu = new PopupMenu(this, upperHeader.logoutTxt);
            popupMenu.getMenuInflater().inflate(R.menu.my_options_menu, popupMenu.getMenu());
            Menu popup_menu = popupMenu.getMenu();
            // Hides two items of my_options_menu; the listener below acts only on an item titled
            // "Logout", ignoring case, and consumes every click.
            popup_menu.findItem(R.id.three).setVisible(false);
            popup_menu.findItem(R.id.one).setVisible(false);
            popupMenu.setOnMenuItemClickListener(menuItem -> {
                if (String.valueOf(menuItem.getTitle()).equalsIgnoreCase("Logout")) {
                    get_logout_method();
                }
                return true;
            });
            popupMenu.show();
        });

        // With no saved area the user is sent to SelectGroup; coming back from it triggers
        // onResume, which refreshes the area name in the header.
        if (pref.getString("area", null) == null) {
            startActivity(new Intent(HomeActivity.this, SelectGroup.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The area is read on each resume, not once, so a change made on another screen shows up;
        // with none saved the header shows an empty string.
        upperHeader.areaNameTV.setText(pref.getString("area", ""));
    }

    /** Shows a screen of the app in fragment_container_view. */
    public void open_fragment(Fragment fragment) {
        // Each call adds a back-stack entry, so the back key returns to the previous screen
        // instead of leaving the activity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container_view, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void get_logout_method() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Are You sure want to Logout");
        builder.setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                        // commit writes synchronously, so the cleared user_id and area are on disk
                        // before LoginActivity checks for a saved user; the flags drop the old
                        // task so back cannot return here.
                        pref.edit().clear().commit();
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
}
