// Stand-in for Huawei HMS SDK 2.x (com.huawei.hms.support.api.client.Result): the outcome of an HMS
// request, with a status code (0 = success).
package com.huawei.hms.support.api.client;

public abstract class Result {
    private final int mStatusCode;

    protected Result(int statusCode) {
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
