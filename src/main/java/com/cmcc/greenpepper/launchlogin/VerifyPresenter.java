/*
 * Runs the SMS verification screen. start() shows the formatted phone number, begins a 60-second
 * resend countdown and registers mMtcDelegateCallback. verify() sends the entered code, either to
 * fetch the password or to create the account with the stored one. The countdown runs on a static
 * Handler: each message carries the next remaining second in arg1 and the presenter in obj, and
 * handling it stores arg1 and calls updateCountDown(1000) again until zero. mCodeExpired blocks
 * verify() after an expiry failure until state 6 or another online failure clears it.
 */
package com.cmcc.greenpepper.launchlogin;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.utils.PhoneNumberUtils;
import com.zenrimex.cyvabex.model.CountryManager;
import com.zenrimex.utils.StringUtils;
import com.cyvabex.cloud.lemon.MtcProfDb;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.ui.MtcDelegate;

/**
 * Verify presenter.
 */
public class VerifyPresenter implements VerityContract.Presenter {

    /**
     * Message `what` for countdown ticks; removeMessages with it cancels any pending tick.
     */
    private static final int TIME_COUNTER = 12;
    /**
     * Static, so it is shared by all VerifyPresenter instances; 0 means resend is enabled.
     */
    private static int sRemainResendSec = 0;
    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that
     * initializes the class.
     */
    private static Handler sHandler = new MyHandler();
    private VerityContract.View mView;
    private boolean mCodeExpired = false;

    public VerifyPresenter(VerityContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // Each start restarts the countdown at 60 seconds before registering the callback.
        initVerifyData();
        MtcDelegate.registerCallback(mMtcDelegateCallback);
    }

    @Override
    public void stop() {
        MtcDelegate.unregisterCallback(mMtcDelegateCallback);
        // Removing the pending tick also drops the message that references this presenter, so no
        // further countdown updates reach the stopped view.
        sHandler.removeMessages(TIME_COUNTER);
    }

    @Override
    public void changeNumber() {
        mView.onDismissProgressDialog();
        sHandler.removeMessages(TIME_COUNTER);
        sRemainResendSec = 0;
        mView.onCancelVerify();
    }

    @Override
    public void retryRequestAuthCode() {
        // VerityContract's View receives false here to mark the throttled resend.
        if (!MtcDelegate.allowRequest()) {
            mView.onShowTooFrequentDialog(false);
        } else {
            mView.onShowResendDialog();
        }
    }

    @Override
    public void resendAuthCode() {
        mView.onShowProgressDialog(R.string.Receiving_verification_code);
        MtcDelegate.requestAuthCode("sms");
        mView.onResendStateChanged(false);
        sRemainResendSec = 60;
        // Restarts the countdown exactly as initVerifyData does, after requesting a new SMS code.
        updateCountDown(0);
    }

    @Override
    public void verify() {
        String code = mView.getVerificationCode();
        if (StringUtils.isEmpty(code)) {
            mView.onShowToast(R.string.Enter_verification_code);
            return;
        }
        // An expired code is rejected locally, without contacting the delegate.
        if (mCodeExpired) {
            mView.onShowErrorDialog(mView.getContext().getString(R.string.Verification_code_expired_description));
            return;
        }
        // Login
        mView.onShowProgressDialog(R.string.Logging_in);
        final String pwd = MtcUeDb.Mtc_UeDbGetPassword();
        // With no stored password the code is used to fetch one; otherwise the account is created
        // with the code and that password.
        if (pwd == null || TextUtils.isEmpty(pwd)) {
            MtcDelegate.fetchPassword(code, 1, MtcUeDb.Mtc_UeDbGetPhone());
        } else {
            MtcDelegate.createWithAuthCode(code, 1, MtcUeDb.Mtc_UeDbGetPhone(), pwd);
        }
    }

    private void initVerifyData() {
        String phoneNumber = MtcUeDb.Mtc_UeDbGetPhone();
        String countryCode = MtcProfDb.Mtc_ProfDbGetCountryCode();
        String iso = CountryManager.getCountryIso(countryCode);
        // Expects one leading character before the country code: for phone "+44123456" and code
        // "44", substring(3) yields "123456"; a phone shorter than the code plus one throws.
        String nationalNumber = phoneNumber.substring(countryCode.length() + 1);
        phoneNumber = PhoneNumberUtils.formatNumber(iso, nationalNumber);
        mView.onSetPhoneNumber("+" + countryCode + " " + phoneNumber);
        mView.onResendStateChanged(false);
        sRemainResendSec = 60;
        updateCountDown(0);
    }

    /**
     * With sRemainResendSec 60, "60" plus the R.string.s text is shown and a tick with arg1 59 is
     * posted at once; each later tick comes 1000 ms after the previous one, until a tick stores 0
     * and resend is enabled.
     */
    private void updateCountDown(long delay) {
        if (sRemainResendSec == 0) {
            mView.onResendStateChanged(true);
            mView.onCountDownTextUpdated(mView.getContext().getString(R.string.Send_code_again));
        } else {
            mView.onCountDownTextUpdated(sRemainResendSec + mView.getContext().getString(R.string.s));
            Message msg = Message.obtain(sHandler, TIME_COUNTER, this);
            msg.arg1 = sRemainResendSec - 1;
            // Removing earlier ticks first keeps at most one pending countdown message.
            sHandler.removeMessages(TIME_COUNTER);
            sHandler.sendMessageDelayed(msg, delay);
        }
    }

    /**
     * Handles states 9 and 12; the callback is removed before login(1), so this presenter does not
     * see that login's outcome.
     */
    private void loginOk() {
        mView.onDismissProgressDialog();
        MtcDelegate.unregisterCallback(mMtcDelegateCallback);
        MtcDelegate.login(1);
        MtcDelegate.setPhoneNotVerified("0");
        mView.onVerifyOk();
    }

    private void loginFailed(int statCode) {
        mView.onDismissProgressDialog();
        Context ctx = mView.getContext();
        String errText = ctx.getString(R.string.Please_check_the_network_and_try_again);

        // Offline, the network text is shown and mCodeExpired is left as it was.
        if (!MtcDelegate.checkNet()) {
            mView.onShowErrorDialog(errText);
        } else {
            mCodeExpired = false;
            switch (statCode) {
                case 2:
                    errText = ctx.getString(R.string.Incorrect_verification_code);
                    mView.onVerificationCodeFocused();
                    break;
                case 3:
                case 4:
                    errText = ctx.getString(R.string.Verification_code_expired_description);
                    // Expiry stops the countdown and enables resend at once so a new code can be
                    // requested.
                    mCodeExpired = true;
                    sHandler.removeMessages(TIME_COUNTER);
                    mView.onResendStateChanged(true);
                    mView.onCountDownTextUpdated(ctx.getString(R.string.Send_code_again));
                    sRemainResendSec = 0;
                    break;
                case 5:
                    mView.onShowBlockedDialog();
                    return;
                default:
                    if (MtcDelegate.getState() != 16) {
                        errText = ctx.getString(R.string.Service_temporarily_unavailable)
                                + " (code:" + statCode + ")";
                    }
                    break;
            }
            mView.onShowErrorDialog(errText);
        }
    }

    /**
     * Unlike the sign-up callback, failures go straight to loginFailed with no retry, and the
     * callback stays registered so verify() can be tried again.
     */
    private MtcDelegate.Callback mMtcDelegateCallback = new MtcDelegate.Callback() {
        @Override
        public void mtcDelegateStateChanged(int state, int statCode) {
            switch (state) {
                case 5:
                    mView.onShowProgressDialog(R.string.Receiving_verification_code);
                    break;
                case 8:
                case 11:
                    mView.onShowProgressDialog(R.string.Logging_in);
                    break;
                case 9:
                case 12:
                    loginOk();
                    break;
                case 7:
                case 10:
                case 13:
                    loginFailed(statCode);
                    break;
                case 6:
                    // State 6 clears the expired flag, so a new code can be verified.
                    mCodeExpired = false;
                    mView.onDismissProgressDialog();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void mtcDelegateNetChanged(int net, int previousNet) {
        }
    };

    /**
     * A static nested class holds no reference to a presenter; the target comes from msg.obj.
     */
    private static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (TIME_COUNTER == msg.what) {
                sRemainResendSec = msg.arg1;
                ((VerifyPresenter) msg.obj).updateCountDown(1000);
            }
        }
    }
}
