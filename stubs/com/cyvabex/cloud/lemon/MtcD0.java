// Stand-in for the cloud SDK's MtcD0: doodle actions and sessions of a 1:1 call (see Doodle for
// the text form, which the app carries with Mtc_CallSendStreamData).
package com.cyvabex.cloud.lemon;

public class MtcD0 {

    public static long Mtc_D0CreateSession() {
        return Doodle.add(new Doodle.Session());
    }

    /** Also frees the session's own copies of its actions. */
    public static void Mtc_D0DeleteSession(long session) {
        if (Doodle.session(session) != null) Doodle.remove(session);
    }

    /** The session keeps a copy: the caller may delete the action afterwards. */
    public static int Mtc_D0SessionAddAction(long session, boolean local, long action) {
        Doodle.Session s = Doodle.session(session);
        Doodle.Action a = Doodle.action(action);
        if (s == null || a == null) return MtcConstants.ZFAILED;
        long copy = Doodle.add(Doodle.copy(a, local));
        synchronized (s) {
            s.actions.add(copy);
        }
        return MtcConstants.ZOK;
    }

    public static int Mtc_D0SessionGetActionCount(long session) {
        Doodle.Session s = Doodle.session(session);
        if (s == null) return 0;
        synchronized (s) {
            return s.actions.size();
        }
    }

    /** The session's own action (do not delete it), 0 when out of range. */
    public static long Mtc_D0SessionEnumAction(long session, int index) {
        Doodle.Session s = Doodle.session(session);
        if (s == null) return 0;
        synchronized (s) {
            return index >= 0 && index < s.actions.size() ? s.actions.get(index) : 0;
        }
    }

    public static long Mtc_D0CreateAction() {
        return Doodle.add(new Doodle.Action());
    }

    public static void Mtc_D0DeleteAction(long action) {
        if (Doodle.action(action) != null) Doodle.remove(action);
    }

    /** attr: {MtcDoodleActionTypeKey, MtcDoodleSeqNoKey, MtcDoodleBrushKey {MtcDoodleWidthKey, MtcDoodleColorKey}}. */
    public static int Mtc_D0SetActionAttr(long action, String attr) {
        Doodle.Action a = Doodle.action(action);
        if (a == null) return MtcConstants.ZFAILED;
        a.attr = attr;
        return MtcConstants.ZOK;
    }

    public static String Mtc_D0GetActionAttr(long action) {
        Doodle.Action a = Doodle.action(action);
        return a == null ? null : a.attr;
    }

    public static int Mtc_D0AddActionPosition(long action, float x, float y) {
        return Doodle.addPoint(action, x, y);
    }

    public static int Mtc_D0GetActionPositionCount(long action) {
        Doodle.Action a = Doodle.action(action);
        return a == null ? 0 : a.points.size();
    }

    public static float Mtc_D0GetActionPositionX(long action, int index) {
        Doodle.Action a = Doodle.action(action);
        return a == null ? 0 : a.point(index)[1];
    }

    public static float Mtc_D0GetActionPositionY(long action, int index) {
        Doodle.Action a = Doodle.action(action);
        return a == null ? 0 : a.point(index)[2];
    }

    /** Milliseconds between point index - 1 and point index (0 for the first). */
    public static int Mtc_D0GetActionIntval(long action, int index) {
        Doodle.Action a = Doodle.action(action);
        return a == null ? 0 : (int) a.point(index)[0];
    }

    public static String Mtc_D0PrintAction(long action) {
        return Doodle.print(action);
    }

    /** A new action (the caller deletes it), 0 for text that is not an action. */
    public static long Mtc_D0ParseAction(String text) {
        return Doodle.parse(text);
    }
}
