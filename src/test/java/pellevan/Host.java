package pellevan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import amrstub.StubServer;

import android.content.Context;
import android.os.Looper;

import okhttp3.OkHttpClient;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import pellevan.Api.APIClient;

/** Plays the device's part in the tests: the stand-in servers, a signed-in reader, and the main looper. */
public final class Host {

    /** Starts the stand-ins with fresh seed data and points the app at them. */
    public static StubServer server() throws IOException {
        return StubServer.start();
    }

    /** Leaves "my_pref" as sign-in and SelectGroup leave it for reader1 of group 1 in the area. */
    public static void signedIn(String area) {
        RuntimeEnvironment.getApplication().getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit()
                .putString("user_id", "11").putString("group_id", "1").putString("FirstLogin", "NO")
                .putString("area", area).putString("area_id", area).commit();
    }

    /** Runs the main looper, where Retrofit and Volley deliver the server's answers, until done holds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 750 rounds with 20 ms sleeps give up after about 15 seconds of real time.
        for (int i = 0; i < 750; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            // Sleeping gives real time to the server and the threads the HTTP calls run on, which
            // idling the looper does not.
            Thread.sleep(20);
        }
        fail("timed out waiting for the app");
    }

    /** Runs the main looper, its clock going on (for delays and the dropdowns' filters), until done holds. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        waitFor(() -> {
            // Each round moves the looper clock on 50 ms, so up to 750 rounds cover 37.5 seconds
            // of app time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }

    /** Runs the main looper, its clock going on, until the app has no call to the server open and nothing left to do. */
    public static void settle() throws InterruptedException {
        // Only calls made through APIClient's OkHttp client are counted.
        OkHttpClient http = (OkHttpClient) APIClient.getClient().callFactory();
        // Both conditions are needed: a finished call posts its answer to the looper, and the
        // looper may start a new call.
        until(() -> http.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }
}
