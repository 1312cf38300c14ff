/*
 * Drives the home screen's dialpad tab against a live test cloud server set up by CallUsers. A
 * typed number that belongs to a phone account is looked up and shown with an Add button, saved as
 * a friend under a typed nickname, then video-called. An unregistered number leads through an
 * invite dialog and a confirmation prompt to an ACTION_CALL intent for the phone's dialer, and the
 * info screen's phone row reaches the same prompt. Each test builds its own CallUsers, which
 * tearDown closes.
 */
package com.zenrimex.cyvabex;

import static com.zenrimex.cyvabex.CallUsers.next;
import static com.zenrimex.cyvabex.CallUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvabex.R;
import com.cyvabex.cloud.server.CloudClient;
import com.zenrimex.cyvabex.contact.UserInfo;
import com.zenrimex.model.ServerFriend;
import com.zenrimex.realm.RealmHelper;

import io.realm.Realm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The dialpad (type, look up, call, add) and a regular call to the phone's dialer, from the dialpad or the info screen. */
@RunWith(RobolectricTestRunner.class)
public class DialpadTest {
    /**
     * Set at the start of each test; it stays null if the test throws before the set-up is built,
     * so tearDown checks for null before closing.
     */
    private CallUsers mUsers;

    @After
    public void tearDown() {
        if (mUsers != null) {
            mUsers.close();
        }
    }

    /**
     * Idles after selecting the tab so the tab switch's posted work runs, then sets the country
     * code to "+86" so a typed 11-digit number is looked up as the same "+86" id that phonePeer
     * signs up.
     */
    private MainActivity dialpad() {
        MainActivity main = mUsers.home;
        ((android.support.design.widget.TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(MainActivity.TAB_DIALPAD).select();
        CallUsers.idle();
        ((EditText) main.findViewById(R.id.edit_country_code)).setText("+86");
        return main;
    }

    /** Taps the number on the keypad's keys. */
    private static void type(MainActivity main, String digits) {
        // Expects only the characters '0' to '9' and relies on the key ids following dialpad_0 in
        // digit order: '7' gives dialpad_0 + 7.
        for (char c : digits.toCharArray()) {
            main.findViewById(R.id.dialpad_0 + (c - '0')).performClick();
        }
        // The display must match the digits exactly, so every key click registered in order.
        assertEquals(digits, ((TextView) main.findViewById(R.id.dialpad_txt)).getText().toString());
    }

    @Test
    public void typedNumberIsLookedUpAddedAsFriendAndCalled() throws Exception {
        mUsers = new CallUsers();
        String phone = CallUsers.newPhone();
        // Bob's account id is "+86" plus the same number, so the lookup of the typed number finds
        // him.
        CloudClient bob = mUsers.phonePeer(phone);
        final MainActivity main = dialpad();
        type(main, phone);

        // The button is shown only once the lookup result arrives; waitFor polls the main looper
        // for up to 10 seconds.
        final View add = main.findViewById(R.id.button);
        waitFor("lookup result", new CallUsers.Check() {
            @Override
            public boolean ok() {
                return add.isShown();
            }
        });
        assertEquals(main.getString(R.string.Add), ((TextView) add).getText().toString());
        // Before he is a friend, the row shows the full number with its country code.
        assertEquals("+86" + phone, ((TextView) main.findViewById(R.id.text_primary)).getText().toString());
        add.performClick();
        CallUsers.idle();
        // The latest dialog is the nickname prompt that Add opens.
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.edit_text)).setText("Bob");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once the friend is saved, the row shows the nickname instead of the number and Add is
        // hidden.
        waitFor("friend row", new CallUsers.Check() {
            @Override
            public boolean ok() {
                        return !add.isShown() && "Bob".equals(((TextView) main.findViewById(R.id.text_primary)).getText().toString());
            }
        });
        Realm realm = RealmHelper.getInstance();
        // The saved friend is found in Realm by the account id of its phone account.
        ServerFriend friend = realm.where(ServerFriend.class).equalTo("accountInfos.accountId", "+86" + phone).findFirst();
        assertNotNull(friend);
        assertEquals("Bob", friend.getName());
        realm.close();

        main.findViewById(R.id.dialpad_video_call).performClick();
        // started waits for the CallActivity intent and creates the screen from it.
        CallActivity call = mUsers.started(CallActivity.class).get();
        // The incoming call at Bob's connection must be marked as video, since the video button
        // was used.
        assertTrue(next(bob, "MtcCallIncomingNotification").getJSONObject("priv").getBoolean("video"));
        // Starting the call clears the typed number.
        assertEquals("", ((TextView) main.findViewById(R.id.dialpad_txt)).getText().toString());
        assertFalse(call.isFinishing());
    }

    @Test
    public void unregisteredNumberOffersRegularCallThroughThePhonesDialer() throws Exception {
        // No peer signs up with this number, so the lookup finds no account.
        mUsers = new CallUsers();
        String phone = CallUsers.newPhone();
        MainActivity main = dialpad();
        type(main, phone);
        main.findViewById(R.id.dialpad_voice_call).performClick();

        // A one-element array lets the anonymous Check hand back the dialog it found.
        final AlertDialog[] invite = new AlertDialog[1];
        waitFor("invite dialog", new CallUsers.Check() {
            @Override
            public boolean ok() {
                invite[0] = (AlertDialog) ShadowDialog.getLatestDialog();
                return invite[0] != null && invite[0].isShowing();
            }
        });
        // Declining the invite is what leads to the regular-call prompt checked next.
        invite[0].getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        CallUsers.idle();
        // the settings ask for a prompt before a regular call by default
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // The prompt must be a new dialog, not the invite still showing.
        assertTrue(prompt != invite[0] && prompt.isShowing());
        // No dialer intent may be queued before the prompt is confirmed.
        assertNoDialerYet();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CallUsers.idle();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // The tel: uri holds the typed digits without the country code field's "+86".
        assertEquals("tel:" + phone, dial.getData().toString());
    }

    @Test
    public void phoneRowOfTheInfoScreenMakesARegularCall() throws Exception {
        mUsers = new CallUsers();
        String phone = "+86" + CallUsers.newPhone();
        // The uri names a phone account that no user signed up, with "Dora" as its display name.
        InfoActivity.openUserInfo(mUsers.home, new UserInfo("phone:" + phone, "Dora"), "test");
        InfoActivity info = mUsers.started(InfoActivity.class).get();
        // This is the phone number's row; clicking it opens the confirmation prompt straight away.
        View row = info.findViewById(R.id.entry_card_view_item);
        assertTrue(row.isShown());
        row.performClick();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNoDialerYet();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CallUsers.idle();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // Here the number already carries "+86", so the tel: uri keeps it.
        assertEquals("tel:" + phone, dial.getData().toString());
    }

    private static void assertNoDialerYet() {
        // Peeks rather than takes, so the queue is left for the later getNextStartedActivity; the
        // failure message shows the queued intent.
        Intent it = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertTrue(String.valueOf(it), it == null || !Intent.ACTION_CALL.equals(it.getAction()));
    }
}
