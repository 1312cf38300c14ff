/*
 * Shared meeting presenter logic selected by mode bits. Event mode pushes the own user's audio,
 * video and speaker state to the view, and participant mode keeps an ordered list of render models
 * in step with the engine's participants. start registers an inner event handler and catches up on
 * current engine state, and stop unregisters it and drops the list. Engine events call the String
 * participant methods, which change the list, request or cancel video, and then call abstract
 * index hooks so the subclass redraws that position.
 */
package com.zenrimex.jccomponent.base.meeting;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.zenrimex.JCEngine;
import com.zenrimex.JCUtils;
import com.zenrimex.jccomponent.JCEngineManager;
import com.zenrimex.jccomponent.USEventHandler;
import com.zenrimex.jccomponent.model.RenderModel;
import com.zenrimex.jccomponent.utils.Preconditions;
import com.zenrimex.model.JCParticipant;
import com.zenrimex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

abstract class BaseMeetingPresenter<T extends RenderModel> implements BaseMeetingContract.Presenter<T> {

    /**
     * Runtime subclass name, so debug logs name the concrete presenter.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * PRESENTER_MODE_ bits; each event or participant path tests its own bit with &.
     */
    private int mPresenterMode = BaseMeetingContract.PRESENTER_MODE_DEFAULT;
    protected DialogInterface.OnClickListener mConfirmLeave = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            BaseMeetingPresenter.this.leave();
        }
    };
    private BaseMeetingContract.View mView;
    /**
     * A model's index here is the position given to the index hooks, so list order must match view
     * order. stop sets it to null, and specifyParticipants and loadParticipant recreate it.
     */
    protected List<T> mRenderModelList;
    /**
     * While false, selectParticipant and specifyParticipants return false without making changes.
     */
    private boolean mParticipantSelectionEnabled;
    private EventHandler mEventHandler;
    /**
     * The current sharer's id, or null after sharing stops.
     */
    protected String mScreenShareUser;

    BaseMeetingPresenter(@NonNull BaseMeetingContract.View view, int presenterMode) {
        mView = Preconditions.checkNotNull(view);
        mPresenterMode = presenterMode;
        mRenderModelList = new ArrayList<>();
        mParticipantSelectionEnabled = true;
        mEventHandler = new EventHandler();
    }

    @Override
    public void start() {
        logDebug("start");
        eventHandler().addEventHandler(mEventHandler);

        // Without these checks, loadData and joinOk run only from onJoinRoomSuccess. Engine state
        // 2 loads data at once, and room state 4 calls joinOk at once.
        if (engine().getState() == 2) {
            loadData();
        }

        if (engine().getRoomInfo().getRoomState() == 4) {
            joinOk();
        }
    }

    @Override
    public void stop() {
        eventHandler().removeEventHandler(mEventHandler);
        if (mRenderModelList != null) {
            mRenderModelList.clear();
            mRenderModelList = null;
        }
    }

    @Override
    public boolean join(@NonNull String number, String password, String displayName) {
        // Joins only when the room state is 0 and number is non-empty, and returns true only when
        // joinRoom returns 0.
        if (engine().getRoomInfo().getRoomState() == 0) {
            if (!TextUtils.isEmpty(Preconditions.checkNotNull(number))) {
                int ret = engine().joinRoom(number, displayName);
                return ret == 0;
            }
        }
        return false;
    }

    @Override
    public void leave() {
        engine().leave();
    }

    @Override
    public void willLeave() {

    }

    @Override
    public void toggleSpeaker() {
        // The view is told only when the engine returns 0. If output is on, this calls
        // enableAudioOutput(false) and, on success, onSpeakerStateChanged(false).
        boolean audioOutputEnable = engine().getParticipant(engine().getOwnUserId())
                .isAudioOutputEnable();
        if (engine().enableAudioOutput(!audioOutputEnable) == 0) {
            mView.onSpeakerStateChanged(!audioOutputEnable);
        }
    }

    @Override
    public void toggleLocalVideo() {
        JCParticipant self = engine().getParticipant(engine().getOwnUserId());
        boolean localVideo = self.hasVideo();
        // The view is not told here; in event mode, a later update for the own user runs
        // applyMediaChange. toggleLocalAudio works the same way.
        engine().enableLocalVideoStream(!localVideo);
    }

    @Override
    public void toggleLocalAudio() {
        JCParticipant self = engine().getParticipant(engine().getOwnUserId());
        boolean localAudio = self.hasAudio();
        engine().enableLocalAudioStream(!localAudio);
    }

    @Override
    public void switchCamera() {
        engine().switchCamera();
    }

    /**
     * Makes info the only selected model and calls updateParticipant(int) for each index whose
     * flag changes. Returns false if selection is disabled or info is already selected, and true
     * otherwise, even when no model has that id. Example: [A selected, B] with B clears A at 0,
     * sets B at 1 and returns true.
     */
    @Override
    public boolean selectParticipant(String info) {
        if (!mParticipantSelectionEnabled) return false;

        boolean ret = true;
        for (T model : mRenderModelList) {
            if (TextUtils.equals(info, model.getUserId())) {
                if (model.isSelected()) {
                    return false;
                }
                model.setSelected(true);
                int index = mRenderModelList.indexOf(model);
                if (index > -1) {
                    updateParticipant(index);
                }
            } else {
                if (model.isSelected()) {
                    model.setSelected(false);
                    int old = mRenderModelList.indexOf(model);
                    if (old > -1) {
                        updateParticipant(old);
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Rebuilds the list in info's order and returns true, unless selection is disabled or no
     * change is found (equal sizes with every current id in info). Example: [A, B] with [B, A]
     * returns false. [A, B] with [A, C] cancels B's video, rebuilds as [A, C] and requests video
     * for each non-self id.
     */
    @Override
    public boolean specifyParticipants(@NonNull List<String> info) {

        if (!mParticipantSelectionEnabled) return false;

        if (mRenderModelList == null) {
            mRenderModelList = new ArrayList<>();
        }

        // An empty list skips the comparison, so even an empty info rebuilds the list and returns
        // true.
        if (!mRenderModelList.isEmpty()) {
            boolean changed = false;
            if (mRenderModelList.size() != info.size()) {
                changed = true;
            }
            for (T model : mRenderModelList) {
                String userId = model.getUserId();
                if (!info.contains(userId)) {
                    changed = true;
                    if (!JCUtils.isSelf(userId))
                        cancelVideo(userId);
                }
            }

            if (!changed) return false;
        }

        mRenderModelList.clear();

        for (String userId : info) {

            // Checked before each add, so hitting the limit throws after the list has been cleared
            // and partly refilled.
            if (reachMaxSize()) {
                throw new RuntimeException("too many users selected.");
            }

            mRenderModelList.add(initRenderModel(userId));
            if (!JCUtils.isSelf(userId)) {
                requestVideo(userId);
            }
        }

        initParticipant();
        return true;
    }

    @Override
    public void enableParticipantSelection(boolean enable) {
        mParticipantSelectionEnabled = enable;
    }

    @Override
    public List<T> getUserList() {
        return mRenderModelList;
    }

    /**
     * Null for a null list, a pos past the end or a null model. pos must be non-negative, because
     * a negative value passes the size check and get then throws.
     */
    @Override
    public String getUserByIndex(int pos) {
        if (mRenderModelList != null && mRenderModelList.size() > pos) {
            RenderModel model = mRenderModelList.get(pos);
            if (model != null) {
                return model.getUserId();
            }
        }

        return null;
    }

    /**
     * loadParticipant calls setSelected on the result, so in participant mode this must not return
     * null.
     */
    protected abstract T initRenderModel(String userId);

    protected abstract T initRenderModel(int type, String userId);

    protected abstract void initParticipant();

    /**
     * Index hooks run after the list already holds the change; removeParticipant(int) gets the
     * index the model had before removal.
     */
    protected abstract void addParticipant(int pos);

    protected abstract void removeParticipant(int pos);

    protected abstract void updateParticipant(int pos);

    /**
     * At the limit, specifyParticipants throws, loadParticipant stops adding and
     * addParticipant(String) does nothing.
     */
    protected abstract boolean reachMaxSize();

    protected abstract void requestVideo(String userId);

    protected abstract void cancelVideo(String userId);

    protected abstract void screenShareStarted();

    protected abstract void screenShareStopped();

    protected abstract void joinOk();

    protected abstract void joinDidFail(int errCode);

    protected abstract void connectDidFail(int error);

    protected abstract void conferenceDidEnd(int reason);

    /**
     * On a first load (empty list), self is added and selected, each other new user is appended
     * with a video request, and initParticipant runs once, so engine [self, X, Y] gives [self, X,
     * Y]. On a later load, [self, X] with engine [self, X, Z] appends Z through
     * addParticipant(String) with no full redraw.
     */
    protected void loadParticipant() {

        if (mRenderModelList == null) {
            mRenderModelList = new ArrayList<>();
        }

        List<JCParticipant> participants = engine().getParticipants();

        if (!participants.isEmpty()) {

            boolean modelAdded = false;
            boolean initBefore = !mRenderModelList.isEmpty();

            // An empty list counts as a first load, including a list emptied by removeParticipant.
            if (!initBefore) {
                T renderModel = initRenderModel(engine().getOwnUserId());
                renderModel.setSelected(true);
                mRenderModelList.add(renderModel);
            }

            for (JCParticipant p : participants) {

                if (reachMaxSize()) {
                    break;
                }
                String userId = p.getUserId();

                T model = getRenderModel(userId);

                if (model == null) {
                    modelAdded = true;
                    // On a later load, each new user goes through addParticipant(String),
                    // which adds it, requests its video and redraws its position.
                    if (initBefore) {
                        addParticipant(userId);
                    } else if (!JCUtils.isSelf(userId)) {
                        mRenderModelList.add(initRenderModel(userId));
                        requestVideo(userId);
                    }
                }
            }

            // New participants on an existing list were already inserted one by one
            if (!modelAdded || !initBefore) {
                initParticipant();
            }
        } else {
            mRenderModelList.clear();
            T selfModel = initRenderModel(engine().getOwnUserId());
            selfModel.setSelected(true);
            mRenderModelList.add(selfModel);
            initParticipant();
        }
    }

    /**
     * Participant mode only. Requests video first, then reuses an existing model or appends a new
     * one, and calls addParticipant(int) with its index even when the model already existed.
     */
    protected void addParticipant(String userId) {
        if ((mPresenterMode & BaseMeetingContract.PRESENTER_MODE_PARTICIPANT) == 0) {
            return;
        }

        if (!reachMaxSize()) {
            requestVideo(userId);
            T renderModel = getRenderModel(userId);
            if (renderModel == null) {
                renderModel = initRenderModel(userId);
                mRenderModelList.add(renderModel);
            }

            int pos = mRenderModelList.indexOf(renderModel);
            if (pos > -1) {
                addParticipant(pos);
            }
        }
    }

    /**
     * Participant mode only. Cancels video even when no model exists, and a removed selected model
     * passes selection to the own user.
     */
    protected void removeParticipant(String userId) {
        if ((mPresenterMode & BaseMeetingContract.PRESENTER_MODE_PARTICIPANT) == 0) {
            return;
        }
        cancelVideo(userId);
        T renderModel = getRenderModel(userId);
        if (renderModel != null) {
            int pos = mRenderModelList.indexOf(renderModel);
            mRenderModelList.remove(renderModel);
            if (pos > -1) {
                removeParticipant(pos);
            }

            if (renderModel.isSelected()) {
                renderModel.setSelected(false);
                String self = engine().getOwnUserId();
                selectParticipant(self);
            }
        }
        // Reloads when the list is empty, or when below the limit and the count differs from the
        // engine's, so a user left out earlier fills the freed slot. Example: with a four-model
        // limit, the list holds 4 of the engine's 6; one leaves, giving list 3 and engine 5, and
        // loadParticipant appends one.
        if (mRenderModelList.isEmpty() || (!reachMaxSize() && mRenderModelList.size() != engine().getParticipants().size())) {
            loadParticipant();
        }
    }

    protected void updateParticipant(String userId) {
        if ((mPresenterMode & BaseMeetingContract.PRESENTER_MODE_PARTICIPANT) == 0) {
            return;
        }

        T renderModel = getRenderModel(userId);
        if (renderModel != null) {
            int pos = mRenderModelList.indexOf(renderModel);
            if (pos > -1) {
                updateParticipant(pos);
            }
        }
    }

    protected JCEngine engine() {
        return JCEngineManager.getInstance().getJCEngine();
    }

    protected USEventHandler eventHandler() {
        return JCEngineManager.getInstance().getEventHandler();
    }

    /**
     * Loads the local media state and the participant list.
     */
    private void loadData() {
        logDebug("loadData");
        mScreenShareUser = engine().getRoomInfo().getScreenUserId();

        if ((mPresenterMode & BaseMeetingContract.PRESENTER_MODE_EVENT) != 0) {
            String self = engine().getOwnUserId();
            if (!StringUtils.isEmpty(self)) {
                JCParticipant p = engine().getParticipant(self);
                boolean speaker = p.isAudioOutputEnable();
                mView.onSpeakerStateChanged(speaker);

                boolean localVideo = p.hasVideo();
                mView.onLocalVideoStateChanged(localVideo);

                boolean localAudio = p.hasAudio();
                mView.onLocalAudioStateChanged(localAudio);
            }
        }

        // With both bits set, view state is sent first and then the list is loaded.
        if ((mPresenterMode & BaseMeetingContract.PRESENTER_MODE_PARTICIPANT) != 0) {
            loadParticipant();
        }
    }

    /**
     * Returns the first model whose id matches, where TextUtils.equals matches null to null;
     * returns null for a null list or no match.
     */
    private T getRenderModel(String userId) {
        if (mRenderModelList != null) {
            for (T model : mRenderModelList) {
                if (TextUtils.equals(userId, model.getUserId())) {
                    return model;
                }
            }
        }
        return null;
    }

    /**
     * Sends audio and video only; speaker state comes from loadData and toggleSpeaker.
     */
    private void applyMediaChange() {
        JCParticipant p = engine().getParticipant(engine().getOwnUserId());
        boolean localAudio = p.hasAudio();
        mView.onLocalAudioStateChanged(localAudio);
        boolean localVideo = p.hasVideo();
        mView.onLocalVideoStateChanged(localVideo);
    }

    private void logDebug(String log) {
        engine().log(Log.DEBUG, TAG, log);
    }

    private class EventHandler extends USEventHandler.SimpleEventHandler {

        /**
         * loadData runs first so the list and view state are filled by the time joinOk runs.
         */
        @Override
        public void onJoinRoomSuccess() {
            loadData();
            joinOk();
        }

        @Override
        public void onScreenShareStateChanged(boolean start) {

            // On start, the new sharer's row refreshes before screenShareStarted. On stop, the old
            // sharer's row refreshes while mScreenShareUser still holds its id, and only then is
            // the field cleared.
            if (start) {
                mScreenShareUser = engine().getRoomInfo().getScreenUserId();
                if ((mPresenterMode & BaseMeetingContract.PRESENTER_MODE_PARTICIPANT) != 0) {
                    if (!StringUtils.isEmpty(mScreenShareUser)) {
                        BaseMeetingPresenter.this.updateParticipant(mScreenShareUser);
                    }
                }
                screenShareStarted();
            } else {
                if ((mPresenterMode & BaseMeetingContract.PRESENTER_MODE_PARTICIPANT) != 0) {
                    if (!StringUtils.isEmpty(mScreenShareUser)) {
                        BaseMeetingPresenter.this.updateParticipant(mScreenShareUser);
                    }
                }
                mScreenShareUser = null;
                screenShareStopped();
            }
        }

        @Override
        public void onParticipantJoin(String userId) {
            addParticipant(userId);
        }

        /**
         * conferenceDidEnd runs for every reason, but the view's onLeft runs only for reason 0.
         */
        @Override
        public void onLeftRoom(int reason) {
            conferenceDidEnd(reason);
            if (reason == 0) {
                mView.onLeft();
            }
        }

        @Override
        public void onParticipantLeft(String userId, int reason) {
            removeParticipant(userId);
        }

        /**
         * In event mode, a self update resends local audio and video state; the row update after
         * it returns early outside participant mode.
         */
        @Override
        public void onParticipantUpdated(String userId) {
            if ((mPresenterMode & BaseMeetingContract.PRESENTER_MODE_EVENT) != 0) {
                if (JCUtils.isSelf(userId)) {
                    applyMediaChange();
                }
            }
            updateParticipant(userId);
        }

        /**
         * Other codes are ignored.
         */
        @Override
        public void onError(int errCode) {
            switch (errCode) {
                case 100:
                case 101:
                case 102:
                case 103:
                case 104:
                case 105: {
                    BaseMeetingPresenter.this.connectDidFail(errCode);
                    break;
                }
                case 200:
                case 201:
                case 202:
                case 203:
                case 204:
                case 205:
                case 206:
                case 207: {
                    BaseMeetingPresenter.this.joinDidFail(errCode);
                    break;
                }
            }
        }
    }

}
