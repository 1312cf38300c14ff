// Stand-in for the cloud SDK's MtcMedia: the audio loop (echo test) streams and the microphone
// mute as state; no audio is moved.
package com.cyvabex.cloud.lemon;

import java.util.HashSet;
import java.util.Set;

public class MtcMedia {
    static final Set<Integer> sLoops = new HashSet<>();
    static int sNextLoop;
    static boolean sMicMute;

    /** A loop stream id (> 0). */
    public static synchronized int Mtc_MediaLoopAudioStart() {
        sLoops.add(++sNextLoop);
        return sNextLoop;
    }

    public static synchronized int Mtc_MediaLoopAudioStop(int streamId) {
        return sLoops.remove(streamId) ? MtcConstants.ZOK : MtcConstants.ZFAILED;
    }

    public static synchronized int Mtc_MediaSetMicMute(boolean mute) {
        sMicMute = mute;
        return MtcConstants.ZOK;
    }

    public static String Mtc_GetMelonVersion() {
        return "melon stand-in 1.0";
    }

    public static String Mtc_GetMmeVersion() {
        return "mme stand-in 1.0";
    }
}
