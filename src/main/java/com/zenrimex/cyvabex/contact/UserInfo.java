/*
 * An immutable uri and name pair passed as a Parcelable, for example from the scan screen to
 * InfoActivity. Both fields are written and read back in the order uri, then name.
 */
package com.zenrimex.cyvabex.contact;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user known by uri only (not a device contact), with the name to show for it.
 */
public class UserInfo implements Parcelable {

    private final String uri;
    private final String name;

    public UserInfo(String uri, String name) {
        this.uri = uri;
        this.name = name;
    }

    /**
     * Reads uri and then name, mirroring writeToParcel; either may be null, since writeString
     * accepts null.
     */
    protected UserInfo(Parcel in) {
        uri = in.readString();
        name = in.readString();
    }

    public String getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uri);
        dest.writeString(name);
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
