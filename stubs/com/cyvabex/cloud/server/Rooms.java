// Stand-in for the cloud service's conference rooms (part of CloudServer): rooms by room id or
// URI ("conf:<id>") with their members, properties, invitations and data relay. There is no
// media: member states and roles are kept and announced, nothing is mixed or forwarded.
package com.cyvabex.cloud.server;

import com.cyvabex.cloud.server.CloudServer.Account;
import com.cyvabex.cloud.server.CloudServer.Fail;
import com.cyvabex.cloud.server.CloudServer.Session;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Requests name the room ("room": id or URI) and the member's own handle ("h"):
 * MtcConfJoin {name?, state, capacity?, create (join by room id makes the room), password?},
 * MtcConfLeave, MtcConfSetProp {name, value}, MtcConfSetScreenUser {uri}, MtcConfSetRole {uri,
 * mask, value}, MtcConfStartSend / MtcConfStopSend {type 1 audio, 2 video}, MtcConfSendData {to,
 * type, content}, MtcConfSendBypassData {type, content}, MtcConfInvite {uri}; and without handle
 * MtcConfDecline {room, user (inviter)}. Their results are room events with priv {h}; JoinOk has
 * priv {h, screenUri, deliveryUri}. MtcConfCreate {title, password, capacity} and MtcConfQuery
 * {room} have Ok/DidFail notifications.
 * Member state bits: 1 video allowed, 2 audio allowed, 4 sending video, 8 sending audio. Role
 * bits: 8 owner (the creator, or the first to join), 0x10000 host. Leave reasons: 2001 left,
 * 2003 went offline. Join failure reasons: 2000 other, 2106 room full.
 */
final class Rooms {
    static final int MAX_CAPACITY = 16;

    static final class Member {
        Session s;
        int h;
        String uri, name;
        int state;
        long role;
    }

    static final class Invite {
        Session invitee;
        String inviteeUri;
        Member inviter;
    }

    static final class Room {
        String id, owner;
        String title = "", password = "", screenUser = "", data = "";
        int capacity = MAX_CAPACITY;
        final List<Member> members = new ArrayList<>();
        /** invitee uid -> the pending invitation. */
        final Map<String, Invite> invites = new HashMap<>();

        String uri() {
            return "conf:" + id;
        }
    }

    private final CloudServer mServer;
    private final Map<String, Room> mRooms = new HashMap<>();

    Rooms(CloudServer server) {
        mServer = server;
    }

    private static String key(String room) {
        return room.startsWith("conf:") ? room.substring(5) : room;
    }

    private static void push(Member m, String name, JSONObject info) throws JSONException {
        m.s.push(name, 0, info, 0, CloudServer.o("h", m.h));
    }

    private static JSONObject partp(Member m) throws JSONException {
        return CloudServer.o("MtcConfUserUriKey", m.uri, "MtcConfStateKey", m.state, "MtcConfRoleKey", m.role,
                "MtcConfDisplayNameKey", m.name);
    }

    private static void toAll(Room r, Member except, String name, JSONObject info) throws JSONException {
        for (Member o : r.members) {
            if (o != except) push(o, name, info);
        }
    }

    private static void propertyChanged(Room r) throws JSONException {
        toAll(r, null, "MtcConfPropertyChangedNotfication", CloudServer.o("MtcConfScreenUserKey", r.screenUser,
                "MtcConfTitleKey", r.title, "MtcConfDataKey", r.data));
    }

    Object request(Session s, String op, JSONObject a) throws Fail, JSONException {
        Account me = s.user;
        Room r = mRooms.get(key(a.optString("room")));
        switch (op) {
            case "MtcConfCreate": {
                if (me == null) throw new Fail(CloudServer.o("MtcConfReasonKey", 2000));
                r = new Room();
                do {
                    r.id = mServer.newId("r", 15);
                } while (mRooms.containsKey(r.id));
                r.owner = me.uid;
                r.title = a.optString("title");
                r.password = a.optString("password");
                r.capacity = capacity(a, MAX_CAPACITY);
                mRooms.put(r.id, r);
                return CloudServer.o("MtcConfUriKey", r.uri());
            }
            case "MtcConfQuery":
                if (me == null) throw new Fail(CloudServer.o("MtcConfReasonKey", 2000));
                return CloudServer.o("MtcConfClientCountKey", r == null ? 0 : r.members.size());
            case "MtcConfJoin":
                join(s, r, a);
                return null;
            case "MtcConfDecline": {
                Invite inv = r == null || me == null ? null : r.invites.remove(me.uid);
                if (inv != null && r.members.contains(inv.inviter)) {
                    push(inv.inviter, "MtcConfInviteDidFailNotification", CloudServer.o("MtcConfUserUriKey", inv.inviteeUri));
                }
                return null;
            }
            default:
                break;
        }
        Member m = null;
        for (int i = 0; r != null && i < r.members.size(); i++) {
            Member x = r.members.get(i);
            if (x.s == s && x.h == a.optInt("h")) m = x;
        }
        if (m == null) return null;
        switch (op) {
            case "MtcConfLeave":
                leave(r, m, 2001);
                break;
            case "MtcConfSetProp":
                if (a.optString("name").equals("MtcConfDataKey")) {
                    r.data = a.optString("value");
                    propertyChanged(r);
                }
                break;
            case "MtcConfSetScreenUser":
                r.screenUser = a.optString("uri", "");
                propertyChanged(r);
                break;
            case "MtcConfSetRole": {
                long mask = a.optLong("mask"), value = a.optLong("value");
                for (Member t : r.members) {
                    if (t.uri.equals(a.optString("uri"))) {
                        t.role = (t.role & ~mask) | (value & mask);
                        toAll(r, null, "MtcConfParticipantChangedNotification", partp(t));
                    }
                }
                break;
            }
            case "MtcConfStartSend":
            case "MtcConfStopSend": {
                int bit = a.optInt("type") == 1 ? 8 : a.optInt("type") == 2 ? 4 : 0;
                m.state = op.equals("MtcConfStartSend") ? m.state | bit : m.state & ~bit;
                toAll(r, null, "MtcConfParticipantChangedNotification", partp(m));
                break;
            }
            case "MtcConfSendData":
            case "MtcConfSendBypassData": {
                JSONObject data = CloudServer.o("MtcConfDataTypeKey", a.optString("type"), "MtcConfDataContentKey", a.optString("content"));
                boolean one = op.equals("MtcConfSendData");
                for (Member t : r.members) {
                    if (one ? t.uri.equals(a.optString("to")) : t != m) {
                        push(t, one ? "MtcConfDataReceivedNotification" : "MtcConfBypassDataReceivedNotification", data);
                    }
                }
                break;
            }
            case "MtcConfInvite": {
                String uri = a.optString("uri");
                Account acc = mServer.account(uri);
                if (acc == null || acc == me || acc.session == null) {
                    push(m, "MtcConfInviteDidFailNotification", CloudServer.o("MtcConfUserUriKey", uri));
                    break;
                }
                Invite inv = new Invite();
                inv.invitee = acc.session;
                inv.inviteeUri = uri;
                inv.inviter = m;
                r.invites.put(acc.uid, inv);
                acc.session.push("MtcConfInviteReceivedNotification", 0, CloudServer.o("MtcConfTitleKey", r.title,
                        "MtcConfUriKey", r.uri(), "MtcConfIsVideoKey", (m.state & 4) != 0, "MtcConfUserUriKey", m.uri), 0, null);
                push(m, "MtcConfInviteOkNotification", CloudServer.o("MtcConfUserUriKey", uri));
                break;
            }
            default:
                break;
        }
        return null;
    }

    private static int capacity(JSONObject a, int dflt) {
        int c = a.optInt("capacity", dflt);
        return c > 0 && c < MAX_CAPACITY ? c : MAX_CAPACITY;
    }

    private void join(Session s, Room r, JSONObject a) throws JSONException {
        Member m = new Member();
        m.s = s;
        m.h = a.optInt("h");
        String room = key(a.optString("room"));
        int reason = 0;
        if (s.user == null || room.isEmpty()) {
            reason = 2000;
        } else if (r == null && !a.optBoolean("create")) {
            reason = 2000;
        } else if (r != null && !r.password.isEmpty() && !r.password.equals(a.optString("password"))) {
            reason = 2000;
        } else if (r != null && r.members.size() >= r.capacity) {
            reason = 2106;
        }
        if (reason != 0) {
            push(m, "MtcConfJoinDidFailNotification", CloudServer.o("MtcConfReasonKey", reason));
            return;
        }
        if (r == null) {
            r = new Room();
            r.id = room;
            r.capacity = capacity(a, MAX_CAPACITY);
            mRooms.put(r.id, r);
        }
        for (Member old : new ArrayList<>(r.members)) {
            if (old.s == s) leave(r, old, 2001);
        }
        if (r.members.isEmpty() && r.owner == null) r.owner = s.user.uid;
        m.uri = s.uri;
        m.name = a.has("name") ? a.optString("name") : Calls.nickName(s.user);
        m.state = a.optInt("state");
        m.role = s.user.uid.equals(r.owner) ? 8 : 0;
        r.members.add(m);
        mRooms.put(r.id, r);
        r.invites.remove(s.user.uid);
        JSONArray list = new JSONArray();
        for (Member o : r.members) list.put(partp(o));
        m.s.push("MtcConfJoinOkNotification", 0, CloudServer.o("MtcConfTitleKey", r.title, "MtcConfScreenUserKey", r.screenUser,
                "MtcConfDataKey", r.data, "MtcConfPartpLstKey", list), 0,
                CloudServer.o("h", m.h, "screenUri", r.uri() + "/screen", "deliveryUri", r.uri() + "/delivery"));
        toAll(r, m, "MtcConfJoinedNotification", partp(m));
    }

    private void leave(Room r, Member m, int reason) throws JSONException {
        r.members.remove(m);
        push(m, "MtcConfDidLeaveNotification", CloudServer.o("MtcConfReasonKey", reason));
        toAll(r, null, "MtcConfLeavedNotification", CloudServer.o("MtcConfUserUriKey", m.uri, "MtcConfReasonKey", reason));
        for (Iterator<Invite> it = r.invites.values().iterator(); it.hasNext(); ) {
            Invite inv = it.next();
            if (inv.inviter == m || r.members.isEmpty()) {
                it.remove();
                if (inv.invitee.user != null) {
                    inv.invitee.push("MtcConfCancelReceivedNotification", 0, CloudServer.o("MtcConfUserUriKey", inv.inviter.uri,
                            "MtcConfUriKey", r.uri()), 0, null);
                }
            }
        }
        if (r.members.isEmpty()) {
            mRooms.remove(r.id);
        } else if (r.screenUser.equals(m.uri)) {
            r.screenUser = "";
            propertyChanged(r);
        }
    }

    /** The session is gone: it leaves its rooms (reason 2003) and its invitations lapse. */
    void drop(Session s) throws JSONException {
        for (Room r : new ArrayList<>(mRooms.values())) {
            for (Member m : new ArrayList<>(r.members)) {
                if (m.s == s) leave(r, m, 2003);
            }
            for (Iterator<Invite> it = r.invites.values().iterator(); it.hasNext(); ) {
                if (it.next().invitee == s) it.remove();
            }
        }
    }
}
