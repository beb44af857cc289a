/*
 * Shows this screen as a window 80% of the display's width and 70% of its height, and adds a
 * showmeter_fragment from code.
 */
package pellevan.Activity;

import pellevan.Fragment.showmeter_fragment;
import pellevan.com.handheld.R;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

public class ShowPendingMeter extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pending_meter);
        DisplayMetrics dm =new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width= dm.widthPixels;
        int height=dm.heightPixels;
        // For example, a 1080x1920 display gives an 864x1344 window; the int casts drop any
        // fractional pixel.
        getWindow().setLayout((int)(width *.8),(int)(height * .7));
        // The fragment goes into android.R.id.content, the window's root content container,
        // alongside the views set by setContentView.
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content,
                        new showmeter_fragment())
                .commit();
    }
}
