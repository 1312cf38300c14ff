/*
 * Holds a lazily built singleton of default conference and capture settings. ConferenceEngine
 * reads these settings when it joins and binds a camera. initialize must supply the ZmfManager
 * before the first getDefaultSettings, because building DefaultSettings asks it for a capture id
 * at once. destroy drops both the settings and the manager, so initialize is needed again before
 * the next getDefaultSettings. reset re-picks only the capture id and leaves every other value as
 * it was.
 */
package com.zenrimex;

import android.support.annotation.NonNull;

import com.zenrimex.utils.StringUtils;

class DefaultSettingsManager {
    /**
     * ConferenceEngine.join fills %1$s with the room id when live is enabled and no CDN URL is
     * set.
     */
    static final String DEFAULT_CDN_TEMPLATE = "rtmp://video-center.conference.example/live/%1$s?vhost=broadcast.conference.example";
    private static final String DEFAULT_SERVER = "http:router.conference.example:8080";

    private DefaultSettings mDefaultSettings;
    /**
     * Kept only so getDefaultSettings can pass it to a new DefaultSettings.
     */
    private ZmfManager mZmfManager;

    private static final class ProfileManagerHolder {
        private static final DefaultSettingsManager INSTANCE = new DefaultSettingsManager();
    }

    static DefaultSettingsManager getInstance() {
        return ProfileManagerHolder.INSTANCE;
    }

    private DefaultSettingsManager() {

    }

    void initialize(@NonNull ZmfManager zmfManager) {
        mZmfManager = zmfManager;
    }

    void destroy() {
        mDefaultSettings = null;
        mZmfManager = null;
    }

    void reset() {
        if (mDefaultSettings != null) {
            mDefaultSettings.reset();
        }
    }

    /**
     * Creates the settings on first use with mZmfManager, so a null manager here fails inside the
     * DefaultSettings constructor.
     */
    DefaultSettings getDefaultSettings() {
        if (mDefaultSettings == null) {
            mDefaultSettings = new DefaultSettings(mZmfManager);
        }
        return mDefaultSettings;
    }

    static class DefaultSettings {

        private String ownUserId;
        private String serverAddress;
        private String captureId;

        /**
         * Sent by join as MtcConfCapacityKey; the default is 6.
         */
        private int capacity;

        //会议室类型
        private int roomMode;

        //0:160x90 1:320x180 2:640x360 3:1280x720
        private int resolution;
        private int captureWidth, captureHeight, captureFps;

        //远端是否默认下载视频流
        private boolean defaultVideoEnable;

        //远端是否默认下载音频流
        private boolean defaultAudioEnable;

        //本端音频流是否输入
        private boolean defaultOutputEnable;

        //本端是否默认打开麦克风
        private boolean defaultAudioInput;

        //默认打开扬声器还是听筒：0:听筒1:扬声器。默认扬声器
        private int defaultAudioOutputMode;

        //是否开启音量回调，默认不开启
        private boolean volumeNotificationEnable;

        //是否支持直播
        private boolean liveEnabled;

        //推流地址
        private String cdnUrl;

        private boolean defaultLoginEnable;

        private ZmfManager zmfManager;

        /**
         * Prefers the front camera's id and falls back to retrieveCapture when that is empty; the
         * resolution default of 2 matches the 640x360 capture size below.
         */
        private DefaultSettings(ZmfManager zmfManager) {
            this.zmfManager = zmfManager;
            capacity = 6;
            captureId = zmfManager.captureFront();
            if (StringUtils.isEmpty(captureId)) {
                captureId = zmfManager.retrieveCapture();
            }
            serverAddress = DEFAULT_SERVER;
            roomMode = 0;
            resolution = 2;
            captureWidth = 640;
            captureHeight = 360;
            captureFps = 30;
            defaultVideoEnable = true;
            // With audio off and video on, join builds the state flag 7.
            defaultAudioEnable = false;
            defaultOutputEnable = true;
            defaultAudioInput = true;
            defaultAudioOutputMode = 1;
            volumeNotificationEnable = false;
            liveEnabled = false;
            defaultLoginEnable = true;
        }

        /**
         * Repeats the constructor's capture choice, for use after cameras change; no other field
         * is touched.
         */
        private void reset() {
            this.captureId = zmfManager.captureFront();
            if (StringUtils.isEmpty(captureId)) {
                this.captureId = zmfManager.retrieveCapture();
            }
        }

        public int getRoomMode() {
            return roomMode;
        }

        public void setRoomMode(int roomMode) {
            this.roomMode = roomMode;
        }

        String getOwnUserId() {
            return ownUserId;
        }

        void setOwnUserId(String ownUserId) {
            this.ownUserId = ownUserId;
        }

        String getServerAddress() {
            return serverAddress;
        }

        void setServerAddress(String serverAddress) {
            this.serverAddress = serverAddress;
        }

        int getCapacity() {
            return capacity;
        }

        void setCapacity(int capacity) {
            this.capacity = capacity;
        }

        public int getResolution() {
            return resolution;
        }

        /**
         * Only width and height follow the level, and fps stays at 30. setResolution(3) gives
         * 1280x720, while an unknown value such as 7 falls to 640x360 even though getResolution
         * then returns 7.
         */
        public void setResolution(int resolution) {
            this.resolution = resolution;
            switch (resolution) {
                case 0:
                    captureWidth = 160;
                    captureHeight = 90;
                    break;

                case 1:
                    captureWidth = 320;
                    captureHeight = 180;
                    break;

                case 2:
                default:
                    captureWidth = 640;
                    captureHeight = 360;
                    break;

                case 3:
                    captureWidth = 1280;
                    captureHeight = 720;
                    break;
            }
        }

        String getCaptureId() {
            return captureId;
        }

        /**
         * An empty id falls back to retrieveCapture, not captureFront as the constructor and reset
         * do.
         */
        void setCaptureId(String id) {
            if (StringUtils.isEmpty(id)) {
                captureId = zmfManager.retrieveCapture();
            } else {
                captureId = id;
            }
        }

        int getCaptureWidth() {
            return captureWidth;
        }

        int getCaptureHeight() {
            return captureHeight;
        }

        int getCaptureFps() {
            return captureFps;
        }

        boolean isDefaultVideoEnable() {
            return defaultVideoEnable;
        }

        void setDefaultVideoEnable(boolean defaultVideoEnable) {
            this.defaultVideoEnable = defaultVideoEnable;
        }

        boolean isDefaultAudioEnable() {
            return defaultAudioEnable;
        }

        void setDefaultAudioEnable(boolean defaultAudioEnable) {
            this.defaultAudioEnable = defaultAudioEnable;
        }

        int getDefaultAudioOutput() {
            return defaultAudioOutputMode;
        }

        void setDefaultAudioOutputMode(int defaultAudioOutputMode) {
            this.defaultAudioOutputMode = defaultAudioOutputMode;
        }

        boolean isDefaultOutputEnable() {
            return defaultOutputEnable;
        }

        void setDefaultOutputEnable(boolean defaultOutputEnable) {
            this.defaultOutputEnable = defaultOutputEnable;
        }

        boolean isDefaultAudioInput() {
            return defaultAudioInput;
        }

        void setDefaultAudioInput(boolean defaultAudioInput) {
            this.defaultAudioInput = defaultAudioInput;
        }

        boolean isVolumeNotificationEnable() {
            return volumeNotificationEnable;
        }

        void setVolumeNotificationEnable(boolean enableVolumeNotification) {
            this.volumeNotificationEnable = enableVolumeNotification;
        }

        boolean isLiveEnabled() {
            return liveEnabled;
        }

        /**
         * Read by join: when true, a webcasting URI is added from cdnUrl or the template.
         */
        void setLiveEnabled(boolean liveEnabled) {
            this.liveEnabled = liveEnabled;
        }

        /**
         * Null by default, which makes join use DEFAULT_CDN_TEMPLATE.
         */
        String getCdnUrl() {
            return cdnUrl;
        }

        void setCdnUrl(String cdnUrl) {
            this.cdnUrl = cdnUrl;
        }

        boolean isDefaultLoginEnable() {
            return defaultLoginEnable;
        }

        void setDefaultLoginEnable(boolean defaultLoginEnable) {
            this.defaultLoginEnable = defaultLoginEnable;
        }
    }
}
