package pellevan.Service;

import static android.content.ContentValues.TAG;

import pellevan.Activity.SelectGroup;
import pellevan.Api.APIClient;
import pellevan.Api.APIInterface;
import pellevan.DataBase.DatabaseHandler;
import pellevan.Model.Tracking;
import pellevan.com.handheld.R;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Background service that records location fixes in the local loc_update table and uploads them
 * while a network is connected. System_is_free is the gate between fixes and uploads.
 */
public class LocationUpdateService extends Service {
    private LocationManager locationManager;

    SharedPreferences.Editor editor;
    SharedPreferences pref;

    String group_id;
    APIInterface apiInterface;
    DatabaseHandler db;
    public static final String CHANNEL_ID = "AMRServiceChannel";
    String user_id;


    String offline_data;

    private LocationListener listener;//Background Location
    String Longitude, Latitude;
    boolean System_is_free = true;
    String[] DCU = new String[1];

    int started = 0;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        startforeground();

        // Drops the previous listener so that repeated start commands do not stack listeners that
        // each store every fix.
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
        listener = new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {

                // started is 0 when DCU_AUTO was ON at the last check, so every fix re-reads the
                // preference and posts the notification once it is no longer ON.
                if (started == 0) {
                    startforeground();
                }



                // With no connection the gate is reopened, so fixes are still stored even if an
                // earlier upload left it closed.
                try {
                    if (!isNetworkAvailable()) {
                        System_is_free = true;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // While the gate is closed the fix is dropped, not stored.
                if (System_is_free) {

                    Longitude = String.valueOf(location.getLongitude());
                    Latitude = String.valueOf(location.getLatitude());


                    SharedPreferences data = getApplicationContext().getSharedPreferences("my_pref", MODE_PRIVATE);
                    user_id = data.getString("user_id", null);
                    group_id = data.getString("group_id", null);


                    Log.d(TAG, "onLocationChanged: " + Latitude + ", " + Longitude);

                    // The fix is always stored first; an upload sends it from the table like any
                    // other row.
                    db.AddLocationupdate(user_id, group_id, Latitude, Longitude);

                    try {
                        if (isNetworkAvailable()) {
                            if (System_is_free) {
                                long tablesize = tablesize();

                                if (tablesize > 0) {
                                    System_is_free = false;

                                    Start_upload();
                                }

                            }
                        }

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onProviderEnabled(@NonNull String provider) {
            }

            @Override
            public void onProviderDisabled(@NonNull String provider) {
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {}
        };

        locationManager = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);

        // 30000 ms with a minimum distance of 0 asks for a fix about every 30 seconds whether or
        // not the device moved. Both providers feed the same listener, so one interval can store
        // two rows.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 30000, 0, listener);// 0 = Minimum Distance
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 30000, 0, listener);// 0 = Minimum Distance


        // The system may recreate the service after killing it. The intent is not read, so a null
        // redelivered intent does no harm.
        return START_STICKY;


    }

    /**
     * Posts the ongoing notification unless DCU_AUTO is "ON", ignoring case; a missing value
     * counts as "OFF". 7777 is both the PendingIntent request code and the notification ID.
     */
    public void startforeground() {

        pref = getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        String DCU_AUTO = pref.getString("DCU_AUTO", "OFF");
        if (!DCU_AUTO.equalsIgnoreCase("ON")) {
            started = 1;
            createNotificationChannel();
            Intent notificationIntent = new Intent(this, SelectGroup.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this,
                    7777, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentTitle("AMR Service")
                    .setContentText("Running Service for AMR Handheld...")
                    .setSmallIcon(R.drawable.noticification_small_icon)
                    .setContentIntent(pendingIntent)
                    .setOnlyAlertOnce(true)
                    .setSound(null)
                    .build();

            startForeground(7777, notification);
        }else{
            started=0;
        }

    }

    /**
     * Runs once before the first start command and uploads any rows left from earlier runs.
     */
    @Override
    public void onCreate() {


        db = new DatabaseHandler(this);


        long tablesize = tablesize();

        try {
            if (isNetworkAvailable()) {

                if (tablesize > 0) {

                    System_is_free = false;

                    // Start_upload always returns "Completed", so the gate is reopened here.
                    if (Start_upload().equals("Completed")) {
                        System_is_free = true;
                    }


                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        db.close();
        // locationManager is null if no start command ever arrived.
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void createNotificationChannel() {
        // Notification channels exist only from API 26. Creating a channel whose ID already exists
        // is harmless, so calling this on every start is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_LOW
            );

            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }


    /**
     * Checks only for an active connected network, not whether the server answers. The declared
     * InterruptedException is never thrown here, but callers still have to catch it.
     */
    public boolean isNetworkAvailable() throws InterruptedException {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    private void trackingRetrofit2Api(final String uid, final String gid, final String lat, final String lng) {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<List<Tracking>> call = apiInterface.tracking_details(uid, gid, lat, lng);

        // enqueue returns at once; the callbacks run later on the main thread, which is why
        // onFailure can show a Toast.
        call.enqueue(new Callback<List<Tracking>>() {
            @Override
            public void onResponse(Call<List<Tracking>> call, Response<List<Tracking>> response) {
                Log.d(TAG, "onResponse: " + response.toString());
                // A non-2xx reply stores the fix again so that a later upload retries it.
                if (!response.isSuccessful()) {
                    db.AddLocationupdate(uid, gid, lat, lng);
                }

            }

            @Override
            public void onFailure(Call<List<Tracking>> call, Throwable t) {
                Toast.makeText(LocationUpdateService.this, "Failure:" + t, Toast.LENGTH_SHORT).show();
                Log.d(TAG, "onFailure: " + t.toString());
                db.AddLocationupdate(uid, gid, lat, lng);
            }
        });
    }

    /**
     * Treats row ids as running from 1 to the row count. With 3 rows it sends ids "1", "2", "3"
     * and calls DeleteLocationupdate after the third, before any reply has arrived.
     */
    public String Start_upload() {
        long tablesize = tablesize();
        for (long i = 1; i <= tablesize; i++) {

            String id = String.valueOf(i);

            Uploadthis(id);


            if (i == tablesize) {
                db.DeleteLocationupdate();
            }
        }
        System_is_free = true;
        return "Completed";
    }

    void Uploadthis(String id) {
        Log.d(TAG, "inside uploadthis "+id);
        SQLiteDatabase dbc = db.getWritableDatabase();
        String[] args = {id};
        Cursor c = dbc.query(
                "loc_update",  // The table to query
                null,             // The array of columns to return (pass null to get all)
                "id" + "=?",              // The columns for the WHERE clause
                args,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );


        // Every row matching the id is sent; an id with no row sends nothing.
        if (c.moveToFirst()) {
            do {

// The Cursor is now set to the right position

                String uid = c.getString(
                        c.getColumnIndex("uid")
                );

                String gid = c.getString(
                        c.getColumnIndex("gid")
                );
                String lat = c.getString(
                        c.getColumnIndex("lat")
                );

                String lon = c.getString(
                        c.getColumnIndex("lon")
                );

                trackingRetrofit2Api(uid, gid, lat, lon);


            } while (c.moveToNext());
        }
        c.close();


        while (c.moveToNext()) {
            int pos = c.getColumnIndex("id");

            Toast.makeText(this, c.getString(pos), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Number of rows currently in loc_update; 0 means nothing to upload.
     */
    public long tablesize() {
        SQLiteDatabase dbt = db.getWritableDatabase();
        return DatabaseUtils.queryNumEntries(dbt, "loc_update");
    }


}
