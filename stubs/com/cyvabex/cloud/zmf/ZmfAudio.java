// Stand-in for the cloud SDK's ZmfAudio (media): the audio devices as started/stopped state; no
// sound is played or recorded. An output device is named ("STREAM_VOICE_CALL") or numbered as
// MtcMdm gives it (an AudioManager stream type).
package com.cyvabex.cloud.zmf;

import android.content.Context;
import android.media.AudioManager;

public class ZmfAudio {
    static Context sContext;
    static String sOutput, sInput;
    static int sInputAec, sInputAgc;

    public static void initialize(Context context) {
        sContext = context;
    }

    /** Starts output on the named device, e.g. "STREAM_VOICE_CALL"; 0 on success. */
    public static int outputStart(String device, int sampleRate, int channels) {
        if (sContext == null) return 1;
        sOutput = device;
        return 0;
    }

    /** Starts output on a device number as MtcMdm gives it; 0 on success. */
    public static int outputStart(int device, int sampleRate, int channels) {
        return outputStart(String.valueOf(device), sampleRate, channels);
    }

    /** Starts input on the named device (e.g. "VOICE_COMMUNICATION"); aec, agc 1 = on. */
    public static int inputStart(String device, int sampleRate, int channels, int aec, int agc) {
        if (sContext == null) return 1;
        sInput = device;
        sInputAec = aec;
        sInputAgc = agc;
        return 0;
    }

    public static int inputStopAll() {
        sInput = null;
        return 0;
    }

    public static int outputStopAll() {
        sOutput = null;
        return 0;
    }

    /** The AudioManager stream type of an output device number (the number is the stream type). */
    public static int outputGetStreamType(int device) {
        return device >= AudioManager.STREAM_VOICE_CALL && device <= AudioManager.STREAM_NOTIFICATION
                ? device : AudioManager.STREAM_VOICE_CALL;
    }
}
