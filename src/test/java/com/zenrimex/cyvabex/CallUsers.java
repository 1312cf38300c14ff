package com.zenrimex.cyvabex;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvabex.cloud.lemon.MtcProf;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.cloud.server.CloudClient;
import com.cyvabex.cloud.server.CloudServer;
import com.cyvabex.ui.MtcDelegate;
import com.zenrimex.cyvabex.friend.ServerFriendManager;
import com.zenrimex.cyvabex.login.LaunchActivity;
import com.zenrimex.model.ServerFriend;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Set-up shared by the call tests: a fresh cloud server on a free loopback port, this app logged
 * in as a new phone user as the log-in screens do it (cliOpen, password, MtcDelegate.login, then
 * LaunchActivity.loginOk's steps) with the home screen open, and other users as CloudClient
 * connections. Waits are bounded polls of the main looper.
 */
final class CallUsers {
    interface Check {
        boolean ok() throws Exception;
    }

    private static int sNext;
    private static final java.util.Random RANDOM = new java.util.Random();

    final CloudServer server = new CloudServer();
    final String address;
    /** The app's user: its phone number with country code, and its uri. */
    final String me;
    final String uri;
    /** The home screen, open after the login. */
    final MainActivity home;
    private final List<CloudClient> mClients = new ArrayList<>();
    private final List<ActivityController<?>> mScreens = new ArrayList<>();
    private final java.util.Map<CloudClient, JSONObject> mLogins = new java.util.HashMap<>();

    /** Starts the server and logs this app in as a new user. */
    CallUsers() throws Exception {
        this(null);
    }

    /** Something other users do while this app's new user is not logged in yet. */
    interface Offline {
        void run(CallUsers users) throws Exception;
    }

    CallUsers(Offline whileOffline) throws Exception {
        address = "127.0.0.1:" + server.start(0);
        System.setProperty("cloud.server", address);
        // the app's user signs up with a phone number (as the sign-up screen does: SMS code)
        me = "+86" + newPhone();
        uri = "phone:" + me;
        CloudClient creator = new CloudClient(address, null);
        creator.send("MtcUeRequestAuthCode", 0, new JSONObject().put("idType", 1).put("id", me));
        assertNotNull(creator.next("MtcUeRequestAuthCodeOkNotification", 5000));
        creator.send("MtcUeCreate", 0, new JSONObject().put("code", server.lastAuthCode(1, me))
                .put("idType", 1).put("id", me).put("password", "pw1234"));
        assertNotNull(creator.next("MtcUeCreateOkNotification", 5000));
        creator.close();
        if (whileOffline != null) {
            whileOffline.run(this);
        }
        // A new user on this device: the call log store is the one of this user (as after a
        // logout), and the app starts in the background as a new process does.
        com.zenrimex.cyvabex.calllog.CallLogManager.getInstance().onLogout();
        Field background = JApplication.class.getDeclaredField("sBackground");
        background.setAccessible(true);
        background.set(null, true);
        LaunchActivity.cliOpen(1, me);
        MtcUeDb.Mtc_UeDbSetPassword("pw1234");
        MtcProf.Mtc_ProfSaveProvision();
        MtcDelegate.login(1);
        waitFor("login", new Check() {
            @Override
            public boolean ok() {
                return MtcDelegate.isLogined();
            }
        });
        // as LaunchActivity.loginOk does for the login screens
        MtcDelegate.setLoginedUser(MtcProf.Mtc_ProfGetCurUser());
        MomentCatcher.getInstance().recordManualLogin(1);
        ((JApplication) RuntimeEnvironment.getApplication()).loginOk();
        // the home screen comes up: in the foreground the user's friends, groups and meetings load
        home = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
        idle();
    }

    static String name(String prefix) {
        return prefix + (++sNext) + "x" + Long.toString(System.nanoTime() % 100000, 36);
    }

    /** Another user, logged in on its own connection: its notifications queue for next(). */
    CloudClient peer(String user) throws Exception {
        CloudClient c = new CloudClient(address, null);
        mClients.add(c);
        c.send("MtcUeCreate", 0, new JSONObject().put("user", user).put("password", "pw1234"));
        assertNotNull(c.next("MtcUeCreateOkNotification", 5000));
        c.send("MtcCliServerLogin", 0, new JSONObject().put("idType", 3).put("id", user).put("password", "pw1234"));
        JSONObject ok = c.next("MtcCliServerLoginOkNotification", 5000);
        assertNotNull(ok);
        mLogins.put(c, ok.getJSONObject("priv"));
        return c;
    }

    /** The peer's login result: its uid and uri. */
    JSONObject loginPriv(CloudClient c) {
        return mLogins.get(c);
    }

    /** Another user with a phone account ("+86" and a new 11-digit number), signed up with an SMS code. */
    CloudClient phonePeer(String phone) throws Exception {
        String id = "+86" + phone;
        CloudClient c = new CloudClient(address, null);
        mClients.add(c);
        c.send("MtcUeRequestAuthCode", 0, new JSONObject().put("idType", 1).put("id", id));
        assertNotNull(c.next("MtcUeRequestAuthCodeOkNotification", 5000));
        c.send("MtcUeCreate", 0, new JSONObject().put("code", server.lastAuthCode(1, id))
                .put("idType", 1).put("id", id).put("password", "pw1234"));
        assertNotNull(c.next("MtcUeCreateOkNotification", 5000));
        c.send("MtcCliServerLogin", 0, new JSONObject().put("idType", 1).put("id", id).put("password", "pw1234"));
        assertNotNull(c.next("MtcCliServerLoginOkNotification", 5000));
        return c;
    }

    static String newPhone() {
        return "139" + String.format("%08d", RANDOM.nextInt(100000000));
    }

    /** The next notification of this name at the peer, while this app's looper runs. */
    static JSONObject next(CloudClient c, String name) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            JSONObject m = c.next(name, 20);
            if (m != null) {
                return m;
            }
            idle();
        }
        fail("peer got no " + name);
        return null;
    }

    static JSONObject info(JSONObject notification) throws Exception {
        return new JSONObject(notification.getString("info"));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper's clock on by ms (delayed posts run; no real time passes). */
    static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void waitFor(String what, Check check) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (check.ok()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(10);
        }
    }

    /** Adds the user of this name as a friend of the app's, with this nickname, as the info screen does. */
    static void addFriend(String name, String nickname) throws Exception {
        ServerFriend friend = new ServerFriend();
        friend.setName(nickname);
        final boolean[] added = new boolean[1];
        ServerFriendManager.addFriend("username:" + name, friend, false, new ServerFriendManager.FriendListener() {
            @Override
            public void onAddFriendOk(ServerFriend savedFriend) {
                added[0] = true;
            }
        });
        waitFor("friend added", new Check() {
            @Override
            public boolean ok() {
                return added[0];
            }
        });
    }

    /** The row of the list, laid out as on a tall screen, that shows this text; null if none. */
    static View rowWithText(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (CallScreenTest.hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Waits for the app to start an activity of this class, and creates it from the intent. */
    <T extends Activity> ActivityController<T> started(Class<T> cls) throws Exception {
        return open(cls, startedIntent(cls));
    }

    /** Waits for the app to start an activity of this class; other started activities are passed over. */
    Intent startedIntent(final Class<? extends Activity> cls) throws Exception {
        final Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName() + " started", new Check() {
            @Override
            public boolean ok() {
                Intent it;
                while ((it = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                    if (it.getComponent() != null && it.getComponent().getClassName().equals(cls.getName())) {
                        found[0] = it;
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        mScreens.add(c);
        return c;
    }

    /** The controller of a screen this set-up created (open or started). */
    @SuppressWarnings("unchecked")
    <T extends Activity> ActivityController<T> screen(T activity) {
        for (ActivityController<?> c : mScreens) {
            if (c.get() == activity) {
                return (ActivityController<T>) c;
            }
        }
        throw new AssertionError("not a screen of this test: " + activity);
    }

    /** Closes the screens, the peers' connections and the server. */
    void close() {
        for (ActivityController<?> c : mScreens) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already destroyed
            }
        }
        for (CloudClient c : mClients) {
            c.close();
        }
        server.stop();
    }
}
