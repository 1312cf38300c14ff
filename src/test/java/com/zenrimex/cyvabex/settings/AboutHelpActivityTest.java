/*
 * Tests AboutHelpActivity's about row and its update check under Robolectric. setUp starts a
 * CloudServer on a free port and points the update.server system property at it; tearDown stops
 * the server and clears the property. A test may publish a version record for a channel and write
 * the newest version code into the umeng_online_config preferences. It then clicks a settings row,
 * waits for the answering dialog and checks its title, message or the view intent it starts.
 */
package com.zenrimex.cyvabex.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.widget.TextView;

import com.cmcc.greenpepper.me.MeTestSupport;
import com.cyvabex.R;
import com.cyvabex.cloud.server.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * About and help and the update check: the update host is the setting update.server,
 * here the cloud stand-in, which answers the version record published for the app's channel
 * ("fun", the manifest's APP_CHANNEL); the newest version code comes from the online config.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutHelpActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test has its own server.
     */
    private final CloudServer mUpdateServer = new CloudServer();

    @Before
    public void setUp() throws Exception {
        MeTestSupport.forgetPendingVersionCheck();
        System.setProperty("update.server", "127.0.0.1:" + mUpdateServer.start(0));
    }

    @After
    public void tearDown() {
        mUpdateServer.stop();
        System.clearProperty("update.server");
    }

    @Test
    public void aboutRowShowsTheVersion() {
        AboutHelpActivity help = Robolectric.buildActivity(AboutHelpActivity.class).setup().get();
        MeTestSupport.clickRow(fragment(help), AboutHelpActivity.AboutHelpFragment.SETTINGS_ABOUT);
        // Robolectric records the started intent without creating the screen, so AboutActivity is
        // built from it by hand.
        Intent next = shadowOf(help).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        // The expected text is the version format string filled with "1.0.0".
        assertEquals(help.getString(R.string.screens_base_about_version, "1.0.0"),
                ((TextView) about.findViewById(R.id.about_version)).getText().toString());
    }

    @Test
    public void publishedNewerVersionIsOfferedAndOpensTheDownload() throws Exception {
        // The record's version 10000002 equals the online code set next, and its version_name
        // 1.0.1 is what the offer's title shows after the New_version string.
        mUpdateServer.publishVersion("fun", "{\"version\":\"10000002\",\"url\":\"http://127.0.0.1/download/fun.apk\","
                + "\"version_name\":\"1.0.1\",\"description\":[{\"en\":\"Clearer calls\"}],\"market\":[]}");
        onlineVersionCode("10000002");
        AboutHelpActivity help = Robolectric.buildActivity(AboutHelpActivity.class).setup().get();
        MeTestSupport.clickRow(fragment(help), AboutHelpActivity.AboutHelpFragment.SETTINGS_CHECK_UPDATE);
        final AlertDialog offer = awaitDialog(help.getString(R.string.New_version) + " 1.0.1");
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The download view is started from the application context, so it is read from the
        // application's shadow rather than the activity's.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1/download/fun.apk", download.getDataString());
    }

    @Test
    public void nothingPublishedForTheChannelShowsAlreadyLatest() throws Exception {
        // The record is published under "other", not "fun", so the check finds nothing for the
        // app's channel.
        mUpdateServer.publishVersion("other", "{\"version\":\"10000003\",\"url\":\"http://127.0.0.1/other.apk\"}");
        // a version code of its own: the app keeps each version's record once fetched
        onlineVersionCode("10000003");
        assertLatest();
    }

    @Test
    public void noNewerVersionShowsAlreadyLatest() throws Exception {
        // With 10000001 as the newest code and nothing published, the check ends in the
        // already-latest message.
        onlineVersionCode("10000001");
        assertLatest();
    }

    private static void assertLatest() throws Exception {
        AboutHelpActivity help = Robolectric.buildActivity(AboutHelpActivity.class).setup().get();
        MeTestSupport.clickRow(fragment(help), AboutHelpActivity.AboutHelpFragment.SETTINGS_CHECK_UPDATE);
        // A null title skips the title check; only the message is compared.
        AlertDialog latest = awaitDialog(null);
        assertEquals(help.getString(R.string.Already_the_latest_version),
                ((TextView) latest.findViewById(android.R.id.message)).getText().toString());
    }

    /** What the online config holds as the newest version code (read by VersionChecker). */
    private static void onlineVersionCode(String code) {
        // The key ends in the channel name; commit writes synchronously, so the value is in place
        // before the activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE)
                .edit().putString("online_version_code_fun", code).commit();
    }

    /** Waits out the online config's time (30 s) and the download, for an alert with that title. */
    private static AlertDialog awaitDialog(final String title) throws Exception {
        // Advancing the main looper by 31 s runs work delayed up to the config's 30 s; the network
        // answer is then polled for.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // A one-element array carries the dialog out of the anonymous Callable, which can only
        // capture effectively final locals.
        final AlertDialog[] found = new AlertDialog[1];
        MeTestSupport.waitFor("update answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                if (d instanceof AlertDialog && d.isShowing()) {
                    found[0] = (AlertDialog) d;
                    return true;
                }
                return false;
            }
        });
        if (title != null) {
            // The title view has the appcompat id because the dialog is the support library's
            // AlertDialog.
            TextView titleView = (TextView) found[0].findViewById(android.support.v7.appcompat.R.id.alertTitle);
            assertEquals(title, titleView.getText().toString());
        }
        return found[0];
    }

    private static PreferenceFragmentCompat fragment(AboutHelpActivity activity) {
        // The settings fragment is the one hosted in the R.id.content container.
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }
}
