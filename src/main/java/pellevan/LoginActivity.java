/*
 * Signs the user in once and remembers it: a saved "user_id" in "my_pref" skips straight to
 * HomeActivity. Otherwise the form posts the trimmed user id and password through
 * get_Login_report. A successful reply stores user_id, group_id and FirstLogin before opening
 * HomeActivity. HomeActivity's logout clears that file, which brings the form back.
 */
package pellevan;

import pellevan.Activity.HomeActivity;
import pellevan.Api.APIClient;
import pellevan.Api.APIInterface;
import pellevan.Model.LoginResponse;
import pellevan.com.handheld.databinding.ActivityLoginBinding;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    ActivityLoginBinding binding;
    APIInterface apiInterface;
    SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        pref = getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        // Returning here skips attaching the login button, which is not needed because this
        // activity is finishing.
        if (pref.getString("user_id", null) != null) {
            open_home();
            return;
        }
        binding.loginBtn.setOnClickListener(v -> login());
    }

    private void login() {
        String uid = binding.username.getText().toString().trim();
        String pwd = binding.password.getText().toString().trim();
        apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.get_Login_report(uid, pwd).enqueue(new Callback<List<LoginResponse>>() {
            @Override
            public void onResponse(Call<List<LoginResponse>> call, Response<List<LoginResponse>> response) {
                List<LoginResponse> login = response.body();
                // Success means a non-empty list whose first item's response is "success",
                // ignoring case; anything else, including an empty body, is reported as a wrong
                // user id or password.
                if (login != null && !login.isEmpty() && login.get(0).getResponse().equalsIgnoreCase("success")) {
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("user_id", login.get(0).getUser_id());
                    editor.putString("group_id", login.get(0).getGroup_id());
                    editor.putString("FirstLogin", "YES");
                    // apply writes to disk in the background, but SharedPreferences updates its
                    // in-memory copy at once, so HomeActivity already sees these values.
                    editor.apply();
                    open_home();
                } else {
                    Toast.makeText(LoginActivity.this, "Wrong user id or password", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<LoginResponse>> call, Throwable t) {
                Toast.makeText(LoginActivity.this, "Failure: " + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void open_home() {
        startActivity(new Intent(LoginActivity.this, HomeActivity.class));
        // Finishing removes the login screen, so back from HomeActivity does not return to it.
        finish();
    }
}
