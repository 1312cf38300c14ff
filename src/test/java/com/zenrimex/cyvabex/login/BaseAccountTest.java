/*
 * Each test drives the account screens under Robolectric and then checks three places: the screens
 * and their dialogs or toasts, the login state in MtcDelegate, and the servers (issued codes,
 * stored passwords, carrier orders). setUp starts the cloud server and the carrier server, picks a
 * new phone number and builds the launch screen; tearDown stops both servers. Robolectric only
 * records started screens, so each hop is made by hand with LoginSupport.next, and finished
 * screens hand their results back with LoginSupport.back, child before parent. signUpToCode and
 * logIn hold the steps several tests share.
 */
package com.zenrimex.cyvabex.login;

import static com.zenrimex.cyvabex.login.LoginSupport.next;
import static com.zenrimex.cyvabex.login.LoginSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcc.carrier.CarrierServer;
import com.cmcc.fun.R;
import com.zenrimex.cyvabex.CountryListActivity;
import com.zenrimex.cyvabex.model.CountryManager;
import com.cyvabex.ui.CloudTestSupport;
import com.cyvabex.ui.MtcDelegate;
import com.zenrimex.cyvabex.login.LoginSupport.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Accounts on the base screens, from the launch screen (LaunchActivity2): sign up
 * (SignupActivity -> VerifyActivity), log in (LoginActivity) and forgotten password, against the
 * cloud stand-in. The device is set to China, where the app asks for an SMS code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class BaseAccountTest {
    /**
     * Built with the test instance, so each test gets its own; it is started in setUp and stopped
     * in tearDown.
     */
    private CloudTestSupport mCloud = new CloudTestSupport();
    private CarrierServer mCarrier;
    private LaunchActivity2 mLaunch;
    private String mPhone;

    @Before
    public void setUp() throws Exception {
        mCloud.start();
        mCarrier = LoginSupport.startCarrier();
        // A new number for each test keeps accounts made by earlier tests from being found.
        mPhone = CloudTestSupport.newPhone();
        mLaunch = Robolectric.buildActivity(LaunchActivity2.class).setup().get();
    }

    @After
    public void tearDown() {
        mCarrier.stop();
        mCloud.stop();
    }

    private String code() {
        // The last code the server issued for id type 1 and this number with +86 in front, which
        // matches the zh-rCN setting.
        return mCloud.server.lastAuthCode(1, "+86" + mPhone);
    }

    /** Sign-up up to the code screen: number, password and nickname, then OK on "send a code". */
    private Screen<VerifyActivity> signUpToCode(Screen<SignupActivity> signup) throws Exception {
        type(signup.activity, R.id.et_phone, mPhone);
        type(signup.activity, R.id.et_password, "pass1234");
        type(signup.activity, R.id.et_nickname, "Lily");
        signup.activity.findViewById(R.id.btn_next).performClick();
        // The next click raises an alert asking whether to send the code; its positive button goes
        // on.
        LoginSupport.waitAlert();
        LoginSupport.clickDialog(DialogInterface.BUTTON_POSITIVE);
        // The verify screen is started only after the send completes, so this waits for it instead
        // of reading the next started screen at once.
        LoginSupport.waitStarted(signup.activity);
        return next(signup.activity, VerifyActivity.class);
    }

    private Screen<LoginActivity> logIn(String password) {
        // Does not wait for the outcome; each caller waits for the result it expects, either the
        // screen finishing or an alert.
        mLaunch.findViewById(R.id.btn_login).performClick();
        Screen<LoginActivity> login = next(mLaunch, LoginActivity.class);
        type(login.activity, R.id.et_phone, mPhone);
        type(login.activity, R.id.et_password, password);
        login.activity.findViewById(R.id.btn_next).performClick();
        return login;
    }

    @Test
    public void signUpWithTheSentCodeCreatesTheAccountAndOpensHome() throws Exception {
        mLaunch.findViewById(R.id.btn_signup).performClick();
        Screen<SignupActivity> signup = next(mLaunch, SignupActivity.class);
        Screen<VerifyActivity> verify = signUpToCode(signup);
        type(verify.activity, R.id.et_verification_code, code());
        verify.activity.findViewById(R.id.btn_next).performClick();
        LoginSupport.waitFinished(verify.activity);
        // Results go back innermost first: verify to signup, then signup to launch, which is when
        // the launch screen opens home.
        LoginSupport.back(signup.activity, verify);
        LoginSupport.back(mLaunch, signup);

        LoginSupport.assertHomeOpensLoggedIn(mLaunch, mPhone, "pass1234");
        // Checks on the server side that the new account accepts the password typed at sign-up.
        LoginSupport.assertPassword(mPhone, "pass1234");
        // the free product is ordered for the new number at the carrier
        CloudTestSupport.waitFor("the order", () -> mCarrier.hasOrdered(mPhone));
    }

    @Test
    public void aWrongCodeIsRefusedAndNoAccountIsMade() throws Exception {
        mLaunch.findViewById(R.id.btn_signup).performClick();
        Screen<VerifyActivity> verify = signUpToCode(next(mLaunch, SignupActivity.class));
        // Chooses a code that differs from the one sent: if the sent code is 000000, 111111 is
        // typed instead.
        String wrong = code().equals("000000") ? "111111" : "000000";
        type(verify.activity, R.id.et_verification_code, wrong);
        verify.activity.findViewById(R.id.btn_next).performClick();

        assertEquals(verify.activity.getString(R.string.Incorrect_verification_code), LoginSupport.waitAlert());
        assertFalse(verify.activity.isFinishing());
        // The refused code leaves no logged-in user.
        assertNull(MtcDelegate.getLoginedUser());
    }

    @Test
    public void anEmptyPhoneNumberIsRefused() {
        mLaunch.findViewById(R.id.btn_signup).performClick();
        Screen<SignupActivity> signup = next(mLaunch, SignupActivity.class);
        type(signup.activity, R.id.et_phone, "");
        type(signup.activity, R.id.et_password, "pass1234");
        type(signup.activity, R.id.et_nickname, "Lily");
        signup.activity.findViewById(R.id.btn_next).performClick();

        assertEquals(signup.activity.getString(R.string.Enter_your_phone_number), ShadowToast.getTextOfLatestToast());
        // The state stays STATE_INIT, so the empty number is refused before any account work
        // starts.
        assertEquals(MtcDelegate.STATE_INIT, MtcDelegate.getState());
    }

    @Test
    public void logInWithPhoneNumberAndPasswordOpensHome() throws Exception {
        // The account is made over a separate client, so the screens meet an existing account.
        LoginSupport.createAccount(mCloud.server, mPhone, "pass1234");
        Screen<LoginActivity> login = logIn("pass1234");
        LoginSupport.waitFinished(login.activity);
        LoginSupport.back(mLaunch, login);

        LoginSupport.assertHomeOpensLoggedIn(mLaunch, mPhone, "pass1234");
    }

    @Test
    public void aWrongPasswordShowsTheError() throws Exception {
        LoginSupport.createAccount(mCloud.server, mPhone, "pass1234");
        Screen<LoginActivity> login = logIn("wrong99");

        assertEquals(login.activity.getString(R.string.Password_error_description), LoginSupport.waitAlert());
        assertFalse(login.activity.isFinishing());
        // The refused password leaves the app logged out.
        assertFalse(MtcDelegate.isLogined());
    }

    @Test
    public void anUnknownNumberOffersSignUp() throws Exception {
        // No account was made for this number, so the server does not know it.
        Screen<LoginActivity> login = logIn("pass1234");
        assertTrue(LoginSupport.waitAlert().contains(login.activity.getString(R.string.The_phone_number_did_not_sign_up_description)));
        LoginSupport.clickDialog(DialogInterface.BUTTON_POSITIVE);

        // next asserts that SignupActivity is the screen started for a result; that is the whole
        // check.
        next(login.activity, SignupActivity.class);
    }

    @Test
    public void forgotPasswordLogsInWithTheSentCode() throws Exception {
        LoginSupport.createAccount(mCloud.server, mPhone, "pass1234");
        mLaunch.findViewById(R.id.btn_login).performClick();
        Screen<LoginActivity> login = next(mLaunch, LoginActivity.class);
        type(login.activity, R.id.et_phone, mPhone);
        // The help link is clicked with only the number typed; its alert's positive button leads
        // to the code screen.
        login.activity.findViewById(R.id.tv_login_help).performClick();
        LoginSupport.waitAlert();
        LoginSupport.clickDialog(DialogInterface.BUTTON_POSITIVE);
        LoginSupport.waitStarted(login.activity);
        Screen<VerifyActivity> verify = next(login.activity, VerifyActivity.class);
        type(verify.activity, R.id.et_verification_code, code());
        verify.activity.findViewById(R.id.btn_next).performClick();
        LoginSupport.waitFinished(verify.activity);
        LoginSupport.back(login.activity, verify);
        LoginSupport.back(mLaunch, login);

        // After logging in with the code, the stored password is still the one the account was
        // made with.
        LoginSupport.assertHomeOpensLoggedIn(mLaunch, mPhone, "pass1234");
    }

    @Test
    public void aCountryPickedFromTheListComesBackToTheLoginScreen() {
        mLaunch.findViewById(R.id.btn_login).performClick();
        Screen<LoginActivity> login = next(mLaunch, LoginActivity.class);
        login.activity.findViewById(R.id.tv_country_name).performClick();
        Screen<CountryListActivity> countries = next(login.activity, CountryListActivity.class);
        ((SearchView) countries.activity.getSupportActionBar().getCustomView()).setQuery("33", false);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) countries.activity.findViewById(R.id.lst_countrycode);
        // Only rows laid out as children of the list are scanned, and the one whose code reads +33
        // is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.ll_country);
            if ("+33".equals(((TextView) row.findViewById(R.id.tv_country_code)).getText().toString())) {
                row.performClick();
            }
        }
        LoginSupport.back(login.activity, countries);

        assertEquals("+33", ((TextView) login.activity.findViewById(R.id.et_country_code)).getText().toString());
        // The expected name comes from CountryManager for FR, so it follows whatever name the app
        // holds for that code.
        assertEquals(CountryManager.getCountry("FR"),
                ((TextView) login.activity.findViewById(R.id.tv_country_name)).getText().toString());
    }
}
