// Stand-in for the doodle codec under the cloud SDK's MtcD0 and MtcD2: actions (attributes JSON
// plus timed points) and sessions as objects behind long handles, and their text form
// {"attr": "<attributes JSON>", "path": [["<interval ms>", "<x>", "<y>"], ...]}.
package com.cyvabex.cloud.lemon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Doodle {

    static final class Action {
        String attr;
        boolean local;
        long last;
        /** {interval ms, x, y} per point; the interval is the time since the previous point. */
        final List<float[]> points = new ArrayList<>();

        float[] point(int i) {
            return i >= 0 && i < points.size() ? points.get(i) : new float[3];
        }
    }

    /** A session owns copies of its actions, each with its own handle. */
    static final class Session {
        final List<Long> actions = new ArrayList<>();
    }

    private static final Map<Long, Object> sHandles = new HashMap<>();
    private static long sNext;

    private Doodle() {
    }

    static synchronized long add(Object o) {
        sHandles.put(++sNext, o);
        return sNext;
    }

    static synchronized Action action(long h) {
        Object o = sHandles.get(h);
        return o instanceof Action ? (Action) o : null;
    }

    static synchronized Session session(long h) {
        Object o = sHandles.get(h);
        return o instanceof Session ? (Session) o : null;
    }

    static synchronized void remove(long h) {
        Object o = sHandles.remove(h);
        if (o instanceof Session) {
            for (long a : ((Session) o).actions) sHandles.remove(a);
        }
    }

    /** Adds a point stamped with the time since the action's previous point. */
    static int addPoint(long h, float x, float y) {
        Action a = action(h);
        if (a == null) return MtcConstants.ZFAILED;
        long now = System.currentTimeMillis();
        a.points.add(new float[]{a.points.isEmpty() ? 0 : now - a.last, x, y});
        a.last = now;
        return MtcConstants.ZOK;
    }

    static JSONArray path(Action a) {
        JSONArray path = new JSONArray();
        for (float[] p : a.points) {
            path.put(new JSONArray().put(String.valueOf((int) p[0])).put(String.valueOf(p[1])).put(String.valueOf(p[2])));
        }
        return path;
    }

    static String print(long h) {
        Action a = action(h);
        if (a == null) return null;
        try {
            return new JSONObject().put("attr", a.attr == null ? "" : a.attr).put("path", path(a)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new action from its text form, or 0 for text that is not one. */
    static long parse(String text) {
        try {
            JSONObject o = new JSONObject(text);
            Action a = new Action();
            a.attr = o.getString("attr");
            JSONArray path = o.getJSONArray("path");
            for (int i = 0; i < path.length(); i++) {
                JSONArray p = path.getJSONArray(i);
                a.points.add(new float[]{Float.parseFloat(p.getString(0)), Float.parseFloat(p.getString(1)), Float.parseFloat(p.getString(2))});
            }
            return add(a);
        } catch (JSONException | NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    static Action copy(Action a, boolean local) {
        Action c = new Action();
        c.attr = a.attr;
        c.local = local;
        c.last = a.last;
        for (float[] p : a.points) c.points.add(p.clone());
        return c;
    }
}
