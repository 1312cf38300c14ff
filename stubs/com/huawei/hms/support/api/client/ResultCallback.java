// Stand-in for Huawei HMS SDK 2.x (com.huawei.hms.support.api.client.ResultCallback): receives the
// result of a PendingResult.
package com.huawei.hms.support.api.client;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
