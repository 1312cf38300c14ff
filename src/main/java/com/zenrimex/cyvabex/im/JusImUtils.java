/*
 * Static helpers for the IM screens. They tell whether a message is the local user's by comparing
 * its sender with MtcUe.Mtc_UeGetUid(), and whether it is a group message. They turn numeric
 * message types into preview text and card type names into those numeric types. They also answer
 * whether a chat screen for a given peer or room is open, using four static fields that nothing in
 * this class writes.
 */
package com.zenrimex.cyvabex.im;

import android.content.Context;
import android.text.TextUtils;

import com.zenrimex.model.RealmImMessage;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcUe;

import org.json.JSONObject;

public class JusImUtils {
    /**
     * Paired with sCurrentUid for one-to-one chats; both are read only by isCurActivityRunning.
     */
    public static boolean sConversationRunning;

    public static String sCurrentUid;

    /**
     * Paired with sGroupCurrentUid for group chats, read the same way as the one-to-one pair.
     */
    public static boolean sGroupConversationRunning;

    public static String sGroupCurrentUid;

    public static boolean isSelfMsg(String senderUid) {
        return TextUtils.equals(senderUid, MtcUe.Mtc_UeGetUid());
    }

    /**
     * True whenever the two ids differ; TextUtils.equals treats two nulls as equal, so (null,
     * null) gives false, while ("room1", "u2") gives true.
     */
    public static boolean isGroupMsg(String roomIdOrSender, String senderUid) {
        return !TextUtils.equals(roomIdOrSender, senderUid);
    }

    /**
     * Types 1 and 6 give the raw content, 2 to 4 give a localized placeholder, and 7 to 9 (the
     * codes getCardMsgType produces) share one card label. Type 5 and any unlisted type return the
     * empty string.
     */
    public static String getOtherContent(RealmImMessage bean, Context context){
        String content = "";
        switch (bean.getType()) {
            case 1:
                content = bean.getContent();
                break;
            case 2:
                content = context.getString(R.string.message_img);
                break;
            case 3:
                content = context.getString(R.string.message_video);
                break;
            case 4:
                content = context.getString(R.string.message_audio);
                break;
            case 6:
                content = bean.getContent();
                break;
            case 7:
            case 8:
            case 9:
                content = context.getString(R.string.message_card);
                break;
        }
        return content;
    }

    /**
     * Both the running flag and a matching uid are needed; a stale uid with the flag cleared gives
     * false.
     */
    public static boolean isCurActivityRunning(String roomIdOrSender, boolean isGroup) {
        boolean result;
        if (isGroup) {
            result = sGroupConversationRunning && TextUtils.equals(sGroupCurrentUid, roomIdOrSender);
        } else {
            result = sConversationRunning && TextUtils.equals(sCurrentUid, roomIdOrSender);
        }
        return result;
    }

    /**
     * Null, empty or unknown names yield 0, which getOtherContent maps to an empty preview.
     */
    public static int getCardMsgType(String type) {
        int msgType = 0;
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "MessageTypeInform":
                    msgType = 8;
                    break;
                case "MessageTypeActivity":
                    msgType = 9;
                    break;
                case "MessageTypeVote":
                    msgType = 7;
                    break;
            }
        }
        return msgType;
    }

    /**
     * Produces {"id": safeGroupName, "name": rawGroupName}; if a put throws, the error is printed
     * and whatever was added so far is returned.
     */
    public static String groupInfoToJson(String rawGroupName, String safeGroupName) {
        JSONObject preKey = new JSONObject();
        try {
            preKey.put("id", safeGroupName);
            preKey.put("name", rawGroupName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return preKey.toString();
    }
}
