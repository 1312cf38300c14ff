package com.zenrimex.plugin.command;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.zenrimex.utils.StringUtils;
import com.cyvabex.cloud.lemon.MtcConfConstants;
import com.cyvabex.cloud.lemon.MtcConstants;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Turns local broadcasts of conference notifications into calls on one CommandNotifyListener.
 * start registers a receiver for join, leave, data and bypass-data actions. The receiver parses
 * the "extra_info" JSON and records the conference id on join, clearing it on leave. It drops any
 * data whose conference id differs from the recorded one, and passes everything else to the
 * listener.
 */
class MtcCommand implements MtcConstants, MtcConfConstants {

    //------------------------------------------------------------------------------
    private MtcCommand() { }

    /**
     * The holder class creates the instance lazily, on first call, under the JVM's
     * class-initialization guarantee.
     */
    static MtcCommand getInstance() {
        return MtcCommandHolder.INSTANCE;
    }

    private static final class MtcCommandHolder {
        private static final MtcCommand INSTANCE = new MtcCommand();
    }

    //------------------------------------------------------------------------------

    interface CommandNotifyListener {
        void CommandNotify(String name, int userData, String info);
    }

    void start(Context context, CommandNotifyListener messageNotifyListener) {
        // Resetting to INVALIDID means data is dropped until a join notification records a
        // conference id.
        mConferenceHandle = INVALIDID;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MtcConfJoinOkNotification");
        intentFilter.addAction("MtcConfDidLeaveNotification");
        intentFilter.addAction("MtcConfDataReceivedNotification");
        intentFilter.addAction("MtcConfBypassDataReceivedNotification");

        // Unregistering first keeps a repeated start from registering the receiver twice.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mBroadcastReceiver);
        LocalBroadcastManager.getInstance(context).registerReceiver(mBroadcastReceiver, intentFilter);

        mCommandNotifyListener = messageNotifyListener;
    }

    void stop(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mBroadcastReceiver);

        mCommandNotifyListener = null;
    }

    //------------------------------------------------------------------------------

    private int mConferenceHandle;

    private CommandNotifyListener mCommandNotifyListener;


    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            postNotify(intent.getAction(), intent.getStringExtra("extra_info"));
        }
    };

    private void postNotify(String category, String jsonInfo) {
        // Notifications without info are ignored entirely, including join and leave.
        if (StringUtils.isEmpty(jsonInfo)) {
            return;
        }

        try {
            JSONObject jsonInfoObj = (JSONObject) new JSONTokener(jsonInfo).nextValue();

            if (StringUtils.equals("MtcConfJoinOkNotification", category)) {

                // Join and leave update the handle and are still forwarded to the listener below.
                mConferenceHandle = jsonInfoObj.getInt("MtcConfIdKey");
            } else if (StringUtils.equals("MtcConfDidLeaveNotification", category)) {

                mConferenceHandle = INVALIDID;
            } else {

                // For example, with handle 5 recorded, data carrying MtcConfIdKey 7 is dropped.
                if (jsonInfoObj.getInt("MtcConfIdKey") != mConferenceHandle) {
                    return;
                }
            }

        } catch (JSONException e) {
            // A parse failure or missing id key drops the notification.
            e.printStackTrace();
            return;
        }

        if (mCommandNotifyListener != null) {
            // userData is always 0 here; the raw JSON string is passed through.
            mCommandNotifyListener.CommandNotify(category, 0, jsonInfo);
        }
    }

}
