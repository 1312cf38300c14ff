/*
 * Robolectric tests for how the app is woken and entered from outside, against a cloud server that
 * CloudTestSupport starts per test. For the push cases, logInThenLoseTheCloud logs in, stops that
 * server and waits for the logged-out state. It then starts a new server on the same port with the
 * same account. pushAndAssertLoggedInAgain delivers a push broadcast, then checks that MtcService
 * started, a login began and the login succeeded. The link cases check where InvokeCallAcitivity
 * and HandleUriActivity send the user, both logged in and logged out.
 */
package com.zenrimex.cyvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.cyvabex.cloud.server.CloudServer;
import com.cyvabex.ui.CloudTestSupport;
import com.cyvabex.ui.MtcCallDelegate;
import com.cyvabex.ui.MtcDelegate;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.zenrimex.cyvabex.login.LoginSupport;
import com.zenrimex.cyvabex.login.LaunchActivity;
import com.zenrimex.cyvabex.login.LaunchActivity2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push (HMS or MiPush receiver) wakes the app, starts MtcService and logs in again after the
 * link to the cloud was lost. Links and call intents from other apps (InvokeCallAcitivity,
 * HandleUriActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class PushAndLinkTest {
    private CloudTestSupport mCloud = new CloudTestSupport();
    /** The server that comes back after the first one went away. */
    private CloudServer mBack;
    private String mPhone;
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mCloud.start();
        mPhone = CloudTestSupport.newPhone();
        mApp = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        mCloud.stop();
        if (mBack != null) {
            mBack.stop();
        }
    }

    /** Logs in, then the cloud goes away and comes back (a new server, the account still there). */
    private void logInThenLoseTheCloud() throws Exception {
        LoginSupport.createAccount(mCloud.server, mPhone, "pass1234");
        LoginSupport.logIn(mPhone, "pass1234");
        // The port is kept so the new server listens where the client already connects.
        int port = mCloud.server.getPort();
        mCloud.server.stop();
        // The wait ends once MtcDelegate reports STATE_LOGOUTED, so the push starts from a lost
        // link.
        CloudTestSupport.waitFor("the lost link", () -> MtcDelegate.getState() == MtcDelegate.STATE_LOGOUTED);
        mBack = new CloudServer();
        mBack.start(port);
        // The account is made again on the new server with the same phone and password, so the
        // re-login can succeed.
        LoginSupport.createAccount(mBack, mPhone, "pass1234");
    }

    /**
     * Delivers the push broadcast; it must start MtcService and a login at once (the main clock
     * stands still, so no timed re-login runs meanwhile), and the login must succeed.
     */
    private void pushAndAssertLoggedInAgain(Intent push) throws Exception {
        // The state log is registered before the broadcast so it records STATE_LOGINING. The idle
        // before sending drains earlier queued work, so only the push's effects follow.
        CloudTestSupport.StateLog states = new CloudTestSupport.StateLog();
        MtcDelegate.registerCallback(states);
        shadowOf(Looper.getMainLooper()).idle();
        // setPackage limits the broadcast to the app's own receivers.
        mApp.sendBroadcast(push.setPackage(mApp.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MtcService.class.getName(), shadowOf(mApp).getNextStartedService().getComponent().getClassName());
        assertNotNull("no login started", states.code(MtcDelegate.STATE_LOGINING));
        LoginSupport.waitLoggedIn();
    }

    @Test
    public void anHmsPushStartsTheServiceAndLogsInAgain() throws Exception {
        logInThenLoseTheCloud();
        // The push receive action, with an empty JSON object as UTF-8 bytes under "msg_data".
        pushAndAssertLoggedInAgain(new Intent("com.huawei.android.push.intent.RECEIVE")
                .putExtra("msg_data", "{}".getBytes("UTF-8")));
    }

    @Test
    public void aMiPushMessageStartsTheServiceAndLogsInAgain() throws Exception {
        logInThenLoseTheCloud();
        // A MiPushMessage with id "m1" and an empty JSON object as its content.
        pushAndAssertLoggedInAgain(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, new MiPushMessage("m1", "{}", 1)));
    }

    @Test
    public void aCallIntentWithoutLoginGoesToTheLaunchScreen() {
        // No one has logged in here, so the call link is sent on to the launch action. That action
        // resolves to LaunchActivity2.
        InvokeCallAcitivity invoke = Robolectric.buildActivity(InvokeCallAcitivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("cyvabex://13800000001"))).setup().get();

        Intent next = shadowOf(invoke).getNextStartedActivity();
        assertEquals(LaunchActivity.ACTION, next.getAction());
        assertEquals(LaunchActivity2.class.getName(), mApp.getPackageManager().resolveActivity(next, 0).activityInfo.name);
    }

    @Test
    public void aCallLinkStartsTheCall() throws Exception {
        LoginSupport.createAccount(mCloud.server, mPhone, "pass1234");
        LoginSupport.logIn(mPhone, "pass1234");
        String callee = CloudTestSupport.newPhone();
        // The callee is given as the link's host with type=voice. The call screen gets the phone
        // with "phone:+86" in front, and VIDEO false.
        Robolectric.buildActivity(InvokeCallAcitivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("cyvabex://" + callee + "?type=voice"))).setup();

        Intent call = shadowOf(mApp).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("phone:+86" + callee, call.getStringExtra(MtcCallDelegate.URI));
        assertFalse(call.getBooleanExtra(MtcCallDelegate.VIDEO, true));
    }

    @Test
    public void aWebLinkOpensTheMainScreenWhichAsksForLogin() {
        Uri link = Uri.parse("https://fun.example/share?from=sms");
        HandleUriActivity handle = Robolectric.buildActivity(HandleUriActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).setup().get();

        Intent main = shadowOf(handle).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // HandleUriActivity records the link where MainActivity.getHandleUri returns it, then
        // starts MainActivity.
        assertEquals(link, MainActivity.getHandleUri());
        // Without a login, the main screen itself starts the launch action.
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // the app's launch screen, by its action (LaunchActivity2 in this build)
        assertEquals(LaunchActivity.ACTION, shadowOf(screen).getNextStartedActivity().getAction());
    }
}
