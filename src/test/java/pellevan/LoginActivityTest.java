package pellevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pellevan.Activity.HomeActivity;
import pellevan.com.handheld.R;

/**
 * Sign-in against the stub server, with the outcome read from "my_pref".
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    SharedPreferences pref;

    @Before
    public void server() throws Exception {
        // Only the fresh seed data is needed, not the server handle.
        Host.server();
        pref = RuntimeEnvironment.getApplication().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
    }

    static LoginActivity signIn(String uid, String pwd) {
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) a.findViewById(R.id.username)).setText(uid);
        ((EditText) a.findViewById(R.id.password)).setText(pwd);
        a.findViewById(R.id.login_btn).performClick();
        return a;
    }

    @Test
    public void signsInAndOpensHome() throws Exception {
        LoginActivity a = signIn("reader1", "meter@123");
        // The login screen finishing marks a successful sign-in.
        Host.waitFor(a::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("11", pref.getString("user_id", ""));
        assertEquals("1", pref.getString("group_id", ""));
        assertEquals("YES", pref.getString("FirstLogin", ""));
        // Once signed in, a new login screen finishes straight away.
        assertTrue(Robolectric.setupActivity(LoginActivity.class).isFinishing());
    }

    @Test
    public void wrongPasswordStaysOnTheForm() throws Exception {
        LoginActivity a = signIn("reader1", "meter@124");
        // The toast appears only after the server's answer is delivered on the looper.
        Host.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong user id or password", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        // A null default tells "never stored" from an empty value.
        assertNull(pref.getString("user_id", null));
    }
}
