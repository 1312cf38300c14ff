/*
 * Keeps the suggested-contact store in step with incoming IM info messages and the
 * expectant-contact loader. start registers three listeners. The loader listener stores newly
 * loaded entries and retries the "Registered" announcement. The privacy callback reprocesses
 * pending suggestions once contacts access is authorized. The IM callback routes incoming
 * "Registered", "ShareNameCard" and "FriendRequest" info messages into storage. stop removes all
 * three and clears the new-user flag. Realm and send work runs in parallel AsyncTasks, and each
 * accepted name card can post a notification with its own id.
 */
package com.zenrimex.cyvabex.realm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.os.AsyncTaskCompat;
import android.text.TextUtils;

import com.zenrimex.cyvabex.CallActivity;
import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.cyvabex.contact.ContactInfo;
import com.zenrimex.cyvabex.contact.ContactsUtils;
import com.zenrimex.cyvabex.contact.ExpectantAllLoader;
import com.zenrimex.cyvabex.contact.ExpectantLoader;
import com.zenrimex.cyvabex.model.UserBean;
import com.zenrimex.cyvabex.profile.ProfileBean;
import com.zenrimex.cyvabex.profile.ProfileManager;
import com.zenrimex.model.ExpectantBean;
import com.zenrimex.model.ServerFriend;
import com.zenrimex.model.SuggestedContact;
import com.zenrimex.mtc.MtcLog;
import com.zenrimex.realm.RealmHelper;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcIm;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.cloud.lemon.MtcUser;
import com.cyvabex.ui.MtcContactsPrivacy;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcImDelegate;
import com.cyvabex.ui.MtcImResult;
import com.cyvabex.ui.MtcThemeColor;
import com.cyvabex.ui.MtcUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestedContactManager {
    public static final String EXTRA_NAME_CARD_NOTIFICATION_ID = "extra_name_card_notification_id";

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile SuggestedContactManager sInstance;
    /**
     * Starts at a resource integer and is incremented after each posted notification. It is read
     * when the class loads, so JApplication.sContext must already be set by the first use of this
     * class.
     */
    private static int sNotifyId = JApplication.sContext.getResources().getInteger(R.integer.notify_name_card);
    /**
     * Static switch checked by postNotification; notifications are on until
     * setPostNotification(false) is called.
     */
    private static boolean sPostNotification = true;

    /**
     * Gates trySendRegisteredMessage. stop and a finished SendRegisteredMessageTask reset it to
     * false, so announcements go out only after setCurrentUserIsNew(true).
     */
    private boolean mCurrentUserIsNew = false;

    private final ExpectantLoader.ExpectantLoaderListener mNewLoadedListener = new ExpectantLoader.ExpectantLoaderListener() {
        @Override
        public void onLoaded(boolean success) {
            // Loading may finish after start, so the send is retried here once loaded entries
            // exist.
            log("mNewLoadedListener.onLoaded: " + success);
            trySendRegisteredMessage();
        }

        @Override
        public void onNewLoaded() {
            log("mNewLoadedListener.onNewLoaded");
            List<ExpectantBean> list = ExpectantAllLoader.getInstance().getNewExpectantList();
            for (ExpectantBean bean: list) {
                // Each new entry is stored with 0 as its last argument, whereas registered-message
                // contacts are stored with 3.
                SuggestedContactStorage.addContactFromLocal(bean.getName(),
                        bean.getUri(), 0);
            }
        }
    };

    private final MtcContactsPrivacy.Callback mContactsPrivacyCallback = new MtcContactsPrivacy.Callback() {
        @Override
        public void mtcContactsPrivacyAutorized() {
            log("mContactsPrivacyCallback.mtcContactsPrivacyAutorized");
            tryProcessSuggestedContacts();
        }
    };

    /**
     * Only info messages are handled; send-state and text callbacks are deliberately empty.
     */
    private final MtcImDelegate.Callback mNewRegisteredMessageCallback = new MtcImDelegate.Callback() {

        @Override
        public void mtcImDelegateSendState(int state) {
        }

        @Override
        public void mtcImDelegateTextReceived(MtcImResult result) {
        }

        @Override
        public void mtcImDelegateInfoReceived(MtcImResult result) {
            log("mNewRegisteredMessageCallback.mtcImDelegateInfoReceived: "
                + result.userUri + "," + result.infoType + "," + result.infoContent);

            // Dispatches on infoType; any other type is logged and ignored.
            if (TextUtils.equals("Registered", result.infoType)) {
                // The name is passed as empty. The 3 passed on in onReceiveRegisteredMessage is
                // the same friend value that ProcessSuggestedContactsTask queries.
                onReceiveRegisteredMessage("", result.userUri);
            } else if (TextUtils.equals("ShareNameCard", result.infoType)) {
                SuggestedContactManager.checkShareNameCard(result.infoContent, result.userUri);
            } else if (TextUtils.equals("FriendRequest", result.infoType)) {
                SuggestedContactManager.checkFriendRequest(result.userUri, result.displayName);
            }
        }
    };

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * inner check stops two threads from both creating one.
     */
    public static SuggestedContactManager getInstance() {
        if (sInstance == null) {
            synchronized (SuggestedContactManager.class) {
                if (sInstance == null) {
                    sInstance = new SuggestedContactManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Registers the listeners before the first send attempt, so a load that finishes later still
     * triggers a retry through onLoaded.
     */
    public void start() {
        log("start");
        ExpectantAllLoader.getInstance().addListener(mNewLoadedListener);
        MtcContactsPrivacy.registerCallback(mContactsPrivacyCallback);
        MtcImDelegate.registerCallback(mNewRegisteredMessageCallback);
        trySendRegisteredMessage();
    }

    public void stop() {
        log("stop");
        // Cleared first so a listener firing during shutdown cannot start an announcement.
        setCurrentUserIsNew(false);
        MtcContactsPrivacy.unregisterCallback(mContactsPrivacyCallback);
        ExpectantAllLoader.getInstance().removeListener(mNewLoadedListener);
        MtcImDelegate.unregisterCallback(mNewRegisteredMessageCallback);
    }

    public void setCurrentUserIsNew(boolean isCurrentUserNew) {
        log("setCurrentUserIsNew: " + isCurrentUserNew);
        mCurrentUserIsNew = isCurrentUserNew;
    }

    /**
     * Stores the sender, then reprocesses at once if contacts access is already authorized.
     */
    private void onReceiveRegisteredMessage(String name, String uri) {
        log("onReceiveRegisteredMessage: " + name + "," + uri);
        SuggestedContactStorage.addContactFromRegistered(name, uri, 3);
        tryProcessSuggestedContacts();
    }

    private SuggestedContactManager() {
    }

    private void trySendRegisteredMessage() {
        log("trySendRegisteredMessage");
        // Sends only for a new, non-anonymous user.
        if (!mCurrentUserIsNew || MtcDelegate.userAnonymous()) {
            log("trySendRegisteredMessage return");
            return;
        }

        // With no loaded entries nothing is sent here; onLoaded calls this method again when
        // loading finishes.
        if (!isExpectantAllEmpty()) {
            AsyncTaskCompat.executeParallel(new SendRegisteredMessageTask());
        }
    }

    private void tryProcessSuggestedContacts() {
        log("tryProcessSuggestedContacts");
        // Without contacts authorization nothing runs; mContactsPrivacyCallback calls this method
        // again once access is granted.
        if (MtcContactsPrivacy.isAuthorized(JApplication.sContext)) {
            AsyncTaskCompat.executeParallel(new ProcessSuggestedContactsTask());
        }
    }

    private boolean isExpectantAllEmpty() {
        return ExpectantAllLoader.getInstance().getLoadedBeans().isEmpty();
    }

    public static void setPostNotification(boolean postNotification) {
        sPostNotification = postNotification;
    }

    /**
     * nickname starts empty, so the profile lookup always runs. With no cached profile the empty
     * nickname is sent. The message is a "FriendRequest" info with content "2", and the nickname
     * goes in the JSON extra under MtcImDisplayNameKey. A JSON failure sends nothing.
     */
    public static void friendRequest(String uri) {
        String nickname = "";
        if (TextUtils.isEmpty(nickname)) {
            ProfileBean bean = ProfileManager.getInstance().getCachedProfile();
            if (bean != null) {
                nickname = ProfileManager.getInstance().getCachedProfile().getNickname();
            }
        }

        JSONObject jsonObject = new JSONObject();
        String key = "MtcImDisplayNameKey";
        try {
            jsonObject.put(key, nickname);
        } catch (JSONException e) {
            return;
        }
        MtcIm.Mtc_ImSendInfo(0, uri, "FriendRequest",
                "2", jsonObject.toString());
    }

    /**
     * Stores the sender and returns true only when the sender is not a server friend and is not
     * blocked. A server friend whose status is "adding" does not count as a friend here.
     */
    public static boolean checkFriendRequest(String uri, String displayName) {
        boolean result = false;
        final Realm realm = RealmHelper.getInstance();
        final ServerFriend serverFriend = realm.where(ServerFriend.class)
                .equalTo("accountInfos.accountType", MtcUser.Mtc_UserGetIdTypeX(uri))
                .equalTo("accountInfos.accountId", MtcUser.Mtc_UserGetId(uri))
                .notEqualTo("status", "adding")
                .findFirst();
        if (serverFriend == null) {
            boolean isBlock = RealmBlockUtils.isBlock(uri);
            if (!isBlock) {
                String newDisplayName = displayName;
                // Name fallback: a non-empty displayName is kept. For phone-type URIs (id type 1)
                // the contact-book name is tried, and if that is also empty, the account id is
                // used. Other id types keep the empty name.
                if (TextUtils.isEmpty(newDisplayName)) {
                    final int idType = MtcUser.Mtc_UserGetIdType(uri);
                    if (idType == 1) {
                        final ContactInfo contactInfo = ContactsUtils.getContactInfoByNumber(
                                MtcUser.Mtc_UserGetId(uri));
                        if (contactInfo != null) {
                            newDisplayName = contactInfo.getName();
                        }
                        if (TextUtils.isEmpty(newDisplayName)) {
                            newDisplayName = TextUtils.isEmpty(displayName)
                                    ? MtcUser.Mtc_UserGetId(uri)
                                    : displayName;
                        }
                    }
                }
                SuggestedContactStorage.addContactFromFriendRequest(newDisplayName, uri);
                result = true;
            }
        }
        realm.close();
        return result;
    }

    /**
     * Sends the recipient a "ShareNameCard" info whose content is a JSON object holding the shared
     * URI and name. The extra carries this account's id under MtcImDisplayNameKey, and a JSON
     * failure sends nothing.
     */
    public static void shareNameCard(UserBean beSharedUser, String shareUri, String shareName) {
        String myDisplayName = MtcUeDb.Mtc_UeDbGetAccountId();
        JSONObject jsonObject = new JSONObject();
        String key = "MtcImDisplayNameKey";
        try {
            jsonObject.put(key, myDisplayName);
        } catch (JSONException e) {
            return;
        }
        String content = getNameCardContent(shareUri, shareName);
        MtcIm.Mtc_ImSendInfo(0, beSharedUser.getUri(), "ShareNameCard",
                content, jsonObject.toString());
    }

    /**
     * A JSONException is only printed, and the object is returned with whatever keys were added
     * before it.
     */
    private static String getNameCardContent(String shareUri, String shareName) {
        JSONObject o = new JSONObject();
        try {
            o.put("ShareUri", shareUri);
            o.put("ShareDisplayName", shareName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o.toString();
    }

    /**
     * Returns false when the shared URI is this account or is already a server friend, or when the
     * sender is blocked. It also returns false when the sender is neither a server friend nor, for
     * phone-type URIs, a contact-book entry. Otherwise it stores the card and posts a
     * notification. Malformed content also gives false, and the Realm is closed in every case.
     */
    public static boolean checkShareNameCard(String content, String uri) {

        final Realm realm = RealmHelper.getInstance();
        try {
            JSONObject o = new JSONObject(content);
            // optString yields "" when the key is missing, so the equals call below gets a
            // non-null argument.
            final String shareUri = o.optString("ShareUri");
            final String myUri = MtcUeDb.Mtc_UeDbGetAccountId();
            if (myUri.equals(shareUri)) {
                return false;
            }

            ServerFriend serverFriendShareUri = realm.where(ServerFriend.class)
                    .equalTo("accountInfos.accountType", MtcUser.Mtc_UserGetIdTypeX(shareUri))
                    .equalTo("accountInfos.accountId", MtcUser.Mtc_UserGetId(shareUri))
                    .findFirst();
            if (serverFriendShareUri != null) {
                return false;
            }

            boolean isBlock = RealmBlockUtils.isBlock(uri);
            if (isBlock) {
                return false;
            }

            ServerFriend serverFriend = realm.where(ServerFriend.class)
                    .equalTo("accountInfos.accountType", MtcUser.Mtc_UserGetIdTypeX(uri))
                    .equalTo("accountInfos.accountId", MtcUser.Mtc_UserGetId(uri))
                    .findFirst();

            ContactInfo contactInfo = null;
            if (serverFriend == null) {
                if (MtcUser.Mtc_UserGetIdType(uri) == 1) {
                    contactInfo = ContactsUtils.getContactInfoByNumber(MtcUser.Mtc_UserGetId(uri));
                }
                if (contactInfo == null) {
                    return false;
                }
            }

            // The sender's label comes from the server-friend name, otherwise from the
            // contact-book name. Reaching this point guarantees one of the two exists.
            String senderDisplayName = null;
            if (serverFriend != null) {
                senderDisplayName = serverFriend.getName();
            } else if (contactInfo != null) {
                senderDisplayName = contactInfo.getName();
            }

            String displayName = o.optString("ShareDisplayName");

            SuggestedContactStorage.addContactFromNameCard(displayName, shareUri,
                    senderDisplayName);
            postNotification(displayName, senderDisplayName);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            realm.close();
        }
        return false;
    }

    private static void postNotification(String displayName, String senderDisplayName) {
        // When notifications are disabled the card is still stored; only the notification is
        // skipped.
        if (!sPostNotification) {
            return;
        }
        NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(JApplication.sContext);
        notificationCompatBuilder.setContentTitle(displayName);
        // With no sender name the text falls back to the Friend_request string; otherwise it is
        // the From string formatted with the sender name.
        if (TextUtils.isEmpty(senderDisplayName)) {
            notificationCompatBuilder.setContentText(JApplication.sContext.getString(R.string.Friend_request));
        } else {
            notificationCompatBuilder.setContentText(
                    JApplication.sContext.getString(R.string.From, senderDisplayName));
        }
        notificationCompatBuilder.setDefaults(Notification.DEFAULT_ALL);
        notificationCompatBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationCompatBuilder.setLargeIcon(MtcUtils.getLaunchIconBitmap());
        // Lollipop and later get a dedicated small icon plus the theme color; older versions use
        // the generic notify icon.
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP){
            notificationCompatBuilder.setSmallIcon(R.drawable.ic_new_friend);
            notificationCompatBuilder.setColor(MtcThemeColor.getThemeColor());
        }else {
            notificationCompatBuilder.setSmallIcon(R.drawable.ic_notify_icon);
        }
        // Each card takes the current id and then advances it. If the resource value is N, the
        // first card posts as N and the next as N+1, so cards do not replace one another.
        final int notifyId = sNotifyId;
        Intent intent = new Intent(JApplication.sContext, CallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The id travels in the intent, so the opened activity can pass it to clearNotifyId.
        intent.putExtra(EXTRA_NAME_CARD_NOTIFICATION_ID, notifyId);
        // The notify id is the request code, so each card keeps its own PendingIntent and
        // extras.
        PendingIntent contentIntent = PendingIntent.getActivity(JApplication.sContext,
                        notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationCompatBuilder.setContentIntent(contentIntent);
        NotificationManager notificationManager = (NotificationManager)
                JApplication.sContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notifyId, notificationCompatBuilder.build());
        sNotifyId++;
    }

    /**
     * Cancels one posted notification by the id it was posted with.
     */
    public static void clearNotifyId(int notifyId) {
        NotificationManager notificationManager = (NotificationManager)
                JApplication.sContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notifyId);
    }

    private static void log(String content) {
        MtcLog.log("SuggestedContact", content);
    }

    /**
     * Resolves contacts stored with friend 3 in a single transaction. A contact whose number is a
     * phone-type server friend is deleted. Otherwise, if the contact book has the number, the
     * contact takes the contact-book name and its friend value becomes 0. If not, the contact is
     * deleted.
     */
    private static class ProcessSuggestedContactsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            log("ProcessSuggestedContactsTask.doInBackground");
            final Realm realm = RealmHelper.getInstance();

            RealmResults<SuggestedContact> suggestedContacts = realm.where(SuggestedContact.class)
                    .equalTo("friend", 3)
                    .findAll();
            log("ProcessSuggestedContactsTask.doInBackground @1 contacts size: " + suggestedContacts.size());
            if (suggestedContacts.size() > 0) {
                realm.beginTransaction();
                log("ProcessSuggestedContactsTask.doInBackground @2 begin transaction");
                for (SuggestedContact contact: suggestedContacts) {
                    // Guards against rows that are no longer valid while rows are deleted during
                    // the same loop.
                    if (contact.isValid()) {
                        log("ProcessSuggestedContactsTask.doInBackground @3 contact: " + contact);
                        String accountId = MtcUser.Mtc_UserGetId(contact.getUri());
                        log("ProcessSuggestedContactsTask.doInBackground @3 accountId: " + accountId);
                        ServerFriend sf = realm.where(ServerFriend.class)
                                .equalTo("accountInfos.accountType", "phone")
                                .equalTo("accountInfos.accountId", accountId)
                                .findFirst();
                        if (sf == null) {
                            log("ProcessSuggestedContactsTask.doInBackground @4 serverFriend is null");
                            final ContactInfo contactInfo = ContactsUtils.getContactInfoByNumber(accountId);
                            if (contactInfo == null) {
                                log("ProcessSuggestedContactsTask.doInBackground @5 contactInfo is null, delete");
                                contact.deleteFromRealm();
                            } else {
                                log("ProcessSuggestedContactsTask.doInBackground @5 contactInfo is NOT null");
                                contact.setName(contactInfo.getName());
                                contact.setFriend(0);
                            }
                        } else {
                            log("ProcessSuggestedContactsTask.doInBackground @4 serverFriend is NOT null, delete");
                            contact.deleteFromRealm();
                        }
                    }
                }
                log("ProcessSuggestedContactsTask.doInBackground @2 commit transaction");
                realm.commitTransaction();
            }
            // Closing here only happens on normal completion.
            realm.close();
            return null;
        }
    }

    /**
     * Sends a "Registered" info with content "1" to every loaded entry that has a non-empty uid.
     * The JSON extra carries this user's display name.
     */
    private static class SendRegisteredMessageTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            log("SendRegisteredMessageTask.doInBackground");
            String displayName = getDisplayName();
            JSONObject jsonObject = new JSONObject();
            String key = "MtcImDisplayNameKey";
            try {
                jsonObject.put(key, displayName);
            } catch (JSONException e) {
                return null;
            }
            List<ExpectantBean> expectantBeanList = ExpectantAllLoader.getInstance().getLoadedBeans();
            for (ExpectantBean bean: expectantBeanList) {
                if (!TextUtils.isEmpty(bean.getUid())) {
                    MtcIm.Mtc_ImSendInfo(0, bean.getUri(),
                            "Registered",
                            "1",
                            jsonObject.toString());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            log("SendRegisteredMessageTask.onPostExecute");
            // Runs on the main thread after all sends. Clearing the flag stops later onLoaded
            // calls from announcing again.
            getInstance().setCurrentUserIsNew(false);
        }

        /**
         * Uses the cached profile nickname when present. Otherwise it uses the phone number for id
         * type 1, and the plain id for any other type.
         */
        private String getDisplayName() {
            String displayName;
            ProfileBean bean = ProfileManager.getInstance().getCachedProfile();
            if (bean == null || TextUtils.isEmpty(bean.getNickname())) {
                if (MtcUeDb.Mtc_UeDbGetIdType() == 1) {
                    displayName = MtcUeDb.Mtc_UeDbGetPhone();
                } else {
                    displayName = MtcUeDb.Mtc_UeDbGetId();
                }
            } else {
                displayName = bean.getNickname();
            }
            log("SendRegisteredMessageTask.getDisplayName: " + displayName);
            return displayName;
        }
    }
}
