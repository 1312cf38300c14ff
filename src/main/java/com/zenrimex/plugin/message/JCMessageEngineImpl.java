/*
 * Sends text over the engine's data channel and keeps an in-memory history of sent and received
 * messages for the current conference. Outgoing text goes through JCEngine.sendData and is
 * recorded only when that call returns 0. Incoming data arrives as notifications from MtcMessage,
 * is parsed from JSON, filtered by the message type tag, recorded and then passed to the event
 * handler. Leaving the conference drops the history. destroy stops the notification source and
 * sets the references to null, and every send and log call goes through mEngine.
 */
package com.zenrimex.plugin.message;

import android.content.Context;

import com.zenrimex.JCEngine;
import com.zenrimex.utils.StringUtils;
import com.cyvabex.cloud.lemon.MtcConfConstants;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class JCMessageEngineImpl extends JCMessageEngine implements MtcConstants, MtcConfConstants,
        MtcMessage.MessageNotifyListener {

    private List<JCMessage> mMessageList;
    private Context mContext;
    private JCEngine mEngine;
    private JCMessageEventHandler mEventHandler;
    private MtcMessage mMtcMessage;


    JCMessageEngineImpl(Context context, JCEngine engine, JCMessageEventHandler eventHandler, MtcMessage mtcMessage) {
        // The application context is stored rather than the caller's, so a short-lived context
        // such as an Activity is not held by this long-lived listener.
        mContext = context.getApplicationContext();
        mEngine = engine;
        mEventHandler = eventHandler;
        mMtcMessage = mtcMessage;
        // Registers this object as the only listener of the shared MtcMessage; an engine created
        // later replaces it.
        mMtcMessage.start(mContext, this);
    }

    @Override
    public void destroy() {
        if (mMtcMessage != null) {
            mMtcMessage.stop(mContext);
            mMtcMessage = null;
        }
        mContext = null;
        mEngine = null;
        mEventHandler = null;
    }

    @Override
    public int sendMessage(String content) {
        return sendMessage(content, null);
    }

    @Override
    public int sendMessage(String content, String uid) {
        logInfo("sendMessage.");
        // Only a return of 0 counts as success; the one-argument overload passes a null uid
        // through to sendData unchanged.
        int ret = mEngine.sendData(JCMessageEngine.DATA_TYPE_MESSAGE, content, uid);
        if (ret == 0) {
            JCMessage message = new JCMessage();
            // The local record is stamped with the own user id, because nothing in the sent
            // content identifies the sender here.
            message.setUserId(mEngine.getOwnUserId());
            message.setContent(content);
            addMessage(message);
        }
        logInfo("sendMessage ret=" + ret);
        return ret;
    }

    @Override
    public List<JCMessage> retrieveExistMessages() {
        // Returns a new list, so callers cannot change the stored history through it; the list is
        // empty if nothing was recorded yet or after a conference leave.
        ArrayList<JCMessage> list = new ArrayList<>();
        if (mMessageList != null) {
            list.addAll(mMessageList);
        }
        return list;
    }

    @Override
    public void MessageNotify(String action, int error, String info) {
        // A leave clears the history; addMessage creates a fresh list for the next message.
        if ("MtcConfDidLeaveNotification".equals(action)) {
            if (mMessageList != null) {
                mMessageList.clear();
                mMessageList = null;
            }
        } else if ("MtcConfDataReceivedNotification".equals(action) ||
                "MtcConfBypassDataReceivedNotification".equals(action)) {
            handleDataReceived(info);
        }
    }

    private void handleDataReceived(String info) {
        try {
            // The info JSON holds a type entry whose value is itself a JSON string, for example
            // {"MtcConfDataTypeKey":"{\"DATA_TYPE\":\"DATA_TYPE_MESSAGE\",\"DATA_SENDER\":...}","MtcConfDataContentKey":"hi"},
            // so it is parsed a second time below.
            JSONObject map = (JSONObject) new JSONTokener(info).nextValue();
            String key = map.getString("MtcConfDataTypeKey");
            JSONObject jsonObject = new JSONObject(key);
            if (StringUtils.equals(jsonObject.optString("DATA_TYPE"), JCMessageEngine.DATA_TYPE_MESSAGE)) {
                // The raw sender value is turned into a user id through MtcUser before it is
                // stored.
                String uid = MtcUser.Mtc_UserGetId(jsonObject.optString("DATA_SENDER"));
                String content = map.getString("MtcConfDataContentKey");
                JCMessage message = new JCMessage();
                message.setUserId(uid);
                message.setContent(content);
                logInfo("receiveMessage.");
                addMessage(message);
                // The handler receives a separately constructed JCMessage built from the stored
                // one rather than the stored instance itself.
                mEventHandler.onMessageReceived(new JCMessage(message));
            }
        } catch (JSONException e) {
            // A missing key or malformed JSON only prints a stack trace; nothing is recorded or
            // reported.
            e.printStackTrace();
        }
    }

    private void addMessage(JCMessage message) {
        if (mMessageList == null) {
            mMessageList = new ArrayList<>();
        }
        mMessageList.add(message);
    }

    private void logInfo(String message) {
        mEngine.log(1, TAG, message);
    }
}
