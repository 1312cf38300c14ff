/*
 * A mutable contact value that can be passed between screens as a Parcelable. writeToParcel writes
 * id, name and number in that order, and the Parcel constructor, which CREATOR calls, reads them
 * back in the same order.
 */
package com.zenrimex.cyvabex.contact;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A contact: its id in the device contacts (or the id given by the caller), name and number.
 */
public class ContactInfo implements Parcelable {

    private long id;
    private String name;
    private String number;

    public ContactInfo() {
    }

    /**
     * Must read in exactly the order writeToParcel writes, a long and then two strings; changing
     * one side without the other mixes up the fields.
     */
    protected ContactInfo(Parcel in) {
        id = in.readLong();
        name = in.readString();
        number = in.readString();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(number);
    }

    public static final Creator<ContactInfo> CREATOR = new Creator<ContactInfo>() {
        @Override
        public ContactInfo createFromParcel(Parcel in) {
            return new ContactInfo(in);
        }

        @Override
        public ContactInfo[] newArray(int size) {
            return new ContactInfo[size];
        }
    };
}
