/*
 * Keeps the local Realm copy of the user's friend list in step with the buddy service, and runs
 * the add, update, remove and friend-request flows. Public calls validate their input, write the
 * change to Realm through ServerFriendStorage, then push it with an MtcBuddy call. Each call's
 * outcome arrives as an MtcNotify notification tied to a cookie; failures are recorded in storage
 * and reported through a FriendListener. Server state comes back through refresh, which parses the
 * relation lists into ServerFriend objects and saves them with the server's update time. The
 * methods share the static Realm opened by init and the sRefreshed flag, so init must run first,
 * and add or update successes are recorded only after a refresh has succeeded since the last
 * logout. Friend requests, responses and removals also travel as IM info messages, which the
 * callback registered in init handles.
 */
package com.zenrimex.cyvabex.friend;

import android.text.TextUtils;

import com.zenrimex.cyvabex.im.JusImManager;
import com.zenrimex.cyvabex.model.PropertyHelper;
import com.zenrimex.cyvabex.profile.ProfileManager;
import com.zenrimex.cyvabex.realm.RealmBlockUtils;
import com.zenrimex.cyvabex.realm.SuggestedContactManager;
import com.zenrimex.cyvabex.realm.SuggestedContactStorage;
import com.zenrimex.model.AccountInfo;
import com.zenrimex.model.ServerFriend;
import com.zenrimex.mtc.MtcLog;
import com.zenrimex.mtc.MtcNotify;
import com.zenrimex.realm.RealmHelper;
import com.zenrimex.utils.PhoneNumberUtils;
import com.zenrimex.utils.StringUtils;
import com.cyvabex.cloud.lemon.Mtc;
import com.cyvabex.cloud.lemon.MtcBuddy;
import com.cyvabex.cloud.lemon.MtcIm;
import com.cyvabex.cloud.lemon.MtcUe;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.cloud.lemon.MtcUser;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcDiag;
import com.cyvabex.ui.MtcImDelegate;
import com.cyvabex.ui.MtcImResult;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ServerFriendManager {
    /**
     * Callback base whose methods are all empty, so a caller overrides only the outcomes it needs;
     * each failure method receives one of the FAIL_REASON codes below. Several flows wrap the
     * caller's listener in an inner one that turns update results into add or remove results.
     */
    public static abstract class FriendListener {
        /**
         * Each reason code is also the index of its name in FAIL_REASON_STRINGS, so a new code
         * must be appended there at the same position.
         */
        public static final int FAIL_REASON_NO_FRIEND = 1;
        public static final int FAIL_REASON_CANNOT_FIND_UID_CLIENT = 2;
        public static final int FAIL_REASON_SAVE_FAILED = 3;
        public static final int FAIL_REASON_INTERNAL = 4;
        public static final int FAIL_REASON_UID_INVALID = 5;
        //不可以添加自己
        public static final int FAIL_REASON_CANNOT_ADD_SELF = 6;
        public static final int FAIL_REASON_DATA_INVALID = 7;
        public static final int FAIL_REASON_ALREADY_EXISTS = 8;
        public static final int FAIL_REASON_ALREADY_EXISTS_WITH_OTHER_URI = 9;
        public static final int FAIL_REASON_SERVER = 10;
        public static final int FAIL_REASON_CANNOT_FIND_UID_SERVER = 11;
        public static final int FAIL_REASON_NETWORK_UNAVAILABLE = 12;
        public static final int FAIL_REASON_JSON = 13;

        /**
         * Slot 0 holds "unknown" because the codes start at 1; entries 1 to 13 follow the order of
         * the codes above.
         */
        private static final String[] FAIL_REASON_STRINGS = new String[]{
                "unknown",
                "no_friend",
                "cannot_find_uid_client",
                "save_failed",
                "internal",
                "uid_invalid",
                "cannot_add_self",
                "data_invalid",
                "already_exists",
                "already_exists_with_other_uri",
                "server",
                "cannot_find_uid_server",
                "network_unavailable",
                "json"
        };

        /**
         * Maps a reason code to its name: 6 gives "cannot_add_self", out-of-range values such as
         * -1 or 14 give "unknown", and 0 also gives "unknown" through slot 0.
         */
        public static String getReasonString(final int reason) {
            if (reason < 0 || reason >= FAIL_REASON_STRINGS.length) {
                return "unknown";
            }
            return FAIL_REASON_STRINGS[reason];
        }

        public void onAddFriendOk(final ServerFriend savedFriend) {
        }

        public void onAddFriendFailed(final int reason) {
        }

        public void onUpdateFriendOk(final ServerFriend savedFriend) {
        }

        public void onUpdateFriendFailed(final int reason) {
        }

        public void onRemoveFriendOk() {
        }

        public void onRemoveFriendFailed(final int reason) {
        }
    }

    /**
     * Set only by setFirstUseChecked and cleared on logout; within this class only
     * isFirstUseChecked reads it.
     */
    private static boolean sFirstUseChecked = false;

    /**
     * True once a refresh has saved the server's list since the last logout. Add and update
     * success notifications check it: while it is false they start a refresh instead of recording
     * the upload as succeeded.
     */
    private static boolean sRefreshed;

    /**
     * Realm used by the storage calls on the static paths; init replaces it and closes any
     * previous instance first.
     */
    private static Realm sRealm;

    //好友已经被移除
    private static final String GROUP_REASON_SERVER_REMOVE_NOT_EXISTS = "params-error:remove_not_exist";

    //JSON keys
    private static final String RelationListKey = "RelationList";
    /**
     * These keys, with RelationListKey, name the arrays in a refresh result; the tag keys below
     * are written by createFriendTag and read back by jsonToServerFriend, so both sides must
     * change together.
     */
    private static final String AddedRelationListKey = "AddedRelationList";
    private static final String ChangedRelationListKey = "ChangedRelationList";
    private static final String RemovedRelationListKey = "RemovedRelationList";
    /**
     * AccountType and AccountId are only read, as a fallback in jsonToServerFriend when a tag
     * yields no account from Accounts; createFriendTag never writes them.
     */
    private static final String AccountTypeKey = "AccountType";
    private static final String AccountIdKey = "AccountId";
    private static final String AccountsKey = "Accounts";
    private static final String LabelKey = "Label";
    private static final String FavoriteKey = "Favorite";
    private static final String CategoryKey = "Category";

    /**
     * Friends from the last successful batch add; the next successful refresh re-sends them as the
     * update set and then clears this field.
     */
    private static List<ServerFriend> sFriendListOfAddingBatch;

    /**
     * Must run before the other calls here, because the Realm it opens backs their storage access.
     * Registering the IM callback lets incoming FriendResponses and FriendRemove info messages
     * reach this class.
     */
    public static void init() {
        log("ServerFriendManager.init");
        if (sRealm != null) {
            sRealm.close();
        }
        sRealm = RealmHelper.getInstance();
        MtcImDelegate.registerCallback(sImCallback);
    }

    /**
     * Does nothing when MtcDelegate.getNet() returns -2. With no pending data it runs an
     * incremental refresh from the stored update time. Otherwise it uploads the stored add, update
     * and remove failures in one set-relations call, and that call's success starts the refresh.
     */
    public static void onLoginOk() {
        log("ServerFriendManager.onLoginOk");
        if (MtcDelegate.getNet() == -2) {
            return;
        }
        Map<String, List<ServerFriend>> pendingData = ServerFriendStorage.getPendingData(sRealm);
        if (pendingData == null) {
            refresh();
        } else {
            uploadBatchFriends(pendingData.get("add_failed"),
                    pendingData.get("update_failed"),
                    pendingData.get("remove_failed"));
        }
    }

    /**
     * With sRefreshed cleared, the next add or update success starts a refresh before anything is
     * recorded.
     */
    public static void onLogoutOk() {
        log("ServerFriendManager.onLogoutOk");
        sRefreshed = false;
        sFirstUseChecked = false;
    }

    /**
     * Matches any row, including those still in adding status, unlike getFriendCount; needs init
     * to have set sRealm.
     */
    public static boolean hasFriends() {
        return sRealm.where(ServerFriend.class).findFirst() != null;
    }

    /**
     * 获取好友数量
     *
     * @return 好友数量
     */
    public static int getFriendCount() {
        // Returns 0 without querying when init has not run or the Realm is closed; rows in adding
        // status are left out of the count.
        if (sRealm == null || sRealm.isClosed()) {
            return 0;
        }

        return (int) sRealm.where(ServerFriend.class)
                .notEqualTo("status", "adding")
                .count();
    }

    public static boolean isFirstUseChecked() {
        return sFirstUseChecked;
    }

    public static void setFirstUseChecked() {
        sFirstUseChecked = true;
    }

    /**
     * Incremental refresh from the update time that storage holds for the last saved refresh.
     */
    private static void refresh() {
        refresh(ServerFriendStorage.getUpdateTime(sRealm));
    }

    /**
     * Registers a one-shot notification callback, then asks the buddy service for changes since
     * time; 0 asks from the start. The cookie from addCallback ties the callback to this request
     * and is passed to Mtc_BuddyRefresh. The return value r is only logged.
     */
    private static void refresh(long time) {
        log("ServerFriendManager.refreshAll: updateTime=" + time);
        // The callback handles whatever notification arrives for this cookie and then unregisters
        // itself.
        int cookie = MtcNotify.addCallback(new MtcNotify.Callback() {
            @Override
            public void mtcNotified(final String name, final int cookie, final String info) {
                log("ServerFriendManager.Mtc_BuddyRefresh.mtcNotified: " + name);
                if ("MtcBuddyRefreshOkNotification".equals(name)) {
                    try {
                        JSONObject resultObject = new JSONObject(info);
                        ArrayList<ServerFriend> addedFriends = new ArrayList<>();
                        //add all list
                        JSONArray relationListArray = resultObject.optJSONArray(RelationListKey);
                        // Entries of the full RelationList and of the incremental
                        // AddedRelationList both go into addedFriends. jsonToServerFriend returns
                        // null for relation type 4, and such entries are dropped here and in the
                        // changed list.
                        if (relationListArray != null && relationListArray.length() > 0) {
                            for (int i = 0; i < relationListArray.length(); i++) {
                                ServerFriend serverFriend = jsonToServerFriend(relationListArray.getJSONObject(i));
                                if (serverFriend != null) {
                                    addedFriends.add(serverFriend);
                                }
                            }
                        }
                        //add list
                        JSONArray addedListArray = resultObject.optJSONArray(AddedRelationListKey);
                        if (addedListArray != null && addedListArray.length() > 0) {
                            for (int i = 0; i < addedListArray.length(); i++) {
                                ServerFriend serverFriend = jsonToServerFriend(addedListArray.getJSONObject(i));
                                if (serverFriend != null) {
                                    addedFriends.add(serverFriend);
                                }
                            }
                        }
                        JSONArray changedListArray = resultObject.optJSONArray(ChangedRelationListKey);
                        ArrayList<ServerFriend> changedFriends = new ArrayList<>();
                        if (changedListArray != null && changedListArray.length() > 0) {
                            for (int i = 0; i < changedListArray.length(); i++) {
                                ServerFriend serverFriend = jsonToServerFriend(changedListArray.getJSONObject(i));
                                if (serverFriend != null) {
                                    changedFriends.add(serverFriend);
                                }
                            }
                        }
                        // RemovedRelationList holds bare uid strings, not relation objects.
                        JSONArray removeListArray = resultObject.optJSONArray(RemovedRelationListKey);
                        ArrayList<String> removedUids = new ArrayList<>();
                        if (removeListArray != null && removeListArray.length() > 0) {
                            for (int i = 0; i < removeListArray.length(); i++) {
                                removedUids.add(removeListArray.getString(i));
                            }
                        }
                        // optLong gives 0 when UpdateTime is absent; the value is handed to
                        // ServerFriendStorage.save in the same call as the three lists.
                        final long updateTime = resultObject.optLong("UpdateTime");
                        ServerFriendStorage.save(sRealm, updateTime, addedFriends, changedFriends, removedUids);

                        // Nicknames are fetched for every added or changed friend only after the
                        // save, so the lookup in updateFriendNickname can find the stored rows.
                        List<ServerFriend> friendNumIsPhone = new ArrayList<>();
                        friendNumIsPhone.addAll(addedFriends);
                        friendNumIsPhone.addAll(changedFriends);
                        updateFriendNickname(friendNumIsPhone);

                        // A batch kept by addBatchFriend is sent again as the update set once the
                        // full refresh it started has saved the new rows. Clearing the field
                        // afterwards stops it from being sent a second time.
                        if (sFriendListOfAddingBatch != null) {
                            uploadBatchFriends(null, sFriendListOfAddingBatch, null);
                            sFriendListOfAddingBatch = null;
                        }
                        // Set only after the save succeeds, so a JSON error in the result leaves
                        // sRefreshed unchanged.
                        sRefreshed = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if ("MtcBuddyRefreshDidFailNotification".equals(name)) {
                    try {
                        JSONObject resultObject = new JSONObject(info);
                        // optInt gives 0 when the key is absent. For reason 7003 a new refresh
                        // from 0 starts with its own cookie, and this callback still unregisters
                        // below.
                        int reason = resultObject.optInt("MtcBuddyReasonKey");
                        //服务器要求进行全量拉取
                        if (reason == 7003) {
                            refresh(0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                MtcNotify.removeCallback(cookie, this);
            }
        });
        int r = MtcBuddy.Mtc_BuddyRefresh(cookie, time);
        log("ServerFriendManager.refreshAll: done, r=" + r);
    }

    /**
     * 根据电话号码获取nickname，并且更新本地存储的nickname
     *
     * @param friendList friendList
     */
    private static void updateFriendNickname(final List<ServerFriend> friendList) {
        // Starts one asynchronous property lookup for each friend with a non-empty default uri.
        // The returned value must parse as a JSON object: a string or array value ends in the
        // caught ClassCastException. An empty Basic.NickName changes nothing, and lookup failures
        // are ignored.
        for (ServerFriend serverFriend : friendList) {
            final String uri = serverFriend.getDefaultUri();
            if (StringUtils.isEmpty(uri)) {
                continue;
            }
            PropertyHelper.getFriendProperty(uri, "Public.Info", new PropertyHelper.GetPropertyListener() {
                @Override
                public void onGetDone(final String value) {
                    try {
                        Object object = new JSONTokener(value).nextValue();
                        String nickName = ((JSONObject) object).optString("Basic.NickName");
                        if (TextUtils.isEmpty(nickName)) {
                            return;
                        }
                        String formatPhone = MtcUser.Mtc_UserGetId(uri);
                        // The stored row is matched through a phone account whose id equals the
                        // user id taken from the uri, so friends stored only under other account
                        // types never get a nickname here. Rows in adding status are skipped.
                        ServerFriend storedFriend = sRealm.where(ServerFriend.class)
                                .equalTo("accountInfos.accountType", "phone")
                                .equalTo("accountInfos.accountId", formatPhone)
                                .notEqualTo("status", "adding")
                                .findFirst();
                        if (storedFriend == null) {
                            return;
                        }
                        // A write transaction is opened only when the nickname actually differs.
                        if (!TextUtils.equals(storedFriend.getNickname(), nickName)) {
                            sRealm.beginTransaction();
                            storedFriend.setNickname(nickName);
                            sRealm.commitTransaction();
                        }
                    } catch (JSONException | ClassCastException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onGetFailed(int errorCode) {

                }
            });
        }
    }

    /**
     * 添加好友
     *
     * @param uri          通过uri加
     * @param serverFriend 好友信息
     * @param friendRequest friendRequest
     * @param listener     add friend 结果
     */
    public static void addFriend(final String uri, final ServerFriend serverFriend, final boolean friendRequest,
                                 final FriendListener listener) {
        // Validates the friend, which must be an unmanaged object not yet in Realm, then resolves
        // the uri to a uid asynchronously. Results reach the caller through onAddFriendOk or
        // onAddFriendFailed, and the listener may be null. A friend already stored under that uid
        // gains the new account and is updated on the server; a new friend is saved locally first
        // and then added on the server.
        log("ServerFriendManager.addFriend");
        if (serverFriend == null) {
            notifyAddFriendFailed(listener, FriendListener.FAIL_REASON_NO_FRIEND);
            return;
        }
        // The check reads the display name (the name, else the nickname: base callers set the name,
        // the Fun ones the nickname). A null or empty one fails with DATA_INVALID. An invalid
        // one longer than 64 characters is cut to its first 64 through setName: a 70-character
        // value keeps characters 0–63. Other invalid names pass unchanged.
        final String name = serverFriend.getDisplayName();
        //check name
        if (!ServerFriend.isNameValid(name)) {
            if (name == null || name.length() <= 0) {
                notifyAddFriendFailed(listener, FriendListener.FAIL_REASON_DATA_INVALID);
                return;
            }
            //超过限制，截取
            if (name.length() > 64) {
                serverFriend.setName(name.substring(0, 64));
            }
        }
        // A managed object throws here instead of being reported through the listener.
        if (serverFriend.isManaged()) {
            throw new IllegalArgumentException("should use un-managed ServerFriend object");
        }

        UidManager.findUid(uri, new UidManager.UidFindListener() {
            @Override
            public void onFindUidSucceeded(final Map<String, String> uriUidMap) {
                // The uid is the map entry for this same uri; comparing it with the logged-in
                // user's uid rejects adding oneself.
                String uid = uriUidMap.get(uri);
                //不可以添加自己
                if (uid.equals(MtcUe.Mtc_UeGetUid())) {
                    notifyAddFriendFailed(listener, FriendListener.FAIL_REASON_CANNOT_ADD_SELF);
                    return;
                }
                // The account entry is built from the uri's id type and id, the same pair that
                // Mtc_UserFormUriX turns back into a uri in the comparison below.
                final AccountInfo accountInfo = new AccountInfo();
                accountInfo.setAccountType(MtcUser.Mtc_UserGetIdTypeX(uri));
                accountInfo.setAccountId(MtcUser.Mtc_UserGetId(uri));
                // Duplicates are found per uid: one friend may own several accounts, and only an
                // exact uri match counts as already existing.
                final ServerFriend existedFriend = ServerFriendStorage.getFriendByUid(sRealm, uid);
                if (existedFriend != null) {
                    boolean uriExist = false;
                    for (AccountInfo info : existedFriend.accountInfos) {
                        String existedFriendUri = MtcUser.Mtc_UserFormUriX(info.getAccountType(), info.getAccountId());
                        if (uri.equals(existedFriendUri)) {
                            uriExist = true;
                            break;
                        }
                    }
                    if (uriExist) {
                        // the friend with the given uri already exists, failed
                        notifyAddFriendFailed(listener, FriendListener.FAIL_REASON_ALREADY_EXISTS);
                        return;
                    }
                    //如果 friend 已存在，则新增一个 accountInfo
                    ServerFriendStorage.addFriendAccounts(existedFriend, accountInfo);
                    // The update's results are reported as add results, and they carry the stored
                    // friend rather than the object that was passed in.
                    updateFriendToServer(existedFriend, new FriendListener() {
                        @Override
                        public void onUpdateFriendOk(final ServerFriend item) {
                            if (listener != null) {
                                listener.onAddFriendOk(existedFriend);
                            }
                        }

                        @Override
                        public void onUpdateFriendFailed(final int reason) {
                            notifyAddFriendFailed(listener, reason);
                        }
                    });
                    return;
                }
                //save to local storage
                serverFriend.setUid(uid);
                serverFriend.accountInfos.add(accountInfo);
                // addFriend returns the managed copy, and only that copy goes to
                // addFriendToServer, which rejects unmanaged objects; null means the save failed.
                final ServerFriend savedFriend = ServerFriendStorage.addFriend(sRealm, serverFriend);
                if (savedFriend != null) {
                    addFriendToServer(savedFriend, friendRequest, listener);
                } else {
                    notifyAddFriendFailed(listener, FriendListener.FAIL_REASON_SAVE_FAILED);
                }
            }

            @Override
            public void onFindUidFailed(final int reason, final Map<String, String> uriUidMap) {
                // UidManager reason 3 maps to CANNOT_FIND_UID_SERVER and 5 to NETWORK_UNAVAILABLE;
                // any other reason becomes CANNOT_FIND_UID_CLIENT.
                switch (reason) {
                    case 3:
                        notifyAddFriendFailed(listener, FriendListener.FAIL_REASON_CANNOT_FIND_UID_SERVER);
                        break;
                    case 5:
                        notifyAddFriendFailed(listener, FriendListener.FAIL_REASON_NETWORK_UNAVAILABLE);
                        break;
                    default:
                        notifyAddFriendFailed(listener, FriendListener.FAIL_REASON_CANNOT_FIND_UID_CLIENT);
                        break;
                }
            }
        });

        // Logged as soon as the lookup has started, before its callback runs.
        log("ServerFriendManager.addFriend done");
    }

    /**
     * 批量添加好友
     *
     * @param phoneContacts 需要添加到好友列表的好友
     */
    public static void addFriends(final List<ServerFriend> phoneContacts) {
        // Processes a batch with no listener: invalid or self entries are skipped silently instead
        // of failing the batch. Unlike addFriend, names are checked through getName. No uid lookup
        // is made, so each contact is expected to carry its uid and at least one account entry
        // already; the first entry is read directly.
        log("ServerFriendManager.addFriends");
        if (phoneContacts == null || phoneContacts.isEmpty()) {
            return;
        }
        List<ServerFriend> list = new ArrayList<>();
        for (ServerFriend serverFriend : phoneContacts) {
            final String name = serverFriend.getName();
            //check name
            if (!ServerFriend.isNameValid(name)) {
                if (name == null || name.length() <= 0) {
                    continue;
                }
                //超过限制，截取
                if (name.length() > 64) {
                    serverFriend.setName(name.substring(0, 64));
                }
            }
            if (serverFriend.isManaged()) {
                throw new IllegalArgumentException("should use un-managed ServerFriend object");
            }

            String uid = serverFriend.getUid();
            //不可以添加自己
            if (uid.equals(MtcUe.Mtc_UeGetUid())) {
                continue;
            }
            AccountInfo accountInfo = serverFriend.accountInfos.get(0);
            // Accounts are compared by type and id directly, not through a formed uri as in
            // addFriend. A new account is appended and pushed as an update with no listener, and
            // in either case the contact stays out of the batch.
            ServerFriend existedFriend = ServerFriendStorage.getFriendByUid(sRealm, uid);

            if (existedFriend != null) {
                //如果 friend 已存在，则新增一个 accountInfo
                boolean uriExist = false;
                for (AccountInfo info : existedFriend.accountInfos) {
                    if (TextUtils.equals(accountInfo.getAccountType(), info.getAccountType())
                            && TextUtils.equals(accountInfo.getAccountId(), info.getAccountId())) {
                        uriExist = true;
                        break;
                    }
                }
                if (!uriExist) {
                    ServerFriendStorage.addFriendAccounts(existedFriend, accountInfo);
                    updateFriendToServer(existedFriend, null);
                }
                continue;
            }
            list.add(serverFriend);
        }
        //save to local storage
        List<ServerFriend> friendList = ServerFriendStorage.addFriends(sRealm, list);
        // Only contacts with no stored friend for their uid reach the batch save, and the list
        // that save returns is what addBatchFriend uploads.
        addBatchFriend(friendList);
        log("ServerFriendManager.addFriends done");
    }

    private static void addFriendToServer(final ServerFriend serverFriend, final boolean friendRequest,
                                          final FriendListener friendListener) {
        // Expects the managed row saved by the caller. When getNet returns -2 the add is marked
        // failed in storage and reported as NETWORK_UNAVAILABLE, and the server is not contacted.
        log("ServerFriendManager.addFriendToServer");
        if (!serverFriend.isManaged()) {
            throw new IllegalArgumentException("should use manged ServerFriend object");
        }

        if (MtcDelegate.getNet() == -2) {
            ServerFriendStorage.setFriendUploadAddFailed(sRealm, serverFriend);
            notifyAddFriendFailed(friendListener, FriendListener.FAIL_REASON_NETWORK_UNAVAILABLE);
            return;
        }

        // The tag carries category, label, accounts and favorite, which jsonToServerFriend reads
        // back when the relation returns in a refresh.
        String tags = createFriendTag(serverFriend);

        // Created before the request so that its cookie can be passed to Mtc_BuddyAddRelation; it
        // handles one result notification and then unregisters.
        final MtcNotify.Callback callback = new MtcNotify.Callback() {
            @Override
            public void mtcNotified(final String name, final int cookie, final String info) {
                log("ServerFriendManager.addFriendToServer.mtcNotified, name=" + name);
                if ("MtcBuddyAddRelationOkNotification".equals(name)) {
                    //如果此时状态不是 refresh 过的，则立即进行 refresh
                    if (sRefreshed) {
                        // On success the server's update time is recorded on the row, then the
                        // listener is told, then a friend request goes to the default uri through
                        // SuggestedContactManager if friendRequest was set. A malformed result
                        // marks the add failed and reports FAIL_REASON_JSON. Before any refresh
                        // has succeeded, the else branch only starts one, and neither the row
                        // status nor the listener is touched there.
                        try {
                            final JSONObject result = new JSONObject(info);
                            long updateTime = result.optLong("UpdateTime");
                            //update database
                            ServerFriendStorage.setFriendUploadSucceeded(sRealm, serverFriend, updateTime);
                            if (friendListener != null) {
                                friendListener.onAddFriendOk(serverFriend);
                            }
                            if (friendRequest) {
                                SuggestedContactManager.friendRequest(serverFriend.getDefaultUri());
                            }
                        } catch (JSONException e) {
                            ServerFriendStorage.setFriendUploadAddFailed(sRealm, serverFriend);
                            notifyAddFriendFailed(friendListener, FriendListener.FAIL_REASON_JSON);
                        }
                    } else {
                        //doRefreshAll
                        refresh();
                    }
                } else if ("MtcBuddyAddRelationDidFailNotification".equals(name)) {
                    try {
                        final JSONObject result = new JSONObject(info);
                        // Reason 7007 retries as an update and maps its results to add results; in
                        // that branch the row's status is left to updateFriendToServer. Any other
                        // reason marks the add failed, may send diagnostics through
                        // uploadLogIfServerError, and reports SERVER.
                        int reason = result.optInt("MtcBuddyReasonKey");
                        if (reason == 7007) {
                            //如果好友状态已经存在则进行一次 update 操作
                            updateFriendToServer(serverFriend, new FriendListener() {
                                @Override
                                public void onUpdateFriendOk(final ServerFriend item) {
                                    if (friendListener != null) {
                                        friendListener.onAddFriendOk(serverFriend);
                                    }
                                }

                                @Override
                                public void onUpdateFriendFailed(final int reason) {
                                    if (friendListener != null) {
                                        friendListener.onAddFriendFailed(reason);
                                    }
                                }
                            });

                        } else {
                            ServerFriendStorage.setFriendUploadAddFailed(sRealm, serverFriend);
                            uploadLogIfServerError(info);
                            notifyAddFriendFailed(friendListener, FriendListener.FAIL_REASON_SERVER);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                MtcNotify.removeCallback(cookie, this);
            }
        };
        final int cookie = MtcNotify.addCallback(callback);
        // A null or empty name is sent as an empty string; the relation type sent is 1, the same
        // value listToJson writes.
        int r = MtcBuddy.Mtc_BuddyAddRelation(cookie, 1, serverFriend.getUid(),
                StringUtils.isEmpty(serverFriend.getName()) ? "" : serverFriend.getName(),
                tags);
        // A rejected call is handled here: the callback is removed, the row is marked add-failed,
        // and INTERNAL is reported.
        if (r != Mtc.ZOK) {
            MtcNotify.removeCallback(cookie, callback);
            ServerFriendStorage.setFriendUploadAddFailed(sRealm, serverFriend);
            notifyAddFriendFailed(friendListener, FriendListener.FAIL_REASON_INTERNAL);
        }
        log("ServerFriendManager.addFriendToServer done, r = " + r);
    }

    /**
     * 更新好友
     *
     * @param serverFriend ServerFriend
     * @param displayName  displayName
     * @param isFavorite   isFavorite
     * @param listener     listener
     */
    public static void updateFriend(final ServerFriend serverFriend, final String displayName, boolean isFavorite, final FriendListener listener) {
        // Unlike the add paths, an invalid displayName is never truncated: any name that fails
        // isNameValid is reported as DATA_INVALID. The friend must already be managed. Storage
        // applies the new name and favorite flag and returns the row, which is then pushed with
        // type 1.
        log("ServerFriendManager.updateFriend");
        if (serverFriend == null) {
            notifyUpdateFriendFailed(listener, FriendListener.FAIL_REASON_NO_FRIEND);
            return;
        }
        //check name
        if (!ServerFriend.isNameValid(displayName)) {
            notifyUpdateFriendFailed(listener, FriendListener.FAIL_REASON_DATA_INVALID);
            return;
        }
        if (!serverFriend.isManaged()) {
            throw new IllegalArgumentException("should use managed ServerFriend object");
        }
        //save to local storage
        final ServerFriend updatedFriend = ServerFriendStorage.updateFriend(sRealm, serverFriend, displayName, isFavorite);
        if (updatedFriend != null) {
            updateFriendToServer(updatedFriend, listener);
        } else {
            notifyUpdateFriendFailed(listener, FriendListener.FAIL_REASON_SAVE_FAILED);
        }
        log("ServerFriendManager.updateFriend done");
    }

    /**
     * Update with relation type 1; removal calls the three-argument form with 4 instead.
     */
    private static void updateFriendToServer(final ServerFriend serverFriend, final FriendListener listener) {
        log("ServerFriendManager.updateFriendToServer");
        updateFriendToServer(serverFriend, 1, listener);
    }

    /**
     * type is passed straight to Mtc_BuddyUpdateRelation. A -2 from getNet, a rejected call and a
     * failure notification each mark the row update-failed, and a success that arrives before any
     * refresh only starts a refresh.
     */
    private static void updateFriendToServer(final ServerFriend serverFriend, int type, final FriendListener listener) {
        log("ServerFriendManager.updateFriendToServer");
        if (MtcDelegate.getNet() == -2) {
            ServerFriendStorage.setFriendUploadUpdateFailed(sRealm, serverFriend);
            notifyUpdateFriendFailed(listener, FriendListener.FAIL_REASON_NETWORK_UNAVAILABLE);

            return;
        }
        String tags = createFriendTag(serverFriend);

        final MtcNotify.Callback callback = new MtcNotify.Callback() {
            @Override
            public void mtcNotified(final String name, final int cookie, final String info) {
                log("ServerFriendManager.updateFriendToServer.mtcNotified, name=" + name);
                if ("MtcBuddyUpdateRelationOkNotification".equals(name)) {
                    //如果此时状态不是 refresh 过的，则立即进行 refresh
                    if (sRefreshed) {
                        // With a refreshed list, success records the server's update time on the
                        // row, and the listener receives the same row that was sent.
                        try {
                            final JSONObject result = new JSONObject(info);
                            long updateTime = result.optLong("UpdateTime");
                            //update database
                            ServerFriendStorage.setFriendUploadSucceeded(sRealm, serverFriend, updateTime);
                            if (listener != null) {
                                listener.onUpdateFriendOk(serverFriend);
                            }
                        } catch (JSONException e) {
                            ServerFriendStorage.setFriendUploadUpdateFailed(sRealm, serverFriend);
                            notifyUpdateFriendFailed(listener, FriendListener.FAIL_REASON_JSON);
                        }
                    } else {
                        //doRefreshAll
                        refresh();
                    }
                } else if ("MtcBuddyUpdateRelationDidFailNotification".equals(name)) {
                    // Diagnostics are uploaded only for reason 7002, inside
                    // uploadLogIfServerError; the caller is told SERVER whatever the reason.
                    ServerFriendStorage.setFriendUploadUpdateFailed(sRealm, serverFriend);
                    uploadLogIfServerError(info);
                    notifyUpdateFriendFailed(listener, FriendListener.FAIL_REASON_SERVER);
                }
                MtcNotify.removeCallback(cookie, this);
            }
        };
        final int cookie = MtcNotify.addCallback(callback);
        int r = MtcBuddy.Mtc_BuddyUpdateRelation(cookie, type, serverFriend.getUid(),
                serverFriend.getName(),
                tags);
        if (r != Mtc.ZOK) {
            MtcNotify.removeCallback(cookie, callback);
            ServerFriendStorage.setFriendUploadUpdateFailed(sRealm, serverFriend);
            notifyUpdateFriendFailed(listener, FriendListener.FAIL_REASON_INTERNAL);
        }
        log("ServerFriendManager.updateFriendToServer done, r = " + r);
    }

    /**
     * 从好友列表移除好友
     *
     * @param uid      好友 uid
     * @param listener 结果回调
     */
    public static void removeFriend(final String uid, final FriendListener listener) {
        // The uid must pass Mtc_UserIsValidUid before storage marks the row as removing; a null
        // row from setFriendRemoving is reported as SAVE_FAILED.
        log("ServerFriendManager.removeFriend");
        if (uid == null || !MtcUser.Mtc_UserIsValidUid(uid)) {
            notifyRemoveFriendFailed(listener, FriendListener.FAIL_REASON_UID_INVALID);
            return;
        }
        //update database
        final ServerFriend serverFriend = ServerFriendStorage.setFriendRemoving(sRealm, uid);
        if (serverFriend != null) {
            removeFriendFromServer(serverFriend, listener);
        } else {
            notifyRemoveFriendFailed(listener, FriendListener.FAIL_REASON_SAVE_FAILED);
        }
        log("ServerFriendManager.removeFriend done");
    }

    private static void removeFriendFromServer(final ServerFriend serverFriend, final FriendListener friendListener) {
        // Removal is sent as a relation update with type 4. Only after the server accepts it is
        // the suggested-contact request for the default uri cleared and the local row deleted;
        // update failures become onRemoveFriendFailed.
        log("ServerFriendManager.removeFriendFromServer");
        if (!serverFriend.isManaged()) {
            throw new IllegalArgumentException("should use manged ServerFriend object");
        }
        if (MtcDelegate.getNet() == -2) {
            ServerFriendStorage.setFriendRemoveFailed(sRealm, serverFriend);
            notifyRemoveFriendFailed(friendListener, FriendListener.FAIL_REASON_NETWORK_UNAVAILABLE);
            return;
        }
        updateFriendToServer(serverFriend, 4, new FriendListener() {
            @Override
            public void onUpdateFriendOk(ServerFriend savedFriend) {
                SuggestedContactStorage.removeRequestedContact(savedFriend.getDefaultUri());
                ServerFriendStorage.removeFriend(sRealm, savedFriend);
                if (friendListener != null) {
                    friendListener.onRemoveFriendOk();
                }
            }

            @Override
            public void onUpdateFriendFailed(final int reason) {
                if (friendListener != null) {
                    friendListener.onRemoveFriendFailed(reason);
                }
            }
        });
    }

    private static void addBatchFriend(final List<ServerFriend> friendList) {
        // Uploads the batch saved by addFriends in one call. On success the list is kept in
        // sFriendListOfAddingBatch, a friend request goes to each default uri, and
        // onAddBatchFriendDone starts a full refresh that re-sends the list as updates. When
        // getNet returns -2, the call is rejected, or a failure notification arrives, every friend
        // in the list is marked add-failed; this path has no listener to tell.
        log("ServerFriendManager.addBatchFriend");
        if (MtcDelegate.getNet() == -2) {
            ServerFriendStorage.setFriendsUploadAddFailed(sRealm, friendList);
            return;
        }
        String infoToAdd = listToJson(friendList);
        final MtcNotify.Callback callback = new MtcNotify.Callback() {
            @Override
            public void mtcNotified(final String name, final int cookie, final String info) {
                log("ServerFriendManager.Mtc_BuddyAddBatchContacts.mtcNotified: " + name + "," + info);
                if ("MtcBuddyAddBatchRelationsOkNotification".equals(name)) {
                    sFriendListOfAddingBatch = friendList;
                    for (ServerFriend serverFriend : friendList) {
                        SuggestedContactManager.friendRequest(serverFriend.getDefaultUri());
                    }
                    onAddBatchFriendDone();
                } else if ("MtcBuddyAddBatchRelationsDidFailNotification".equals(name)) {
                    ServerFriendStorage.setFriendsUploadAddFailed(sRealm, friendList);
                }
                MtcNotify.removeCallback(cookie, this);
            }
        };
        final int cookie = MtcNotify.addCallback(callback);
        int r = MtcBuddy.Mtc_BuddyAddBatchRelations(cookie, infoToAdd);
        if (r != Mtc.ZOK) {
            MtcNotify.removeCallback(cookie, callback);
            ServerFriendStorage.setFriendsUploadAddFailed(sRealm, friendList);
        }
        log("ServerFriendManager.addBatchFriend: done, result=" + r);
    }

    private static void uploadBatchFriends(List<ServerFriend> addFriends, List<ServerFriend> updateFriends, List<ServerFriend> removeFriends) {
        // Sends adds, updates and removals in one set-relations request. Any of the lists may be
        // null, which listToJson and listToRemoveJson turn into a null string. Only the success
        // notification has an effect, an incremental refresh, and the return value r is only
        // logged.
        log("ServerFriendManager.uploadBatchFriends");

        String infoToAdd = listToJson(addFriends);
        String infoToUpdate = listToJson(updateFriends);
        String infoToRemove = listToRemoveJson(removeFriends);
        final int cookie = MtcNotify.addCallback(new MtcNotify.Callback() {
            @Override
            public void mtcNotified(final String name, final int cookie, final String info) {
                log("ServerFriendManager.Mtc_BuddySetRelations.mtcNotified: " + name + "," + info);
                if ("MtcBuddySetRelationsOkNotification".equals(name)) {
                    refresh();
                } else if ("MtcBuddySetRelationsDidFailNotification".equals(name)) {

                }
                MtcNotify.removeCallback(cookie, this);
            }
        });
        int r = MtcBuddy.Mtc_BuddySetRelations(cookie, infoToAdd, infoToUpdate, infoToRemove);
        log("ServerFriendManager.uploadBatchFriends: done, result=" + r);
    }

    /**
     * A batch add is followed by a full refresh from time 0 instead of an incremental one.
     */
    private static void onAddBatchFriendDone() {
        log("ServerFriendManager.onAddBatchFriendDone");
        refresh(0);
    }

    //__________ Utils ____________________________________________________________________________

    private static void notifyAddFriendFailed(final FriendListener listener, final int reason) {
        // Each of these helpers logs the failure even when no listener was given, and forwards it
        // only if there is one.
        log("ServerFriendManager.onAddFriendFailed: " + reason);
        if (listener != null) {
            listener.onAddFriendFailed(reason);
        }
    }

    private static void notifyUpdateFriendFailed(final FriendListener listener, final int reason) {
        log("ServerFriendManager.onUpdateFriendFailed: " + reason);
        if (listener != null) {
            listener.onUpdateFriendFailed(reason);
        }
    }

    private static void notifyRemoveFriendFailed(final FriendListener listener, final int reason) {
        log("ServerFriendManager.onRemoveFriendFailed: " + reason);
        if (listener != null) {
            listener.onRemoveFriendFailed(reason);
        }
    }

    private static void uploadLogIfServerError(String info) {
        // Sends diagnostic feedback only for reason 7002, quoting ReasonDetail. Any exception from
        // parsing, logging or MtcDiag.feedback is caught and printed, so the failure paths that
        // call this do not throw from here.
        try {
            JSONObject jsonObject = new JSONObject(info);
            int reason = jsonObject.optInt("MtcBuddyReasonKey");
            if (reason == 7002) {
                String detail = jsonObject.optString("ReasonDetail");
                log("ServerFriendManager: auto upload server error: " + detail);
                MtcDiag.feedback(0, "friend: " + detail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the Tag string. For example, category "work", no label, one phone account "123" and
     * favorite true give an object holding Category "work", Accounts as the string {"phone":"123"}
     * and Favorite true. Accounts is stored as a nested JSON string, which jsonToServerFriend
     * parses a second time. Two accounts of the same type keep only the later id. Returns null if
     * building throws JSONException.
     */
    private static String createFriendTag(ServerFriend friend) {
        String friendTag = null;
        try {
            JSONObject tagsObj = new JSONObject();
            if (friend.getCategory() != null) {
                tagsObj.put(CategoryKey, friend.getCategory());
            }
            if (friend.getLabel() != null) {
                tagsObj.put(LabelKey, friend.getLabel());
            }
            if (friend.accountInfos.size() > 0) {
                JSONObject accounts = new JSONObject();
                for (AccountInfo accountInfo : friend.accountInfos) {
                    accounts.put(accountInfo.getAccountType(), accountInfo.getAccountId());
                }
                tagsObj.put(AccountsKey, accounts.toString());
            }
            tagsObj.put(FavoriteKey, friend.isFavorite());
            friendTag = tagsObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return friendTag;
    }

    /**
     * Turns one relation object from a refresh result into an unmanaged ServerFriend marked
     * uploaded, or into null for relation type 4, which callers drop. optString returns an empty
     * string for a missing field, so a relation without Tag fails to parse as JSON and the friend
     * keeps only uid, name, sort key and status.
     */
    private static ServerFriend jsonToServerFriend(JSONObject relationObject) {
        if (relationObject.optInt("RelationType") == 4) {
            return null;
        }
        ServerFriend serverFriend = new ServerFriend();
        String buddyUid = relationObject.optString("MtcBuddyUidKey");
        String displayName = relationObject.optString("DisplayName");
        serverFriend.setUid(buddyUid);
        serverFriend.setName(displayName);
        serverFriend.setSortKey(ServerFriendStorage.calculateSortKey(displayName));
        serverFriend.setStatus("uploaded");
        String tags = relationObject.optString("Tag");
        if (tags != null) {
            try {
                JSONObject tagJson = new JSONObject(tags);
                String category = tagJson.optString(CategoryKey);
                String label = tagJson.optString(LabelKey);
                boolean favorite = tagJson.optBoolean(FavoriteKey);
                serverFriend.setCategory(category);
                serverFriend.setLabel(label);
                serverFriend.setFavorite(favorite);

                //多个uri的登录IDs
                String accounts = tagJson.optString(AccountsKey);
                // Accounts maps account type to id, and entries with an empty id are skipped. A
                // malformed Accounts string is caught here, so the category, label and favorite
                // already set are kept.
                if (!TextUtils.isEmpty(accounts)) {
                    try {
                        JSONObject accountsJson = new JSONObject(accounts);
                        Iterator<String> iterator = accountsJson.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            String accountId = accountsJson.optString(key);
                            if (!TextUtils.isEmpty(accountId)) {
                                AccountInfo accountInfo = new AccountInfo();
                                accountInfo.setAccountType(key);
                                accountInfo.setAccountId(accountId);
                                serverFriend.accountInfos.add(accountInfo);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // When Accounts gave no account, the single AccountType and AccountId pair is
                // tried, and both must be non-empty.
                if (serverFriend.accountInfos.size() == 0) {
                    String accountType = tagJson.optString(AccountTypeKey);
                    String accountId = tagJson.optString(AccountIdKey);
                    if (!TextUtils.isEmpty(accountType) && !TextUtils.isEmpty(accountId)) {
                        AccountInfo accountInfo = new AccountInfo();
                        accountInfo.setAccountType(accountType);
                        accountInfo.setAccountId(accountId);
                        serverFriend.accountInfos.add(accountInfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return serverFriend;
    }

    /**
     * Serialises friends as relation objects with uid, type 1, name and tag, so two friends give a
     * two-element array string. Null or empty input returns null instead of "[]", which is what
     * the batch calls receive for a missing list. If a JSONException occurs, the items added
     * before it are still returned.
     */
    private static String listToJson(List<ServerFriend> addFriends) {
        final JSONArray relationArrayAdd = new JSONArray();
        try {
            if (addFriends != null) {
                for (ServerFriend serverFriend : addFriends) {
                    JSONObject item = new JSONObject();
                    item.put("MtcBuddyUidKey", serverFriend.getUid());
                    item.put("RelationType", 1);
                    item.put("DisplayName", serverFriend.getName());
                    item.put("Tag", createFriendTag(serverFriend));
                    relationArrayAdd.put(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return relationArrayAdd.length() > 0 ? relationArrayAdd.toString() : null;
    }

    /**
     * Removals are sent as a plain array of uid strings; as with listToJson, no items give null.
     */
    private static String listToRemoveJson(List<ServerFriend> addFriends) {
        final JSONArray relationArrayRemove = new JSONArray();
        if (addFriends != null) {
            for (ServerFriend serverFriend : addFriends) {
                relationArrayRemove.put(serverFriend.getUid());
            }
        }
        return relationArrayRemove.length() > 0 ? relationArrayRemove.toString() : null;
    }

    /**
     * Every message from this class shares the ServerFriend log tag.
     */
    private static void log(final String msg) {
        MtcLog.log("ServerFriend", msg);
    }

    //Mtc Callback
    private static MtcImDelegate.Callback sImCallback = new MtcImDelegate.Callback() {

        // The send-state and text callbacks are left empty; only info messages are handled.
        @Override
        public void mtcImDelegateSendState(int result) {
        }

        @Override
        public void mtcImDelegateTextReceived(MtcImResult info) {
        }

        @Override
        public void mtcImDelegateInfoReceived(MtcImResult info) {
            // FriendResponses passes the sender's uri and display name to friendResponseReceived,
            // and FriendRemove passes the uri to friendRemoveReceived; other info types are only
            // logged.
            log("ServerFriendManager.sImCallback.mtcImDelegateInfoReceived: " + info.userUri + "," + info.infoType + "," + info.infoContent);
            if (StringUtils.equals("FriendResponses", info.infoType)) {
                friendResponseReceived(info.userUri, info.displayName);
            } else if (StringUtils.equals("FriendRemove", info.infoType)) {
                friendRemoveReceived(info.userUri);
            }
        }
    };

    /**
     * 发送好友请求
     *
     * @param uri          对方 uri
     * @param serverFriend 好友信息
     * @param listener     结果回调
     */
    public static void friendRequest(final String uri, final ServerFriend serverFriend, final FriendListener listener) {
        // Runs the same validation, uid lookup and duplicate checks as addFriend. A new friend,
        // however, is only saved locally, and an IM FriendRequest is sent instead of adding the
        // relation on the server. The server add comes later, when a FriendResponses info from the
        // other side reaches friendResponseReceived. A friend already stored in adding status just
        // has the request sent again.
        log("ServerFriendManager.friendRequest");
        if (serverFriend == null) {
            notifyAddFriendFailed(listener, FriendListener.FAIL_REASON_NO_FRIEND);
            return;
        }
        final String name = serverFriend.getDisplayName();
        //check name
        if (!ServerFriend.isNameValid(name)) {
            if (name == null || name.length() <= 0) {
                notifyAddFriendFailed(listener, FriendListener.FAIL_REASON_DATA_INVALID);
                return;
            }
            //超过限制，截取
            if (name.length() > 64) {
                serverFriend.setName(name.substring(0, 64));
            }
        }
        if (serverFriend.isManaged()) {
            throw new IllegalArgumentException("should use un-managed ServerFriend object");
        }

        UidManager.findUid(uri, new UidManager.UidFindListener() {
            @Override
            public void onFindUidSucceeded(final Map<String, String> uriUidMap) {
                String uid = uriUidMap.get(uri);
                //不可以添加自己
                if (uid.equals(MtcUe.Mtc_UeGetUid())) {
                    notifyAddFriendFailed(listener, FriendListener.FAIL_REASON_CANNOT_ADD_SELF);
                    return;
                }
                final AccountInfo accountInfo = new AccountInfo();
                accountInfo.setAccountType(MtcUser.Mtc_UserGetIdTypeX(uri));
                accountInfo.setAccountId(MtcUser.Mtc_UserGetId(uri));
                final ServerFriend existedFriend = ServerFriendStorage.getFriendByUid(sRealm, uid);
                //本地已有待添加的好友，直接发送请求
                if (existedFriend != null && StringUtils.equals(existedFriend.getStatus(), "adding")) {
                    friendRequest(uri, listener);
                    return;
                }
                if (existedFriend != null) {
                    boolean uriExist = false;
                    for (AccountInfo info : existedFriend.accountInfos) {
                        String existedFriendUri = MtcUser.Mtc_UserFormUriX(info.getAccountType(), info.getAccountId());
                        if (uri.equals(existedFriendUri)) {
                            uriExist = true;
                            break;
                        }
                    }
                    if (uriExist) {
                        // the friend with the given uri already exists, failed
                        notifyAddFriendFailed(listener, FriendListener.FAIL_REASON_ALREADY_EXISTS);
                        return;
                    }
                    //如果 friend 已存在，则新增一个 accountInfo
                    ServerFriendStorage.addFriendAccounts(existedFriend, accountInfo);
                    updateFriendToServer(existedFriend, new FriendListener() {
                        @Override
                        public void onUpdateFriendOk(final ServerFriend item) {
                            listener.onAddFriendOk(existedFriend);
                        }

                        @Override
                        public void onUpdateFriendFailed(final int reason) {
                            notifyAddFriendFailed(listener, reason);
                        }
                    });
                    return;
                }
                //save to local storage
                serverFriend.setUid(uid);
                serverFriend.accountInfos.add(accountInfo);
                final ServerFriend savedFriend = ServerFriendStorage.addFriend(sRealm, serverFriend);
                if (savedFriend != null) {
                    // After the local save the request goes through the private friendRequest,
                    // whose success reports onAddFriendOk with null instead of the saved row.
                    friendRequest(uri, listener);
                } else {
                    notifyAddFriendFailed(listener, FriendListener.FAIL_REASON_SAVE_FAILED);
                }
            }

            @Override
            public void onFindUidFailed(final int reason, final Map<String, String> uriUidMap) {
                switch (reason) {
                    case 3:
                        notifyAddFriendFailed(listener, FriendListener.FAIL_REASON_CANNOT_FIND_UID_SERVER);
                        break;
                    case 5:
                        notifyAddFriendFailed(listener, FriendListener.FAIL_REASON_NETWORK_UNAVAILABLE);
                        break;
                    default:
                        notifyAddFriendFailed(listener, FriendListener.FAIL_REASON_CANNOT_FIND_UID_CLIENT);
                        break;
                }
            }
        });
    }

    public static void friendResponse(String uri, String displayName, boolean isFromApply) {
        // Accepts a request. It tells the requester, through a FriendResponses info, this user's
        // display name; if that send call returns ZOK, it adds the requester through addFriend
        // with no listener and no further request. The info is sent with cookie 0, so no
        // notification callback tracks it.
        log("ServerFriendManager.friendResponse");
        // An empty displayName falls back to the requester's id with the country code removed by
        // PhoneNumberUtils; the own name uses the same fallback with the own phone when the cached
        // profile has no nickname.
        if (TextUtils.isEmpty(displayName)) {
            displayName = PhoneNumberUtils.removePhoneCountryCode(MtcUser.Mtc_UserGetId(uri));
        }
        String myName = "";
        if (ProfileManager.getInstance().getCachedProfile() != null) {
            myName = ProfileManager.getInstance().getCachedProfile().getNickname();
        }
        if (TextUtils.isEmpty(myName)) {
            myName = PhoneNumberUtils.removePhoneCountryCode(MtcUeDb.Mtc_UeDbGetPhone());
        }
        JSONObject extJsonObject = new JSONObject();
        try {
            // If the display-name JSON cannot be built, nothing is sent and no friend is added.
            extJsonObject.put("MtcImDisplayNameKey", myName);
        } catch (JSONException e) {
            return;
        }
        int r = MtcIm.Mtc_ImSendInfo(0, uri, "FriendResponses", "2", extJsonObject.toString());
        if (r == Mtc.ZOK) {
            ServerFriend friend = new ServerFriend();
            friend.setNickname(displayName);
            friend.setFavorite(false);
            addFriend(uri, friend, false, null);
        }
    }

    private static void friendResponseReceived(String uri, String displayName) {
        // Uses its own Realm instance and closes it at the end. The friend is matched by the uri's
        // account type and id in any status, so the row saved by friendRequest is found. A
        // non-empty name from the responder replaces the nickname, and unless the uri is blocked
        // the friend is added on the server with no listener. A response with no matching row is
        // ignored.
        Realm realm = RealmHelper.getInstance();
        ServerFriend friend = realm.where(ServerFriend.class)
                .equalTo("accountInfos.accountType", MtcUser.Mtc_UserGetIdTypeX(uri))
                .equalTo("accountInfos.accountId", MtcUser.Mtc_UserGetId(uri))
                .findFirst();
        if (friend != null) {
            if (!StringUtils.isEmpty(displayName)) {
                realm.beginTransaction();
                friend.setNickname(displayName);
                realm.commitTransaction();
            }
            boolean block = RealmBlockUtils.isBlock(uri);
            if (!block) {
                addFriendToServer(friend, false, null);
            }
        }
        realm.close();
    }

    public static void friendRemove(String uri, String uid, final FriendListener listener) {
        // Tells the other side with a FriendRemove info (cookie 0, untracked) before removing
        // locally and on the server. Removal goes ahead only when that send call returns ZOK;
        // otherwise INTERNAL is reported.
        if (uri == null || uid == null || !MtcUser.Mtc_UserIsValidUid(uid)) {
            notifyRemoveFriendFailed(listener, FriendListener.FAIL_REASON_UID_INVALID);
            return;
        }
        int r = MtcIm.Mtc_ImSendInfo(0, uri, "FriendRemove", "2", null);
        if (r == Mtc.ZOK) {
            removeFriend(uid, listener);
        } else {
            listener.onRemoveFriendFailed(FriendListener.FAIL_REASON_INTERNAL);
        }
    }

    private static void friendRequest(String uri, final FriendListener listener) {
        // Sends a FriendRequest info carrying the own phone and nickname; unlike friendResponse
        // there is no phone fallback, so the name may be empty. Success is reported as
        // onAddFriendOk(null), a failure notification as SERVER, and a rejected send as INTERNAL
        // after the callback is removed.
        String myName = "";
        if (ProfileManager.getInstance().getCachedProfile() != null) {
            myName = ProfileManager.getInstance().getCachedProfile().getNickname();
        }
        JSONObject extJsonObject = new JSONObject();
        try {
            extJsonObject.put("MtcImDisplayNameKey", myName);
        } catch (JSONException e) {
            return;
        }
        final MtcNotify.Callback callback = new MtcNotify.Callback() {
            @Override
            public void mtcNotified(final String name, final int cookie, final String info) {
                if ("MtcImSendInfoOkNotification".equals(name)) {
                    listener.onAddFriendOk(null);
                } else if ("MtcImSendInfoDidFailNotification".equals(name)) {
                    notifyAddFriendFailed(listener, FriendListener.FAIL_REASON_SERVER);
                }
                MtcNotify.removeCallback(cookie, this);
            }
        };
        int cookie = MtcNotify.addCallback(callback);
        int r = MtcIm.Mtc_ImSendInfo(cookie, uri, "FriendRequest",
                MtcUeDb.Mtc_UeDbGetPhone(), extJsonObject.toString());
        if (r != Mtc.ZOK) {
            MtcNotify.removeCallback(cookie, callback);
            notifyAddFriendFailed(listener, FriendListener.FAIL_REASON_INTERNAL);
        }
    }

    private static void friendRemoveReceived(String uri) {
        // Handles removal by the other side. The friend matched by the uri's account type and id
        // must have a valid uid; its messages and conversation are then deleted through
        // JusImManager, and removeFriend runs with no listener, which also sends the relation
        // removal to the server. The Realm opened here is closed before returning.
        Realm realm = RealmHelper.getInstance();
        ServerFriend friend = realm.where(ServerFriend.class)
                .equalTo("accountInfos.accountType", MtcUser.Mtc_UserGetIdTypeX(uri))
                .equalTo("accountInfos.accountId", MtcUser.Mtc_UserGetId(uri))
                .findFirst();
        if (friend != null && friend.getUid() != null && MtcUser.Mtc_UserIsValidUid(friend.getUid())) {
            JusImManager.getInstance().deleteMsg(friend.getUid());
            JusImManager.getInstance().deleteConversation(friend.getUid());
            removeFriend(friend.getUid(), null);
        }
        realm.close();
    }

    public static void deleteAllFriends() {
        // Sends every stored friend as the removal set of one set-relations request. Local rows
        // are not deleted here, and on success only an incremental refresh follows.
        List<ServerFriend> friends = ServerFriendStorage.getAllFriends(sRealm);
        uploadBatchFriends(null, null, friends);
    }
}
