package pellevan.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import pellevan.Host;
import pellevan.LoginActivity;
import pellevan.com.handheld.R;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void logsOutFromTheHeader() throws Exception {
        // The signed-in area name is what the header shows.
        Host.signedIn("Paldi");
        HomeActivity a = Robolectric.setupActivity(HomeActivity.class);
        assertEquals("Paldi", ((TextView) a.findViewById(R.id.area_name_TV)).getText().toString());
        a.findViewById(R.id.logout_txt).performClick();
        android.widget.PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's R.id.two item is the one that asks to log out. Its dialog must be confirmed
        // before anything happens.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.two));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(a::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Logging out empties all of my_pref, not only the sign-in keys.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("my_pref", Context.MODE_PRIVATE).getAll().isEmpty());
    }
}
