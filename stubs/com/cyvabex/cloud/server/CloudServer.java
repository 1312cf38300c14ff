// Stand-in for the maker's cloud service that the SDK (com.cyvabex.cloud.lemon) talks to: a small
// loopback server keeping accounts, auth codes, sessions, properties and status, buddy relations,
// groups, IM routing with an offline queue, a file store with links, game scores and usage
// counters, 1:1 call sessions (Calls) and conference rooms (Rooms), all in memory. Protocol: see
// CloudClient. It prints each auth code it "sends" by SMS or voice call, standing in for the SMS
// gateway. Its plain HTTP side serves shared file links and, standing in for the update service,
// the version record that its operator last published for a channel (publishVersion).
package com.cyvabex.cloud.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class CloudServer {

    /**
     * Port: first argument, else the port of CloudClient.serverAddress() (default 7878). Each
     * further argument CHANNEL=FILE publishes the version record that FILE holds for CHANNEL.
     */
    public static void main(String[] args) throws IOException, InterruptedException {
        String addr = CloudClient.serverAddress();
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : Integer.parseInt(addr.substring(addr.lastIndexOf(':') + 1));
        CloudServer server = new CloudServer();
        for (int i = 1; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            server.publishVersion(args[i].substring(0, eq),
                    new String(Files.readAllBytes(Paths.get(args[i].substring(eq + 1))), StandardCharsets.UTF_8));
        }
        server.start(port);
        // the server's threads are daemons: the process lives on in main
        Thread.currentThread().join();
    }

    // ---- model ----------------------------------------------------------------------------------

    static final String[] TYPE_NAMES = {null, "phone", null, "username", "uid"};

    /** A relation list with update times, giving full or incremental refresh results. */
    static final class Rels {
        static final class Rel {
            JSONObject item;
            long created;
            long updated;
            boolean removed;
        }

        final LinkedHashMap<String, Rel> map = new LinkedHashMap<>();
        long time;

        JSONObject get(String key) {
            Rel r = map.get(key);
            return r == null || r.removed ? null : r.item;
        }

        List<String> keys() {
            List<String> keys = new ArrayList<>();
            for (Map.Entry<String, Rel> e : map.entrySet()) {
                if (!e.getValue().removed) keys.add(e.getKey());
            }
            return keys;
        }

        void put(String key, JSONObject item, long t) {
            Rel r = map.get(key);
            if (r == null || r.removed) {
                r = new Rel();
                r.created = t;
                map.put(key, r);
            }
            r.item = item;
            r.updated = t;
            r.removed = false;
            time = t;
        }

        boolean remove(String key, long t) {
            Rel r = map.get(key);
            if (r == null || r.removed) return false;
            r.removed = true;
            r.updated = t;
            time = t;
            return true;
        }

        /** since 0: the whole list; otherwise the changes after since; null if since is ahead. */
        JSONObject refresh(long since) throws JSONException {
            if (since > time) return null;
            JSONArray all = new JSONArray(), added = new JSONArray(), changed = new JSONArray(), removed = new JSONArray();
            for (Map.Entry<String, Rel> e : map.entrySet()) {
                Rel r = e.getValue();
                if (r.removed) {
                    if (r.updated > since) removed.put(e.getKey());
                } else if (since == 0) {
                    all.put(r.item);
                } else if (r.created > since) {
                    added.put(r.item);
                } else if (r.updated > since) {
                    changed.put(r.item);
                }
            }
            JSONObject o = new JSONObject().put("UpdateTime", time).put("RemovedRelationList", removed);
            if (since == 0) return o.put("RelationList", all);
            return o.put("AddedRelationList", added).put("ChangedRelationList", changed);
        }
    }

    static final class Blob {
        byte[] data;
        String name;
        long expires;
    }

    static final class Account {
        String uid;
        String password;
        final List<String> uris = new ArrayList<>();
        final Map<String, String> props = new HashMap<>();
        final Map<String, String> status = new HashMap<>();
        final Rels buddies = new Rels();
        final Rels groups = new Rels();
        final LinkedList<JSONObject> inbox = new LinkedList<>();
        final Map<String, Blob> files = new HashMap<>();
        final JSONObject devInfo = new JSONObject();
        long lastLogin;
        Session session;
        /** Seconds of voice and video calls; signal and media bytes sent and received. */
        long voice, video, sigSent, sigRecv, mediaSent, mediaRecv;
    }

    static final class Group {
        String id;
        final JSONObject props = new JSONObject();
        final Rels members = new Rels();
    }

    static final class Game {
        String name, description;
        long start, end;
        int challenge;
        /** uid -> {max score, score sum, play count} */
        final Map<String, long[]> records = new LinkedHashMap<>();
    }

    final class Session {
        final Socket socket;
        final OutputStream out;
        Account user;
        String uri;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        void write(JSONObject msg) {
            byte[] line = (msg.toString() + "\n").getBytes(StandardCharsets.UTF_8);
            if (user != null) user.sigRecv += line.length;
            try {
                synchronized (out) {
                    out.write(line);
                    out.flush();
                }
            } catch (IOException e) {
                // the reader side notices the broken connection and ends the session
            }
        }

        void push(String name, int cookie, Object info, int re, JSONObject priv) {
            try {
                JSONObject m = new JSONObject().put("name", name).put("cookie", cookie).put("info", String.valueOf(info));
                if (re > 0) m.put("re", re);
                if (priv != null) m.put("priv", priv);
                write(m);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A failed request: info is the DidFail payload (or the error text of a synchronous call). */
    static final class Fail extends Exception {
        final Object info;

        Fail(Object info) {
            super(String.valueOf(info));
            this.info = info;
        }
    }

    private final Map<String, Account> mByUri = new HashMap<>();
    private final Map<String, Account> mByUid = new HashMap<>();
    private final Map<String, Object[]> mCodes = new HashMap<>();
    private final Map<String, Group> mGroups = new HashMap<>();
    private final Map<String, Game> mGames = new HashMap<>();
    private final Map<String, Blob> mLinks = new HashMap<>();
    /** The update service's version record (JSON text) by channel. */
    private final Map<String, String> mVersions = new HashMap<>();
    private final Map<Integer, ByteArrayOutputStream> mUploads = new HashMap<>();
    private final List<Session> mSessions = new ArrayList<>();
    private final Random mRandom = new Random();
    private final Calls mCalls = new Calls(this);
    private final Rooms mRooms = new Rooms(this);
    private ServerSocket mServer;
    private long mLastTick;
    private int mNextMsgId;
    private int mNextUpload;
    /** Set by a handler: private data for the facade, sent beside the terminal notification. */
    private JSONObject mPriv;
    /** Set by a handler: work to do after the terminal notification went out. */
    private Runnable mAfter;

    // ---- lifecycle --------------------------------------------------------------------------------

    /** Listens on 127.0.0.1:port (0 picks a free port) and returns the port. */
    public synchronized int start(int port) throws IOException {
        mServer = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        final ServerSocket server = mServer;
        Thread t = new Thread("cloud-server-accept") {
            @Override
            public void run() {
                try {
                    while (true) {
                        final Socket socket = server.accept();
                        Thread st = new Thread("cloud-server-session") {
                            @Override
                            public void run() {
                                serve(socket);
                            }
                        };
                        st.setDaemon(true);
                        st.start();
                    }
                } catch (IOException e) {
                    // server socket closed by stop()
                }
            }
        };
        t.setDaemon(true);
        t.start();
        System.out.println("cloud server listening on 127.0.0.1:" + server.getLocalPort());
        return server.getLocalPort();
    }

    public synchronized int getPort() {
        return mServer == null ? -1 : mServer.getLocalPort();
    }

    public void stop() {
        List<Session> sessions;
        synchronized (this) {
            try {
                if (mServer != null) mServer.close();
            } catch (IOException e) {
                // already closed
            }
            sessions = new ArrayList<>(mSessions);
        }
        for (Session s : sessions) {
            try {
                s.socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    /** The last auth code issued for this id (type 1 phone, 3 username), or null. */
    public synchronized String lastAuthCode(int idType, String id) {
        Object[] c = mCodes.get(uri(idType, id));
        return c == null ? null : (String) c[0];
    }

    /** Lets the last auth code issued for this id run out now, as when its validity has passed. */
    public synchronized void expireAuthCode(int idType, String id) {
        Object[] c = mCodes.get(uri(idType, id));
        if (c != null) c[1] = 0L;
    }

    /** Seconds an unanswered call rings before it ends with 1100 (default: property cloud.call.timeout, else 60). */
    public synchronized void setCallTimeout(int seconds) {
        mCalls.mTimeoutSeconds = seconds;
    }

    /** Publishes the version record (JSON, as VersionChecker reads it) that /version/check gives channel. */
    public synchronized void publishVersion(String channel, String record) {
        mVersions.put(channel, record);
    }

    /** Defines or redefines a game's info; times in ms, end 0 for open-ended. */
    public synchronized void defineGame(String gameId, String name, String description, long start, long end, boolean challenge) {
        Game g = game(gameId, true);
        g.name = name;
        g.description = description;
        g.start = start;
        g.end = end;
        g.challenge = challenge ? 1 : 0;
    }

    private void serve(Socket socket) {
        Session s;
        try {
            s = new Session(socket);
        } catch (IOException e) {
            return;
        }
        synchronized (this) {
            mSessions.add(s);
        }
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            String line;
            boolean first = true;
            while ((line = in.readLine()) != null) {
                if (first && line.startsWith("GET ")) {
                    http(s, line);
                    break;
                }
                first = false;
                if (!line.isEmpty()) handle(s, line);
            }
        } catch (IOException e) {
            // connection gone
        }
        synchronized (this) {
            mSessions.remove(s);
            endSession(s);
        }
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private void endSession(Session s) {
        try {
            mCalls.drop(s);
            mRooms.drop(s);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (s.user != null && s.user.session == s) s.user.session = null;
        s.user = null;
        s.uri = null;
    }

    /**
     * Plain HTTP: a shared link, GET /fs/<token>/<name>, and the update check,
     * GET /version/check?channel=<channel>, answered with that channel's version record.
     */
    private void http(Session s, String line) throws IOException {
        String path = line.split(" ")[1];
        byte[] data = null;
        synchronized (this) {
            if (path.startsWith("/fs/")) {
                Blob b = link(path);
                if (b != null) data = b.data;
            } else if (path.startsWith("/version/check?channel=")) {
                String record = mVersions.get(URLDecoder.decode(path.substring(path.indexOf('=') + 1).split("&")[0], "UTF-8"));
                if (record != null) data = record.getBytes(StandardCharsets.UTF_8);
            }
        }
        String head = data == null ? "HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\n\r\n"
                : "HTTP/1.0 200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: " + data.length + "\r\n\r\n";
        s.out.write(head.getBytes(StandardCharsets.US_ASCII));
        if (data != null) s.out.write(data);
        s.out.flush();
    }

    private synchronized void handle(Session s, String line) {
        int id = 0;
        String op = "";
        int cookie = 0;
        try {
            JSONObject req = new JSONObject(line);
            id = req.optInt("id");
            op = req.optString("op");
            cookie = req.optInt("cookie");
            JSONObject a = req.optJSONObject("args");
            if (a == null) a = new JSONObject();
            if (s.user != null) s.user.sigSent += line.length() + 1;
            mPriv = null;
            mAfter = null;
            if (op.startsWith("fs.") || op.startsWith("sts.")) {
                try {
                    s.write(new JSONObject().put("re", id).put("result", call(s, op, a)));
                } catch (Fail f) {
                    s.write(new JSONObject().put("re", id).put("error", String.valueOf(f.info)));
                }
                return;
            }
            Object ok;
            try {
                ok = request(s, op, cookie, a);
            } catch (Fail f) {
                s.push(op + "DidFailNotification", cookie, f.info, id, null);
                return;
            }
            if (ok != null) {
                String name = op + "OkNotification";
                if (op.equals("MtcUeGetAllRelations")) name = "MtcUeGetAllRelationsOkNotifcation";
                if (op.equals("MtcCliServerLogout")) name = "MtcCliServerDidLogoutNotification";
                s.push(name, cookie, ok, id, mPriv);
            }
            if (mAfter != null) mAfter.run();
        } catch (JSONException | RuntimeException e) {
            System.out.println("cloud server: bad request " + op + ": " + e);
            if (op.startsWith("fs.") || op.startsWith("sts.")) {
                Map<String, Object> reply = new HashMap<>();
                reply.put("re", id);
                reply.put("error", "bad request: " + e);
                s.write(new JSONObject(reply));
            } else {
                s.push(op + "DidFailNotification", cookie, "{}", id, null);
            }
        }
    }

    // ---- helpers ---------------------------------------------------------------------------------

    static String uri(int idType, String id) {
        String t = idType > 0 && idType < TYPE_NAMES.length ? TYPE_NAMES[idType] : null;
        return t == null || id == null || id.isEmpty() ? null : t + ":" + id;
    }

    private long tick() {
        long t = System.currentTimeMillis();
        if (t <= mLastTick) t = mLastTick + 1;
        mLastTick = t;
        return t;
    }

    String newId(String prefix, int digits) {
        StringBuilder sb = new StringBuilder(prefix);
        for (int i = 0; i < digits; i++) sb.append(Character.forDigit(mRandom.nextInt(16), 16));
        return sb.toString();
    }

    private static Fail fail(Object info) {
        return new Fail(info);
    }

    static JSONObject o(Object... kv) throws JSONException {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static JSONArray arr(JSONObject a, String key) {
        JSONArray r = a.optJSONArray(key);
        return r != null ? r : new JSONArray();
    }

    private Account me(Session s, String op) throws Fail, JSONException {
        if (s.user != null) return s.user;
        boolean array = op.equals("MtcBuddyQueryUserId") || op.equals("MtcBuddyQueryUsersStatus")
                || op.equals("MtcUeGetProperties") || op.equals("MtcGameGetRanking");
        throw fail(array ? new JSONArray() : o("MtcCliStatusCodeKey", 57616, "ReasonDetail", "not-logged-in"));
    }

    /** The account of a URI of any id type ("phone:…", "username:…", "uid:…"), or null. */
    Account account(String uri) {
        return uri == null ? null : mByUri.get(uri);
    }

    private String uriOf(Account a) {
        return a.uris.get(0);
    }

    private Account create(String uri, String password) {
        Account a = new Account();
        do {
            a.uid = newId("", 16);
        } while (mByUid.containsKey(a.uid));
        a.password = password;
        a.uris.add(uri);
        mByUri.put(uri, a);
        mByUri.put("uid:" + a.uid, a);
        mByUid.put(a.uid, a);
        return a;
    }

    private String newCode(String uri, int validitySeconds) {
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mCodes.put(uri, new Object[]{code, System.currentTimeMillis() + Math.max(validitySeconds, 60) * 1000L});
        return code;
    }

    /** Checks and consumes an auth code: reason 2 wrong, 3 expired. */
    private void checkCode(String uri, String code) throws Fail, JSONException {
        Object[] c = mCodes.get(uri);
        if (c == null || !c[0].equals(code)) throw fail(o("MtcUeReasonKey", 2));
        if ((Long) c[1] < System.currentTimeMillis()) {
            mCodes.remove(uri);
            throw fail(o("MtcUeReasonKey", 3));
        }
        mCodes.remove(uri);
    }

    /** Sends a notification to a user now, or queues it until the user logs in or refreshes. */
    private void deliver(Account to, String name, JSONObject info) throws JSONException {
        if (to.session != null) {
            to.session.push(name, 0, info, 0, null);
        } else {
            to.inbox.add(o("name", name, "info", info));
        }
    }

    private void flushInbox(Account a) {
        while (a.session != null && !a.inbox.isEmpty()) {
            JSONObject m = a.inbox.removeFirst();
            a.session.push(m.optString("name"), 0, m.opt("info"), 0, null);
        }
    }

    // ---- asynchronous requests: the return value is the Ok payload, a Fail the DidFail one ----

    private Object request(final Session s, String op, int cookie, JSONObject a) throws Fail, JSONException {
        if (op.startsWith("MtcCli") || op.startsWith("MtcUe")) return account(s, op, a);
        if (op.startsWith("MtcBuddy")) return buddy(me(s, op), op, a);
        if (op.startsWith("MtcGroup")) return group(me(s, op), op, a);
        if (op.startsWith("MtcIm") || op.startsWith("MtcFs")) return im(s, me(s, op), op, a);
        if (op.startsWith("MtcGame")) return game(me(s, op), op, a);
        if (op.startsWith("MtcCall")) return mCalls.request(s, op, a);
        if (op.startsWith("MtcConf")) return mRooms.request(s, op, a);
        throw fail(o("ReasonDetail", "unknown-op:" + op));
    }

    private Object account(final Session s, String op, JSONObject a) throws Fail, JSONException {
        String uri = uri(a.optInt("idType"), a.optString("id", null));
        switch (op) {
            case "MtcCliServerLogin": {
                final Account acc = account(uri);
                if (acc == null) throw fail(o("MtcCliStatusCodeKey", 57604));
                if (!acc.password.equals(a.optString("password"))) throw fail(o("MtcCliStatusCodeKey", 57603));
                if (s.user != null && s.user != acc) endSession(s);
                Session old = acc.session;
                if (old != null && old != s) {
                    old.push("MtcCliServerLogoutedNotification", 0, o("MtcCliStatusCodeKey", 57612), 0, null);
                    endSession(old);
                }
                s.user = acc;
                s.uri = acc.uris.contains(uri) ? uri : uriOf(acc);
                acc.session = s;
                acc.lastLogin = System.currentTimeMillis();
                acc.status.put("T/LastOnline", String.valueOf(acc.lastLogin));
                JSONObject dev = a.optJSONObject("devInfo");
                if (dev != null) {
                    for (java.util.Iterator<String> it = dev.keys(); it.hasNext(); ) {
                        String k = it.next();
                        acc.devInfo.put(k, dev.get(k));
                    }
                }
                mPriv = o("uid", acc.uid, "uri", s.uri);
                mAfter = new Runnable() {
                    @Override
                    public void run() {
                        flushInbox(acc);
                    }
                };
                return new JSONObject();
            }
            case "MtcCliServerLogout":
                me(s, op);
                endSession(s);
                return new JSONObject();
            case "MtcUeQueryAccount":
                return o("MtcUeReasonKey", account(uri) != null ? 0 : 1);
            case "MtcUeRequestAuthCode": {
                if (uri == null) throw fail(o("MtcUeReasonKey", 10));
                String code = newCode(uri, a.optInt("validity"));
                String template = a.optString("template");
                String text = template.contains("%s") ? template.replace("%s", code) : template + " " + code;
                System.out.println("auth code for " + uri + " by " + a.optString("by", "sms") + ": " + code + " | " + text);
                return new JSONObject();
            }
            case "MtcUeRequestClientAuthCode":
                if (uri == null) throw fail(o("MtcUeReasonKey", 10));
                return o("MtcUeAuthCodeKey", newCode(uri, a.optInt("validity")));
            case "MtcUeCreate": {
                String password = a.optString("password");
                if (a.has("code")) {
                    if (uri == null) throw fail(o("MtcUeReasonKey", 10));
                    if (account(uri) != null) throw fail(o("MtcUeReasonKey", 9));
                    checkCode(uri, a.optString("code"));
                } else {
                    String user = a.optString("user");
                    if (user.isEmpty()) {
                        do {
                            user = newId("_", 12);
                        } while (mByUri.containsKey(uri(3, user)));
                    }
                    uri = uri(3, user);
                    if (account(uri) != null) throw fail(o("MtcUeReasonKey", 9));
                    a.put("idType", 3).put("id", user);
                }
                create(uri, password);
                mPriv = o("idType", a.optInt("idType"), "id", a.optString("id"), "password", password);
                return new JSONObject();
            }
            case "MtcUeFetchPassword": {
                Account acc = account(uri);
                if (acc == null) throw fail(o("MtcUeReasonKey", 10));
                checkCode(uri, a.optString("code"));
                mPriv = o("idType", a.optInt("idType"), "id", a.optString("id"), "password", acc.password);
                return new JSONObject();
            }
            case "MtcUeContactQuery":
                uri = a.optString("uri");
                if (account(uri) == null) throw fail(o("MtcUeContactUserUriKey", uri));
                return o("MtcUeContactUserUriKey", uri);
            default:
                break;
        }
        Account me = me(s, op);
        switch (op) {
            case "MtcUeBindRelationship": {
                Account owner = account(uri);
                if (uri == null || (owner != null && owner != me)) throw fail(o("MtcUeReasonKey", 9));
                checkCode(uri, a.optString("code"));
                if (owner == null) {
                    me.uris.add(uri);
                    mByUri.put(uri, me);
                }
                return new JSONObject();
            }
            case "MtcUeUnbindRelationship":
                if (!me.uris.contains(uri)) throw fail(o("MtcUeReasonKey", 10));
                if (me.uris.size() == 1) throw fail(o("MtcUeReasonKey", 11));
                me.uris.remove(uri);
                mByUri.remove(uri);
                return new JSONObject();
            case "MtcUeGetAllRelations": {
                JSONArray list = new JSONArray();
                for (String u : me.uris) {
                    int colon = u.indexOf(':');
                    list.put(o("MtcUeIdTypeKey", Arrays.asList(TYPE_NAMES).indexOf(u.substring(0, colon)),
                            "MtcUeIdKey", u.substring(colon + 1)));
                }
                return o("MtcUeRelationListKey", list);
            }
            case "MtcUeChangePassword":
                if (!me.password.equals(a.optString("old"))) throw fail(o("MtcUeReasonKey", 12));
                me.password = a.optString("new");
                return new JSONObject();
            case "MtcUeSetProperty":
                me.props.put(a.optString("name"), a.optString("value"));
                return new JSONObject();
            case "MtcUeGetProperty": {
                String name = a.optString("name");
                if (!me.props.containsKey(name)) throw fail(o("MtcUeReasonKey", 8, "MtcUePropertyNameKey", name));
                return o("MtcUePropertyNameKey", name, "MtcUePropertyValueKey", me.props.get(name));
            }
            case "MtcUeSetProperties": {
                JSONArray list = arr(a, "list");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject p = list.getJSONObject(i);
                    me.props.put(p.optString("MtcUePropertyNameKey"), p.optString("MtcUePropertyValueKey"));
                }
                return new JSONObject();
            }
            case "MtcUeGetProperties": {
                JSONArray names = arr(a, "names"), result = new JSONArray();
                for (int i = 0; i < names.length(); i++) {
                    String name = names.optString(i);
                    if (me.props.containsKey(name)) {
                        result.put(o("MtcUePropertyNameKey", name, "MtcUePropertyValueKey", me.props.get(name)));
                    }
                }
                return result;
            }
            case "MtcUeSetStatus": {
                String name = a.optString("name");
                String value = "T/LastOnline".equals(name) ? String.valueOf(System.currentTimeMillis()) : a.optString("value");
                me.status.put(name, value);
                return new JSONObject();
            }
            default:
                throw fail(o("ReasonDetail", "unknown-op:" + op));
        }
    }

    private JSONObject buddyItem(JSONObject in, String uid, int type, String name, String tag) throws JSONException {
        if (in != null) {
            uid = in.optString("MtcBuddyUidKey");
            type = in.optInt("RelationType", 1);
            name = in.optString("DisplayName");
            tag = in.optString("Tag", null);
        }
        return o("MtcBuddyUidKey", uid, "RelationType", type, "DisplayName", name, "Tag", tag);
    }

    private void checkUid(String uid, boolean buddy) throws Fail, JSONException {
        if (!mByUid.containsKey(uid)) {
            throw fail(buddy ? o("MtcBuddyReasonKey", 7004, "ReasonDetail", "params-error:uid_not_exist")
                    : o("RidType", 2, "ReasonCode", 2001, "ReasonDetail", "params-error:uid_not_exist"));
        }
    }

    private Object buddy(Account me, String op, JSONObject a) throws Fail, JSONException {
        String uid = a.optString("uid");
        switch (op) {
            case "MtcBuddyRefresh": {
                JSONObject r = me.buddies.refresh(a.optLong("time"));
                if (r == null) throw fail(o("MtcBuddyReasonKey", 7003, "ReasonDetail", "params-error:update_time_ahead"));
                return r;
            }
            case "MtcBuddyAddRelation":
                checkUid(uid, true);
                if (me.buddies.get(uid) != null) throw fail(o("MtcBuddyReasonKey", 7007, "ReasonDetail", "params-error:relation_exists"));
                me.buddies.put(uid, buddyItem(null, uid, a.optInt("type"), a.optString("name"), a.optString("tag", null)), tick());
                return o("UpdateTime", me.buddies.time);
            case "MtcBuddyUpdateRelation": {
                int type = a.optInt("type");
                if (me.buddies.get(uid) == null) {
                    throw fail(o("MtcBuddyReasonKey", 7005, "ReasonDetail",
                            type == 4 ? "params-error:remove_not_exist" : "params-error:update_not_exist"));
                }
                if (type == 4) {
                    me.buddies.remove(uid, tick());
                } else {
                    me.buddies.put(uid, buddyItem(null, uid, type, a.optString("name"), a.optString("tag", null)), tick());
                }
                return o("UpdateTime", me.buddies.time);
            }
            case "MtcBuddyAddBatchRelations":
            case "MtcBuddySetRelations": {
                JSONArray add = arr(a, "add"), update = arr(a, "update"), remove = arr(a, "remove");
                for (int i = 0; i < add.length(); i++) checkUid(add.getJSONObject(i).optString("MtcBuddyUidKey"), true);
                for (int i = 0; i < update.length(); i++) checkUid(update.getJSONObject(i).optString("MtcBuddyUidKey"), true);
                long t = tick();
                for (int i = 0; i < add.length(); i++) me.buddies.put(add.getJSONObject(i).optString("MtcBuddyUidKey"), buddyItem(add.getJSONObject(i), null, 0, null, null), t);
                for (int i = 0; i < update.length(); i++) me.buddies.put(update.getJSONObject(i).optString("MtcBuddyUidKey"), buddyItem(update.getJSONObject(i), null, 0, null, null), t);
                for (int i = 0; i < remove.length(); i++) me.buddies.remove(remove.optString(i), t);
                return o("UpdateTime", me.buddies.time);
            }
            case "MtcBuddyQueryUserId": {
                JSONArray uris = arr(a, "uris"), result = new JSONArray();
                boolean all = true;
                for (int i = 0; i < uris.length(); i++) {
                    Account acc = account(uris.optString(i));
                    if (acc != null) {
                        result.put(new JSONArray().put(uris.optString(i)).put(acc.uid));
                    } else {
                        all = false;
                    }
                }
                if (!all) throw fail(result);
                return result;
            }
            case "MtcBuddyQueryUsersStatus": {
                JSONArray uris = arr(a, "uris"), result = new JSONArray();
                for (int i = 0; i < uris.length(); i++) {
                    Account acc = account(uris.optString(i));
                    if (acc == null) continue;
                    String drive = acc.status.get("DriveStatus");
                    String last = acc.status.get("T/LastOnline");
                    result.put(o("MtcBuddyUriKey", uris.optString(i),
                            "DriveStatus", drive == null ? 0 : Integer.parseInt(drive),
                            "Status", acc.session != null ? 3 : 1,
                            "T/LastOnline", last == null ? 0 : Long.parseLong(last)));
                }
                return result;
            }
            case "MtcBuddyQueryLoginProperties": {
                String uri = a.optString("uri");
                Account acc = account(uri);
                if (acc == null) throw fail(o("MtcBuddyUriKey", uri));
                return o("MtcBuddyUriKey", uri, "Status", acc.session != null ? 3 : 1, "Date", acc.lastLogin / 1000);
            }
            case "MtcBuddyQueryProperty": {
                Account acc = account(a.optString("uri"));
                String name = a.optString("name");
                if (acc == null) throw fail(o("MtcBuddyReasonKey", "MtcBuddy.NotFound"));
                if (!acc.props.containsKey(name)) throw fail(o("MtcBuddyReasonKey", "MtcBuddy.NoProperty"));
                return o("MtcBuddyPropertyNameKey", name, "MtcBuddyPropertyValueKey", acc.props.get(name));
            }
            default:
                throw fail(o("ReasonDetail", "unknown-op:" + op));
        }
    }

    private static JSONObject groupFail(String gid, int code, String detail) throws JSONException {
        return o("RidType", 2, "Rid", gid, "ReasonCode", code, "ReasonDetail", detail);
    }

    private JSONObject memberItem(JSONObject in, String uid) throws JSONException {
        return o("Rid", uid, "DisplayName", in.optString("DisplayName"),
                "RelationType", in.optInt("RelationType", 259), "Tag", in.optString("Tag", null));
    }

    private void addMember(Group g, String uid, JSONObject item, long t) throws JSONException {
        g.members.put(uid, item, t);
        mByUid.get(uid).groups.put(g.id, o("Rid", g.id, "DisplayName", g.props.optString("Name"), "RelationType", 4097), t);
    }

    private void removeMember(Group g, String uid, long t) {
        g.members.remove(uid, t);
        Account acc = mByUid.get(uid);
        if (acc != null) acc.groups.remove(g.id, t);
        if (g.members.keys().isEmpty()) mGroups.remove(g.id);
    }

    /** The group, if it exists and the caller is one of its members. */
    private Group memberOf(Account me, String gid) throws Fail, JSONException {
        Group g = mGroups.get(gid);
        if (g == null || g.members.get(me.uid) == null) {
            throw fail(groupFail(gid, 2004, "permission-denied:invoker_not_belong_to_org"));
        }
        return g;
    }

    private Object group(Account me, String op, JSONObject a) throws Fail, JSONException {
        String gid = a.optString("gid", null);
        switch (op) {
            case "MtcGroupCreate": {
                JSONArray rels = arr(a, "relations");
                for (int i = 0; i < rels.length(); i++) checkUid(rels.getJSONObject(i).optString("UserUid"), false);
                Group g = new Group();
                do {
                    g.id = newId("g", 15);
                } while (mGroups.containsKey(g.id));
                JSONObject props = a.optJSONObject("props");
                if (props != null) {
                    for (java.util.Iterator<String> it = props.keys(); it.hasNext(); ) {
                        String k = it.next();
                        g.props.put(k, props.get(k));
                    }
                }
                g.props.put("Name", a.optString("name"));
                mGroups.put(g.id, g);
                long t = tick();
                boolean owner = false;
                for (int i = 0; i < rels.length(); i++) {
                    JSONObject r = rels.getJSONObject(i);
                    addMember(g, r.optString("UserUid"), memberItem(r, r.optString("UserUid")), t);
                    owner |= r.optInt("RelationType") == 257;
                }
                JSONObject self = g.members.get(me.uid);
                if (self == null || !owner) {
                    JSONObject item = self != null ? self : o("Rid", me.uid, "DisplayName", "", "Tag", o("Uri", uriOf(me)).toString());
                    addMember(g, me.uid, item.put("RelationType", 257), t);
                }
                return o("RidType", 2, "Rid", g.id, "Properties", g.props);
            }
            case "MtcGroupGetProperties":
                return o("RidType", 2, "Rid", gid, "Properties", memberOf(me, gid).props);
            case "MtcGroupSetProperties": {
                Group g = memberOf(me, gid);
                JSONObject props = a.optJSONObject("props");
                if (props == null) throw fail(groupFail(gid, 2001, "params-error:properties"));
                for (java.util.Iterator<String> it = props.keys(); it.hasNext(); ) {
                    String k = it.next();
                    g.props.put(k, props.get(k));
                }
                long t = tick();
                for (String uid : g.members.keys()) {
                    mByUid.get(uid).groups.put(g.id, o("Rid", g.id, "DisplayName", g.props.optString("Name"), "RelationType", 4097), t);
                }
                return o("RidType", 2, "Rid", gid);
            }
            case "MtcGroupRemove": {
                Group g = mGroups.get(gid);
                if (g == null) throw fail(groupFail(gid, 2005, "params-error:remove_not_exist"));
                JSONObject self = memberOf(me, gid).members.get(me.uid);
                if (self.optInt("RelationType") != 257) throw fail(groupFail(gid, 2004, "permission-denied:invoker_not_owner"));
                long t = tick();
                for (String uid : g.members.keys()) removeMember(g, uid, t);
                mGroups.remove(gid);
                return o("RidType", 2, "Rid", gid);
            }
            case "MtcGroupRefresh": {
                long since = a.optLong("time");
                JSONObject r;
                if (gid == null) {
                    r = me.groups.refresh(since);
                    if (r != null) r.put("RidType", 1).put("Rid", me.uid);
                } else {
                    r = memberOf(me, gid).members.refresh(since);
                    if (r != null) r.put("RidType", 2).put("Rid", gid);
                }
                if (r == null) throw fail(groupFail(gid, 2003, "params-error:update_time_ahead"));
                return r;
            }
            case "MtcGroupSetRelations": {
                JSONArray add = arr(a, "add"), update = arr(a, "update"), remove = arr(a, "remove");
                long t = tick();
                if (gid == null) {
                    // the caller's own group list: add joins a group again, remove leaves it
                    for (int i = 0; i < add.length(); i++) {
                        Group g = mGroups.get(add.getJSONObject(i).optString("Rid"));
                        if (g != null && g.members.get(me.uid) == null) {
                            addMember(g, me.uid, o("Rid", me.uid, "DisplayName", "", "RelationType", 259,
                                    "Tag", o("Uri", uriOf(me)).toString()), t);
                        }
                    }
                    for (int i = 0; i < remove.length(); i++) {
                        Group g = mGroups.get(remove.optString(i));
                        if (g != null) removeMember(g, me.uid, t);
                    }
                    return o("UpdateTime", me.groups.time, "AddedRelationList", add);
                }
                Group g = memberOf(me, gid);
                boolean owner = g.members.get(me.uid).optInt("RelationType") == 257;
                for (int i = 0; i < add.length(); i++) checkUid(add.getJSONObject(i).optString("UserUid"), false);
                for (int i = 0; i < update.length(); i++) {
                    String uid = update.getJSONObject(i).optString("UserUid");
                    if (g.members.get(uid) == null) throw fail(groupFail(gid, 2006, "params-error:update_not_exist"));
                    if (!owner && !uid.equals(me.uid)) throw fail(groupFail(gid, 2004, "permission-denied:invoker_not_owner"));
                }
                for (int i = 0; i < remove.length(); i++) {
                    if (!owner && !remove.optString(i).equals(me.uid)) throw fail(groupFail(gid, 2004, "permission-denied:invoker_not_owner"));
                }
                JSONArray added = new JSONArray();
                for (int i = 0; i < add.length(); i++) {
                    String uid = add.getJSONObject(i).optString("UserUid");
                    JSONObject item = memberItem(add.getJSONObject(i), uid);
                    addMember(g, uid, item, t);
                    added.put(item);
                }
                for (int i = 0; i < update.length(); i++) {
                    String uid = update.getJSONObject(i).optString("UserUid");
                    g.members.put(uid, memberItem(update.getJSONObject(i), uid), t);
                }
                for (int i = 0; i < remove.length(); i++) removeMember(g, remove.optString(i), t);
                return o("UpdateTime", g.members.time, "AddedRelationList", added);
            }
            case "MtcGroupUpdateRelation": {
                Group g = memberOf(me, gid);
                String uid = a.optString("uid");
                JSONObject item = g.members.get(uid);
                if (item == null) throw fail(groupFail(gid, 2006, "params-error:update_not_exist"));
                boolean owner = g.members.get(me.uid).optInt("RelationType") == 257;
                if (!owner && !uid.equals(me.uid)) throw fail(groupFail(gid, 2004, "permission-denied:invoker_not_owner"));
                JSONObject changed = new JSONObject(item.toString()).put("DisplayName", a.optString("name"))
                        .put("RelationType", a.optInt("type", item.optInt("RelationType")));
                g.members.put(uid, changed, tick());
                return o("UpdateTime", g.members.time);
            }
            default:
                throw fail(o("ReasonDetail", "unknown-op:" + op));
        }
    }

    private Object im(Session s, Account me, String op, JSONObject a) throws Fail, JSONException {
        switch (op) {
            case "MtcImSendText":
            case "MtcImSendInfo": {
                String to = a.optString("to");
                Group g = mGroups.get(to);
                List<Account> targets = new ArrayList<>();
                if (g != null) {
                    memberOf(me, to);
                    for (String uid : g.members.keys()) {
                        if (!uid.equals(me.uid)) targets.add(mByUid.get(uid));
                    }
                } else {
                    Account acc = account(to);
                    if (acc == null) throw fail(o("MtcImUserUriKey", to, "ReasonDetail", "params-error:user_not_exist"));
                    targets.add(acc);
                }
                long time = System.currentTimeMillis();
                String msgId = String.valueOf(++mNextMsgId);
                JSONObject msg = new JSONObject();
                JSONObject ext = a.optJSONObject("ext");
                if (ext != null) {
                    for (java.util.Iterator<String> it = ext.keys(); it.hasNext(); ) {
                        String k = it.next();
                        msg.put(k, ext.get(k));
                    }
                }
                msg.put("MtcImUserUriKey", s.uri).put("MtcImSenderUidKey", me.uid)
                        .put("MtcImCategoryKey", g != null ? "2" : "1").put("MtcImLabelKey", g != null ? to : "")
                        .put("MtcImTimeKey", String.valueOf(time)).put("MtcImMsgIdKey", msgId);
                if (!msg.has("MtcImDisplayNameKey")) msg.put("MtcImDisplayNameKey", "");
                String name;
                if (op.equals("MtcImSendText")) {
                    msg.put("MtcImTextKey", a.optString("text"));
                    name = "MtcImTextDidReceiveNotification";
                } else {
                    msg.put("MtcImInfoTypeKey", a.optString("type")).put("MtcImInfoContentKey", a.optString("content"));
                    name = "MtcImInfoDidReceiveNotification";
                }
                for (Account t : targets) deliver(t, name, msg);
                return o("MtcImMsgIdKey", msgId, "MtcImTimeKey", String.valueOf(time));
            }
            case "MtcImRefresh":
                flushInbox(me);
                return null;
            case "MtcFsShare": {
                Blob b = me.files.get(a.optString("path"));
                if (b == null) throw fail(o("ReasonDetail", "params-error:file_not_exist"));
                return o("MtcFsLinkUriKey", newLink(s, b));
            }
            default:
                throw fail(o("ReasonDetail", "unknown-op:" + op));
        }
    }

    private String newLink(Session s, Blob b) throws JSONException {
        String token;
        do {
            token = newId("", 20);
        } while (mLinks.containsKey(token));
        mLinks.put(token, b);
        try {
            return "http://" + s.socket.getLocalAddress().getHostAddress() + ":" + s.socket.getLocalPort()
                    + "/fs/" + token + "/" + URLEncoder.encode(b.name, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The blob behind a link path or URL (".../fs/<token>/<name>"), unless gone or expired. */
    private Blob link(String url) {
        int at = url.indexOf("/fs/");
        if (at < 0) return null;
        String rest = url.substring(at + 4);
        int slash = rest.indexOf('/');
        Blob b = mLinks.get(slash < 0 ? rest : rest.substring(0, slash));
        return b == null || (b.expires > 0 && b.expires < System.currentTimeMillis()) ? null : b;
    }

    private Game game(String gameId, boolean create) {
        Game g = mGames.get(gameId);
        if (g == null && create) {
            g = new Game();
            g.name = gameId;
            g.description = "";
            g.start = System.currentTimeMillis();
            mGames.put(gameId, g);
        }
        return g;
    }

    private JSONObject record(Game g, Account acc) throws JSONException {
        long[] r = g.records.get(acc.uid);
        if (r == null) return null;
        int rank = 1;
        for (long[] other : g.records.values()) {
            if (other[0] > r[0]) rank++;
        }
        return o("MtcGameUserUriKey", uriOf(acc), "MtcGameRankKey", rank, "MtcGameMaxScoreKey", r[0],
                "MtcGameSumScoreKey", r[1], "MtcGamePlayTimesKey", r[2]);
    }

    private Object game(Account me, String op, JSONObject a) throws Fail, JSONException {
        Game g = game(a.optString("game"), op.equals("MtcGameUpdateScore"));
        if (g == null) throw fail(o("ReasonDetail", "params-error:game_not_exist"));
        switch (op) {
            case "MtcGameUpdateScore": {
                long[] r = g.records.get(me.uid);
                if (r == null) g.records.put(me.uid, r = new long[3]);
                long score = a.optLong("score");
                r[0] = r[2] == 0 ? score : Math.max(r[0], score);
                r[1] += score;
                r[2]++;
                return new JSONObject();
            }
            case "MtcGameGetRanking": {
                List<Map.Entry<String, long[]>> list = new ArrayList<>(g.records.entrySet());
                Collections.sort(list, new java.util.Comparator<Map.Entry<String, long[]>>() {
                    @Override
                    public int compare(Map.Entry<String, long[]> x, Map.Entry<String, long[]> y) {
                        return Long.compare(y.getValue()[0], x.getValue()[0]);
                    }
                });
                JSONArray result = new JSONArray();
                for (int i = 0; i < list.size() && i < 100; i++) {
                    result.put(o("MtcGameUserUriKey", uriOf(mByUid.get(list.get(i).getKey())),
                            "MtcGameRankKey", i + 1, "MtcGameScoreKey", list.get(i).getValue()[0]));
                }
                return result;
            }
            case "MtcGameGetRecord":
            case "MtcGameGetUserRecord": {
                Account acc = op.equals("MtcGameGetRecord") ? me : account(a.optString("uri"));
                JSONObject r = acc == null ? null : record(g, acc);
                if (r == null) throw fail(o("ReasonDetail", "params-error:record_not_exist"));
                return r;
            }
            case "MtcGameGetGameInfo":
                return o("MtcGameNameKey", g.name, "MtcGameDescriptionKey", g.description, "MtcGameStartTimeKey", g.start,
                        "MtcGameEndTimeKey", g.end, "MtcGameChallengeKey", g.challenge);
            default:
                throw fail(o("ReasonDetail", "unknown-op:" + op));
        }
    }

    // ---- synchronous calls: file transfer chunks and usage counters ------------------------------

    private JSONObject call(Session s, String op, JSONObject a) throws Fail, JSONException {
        Account me = s.user;
        if (me == null) throw fail("not logged in");
        switch (op) {
            case "fs.begin":
                mUploads.put(++mNextUpload, new ByteArrayOutputStream());
                return o("h", mNextUpload);
            case "fs.append": {
                ByteArrayOutputStream buf = mUploads.get(a.optInt("h"));
                if (buf == null) throw fail("no such upload");
                byte[] data = Base64.getDecoder().decode(a.optString("data"));
                buf.write(data, 0, data.length);
                return new JSONObject();
            }
            case "fs.commit": {
                ByteArrayOutputStream buf = mUploads.remove(a.optInt("h"));
                if (buf == null) throw fail("no such upload");
                Blob b = new Blob();
                b.data = buf.toByteArray();
                b.name = a.optString("name");
                int expiry = a.optInt("expiry");
                b.expires = expiry > 0 ? System.currentTimeMillis() + expiry * 1000L : 0;
                String mode = a.optString("mode");
                if (mode.equals("link")) return o("url", newLink(s, b));
                String path = mode.equals("acv") ? "/acv/" + b.name : a.optString("path");
                me.files.put(path, b);
                if (mode.equals("acv")) {
                    System.out.println("diagnostics archive from " + uriOf(me) + ": " + b.name + " (" + b.data.length
                            + " bytes) memo: " + a.optString("memo"));
                }
                return new JSONObject();
            }
            case "fs.read": {
                String src = a.optString("src");
                Blob b = src.startsWith("http://") ? link(src) : me.files.get(src);
                if (b == null) throw fail("no such file: " + src);
                int offset = Math.min(a.optInt("offset"), b.data.length);
                int len = Math.min(a.optInt("len", 65536), b.data.length - offset);
                return o("size", b.data.length, "data", Base64.getEncoder().encodeToString(Arrays.copyOfRange(b.data, offset, offset + len)));
            }
            case "sts.get":
                return o("voice", me.voice, "video", me.video, "sigSent", me.sigSent, "sigRecv", me.sigRecv,
                        "mediaSent", me.mediaSent, "mediaRecv", me.mediaRecv);
            case "sts.reset":
                if (a.optString("what").equals("call")) {
                    me.voice = me.video = 0;
                } else {
                    me.sigSent = me.sigRecv = me.mediaSent = me.mediaRecv = 0;
                }
                return new JSONObject();
            default:
                throw fail("unknown call " + op);
        }
    }
}
