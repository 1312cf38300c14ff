/*
 * Central point for the in-call game. It maps game ids and sync values, builds a game's view and
 * controller inside a container, sends JSON events over a call session's stream data, and rebuilds
 * GameEvent objects from received JSON. The DATA_KEY_ and REMOTE_VALUE_JSON_ constants name the
 * keys and values used in those exchanges.
 */
package com.zenrimex.cyvabex.game;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenrimex.cyvabex.g.GameController;
import com.zenrimex.cyvabex.g.GameEvent;
import com.zenrimex.cyvabex.g.TouchDownEvent;
import com.zenrimex.cyvabex.gamesanta.FlySantaController;
import com.zenrimex.cyvabex.gamesanta.NewColumnEvent;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcCall;

import org.json.JSONException;
import org.json.JSONObject;

public class GameFactory {
    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static GameFactory sGameFactory = new GameFactory();

    public static GameFactory getInstance() {
        return sGameFactory;
    }


    /**
     * The game id and its sync value are separate strings; getGameIdBySyncValue maps the second to
     * the first.
     */
    public static final String GAME_ID_FLY_SANTA = "flappy_2015";
    public static final String SYNC_VALUE_FLY_SANTA = "sync_game_flappy_2015";


    /**
     * Only the fly-santa id counts as an invitation; null returns false.
     */
    public boolean isGameInvitation(String value){
        return GAME_ID_FLY_SANTA.equals(value);
    }
    /**
     * Inflates the two-pane layout, hands it to FlySantaController and inserts it into container
     * at child index 1, so container must already hold at least one child. id must not be null, as
     * the switch on a String needs a value. Unknown ids add nothing and return null.
     */
    public GameController load(Context context, String id, ViewGroup container) {
        GameController gameController = null;
        switch (id) {
            case GAME_ID_FLY_SANTA:
                // Inflated with no parent, so its layout params come from the addView call below.
                LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.game_two_panes, null);
                gameController = new FlySantaController(context, root);
                container.addView(root, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                break;
        }

        return gameController;
    }

    /**
     * Reverse of the id mapping; any other sync value, including null, gives null.
     */
    public String getGameIdBySyncValue(String syncValue) {
        if (SYNC_VALUE_FLY_SANTA.equals(syncValue)) {
            return GAME_ID_FLY_SANTA;
        }

        return null;
    }

    /**
     * Keys for per-game data such as ids, session, both users' URIs and current and max scores.
     */
    public static final String DATA_KEY_GAME_ID = "game_id";
    public static final String DATA_KEY_SYNC_VALUE = "sync_value";

    public static final String DATA_KEY_SESSION_ID = "session_id";

    public static final String DATA_KEY_MY_URI = "my_uri";
    public static final String DATA_KEY_PEER_URI = "peer_uri";

    public static final String DATA_KEY_HAS_EVER_PLAYED = "has_ever_played";

    public static final String DATA_KEY_MY_CURRENT_SCORE = "my_current_score";
    public static final String DATA_KEY_PEER_CURRENT_SCORE = "peer_current_score";

    public static final String DATA_KEY_MY_MAX_SCORE = "my_max_score";
    public static final String DATA_KEY_PEER_MAX_SCORE = "peer_max_score";

    public static final String DATA_KEY_REMOTE_KEY = "remote_key";

    /**
     * Field names and values for the JSON sent as a remote event: platform is "android", and
     * action is update_score or sync_event.
     */
    public static final String REMOTE_VALUE_JSON_KEY_ACTION = "action";
    public static final String REMOTE_VALUE_JSON_KEY_PLATFORM = "platform";
    public static final String REMOTE_VALUE_JSON_KEY_VERSION_CODE = "versionCode";

    public static final String REMOTE_VALUE_JSON_KEY_SCORE = "score";
    public static final String REMOTE_VALUE_JSON_KEY_SYNC_JSON = "sync_json";

    public static final String REMOTE_VALUE_JSON_PLATFORM = "android";
    public static final String REMOTE_VALUE_JSON_ACTION_UPDATE_SCORE = "update_score";
    public static final String REMOTE_VALUE_JSON_ACTION_SYNC_EVENT = "sync_event";


    /**
     * Logs the key and JSON, then passes them to the call session's stream data with sessionId.
     */
    public static void sendRemoteEvent(int sessionId, String remoteKey, String json){
        Log.d("GameFactory", "sendRemoteEvent: " + remoteKey + ", value=" + json);
        MtcCall.Mtc_CallSendStreamData(sessionId, true, remoteKey, json);
    }

    /**
     * Dispatches on the "name" field: load, start and tick give a plain GameEvent, touch_down
     * gives TouchDownEvent with x and y, and new_column gives NewColumnEvent with offset. Unknown
     * names and malformed JSON return null.
     */
    public static GameEvent createGameEventByJSON(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String name = jsonObject.optString("name");
            if ("load".equals(name) || "start".equals(name) || "tick".equals(name)) {
                return new GameEvent(name);
            } else if ("touch_down".equals(name)) {
                // A missing x or y becomes NaN through optDouble; a missing offset becomes 0
                // through optInt.
                float x = (float) jsonObject.optDouble("x");
                float y = (float) jsonObject.optDouble("y");
                return new TouchDownEvent(x, y);
            } else if ("new_column".equals(name)) {
                int offset = jsonObject.optInt("offset");
                return new NewColumnEvent(offset);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
