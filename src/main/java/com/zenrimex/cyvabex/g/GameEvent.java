package com.zenrimex.cyvabex.g;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event sent to a game model, identified by its name. Events travel to the peer as JSON, which
 * GameFactory.createGameEventByJSON reads back.
 */
public class GameEvent {

    /**
     * JSON key of the event name.
     */
    public static final String PROPERTY_NAME = "name";

    private final String name;

    public GameEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * {"name": name}; subclasses add their own properties to it. Returns null if building the JSON
     * fails.
     */
    public String toJSON() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(PROPERTY_NAME, name);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
