/*
 * Event carrying the vertical offset of a new column's gap from the screen centre. FlySantaModel
 * matches it by EVENT_NAME and reads getOffset.
 */
package com.zenrimex.cyvabex.gamesanta;

import com.zenrimex.cyvabex.g.GameEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class NewColumnEvent extends GameEvent {

    public static final String EVENT_NAME = "new_column";
    public static final String PROPERTY_OFFSET = "offset";

    private final int offset;

    public NewColumnEvent(int offset) {
        super(EVENT_NAME);
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    @Override
    public String toJSON() {
        String resJSON = null;
        try {
            JSONObject jsonObject = new JSONObject(super.toJSON());
            jsonObject.put(PROPERTY_OFFSET, this.offset);
            resJSON = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resJSON;
    }
}
