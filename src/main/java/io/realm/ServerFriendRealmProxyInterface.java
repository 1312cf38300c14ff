/*
 * Realm accessor pairs for a server-side friend: a uid, a RealmList of AccountInfo, name,
 * nickname, sort key, category, status and label strings, the last contact log text with its long
 * time, and a boolean favorite flag.
 */
package io.realm;

import com.zenrimex.model.AccountInfo;

public interface ServerFriendRealmProxyInterface {
    public String realmGet$uid();

    public void realmSet$uid(String value);

    /**
     * Because this is a RealmList of AccountInfo, one friend can hold several accounts.
     */
    public RealmList<AccountInfo> realmGet$accountInfos();

    public void realmSet$accountInfos(RealmList<AccountInfo> value);

    public String realmGet$name();

    public void realmSet$name(String value);

    public String realmGet$nickname();

    public void realmSet$nickname(String value);

    public String realmGet$sortKey();

    public void realmSet$sortKey(String value);

    public String realmGet$category();

    public void realmSet$category(String value);

    public String realmGet$lastContactLog();

    public void realmSet$lastContactLog(String value);

    public String realmGet$status();

    public void realmSet$status(String value);

    public String realmGet$label();

    public void realmSet$label(String value);

    public long realmGet$lastContactLogTime();

    public void realmSet$lastContactLogTime(long value);

    public boolean realmGet$favorite();

    public void realmSet$favorite(boolean value);
}
