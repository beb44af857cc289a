package pellevan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import pellevan.Activity.HomeActivity;
import pellevan.Activity.SelectGroup;
import pellevan.com.handheld.R;

/** Starts the app in its host against the stand-in server and signs in as reader1: mvn -q test -Dtest=RunApp */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    /**
     * A manual run rather than a check: it prints each screen on the way to home.
     */
    @Test
    public void signInAsReader1() throws Exception {
        System.out.println("AMR server stand-in at " + Host.server().url());
        Context app = RuntimeEnvironment.getApplication();
        // The GPS provider is marked enabled for the rest of the run.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        print(login);
        ((EditText) login.findViewById(R.id.username)).setText("reader1");
        ((EditText) login.findViewById(R.id.password)).setText("meter@123");
        System.out.println("signing in as reader1 / meter@123");
        login.findViewById(R.id.login_btn).performClick();
        Host.waitFor(login::isFinishing);
        // Home is built from the intent the login screen started, so it gets the same extras.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        print(home.get());
        // SelectGroup is built from the intent home started; its spinner is filled from the
        // server.
        SelectGroup group = Robolectric.buildActivity(SelectGroup.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
        Spinner groups = group.findViewById(R.id.spin_group_list);
        // Waits until the spinner holds more than one item.
        Host.waitFor(() -> groups.getCount() > 1);
        print(group);
        System.out.println("pressing next");
        group.findViewById(R.id.next_btn).performClick();
        // Pausing and resuming home stands in for coming back from SelectGroup.
        print(home.pause().resume().get());
    }

    /** Prints the texts and choices the screen shows, one view a line. */
    static void print(Activity a) {
        System.out.println("=== " + a.getClass().getSimpleName());
        print(a.getWindow().getDecorView());
    }

    private static void print(View v) {
        // Only ids whose top byte is 0x7f, the app's own resource package, are named; views
        // without an id or with framework ids are only searched for children.
        String name = v.getId() > 0 && v.getId() >>> 24 == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : null;
        // EditTexts are printed even when empty, other texts only when they show something.
        if (name != null && v instanceof TextView && (v instanceof EditText || ((TextView) v).length() > 0)) {
            System.out.println(name + ": " + ((TextView) v).getText());
        } else if (name != null && v instanceof Spinner) {
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < ((Spinner) v).getCount(); i++) {
                items.add(((Spinner) v).getItemAtPosition(i));
            }
            // The selected item first, then every item the spinner offers.
            System.out.println(name + ": " + ((Spinner) v).getSelectedItem() + " of " + items);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
