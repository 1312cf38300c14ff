/*
 * Shared helpers for the add-friend flow: scenario type strings, a toast that maps an add-friend
 * error code to a message, and an analytics event that reports the add result.
 */
package com.zenrimex.cyvabex.friend;

import android.content.Context;
import android.widget.Toast;

import com.zenrimex.cyvabex.analytics.ParametersBuilder;
import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.cyvabex.R;

public class ServerFriendUtils {
    public static final String SCENARIO_TYPE_SEARCH_PHONE = "search_phone";
    public static final String SCENARIO_TYPE_SEARCH_USER = "search_user";

    public static final String SCENARIO_TYPE_SCAN_QR = "scan_qr";
    public static final String SCENARIO_TYPE_REGISTERED = "registered";
    public static final String SCENARIO_TYPE_FACEBOOK_LIST = "facebook_list";

    public static final String SCENARIO_TYPE_CONTACT_LIST = "contacts_list";
    public static final String SCENARIO_TYPE_NEW_LOCAL_CONTACT = "new_local_contact";

    public static final String SCENARIO_TYPE_FRIENDS = "friends";
    public static final String SCENARIO_TYPE_DIALER = "dialer";

    public static final String SCENARIO_TYPE_NAME_CARD = "name_card";
    public static final String SCENARIO_TYPE_CALL = "call";

    public static final String SCENARIO_TYPE_FRIEND_REQUEST = "friend_request";
    public static final String SCENARIO_TYPE_CALL_LOG = "call_log";
    public static final String SCENARIO_TYPE_GROUP_CALL_LOG = "group_call_log";

    public static void showAddFriendFailedToast(Context context, int code) {
        int messageId;
        // Only codes 6, 8 and 9 have specific messages. Every other code falls to the generic
        // add-failed text.
        switch (code) {
            case 8:
                messageId = R.string.Friend_already_exists;
                break;

            case 9:
                messageId = R.string.Friend_already_exists_with_other_uri;
                break;

            case 6:
                messageId = R.string.Friend_cannot_add_self;
                break;

            default:
                messageId = R.string.Friend_add_failed;
                break;
        }
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
    }

    public static void sendAddFriendResultEvent(BaseActionBarActivity activity, String from) {
        // A success is reported with error_message set to "ok", so one event name covers both
        // outcomes.
        sendAddFriendResultEvent(activity, from, "ok");
    }

    public static void sendAddFriendResultEvent(BaseActionBarActivity activity, String from, String errorMessage) {
        // The event carries two string parameters: from, the caller-supplied scenario, and
        // error_message.
        activity.trackEvent("friend_add_friend_result",
                new ParametersBuilder().putString("from", from).putString("error_message", errorMessage).create());
    }
}
