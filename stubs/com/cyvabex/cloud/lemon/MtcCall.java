// Stand-in for the cloud SDK's MtcCall: 1:1 calls signalled through the cloud server
// (server/Calls). Each call has a local id (> 0) for the app, mapped here to the server call id;
// there is no media, only call events, stream data and stream files.
package com.cyvabex.cloud.lemon;

import android.util.Base64;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MtcCall {

    /** One call as this client sees it; kept after the call ends for the call log's queries. */
    static final class Leg {
        int id;
        String sid;
        String peerUri, peerName;
        boolean peerVideo, live = true, micMute, mixVoice;
        int[] videoParm;
    }

    private static final Map<Integer, Leg> sLegs = new HashMap<>();
    private static int sNextId;

    static synchronized Leg leg(int id) {
        return sLegs.get(id);
    }

    private static synchronized Leg newLeg(String peerUri, String peerName, boolean peerVideo) {
        Leg leg = new Leg();
        leg.id = ++sNextId;
        leg.peerUri = peerUri;
        leg.peerName = peerName;
        leg.peerVideo = peerVideo;
        sLegs.put(leg.id, leg);
        return leg;
    }

    /**
     * Places a call (for the call-placing member): the callee gets MtcCallIncoming with userData in
     * MtcUserDataKey; here come Outgoing, Alerted, Talking and Termed/DidTerm. Returns the local id.
     */
    static int place(String peerUri, String peerName, boolean video, String userData) {
        Leg leg = newLeg(peerUri, peerName, video);
        CloudLink.request("MtcCallCall", 0, CloudLink.json("id", leg.id, "to", peerUri, "video", video,
                "userData", userData), false);
        return leg.id;
    }

    /** Sends a request about a live call (ops of server/Calls), with the args given as key, value. */
    static int send(int id, String op, Object... kv) {
        Leg leg = leg(id);
        if (leg == null || !leg.live) return MtcConstants.ZFAILED;
        JSONObject args = CloudLink.json(kv);
        try {
            args.put("id", id).put("sid", leg.sid);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return CloudLink.request(op, 0, args, false);
    }

    /** A call event from the server: the local call id goes into its info; null drops it. */
    static String inbound(String name, String info, JSONObject priv) {
        if (priv == null) return info;
        Leg leg = null;
        synchronized (MtcCall.class) {
            if (name.equals("MtcCallIncomingNotification")) {
                leg = newLeg(priv.optString("peerUri"), priv.optString("peerName"), priv.optBoolean("video"));
            } else {
                for (Leg l : sLegs.values()) {
                    if (priv.optString("sid").equals(l.sid) || (l.sid == null && priv.optInt("id") == l.id)) leg = l;
                }
                if (leg == null || !leg.live) return null;
            }
            leg.sid = priv.optString("sid");
            if (name.equals("MtcCallTermedNotification") || name.equals("MtcCallDidTermNotification")) leg.live = false;
        }
        try {
            JSONObject o = new JSONObject(info).put("MtcCallIdKey", leg.id);
            if (priv.has("data")) o.put("MtcCallFilePathKey", saveFile(o.optString("MtcCallFileNameKey"), priv.optString("data")));
            return o.toString();
        } catch (JSONException | IOException e) {
            Log.w("MtcCall", name + ": " + e);
            return null;
        }
    }

    /** Writes a received stream file into the profile's call_files directory. */
    private static String saveFile(String name, String data) throws IOException {
        File dir = new File(CloudLink.sUser != null ? CloudLink.profileDir() : new File(System.getProperty("java.io.tmpdir")), "call_files");
        dir.mkdirs();
        File f = new File(dir, new File(name).getName());
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(Base64.decode(data, Base64.DEFAULT));
        }
        return f.getPath();
    }

    /**
     * The link to the server failed (op null: connection lost; else a call request could not be
     * sent): every live call ends with Termed 1210. True when op concerned calls.
     */
    static boolean linkFailed(String op) {
        if (op != null && !op.startsWith("MtcCall")) return false;
        List<Leg> ended = new ArrayList<>();
        synchronized (MtcCall.class) {
            for (Leg l : sLegs.values()) {
                if (l.live) {
                    l.live = false;
                    ended.add(l);
                }
            }
        }
        for (Leg l : ended) {
            CloudLink.deliver("MtcCallTermedNotification", 0,
                    CloudLink.json("MtcCallIdKey", l.id, "MtcCallStatusCodeKey", 1210).toString(), null);
        }
        return true;
    }

    /**
     * Places a call to uri; displayName is the peer's name as this side knows it (the peer display
     * name of this call). The callee gets MtcCallIncoming with userData in MtcUserDataKey; here come
     * Outgoing, Alerted, Talking and Termed. Returns the call id, or INVALIDID for an empty uri.
     */
    public static int Mtc_CallCall(String uri, String displayName, String userData, boolean video) {
        if (uri == null || uri.isEmpty()) return MtcConstants.INVALIDID;
        return place(uri, displayName, video, userData);
    }

    /** Answers an incoming call; both sides get Talking. video false turns a video call into voice. */
    public static int Mtc_CallAnswer(int callId, boolean video) {
        return send(callId, "MtcCallAnswer", "video", video);
    }

    /** The peer gets MtcCallInfoReceived {MtcCallBodyKey} (e.g. "Video Off", "Call Interrupt"). */
    public static int Mtc_CallSendInfo(int callId, String info) {
        return send(callId, "MtcCallSendInfo", "body", info);
    }

    /** Asks the peer to turn the voice call into video: the peer gets MtcCallAddVideoRequest. */
    public static int Mtc_CallAddVideo(int callId) {
        return send(callId, "MtcCallAddVideo");
    }

    /** Accepted: both sides get MtcCallAddVideoOk; declined: the asker gets MtcCallAddVideoFaield. */
    public static int Mtc_CallAddVideoAnswer(int callId, boolean accept) {
        return send(callId, "MtcCallAddVideoAnswer", "accept", accept);
    }

    /** Turns the video call into voice: both sides get MtcCallRmvVideoOk. */
    public static int Mtc_CallRmvVideo(int callId) {
        return send(callId, "MtcCallRmvVideo");
    }

    /** Ends the call; here comes DidTerm, the peer gets Termed with reason and description. */
    public static int Mtc_CallTerm(int callId, int reason, String description) {
        return send(callId, "MtcCallTerm", "reason", reason, "desc", description);
    }

    /** Tells the caller of an incoming call how it is alerted (MtcCallAlerted with the type). */
    public static int Mtc_CallAlert(int callId, long cookie, int alertType, boolean withSdp) {
        return send(callId, "MtcCallAlert", "type", alertType);
    }

    /** number: the id part of the peer's URI. */
    public static int Mtc_CallGetPeerUri(int callId, MtcString number, MtcString uri) {
        Leg leg = leg(callId);
        if (leg == null) return MtcConstants.ZFAILED;
        number.setValue(MtcUser.Mtc_UserGetId(leg.peerUri));
        uri.setValue(leg.peerUri);
        return MtcConstants.ZOK;
    }

    public static String Mtc_CallGetPeerDisplayName(int callId) {
        Leg leg = leg(callId);
        return leg == null ? null : leg.peerName;
    }

    public static boolean Mtc_CallPeerOfferVideo(int callId) {
        Leg leg = leg(callId);
        return leg != null && leg.peerVideo;
    }

    /** Audio network status, -3 (worst) to 2 (best): the loopback link is always at its best. */
    public static int Mtc_CallGetAudioNetSta(int callId) {
        Leg leg = leg(callId);
        return leg != null && leg.live ? 2 : 0;
    }

    /** The peer gets MtcCallStreamDataReceived {MtcCallDataNameKey, MtcCallDataValueKey}. */
    public static int Mtc_CallSendStreamData(int callId, boolean reliable, String name, String value) {
        return send(callId, "MtcCallSendStreamData", "name", name, "value", value);
    }

    /** The peer gets MtcCallStreamFileReceived with the path of its copy of the file. */
    public static int Mtc_CallSendStreamFile(int callId, String name, String path, String reserved) {
        File f = new File(path);
        if (leg(callId) == null || !f.isFile()) return MtcConstants.ZFAILED;
        byte[] data = new byte[(int) f.length()];
        try (InputStream in = new FileInputStream(f)) {
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) break;
                n += r;
            }
        } catch (IOException e) {
            CloudLink.sLastError = "send stream file " + path + ": " + e.getMessage();
            return MtcConstants.ZFAILED;
        }
        return send(callId, "MtcCallSendStreamFile", "name", name, "data", Base64.encodeToString(data, Base64.NO_WRAP));
    }

    public static int Mtc_CallSetMicMute(int callId, boolean mute) {
        Leg leg = leg(callId);
        if (leg == null) return MtcConstants.ZFAILED;
        leg.micMute = mute;
        return MtcConstants.ZOK;
    }

    public static int Mtc_CallSetMixVoice(int callId, boolean mix) {
        Leg leg = leg(callId);
        if (leg == null) return MtcConstants.ZFAILED;
        leg.mixVoice = mix;
        return MtcConstants.ZOK;
    }
}
