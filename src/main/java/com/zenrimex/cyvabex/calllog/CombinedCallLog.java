/*
 * Groups call logs by account id into one entry per account, and hides entries for blocked
 * accounts unless they hold an outgoing call. combineAll keeps first-seen order through a
 * LinkedHashMap, so with newest-first input each group's first log is its newest. Block status is
 * read from RealmBlockFriend after grouping. It must be set before shouldShow, getLatest and
 * getMissedCallLogCount are used, since it starts out false.
 */
package com.zenrimex.cyvabex.calllog;

import com.zenrimex.model.CallLog;
import com.zenrimex.model.RealmBlockFriend;
import com.zenrimex.realm.RealmHelper;
import com.cyvabex.cloud.lemon.MtcUser;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CombinedCallLog {

    private ArrayList<CallLog> mCallLogs;
    /**
     * The first non-incoming log added to the group; later outgoing logs never replace it.
     */
    private CallLog mLatestOutgoingCallLog;
    private boolean mIsBlock;

    private CombinedCallLog(CallLog callLog) {
        mCallLogs = new ArrayList<>();
        addCallLog(callLog);
    }

    public void addCallLog(CallLog callLog) {
        if (mLatestOutgoingCallLog == null && !callLog.isIncoming()) {
            mLatestOutgoingCallLog = callLog;
        }
        mCallLogs.add(callLog);
    }

    public List<CallLog> getAll() {
        return mCallLogs;
    }

    public CallLog getLatest() {
        // For a blocked account the row shows its outgoing log instead of the head of the list.
        return mIsBlock && mLatestOutgoingCallLog != null ? mLatestOutgoingCallLog : mCallLogs.get(0);
    }

    public int getCount() {
        return mCallLogs.size();
    }

    /**
     * Counts only the unbroken run of missed logs from the head: missed, missed, answered, missed
     * gives 2. Blocked accounts always report 0.
     */
    public int getMissedCallLogCount() {
        int missedCount = 0;
        if (!mIsBlock) {
            for (CallLog callLog : mCallLogs) {
                if (callLog.isMissed()) {
                    missedCount++;
                } else {
                    break;
                }
            }
        }
        return missedCount;
    }

    public boolean shouldShow() {
        return !mIsBlock || mLatestOutgoingCallLog != null;
    }

    /**
     * Looks up the block entry by the type value MtcUser.Mtc_UserTypeS2t returns and the account
     * id of the first log; every log in the group shares that account id. The Realm is opened and
     * closed within this method.
     */
    private void updateBlock() {
        Realm realm = RealmHelper.getInstance();
        RealmBlockFriend blockFriend = realm.where(RealmBlockFriend.class)
                .equalTo("type", MtcUser.Mtc_UserTypeS2t(mCallLogs.get(0).getAccountType()))
                .equalTo("id", mCallLogs.get(0).getAccountId())
                .findFirst();
        mIsBlock = blockFriend != null && blockFriend.isBlock();
        realm.close();
    }

    public boolean contains(int callLogId) {
        for (CallLog callLog : mCallLogs) {
            if (callLog.getId() == callLogId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scans logs with groupId 0 and returns false as soon as one is outgoing or comes from an
     * account that is not blocked. It stays true only when no such log exists or every one is
     * incoming from a blocked account.
     */
    public static boolean isEmptyToShow() {
        boolean showEmpty = true;
        Realm realm = RealmHelper.getInstance();

        RealmResults<CallLog> callLogs = realm.where(CallLog.class)
                .equalTo("groupId", 0)
                .findAll();

        for (CallLog callLog : callLogs) {
            if (!callLog.isIncoming()) {
                showEmpty = false;
                break;
            }
            RealmBlockFriend blockFriend = realm.where(RealmBlockFriend.class)
                    .equalTo("type", MtcUser.Mtc_UserTypeS2t(callLog.getAccountType()))
                    .equalTo("id", callLog.getAccountId()).findFirst();
            if (blockFriend == null || !blockFriend.isBlock()) {
                showEmpty = false;
                break;
            }
        }
        realm.close();
        return showEmpty;
    }

    public static List<CombinedCallLog> combineAll(List<CallLog> callLogs) {
        LinkedHashMap<String, CombinedCallLog> accountId2CombinedCallLog = new LinkedHashMap<>();

        for (CallLog callLog : callLogs) {
            CombinedCallLog existCombinedCallLog = accountId2CombinedCallLog.get(callLog.getAccountId());
            if (existCombinedCallLog == null) {
                CombinedCallLog nwCombinedCallLog = new CombinedCallLog(callLog);
                accountId2CombinedCallLog.put(callLog.getAccountId(), nwCombinedCallLog);
            } else {
                existCombinedCallLog.addCallLog(callLog);
            }
        }
        // All block states are filled in before filtering, because shouldShow reads mIsBlock.
        for (CombinedCallLog combinedCallLog : accountId2CombinedCallLog.values()) {
            combinedCallLog.updateBlock();
        }
        ArrayList<CombinedCallLog> combinedCallLogs = new ArrayList<>();
        for (CombinedCallLog combinedCallLog : accountId2CombinedCallLog.values()) {
            if (combinedCallLog.shouldShow()) {
                combinedCallLogs.add(combinedCallLog);
            }
        }
        return combinedCallLogs;
    }
}
