/*
 * Turns conference broadcast intents into callbacks for a single listener, forwarding only
 * notifications that concern the conference most recently joined. A lazily created instance holds
 * a BroadcastReceiver registered with LocalBroadcastManager in start and removed in stop. Each
 * intent's extra_info JSON is parsed: a join records the id from MtcConfIdKey, a leave resets it
 * to INVALIDID, and other notifications are dropped unless their id matches. Forwarded
 * notifications always carry error 0 and the unparsed info string.
 */
package com.zenrimex.plugin.message;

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

class MtcMessage implements  MtcConstants, MtcConfConstants {

    static MtcMessage getInstance() {
        return DoodleEngineHolder.INSTANCE;
    }

    /**
     * The holder class is initialized on the first getInstance call, and the JVM's class
     * initialization rules make that creation happen once, even across threads.
     */
    private static final class DoodleEngineHolder {
        private static final MtcMessage INSTANCE = new MtcMessage();
    }

    interface MessageNotifyListener {
        void MessageNotify(String action, int error, String info);
    }

    private MessageNotifyListener mMessageNotifyListener;
    /**
     * Id of the joined conference, or INVALIDID when none; each non-join, non-leave notification
     * must carry this id to be forwarded.
     */
    private int mConferenceHandle;
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            postNotify(intent.getAction(), intent.getStringExtra("extra_info"));
        }
    };

    private MtcMessage() {}

    void start(Context context, MessageNotifyListener messageNotifyListener) {
        // Each start forgets any earlier conference, so data arriving before the next join
        // notification is dropped unless its id equals INVALIDID.
        mConferenceHandle = INVALIDID;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MtcConfJoinOkNotification");
        intentFilter.addAction("MtcConfDidLeaveNotification");
        intentFilter.addAction("MtcConfDataReceivedNotification");
        intentFilter.addAction("MtcConfBypassDataReceivedNotification");
        // Unregistering first means a repeated start call leaves a single registration instead of
        // delivering each intent twice.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mBroadcastReceiver);
        LocalBroadcastManager.getInstance(context).registerReceiver(mBroadcastReceiver, intentFilter);
        mMessageNotifyListener = messageNotifyListener;
    }

    void stop(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mBroadcastReceiver);
        mMessageNotifyListener = null;
    }

    private void postNotify(String action, String info) {
        // Intents without extra_info are ignored, including join and leave, so the conference id
        // is not updated by them.
        if (StringUtils.isEmpty(info)) {
            return;
        }
        try {
            JSONObject map = (JSONObject) new JSONTokener(info).nextValue();
            if (StringUtils.equals("MtcConfJoinOkNotification", action)) {
                mConferenceHandle = map.getInt("MtcConfIdKey");
            } else if (StringUtils.equals("MtcConfDidLeaveNotification", action)) {
                mConferenceHandle = INVALIDID;
            } else if (map.getInt("MtcConfIdKey") != mConferenceHandle) {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // After stop the listener is null, so notifications are discarded here.
        if (mMessageNotifyListener != null) {
            mMessageNotifyListener.MessageNotify(action, 0, info);
        }
    }

}
