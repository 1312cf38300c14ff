package com.cmcc.greenpepper.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.buddies.groups.GroupsActivity;
import com.cyvabex.cloud.lemon.MtcCli;
import com.cyvabex.cloud.lemon.MtcProf;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.cloud.server.CloudClient;
import com.cyvabex.cloud.server.CloudServer;
import com.cyvabex.ui.MtcDelegate;
import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.cyvabex.login.LaunchActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

/**
 * Set-up shared by the message and group tests: a cloud server on a free loopback port that the
 * app is pointed at, users made over their own CloudClient connections, the app's user logged in
 * as the log-in screen does it, bounded waits that run the main looper, and taps on list rows.
 */
public class ChatCloud {
    static final long TIMEOUT_MS = 10000;
    private static final Random RANDOM = new Random();

    public final CloudServer server = new CloudServer();
    private final List<CloudClient> mClients = new ArrayList<>();

    /** A user of the server; client is its own connection (closed once the app logs in as it). */
    public static class User {
        public CloudClient client;
        public String name;
        /** With country code, as the log-in screen forms it: "+86139...". */
        public String phone;
        public String uri;
        public String uid;
    }

    public void start() throws IOException {
        int port = server.start(0);
        System.setProperty("cloud.server", "127.0.0.1:" + port);
        // a link left by an earlier test would still lead to that test's server
        MtcCli.Mtc_CliStop();
    }

    /** Runs what the app left on the main looper (a test's last click included), then stops all. */
    public void stop() {
        idle();
        for (CloudClient c : mClients) {
            c.close();
        }
        MtcCli.Mtc_CliStop();
        server.stop();
        // statics outlive the test: the next one starts, as a new process does, with nobody remembered
        MtcDelegate.setLoginedUser(null);
    }

    /** Signs a user up with an SMS code and logs it in over its own connection. */
    public User newUser(String name) throws Exception {
        User u = new User();
        u.name = name;
        u.phone = "+86139" + String.format("%08d", RANDOM.nextInt(100000000));
        u.client = new CloudClient(null);
        mClients.add(u.client);
        u.client.send("MtcUeRequestAuthCode", 0, new JSONObject().put("idType", 1).put("id", u.phone));
        expect(u.client, "MtcUeRequestAuthCodeOkNotification");
        u.client.send("MtcUeCreate", 0, new JSONObject().put("code", server.lastAuthCode(1, u.phone))
                .put("idType", 1).put("id", u.phone).put("password", "pass" + name));
        expect(u.client, "MtcUeCreateOkNotification");
        u.client.send("MtcCliServerLogin", 0, new JSONObject().put("idType", 1).put("id", u.phone)
                .put("password", "pass" + name));
        JSONObject priv = expect(u.client, "MtcCliServerLoginOkNotification").getJSONObject("priv");
        u.uri = priv.getString("uri");
        u.uid = priv.getString("uid");
        return u;
    }

    /** Makes friend a buddy of owner on the server, with the phone account the app reads. */
    public void addBuddy(User owner, User friend) throws Exception {
        String tag = new JSONObject().put("Accounts", new JSONObject().put("phone", friend.phone).toString())
                .put("Favorite", false).toString();
        owner.client.send("MtcBuddyAddRelation", 0, new JSONObject().put("uid", friend.uid).put("type", 1)
                .put("name", friend.name).put("tag", tag));
        expect(owner.client, "MtcBuddyAddRelationOkNotification");
    }

    /** owner creates a group with the others as members, as ServerGroupManager.createGroup sends it. */
    public String newGroup(User owner, String name, User... members) throws Exception {
        JSONArray relations = new JSONArray().put(member(owner, 257));
        for (User m : members) {
            relations.put(member(m, 259));
        }
        owner.client.send("MtcGroupCreate", 0, new JSONObject().put("type", 0).put("name", name)
                .put("props", new JSONObject()).put("relations", relations));
        return expectInfo(owner.client, "MtcGroupCreateOkNotification").getString("Rid");
    }

    private static JSONObject member(User u, int type) throws Exception {
        return new JSONObject().put("UserUid", u.uid).put("RelationType", type).put("DisplayName", u.name)
                .put("Tag", new JSONObject().put("Uri", u.uri).toString());
    }

    /** u stores the bytes in the server's file store as a shared link (what MtcFs.Mtc_FsSendFile does). */
    public static String shareFile(User u, byte[] data, String name) throws Exception {
        int h = u.client.call("fs.begin", null, TIMEOUT_MS).getInt("h");
        u.client.call("fs.append", new JSONObject().put("h", h)
                .put("data", java.util.Base64.getEncoder().encodeToString(data)), TIMEOUT_MS);
        return u.client.call("fs.commit", new JSONObject().put("h", h).put("mode", "link").put("name", name)
                .put("expiry", 36000), TIMEOUT_MS).getString("url");
    }

    /** u sends a file message (ChatSession.sendFileInfo's content) to a user uri or a group id. */
    public static void sendFileInfo(User u, String to, String type, String url, byte[] thumb, String duration) throws Exception {
        JSONObject content = new JSONObject().put("MessageFileDownloadUrlKey", url);
        if (thumb != null) {
            content.put("MessageFileThumbnailKey", java.util.Base64.getEncoder().encodeToString(thumb));
        }
        if (duration != null) {
            content.put("MessageFileDurationKey", duration);
        }
        u.client.send("MtcImSendInfo", 0, new JSONObject().put("to", to).put("type", type).put("content", content.toString()));
        expect(u.client, "MtcImSendInfoOkNotification");
    }

    /**
     * The app logs in as u as the base log-in screen does (LoginActivity.onLogin, then login(1)
     * once the account is found, then its loginOk); u's own connection is closed first.
     */
    public void logInApp(User u) throws Exception {
        u.client.close();
        final int[] state = {-1};
        MtcDelegate.Callback callback = new MtcDelegate.Callback() {
            @Override
            public void mtcDelegateStateChanged(int s, int statCode) {
                state[0] = s;
            }

            @Override
            public void mtcDelegateNetChanged(int net, int previousNet) {
            }
        };
        MtcDelegate.registerCallback(callback);
        MtcProf.Mtc_ProfSaveProvision();
        LaunchActivity.cliOpen(1, u.phone);
        MtcUeDb.Mtc_UeDbSetPassword("pass" + u.name);
        MtcProf.Mtc_ProfSaveProvision();
        MtcDelegate.queryAccount(1, MtcUeDb.Mtc_UeDbGetPhone());
        waitFor("account found", () -> state[0] == MtcDelegate.STATE_QUERYOK);
        MtcDelegate.login(1);
        waitFor("logged in", () -> state[0] == MtcDelegate.STATE_LOGINED);
        MtcDelegate.unregisterCallback(callback);
        MtcDelegate.setLoginedUser(MtcProf.Mtc_ProfGetCurUser());
        ((JApplication) RuntimeEnvironment.getApplication()).loginOk();
        idle();
    }

    /**
     * The next notification of that name on the connection, the app's main looper running
     * meanwhile; fails after the time-out.
     */
    public static JSONObject expect(CloudClient client, String name) throws InterruptedException {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        JSONObject m;
        while ((m = client.next(name, 10)) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull("no " + name, m);
        return m;
    }

    /** The info payload of the next notification of that name. */
    public static JSONObject expectInfo(CloudClient client, String name) throws Exception {
        return new JSONObject(expect(client, name).getString("info"));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (its clock moving on) until the condition holds; fails after the time-out. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(5);
        }
    }

    /** A tap on the row at that adapter position (or on the child view inside it, if given). */
    public static void tap(RecyclerView list, int position, View inRow) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        View row = holder.itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        if (inRow != null) {
            int[] rowAt = new int[2];
            int[] viewAt = new int[2];
            row.getLocationInWindow(rowAt);
            inRow.getLocationInWindow(viewAt);
            x = row.getLeft() + viewAt[0] - rowAt[0] + inRow.getWidth() / 2f;
            y = row.getTop() + viewAt[1] - rowAt[1] + inRow.getHeight() / 2f;
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        // a single tap is confirmed once no second tap can follow
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The list row (a child of the list) that shows a text view with exactly this text, or null. */
    public static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** My groups (GroupsActivity, the buddies tab's way in) once that many groups are listed. */
    public static GroupsActivity openGroups(int groups) throws Exception {
        GroupsActivity activity = Robolectric.buildActivity(GroupsActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_groups);
        waitFor(groups + " groups listed", () -> list.getAdapter().getItemCount() == groups + 1);
        return activity;
    }

    /** My groups, then a tap on the only group's row. */
    public static GroupChatActivity openGroupChat() throws Exception {
        GroupsActivity groups = openGroups(1);
        tap((RecyclerView) groups.findViewById(R.id.rv_groups), 1, null);
        return (GroupChatActivity) next(groups);
    }

    /** What a plain HTTP GET of a file link gives, as a member's client downloads it. */
    public static byte[] download(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    /** Starts the activity that an intent leads to, as the system would resolve it. */
    public static Activity launch(Intent intent) throws Exception {
        assertNotNull("no activity started", intent);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("nothing handles " + intent, info);
        Class<? extends Activity> target = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(target, intent).setup().get();
        idle();
        return a;
    }

    /** The activity that one started next, opened as the system would. */
    public static Activity next(Activity from) throws Exception {
        return launch(shadowOf(from).getNextStartedActivity());
    }

    static void assertShown(String what, View v) {
        assertNotNull(what, v);
        assertEquals(what + " shown", View.VISIBLE, v.getVisibility());
    }
}
