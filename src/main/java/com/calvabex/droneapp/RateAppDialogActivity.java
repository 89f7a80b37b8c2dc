/*
 * Shows a rating prompt and routes the user by the number of stars chosen. Either button first
 * records through RateAppUtils that the prompt was answered. Below three stars a feedback field
 * appears, and the rate button sends its text in an email. At three or more the field is hidden,
 * its text is copied to the clipboard, and the app's store listing is opened through a market:
 * link.
 */
package com.calvabex.droneapp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.calvabex.droneapp.utils.RateAppUtils;

import timber.log.Timber;

public class RateAppDialogActivity extends Activity {

    public final static String DIALOG_TITLE = "dialogTitle";
    public final static String DIALOG_BODY = "dialogBody";
    private final static String TAG = RateAppDialogActivity.class.getSimpleName();
    private RatingBar ratingbar;
    private EditText feedback;
    private Button bt_nothanks;
    private Button bt_rate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate_app_activity);
        ratingbar = findViewById(R.id.ratingbar);
        feedback = findViewById(R.id.feedback);
        bt_nothanks = findViewById(R.id.bt_nothanks);
        bt_rate = findViewById(R.id.bt_rate);

        // Dismissing only sets the answered flag and closes; no rating or feedback is sent
        // anywhere.
        bt_nothanks.setOnClickListener(v -> {
            RateAppUtils.setRatedOrCanceled(true);
            finish();
        });

        ratingbar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // Three stars is the cut-off: 2.5 shows the feedback field and 3.0 hides it. The rate
            // button splits on the same value 3, read from getProgress.
            if (rating < 3) {
                feedback.setVisibility(View.VISIBLE);
            } else {
                feedback.setVisibility(View.GONE);
            }
        });
        bt_rate.setOnClickListener(v -> {
            // Set before the branch, so the prompt counts as answered even when the low-rating
            // path stops for empty feedback.
            RateAppUtils.setRatedOrCanceled(true);
            if (ratingbar.getProgress() >= 3) {
                //Copy the feedback to the clipboard.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("feedback", feedback.getText().toString());
                clipboard.setPrimaryClip(clip);
                // The clip is set even for blank text; only the toast depends on non-blank
                // content.
                if(!feedback.getText().toString().trim().isEmpty()){
                    Toast.makeText(RateAppDialogActivity.this, "Feedback copied", Toast.LENGTH_SHORT).show();
                }


                //Open play store page to rate this app:
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                // Without an app that handles market: links, the start fails with
                // ActivityNotFoundException. That is logged and reported in a toast instead of
                // crashing the screen, and the activity stays open.
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Timber.e(e);
                    Toast.makeText(RateAppDialogActivity.this,
                            " unable to find market app", Toast.LENGTH_LONG).show();
                }
            } else {
                if (!feedback.getText().toString().isEmpty()) {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@helpdesk.example"});
                    i.putExtra(Intent.EXTRA_SUBJECT, "Android Rating Feedback");
                    i.putExtra(Intent.EXTRA_TEXT, feedback.getText().toString());
                    // The message/rfc822 type narrows the chooser to apps that accept email
                    // messages.
                    i.setType("message/rfc822");
                    startActivity(Intent.createChooser(i, "Send Email Using :"));
                } else {
                    // The activity stays open with the error on the field, so the user can type
                    // and press rate again.
                    feedback.setError(getResources().getString(R.string.feedback_required));
                }
            }
        });

    }
}
