/*
 * Abstract facade for signalling in a conference. It covers requests to speak, approvals and
 * rejections of those requests, and free-form commands, all sent as data of type
 * DATA_TYPE_COMMAND. Received commands reach a JCCommandEventHandler.
 */
package com.zenrimex.plugin.command;

import android.content.Context;

import com.zenrimex.JCEngine;

public abstract class JCCommandEngine {

    static final String TAG = JCCommandEngine.class.getSimpleName();

    static final String DATA_TYPE_COMMAND = "DATA_TYPE_COMMAND";

    /**
     * Wire values compared on receipt, so sending and receiving sides must use the same strings.
     */
    static final String COMMAND_REQUEST_SPEAK = "REQUEST_SPEAK";
    static final String COMMAND_AGREE_SPEAK = "AGREE_SPEAK";
    static final String COMMAND_DISAGREE_SPEAK = "DISAGREE_SPEAK";

    /**
     * Binds the implementation to the shared MtcCommand singleton.
     */
    public static JCCommandEngine create(Context context,
                                         JCEngine jcEngine,
                                         JCCommandEventHandler eventHandler) {
        return new JCCommandEngineImpl(context, jcEngine, eventHandler, MtcCommand.getInstance());
    }

    public interface JCCommandEventHandler {

        void onExtraCommand(String userId, String command);

        void onRequestSpeak(String userId);

        void onSpeakApproved();

        void onSpeakRejected();
    }

    public abstract void destroy();

    public abstract int requestSpeak();

    public abstract int approveSpeak();

    public abstract int rejectSpeak();

    public abstract int sendCommand(String command);

}
