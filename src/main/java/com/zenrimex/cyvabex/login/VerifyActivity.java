/*
 * Screen where the user types a verification code sent to the stored phone number, then either
 * binds that number to the current account or logs in with it. onNext picks the path from the
 * stored id type. Type 3 calls Mtc_UeBindRelationship and waits for a named notification through
 * mtcNotified. Any other type creates the account or fetches its password through MtcDelegate,
 * then waits for state changes in mtcDelegateStateChanged. A static Handler runs a 60-second
 * resend countdown on the resend TextView and keeps the remaining seconds in a static field that
 * the help-screen launch and later instances read.
 */
package com.zenrimex.cyvabex.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrimex.domain.excutor.impl.ThreadExecutor;
import com.zenrimex.domain.interactors.impl.OrderFreeProInteractorImpl;
import com.zenrimex.domain.threading.MainThreadImpl;
import com.zenrimex.cyvabex.FeedbackActivity;
import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.contact.Utils;
import com.zenrimex.cyvabex.model.CountryManager;
import com.zenrimex.mtc.MtcNotify;
import com.zenrimex.utils.PhoneNumberUtils;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcProf;
import com.cyvabex.cloud.lemon.MtcProfDb;
import com.cyvabex.cloud.lemon.MtcUe;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcThemeColor;
import com.cyvabex.ui.MtcUtils;

import java.lang.ref.WeakReference;

/**
 * Registers with both callback sources in onCreate (MtcDelegate directly, MtcNotify with a
 * returned cookie) and removes both in onDestroy, so every added registration needs its matching
 * removal there.
 */
public class VerifyActivity extends BaseActionBarActivity implements MtcDelegate.Callback, MtcNotify.Callback {

    /**
     * Request code for VerifyHelpActivity; onActivityResult only reacts to results carrying this
     * code together with RESULT_OK.
     */
    private static final int REQUEST_VERIFY_HELP = 1;

    /**
     * Handler message "what" for countdown ticks; removals use it alone to stop every chain, or
     * together with the TextView to stop only this screen's chain.
     */
    private static final int TIME_COUNTER = 12;

    private ProgressDialog mProgressDialog;

    private EditText mETVerificationCode;
    private Button mBtnNext;

    private TextView mTVResend;

    /**
     * Cookie returned by MtcNotify.addCallback; passed to the bind request and needed again in
     * onDestroy to remove the callback.
     */
    private int mCookie;

    /**
     * true until the verify help screen has been opened once
     */
    private boolean mFirstTimeOtpReport = true;
    /**
     * Static, so it is shared by every instance and by MyHandler, which writes it on each tick; 0
     * means no countdown is running.
     */
    private static int sRemainResendSec = 0;
    /**
     * Set when the server reports the code expired (statCode 3 or 4); while true, onNext shows the
     * expiry message instead of sending the code.
     */
    private boolean mCodeExpired = false;

    /**
     * Weak so a finished activity can still be collected while getInstance stays callable from
     * elsewhere.
     */
    private static WeakReference<VerifyActivity> sInstance = null;
    private static Handler sHandler = new MyHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);
        MtcUtils.setupToolbar(this, getString(R.string.Enter_verification_code));
        String phoneNumber = MtcUeDb.Mtc_UeDbGetPhone();
        String cc = MtcProfDb.Mtc_ProfDbGetCountryCode();
        String countryIso = CountryManager.getCountryIso(cc);
        // Drops one leading character plus the country code, e.g. cc "86" removes the first three
        // characters, leaving the national number to format; a stored phone shorter than that
        // would throw.
        String nsn = phoneNumber.substring(cc.length() + 1);
        nsn = Utils.formatNumber(countryIso, nsn);
        ((TextView) findViewById(R.id.tv_phone_number)).setText(
                "+" + cc + " " + nsn);
        mETVerificationCode = (EditText) findViewById(R.id.et_verification_code);
        mBtnNext = (Button) findViewById(R.id.btn_next);
        mTVResend = (TextView) findViewById(R.id.tv_resend);
        mTVResend.setEnabled(false);
        // startCountDown only queues a 60-second tick, which has not run yet at this point, so the
        // branch below can still replace it.
        startCountDown();
        // A nonzero value left by an earlier instance resumes from that count: the queued 60
        // message is removed and a tick with the remaining seconds is sent instead.
        if (sRemainResendSec != 0) {
            mTVResend.setText(sRemainResendSec + getString(R.string.s));
            Message msg = Message.obtain(sHandler, TIME_COUNTER, mTVResend);
            msg.arg1 = sRemainResendSec;
            sHandler.removeMessages(TIME_COUNTER);
            sHandler.sendMessage(msg);
        } else {
            mTVResend.setText(R.string.Send_code_again);
        }
        sInstance = new WeakReference<>(this);
        MtcDelegate.registerCallback(this);
        setupThemeColor();
        mCookie = MtcNotify.addCallback(this);
    }

    @Override
    public void onBackPressed() {
        // Id type 3 (the bind path) leaves without asking; other types first confirm through
        // onChangeNumber's dialog.
        if (MtcUeDb.Mtc_UeDbGetIdType() == 3) {
            changeNumber();
        } else {
            onChangeNumber(null);
        }
    }

    @Override
    protected void onDestroy() {
        // Queued countdown messages for this screen's TextView are removed so no later tick
        // writes sRemainResendSec or updates the old TextView.
        sHandler.removeMessages(TIME_COUNTER, mTVResend);
        // Reset here so a later instance starts a fresh 60-second countdown rather than resuming
        // this one.
        sRemainResendSec = 0;
        dismissProgressDialog();
        MtcDelegate.unregisterCallback(this);
        MtcNotify.removeCallback(mCookie, this);
        super.onDestroy();
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VERIFY_HELP && resultCode == RESULT_OK) {
            // The voice extra is checked first, so if both extras are set the code is resent by
            // call and the number is kept.
            if (data.getBooleanExtra("extra_receive_by_voice", false)) {
                resendCode("call");
            } else if (data.getBooleanExtra("extra_change_number", false)) {
                changeNumber();
            }
        }
    }

    /**
     * Returns null when no instance was created yet or the last one has been collected.
     */
    public static VerifyActivity getInstance() {
        return sInstance == null ? null : sInstance.get();
    }

    public void onChangeNumber(View view) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(R.string.Change_number_confirm);
        b.setNegativeButton(R.string.Cancel, null);
        b.setPositiveButton(R.string.Change_number, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                changeNumber();
            }
        });
        b.create().show();
    }

    public void onNext(View view) {
        String verificationCode = mETVerificationCode.getText().toString();
        if (verificationCode.length() == 0) {
            Toast.makeText(this, R.string.Enter_verification_code,
                    Toast.LENGTH_LONG).show();
        } else if (mCodeExpired) {
            showErrorDialog(getString(R.string.Verification_code_expired_description));
        } else {
            hideKeyboard(mETVerificationCode);
            showProgressDialog(R.string.Logging_in);
            if (MtcUeDb.Mtc_UeDbGetIdType() == 3) {
                // A non-ZOK return means no notification will follow, so failure is reported
                // directly; posting it to MtcDelegate's handler runs bindFailed after onNext
                // returns rather than inside it.
                if (MtcUe.Mtc_UeBindRelationship(mCookie, verificationCode,
                        1, MtcUeDb.Mtc_UeDbGetPhone()) != MtcConstants.ZOK) {
                    MtcDelegate.sHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            bindFailed();
                        }
                    });
                }
            } else {
                String password =  MtcUeDb.Mtc_UeDbGetPassword();
                // With a stored password the account is created with the code; without one the
                // password is fetched using the code. Either way the outcome arrives later through
                // mtcDelegateStateChanged.
                if (null != password && !TextUtils.isEmpty(password)) {
                    MtcDelegate.createWithAuthCode(verificationCode, 1,
                            MtcUeDb.Mtc_UeDbGetPhone(), password);
                } else {
                    MtcDelegate.fetchPassword(verificationCode, 1,
                            MtcUeDb.Mtc_UeDbGetPhone());
                }
            }
        }
    }

    public void onResend(View v) {
        // Rate limit is checked before offering channels, so a blocked user never sees the
        // SMS/call choice.
        if (!MtcDelegate.allowRequest()) {
            showTooFrequentDialog(false);
        } else {
            showResendDialog();
        }
    }

    public void onNotReceiveCode(View view) {
        Intent intent = new Intent(this, VerifyHelpActivity.class);
        // The first opening passes no countdown and no voice option; later openings pass the live
        // remaining seconds and enable voice. changeNumber resets the flag.
        if (mFirstTimeOtpReport) {
            intent.putExtra("extra_count_down", 0);
            intent.putExtra("extra_receive_by_voice", false);
        } else {
            intent.putExtra("extra_count_down", sRemainResendSec);
            intent.putExtra("extra_receive_by_voice", true);
        }
        startActivityForResult(intent, REQUEST_VERIFY_HELP);
        mFirstTimeOtpReport = false;
    }

    // ----- MtcDelegate.Callback
    @Override
    public void mtcDelegateStateChanged(int state, int statCode) {
        // Codes not listed here (e.g. 14) are ignored; 9 and 12 both end in loginOk, while 7, 10
        // and 13 share loginFailed.
        switch (state) {
            case 5:
                showProgressDialog(R.string.Receiving_verification_code);
                break;
            case 6:
                mCodeExpired = false;
                dismissProgressDialog();
                break;
            case 7:
            case 10:
            case 13:
                loginFailed(statCode);
                break;
            case 8:
            case 11:
                showProgressDialog(R.string.Logging_in);
                break;
            case 9:
            case 12:
                loginOk();
                break;
        }
    }

    @Override
    public void mtcDelegateNetChanged(int net, int previousNet) {

    }


    // ----- Mtc Callback
    @Override
    public void mtcNotified(String name, int cookie, String info) {
        // Matched by name only; the cookie argument is not compared with mCookie.
        if ("MtcUeBindRelationshipOkNotification".equals(name)) {
            bindOk();
        } else if ("MtcUeBindRelationshipDidFailNotification".equals(name)) {
            bindFailed();
        }
    }

    private void bindOk() {
        dismissProgressDialog();
        // Switching the id type away from 3 and saving provision makes later code paths treat the
        // account as phone-verified.
        MtcUeDb.Mtc_UeDbSetIdType(1);
        MtcProf.Mtc_ProfSaveProvision();
        MtcDelegate.setPhoneNotVerified("0");
        setResult(RESULT_OK);
        finish();
    }

    private void bindFailed() {
        dismissProgressDialog();
        String failedText = getString(R.string.Please_check_the_network_and_try_again);
        // -2 from getNet selects the network message; any other value shows the
        // service-unavailable text.
        if (MtcDelegate.getNet() == -2) {
            showErrorDialog(failedText);
        } else {
            showErrorDialog(getString(R.string.Service_temporarily_unavailable));
        }
    }

    private void loginOk() {
        // Unregistered first so state changes caused by the login below no longer reach this
        // screen, which LaunchActivity.loginOk moves away from.
        MtcDelegate.unregisterCallback(this);
        // The free-pro order gets the number without its country code.
        String phone = PhoneNumberUtils.removePhoneCountryCode(MtcUeDb.Mtc_UeDbGetPhone());
        new OrderFreeProInteractorImpl(ThreadExecutor.getInstance(),
            MainThreadImpl.getInstance(),
            phone,
            null).execute();

        MtcDelegate.login(1);
        LaunchActivity.loginOk(this);
        MtcDelegate.setPhoneNotVerified("0");
    }

    private void loginFailed(int statCode) {
        dismissProgressDialog();

        String failedText = getString(R.string.Please_check_the_network_and_try_again);
        // With no network every statCode is ignored and the generic network message is shown.
        if (!MtcDelegate.checkNet()) {
            showErrorDialog(failedText);
        } else {
            // Cleared before the switch so only a 3/4 result leaves the screen in the expired
            // state.
            mCodeExpired = false;
            switch (statCode) {
                case 2:
                    failedText = getString(R.string.Incorrect_verification_code);
                    mETVerificationCode.requestFocus();
                    break;
                case 3:
                case 4:
                    failedText = getString(R.string.Verification_code_expired_description);
                    mCodeExpired = true;
                    // Removes every countdown tick regardless of TextView, so the resend link
                    // stays enabled instead of being disabled by a pending tick.
                    sHandler.removeMessages(TIME_COUNTER);
                    mTVResend.setEnabled(true);
                    mTVResend.setText(getString(R.string.Send_code_again));
                    sRemainResendSec = 0;
                    break;
                case 5:
                    showBlockedDialog();
                    // Returns early because the blocked dialog replaces the generic error dialog.
                    return;
                default:
                    int state = MtcDelegate.getState();
                    // In state 16 the network message set above is kept; otherwise the status code
                    // is appended, e.g. statCode 9 gives "... (code:9)".
                    if (16 != state) {
                        failedText = getString(R.string.Service_temporarily_unavailable) + " (code:" + statCode + ")";
                    }
                    break;
            }
            showErrorDialog(failedText);
        }
    }

    public void startCountDown() {
        Message msg = Message.obtain(sHandler, TIME_COUNTER, mTVResend);
        msg.arg1 = 60;
        // Clearing first keeps only one tick chain alive; two chains would decrement the shared
        // counter twice per second.
        sHandler.removeMessages(TIME_COUNTER);
        sHandler.sendMessage(msg);
    }

    public void verifyLater() {
        showProgressDialog(R.string.Logging_in);
        MtcDelegate.loginWithAnonymous();
    }

    public static void bringToForeground(Context context) {
        Intent intent = new Intent(context, VerifyActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance on the back stack instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    private void showProgressDialog(int titleId) {
        // Next is disabled while any request is pending and re-enabled only by
        // dismissProgressDialog.
        mBtnNext.setEnabled(false);
        // An already-showing dialog is kept with its old message, e.g. "Receiving" stays visible
        // when state 8 arrives.
        if (null == mProgressDialog || !mProgressDialog.isShowing()) {
            mProgressDialog = ProgressDialog.show(this, null, getString(titleId), true);
        }
    }

    private void dismissProgressDialog() {
        // Safe to call repeatedly; the field is nulled so the check above creates a new dialog
        // next time.
        mBtnNext.setEnabled(true);
        if (null != mProgressDialog) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    private void hideKeyboard(final View v) {
        // Posted to the view's queue so the hide runs after the current input event, using the
        // view's window token.
        v.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getApplicationContext()
                        .getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }

    private void showErrorDialog(String msg) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(R.string.Log_in_failed);
        b.setMessage(msg);
        b.setPositiveButton(R.string.OK, null);
        b.create().show();
    }

    private void showResendDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(R.string.Send_code_again_via);
        b.setItems(R.array.get_code_via, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 of R.array.get_code_via means SMS; every other index is treated as a
                // call, so the array order must match.
                if (which == 0) {
                    resendCode("sms");
                } else {
                    resendCode("call");
                }
            }
        });
        b.create().show();
    }

    private void showBlockedDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(R.string.Service_unavailable);
        // When requests are rate-limited the message includes the wait time as a plural, e.g. 1
        // gives the singular form; otherwise a fixed description is used.
        if (!MtcDelegate.allowRequest()) {
            int minutes = MtcDelegate.waitMinutes();
            String minute = getResources().getQuantityString(R.plurals.minute_format, minutes,
                    String.valueOf(minutes));
            b.setMessage(getString(R.string.Service_unavailable_description_format, minute));
        } else {
            b.setMessage(R.string.Service_unavailable_description);
        }
        b.setNegativeButton(R.string.Feedback, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(VerifyActivity.this, FeedbackActivity.class);
                // Step 4 tells FeedbackActivity where in the login flow the report came from.
                intent.putExtra("extra_login_step", 4);
                startActivity(intent);
            }
        });
        b.setPositiveButton(R.string.OK, null);
        AlertDialog dialog = b.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void resendCode(String by) {
        // Requests the code, then restarts the same 60-second chain as startCountDown; the
        // progress dialog stays until state 6 or a failure.
        MtcDelegate.requestAuthCode(by);
        mTVResend.setEnabled(false);
        Message msg = Message.obtain(sHandler, TIME_COUNTER, mTVResend);
        msg.arg1 = 60;
        sHandler.removeMessages(TIME_COUNTER);
        sHandler.sendMessage(msg);
        showProgressDialog(R.string.Receiving_verification_code);
    }

    private void changeNumber() {
        mFirstTimeOtpReport = true;
        sRemainResendSec = 0;
        setResult(RESULT_CANCELED);
        // finish() does not destroy the activity immediately, so dismissing the dialog after it
        // still works; onDestroy clears the countdown later.
        finish();
        dismissProgressDialog();
    }

    private void showVerifyLaterDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(R.string.Verify_later);
        b.setMessage(R.string.Unverified_number_description);
        b.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Starts an anonymous login; its outcome comes back through the same state
                // callback as a normal login.
                verifyLater();
            }
        });
        b.setNegativeButton(R.string.Cancel, null);
        AlertDialog dialog = b.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void showTooFrequentDialog(boolean verifyLater) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        int minutes = MtcDelegate.waitMinutes();
        String minute = getResources().getQuantityString(R.plurals.minute_format, minutes,
                String.valueOf(minutes));
        // The true variant offers Verify later as a second button; the false variant (used by
        // onResend) shows only OK with a title.
        if (verifyLater) {
            b.setMessage(getString(R.string.Try_again_or_trial_description_format, minute,
                    getString(R.string.Verify_later)));
            b.setPositiveButton(R.string.OK, null);
            b.setNegativeButton(R.string.Verify_later, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showVerifyLaterDialog();
                }
            });
        } else {
            b.setTitle(R.string.Try_again_later);
            b.setMessage(getString(R.string.Too_frequent_description_format, minute));
            b.setPositiveButton(R.string.OK, null);
        }
        AlertDialog dialog = b.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void setupThemeColor() {
        /** set button background drawable */
        mBtnNext.setBackgroundDrawable(MtcThemeColor.getButtonBackgroundWithThemeColor());
        mTVResend.setTextColor(MtcThemeColor.getTextColor());
        ((TextView)findViewById(R.id.txt_not_receive_code)).setTextColor(MtcThemeColor.getTextColor());
    }

    /**
     * Counts the resend timer down once per second on the TextView carried in the message.
     */
    private static class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (TIME_COUNTER == msg.what) {
                int remain = msg.arg1;
                sRemainResendSec = remain;
                TextView tv = (TextView) msg.obj;
                Resources res = tv.getContext().getResources();
                String s = remain + res.getString(R.string.s);
                if (remain > 0) {
                    tv.setText(s);
                    // The copy keeps the target handler; what and obj are set again before the
                    // delayed send.
                    Message message = Message.obtain(msg);
                    message.what = TIME_COUNTER;
                    message.arg1 = remain - 1;
                    message.obj = msg.obj;
                    sendMessageDelayed(message, 1000);
                } else {
                    tv.setEnabled(true);
                    tv.setText(res.getString(R.string.Send_code_again));
                }
            }
        }

    }

}
