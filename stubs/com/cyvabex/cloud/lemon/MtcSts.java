// Stand-in for the cloud SDK's MtcSts: the user's call-time and traffic counters, kept by the
// cloud server and read synchronously.
package com.cyvabex.cloud.lemon;

import org.json.JSONObject;

import java.io.IOException;

public class MtcSts {
    static boolean sCellular;

    private static JSONObject counters() {
        try {
            return CloudLink.call("sts.get", null);
        } catch (IOException e) {
            CloudLink.sLastError = e.getMessage();
            return null;
        }
    }

    /** Seconds of voice and video calls. */
    public static int Mtc_StsGetCallTimeLength(MtcNumber voice, MtcNumber video) {
        JSONObject c = counters();
        if (c == null) return MtcConstants.ZFAILED;
        voice.setValue(c.optInt("voice"));
        video.setValue(c.optInt("video"));
        return MtcConstants.ZOK;
    }

    /** Bytes of signalling and media, sent and received. */
    public static int Mtc_StsGetDataTraffic(MtcNumber signalSent, MtcNumber signalRecv, MtcNumber mediaSent, MtcNumber mediaRecv) {
        JSONObject c = counters();
        if (c == null) return MtcConstants.ZFAILED;
        signalSent.setValue(c.optInt("sigSent"));
        signalRecv.setValue(c.optInt("sigRecv"));
        mediaSent.setValue(c.optInt("mediaSent"));
        mediaRecv.setValue(c.optInt("mediaRecv"));
        return MtcConstants.ZOK;
    }

    private static int reset(String what) {
        try {
            CloudLink.call("sts.reset", CloudLink.json("what", what));
            return MtcConstants.ZOK;
        } catch (IOException e) {
            CloudLink.sLastError = e.getMessage();
            return MtcConstants.ZFAILED;
        }
    }

    public static int Mtc_StsResetCall() {
        return reset("call");
    }

    public static int Mtc_StsResetTraffic() {
        return reset("traffic");
    }

    /** Whether the data link is cellular; the stand-in does not split the counters by link. */
    public static void Mtc_StsSetDataLink(boolean cellular) {
        sCellular = cellular;
    }
}
