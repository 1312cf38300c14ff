/*
 * Declares the public audio/video engine API: integer constants for room modes, states, reasons
 * and error codes, abstract operations for login, rooms, audio, video, screen sharing and live
 * streaming, and the JCEngineEventHandler callback through which results and room changes arrive.
 * The static factories build a JCEngineImpl from the application context, the handler and the
 * getInstance() objects of MtcEngine, ConferenceEngine, NetworkManager, ZmfManager and
 * EngineThreadImpl. The nested IntDef annotations use SOURCE retention, so they only guide lint
 * checks on int arguments and are gone from compiled classes. The static helpers createSurfaceView
 * and setScreenOrientation call ZmfVideo directly and need no engine instance.
 */
package com.zenrimex;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;

import androidx.annotation.IntDef;

import com.zenrimex.model.JCParticipant;
import com.zenrimex.model.JCRoomInfo;
import com.zenrimex.threading.EngineThreadImpl;
import com.cyvabex.cloud.zmf.ZmfVideo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 音视频引擎的公开接口封装。主要提供房间控制、房间相关数据处理和音视频相关操作。
 */
public abstract class JCEngine {
    // 房间模式 - 音视频聊天
    public static final int ROOM_MODE_COMMUNICATION = 0x0;
    // 房间模式 - 广播
    public static final int ROOM_MODE_BROADCAST = 0x1;

    // 音频输出设备
    public static final int AUDIO_OUTPUT_HEADSET = 0x01;
    /**
     * Output modes start at 1, so 0 is not an AudioOutputMode value for setAudioOutputMode or
     * setDefaultAudioOutputMode.
     */
    public static final int AUDIO_OUTPUT_SPEAKER = 0x02;

    // 返回值
    public static final int JCOK = 0;
    public static final int JCFAILED = 1;

    // 音量状态
    public static final int VOLUME_STATE_NONE = -1;
    /**
     * NONE is -1 and the real levels rise from 0 to 3, so a larger value means a louder level, and
     * NONE sorts below silence.
     */
    public static final int VOLUME_STATE_ZERO = 0x0;
    public static final int VOLUME_STATE_LOW = 0x1;
    public static final int VOLUME_STATE_MID = 0x2;
    public static final int VOLUME_STATE_HIGH = 0x3;

    // 引擎状态 - 前置状态
    public static final int STATE_NOT_SUPPORTED = -1;
    /**
     * The failure states are negative, while the EngineState IntDef lists only the three
     * non-negative states, so getState() can return values outside that annotation.
     */
    public static final int STATE_UNKNOWN = -2;
    public static final int STATE_STORAGE_REMOVED = -3;
    public static final int STATE_UNSATISFIED_LINK_ERROR = -4;
    public static final int STATE_LIB_NOT_FOUND = -5;
    // 引擎状态 - 未初始化状态
    public static final int STATE_NONE = 0x0;
    public static final int STATE_INIT = 0x1;
    public static final int STATE_CONNECTED = 0x2;

    // 房间状态
    public static final int ROOM_STATE_IDLE = 0x0;          // 空闲
    /**
     * These values form the RoomState IntDef and rise from idle (0) to on air (4).
     */
    public static final int ROOM_STATE_READY = 0x1;         // 就绪
    public static final int ROOM_STATE_JOINING = 0x2;       // 入会
    public static final int ROOM_STATE_LEAVING = 0x3;       // 离会
    public static final int ROOM_STATE_ON_AIR = 0x4;        // 会中

    // 统计类型
    public static final int STATISTICS_TYPE_CONFIG = 0x0;       // 配置
    /**
     * The type is passed to getStatistics, whose parameter carries the StatisticsType annotation;
     * the filter argument narrows the returned string.
     */
    public static final int STATISTICS_TYPE_NETWORK = 0x1;      // 网络
    public static final int STATISTICS_TYPE_TRANSPORT = 0x2;    // 传输
    public static final int STATISTICS_TYPE_PARTICIPANT = 0x3;  // 参与者

    // 画面自动适应
    public static final int RENDER_AUTO = -0x1;

    // 画面撑满全屏（超出部分裁剪）
    public static final int RENDER_FULL_SCREEN = 0x0;

    // 画面完整显示（保持比例）
    public static final int RENDER_FULL_CONTENT = 0x1;

    // 像素尺寸
    public static final int PICTURE_SIZE_MAX = 1024;
    /**
     * The sizes fall in steps of 256: 1024, 768, 512, 256.
     */
    public static final int PICTURE_SIZE_LARGE = 768;
    public static final int PICTURE_SIZE_SMALL = 512;
    public static final int PICTURE_SIZE_MIN = 256;

    // 分辨率
    public static final int RESOLUTION_90 = 0;
    /**
     * Resolutions are indexes 0 to 3, not pixel heights: setResolution(RESOLUTION_720) passes 3,
     * and getResolution returns an int in this same range.
     */
    public static final int RESOLUTION_180 = 1;
    public static final int RESOLUTION_360 = 2;
    public static final int RESOLUTION_720 = 3;

    // 断开原因
    public static final int DISCONNECT_REASON_ACTIVE = 0x0;
    /**
     * Reported through JCEngineEventHandler.onDisconnected(int reason).
     */
    public static final int DISCONNECT_REASON_DEACTED = 0x1;
    public static final int DISCONNECT_REASON_OTHER = 0x2;

    // 离会原因
    public static final int LEAVE_REASON_QUIT = 0x0;
    /**
     * Reported through onLeftRoom(int reason) for the local user and onParticipantLeft(userId,
     * reason) for other members.
     */
    public static final int LEAVE_REASON_KICKED = 0x1;
    public static final int LEAVE_REASON_OFFLINE = 0x2;
    public static final int LEAVE_REASON_OVER = 0x3;
    public static final int LEAVE_REASON_OTHER = 0x4;

    // 错误码
    public static final int ERROR_NONE = 0;
    /**
     * Error codes are grouped by range: 0 and negatives are general, 100-105 are connection
     * failures, 200-207 are join failures, 300 is a media change failure and 320 is any other room
     * error; onError receives them.
     */
    public static final int ERROR_STATE_INVALID = -1;
    public static final int ERROR_OTHER = -2;

    public static final int ERROR_CONNECT_FAIL_BUSY = 100;
    public static final int ERROR_CONNECT_FAIL_NET_UNAVAILABLE = 101;
    public static final int ERROR_CONNECT_FAIL_TIMEOUT = 102;
    public static final int ERROR_CONNECT_FAIL_AUTH = 103;
    public static final int ERROR_CONNECT_FAIL_SERVER = 104;
    public static final int ERROR_CONNECT_OTHER = 105;

    public static final int ERROR_JOIN_FAIL_BUSY = 200;
    public static final int ERROR_JOIN_FAIL_INVALID_ROOM_ID = 201;
    public static final int ERROR_JOIN_FAIL_NET_UNAVAILABLE = 202;
    public static final int ERROR_JOIN_FAIL_TIMEOUT = 203;
    public static final int ERROR_JOIN_FAIL_FULL = 204;
    public static final int ERROR_JOIN_FAIL_CONNECT = 205;
    public static final int ERROR_JOIN_FAIL_NOT_CONNECT = 206;
    public static final int ERROR_JOIN_FAIL_OTHER = 207;

    public static final int ERROR_MEDIA_CHANGE_FAIL = 300;

    public static final int ERROR_ROOM_OTHER = 320;

    /**
     * Package-private log tag, evaluated once from the class's simple name "JCEngine".
     */
    static final String TAG = JCEngine.class.getSimpleName();

    // Extra 标识
    public static final String EXTRA_INFO = "extra_info";
    /**
     * String keys shared with other code so that both sides use the same spelling.
     */
    public static final String EXTRA_COOKIE = "extra_cookie";
    // MTC会议角色 - Host
    public static final int MTC_CONF_ROLE_HOST = 0x00010000;

    // 启用默认登录
    public abstract int enableDefaultLogin(boolean enable);

    // 设置服务器地址
    public abstract int setServerAddress(String serverAddress);

    // 登录
    public abstract int login(String username, String password);

    // 注销登录
    public abstract int logout();

    // 获取自己用户ID
    public abstract String getOwnUserId();

    // 设置房间类型
    public abstract int setRoomMode(int roomMode);

    // 自定义属性
    public abstract String getCustomProperty(String key);

    /**
     * Stores a value under the same key that getCustomProperty reads.
     */
    public abstract int setCustomProperty(String key, String value);

    // 用户主动加入房间
    public abstract int joinRoom(String roomTitle, String roomPassword);

    // 用户主动离开房间
    public abstract int leave();

    // 设置房间标题
    public abstract int setRoomTitle(String roomTitle);

    // 获取房间的所有参与者
    public abstract List<JCParticipant> getParticipants();

    // 获取指定用户的Participant
    public abstract JCParticipant getParticipant(String userName);

    // 开启/关闭 音频采集
    public abstract int enableAudioInput(boolean enabled);

    // 开启/关闭 音频播放
    public abstract int enableAudioOutput(boolean enabled);

    // 同时开启/关闭 音频采集和音频播放
    public abstract int enableLocalAudioStream(boolean enabled);

    // 开启/关闭 本地视频流
    public abstract int enableLocalVideoStream(boolean enabled);

    // 开启/关闭 音量通知
    public abstract int enableVolumeNotification(boolean enabled);

    // 设置音频采集默认状态
    public abstract int setDefaultAudioInput(boolean enabled);

    // 设置音频播放默认状态
    public abstract int setDefaultAudioOutput(boolean enabled);

    // 设置本地音频流默认状态
    public abstract int setDefaultLocalAudioStream(boolean enabled);

    // 设置本地视频流默认状态
    public abstract int setDefaultLocalVideoStream(boolean enabled);

    // 设置默认音频输出设备
    public abstract int setDefaultAudioOutputMode(int outputMode);

    // 设置音频输出设备（立即生效）
    public abstract int setAudioOutputMode(int outputMode);

    // 获取音频输出设备
    public abstract int getAudioOutputMode();

    // 获取引擎状态
    public abstract int getState();

    // ---------------------------------通话相关---------------------------------
    // 开始预览
    public abstract int startCamera();

    // 请求视频
    public abstract int requestVideo(String userId, int cookie);

    // 绑定渲染窗口
    public abstract void startRender(SurfaceView surfaceView, String userId, @RenderMode int renderMode);

    // 发布数据
    public abstract int sendData(String custom, String substance);

    /**
     * This overload adds a target userId; the receiving side gets userId, custom and substance
     * through onDataReceived.
     */
    public abstract int sendData(String userId, String custom, String substance);

    // 取消请求视频
    public abstract int cancelVideoRequest(String userId, int cookie);

    // 解绑定渲染窗口
    public abstract void stopRender(SurfaceView surfaceView);

    // 停止预览
    public abstract int stopCamera();

    // 切换摄像头
    public abstract int switchCamera();

    // 获取统计信息
    public abstract String getStatistics(@StatisticsType int type, String filter);

    /**
     * setCapacity and getCapacity form a get/set pair on one int value.
     */
    public abstract int setCapacity(int capacity);

    public abstract int getCapacity();

    /**
     * The parameter is limited by the Resolution IntDef to the indexes 0 to 3.
     */
    public abstract int setResolution(@Resolution int resolution);

    public abstract int getResolution();
    // ---------------------------------通话相关---------------------------------

    // ---------------------------------文档相关---------------------------------
    public interface OnCustomCapture {
        /***
         * 获取采集到的一帧画面
         */
        Bitmap onCustomCapture();
    }

    // 自定义流
    public abstract int openCustomCapture(boolean isLocal, String key, OnCustomCapture callback, int maxFps);

    // 关闭自定义流
    public abstract int closeCustomCapture(String key);

    // 配置采集数据
    public abstract int setupCapture(boolean isShare, int maxFps);

    // 固定渲染角度
    public abstract int fixRenderRotation(boolean render, @FixedAngle int angle);

    // 固定采集角度
    public abstract int fixCameraRotation(boolean fix, @FixedAngle int angle);
    // ---------------------------------文档相关---------------------------------

    // ---------------------------------共享相关---------------------------------
    public abstract int setHost(String userId);

    // 绑定渲染窗口
    public abstract void startScreenRender(SurfaceView surfaceView, @RenderMode int renderMode);

    // 请求辅流
    public abstract int requestScreenVideo(int cookie);

    // 取消请求辅流
    public abstract int cancelScreenVideoRequest(int cookie);

    // 开始屏幕共享
    public abstract int startScreenShare();

    // 停止屏幕共享
    public abstract int stopScreenShare();
    // ---------------------------------共享相关---------------------------------

    // ---------------------------------直播相关---------------------------------

    // 开启/关闭直播
    public abstract int setLiveEnabled(boolean enable);

    // 设置CDN地址
    public abstract int setCdnUrl(String url);

    // 开始直播
    public abstract int startLive();

    // 停止直播
    public abstract int stopLive();

    // ---------------------------------直播相关---------------------------------

    public static JCEngine create(Context context, String appKey,
                                  JCEngineEventHandler engineEvent) {
        // Only the application context is passed on, so the engine does not keep an Activity
        // alive; the other collaborators come from their getInstance() methods.
        return new JCEngineImpl(context.getApplicationContext(), appKey, engineEvent, MtcEngine.getInstance(),
                ConferenceEngine.getInstance(), NetworkManager.getInstance(), ZmfManager.getInstance(),
                EngineThreadImpl.getInstance());
    }

    public static JCEngine createAfterMtc(Context context, JCEngineEventHandler engineEvent) {
        // Same as create except that no app key is passed to the JCEngineImpl constructor.
        return new JCEngineImpl(context.getApplicationContext(), engineEvent, MtcEngine.getInstance(),
                ConferenceEngine.getInstance(), NetworkManager.getInstance(), ZmfManager.getInstance(),
                EngineThreadImpl.getInstance());
    }

    /**
     * The level is a plain int with no IntDef attached.
     */
    public abstract void setLogLevel(int level);

    // 获取房间信息
    public abstract JCRoomInfo getRoomInfo();

    /**
     * Releases the engine; the shown code does not state which calls remain valid afterward.
     */
    public abstract void destroy();

    // ---------------------------------监听相关----------------------------------
    public static final int LOG_TYPE_ERROR = 0;
    /**
     * The numeric order is not severity order: WARNING (2) comes after INFO (1).
     */
    public static final int LOG_TYPE_INFO = 1;
    public static final int LOG_TYPE_WARNING = 2;
    public static final int LOG_TYPE_DEBUG = 3;

    /**
     * logType takes one of the LOG_TYPE_* values; tag and message are free text.
     */
    public abstract void log(int logType, String tag, String message);

    /**
     * 引擎事件回调.
     */
    public interface JCEngineEventHandler {

        // ---------------------------------房间相关----------------------------------
        // 加入房间成功
        void onJoinRoomSuccess();

        // 离开房间
        void onLeftRoom(int reason);

        // 暂时断开连接
        void onReconnecting();

        // 被动断开连接
        void onDisconnected(int reason);

        // 房间标题更新
        void onRoomTitleUpdated();

        // 房间属性更新
        void onRoomPropertyUpdated();

        // 房间清空
        void onRoomClear();
        // ---------------------------------房间相关----------------------------------

        // ---------------------------------成员相关----------------------------------
        // 成员加入
        void onParticipantJoin(String participantUserId);

        // 成员离开
        void onParticipantLeft(String participantUserId, int reason);

        // 成员更新
        void onParticipantUpdated(String participantUserId);
        // ---------------------------------成员相关----------------------------------

        // ---------------------------------通话相关----------------------------------
        // 连接成功
        void onConnected(String userId);

        /**
         * Receives what a peer sent with sendData; custom and substance keep the same order as in
         * the sendData parameters.
         */
        void onDataReceived(String userId, String custom, String substance);
        // ---------------------------------通话相关----------------------------------

        // 屏幕共享相关
        void onScreenShareStateChanged(boolean isHost);

        // 错误回调
        void onError(int errorCode);

        // 警告
        void onWarning(int warnCode);
    }

    /**
     * SOURCE retention keeps these annotations out of the class files, so they affect lint only
     * and never runtime behaviour.
     */
    @IntDef({LOG_TYPE_ERROR, LOG_TYPE_INFO, LOG_TYPE_WARNING, LOG_TYPE_DEBUG})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LogType {
    }
    // ---------------------------------监听相关----------------------------------

    @IntDef({ROOM_MODE_COMMUNICATION, ROOM_MODE_BROADCAST})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RoomMode {
    }

    /**
     * AUDIO_OUTPUT_HEADSET is 1 and AUDIO_OUTPUT_SPEAKER is 2.
     */
    @IntDef({AUDIO_OUTPUT_HEADSET, AUDIO_OUTPUT_SPEAKER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AudioOutputMode {
    }

    /**
     * Includes VOLUME_STATE_NONE (-1) along with the four levels.
     */
    @IntDef({VOLUME_STATE_NONE, VOLUME_STATE_ZERO, VOLUME_STATE_LOW, VOLUME_STATE_MID, VOLUME_STATE_HIGH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface VolumeStatus {
    }

    /**
     * The negative STATE_* failure values are left out of this annotation.
     */
    @IntDef({STATE_NONE, STATE_INIT, STATE_CONNECTED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EngineState {
    }

    /**
     * Success is 0 and failure is 1.
     */
    @IntDef({JCOK, JCFAILED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReturnValue {
    }

    @IntDef({ROOM_STATE_IDLE, ROOM_STATE_READY, ROOM_STATE_JOINING, ROOM_STATE_LEAVING, ROOM_STATE_ON_AIR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RoomState {
    }

    /**
     * Resolution values are the indexes 0 to 3 and not pixel heights.
     */
    @IntDef({RESOLUTION_90, RESOLUTION_180, RESOLUTION_360, RESOLUTION_720})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Resolution {
    }

    @IntDef({STATISTICS_TYPE_CONFIG, STATISTICS_TYPE_NETWORK, STATISTICS_TYPE_TRANSPORT, STATISTICS_TYPE_PARTICIPANT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StatisticsType {
    }

    /**
     * Lint accepts only 0 (crop to fill) and 1 (fit whole frame) where this annotation is applied.
     */
    @IntDef({RENDER_FULL_SCREEN, RENDER_FULL_CONTENT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RenderMode {
    }

    /**
     * Allows only 1024, 768, 512 and 256.
     */
    @IntDef({PICTURE_SIZE_MAX, PICTURE_SIZE_LARGE, PICTURE_SIZE_SMALL, PICTURE_SIZE_MIN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PictureSize {
    }

    /**
     * Lists all three DISCONNECT_REASON_* values.
     */
    @IntDef({DISCONNECT_REASON_ACTIVE, DISCONNECT_REASON_DEACTED, DISCONNECT_REASON_OTHER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DisconnectReason {
    }

    /**
     * Lists all five LEAVE_REASON_* values.
     */
    @IntDef({LEAVE_REASON_QUIT, LEAVE_REASON_KICKED, LEAVE_REASON_OFFLINE, LEAVE_REASON_OVER, LEAVE_REASON_OTHER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LeaveReason {
    }

    /**
     * Lists every ERROR_* constant above, so all codes from -2 to 320 declared here pass lint
     * where ErrorCode is applied.
     */
    @IntDef({ERROR_NONE, ERROR_STATE_INVALID, ERROR_OTHER,
            ERROR_CONNECT_FAIL_BUSY, ERROR_CONNECT_FAIL_NET_UNAVAILABLE,
            ERROR_CONNECT_FAIL_AUTH, ERROR_CONNECT_FAIL_TIMEOUT, ERROR_CONNECT_FAIL_SERVER, ERROR_CONNECT_OTHER,
            ERROR_JOIN_FAIL_BUSY, ERROR_JOIN_FAIL_INVALID_ROOM_ID, ERROR_JOIN_FAIL_NET_UNAVAILABLE,
            ERROR_JOIN_FAIL_TIMEOUT, ERROR_JOIN_FAIL_FULL, ERROR_JOIN_FAIL_CONNECT, ERROR_JOIN_FAIL_NOT_CONNECT, ERROR_JOIN_FAIL_OTHER,
            ERROR_ROOM_OTHER,
            ERROR_MEDIA_CHANGE_FAIL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCode {
    }

    public static SurfaceView createSurfaceView(Context context) {
        // The ZmfVideo.renderNew result is returned as is; it is the SurfaceView type that
        // startRender and startScreenRender take.
        return ZmfVideo.renderNew(context.getApplicationContext());
    }

    /**
     * Java allows these constants to be named before their declarations below because they are
     * compile-time constants.
     */
    @IntDef({ROTATION_ANGLE_0, ROTATION_ANGLE_90, ROTATION_ANGLE_180, ROTATION_ANGLE_270})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FixedAngle {
    }

    /**
     * Angles are in degrees, unlike setScreenOrientation below, which takes a count of quarter
     * turns.
     */
    public static final int ROTATION_ANGLE_0 = 0;
    public static final int ROTATION_ANGLE_90 = 90;
    public static final int ROTATION_ANGLE_180 = 180;
    public static final int ROTATION_ANGLE_270 = 270;

    public static int setScreenOrientation(int rotation) {
        // The rotation is a number of quarter turns, converted to degrees with its sign reversed,
        // so 1 gives -90 and 3 gives -270; the int returned by ZmfVideo is passed straight back.
        return ZmfVideo.screenOrientation(-90 * rotation);
    }
}
