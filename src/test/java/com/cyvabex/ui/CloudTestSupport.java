package com.cyvabex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvabex.cloud.lemon.MtcCli;
import com.cyvabex.cloud.lemon.MtcProf;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.cloud.server.CloudClient;
import com.cyvabex.cloud.server.CloudServer;
import com.zenrimex.cyvabex.login.LaunchActivity;

import org.json.JSONObject;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

/**
 * Test support: a cloud server on a free loopback port that the app is pointed at, other users
 * made over their own CloudClient, and bounded waits that run the main looper.
 */
public class CloudTestSupport {
    private static final long TIMEOUT_MS = 10000;
    private static final Random RANDOM = new Random();

    public final CloudServer server = new CloudServer();
    private final List<CloudClient> mClients = new ArrayList<>();

    /** A user on its own connection: uri and uid as the server gave them at login. */
    public static class Peer {
        public CloudClient client;
        /** Without country code; the account is "+86" and this. */
        public String phone;
        public String uri;
        public String uid;
    }

    public void start() throws IOException {
        int port = server.start(0);
        System.setProperty("cloud.server", "127.0.0.1:" + port);
        // a link left from an earlier test would still lead to that test's server
        MtcCli.Mtc_CliStop();
    }

    public void stop() {
        for (CloudClient c : mClients) {
            c.close();
        }
        MtcCli.Mtc_CliStop();
        server.stop();
    }

    /** A fresh mainland mobile number without country code, e.g. "13912345678". */
    public static String newPhone() {
        return "139" + String.format("%08d", RANDOM.nextInt(100000000));
    }

    /** Signs a user up with an SMS code and logs it in, over its own connection. */
    public Peer newPeer(String password) throws Exception {
        Peer p = new Peer();
        p.phone = newPhone();
        String id = "+86" + p.phone;
        p.client = new CloudClient(null);
        mClients.add(p.client);
        p.client.send("MtcUeRequestAuthCode", 0, new JSONObject().put("idType", 1).put("id", id));
        expect(p.client, "MtcUeRequestAuthCodeOkNotification");
        p.client.send("MtcUeCreate", 0, new JSONObject().put("code", server.lastAuthCode(1, id))
                .put("idType", 1).put("id", id).put("password", password));
        expect(p.client, "MtcUeCreateOkNotification");
        p.client.send("MtcCliServerLogin", 0, new JSONObject().put("idType", 1).put("id", id)
                .put("password", password).put("devId", "peer" + p.phone));
        JSONObject priv = expect(p.client, "MtcCliServerLoginOkNotification").getJSONObject("priv");
        p.uri = priv.getString("uri");
        p.uid = priv.getString("uid");
        return p;
    }

    /** The next notification of that name on the connection; fails after the time-out. */
    public static JSONObject expect(CloudClient client, String name) throws InterruptedException {
        JSONObject m = client.next(name, TIMEOUT_MS);
        assertNotNull("no " + name, m);
        return m;
    }

    /** Runs the main looper (its clock moving on) until the condition holds; fails after the time-out. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(5);
        }
    }

    /** Records every MtcDelegate state change with its status code. */
    public static class StateLog implements MtcDelegate.Callback {
        public final List<int[]> states = new ArrayList<>();

        @Override
        public void mtcDelegateStateChanged(int state, int statCode) {
            states.add(new int[]{state, statCode});
        }

        @Override
        public void mtcDelegateNetChanged(int net, int previousNet) {
        }

        /** The status code of the last change to that state, or null if there was none. */
        public Integer code(int state) {
            for (int i = states.size() - 1; i >= 0; i--) {
                if (states.get(i)[0] == state) {
                    return states.get(i)[1];
                }
            }
            return null;
        }

        /**
         * The base log-in screen's steps (LoginActivity.onLogin, then login(1) once the account
         * query finds the account); the caller waits for the outcome.
         */
        public void logIn(String phone, String password) throws Exception {
            states.clear();
            LaunchActivity.cliOpen(1, "+86)" + phone);
            MtcUeDb.Mtc_UeDbSetPassword(password);
            MtcProf.Mtc_ProfSaveProvision();
            MtcDelegate.queryAccount(1, MtcUeDb.Mtc_UeDbGetPhone());
            assertEquals("account exists", 0, await(MtcDelegate.STATE_QUERYOK));
            MtcDelegate.login(1);
        }

        /** Waits until the delegate reports the state, and returns its status code. */
        public int await(final int state) throws Exception {
            waitFor("state " + state, new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return code(state) != null;
                }
            });
            return code(state);
        }
    }
}
