// Stand-in for the cloud SDK's MtcString: an output holder filled by the SDK.
package com.cyvabex.cloud.lemon;

public class MtcString {
    private String mValue;

    public String getValue() {
        return mValue;
    }

    void setValue(String value) {
        mValue = value;
    }
}
