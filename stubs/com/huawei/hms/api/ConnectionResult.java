// Stand-in for Huawei HMS SDK 2.x (com.huawei.hms.api.ConnectionResult): the error code of a failed
// HMS connection. No HMS core is present here, so every connection ends with SERVICE_MISSING.
package com.huawei.hms.api;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private final int mErrorCode;

    public ConnectionResult(int errorCode) {
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public boolean isSuccess() {
        return mErrorCode == SUCCESS;
    }

    @Override
    public String toString() {
        return "ConnectionResult{errorCode=" + mErrorCode + "}";
    }
}
