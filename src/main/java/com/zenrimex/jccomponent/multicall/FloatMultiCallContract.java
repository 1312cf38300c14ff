/*
 * Pairs the floating bubble with its presenter: the view receives note and chronometer updates,
 * and the presenter can reopen the full call.
 */
package com.zenrimex.jccomponent.multicall;

import com.zenrimex.jccomponent.base.meeting.BaseMeetingContract;

public class FloatMultiCallContract {
    interface View extends BaseMeetingContract.View {
        void onSetJoiningNote();

        void onSetWaitingParticipantNote();

        void onStartChronometer(long base);
    }

    interface Presenter extends BaseMeetingContract.Presenter {

        void openMultiCall();
    }
}
