/*
 * Stores one member of a group in Realm, with no primary key, and checks display name length.
 */
package com.zenrimex.model;

import io.realm.RealmObject;

public class GroupMember extends RealmObject {

    public static final String TABLE_NAME = "GroupMember";
    public static final String FIELD_UID = "uid";
    public static final String FIELD_DISPLAY_NAME = "displayName";
    public static final String FIELD_URI = "uri";
    public static final String FIELD_RELATION_TYPE = "relationType";
    public static final int MAX_LENGTH_NAME = 64;

    String uid;
    String displayName;
    String uri;
    int relationType;

    /**
     * Copies only displayName and relationType from member, keeping this record's uid and uri.
     * member must not be null.
     */
    public void update(GroupMember member) {
        setDisplayName(member.getDisplayName());
        setRelationType(member.getRelationType());
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getRelationType() {
        return relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    /**
     * A name is valid at 1 to 64 chars: null and "" fail, 64 passes and 65 fails. Characters
     * outside the BMP count as two.
     */
    public static boolean isNameValid(String name) {
        return name != null && name.length() > 0
                && name.length() <= MAX_LENGTH_NAME;
    }
}
