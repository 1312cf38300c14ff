/*
 * Declares the public contract of a text-message plugin: a factory that builds the implementation
 * over the shared MtcMessage instance, the callbacks it reports to, and the methods to send and
 * list messages.
 */
package com.zenrimex.plugin.message;

import android.content.Context;

import com.zenrimex.JCEngine;

import java.util.List;

public abstract class JCMessageEngine {

    /**
     * Type tag sent with outgoing data and compared against the DATA_TYPE of incoming data, so
     * only chat messages are picked out of the conference data stream.
     */
    static final String DATA_TYPE_MESSAGE = "DATA_TYPE_MESSAGE";

    protected static final String TAG = JCMessageEngine.class.getSimpleName();

    public interface JCMessageEventHandler {

        void onMessageSendSuccess();

        void onMessageSendFail(int error);

        void onMessageReceived(JCMessage message);
    }

    /**
     * Each call builds a new engine, but all engines use the one MtcMessage instance, whose start
     * call replaces any previously registered listener.
     */
    public static JCMessageEngine createMessageEngine(Context context, JCEngine engine, JCMessageEventHandler eventHandler) {
        return new JCMessageEngineImpl(context, engine, eventHandler, MtcMessage.getInstance());
    }

    public abstract void destroy();

    public abstract int sendMessage(String content);

    public abstract int sendMessage(String content, String uid);

    public abstract List<JCMessage> retrieveExistMessages();
}
