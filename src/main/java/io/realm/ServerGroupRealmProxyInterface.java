/*
 * Get and set pairs for a server-side group: string groupId, name, sort key and status, long
 * update and last-log times, a RealmList of GroupMember, and a link to one ContactLog as its last
 * log.
 */
package io.realm;

import com.zenrimex.model.ContactLog;
import com.zenrimex.model.GroupMember;

public interface ServerGroupRealmProxyInterface {
    public String realmGet$groupId();

    public void realmSet$groupId(String value);

    public long realmGet$updateTime();

    public void realmSet$updateTime(long value);

    public String realmGet$name();

    public void realmSet$name(String value);

    public String realmGet$sortKey();

    public void realmSet$sortKey(String value);

    public RealmList<GroupMember> realmGet$groupMembers();

    public void realmSet$groupMembers(RealmList<GroupMember> value);

    public ContactLog realmGet$lastLog();

    public void realmSet$lastLog(ContactLog value);

    public String realmGet$status();

    public void realmSet$status(String value);

    public long realmGet$lastLogTime();

    public void realmSet$lastLogTime(long value);
}
