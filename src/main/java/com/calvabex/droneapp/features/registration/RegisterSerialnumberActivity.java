/*
 * Collects a device serial number, typed or filled in by a barcode scan, and asks the backend
 * whether that device is ready to register. The continue button validates the field, shows a
 * progress bar and enqueues a ready-state request. Both a server reply and a transport failure are
 * handed to apiResponse, which turns the reply into a result string.
 * SerialNumberRegistrableTaskResult then either opens the user-information step with the
 * normalised serial or shows an error. Error-shaped replies are passed to the application object's
 * apiFailureWithDetail.
 */
package com.calvabex.droneapp.features.registration;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;

import com.google.android.material.textfield.TextInputEditText;
import com.calvabex.droneapp.AlertDialogActivity;
import com.calvabex.droneapp.ApiHelpers.GetDeviceReadyStatePathParameters;
import com.calvabex.droneapp.AsyncTaskCallback;
import com.calvabex.droneapp.BarcodeScannerActivity;
import com.calvabex.droneapp.Constants;
import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.api.ApiService;
import com.calvabex.droneapp.api.ApiUtils;
import com.calvabex.droneapp.base.DroneMobileActivity;
import com.calvabex.droneapp.models.DeviceReadyStateResponse;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class RegisterSerialnumberActivity extends DroneMobileActivity implements AsyncTaskCallback {

    private DroneMobileApplication app;

    private TextInputEditText mSerialNumber;
    private ProgressBar pbSerialRegistration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.register_serialnumber);

        // Kept for the shared failure handling: error details, logout and the try-again dialog.
        app = (DroneMobileApplication) this.getApplication();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.registration_serial_title);

        mSerialNumber = findViewById(R.id.register_serialnumber);

        View whereismyserialnumber = findViewById(R.id.btn_whereismyserialnumber);
        whereismyserialnumber.setOnClickListener(view -> {
            String url = Constants.linkWheresMySerialNumber;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        });

        View Iv_barcode_scan = findViewById(R.id.iv_barcode_scan);
        Iv_barcode_scan.setOnClickListener(view -> {
            Intent intent = new Intent(RegisterSerialnumberActivity.this, BarcodeScannerActivity.class);
            // Request code 1234 must match the check in onActivityResult, or the scanned value is
            // ignored.
            startActivityForResult(intent, 1234);
        });

        View btnregister_serialnumber_continue = findViewById(R.id.btn_register_serialnumber_continue);
        btnregister_serialnumber_continue.setOnClickListener(view -> CheckSerialNumber());

        pbSerialRegistration = findViewById(R.id.pb_serial_registration);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked, so any returned intent for this request code overwrites the
        // field with the RESULT_BARCODE extra.
        if (requestCode == 1234 && data != null) {
            mSerialNumber.setText(data.getStringExtra("RESULT_BARCODE"));
        }
    }

    private void CheckSerialNumber() {
        try {
            // Hides the keyboard so the progress bar and any dialog are not covered; a failure
            // here is only logged and does not stop the check.
            if (getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) { Timber.e(e); }

        // If validation fails, the progress bar stays hidden and no request is sent.
        if (DroneMobileApplication.validateSerialnumber(this, mSerialNumber)) {
            pbSerialRegistration.setVisibility(View.VISIBLE);

            String serialnumber = mSerialNumber.getText().toString().trim().toUpperCase();

            ApiService.ApiGetDeviceReadyState service = (ApiService.ApiGetDeviceReadyState) ApiService.create(ApiService.ApiGetDeviceReadyState.class);
            GetDeviceReadyStatePathParameters parameters = new GetDeviceReadyStatePathParameters(serialnumber);

            if (service != null) {
                // The device key comes from the parameters object built from the normalised
                // serial.
                Call<DeviceReadyStateResponse> call = service.getDeviceReadyState("", parameters.getDeviceKey());
                if (call != null) {
                    call.enqueue(new Callback<DeviceReadyStateResponse>() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            apiResponse(response);
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            Timber.log(Log.INFO, "get device ready state failed");
                            // Builds a 400 response with a JSON error body so apiResponse takes
                            // its error branch, the same one used for server-side errors.
                            Response response = Response.error(
                                    400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"),
                                            "{\"success\":false,\"detail\":\"An error occurred.\""));
                            apiResponse(response);
                        }
                    });
                }
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation closes this step; returning true for every item marks all menu selections
        // as handled.
        if( item.getItemId() == android.R.id.home){
            finish();
        }
        return true;
    }

    /**
     * Result strings: "SUCCESS" opens the next step, "FAILED_NOT_INSTALLED" or "FAILED_NO_PLAN"
     * shows the dealer-link dialog, and anything else, including the "" sent by
     * apiFailureWithDetail, shows the generic error.
     */
    public void SerialNumberRegistrableTaskResult(String result) {
        if (result != null && result.equalsIgnoreCase("SUCCESS")) {
            Intent register_userinformation = new Intent(this, RegisterUserInformationActivity.class);
            // These flags bring an existing user-information screen to the front and reuse it
            // rather than stacking a new copy.
            register_userinformation.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            register_userinformation.putExtra("register_userinformation_serialnumber", mSerialNumber.getText().toString().toUpperCase().trim());
            startActivity(register_userinformation);
        } else {
            if (result.equalsIgnoreCase("FAILED_NOT_INSTALLED") || result.equalsIgnoreCase("FAILED_NO_PLAN")) {
                DisplayErrorWithLink(this, R.string.devicenotinstalled, R.string.installassistance,
                        Constants.linkFindADealer);
            }
            else {
                DisplayError(this, R.string.registerserialnumbererrortitle, R.string.registerserialnumbererrormessage);
            }
        }
    }

    /**
     * Shows the error in a separate AlertDialogActivity, passing the resolved title and body as
     * extras; FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
     */
    private static void DisplayError(Context context, int titleresource, int messageresource) {
        if (context != null) {
            Intent intent = new Intent(context, AlertDialogActivity.class);
            intent.putExtra("dialogTitle", context.getString(titleresource));
            intent.putExtra("dialogBody", context.getString(messageresource));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Builds a dialog the user cannot cancel: OK just dismisses it, and the second button opens
     * the link in a browser. A BadTokenException, thrown when the window is no longer valid, is
     * logged instead of crashing.
     */
    private static void DisplayErrorWithLink(final Context context, int titleresource, int messageresource, final String link) {
        if (context != null) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(titleresource)
                        .setMessage(messageresource).setCancelable(false)
                        .setPositiveButton(context.getText(R.string.ok), null)
                        .setNegativeButton(context.getResources().getString(R.string.visitsite), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                            }
                        });
                builder.create().show();
            } catch (WindowManager.BadTokenException e) { Timber.e(e); }
        }
    }

    @Override
    public void apiResponse(Response apiResponse) {
        // A successful DeviceReadyStateResponse maps to "SUCCESS" when getSuccess is true and to
        // "FAILED_NOT_INSTALLED" otherwise. A successful body of any other type only hides the
        // progress bar.
        if (apiResponse.isSuccessful() && apiResponse.body() != null) {
            if (apiResponse.body() instanceof DeviceReadyStateResponse) {
                if (((DeviceReadyStateResponse) apiResponse.body()).getSuccess()) {
                    this.SerialNumberRegistrableTaskResult("SUCCESS");
                } else {
                    this.SerialNumberRegistrableTaskResult("FAILED_NOT_INSTALLED");
                }
            }
        } else if (!apiResponse.isSuccessful() && apiResponse.errorBody() != null) {
            app.apiFailureWithDetail(apiResponse, ApiUtils.extractErrorFromResponse(apiResponse));
        }

        // Runs on every branch. INVISIBLE keeps the bar's layout space, while the failure
        // callbacks use GONE.
        pbSerialRegistration.setVisibility(View.INVISIBLE);
    }

    @Override
    public void apiFailure(Object api, Object path, Object query,
                           Object body, String contentType, Object url, String failureCode) {

        // The failure code is compared case-insensitively: the credentials message logs the user
        // out, and any other code offers a retry with the original request details.
        pbSerialRegistration.setVisibility(View.GONE);

        if (failureCode.equalsIgnoreCase("incorrect authentication credentials.")) {
            app.logOut();
        } else {
            try {
                // The retry dialog is skipped while the activity is finishing, since it cannot be
                // shown then.
                if (!this.isFinishing()) {
                    app.showTryAgain(this, api, this, path, query, body,
                            contentType, url, (dialog, id) -> {
                        // Do nothing
                    }).show();
                }
            } catch (NullPointerException ne) { Timber.e(ne); }
        }
    }

    @Override
    public void apiFailureWithDetail(Response apiResponse, String detail) {
        pbSerialRegistration.setVisibility(View.GONE);

        // The empty result selects the generic error screen, and then the application object
        // handles the detail.
        this.SerialNumberRegistrableTaskResult("");
        app.apiFailureWithDetail(apiResponse, detail);
    }
}
