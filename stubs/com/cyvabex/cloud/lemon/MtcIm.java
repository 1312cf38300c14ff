// Stand-in for the cloud SDK's MtcIm: text and info messages routed by the cloud server to a user
// URI or fanned out to a group's members; messages for an offline user wait on the server.
package com.cyvabex.cloud.lemon;

import org.json.JSONException;

public class MtcIm {

    /** ext: {MtcImDisplayNameKey, MtcImUserDataKey}, passed on to the receivers. */
    public static int Mtc_ImSendText(int cookie, String to, String text, String ext) {
        try {
            return CloudLink.request("MtcImSendText", cookie, CloudLink.json("to", to, "text", text,
                    "ext", CloudLink.parse(ext)));
        } catch (JSONException e) {
            return MtcConstants.ZFAILED;
        }
    }

    public static int Mtc_ImSendInfo(int cookie, String to, String infoType, String content, String ext) {
        try {
            return CloudLink.request("MtcImSendInfo", cookie, CloudLink.json("to", to, "type", infoType,
                    "content", content, "ext", CloudLink.parse(ext)));
        } catch (JSONException e) {
            return MtcConstants.ZFAILED;
        }
    }

    /** Has the server deliver the messages waiting for this user as *DidReceive notifications. */
    public static int Mtc_ImRefresh(int cookie) {
        return CloudLink.request("MtcImRefresh", cookie, null);
    }
}
