/*
 * Tracks which conference the doodle plugin belongs to and passes that conference's notifications
 * to one listener. start registers a local broadcast receiver for eight conference actions and
 * stores the listener, and stop undoes both. Each broadcast's "extra_info" JSON goes through
 * postNotify. postNotify records the conference id on a join-ok and clears it on a did-leave. It
 * drops any other notification whose id differs from the recorded one, and forwards what remains
 * to the listener.
 */
package com.zenrimex.plugin.doodle;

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

class DoodleEngine implements MtcConstants, MtcConfConstants {

    /**
     * Id of the joined conference, or INVALIDID before a join-ok and after a did-leave; postNotify
     * compares incoming ids against it.
     */
    private int mConferenceHandle;

    private DoodleNotifyListener mDoodleNotifyListener;

    private DoodleEngine() {
    }

    static DoodleEngine getInstance() {
        return DoodleEngineHolder.INSTANCE;
    }

    /**
     * Resetting the id here means notifications are filtered out until the next join-ok arrives.
     */
    void start(Context context, DoodleNotifyListener listener) {
        mConferenceHandle = INVALIDID;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MtcConfJoinOkNotification");
        intentFilter.addAction("MtcConfJoinedNotification");
        intentFilter.addAction("MtcConfLeavedNotification");
        intentFilter.addAction("MtcConfDidLeaveNotification");
        intentFilter.addAction("MtcConfPropertyChangedNotfication");
        intentFilter.addAction("MtcConfParticipantChangedNotification");
        intentFilter.addAction("MtcConfDataReceivedNotification");
        intentFilter.addAction("MtcConfBypassDataReceivedNotification");
        // Unregistering first means a repeated start leaves one registration rather than
        // delivering each broadcast twice.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mBroadcastReceiver);
        LocalBroadcastManager.getInstance(context).registerReceiver(mBroadcastReceiver, intentFilter);

        mDoodleNotifyListener = listener;
    }

    void stop(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mBroadcastReceiver);

        mDoodleNotifyListener = null;
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            postNotify(intent.getAction(), intent.getStringExtra("extra_info"));
        }
    };

    private void postNotify(final String notification, final String strInfo) {
        // Notifications without extra_info are dropped before any id handling, join-ok and
        // did-leave included.
        if (StringUtils.isEmpty(strInfo)) {
            return;
        }

        try {

            JSONObject jo = (JSONObject) new JSONTokener(strInfo).nextValue();
            if (StringUtils.equals(notification, "MtcConfJoinOkNotification")) {
                mConferenceHandle = jo.getInt("MtcConfIdKey");
            } else if (StringUtils.equals(notification, "MtcConfDidLeaveNotification")){
                mConferenceHandle = INVALIDID;
            } else {
                // Any other action passes only for the current conference: with a stored handle of
                // 7, a payload whose MtcConfIdKey is 3 is dropped and one with 7 is forwarded.
                int confId = jo.getInt("MtcConfIdKey");
                if (confId != mConferenceHandle) {
                    return;
                }
            }

        } catch (JSONException e) {
            // A malformed payload, or one missing MtcConfIdKey where it is read, is dropped
            // without notifying.
            e.printStackTrace();
            return;
        }

        if (mDoodleNotifyListener != null) {
            // The user id is always 0 here, and the raw JSON string is passed on unchanged.
            mDoodleNotifyListener.DoodleNotify(notification, 0, strInfo);
        }

    }

    interface DoodleNotifyListener {
        void DoodleNotify(String notification, int userId, String strInfo);
    }

    /**
     * The holder defers creating the single instance until getInstance first runs, and class
     * initialization makes that creation happen once.
     */
    private static final class DoodleEngineHolder {
        private static final DoodleEngine INSTANCE = new DoodleEngine();
    }
}
