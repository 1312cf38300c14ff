/*
 * Shows a feedback form, saves the user's contact details and submits the message through
 * MtcDiag.feedback. initViews restores the email, city and carrier fields from default
 * SharedPreferences and shows a set of "#issue#" tag buttons chosen by the login-step intent
 * extra. Tapping a tag appends it to the message. The send menu item checks that the message is
 * not empty, then send() stores the contact fields again, builds the memo and registers a one-shot
 * MtcNotify callback before submitting. finish() hides the keyboard and delays the real close.
 */
package com.zenrimex.cyvabex;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.login.VerifyActivity;
import com.zenrimex.mtc.MtcNotify;
import com.cyvabex.R;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcDiag;
import com.cyvabex.ui.MtcThemeColor;
import com.cyvabex.ui.MtcUtils;

import java.io.File;

public class FeedbackActivity extends BaseActionBarActivity implements View.OnClickListener {
    /**
     * Preference keys for the three contact fields; initViews reads them and send writes them, so
     * both must use the same keys.
     */
    public static final String FEEDBACK_EMAIL = "feedback_email";
    public static final String FEEDBACK_CITY = "feedback_city";
    public static final String FEEDBACK_CARRIER = "feedback_carrier";
    /**
     * Intent extra holding one of the LOG_IN_STEP_* values; when it is absent, initViews falls
     * back to LOG_IN_STEP_LOGINED.
     */
    public static final String EXTRA_LOGIN_STEP = "extra_login_step";
    /**
     * A value outside 1..5 matches no case in initViews, so no tag button is set up or made
     * visible.
     */
    public static final int LOG_IN_STEP_PHONE = 1;
    public static final int LOG_IN_STEP_NOT_RECEIVE_CODE = 2;
    public static final int LOG_IN_STEP_LOGINED = 3;
    public static final int LOG_IN_STEP_SERVICE_UNAVAILABLE = 4;
    public static final int LOG_IN_STEP_REGISTER = 5;

    private EditText mEditTextFeedback;
    private EditText mEditTextEmail;
    private EditText mEditTextCity;
    private EditText mEditTextCarrier;
    private TextView mTxtLogInFailed;
    private TextView mTxtRegisterFailed;
    private TextView mTxtNotReceiveCode;
    private TextView mTxtCantMakeCalls;
    private TextView mTxtServiceUnavailable;
    private TextView mTxtVolumeTooLow;
    private TextView mTxtNoRcsContacts;
    private TextView mTxtAlwaysShowRinging;
    private TextView mTxtAlwaysShowCalling;
    private TextView mTxtAlwaysShowConnecting;

    /**
     * Read once in initViews and used again in send to decide whether to append the device id and
     * whether to return to VerifyActivity.
     */
    private int mCurrentStep;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews, because every findViewById there depends on it.
        setContentView(R.layout.feedback);
        initViews();
        MtcUtils.setupToolbar(this, this.getString(R.string.Send_feedback));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.send, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.send) {
            onSend();
        }
        // Both branches still fall through to the superclass, and its result is what gets
        // returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        // Uses the message field's window token, so initViews must have run before any finish
        // call; send ends through this override.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditTextFeedback.getWindowToken(), 0);
        mEditTextFeedback.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Qualifying with FeedbackActivity.super reaches the base finish directly and so
                // avoids re-entering this override.
                FeedbackActivity.super.finish();
            }
        }, 100);
    }

    private void onSend() {
        String textMsg = mEditTextFeedback.getText().toString();
        // Only the message is required; TextUtils.isEmpty checks length only, so a message of
        // spaces is accepted.
        if (TextUtils.isEmpty(textMsg)) {
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setTitle(R.string.Describe_the_issue_your_encountered);
            b.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Dismissing with OK puts the cursor back in the message so the user can type
                    // at once.
                    mEditTextFeedback.requestFocus();
                }
            });
            Dialog dialog = b.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            send();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the ten issue tag views are handled; any other click does nothing.
        if (id == R.id.issue_no_rcs_contacts
                || id == R.id.issue_volume_too_low
                || id == R.id.issue_service_unavailable
                || id == R.id.issue_not_receive_code
                || id == R.id.issue_cant_make_calls
                || id == R.id.issue_always_show_calling
                || id == R.id.issue_always_show_connecting
                || id == R.id.issue_always_show_ringing
                || id == R.id.issue_log_in_failed
                || id == R.id.issue_register_failed) {
            // The tag text is the "#label#" form set in initViews, and the contains check keeps a
            // tag from being added twice. For example, "abc" plus tag "#X#" becomes "abc#X# ",
            // because no separator is inserted before the tag.
            String tag = ((TextView) v).getText().toString();
            String text = mEditTextFeedback.getText().toString();
            if (!text.contains(tag)) {
                mEditTextFeedback.setText(text + tag + " ");
                Editable spanText = mEditTextFeedback.getText();
                // Moves the cursor to the end of the new text so further typing continues after
                // the tag.
                Selection.setSelection(spanText, spanText.length());
            }
        }
    }

    private void initViews() {

        mEditTextFeedback = (EditText) findViewById(R.id.feedback_txt);
        mEditTextEmail = (EditText) findViewById(R.id.contact_info);
        mEditTextCity = (EditText) findViewById(R.id.contact_city);
        mEditTextCarrier = (EditText) findViewById(R.id.contact_carrier);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Each field defaults to an empty string when nothing has been saved yet.
        String email = sp.getString(FEEDBACK_EMAIL, "");
        String city = sp.getString(FEEDBACK_CITY, "");
        String carrier = sp.getString(FEEDBACK_CARRIER, "");
        mEditTextEmail.setText(email);
        mEditTextCity.setText(city);
        mEditTextCarrier.setText(carrier);
        mTxtLogInFailed = (TextView)findViewById(R.id.issue_log_in_failed);
        mTxtRegisterFailed = (TextView)findViewById(R.id.issue_register_failed);
        mTxtNotReceiveCode = (TextView)findViewById(R.id.issue_not_receive_code);
        mTxtCantMakeCalls = (TextView)findViewById(R.id.issue_cant_make_calls);
        mTxtServiceUnavailable = (TextView)findViewById(R.id.issue_service_unavailable);
        mTxtVolumeTooLow = (TextView)findViewById(R.id.issue_volume_too_low);
        mTxtNoRcsContacts = (TextView)findViewById(R.id.issue_no_rcs_contacts);
        mTxtAlwaysShowCalling = (TextView)findViewById(R.id.issue_always_show_calling);
        mTxtAlwaysShowRinging = (TextView)findViewById(R.id.issue_always_show_ringing);
        mTxtAlwaysShowConnecting = (TextView)findViewById(R.id.issue_always_show_connecting);

        // A missing extra selects the logged-in case, which shows six tag buttons.
        mCurrentStep = getIntent().getIntExtra(EXTRA_LOGIN_STEP, LOG_IN_STEP_LOGINED);
        switch (mCurrentStep) {
        case LOG_IN_STEP_PHONE:
            mTxtLogInFailed.setText("#" + getString(R.string.Log_in_failed) + "#");
            mTxtLogInFailed.setVisibility(View.VISIBLE);
            break;
        case LOG_IN_STEP_NOT_RECEIVE_CODE:
            mTxtNotReceiveCode.setText("#" + getString(R.string.Didnt_receive_code) + "#");
            mTxtNotReceiveCode.setVisibility(View.VISIBLE);
            // The city and carrier fields are made visible only in this step, so only here can
            // they be filled in.
            mEditTextCity.setVisibility(View.VISIBLE);
            mEditTextCarrier.setVisibility(View.VISIBLE);
            mEditTextCarrier.requestFocus();
            // Calls the click handler directly to put this tag into the message now, because the
            // issue-type section is hidden on the next line and the user can no longer tap it.
            onClick(mTxtNotReceiveCode);
            findViewById(R.id.issue_type).setVisibility(View.GONE);
            break;
        case LOG_IN_STEP_SERVICE_UNAVAILABLE:
            mTxtServiceUnavailable.setText("#" + getString(R.string.Service_unavailable) + "#");
            mTxtServiceUnavailable.setVisibility(View.VISIBLE);
            mEditTextEmail.requestFocus();
            onClick(mTxtServiceUnavailable);
            findViewById(R.id.issue_type).setVisibility(View.GONE);
            break;
        case LOG_IN_STEP_LOGINED:
            mTxtNoRcsContacts.setText("#" + getString(R.string.No_rcs_contacts_format, MtcDelegate.getApplicationLabel()) + "#");
            mTxtNoRcsContacts.setVisibility(View.VISIBLE);
            mTxtCantMakeCalls.setText("#" + getString(R.string.Cant_make_calls) + "#");
            mTxtCantMakeCalls.setVisibility(View.VISIBLE);
            mTxtAlwaysShowCalling.setText("#" + getString(R.string.Always_show_calling) + "#");
            mTxtAlwaysShowCalling.setVisibility(View.VISIBLE);
            mTxtAlwaysShowRinging.setText("#" + getString(R.string.Always_show_ringing) + "#");
            mTxtAlwaysShowRinging.setVisibility(View.VISIBLE);
            mTxtAlwaysShowConnecting.setText("#" + getString(R.string.Always_show_connecting) + "#");
            mTxtAlwaysShowConnecting.setVisibility(View.VISIBLE);
            mTxtVolumeTooLow.setText("#" + getString(R.string.Volume_too_low) + "#");
            mTxtVolumeTooLow.setVisibility(View.VISIBLE);
            break;
        case LOG_IN_STEP_REGISTER:
            mTxtRegisterFailed.setText("#" + getString(R.string.Sign_up_failed) + "#");
            mTxtRegisterFailed.setVisibility(View.VISIBLE);
            break;
        }
        // Runs after all tag views have been found, because it sets a background on each one.
        setupThemeColor();
    }

    private void send() {
        String email = mEditTextEmail.getText().toString();
        String city = mEditTextCity.getText().toString();
        String carrier = mEditTextCarrier.getText().toString();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(FEEDBACK_EMAIL, email);
        editor.putString(FEEDBACK_CITY, city);
        editor.putString(FEEDBACK_CARRIER, carrier);
        // Saves synchronously and saves empty values as well, so clearing a field also clears what
        // was stored earlier.
        editor.commit();

        // Example: message "No sound", email "me", city empty and carrier "X" give "No
        // sound\n\n#me#\n#X#"; empty fields add nothing.
        String memo = mEditTextFeedback.getText().toString();
        if (!TextUtils.isEmpty(email)) {
            memo += "\n\n#" + email + "#";
        }
        if (!TextUtils.isEmpty(city)) {
            memo += "\n#" + city + "#";
        }
        if (!TextUtils.isEmpty(carrier)) {
            memo += "\n#" + carrier + "#";
        }
        // The device id is appended only for the not-received-code and service-unavailable steps.
        if (mCurrentStep == LOG_IN_STEP_NOT_RECEIVE_CODE || mCurrentStep == LOG_IN_STEP_SERVICE_UNAVAILABLE) {
            memo += "\n#" + MtcDelegate.getDeviceId() + "#";
        }

        // The screenshot directory is deleted before the submission, whatever its outcome.
        deleteScreenshotDir();

        // The callback is registered first so that its cookie can be passed to feedback. The crash
        // directory is removed only when the notification is MtcAcvCommitOkNotification.
        int cookie = MtcNotify.addCallback(new MtcNotify.Callback() {
            @Override
            public void mtcNotified(String notify, int cookie, String param) {
                if ("MtcAcvCommitOkNotification".equals(notify)) {
                    File dir = new File(MtcDelegate.getCrashDir());
                    if (dir.exists()) {
                        MtcUtils.deleteDir(dir);
                    }
                }
                // The callback unregisters itself on the first notification of any kind, so a
                // different first notification means the crash directory is never deleted.
                MtcNotify.removeCallback(cookie, this);
            }
        });
        // The return value of feedback is not checked here.
        feedback(cookie, memo);

        // For the not-received-code step, VerifyActivity is brought forward before this screen
        // closes.
        if (mCurrentStep == LOG_IN_STEP_NOT_RECEIVE_CODE) {
            VerifyActivity.bringToForeground(this);
        }

        // The thank-you toast and the close happen at once and do not wait for the commit
        // notification.
        Toast.makeText(this, R.string.Thank_you_for_your_report, Toast.LENGTH_LONG).show();
        finish();
    }

    private void setupThemeColor() {
        // Every tag view gets its background from the same MtcThemeColor method, including tags
        // that stay hidden for the current step.
        mTxtLogInFailed.setBackgroundDrawable(MtcThemeColor.getFeedbackButtonBackground());
        mTxtRegisterFailed.setBackgroundDrawable(MtcThemeColor.getFeedbackButtonBackground());
        mTxtCantMakeCalls.setBackgroundDrawable(MtcThemeColor.getFeedbackButtonBackground());
        mTxtNotReceiveCode.setBackgroundDrawable(MtcThemeColor.getFeedbackButtonBackground());
        mTxtServiceUnavailable.setBackgroundDrawable(MtcThemeColor.getFeedbackButtonBackground());
        mTxtAlwaysShowCalling.setBackgroundDrawable(MtcThemeColor.getFeedbackButtonBackground());
        mTxtAlwaysShowConnecting.setBackgroundDrawable(MtcThemeColor.getFeedbackButtonBackground());
        mTxtAlwaysShowRinging.setBackgroundDrawable(MtcThemeColor.getFeedbackButtonBackground());
        mTxtNoRcsContacts.setBackgroundDrawable(MtcThemeColor.getFeedbackButtonBackground());
        mTxtVolumeTooLow.setBackgroundDrawable(MtcThemeColor.getFeedbackButtonBackground());
    }

    /**
     * A public static wrapper that returns MtcDiag.feedback's result unchanged; the cookie ties
     * the submission to the matching MtcNotify callback.
     */
    public static int feedback(int cookie, String memo) {
        return MtcDiag.feedback(cookie, memo);
    }

    private void deleteScreenshotDir() {
        // The path comes from MtcDelegate, and deleteDir runs only when the directory exists.
        File dir = new File(MtcDelegate.getScreenshotDir());
        if (dir.exists()) {
            MtcUtils.deleteDir(dir);
        }
    }
}
