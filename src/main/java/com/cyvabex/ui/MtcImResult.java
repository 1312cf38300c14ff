/*
 * Parses a JSON string into one instant-message record whose public fields callers read directly,
 * and the key constants name the JSON fields it expects. Each instance also gets a fresh random
 * identifier that does not come from the input.
 */
package com.cyvabex.ui;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class MtcImResult {

    public static final String MtcImUserUriKey = "MtcImUserUriKey";
    public static final String MtcImTextKey = "MtcImTextKey";
    public static final String MtcImDisplayNameKey = "MtcImDisplayNameKey";
    public static final String MtcImInfoTypeKey = "MtcImInfoTypeKey";
    public static final String MtcImInfoContentKey = "MtcImInfoContentKey";
    public static final String MtcImCategoryKey = "MtcImCategoryKey";
    public static final String MtcImLabelKey = "MtcImLabelKey";
    public static final String MtcImSenderUidKey = "MtcImSenderUidKey";
    public static final String MtcImTimeKey = "MtcImTimeKey";

    public String imdnId;
    public String userUri;
    public String text;
    public String displayName;
    public String infoType;
    public String infoContent;
    public String category;
    public String label;
    public String senderUid;
    public long time;

    /**
     * Missing keys do not cause a failure, because optString yields an empty string and optLong
     * yields 0. If the text is not valid JSON, the parse throws before any field is assigned, so
     * the stack trace is printed, every String field including imdnId stays null, and time stays
     * 0.
     */
    public MtcImResult(String result) {

        try {
            JSONObject obj = new JSONObject(result);
            imdnId = UUID.randomUUID().toString();
            userUri = obj.optString(MtcImUserUriKey);
            text = obj.optString(MtcImTextKey);
            displayName = obj.optString(MtcImDisplayNameKey);
            infoType = obj.optString(MtcImInfoTypeKey);
            infoContent = obj.optString(MtcImInfoContentKey);
            category = obj.optString(MtcImCategoryKey);
            label = obj.optString(MtcImLabelKey);
            senderUid = obj.optString(MtcImSenderUidKey);
            time = obj.optLong(MtcImTimeKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
