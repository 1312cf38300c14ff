/*
 * Mutable holder for five values: a type string, a content string, a group id, a sender uid and a
 * long timestamp. Each is read and written through its own getter and setter with no checks. The
 * strings start as null and the timestamp as zero until set.
 */
package com.zenrimex.cyvabex.realm;

public class MultiCallInfo {
    private String multiCallType;
    private String multiCallContent;
    private String groupId;
    private String senderUid;
    private long timeStamp;

    public String getMultiCallType() {
        return multiCallType;
    }

    public void setMultiCallType(String multiCallType) {
        this.multiCallType = multiCallType;
    }

    public String getMultiCallContent() {
        return multiCallContent;
    }

    public void setMultiCallContent(String multiCallContent) {
        this.multiCallContent = multiCallContent;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getSenderUid() {
        return senderUid;
    }

    public void setSenderUid(String senderUid) {
        this.senderUid = senderUid;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
