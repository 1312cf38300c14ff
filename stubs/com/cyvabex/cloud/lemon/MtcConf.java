// Stand-in for the cloud SDK's MtcConf: conference rooms kept by the cloud server
// (server/Rooms). Each join gives a local handle (> 0) that every event about that membership
// carries in MtcConfIdKey; the room properties are cached here from the events. No media: the
// capture, speaker and CDN settings are only kept.
package com.cyvabex.cloud.lemon;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MtcConf {

    /** One membership of this client. */
    static final class Room {
        int h;
        String room;
        boolean joined, left, spkMute, cdn;
        String screenUri, deliveryUri, data = "", videoCapture, screenCapture;
    }

    private static final Map<Integer, Room> sRooms = new HashMap<>();
    private static int sNextHandle;

    private static synchronized Room live(int h) {
        Room r = sRooms.get(h);
        return r == null || r.left ? null : r;
    }

    private static int join(String room, Object... kv) {
        if (room == null || room.isEmpty()) return MtcConstants.INVALIDID;
        Room r = new Room();
        synchronized (MtcConf.class) {
            r.h = ++sNextHandle;
            r.room = room;
            sRooms.put(r.h, r);
        }
        JSONObject args = CloudLink.json(kv);
        try {
            args.put("h", r.h).put("room", room);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        CloudLink.request("MtcConfJoin", 0, args, false);
        return r.h;
    }

    private static int send(int h, String op, Object... kv) {
        Room r = live(h);
        if (r == null) return MtcConstants.ZFAILED;
        JSONObject args = CloudLink.json(kv);
        try {
            args.put("h", h).put("room", r.room);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return CloudLink.request(op, 0, args, false);
    }

    /** A room event from the server: the handle goes into MtcConfIdKey; null drops it. */
    static String inbound(String name, String info, JSONObject priv) {
        if (priv == null || !priv.has("h")) return info;
        try {
            JSONObject o = new JSONObject(info);
            synchronized (MtcConf.class) {
                Room r = live(priv.optInt("h"));
                if (r == null) return null;
                if (name.equals("MtcConfJoinOkNotification")) {
                    r.joined = true;
                    r.screenUri = priv.optString("screenUri");
                    r.deliveryUri = priv.optString("deliveryUri");
                }
                if (o.has("MtcConfDataKey")) r.data = o.optString("MtcConfDataKey");
                if (name.equals("MtcConfJoinDidFailNotification") || name.equals("MtcConfDidLeaveNotification")) r.left = true;
            }
            return o.put("MtcConfIdKey", priv.optInt("h")).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The link to the server failed (op null: connection lost; else a room request could not be
     * sent): every membership ends, joined ones with DidLeave 2003, joining ones with JoinDidFail.
     * True when op concerned rooms (MtcConfCreate and MtcConfQuery get their own DidFail).
     */
    static boolean linkFailed(String op) {
        if (op != null && (!op.startsWith("MtcConf") || op.equals("MtcConfCreate") || op.equals("MtcConfQuery"))) return false;
        List<Room> ended = new ArrayList<>();
        synchronized (MtcConf.class) {
            for (Room r : sRooms.values()) {
                if (!r.left) {
                    r.left = true;
                    ended.add(r);
                }
            }
        }
        for (Room r : ended) {
            CloudLink.deliver(r.joined ? "MtcConfDidLeaveNotification" : "MtcConfJoinDidFailNotification", 0,
                    CloudLink.json("MtcConfIdKey", r.h, "MtcConfReasonKey", r.joined ? 2003 : 2000).toString(), null);
        }
        return true;
    }

    /** json: {MtcConfStateKey, MtcConfCapacityKey, MtcConfWebCastingUriKey}; a room id makes the room. */
    public static int Mtc_ConfJoinRoom(int cookie, String roomId, int reserved, String displayName, boolean video, String json) {
        JSONObject o;
        try {
            o = json == null ? new JSONObject() : new JSONObject(json);
        } catch (JSONException e) {
            return MtcConstants.INVALIDID;
        }
        return join(roomId, "name", displayName, "state", o.optInt("MtcConfStateKey"),
                "capacity", o.optInt("MtcConfCapacityKey"), "create", true);
    }

    /** Joins with no media allowed (state 0). */
    public static int Mtc_ConfJoinRoomAsViewer(int cookie, String roomId, int reserved) {
        return join(roomId, "state", 0, "create", true);
    }

    /** Joins a room made by Mtc_ConfCreateEx; state as in MtcConfStateKey. */
    public static int Mtc_ConfJoinEx(String confUri, long cookie, String displayName, int state, String password) {
        return join(confUri, "name", displayName, "state", state, "password", password);
    }

    /** DidLeave (reason 2001) follows; the others get Leaved. */
    public static int Mtc_ConfLeave(int confId) {
        return send(confId, "MtcConfLeave");
    }

    /** MtcConfCreateOk {MtcConfUriKey} or MtcConfCreateDidFail; json: {MtcConfCapacityKey}. */
    public static int Mtc_ConfCreateEx(long cookie, int reserved, String title, String password, boolean video, String json) {
        JSONObject o;
        try {
            o = json == null ? new JSONObject() : new JSONObject(json);
        } catch (JSONException e) {
            return MtcConstants.ZFAILED;
        }
        return CloudLink.request("MtcConfCreate", 0, CloudLink.json("title", title, "password", password,
                "capacity", o.optInt("MtcConfCapacityKey")));
    }

    /** The user gets MtcConfInviteReceived; here comes InviteOk, or InviteDidFail (also on decline). */
    public static int Mtc_ConfInviteUser(int confId, String userUri) {
        return send(confId, "MtcConfInvite", "uri", userUri);
    }

    /** The inviter gets MtcConfInviteDidFail with this user's URI. */
    public static int Mtc_ConfDeclineInvite(String confUri, String inviterUri) {
        if (confUri == null) return MtcConstants.ZFAILED;
        return CloudLink.request("MtcConfDecline", 0, CloudLink.json("room", confUri, "user", inviterUri), false);
    }

    /** MtcConfQueryOk {MtcConfClientCountKey} (0 for a room nobody is in) or QueryDidFail. */
    public static int Mtc_ConfQueryRoom(int reserved, String roomId, int cookie) {
        if (roomId == null) return MtcConstants.ZFAILED;
        return CloudLink.request("MtcConfQuery", cookie, CloudLink.json("room", roomId));
    }

    /** "ScreenURI", "DeliveryURI" (known after JoinOk) or "MtcConfDataKey"; null for others. */
    public static String Mtc_ConfGetProp(int confId, String name) {
        synchronized (MtcConf.class) {
            Room r = live(confId);
            if (r == null) return null;
            switch (name) {
                case "ScreenURI":
                    return r.screenUri;
                case "DeliveryURI":
                    return r.deliveryUri;
                case "MtcConfDataKey":
                    return r.data;
                default:
                    return null;
            }
        }
    }

    /** Only "MtcConfDataKey" is writable; everyone gets MtcConfPropertyChangedNotfication. */
    public static int Mtc_ConfSetProp(int confId, String name, String value) {
        if (!"MtcConfDataKey".equals(name)) return MtcConstants.ZFAILED;
        synchronized (MtcConf.class) {
            Room r = live(confId);
            if (r == null) return MtcConstants.ZFAILED;
            r.data = value == null ? "" : value;
        }
        return send(confId, "MtcConfSetProp", "name", name, "value", value);
    }

    /** Commands such as MtcConfCmdRequestVideo steer media forwarding: the stand-in has none. */
    public static int Mtc_ConfCommand(int confId, String className, String json) {
        return live(confId) == null ? MtcConstants.ZFAILED : MtcConstants.ZOK;
    }

    /** The member with toUri gets MtcConfDataReceived {MtcConfDataTypeKey, MtcConfDataContentKey}. */
    public static int Mtc_ConfSendData(int confId, String toUri, String type, String content) {
        return send(confId, "MtcConfSendData", "to", toUri, "type", type, "content", content);
    }

    /** The other members get MtcConfBypassDataReceived. */
    public static int Mtc_ConfSendBypassData(int confId, String type, String content) {
        return send(confId, "MtcConfSendBypassData", "type", type, "content", content);
    }

    /** The role bits in mask become those of value; everyone gets ParticipantChanged. */
    public static int Mtc_ConfSetRole(int confId, String userUri, int mask, int value) {
        return send(confId, "MtcConfSetRole", "uri", userUri, "mask", mask, "value", value);
    }

    public static int Mtc_ConfSetScreenCapture(int confId, String captureId) {
        Room r = live(confId);
        if (r == null) return MtcConstants.ZFAILED;
        r.screenCapture = captureId;
        return MtcConstants.ZOK;
    }

    public static int Mtc_ConfSetVideoCapture(int confId, String captureId) {
        Room r = live(confId);
        if (r == null) return MtcConstants.ZFAILED;
        r.videoCapture = captureId;
        return MtcConstants.ZOK;
    }

    /** null or "" clears it; everyone gets PropertyChanged with MtcConfScreenUserKey. */
    public static int Mtc_ConfSetScreenUser(int confId, String userUri) {
        return send(confId, "MtcConfSetScreenUser", "uri", userUri);
    }

    public static int Mtc_ConfSetSpkMute(int confId, boolean mute) {
        Room r = live(confId);
        if (r == null) return MtcConstants.ZFAILED;
        r.spkMute = mute;
        return MtcConstants.ZOK;
    }

    /** type 1 audio, 2 video: sets the sending bit (8, 4) of this member's state. */
    public static int Mtc_ConfStartSend(int confId, int type) {
        return send(confId, "MtcConfStartSend", "type", type);
    }

    public static int Mtc_ConfStopSend(int confId, int type) {
        return send(confId, "MtcConfStopSend", "type", type);
    }

    /** Web casting is only switched on and off; the stand-in has no CDN. */
    public static int Mtc_ConfStartCdn(int confId) {
        Room r = live(confId);
        if (r == null) return MtcConstants.ZFAILED;
        r.cdn = true;
        return MtcConstants.ZOK;
    }

    public static int Mtc_ConfStopCdn(int confId) {
        Room r = live(confId);
        if (r == null) return MtcConstants.ZFAILED;
        r.cdn = false;
        return MtcConstants.ZOK;
    }

    /** A JSON object of what this client knows about the membership (there are no media figures). */
    public static String Mtc_ConfGetStatistics(int confId, String type, String userUri) {
        Room r = live(confId);
        if (r == null) return null;
        return CloudLink.json("Type", type, "MtcConfIdKey", confId, "Room", r.room, "Joined", r.joined,
                "MtcConfUserUriKey", userUri, "VideoCapture", r.videoCapture, "ScreenCapture", r.screenCapture,
                "SpeakerMute", r.spkMute, "Cdn", r.cdn).toString();
    }

    public static String Mtc_GetJsmVersion() {
        return "jsm stand-in 1.0";
    }
}
