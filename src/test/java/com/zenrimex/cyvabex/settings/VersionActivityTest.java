/*
 * Checks the hidden path from LaunchActivity2, started with LaunchActivity.ACTION, to the version
 * and advanced settings screens. Three quick clicks on the version label must start
 * VersionActivity, whose rows show the app version and the lemon version. Its Advanced row leads
 * to AdvancedSettingsActivity, where test mode is switched on, and from there to
 * EnvironmentActivity, where an access entry is typed in. A second test spaces the taps with 1100
 * ms of looper time and expects no VersionActivity start.
 */
package com.zenrimex.cyvabex.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.widget.EditText;

import com.cmcc.greenpepper.me.MeTestSupport;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcVer;
import com.zenrimex.cyvabex.login.LaunchActivity;
import com.zenrimex.cyvabex.login.LaunchActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Version info and the hidden advanced settings: three quick taps on the launch screen's
 * version label open the version screen, whose Advanced row leads to the test settings and the
 * server entry.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionActivityTest {

    @Test
    public void threeTapsOpenVersionAndAdvancedSettings() {
        LaunchActivity2 launch = Robolectric.buildActivity(LaunchActivity2.class,
                new Intent(LaunchActivity.ACTION)).setup().get();
        // Three clicks with no looper time between them count as quick.
        for (int i = 0; i < 3; i++) {
            launch.findViewById(R.id.tv_version).performClick();
        }
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(VersionActivity.class.getName(), next.getComponent().getClassName());
        VersionActivity version = Robolectric.buildActivity(VersionActivity.class, next).setup().get();
        PreferenceFragmentCompat versions = fragment(version);
        // Only the start of the summary is fixed: version 1.0.0 with build "00001".
        assertTrue(versions.findPreference(VersionActivity.VersionFragment.VERSION_APP).getSummary().toString()
                .startsWith("1.0.0 (00001)"));
        assertEquals(MtcVer.Mtc_GetLemonVersion(),
                versions.findPreference(VersionActivity.VersionFragment.VERSION_LEMON).getSummary());

        AppCompatActivity advanced = open(version, versions, VersionActivity.VersionFragment.VERSION_ADVANCED,
                AdvancedSettingsActivity.class);
        MeTestSupport.clickRow(fragment(advanced), AdvancedSettingsActivity.AdvancedSettingsFragment.VERSION_ADVANCED_TEST_MODE);
        // One click on the test-mode row turns it on.
        assertTrue(AdvancedSettingsActivity.isTestMode(advanced));

        AppCompatActivity environment = open(advanced, fragment(advanced),
                AdvancedSettingsActivity.AdvancedSettingsFragment.VERSION_ADVANCED_ENVIRONMENT, EnvironmentActivity.class);
        MeTestSupport.clickRow(fragment(environment), EnvironmentActivity.EnvironmentFragment.ENVIRONMENT_ACCESS_ENTRY);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("127.0.0.1:7900");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper so the saved entry is in place before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("127.0.0.1:7900", EnvironmentActivity.EnvironmentFragment.getCurrentAccessEntry());
    }

    @Test
    public void slowTapsDoNotOpenVersion() {
        LaunchActivity2 launch = Robolectric.buildActivity(LaunchActivity2.class,
                new Intent(LaunchActivity.ACTION)).setup().get();
        launch.findViewById(R.id.tv_version).performClick();
        launch.findViewById(R.id.tv_version).performClick();
        // Advances the looper's clock 1100 ms between the second and third tap, so the three taps
        // no longer fall close together.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        launch.findViewById(R.id.tv_version).performClick();
        Intent next;
        // Drains every started intent; none may target VersionActivity, and an intent with no
        // component is compared as null.
        while ((next = shadowOf(launch).getNextStartedActivity()) != null) {
            assertNotEquals(VersionActivity.class.getName(), next.getComponent() == null ? null : next.getComponent().getClassName());
        }
    }

    private static AppCompatActivity open(AppCompatActivity from, PreferenceFragmentCompat page, String key,
                                          Class<? extends AppCompatActivity> screen) {
        MeTestSupport.clickRow(page, key);
        // The started intent is read from from, the activity hosting page, which changes as the
        // walk goes deeper.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static PreferenceFragmentCompat fragment(AppCompatActivity activity) {
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }
}
