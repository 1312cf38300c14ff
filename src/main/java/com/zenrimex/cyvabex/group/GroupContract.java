/*
 * Defines abstract listeners that turn pairs of named MtcNotify notifications for group operations
 * into typed success and failure callbacks. Each listener's newCallback registers an anonymous
 * BaseNotifyCallback wrapping the listener and returns the int cookie that MtcNotify.addCallback
 * hands back. When a notification arrives, its name is matched. An Ok name unpacks fields from the
 * JSON body and calls the subclass's success method. A DidFail name calls onError(1) on the
 * listener first, then the failure method with ReasonCode and ReasonDetail. Names matching neither
 * case are ignored, and the cookie argument is not read. Fields come from opt getters, so a
 * missing key yields 0, an empty string or a null array rather than an exception.
 */
package com.zenrimex.cyvabex.group;

import com.zenrimex.cyvabex.common.BaseListener;
import com.zenrimex.cyvabex.common.BaseNotifyCallback;
import com.zenrimex.mtc.MtcLog;
import com.zenrimex.mtc.MtcNotify;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupContract {
    private static final String TAG = GroupContract.class.getSimpleName();

    /**
     * Writes s to MtcLog, tagged with this class's simple name.
     */
    private static void log(String s) {
        MtcLog.log(TAG, s);
    }

    /**
     * Handles the single-relation add pair, MtcGroupAddRelationOk and DidFail; a subclass supplies
     * only the two abstract methods below.
     */
    public static abstract class GroupAddMemberListener extends BaseListener {

        public abstract void onAddMemberOk(long updateTime);

        public abstract void onAddMemberFailed(int reasonCode, String reasonDetail);

        @Override
        public int newCallback() {
            // Each call registers a new anonymous callback and returns its own cookie, so two
            // calls give two independent registrations.
            return MtcNotify.addCallback(new BaseNotifyCallback(this) {
                @Override
                public void mtcNotified(String name, int cookie, JSONObject body) {
                    switch (name) {
                        case "MtcGroupAddRelationOkNotification": {
                            // If UpdateTime is absent, optLong yields 0, and that 0 reaches
                            // onAddMemberOk unchanged.
                            long updateTime = body.optLong("UpdateTime");
                            onAddMemberOk(updateTime);
                            break;
                        }
                        case "MtcGroupAddRelationDidFailNotification": {
                            // onError(1) runs before the typed failure method, so a subclass
                            // overriding both sees them in that order for the same notification.
                            GroupAddMemberListener.this.onError(1);
                            int reasonCode = body.optInt("ReasonCode");
                            String reasonDetail = body.optString("ReasonDetail");
                            onAddMemberFailed(reasonCode, reasonDetail);
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Despite the add-members name, this listens for the SetRelations pair rather than
     * AddRelation, and success also carries AddedRelationList.
     */
    public static abstract class GroupAddMembersListener extends BaseListener {

        public abstract void onAddMembersOk(long updateTime, JSONArray addedRelationList);

        public abstract void onAddMembersFailed(int reasonCode, String reasonDetail);

        @Override
        public int newCallback() {
            return MtcNotify.addCallback(new BaseNotifyCallback(this) {
                @Override
                public void mtcNotified(String name, int cookie, JSONObject body) {
                    switch (name) {
                        case "MtcGroupSetRelationsOkNotification": {
                            long updateTime = body.optLong("UpdateTime");
                            // optJSONArray gives null when AddedRelationList is missing or is not
                            // an array; that null is passed straight to onAddMembersOk, so
                            // implementations must accept it.
                            JSONArray addedRelationList = body.optJSONArray("AddedRelationList");
                            onAddMembersOk(updateTime, addedRelationList);
                            break;
                        }
                        case "MtcGroupSetRelationsDidFailNotification": {
                            GroupAddMembersListener.this.onError(1);
                            int reasonCode = body.optInt("ReasonCode");
                            String reasonDetail = body.optString("ReasonDetail");
                            onAddMembersFailed(reasonCode, reasonDetail);
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Success carries the full RelationList plus the added, changed and removed arrays; any of the
     * four can be null when the body lacks it.
     */
    public static abstract class GroupRefreshListener extends BaseListener {

        public abstract void onRefreshOk(long updateTime, String ridType, String rid, JSONArray relationList, JSONArray addedRelationList, JSONArray changedRelationList, JSONArray removedRelationList);

        public abstract void onRefreshFailed(int ridType, String rid, int reasonCode, String reasonDetail);

        @Override
        public int newCallback() {
            return MtcNotify.addCallback(new BaseNotifyCallback(this) {
                @Override
                public void mtcNotified(String name, int cookie, JSONObject body) {
                    switch (name) {
                        case "MtcGroupRefreshOkNotification": {
                            long updateTime = body.optLong("UpdateTime");
                            // On success RidType is read as a string, and an absent key becomes
                            // the empty string.
                            String ridType = body.optString("RidType");
                            String rid = body.optString("Rid");
                            JSONArray relationList = body.optJSONArray("RelationList");
                            JSONArray addedRelationList = body.optJSONArray("AddedRelationList");
                            JSONArray changedRelationList = body.optJSONArray("ChangedRelationList");
                            JSONArray removedRelationList = body.optJSONArray("RemovedRelationList");
                            onRefreshOk(updateTime, ridType, rid, relationList, addedRelationList, changedRelationList, removedRelationList);
                            break;
                        }
                        case "MtcGroupRefreshDidFailNotification": {
                            GroupRefreshListener.this.onError(1);
                            // On failure RidType is read with optInt: a numeric string such as "2"
                            // becomes 2, and an absent or non-numeric value becomes 0.
                            int ridType = body.optInt("RidType");
                            String rid = body.optString("Rid");
                            int reasonCode = body.optInt("ReasonCode");
                            String reasonDetail = body.optString("ReasonDetail");
                            onRefreshFailed(ridType, rid, reasonCode, reasonDetail);
                        }
                    }
                }
            });
        }
    }

    /**
     * Of all group properties, only the Name field reaches onGetPropertiesOk, as the third
     * argument.
     */
    public static abstract class GroupGetPropertiesListener extends BaseListener {

        public abstract void onGetPropertiesOk(String ridType, String rid, String name);

        public abstract void onGetPropertiesFailed(int ridType, String rid, int reasonCode, String reasonDetail);

        @Override
        public int newCallback() {
            return MtcNotify.addCallback(new BaseNotifyCallback(this) {
                @Override
                public void mtcNotified(String name, int cookie, JSONObject body) {
                    switch (name) {
                        case "MtcGroupGetPropertiesOkNotification": {
                            String ridType = body.optString("RidType");
                            String rid = body.optString("Rid");
                            JSONObject jsonObject = body.optJSONObject("Properties");
                            // Properties that is missing or not an object gives an empty title,
                            // and an object without Name also gives the empty string through
                            // optString, so the title is never null.
                            String title = jsonObject != null ? jsonObject.optString("Name") : "";
                            onGetPropertiesOk(ridType, rid, title);
                            break;
                        }
                        case "MtcGroupGetPropertiesDidFailNotification": {
                            GroupGetPropertiesListener.this.onError(1);
                            int ridType = body.optInt("RidType");
                            String rid = body.optString("Rid");
                            int reasonCode = body.optInt("ReasonCode");
                            String reasonDetail = body.optString("ReasonDetail");
                            onGetPropertiesFailed(ridType, rid, reasonCode, reasonDetail);
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Success reports only RidType and Rid; the body's other fields are not read.
     */
    public static abstract class GroupSetPropertiesListener extends BaseListener {

        public abstract void onSetPropertiesOk(String ridType, String rid);

        public abstract void onSetPropertiesFailed(int ridType, String rid, int reasonCode, String reasonDetail);

        @Override
        public int newCallback() {
            return MtcNotify.addCallback(new BaseNotifyCallback(this) {
                @Override
                public void mtcNotified(String name, int cookie, JSONObject body) {
                    switch (name) {
                        case "MtcGroupSetPropertiesOkNotification": {
                            String ridType = body.optString("RidType");
                            String rid = body.optString("Rid");
                            onSetPropertiesOk(ridType, rid);
                            break;
                        }
                        case "MtcGroupSetPropertiesDidFailNotification": {
                            GroupSetPropertiesListener.this.onError(1);
                            int ridType = body.optInt("RidType");
                            String rid = body.optString("Rid");
                            int reasonCode = body.optInt("ReasonCode");
                            String reasonDetail = body.optString("ReasonDetail");
                            onSetPropertiesFailed(ridType, rid, reasonCode, reasonDetail);
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Success and failure both identify the removed group by RidType and Rid; only failure adds a
     * reason.
     */
    public static abstract class GroupRemoveListener extends BaseListener {

        public abstract void onRemoveOk(String ridType, String rid);

        public abstract void onRemoveFailed(int ridType, String rid, int reasonCode, String reasonDetail);

        @Override
        public int newCallback() {
            return MtcNotify.addCallback(new BaseNotifyCallback(this) {
                @Override
                public void mtcNotified(String name, int cookie, JSONObject body) {
                    switch (name) {
                        case "MtcGroupRemoveOkNotification": {
                            String ridType = body.optString("RidType");
                            String rid = body.optString("Rid");
                            onRemoveOk(ridType, rid);
                            break;
                        }
                        case "MtcGroupRemoveDidFailNotification": {
                            GroupRemoveListener.this.onError(1);
                            int ridType = body.optInt("RidType");
                            String rid = body.optString("Rid");
                            int reasonCode = body.optInt("ReasonCode");
                            String reasonDetail = body.optString("ReasonDetail");
                            onRemoveFailed(ridType, rid, reasonCode, reasonDetail);
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Success passes the body's Properties to onCreateOk as a string rather than as a JSON object.
     */
    public static abstract class GroupCreateListener extends BaseListener {

        public abstract void onCreateOk(String ridType, String rid, String properties);

        public abstract void onCreateFailed(int ridType, String rid, int reasonCode, String reasonDetail);

        @Override
        public int newCallback() {
            return MtcNotify.addCallback(new BaseNotifyCallback(this) {
                @Override
                public void mtcNotified(String name, int cookie, JSONObject body) {
                    switch (name) {
                        case "MtcGroupCreateOkNotification": {
                            String ridType = body.optString("RidType");
                            String rid = body.optString("Rid");
                            // optString stringifies whatever value it finds, so a nested
                            // Properties object arrives as its JSON text, and an absent key
                            // arrives as the empty string.
                            String properties = body.optString("Properties");
                            onCreateOk(ridType, rid, properties);
                            break;
                        }
                        case "MtcGroupCreateDidFailNotification": {
                            GroupCreateListener.this.onError(1);
                            int ridType = body.optInt("RidType");
                            String rid = body.optString("Rid");
                            int reasonCode = body.optInt("ReasonCode");
                            String reasonDetail = body.optString("ReasonDetail");
                            onCreateFailed(ridType, rid, reasonCode, reasonDetail);
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Handles the single-relation remove pair; success reports only UpdateTime, which is 0 when
     * absent.
     */
    public static abstract class GroupRemoveMemberListener extends BaseListener {

        public abstract void onRemoveMemberOk(long updateTime);

        public abstract void onRemoveMemberFailed(int reasonCode, String reasonDetail);

        @Override
        public int newCallback() {
            return MtcNotify.addCallback(new BaseNotifyCallback(this) {
                @Override
                public void mtcNotified(String name, int cookie, JSONObject body) {
                    switch (name) {
                        case "MtcGroupRemoveRelationOkNotification": {
                            long updateTime = body.optLong("UpdateTime");
                            onRemoveMemberOk(updateTime);
                            break;
                        }
                        case "MtcGroupRemoveRelationDidFailNotification": {
                            GroupRemoveMemberListener.this.onError(1);
                            int reasonCode = body.optInt("ReasonCode");
                            String reasonDetail = body.optString("ReasonDetail");
                            onRemoveMemberFailed(reasonCode, reasonDetail);
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Handles the relation update pair, with the same shape as the add and remove member
     * listeners: UpdateTime on success, ReasonCode and ReasonDetail on failure.
     */
    public static abstract class GroupUpdateMemberListener extends BaseListener {

        public abstract void onUpdateMemberOk(long updateTime);

        public abstract void onUpdateMemberFailed(int reasonCode, String reasonDetail);

        @Override
        public int newCallback() {
            return MtcNotify.addCallback(new BaseNotifyCallback(this) {
                @Override
                public void mtcNotified(String name, int cookie, JSONObject body) {
                    switch (name) {
                        case "MtcGroupUpdateRelationOkNotification": {
                            long updateTime = body.optLong("UpdateTime");
                            onUpdateMemberOk(updateTime);
                            break;
                        }
                        case "MtcGroupUpdateRelationDidFailNotification": {
                            GroupUpdateMemberListener.this.onError(1);
                            int reasonCode = body.optInt("ReasonCode");
                            String reasonDetail = body.optString("ReasonDetail");
                            onUpdateMemberFailed(reasonCode, reasonDetail);
                            break;
                        }
                    }
                }
            });
        }
    }
}
