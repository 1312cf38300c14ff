/*
 * Tracks every picture size asked for each conference member URI, plus a separate set for the
 * shared screen, and sends the engine one video request per change carrying only the largest size
 * still wanted. Each request or cancel updates the matching set and then calls doRequestVideo, so
 * the engine always sees the current maximum, or 0 once nothing is wanted. reset drops both sets
 * so the next conference starts empty.
 */
package com.zenrimex;

import com.cyvabex.cloud.lemon.MtcConf;
import com.cyvabex.cloud.lemon.MtcConfConstants;
import com.cyvabex.cloud.lemon.MtcConstants;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

class VideoRequestManger implements MtcConstants, MtcConfConstants {

    public static VideoRequestManger getInstance() {
        return VideoRequestMangerHolder.INSTANCE;
    }

    private static final class VideoRequestMangerHolder {
        private static final VideoRequestManger INSTANCE = new VideoRequestManger();
    }

    private VideoRequestManger() {}

    /**
     * Keyed by member URI; each set holds distinct picture sizes, so two requests for the same
     * size count once and one cancel removes that size.
     */
    private Map<String, Set<Integer>> mRequestMap;
    private Set<Integer> mScreenRequests;

    /**
     * Example: requests of sizes 1 and then 3 for one URI send 1 and then 3; a later request for 2
     * sends 3 again.
     */
    int requestVideo(int confId, String confUri, int picSize) {
        if (mRequestMap == null) {
            mRequestMap = new HashMap<>();
        }
        Set<Integer> requests = mRequestMap.get(confUri);
        if (requests == null) {
            requests = new HashSet<>();
        }
        requests.add(picSize);
        mRequestMap.put(confUri, requests);
        int finalReqSize = findMaxRequest(requests);
        return doRequestVideo(confId, confUri, finalReqSize);
    }

    /**
     * Returns ZFAILED when that URI never had a request. Otherwise, cancelling 3 from {1, 3} sends
     * 1, and emptying the set sends 0.
     */
    int cancelRequest(int confId, String confUri, int picSize) {
        if (mRequestMap == null) {
            return ZFAILED;
        }
        Set<Integer> requests = mRequestMap.get(confUri);
        if (requests == null) {
            return ZFAILED;
        }
        requests.remove(picSize);
        int finalReqSize = 0;
        if (!requests.isEmpty()) {
            finalReqSize = findMaxRequest(requests);
        }
        return doRequestVideo(confId, confUri, finalReqSize);
    }

    int requestScreenVideo(int confId, int picSize) {
        if (mScreenRequests == null) {
            mScreenRequests = new HashSet<>();
        }
        mScreenRequests.add(picSize);
        int finalReqSize = findMaxRequest(mScreenRequests);
        // The screen URI is read from the conference properties on every call rather than cached,
        // so it follows the current conference id.
        String confUri = MtcConf.Mtc_ConfGetProp(confId, "ScreenURI");
        return doRequestVideo(confId, confUri, finalReqSize);
    }

    int cancelScreenRequest(int confId, int picSize) {
        if (mScreenRequests == null) {
            return ZFAILED;
        }
        mScreenRequests.remove(picSize);
        int finalReqSize = 0;
        if (!mScreenRequests.isEmpty()) {
            finalReqSize = findMaxRequest(mScreenRequests);
        }
        String confUri = MtcConf.Mtc_ConfGetProp(confId, "ScreenURI");
        return doRequestVideo(confId, confUri, finalReqSize);
    }

    void reset() {
        if (mRequestMap != null) {
            mRequestMap.clear();
            mRequestMap = null;
        }
        if (mScreenRequests != null) {
            mScreenRequests.clear();
            mScreenRequests = null;
        }
    }

    /**
     * Starts at 0, so an empty set or one holding only non-positive sizes yields 0.
     */
    private int findMaxRequest(Set<Integer> requests) {
        int max = 0;
        for (int request : requests) {
            if (request > max) {
                max = request;
            }
        }
        return max;
    }

    /**
     * The frame rate is fixed at 30. A JSON failure returns ZFAILED without sending any command.
     */
    private int doRequestVideo(int confId, String confUri, int picSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MtcConfUserUriKey", confUri);
            jsonObject.put("MtcConfPictureSizeKey", picSize);
            jsonObject.put("MtcConfFrameRateKey", 30);
        } catch (JSONException e) {
            e.printStackTrace();
            return ZFAILED;
        }
        return MtcConf.Mtc_ConfCommand(confId, "MtcConfCmdRequestVideo", jsonObject.toString());
    }

}
