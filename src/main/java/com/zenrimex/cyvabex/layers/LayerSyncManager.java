/*
 * Sends stream data under a fixed start or stop key to tell the peer that an overlay opened or
 * closed, with a sync value naming the layer. isStart and isStop let receivers recognise those
 * keys, and each layer compares the value to decide whether the message belongs to it.
 */
package com.zenrimex.cyvabex.layers;

import com.zenrimex.mtc.MtcLog;
import com.cyvabex.cloud.lemon.MtcCall;

public class LayerSyncManager {
    private static final String KEY_SYNC_START = "sync_start_key";
    private static final String KEY_SYNC_STOP = "sync_stop_key";

    /**
     * The value may be null, which GameLayer sends for games without a sync value.
     */
    public static void start(int sessionId, String peerSyncValue) {
        MtcCall.Mtc_CallSendStreamData(sessionId, true, KEY_SYNC_START, peerSyncValue);
        MtcLog.log(TAG, "sync start: " + sessionId + ", value=" + peerSyncValue);
    }

    public static void stop(int sessionId, String peerSyncValue) {
        MtcCall.Mtc_CallSendStreamData(sessionId, true, KEY_SYNC_STOP, peerSyncValue);
        MtcLog.log(TAG, "sync stop: " + sessionId + ", value=" + peerSyncValue);
    }

    public static boolean isStart(String key) {
        return KEY_SYNC_START.equals(key);
    }

    public static boolean isStop(String key) {
        return KEY_SYNC_STOP.equals(key);
    }

    private static final String TAG = "LayerSyncManager";
}
