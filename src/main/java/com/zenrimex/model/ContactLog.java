/*
 * Defines the Realm-persisted record of one chat message, keyed by its IMDN id. It also holds
 * string constants naming its stored fields for building queries, and int codes for its message
 * type, delivery state and conversation kind. Callers fill it through the setters, and Realm keeps
 * one row per distinct imdnId.
 */
package com.zenrimex.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ContactLog extends RealmObject {

    /**
     * Each FIELD_ string must equal the name of the Java field it refers to, because Realm queries
     * look fields up by that name. Renaming a field without updating its constant makes queries
     * that use the constant fail at run time.
     */
    public static final String TABLE_NAME = "ContactLog";
    public static final String FIELD_UID = "uid";
    public static final String FIELD_MESSAGE_ID = "msgId";
    public static final String FIELD_IMDN_ID = "imdnId";
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_CONTENT = "content";
    public static final String FIELD_TIME = "time";
    public static final String FIELD_SENDER_UID = "senderUid";
    public static final String FIELD_INCOMING = "incoming";
    public static final String FIELD_STATE = "state";
    public static final String FIELD_IS_READ = "isRead";
    public static final String FIELD_ORG_TYPE = "orgType";

    /**
     * These are the codes stored in orgType. An int field starts at 0, so a log whose orgType is
     * never set reads as FIELD_ORG_TYPE_UNKNOWN. The same holds for type with TYPE_UNKNOWN and for
     * state with STATE_UNKNOWN.
     */
    public static final int FIELD_ORG_TYPE_UNKNOWN = 0;
    public static final int FIELD_ORG_TYPE_ONE_TO_ONE = 1;
    public static final int FIELD_ORG_TYPE_GROUP = 2;

    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_FILE = 2;
    public static final int TYPE_INFO = 3;

    public static final int STATE_UNKNOWN = 0;
    public static final int STATE_SEND_OK = 1;
    public static final int STATE_SENDING = 2;
    public static final int STATE_SEND_FAILED = 3;
    public static final int STATE_RECEIVED = 4;

    private String uid;
    /**
     * Realm keeps at most one row per imdnId value, so a second log with an existing imdnId cannot
     * be added as a new row; it can only replace the stored one.
     */
    @PrimaryKey private String imdnId;          // IM Id
    private String msgId;
    private String senderUid;         // 发送人（组）唯一ID
    private int    type;               // 消息类型（文本，文件等）
    private String content;            // 消息内容
    private long   time;               // 消息发送时间
    private int    state;              // 消息状态（已发送、已收到等）
    private boolean isRead;            // 消息是否已读
    private boolean incoming;
    private int     orgType;

    public String getImdnId() {
        return imdnId;
    }

    public void setImdnId(String imdnId) {
        this.imdnId = imdnId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSenderUid() {
        return senderUid;
    }

    public void setSenderUid(String senderUid) {
        this.senderUid = senderUid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        this.isRead = read;
    }

    public boolean isIncoming() {
        return incoming;
    }

    public void setIncoming(boolean incoming) {
        this.incoming = incoming;
    }

    public int getOrgType() {
        return orgType;
    }

    public void setOrgType(int orgType) {
        this.orgType = orgType;
    }
}
