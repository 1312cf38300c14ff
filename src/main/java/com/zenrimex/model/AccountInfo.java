/*
 * Realm model of one account. The getters and setters go through the realmGet$/realmSet$
 * accessors, which a Realm proxy subclass overrides to use the database row; on a plain instance
 * they read and write the fields.
 */
package com.zenrimex.model;

import io.realm.AccountInfoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * One account of a server friend (element of ServerFriend.accountInfos), e.g. type "phone" with
 * the number as id. Queried through the link as "accountInfos.accountType" / "accountInfos.accountId".
 */
public class AccountInfo extends RealmObject implements AccountInfoRealmProxyInterface {

    private String accountType;
    private String accountId;

    public AccountInfo() {
        // True only for a Realm proxy, which needs its object context; new AccountInfo() skips
        // this and stays unmanaged.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getAccountType() {
        return realmGet$accountType();
    }

    /**
     * On a managed instance, this must run inside a Realm write transaction.
     */
    public void setAccountType(String accountType) {
        realmSet$accountType(accountType);
    }

    public String getAccountId() {
        return realmGet$accountId();
    }

    public void setAccountId(String accountId) {
        realmSet$accountId(accountId);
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
}
