// Stand-in for the cloud SDK's MtcMdm: the media parameters of the open profile (mdm.json in the
// profile directory, written by Mtc_ProfSaveProvision) and the Android audio devices to use.
package com.cyvabex.cloud.lemon;

import android.media.AudioManager;

public class MtcMdm {
    /** The version of the media parameter profile the stand-in cloud hands out. */
    static final int MMP_VERSION = 1;

    private static int set(String key, Object value) {
        CloudLink.put("mdm", key, value);
        return MtcConstants.ZOK;
    }

    private static int get(String key) {
        synchronized (CloudLink.class) {
            return CloudLink.store("mdm").optInt(key);
        }
    }

    /** Takes the cloud's media parameter profile; needs a logged-in client. */
    public static int Mtc_MdmDownloadMmp() {
        if (CloudLink.sState != CloudLink.STATE_LOGINED) return MtcConstants.ZFAILED;
        set("MmpTime", System.currentTimeMillis());
        return set("MmpVersion", MMP_VERSION);
    }

    /** 0 until a profile was downloaded. */
    public static int Mtc_MdmGetMmpVersion() {
        return get("MmpVersion");
    }

    public static int Mtc_MdmGetAndroidAudioMode() {
        return AudioManager.MODE_IN_COMMUNICATION;
    }

    /** The output device as a number, which is its AudioManager stream type. */
    public static int Mtc_MdmGetAndroidAudioOutputDevice() {
        return AudioManager.STREAM_VOICE_CALL;
    }

    public static String Mtc_MdmGetAndroidAudioInputDevice() {
        return "VOICE_COMMUNICATION";
    }

    /** Whether the platform echo canceller is used: as set with Mtc_MdmAnSetCstmAec. */
    public static boolean Mtc_MdmGetOsAec() {
        return get("CstmAec") != 0;
    }

    public static boolean Mtc_MdmGetOsAgc() {
        return get("CstmAgc") != 0;
    }

    public static int Mtc_MdmAnSetBitrateMode(int mode) {
        return set("BitrateMode", mode);
    }

    public static int Mtc_MdmAnSetSendBitrateMode(int mode) {
        return set("SendBitrateMode", mode);
    }

    public static int Mtc_MdmAnSetCstmAec(int aec) {
        return set("CstmAec", aec);
    }

    public static int Mtc_MdmAnSetCstmAgc(int agc) {
        return set("CstmAgc", agc);
    }

    /** Audio bitrate range in bps. */
    public static int Mtc_MdmAnSetCstmAudioArs(int minBps, int maxBps) {
        set("AudioArsMin", minBps);
        return set("AudioArsMax", maxBps);
    }

    /** 0 x 0 lets the parameter profile choose. */
    public static int Mtc_MdmAnSetResolution(int width, int height) {
        set("ResolutionWidth", width);
        return set("ResolutionHeight", height);
    }
}
