// Stand-in for Xiaomi MiPush SDK 3.x (com.xiaomi.mipush.sdk.MiPushMessage): a push message handed
// to PushMessageReceiver.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    private final String mMessageId;
    private final String mContent;
    /** 1 for a pass-through message, 0 for one shown as a notification. */
    private final int mPassThrough;

    public MiPushMessage(String messageId, String content, int passThrough) {
        mMessageId = messageId;
        mContent = content;
        mPassThrough = passThrough;
    }

    public String getMessageId() {
        return mMessageId;
    }

    public String getContent() {
        return mContent;
    }

    public int getPassThrough() {
        return mPassThrough;
    }

    @Override
    public String toString() {
        return "MiPushMessage{messageId=" + mMessageId + ", passThrough=" + mPassThrough
                + ", content=" + mContent + "}";
    }
}
