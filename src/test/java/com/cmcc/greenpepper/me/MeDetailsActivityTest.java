/*
 * Tests MeDetailsActivity with MeTestSupport's cloud. They cover nickname and gender edits made
 * through its dialogs, the login status published through a content provider, and the
 * certification web page. Edits reach the server and the stored PersonalInfo asynchronously, so
 * waitFor polls the stored value and the on-screen label together. A second user's client then
 * queries buddy properties to see what others read. The helpers at the end read the provider,
 * query a property and read the stored PersonalInfo.
 */
package com.cmcc.greenpepper.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.WebView;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.home.HomeActivity;
import com.cmcc.greenpepper.webbean.BaseWebBean;
import com.cyvabex.ui.MtcDelegate;
import com.zenrimex.model.PersonalInfo;
import com.zenrimex.storage.PersonalInfoStorage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * The account details screen: nickname and gender edited there are kept on the server, where
 * other users read them as the buddy's properties, and in the stored PersonalInfo; the
 * certification page; the online status shared with the companion app until log-out.
 */
@RunWith(RobolectricTestRunner.class)
public class MeDetailsActivityTest {
    private final MeTestSupport mCloud = new MeTestSupport();

    @Before
    public void setUp() throws Exception {
        mCloud.start();
    }

    @After
    public void tearDown() {
        mCloud.stop();
    }

    @Test
    public void nicknameAndGenderAreKeptOnTheServerAndSeenByOthers() throws Exception {
        // me is the logged-in app user, and other is a second server user who queries me's
        // properties.
        MeTestSupport.User me = mCloud.logInApp();
        MeTestSupport.User other = mCloud.newUser("5678");
        final MeDetailsActivity details = Robolectric.buildActivity(MeDetailsActivity.class).setup().get();

        details.findViewById(R.id.edit_nickname).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("Han Meimei");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MeTestSupport.waitFor("nickname stored", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The check passes only when both the stored record and the screen's name label
                // hold the new nickname.
                return "Han Meimei".equals(stored().getNickname())
                        && "Han Meimei".contentEquals(((TextView) details.findViewById(R.id.name)).getText());
            }
        });

        details.findViewById(R.id.edit_gender).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RadioGroup genders = (RadioGroup) dialog.findViewById(R.id.radio_group);
        ((RadioButton) genders.getChildAt(1)).setChecked(true);
        // The second radio button is chosen. The checks below show how it maps through storage to
        // the label and to the server.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MeTestSupport.waitFor("gender stored", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Radio child 1 becomes stored gender 0 and the label Female, and other users read
                // it as "F".
                return stored().getGender() == 0
                        && details.getString(R.string.Female).contentEquals(((TextView) details.findViewById(R.id.sex)).getText());
            }
        });

        assertEquals("Han Meimei", property(other, me, "Basic.NickName"));
        assertEquals("F", property(other, me, "Basic.Gender"));
    }

    @Test
    public void onlineStatusIsSharedWithTheCompanionAppUntilLogOut() throws Exception {
        // The content URI that the companion app reads the login status from.
        final Uri status = Uri.parse("content://com.cmcc.fun/status/login_user");
        mCloud.logInApp();
        MeTestSupport.waitFor("status published", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The published value must equal the logged-in user before the log-out is tried.
                return MtcDelegate.getLoginedUser().equals(loginUser(status));
            }
        });

        MeDetailsActivity details = Robolectric.buildActivity(MeDetailsActivity.class).setup().get();
        // Log-out asks for confirmation, and the line below confirms with the positive button.
        details.findViewById(R.id.btn_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MeTestSupport.waitFor("status withdrawn", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // null means the provider returned no row, or no cursor at all.
                return loginUser(status) == null;
            }
        });
        // After log-out the application starts HomeActivity.
        assertEquals(HomeActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void certificationPageOpensAndClosesItself() throws Exception {
        mCloud.logInApp();
        MeDetailsActivity details = Robolectric.buildActivity(MeDetailsActivity.class).setup().get();
        details.findViewById(R.id.auth_layout).performClick();
        // The main looper runs the click's posted work, so the AuthActivity intent has been
        // started before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, shadowOf(details).getNextStartedActivity())
                .setup().get();
        WebView page = (WebView) auth.findViewById(R.id.web_view);
        // The web view loads the URL held in the invite_auth_url string resource.
        assertEquals(auth.getString(R.string.invite_auth_url), shadowOf(page).getLastLoadedUrl());
        // the page closes itself once the certification is sent
        ((BaseWebBean) shadowOf(page).getJavascriptInterface("native")).dismissWebView();
        assertTrue(auth.isFinishing());
    }

    /** What the companion app reads through the status provider. */
    private static String loginUser(Uri uri) {
        // try-with-resources closes the cursor. A null cursor is allowed there and leads to the
        // null return.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
            // Returns the "value" column of the first row, or null when the cursor is null or
            // empty.
            return c != null && c.moveToFirst() ? c.getString(c.getColumnIndex("value")) : null;
        }
    }

    private static String property(MeTestSupport.User asker, MeTestSupport.User of, String name) throws Exception {
        // The asker's own client sends the query, and expect waits for the matching OK
        // notification.
        asker.client.send("MtcBuddyQueryProperty", 0, new JSONObject().put("uri", of.uri).put("name", name));
        JSONObject r = MeTestSupport.expect(asker.client, "MtcBuddyQueryPropertyOkNotification");
        // info is a JSON string nested in the notification, so it is parsed again to reach the
        // property value.
        return new JSONObject(r.getString("info")).getString("MtcBuddyPropertyValueKey");
    }

    private static PersonalInfo stored() {
        // The storage is started for each read and stopped in finally, even when the read throws.
        PersonalInfoStorage storage = PersonalInfoStorage.newInstance();
        storage.start();
        try {
            PersonalInfo info = storage.getPersonalInfo();
            // With no stored record, a new PersonalInfo is returned, so the polled checks compare
            // against its fields and do not throw.
            return info != null ? storage.getPersonalInfo() : new PersonalInfo();
        } finally {
            storage.stop();
        }
    }
}
