/*
 * Tests the account screen's log-out and change-password actions for a user that setUp creates and
 * logs in. After log-out, the tests check that a launcher start of HomeActivity hands over to the
 * launch screen, both at once and after the application's onCreate runs again. Password changes go
 * through PasswordActivity and are checked against both the locally stored password and the
 * server.
 */
package com.cmcc.greenpepper.me;

import static com.zenrimex.cyvabex.login.LoginSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.home.HomeActivity;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.ui.CloudTestSupport;
import com.cyvabex.ui.MtcDelegate;
import com.zenrimex.cyvabex.login.LoginSupport;
import com.zenrimex.cyvabex.login.LaunchActivity;
import com.zenrimex.cyvabex.login.LaunchActivity2;
import com.zenrimex.cyvabex.login.PasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account screen (MeDetailsActivity): log out and change password. */
@RunWith(RobolectricTestRunner.class)
public class MeDetailsTest {
    private CloudTestSupport mCloud = new CloudTestSupport();
    private String mPhone;
    private MeDetailsActivity mMe;

    @Before
    public void setUp() throws Exception {
        mCloud.start();
        // Each test gets a fresh number, account and login before the account screen is built, so
        // it opens logged in.
        mPhone = CloudTestSupport.newPhone();
        LoginSupport.createAccount(mCloud.server, mPhone, "pass1234");
        LoginSupport.logIn(mPhone, "pass1234");
        mMe = Robolectric.buildActivity(MeDetailsActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        mCloud.stop();
    }

    /** The launcher's start: HomeActivity, which must hand over to the launch screen. */
    private static void assertLauncherShowsLaunchScreen(Intent homeIntent) {
        // The intent must target HomeActivity. It is then built to see where that activity sends a
        // logged-out user.
        assertEquals(HomeActivity.class.getName(), homeIntent.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LaunchActivity.ACTION, next.getAction());
        // The started intent carries LaunchActivity.ACTION, and the package manager resolves that
        // action to LaunchActivity2.
        assertEquals(LaunchActivity2.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(next, 0).activityInfo.name);
    }

    @Test
    public void logOutGoesBackToTheLaunchScreenAndTheNextStartShowsIt() throws Exception {
        mMe.findViewById(R.id.btn_logout).performClick();
        LoginSupport.waitAlert();
        LoginSupport.clickDialog(DialogInterface.BUTTON_POSITIVE);
        // Polls until MtcDelegate returns to STATE_INIT.
        CloudTestSupport.waitFor("logout", () -> MtcDelegate.getState() == MtcDelegate.STATE_INIT);

        assertNull(MtcDelegate.getLoginedUser());
        assertLauncherShowsLaunchScreen(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // onCreate runs the application's startup again. The user must still be null after it, so
        // startup does not bring back the old login.
        RuntimeEnvironment.getApplication().onCreate();
        assertNull(MtcDelegate.getLoginedUser());
        assertLauncherShowsLaunchScreen(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /**
     * The old and new password fields are both et_password views, told apart by the containers
     * they sit in. The method returns without waiting for the result.
     */
    private PasswordActivity changePassword(String old, String newPassword) {
        mMe.findViewById(R.id.edit_password).performClick();
        Intent started = shadowOf(mMe).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), started.getComponent().getClassName());
        PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class, started).setup().get();
        ((EditText) password.findViewById(R.id.old_password).findViewById(R.id.et_password)).setText(old);
        ((EditText) password.findViewById(R.id.new_password).findViewById(R.id.et_password)).setText(newPassword);
        password.findViewById(R.id.btn_next).performClick();
        return password;
    }

    @Test
    public void aChangedPasswordWorksAtTheNextLogin() throws Exception {
        PasswordActivity password = changePassword("pass1234", "newpass9");
        // A successful change finishes the password screen.
        LoginSupport.waitFinished(password);

        assertEquals(password.getString(R.string.Change_password_successfully), ShadowToast.getTextOfLatestToast());
        // The locally stored password is replaced by the new one, and the server accepts it as
        // well.
        assertEquals("newpass9", MtcUeDb.Mtc_UeDbGetPassword());
        LoginSupport.assertPassword(mPhone, "newpass9");
    }

    @Test
    public void aWrongOldPasswordIsRefused() throws Exception {
        Activity password = changePassword("wrong99", "newpass9");

        // A wrong old password is refused with a toast. The local store and the server both keep
        // pass1234.
        assertEquals(password.getString(R.string.Old_password_incorrect), ShadowToast.getTextOfLatestToast());
        assertEquals("pass1234", MtcUeDb.Mtc_UeDbGetPassword());
        LoginSupport.assertPassword(mPhone, "pass1234");
    }
}
