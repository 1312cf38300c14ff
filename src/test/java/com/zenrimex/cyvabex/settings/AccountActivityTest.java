/*
 * Drives the account settings screen under Robolectric against a test cloud that MeTestSupport
 * starts before each test, with the app's user logged in and a second user, "5678", created. Edits
 * made through the preference rows are checked from outside the app: property() has the second
 * user query one of the app user's profile properties, and awaitProperty() repeats that query
 * until the expected value comes back. The name test also stops the server and checks that a
 * failed save leaves the cached profile unchanged. Other tests check that the password row starts
 * PasswordActivity. They also check that logging out from AccountActivity and AccountActivity2
 * clears the logged-in user and starts MainActivity and HomeActivity respectively.
 */
package com.zenrimex.cyvabex.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.widget.EditText;
import android.widget.ListView;

import com.cmcc.greenpepper.home.HomeActivity;
import com.cmcc.greenpepper.me.MeTestSupport;
import com.cyvabex.R;
import com.cyvabex.ui.MtcDelegate;
import com.zenrimex.cyvabex.MainActivity;
import com.zenrimex.cyvabex.login.PasswordActivity;
import com.zenrimex.cyvabex.profile.ProfileManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Account settings: name, birthday and gender kept on the server, the password row, and
 * logging out back to the home of each build.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
    /**
     * Shared cloud harness, started in setUp and stopped in tearDown, so each test begins with its
     * own login.
     */
    private final MeTestSupport mCloud = new MeTestSupport();
    private MeTestSupport.User mMe;
    /**
     * Second account, used only to read the app user's properties as another party sees them.
     */
    private MeTestSupport.User mOther;

    @Before
    public void setUp() throws Exception {
        mCloud.start();
        mMe = mCloud.logInApp();
        mOther = mCloud.newUser("5678");
    }

    @After
    public void tearDown() {
        mCloud.stop();
    }

    @Test
    public void nameBirthdayAndGenderAreKeptOnTheServer() throws Exception {
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        PreferenceFragmentCompat account = fragment(activity);

        MeTestSupport.clickRow(account, "phone_account");
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.edit_text)).setText("Lucy");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitProperty("Basic.NickName", "Lucy");

        MeTestSupport.clickRow(account, "birthday");
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so month 4 is May and the server must hold
        // 2001-05-09.
        birthday.updateDate(2001, 4, 9);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitProperty("Basic.Birthday", "2001-05-09");

        MeTestSupport.clickRow(account, "gender");
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 of the gender list is sent as "M" and shown in the row summary as "Male".
        shadowOf(list).performItemClick(1);
        awaitProperty("Basic.Gender", "M");
        // The name is read again after the birthday and gender edits, so those later saves are
        // shown not to overwrite it.
        assertEquals("Lucy", property("Basic.NickName"));
        assertEquals("Male", account.findPreference("gender").getSummary().toString());

        // a name the server never got is not kept as the profile either
        mCloud.server.stop();
        MeTestSupport.clickRow(account, "phone_account");
        name = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.edit_text)).setText("Mia");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With the server stopped the save fails; waiting for the failure toast keeps the cache
        // check below from running ahead of the failed attempt.
        MeTestSupport.waitFor("save failed", () -> activity.getString(R.string.profile_save_failed)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Lucy", ProfileManager.getInstance().getCachedProfile().getNickname());
    }

    @Test
    public void passwordRowOpensThePasswordScreen() {
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        MeTestSupport.clickRow(fragment(activity), "password");
        assertEquals(PasswordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutReturnsToTheHomeOfEachBuild() throws Exception {
        logOut(Robolectric.buildActivity(AccountActivity.class).setup().get(), MainActivity.class);
        // The first logOut leaves no user logged in, so the app logs in again before the second
        // build's screen is opened.
        mCloud.logInApp();
        logOut(Robolectric.buildActivity(AccountActivity2.class).setup().get(), HomeActivity.class);
    }

    /**
     * Confirms the log-out dialog, waits for MtcDelegate to return to STATE_INIT, then expects no
     * logged-in user and the given home class as the next activity started.
     */
    private void logOut(AccountActivity activity, Class<?> home) throws Exception {
        MeTestSupport.clickRow(fragment(activity), "log_out");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MeTestSupport.waitFor("logged out", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MtcDelegate.getState() == MtcDelegate.STATE_INIT;
            }
        });
        assertNull(MtcDelegate.getLoginedUser());
        // The home start is looked up among activities started on the application, not on the
        // account activity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(home.getName(), next.getComponent().getClassName());
    }

    private static PreferenceFragmentCompat fragment(AccountActivity activity) {
        // Settings screens host their PreferenceFragmentCompat in R.id.content; any other fragment
        // there makes this cast throw.
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private String property(String name) throws Exception {
        // The second user asks the server for the named property of the app user's URI.
        mOther.client.send("MtcBuddyQueryProperty", 0, new JSONObject().put("uri", mMe.uri).put("name", name));
        JSONObject r = mOther.client.next(null, 5000);
        // Only a reply whose name ends in OkNotification carries a value; no reply within the 5000
        // timeout, or any other reply, yields null, which awaitProperty treats as not there yet.
        return r != null && r.optString("name").endsWith("OkNotification")
                ? new JSONObject(r.getString("info")).getString("MtcBuddyPropertyValueKey") : null;
    }

    /**
     * Each attempt inside waitFor sends a new query through property(), and the wait ends only
     * when the returned value equals value exactly.
     */
    private void awaitProperty(final String name, final String value) throws Exception {
        MeTestSupport.waitFor(name, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return value.equals(property(name));
            }
        });
    }
}
