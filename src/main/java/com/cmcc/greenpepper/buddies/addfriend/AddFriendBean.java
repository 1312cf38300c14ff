/*
 * Holds one list row, either copied from an ExpectantBean contact or built from a searched number.
 * isCyvabex is true exactly when a uid is present.
 */
package com.cmcc.greenpepper.buddies.addfriend;

import com.zenrimex.model.ExpectantBean;

class AddFriendBean {

    String uid;
    long contactId;
    String number;
    String uri;
    String name;
    boolean isServerFriend;
    boolean isMultiple;
    boolean isCyvabex;
    boolean fromSearch;

    AddFriendBean(ExpectantBean bean) {
        uid = bean.getUid();
        contactId = bean.getContactId();
        number = bean.getAccountId();
        uri = bean.getUri();
        name = bean.getName();
        isServerFriend = bean.isFriend();
        isMultiple = bean.isMultiple();
        isCyvabex = bean.getUid() != null;
        fromSearch = false;
    }

    /**
     * A search result uses its number as the display name, is never marked as a server friend and
     * leaves contactId at 0.
     */
    AddFriendBean(String number, String uri, String uid) {
        this.number = number;
        this.uri = uri;
        this.uid = uid;
        this.name = number;
        this.isMultiple = false;
        this.isCyvabex = uid != null;
        this.isServerFriend = false;
        this.fromSearch = true;
    }
}
