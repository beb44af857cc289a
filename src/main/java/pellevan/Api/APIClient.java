package pellevan.Api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    // The AMR server; the system property "amr.server" points the app at another one (the stand-in on localhost).
    public static final String BASE_URL = System.getProperty("amr.server", "https://api.example/");
    private static Retrofit retrofit;

    /**
     * Built on the first call and then shared by every caller. Retrofit rejects a base URL that
     * does not end in "/", so a value given through amr.server must end with one.
     */
    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Answers reach the screens on the main thread, as Retrofit does on a device.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
