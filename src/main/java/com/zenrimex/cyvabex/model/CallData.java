/*
 * Keeps a process-wide registry of per-call media info keyed by call id, so other classes can ask
 * whether a call carries video; lookups for unknown ids yield a default object instead of null.
 */
package com.zenrimex.cyvabex.model;

import java.util.HashMap;

public class CallData {

    public static final int VIDEO_TYPE_NONE = 0;
    public static final int VIDEO_TYPE_VOICE = 1;
    public static final int VIDEO_TYPE_VIDEO_VOICE = 2;
    public static final int VIDEO_TYPE_VIDEO = 3;
    private int callId;
    /**
     * Static map shared by put, get and remove; an entry lives until remove is called for its id.
     */
    private static HashMap<Integer, CallData> sMap = new HashMap<Integer, CallData>();
    private int videoType;
    private boolean termed;

    public CallData(int callId, int videoType) {
        this.callId = callId;
        this.videoType = videoType;
    }

    public static void put(int callId, CallData callData) {
        sMap.put(callId, callData);
    }

    public static void put(int callId, int videoType) {
        sMap.put(callId, new CallData(callId, videoType));
    }

    public static CallData get(int callId) {
        CallData callData = sMap.get(callId);
        if (callData == null) {
            // An unregistered id gets a new object that is not stored, so setters called on it
            // have no lasting effect.
            return new CallData(callId, VIDEO_TYPE_NONE);
        } else {
            return callData;
        }
    }

    public static void remove(int callId) {
        sMap.remove(callId);
    }

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        // Changes only the field; the map key the object was stored under stays the same.
        this.callId = callId;
    }

    public boolean isVideo() {
        // Only VIDEO_TYPE_VIDEO counts; VIDEO_TYPE_VIDEO_VOICE (2) returns false.
        return videoType == VIDEO_TYPE_VIDEO;
    }

    public void setVideo(int video) {
        this.videoType = video;
    }

    public boolean isTermed() {
        return termed;
    }

    public void setTermed(boolean termed) {
        this.termed = termed;
    }
}
