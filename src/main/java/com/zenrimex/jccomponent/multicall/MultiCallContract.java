/*
 * Pairs the multi-call screen with its presenter. The Presenter takes user actions and menu setup
 * from the screen. The View receives button states, the title, status notes, chronometer control,
 * participant join and leave events, and menu visibility. Both interfaces extend the base meeting
 * contract.
 */
package com.zenrimex.jccomponent.multicall;

import android.view.Menu;

import com.zenrimex.jccomponent.base.meeting.BaseMeetingContract;

class MultiCallContract {

    interface Presenter extends BaseMeetingContract.Presenter {
        void mute();
        void speaker();
        void end();
        void addMember();
        void initMenuItem(Menu menu);
    }

    interface View extends BaseMeetingContract.View {
        void onMuteButtonStateChanged(boolean isEnabled, boolean isSelected);
        void onSpeakerButtonStateChanged(boolean isEnabled, boolean isSelected);
        void onEndButtonStateChanged(boolean isEnabled);
        void onSetGroupTitle(String groupTitle);
        void onSetJoiningNote();
        void onSetWaitingParticipantNote();
        void onStartChronometer(long timerBase);
        void onStopChronometer();
        void onNotifyParticipantJoin(String userId);
        void onNotifyParticipantLeft(String userId);
        void onSetupMenu(Menu menu, boolean isVideoEnabled, boolean isAddMemberEnabled);
    }
}
