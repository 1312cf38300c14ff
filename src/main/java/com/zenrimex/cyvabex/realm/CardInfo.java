package com.zenrimex.cyvabex.realm;

import com.zenrimex.cyvabex.im.CommonValue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A card (mini program) message sent as IM info to a group. Only title, url and content travel
 * in the info payload; the card type is the info type, and group, sender and time come with the
 * IM itself.
 */
public class CardInfo {
    private String cardType;
    private String cardTitle;
    private String cardUrl;
    private String cardContent;
    private String groupId;
    private String senderUid;
    private long timeStamp;

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public String getCardUrl() {
        return cardUrl;
    }

    public void setCardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
    }

    public String getCardContent() {
        return cardContent;
    }

    public void setCardContent(String cardContent) {
        this.cardContent = cardContent;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getSenderUid() {
        return senderUid;
    }

    public void setSenderUid(String senderUid) {
        this.senderUid = senderUid;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * The info payload for info: a JSON object with the keys the receiver reads
     * (CommonValue.MessageCardTitleKey, MessageCardUrlKey, MessageCardContentKey). Null values
     * leave their key out.
     */
    public String infoToJson(CardInfo info) {
        JSONObject json = new JSONObject();
        try {
            json.put(CommonValue.MessageCardTitleKey, info.getCardTitle());
            json.put(CommonValue.MessageCardUrlKey, info.getCardUrl());
            json.put(CommonValue.MessageCardContentKey, info.getCardContent());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
