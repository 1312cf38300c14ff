/*
 * Opens UsageActivity from the general settings and checks its counters against the engine's
 * statistics. traffic() sums the four values Mtc_StsGetDataTraffic writes into MtcNumber holders,
 * and after login the test expects that sum above zero. It also expects the data-usage summary not
 * to be "0.0 KB" and the free voice minutes to read "0 minute ". Confirming the reset dialog must
 * bring the data summary back to "0.0 KB" and lower the summed traffic.
 */
package com.zenrimex.cyvabex.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.cmcc.greenpepper.me.MeTestSupport;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcNumber;
import com.cyvabex.cloud.lemon.MtcSts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Usage statistics: the server's counters shown from the general settings, and their reset.
 */
@RunWith(RobolectricTestRunner.class)
public class UsageActivityTest {
    private final MeTestSupport mCloud = new MeTestSupport();

    @Before
    public void setUp() throws Exception {
        mCloud.start();
        mCloud.logInApp();
    }

    @After
    public void tearDown() {
        mCloud.stop();
    }

    @Test
    public void countersAreShownAndReset() {
        GeneralActivity general = Robolectric.buildActivity(GeneralActivity.class).setup().get();
        MeTestSupport.clickRow(fragment(general), GeneralActivity.GeneralFragment.USAGE);
        Intent next = shadowOf(general).getNextStartedActivity();
        UsageActivity usage = Robolectric.buildActivity(UsageActivity.class, next).setup().get();
        PreferenceFragmentCompat page = fragment(usage);
        // the log-in's signalling has been counted
        int before = traffic();
        assertTrue(before > 0);
        assertNotEquals("0.0 KB", summary(page, UsageActivity.UsageFragment.SETTINGS_CELLULAR_DATA_USAGE));
        // No call has been made, so the voice summary shows zero minutes; the expected text ends
        // with a space.
        assertEquals("0 minute ", summary(page, UsageActivity.UsageFragment.SETTINGS_FREE_VOICE_CALL));

        MeTestSupport.clickRow(page, UsageActivity.UsageFragment.SETTINGS_RESET_STATISTICS);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper so the reset and the refreshed summaries finish before they are
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("0.0 KB", summary(page, UsageActivity.UsageFragment.SETTINGS_CELLULAR_DATA_USAGE));
        // Only a drop below the earlier total is asserted, not zero.
        assertTrue(traffic() < before);
    }

    private static int traffic() {
        // Four out-parameters filled by one call; their sum is the total compared before and after
        // the reset.
        MtcNumber a = new MtcNumber();
        MtcNumber b = new MtcNumber();
        MtcNumber c = new MtcNumber();
        MtcNumber d = new MtcNumber();
        MtcSts.Mtc_StsGetDataTraffic(a, b, c, d);
        return a.getValue() + b.getValue() + c.getValue() + d.getValue();
    }

    private static String summary(PreferenceFragmentCompat page, String key) {
        return page.findPreference(key).getSummary().toString();
    }

    private static PreferenceFragmentCompat fragment(android.support.v7.app.AppCompatActivity activity) {
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }
}
