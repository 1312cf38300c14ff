/*
 * Accessor pairs for an item's uri, string type, file key and java.util.Date date.
 */
package io.realm;

import java.util.Date;

public interface RecollectionItemRealmProxyInterface {
    public String realmGet$uri();

    public void realmSet$uri(String value);

    public String realmGet$type();

    public void realmSet$type(String value);

    public String realmGet$fileKey();

    public void realmSet$fileKey(String value);

    public Date realmGet$date();

    public void realmSet$date(Date value);
}
