package pellevan.Api;

import java.net.URI;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    // The AMR server; the system property "amr.server" points the app at another one (the stand-in on localhost).
    public static final String BASE_URL = System.getProperty("amr.server", "https://api.example/");
    public static final String HOST = URI.create(BASE_URL).getHost();
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
