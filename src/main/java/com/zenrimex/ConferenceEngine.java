/*
 * Wraps one MtcConf conference session in a process-wide singleton whose shared state is the
 * native conference handle, the room id and the display name. Calls follow an order: start records
 * the room and clears the handle, join or joinAsViewer stores the handle the library returns, and
 * leave and stop end the session; many other methods return ZFAILED or null while the handle is
 * INVALIDID. Join and leave arm delayed messages on a static Handler. joinOk, joinDidFail and
 * didLeave cancel them; if they are not cancelled, the handler reports a timeout to the listener
 * and runs a reachability check. Room properties live in one JSON object string under
 * MtcConfDataKey.
 */
package com.zenrimex;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zenrimex.utils.StringUtils;
import com.cyvabex.cloud.lemon.MtcConf;
import com.cyvabex.cloud.lemon.MtcConfConstants;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcDiag;
import com.cyvabex.cloud.lemon.MtcUe;
import com.cyvabex.cloud.zmf.ZmfVideo;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class ConferenceEngine implements MtcConstants, MtcConfConstants {

    /**
     * Key under which setConferenceMode stores the room mode inside the MtcConfDataKey JSON.
     */
    private static final String CONF_MODE = "CONF_MODE";

    /**
     * The what codes for the two delayed messages; removeMessages cancels by code alone, so each
     * pending message of that kind goes, whatever its obj.
     */
    private static final int MSG_JOIN_TIMEOUT = 10;
    private static final int MSG_LEAVE_TIMEOUT = 11;

    /**
     * Built during static initialization, so it is tied to the Looper of the thread that first
     * loads this class; timeout callbacks run on that thread.
     */
    private static Handler sHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // msg.obj is the engine that armed the message; arg1 carries the handle but is not
            // read here.
            switch (msg.what) {
                case MSG_JOIN_TIMEOUT:
                    ((ConferenceEngine)msg.obj).joinTimeout();
                    break;

                case MSG_LEAVE_TIMEOUT:
                    ((ConferenceEngine)msg.obj).leaveTimeout();
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well after this
            // callback.
            return false;
        }

    });

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, with class-initialization
     * rules ensuring a single construction.
     */
    private static class ConferenceEngineHolder {
        private static final ConferenceEngine INSTANCE = new ConferenceEngine();
    }

    /**
     * INVALIDID means no joined conference; join refuses unless it is INVALIDID, and leave refuses
     * when it is.
     */
    private int mConferenceHandle;

    private String mRoomId;

    private String mConferencePassword;

    private String mDisplayName;

    /**
     * May stay null; the timeout methods check before calling it.
     */
    private ConferenceTimeoutListener mConferenceTimeoutListener;

    static ConferenceEngine getInstance() {
        return ConferenceEngineHolder.INSTANCE;
    }

    private ConferenceEngine() {
    }

    void setConferenceNotifyListener(ConferenceTimeoutListener listener) {
        mConferenceTimeoutListener = listener;
    }

    /**
     * Must run before join, since join reads mRoomId and mDisplayName and only proceeds while the
     * handle is INVALIDID.
     */
    void start(@NonNull String roomId, String password, String displayName) {
        mRoomId = roomId;
        mConferencePassword = password;
        mDisplayName = displayName;
        mConferenceHandle = INVALIDID;
    }

    /**
     * Clearing the handle is what allows a later join, because leave does not reset it.
     */
    void stop() {
        sHandler.removeMessages(MSG_JOIN_TIMEOUT);
        sHandler.removeMessages(MSG_LEAVE_TIMEOUT);
        mConferenceHandle = INVALIDID;
    }

    /**
     * Returns ZFAILED at once if a handle is already held, such as after leave without stop or
     * start in between.
     */
    int join() {
        if (mConferenceHandle != INVALIDID) {
            return ZFAILED;
        }
        sHandler.removeMessages(MSG_JOIN_TIMEOUT);
        JSONObject jsonObject = new JSONObject();
        DefaultSettingsManager.DefaultSettings defaultSettings = DefaultSettingsManager.getInstance().getDefaultSettings();
        // The state flag starts at 3 and ORs in 8 when default audio is on and 4 when default
        // video is on; with the stock defaults (video on, audio off) it becomes 7, and with both
        // on it becomes 15.
        int flag = 3;
        try {
            if (defaultSettings.isDefaultAudioEnable()) {
                flag |= 8;
            }
            if (defaultSettings.isDefaultVideoEnable()) {
                flag |= 4;
            }
            jsonObject.put("MtcConfStateKey", flag);
            jsonObject.put("MtcConfCapacityKey", defaultSettings.getCapacity());
            if (defaultSettings.isLiveEnabled()) {
                String cdnUrl = defaultSettings.getCdnUrl();
                // With live enabled but no CDN URL set, the room id fills the template's %1$s
                // placeholder.
                if (StringUtils.isEmpty(cdnUrl)) {
                    cdnUrl = String.format(DefaultSettingsManager.DEFAULT_CDN_TEMPLATE, mRoomId);
                }
                jsonObject.put("MtcConfWebCastingUriKey", cdnUrl);
            }
        } catch (JSONException e) {
            // The exception is only logged, so the join still goes ahead with whatever keys were
            // put before it.
            e.printStackTrace();
        }
        // The options go to the library as a JSON string; the returned handle becomes the session
        // state even when it is INVALIDID.
        mConferenceHandle = MtcConf.Mtc_ConfJoinRoom(0, mRoomId, 0, mDisplayName, true, jsonObject.toString());
        if (mConferenceHandle != INVALIDID) {
            // Arms a 30-second join timer that joinOk or joinDidFail must cancel; otherwise
            // joinTimeout fires.
            Message message = sHandler.obtainMessage(MSG_JOIN_TIMEOUT, mConferenceHandle, 0, this);
            sHandler.sendMessageDelayed(message, 30000L);
            return ZOK;
        } else {
            return ZFAILED;
        }
    }

    /**
     * Same guard and 30-second timer as join, but no options JSON and no display name are sent.
     */
    int joinAsViewer() {
        if (mConferenceHandle != INVALIDID) {
            return ZFAILED;
        }
        sHandler.removeMessages(MSG_JOIN_TIMEOUT);
        mConferenceHandle = MtcConf.Mtc_ConfJoinRoomAsViewer(0, mRoomId, 0);
        if (mConferenceHandle != INVALIDID) {
            Message message = sHandler.obtainMessage(MSG_JOIN_TIMEOUT, mConferenceHandle, 0, this);
            sHandler.sendMessageDelayed(message, 30000L);
            return ZOK;
        } else {
            return ZFAILED;
        }
    }

    /**
     * The handle is kept after a successful leave, so a new join needs stop or start first.
     */
    int leave() {
        if (mConferenceHandle == INVALIDID) {
            return ZFAILED;
        }
        sHandler.removeMessages(MSG_LEAVE_TIMEOUT);
        int result = MtcConf.Mtc_ConfLeave(mConferenceHandle);
        if (result == ZOK) {
            // The leave timer is only one second and is armed only when the library accepts the
            // leave; didLeave cancels it.
            Message message = sHandler.obtainMessage(MSG_LEAVE_TIMEOUT, mConferenceHandle, 0, this);
            sHandler.sendMessageDelayed(message, 1000);
        }
        return result;
    }

    /**
     * Unlike most methods, this has no handle check, so INVALIDID reaches the library when no
     * conference is held.
     */
    String getScreenUri() {
        return MtcConf.Mtc_ConfGetProp(mConferenceHandle, "ScreenURI");
    }

    int command(String className, String command) {
        return MtcConf.Mtc_ConfCommand(mConferenceHandle, className, command);
    }

    /**
     * joinOk and joinDidFail both just cancel the join timer, so joinTimeout does not also fire
     * after a result arrives.
     */
    void joinOk() {
        sHandler.removeMessages(MSG_JOIN_TIMEOUT);
    }

    void joinDidFail() {
        sHandler.removeMessages(MSG_JOIN_TIMEOUT);
    }

    void didLeave() {
        sHandler.removeMessages(MSG_LEAVE_TIMEOUT);
    }

    /**
     * Passes 65536 as both role arguments for the given member; an empty or null URI gives ZFAILED
     * without calling the library.
     */
    int setHost(String userUri) {
        if (mConferenceHandle == INVALIDID) {
            return ZFAILED;
        }
        if (!TextUtils.isEmpty(userUri)) {
            return MtcConf.Mtc_ConfSetRole(mConferenceHandle, userUri, 65536, 65536);
        } else {
            return ZFAILED;
        }
    }

    int setConferenceMode(int roomMode) {
        if (mConferenceHandle == INVALIDID) {
            return ZFAILED;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Replaces the whole MtcConfDataKey object: if it held {"a":"1"}, setConferenceMode(2)
            // leaves only {"CONF_MODE":2}, dropping earlier custom properties.
            jsonObject.put(CONF_MODE, roomMode);
            return MtcConf.Mtc_ConfSetProp(mConferenceHandle, "MtcConfDataKey", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return ZFAILED;
        }
    }

    /**
     * Read-modify-write of the MtcConfDataKey object, so other keys, CONF_MODE included, survive;
     * the stored data must parse to a JSON object.
     */
    int setCustomProperty(String key, String value) {
        if (mConferenceHandle == INVALIDID) {
            return ZFAILED;
        }
        String data = MtcConf.Mtc_ConfGetProp(mConferenceHandle, "MtcConfDataKey");
        JSONObject jsonObject;
        try {
            if (TextUtils.isEmpty(data)) {
                jsonObject = new JSONObject();
            } else {
                jsonObject = (JSONObject) new JSONTokener(data).nextValue();
            }
            // A null value is stored as "", so getCustomProperty cannot tell it from a missing
            // key.
            jsonObject.put(key, value == null ? "" : value);
            return MtcConf.Mtc_ConfSetProp(mConferenceHandle, "MtcConfDataKey", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return ZFAILED;
        }
    }

    /**
     * Returns null when not joined, when no data is stored, or when parsing fails.
     */
    String getCustomProperty(String key) {
        if (mConferenceHandle == INVALIDID) {
            return null;
        }
        JSONObject jsonObject;
        String result = MtcConf.Mtc_ConfGetProp(mConferenceHandle, "MtcConfDataKey");
        if (StringUtils.isEmpty(result)) {
            return null;
        }
        try {
            jsonObject = (JSONObject) new JSONTokener(result).nextValue();
            // optString yields "" for a key that is absent.
            return jsonObject.optString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    int enableLocalAudioStream(boolean enable) {
        if (mConferenceHandle == INVALIDID) {
            return ZFAILED;
        }
        if (enable) {
            return MtcConf.Mtc_ConfStartSend(mConferenceHandle, 1);
        } else {
            return MtcConf.Mtc_ConfStopSend(mConferenceHandle, 1);
        }
    }

    int enableLocalVideoStream(boolean enable) {
        if (mConferenceHandle == INVALIDID) {
            return ZFAILED;
        }
        if (enable) {
            return MtcConf.Mtc_ConfStartSend(mConferenceHandle, 2);
        } else {
            return MtcConf.Mtc_ConfStopSend(mConferenceHandle, 2);
        }
    }

    int enableSpeaker(boolean enable) {
        if (mConferenceHandle == INVALIDID) {
            return ZFAILED;
        }
        // The library takes a mute flag, so enable is inverted: enable true sends false.
        return MtcConf.Mtc_ConfSetSpkMute(mConferenceHandle, !enable);
    }

    /**
     * Request bookkeeping is delegated to VideoRequestManger together with the current handle.
     */
    int requestVideo(String uri, int size) {
        if (mConferenceHandle == INVALIDID) {
            return ZFAILED;
        }
        return VideoRequestManger.getInstance().requestVideo(mConferenceHandle, uri, size);
    }

    int cancelVideoRequest(String uri, int size) {
        if (mConferenceHandle == INVALIDID) {
            return ZFAILED;
        }
        return VideoRequestManger.getInstance().cancelRequest(mConferenceHandle, uri, size);
    }

    int startScreenShare(String captureId) {
        if (mConferenceHandle == INVALIDID) {
            return ZFAILED;
        } else {
            int result = MtcConf.Mtc_ConfSetScreenCapture(mConferenceHandle, captureId);
            if (result == ZOK) {
                // The screen user is set to this client's URI only after the capture is bound; the
                // first failing result is returned.
                result = MtcConf.Mtc_ConfSetScreenUser(mConferenceHandle, MtcUe.Mtc_UeGetUri());
            }
            return result;
        }
    }

    int startScreenShare() {
        if (mConferenceHandle == INVALIDID) {
            return ZFAILED;
        }
        // Capture starts before binding, and its outcome does not affect the returned result,
        // which comes only from the two conference calls.
        ZmfVideo.captureStart(ZmfVideo.CaptureScreen, 1920, 1080, 10);
        int result = MtcConf.Mtc_ConfSetScreenCapture(mConferenceHandle, ZmfVideo.CaptureScreen);
        if (result == ZOK) {
            result = MtcConf.Mtc_ConfSetScreenUser(mConferenceHandle, MtcUe.Mtc_UeGetUri());
        }
        return result;
    }

    /**
     * No handle check; it returns ZOK whatever the two calls do.
     */
    int stopScreenShare() {
        ZmfVideo.captureStop(ZmfVideo.CaptureScreen);
        MtcConf.Mtc_ConfSetScreenUser(mConferenceHandle, null);
        return ZOK;
    }

    int requestScreenVideo(int size) {
        if (mConferenceHandle == INVALIDID) {
            return ZFAILED;
        }
        return VideoRequestManger.getInstance().requestScreenVideo(mConferenceHandle, size);
    }

    int cancelScreenVideoRequest(int size) {
        if (mConferenceHandle == INVALIDID) {
            return ZFAILED;
        }
        return VideoRequestManger.getInstance().cancelScreenRequest(mConferenceHandle, size);
    }

    int changeDisplayName(String displayName) {
        return ZOK;
    }

    int changeTitle(String title) {
        return ZOK;
    }

    int bindCapture() {
        if (mConferenceHandle == INVALIDID) {
            return ZFAILED;
        }
        // Uses the capture chosen in DefaultSettings, which may come from captureFront or
        // retrieveCapture.
        String captureId = DefaultSettingsManager.getInstance().getDefaultSettings().getCaptureId();
        return MtcConf.Mtc_ConfSetVideoCapture(mConferenceHandle, captureId);
    }

    int startCdn() {
        if (mConferenceHandle == INVALIDID) {
            return ZFAILED;
        }
        return MtcConf.Mtc_ConfStartCdn(mConferenceHandle);
    }

    int stopCdn() {
        if (mConferenceHandle == INVALIDID) {
            return ZFAILED;
        }
        return MtcConf.Mtc_ConfStopCdn(mConferenceHandle);
    }

    String getDeliveryUri() {
        if (mConferenceHandle == INVALIDID) {
            return null;
        }
        return MtcConf.Mtc_ConfGetProp(mConferenceHandle, "DeliveryURI");
    }

    /**
     * Parses a JSON object string and reports whether its MtcConfIdKey equals the current handle;
     * an empty string, a missing key or bad JSON gives false.
     */
    boolean checkConferenceId(String result) {
        if (StringUtils.isEmpty(result)) {
            return false;
        }
        JSONObject jsonObject;
        try {
            jsonObject = (JSONObject) new JSONTokener(result).nextValue();
            int conferenceHandle = jsonObject.getInt("MtcConfIdKey");
            if (conferenceHandle == mConferenceHandle) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 发送自定义消息给会议室所有成员，或者单独发送给会议室某个成员。
     * @param type 消息类型，可以自定义
     * @param content 消息内容
     * @param uriString 发送给会议室某个成员，uriString为空表示发给所有成员。
     * @return result
     */
    int sendData(String type, String content, String uriString) {
        if (mConferenceHandle == INVALIDID) {
            return ZFAILED;
        }
        // JSONObject.quote escapes quotes and backslashes; type "chat" with sender "u1" gives
        // {"DATA_TYPE":"chat","DATA_SENDER":"u1"}.
        String self = MtcUe.Mtc_UeGetUri();
        String typeParam = String.format(Locale.getDefault(), "{\"DATA_TYPE\":%s,\"DATA_SENDER\":%s}",
                JSONObject.quote(type), JSONObject.quote(self));
        if (!StringUtils.isEmpty(uriString)) {
            //单独发给某人
            if (StringUtils.isEmpty(typeParam)) {
                return ZFAILED;
            } else {
                return MtcConf.Mtc_ConfSendData(mConferenceHandle, uriString, typeParam, content);
            }
        } else {
            //发送给所有成员
            if (StringUtils.isEmpty(typeParam)) {
                return ZFAILED;
            } else {
                return MtcConf.Mtc_ConfSendBypassData(mConferenceHandle, typeParam, content);
            }
        }
    }

    String getStatistics(String type, String uri) {
        if (mConferenceHandle == INVALIDID) {
            return null;
        }
        // An empty URI is passed on to the library as null.
        if (StringUtils.isEmpty(uri)) {
            uri = null;
        }
        return MtcConf.Mtc_ConfGetStatistics(mConferenceHandle, type, uri);
    }

    /**
     * Runs on the handler's thread; it notifies the listener first, then starts the reachability
     * diagnostic.
     */
    private void joinTimeout() {
        if (mConferenceTimeoutListener != null) {
            mConferenceTimeoutListener.onJoinTimeout();
        }
        MtcDiag.Mtc_DiagCheckReachable("www.conference.example");
    }

    private void leaveTimeout() {
        if (mConferenceTimeoutListener != null) {
            mConferenceTimeoutListener.onLeaveTimeout();
        }
        MtcDiag.Mtc_DiagCheckReachable("www.conference.example");
    }

    /**
     * Receives the outcomes of the join and leave timers; set through setConferenceNotifyListener.
     */
    interface ConferenceTimeoutListener {

        void onJoinTimeout();

        void onLeaveTimeout();

    }
}
