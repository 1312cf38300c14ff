// Stand-in for the cloud SDK's MtcD2: doodle actions of a conference (see Doodle for the text
// form, which the app carries with Mtc_ConfSendData / Mtc_ConfSendBypassData).
package com.cyvabex.cloud.lemon;

public class MtcD2 {

    public static long Mtc_D2CreateAction() {
        return Doodle.add(new Doodle.Action());
    }

    /** Unknown or already deleted handles are ignored. */
    public static void Mtc_D2DeleteAction(long action) {
        if (Doodle.action(action) != null) Doodle.remove(action);
    }

    /** parms: {MtcDoodleUserUriKey, MtcDoodlePageIdKey, MtcDoodleActionTypeKey, MtcDoodleBrushKey {...}}. */
    public static int Mtc_D2SetActionParms(long action, String parms) {
        Doodle.Action a = Doodle.action(action);
        if (a == null) return MtcConstants.ZFAILED;
        a.attr = parms;
        return MtcConstants.ZOK;
    }

    public static String Mtc_D2GetActionParms(long action) {
        Doodle.Action a = Doodle.action(action);
        return a == null ? null : a.attr;
    }

    public static int Mtc_D2AddActionPosition(long action, float x, float y) {
        return Doodle.addPoint(action, x, y);
    }

    /** A JSON array of ["<interval ms>", "<x>", "<y>"] rows. */
    public static String Mtc_D2GetActionPath(long action) {
        Doodle.Action a = Doodle.action(action);
        return a == null ? null : Doodle.path(a).toString();
    }

    public static String Mtc_D2PrintAction(long action) {
        return Doodle.print(action);
    }

    /** A new action (the caller deletes it), 0 for text that is not an action. */
    public static long Mtc_D2ParseAction(String text) {
        return Doodle.parse(text);
    }
}
