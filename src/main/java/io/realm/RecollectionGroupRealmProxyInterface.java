/*
 * Get and set pairs for a group with a uri, name and latest date, a link to one RecollectionItem
 * as its latest item, and a RealmList holding all of its items.
 */
package io.realm;

import com.zenrimex.model.RecollectionItem;

import java.util.Date;

public interface RecollectionGroupRealmProxyInterface {
    public String realmGet$uri();

    public void realmSet$uri(String value);

    public String realmGet$name();

    public void realmSet$name(String value);

    public Date realmGet$latestDate();

    public void realmSet$latestDate(Date value);

    public RecollectionItem realmGet$latestItem();

    public void realmSet$latestItem(RecollectionItem value);

    public RealmList<RecollectionItem> realmGet$items();

    public void realmSet$items(RealmList<RecollectionItem> value);
}
