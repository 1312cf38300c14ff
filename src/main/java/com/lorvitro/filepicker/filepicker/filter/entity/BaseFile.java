/*
 * Holds one file found on storage (path, bucket id and name, date, selection flag) and makes it
 * Parcelable, so it can travel in a Bundle or an Intent between screens. Subclasses such as
 * ImageFile reuse the same parcel layout through the protected Parcel constructor and add their
 * own CREATOR.
 */
package com.lorvitro.filepicker.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file found on the device storage: its path, the directory (bucket) it lies in, when it was
 * added (seconds since the epoch) and whether the user picked it.
 */
public class BaseFile implements Parcelable {
    private String path;
    private String bucketId;
    private String bucketName;
    private long date;
    private boolean selected;

    public BaseFile() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them (path, bucket id, bucket name,
     * date, selected); changing one order without the other misreads every later field.
     */
    protected BaseFile(Parcel in) {
        path = in.readString();
        bucketId = in.readString();
        bucketName = in.readString();
        date = in.readLong();
        // The flag travels as one byte: writeToParcel writes 1 for selected and 0 otherwise, and
        // any non-zero byte reads back as true.
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(bucketId);
        dest.writeString(bucketName);
        dest.writeLong(date);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds a plain BaseFile; a subclass unmarshalled through this CREATOR would lose its type,
     * which is why ImageFile declares its own.
     */
    public static final Creator<BaseFile> CREATOR = new Creator<BaseFile>() {
        @Override
        public BaseFile createFromParcel(Parcel in) {
            return new BaseFile(in);
        }

        @Override
        public BaseFile[] newArray(int size) {
            return new BaseFile[size];
        }
    };

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getBucketId() {
        return bucketId;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
