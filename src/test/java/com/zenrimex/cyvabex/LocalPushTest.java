/*
 * A Robolectric test of the weekly reminder. setUp clears LocalPushManager's private static
 * sLocalPushMessageBean through reflection and forgets any pending version check, so starting
 * LaunchActivity2 schedules the alarm again. The test checks the alarm's weekly interval, its hour
 * and its first trigger time. It then fires the alarm's PendingIntent and checks that the posted
 * notification carries one of six reminder strings. Tapping that notification opens MainActivity
 * with the same text as an extra.
 */
package com.zenrimex.cyvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cmcc.greenpepper.me.MeTestSupport;
import com.cyvabex.R;
import com.zenrimex.cyvabex.login.LaunchActivity;
import com.zenrimex.cyvabex.login.LaunchActivity2;
import com.zenrimex.cyvabex.model.LocalPushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The weekly local reminder: the start's version check schedules a weekly alarm; when it
 * goes off LocalPushReceiver posts one of the reminder texts, whose tap opens the home.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalPushTest {

    @Before
    public void setUp() throws Exception {
        // scheduled once per process; this JVM's earlier tests count as other processes
        Field prepared = LocalPushManager.class.getDeclaredField("sLocalPushMessageBean");
        prepared.setAccessible(true);
        prepared.set(null, null);
        // Without this, a version check left over from an earlier test in the same JVM could hold
        // back the one this test relies on.
        MeTestSupport.forgetPendingVersionCheck();
    }

    @Test
    public void weeklyAlarmPostsAReminder() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The start screen is launched by its action, and the main looper is idled so its posted
        // work, the version check included, runs.
        Robolectric.buildActivity(LaunchActivity2.class, new Intent(LaunchActivity.ACTION)).setup();
        shadowOf(Looper.getMainLooper()).idle();

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // The alarm repeats weekly: 7 × 86,400,000 ms = 604,800,000 ms.
        assertEquals(7 * AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // The hour is read in the Calendar's default time zone.
        assertEquals(19, at.get(Calendar.HOUR_OF_DAY));
        // The nearest 19:00 is never more than a day away, so requiring more than a day ahead
        // means the first reminder is not the coming evening's.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis() + AlarmManager.INTERVAL_DAY);

        // Sends the alarm's PendingIntent as the alarm service would, then idles so the receiver
        // runs and posts.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        List<String> texts = Arrays.asList(app.getString(R.string.Local_push_message1), app.getString(R.string.Local_push_message2),
                app.getString(R.string.Local_push_message3), app.getString(R.string.Local_push_message4),
                app.getString(R.string.Local_push_message5), app.getString(R.string.Local_push_message6));
        String text = reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // The text is passed as the assertion message so a failure shows what was posted.
        assertTrue(text, texts.contains(text));

        // The tap intent saved in the content PendingIntent must target MainActivity and repeat
        // the posted text under LOCAL_PUSH_EXTRA.
        Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(text, tap.getStringExtra(LocalPushManager.LOCAL_PUSH_EXTRA));
    }
}
