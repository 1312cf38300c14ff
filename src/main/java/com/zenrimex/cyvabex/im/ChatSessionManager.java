/*
 * Keeps one process-wide manager that builds ChatSession objects for a phone number or a group ID,
 * remembers which session is current, and keeps a list of sessions that stay unique by URI.
 */
package com.zenrimex.cyvabex.im;

import android.content.Context;

import com.zenrimex.cyvabex.contact.Utils;
import com.cyvabex.cloud.lemon.MtcUser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChatSessionManager {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ChatSessionManager mInstance;
    /**
     * Null until setCurSession is called; callers set and read it.
     */
    private ChatSession mChatSession;
    /**
     * addChatSession keeps this list free of duplicate URIs.
     */
    private List<ChatSession> mSessionList = new ArrayList<ChatSession>();

    public static ChatSessionManager getInstance() {
        if (mInstance == null) {
            mInstance = new ChatSessionManager();
        }
        return mInstance;
    }

    public ChatSession getCurSession() {
        return mChatSession;
    }

    public void setCurSession(ChatSession chatSession) {
        mChatSession = chatSession;
    }

    /**
     * The number is normalized first, then formed into a "phone" URI, so uri and uid differ. This
     * is what makes ChatSession store raw last-message text for these sessions.
     */
    public ChatSession createChatSessionWithNumber(String number, String uid, Context context) {
        ChatSession session = new ChatSession(context);
        number = Utils.formatNumber(number);
        session.setUri(MtcUser.Mtc_UserFormUriX("phone", number));
        session.setUid(uid);
        session.setChatType(ChatSession.CHAT_TYPE_ONE);
        session.setNumber(number);
        return session;
    }

    /**
     * The group ID fills both uri and uid, so ChatSession's equality check selects the formatted
     * last-message text.
     */
    public ChatSession createChatSessionWithGroupId(String groupId, Context context) {
        ChatSession session = new ChatSession(context);
        session.setUri(groupId);
        session.setUid(groupId);
        session.setChatType(ChatSession.CHAT_TYPE_GROUP);
        return session;
    }

    /**
     * A session whose URI is already listed is ignored, and the instance added first stays.
     */
    public void addChatSession(ChatSession chatSession) {
        if (!sessionIsExist(chatSession)) {
            mSessionList.add(chatSession);
        }
    }

    /**
     * Removes every session whose URI matches. iterator.remove allows removal while looping.
     */
    public void removeSessionWithUri(String uri) {
        Iterator<ChatSession> iterator = mSessionList.iterator();
        while (iterator.hasNext()) {
            ChatSession session = iterator.next();
            String sessKey = session.getUri();
            if (sessKey != null && sessKey.equals(uri)) {
                iterator.remove();
            }
        }
    }

    /**
     * Sessions with a null URI never match.
     */
    private boolean sessionIsExist(ChatSession session) {
        for (ChatSession chatSession : mSessionList) {
            String sessKey = chatSession.getUri();
            if (sessKey != null && sessKey.equals(session.getUri())) {
                return true;
            }
        }
        return false;
    }
}
