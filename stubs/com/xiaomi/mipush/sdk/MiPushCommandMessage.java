// Stand-in for Xiaomi MiPush SDK 3.x (com.xiaomi.mipush.sdk.MiPushCommandMessage): the result of a
// MiPushClient command (register, set-alias) handed to PushMessageReceiver.onCommandResult.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MiPushCommandMessage implements Serializable {
    private final String mCommand;
    private final long mResultCode;
    private final String mReason;
    private final ArrayList<String> mCommandArguments;

    public MiPushCommandMessage(String command, long resultCode, String reason, List<String> arguments) {
        mCommand = command;
        mResultCode = resultCode;
        mReason = reason;
        mCommandArguments = arguments != null ? new ArrayList<>(arguments) : null;
    }

    public String getCommand() {
        return mCommand;
    }

    /** 0 on success, otherwise an error code. */
    public long getResultCode() {
        return mResultCode;
    }

    public String getReason() {
        return mReason;
    }

    public List<String> getCommandArguments() {
        return mCommandArguments;
    }

    @Override
    public String toString() {
        return "MiPushCommandMessage{command=" + mCommand + ", resultCode=" + mResultCode
                + ", reason=" + mReason + ", arguments=" + mCommandArguments + "}";
    }
}
