/*
 * Holds one user's drive status, status value and last-online time as parsed from buddy query
 * results, and derives simple flags from them. The two KEY constants name both the JSON fields
 * read from query results and the status keys the local user publishes.
 */
package com.zenrimex.cyvabex.userstatus;

public class StatusInfo {

    /**
     * A drive status of 0 also results when the field is absent, since query parsing reads it with
     * optInt.
     */
    public static final int STATUS_NONE = 0;

    public static final int STATUS_IDLE = 1;
    public static final int STATUS_DRIVING = 2;
    public static final String KEY_DRIVE_STATUS = "DriveStatus";
    public static final String KEY_LAST_ONLINE_TIMESTAMP = "T/LastOnline";

    private int driveStatus;
    private int rcsStatus;
    private long lastOnlineTimestamp;

    public StatusInfo() {
    }

    /**
     * Copies all three fields; the argument must not be null.
     */
    public StatusInfo(StatusInfo statusInfo) {
        driveStatus = statusInfo.driveStatus;
        rcsStatus = statusInfo.rcsStatus;
        lastOnlineTimestamp = statusInfo.lastOnlineTimestamp;
    }

    public void setStatusInfo(StatusInfo statusInfo) {
        driveStatus = statusInfo.driveStatus;
        rcsStatus = statusInfo.rcsStatus;
        lastOnlineTimestamp = statusInfo.lastOnlineTimestamp;
    }

    public int getDriveStatus() {
        return driveStatus;
    }

    public void setDriveStatus(int driveStatus) {
        this.driveStatus = driveStatus;
    }

    public int getRcsStatus() {
        return rcsStatus;
    }

    public void setRcsStatus(int rcsStatus) {
        this.rcsStatus = rcsStatus;
    }

    public long getLastOnlineTimestamp() {
        return lastOnlineTimestamp;
    }

    public void setLastOnlineTimestamp(long lastOnlineTimestamp) {
        this.lastOnlineTimestamp = lastOnlineTimestamp;
    }

    /**
     * True only when the status value is exactly 3 and the drive status is STATUS_DRIVING. For
     * example, drive status 2 with status 1 gives false.
     */
    public boolean isDriving() {
        return rcsStatus == 3 && driveStatus == STATUS_DRIVING;
    }

    /**
     * Any non-zero drive status counts, so STATUS_IDLE also returns true.
     */
    public boolean isJusAutoActivated() {
        return driveStatus != STATUS_NONE;
    }

    public boolean isRcsActivated() {
        return rcsStatus > 0;
    }

    /**
     * Compares all three fields, so two records that differ only in their timestamp are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof StatusInfo) {
            StatusInfo statusInfo = (StatusInfo) o;
            return driveStatus == statusInfo.driveStatus
                    && rcsStatus == statusInfo.rcsStatus
                    && lastOnlineTimestamp == statusInfo.lastOnlineTimestamp;
        } else {
            return false;
        }
    }
}
