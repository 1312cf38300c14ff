// Stand-in for the cloud SDK's MtcUser: user URIs "<type>:<id>" with type phone (1), username (3)
// or uid (4); the cloud server uses the same form.
package com.cyvabex.cloud.lemon;

import java.util.regex.Pattern;

public class MtcUser implements MtcUserConstants {
    private static final String[] TYPES = {null, "phone", null, "username", "uid"};
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9]{3,20}");
    private static final Pattern UID = Pattern.compile("[0-9a-f]{16}");

    /** "phone" -> 1, "username" -> 3, "uid" -> 4, anything else 0. */
    public static int Mtc_UserTypeS2t(String type) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] != null && TYPES[i].equals(type)) return i;
        }
        return 0;
    }

    /** 1 -> "phone", 3 -> "username", 4 -> "uid", anything else "". */
    public static String Mtc_UserTypeT2s(int type) {
        return type > 0 && type < TYPES.length && TYPES[type] != null ? TYPES[type] : "";
    }

    /** null for an unknown type or a null id; phone numbers lose spaces, dashes and brackets. */
    public static String Mtc_UserFormUri(int idType, String id) {
        String type = Mtc_UserTypeT2s(idType);
        if (type.isEmpty() || id == null) return null;
        if (idType == 1) id = id.replaceAll("[\\s\\-()]", "");
        return type + ":" + id;
    }

    public static String Mtc_UserFormUriX(String type, String id) {
        return Mtc_UserFormUri(Mtc_UserTypeS2t(type), id);
    }

    /** The id type of a URI, 0 for anything that is not one. */
    public static int Mtc_UserGetIdType(String uri) {
        if (uri == null) return 0;
        int colon = uri.indexOf(':');
        return colon > 0 ? Mtc_UserTypeS2t(uri.substring(0, colon)) : 0;
    }

    /**
     * The id type name of a URI ("phone", "username", "uid"), "" for anything else. Returns a
     * String for every caller: an int-typed call site cannot be served by the same member.
     */
    public static String Mtc_UserGetIdTypeX(String uri) {
        return Mtc_UserTypeT2s(Mtc_UserGetIdType(uri));
    }

    /** The id part of a URI; anything that is not a URI comes back unchanged. */
    public static String Mtc_UserGetId(String uri) {
        return Mtc_UserGetIdType(uri) > 0 ? uri.substring(uri.indexOf(':') + 1) : uri;
    }

    public static boolean Mtc_UserIsValidUri(String uri) {
        int type = Mtc_UserGetIdType(uri);
        String id = type > 0 ? Mtc_UserGetId(uri) : "";
        return type == 1 ? PHONE.matcher(id).matches() : type == 4 ? Mtc_UserIsValidUid(id) : !id.isEmpty();
    }

    public static boolean Mtc_UserIsValidUid(String uid) {
        return uid != null && UID.matcher(uid).matches();
    }
}
