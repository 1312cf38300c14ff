/*
 * Records one-to-one and group calls as CallLog rows in Realm and keeps each row's state current
 * as calls are placed, answered, ended or fetched as missed. Each public method only builds a
 * Message and posts it to a StorageHandler on its own HandlerThread. As a result every Realm read
 * and write runs on that one thread, in the order the events were posted. For one-to-one calls,
 * the handler maps the session id to the row id when the row is added, uses that mapping when the
 * call connects and ends, and drops it at the end. Group rows are found again by account id and
 * group id instead.
 */
package com.zenrimex.cyvabex.calllog;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.zenrimex.cyvabex.model.CallData;
import com.zenrimex.model.CallLog;
import com.zenrimex.mtc.MtcLog;
import com.zenrimex.realm.RealmHelper;
import com.cyvabex.cloud.lemon.MtcCall;
import com.cyvabex.cloud.lemon.MtcCallExt;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcString;
import com.cyvabex.cloud.lemon.MtcUser;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通话记录的存储操作都在单独的线程(StorageHandler)上执行
 */
public class CallLogManager {
    /**
     * Published through volatile so the double-checked locking in getInstance never hands another
     * thread a half-built manager.
     */
    private static volatile CallLogManager sInstance;

    /**
     * Single queue that serialises all storage work; it is created once in the constructor and
     * never replaced.
     */
    private final StorageHandler mStorageHandler;

    /**
     * Notified on the storage thread, not the caller's thread, each time addCallLog actually
     * inserts a row.
     */
    protected CallLogChangeListener mListener;

    public void setListener(CallLogChangeListener listener) {
        mListener = listener;
    }

    public CallLogChangeListener getListener() {
        return mListener;
    }

    /**
     * Lazily creates the one manager; the second null check inside the lock stops two racing
     * threads from each starting a storage thread.
     */
    public static CallLogManager getInstance() {
        if (sInstance == null) {
            synchronized (CallLogManager.class) {
                if (sInstance == null) {
                    sInstance = new CallLogManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The HandlerThread is started before its Looper is read, because getLooper waits for the
     * running thread to prepare one.
     */
    private CallLogManager() {
        HandlerThread thread = new HandlerThread("CallLogManager");
        thread.start();
        mStorageHandler = new StorageHandler(thread.getLooper());
    }

    /**
     * 在登出时调用
     */
    public void onLogout() {
        // Queued behind pending writes, so those writes finish against the old Realm before it is
        // closed; the next message opens a fresh one.
        mStorageHandler.sendEmptyMessage(StorageHandler.MESSAGE_RESET_REALM);
    }

    /**
     * 在来电时调用
     */
    public void onIncomingCall(int sessionId) {
        newCall(sessionId, true);
    }

    /**
     * 在外呼时调用
     */
    public void onOutgoingCall(int sessionId) {
        newCall(sessionId, false);
    }

    /**
     * isStart true makes the row begin in state 4 with a start time, as if the call were already
     * connected.
     */
    public void onIncomingGroupCall(String groupName, int groupId, boolean isStart) {
        newCall(groupName, groupId, isStart, true);
    }

    /**
     * Outgoing group rows start with groupId 0, so they count as single-call rows until
     * assignGroupId sets a group.
     */
    public void onOutgoingGroupCall(String groupName) {
        newCall(groupName, 0, false, false);
    }

    /**
     * Builds the initial state-0 row from the live session and queues it with the session id so
     * later events can find it.
     */
    private void newCall(int sessionId, boolean incoming) {
        CallLog callLog = new CallLog();
        // Outgoing rows get no callId here, so addCallLog's duplicate check is skipped for them;
        // startTalking or stopTalking fills it in later.
        if (incoming) {
            callLog.setCallId(MtcCallExt.Mtc_CallGetServerCallId(sessionId));
        }
        callLog.setTimestamp(System.currentTimeMillis());
        MtcString outPeerNumber = new MtcString();
        MtcString peerUri = new MtcString();
        // The peer URI is read into the out-parameter, and both the account type and the account
        // id are derived from that one value.
        MtcCall.Mtc_CallGetPeerUri(sessionId, outPeerNumber, peerUri);
        callLog.setAccountType(MtcUser.Mtc_UserGetIdTypeX(peerUri.getValue()));
        callLog.setAccountId(MtcUser.Mtc_UserGetId(peerUri.getValue()));
        callLog.setIncoming(incoming);
        callLog.setState(0);
        // Type 1 for video and 0 for audio, taken from the per-session CallData at the moment the
        // row is created.
        callLog.setType(CallData.get(sessionId).isVideo() ? 1 : 0);
        callLog.setName(MtcCall.Mtc_CallGetPeerDisplayName(sessionId));
        callLog.setRead(true);

        log("newCall: " + callLog);

        // arg1 carries the session id so addCallLog can record which row this session owns.
        Message message = Message.obtain(mStorageHandler);
        message.what = StorageHandler.MESSAGE_ADD;
        message.arg1 = sessionId;
        message.obj = callLog;
        mStorageHandler.sendMessage(message);
    }

    /**
     * Builds a group row keyed by the group name and the given group id; group rows are always
     * type 1.
     */
    private void newCall(String groupName, int groupUid, boolean start, boolean incoming) {
        CallLog callLog = new CallLog();
        // The fixed callId "meeting" keeps addCallLog from treating all group rows as duplicates
        // of one another.
        callLog.setCallId("meeting");
        callLog.setType(1);
        callLog.setName(MtcUser.Mtc_UserGetId(groupName));
        if (start) {
            callLog.setStartTime(System.currentTimeMillis());
            callLog.setState(4);
        } else {
            callLog.setState(0);
        }
        callLog.setGroupId(groupUid);
        callLog.setTimestamp(System.currentTimeMillis());
        callLog.setAccountType(MtcUser.Mtc_UserGetIdTypeX(groupName));
        callLog.setAccountId(MtcUser.Mtc_UserGetId(groupName));
        callLog.setIncoming(incoming);
        callLog.setRead(true);

        log("newCall: " + callLog);

        // arg1 is not set, so it keeps the zero value that Message.obtain gives it.
        Message message = Message.obtain(mStorageHandler);
        message.what = StorageHandler.MESSAGE_ADD;
        message.obj = callLog;
        mStorageHandler.sendMessage(message);
    }

    /**
     * 在接通时调用
     */
    public void onStartTalking(int sessionId) {
        // The server call id is read at connect time and stored on the row, which is how outgoing
        // rows first get one.
        String callId = MtcCallExt.Mtc_CallGetServerCallId(sessionId);

        Message message = Message.obtain(mStorageHandler);
        message.what = StorageHandler.MESSAGE_START_TALKING;
        message.arg1 = sessionId;

        message.obj = callId;
        mStorageHandler.sendMessage(message);
    }

    /**
     * Group events carry the group id in arg1 and the name in obj; the handler uses both to find
     * the latest matching row.
     */
    public void onStartTalking(String groupName, int groupUid) {
        Message message = Message.obtain(mStorageHandler);
        message.what = StorageHandler.MESSAGE_CONF_START_TALKING;
        message.arg1 = groupUid;
        message.obj = groupName;
        mStorageHandler.sendMessage(message);
    }

    /**
     * 在挂断时调用
     */
    public void onTerminated(int sessionId, int reasonCode) {
        // If this returns null, the handler's instanceof String check drops the message and the
        // row is never finished.
        String callId = MtcCallExt.Mtc_CallGetServerCallId(sessionId);
        int reason;
        // Maps the engine's termination code onto the stored reason; for example 1406 and 1203
        // both become 6, and any unlisted code becomes 0.
        switch (reasonCode) {
            case 1100:
                reason = 3;
                break;
            case 1101:
                reason = 5;
                break;
            case 1102:
                reason = 4;
                break;
            case 1203:
            case 1406:
                reason = 6;
                break;
            case 1001:
                reason = 1;
                break;
            case 1002:
                reason = 2;
                break;
            default:
                reason = 0;
        }

        Message message = Message.obtain(mStorageHandler);
        message.what = StorageHandler.MESSAGE_END_CALL;
        message.arg1 = sessionId;
        message.arg2 = reason;
        message.obj = callId;
        mStorageHandler.sendMessage(message);
    }

    /**
     * The state code is passed through unchanged as the reason; no mapping like the one-to-one
     * switch is applied.
     */
    public void onTerminated(String groupName, int groupUid, int stateCode) {
        Message message = Message.obtain(mStorageHandler);
        message.what = StorageHandler.MESSAGE_CONF_END_CALL;
        message.arg1 = groupUid;
        message.arg2 = stateCode;
        message.obj = groupName;
        mStorageHandler.sendMessage(message);
    }

    /**
     * 在拉取到未接来电时调用
     */
    public void onMissedCallFetched(String json) {
        try {
            // Keys that are missing fall back to optString's empty string, optBoolean's false and
            // optLong's 0, so a partial payload still produces a row.
            JSONObject jsonObject = new JSONObject(json);
            String callId = jsonObject.optString("MtcCallServerIdKey");
            boolean isVideo = jsonObject.optBoolean("MtcCallIsVideoKey");
            // The payload holds seconds and the row holds milliseconds, so 5 becomes 5000.
            long startTime = jsonObject.optLong("MtcCallStartTimeKey") * 1000;
            String displayName = jsonObject.optString("MtcCallPeerNameKey");
            String peerUri = jsonObject.optString("MtcCallPeerUriKey");

            CallLog callLog = new CallLog();
            callLog.setCallId(callId);
            callLog.setType(isVideo ? 1 : 0);
            callLog.setTimestamp(startTime);
            callLog.setName(displayName);
            callLog.setAccountType(MtcUser.Mtc_UserGetIdTypeX(peerUri));
            callLog.setAccountId(MtcUser.Mtc_UserGetId(peerUri));
            callLog.setIncoming(true);
            // Stored directly as state 3 and unread, so addCallLog decides on notification or
            // auto-read through updateCallLogRead.
            callLog.setState(3);
            callLog.setRead(false);

            log("onMissedCallFetched: " + callLog);

            Message message = Message.obtain(mStorageHandler);
            message.what = StorageHandler.MESSAGE_ADD;
            // INVALIDID tells addCallLog not to add a session mapping, since there is no live
            // session for this row.
            message.arg1 = MtcConstants.INVALIDID;
            message.obj = callLog;
            mStorageHandler.sendMessage(message);
        } catch (JSONException e) {
            // Malformed JSON is only printed and no row is queued.
            e.printStackTrace();
        }
    }

    /**
     * 把指定id的通话记录的groupId设为groupId
     */
    public void assignGroupId(int id, int groupId) {
        // id is the row id assigned by getNewId, not a session id.
        Message message = Message.obtain(mStorageHandler);
        message.what = StorageHandler.MESSAGE_UPDATE_CALL_LOG;
        message.arg1 = id;
        message.arg2 = groupId;
        mStorageHandler.sendMessage(message);
    }

    /**
     * 设置与对端最近一条呼叫记录的类型
     *
     * @param peerUri 对端uri
     * @param type 通话类型
     */
    public void setCallLogType(String peerUri, int type) {
        // Only the peer's account id is matched, so the newest row for that peer is changed
        // whichever group it belongs to.
        Message message = Message.obtain(mStorageHandler);
        message.what = StorageHandler.MESSAGE_SET_CALL_LOG_TYPE;
        message.obj = peerUri;
        message.arg1 = type;
        mStorageHandler.sendMessage(message);
    }

    /**
     * 标记所有联系记录为已读
     */
    public void markAllAsRead() {
        mStorageHandler.sendMessage(Message.obtain(mStorageHandler, StorageHandler.MESSAGE_MARK_ALL_AS_READ));
    }

    /**
     * 删除所有个人呼叫记录
     */
    public void deleteAllSingle() {
        mStorageHandler.sendMessage(Message.obtain(mStorageHandler, StorageHandler.MESSAGE_DELETE_ALL_SINGLE));
    }

    /**
     * 删除所有群组呼叫记录
     */
    public void deleteAllGroup() {
        mStorageHandler.sendMessage(Message.obtain(mStorageHandler, StorageHandler.MESSAGE_DELETE_ALL_GROUP));
    }

    /**
     * The list is handed to the storage thread and sorted there in place, so the caller should not
     * keep using it.
     */
    void importCallLogs(ArrayList<CallLog> callLogs) {
        mStorageHandler.sendMessage(Message.obtain(mStorageHandler, StorageHandler.MESSAGE_IMPORT, callLogs));
    }

    private static void log(String log) {
        MtcLog.log("CallLogManager", log);
    }

    /**
     * Implemented by code that needs to react to new rows; it is always called off the main
     * thread.
     */
    protected interface CallLogChangeListener {
        void onNewCallLog(CallLog callLog);
    }

    /**
     * Owns the Realm instance and the session map, and touches them only from its own Looper
     * thread.
     */
    private static final class StorageHandler extends Handler {
        final static int MESSAGE_ADD = 1000;
        final static int MESSAGE_START_TALKING = 1001;
        final static int MESSAGE_END_CALL = 1002;
        /**
         * Sent only internally, with a delay, from updateCallLogRead.
         */
        final static int MESSAGE_POST_NOTIFICATION = 1003;
        final static int MESSAGE_MARK_ALL_AS_READ = 1004;
        final static int MESSAGE_DELETE_ALL_SINGLE = 1005;
        final static int MESSAGE_DELETE_ALL_GROUP = 1006;
        final static int MESSAGE_UPDATE_CALL_LOG = 1007;
        final static int MESSAGE_CONF_START_TALKING = 1008;
        final static int MESSAGE_CONF_END_CALL = 1009;
        final static int MESSAGE_SET_CALL_LOG_TYPE = 1010;

        final static int MESSAGE_IMPORT = 2000;

        final static int MESSAGE_RESET_REALM = 9999;

        /**
         * Opened lazily by getRealm and closed by resetRealm; a Realm instance may only be used on
         * the thread that opened it.
         */
        private Realm mRealm;
        /**
         * Session id to row id. It is filled by addCallLog, read by startTalking and cleared by
         * stopTalking; 0 means no entry, because row ids start at 1.
         */
        private final SparseIntArray mSession2IdMap = new SparseIntArray();

        StorageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            log("handleMessage: what=" + msg.what);

            switch (msg.what) {
                case MESSAGE_ADD:
                    // The instanceof checks also reject a null obj, so such messages are silently
                    // ignored.
                    if (msg.obj instanceof CallLog) {
                        addCallLog(msg.arg1, (CallLog) msg.obj, null);
                    }
                    break;
                case MESSAGE_START_TALKING:
                    if (msg.obj instanceof String) {
                        startTalking(msg.arg1, (String) msg.obj);
                    }
                    break;
                case MESSAGE_END_CALL:
                    if (msg.obj instanceof String) {
                        stopTalking(msg.arg1, (String) msg.obj, msg.arg2);
                    }
                    break;
                case MESSAGE_POST_NOTIFICATION:
                    NewCallLog.postNewNotification(getRealm());
                    break;
                case MESSAGE_MARK_ALL_AS_READ:
                    markAllAsRead();
                    break;
                case MESSAGE_DELETE_ALL_SINGLE:
                    deleteAllSingleCallLogs();
                    break;
                case MESSAGE_DELETE_ALL_GROUP:
                    deleteAllGroupCallLogs();
                    break;
                case MESSAGE_UPDATE_CALL_LOG:
                    assignGroupId(msg.arg1, msg.arg2);
                    break;
                case MESSAGE_CONF_START_TALKING:
                    if (msg.obj instanceof String) {
                        startTalking((String) msg.obj, msg.arg1);
                    }
                    break;
                case MESSAGE_CONF_END_CALL:
                    if (msg.obj instanceof String) {
                        stopTalking((String) msg.obj, msg.arg1, msg.arg2);
                    }
                    break;
                case MESSAGE_SET_CALL_LOG_TYPE:
                    if (msg.obj instanceof String) {
                        setCallLogType((String) msg.obj, msg.arg1);
                    }
                    break;
                case MESSAGE_IMPORT:
                    if (msg.obj instanceof ArrayList) {
                        // The cast is unchecked because only importCallLogs posts this message,
                        // always with an ArrayList of CallLog.
                        @SuppressWarnings("unchecked")
                        ArrayList<CallLog> imports = (ArrayList<CallLog>) msg.obj;
                        doImport(imports);
                    }
                    break;
                case MESSAGE_RESET_REALM:
                    resetRealm();
                    break;
                default:
                    break;
            }
        }

        /**
         * Reopens after resetRealm has cleared the field.
         */
        private Realm getRealm() {
            if (mRealm == null) {
                mRealm = RealmHelper.getInstance();
            }
            return mRealm;
        }

        /**
         * Inserts one row unless a stored row already has the same callId; empty callIds and
         * "meeting" are never checked for duplicates.
         */
        private void addCallLog(final int sessionId, final CallLog callLog, String url) {
            log("addCallLog: sessionId=" + sessionId + ", " + callLog);
            // This prevents a fetched missed call from being stored twice when a row for that
            // server call id already exists.
            if (!TextUtils.isEmpty(callLog.getCallId()) && !callLog.getCallId().equals("meeting")) {
                CallLog result = getRealm()
                        .where(CallLog.class)
                        .equalTo("callId", callLog.getCallId())
                        .findFirst();
                if (result != null) {
                    // 已存在相同callId的记录，跳过
                    log("addCallLog: skipped");
                    return;
                }
            }
            getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The id is computed inside the write transaction, which, together with the
                    // single thread, keeps ids unique.
                    int newId = getNewId(realm);
                    callLog.setId(newId);
                    log("addCallLog: get new id: " + newId);
                    if (sessionId != MtcConstants.INVALIDID) {
                        log("addCallLog: put session-id in map: [" + sessionId + "] => " + newId);
                        // Only live sessions are mapped; rows from fetched missed calls stay
                        // unmapped.
                        mSession2IdMap.append(sessionId, newId);
                    }
                    // Rows created as read are left alone; unread ones may be flipped to read or
                    // trigger a delayed notification.
                    if (!callLog.isRead()) {
                        updateCallLogRead(callLog);
                    }
                    // insert writes a copy, so the listener below receives the unmanaged object
                    // with its id already set.
                    realm.insert(callLog);
                }
            });
            log("addCallLog: DONE sessionId=" + sessionId + ", " + callLog);

            // Reached only when the row was not skipped as a duplicate.
            CallLogChangeListener listener = getInstance().getListener();
            if (null != listener) {
                listener.onNewCallLog(callLog);
            }
        }

        /**
         * Marks the session's row as connected (state 4) with a start time; if no mapping exists
         * it only logs.
         */
        private void startTalking(final int sessionId, final String callId) {
            log("startTalking: sessionId=" + sessionId + ", callId=" + callId);
            getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Returns 0 when the session was never mapped or has already ended.
                    int id = mSession2IdMap.get(sessionId, 0);
                    if (id > 0) {
                        CallLog callLog = realm.where(CallLog.class)
                                .equalTo("id", id)
                                .findFirst();
                        if (callLog != null) {
                            callLog.setCallId(callId);
                            callLog.setStartTime(System.currentTimeMillis());
                            callLog.setState(4);
                        } else {
                            log("startTalking: start talking but not found call log");
                        }
                    } else {
                        log("startTalking: start talking but not found id by session");
                    }
                }
            });
        }

        /**
         * Picks the last row in query order for this account and group, so earlier rows for the
         * same group are left untouched.
         */
        private void startTalking(final String groupName, final int groupUid) {
            getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    String id = MtcUser.Mtc_UserGetId(groupName);
                    RealmResults<CallLog> result = realm.where(CallLog.class)
                            .equalTo("accountId", id)
                            .equalTo("groupId", groupUid)
                            .findAll();
                    CallLog callLog = result.isEmpty() ? null : result.get(result.size() - 1);
                    if (callLog != null) {
                        callLog.setStartTime(System.currentTimeMillis());
                        callLog.setState(4);
                    }
                }
            });
        }

        /**
         * Closes out the session's row and chooses its final state from how far the call got.
         */
        private void stopTalking(final int sessionId, final String callId, final int state) {
            log("stopTalking: sessionId=" + sessionId + ", callId=" + callId + ", reason=" + state);
            getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    int id = mSession2IdMap.get(sessionId, 0);
                    if (id > 0) {
                        // The mapping is removed before the row lookup, so a second terminate
                        // event for the same session only logs.
                        mSession2IdMap.delete(sessionId);
                        CallLog callLog = realm.where(CallLog.class)
                                .equalTo("id", id)
                                .findFirst();
                        if (callLog != null) {
                            int oldState = callLog.getState();
                            callLog.setCallId(callId);
                            // A connected call (state 4) ends as state 1 with an end time. An
                            // incoming call that never connected becomes state 3, unless the
                            // reason is 6. Anything else becomes state 2 with the reason kept.
                            if (oldState == 4) {
                                callLog.setEndTime(System.currentTimeMillis());
                                callLog.setState(1);
                            } else if (callLog.isIncoming() && state != 6) {
                                callLog.setState(3);
                                updateCallLogRead(callLog);
                            } else {
                                callLog.setState(2);
                                callLog.setReason(state);
                            }
                        } else {
                            log("stopTalking: stop talking but not found call log");
                        }
                    } else {
                        log("stopTalking: stop talking but not found id by session");
                    }
                }
            });
        }

        /**
         * Same outcome rules as the one-to-one version, but there is no reason-6 exception and no
         * session map to clear.
         */
        private void stopTalking(final String groupName, final int groupUid, final int state) {
            getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    String id = MtcUser.Mtc_UserGetId(groupName);
                    RealmResults<CallLog> result = realm.where(CallLog.class)
                            .equalTo("accountId", id)
                            .equalTo("groupId", groupUid)
                            .findAll();
                    CallLog callLog = result.isEmpty() ? null : result.get(result.size() - 1);
                    if (callLog != null) {
                        if (callLog.getState() == 4) {
                            callLog.setEndTime(System.currentTimeMillis());
                            callLog.setState(1);
                        } else if (callLog.isIncoming()) {
                            callLog.setState(3);
                            updateCallLogRead(callLog);
                        } else {
                            callLog.setState(2);
                            callLog.setReason(state);
                        }
                    }
                }

            });
        }

        /**
         * Changes only the type of the last row in query order for the peer's account id.
         */
        private void setCallLogType(final String peerUri, final int type) {
            getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    String accountId = MtcUser.Mtc_UserGetId(peerUri);
                    RealmResults<CallLog> results = realm.where(CallLog.class).equalTo("accountId", accountId).findAll();
                    CallLog callLog = results.isEmpty() ? null : results.get(results.size() - 1);
                    if (callLog != null) {
                        callLog.setType(type);
                    }
                }
            });
        }

        /**
         * Safe to repeat; when no Realm is open it does nothing.
         */
        private void resetRealm() {
            if (mRealm != null) {
                mRealm.close();
                mRealm = null;
            }
        }

        /**
         * The notification is cancelled only after the read flags are committed.
         */
        private void markAllAsRead() {
            getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<CallLog> realmResults = realm.where(CallLog.class).equalTo("read", false).findAll();
                    for (CallLog callLog : realmResults) {
                        callLog.setRead(true);
                    }
                }
            });
            NewCallLog.cancelNotification();
        }

        private void deleteAllSingleCallLogs() {
            getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Rows are split only by groupId, so a row stored with groupId 0, including
                    // one from onOutgoingGroupCall, counts as single here.
                    RealmResults<CallLog> all = realm.where(CallLog.class).equalTo("groupId", 0).findAll();
                    all.deleteAllFromRealm();
                }
            });
        }

        private void deleteAllGroupCallLogs() {
            getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Any nonzero groupId counts as a group row, the exact complement of the
                    // single-row delete.
                    RealmResults<CallLog> all = realm.where(CallLog.class).notEqualTo("groupId", 0).findAll();
                    all.deleteAllFromRealm();
                }
            });
        }

        /**
         * If the id is not found, the change is only logged.
         */
        private void assignGroupId(final int id, final int groupId) {
            getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    CallLog realmCallLog = realm.where(CallLog.class).equalTo("id", id).findFirst();
                    if (realmCallLog != null) {
                        realmCallLog.setGroupId(groupId);
                    } else {
                        log("assignGroupId: not found call log");
                    }
                }
            });
        }

        /**
         * 导入联系记录
         */
        private void doImport(final ArrayList<CallLog> list) {
            // Sorting by ascending timestamp makes older imported rows get lower ids, so id order
            // follows call time.
            Collections.sort(list, new Comparator<CallLog>() {
                @Override
                public int compare(CallLog o1, CallLog o2) {
                    // signum turns the long difference into -1, 0 or 1 instead of narrowing it to
                    // an int.
                    return Long.signum(o1.getTimestamp() - o2.getTimestamp());
                }
            });

            getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Ids continue from the current maximum; with max 7 and three imports, the
                    // rows get 8, 9 and 10.
                    int newId = getNewId(realm);
                    for (CallLog callLog : list) {
                        callLog.setId(newId++);
                        log("doImport: " + callLog);
                    }
                    realm.insert(list);
                }
            });

            // Runs only after the transaction has committed, because executeTransaction is
            // synchronous.
            CallLogImport.markAsImported();
        }

        /**
         * Returns max id plus 1, so an empty table gives 1 and ids 3 and 7 give 8; ids freed by
         * deletes are not reused.
         */
        private int getNewId(Realm realm) {
            Number number = realm.where(CallLog.class).max("id");
            return (number == null ? 0 : number.intValue()) + 1;
        }

        /**
         * Called inside a transaction, so it only sets the flag and defers the notification to a
         * later message.
         */
        private void updateCallLogRead(CallLog callLog) {
            if (NewCallLog.isAutoMarkAsRead()) {
                callLog.setRead(true);
            } else {
                // The delayed message runs after the current transaction commits, so the
                // notification query sees the new unread row.
                callLog.setRead(false);
                // 延迟发送通知
                sendMessageDelayed(Message.obtain(this, MESSAGE_POST_NOTIFICATION), 500);
            }
        }
    }
}
