// Stand-in for the cloud SDK's MtcNumber: an output holder filled by the SDK.
package com.cyvabex.cloud.lemon;

public class MtcNumber {
    private int mValue;

    public int getValue() {
        return mValue;
    }

    void setValue(int value) {
        mValue = value;
    }
}
