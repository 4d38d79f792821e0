/*
 * Signs the user in. A tap sends the typed email and password to the login call. On success it
 * stores the returned user id under "id" in the package-named private preferences, where
 * MainActivity reads it, and then replaces this screen with MainActivity. Any failure only shows
 * the server-error toast and leaves the screen open.
 */
package com.altador.hsn.contactscloud.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.altador.hsn.contactscloud.Api.ApiClient;
import com.altador.hsn.contactscloud.Api.ApiCloud;
import com.altador.hsn.contactscloud.Entity.ApiResponse;
import com.altador.hsn.contactscloud.R;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The start: signs in with email and password and keeps the user's id for the other screens.
 */
public class LoginActivity extends AppCompatActivity {
    private EditText login_input_email, login_input_password;
    private Button login_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        initView();
        // initAction must follow initView, because the listener reads the fields that initView
        // fills.
        initAction();
    }

    public void initView(){
        login_input_email = findViewById(R.id.login_input_email);
        login_input_password = findViewById(R.id.login_input_password);
        login_button = findViewById(R.id.login_button);
    }

    public void initAction(){
        login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiCloud service = ApiClient.getClient().create(ApiCloud.class);
                // The text is read at tap time, so each tap sends whatever the fields hold then,
                // empty strings included.
                service.login(login_input_email.getText().toString(), login_input_password.getText().toString())
                        .enqueue(new retrofit2.Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        // Only a 2xx status counts as signed in; a refused login, such as a wrong
                        // password, takes the else branch.
                        if(response.isSuccessful()) {
                            // apply updates the in-memory preferences at once and writes to disk
                            // later, so the MainActivity started on the next line already reads
                            // the new id.
                            getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString("id", response.body().getId()).apply();
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            // finish removes the login screen, so Back from MainActivity does not
                            // return here.
                            finish();
                        } else
                            Toast.makeText(LoginActivity.this, getString(R.string.error_server_message), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        // Reached when no HTTP answer arrives at all, such as when the server is
                        // down.
                        Toast.makeText(LoginActivity.this, getString(R.string.error_server_message), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
