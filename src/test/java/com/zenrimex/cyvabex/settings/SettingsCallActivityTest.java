/*
 * Checks that each call setting, changed through its row or the screen that row opens, is read
 * back through the static getters the call code uses. setUp starts the test cloud, logs in and
 * builds one SettingsCallActivity whose fragment the tests share. open() clicks one of its rows,
 * asserts which screen was started and builds that screen from the intent. editText() fills and
 * confirms an edit-text preference dialog, and the blacklist test writes a blocked contact
 * straight into Realm before removing it on screen.
 */
package com.zenrimex.cyvabex.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.cmcc.greenpepper.me.MeTestSupport;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcMdm;
import com.cyvabex.ui.MtcCallDelegate;
import com.zenrimex.model.RealmBlockFriend;
import com.zenrimex.realm.RealmHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

/**
 * Call settings: each setting is kept where the call code reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsCallActivityTest {
    private final MeTestSupport mCloud = new MeTestSupport();
    private SettingsCallActivity mActivity;
    /**
     * Shared with open(), which clicks rows on this fragment and reads started intents from
     * mActivity.
     */
    private PreferenceFragmentCompat mSettings;

    @Before
    public void setUp() throws Exception {
        mCloud.start();
        mCloud.logInApp();
        mActivity = Robolectric.buildActivity(SettingsCallActivity.class).setup().get();
        mSettings = fragment(mActivity);
    }

    @After
    public void tearDown() {
        mCloud.stop();
    }

    @Test
    public void switchesKeepTheirSettings() {
        Context context = mActivity;
        // The regular-call prompt starts on and one click turns it off; the mobile-network video
        // prompt starts off and one click turns it on.
        assertTrue(SettingsCallActivity.SettingsCallFragment.promptBeforeRegularCall(context));
        MeTestSupport.clickRow(mSettings, SettingsCallActivity.SettingsCallFragment.SETTINGS_PROMPT_BEFORE_REGULAR_CALL);
        assertFalse(SettingsCallActivity.SettingsCallFragment.promptBeforeRegularCall(context));

        assertFalse(SettingsCallActivity.mobileNetPromptForVideoCall(context));
        MeTestSupport.clickRow(mSettings, SettingsCallActivity.SettingsCallFragment.SETTINGS_MOBILE_NET_PROMPT_FOR_VIDEO_CALL);
        assertTrue(SettingsCallActivity.mobileNetPromptForVideoCall(context));

        MeTestSupport.clickRow(mSettings, SettingsCallActivity.SettingsCallFragment.SETTINGS_ECHO_CANCELLATION);
        // One click on echo cancellation turns the OS AEC on and leaves the OS AGC off.
        assertTrue(MtcMdm.Mtc_MdmGetOsAec());
        assertFalse(MtcMdm.Mtc_MdmGetOsAgc());
        // the engine's start applies the kept choice again
        MtcMdm.Mtc_MdmAnSetCstmAec(0);
        SettingsCallActivity.SettingsCallFragment.initializeAecAgc(context);
        assertTrue(MtcMdm.Mtc_MdmGetOsAec());
    }

    @Test
    public void videoCallInvitationIsKept() {
        // Before any change the invitation setting is VIDEO_AUTO_ACCEPT_ONLY_UNDER_WIFI; list item
        // 2 must turn it into VIDEO_AUTO_ACCEPT_ALWAYS.
        assertEquals(MtcCallDelegate.VIDEO_AUTO_ACCEPT_ONLY_UNDER_WIFI, MtcCallDelegate.getVideoCallInvitation());
        AppCompatActivity video = open(SettingsCallActivity.SettingsCallFragment.SETTINGS_VIDEO_CALL,
                VideoCallSettingsActivity.class);
        MeTestSupport.clickRow(fragment(video), "VideoAutoAccept");
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(2);
        // Runs the main looper so work posted by the list click finishes before the setting is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(MtcCallDelegate.VIDEO_AUTO_ACCEPT_ALWAYS, MtcCallDelegate.getVideoCallInvitation());
    }

    @Test
    public void notifyAndDeclineTextsAreKept() {
        AppCompatActivity notify = open(SettingsCallActivity.SettingsCallFragment.SETTINGS_CALL_NOTIFY,
                CallNotifySettingsActivity.class);
        editText(fragment(notify), "CallNotifyTxt1", "Call me in 5");
        // Preference keys count from 1 but the returned arrays from 0: CallNotifyTxt1 is index 0
        // and DeclineResponseTxt2 is index 1.
        assertEquals("Call me in 5", CallNotifySettingsActivity.CallNotifyFragment.getCallNotifyTxts(notify)[0]);

        AppCompatActivity decline = open(SettingsCallActivity.SettingsCallFragment.SETTINGS_DECLINE_RESPONSES,
                DeclineResponsesActivity.class);
        // Captured before any edit so the blank-text case below can be compared against the whole
        // default array.
        String[] defaults = DeclineResponsesActivity.DeclineResponsesFragment.getDeclineResponseTxts(decline);
        editText(fragment(decline), "DeclineResponseTxt2", "In a meeting");
        assertEquals("In a meeting", DeclineResponsesActivity.DeclineResponsesFragment.getDeclineResponseTxts(decline)[1]);
        // an emptied text brings the default back
        editText(fragment(decline), "DeclineResponseTxt2", " ");
        // A single space counts as empty, and after it every response, not only the second, must
        // equal the defaults.
        assertArrayEquals(defaults, DeclineResponsesActivity.DeclineResponsesFragment.getDeclineResponseTxts(decline));
    }

    @Test
    public void trafficModeIsKeptAndShown() {
        AppCompatActivity traffic = open(SettingsCallActivity.SettingsCallFragment.SETTINGS_WIFI_TRAFFIC_MODE,
                TrafficModeActivity.class);
        MeTestSupport.clickRow(fragment(traffic), "traffic_mode_low");
        // The low-traffic row is stored as QUALITY_SMOOTH.
        assertEquals(TrafficModeActivity.QUALITY_SMOOTH, TrafficModeActivity.getWifiTrafficMode(traffic));

        // A new SettingsCallActivity must read the kept mode: its row summary is the traffic_mode
        // string array entry at index QUALITY_SMOOTH.
        SettingsCallActivity again = Robolectric.buildActivity(SettingsCallActivity.class).setup().get();
        assertEquals(again.getResources().getStringArray(R.array.traffic_mode)[TrafficModeActivity.QUALITY_SMOOTH],
                fragment(again).findPreference(SettingsCallActivity.SettingsCallFragment.SETTINGS_WIFI_TRAFFIC_MODE)
                        .getSummary().toString());
    }

    @Test
    public void blacklistedContactCanBeRemoved() {
        // This Realm instance stays open for the whole test and also serves the final count.
        Realm realm = RealmHelper.getInstance();
        realm.beginTransaction();
        RealmBlockFriend blocked = realm.createObject(RealmBlockFriend.class);
        blocked.setId("13900000001");
        blocked.setType(1);
        blocked.setName("Spammer");
        blocked.setBlock(true);
        realm.commitTransaction();

        // The blacklist row's key is given as a literal string.
        AppCompatActivity blacklist = open("settings_blacklist_contact", BlacklistActivity.class);
        // Row 0 is the one blocked contact written above; clicking it asks for confirmation before
        // removal.
        MeTestSupport.itemView((RecyclerView) blacklist.findViewById(R.id.blacklist_recyclerview), 0)
                .findViewById(R.id.item_rootview).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, realm.where(RealmBlockFriend.class).equalTo("isBlock", true).count());
        realm.close();
    }

    /** Clicks the row and starts the screen it opens. */
    private AppCompatActivity open(String key, Class<? extends AppCompatActivity> screen) {
        // Fails at once if the row started a different screen; the intent is passed on so the new
        // activity sees its extras.
        MeTestSupport.clickRow(mSettings, key);
        Intent next = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * These dialogs use the platform's android.R.id.edit field, unlike the account name dialog;
     * the looper runs after confirming so the saved text can be read at once.
     */
    private static void editText(PreferenceFragmentCompat fragment, String key, String text) {
        MeTestSupport.clickRow(fragment, key);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static PreferenceFragmentCompat fragment(AppCompatActivity activity) {
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }
}
