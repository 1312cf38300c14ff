/*
 * Adapts a native client engine (MtcEngine), a conference engine and a media manager (ZmfManager)
 * to the public JCEngine API: login and logout, joining and leaving rooms, audio and video
 * switches, capture and render, live CDN output, data messages and statistics. Native
 * notifications arrive in mtcNotified, which dispatches them by name to handlers. The handlers
 * update the shared singletons (RoomInfoManager, ParticipantManager, DefaultSettingsManager,
 * RenderManager) and post callbacks to JCEngineEventHandler through the EngineThread. The room
 * state moves from 0 (idle) to 1 when joinRoom starts, 2 when the conference join call is
 * accepted, 4 when the join notification is handled, and 3 while leaving; resetRoom returns it to
 * 0. If joinRoom finds the client offline, it starts an anonymous login, and loginOk then
 * continues the join. That session is marked for logout when the room ends or fails.
 */
package com.zenrimex;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.SurfaceView;

import com.zenrimex.model.JCParticipant;
import com.zenrimex.model.JCRoomInfo;
import com.zenrimex.threading.EngineThread;
import com.zenrimex.utils.StringUtils;
import com.cyvabex.cloud.lemon.MtcCliConstants;
import com.cyvabex.cloud.lemon.MtcConfConstants;
import com.cyvabex.cloud.lemon.MtcUeConstants;
import com.cyvabex.cloud.zmf.ZmfVideo;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Implements the native notification, conference timeout and network change listener interfaces,
 * so every asynchronous result reaches this one object and drives the room and login state
 * machines held in the shared managers.
 */
class JCEngineImpl extends JCEngine implements MtcEngine.MtcNotifyListener, ConferenceEngine.ConferenceTimeoutListener,
        NetworkManager.NetChangeListener, MtcCliConstants, MtcUeConstants, MtcConfConstants {
    /**
     * app context
     */
    private Context mAppContext;

    /**
     * mtc engine
     */
    private MtcEngine mMtcEngine;

    /**
     * conference engine
     */
    private ConferenceEngine mConferenceEngine;

    /**
     * network manager
     */
    private NetworkManager mNetworkManager;

    /**
     * engine thread
     */
    private EngineThread mEngineThread;

    /**
     * zmf manager
     */
    private ZmfManager mZmfManager;

    /**
     * event handler
     */
    private JCEngineEventHandler mEventHandler;
    /**
     * local log config
     */
    private int mLogLevel = 3;

    /**
     * current state
     */
    private int mState;
    /**
     * whether to retry when login fails after the network changed.
     */
    private boolean mNeedRetry = false;

    /**
     * whether to logout after the room ends, set when logged in only to join a room.
     */
    private boolean mNeedLogout = false;

    /**
     * True when built by the constructor that takes no app key. In that mode login is refused, the
     * client engine's own login and logout bookkeeping is skipped, conference notifications are
     * not rebroadcast, and the user URI is used as the own id.
     */
    private boolean mIsAfterMtc = false;

    /**
     * Builds an engine that initializes the client engine itself with the app key; the value
     * returned by init becomes mState. The media manager, default settings and network listener
     * are set up only when checkState accepts that state. Otherwise checkState either posts error
     * -1 or throws when no handler was given.
     */
    JCEngineImpl(@NonNull Context appContext, String appKey, JCEngineEventHandler handler,
                 @NonNull MtcEngine mtcEngine, @NonNull ConferenceEngine conferenceEngine, @NonNull NetworkManager networkManager,
                 @NonNull ZmfManager zmfManager, @NonNull EngineThread engineThread) {
        if (StringUtils.isEmpty(appKey)) {
            throw new RuntimeException("app key cannot be empty. Please visit http://portal.example to get your own appKey");
        }

        // The application context is kept instead of the given one, so an Activity passed in is
        // not held for the engine's lifetime.
        mAppContext = appContext.getApplicationContext();
        mEventHandler = handler;
        mMtcEngine = mtcEngine;
        mEngineThread = engineThread;
        mConferenceEngine = conferenceEngine;
        // The listener is registered before init, so join and leave timeouts from the conference
        // engine are routed to onJoinTimeout and onLeaveTimeout from the start.
        mConferenceEngine.setConferenceNotifyListener(this);

        // checkState requires mState of at least 1 in this mode, so an init result of 0 or below
        // leaves the media and network managers unset.
        mState = mtcEngine.init(mAppContext, appKey, this);
        if (checkState()) {
            mZmfManager = zmfManager;
            mZmfManager.initialize(mAppContext);
            DefaultSettingsManager.getInstance().initialize(mZmfManager);

            mNetworkManager = networkManager;
            mNetworkManager.initialize(mAppContext, this);

            logInfo("initialized state = " + mState);
        }
    }

    /**
     * Builds an engine on top of a client engine used through init without an app key. The shared
     * static flag in ParticipantManager is set too, and participants are created with the same
     * flag in the join handlers.
     */
    JCEngineImpl(@NonNull Context appContext, JCEngineEventHandler handler, @NonNull MtcEngine mtcEngine,
                 @NonNull ConferenceEngine conferenceEngine, @NonNull NetworkManager networkManager,
                 @NonNull ZmfManager zmfManager, @NonNull EngineThread engineThread) {
        mIsAfterMtc = true;
        ParticipantManager.sIsAfterMtc = true;

        mAppContext = appContext.getApplicationContext();
        mEventHandler = handler;
        mEngineThread = engineThread;
        mMtcEngine = mtcEngine;
        mtcEngine.init(appContext, this);

        mConferenceEngine = conferenceEngine;
        mConferenceEngine.setConferenceNotifyListener(this);

        mZmfManager = zmfManager;
        mZmfManager.initialize(mAppContext);
        DefaultSettingsManager.getInstance().initialize(mZmfManager);

        mNetworkManager = networkManager;
        // Unlike the first constructor, null is passed here instead of this engine as the change
        // listener.
        mNetworkManager.initialize(mAppContext, null);

        // In this mode checkState fails only when the client state is -3, and then mState becomes
        // 0. Otherwise mState mirrors the client: 2 (and the own user id recorded from the user
        // URI) when the client state is already 2, else 1.
        if (!checkState()) {
            mState = 0;
        } else {
            if (mtcEngine.getCliState() == 2) {
                mState = 2;
                DefaultSettingsManager.getInstance().getDefaultSettings().setOwnUserId(mtcEngine.getUserUri());
            } else {
                mState = 1;
            }
            logInfo("initialized state = " + mState);
        }
    }

    /**
     * Tears down in dependency order. resetRoom runs first, while the conference engine and media
     * manager still exist, then the settings, media manager, client engine (destroyed with the
     * context in attached mode) and network manager. Setting mState to 0 makes log return before
     * touching the now-null mMtcEngine.
     */
    @Override
    public void destroy() {
        logInfo("destroy");

        resetRoom();

        DefaultSettingsManager.getInstance().destroy();

        if (mZmfManager != null) {
            mZmfManager.destroy();
            mZmfManager = null;
        }

        if (mMtcEngine != null) {
            if (mIsAfterMtc) {
                mMtcEngine.destroy(mAppContext);
            } else {
                mMtcEngine.destroy();
            }
            mMtcEngine = null;
        }

        if (mNetworkManager != null) {
            mNetworkManager.destroy(mAppContext);
        }

        mEventHandler = null;
        mState = 0;
        mAppContext = null;
    }

    /**
     * Accepted only while the room is idle (state 0), as with the other default setters below. It
     * returns 0 when the value is stored and 1 otherwise.
     */
    @Override
    public int setRoomMode(int roomMode) {
        logInfo("setRoomMode: " + roomMode);
        int ret;
        if (isRoomIdle()) {
            DefaultSettingsManager.getInstance().getDefaultSettings().setRoomMode(roomMode);
            ret = 0;
        } else {
            logError("setRoomMode failed, invalid state.");
            ret = 1;
        }
        return ret;
    }

    /**
     * Allowed only while the client state is 0 or below, because login passes this stored address
     * to setupForLogin. Changing it once login has begun would not affect the running session.
     */
    @Override
    public int setServerAddress(String serverAddress) {
        logInfo("setServerAddress: " + serverAddress);
        int ret;
        if (mMtcEngine.getCliState() > 0) {
            logError("setServerAddress failed, invalid state.");
            ret = 1;
        } else {
            DefaultSettingsManager.getInstance().getDefaultSettings().setServerAddress(serverAddress);
            ret = 0;
        }
        return ret;
    }

    @Override
    public int setCapacity(int roomCapacity) {
        int ret;
        if (isRoomIdle()) {
            logInfo("setCapacity: " + roomCapacity);
            DefaultSettingsManager.getInstance().getDefaultSettings().setCapacity(roomCapacity);
            ret = 0;
        } else {
            logError("setCapacity state invalid.");
            ret = 1;
        }
        return ret;
    }

    @Override
    public int getCapacity() {
        return DefaultSettingsManager.getInstance().getDefaultSettings().getCapacity();
    }

    /**
     * The public user id is converted to a URI through ParticipantManager, because the conference
     * engine works with URIs only.
     */
    @Override
    public int setHost(String user) {
        return mConferenceEngine.setHost(ParticipantManager.UserIdToUserUri(user));
    }

    /**
     * No state check here, unlike setCapacity; setupCapture also overwrites this same resolution
     * value.
     */
    @Override
    public int setResolution(int resolution) {
        DefaultSettingsManager.getInstance().getDefaultSettings().setResolution(resolution);
        return 0;
    }

    @Override
    public int getResolution() {
        return DefaultSettingsManager.getInstance().getDefaultSettings().getResolution();
    }

    /**
     * Returns 0 when a login request was started; the outcome arrives later as a notification in
     * mtcNotified. A client state above 0 is rejected with error 100. States -1 and 0 only resume
     * with doLogin when the user id matches the stored one. For example, asking for "u1" while
     * "u2" is stored posts error 100. States of -2 and below need a network, then set up the
     * account and send the login request.
     */
    @Override
    public int login(String userId, String passwd) {
        logInfo("login");

        if (mIsAfterMtc) {
            logError("using mtc before JCEngine now, login not available!");
            return 1;
        }

        int ret;
        int state = mMtcEngine.getCliState();
        if (state > 0) {
            logError("login invalid state.");
            notifyError(100);
            ret = 1;
        } else if (state > -2) {
            if (StringUtils.equals(userId, mMtcEngine.getUserId())) {
                ret = doLogin();
            } else {
                logError("login invalid state.");
                notifyError(100);
                ret = 1;
            }
        } else {
            if (!mNetworkManager.hasNet(mAppContext)) {
                logError("login net unavailable.");
                notifyError(101);
                ret = 1;
            } else {
                // An empty user id logs in as the device, using the device id as both user id and
                // password. joinRoom relies on this path when it calls login(null, null).
                if (StringUtils.isEmpty(userId)) {
                    logInfo("user id is empty, device id will be used as user id.");
                    userId = mMtcEngine.getDevId();
                    passwd = mMtcEngine.getDevId();
                }
                // A synchronous failure goes through loginDidFail, which reports it as join
                // failure 205 when a joinRoom is waiting (room state 1).
                if (1 == mMtcEngine.setupForLogin(userId, passwd, DefaultSettingsManager.getInstance().getDefaultSettings().getServerAddress())) {
                    logError("setup for login failed.");
                    loginDidFail(105);
                    ret = 1;
                } else if (1 == doLogin()) {
                    logError("do login failed.");
                    loginDidFail(105);
                    ret = 1;
                } else {
                    ret = 0;
                }
            }
        }

        return ret;
    }

    /**
     * Acts only when the client state is 1 or above, and then returns 0. Without a network, or
     * when the client refuses the logout call, the logout is completed locally through logoutOk.
     * Otherwise completion waits for the server's did-logout notification. A client state below 1
     * returns 1 with no callback.
     */
    @Override
    public int logout() {
        logInfo("logout");
        int ret = 1;
        if (mMtcEngine.getCliState() >= 1) {
            if (!mNetworkManager.hasNet(mAppContext)) {
                logInfo("logout no net.");
                logoutOk();
            } else if (1 == mMtcEngine.logout()) {
                logInfo("logout return fail.");
                logoutOk();
            }
            ret = 0;
        }
        return ret;
    }

    /**
     * Returns null when the client state is below -1. Otherwise it returns the user URI in
     * attached mode and the plain user id in the other mode.
     */
    @Override
    public String getOwnUserId() {
        String owner = null;
        if (mMtcEngine.getCliState() < -1) {
            logError("getOwnUserId state invalid.");
        } else {
            owner = mIsAfterMtc ? mMtcEngine.getUserUri() : mMtcEngine.getUserId();
        }
        return owner;
    }

    /**
     * Once initialization succeeded (mState > 0), the result follows the live client state: 2 when
     * the client reports 2, else 1. For example, with mState 1 and client state 2 it returns 2.
     * Otherwise the stored mState (0 after destroy or a failed init) is returned.
     */
    @Override
    public int getState() {
        int state;
        if (mState > 0) {
            if (mMtcEngine.getCliState() == 2) {
                state = 2;
            } else {
                state = 1;
            }
        } else {
            state = mState;
        }
        return state;
    }

    /**
     * Validates in order: the room must be idle (200), the id must be non-empty (201) and at most
     * 128 characters (201), and a network must be present (202). Each failure goes through
     * joinDidFail and returns 1. Then the conference is started and the room state set to 1 before
     * joining or logging in, so loginOk and loginDidFail can tell that a join is waiting.
     */
    @Override
    public int joinRoom(String roomId, String displayName) {
        logInfo("join room.");
        int ret = 1;

        if (!isRoomIdle()) {
            logError("join failed, invalid state.");
            joinDidFail(200);
        } else if (StringUtils.isEmpty(roomId)) {
            logError("join failed, room id invalid.");
            joinDidFail(201);
        } else if (roomId.length() > 128) {
            logError("join failed, room id invalid.");
            joinDidFail(201);
        } else if (!mNetworkManager.hasNet(mAppContext)) {
            logError("join room net unavailable.");
            joinDidFail(202);
        } else {
            mConferenceEngine.start(roomId, null, displayName);
            RoomInfoManager.getInstance().getRoomInfo().setRoomId(roomId);
            RoomInfoManager.getInstance().getRoomInfo().setRoomState(1);
            // Already logged in, so the join request is sent at once; doJoin moves the room to
            // state 2 on success.
            if (mMtcEngine.getCliState() == 2) {
                if (doJoin() != 0) {
                    logError("do join return failed.");
                    joinDidFail(207);
                } else {
                    ret = 0;
                }
            } else {
                // When default login is enabled, an anonymous login is started. A return of 0
                // leaves the join to loginOk, which sees room state 1 and calls doJoin.
                if (DefaultSettingsManager.getInstance().getDefaultSettings().isDefaultLoginEnable()) {
                    logInfo("not online, login with anonymous mode.");
                    if (login(null, null) == 0) {
                        return 0;
                    }
                }

                // A synchronous login failure that passed through loginDidFail has already
                // reported 205 and reset the room to idle, so this check avoids a second report. A
                // refusal that only posted an error (for example error 100), or disabled default
                // login, leaves state 1 and is reported here as 206.
                if (!isRoomIdle()) {
                    logError("login return failed.");
                    joinDidFail(206);
                }
            }
        }
        return ret;
    }

    /**
     * Leaving an idle room still calls didLeave(0), so the caller gets onLeftRoom and the room is
     * reset, but the method returns 1. Otherwise the room enters state 3 and the conference result
     * is returned; completion comes from the did-leave notification or onLeaveTimeout.
     */
    @Override
    public int leave() {
        logInfo("leave.");
        int ret;
        if (isRoomIdle()) {
            logError("leave invalid state.");
            didLeave(0);
            ret = 1;
        } else {
            RoomInfoManager.getInstance().getRoomInfo().setRoomState(3);
            ret = mConferenceEngine.leave();
        }
        return ret;
    }

    @Override
    public int enableLocalAudioStream(boolean enable) {
        logInfo("enableLocalAudioStream: " + enable);
        return mConferenceEngine.enableLocalAudioStream(enable);
    }

    @Override
    public int setDefaultLocalAudioStream(boolean enable) {
        logInfo("setDefaultLocalAudioStream: " + enable);
        int ret;
        if (isRoomIdle()) {
            DefaultSettingsManager.getInstance().getDefaultSettings().setDefaultAudioEnable(enable);
            ret = 0;
        } else {
            logError("setDefaultLocalAudioStream failed, invalid state.");
            ret = 1;
        }
        return ret;
    }

    @Override
    public int enableLocalVideoStream(boolean enable) {
        logInfo("enableLocalVideoStream: " + enable);
        return mConferenceEngine.enableLocalVideoStream(enable);
    }

    @Override
    public int setDefaultLocalVideoStream(boolean enable) {
        logInfo("setDefaultLocalVideoStream: " + enable);
        int ret;
        if (isRoomIdle()) {
            DefaultSettingsManager.getInstance().getDefaultSettings().setDefaultVideoEnable(enable);
            ret = 0;
        } else {
            logError("setDefaultLocalVideoStream failed, invalid state.");
            ret = 1;
        }
        return ret;
    }

    /**
     * The own participant's output flag is updated only when the conference engine accepts the
     * change, so it mirrors the speaker's actual state; joinOk calls this with the stored default.
     */
    @Override
    public int enableAudioOutput(boolean enable) {
        logInfo("enableAudioOutput: " + enable);
        int ret = mConferenceEngine.enableSpeaker(enable);
        if (ret == 0) {
            JCParticipant participant = ParticipantManager.getInstance().getOwnParticipant();
            if (participant != null) {
                participant.setAudioOutputEnable(enable);
            }
        }
        return ret;
    }

    @Override
    public int setDefaultAudioOutput(boolean enable) {
        logInfo("setDefaultAudioOutput: " + enable);
        int ret;
        if (isRoomIdle()) {
            DefaultSettingsManager.getInstance().getDefaultSettings().setDefaultOutputEnable(enable);
            ret = 0;
        } else {
            ret = 1;
        }
        return ret;
    }

    @Override
    public int enableAudioInput(boolean enable) {
        logInfo("enableAudioInput: " + enable);
        return 0;
    }

    @Override
    public int setDefaultAudioInput(boolean enable) {
        logInfo("setDefaultAudioInput: " + enable);
        int ret;
        if (isRoomIdle()) {
            DefaultSettingsManager.getInstance().getDefaultSettings().setDefaultAudioInput(enable);
            ret = 0;
        } else {
            ret = 1;
        }
        return ret;
    }

    /**
     * Mode 1 turns the speaker off and mode 2 turns it on; any other value is ignored, and 0 is
     * returned in every case.
     */
    @Override
    public int setAudioOutputMode(int mode) {
        logInfo("setAudioOutputMode: " + mode);
        switch (mode) {
            case 1:
                mZmfManager.enableSpeaker(false);
                break;
            case 2:
                mZmfManager.enableSpeaker(true);
                break;
            default:
                break;
        }
        return 0;
    }

    @Override
    public int getAudioOutputMode() {
        // Mirrors setAudioOutputMode: 2 while the speaker is on, otherwise 1.
        return mZmfManager.isSpeakerEnabled() ? 2 : 1;
    }

    @Override
    public int setDefaultAudioOutputMode(int mode) {
        logInfo("setDefaultAudioOutputMode: " + mode);
        DefaultSettingsManager.getInstance().getDefaultSettings().setDefaultAudioOutputMode(mode);
        return 0;
    }

    /**
     * The stored flag is what joinRoom checks before starting an anonymous login for a user who is
     * not logged in.
     */
    @Override
    public int enableDefaultLogin(boolean enable) {
        logInfo("enableDefaultLogin: " + enable);
        int ret;
        if (isRoomIdle()) {
            DefaultSettingsManager.getInstance().getDefaultSettings().setDefaultLoginEnable(enable);
            ret = 0;
        } else {
            logError("enableDefaultLogin failed, invalid state.");
            ret = 1;
        }
        return ret;
    }

    /**
     * handleVolumeChanged drops every volume notification while this flag is off; it can be
     * changed at any time, even during a room.
     */
    @Override
    public int enableVolumeNotification(boolean enable) {
        logInfo("enableVolumeNotification: " + enable);
        DefaultSettingsManager.getInstance().getDefaultSettings().setVolumeNotificationEnable(enable);
        return 0;
    }

    @Override
    public int requestVideo(String userId, int picSize) {
        logDebug("requestVideo userId: " + userId + " picSize: " + picSize);
        return mConferenceEngine.requestVideo(ParticipantManager.UserIdToUserUri(userId), picSize);
    }

    @Override
    public int cancelVideoRequest(String userId, int picSize) {
        logDebug("cancelVideoRequest userId: " + userId + " picSize: " + picSize);
        return mConferenceEngine.cancelVideoRequest(ParticipantManager.UserIdToUserUri(userId), picSize);
    }

    /**
     * Refused with 1 while room info already records a screen-sharing user, whoever it is. The
     * recorded user is set and cleared by handleJoinOk and handlePropertyChanged, not here.
     */
    @Override
    public int startScreenShare() {
        logDebug("startScreenShare");
        int ret = 1;
        if (!StringUtils.isEmpty(RoomInfoManager.getInstance().getRoomInfo().getScreenUserId())) {
            logDebug("startScreenShare fail, screen user exists.");
        } else {
            ret = mConferenceEngine.startScreenShare();
        }
        return ret;
    }

    @Override
    public int stopScreenShare() {
        logDebug("stopScreenShare");
        int ret = 1;
        // Only the user recorded as the current screen sharer may stop sharing; anyone else gets 1
        // without a conference call.
        if (StringUtils.equals(RoomInfoManager.getInstance().getRoomInfo().getScreenUserId(), getOwnUserId())) {
            ret = mConferenceEngine.stopScreenShare();
        } else {
            logDebug("stopScreenShare fail, not owner.");
        }
        return ret;
    }

    @Override
    public int requestScreenVideo(int picSize) {
        logDebug("requestScreenVideo picSize:" + picSize);
        return mConferenceEngine.requestScreenVideo(picSize);
    }

    @Override
    public int cancelScreenVideoRequest(int picSize) {
        logDebug("cancelScreenVideoRequest picSize:" + picSize);
        return mConferenceEngine.cancelScreenVideoRequest(picSize);
    }

    @Override
    public JCRoomInfo getRoomInfo() {
        // Returns a new JCRoomInfo built from the shared one rather than the managed instance
        // itself.
        return new JCRoomInfo(RoomInfoManager.getInstance().getRoomInfo());
    }

    /**
     * Builds a new list holding only participants not flagged as left, or an empty list when the
     * manager has none. didLeave uses its size to decide whether to post onRoomClear.
     */
    @Override
    public List<JCParticipant> getParticipants() {
        List<JCParticipant> partpList = ParticipantManager.getInstance().getParticipantList();
        if (partpList == null) {
            partpList = new ArrayList<JCParticipant>();
        } else {
            List<JCParticipant> allLiveUsers = new ArrayList<JCParticipant>();
            for (JCParticipant participant : partpList) {
                if (!participant.hasLeft()) {
                    allLiveUsers.add(participant);
                }
            }
            partpList = allLiveUsers;
        }
        return partpList;
    }

    /**
     * The id is converted to a URI for lookup, and a match is returned wrapped in a new
     * JCParticipant; an unknown user gives null.
     */
    @Override
    public JCParticipant getParticipant(String userId) {
        String userUri = ParticipantManager.UserIdToUserUri(userId);
        JCParticipant partp = ParticipantManager.getInstance().getParticipant(userUri);
        JCParticipant jcUser;
        if (partp == null) {
            jcUser = null;
        } else {
            jcUser = new JCParticipant(partp);
        }
        return jcUser;
    }

    /**
     * Only picks the front or back capture id and stores it with the resolution; nothing is
     * captured until startCamera reads these settings.
     */
    @Override
    public int setupCapture(boolean front, int videoQuality) {
        logInfo("setupCapture.");
        DefaultSettingsManager.getInstance().getDefaultSettings().setCaptureId(front ? mZmfManager.captureFront() : mZmfManager.captureBack());
        DefaultSettingsManager.getInstance().getDefaultSettings().setResolution(videoQuality);
        return 0;
    }

    /**
     * The frame pump currently scheduled on the engine thread; it is kept so a new custom capture
     * or closeCustomCapture can remove it.
     */
    private Runnable mRunnableCustomCapture;

    @Override
    public int openCustomCapture(boolean share, final String captureId, final OnCustomCapture onCustomCapture, final int fps) {
        logInfo("openCustomCapture.");
        if (!StringUtils.isEmpty(captureId)) {

            if (RoomInfoManager.getInstance().getRoomInfo().getRoomState() == 4) {
                // current in meeting now.
                if (share) {
                    mConferenceEngine.startScreenShare(captureId);
                } else {
                    DefaultSettingsManager.getInstance().getDefaultSettings().setCaptureId(captureId);
                    mConferenceEngine.bindCapture();
                }
            } else if (share) {
                logError("Not in room, screenShare not available.");
                return 1;
            }

            // Any earlier pump is removed first, so only one pump runs at a time.
            if (mRunnableCustomCapture != null) {
                mEngineThread.removeRunnable(mRunnableCustomCapture);
            }
            // pull a frame from the callback and post itself again at the frame rate
            mRunnableCustomCapture = new Runnable() {
                @Override
                public void run() {
                    // A null bitmap skips only this frame; the runnable still reschedules itself
                    // below.
                    Bitmap bitmap = onCustomCapture.onCustomCapture();
                    if (bitmap != null) {
                        int bw = bitmap.getWidth();
                        int bh = bitmap.getHeight();
                        int size = bitmap.getByteCount();
                        ByteBuffer tmpBuffer = ByteBuffer.allocateDirect(size);
                        bitmap.copyPixelsToBuffer(tmpBuffer);

                        // Width and height are rounded down to multiples of 4 for the conversion.
                        // For example, a 642x481 bitmap is sent as 640x480.
                        int[] croped = new int[]{bw & ~3, bh & ~3};
                        // An I420 frame needs 1.5 bytes per pixel (full Y plane plus two
                        // quarter-size chroma planes). The buffer is sized from the uncropped
                        // dimensions: 642x481 gives 463,203 bytes, enough for the 640x480 crop.
                        ByteBuffer buffer = ByteBuffer.allocateDirect(bw * bh * 3 / 2);
                        ZmfVideo.convertToI420(buffer, 4, tmpBuffer, bw, bh, 0, croped);
                        ZmfVideo.onCapture(captureId, 0, 0, 0, croped, buffer);
                        bitmap.recycle();
                    }
                    // Reschedules itself at the frame rate using integer division: 30 fps gives a
                    // 33 ms delay.
                    mEngineThread.postDelayed(this, 1000 / fps);
                }
            };
            // The first frame is pulled at once on the calling thread; later frames run on the
            // engine thread.
            mRunnableCustomCapture.run();
            return 0;
        }
        return 1;
    }

    /**
     * Signals the capture stop when an id is given and clears the default capture id if it
     * matches. It returns 0 only if a frame pump was actually cancelled, else 1.
     */
    @Override
    public int closeCustomCapture(String captureId) {
        if (!StringUtils.isEmpty(captureId)) {
            ZmfVideo.onCaptureDidStop(captureId);
        }
        DefaultSettingsManager.DefaultSettings defaultSettings = DefaultSettingsManager.getInstance().getDefaultSettings();
        if (StringUtils.equals(captureId, defaultSettings.getCaptureId())) {
            defaultSettings.setCaptureId(null);
        }

        int ret;
        if (mRunnableCustomCapture != null) {
            mEngineThread.removeRunnable(mRunnableCustomCapture);
            mRunnableCustomCapture = null;
            ret = 0;
        } else {
            ret = 1;
        }
        return ret;
    }

    /**
     * Starts the stored capture with the stored size and rate. On success the capture flag is set;
     * in a joined room the capture is bound at once, otherwise joinOk binds it after joining.
     */
    @Override
    public int startCamera() {
        logInfo("start camera.");
        DefaultSettingsManager.DefaultSettings defaultSettings = DefaultSettingsManager.getInstance().getDefaultSettings();
        int ret = ZmfVideo.captureStart(defaultSettings.getCaptureId(), defaultSettings.getCaptureWidth(),
                defaultSettings.getCaptureHeight(), defaultSettings.getCaptureFps());
        if (ret == 0) {
            JCRoomInfo roomInfo = RoomInfoManager.getInstance().getRoomInfo();
            roomInfo.setCaptureOn(true);
            if (roomInfo.getRoomState() == 4) {
                mConferenceEngine.bindCapture();
            }
        }
        return ret;
    }

    /**
     * Stops every capture, not only the stored one, and clears the capture flag only when the stop
     * succeeds.
     */
    @Override
    public int stopCamera() {
        logInfo("stop camera.");
        int ret = ZmfVideo.captureStopAll();
        if (ret == 0) {
            RoomInfoManager.getInstance().getRoomInfo().setCaptureOn(false);
        }
        return ret;
    }

    /**
     * Stops the camera, moves the stored capture id to the next capture after the current one and
     * starts it. It then moves the local preview from the old id to the new one and rebinds in a
     * joined room. It always returns 0, whatever the start result.
     */
    @Override
    public int switchCamera() {
        logInfo("switch camera.");
        stopCamera();
        DefaultSettingsManager.DefaultSettings defaultSettings = DefaultSettingsManager.getInstance().getDefaultSettings();
        String curCapture = defaultSettings.getCaptureId();

        String tarCapture = ZmfManager.getInstance().nextCapture(curCapture);
        defaultSettings.setCaptureId(tarCapture);
        startCamera();
        RenderManager.getInstance().reRenderSelf(curCapture, tarCapture);
        if (RoomInfoManager.getInstance().getRoomInfo().getRoomState() == 4) {
            mConferenceEngine.bindCapture();
        }
        return 0;
    }

    @Override
    public int fixCameraRotation(boolean fixed, int fixedAngle) {
        logInfo("fixCameraRotation fixed:" + fixed + " fixedAngle:" + fixedAngle);
        ZmfVideo.captureListenRotation(fixed ? 0 : 15, fixedAngle);
        return 0;
    }

    @Override
    public void startRender(SurfaceView videoView, String userId, int renderMode) {
        RenderManager.getInstance().startRender(videoView, userId, renderMode);
    }

    @Override
    public void startScreenRender(SurfaceView videoView, int renderMode) {
        RenderManager.getInstance().startScreenShareRender(videoView, renderMode);
    }

    @Override
    public void stopRender(SurfaceView videoView) {
        RenderManager.getInstance().stopRender(videoView);
    }

    @Override
    public int fixRenderRotation(boolean fixed, int fixedAngle) {
        logInfo("fixRenderRotation fixed:" + fixed + " fixedAngle:" + fixedAngle);
        ZmfVideo.renderListenRotation(fixed ? 0 : 15, fixedAngle);
        return 0;
    }

    @Override
    public int setCustomProperty(String key, String val) {
        logDebug("setCustomProperty key: " + key + " value: " + val);
        return mConferenceEngine.setCustomProperty(key, val);
    }

    @Override
    public String getCustomProperty(String key) {
        logDebug("getCustomProperty key: " + key);
        return mConferenceEngine.getCustomProperty(key);
    }

    @Override
    public int setRoomTitle(String title) {
        return 0;
    }

    /**
     * Must be set while idle; startLive refuses to start unless this flag is on.
     */
    @Override
    public int setLiveEnabled(boolean enabled) {
        logInfo("setLiveEnabled.");
        int ret;
        if (!isRoomIdle()) {
            logError("setLiveEnabled invalid state.");
            ret = 1;
        } else {
            DefaultSettingsManager.getInstance().getDefaultSettings().setLiveEnabled(enabled);
            ret = 0;
        }
        return ret;
    }

    @Override
    public int setCdnUrl(String url) {
        logInfo("setCdnUrl.");
        int ret = 1;
        // Both conditions must hold: the room idle and a non-empty URL. Otherwise 1 is returned
        // and nothing is stored.
        if (isRoomIdle() && !StringUtils.isEmpty(url)) {
            ret = 0;
            DefaultSettingsManager.getInstance().getDefaultSettings().setCdnUrl(url);
        }
        return ret;
    }

    @Override
    public int startLive() {
        logInfo("startLive.");
        int ret;
        if (!DefaultSettingsManager.getInstance().getDefaultSettings().isLiveEnabled()) {
            logError("startLive live not enabled.");
            ret = 1;
        } else {
            ret = mConferenceEngine.startCdn();
        }
        return ret;
    }

    @Override
    public int stopLive() {
        return mConferenceEngine.stopCdn();
    }

    @Override
    public int sendData(String key, String content) {
        // The single-recipient overload is called with a null recipient id.
        return sendData(key, content, null);
    }

    @Override
    public int sendData(String key, String content, String toUserId) {
        int ret;
        // Empty keys or contents are rejected before the recipient id is converted to a URI.
        if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(content)) {
            ret = mConferenceEngine.sendData(key, content, ParticipantManager.UserIdToUserUri(toUserId));
        } else {
            logError("sendData key and content cannot be empty.");
            ret = 1;
        }
        return ret;
    }

    /**
     * Types 0 to 2 request room-wide statistics; type 3 requests statistics for one participant,
     * converted to a URI. Any other type returns null.
     */
    @Override
    public String getStatistics(int type, String userId) {
        String ret = null;
        switch (type) {
            case 0:
                ret = mConferenceEngine.getStatistics("MtcConfStsConfig", null);
                break;
            case 1:
                ret = mConferenceEngine.getStatistics("MtcConfStsNetwork", null);
                break;
            case 2:
                ret = mConferenceEngine.getStatistics("MtcConfStsTransport", null);
                break;
            case 3:
                ret = mConferenceEngine.getStatistics("MtcConfStsParticipant", ParticipantManager.UserIdToUserUri(userId));
                break;
            default:
                break;
        }
        return ret;
    }

    @Override
    public void setLogLevel(int logLevel) {
        mLogLevel = logLevel;
    }

    /**
     * Nothing is written before initialization succeeds or after destroy (mState < 1), or when the
     * client state is below -2; the short-circuit keeps a null mMtcEngine from being used. Level 0
     * is always written, 1 when mLogLevel > 0, 2 when mLogLevel > 1, and 3 only when mLogLevel is
     * 3. For example, with mLogLevel 2, levels 0 to 2 are written and debug (3) is dropped.
     */
    @Override
    public void log(int logLevel, String tag, String message) {
        if (mState < 1 || mMtcEngine.getCliState() < -2) {
            // 1. engine state invalid, cannot log
            // 2. Mtc not correct initialized, cannot use it to log.
            return;
        }
        if (logLevel == 0) {
            mMtcEngine.logError(tag, message);
        } else if (logLevel == 1 && mLogLevel > 0) {
            mMtcEngine.logInfo(tag, message);
        } else if (logLevel == 2 && mLogLevel > 1) {
            mMtcEngine.logInfo(tag, message);
        } else if (logLevel == 3 && mLogLevel == 3) {
            mMtcEngine.logDebug(tag, message);
        }
    }

    /**
     * Dispatches client engine notifications by name. Login, logout, account creation and
     * reconnect names drive the login state machine. All other names go through the conference
     * handlers and, outside attached mode, are then rebroadcast to the context. Client login names
     * are never rebroadcast.
     */
    @Override
    public void mtcNotified(String name, int cookie, String param) {
        logDebug("mtcNotified name: " + name);
        if ("MtcCliLocalLoginOkNotification".equals(name) || "MtcCliServerLoginOkNotification".equals(name)) {
            loginOk();
        } else if ("MtcCliServerDidLogoutNotification".equals(name)) {
            logoutOk();
        } else if ("MtcCliServerLogoutedNotification".equals(name)) {
            // Disconnect reason 2 is the default; only status code 57612 turns it into 1, and a
            // missing code falls back to 57616, giving 2.
            int reason = 2;
            try {
                JSONObject jSONObject = (JSONObject) new JSONTokener(param).nextValue();
                int err = jSONObject
                        .optInt("MtcCliStatusCodeKey", 57616);
                if (err == 57612) {
                    reason = 1;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            logouted(reason);
        } else if ("MtcCliServerLoginDidFailNotification".equals(name)) {
            if (mIsAfterMtc) {
                loginDidFail(getConnectErrorCode(param));
            } else {
                try {
                    JSONObject jSONObject = (JSONObject) new JSONTokener(param).nextValue();
                    int err = jSONObject
                            .optInt("MtcCliStatusCodeKey", 57616);
                    // In the non-attached mode, status 57604 creates the account, whose success
                    // notification starts login again. Otherwise a network change during login
                    // (mNeedRetry) retries once, and any other case fails with the mapped code.
                    if (err == 57604) {
                        doUeCreate();
                    } else if (mNeedRetry) {
                        doLogin();
                    } else {
                        loginDidFail(getConnectErrorCode(param));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if ("MtcUeCreateOkNotification".equals(name)) {
            // Completes the account creation chain by sending the login request again.
            doLogin();
        } else if ("MtcUeCreateDidFailNotification".equals(name)) {
            if (mNeedRetry) {
                doUeCreate();
            } else {
                loginDidFail(getUeErrorCode(param));
            }
        } else if ("MtcCliReconnectOkNotification".equals(name)) {
            reconnected();
        } else if ("MtcCliReconnectingNotification".equals(name)) {
            reconnecting();
        } else {
            if ("MtcConfJoinOkNotification".equals(name)) {
                handleJoinOk(param);
            } else if ("MtcConfJoinDidFailNotification".equals(name)) {
                joinDidFail(getRoomErrorCode(param));
            } else if ("MtcConfJoinedNotification".equals(name)) {
                handleMemberJoin(param);
            } else if ("MtcConfLeavedNotification".equals(name)) {
                handleMemberLeft(param);
            } else if ("MtcConfErrorNotification".equals(name)) {
                handleError(param);
            } else if ("MtcConfDidLeaveNotification".equals(name)) {
                handleConferenceDidEnd(param);
            } else if ("MtcConfVolumeChangedNotification".equals(name)) {
                handleVolumeChanged(param);
            } else if ("MtcConfPropertyChangedNotfication".equals(name)) {
                handlePropertyChanged(param);
            } else if ("MtcConfParticipantChangedNotification".equals(name)) {
                handleMemberChanged(param);
            } else if ("MtcConfDataReceivedNotification".equals(name) || "MtcConfBypassDataReceivedNotification".equals(name)) {
                handleReceiveData(param);
            }
            // Runs for every name reaching this branch, including unrecognized ones.
            if (!mIsAfterMtc) {
                mMtcEngine.sendBroadcast(mAppContext, name, cookie, param);
            }
        }
    }

    /**
     * A join timeout is reported with the same code getRoomErrorCode gives for reason 2103.
     */
    @Override
    public void onJoinTimeout() {
        joinDidFail(203);
    }

    /**
     * A leave timeout still ends the room locally, with reason 0, as if the server had confirmed
     * it.
     */
    @Override
    public void onLeaveTimeout() {
        didLeave(0);
    }

    /**
     * network change notify.
     */
    @Override
    public void networkChanged() {
        boolean bHasNet = mNetworkManager.hasNet(mAppContext);
        logDebug("networkChanged hasNet:" + bHasNet);
        mMtcEngine.netChanged(bHasNet ? -1 : -2);
        int state = mMtcEngine.getCliState();
        if (bHasNet) {
            if (state == 1) {
                logInfo("networkChanged when logining, will retry if failed.");
                mNeedRetry = true;
            } else if (state == 2) {
                logInfo("networkChanged when logined, notify reconnecting.");
                reconnecting();
            }
        } else {
            if (state == 3) {
                logInfo("networkChanged when logouting, notify disconnected.");
                logoutOk();
            }
        }
    }

    /**
     * @return whether engine state is valid.
     */
    private boolean checkState() {
        boolean bOk = true;
        if (mState < 1 && !mIsAfterMtc) {
            bOk = false;
        }
        if (mMtcEngine.getCliState() == -3) {
            logError("checkState invalid state.");
            bOk = false;
        }
        if (!bOk) {
            if (mEventHandler == null) {
                throw new RuntimeException("Engine state invalid or has been destroyed!");
            } else {
                notifyError(-1);
            }
        }
        return bOk;
    }

    /**
     * do login.
     */
    private int doLogin() {
        logInfo("doLogin");
        // Clearing the retry flag before each attempt limits retries to one per network change; a
        // later failure then reports instead of looping.
        mNeedRetry = false;
        return mMtcEngine.doLogin();
    }

    /**
     * create the user account.
     */
    private int doUeCreate() {
        logInfo("doUeCreate");
        // Clears the retry flag for the same reason as doLogin, so a creation failure is retried
        // at most once per network change.
        mNeedRetry = false;
        return mMtcEngine.ueCreate();
    }

    /**
     * login ok.
     */
    private void loginOk() {
        logInfo("loginOK");
        mMtcEngine.loginOk();

        final String userId = getOwnUserId();
        DefaultSettingsManager.getInstance().getDefaultSettings().setOwnUserId(userId);

        if (mEventHandler != null) {
            mEngineThread.post(new Runnable() {
                @Override
                public void run() {
                    mEventHandler.onConnected(userId);
                }
            });
        }

        if (RoomInfoManager.getInstance().getRoomInfo().getRoomState() == 1) {
            mNeedLogout = true;
            doJoin();
        }
    }

    /**
     * reconnecting
     */
    private void reconnecting() {
        logInfo("reconnecting.");
        if (mEventHandler != null) {
            mEngineThread.post(new Runnable() {
                @Override
                public void run() {
                    mEventHandler.onReconnecting();
                }
            });
        }
    }

    /**
     * reconnected
     */
    private void reconnected() {
        logInfo("reconnected.");
        if (mEventHandler != null) {
            mEngineThread.post(new Runnable() {
                @Override
                public void run() {
                    // The user id is read when the callback runs on the engine thread, not when
                    // reconnection is noticed.
                    mEventHandler.onConnected(getOwnUserId());
                }
            });
        }
    }

    /**
     * logout ok.
     */
    private void logoutOk() {
        logInfo("logoutOk");
        DefaultSettingsManager.getInstance().getDefaultSettings().setOwnUserId(null);
        mNeedLogout = false;
        if (!mIsAfterMtc) {
            mMtcEngine.logoutOkOrKicked();
        }
        notifyDisconnected(0);
    }

    /**
     * @param reason disconnect reason.
     */
    private void logouted(int reason) {
        logInfo("logouted reason: " + reason);
        mNeedLogout = false;
        DefaultSettingsManager.getInstance().getDefaultSettings().setOwnUserId(null);
        if (!mIsAfterMtc) {
            mMtcEngine.logoutOkOrKicked();
        }
        notifyDisconnected(reason);
    }

    /**
     * @param reason login failed.
     */
    private void loginDidFail(int reason) {
        logInfo("login failed, errorCode: " + reason);
        mNeedLogout = false;
        if (!mIsAfterMtc) {
            mMtcEngine.loginDidFail();
        }

        if (RoomInfoManager.getInstance().getRoomInfo().getRoomState() == 1) {
            joinDidFail(205);
        } else {
            notifyError(reason);
        }
    }

    /**
     * do join step
     */
    private int doJoin() {
        logInfo("doJoin.");
        int ret = 1;
        if (isRoomIdle()) {
            logError("doJoin invalid state.");
        } else {
            ret = mConferenceEngine.join();
            if (ret == 0) {
                RoomInfoManager.getInstance().getRoomInfo().setRoomState(2);
            } else if (ret == 1) {
                logError("doJoin return failed.");
                joinDidFail(207);
            }
        }
        return ret;
    }

    /**
     * join finish.
     */
    private void joinOk() {
        logInfo("joinOk");
        mConferenceEngine.joinOk();
        mZmfManager.startAudio();

        JCRoomInfo roomInfo = RoomInfoManager.getInstance().getRoomInfo();
        roomInfo.setRoomState(4);

        if (roomInfo.isCaptureOn()) {
            mConferenceEngine.bindCapture();
        }
        DefaultSettingsManager.DefaultSettings defaultSettings = DefaultSettingsManager.getInstance().getDefaultSettings();
        enableAudioOutput(defaultSettings.isDefaultOutputEnable());

        if (mEventHandler != null) {
            mEngineThread.post(new Runnable() {
                @Override
                public void run() {
                    mEventHandler.onJoinRoomSuccess();
                }
            });
        }
    }

    /**
     * @param reason join failed
     */
    private void joinDidFail(int reason) {
        logInfo("join failed with error code: " + reason);
        mConferenceEngine.joinDidFail();
        resetRoom();
        notifyError(reason);

        if (mNeedLogout) {
            mNeedLogout = false;
            logout();
        }
    }

    /**
     * @param reason leave reason.
     */
    private void didLeave(final int reason) {
        logInfo("didLeave reason: " + reason);
        mConferenceEngine.didLeave();
        if (mEventHandler != null) {
            mEngineThread.post(new Runnable() {
                @Override
                public void run() {
                    mEventHandler.onLeftRoom(reason);
                }
            });
            if (getParticipants().size() == 1) {
                mEngineThread.post(new Runnable() {
                    @Override
                    public void run() {
                        mEventHandler.onRoomClear();
                    }
                });
            }
        }
        resetRoom();

        if (mNeedLogout) {
            mNeedLogout = false;
            logout();
        }
    }

    /**
     * reset room
     */
    private void resetRoom() {
        RoomInfoManager.getInstance().reset();
        ParticipantManager.getInstance().reset();
        RenderManager.getInstance().reset();
        VideoRequestManger.getInstance().reset();
        DefaultSettingsManager.getInstance().reset();
        if (mConferenceEngine != null) {
            mConferenceEngine.stop();
        }
        if (mZmfManager != null) {
            mZmfManager.stopAudio();
        }
    }

    /**
     * Room state 0 is the only idle value; states 1 to 4 all count as busy.
     */
    private boolean isRoomIdle() {
        int roomState = RoomInfoManager.getInstance().getRoomInfo().getRoomState();
        logDebug("isRoomIdle? roomState=" + roomState);

        return roomState == 0;
    }

    /**
     * @param info handle join ok
     */
    private void handleJoinOk(String info) {
        logDebug("handleJoinOk info:" + info);
        if (mConferenceEngine.checkConferenceId(info)) {
            try {
                JSONObject json = (JSONObject) new JSONTokener(info).nextValue();
                RoomInfoManager.getInstance().getRoomInfo().setTitle(json.getString("MtcConfTitleKey"));
                String screenUserUri = json.getString("MtcConfScreenUserKey");
                // A sharer already present at join time is recorded by user id, and the render
                // manager gets the conference's screen URI.
                if (!StringUtils.isEmpty(screenUserUri)) {
                    RenderManager.getInstance().setScreenUri(mConferenceEngine.getScreenUri());
                    RoomInfoManager.getInstance().getRoomInfo().setScreenUserId(ParticipantManager.UserUriToUserId(screenUserUri));
                }
                //自定义数据
                String customProperty = json.getString("MtcConfDataKey");
                if (!StringUtils.isEmpty(customProperty)) {
                    RoomInfoManager.getInstance().getRoomInfo().setCustomProperty(customProperty);
                }
                //获取参加会议的成员
                JSONArray jarr = json.getJSONArray("MtcConfPartpLstKey");
                JCParticipant partp;
                if (jarr != null && jarr.length() > 0) {
                    for (int i = 0; i < jarr.length(); i++) {
                        JSONObject jobj = jarr.optJSONObject(i);
                        if (jobj != null) {
                            String userUri = jobj.optString("MtcConfUserUriKey", null);
                            // Entries without a URI, and the one equal to the conference engine's
                            // delivery URI, are skipped, so neither appears as a participant.
                            if (StringUtils.isEmpty(userUri) || StringUtils.equals(mConferenceEngine.getDeliveryUri(), userUri)) {
                                continue;
                            }
                            partp = new JCParticipant(userUri, mIsAfterMtc);
                            partp.setState(jobj.optInt("MtcConfStateKey"));
                            partp.setRole(jobj.optLong("MtcConfRoleKey"));
                            partp.setDisplayName(jobj.optString("MtcConfDisplayNameKey"));
                            ParticipantManager.getInstance().add(partp);
                        }
                    }
                }
                // Optional, unlike the fields above: optString gives an empty string when the key
                // is missing, which is then skipped.
                String conferenceNumber = json.optString("MtcConfNumberKey");
                if (!StringUtils.isEmpty(conferenceNumber)) {
                    RoomInfoManager.getInstance().getRoomInfo().setConferenceNumber(conferenceNumber);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // Runs only after every field parsed, so participants and room info are in place
            // before onJoinRoomSuccess is posted.
            joinOk();
        }
    }

    /**
     * @param info handle join didleave
     */
    private void handleConferenceDidEnd(String info) {
        logDebug("Conference end: " + info);
        // Notifications for another conference are ignored; a match ends the room through didLeave
        // with the mapped reason.
        if (mConferenceEngine.checkConferenceId(info)) {
            didLeave(getLeaveReason(info));
        }
    }

    /**
     *
     * @param info new member join
     */
    private void handleMemberJoin(String info) {
        logDebug("Member join: " + info);
        if (!mConferenceEngine.checkConferenceId(info)) return;

        try {
            JSONObject json = (JSONObject) new JSONTokener(info).nextValue();
            String userUri = json.getString("MtcConfUserUriKey");
            // The delivery URI is filtered here as in handleJoinOk, so it never produces a join
            // callback.
            if (StringUtils.isEmpty(userUri) || StringUtils.equals(mConferenceEngine.getDeliveryUri(), userUri)) {
                return;
            }
            JCParticipant partp = ParticipantManager.getInstance().getParticipant(userUri);
            if (partp == null) {
                partp = new JCParticipant(userUri, mIsAfterMtc);
            }
            partp.setHasLeft(false);
            partp.setState(json.getInt("MtcConfStateKey"));
            partp.setRole(json.getLong("MtcConfRoleKey"));
            partp.setDisplayName(json.getString("MtcConfDisplayNameKey"));
            ParticipantManager.getInstance().add(partp);
            notifyParticipantJoin(partp.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param info member left
     */
    private void handleMemberLeft(String info) {
        logDebug("member left: " + info);
        if (!mConferenceEngine.checkConferenceId(info)) return;

        try {
            JSONObject json = (JSONObject) new JSONTokener(info).nextValue();
            String userUri = json.getString("MtcConfUserUriKey");
            JCParticipant partp = ParticipantManager.getInstance().getParticipant(userUri);
            if (partp != null) {
                ParticipantManager.getInstance().remove(partp);
                notifyParticipantLeft(partp.getUserId(), getLeaveReason(info));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @param info error occurs
     */
    private void handleError(String info) {
        logDebug("Error Occur:  " + info);
        if (!mConferenceEngine.checkConferenceId(info)) return;

        try {
            JSONObject json = (JSONObject) new JSONTokener(info).nextValue();
            int event = json.optInt("MtcConfEventKey", 0);
            json.optInt("MtcConfReasonKey", 2000);
            // Events 1 and 2 are reported as error 300; every other event, including a missing one
            // (0), as 320.
            switch (event) {
                case 1:
                case 2:
                    notifyError(300);
                    break;
                default:
                    notifyError(320);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @param info participant volume change
     */
    private void handleVolumeChanged(String info) {
        if (mConferenceEngine.checkConferenceId(info) &&
                DefaultSettingsManager.getInstance().getDefaultSettings().isVolumeNotificationEnable()) {
            int volume;
            int volumeStat;
            try {
                JSONObject json = (JSONObject) new JSONTokener(info).nextValue();
                JSONArray jarr = json.getJSONArray("MtcConfPartpVolumeLstKey");
                int arrlen = jarr.length();
                JCParticipant partp;
                if (arrlen > 0) {
                    for (int i = 0; i < jarr.length(); i++) {
                        json = jarr.getJSONObject(i);
                        String userUri = json.getString("MtcConfUserUriKey");
                        if (StringUtils.isEmpty(userUri)) {
                            continue;
                        }
                        partp = ParticipantManager.getInstance().getParticipant(userUri);
                        if (partp != null) {
                            volume = json.getInt("MtcConfVolumeKey");
                            // Volume maps to a status: above 60 gives 3, 31 to 60 gives 2, 2 to 30
                            // gives 1, exactly 1 gives 0, and 0 or below gives -1. For example, 45
                            // gives 2, and a participant already at 2 gets no update.
                            volumeStat = -1;
                            if (volume > 60) {
                                volumeStat = 3;
                            } else if (volume > 30) {
                                volumeStat = 2;
                            } else if (volume > 1) {
                                volumeStat = 1;
                            } else if (volume == 1) {
                                volumeStat = 0;
                            }
                            if (partp.getVolumeStatus() != volumeStat) {
                                partp.setVolumeStatus(volumeStat);
                                notifyParticipantUpdated(partp.getUserId());
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     *
     * @param info conference property change
     */
    private void handlePropertyChanged(String info) {
        logDebug("property changed: " + info);
        if (!mConferenceEngine.checkConferenceId(info)) return;

        try {
            JSONObject json = (JSONObject) new JSONTokener(info).nextValue();
            JCRoomInfo roomInfo = RoomInfoManager.getInstance().getRoomInfo();
            String oldScreenUserId = roomInfo.getScreenUserId();
            String newScreenUserId = json.getString("MtcConfScreenUserKey");
            // The render manager always gets the conference's screen URI while anyone shares, and
            // null once sharing stops.
            RenderManager.getInstance().setScreenUri(StringUtils.isEmpty(newScreenUserId) ? null : mConferenceEngine.getScreenUri());
            newScreenUserId = StringUtils.isEmpty(newScreenUserId) ? null : ParticipantManager.UserUriToUserId(newScreenUserId);
            // Covers three transitions. Start (none to some): set, then post true. Stop (some to
            // none): clear, then post false. Handover (sharer A to sharer B): set B, post false
            // then true, so listeners see the old share end before the new one begins.
            if (!StringUtils.isEmpty(newScreenUserId) && StringUtils.isEmpty(oldScreenUserId)) {
                roomInfo.setScreenUserId(newScreenUserId);
                notifyScreenShareChanged(true);
            } else if (StringUtils.isEmpty(newScreenUserId) && !StringUtils.isEmpty(oldScreenUserId)) {
                roomInfo.setScreenUserId(null);
                notifyScreenShareChanged(false);
            } else if (!StringUtils.isEmpty(newScreenUserId) && !StringUtils.equals(newScreenUserId, oldScreenUserId)) {
                roomInfo.setScreenUserId(newScreenUserId);
                notifyScreenShareChanged(false);
                notifyScreenShareChanged(true);
            }
            String newTitle = json.getString("MtcConfTitleKey");
            if (!StringUtils.equals(roomInfo.getTitle(), newTitle)) {
                roomInfo.setTitle(newTitle);
                notifyTitleUpdated();
            }
            String customProperty = json.getString("MtcConfDataKey");
            // The room info decides what counts as a change; only then is the value stored and the
            // callback posted.
            if (roomInfo.isCustomPropertyChanged(customProperty)) {
                roomInfo.setCustomProperty(customProperty);
                notifyPropertyUpdated();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @param info member info change
     */
    private void handleMemberChanged(String info) {
        logDebug("member changed: " + info);
        if (!mConferenceEngine.checkConferenceId(info)) return;
        JCParticipant partp;
        try {
            JSONObject json = (JSONObject) new JSONTokener(info).nextValue();
            String userUri = json.getString("MtcConfUserUriKey");
            if (StringUtils.isEmpty(userUri)) {
                return;
            }
            partp = ParticipantManager.getInstance().getParticipant(userUri);
            if (partp != null) {
                int state = json.getInt("MtcConfStateKey");
                if (state != partp.getState()) {
                    partp.setState(state);
                    notifyParticipantUpdated(partp.getUserId());
                }
                long role = json.getLong("MtcConfRoleKey");
                if (role != partp.getRole()) {
                    partp.setRole(role);
                    notifyParticipantUpdated(partp.getUserId());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @param info data received
     */
    private void handleReceiveData(String info) {
        logDebug("handleReceiveData: " + info);
        if (!mConferenceEngine.checkConferenceId(info)) return;

        try {
            JSONObject json = (JSONObject) new JSONTokener(info).nextValue();
            String uri = json.getString("MtcConfDataTypeKey");
            String data = json.getString("MtcConfDataContentKey");
            if (!StringUtils.isEmpty(uri)) {
                try {
                    JSONObject json2 = new JSONObject(uri);
                    uri = json2.optString("DATA_TYPE");
                    // Without DATA_TYPE, the whole raw type string is used as the key and no
                    // sender is given. A type that is not a JSON object throws inside the inner
                    // try and delivers nothing.
                    if (StringUtils.isEmpty(uri)) {
                        notifyDataReceived(json.getString("MtcConfDataTypeKey"), data, null);
                    } else {
                        String fromUserId = ParticipantManager.UserUriToUserId(json2.optString("DATA_SENDER"));
                        notifyDataReceived(uri, data, fromUserId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the other notify methods below, it posts the callback to the engine thread only when an
     * event handler is set, so callbacks run in the order they were posted.
     */
    private void notifyParticipantJoin(final String userId) {
        if (mEventHandler != null) {
            mEngineThread.post(new Runnable() {
                @Override
                public void run() {
                    mEventHandler.onParticipantJoin(userId);
                }
            });
        }
    }

    private void notifyParticipantLeft(final String userId, final int reason) {
        if (mEventHandler != null) {
            mEngineThread.post(new Runnable() {
                @Override
                public void run() {
                    mEventHandler.onParticipantLeft(userId, reason);
                }
            });
        }
    }

    private void notifyParticipantUpdated(final String userId) {
        if (mEventHandler != null) {
            mEngineThread.post(new Runnable() {
                @Override
                public void run() {
                    mEventHandler.onParticipantUpdated(userId);
                }
            });
        }
    }

    private void notifyScreenShareChanged(final boolean share) {
        if (mEventHandler != null) {
            mEngineThread.post(new Runnable() {
                @Override
                public void run() {
                    mEventHandler.onScreenShareStateChanged(share);
                }
            });
        }
    }

    private void notifyPropertyUpdated() {
        if (mEventHandler != null) {
            mEngineThread.post(new Runnable() {
                @Override
                public void run() {
                    mEventHandler.onRoomPropertyUpdated();
                }
            });
        }
    }

    private void notifyTitleUpdated() {
        if (mEventHandler != null) {
            mEngineThread.post(new Runnable() {
                @Override
                public void run() {
                    mEventHandler.onRoomTitleUpdated();
                }
            });
        }
    }

    private void notifyDataReceived(final String key, final String value, final String sender) {
        if (mEventHandler != null) {
            mEngineThread.post(new Runnable() {
                @Override
                public void run() {
                    mEventHandler.onDataReceived(key, value, sender);
                }
            });
        }
    }

    private void notifyDisconnected(final int reason) {
        if (mEventHandler != null) {
            mEngineThread.post(new Runnable() {
                @Override
                public void run() {
                    mEventHandler.onDisconnected(reason);
                }
            });
        }
    }

    private void notifyError(final int reason) {
        if (mEventHandler != null) {
            mEngineThread.post(new Runnable() {
                @Override
                public void run() {
                    mEventHandler.onError(reason);
                }
            });
        }
    }

    /**
     * Maps the server reason: 2001 to 0, 2002 to 1, 2003 to 2, 2005 to 3, and everything else to
     * 4. A missing key (default 2000) or unparsable text (reason left at 0) both give 4.
     */
    private int getLeaveReason(String info) {
        int reason2;
        int reason = 0;
        try {
            JSONObject json = (JSONObject) new JSONTokener(info).nextValue();
            reason = json.optInt("MtcConfReasonKey", 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (reason) {
            case 2001:
                reason2 = 0;
                break;
            case 2002:
                reason2 = 1;
                break;
            case 2003:
                reason2 = 2;
                break;
            case 2005:
                reason2 = 3;
                break;
            default:
                reason2 = 4;
                break;
        }
        return reason2;
    }

    /**
     * Event 9 always gives 320. Otherwise reason 2103 gives 203 (the same code as onJoinTimeout),
     * 2106 gives 204, and anything else, including unparsable text, gives 320.
     */
    private int getRoomErrorCode(String info) {
        int reason = 2000;
        int event = 0;
        try {
            JSONObject json = (JSONObject) new JSONTokener(info).nextValue();
            event = json.optInt("MtcConfEventKey", 0);
            reason = json.optInt("MtcConfReasonKey", 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        logInfo("getRoomErrorCode real event: " + event + " reason: " + reason);
        if (event == 9) {
            reason = 320;
        } else {
            switch (reason) {
                case 2103:
                    reason = 203;
                    break;
                case 2106:
                    reason = 204;
                    break;
                default:
                    reason = 320;
                    break;
            }
        }
        return reason;
    }

    /**
     * Status 57603 gives 103, 57605 gives 102, 57606 to 57609 give 104, and everything else gives
     * 105. Unparsable text keeps the initial 105, which also falls to the default case.
     */
    private int getConnectErrorCode(String info) {
        int reason = 105;
        try {
            JSONObject json = (JSONObject) new JSONTokener(info).nextValue();
            reason = json.optInt("MtcCliStatusCodeKey", 57616);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logInfo("getConnectErrorCode real reason: " + reason);
        switch (reason) {
            case 57603:
                reason = 103;
                break;
            case 57605:
                reason = 102;
                break;
            case 57606:
            case 57607:
            case 57608:
            case 57609:
                reason = 104;
                break;
            default:
                reason = 105;
                break;
        }
        return reason;
    }

    /**
     * Reasons 2 to 5 give 103; anything else, including the missing-key default 6 or unparsable
     * text, gives 105.
     */
    private int getUeErrorCode(String info) {
        int reason = 105;
        try {
            JSONObject json = (JSONObject) new JSONTokener(info).nextValue();
            reason = json.optInt("MtcUeReasonKey", 6);
        } catch (Exception e) {
            e.printStackTrace();
        }

        logInfo("getUeErrorCode real reason: " + reason);
        switch (reason) {
            case 2:
            case 3:
            case 4:
            case 5:
                reason = 103;
                break;
            default:
                reason = 105;
                break;
        }
        return reason;
    }

    /**
     * Info messages use level 1, error messages level 0 and debug messages level 3, so each is
     * filtered by log against mLogLevel.
     */
    private void logInfo(String message) {
        log(1, TAG, message);
    }

    private void logError(String message) {
        log(0, TAG, message);
    }

    private void logDebug(String message) {
        log(3, TAG, message);
    }
}
