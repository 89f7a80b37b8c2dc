/*
 * Collects a new user's contact and postal details for a device identified by a serial number
 * passed in the starting intent, validates them, and posts them as a subscriber registration. The
 * country spinner drives the state spinner through a selection listener, and the selected
 * positions of both are later turned into country and region codes for the request body. The
 * submit button runs validation first; only when every check passes is the button disabled, a
 * progress bar shown and the request enqueued. Successful and error responses both end in
 * RegisterUserTaskResult, which restores the button and shows either a completion dialog or an
 * error message.
 */
package com.calvabex.droneapp.features.registration;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputEditText;
import com.calvabex.droneapp.AlertDialogActivity;
import com.calvabex.droneapp.ApiHelpers.RegisterUserBody;
import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.api.ApiService;
import com.calvabex.droneapp.api.ApiUtils;
import com.calvabex.droneapp.base.DroneMobileActivity;
import com.calvabex.droneapp.features.login.SplashActivity;
import com.calvabex.droneapp.models.SubscriberResponse;
import com.calvabex.droneapp.settings.account.AddressHelper;
import com.calvabex.droneapp.utils.SpinnerAdapter;
import com.calvabex.droneapp.utils.Utils;
import com.calvabex.droneapp.widgets.PhoneNumberView;

import io.sentry.Breadcrumb;
import io.sentry.Sentry;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class RegisterUserInformationActivity extends DroneMobileActivity {
    private static final String TAG = RegisterUserInformationActivity.class.getSimpleName();
    /**
     * Intent extra key for the device serial number; the screen closes itself if this extra is
     * absent.
     */
    public final static String REGISTER_USERINFORMATION_SERIALNUMBER = "register_userinformation_serialnumber";
    private AutoCompleteTextView email;
    private TextInputEditText firstname;
    private TextInputEditText lastname;
    private PhoneNumberView phonenumber;
    private boolean sendtextmessaging;
    private TextInputEditText streetaddress;
    private TextInputEditText city;
    private Spinner stateSpinner;
    private TextInputEditText zip;
    private Spinner countrySpinner;
    /**
     * Assigned nowhere in this class, so the request body never carries a vehicle name from here.
     */
    private String vehiclename;
    private String serialnumber;
    private ProgressBar progressBar;
    private DroneMobileApplication app;

    /**
     * Code lists read from resources; a spinner position is used directly as an index into these,
     * so each must keep the same order as the display array shown for that country.
     */
    private List<String> usStatesAbbrv;
    private List<String> countriesAbrv;
    private List<String> auStatesAbbrv;
    private List<String> caProvinceAbbrv;
    private List<String> mxTerritoryAbbrv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_userinformation);
        // A serial number is required because it is sent with the registration; with no extras or
        // no value, finish() is requested.
        Bundle mExtras = getIntent().getExtras();
        if (mExtras != null) {
            serialnumber = mExtras.getString(REGISTER_USERINFORMATION_SERIALNUMBER);
            if (serialnumber == null) finish();
        } else {
            finish();
        }

        app = (DroneMobileApplication) getApplication();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.registration_user_info_title);

        usStatesAbbrv = Arrays.asList(getResources().getStringArray(R.array.us_states_codes));
        countriesAbrv = Arrays.asList(getResources().getStringArray(R.array.countries_codes));
        auStatesAbbrv = Arrays.asList(getResources().getStringArray(R.array.au_states_codes));
        caProvinceAbbrv = Arrays.asList(getResources().getStringArray(R.array.ca_provinces_codes));
        mxTerritoryAbbrv = Arrays.asList(getResources().getStringArray(R.array.mx_territories_codes));

        email = findViewById(R.id.register_email);
        firstname = findViewById(R.id.register_firstname);
        lastname = findViewById(R.id.register_lastname);
        phonenumber = findViewById(R.id.register_phonenumber);
        sendtextmessaging = false;
        streetaddress = findViewById(R.id.register_streetaddress);
        city = findViewById(R.id.register_city);
        stateSpinner = findViewById(R.id.register_state);
        zip = findViewById(R.id.register_zipcode);
        countrySpinner = findViewById(R.id.register_country);
        progressBar = findViewById(R.id.registerUserProgressBar);
        // The country list keeps a first placeholder entry that is disabled, so position 0 means
        // no country chosen.
        SpinnerAdapter adapter = SpinnerAdapter.Companion.fromResource(this, R.layout.spinneritemtop, R.array.countries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        adapter.setDisableFirstItem(true);
        AddressHelper addressHelper = new AddressHelper();
        addressHelper.load(this);
        stateSpinner.setSelection(0);
        countrySpinner.setAdapter(adapter);
        // The listener is attached before the selection is set, so the reported position 0 fills
        // the state spinner with US entries and disables it until a real country is picked.
        countrySpinner.setOnItemSelectedListener(new ChangeStateSpinnerByCountryListener());
        countrySpinner.setSelection(0);

        //shows the privacy policy
        findViewById(R.id.btn_registerviewprivacypolicy).setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor-app.example/app/privacy-policy"));
            startActivity(intent);
        });

        //event listener to commit user information
        findViewById(R.id.btn_register_user_information_complete_registration).setOnClickListener(view -> CheckUserInformation());
    }

    /**
     * Hides the keyboard, then validates; the network call starts only after ValidateInputs
     * passes, and the button stays disabled until RegisterUserTaskResult runs.
     */
    private void CheckUserInformation() {
        try {
            // Keyboard hiding is best effort; any exception is logged and does not block
            // submission.
            if (getCurrentFocus() != null)
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            Timber.e(e);
        }
        if (ValidateInputs()) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setIndeterminate(true);
            findViewById(R.id.btn_register_user_information_complete_registration).setEnabled(false);

            RegisterUserBody postdata = FormPostData();
            ApiService.ApiRegisterUser service = ApiService.create(ApiService.ApiRegisterUser.class);
            if (service == null) return;

            Call<SubscriberResponse> call = service.createSubscriber(postdata);
            if (call != null) {
                call.enqueue(new Callback<SubscriberResponse>() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        // A 2xx response goes to apiResponse, which also checks that the body is a
                        // SubscriberResponse; any other status uses the message extracted by
                        // ApiUtils.
                        if (response.isSuccessful()) {
                            apiResponse(response);
                        } else {
                            String errorMessage = ApiUtils.extractErrorFromResponse(response);
                            apiFailureWithDetail(response, errorMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        Breadcrumb breadcrumb = new Breadcrumb();
                        breadcrumb.setCategory("API");
                        breadcrumb.setMessage("Register user failed");
                        Sentry.addBreadcrumb(breadcrumb);
                        Response response = Response.error(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"success\":false,\"detail\":\"Failed to Register.\""));
                        apiResponse(response);
                    }
                });
            }
        }
    }

    /**
     * Static so it needs only a Context; errors appear in a separate AlertDialogActivity started
     * as a new task, with the title and body passed as resolved strings.
     */
    private static void DisplayError(Context context, int titleid, int descriptionid) {
        if (context != null) {
            Intent intent = new Intent(context, AlertDialogActivity.class);
            intent.putExtra("dialogTitle", context.getString(titleid));
            intent.putExtra("dialogBody", context.getString(descriptionid));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation closes the screen; every menu item is reported as handled because true is
        // returned in all cases.
        if (item.getItemId() == android.R.id.home)
            finish();
        return true;
    }

    /**
     * Builds the request from the current form state; the email is trimmed and lower-cased, and
     * the other text fields are trimmed.
     */
    private RegisterUserBody FormPostData() {
        String phone_number = phonenumber.getText();
        String postal;

        // country spinner positions: 1 = US, 2 = CA, 3 = MX, 4 = AU
        switch (countrySpinner.getSelectedItemPosition()) {
            case 1:
                postal = usStatesAbbrv.get(stateSpinner.getSelectedItemPosition());
                break;

            case 2:
                postal = caProvinceAbbrv.get(stateSpinner.getSelectedItemPosition());
                break;

            case 4:
                postal = auStatesAbbrv.get(stateSpinner.getSelectedItemPosition());
                break;

            case 3:
                postal = mxTerritoryAbbrv.get(stateSpinner.getSelectedItemPosition());
                break;

            // Any other country position sends an empty region code.
            default:
                postal = "";
                break;
        }

        return new RegisterUserBody(phone_number,
                firstname.getText().toString().trim(),
                lastname.getText().toString().trim(),
                zip.getText().toString().trim(),
                countriesAbrv.get(countrySpinner.getSelectedItemPosition()),
                postal,
                city.getText().toString().trim(),
                streetaddress.getText().toString().trim(),
                email.getText().toString().trim().toLowerCase(),
                serialnumber,
                "consumer");
    }

    /**
     * Checks run in order and stop at the first failure, showing one error dialog for that field;
     * only a fully valid form returns true.
     */
    private boolean ValidateInputs() {
        // An email containing this domain is rejected without any dialog, so the submit appears to
        // do nothing.
        if (email.getText().toString().contains("@vendor-staff.example")) return false;
        if (!Utils.isValidEmail(email.getText())) {
            DisplayError(this, R.string.display_error_title, R.string.incorrect_email_message);
            return false;
        }

        if (TextUtils.isEmpty(firstname.getText())) {
            DisplayError(this, R.string.display_error_title, R.string.first_is_empty);
            return false;
        }

        if (TextUtils.isEmpty(lastname.getText())) {
            DisplayError(this, R.string.display_error_title, R.string.last_is_empty);
            return false;
        }

        if (TextUtils.isEmpty(phonenumber.getText())) {
            DisplayError(this, R.string.display_error_title, R.string.phone_is_empty);
            return false;
        }

        // Phone numbers must be 8 to 15 characters inclusive, e.g. a 7-character number fails
        // here.
        if (phonenumber.getText().length() < 8 || phonenumber.getText().length() > 15) {
            DisplayError(this, R.string.display_error_title, R.string.phone_too_short);
            return false;
        }

        // Street must be 6 to 32 characters, city 2 to 32, and zip 2 to 9; the empty checks come
        // first, but length alone would also catch an empty field.
        if (TextUtils.isEmpty(streetaddress.getText()) || streetaddress.getText().length() > 32 || streetaddress.getText().length() < 6) {
            DisplayError(this, R.string.display_error_title, R.string.street_is_empty);
            return false;
        }

        if (TextUtils.isEmpty(city.getText()) || city.getText().length() < 2 || city.getText().length() > 32) {
            DisplayError(this, R.string.display_error_title, R.string.city_is_empty);
            return false;
        }

        // Position 0 is the placeholder entry of the state list, so a region must be picked.
        if (stateSpinner.getSelectedItemPosition() == 0) {
            DisplayError(this, R.string.display_error_title, R.string.state_is_empty);
            return false;
        }else if (TextUtils.isEmpty(zip.getText()) || zip.getText().length() < 2 || zip.getText().length() > 9) {
            DisplayError(this, R.string.display_error_title, R.string.zip_is_empty);
            return false;
        } else if (firstname.getText().toString().matches(".*\\d.*")) {
            DisplayError(this, R.string.display_error_title, R.string.first_name_contains_numbers);
            return false;
        } else if (lastname.getText().toString().matches(".*\\d.*")) {
            DisplayError(this, R.string.display_error_title, R.string.last_name_contains_numbers);
            return false;
        }

        if (zip.getText().toString().matches(".+[^a-zA-Z0-9]")){
            DisplayError(this, R.string.display_error_title, R.string.zip_special_chars);
            return false;
        }

        if (stateSpinner.getSelectedItemPosition() == 0) {
            DisplayError(this, R.string.display_error_title, R.string.state_is_empty);
            return false;
        }

        String phone = phonenumber.getText().toString();
        if (8 <= phone.length() && phone.length() <= 15) {
            return true;
        } else {
            DisplayError(this, R.string.display_error_title, R.string.phone_too_short);
            return false;
        }
    }

    /**
     * Called on both outcomes; it first undoes the loading state set in CheckUserInformation so
     * the form can be resubmitted.
     */
    public void RegisterUserTaskResult(String result) {
        progressBar.setVisibility(View.GONE);
        progressBar.setIndeterminate(false);
        findViewById(R.id.btn_register_user_information_complete_registration).setEnabled(true);
        boolean success = false;

        if (result != null) {
            // Only the literal "SUCCESS", in any case, counts as success; any other non-null
            // string is treated as an error message to display.
            if (result.equalsIgnoreCase("SUCCESS")) success = true;
        }

        if (success) {
            // Dialogs must not be built for a finishing or destroyed activity, which can happen
            // when the response arrives after the user leaves.
            if (isFinishing() || isDestroyed()) return;
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(R.string.registrationcomplete)
                    .setMessage(R.string.checkemailforpasswordcreation)
                    .setCancelable(false)
                    .setPositiveButton(getText(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(RegisterUserInformationActivity.this, SplashActivity.class);
                            // These flags clear the existing task so the splash screen starts
                            // fresh and Back cannot return to registration.
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            RegisterUserInformationActivity.this.startActivity(intent);
                            finish();
                        }
                    });
            AlertDialog dialog = alertDialog.create();
            dialog.show();
        } else {
            if (isFinishing() || isDestroyed()) return;
            // Server text is shown as is; a null message falls back to the generic error strings.
            if (result != null) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle(R.string.registeruserinformationerrortitle)
                        .setMessage(result)
                        .setCancelable(false)
                        .setPositiveButton(getText(R.string.ok), null);
                AlertDialog dialog = alertDialog.create();
                dialog.show();
            } else {
                DisplayError(this, R.string.registeruserinformationerrortitle, R.string.registeruserinformationerrormessage);
            }
        }
    }

    /**
     * Shows the ApiUtils message only when an error body exists; without one the failure is just
     * logged and the form stays in its loading state.
     */
    public void apiFailureWithDetail(Response response, String errorMessage) {
        if (response.errorBody() != null) {
            RegisterUserTaskResult(errorMessage);
        } else {
            Timber.e("User registration has no error body but failed." + response.code());
        }
    }

    /**
     * Takes Object and casts it to a Retrofit Response, so callers must pass a Response.
     */
    public void apiResponse(Object resp) {
        Response response = (Response) resp;
        if (response.isSuccessful() && response.body() != null) {
            // A body of any other type leads to no dialog and no reset of the button.
            if (response.body() instanceof SubscriberResponse) {
                runOnUiThread(() -> {
                    RegisterUserTaskResult("SUCCESS");
                });
            }
        } else if (response.errorBody() != null) {
            // Reading the error body can throw; then the message stays empty and an empty string
            // is still passed on as the error text.
            String finalTransString = "";
            try {
                String transString = response.errorBody().string();
                // Strips JSON punctuation to get a readable message, e.g. {"detail":["Bad zip"]}
                // becomes detail:Bad zip.
                transString = transString.replace("\"", "");
                transString = transString.replace("{", "");
                transString = transString.replace("}", "");
                transString = transString.replace("[", "");
                transString = transString.replace("]", "");
                finalTransString = transString;
            } catch (IOException e) {
                Breadcrumb breadcrumb = new Breadcrumb();
                breadcrumb.setMessage("User Registration: " + e.getMessage());
                Sentry.addBreadcrumb(breadcrumb);
            }
            String errorMessage = finalTransString;
            // UI work is posted to the main thread because dialogs and views must be touched
            // there.
            runOnUiThread(() -> RegisterUserTaskResult(errorMessage));
        } else {
            Timber.e("User registration has no error body but failed." + response.code());
        }
    }

    /**
     * Rebuilds the state spinner for each country selection, and for the US and Canada also sets
     * the phone field's country code.
     */
    private class ChangeStateSpinnerByCountryListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                   long id) {
            int state_array_id;
            switch (pos) {
                // The default branch covers position 0, the placeholder, and position 1, both
                // getting the US list and country code 0.
                default:
                    phonenumber.setCountryCode(0);
                    state_array_id = R.array.us_states;
                    break;

                case 2:
                    phonenumber.setCountryCode(1);
                    state_array_id = R.array.ca_provinces;
                    break;
                // Mexico and Australia leave the phone country code as it was from the last US or
                // Canada selection.
                case 3:
                    state_array_id = R.array.mx_territories;
                    break;
                case 4:
                    state_array_id = R.array.au_states;
                    break;
            }

            SpinnerAdapter adapter = SpinnerAdapter.Companion.fromResource(RegisterUserInformationActivity.this, R.layout.spinneritemtop, state_array_id);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            adapter.setDisableFirstItem(true);
            stateSpinner.setAdapter(adapter);
            // The new adapter starts on its disabled placeholder, so changing country always
            // forces the region to be chosen again.
            stateSpinner.setSelection(0);
            // The spinner is disabled while no country is chosen, which keeps the state at
            // position 0 and makes validation fail until a country is picked.
            stateSpinner.setEnabled(pos > 0);
        }

        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
