/*
 * A plain data holder for one search result row, filled through its setters and read back through
 * its getters; no field is checked or derived from another.
 */
package com.cmcc.greenpepper.talk.model;

/**
 * One row of the search results. type tells what the row is: 0 a group, 1 a message with a
 * friend, 2 a group message, 3 a friend.
 */
public class SearchModel {

    /**
     * Any combination of fields may be set; nothing in this class ties them to the value of type.
     */
    private int type;
    private String uid;
    private String friendName;
    private String friendNumber;
    private String groupId;
    private String groupName;
    private String messageContent;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getFriendNumber() {
        return friendNumber;
    }

    public void setFriendNumber(String friendNumber) {
        this.friendNumber = friendNumber;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }
}
