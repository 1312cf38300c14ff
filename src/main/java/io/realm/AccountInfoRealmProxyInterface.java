/*
 * Pairs a Realm get and set accessor for each of two string fields, account type and account id.
 */
package io.realm;

public interface AccountInfoRealmProxyInterface {
    public String realmGet$accountType();

    public void realmSet$accountType(String value);

    public String realmGet$accountId();

    public void realmSet$accountId(String value);
}
