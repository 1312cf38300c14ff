package com.zenrimex.cyvabex.im;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Records voice messages (AMR narrow band, from the microphone) and plays them back. One
 * recording and one playback at a time: starting a new one ends the current one.
 */
public class AudioUtils {

    private static final String TAG = "AudioUtils";

    private static final AudioUtils sInstance = new AudioUtils();

    private MediaRecorder mRecorder;
    private MediaPlayer mPlayer;
    private AudioPlayerListener mPlayerListener;

    public interface AudioPlayerListener {
        void onStartPlay();

        void onStopPlay();
    }

    private AudioUtils() {
    }

    public static AudioUtils getInstance() {
        return sInstance;
    }

    /**
     * Starts recording into path, creating its folder when missing. Failures are logged and leave
     * nothing recording.
     */
    public synchronized void startRecord(String path) {
        stopRecord();
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
            mRecorder = recorder;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "startRecord failed: " + path, e);
            recorder.release();
        }
    }

    /**
     * Ends the recording, if any. Safe to call when nothing is recording.
     */
    public synchronized void stopRecord() {
        if (mRecorder == null) {
            return;
        }
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when no audio was captured yet; the file is then unusable.
            Log.w(TAG, "stopRecord: nothing recorded", e);
        } finally {
            mRecorder.release();
            mRecorder = null;
        }
    }

    /**
     * Plays the file at path from the start, ending any current playback first. listener hears
     * onStartPlay when playback starts and onStopPlay when it ends, completes or is stopped.
     */
    public synchronized void startPlay(String path, AudioPlayerListener listener) {
        stopPlay();
        if (path == null) {
            return;
        }
        final MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    synchronized (AudioUtils.this) {
                        if (mPlayer == mp) {
                            stopPlay();
                        }
                    }
                }
            });
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "startPlay failed: " + path, e);
            player.release();
            return;
        }
        mPlayer = player;
        mPlayerListener = listener;
        if (listener != null) {
            listener.onStartPlay();
        }
    }

    /**
     * Ends the playback, if any. Safe to call when nothing is playing.
     */
    public synchronized void stopPlay() {
        if (mPlayer == null) {
            return;
        }
        MediaPlayer player = mPlayer;
        AudioPlayerListener listener = mPlayerListener;
        mPlayer = null;
        mPlayerListener = null;
        try {
            if (player.isPlaying()) {
                player.stop();
            }
        } catch (IllegalStateException e) {
            Log.w(TAG, "stopPlay", e);
        }
        player.release();
        if (listener != null) {
            listener.onStopPlay();
        }
    }
}
