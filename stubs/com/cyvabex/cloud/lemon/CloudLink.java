// Stand-in for the native core of the cloud SDK (lemon): the client state, the per-profile
// settings stores and the link to the cloud server (com.cyvabex.cloud.server.CloudServer, reached
// at CloudClient.serverAddress(): system property cloud.server, env CLOUD_SERVER, default
// 127.0.0.1:7878). Every notification, from the server or made here, is delivered on the main
// looper through the private static notified(String, int, String) named by Mtc_CliSetJavaNotify.
package com.cyvabex.cloud.lemon;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cyvabex.cloud.server.CloudClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

final class CloudLink {
    private static final String TAG = "CloudLink";

    /** Client states as Mtc_CliGetState returns them. */
    static final int STATE_INVALID = -3, STATE_IDLE = -2, STATE_OPENED = -1, STATE_STARTED = 0,
            STATE_LOGINING = 1, STATE_LOGINED = 2, STATE_LOGOUTING = 3;

    static volatile int sState = STATE_INVALID;
    static volatile String sProfilesDir;
    static volatile String sUser;
    static volatile String sDevId;
    static volatile String sLastError = "";
    static volatile boolean sReconnecting;

    private CloudLink() {
    }

    // ---- settings stores: one JSON file per store in the profile directory --------------------

    private static final Map<String, JSONObject> sStores = new HashMap<>();
    private static JSONObject sProv;

    /** The named store of the open profile ("ue", "prof", "cli", ...), loaded on first use. */
    static synchronized JSONObject store(String name) {
        JSONObject s = sStores.get(name);
        if (s == null) {
            s = sUser == null ? new JSONObject() : load(new File(profileDir(), name + ".json"));
            sStores.put(name, s);
        }
        return s;
    }

    static File profileDir() {
        return new File(sProfilesDir, sUser);
    }

    static synchronized void resetStores() {
        sStores.clear();
    }

    /** Forgets every store, the profile and the applied device id (Mtc_CliInit). */
    static synchronized void resetAll(String profilesDir) {
        sStores.clear();
        sProv = null;
        sUser = null;
        sDevId = null;
        sProfilesDir = profilesDir;
    }

    /** Writes every loaded store of the open profile to disk (Mtc_ProfSaveProvision). */
    static synchronized void saveStores() {
        if (sUser == null || sProfilesDir == null) return;
        for (Map.Entry<String, JSONObject> e : sStores.entrySet()) {
            save(new File(profileDir(), e.getKey() + ".json"), e.getValue());
        }
    }

    /** The global provision store, kept beside the profiles and saved on every change. */
    static synchronized JSONObject prov() {
        if (sProv == null) sProv = sProfilesDir == null ? new JSONObject() : load(new File(sProfilesDir, "provision.json"));
        return sProv;
    }

    static synchronized void saveProv() {
        if (sProfilesDir != null) save(new File(sProfilesDir, "provision.json"), prov());
    }

    static synchronized String str(String store, String key) {
        return store(store).optString(key, "");
    }

    static synchronized void put(String store, String key, Object value) {
        try {
            store(store).put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static JSONObject load(File f) {
        if (f.isFile()) {
            try (FileInputStream in = new FileInputStream(f)) {
                byte[] data = new byte[(int) f.length()];
                int n = 0;
                while (n < data.length) {
                    int r = in.read(data, n, data.length - n);
                    if (r < 0) break;
                    n += r;
                }
                return new JSONObject(new String(data, 0, n, StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                Log.w(TAG, "unreadable store " + f + ": " + e);
            }
        }
        return new JSONObject();
    }

    private static void save(File f, JSONObject o) {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(o.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w(TAG, "cannot save store " + f + ": " + e);
        }
    }

    static JSONObject json(Object... kv) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    /** Parses JSON text given by the app; null stays null. Throws on malformed text. */
    static Object parse(String json) throws JSONException {
        return json == null ? null : new org.json.JSONTokener(json).nextValue();
    }

    // ---- delivery -----------------------------------------------------------------------------------

    private static Method sNotify;

    static synchronized void setNotify(String slashClass, String method) {
        sNotify = null;
        if (slashClass == null || method == null) return;
        try {
            Class<?> c = Class.forName(slashClass.replace('/', '.'), true, CloudLink.class.getClassLoader());
            Method m = c.getDeclaredMethod(method, String.class, int.class, String.class);
            m.setAccessible(true);
            sNotify = m;
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            throw new IllegalArgumentException("no notify method " + slashClass + "." + method, e);
        }
    }

    /** Posts one notification to the main looper; priv carries data for the client state only. */
    static void deliver(final String name, final int cookie, final String info, final JSONObject priv) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                apply(name, priv);
                Method m;
                synchronized (CloudLink.class) {
                    m = sNotify;
                }
                if (m == null) {
                    Log.w(TAG, "no notify target for " + name);
                    return;
                }
                try {
                    m.invoke(null, name, cookie, info);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable t = e.getCause();
                    if (t instanceof RuntimeException) throw (RuntimeException) t;
                    if (t instanceof Error) throw (Error) t;
                    throw new IllegalStateException(t);
                }
            }
        });
    }

    /** Client state changes carried by a notification, applied just before it is delivered. */
    private static void apply(String name, JSONObject priv) {
        switch (name) {
            case "MtcCliServerLoginOkNotification":
                sState = STATE_LOGINED;
                sReconnecting = false;
                if (priv != null) {
                    put("ue", "Uid", priv.optString("uid"));
                    put("ue", "Uri", priv.optString("uri"));
                }
                break;
            case "MtcCliServerLoginDidFailNotification":
            case "MtcCliServerDidLogoutNotification":
            case "MtcCliServerLogoutedNotification":
                if (sState >= STATE_STARTED) sState = STATE_STARTED;
                break;
            case "MtcUeCreateOkNotification":
            case "MtcUeFetchPasswordOkNotification":
                if (priv != null) {
                    int type = priv.optInt("idType");
                    put("ue", "IdType", type);
                    put("ue", type == 1 ? "Phone" : "UserName", priv.optString("id"));
                    put("ue", "Password", priv.optString("password"));
                }
                break;
            default:
                break;
        }
    }

    /** DidFail for a request that never reached the server (the array-shaped ones get "[]"). */
    static void deliverLocalFailure(String op, int cookie) {
        if (MtcCall.linkFailed(op) || MtcConf.linkFailed(op)) return;
        switch (op) {
            case "MtcImRefresh":
                return;
            case "MtcCliServerLogout":
                deliver("MtcCliServerDidLogoutNotification", cookie, "{}", null);
                return;
            case "MtcBuddyQueryUserId":
            case "MtcBuddyQueryUsersStatus":
            case "MtcUeGetProperties":
            case "MtcGameGetRanking":
                deliver(op + "DidFailNotification", cookie, "[]", null);
                return;
            default:
                deliver(op + "DidFailNotification", cookie, json("MtcCliStatusCodeKey", 57605).toString(), null);
        }
    }

    // ---- the connection -----------------------------------------------------------------------------

    /** One connection to the server and the asynchronous requests still waiting for their result. */
    private static final class Conn implements CloudClient.Listener {
        CloudClient client;
        final Map<Integer, Object[]> pending = new HashMap<>();

        @Override
        public void onNotification(JSONObject msg) {
            int re = msg.optInt("re");
            if (re > 0) {
                synchronized (pending) {
                    pending.remove(re);
                }
            }
            String name = msg.optString("name"), info = msg.optString("info");
            JSONObject priv = msg.optJSONObject("priv");
            // call and room events name the call or room by the server's ids: the local ids go in
            if (name.startsWith("MtcCall")) info = MtcCall.inbound(name, info, priv);
            if (name.startsWith("MtcConf")) info = MtcConf.inbound(name, info, priv);
            if (info != null) deliver(name, msg.optInt("cookie"), info, priv);
        }

        @Override
        public void onClosed() {
            List<Object[]> lost;
            synchronized (pending) {
                lost = new ArrayList<>(pending.values());
                pending.clear();
            }
            boolean current;
            synchronized (CloudLink.class) {
                current = sConn == this;
                if (current) sConn = null;
            }
            for (Object[] p : lost) deliverLocalFailure((String) p[0], (Integer) p[1]);
            MtcCall.linkFailed(null);
            MtcConf.linkFailed(null);
            if (current && sState == STATE_LOGINED) {
                sLastError = "connection to the cloud server lost";
                deliver("MtcCliServerLogoutedNotification", 0, json("MtcCliStatusCodeKey", 57611).toString(), null);
            }
        }
    }

    private static Conn sConn;

    private static final ThreadFactory DAEMON = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "cloud-link");
            t.setDaemon(true);
            return t;
        }
    };
    /** Sends requests in order, off the caller's (main) thread. */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor(DAEMON);
    /** File transfers and archives. */
    static final ExecutorService WORK = Executors.newSingleThreadExecutor(DAEMON);

    private static synchronized Conn conn() throws IOException {
        if (sConn == null || sConn.client.isClosed()) {
            Conn c = new Conn();
            // The access entry that the app sets (its Environment screen), else this machine's setting.
            String entry = str("ue", "Entry");
            String address = entry.isEmpty() ? CloudClient.serverAddress() : entry;
            try {
                c.client = new CloudClient(address, c);
            } catch (IOException e) {
                sLastError = "cannot reach the cloud server at " + address + ": " + e.getMessage();
                throw e;
            }
            sConn = c;
        }
        return sConn;
    }

    /** Closes the connection; the server ends the session (Mtc_CliStop). */
    static void disconnect() {
        Conn c;
        synchronized (CloudLink.class) {
            c = sConn;
            sConn = null;
        }
        if (c != null) c.client.close();
    }

    /**
     * Sends an asynchronous request named by its notification stem. Returns ZOK: the result,
     * or a DidFail when the server cannot be reached, comes as a notification with the cookie.
     */
    static int request(final String op, final int cookie, final JSONObject args) {
        return request(op, cookie, args, !op.equals("MtcImRefresh"));
    }

    /** As above; reply false: the server answers with no terminal notification (events only). */
    static int request(final String op, final int cookie, final JSONObject args, final boolean reply) {
        IO.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Conn c = conn();
                    synchronized (c.pending) {
                        int id = c.client.send(op, cookie, args);
                        if (reply) c.pending.put(id, new Object[]{op, cookie});
                    }
                } catch (IOException e) {
                    Log.w(TAG, op + ": " + e);
                    deliverLocalFailure(op, cookie);
                }
            }
        });
        return MtcConstants.ZOK;
    }

    /** A synchronous call (file chunks, counters); usable from any thread. Throws on failure. */
    static JSONObject call(final String op, final JSONObject args) throws IOException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Future<JSONObject> f = IO.submit(new java.util.concurrent.Callable<JSONObject>() {
                @Override
                public JSONObject call() throws IOException {
                    return conn().client.call(op, args, 5000);
                }
            });
            try {
                return f.get(6, TimeUnit.SECONDS);
            } catch (Exception e) {
                throw new IOException(op + ": " + e);
            }
        }
        return conn().client.call(op, args, 5000);
    }

    /** A stable id for this installation, kept in the provision store. */
    static synchronized String devId() {
        if (sDevId != null) return sDevId;
        String id = prov().optString("DevId", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            try {
                prov().put("DevId", id);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            saveProv();
        }
        return id;
    }
}
