/*
 * Implements the command engine. Outgoing speak and custom commands go through JCEngine.sendData
 * as DATA_TYPE_COMMAND data. Construction starts the MtcCommand singleton with this object as
 * listener, so conference data notifications arrive in CommandNotify. There they are parsed,
 * filtered to the command type and dispatched to the event handler. Approvals and rejections also
 * switch the local audio stream. Sends and logging dereference mJCEngine, so they must not be
 * called after destroy().
 */
package com.zenrimex.plugin.command;

import android.content.Context;

import com.zenrimex.JCEngine;
import com.zenrimex.utils.StringUtils;
import com.cyvabex.cloud.lemon.MtcConfConstants;
import com.cyvabex.cloud.lemon.MtcUser;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JCCommandEngineImpl extends JCCommandEngine implements MtcCommand.CommandNotifyListener,
        MtcConfConstants {

    private Context mContext;
    private JCEngine mJCEngine;
    private JCCommandEventHandler mEventHandler;

    private MtcCommand mMtcCommand;

    JCCommandEngineImpl(Context context, JCEngine jcEngine,
                        JCCommandEventHandler eventHandler, MtcCommand command) {
        mContext = context;
        mJCEngine = jcEngine;
        mEventHandler = eventHandler;
        mMtcCommand = command;

        // MtcCommand is a singleton, and start replaces its listener, so only the most recently
        // constructed engine receives notifications.
        mMtcCommand.start(context, this);
    }

    @Override
    public void destroy() {
        // The null check lets destroy run more than once; stop unregisters the receiver and clears
        // the listener.
        if (mMtcCommand != null) {
            mMtcCommand.stop(mContext);
            mMtcCommand = null;
        }

        mJCEngine = null;
        mEventHandler = null;
        mContext = null;
    }


    @Override
    public int requestSpeak() {
        logInfo("requestSpeak");
        // Returns sendData's int result unchanged.
        return mJCEngine.sendData(DATA_TYPE_COMMAND, COMMAND_REQUEST_SPEAK);
    }

    @Override
    public int approveSpeak() {
        logInfo("approveSpeak");
        return mJCEngine.sendData(DATA_TYPE_COMMAND, COMMAND_AGREE_SPEAK);
    }

    @Override
    public int rejectSpeak() {
        logInfo("rejectSpeak");
        return mJCEngine.sendData(DATA_TYPE_COMMAND, COMMAND_DISAGREE_SPEAK);
    }

    @Override
    public int sendCommand(String command) {
        logInfo("sendCommand");
        return mJCEngine.sendData(DATA_TYPE_COMMAND, command);
    }

    // command
    @Override
    public void CommandNotify(String name, int userData, String info) {
        // Normal and bypass data are handled identically; join and leave notifications are ignored
        // here.
        if ("MtcConfDataReceivedNotification".equals(name)
                || "MtcConfBypassDataReceivedNotification".equals(name)) {
            handleDataReceived(info);
        }
    }

    private void handleDataReceived(String info) {
        try {
            JSONObject jsonInfo = (JSONObject) new JSONTokener(info).nextValue();
            // The type key holds a nested JSON string, for example
            // {"DATA_TYPE":"DATA_TYPE_COMMAND","DATA_SENDER":...}, which is parsed a second time.
            String dataType = jsonInfo.getString("MtcConfDataTypeKey");
            JSONObject jsonTypeInfo = new JSONObject(dataType);
            String type = jsonTypeInfo.optString("DATA_TYPE");
            if (!StringUtils.equals(type, DATA_TYPE_COMMAND)) {
                return;
            }

            String sender = jsonTypeInfo.optString("DATA_SENDER");
            // The sender field is converted to a user id before being reported.
            String fromUserId = MtcUser.Mtc_UserGetId(sender);

            String commandString = jsonInfo.getString("MtcConfDataContentKey");

            // The handler is notified first, then local audio is enabled or disabled to match the
            // decision.
            if (COMMAND_AGREE_SPEAK.equals(commandString)) {

                mEventHandler.onSpeakApproved();
                mJCEngine.enableLocalAudioStream(true);

            } else if (COMMAND_DISAGREE_SPEAK.equals((commandString))) {

                mEventHandler.onSpeakRejected();
                mJCEngine.enableLocalAudioStream(false);

            } else if (COMMAND_REQUEST_SPEAK.equals(commandString)) {

                mEventHandler.onRequestSpeak(fromUserId);

            } else {

                // Any other content, including strings sent through sendCommand, is passed on as
                // an extra command.
                mEventHandler.onExtraCommand(fromUserId, commandString);

            }
        } catch (JSONException e) {
            // Malformed JSON or a missing required key drops the message after printing the trace.
            e.printStackTrace();
        }
    }

    private void logInfo(String info) {
        mJCEngine.log(1, TAG, info);
    }

}
