/*
 * Tests the sign-up, log-in and forgotten-password flows that start from FunLaunchActivity, with a
 * cloud server and a carrier server started in setUp and stopped in tearDown. Each test uses a
 * fresh phone number from newPhone. LoginSupport.next moves from an activity to the screen it
 * opened, and LoginSupport.back returns from that screen to the one before. Sign-up and
 * forgot-password both end on FunVerifyActivity, where the code the server last issued for "+86"
 * plus the number is typed in. Outcomes are checked through MtcDelegate's login state and the
 * alerts and toasts shown.
 */
package com.cmcc.greenpepper.launchlogin;

import static com.zenrimex.cyvabex.login.LoginSupport.next;
import static com.zenrimex.cyvabex.login.LoginSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.cmcc.carrier.CarrierServer;
import com.cmcc.fun.R;
import com.cyvabex.ui.CloudTestSupport;
import com.cyvabex.ui.MtcDelegate;
import com.zenrimex.cyvabex.login.LoginSupport;
import com.zenrimex.cyvabex.login.LoginSupport.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Accounts on the Fun screens with their presenters, from FunLaunchActivity: sign up
 * (FunSignUpActivity -> FunVerifyActivity), log in (FunLoginActivity) and forgotten password,
 * against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FunAccountTest {
    /**
     * Started first in setUp and stopped last in tearDown. Its server issues and expires the
     * verification codes.
     */
    private CloudTestSupport mCloud = new CloudTestSupport();
    private CarrierServer mCarrier;
    private FunLaunchActivity mLaunch;
    /**
     * A new number for each test, so an account made by one test is never seen by another.
     */
    private String mPhone;

    @Before
    public void setUp() throws Exception {
        mCloud.start();
        mCarrier = LoginSupport.startCarrier();
        mPhone = CloudTestSupport.newPhone();
        // The launch screen is built only after both servers are running.
        mLaunch = Robolectric.buildActivity(FunLaunchActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        mCarrier.stop();
        mCloud.stop();
    }


    /**
     * The code is looked up under the number written as "+86" plus mPhone.
     */
    private String code() {
        return mCloud.server.lastAuthCode(1, "+86" + mPhone);
    }

    /**
     * Fills in the phone number and password, presses next, and confirms the alert that follows
     * with its positive button. It then waits until the verify screen has been started and returns
     * that screen.
     */
    private Screen<FunVerifyActivity> signUpToCode(Screen<FunSignUpActivity> signup) throws Exception {
        type(signup.activity, R.id.et_phone, mPhone);
        type(signup.activity, R.id.et_password, "pass1234");
        signup.activity.findViewById(R.id.btn_next).performClick();
        // Waits for the alert, so that clickDialog finds a dialog to press.
        LoginSupport.waitAlert();
        LoginSupport.clickDialog(DialogInterface.BUTTON_POSITIVE);
        LoginSupport.waitStarted(signup.activity);
        return next(signup.activity, FunVerifyActivity.class);
    }

    /**
     * Returns as soon as next is pressed. Callers then wait for either the screen to finish or an
     * error alert.
     */
    private Screen<FunLoginActivity> logIn(String password) {
        mLaunch.findViewById(R.id.login).performClick();
        Screen<FunLoginActivity> login = next(mLaunch, FunLoginActivity.class);
        type(login.activity, R.id.et_phone, mPhone);
        type(login.activity, R.id.et_password, password);
        login.activity.findViewById(R.id.btn_next).performClick();
        return login;
    }

    @Test
    public void signUpWithTheSentCodeCreatesTheAccountAndOpensHome() throws Exception {
        mLaunch.findViewById(R.id.sign_up).performClick();
        Screen<FunSignUpActivity> signup = next(mLaunch, FunSignUpActivity.class);
        Screen<FunVerifyActivity> verify = signUpToCode(signup);
        type(verify.activity, R.id.et_verification_code, code());
        verify.activity.findViewById(R.id.btn_next).performClick();
        // On a correct code the verify screen finishes. The two back calls then return through
        // sign-up to the launch screen.
        LoginSupport.waitFinished(verify.activity);
        LoginSupport.back(signup.activity, verify);
        LoginSupport.back(mLaunch, signup);

        LoginSupport.assertHomeOpensLoggedIn(mLaunch, mPhone, "pass1234");
        LoginSupport.assertPassword(mPhone, "pass1234");
    }

    @Test
    public void aWrongCodeIsRefusedAndNoAccountIsMade() throws Exception {
        mLaunch.findViewById(R.id.sign_up).performClick();
        Screen<FunVerifyActivity> verify = signUpToCode(next(mLaunch, FunSignUpActivity.class));
        // The wrong code differs from the issued one in every case. If the server issued "000000",
        // "111111" is typed; otherwise "000000" is typed.
        String wrong = code().equals("000000") ? "111111" : "000000";
        type(verify.activity, R.id.et_verification_code, wrong);
        verify.activity.findViewById(R.id.btn_next).performClick();

        assertEquals(verify.activity.getString(R.string.Incorrect_verification_code), LoginSupport.waitAlert());
        assertFalse(verify.activity.isFinishing());
        // With the code refused, no user is logged in.
        assertNull(MtcDelegate.getLoginedUser());
    }

    @Test
    public void anExpiredCodeIsRefused() throws Exception {
        mLaunch.findViewById(R.id.sign_up).performClick();
        Screen<FunVerifyActivity> verify = signUpToCode(next(mLaunch, FunSignUpActivity.class));
        // The code expires after it is issued but before it is typed, so the right code is refused
        // as expired.
        mCloud.server.expireAuthCode(1, "+86" + mPhone);
        type(verify.activity, R.id.et_verification_code, code());
        verify.activity.findViewById(R.id.btn_next).performClick();

        assertEquals(verify.activity.getString(R.string.Verification_code_expired_description), LoginSupport.waitAlert());
        assertFalse(verify.activity.isFinishing());
        assertNull(MtcDelegate.getLoginedUser());
    }

    /** An account, then the login screen's forgot-password link with its SMS prompt up. */
    private Screen<FunLoginActivity> forgotPassword() throws Exception {
        // The account is created first, so the typed number belongs to a real account. waitAlert
        // then waits for the SMS prompt that tv_login_help brings up.
        LoginSupport.createAccount(mCloud.server, mPhone, "pass1234");
        mLaunch.findViewById(R.id.login).performClick();
        Screen<FunLoginActivity> login = next(mLaunch, FunLoginActivity.class);
        type(login.activity, R.id.et_phone, mPhone);
        login.activity.findViewById(R.id.tv_login_help).performClick();
        LoginSupport.waitAlert();
        return login;
    }

    @Test
    public void anEmptyPhoneNumberIsRefused() {
        mLaunch.findViewById(R.id.sign_up).performClick();
        Screen<FunSignUpActivity> signup = next(mLaunch, FunSignUpActivity.class);
        type(signup.activity, R.id.et_password, "pass1234");
        signup.activity.findViewById(R.id.btn_next).performClick();

        assertEquals(signup.activity.getString(R.string.Enter_your_phone_number), ShadowToast.getTextOfLatestToast());
        // The state stays at STATE_INIT because no login was started.
        assertEquals(MtcDelegate.STATE_INIT, MtcDelegate.getState());
    }

    @Test
    public void logInWithPhoneNumberAndPasswordOpensHome() throws Exception {
        LoginSupport.createAccount(mCloud.server, mPhone, "pass1234");
        Screen<FunLoginActivity> login = logIn("pass1234");
        LoginSupport.waitFinished(login.activity);
        LoginSupport.back(mLaunch, login);

        LoginSupport.assertHomeOpensLoggedIn(mLaunch, mPhone, "pass1234");
    }

    @Test
    public void aWrongPasswordShowsTheError() throws Exception {
        LoginSupport.createAccount(mCloud.server, mPhone, "pass1234");
        Screen<FunLoginActivity> login = logIn("wrong99");

        // A wrong password brings up an alert with the error text, and the login screen stays
        // open.
        assertEquals(login.activity.getString(R.string.Password_error_description), LoginSupport.waitAlert());
        assertFalse(login.activity.isFinishing());
        assertFalse(MtcDelegate.isLogined());
    }

    @Test
    public void anUnknownNumberOffersSignUp() throws Exception {
        // No account is created for mPhone, so the login finds the number unknown.
        Screen<FunLoginActivity> login = logIn("pass1234");
        // contains is used because the alert text holds more than this description.
        assertTrue(LoginSupport.waitAlert().contains(login.activity.getString(R.string.The_phone_number_did_not_sign_up_description)));
        LoginSupport.clickDialog(DialogInterface.BUTTON_POSITIVE);

        // The positive button on that alert opens the sign-up screen.
        next(login.activity, FunSignUpActivity.class);
    }

    @Test
    public void passwordLogInAfterTheForgotPasswordPromptIsDismissedOpensHome() throws Exception {
        Screen<FunLoginActivity> login = forgotPassword();
        // The negative button dismisses the SMS prompt, which leaves the password login on the
        // same screen.
        LoginSupport.clickDialog(DialogInterface.BUTTON_NEGATIVE);
        type(login.activity, R.id.et_password, "pass1234");
        login.activity.findViewById(R.id.btn_next).performClick();

        LoginSupport.waitFinished(login.activity);
    }

    @Test
    public void forgotPasswordLogsInWithTheSentCode() throws Exception {
        Screen<FunLoginActivity> login = forgotPassword();
        // The positive button goes to the code route and starts the verify screen.
        LoginSupport.clickDialog(DialogInterface.BUTTON_POSITIVE);
        LoginSupport.waitStarted(login.activity);
        Screen<FunVerifyActivity> verify = next(login.activity, FunVerifyActivity.class);
        type(verify.activity, R.id.et_verification_code, code());
        verify.activity.findViewById(R.id.btn_next).performClick();
        LoginSupport.waitFinished(verify.activity);
        LoginSupport.back(login.activity, verify);
        LoginSupport.back(mLaunch, login);

        // After the code login, pass1234 still opens home, so the forgot-password route did not
        // change the password.
        LoginSupport.assertHomeOpensLoggedIn(mLaunch, mPhone, "pass1234");
    }
}
