/*
 * Shows the user's registered number and walks through two help steps for a missing verification
 * code, then hands the user's choice back to the caller. onCreate fills in the number and country
 * from the profile stores and picks the starting step from the intent. It also starts a
 * once-per-second countdown on the voice-call button through a static Handler. Both bottom buttons
 * branch on mCurrentStep: the first step offers changing the number or moving on, and the second
 * offers verifying later or sending feedback. Choosing to change the number or to receive a call
 * ends the activity with RESULT_OK and a boolean extra, and onDestroy cancels pending countdown
 * messages.
 */
package com.zenrimex.cyvabex.login;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenrimex.cyvabex.FeedbackActivity;
import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.contact.Utils;
import com.zenrimex.cyvabex.model.CountryManager;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcProfDb;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcThemeColor;
import com.cyvabex.ui.MtcUtils;
import com.cyvabex.view.ExpandAnimation;

public class VerifyHelpActivity extends BaseActionBarActivity {

    /**
     * Incoming flag that opens the activity directly at the voice step; it has the same key string
     * as EXTRA_RECEIVE_BY_VOICE, so one key is read on entry and written into the result.
     */
    public static final String EXTRA_STEP_RECEIVE_BY_VOICE = "extra_receive_by_voice";

    public static final String EXTRA_RECEIVE_BY_VOICE = "extra_receive_by_voice";
    public static final String EXTRA_CHANGE_NUMBER = "extra_change_number";
    /**
     * Seconds left before a voice call may be requested; when the extra is missing it defaults to
     * 0, which enables the button at once.
     */
    public static final String EXTRA_COUNT_DOWN = "extra_count_down";
    public static final String EXTRA_ANONYMOUS_USER = "extra_verify_later";

    private TextView mTVVerifyNumber;
    private TextView mTVCountry;
    private TextView mTVNumber;
    private TextView mTVReceiveByVoice;

    private Button mBtnPositive;
    private Button mBtnNegative;

    private View mSectionByVoiceLayoutView;
    private Button mBtnReceiveByVoice;

    private boolean mIsAnonymousUser;

    /**
     * Holds STEP_VERIFY_NUMBER or STEP_RECEIVE_BY_VOICE; only setCurrentStep writes it, and both
     * click handlers and setupThemeColor branch on it.
     */
    private int mCurrentStep;

    private static final int STEP_VERIFY_NUMBER = 1;
    private static final int STEP_RECEIVE_BY_VOICE = 2;

    private static final int MSG_COUNT_DOWN = 256;
    /**
     * Static so pending countdown messages do not hold the activity; each message carries the
     * button in obj, which onDestroy uses to remove just those messages.
     */
    private static final Handler sHandler = new MyHandler();

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_help);
        mTVVerifyNumber = (TextView) findViewById(R.id.tv_verify_number);
        mTVCountry = (TextView) findViewById(R.id.tv_country);
        mTVNumber = (TextView) findViewById(R.id.tv_number);
        mTVReceiveByVoice = (TextView) findViewById(R.id.tv_by_voice);

        mBtnPositive = (Button) findViewById(R.id.btn_positive);
        mBtnNegative = (Button) findViewById(R.id.btn_negative);

        mSectionByVoiceLayoutView = findViewById(R.id.section_by_voice);
        mBtnReceiveByVoice = (Button) findViewById(R.id.btn_receive_by_voice);

        String number = MtcUeDb.Mtc_UeDbGetPhone();
        String countryCode = MtcProfDb.Mtc_ProfDbGetCountryCode();
        String countryIso = CountryManager.getCountryIso(countryCode);
        // Drops the country code plus one leading character from the stored phone, so with phone
        // "+861234" and code "86" the first three characters go and "1234" stays.
        number = number.substring(countryCode.length() + 1);
        String country = CountryManager.getCountry(countryIso);

        mTVNumber.setText(Utils.formatNumber(countryIso, number));
        mTVCountry.setText("(" + country + ") +" + countryCode);
        mIsAnonymousUser = getIntent().getBooleanExtra(EXTRA_ANONYMOUS_USER, false);
        int leftTime = getIntent().getIntExtra(EXTRA_COUNT_DOWN, 0);
        // Sends the first countdown message immediately; the handler reschedules itself every
        // second until the count reaches 0.
        sHandler.obtainMessage(MSG_COUNT_DOWN, leftTime, 0, mBtnReceiveByVoice).sendToTarget();
        boolean isReceiveByVoice = getIntent().getBooleanExtra(EXTRA_STEP_RECEIVE_BY_VOICE, false);
        // Opening at the voice step shows the section straight away, without the expand animation
        // that nextStep plays.
        if (isReceiveByVoice) {
            setCurrentStep(STEP_RECEIVE_BY_VOICE);
            mSectionByVoiceLayoutView.setVisibility(View.VISIBLE);
        } else {
            setCurrentStep(STEP_VERIFY_NUMBER);
        }

        MtcUtils.setupToolbar(this, getString(R.string.Didnt_receive_code));

        // Must run after setCurrentStep: at the voice step the positive button already has its
        // white background, and setupThemeColor repaints it only at the first step.
        setupThemeColor();
    }

    @Override
    protected void onDestroy() {
        // Removes only countdown messages aimed at this button, so the static handler stops
        // touching views of a destroyed activity.
        sHandler.removeMessages(MSG_COUNT_DOWN, mBtnReceiveByVoice);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * At the first step an anonymous user must confirm logging out in a dialog before the
     * change-number result is sent, while other users get it directly; at the second step a dialog
     * asks before verifying later.
     */
    public void onPositiveClick(View v) {
        if (mCurrentStep == STEP_VERIFY_NUMBER) {
            if (mIsAnonymousUser) {
                showChangeNumberDialog();
            } else {
                changeNumber();
            }
        } else if (mCurrentStep == STEP_RECEIVE_BY_VOICE) {
            showVerifyDialog();
        }
    }

    /**
     * The first step advances to the voice section and the second opens feedback, so one button
     * changes meaning with the step.
     */
    public void onNegativeClick(View v) {
        if (mCurrentStep == STEP_VERIFY_NUMBER) {
            nextStep();
        } else if (mCurrentStep == STEP_RECEIVE_BY_VOICE) {
            feedback();
        }
    }

    /**
     * MtcDelegate.allowRequest gates repeated call requests; when it refuses, a dialog tells how
     * many minutes to wait instead of returning a result.
     */
    public void onReceiveByVoice(View v) {
        if (!MtcDelegate.allowRequest()) {
            showTooFrequentDialog();
        } else {
            receiveByVoice();
        }
    }

    private void feedback() {
        Intent intent = new Intent(this, FeedbackActivity.class);
        // Tells FeedbackActivity that the user came from login step 2.
        intent.putExtra("extra_login_step", 2);
        startActivity(intent);
    }

    private void nextStep() {
        // The guard keeps the animation from replaying once the voice step has been reached.
        if (mCurrentStep < STEP_RECEIVE_BY_VOICE) {
            setCurrentStep(STEP_RECEIVE_BY_VOICE);
            ExpandAnimation expand = new ExpandAnimation(mSectionByVoiceLayoutView, 300);
            mSectionByVoiceLayoutView.setAnimation(expand);
            expand.start();
        }
    }

    /**
     * This method and changeNumber both end the activity with RESULT_OK and one true boolean
     * extra; the caller tells them apart only by the key.
     */
    private void receiveByVoice() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RECEIVE_BY_VOICE, true);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void changeNumber() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_CHANGE_NUMBER, true);
        setResult(RESULT_OK, intent);
        finish();
    }

    //Verify later button click dialog
    private void showVerifyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.Verify_later);
        builder.setMessage(R.string.Unverified_number_description);
        builder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Finishes this screen first, then asks the running VerifyActivity, if there is
                // one, to continue unverified; with no instance, only this screen closes.
                finish();
                VerifyActivity activity = VerifyActivity.getInstance();
                if (activity != null) {
                    activity.verifyLater();
                }
            }
        });
        builder.setNegativeButton(R.string.Cancel, null);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    private void showChangeNumberDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.Change_number);
        builder.setMessage(R.string.Please_log_out_description);
        builder.setPositiveButton(R.string.Log_out, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                changeNumber();
            }
        });
        builder.setNegativeButton(R.string.Cancel, null);
        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(true);
        alert.show();
    }

    private static class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_COUNT_DOWN:
                    int countDown = msg.arg1;
                    Button btnReceive = (Button) msg.obj;
                    if (countDown > 0) {
                        btnReceive.setEnabled(false);
                        // Uses the application context because this static handler holds no
                        // activity.
                        btnReceive.setText(JApplication.sContext.getString(R.string.Receive_call_format, String.valueOf(countDown)));
                        Message nextMsg = sHandler.obtainMessage(msg.what, countDown - 1, 0, btnReceive);
                        sHandler.sendMessageDelayed(nextMsg, 1000);
                    } else {
                        btnReceive.setEnabled(true);
                        btnReceive.setText(R.string.Receive_call);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Only the voice step changes views, greying the number lines and relabelling and restyling
     * both buttons; any other step just records its value.
     */
    private void setCurrentStep(int step) {
        switch (step) {
            case STEP_RECEIVE_BY_VOICE:
                mTVVerifyNumber.setEnabled(false);
                mTVCountry.setEnabled(false);
                mTVNumber.setEnabled(false);
                mBtnPositive.setText(R.string.Verify_later);
                mBtnPositive.setBackgroundDrawable(MtcThemeColor.getVerifyHelpWhiteButtonBackground());
                mBtnPositive.setTextColor(getResources().getColor(R.color.verify_help_white_text_color));
                mBtnNegative.setText(R.string.Feedback);
                mTVReceiveByVoice.setText(getString(R.string.Call_me_with_the_verification_code));
                break;
            default:
                break;
        }
        mCurrentStep = step;
    }

    private void showTooFrequentDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.Try_again_later);

        // The minute count both selects the plural form and fills its placeholder, so 1 yields the
        // singular wording and 5 the plural.
        int waitMinutes = MtcDelegate.waitMinutes();
        String min = getResources().getQuantityString(R.plurals.minute_format, waitMinutes, String.valueOf(waitMinutes));
        builder.setMessage(getString(R.string.Too_frequent_description_format, min));
        builder.setPositiveButton(R.string.OK, null);

        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    private void setupThemeColor() {
        if (mCurrentStep == STEP_VERIFY_NUMBER) {
            mBtnPositive.setBackgroundDrawable(MtcThemeColor.getVerifyHelpButtonBackground());
        }
        mBtnNegative.setBackgroundDrawable(MtcThemeColor.getVerifyHelpWhiteButtonBackground());
        mBtnReceiveByVoice.setBackgroundDrawable(MtcThemeColor.getVerifyHelpButtonBackground());
        mTVCountry.setTextColor(MtcThemeColor.getTextColor());
        mTVNumber.setTextColor(MtcThemeColor.getTextColor());
    }
}
