/*
 * Groups the call-log rows of a multi-party call under one shared integer group id. The
 * constructor registers this object with the CallLogManager singleton through setListener, then
 * picks a group id one above the highest already stored. Each log reaches onNewCallLog: incoming
 * logs are cached by user URI, and outgoing logs in group mode get the group id at once. Outside
 * group mode the first log is held until startGroupCall tags it and switches to group mode. The
 * create, update and term methods forward per-participant events to CallLogManager with the
 * current or an explicit group id.
 */
package com.zenrimex.cyvabex.calllog;

import com.zenrimex.model.CallLog;
import com.zenrimex.realm.RealmHelper;
import com.cyvabex.cloud.lemon.MtcCallExt;
import com.cyvabex.cloud.lemon.MtcUser;

import io.realm.Realm;

import java.util.HashMap;

public class GroupCallLogManager implements CallLogManager.CallLogChangeListener {
    private boolean mIsGroupCall;
    private CallLog mFirstCallLog;
    private CallLogManager mCallLogManager;
    private int mGroupId = 0;
    /**
     * Keyed by the URI built from account type and id, so a later incoming log from the same user
     * replaces the earlier one.
     */
    private HashMap<String, CallLog> mIncomingCallLogs = new HashMap<>();

    public GroupCallLogManager(boolean videoConference) {
        mIsGroupCall = videoConference;
        mCallLogManager = CallLogManager.getInstance();
        mCallLogManager.setListener(this);

        // Picks a fresh id so this call's rows do not mix with groups already stored.
        mGroupId = getMaxGroupId();
    }

    @Override
    public void onNewCallLog(CallLog callLog) {
        if (callLog.isIncoming()) {
            String uri = MtcUser.Mtc_UserFormUriX(callLog.getAccountType(), callLog.getAccountId());
            mIncomingCallLogs.put(uri, callLog);
        }
        if (mIsGroupCall) {
            if (!callLog.isIncoming()) {
                // Incoming logs are not tagged here; addIncomingGroupCall or initGroupInfo with
                // startGroupCall tag them later.
                mCallLogManager.assignGroupId(callLog.getId(), mGroupId);
            }
        } else {
            if (mFirstCallLog == null) {
                mFirstCallLog = callLog;
            }
        }
    }

    public void initGroupInfo(String uri, int ssId) {
        // Prefers the cached incoming log for this URI and otherwise looks the row up by the
        // server call id of session ssId.
        mFirstCallLog = mIncomingCallLogs.get(uri);
        if (mFirstCallLog == null) {
            Realm realm = RealmHelper.getInstance();
            String callId = MtcCallExt.Mtc_CallGetServerCallId(ssId);
            mFirstCallLog = realm.where(CallLog.class).equalTo("callId", callId).findFirst();
            realm.close();
        }
    }

    public void startGroupCall() {
        if (mFirstCallLog != null) {
            mCallLogManager.assignGroupId(mFirstCallLog.getId(), mGroupId);
            // Cleared so a second startGroupCall does not tag the same row again.
            mFirstCallLog = null;
        }
        mIsGroupCall = true;
    }

    public void addIncomingGroupCall(String uri) {
        CallLog callLog = mIncomingCallLogs.get(uri);
        // The URI must already be cached by onNewCallLog; otherwise callLog is null and getId
        // throws.
        mCallLogManager.assignGroupId(callLog.getId(), mGroupId);
    }

    /**
     * Returns the highest stored groupId plus one, or 1 when no row has one. For example, a stored
     * maximum of 7 gives 8. The Realm is closed in finally, including on the early return.
     */
    public int getMaxGroupId() {
        Realm realm = RealmHelper.getInstance();
        int groupId = 1;
        try {
            Number number = realm.where(CallLog.class).max("groupId");
            if (number == null) {
                return groupId;
            }
            groupId = number.intValue() + 1;
        } finally {
            realm.close();
        }
        return groupId;
    }

    /**
     * Finds this account's row in the current group. No row gives true, state 0 or 4 gives false
     * so that row is reused, and any other state gives true.
     */
    private boolean shouldCreateNewCallLog(String uri) {
        Realm realm = RealmHelper.getInstance();
        try {
            String accountId = MtcUser.Mtc_UserGetId(uri);
            CallLog callLog = realm.where(CallLog.class)
                    .equalTo("accountId", accountId)
                    .equalTo("groupId", mGroupId)
                    .findFirst();
            if (callLog == null) return true;

            // States 0 and 4 keep the existing call log
            if (callLog.getState() == 0 ||
                    callLog.getState() == 4) {
                return false;
            }
        } finally {
            realm.close();
        }
        return true;
    }

    public void createOrUpdateCallLog(String uri, boolean isOutgoing) {
        // Outgoing participants always take the update path; incoming ones get a new connected row
        // only when shouldCreateNewCallLog allows it.
        if (!isOutgoing) {
            boolean shouldCreateNew = shouldCreateNewCallLog(uri);
            if (shouldCreateNew) {
                createIncomingVideoGroupCallLog(uri, true);
                return;
            }
        }
        updateVideoGroupCallLog(uri);
    }

    private void updateVideoGroupCallLog(String uri) {
        CallLogManager.getInstance().onStartTalking(uri, mGroupId);
    }

    public void createIncomingVideoGroupCallLog(String uri, boolean connected) {
        CallLogManager.getInstance().onIncomingGroupCall(uri, mGroupId, connected);
    }

    public void termVideoGroupCallLog(String uri, int reason) {
        CallLogManager.getInstance().onTerminated(uri, mGroupId, reason);
    }

    /**
     * Uses an explicit group id rather than mGroupId and marks the row as not connected.
     */
    public void createIncomingVideoGroupCallLog(String uri, int groupId) {
        CallLogManager.getInstance().onIncomingGroupCall(uri, groupId, false);
    }

    public void termVideoGroupCallLog(String uri, int groupId, int reason) {
        CallLogManager.getInstance().onTerminated(uri, groupId, reason);
    }

    /**
     * Replaces the id chosen in the constructor; later create, update and term calls use it.
     */
    public void resetGroupId(int groupId) {
        mGroupId = groupId;
    }
}
