package com.zenrimex.cyvabex.login;

import static com.cyvabex.ui.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.cmcc.carrier.CarrierServer;
import com.cmcc.fun.R;
import com.cmcc.greenpepper.home.HomeActivity;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.cloud.server.CloudClient;
import com.cyvabex.cloud.server.CloudServer;
import com.cyvabex.ui.CloudTestSupport;
import com.cyvabex.ui.MtcDelegate;
import com.zenrimex.domain.interactors.base.AbstractInteractor;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * Test support for the account jobs, beside CloudTestSupport (the cloud server and waits): the
 * carrier service stand-in where the interactors' setting points, accounts made on the server as
 * another device would, and the steps of the screens (started screens, their results, fields,
 * dialogs).
 */
public final class LoginSupport {
    private LoginSupport() {
    }

    /**
     * Starts the carrier service stand-in where the interactors' setting points. The setting is
     * read once per JVM: the first caller sets it to a free port.
     */
    public static CarrierServer startCarrier() throws IOException {
        if (System.getProperty("com.zenrimex.business.port") == null) {
            try (ServerSocket probe = new ServerSocket(0)) {
                System.setProperty("com.zenrimex.business.port", String.valueOf(probe.getLocalPort()));
            }
        }
        CarrierServer carrier = new CarrierServer();
        carrier.start(AbstractInteractor.DEFAULT_PORT);
        return carrier;
    }

    /** Signs a phone number (without country code) up with this password, as another device would. */
    public static void createAccount(CloudServer server, String phone, String password) throws Exception {
        try (CloudClient client = new CloudClient(null)) {
            String id = "+86" + phone;
            client.send("MtcUeRequestAuthCode", 0, new JSONObject().put("idType", 1).put("id", id));
            CloudTestSupport.expect(client, "MtcUeRequestAuthCodeOkNotification");
            client.send("MtcUeCreate", 0, new JSONObject().put("idType", 1).put("id", id)
                    .put("code", server.lastAuthCode(1, id)).put("password", password));
            CloudTestSupport.expect(client, "MtcUeCreateOkNotification");
        }
    }

    /** Asserts that the server lets this account log in with this password. */
    public static void assertPassword(String phone, String password) throws Exception {
        try (CloudClient client = new CloudClient(null)) {
            client.send("MtcCliServerLogin", 0, new JSONObject().put("idType", 1).put("id", "+86" + phone)
                    .put("password", password).put("devId", "test" + phone));
            CloudTestSupport.expect(client, "MtcCliServerLoginOkNotification");
        }
    }

    /** A screen started for a result, with the request that started it. */
    public static final class Screen<T extends Activity> {
        public final Intent request;
        public final T activity;

        Screen(Intent request, T activity) {
            this.request = request;
            this.activity = activity;
        }
    }

    /** The screen that parent started for a result, which must be of this type, created and resumed. */
    public static <T extends Activity> Screen<T> next(Activity parent, Class<T> type) {
        ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        assertNotNull(type.getSimpleName() + " not started", started);
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return new Screen<>(started.intent, Robolectric.buildActivity(type, started.intent).setup().get());
    }

    /** Hands the result of a finished child screen to its parent, as the system does. */
    public static void back(Activity parent, Screen<?> child) {
        assertTrue(child.activity.getClass().getSimpleName() + " not finished", child.activity.isFinishing());
        shadowOf(parent).receiveResult(child.request, shadowOf(child.activity).getResultCode(),
                shadowOf(child.activity).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void waitFinished(final Activity a) throws Exception {
        waitFor(a.getClass().getSimpleName() + " to finish", a::isFinishing);
    }

    /** Waits until parent starts a screen for a result. */
    public static void waitStarted(final Activity parent) throws Exception {
        waitFor("a screen from " + parent.getClass().getSimpleName(),
                () -> shadowOf(parent).peekNextStartedActivityForResult() != null);
    }

    public static void waitLoggedIn() throws Exception {
        waitFor("login", MtcDelegate::isLogined);
    }

    /** Asserts that the launch screen opened home and finished, logged in with this account. */
    public static void assertHomeOpensLoggedIn(Activity launch, String phone, String password) throws Exception {
        Intent home = shadowOf(launch).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(launch.isFinishing());
        waitLoggedIn();
        assertEquals("+86)" + phone, MtcDelegate.getLoginedUser());
        assertEquals("+86" + phone, MtcUeDb.Mtc_UeDbGetPhone());
        assertEquals(password, MtcUeDb.Mtc_UeDbGetPassword());
    }

    /** Waits until an alert shows, and gives its message. */
    public static String waitAlert() throws Exception {
        waitFor("an alert", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) alert().findViewById(android.R.id.message)).getText().toString();
    }

    /** Clicks a button (DialogInterface.BUTTON_*) of the alert showing. */
    public static void clickDialog(int which) {
        alert().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog alert() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (!(d instanceof AlertDialog) || !d.isShowing()) {
            fail("no alert showing: " + d);
        }
        return (AlertDialog) d;
    }

    /** Logs the app in from the launch screen (LaunchActivity2 -> LoginActivity), as a user does. */
    public static void logIn(String phone, String password) throws Exception {
        LaunchActivity2 launch = Robolectric.buildActivity(LaunchActivity2.class).setup().get();
        launch.findViewById(R.id.btn_login).performClick();
        Screen<LoginActivity> login = next(launch, LoginActivity.class);
        type(login.activity, R.id.et_phone, phone);
        type(login.activity, R.id.et_password, password);
        login.activity.findViewById(R.id.btn_next).performClick();
        waitFinished(login.activity);
        back(launch, login);
        waitLoggedIn();
    }
}
