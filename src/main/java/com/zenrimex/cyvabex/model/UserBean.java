/*
 * Wraps one user source (expectant, server friend, stranger URI, call log or number bean) behind a
 * single set of getters. Each create factory fills one source field, and the call-log factory also
 * keeps that log's latest entry and a Realm. Every getter checks the sources in a fixed order and
 * uses the first one that is set. When no source applies, a getter returns null or an empty
 * string.
 */
package com.zenrimex.cyvabex.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zenrimex.cyvabex.ChooseUserFragment;
import com.zenrimex.cyvabex.calllog.CallLogUtils;
import com.zenrimex.cyvabex.calllog.CombinedCallLog;
import com.zenrimex.cyvabex.contact.ContactInfo;
import com.zenrimex.cyvabex.contact.ContactsUtils;
import com.zenrimex.model.AccountInfo;
import com.zenrimex.model.CallLog;
import com.zenrimex.model.ExpectantBean;
import com.zenrimex.model.ServerFriend;
import com.cyvabex.cloud.lemon.MtcUser;

import io.realm.Realm;

public class UserBean {

    private static final UserBean EMPTY = new UserBean();
    private ExpectantBean expectant;
    private ServerFriend friend;
    private String strangerUri;
    private CallLog callLog;
    private CombinedCallLog combinedCallLog;
    /**
     * Only getDisplayName reads this Realm. A call-log bean created with a null realm gets an
     * empty display name.
     */
    private Realm mRealm;
    /**
     * A number bean counts as a source only when its isCyvabex flag is set; otherwise every getter
     * skips it.
     */
    private ChooseUserFragment.NumberBean mBean;

    private UserBean() {

    }

    public static UserBean create(@NonNull ExpectantBean expectant) {
        UserBean bean = new UserBean();
        bean.expectant = expectant;
        return bean;
    }

    public static UserBean create(@NonNull ServerFriend serverFriend) {
        UserBean bean = new UserBean();
        bean.friend = serverFriend;
        return bean;
    }

    public static UserBean create(@NonNull String strangerUri) {
        UserBean bean = new UserBean();
        bean.strangerUri = strangerUri;
        return bean;
    }

    /**
     * Both the combined log and its latest entry are kept: the latest entry drives the URI, name
     * and contact lookups, while the combined log is only handed back by getCombinedCallLog.
     */
    public static UserBean create(@NonNull CombinedCallLog combinedCallLog, Realm realm) {
        UserBean bean = new UserBean();
        bean.combinedCallLog = combinedCallLog;
        bean.callLog = combinedCallLog.getLatest();
        bean.mRealm = realm;
        return bean;
    }

    public static UserBean create(@NonNull ChooseUserFragment.NumberBean bean) {
        UserBean useBean = new UserBean();
        useBean.mBean = bean;
        return useBean;
    }

    /**
     * Priority is expectant, friend, stranger, call log, then number bean. A number bean yields a
     * URI only when isCyvabex is set; otherwise the result is null.
     */
    public String getUri() {
        // For a call-log bean, the URI is built from the latest entry's account type and account
        // id, so older entries in the combined log never affect it.
        return expectant != null
                ? expectant.getUri()
                : friend != null
                ? friend.getDefaultUri()
                : strangerUri != null
                ? strangerUri
                : callLog != null
                ? MtcUser.Mtc_UserFormUriX(callLog.getAccountType(), callLog.getAccountId())
                : mBean != null && mBean.isCyvabex ? mBean.uri : null;
    }

    /**
     * Unlike getDisplayName, the expectant is checked before the friend here, and the expectant
     * yields its account id rather than a name.
     */
    public String getDefaultName() {
        if (expectant != null) {
            return expectant.getAccountId();
        } else if (friend != null) {
            // A friend with a non-empty name gets its display name. Otherwise the Facebook account
            // is checked, then the phone account, whose account id is returned. With neither
            // account, the result is "".
            if (!TextUtils.isEmpty(friend.getName())) {
                return friend.getDisplayName();
            }
            AccountInfo info = friend.getFacebookAccount();
            if (info != null) {
                return friend.getName();
            }
            info = friend.getPhoneAccount();
            if (info != null) {
                return info.getAccountId();
            }
            return "";
        } else if (strangerUri != null) {
            // Only the id part taken from the stranger URI is shown, not the full URI.
            return MtcUser.Mtc_UserGetId(strangerUri);
        } else if (callLog != null) {
            return callLog.getName();
        } else if (mBean != null && mBean.isCyvabex) {
            return mBean.number;
        }
        return "";
    }

    public String getDisplayName() {
        // Call-log beans need both the entry and a Realm here. Without the Realm, control falls
        // through to the number-bean check and usually ends at "".
        return friend != null
                ? friend.getDisplayName()
                : expectant != null
                ? expectant.getName() : strangerUri != null
                ? MtcUser.Mtc_UserGetId(strangerUri) : callLog != null && mRealm != null
                ? CallLogUtils.getDisplayName(mRealm, callLog) : mBean != null && mBean.isCyvabex
                ? mBean.number : "";
    }

    public String getFriendUid() {
        return friend != null ? friend.getUid() : null;
    }

    /**
     * Stranger and call-log beans have no uid source, so they return null here.
     */
    public String getUid() {
        return friend != null
                ? friend.getUid()
                : expectant != null ? expectant.getUid() : mBean != null && mBean.isCyvabex ? mBean.uid : null;
    }

    /**
     * A contact is built locally only for an expectant with a positive contact id. For a call log
     * it is looked up by number, and only when the account type is "phone". Friend, stranger and
     * number beans always get null.
     */
    public ContactInfo getContactInfo() {
        ContactInfo contactInfo = null;
        if (expectant != null) {
            if (expectant.getContactId() > 0) {
                contactInfo = new ContactInfo();
                contactInfo.setId(expectant.getContactId());
                contactInfo.setName(expectant.getName());
                contactInfo.setNumber(expectant.getAccountId());
            }
        } else if (callLog != null && "phone".equals(callLog.getAccountType())) {
            contactInfo = ContactsUtils.getContactInfoByNumber(callLog.getAccountId());
        }
        return contactInfo;
    }

    public CombinedCallLog getCombinedCallLog() {
        return combinedCallLog != null ? combinedCallLog : null;
    }

    @Override
    public String toString() {
        // May return null, for example for a stranger or call-log bean, since getUid has no value
        // for them.
        return getUid();
    }

}
