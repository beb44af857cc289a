/*
 * Shows a popup asking the user to enter their body temperature, then sends it to the server
 * through the pandemic API call, along with the user and group ids read from the "my_pref"
 * preferences. The submit handler rejects empty or non-numeric input and requires a network
 * connection. It then picks a path by value. Readings at or above 100, or at or below 96.9, go to
 * Send_data_abnormaltemp, which posts the reading and keeps the popup open with a warning. Other
 * readings go to Send_data, which on success writes the date, value and time back into "my_pref"
 * and closes the popup.
 */
package pellevan.Activity;

import pellevan.Api.APIClient;
import pellevan.Api.APIInterface;
import pellevan.Model.pandemic;
import pellevan.com.handheld.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.content.ContentValues.TAG;

public class Pandemic_popup extends AppCompatActivity {

    Button submit_btn;
    EditText bodytemp_edtv;

    APIInterface apiInterface;
    String uid, gid;
    String temp;
    TextView message_txt, title_txt;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pandemic_popup);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Sizes the window to 80% of the screen width and half its height. For example, a
        // 1080x1920 screen gives an 864x960 window.
        getWindow().setLayout((int) (width * .8), (int) (height * .5));

        bodytemp_edtv = findViewById(R.id.bodytemp_edtv);
        submit_btn = findViewById(R.id.submit_btn);
        message_txt = findViewById(R.id.message_txt);
        title_txt = findViewById(R.id.title_txt);
        // Read user id and group id from sharedpreference
        SharedPreferences pref = getApplicationContext().getSharedPreferences("my_pref", MODE_PRIVATE);
        // uid stays null when no user id was stored, while gid falls back to "1".
        uid = pref.getString("user_id", null); // getting String
        gid = pref.getString("group_id", "1"); // getting String

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only empty text stops here. Non-numeric text such as "abc" passes this check and
                // is caught as NumberFormatException below, which shows the same message.
                if (bodytemp_edtv.getText().toString().isEmpty()) {
                    Toast.makeText(Pandemic_popup.this, "Enter temperature first", Toast.LENGTH_SHORT).show();

                } else {
                    // The try covers the network check, whose signature declares
                    // InterruptedException, and each Float parse of the field.
                    try {
                        if (isNetworkAvailable()) {

                            // A reading of 100 or more is high and one of 96.5, for example, is
                            // low. A value in between, such as 98.6, falls through to the normal
                            // branch.
                            if (Float.valueOf(bodytemp_edtv.getText().toString()) >= 100) {
                                Toast.makeText(Pandemic_popup.this, "Your body temperature is higher than normal. Please visit to the Doctor", Toast.LENGTH_LONG).show();
                                Send_data_abnormaltemp(uid, gid, bodytemp_edtv.getText().toString());
                            }else if (Float.valueOf(bodytemp_edtv.getText().toString()) <= 96.9) {
                                Toast.makeText(Pandemic_popup.this, "Your body temperature is lower than normal. Please visit to the Doctor", Toast.LENGTH_LONG).show();
                                Send_data_abnormaltemp(uid, gid, bodytemp_edtv.getText().toString());
                            } else {
                                // Restores the black message and red title in case an earlier
                                // abnormal reading switched them to the warning colours.
                                message_txt.setText("Please measure your body temperature and enter in the space provided below.");
                                message_txt.setTextColor(Color.BLACK);
                                title_txt.setTextColor(Color.parseColor("#E61717"));
                                Send_data(uid, gid, bodytemp_edtv.getText().toString());
                            }
                        } else {
                            Toast.makeText(Pandemic_popup.this, "No Internet", Toast.LENGTH_SHORT).show();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (NumberFormatException e) {
                        Toast.makeText(Pandemic_popup.this, "Enter temperature first", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Posts a normal reading. The reading is saved locally and the popup closed only when the
     * response counts as successful.
     */
    public void Send_data(String uid, String gid, String string_temp) {


        apiInterface = APIClient.getClient().create(APIInterface.class);

        Calendar calendar = Calendar.getInstance();
        // Captures the submission time as hours, minutes and AM/PM before the call is enqueued, so
        // the saved time is when submit was pressed, not when the server replied.
        SimpleDateFormat currentLocalTime = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
        String currentTime = currentLocalTime.format(calendar.getTime());
        Date date =null;
        try {
            date = currentLocalTime.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String time = currentLocalTime.format(date);
        Log.e("Current time", time);


        apiInterface.pandemic(uid, gid, string_temp).enqueue(new Callback<List<pandemic>>() {
            @Override
            public void onResponse(Call<List<pandemic>> call, Response<List<pandemic>> response) {
                Log.d(TAG, "onResponse: " + response.toString());
                // Success is judged by whether the response's text form, which includes the HTTP
                // status code, contains "200".
                if (response.toString().contains("200")) {
                    // calendar1 ends up holding today's date, and only its day, month and year are
                    // formatted, as dd/MM/yyyy.
                    Calendar calendar1 = Calendar.getInstance();
                    calendar1.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
                    calendar1.set(Calendar.MONTH, Calendar.getInstance().get(Calendar.MONTH));
                    calendar1.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                    String currentDateString = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(calendar1.getTime());
                    Log.e("Date string popup", currentDateString);

                    // Writes to the same "my_pref" file that onCreate reads. apply saves in the
                    // background, and finish then closes the popup.
                    editor = getSharedPreferences("my_pref", MODE_PRIVATE).edit();
                    editor.putString("Last_temp_date", currentDateString);
                    editor.putString("body_temp", string_temp);
                    editor.putString("body_temp_time", time);
                    editor.apply();
                    finish();
                } else {
                    // The popup stays open so the user can submit again.
                    Toast.makeText(Pandemic_popup.this, "Make sure internet is available & try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<pandemic>> call, Throwable t) {
                Toast.makeText(Pandemic_popup.this, "Failure:" + t, Toast.LENGTH_SHORT).show();
                Log.d(TAG, "onFailure: " + t.toString());
            }
        });
    }
    /**
     * Handles out-of-range readings by showing a red warning with a yellow title, then posting the
     * value like Send_data. It never saves locally or closes, so the user is prompted to measure
     * and submit again.
     */
    public void Send_data_abnormaltemp(String uid, String gid, String string_temp) {
        message_txt.setText("Temperature is not in normal range.\n PLEASE VISIT DOCTOR.\n Please measure your body temperature again and enter in the space provided below");
        message_txt.setTextColor(Color.parseColor("#E61717"));
        title_txt.setTextColor(Color.YELLOW);
        apiInterface = APIClient.getClient().create(APIInterface.class);

        apiInterface.pandemic(uid, gid, string_temp).enqueue(new Callback<List<pandemic>>() {
            @Override
            public void onResponse(Call<List<pandemic>> call, Response<List<pandemic>> response) {
                Log.d(TAG, "onResponse: " + response.toString());
                // Only failures are reported, because a successful post needs no further action
                // here.
                if (!response.toString().contains("200")) {
                    Toast.makeText(Pandemic_popup.this, "Make sure internet is available & try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<pandemic>> call, Throwable t) {
                Toast.makeText(Pandemic_popup.this, "Failure:" + t, Toast.LENGTH_SHORT).show();
                Log.d(TAG, "onFailure: " + t.toString());
            }
        });


    }

    /**
     * Returns true only when an active network exists and is connected. This says nothing about
     * whether the server itself can be reached.
     */
    public boolean isNetworkAvailable() throws InterruptedException {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

}
