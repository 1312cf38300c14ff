// Stand-in for the cloud SDK's MtcCallDb: the call settings of the open profile (call.json in the
// profile directory, written by Mtc_ProfSaveProvision). The stand-in has no media for them to
// steer; they are kept and read back.
package com.cyvabex.cloud.lemon;

public class MtcCallDb {

    private static boolean is(String key) {
        synchronized (CloudLink.class) {
            return CloudLink.store("call").optBoolean(key);
        }
    }

    private static int num(String key) {
        synchronized (CloudLink.class) {
            return CloudLink.store("call").optInt(key);
        }
    }

    private static void set(String key, Object value) {
        CloudLink.put("call", key, value);
    }

    public static boolean Mtc_CallDbGetArcRudpMode() {
        return is("ArcRudpMode");
    }

    public static void Mtc_CallDbSetArcRudpMode(boolean on) {
        set("ArcRudpMode", on);
    }

    public static boolean Mtc_CallDbGetAudioNackEnable() {
        return is("AudioNackEnable");
    }

    public static void Mtc_CallDbSetAudioNackEnable(boolean on) {
        set("AudioNackEnable", on);
    }

    public static boolean Mtc_CallDbGetAudioRed() {
        return is("AudioRed");
    }

    public static void Mtc_CallDbSetAudioRed(boolean on) {
        set("AudioRed", on);
    }

    public static boolean Mtc_CallDbGetMdmEnable() {
        return is("MdmEnable");
    }

    public static void Mtc_CallDbSetMdmEnable(boolean on) {
        set("MdmEnable", on);
    }

    public static boolean Mtc_CallDbGetResolutionControl() {
        return is("ResolutionControl");
    }

    public static void Mtc_CallDbSetResolutionControl(boolean on) {
        set("ResolutionControl", on);
    }

    public static boolean Mtc_CallDbGetSdpComp() {
        return is("SdpComp");
    }

    public static void Mtc_CallDbSetSdpComp(boolean on) {
        set("SdpComp", on);
    }

    public static boolean Mtc_CallDbGetSrtpEncryptRtcp() {
        return is("SrtpEncryptRtcp");
    }

    public static void Mtc_CallDbSetSrtpEncryptRtcp(boolean on) {
        set("SrtpEncryptRtcp", on);
    }

    public static void Mtc_CallDbSetSrtpEncryptRtp(boolean on) {
        set("SrtpEncryptRtp", on);
    }

    public static void Mtc_CallDbSetSrtpAuthRtp(boolean on) {
        set("SrtpAuthRtp", on);
    }

    /** 0 no SRTP, 1 SRTP. */
    public static int Mtc_CallDbGetSrtpCryptoType() {
        return num("SrtpCryptoType");
    }

    public static void Mtc_CallDbSetSrtpCryptoType(int type) {
        set("SrtpCryptoType", type);
    }

    public static boolean Mtc_CallDbGetVideoNackEnable() {
        return is("VideoNackEnable");
    }

    public static void Mtc_CallDbSetVideoNackEnable(boolean on) {
        set("VideoNackEnable", on);
    }

    public static void Mtc_CallDbSetVadEnable(boolean on) {
        set("VadEnable", on);
    }

    public static void Mtc_CallDbSetVadMode(short mode) {
        set("VadMode", (int) mode);
    }

    /** Video bitrate in kbps, 0 for none fixed. */
    public static int Mtc_CallDbGetVideoArsFixBitrate() {
        return num("VideoArsFixBitrate");
    }

    public static void Mtc_CallDbSetVideoArsFixBitrate(int kbps) {
        set("VideoArsFixBitrate", kbps);
    }
}
