/*
 * Carries a buddy's number, uri, names, uid and friend flags between screens as a Parcelable. It
 * can be built from a bare number, an ExpectantBean or a ServerFriend. Fields are written and read
 * in one fixed order, so writeToParcel and the Parcel constructor must always change together.
 */
package com.cmcc.greenpepper.buddies;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenrimex.model.ExpectantBean;
import com.zenrimex.model.ServerFriend;

/**
 * Buddy data passed between screens as a Parcelable. isCyvabex is true exactly when uid is
 * non-null.
 */
public class BuddyInfoBean implements Parcelable {

    private String number;
    private String uri;
    private String name;
    private String nickName;
    private String uid;
    private boolean isServerFriend;
    private boolean isRequesting;
    private int gender;

    public static final Creator<BuddyInfoBean> CREATOR = new Creator<BuddyInfoBean>() {
        @Override
        public BuddyInfoBean createFromParcel(Parcel source) {
            return new BuddyInfoBean(source);
        }

        @Override
        public BuddyInfoBean[] newArray(int size) {
            return new BuddyInfoBean[size];
        }
    };

    /**
     * Only the number is set; the other strings stay null, both flags false and gender 0, unlike
     * the other constructors, which set gender to -1.
     */
    public BuddyInfoBean(String number) {
        this.number = number;
    }

    /**
     * The name is copied only for a member who is already a friend and is an empty string
     * otherwise; nickName stays null and isRequesting false.
     */
    public BuddyInfoBean(ExpectantBean bean) {
        this.uid = bean.getUid();
        this.number = bean.getAccountId();
        this.uri = bean.getUri();
        this.name = bean.isFriend()? bean.getFriendName(): "";
        this.isServerFriend = bean.isFriend();
        gender = -1;
    }

    /**
     * Always marked as a server friend that is not requesting; the number comes from the friend's
     * phone account, so that account must be present.
     */
    public BuddyInfoBean(ServerFriend friend) {
        this.uid = friend.getUid();
        this.number = friend.getPhoneAccount().getAccountId();
        this.uri = friend.getDefaultUri();
        this.name = friend.getName();
        this.nickName = friend.getNickname();
        this.isServerFriend = true;
        this.isRequesting = false;
        gender = -1;
    }

    /**
     * Reads in the exact order writeToParcel writes: five strings, then two flag bytes, then
     * gender as a signed byte, so -1 comes back as -1.
     */
    private BuddyInfoBean(Parcel parcel) {
        this.number = parcel.readString();
        this.uri = parcel.readString();
        this.name = parcel.readString();
        this.nickName = parcel.readString();
        this.uid = parcel.readString();
        this.isServerFriend = parcel.readByte() != 0;
        this.isRequesting = parcel.readByte() != 0;
        this.gender = parcel.readByte();
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setServerFriend(boolean serverFriend) {
        isServerFriend = serverFriend;
    }

    public void setRequesting(boolean requesting) {
        isRequesting = requesting;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getNumber() {
        return number;
    }

    public String getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUid() {
        return uid;
    }

    public boolean isCyvabex() {
        return uid != null ;
    }

    public boolean isServerFriend() {
        return isServerFriend;
    }

    public boolean isRequesting() {
        return isRequesting;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.number);
        dest.writeString(this.uri);
        dest.writeString(this.name);
        dest.writeString(this.nickName);
        dest.writeString(this.uid);
        // Flags travel as one byte each, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte((byte) (isServerFriend ? 1 : 0));
        dest.writeByte((byte) (isRequesting ? 1 : 0));
        // Gender is narrowed to a byte, so only values from -128 to 127 survive the round trip;
        // for example, 200 would be read back as -56.
        dest.writeByte((byte) (gender));
    }

}
