/*
 * Collapses a list of call logs into rows for group calls in two passes. combineAllCallLogs merges
 * runs of adjacent logs that share a group id into GroupCallLog objects. combineAll then merges
 * each GroupCallLog into the previous row when the two look alike, and otherwise starts a new row.
 * Only neighbours are merged, so a group id or participant set that recurs after a different one
 * starts a new entry.
 */
package com.zenrimex.cyvabex.calllog;

import com.zenrimex.model.CallLog;

import java.util.ArrayList;
import java.util.List;

public class CombinedGroupCallLog {
    private ArrayList<GroupCallLog> mCallLogs;

    private CombinedGroupCallLog(GroupCallLog callLog) {
        mCallLogs = new ArrayList<>();
        mCallLogs.add(callLog);
    }

    public List<GroupCallLog> getAll() {
        return mCallLogs;
    }

    /**
     * Returns the first group added, which the constructor always supplies.
     */
    public GroupCallLog getLatest() {
        GroupCallLog latestCallLog = null;
        if (!mCallLogs.isEmpty()) {
            latestCallLog = mCallLogs.get(0);
        }
        return latestCallLog;
    }
    public int getCount() {
        return mCallLogs.size();
    }

    public static List<CombinedGroupCallLog> combineAll(List<CallLog> callLogs) {
        List<GroupCallLog> callLogList = combineAllCallLogs(callLogs);
        List<CombinedGroupCallLog> combinedCallLogs = new ArrayList<>();
        for (GroupCallLog groupCallLog : callLogList) {
            if (combinedCallLogs.isEmpty()) {
                combinedCallLogs.add(new CombinedGroupCallLog(groupCallLog));
                continue;
            }
            CombinedGroupCallLog lastCombinedGroupCallLog = combinedCallLogs.get(combinedCallLogs.size() - 1);
            // Only the last row is tried, so whether groups merge depends on their order in the
            // input.
            boolean combine = lastCombinedGroupCallLog.combineGroupCallLog(groupCallLog);
            if (!combine) {
                combinedCallLogs.add(new CombinedGroupCallLog(groupCallLog));
            }
        }
        return combinedCallLogs;
    }

    private static ArrayList<GroupCallLog> combineAllCallLogs(List<CallLog> callLogs) {
        ArrayList<GroupCallLog> groupCallLogs = new ArrayList<>();
        for (CallLog callLog : callLogs) {
            int groupId = callLog.getGroupId();
            if (!groupCallLogs.isEmpty()) {
                GroupCallLog groupCallLog = groupCallLogs.get(groupCallLogs.size() - 1);
                if (groupId == groupCallLog.getGroupId()) {
                    groupCallLog.addAccountId(callLog, callLog.getAccountId());
                    continue;
                }
            }
            GroupCallLog newGroupCallLog = new GroupCallLog(callLog.getGroupId());
            newGroupCallLog.addAccountId(callLog, callLog.getAccountId());
            groupCallLogs.add(newGroupCallLog);
        }
        return groupCallLogs;
    }

    /**
     * Merges when the longest logs of this row's first group and the new group agree on video and
     * on missed, and both groups hold the same account ids in any order. So {a,b} and {b,a} match,
     * but {a,b} and {a,c} do not. Equal size plus containment is enough because addAccountId never
     * stores an id twice.
     */
    private boolean combineGroupCallLog(GroupCallLog groupCallLog) {
        boolean combine = false;
        GroupCallLog latestGroupCallLog = getLatest();
        if (latestGroupCallLog.getLongestCallLog().isVideo() == groupCallLog.getLongestCallLog().isVideo()
                && latestGroupCallLog.getLongestCallLog().isMissed() == groupCallLog.getLongestCallLog().isMissed()) {
            ArrayList<String> beforeAccountIds = latestGroupCallLog.getAccountIds();
            ArrayList<String> currentAccountIds = groupCallLog.getAccountIds();
            if (beforeAccountIds.size() == currentAccountIds.size()) {
                combine = true;
                for (String accuntIds : currentAccountIds) {
                    if (!beforeAccountIds.contains(accuntIds)) {
                        combine = false;
                        break;
                    }
                }
                if (combine) {
                    mCallLogs.add(groupCallLog);
                }
            }
        }
        return combine;
    }
}
