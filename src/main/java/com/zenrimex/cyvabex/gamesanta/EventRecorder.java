/*
 * Records each routed GameEvent together with the time it arrived, in two parallel lists that
 * clear empties together.
 */
package com.zenrimex.cyvabex.gamesanta;

import android.os.SystemClock;

import com.zenrimex.cyvabex.g.GameEvent;
import com.zenrimex.cyvabex.g.GameEventRouter;

import java.util.ArrayList;

public class EventRecorder implements GameEventRouter {
    private ArrayList<GameEvent> events = new ArrayList<GameEvent>();
    private ArrayList<Long> timestamps = new ArrayList<Long>();

    /**
     * Both lists grow together, so timestamps index i is the elapsedRealtime milliseconds, counted
     * since boot, when events index i arrived.
     */
    @Override
    public void onEvent(GameEvent e) {
        events.add(e);
        timestamps.add(SystemClock.elapsedRealtime());
    }

    public void clear() {
        events.clear();
        timestamps.clear();
    }

    /**
     * Returns the live list, so later events and clear change what the caller holds.
     */
    public ArrayList<GameEvent> getEvents() {
        return events;
    }

    public ArrayList<Long> getTimestamps() {
        return timestamps;
    }
};
