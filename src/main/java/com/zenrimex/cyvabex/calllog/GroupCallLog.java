/*
 * Holds one group call's logs, one per participant, and picks the log that represents the whole
 * call. mAccountIds and mCallLogs are parallel lists, so index i of each belongs to the same
 * participant. The class can be passed in a Parcel.
 */
package com.zenrimex.cyvabex.calllog;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenrimex.model.CallLog;

import java.util.ArrayList;

public class GroupCallLog implements Parcelable{
    private ArrayList<String> mAccountIds;
    private ArrayList<CallLog> mCallLogs;
    private int mGroupId;
    private CallLog mLongestCallLog;

    public GroupCallLog(int groupId) {
        mAccountIds = new ArrayList<>();
        mCallLogs = new ArrayList<>();
        mGroupId = groupId;
    }

    /**
     * Reads fields in the same order writeToParcel writes them; changing one order without the
     * other breaks unparceling.
     */
    private GroupCallLog(Parcel in) {
        mAccountIds = new ArrayList<>();
        in.readList(mAccountIds, getClass().getClassLoader());
        mCallLogs = new ArrayList<>();
        in.readList(mCallLogs, getClass().getClassLoader());
        mGroupId = in.readInt();
        mLongestCallLog = in.readParcelable(CallLog.class.getClassLoader());
    }

    public int getGroupId() {
        return mGroupId;
    }

    /**
     * The representative log is the one with the lowest state, and among logs with state 1 the one
     * with the longer duration. A participant's stored log is replaced only when the new log also
     * becomes the representative. The first log for an account is always stored, and otherwise an
     * existing account keeps its earlier log. For example, account a with state 3 followed by a
     * with state 1 replaces both the representative and a's entry.
     */
    public void addAccountId(CallLog callLog, String accountId) {
        boolean updateCallLog = false;
        if (mLongestCallLog == null) {
            mLongestCallLog = callLog;
        } else if (mLongestCallLog.getState() > callLog.getState()) {
            mLongestCallLog = callLog;
            updateCallLog = true;
        } else if (mLongestCallLog.getState() == callLog.getState() && callLog.getState() == 1 && callLog.getDuration() > mLongestCallLog.getDuration()) {
            mLongestCallLog = callLog;
            updateCallLog = true;
        }
        if (mAccountIds.contains(accountId)) {
            if (updateCallLog) {
                int index = mAccountIds.indexOf(accountId);
                mCallLogs.set(index, callLog);
            }
        } else {
            mCallLogs.add(callLog);
            mAccountIds.add(accountId);
        }
    }

    public ArrayList<String> getAccountIds() {
        return mAccountIds;
    }

    public ArrayList<CallLog> getCallLogList() {
        return mCallLogs;
    }

    public CallLog getLongestCallLog() {
        return mLongestCallLog;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(mAccountIds);
        dest.writeList(mCallLogs);
        dest.writeInt(mGroupId);
        dest.writeParcelable(mLongestCallLog, flags);
    }

    public static final Creator<GroupCallLog> CREATOR = new Creator<GroupCallLog>() {
        @Override
        public GroupCallLog createFromParcel(Parcel in) {
            return new GroupCallLog(in);
        }

        @Override
        public GroupCallLog[] newArray(int size) {
            return new GroupCallLog[size];
        }
    };
}
