/*
 * Keeps a shared whiteboard session in step with a conference engine. Local calls check state,
 * encode a JCDoodleAction and send it as data of type DATA_TYPE_DOODLE. Engine notifications
 * arriving in DoodleNotify update local state and are passed to registered listeners through
 * postAction. Who may draw is held in the conference custom property DOODLE_OWNER: startDoodle and
 * stopDoodle write it, and handleJoinOk and handlePropertyChanged copy it into mDoodleOwner. Local
 * and received draws are kept in mDoodleDraws, so undo, clean and page changes can trim them and
 * the owner can resend them to a participant who fetches. initialize must run first, since most
 * methods use the engine it stores.
 */
package com.zenrimex.plugin.doodle;

import android.content.Context;
import android.text.TextUtils;

import com.zenrimex.JCEngine;
import com.zenrimex.model.JCParticipant;
import com.zenrimex.utils.StringUtils;
import com.cyvabex.cloud.lemon.MtcConfConstants;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcUser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class JCDoodleApiImpl extends JCDoodleApi  implements MtcConstants, MtcConfConstants, DoodleEngine.DoodleNotifyListener {
    private JCEngine mJCEngine;
    private DoodleEngine mDoodleEngine;
    private List<JCDoodleListener> mListeners;
    /**
     * Local copy of the DOODLE_OWNER property; while it is null or empty, most actions return 1
     * without sending anything.
     */
    private String mDoodleOwner;
    private String mCourseWare;
    /**
     * Page that draw accepts and that a fetch re-announces; it starts at 0 and is set by
     * selectPage and by received actions of type 57.
     */
    private int mCurrentPageId;
    /**
     * Ordered record of draws, oldest first; it is null until the first add and becomes null again
     * after a clean of every page.
     */
    private List<JCDoodleAction> mDoodleDraws;

    @Override
    public void initialize(Context context, JCEngine engine) {
        initialize(context,engine, DoodleEngine.getInstance());
    }

    void initialize(Context context, JCEngine engine, DoodleEngine mtcDoodle) {
        mJCEngine = engine;
        mDoodleEngine = mtcDoodle;
        // Passing this registers DoodleNotify as the callback, so engine notifications can only
        // reach this object after this call.
        mDoodleEngine.start(context,this);
    }

    @Override
    public void destroy(Context context) {
        mDoodleOwner = null;
        mJCEngine = null;
        if(mDoodleEngine != null){
            mDoodleEngine.stop(context);
            mDoodleEngine = null;
        }
    }

    @Override
    public void registerJCDoodleListener(JCDoodleListener listener) {
        if(mListeners == null){
            mListeners = new ArrayList<>();
        }
        // Duplicates are ignored, so a listener registered twice is still called once per action.
        if(!mListeners.contains(listener)){
            mListeners.add(listener);
        }
    }

    @Override
    public void unregisterJCDoodleListener(JCDoodleListener listener) {
        if(mListeners != null){
            mListeners.remove(listener);
        }
    }

    @Override
    public String getOwner() {
        return mDoodleOwner;
    }

    @Override
    public String getCourse() {
        return mCourseWare;
    }

    @Override
    public int startDoodle() {
        logInfo("start doodle.");
        if (!TextUtils.isEmpty(mDoodleOwner)) {
            logInfo("start doodle failed, already has doodle owner.");
            return 1;
        }
        // Does not set mDoodleOwner itself; the field changes only when handlePropertyChanged or
        // handleJoinOk reads the property back. The engine's result is returned as is.
        return mJCEngine.setCustomProperty("DOODLE_OWNER", mJCEngine.getOwnUserId());
    }

    @Override
    public int stopDoodle() {
        logInfo("stop doodle.");
        if (TextUtils.isEmpty(mDoodleOwner)) {
            logInfo("stop doodle failed, already stopped.");
            return 1;
        }
        if (!TextUtils.equals(mDoodleOwner,mJCEngine.getOwnUserId())) {
            logInfo("stop doodle failed, not owner.");
            return 1;
        }
        // -1 cleans all pages
        clean(-1);
        // The clean and the page reset are both sent before the property is cleared, because each
        // of them returns 1 once mDoodleOwner is empty.
        selectPage(0);
        return mJCEngine.setCustomProperty("DOODLE_OWNER", null);
    }

    @Override
    public int undo(int pageID) {
        logInfo("undo doodle.");
        if (TextUtils.isEmpty(mDoodleOwner)) {
            logInfo("undo failed, doodle not started.");
            return 1;
        }

        JCDoodleAction doodleAction = new JCDoodleAction.Builder(55).pageId(pageID).build();
        int r = sendDoodleAction(doodleAction);
        // The local record changes only when the send returns 0. For example, with draws [A p0, A
        // p1, A p0], user A undoing page 0 drops the last entry and leaves [A p0, A p1].
        if(r == 0){
            userCancelDoodleDraw(mJCEngine.getOwnUserId(),pageID);
        }
        return r;
    }

    @Override
    public int clean(int pageID) {
        logInfo("clean doodle.");
        if (StringUtils.isEmpty(mDoodleOwner)) {
            logInfo("clean failed, doodle not started.");
            return 1;
        }
        JCDoodleAction doodleAction = new JCDoodleAction.Builder(54).pageId(pageID).build();
        int r = sendDoodleAction(doodleAction);
        // This page's local draws are removed only when the send returns 0.
        if(r == 0){
            cleanDoodleDraw(pageID);
        }
        return r;
    }

    @Override
    public int draw(JCDoodleAction doodle) {
        logInfo("draw doodle.");
        if (StringUtils.isEmpty(mDoodleOwner)) {
            logInfo("draw failed, doodle not started.");
            return 1;
        }

        // A draw stamped with a page other than mCurrentPageId is refused, so a draw made before a
        // page switch is never sent.
        if (doodle.getPageId() != mCurrentPageId) {
            logInfo("draw failed, page changed.");
            return 1;
        }
        // The draw is recorded before sending, whatever sendDoodleAction then returns.
        addDoodleDraw(doodle);
        return sendDoodleAction(doodle);
    }

    @Override
    public int selectPage(int page) {
        logInfo("select page:" + page);
        if (StringUtils.isEmpty(mDoodleOwner)) {
            logInfo("selectPage failed, doodle not started.");
            return 1;
        }
        if (page < 0) {
            logInfo("invalid page.");
            return 1;
        }
        // The current page is updated before the send, so later draws are checked against the new
        // page even if the send fails.
        mCurrentPageId = page;
        JCDoodleAction doodle = new JCDoodleAction.Builder(57).pageId(page).build();
        return sendDoodleAction(doodle);
    }

    @Override
    public int fetchDoodle() {
        logInfo("fetch doodle.");
        if (StringUtils.isEmpty(mDoodleOwner)) {
            logInfo("fetchDoodle failed, doodle not started.");
            return 1;
        }

        // No page id is set. A receiving owner answers in postAction by resending its stored draws
        // to the requester and re-announcing its current page.
        JCDoodleAction doodleAction = new JCDoodleAction.Builder(58).build();
        return sendDoodleAction(doodleAction);
    }

    @Override
    public List<JCDoodleAction> getExistDraws() {
        // Returns a fresh list, so callers may change it without touching the stored record; the
        // action objects themselves are shared.
        List<JCDoodleAction> draws = new ArrayList<>();
        if(mDoodleDraws != null && !mDoodleDraws.isEmpty()){
            draws.addAll(mDoodleDraws);
        }
        return draws;
    }

    @Override
    public int sendDoodleAction(JCDoodleAction doodleAction) {
        return sendDoodleAction(doodleAction,null);
    }

    @Override
    public int sendDoodleAction(JCDoodleAction doodleAction, String userId) {
        // The one-argument form passes a null userId straight to sendData. Receivers recognise the
        // payload by its DATA_TYPE_DOODLE type in handleDataReceived.
        return mJCEngine.sendData("DATA_TYPE_DOODLE",doodleAction.getDoodleContent(),userId);
    }

    @Override
    public void DoodleNotify(String notification, int confObjId, String param) {
        // Dispatches on the notification name and ignores names not listed; only the data
        // notifications use param.
        if(StringUtils.equals("MtcConfJoinOkNotification",notification)){
            handleJoinOk();
        }else if("MtcConfDidLeaveNotification".equals(notification)){
            handleDidLeave();
        }else if("MtcConfLeavedNotification".equals(notification)){
            handleMemberLeft();
        }else if("MtcConfParticipantChangedNotification".equals(notification)){
            handleMemberUpdated();
        }else if("MtcConfPropertyChangedNotfication".equals(notification)){
            handlePropertyChanged();
        }else if("MtcConfDataReceivedNotification".equals(notification)
                || "MtcConfBypassDataReceivedNotification".equals(notification)){
            handleDataReceived(param);
        }
    }

    private void handleJoinOk() {
        // On joining, an owner or courseware already present in the conference properties is
        // adopted; an empty property leaves the current field unchanged.
        String doodleOwner = mJCEngine.getCustomProperty("DOODLE_OWNER");
        if(!StringUtils.isEmpty(doodleOwner)){
            mDoodleOwner = doodleOwner;
        }
        logInfo("join ok, doodle owner is " + mDoodleOwner);

        String course = mJCEngine.getCustomProperty("COURSEWARE");
        if(!StringUtils.isEmpty(course)){
            mCourseWare = course;
        }
    }


    private void handleDidLeave() {
        logInfo("conference end.");
        mDoodleOwner = null;
        // Leaving the conference drops the owner and every stored draw.
        cleanDoodleDraw(-1);
    }

    /**
     * Acts only when this user's own participant record reports isOwner. If the doodle owner is
     * not found or has left, it clears DOODLE_OWNER, and handlePropertyChanged then sees the
     * session stop.
     */
    private void handleMemberLeft() {
        JCParticipant me = mJCEngine.getParticipant(mJCEngine.getOwnUserId());
        if (me == null || !me.isOwner()) {
            return;
        }
        JCParticipant doodleOwner = mJCEngine.getParticipant(mDoodleOwner);
        if (doodleOwner == null || doodleOwner.hasLeft()) {
            mJCEngine.setCustomProperty("DOODLE_OWNER", null);
        }
    }

    /**
     * Runs the same owner check as handleMemberLeft, here on participant changes.
     */
    private void handleMemberUpdated() {
        JCParticipant owner = mJCEngine.getParticipant(mJCEngine.getOwnUserId());
        if (owner == null || !owner.isOwner()) {
            return;
        }
        JCParticipant doodleOwner = mJCEngine.getParticipant(mDoodleOwner);
        if (doodleOwner == null || doodleOwner.hasLeft()) {
            mJCEngine.setCustomProperty("DOODLE_OWNER", null);
        }
    }

    private void handlePropertyChanged() {
        logInfo("handlePropertyChanged");
        String doodleOwner = mJCEngine.getCustomProperty("DOODLE_OWNER");
        // Compares the stored owner with the property in three cases. Empty to set posts 51 for
        // the new owner. Set to empty posts 52 for the former owner and clears draws. A different
        // non-empty owner posts 52 and then 51, clearing draws in between.
        if (StringUtils.isEmpty(mDoodleOwner) && !StringUtils.isEmpty(doodleOwner)) {
            mDoodleOwner = doodleOwner;
            logInfo("doodle started, doodle owner is " + mDoodleOwner);
            postAction(51, null,doodleOwner);
        } else if (!StringUtils.isEmpty(mDoodleOwner) && StringUtils.isEmpty(doodleOwner)) {
            postAction(52, null,mDoodleOwner);
            logInfo("doodle stopped, former doodle owner is " + mDoodleOwner);
            mDoodleOwner = null;
            cleanDoodleDraw(-1);
        } else if (doodleOwner != null && mDoodleOwner != null && !StringUtils.equals(doodleOwner, mDoodleOwner)) {
            postAction(52, null,mDoodleOwner);
            cleanDoodleDraw(-1);
            mDoodleOwner = doodleOwner;
            logInfo("doodle owner changed, doodle owner is " + mDoodleOwner);
            postAction(51, null,doodleOwner);
        }

        String course = mJCEngine.getCustomProperty("COURSEWARE");
        // Any change of COURSEWARE, including to or from null, clears every draw and posts 59 with
        // no sender.
        if(!StringUtils.equals(mCourseWare,course)){
            cleanDoodleDraw(-1);
            mCourseWare = course;
            postAction(59, null,null);
        }
    }

    private void handleDataReceived(String param) {
        try {
            // param is a JSON object whose type entry is itself a JSON string carrying DATA_TYPE
            // and DATA_SENDER. A missing key or bad JSON is caught and printed, and the data is
            // dropped.
            JSONObject dataObj = (JSONObject) new JSONTokener(param).nextValue();
            String dataType = dataObj.getString("MtcConfDataTypeKey");
            String content = dataObj.getString("MtcConfDataContentKey");
            if(!StringUtils.isEmpty(dataType)){
                try {
                    JSONObject typesObj = new JSONObject(dataType);
                    String dataTypeContent = typesObj.optString("DATA_TYPE");
                    // The sender passed to listeners and used for undo matching is the id
                    // Mtc_UserGetId returns for DATA_SENDER.
                    String sender = MtcUser.Mtc_UserGetId(typesObj.optString("DATA_SENDER"));
                    if(StringUtils.equals(dataTypeContent,"DATA_TYPE_DOODLE")){
                        JCDoodleAction doodle = new JCDoodleAction.Parser(content).parse();
                        postAction(doodle.getActionType(),doodle,sender);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void postAction(int actionType,JCDoodleAction doodle,String sender) {
        logInfo("postAction type:" + actionType + (doodle == null ? "" : " doodle:" + doodle.toString()));
        // Actions without a doodle are treated as page 0.
        int pageId = doodle != null ? doodle.getPageId() : 0;
        if(mListeners == null || mListeners.size() <= 0){
            return;
        }
        // Local state is updated before listeners are called, so a listener reading getExistDraws
        // sees the result of the action.
        switch (actionType){
            case 58:
                // Answers a fetch from sender: only the doodle owner resends its draws, and then
                // its current page is sent again through selectPage with a null target.
                sendExistDoodlesIfNeed(sender);
                selectPage(mCurrentPageId);
                break;
            case 54:
                cleanDoodleDraw(pageId);
                break;
            case 53:
                addDoodleDraw(doodle);
                break;
            case 55:
                userCancelDoodleDraw(sender,pageId);
                break;
            case 57:
                // A received page change moves mCurrentPageId, so local draws still stamped with
                // the old page are then refused.
                mCurrentPageId = pageId;
                break;
            default:
                break;
        }
        for(JCDoodleListener listener : mListeners){
            listener.onActionReceived(actionType,doodle,sender);
        }
    }

    private void addDoodleDraw(JCDoodleAction doodleAction){
        if(mDoodleDraws == null){
            mDoodleDraws = new ArrayList<>();
        }
        mDoodleDraws.add(doodleAction);
    }

    // Removes the latest draw of the given user on the given page
    private void userCancelDoodleDraw(String senderID,int pageId) {
        if(mDoodleDraws != null && !mDoodleDraws.isEmpty()){
            int size = mDoodleDraws.size();
            if(!StringUtils.isEmpty(senderID)){
                // Scans from the newest entry backwards and removes at most one match; a null or
                // empty sender removes nothing.
                while (--size >= 0) {
                    JCDoodleAction doodleAction = mDoodleDraws.get(size);
                    if(doodleAction != null && StringUtils.equals(senderID,doodleAction.getUserId()) && doodleAction.getPageId() == pageId){
                        mDoodleDraws.remove(size);
                        return;
                    }
                }
            }
        }
    }

    // A page id of -1 clears the draws of all pages
    private void cleanDoodleDraw(int pageId) {
        if(mDoodleDraws != null){
            // -1 also resets the list to null, and addDoodleDraw recreates it when needed. Any
            // other id removes only that page's entries through the iterator, keeping the rest in
            // order.
            if(pageId == -1){
                mDoodleDraws.clear();
                mDoodleDraws = null;
            }else{
                Iterator<JCDoodleAction> iterator = mDoodleDraws.iterator();
                while (iterator.hasNext()){
                    JCDoodleAction drawAction = iterator.next();
                    if(drawAction.getPageId() == pageId){
                        iterator.remove();
                    }
                }
            }
        }
    }

    private void sendExistDoodlesIfNeed(String requestUserId) {
        String ownUserId = mJCEngine.getOwnUserId();
        // Only the doodle owner answers, sending each stored draw addressed to requestUserId in
        // the order the draws were recorded.
        if(StringUtils.equals(mDoodleOwner,ownUserId)){
            if(mDoodleDraws != null){
                for(JCDoodleAction doodleAction : mDoodleDraws){
                    sendDoodleAction(doodleAction,requestUserId);
                }
            }
        }
    }

    private void logInfo(String info) {
        // Every message goes to the engine log at level 1 under TAG.
        mJCEngine.log(1,TAG,info);
    }
}
