/*
 * Collects a support request (email, subject and message) and posts it to the server through the
 * Retrofit ApiCloud service. onCreate looks up the views once in initView. initAction then wires a
 * text watcher that checks the email on every edit, and a button that calls submit. submit sends
 * the request only when validateEmail passes, shows a modal progress dialog while the call runs
 * asynchronously, and reports the outcome in a toast. The dialog is held in a field so onDestroy
 * can dismiss it if the screen closes before a callback arrives.
 */
package com.altador.hsn.contactscloud.Activity;

import android.app.ProgressDialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.altador.hsn.contactscloud.Api.ApiClient;
import com.altador.hsn.contactscloud.Api.ApiCloud;
import com.altador.hsn.contactscloud.Entity.ApiResponse;
import com.altador.hsn.contactscloud.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SupportActivity extends AppCompatActivity {
    private EditText support_input_email,support_input_message;
    private TextInputLayout support_input_layout_email,support_input_layout_message;
    private Button support_button;
    /**
     * Progress dialog of the request in flight; it is null until the first valid submit, and each
     * later valid submit replaces it with a new dialog.
     */
    private ProgressDialog register_progress;
    private EditText support_input_subject;
    private TextInputLayout support_input_layout_subject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);

        initView();
        initAction();
    }

    @Override
    protected void onDestroy() {
        if(register_progress!=null)
            register_progress.dismiss();
        super.onDestroy();
    }

    /**
     * Must run after setContentView, since every findViewById below reads from the inflated
     * layout.
     */
    public void initView(){
        getSupportActionBar().setTitle(getString(R.string.support));
        support_input_email = findViewById(R.id.support_input_email);
        support_input_message = findViewById(R.id.support_input_message);
        support_input_subject = findViewById(R.id.support_input_subject);

        support_input_layout_email = findViewById(R.id.support_input_layout_email);
        support_input_layout_message = findViewById(R.id.support_input_layout_message);
        support_input_layout_subject = findViewById(R.id.support_input_layout_subject);

        support_button = findViewById(R.id.support_button);
    }

    public void initAction(){
        // Only the email field is checked as the user types; subject and message are sent as
        // typed, even when empty.
        support_input_email.addTextChangedListener(new SupportTextWatcher(support_input_email));
        support_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();

            }
        });
    }

    public void submit(){
        // An invalid email stops here with the error already shown on the email layout and focus
        // moved to it, so nothing is sent.
        if(validateEmail()){
            register_progress = new ProgressDialog(SupportActivity.this);
            register_progress.show();
            // The custom layout is set after show(), and the progress bar and text view looked up
            // below come from this layout, so these lookups depend on this order.
            register_progress.setContentView(R.layout.custom_progressdialog);
            ProgressBar progressbar = register_progress.findViewById(R.id.progressbar);
            progressbar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            // The dialog cannot be cancelled, so it closes only through one of the two callbacks
            // below or onDestroy().
            register_progress.setCancelable(false);
            TextView textView=register_progress.findViewById(R.id.text_view_progress_bar);
            textView.setText(getString(R.string.operation_progress));
            Retrofit retrofit = ApiClient.getClient();
            ApiCloud service = retrofit.create(ApiCloud.class);
            // Values are read untrimmed from the fields, so spaces around the email reach the
            // server even though validation trimmed them.
            Call<ApiResponse> call = service.addSupport(support_input_email.getText().toString(),
                                                        support_input_subject.getText().toString(),
                                                        support_input_message.getText().toString());
            // enqueue runs the call off the main thread, and on Android Retrofit delivers both
            // callbacks on the main thread, so they can show toasts and dismiss the dialog
            // directly.
            call.enqueue(new retrofit2.Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // A successful (2xx) reply shows the server's own message from the body; any other
                // status shows the generic server error string.
                if(response.isSuccessful())
                    Toast.makeText(SupportActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(SupportActivity.this, getString(R.string.error_server_message), Toast.LENGTH_SHORT).show();
                register_progress.dismiss();
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Network errors and responses that cannot be read arrive here instead of in
                // onResponse.
                register_progress.dismiss();
                    Toast.makeText(SupportActivity.this, getString(R.string.error_server_message), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private void requestFocus(View view) {
        // The keyboard is forced visible only when the view actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private boolean validateEmail() {
        boolean check=false;
        String email = support_input_email.getText().toString().trim();
        if (email.isEmpty() || !isValidEmail(email)) {
            support_input_layout_email.setError(getString(R.string.error_mail_invalide_message));
            requestFocus(support_input_email);
        } else {
            // setErrorEnabled(false) clears the message and removes the space the layout reserved
            // for it, so a corrected address returns the field to its normal look.
            support_input_layout_email.setErrorEnabled(false);
            check=true;
        }
        return check;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean return_value;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation goes to the parent activity declared for this one in the manifest.
                NavUtils.navigateUpFromSameTask(this);
                return_value= true;
                break;
            default:
                return_value= super.onOptionsItemSelected(item);
        }
        return return_value;
    }

    /**
     * Watcher bound to one field; afterTextChanged switches on that field's id, so one class could
     * serve several inputs, though only the email field is handled.
     */
    private class SupportTextWatcher implements TextWatcher {

        private View view;

        private SupportTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        /**
         * Runs after each edit, so the email error appears and clears live as the user types.
         */
        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.support_input_email:
                    validateEmail();
                    break;
            }
        }
    }
}
