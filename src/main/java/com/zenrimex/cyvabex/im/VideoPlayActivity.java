/*
 * Plays a local video file whose path arrives as an intent extra, with a seek bar, time labels and
 * play/pause/close buttons. start() launches it; onCreate reads the path, binds views, registers
 * listeners, then starts playback. Once the player is prepared, a runnable refreshes the seek bar
 * and current time every second, and another hides the controls after five seconds. Touching the
 * root view toggles the controls and re-arms the hide timer. onDestroy removes both runnables from
 * the shared Handler.
 */
package com.zenrimex.cyvabex.im;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.cyvabex.R;

import java.io.File;

/**
 * 展示短视频播放
 */

public class VideoPlayActivity extends AppCompatActivity implements View.OnClickListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, SeekBar.OnSeekBarChangeListener,
        View.OnTouchListener {
    /**
     * Same key is written by start and read by onParseIntent; changing one without the other
     * leaves the path null.
     */
    private static final String VIDEO_PATH = "vide_path";
    private VideoView mVideoView;
    private ImageView ivClose, ivPlay, ivPause;
    private SeekBar mSeekBar;
    private TextView tvCurrentTime, tvTotalTime;
    private Uri mVideoUri;
    private String mVideoPath;
    private boolean isShowControlView = true;
    private View mBottomControl, mRootView;

    /**
     * Created with the activity on the main thread, so both runnables touch views on the UI
     * thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Reposts itself before updating, so it keeps ticking every second until onDestroy removes it.
     * Positions are in milliseconds, matching the seek bar max set in onPrepared.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.postDelayed(this, 1000);
            tvCurrentTime.setText(stringForTime(mVideoView.getCurrentPosition()));
            mSeekBar.setProgress(mVideoView.getCurrentPosition());
        }
    };

    public static void start(Context mContext, String messagePaths) {
        Intent intent = new Intent(mContext, VideoPlayActivity.class);
        intent.putExtra(VIDEO_PATH, messagePaths);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        onParseIntent();
        initView();
        initListener();
        initData();
    }

    /**
     * The extra must be present: new File(null) throws a NullPointerException here.
     */
    private void onParseIntent() {
        mVideoPath = getIntent().getStringExtra(VIDEO_PATH);
        File file = new File(mVideoPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Log.i("VideoPickAdapter", " path = " + mVideoPath);
        mVideoUri = Uri.fromFile(file);
    }

    private void initView() {
        mVideoView = (VideoView) findViewById(R.id.videoView);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        ivPlay = (ImageView) findViewById(R.id.iv_play);
        ivPause = (ImageView) findViewById(R.id.iv_pause);
        mSeekBar = (SeekBar) findViewById(R.id.seek_bar);
        tvCurrentTime = (TextView) findViewById(R.id.tv_curren_time);
        tvTotalTime = (TextView) findViewById(R.id.tv_total_time);
        mBottomControl = findViewById(R.id.video_bottom_control);
        mRootView = findViewById(R.id.root_video_play);
    }

    /**
     * start() is called before preparation; onPrepared starts the player again once it is ready.
     */
    private void initData() {
        mVideoView.setVideoPath(mVideoPath);
        mVideoView.start();
        mVideoView.requestFocus();
    }

    private void initListener() {
        ivClose.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        ivPause.setOnClickListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnErrorListener(this);
        mSeekBar.setOnSeekBarChangeListener(this);
        mRootView.setOnTouchListener(this);
    }

    /**
     * The duration in milliseconds becomes the seek bar max, so progress values and seekTo share
     * units. The icon shown follows the player's actual state.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        tvTotalTime.setText(stringForTime(mVideoView.getDuration()));
        mSeekBar.setMax(mVideoView.getDuration());
        mp.start();
        if (mVideoView.isPlaying()) {
            showPauseView();
        } else {
            showPlayView();
        }
        // The one-second ticker and the five-second auto-hide begin only after preparation, when
        // position and duration are valid.
        mHandler.postDelayed(mRunnable, 1000);
        mHandler.postDelayed(run, 5000);
    }

    /**
     * Rewinds and pauses instead of finishing, so pressing play replays from the start.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        mVideoView.seekTo(0);
        mVideoView.pause();
        showPlayView();
    }

    /**
     * Returning false leaves the error unhandled, and MediaPlayer then calls the completion
     * listener.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * Exactly one of the two icons is visible; the play icon shows while paused.
     */
    private void showPlayView() {
        ivPause.setVisibility(View.GONE);
        ivPlay.setVisibility(View.VISIBLE);
    }

    private void showPauseView() {
        ivPause.setVisibility(View.VISIBLE);
        ivPlay.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            finish();
        } else if (v.getId() == R.id.iv_play) {
            showPauseView();
            mVideoView.start();
        } else if (v.getId() == R.id.iv_pause) {
            showPlayView();
            mVideoView.pause();
        }
    }

    /**
     * Formats milliseconds as mm:ss below an hour and hh:mm:ss from an hour up. For example, 7000
     * gives "00:07", and 75000 gives 75 s, which is 1 min 15 s, so "01:15". 3725000 gives 3725 s,
     * which is 1 h, 2 min and 5 s, so "01:02:05".
     */
    public String stringForTime(int timeMs) {
        String result = "";
        int totalSeconds = timeMs / 1000;
        String min;
        String sec;
        if (totalSeconds < 10) {
            result = "00:0" + totalSeconds;
        } else if (totalSeconds < 60) {
            result = "00:" + totalSeconds;
        } else if (totalSeconds < 60 * 60) {
            int minutes = totalSeconds / 60;
            totalSeconds -= minutes * 60;
            if (minutes < 10) {
                min = 0 + "" + minutes;
            } else {
                min = minutes + "";
            }
            if (totalSeconds < 10) {
                sec = 0 + "" + totalSeconds;
            } else {
                sec = totalSeconds + "";
            }
            result = min + ":" + sec;
        } else {
            // In this branch min holds the hours, and sec collects minutes plus seconds.
            int hours = totalSeconds / 3600;
            int minutes = (totalSeconds - 3600 * hours) / 60;
            totalSeconds = totalSeconds - 3600 * hours - 60 * minutes;
            if (hours < 10) {
                min = 0 + "" + hours;
            } else {
                min = hours + "";
            }
            if (minutes < 10) {
                sec = 0 + "" + minutes;
            } else {
                sec = minutes + "";
            }
            if (totalSeconds < 10) {
                sec += ":0" + totalSeconds;
            } else {
                sec += ":" + totalSeconds;
            }
            result = min + ":" + sec;
        }
        return result;
    }

    /**
     * Only user drags seek; setProgress from the ticker arrives with fromUser false, so it causes
     * no seek loop.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            mVideoView.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Every touch flips the controls. Showing them cancels any pending auto-hide and schedules a
     * fresh one five seconds out. Returns false so the touch is not consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (isShowControlView) {
            isShowControlView = false;
            mBottomControl.setVisibility(View.GONE);
            ivClose.setVisibility(View.GONE);
        } else {
            isShowControlView = true;
            mBottomControl.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.VISIBLE);
            mHandler.removeCallbacks(run);
            mHandler.postDelayed(run, 5000);
        }
        return false;
    }

    /**
     * Auto-hide; it sets the flag too, so the next touch shows the controls again.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            isShowControlView = false;
            mBottomControl.setVisibility(View.GONE);
            ivClose.setVisibility(View.GONE);
        }
    };

    /**
     * Removing both runnables stops them from touching views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mRunnable);
        mHandler.removeCallbacks(run);
    }
}
