package com.cmcc.greenpepper;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cyvabex.cloud.lemon.MtcProf;
import com.cyvabex.cloud.lemon.MtcUe;
import com.cyvabex.ui.CloudTestSupport;
import com.cyvabex.ui.MtcCallDelegate;
import com.cyvabex.ui.MtcDelegate;
import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.cyvabex.friend.ServerFriendManager;
import com.zenrimex.model.ServerFriend;
import com.zenrimex.realm.RealmHelper;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.Callable;

import io.realm.Realm;

/**
 * Set-up for the jobs of a logged-in user (CloudTestSupport's server and log-in): the app's user
 * logged in as the log-in screen does it, and other users of the app on their own connections,
 * each with the nickname its profile publishes. Also taps on list rows as a finger gives them.
 */
public class CloudUsers {
    public final CloudTestSupport cloud = new CloudTestSupport();
    private final CloudTestSupport.StateLog mLog = new CloudTestSupport.StateLog();

    /** The app's user: phone without country code, and its uri and uid. */
    public String phone;
    public String uri;
    public String uid;

    public void start() throws Exception {
        // The engine's delegates keep the application of the first test (MtcDelegate.init runs
        // once per process): the call screens of this test start from its own application.
        MtcCallDelegate.init(RuntimeEnvironment.getApplication());
        // The carrier's business server is a setting read once per JVM: a free port on this
        // machine (where nothing answers unless a test serves it), never another run's server.
        if (System.getProperty("com.zenrimex.business.port") == null) {
            System.setProperty("com.zenrimex.business.host", "127.0.0.1");
            try (ServerSocket s = new ServerSocket(0)) {
                System.setProperty("com.zenrimex.business.port", String.valueOf(s.getLocalPort()));
            }
        }
        cloud.start();
        MtcDelegate.registerCallback(mLog);
        idle();
    }

    public void stop() {
        MtcDelegate.setLoginedUser(null);
        MtcDelegate.unregisterCallback(mLog);
        idle();
        cloud.stop();
    }

    /** Signs the app's user up elsewhere, then logs it in through MtcDelegate as LoginActivity does. */
    public void loginApp() throws Exception {
        CloudTestSupport.Peer me = cloud.newPeer("secret1");
        me.client.close();
        phone = me.phone;
        mLog.logIn(phone, "secret1");
        mLog.await(MtcDelegate.STATE_LOGINED);
        // LoginActivity.loginOk
        MtcDelegate.setLoginedUser(MtcProf.Mtc_ProfGetCurUser());
        JApplication.sContext.loginOk();
        uri = MtcUe.Mtc_UeGetUri();
        uid = MtcUe.Mtc_UeGetUid();
        idle();
    }

    /** A user of the app elsewhere, logged in, whose profile publishes this nickname. */
    public CloudTestSupport.Peer newPeer(String nickname) throws Exception {
        CloudTestSupport.Peer p = cloud.newPeer("secret1");
        p.client.send("MtcUeSetProperty", 0, new JSONObject().put("name", "Public.Info")
                .put("value", new JSONObject().put("Basic.NickName", nickname).toString()));
        CloudTestSupport.expect(p.client, "MtcUeSetPropertyOkNotification");
        return p;
    }

    /** The peer sends an IM info as the app's senders do (type, content, display name). */
    public static void sendInfo(CloudTestSupport.Peer from, String to, String type, String content,
            String displayName) throws Exception {
        from.client.send("MtcImSendInfo", 0, new JSONObject().put("to", to).put("type", type).put("content", content)
                .put("ext", new JSONObject().put("MtcImDisplayNameKey", displayName)));
        CloudTestSupport.expect(from.client, "MtcImSendInfoOkNotification");
    }

    /**
     * The next IM info of that type that reached the peer, the app running meanwhile; fails after
     * the time-out.
     */
    public static JSONObject nextInfo(CloudTestSupport.Peer to, String type) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idleFor(20);
            JSONObject m = to.client.next("MtcImInfoDidReceiveNotification", 5);
            if (m != null) {
                JSONObject info = new JSONObject(m.getString("info"));
                if (type.equals(info.optString("MtcImInfoTypeKey"))) {
                    return info;
                }
            }
        }
        fail("no " + type + " info");
        return null;
    }

    /**
     * The app's user adds the peer directly (ServerFriendManager.addFriend, the base add-friend
     * path), and waits until the friend is uploaded.
     */
    public static void befriend(final CloudTestSupport.Peer peer, String name) throws Exception {
        ServerFriend friend = new ServerFriend();
        friend.setName(name);
        ServerFriendManager.addFriend(peer.uri, friend, false, null);
        CloudTestSupport.waitFor("friend uploaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "uploaded".equals(friendStatus(peer.uid));
            }
        });
    }

    /** The stored status of the friend with this uid ("adding", "uploaded" ...), null without one. */
    public static String friendStatus(String uid) {
        Realm realm = RealmHelper.getInstance();
        try {
            ServerFriend f = realm.where(ServerFriend.class).equalTo("uid", uid).findFirst();
            return f == null ? null : f.getStatus();
        } finally {
            realm.close();
        }
    }

    /** The activity's list, laid out so that its rows exist. */
    public static RecyclerView list(Activity activity) {
        return layOut((RecyclerView) activity.findViewById(com.cmcc.greenpepper.R.id.recycler_view));
    }

    /** Lays the list out now in its place (a phone-sized area if it has none yet), so that its rows exist. */
    public static RecyclerView layOut(RecyclerView list) {
        idle();
        int width = list.getWidth() > 0 ? list.getWidth() : 480;
        int height = list.getHeight() > 0 ? list.getHeight() : 800;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + height);
        return list;
    }

    /** The row of the list whose primary text is this, or null. */
    public static View row(RecyclerView list, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView primary = (TextView) list.getChildAt(i).findViewById(com.cmcc.fun.R.id.text_primary);
            if (primary != null && text.equals(primary.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    public static View waitForRow(final RecyclerView list, final String text) throws Exception {
        CloudTestSupport.waitFor("row " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(list, text) != null;
            }
        });
        return row(list, text);
    }

    public static void waitForToast(final String text) throws Exception {
        CloudTestSupport.waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Taps the view inside a row of the list as a finger does, and waits out the double-tap time. */
    public static void tap(RecyclerView list, View target) {
        touch(list, target, 50);
        idleFor(400);
    }

    public static void longPress(RecyclerView list, View target) {
        touch(list, target, 800);
        idle();
    }

    private static void touch(RecyclerView list, View target, long holdMs) {
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + target.getWidth() / 2f;
        float y = at[1] - origin[1] + target.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        idleFor(holdMs);
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
