/*
 * Samples a call's audio network state once per second through a Handler, keeping a running sum
 * and count for an averaged score and the lowest value seen as the worst state. startTrackState
 * resets the totals and takes the first sample right away; stopTrackState cancels the pending
 * sample.
 */
package com.zenrimex.cyvabex.model;

import android.os.Handler;
import android.os.Message;

import com.cyvabex.cloud.lemon.MtcCall;
import com.cyvabex.cloud.lemon.MtcConstants;

import java.lang.ref.WeakReference;

public class CallNetStateManager {

    private static final int MSG_TRACK_NET_STATE = 1;
    private static final int TRACK_INTERVAL = 1000;

    private int mWorstState = 2;

    public void startTrackState(int sessId) {
        mSessId = sessId;
        mStateSum = 0;
        mStateCount = 0;
        track();
    }

    public void stopTrackState() {
        mHandler.removeMessages(MSG_TRACK_NET_STATE);
    }

    public int getAverageState() {
        int averageState;
        // With no samples yet the average is 0.
        if (mStateCount == 0) {
            averageState = 0;
        } else {
            // Float average rounded up, then clamped to -3..2; for example a sum of -5 over 2
            // samples is -2.5, which ceil turns into -2.
            averageState = (int)Math.ceil(mStateSum / mStateCount);
            if (averageState > 2) {
                averageState = 2;
            } else if (averageState < -3) {
                averageState = -3;
            }
        }
        return averageState;
    }

    public int getWorstState() {
        return mWorstState;
    }

    private void track() {
        int state = MtcCall.Mtc_CallGetAudioNetSta(mSessId);
        mStateSum += state;
        mStateCount++;
        if (mWorstState > state) {
            mWorstState = state;
        }
        // Each sample schedules the next, so tracking repeats until stopTrackState removes the
        // pending message.
        mHandler.sendEmptyMessageDelayed(MSG_TRACK_NET_STATE, TRACK_INTERVAL);
    }

    private int mSessId = MtcConstants.INVALIDID;
    private float mStateSum = 0;
    private int mStateCount = 0;

    private NetStateHandler mHandler = new NetStateHandler(this);

    private static class NetStateHandler extends Handler {

        /**
         * Weak reference so a queued message does not keep the manager alive; if it has been
         * collected, the loop stops.
         */
        final WeakReference<CallNetStateManager> mManagerRef;

        NetStateHandler(CallNetStateManager manager) {
            mManagerRef = new WeakReference<CallNetStateManager>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            CallNetStateManager manager = mManagerRef.get();
            if (manager == null) {
                return;
            }

            switch (msg.what) {
                case MSG_TRACK_NET_STATE:
                    manager.track();
                    break;
            }
        }
    }
}
