/*
 * Drives the device audio session and camera selection around the media engine. initialize must
 * run first: it fetches the AudioManager and registers a headset receiver, and that receiver,
 * speaker routing and stopAudio all depend on it. startAudio does its work on a new thread. A stop
 * counter shared under the instance lock lets a stopAudio issued meanwhile cancel a start that has
 * not yet run. The camera helpers ask ZmfVideo for names by index and fall back step by step until
 * one is non-empty.
 */
package com.zenrimex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.util.Log;

import com.zenrimex.utils.StringUtils;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcMdm;
import com.cyvabex.cloud.zmf.ZmfAudio;
import com.cyvabex.cloud.zmf.ZmfVideo;

class ZmfManager implements MtcConstants {

    static ZmfManager getInstance() {
        return MediaManagerHolder.INSTANCE;
    }

    private static final class MediaManagerHolder {
        private static final ZmfManager INSTANCE = new ZmfManager();
    }

    private AudioManager mAudioManager;
    /**
     * Seeded from the wired headset state in initialize, then kept current by the receiver.
     * setupAudio reads it to decide speaker routing.
     */
    private boolean mIsHeadsetPlugin;
    private Context mContext;
    /**
     * Bumped by each stopAudio. A pending start compares it with the value it saw when it was
     * queued.
     */
    private int mAudioStopCount;

    private ZmfManager() {}

    void initialize(Context context) {
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mIsHeadsetPlugin = mAudioManager.isWiredHeadsetOn();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        // Unregisters the receiver from any earlier initialize, so calling initialize twice leaves
        // one registration.
        if (mContext != null) {
            mContext.unregisterReceiver(mHeadSetPluginReceiver);
        }
        mContext = context.getApplicationContext();
        mContext.registerReceiver(mHeadSetPluginReceiver, intentFilter);
    }

    void destroy() {
        // Runs before mAudioManager is cleared, because stopAudio uses it.
        stopAudio();
        if (mContext != null) {
            mContext.unregisterReceiver(mHeadSetPluginReceiver);
            mContext = null;
        }
        mAudioManager = null;
    }

    private BroadcastReceiver mHeadSetPluginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing state extra reads as 0 and is handled like an unplug.
            int state = intent.getIntExtra("state", 0);
            if (state == 1) {
                mIsHeadsetPlugin = true;
                mAudioManager.setSpeakerphoneOn(false);
            } else {
                // 2: default output is the speaker
                if (DefaultSettingsManager.getInstance().getDefaultSettings().getDefaultAudioOutput() == 2) {
                    // When the default output is something else, unplugging leaves both the flag
                    // and the speaker setting as they were.
                    mIsHeadsetPlugin = false;
                    mAudioManager.setSpeakerphoneOn(true);
                }
            }
        }
    };

    void startAudio() {
        final int stopCount;
        synchronized (this) {
            // Example: the count is 4 here; if stopAudio raises it to 5 before the thread takes
            // the lock, the thread returns without starting audio.
            stopCount = mAudioStopCount;
        }
        new Thread() {
            @Override
            public void run() {
                synchronized (ZmfManager.this) {
                    if (stopCount != mAudioStopCount) {
                        return;
                    }
                    setupAudio();
                    syncStartAudio();
                }
            }
        }.start();
    }

    void stopAudio() {
        synchronized (this) {
            // Incremented under the same lock the start thread holds, so a stop either cancels a
            // pending start or runs after it has fully finished.
            mAudioStopCount++;
            ZmfAudio.inputStopAll();
            ZmfAudio.outputStopAll();
            mAudioManager.setSpeakerphoneOn(false);
            mAudioManager.abandonAudioFocus(null);
            // The mode is restored to normal only when it differs, which avoids a needless setMode
            // call.
            if (mAudioManager.getMode() != AudioManager.MODE_NORMAL) {
                mAudioManager.setMode(AudioManager.MODE_NORMAL);
            }
        }
    }

    String captureFront() {
        return ZmfVideo.CaptureFront();
    }

    String captureBack() {
        return ZmfVideo.CaptureBack();
    }

    /**
     * Tries the front camera, then the back camera, then each indexed camera in order. Returns the
     * first non-empty name, or null if none.
     */
    String retrieveCapture() {
        String capture = ZmfVideo.CaptureFront();
        if (StringUtils.isEmpty(capture)) {
            capture = ZmfVideo.CaptureBack();
            if (StringUtils.isEmpty(capture)) {
                int count = ZmfVideo.cameraGetCount();
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        String[] name = new String[2];
                        ZmfVideo.cameraGetName(i, name);
                        capture = name[0];
                        if (!StringUtils.isEmpty(capture)) {
                            return capture;
                        }
                    }
                }
                capture = null;
            }
        }
        return capture;
    }

    /**
     * Returns null when current has no index. Otherwise it checks only the next camera, wrapping
     * around; it does not keep searching past an empty name.
     */
    String nextCapture(String current) {
        String capture;
        int currentIndex = ZmfVideo.captureGetIndex(current);
        if (currentIndex < 0) {
            capture = null;
        } else {
            int count = ZmfVideo.cameraGetCount();
            currentIndex++;
            if (count > 0) {
                // Example: with 3 cameras and current at index 2, the next index 3 exceeds 2 and
                // wraps to 0.
                if (currentIndex > count - 1) {
                    currentIndex = 0;
                }
                String[] name = new String[2];
                ZmfVideo.cameraGetName(currentIndex, name);
                capture = name[0];
                if (!StringUtils.isEmpty(capture)) {
                    return capture;
                }
            }
            capture = null;
        }
        return capture;
    }

    void enableSpeaker(boolean enable) {
        mAudioManager.setSpeakerphoneOn(enable);
    }

    boolean isSpeakerEnabled() {
        return mAudioManager.isSpeakerphoneOn();
    }

    private void setupAudio() {
        int mode = MtcMdm.Mtc_MdmGetAndroidAudioMode();
        // Takes the audio mode the engine reports and applies it only when it differs from the
        // current mode.
        if (mode != mAudioManager.getMode()) {
            mAudioManager.setMode(mode);
        }
        mAudioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN);
        // With a headset in, the speaker is forced off. Otherwise the speaker follows the default
        // output setting, on only for value 2.
        if (mIsHeadsetPlugin) {
            mAudioManager.setSpeakerphoneOn(false);
        } else {
            mAudioManager.setSpeakerphoneOn(
                    DefaultSettingsManager.getInstance().getDefaultSettings()
                            .getDefaultAudioOutput() == 2);
        }
    }

    private void syncStartAudio() {
        int ret;
        ret = ZmfAudio.outputStart(
                MtcMdm.Mtc_MdmGetAndroidAudioOutputDevice(),
                0, 0);
        // When output fails to start, input is not started either, so audio is never half opened.
        if (ret != ZOK) {
            Log.i(ZmfManager.class.getSimpleName(), "syncStartAudio, ZmfAudio.outputStart error");
            return;
        }
        ZmfAudio.inputStart(
                MtcMdm.Mtc_MdmGetAndroidAudioInputDevice(),
                0, 0, MtcMdm.Mtc_MdmGetOsAec() ? 1 : 0,
                MtcMdm.Mtc_MdmGetOsAgc() ? 1 : 0);
    }

}
