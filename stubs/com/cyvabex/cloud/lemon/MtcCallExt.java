// Stand-in for the cloud SDK's MtcCallExt: the server call id, missed calls kept by the cloud
// server (server/Calls), and the video bitrate range of a call.
package com.cyvabex.cloud.lemon;

public class MtcCallExt {

    /** "" until the server has taken the call (an outgoing call before MtcCallOutgoing). */
    public static String Mtc_CallGetServerCallId(int callId) {
        MtcCall.Leg leg = MtcCall.leg(callId);
        return leg == null || leg.sid == null ? "" : leg.sid;
    }

    /**
     * One MtcCallMissedNotification {MtcCallServerIdKey, MtcCallIsVideoKey, MtcCallStartTimeKey
     * (s), MtcCallPeerNameKey, MtcCallPeerUriKey} per call missed since the last query.
     */
    public static int Mtc_CallQueryMissed() {
        return CloudLink.request("MtcCallQueryMissed", 0, null, false);
    }

    /** Kept with the call; the stand-in sends no video to adapt. */
    public static int Mtc_CallArsSetVideoParm(int callId, int lowBps, int highBps, int reserved, int fps) {
        MtcCall.Leg leg = MtcCall.leg(callId);
        if (leg == null) return MtcConstants.ZFAILED;
        leg.videoParm = new int[]{lowBps, highBps, fps};
        return MtcConstants.ZOK;
    }
}
