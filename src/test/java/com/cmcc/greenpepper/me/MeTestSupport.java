package com.cmcc.greenpepper.me;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceGroupAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcCli;
import com.cyvabex.cloud.lemon.MtcUe;
import com.cyvabex.cloud.server.CloudClient;
import com.cyvabex.cloud.server.CloudServer;
import com.cyvabex.ui.CloudTestSupport;
import com.cyvabex.ui.MtcDelegate;
import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.cyvabex.login.LoginActivity;
import com.zenrimex.cyvabex.model.VersionChecker;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

/**
 * Test set-up for the me and settings screens: a cloud server on a free loopback port that the
 * app is pointed at, accounts made over a CloudClient, the app user logged in through the
 * LoginActivity screen, and bounded waits that run the main looper.
 */
public class MeTestSupport {
    private static final Random RANDOM = new Random();

    public final CloudServer server = new CloudServer();
    private final List<CloudClient> mClients = new ArrayList<>();

    /** A user: phone without country code, and the uri and uid the server gave at its login. */
    public static class User {
        public CloudClient client;
        public String phone;
        public String uri;
        public String uid;
    }

    public void start() throws Exception {
        registerThisApplication();
        // The business (campus) server is a setting read once per JVM: a free port on this machine
        // where nothing answers, unless a test that serves it has set it first.
        if (System.getProperty("com.zenrimex.business.port") == null) {
            System.setProperty("com.zenrimex.business.host", "127.0.0.1");
            try (ServerSocket s = new ServerSocket(0)) {
                System.setProperty("com.zenrimex.business.port", String.valueOf(s.getLocalPort()));
            }
        }
        int port = server.start(0);
        System.setProperty("cloud.server", "127.0.0.1:" + port);
        // a link left from an earlier test would still lead to that test's server
        MtcCli.Mtc_CliStop();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void stop() {
        for (CloudClient c : mClients) {
            c.close();
        }
        if (MtcDelegate.getLoginedUser() != null) {
            MtcDelegate.setLoginedUser(null);
        }
        MtcCli.Mtc_CliStop();
        server.stop();
    }

    /**
     * A device registers its one application with MtcDelegate at its start (MtcDelegate.init).
     * Robolectric makes a new application for each test in one JVM, where that init ran for the
     * first test only: its application is swapped for this test's.
     */
    @SuppressWarnings("unchecked")
    private static void registerThisApplication() throws ReflectiveOperationException {
        Field f = MtcDelegate.class.getDeclaredField("sCallbacks");
        f.setAccessible(true);
        List<MtcDelegate.Callback> callbacks = (List<MtcDelegate.Callback>) f.get(null);
        for (Iterator<MtcDelegate.Callback> it = callbacks.iterator(); it.hasNext(); ) {
            if (it.next() instanceof JApplication) {
                it.remove();
            }
        }
        callbacks.add(JApplication.sContext);
    }

    /** Signs a user up with the SMS code the server sent and logs it in on its own connection. */
    public User newUser(String password) throws Exception {
        User u = newAccount(password);
        String id = "+86" + u.phone;
        u.client.send("MtcCliServerLogin", 0, new JSONObject().put("idType", 1).put("id", id)
                .put("password", password).put("devId", "peer" + u.phone));
        JSONObject priv = expect(u.client, "MtcCliServerLoginOkNotification").getJSONObject("priv");
        u.uri = priv.getString("uri");
        u.uid = priv.getString("uid");
        return u;
    }

    private User newAccount(String password) throws Exception {
        User u = new User();
        u.phone = "139" + String.format("%08d", RANDOM.nextInt(100000000));
        String id = "+86" + u.phone;
        u.client = new CloudClient(null);
        mClients.add(u.client);
        u.client.send("MtcUeRequestAuthCode", 0, new JSONObject().put("idType", 1).put("id", id));
        expect(u.client, "MtcUeRequestAuthCodeOkNotification");
        u.client.send("MtcUeCreate", 0, new JSONObject().put("code", server.lastAuthCode(1, id))
                .put("idType", 1).put("id", id).put("password", password));
        expect(u.client, "MtcUeCreateOkNotification");
        return u;
    }

    /** A new account logged in to the app through the log-in screen. */
    public User logInApp() throws Exception {
        final User u = newAccount("1234");
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        final LoginActivity activity = login.get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(u.phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText("1234");
        activity.findViewById(R.id.btn_next).performClick();
        waitFor("log-in", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing() && MtcDelegate.getState() == MtcDelegate.STATE_LOGINED;
            }
        });
        login.pause().stop().destroy();
        u.uri = MtcUe.Mtc_UeGetUri();
        u.uid = MtcUe.Mtc_UeGetUid();
        return u;
    }

    /**
     * Forgets a version check left running by an earlier test's screen: on a device the process
     * runs it to its end, here its main looper is gone and the check would hold later ones back.
     */
    public static void forgetPendingVersionCheck() throws ReflectiveOperationException {
        for (String name : new String[]{"sUpdateExpiredRunnable", "sCheckTask"}) {
            Field f = VersionChecker.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Clicks the row of that key in a preference screen as the user does, scrolling it into view. */
    public static void clickRow(PreferenceFragmentCompat fragment, String key) {
        PreferenceGroupAdapter adapter = (PreferenceGroupAdapter) fragment.getListView().getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (key.equals(adapter.getItem(i).getKey())) {
                itemView(fragment.getListView(), i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no row " + key);
    }

    /** The view of the list's item at that position, scrolled into view and laid out. */
    public static View itemView(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The next notification of that name on the connection; fails after the time-out. */
    public static JSONObject expect(CloudClient client, String name) throws InterruptedException {
        return CloudTestSupport.expect(client, name);
    }

    /** Runs the main looper (its clock moving on) until the condition holds; fails after the time-out. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        CloudTestSupport.waitFor(what + " state " + MtcDelegate.getState(), condition);
    }
}
