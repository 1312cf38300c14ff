/*
 * Public entry point for multi-party calls, exposed as a lazily created singleton whose behaviour
 * lives in JCMultiCallManagerImpl. initialize must run before joinRoom. The package-private
 * methods serve the call screen and the floating window. The two notification names are the local
 * broadcast actions sent when a queryRoom result arrives.
 */
package com.zenrimex.jccomponent.multicall;

import android.content.Context;

import com.zenrimex.jccomponent.multicall.model.JCMultiCallInfo;
import com.zenrimex.jccomponent.multicall.model.JCParticipantExtraInfo;

public abstract class JCMultiCallManager {

    public static final String JCMultiCallQueryOkNotification = "JCMultiCallQueryOkNotification";
    public static final String JCMultiCallQueryFailNotification = "JCMultiCallQueryFailNotification";

    public static JCMultiCallManager getInstance() {
        return MultiCallManagerHolder.INSTANCE;
    }

    /**
     * Holder class idiom: INSTANCE is built when getInstance first touches this class, and class
     * initialization runs only once, so no explicit locking is needed.
     */
    private static final class MultiCallManagerHolder {
        private static final JCMultiCallManager INSTANCE = new JCMultiCallManagerImpl();
    }

    public abstract void initialize(Context context);

    public abstract boolean joinRoom(JCMultiCallInfo multiCallInfo, JCMultiCallEventHandler eventHandler);

    public abstract boolean leaveRoom();

    public abstract boolean isCalling();

    public abstract int queryRoom(int cookie, String roomId);

    abstract boolean reJoinRoom();

    abstract void showFloatMultiCall();

    abstract void dismissFloatMultiCall();

    abstract void requestAddParticipant();

    abstract void resetManager();

    abstract GridViewPagerRenderModel.OnParticipantInfo getParticipantInfo();

    abstract String getMultiCallTitle();

    abstract void stashBaseTimer(long baseTimer);

    abstract long retrieveBaseTimer();

    abstract boolean isAddMemberEnabled();

    /**
     * Supplied by the app in joinRoom; the manager asks it for each participant's extra info and
     * forwards add-participant requests to it.
     */
    public interface JCMultiCallEventHandler {

        JCParticipantExtraInfo onRequestParticipantInfo(String userId);

        void onRequestAddParticipant();
    }
}
