// Stand-in for the cloud service's 1:1 call signalling (part of CloudServer): the table of live
// call sessions, their events to both sides, stream data and file relay, the no-answer timeout
// and the missed-call records. There is no media: a call is signalling only.
package com.cyvabex.cloud.server;

import com.cyvabex.cloud.server.CloudServer.Account;
import com.cyvabex.cloud.server.CloudServer.Session;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Requests (args; "sid" is the server call id, "id" the caller's own call id, either may name
 * the call): MtcCallCall {id, to, video, userData, name?}, MtcCallAlert {type}, MtcCallAnswer
 * {video}, MtcCallTerm {reason, desc}, MtcCallSendStreamData {name, value}, MtcCallSendStreamFile
 * {name, data (base64)}, MtcCallSendInfo {body}, MtcCallAddVideo, MtcCallAddVideoAnswer {accept},
 * MtcCallRmvVideo, MtcCallQueryMissed. None has an Ok notification: the results are call events,
 * each with priv {sid, id (caller side only)}; Incoming also has priv {peerUri, peerName, video}
 * and StreamFileReceived priv {data}.
 * Status codes: 1000 hang-up, 1001 declined, 1002 busy, 1100 no answer, 1101 peer offline,
 * 1102 no such user, 1210 caller not logged in.
 */
final class Calls {
    private static final int RINGING = 0, TALKING = 1, ENDED = 2;

    static final class Call {
        String sid;
        Account caller, callee;
        Session callerS, calleeS;
        int callerId;
        String callerUri, calleeUri, callerName;
        boolean video;
        int state;
        long start, talkStart;
        TimerTask timeout;
    }

    private final CloudServer mServer;
    private final Map<String, Call> mCalls = new HashMap<>();
    /** uid -> missed-call records not yet fetched with MtcCallQueryMissed. */
    private final Map<String, List<JSONObject>> mMissed = new HashMap<>();
    private Timer mTimer;
    int mTimeoutSeconds = Integer.getInteger("cloud.call.timeout", 60);

    Calls(CloudServer server) {
        mServer = server;
    }

    /** The user's display name: Basic.NickName of the Public.Info property, or "". */
    static String nickName(Account a) {
        try {
            String info = a.props.get("Public.Info");
            return info == null ? "" : new JSONObject(info).optString("Basic.NickName");
        } catch (JSONException e) {
            return "";
        }
    }

    private Call find(Session s, JSONObject a) {
        Call c = mCalls.get(a.optString("sid"));
        if (c == null && a.has("id")) {
            for (Call x : mCalls.values()) {
                if (x.callerS == s && x.callerId == a.optInt("id")) c = x;
            }
        }
        return c != null && (c.callerS == s || c.calleeS == s) ? c : null;
    }

    private void push(Call c, boolean toCaller, String name, JSONObject info, JSONObject priv) throws JSONException {
        Session s = toCaller ? c.callerS : c.calleeS;
        if (s == null) return;
        if (priv == null) priv = new JSONObject();
        priv.put("sid", c.sid);
        if (toCaller) priv.put("id", c.callerId);
        s.push(name, 0, info, 0, priv);
    }

    Object request(Session s, String op, JSONObject a) throws JSONException {
        Account me = s.user;
        if (op.equals("MtcCallCall")) {
            call(s, a);
            return null;
        }
        if (me == null) return null;
        if (op.equals("MtcCallQueryMissed")) {
            List<JSONObject> missed = mMissed.remove(me.uid);
            if (missed != null) {
                for (JSONObject m : missed) s.push("MtcCallMissedNotification", 0, m, 0, null);
            }
            return null;
        }
        Call c = find(s, a);
        if (c == null || c.state == ENDED) return null;
        boolean fromCaller = c.callerS == s;
        switch (op) {
            case "MtcCallAlert":
                if (!fromCaller && c.state == RINGING) {
                    push(c, true, "MtcCallAlertedNotification", CloudServer.o("MtcCallAlertTypeKey", a.optInt("type")), null);
                }
                break;
            case "MtcCallAnswer":
                if (!fromCaller && c.state == RINGING) {
                    c.timeout.cancel();
                    c.state = TALKING;
                    c.talkStart = System.currentTimeMillis();
                    c.video = c.video && a.optBoolean("video", true);
                    push(c, true, "MtcCallTalkingNotification", new JSONObject(), null);
                    push(c, false, "MtcCallTalkingNotification", new JSONObject(), null);
                }
                break;
            case "MtcCallTerm":
                end(c, a.optInt("reason", 1000), a.optString("desc", null), s);
                break;
            case "MtcCallSendStreamData": {
                String value = a.optString("value", "");
                relay(c, fromCaller, "MtcCallStreamDataReceivedNotification",
                        CloudServer.o("MtcCallDataNameKey", a.optString("name"), "MtcCallDataValueKey", value), null, value.length());
                break;
            }
            case "MtcCallSendStreamFile": {
                String data = a.optString("data");
                relay(c, fromCaller, "MtcCallStreamFileReceivedNotification", CloudServer.o("MtcCallFileNameKey", a.optString("name")),
                        CloudServer.o("data", data), data.length() * 3 / 4);
                break;
            }
            case "MtcCallSendInfo":
                relay(c, fromCaller, "MtcCallInfoReceivedNotification", CloudServer.o("MtcCallBodyKey", a.optString("body")), null, 0);
                break;
            case "MtcCallAddVideo":
                relay(c, fromCaller, "MtcCallAddVideoRequestNotification", new JSONObject(), null, 0);
                break;
            case "MtcCallAddVideoAnswer":
                if (a.optBoolean("accept")) {
                    c.video = true;
                    push(c, true, "MtcCallAddVideoOkNotification", new JSONObject(), null);
                    push(c, false, "MtcCallAddVideoOkNotification", new JSONObject(), null);
                } else {
                    relay(c, fromCaller, "MtcCallAddVideoFaieldNotification", new JSONObject(), null, 0);
                }
                break;
            case "MtcCallRmvVideo":
                c.video = false;
                push(c, true, "MtcCallRmvVideoOkNotification", new JSONObject(), null);
                push(c, false, "MtcCallRmvVideoOkNotification", new JSONObject(), null);
                break;
            default:
                break;
        }
        return null;
    }

    /** Sends to the other side of the call and counts the bytes as media traffic. */
    private void relay(Call c, boolean fromCaller, String name, JSONObject info, JSONObject priv, int bytes) throws JSONException {
        Account from = fromCaller ? c.caller : c.callee, to = fromCaller ? c.callee : c.caller;
        from.mediaSent += bytes;
        if (to != null) to.mediaRecv += bytes;
        push(c, !fromCaller, name, info, priv);
    }

    private void call(Session s, JSONObject a) throws JSONException {
        final Call c = new Call();
        do {
            c.sid = mServer.newId("", 20);
        } while (mCalls.containsKey(c.sid));
        c.callerS = s;
        c.callerId = a.optInt("id");
        c.video = a.optBoolean("video");
        c.start = System.currentTimeMillis();
        if (s.user == null) {
            push(c, true, "MtcCallTermedNotification", CloudServer.o("MtcCallStatusCodeKey", 1210), null);
            return;
        }
        mCalls.put(c.sid, c);
        c.caller = s.user;
        c.callerUri = s.uri;
        c.callerName = a.has("name") ? a.optString("name") : nickName(s.user);
        c.calleeUri = a.optString("to");
        c.callee = mServer.account(c.calleeUri);
        push(c, true, "MtcCallOutgoingNotification", new JSONObject(), null);
        if (c.callee == null) {
            end(c, 1102, null, null);
        } else if (c.callee == c.caller) {
            end(c, 1002, null, null);
        } else if (c.callee.session == null) {
            end(c, 1101, null, null);
        } else {
            c.calleeS = c.callee.session;
            push(c, false, "MtcCallIncomingNotification", CloudServer.o("MtcUserDataKey", a.optString("userData")),
                    CloudServer.o("peerUri", c.callerUri, "peerName", c.callerName, "video", c.video));
            push(c, true, "MtcCallAlertedNotification", CloudServer.o("MtcCallAlertTypeKey", 2001), null);
            if (mTimer == null) mTimer = new Timer("cloud-server-calls", true);
            c.timeout = new TimerTask() {
                @Override
                public void run() {
                    synchronized (mServer) {
                        try {
                            if (c.state == RINGING) end(c, 1100, null, null);
                        } catch (JSONException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            };
            mTimer.schedule(c.timeout, mTimeoutSeconds * 1000L);
        }
    }

    /**
     * Ends the call: by (the side that asked, or null for the server) gets DidTerm, the other side
     * Termed. An unanswered call that the callee did not end is a missed call for the callee.
     */
    private void end(Call c, int reason, String desc, Session by) throws JSONException {
        if (c.state == ENDED) return;
        if (c.timeout != null) c.timeout.cancel();
        if (c.state == TALKING) {
            long seconds = (System.currentTimeMillis() - c.talkStart) / 1000;
            if (c.video) {
                c.caller.video += seconds;
                c.callee.video += seconds;
            } else {
                c.caller.voice += seconds;
                c.callee.voice += seconds;
            }
        } else if (c.callee != null && c.callee != c.caller && (by == null || by != c.calleeS)) {
            List<JSONObject> list = mMissed.get(c.callee.uid);
            if (list == null) mMissed.put(c.callee.uid, list = new ArrayList<>());
            list.add(CloudServer.o("MtcCallServerIdKey", c.sid, "MtcCallIsVideoKey", c.video, "MtcCallStartTimeKey", c.start / 1000,
                    "MtcCallPeerNameKey", c.callerName, "MtcCallPeerUriKey", c.callerUri));
        }
        c.state = ENDED;
        mCalls.remove(c.sid);
        JSONObject termed = CloudServer.o("MtcCallStatusCodeKey", reason);
        if (desc != null) termed.put("MtcCallDescriptionKey", desc);
        push(c, true, by != null && by == c.callerS ? "MtcCallDidTermNotification" : "MtcCallTermedNotification", termed, null);
        push(c, false, by != null && by == c.calleeS ? "MtcCallDidTermNotification" : "MtcCallTermedNotification", termed, null);
    }

    /** The session is gone: its calls end with Termed 1101 (peer offline) on both sides. */
    void drop(Session s) throws JSONException {
        for (Call c : new ArrayList<>(mCalls.values())) {
            if (c.callerS == s || c.calleeS == s) end(c, 1101, null, null);
        }
    }
}
