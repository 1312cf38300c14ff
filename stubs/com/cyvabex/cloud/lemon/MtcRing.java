// Stand-in for the cloud SDK's MtcRing: the SDK's tones (e.g. ring 12, the call-waiting tone) as
// playing/stopped state; no sound is made.
package com.cyvabex.cloud.lemon;

import java.util.HashMap;
import java.util.Map;

public class MtcRing {
    /** ring id -> repeat interval (ms) of the tones playing. */
    static final Map<Integer, Integer> sPlaying = new HashMap<>();

    public static synchronized int Mtc_RingPlay(int ringId, int intervalMs) {
        sPlaying.put(ringId, intervalMs);
        return MtcConstants.ZOK;
    }

    public static synchronized int Mtc_RingStop(int ringId) {
        return sPlaying.remove(ringId) != null ? MtcConstants.ZOK : MtcConstants.ZFAILED;
    }
}
