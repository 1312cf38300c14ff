/*
 * Sends feedback through FeedbackActivity against a cloud server that MeTestSupport starts and
 * stops around each test. A crash log is written first; its deletion signals that the log archive
 * was committed. The archive is then read back over a second connection of the same user, by a
 * name built from the app name, version and minute of the commit. An empty feedback text instead
 * shows a dialog and leaves the screen open.
 */
package com.zenrimex.cyvabex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.cmcc.greenpepper.me.MeTestSupport;
import com.cyvabex.R;
import com.cyvabex.cloud.server.CloudClient;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Feedback with logs: the log archive is committed to the cloud server, and the crash logs
 * are dropped once it is there.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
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
    public void feedbackCommitsTheLogArchiveToTheServer() throws Exception {
        MeTestSupport.User me = mCloud.logInApp();
        // The crash log's removal is the signal that the archive reached the server.
        final File crash = new File(MtcDelegate.getCrashDir(), "crash.log");
        crash.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(crash)) {
            w.write("crash");
        }
        // Recorded before sending, to bound the minute that can appear in the archive's name.
        long started = System.currentTimeMillis();

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_txt)).setText("Calls drop");
        shadowOf(feedback).clickMenuItem(R.id.send);
        MeTestSupport.waitFor("archive committed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !crash.exists();
            }
        });

        // the user's own archive on the server, read over another connection of that user
        CloudClient reader = new CloudClient(null);
        // Logs in as the app's own user with a separate device id, so that connection can read the
        // user's files.
        reader.send("MtcCliServerLogin", 0, new JSONObject().put("idType", 1).put("id", "+86" + me.phone)
                .put("password", "1234").put("devId", "reader"));
        MeTestSupport.expect(reader, "MtcCliServerLoginOkNotification");
        JSONObject archive = null;
        // Tries the minute when sending started and the current minute; if sending starts in one
        // minute and the commit lands in the next, the first name misses and the second matches.
        // If neither read succeeds, archive stays null and the assertion below fails.
        for (long t : new long[]{started, System.currentTimeMillis()}) {
            try {
                archive = reader.call("fs.read", new JSONObject().put("src", "/acv/" + archiveName(t)), 5000);
            } catch (IOException notThisMinute) {
                // the commit fell in the next minute
            }
        }
        reader.close();
        assertNotNull(archive);
        // The archive must hold data, not just exist.
        assertTrue(archive.getInt("size") > 0);
    }

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        mCloud.logInApp();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // No feedback text was entered, so sending shows a dialog instead of finishing the screen.
        shadowOf(feedback).clickMenuItem(R.id.send);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(feedback.isFinishing());
    }

    private static String archiveName(long time) {
        // Formats the minute in Locale.US so the name has ASCII digits whatever the default locale
        // is.
        return MtcDelegate.sApplicationName + "_" + MtcUtils.getAppVersion(JApplication.sContext) + "_"
                + new SimpleDateFormat("yyyyMMdd_HHmm", Locale.US).format(new Date(time)) + "_a_manual.tgz";
    }
}
