/*
 * Pairs a meeting View with a Presenter. The View receives local media state and participant-list
 * changes by index, and the Presenter drives the engine and holds a list of render models of type
 * T.
 */
package com.zenrimex.jccomponent.base.meeting;

import android.content.DialogInterface;
import android.support.annotation.NonNull;

import com.zenrimex.jccomponent.base.BasePresenter;
import com.zenrimex.jccomponent.base.BaseView;
import com.zenrimex.jccomponent.model.RenderModel;

import java.util.List;

public class BaseMeetingContract {

    /**
     * Bit flags tested with &: EVENT is 1 and PARTICIPANT is 1 << 1 = 2, so both together would be
     * 3.
     */
    public static final int PRESENTER_MODE_EVENT = 1;
    public static final int PRESENTER_MODE_PARTICIPANT = 1 << 1;

    public static final int PRESENTER_MODE_DEFAULT = PRESENTER_MODE_EVENT;

    public interface View extends BaseView<Presenter> {

        void onShowAlertDialog(int title, int message, int sure, DialogInterface.OnClickListener listener, int cancel, DialogInterface.OnClickListener cancelListener);

        void onLeft();

        void onLocalAudioStateChanged(boolean enable);

        void onLocalVideoStateChanged(boolean enable);

        void onSpeakerStateChanged(boolean enable);

        void onCameraSwitched(boolean isFront);

        void onParticipantsRefresh();

        void onParticipantInserted(int pos);

        void onParticipantRemoved(int pos);

        void onParticipantUpdated(int pos);

    }

    public interface Presenter<T extends RenderModel> extends BasePresenter {

        @Override
        void start();

        void stop();

        boolean join(@NonNull String number, String password, String displayName);

        void toggleLocalAudio();

        void switchCamera();

        void toggleSpeaker();

        void leave();

        void willLeave();

        void toggleLocalVideo();

        boolean selectParticipant(String out);

        /**
         * In BaseMeetingPresenter this returns false when selection is disabled or nothing
         * changed, and it throws if the list would pass its size limit.
         */
        boolean specifyParticipants(@NonNull List<String> out);

        void enableParticipantSelection(boolean out);

        List<T> getUserList();

        /**
         * Null when pos is past the end of the list.
         */
        String getUserByIndex(int pos);

    }

}
