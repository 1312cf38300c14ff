/*
 * Holds one contact entry (account, contact id, names and flags) together with a toneless pinyin
 * form of its name, which is used for alphabetical sorting. setName keeps name and pinyin in step.
 * equals and hashCode agree on one fixed subset of fields, so beans can serve as set or map keys,
 * and compareTo orders beans by pinyin.
 */
package com.zenrimex.model;

import android.support.annotation.NonNull;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.zenrimex.utils.StringUtils;

public class ExpectantBean implements Comparable<ExpectantBean> {

    private String uid;
    private int accountType;
    private String accountId;
    private String uri;
    private long contactId;
    private String name;
    private String friendName;
    private String pinyin;
    private boolean friend;
    private boolean multiple;
    private boolean freeMember;

    @Override
    public String toString() {
        return "ExpectantBean{" +
                "uid='" + uid + '\'' +
                ", accountType=" + accountType +
                ", accountId='" + accountId + '\'' +
                ", uri='" + uri + '\'' +
                ", contactId=" + contactId +
                ", name='" + name + '\'' +
                ", friendName='" + friendName + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", friend=" + friend +
                ", multiple=" + multiple +
                ", freeMember=" + freeMember +
                '}';
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
        // An empty name leaves pinyin at its previous value. Otherwise the whole name is converted
        // with no separator and no tones, so 中文 becomes zhongwen.
        if (!StringUtils.isEmpty(name)) {
            try {
                this.pinyin = PinyinHelper.convertToPinyinString(name, "", PinyinFormat.WITHOUT_TONE);
            } catch (PinyinException e) {
                // If conversion fails, the raw name becomes the sort key, so the bean still sorts
                // with the others.
                this.pinyin = name;
            }
        }
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getPinyin() {
        return pinyin == null ? "" : pinyin;
    }

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    public boolean isFreeMember() {
        return freeMember;
    }

    public void setFreeMember(boolean freeMember) {
        this.freeMember = freeMember;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality uses only accountType, contactId, accountId, name, friend and uid. Two beans
        // that differ just in uri, friendName, pinyin, multiple or freeMember count as equal.
        boolean ret = false;
        if (obj instanceof ExpectantBean) {
            ExpectantBean other = (ExpectantBean) obj;
            ret = accountType == other.accountType
                    && contactId == other.contactId
                    && StringUtils.equals(accountId, other.accountId)
                    && StringUtils.equals(name, other.name)
                    && friend == other.friend
                    && StringUtils.equals(uid, other.uid);
        }
        return ret;
    }

    @Override
    public int hashCode() {
        // Combines exactly the fields that equals compares, multiplying by 31 at each step, so
        // equal beans always hash alike. The long contactId is folded to an int by XORing its
        // upper and lower 32 bits.
        int result = accountType;
        result = 31 * result + (int) (contactId ^ (contactId >>> 32));
        result = 31 * result + (accountId != null ? accountId.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (friend ? 1 : 0);
        result = 31 * result + (uid != null ? uid.hashCode() : 0);
        return result;
    }

    @Override
    public int compareTo(@NonNull ExpectantBean another) {
        String pinyin1 = this.getPinyin();
        String pinyin2 = another.getPinyin();
        // When both beans have pinyin, they compare by it in case-sensitive String order. When
        // both lack it, they compare by name, which getName turns into "" when null.
        if (pinyin1.length() > 0 && pinyin2.length() > 0) {
            return pinyin1.compareTo(pinyin2);
        } else if (pinyin1.length() == 0 && pinyin2.length() == 0) {
            return this.getName().compareTo(another.getName());
        } else {
            // Exactly one side is empty here, and the reversed comparison puts the empty one last.
            // With this empty and another "li", "li".compareTo("") is 2, so this sorts after
            // another.
            return pinyin2.compareTo(pinyin1);
        }
    }
}
