/*
 * Tracks each party of a multi-party call as a CallCell kept in one static list. It maps the call
 * engine's numeric session states onto status text, a chronometer and an error line, and reports
 * changes through a Callback. Static entry points find a cell by URI before it has a session id,
 * or by session id after that, and pass engine events to instance methods. Those methods go
 * through setSessState, which updates the display and notifies the Callback. Ending a cell removes
 * it and, once at most one live session is left, tells the Callback the conference is over; a
 * Handler-driven 30-second timer ends a session whose connection stays lost.
 */
package com.zenrimex.cyvabex.model;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Chronometer;
import android.widget.TextView;

import com.zenrimex.cyvabex.CallActivity;
import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.cyvabex.analytics.AppEventsTracker;
import com.zenrimex.cyvabex.analytics.EventsTracker;
import com.zenrimex.cyvabex.analytics.ParametersBuilder;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcCall;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcMedia;
import com.cyvabex.ui.MtcCallDelegate;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcProximity;
import com.cyvabex.ui.MtcUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CallCell implements MtcCallDelegate.State, MtcCallDelegate.Info, EventsTracker {

    /**
     * Ranks used by getStatePriority. The same constants are also stored in mDirection as a
     * direction marker: ANSWERING means incoming, CALLING means outgoing, and END means none.
     */
    private static final int PRIORITY_END = 0;
    private static final int PRIORITY_ANSWERING = 1;
    private static final int PRIORITY_CALLING = 2;
    private static final int PRIORITY_CONNECTING = 3;
    private static final int PRIORITY_RINGING = 4;
    private static final int PRIORITY_TALKING = 5;

    /**
     * Dismissed and set to null when the state becomes 0, 2 or 3, and in remove().
     */
    private Dialog mAlertDialog;
    //消息ID
    private static final int MSG_CALL_DISCONNECTED = 100;
    /**
     * Handler owned by this cell; it carries the delayed MSG_CALL_DISCONNECTED message that
     * startDisconnectedTimer schedules.
     */
    private final Handler mHandler = new MyHandler(this);
    /**
     * Registry shared by every static method, in insertion order. The constructor adds each cell
     * itself. The order decides ties in getHighestPriorityCallCell and which cell is handed to
     * callCellDidEndConference.
     */
    private static final List<CallCell> sCallArray = new ArrayList<>();

    //属性
    public int mSessId;
    public String mUri;
    public String mStateText = "";
    public boolean mAnimated = false;
    private String mErrorText = "";
    /**
     * Numeric engine state. Change it through setSessState so the text, chronometer and Callback
     * stay in step.
     */
    public int mSessState;
    /**
     * Chronometer base in SystemClock.elapsedRealtime milliseconds; 0 means talk time has not
     * started.
     */
    public long mBase = 0;
    public String mDisplayName = "";
    public String mDefaultName = "";

    //IBOutlets Outlets
    public TextView mTxtName;
    public Chronometer mChrState;
    public TextView mTxtError;

    //Other Data
    private int mAudioNetSta = 0;
    public CallCell.Callback mCallback;
    /**
     * Guards startDisconnectedTimer so at most one timeout message is pending at a time.
     */
    private boolean mDisconnectedTiming;
    private boolean mReconnecting;
    private boolean mPaused;
    private boolean mPausedByCS;
    private boolean mRtpConnected;
    private int mDirection;
    /**
     * Set in connecting(); talking() subtracts it from the current time to report how long
     * connecting took.
     */
    private long mConnectingDate;

    //Public Class Method
    public static boolean isConference () {
        // True as soon as any cell is registered, even a single one.
        return sCallArray.size() > 0;
    }

    public static List<CallCell> getCallArray () {
        return sCallArray;
    }

    /**
     * A cell in state 6 or 7 counts. callOutgoing uses this to skip ringback when another party is
     * already connected.
     */
    public static boolean isTalking () {
        for (CallCell cell : sCallArray) {
            if (cell.mSessState >= 6 && cell.mSessState <= 7) {
                return true;
            }
        }
        return false;
    }

    public static CallCell callCellWithUri (String uri) {
        for (CallCell cell : sCallArray) {
            if (TextUtils.equals(cell.mUri, uri)) {
                return cell;
            }
        }
        return null;
    }

    /**
     * Shallow copy, so a caller can iterate while cells remove themselves from sCallArray.
     */
    public static List<CallCell> copyList () {
        final List<CallCell> list = new ArrayList<>();
        for (CallCell cell : sCallArray) {
            list.add(cell);
        }
        return list;
    }

    private static CallCell callCellWithSess (int sessId) {
        for (CallCell cell : sCallArray) {
            if (cell.mSessId == sessId) {
                return cell;
            }
        }
        return null;
    }

    /**
     * The constructor registers the cell, so the new object needs no reference here.
     */
    public static void add (int sessId, String uri, String defaultName, String displayName, int state, long base, boolean reconnecting, boolean paused, boolean pausedByCs, int audioNetSta, CallCell.Callback delegate, int direction) {
        //增加通话呼叫单元
        new CallCell(sessId, uri, defaultName, displayName, state, base, reconnecting, paused, pausedByCs, audioNetSta, delegate, direction);
    }

    /**
     * An existing cell for the URI keeps its session id and goes back to state 3. Otherwise a new
     * outgoing cell starts with no session id, which callSuccess fills in later.
     */
    public static void addCall (String uri, String defaultName, String displayName, CallCell.Callback delegate) {
        final CallCell cell = callCellWithUri(uri);
        if (cell != null) {
            cell.setSessState(3);
        }
        else {
            new CallCell(MtcConstants.INVALIDID, uri, defaultName, displayName, 3, 0, false, false, false, 0, delegate, PRIORITY_CALLING);
        }
    }

    /**
     * An existing cell for the URI takes over the incoming session id and is marked as answering.
     * Otherwise a new cell is created in state 2.
     */
    public static void addAnswer (int sessId, String uri, String defaultName, String displayName, CallCell.Callback delegate) {
        final CallCell cell = callCellWithUri(uri);
        if (cell != null) {
            cell.mSessId = sessId;
            cell.mDirection = PRIORITY_ANSWERING;
            cell.setSessState(2);
        }
        else {
            //构造新的通话对象
            new CallCell(sessId, uri, defaultName, displayName, 2, 0, false, false, false, 0, delegate, PRIORITY_ANSWERING);
        }
    }

    /**
     * The lookup is by URI because the cell has no session id until this call assigns one. Every
     * later engine event finds the cell by session id.
     */
    public static void callSuccess (String phone, int sessId) {
        CallCell cell = callCellWithUri(phone);
        if (cell != null)
            cell.callSuccess(sessId);
    }

    public static void outgoing (int sessId) {
        CallCell cell = callCellWithSess(sessId);
        if (cell != null)
            cell.callOutgoing();
    }

    public static void alerted (int sessId, int alertType) {
        CallCell cell = callCellWithSess(sessId);
        if (cell != null)
            cell.callAlerted(sessId, alertType);
    }

    public static void connecting (int sessId) {
        CallCell cell = callCellWithSess(sessId);
        if (cell != null)
            cell.connecting();
    }

    public static void talking (int sessId) {
        CallCell cell = callCellWithSess(sessId);
        if (cell != null)
            cell.talking();
    }

    public static void termed (int sessId, int stateCode, String reason) {
        CallCell cell = callCellWithSess(sessId);
        if (cell != null)
            cell.termed(stateCode, reason);
    }

    /**
     * Loops over an array copy because ended() leads to endConference(), which can clear
     * sCallArray during the loop.
     */
    public static void end () {
        for (Object obj : sCallArray.toArray()) {
            CallCell cell = (CallCell) obj;
            cell.ended();
        }
    }

    /**
     * For a known URI, the cell adopts the session id and goes through endAndRemove, which
     * terminates with code 1000. For an unknown URI, the session is terminated directly with code
     * 1002.
     */
    public static void decline (int sessId, String uri) {
        CallCell cell = callCellWithUri(uri);
        if (cell != null) {
            cell.mSessId = sessId;
            cell.endAndRemove();
        }
        else {
            MtcCall.Mtc_CallTerm(sessId, 1002, null);
        }
    }

    public static void mute (boolean muted) {
        // Applies the mute setting at the media layer before touching the individual sessions.
        MtcMedia.Mtc_MediaSetMicMute(muted);
        for (Object obj : sCallArray.toArray()) {
            CallCell cell = (CallCell) obj;
            MtcCall.Mtc_CallSetMicMute(cell.mSessId, false);
        }
    }

    public static void netStaChanged (int sessId, int staValue) {
        CallCell cell = callCellWithSess(sessId);
        if (cell != null)
            cell.netStaChanged(staValue);
    }

    public static void session (int sessId, String info) {
        CallCell cell = callCellWithSess(sessId);
        if (cell != null)
            cell.info(info);
    }

    /**
     * Cells below state 7 are skipped, since setErrorText only shows network messages from state 7
     * up.
     */
    public static void netChanged () {
        for (CallCell cell : sCallArray) {
            if (cell.mSessState < 7)
                continue;
            cell.setErrorText();
        }
    }

    /**
     * Only engine state 16 is acted on. Each cell then clears its reconnecting flag if RTP is
     * already connected.
     */
    public static void stateChanged (int state, int statCode) {
        if (state == 16) {
            for (CallCell cell : sCallArray) {
                cell.stateChanged();
            }
        }
    }

    public static void audioError () {
        CallCell.end();
    }

    /**
     * Keeps the first cell with the strictly highest rank, so a tie goes to the earlier entry.
     * Example: cells in states 3, 7 and 5 rank 2, 5 and 4, so the state-7 cell is returned.
     * Returns null when no cell is registered.
     */
    public static CallCell getHighestPriorityCallCell () {
        CallCell callCell = null;
        List<CallCell> list = CallCell.getCallArray();
        if (list != null && !list.isEmpty()) {
            callCell = list.get(0);
            for (int i = 1;i < list.size();i ++) {
                CallCell cell = list.get(i);
                if (cell.getStatePriority() > callCell.getStatePriority()) {
                    callCell = cell;
                }
            }
        }
        return callCell;
    }

    /**
     * State 7 ranks highest, then 5, then 6, then 3 and 4, then 1. Any other state, state 2
     * included, ranks as PRIORITY_END.
     */
    private int getStatePriority (){
        int statePriority;
        if (mSessState == 7) {
            statePriority = PRIORITY_TALKING;
        }
        else if (mSessState == 5) {
            statePriority = PRIORITY_RINGING;
        }
        else if (mSessState == 3 || mSessState == 4) {
            statePriority = PRIORITY_CALLING;
        }
        else if (mSessState == 6) {
            statePriority = PRIORITY_CONNECTING;
        }
        else if (mSessState == 1) {
            statePriority = PRIORITY_ANSWERING;
        }
        else {
            statePriority = PRIORITY_END;
        }
        return statePriority;
    }

    //Action
    public void onClick() {
        // Does nothing when no cell is registered or no active callback exists. The active
        // callback must be a CallActivity, because it is cast without a check.
        if (isConference()) {
            final CallActivity callback = (CallActivity) MtcCallDelegate.getActiveCallback();
            if (callback != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(callback);
                builder.setTitle(mTxtName.getText());
                // A cell without a session offers Call (redial the URI), Close (remove without
                // terminating) and Cancel. The Cancel index has no case, so it only dismisses the
                // dialog.
                if (mSessId == MtcConstants.INVALIDID) {
                    builder.setItems(new String[] {callback.getString(R.string.Call), callback.getString(R.string.Close), callback.getString(R.string.Cancel)}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0: {
                                    MtcCallDelegate.call(mUri, mDefaultName, false, "call_cell");
                                    break;
                                }
                                case 1: {
                                    remove();
                                    break;
                                }
                            }
                        }
                    });
                }
                else {
                    // A cell with a session offers End, which terminates and removes it, and
                    // Cancel, which only dismisses.
                    builder.setItems(new String []{callback.getString(R.string.End), callback.getString(R.string.Cancel)}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0: {
                                    endAndRemove();
                                    break;
                                }
                            }
                        }
                    });
                }
                Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        }
    }

    @Override
    public void trackEvent(String eventName, Bundle eventParams) {
        // Forwards events to AppEventsTracker with the application context.
        AppEventsTracker.trackEvent(JApplication.sContext, eventName, eventParams);
    }

    //Private Object method
    private static class MyHandler extends Handler {
        final WeakReference<CallCell> ref;
        MyHandler (CallCell cell) {
            this.ref = new WeakReference<>(cell);
        }

        @Override
        public void handleMessage(Message msg) {
            final CallCell cell = ref.get();
            if (cell != null) {
                switch (msg.what) {
                    case MSG_CALL_DISCONNECTED: {
                        cell.callDisconnected();
                        break;
                    }
                }
                super.handleMessage(msg);
            }
        }
    }

    /**
     * Private constructor that adds the cell to sCallArray and asks the Callback to reload. The
     * delegate must be non-null, because it is called with no null check.
     */
    private CallCell (int sessId, String uri, String defaultName, String displayName, int state, long base, boolean reconnecting, boolean paused, boolean pausedByCs, int audioNetSta, CallCell.Callback delegate, int direction) {
        // Init
        MtcUtils.checkUri(uri);
        mSessId = sessId;
        mUri = uri;
        mDefaultName = defaultName;
        // Falls back to the default name when no display name is given.
        mDisplayName = !TextUtils.isEmpty(displayName) ? displayName : defaultName;
        mBase = base;
        // Runs while mCallback is still null, so no callCellStateChanged fires for the initial
        // state. The callCellNeedsReloadData call at the end covers it.
        setSessState(state);
        mCallback = delegate;
        mReconnecting = reconnecting;
        mPaused = paused;
        mPausedByCS = pausedByCs;
        mAudioNetSta = audioNetSta;
        mDirection = direction;
        //add
        sCallArray.add(this);
        mCallback.callCellNeedsReloadData(this);
    }

    /**
     * Stores the state, applies the matching display changes, then notifies the Callback if one is
     * set. States without a case, such as 1, 10 or 13, only store the value and notify.
     */
    private void setSessState (int state) {
        mSessState = state;
        switch (mSessState) {
            // State 0 means idle or ended. It resets every per-session flag and the network
            // status, invalidates the session id, stops the chronometer and blanks both texts.
            // mBase is left unchanged.
            case 0: {
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                    mAlertDialog = null;
                }

                mReconnecting = false;
                mPaused = false;
                mPausedByCS = false;
                mSessId = MtcConstants.INVALIDID;
                mAudioNetSta = 0;

                if (mChrState != null) {
                    mChrState.stop();
                }
                setErrorText("");
                setStateText("", false);
                break;
            }
            // Answering and calling both begin a fresh attempt, so any open dialog closes and the
            // RTP-connected flag resets.
            case 2: {
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                    mAlertDialog = null;
                }
                mRtpConnected = false;
                setStateText(JApplication.sContext.getString(R.string.Answering), true);
                break;
            }
            case 3: {
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                    mAlertDialog = null;
                }
                mRtpConnected = false;
                setStateText(JApplication.sContext.getString(R.string.Calling), true);
                break;
            }
            case 4: {
                setStateText(JApplication.sContext.getString(R.string.Calling), true);
                break;
            }
            case 5: {
                setStateText(JApplication.sContext.getString(R.string.Ringing), true);
                break;
            }
            case 6: {
                setStateText(JApplication.sContext.getString(R.string.Connecting), true);
                break;
            }
            case 7: {
                // A base passed in from add() is kept, so a cell recreated mid-call continues its
                // elapsed time. Only a zero base is pinned to now.
                if (mBase == 0) {
                    mBase = SystemClock.elapsedRealtime();
                }
                setStateText("", false);
                break;
            }
            case 12: {
                setStateText(JApplication.sContext.getString(R.string.Call_ending), false);
                break;
            }
            default:
                break;
        }
        if (mCallback != null) {
            mCallback.callCellStateChanged(this);
        }
    }

    //更新界面显示的
    public void refresh() {
        // Clearing the cached text first makes the recomputed message count as changed, so a
        // non-empty message is rewritten and can trigger ringAlert. mTxtName and mTxtError must
        // already be bound, because they are used without null checks.
        setErrorText("");
        setErrorText();
        mTxtName.setText(mDisplayName);
        setStateText(mStateText, mAnimated);
        mTxtError.setText(mErrorText);
    }

    /**
     * 设置通话状态
     * @param sessId
     * @param state
     * @param animated
     */
    public static void setStateText (int sessId, String state, boolean animated) {
        final CallCell cell = callCellWithSess(sessId);
        if (cell != null) {
            cell.setStateText(state, animated);
        }
    }

    /**
     * 设置通话状态
     * @param state
     * @param animated
     */
    private void setStateText (String state, boolean animated) {
        // A null state is stored as "", which this method treats as "no text".
        mStateText = state;
        mAnimated = animated;
        if (mStateText == null)
            mStateText = "";

        // Empty text with a non-zero base shows the running talk time. Empty text with a zero base
        // blanks the chronometer.
        if (TextUtils.isEmpty(mStateText)) {
            //当时间不为0时，是从talking转移过来的状态
            if (mBase != 0) {
                if (mChrState != null) {
                    mChrState.setBase(mBase);
                    mChrState.start();
                }
            }
            else {
                //当状态为空的时候
                if (mChrState != null) {
                    mChrState.setText("");
                }
            }
        }
        else {
            //设置状态字体属性显示
            if (mChrState != null) {
                mChrState.stop();
                // Animated text gets an ellipsis; for example, "Calling" with animated true shows
                // "Calling...". The chronometer is stopped first so its ticking does not overwrite
                // the text.
                mChrState.setText(mAnimated ? mStateText + "..." : mStateText);
            }
        }
    }

    /**
     * Removes the cell without terminating its session; onClick uses this for cells that have no
     * session.
     */
    public void remove () {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }

        // With exactly two entries, removing one leaves a single party. The list is cleared and
        // that survivor is handed to callCellDidEndConference.
        if (sCallArray.size() == 2) {
            sCallArray.remove(this);
            final CallCell callCell = sCallArray.get(0);
            sCallArray.clear();
            mCallback.callCellDidEndConference(callCell);
        }
        else {
            sCallArray.remove(this);
            mCallback.callCellNeedsReloadData(this);
        }
    }

    /**
     * Marks the cell as ending, terminates its session with code 1000, then drops it from the
     * list. The timer is stopped first so a pending timeout cannot terminate it again.
     */
    public void endAndRemove () {
        stopDisconnectedTimer();
        setSessState(12);
        MtcCall.Mtc_CallTerm(mSessId, 1000, null);

        sCallArray.remove(this);
        // One party left: the conference ends, handing that cell over.
        if (sCallArray.size() == 1) {
            final CallCell callCell = sCallArray.get(0);
            sCallArray.clear();
            mCallback.callCellDidEndConference(callCell);
        }
        else {
            // The flag stays true when no remaining cell has a session, including when the list is
            // empty. In that case the conference ends with null; otherwise the UI is only
            // reloaded.
            boolean flag = true;
            for (CallCell cell : sCallArray) {
                if (cell.mSessId != MtcConstants.INVALIDID) {
                    flag = false;
                    break;
                }
            }

            if (flag) {
                sCallArray.clear();
                mCallback.callCellDidEndConference(null);
            }
            else {
                mCallback.callCellNeedsReloadData(this);
            }
        }
    }

    /**
     * Terminates this session and shows "Call ended". The conference end is reported only once no
     * registered cell holds a session.
     */
    private void endConference () {
        stopDisconnectedTimer();
        MtcCall.Mtc_CallTerm(mSessId, 1000, null);

        //状态变更
        setSessState(0);
        setStateText(JApplication.sContext.getString(R.string.Call_ended), false);

        boolean flag = true;
        for (CallCell cell : sCallArray) {
            if (cell.mSessId != MtcConstants.INVALIDID) {
                flag = false;
                break;
            }
        }

        // The Callback is notified before the list is cleared. During end(), only the last cell
        // processed usually reaches this branch, because earlier cells still see the others'
        // session ids.
        if (flag) {
            mCallback.callCellDidEndConference(null);
            sCallArray.clear();
        }
    }

    //Proxy Data
    private void callSuccess (int sessId) {
        //在成功获取通话模型后处理
        mSessId = sessId;
    }

    //通话尝试呼叫中
    private void callOutgoing () {
        // Records the outgoing attempt, moves the cell to state 4 and marks it outgoing. Ringback
        // plays only if no party is connecting or talking. Proximity handling starts.
        Bundle eventParam = new ParametersBuilder()
                .putString("call_video_type", "conference")
                .create();
        trackEvent("call_outgoing", eventParam);

        setSessState(4);
        mDirection = PRIORITY_CALLING;
        if (!isTalking()) {
            //start ring back
            ringBack();
        }
        MtcProximity.start(JApplication.sContext);
    }

    //SERVER发来的提醒
    private void callAlerted (int sessId, int alertType) {
        // Alert types 2001 and 2002 move a cell from state 4 to ringing and record only
        // "call_alerted_ring". In any other state those types fall through and also record
        // "call_alerted".
        if (alertType == 2001 || alertType == 2002) {
            Bundle eventParam = new ParametersBuilder()
                    .putString("call_alert_type", String.valueOf(alertType))
                    .create();
            trackEvent("call_alerted_ring", eventParam);

            if (mSessState == 4) {
                setSessState(5);
                return;
            }
        }
        Bundle eventParam = new ParametersBuilder()
                .putString("call_alert_type", String.valueOf(alertType))
                .create();
        trackEvent("call_alerted", eventParam);
    }

    //播放回铃音
    private void ringBack() {
        // Ringback, its stop, ringTerm and ringAlert all route through the active CallActivity and
        // are skipped when none is active.
        final CallActivity callback = (CallActivity) MtcCallDelegate.getActiveCallback();
        if (callback != null) {
            callback.ringBack();
        }
    }

    private void ringBackStop() {
        final CallActivity callback = (CallActivity) MtcCallDelegate.getActiveCallback();
        if (callback != null) {
            callback.ringBackStop();
        }
    }

    private void connecting () {
        // Stops ringback, stamps the connecting time used by talking(), then enters state 6.
        ringBackStop();
        mConnectingDate = SystemClock.elapsedRealtime();
        setSessState(6);
        Bundle eventParam = new ParametersBuilder()
                .putString("call_video_type", "conference")
                .putString("call_direction", getCallDirectionType())
                .create();
        trackEvent("call_connecting", eventParam);

        MtcProximity.start(JApplication.sContext);
    }

    private void talking () {
        // Media is flowing, so a pending disconnect timeout is cancelled and the RTP flag is set
        // before any state change.
        mHandler.removeMessages(MSG_CALL_DISCONNECTED);
        mRtpConnected = true;
        // A cell that skipped connecting goes through connecting() first, so it reaches state 6
        // and gets a connecting timestamp.
        if (mSessState < 6) {
            connecting();
        }

        // Voice mixing is turned on for every registered session, not just this one.
        for (CallCell cell : sCallArray) {
            MtcCall.Mtc_CallSetMixVoice(cell.mSessId, true);
        }
        mReconnecting  = false;
        mPausedByCS = false;
        mPaused = false;
        mAudioNetSta = 0;
        //Time Duration计数

        if (mSessState == 6) {
            // Milliseconds between connecting and talking, reported in whole seconds. For example,
            // 10,000 then 12,500 gives 2500 ms, reported as "2".
            int duration = (int) (SystemClock.elapsedRealtime() - mConnectingDate);
            Bundle eventParam = new ParametersBuilder()
                    .putString("call_video_type", "conference")
                    .putString("call_direction", getCallDirectionType())
                    .putString("call_connecting_duration", String.valueOf(duration / 1000))
                    .create();
            trackEvent("call_talking", eventParam);

            //固定计时点
            mBase = SystemClock.elapsedRealtime();
            if (mChrState != null) {
                mChrState.setBase(mBase);
                mChrState.start();
            }
            setSessState(7);
            // After talking starts, getCallDirectionType reports "none".
            mDirection = PRIORITY_END;
        }

        setErrorText();
    }

    private void ringTerm () {
        final CallActivity callback = (CallActivity) MtcCallDelegate.getActiveCallback();
        if (callback != null) {
            callback.ringTerm();
        }
    }

    /**
     * Records the termination code and decides whether the whole conference is over. It then
     * resets this cell to state 0 and picks a status text from the previous state and the code.
     */
    private void termed (int stateCode, String reason) {
        Bundle eventParam = new ParametersBuilder()
                .putString("state_code", String.valueOf(stateCode))
                .create();
        trackEvent("call_termed", eventParam);

        // The conference counts as over when every other cell has no session and is idle (state 0)
        // or ending (12 and up).
        boolean flag = true;
        for (CallCell cell : sCallArray) {
            if (cell == this) {
                continue;
            }

            if (cell.mSessId != MtcConstants.INVALIDID) {
                flag = false;
                break;
            }
            else if (cell.mSessState > 0 && cell.mSessState < 12) {
                flag = false;
                break;
            }
        }

        // The list is cleared and the Callback notified with null before this cell's own text is
        // set.
        if (flag) {
            sCallArray.clear();
            mCallback.callCellDidEndConference(null);
        }

        // The previous state is saved before state 0 overwrites it, since the text below depends
        // on it.
        int oldState = mSessState;
        MtcCall.Mtc_CallSetMixVoice(mSessId, false);
        setSessState(0);

        String buffer = null;
        // When the network check returns -2, or the cell was in state 10, a fixed message is shown
        // and the code is ignored.
        if (MtcDelegate.getNet() == -2) {
            buffer = JApplication.sContext.getString(R.string.Please_check_the_network_connection);
            setStateText(buffer, false);
            ringTerm();
            return;
        }
        else if(oldState == 10) {
            setStateText(JApplication.sContext.getString(R.string.Call_disconnected), false);
            ringTerm();
            return;
        }

        // Any negative code is handled as 1000.
        switch (stateCode < 0 ? 1000 : stateCode) {
            case -10: {
                return;
            }
            // Previous state 12 shows "Call ending". Previous state 1 leaves the text null, which
            // setStateText turns into "". Every other state shows "Call ended" and plays the term
            // tone.
            case 1000:
            case 1107: {
                if (oldState == 12) {
                    buffer = JApplication.sContext.getString(R.string.Call_ending);
                }
                else if (oldState != 1) {
                    buffer = JApplication.sContext.getString(R.string.Call_ended);
                    ringTerm();
                }
                break;
            }
            case 1001: {
                if (TextUtils.isEmpty(reason)) {
                    buffer = JApplication.sContext.getString(R.string.Busy);
                }
                else {
                    buffer = reason;
                }
                break;
            }
            // A 1002 after state 13 shows no text; otherwise the peer's reason is shown, or "Busy"
            // if none was given.
            case 1002: {
                if (oldState != 13) {
                    if (TextUtils.isEmpty(reason)) {
                        buffer = JApplication.sContext.getString(R.string.Busy);
                    }
                    else {
                        buffer = reason;
                    }
                }
                break;
            }
            // Example: code 1100 after state 5 shows "No answer" without a tone. The same code
            // after state 7 shows "Temporarily unavailable" and plays ringTerm.
            case 1100: {
                if (oldState >= 3 && oldState < 6) {
                    buffer = JApplication.sContext.getString(R.string.No_answer);
                }
                else {
                    buffer = JApplication.sContext.getString(R.string.Temporarily_unavailable);
                    ringTerm();
                }
                break;
            }
            case 1101: {
                buffer = JApplication.sContext.getString(R.string.Offline);
                break;
            }
            case 1102: {
                buffer = JApplication.sContext.getString(R.string.app_label_hasnot_been_installed, MtcDelegate.getApplicationLabel());
                ringTerm();
                break;
            }
            case 1210: {
                if (oldState >= 3 && oldState < 6)
                    buffer = JApplication.sContext.getString(R.string.No_internet_connection);
                else
                    buffer = JApplication.sContext.getString(R.string.Temporarily_unavailable);
                ringTerm();
                break;
            }
            default: {
                // Unknown codes show "Temporarily unavailable". The tone plays only when the
                // previous state was outside 3–5.
                if (oldState < 3 || oldState >= 6)
                    ringTerm();
                buffer = JApplication.sContext.getString(R.string.Temporarily_unavailable);
                break;
            }
        }
        setStateText(buffer, false);
    }

    /**
     * Only a cell that still holds a session passes through state 12 before endConference.
     */
    private void ended () {
        if (mSessId != MtcConstants.INVALIDID)
            setSessState(12);
        endConference();
    }

    /**
     * Status values above -3 cancel a pending disconnect timeout. For example, -4 followed by -1
     * starts the timer and then stops it.
     */
    private void netStaChanged (int staValue) {
        mAudioNetSta = staValue;
        setErrorText();
        if (staValue > -3) {
            stopDisconnectedTimer();
        }
    }

    /**
     * Info strings are matched exactly. "Call Resume" acts only while paused, clearing both pause
     * flags and the network status.
     */
    private void info (String info) {
        if (TextUtils.equals(info, "Call Pause")) {
            mPaused = true;
            setErrorText();
        }
        else if (TextUtils.equals(info, "Call Interrupt")) {
            mPausedByCS = true;
            setErrorText();
        }
        else if (TextUtils.equals(info, "Call Resume") && (mPaused || mPausedByCS)) {
            mPaused = false;
            mPausedByCS = false;
            mAudioNetSta = 0;
            setErrorText();
        }
    }

    private void stateChanged () {
        if (mReconnecting && mRtpConnected) {
            mReconnecting = false;
            setErrorText();
        }
    }

    private void ringAlert () {
        final CallActivity callback = (CallActivity) MtcCallDelegate.getActiveCallback();
        if (callback != null) {
            callback.ringAlert();
        }
    }

    /**
     * 状态设置
     */
    private void setErrorText () {
        // Below state 7 the error line is cleared. From state 7 up, the first matching condition
        // wins: network check -2, reconnecting, interrupted by a regular call, paused, then audio
        // network status.
        if (mSessState < 7) {
            setErrorText(null);
        }
        else {
            // Here the disconnect timer starts as well as the message. The alert sound plays only
            // when the text actually changed, so repeated calls stay silent.
            if (MtcDelegate.getNet() == -2) {
                boolean changed = setErrorText(JApplication.sContext.getString(R.string.Please_check_the_network_connection));
                if (changed) {
                    ringAlert();
                }
                startDisconnectedTimer();
            }
            else if (mReconnecting) {
                boolean changed = setErrorText(JApplication.sContext.getString(R.string.Reconnecting));
                if (changed) {
                    ringAlert();
                }
            }
            else if (mPausedByCS) {
                boolean changed = setErrorText(JApplication.sContext.getString(R.string.Interrupted_by_regular_call_description));
                if (changed) {
                    ringAlert();
                }
            }
            else if (mPaused) {
                boolean changed = setErrorText(JApplication.sContext.getString(R.string.Call_paused));
                if (changed) {
                    ringAlert();
                }
            }
            else {
                // Example: status -3 starts the timer and shows "Poor connection"; -2 shows only
                // the message; -1 clears the line.
                if (mAudioNetSta <= -3) {
                    startDisconnectedTimer();
                }

                if (mAudioNetSta <= -2) {
                    setErrorText(JApplication.sContext.getString(R.string.Poor_connection));
                }
                else {
                    setErrorText(null);
                }
            }
        }
    }

    /**
     * Returns false when no cell has that session or the text is unchanged.
     */
    public static boolean setErrorText (int sessId, String text) {
        final CallCell cell = callCellWithSess(sessId);
        return cell != null && cell.setErrorText(text);
    }

    /**
     * 设置通话错误显示文字信息
     * @param text
     * @return
     */
    private boolean setErrorText (String text) {
        // Returns whether the text changed. Callers use this to play ringAlert only once per new
        // message.
        if (TextUtils.equals(text, mErrorText))
            return false;
        mErrorText = text;
        if (mTxtError != null) {
            mTxtError.setText(mErrorText);
        }
        return true;
    }

    //当前连接都发生错误了，需要进行svr或网络检查
    private void startDisconnectedTimer () {
        // The 30-second delayed message calls callDisconnected unless stopDisconnectedTimer or
        // talking() removes it first.
        if (!mDisconnectedTiming) {
            mDisconnectedTiming = true;
            Message msg = mHandler.obtainMessage(MSG_CALL_DISCONNECTED, this);
            mHandler.sendMessageDelayed(msg, 30 * 1000);
        }
    }

    private void stopDisconnectedTimer () {
        if (mDisconnectedTiming) {
            mDisconnectedTiming = false;
            mHandler.removeMessages(MSG_CALL_DISCONNECTED);
        }
    }

    /**
     * Timeout path: terminates the session with code 1000 and runs the same handling as an
     * engine-reported termination. Cells without a session are left alone.
     */
    private void callDisconnected () {
        if (mSessId != MtcConstants.INVALIDID) {
            MtcCall.Mtc_CallTerm(mSessId, 1000, null);
            this.termed(1000, null);
        }
    }

    private String getCallDirectionType() {
        // Maps mDirection to the analytics value: ANSWERING gives "incoming", CALLING gives
        // "outgoing", anything else gives "none".
        return (mDirection == PRIORITY_ANSWERING) ? "incoming" : ((mDirection == PRIORITY_CALLING) ? "outgoing" : "none");
    }

    /**
     * Receives reload requests when cells are added or removed, each state change, and the end of
     * the conference. A null argument to callCellDidEndConference means no party remains.
     */
    public interface Callback {
        void callCellNeedsReloadData (CallCell cell);
        void callCellStateChanged (CallCell cell);
        void callCellDidEndConference (CallCell cell);
    }

}
