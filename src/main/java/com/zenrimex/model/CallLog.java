/*
 * Holds one call record as a Realm object that can also pass between Android components as a
 * Parcelable. The public getters and setters, and the derived helpers getDuration, isMissed, isNew
 * and isVideo, all go through the realmGet$/realmSet$ accessors rather than the fields. Because of
 * that, a managed proxy that overrides those accessors reads and writes the stored row instead of
 * these plain fields. writeToParcel and CREATOR must agree on field order, since a Parcel is read
 * strictly in the sequence it was written. CREATOR yields a new unmanaged copy.
 */
package com.zenrimex.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.CallLogRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * One call record. id is the primary key (CallLogManager assigns max + 1); groupId is 0 for a
 * single call and the conference id for group calls.
 *
 * state: 0 new, 1 ended after talking, 2 failed or cancelled (reason says why), 3 missed, 4 talking.
 * type: 0 voice, 1 video. Times are in milliseconds.
 */
public class CallLog extends RealmObject implements CallLogRealmProxyInterface, Parcelable {

    /**
     * Once the object is managed, Realm does not allow this key to change through setId. Inserting
     * a second object with an id already stored, without update mode, fails.
     */
    @PrimaryKey
    private int id;
    private String callId;
    private long timestamp;
    private long startTime;
    private long endTime;
    private String accountType;
    private String accountId;
    private boolean incoming;
    private int state;
    private int type;
    private int reason;
    private String name;
    private boolean read;
    /**
     * The index speeds up queries that filter on groupId, such as collecting every call with one
     * conference id, at some extra cost on each write.
     */
    @Index
    private int groupId;

    public CallLog() {
        // new CallLog() gives a plain object and skips this branch. Only a proxy subclass instance
        // takes it, and it is bound to its Realm context before any accessor runs.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getCallId() {
        return realmGet$callId();
    }

    public void setCallId(String callId) {
        realmSet$callId(callId);
    }

    public long getTimestamp() {
        return realmGet$timestamp();
    }

    public void setTimestamp(long timestamp) {
        realmSet$timestamp(timestamp);
    }

    public long getStartTime() {
        return realmGet$startTime();
    }

    public void setStartTime(long startTime) {
        realmSet$startTime(startTime);
    }

    public long getEndTime() {
        return realmGet$endTime();
    }

    public void setEndTime(long endTime) {
        realmSet$endTime(endTime);
    }

    public String getAccountType() {
        return realmGet$accountType();
    }

    public void setAccountType(String accountType) {
        realmSet$accountType(accountType);
    }

    public String getAccountId() {
        return realmGet$accountId();
    }

    public void setAccountId(String accountId) {
        realmSet$accountId(accountId);
    }

    public boolean isIncoming() {
        return realmGet$incoming();
    }

    public void setIncoming(boolean incoming) {
        realmSet$incoming(incoming);
    }

    public int getState() {
        return realmGet$state();
    }

    public void setState(int state) {
        realmSet$state(state);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public int getReason() {
        return realmGet$reason();
    }

    public void setReason(int reason) {
        realmSet$reason(reason);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public boolean isRead() {
        return realmGet$read();
    }

    public void setRead(boolean read) {
        realmSet$read(read);
    }

    public int getGroupId() {
        return realmGet$groupId();
    }

    public void setGroupId(int groupId) {
        realmSet$groupId(groupId);
    }

    /** Talking time in milliseconds: endTime - startTime. */
    public long getDuration() {
        // Neither time is checked. startTime 1000 and endTime 61000 give 60000, while an endTime
        // still at its default 0 with startTime 1000 gives -1000.
        return realmGet$endTime() - realmGet$startTime();
    }

    public boolean isMissed() {
        // Compares the raw state code, so a value outside the documented set counts as neither
        // missed nor new.
        return realmGet$state() == 3;
    }

    public boolean isNew() {
        return realmGet$state() == 0;
    }

    public boolean isVideo() {
        // Only type 1 counts as video; 0 and any other value read as not video.
        return realmGet$type() == 1;
    }

    @Override
    public String toString() {
        // Leaves out name, startTime, endTime and read. It reads through the accessors, so a
        // managed row prints its stored values.
        return "CallLog{id=" + realmGet$id() + ", callId='" + realmGet$callId() + "', account=" + realmGet$accountType() + ":" + realmGet$accountId()
                + ", incoming=" + realmGet$incoming() + ", state=" + realmGet$state() + ", type=" + realmGet$type() + ", reason=" + realmGet$reason()
                + ", groupId=" + realmGet$groupId() + ", timestamp=" + realmGet$timestamp() + "}";
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only ints, longs and strings, with no file
        // descriptors.
        return 0;
    }

    /** Writes every stored field; CREATOR reads them back in the same order into a new object. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding or moving a field means changing this list and CREATOR at the same position. A
        // mismatch shifts every later read, for example reading a long where a string was written.
        dest.writeInt(realmGet$id());
        dest.writeString(realmGet$callId());
        dest.writeLong(realmGet$timestamp());
        dest.writeLong(realmGet$startTime());
        dest.writeLong(realmGet$endTime());
        dest.writeString(realmGet$accountType());
        dest.writeString(realmGet$accountId());
        // Booleans go out as 1 or 0 ints; CREATOR turns any nonzero int back into true.
        dest.writeInt(realmGet$incoming() ? 1 : 0);
        dest.writeInt(realmGet$state());
        dest.writeInt(realmGet$type());
        dest.writeInt(realmGet$reason());
        dest.writeString(realmGet$name());
        dest.writeInt(realmGet$read() ? 1 : 0);
        dest.writeInt(realmGet$groupId());
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild CallLog objects
     * from a Parcel.
     */
    public static final Creator<CallLog> CREATOR = new Creator<CallLog>() {
        @Override
        public CallLog createFromParcel(Parcel in) {
            // The object built here is a plain unmanaged instance, so assigning its fields
            // directly has the same effect as the setters. It has to be copied into a Realm to be
            // stored.
            CallLog callLog = new CallLog();
            callLog.id = in.readInt();
            callLog.callId = in.readString();
            callLog.timestamp = in.readLong();
            callLog.startTime = in.readLong();
            callLog.endTime = in.readLong();
            callLog.accountType = in.readString();
            callLog.accountId = in.readString();
            // Reverses the 1/0 encoding used by writeToParcel.
            callLog.incoming = in.readInt() != 0;
            callLog.state = in.readInt();
            callLog.type = in.readInt();
            callLog.reason = in.readInt();
            callLog.name = in.readString();
            callLog.read = in.readInt() != 0;
            callLog.groupId = in.readInt();
            return callLog;
        }

        @Override
        public CallLog[] newArray(int size) {
            // Returns an array of nulls of the requested size, which is then filled element by
            // element.
            return new CallLog[size];
        }
    };

    /**
     * The public getters and setters above delegate to these accessor pairs. On an unmanaged
     * object they read and write the plain fields, and a proxy subclass overrides them to use the
     * database row instead.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public String realmGet$callId() {
        return callId;
    }

    @Override
    public void realmSet$callId(String callId) {
        this.callId = callId;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public long realmGet$startTime() {
        return startTime;
    }

    @Override
    public void realmSet$startTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public long realmGet$endTime() {
        return endTime;
    }

    @Override
    public void realmSet$endTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public String realmGet$accountType() {
        return accountType;
    }

    @Override
    public void realmSet$accountType(String accountType) {
        this.accountType = accountType;
    }

    @Override
    public String realmGet$accountId() {
        return accountId;
    }

    @Override
    public void realmSet$accountId(String accountId) {
        this.accountId = accountId;
    }

    @Override
    public boolean realmGet$incoming() {
        return incoming;
    }

    @Override
    public void realmSet$incoming(boolean incoming) {
        this.incoming = incoming;
    }

    @Override
    public int realmGet$state() {
        return state;
    }

    @Override
    public void realmSet$state(int state) {
        this.state = state;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public int realmGet$reason() {
        return reason;
    }

    @Override
    public void realmSet$reason(int reason) {
        this.reason = reason;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public boolean realmGet$read() {
        return read;
    }

    @Override
    public void realmSet$read(boolean read) {
        this.read = read;
    }

    @Override
    public int realmGet$groupId() {
        return groupId;
    }

    @Override
    public void realmSet$groupId(int groupId) {
        this.groupId = groupId;
    }
}
