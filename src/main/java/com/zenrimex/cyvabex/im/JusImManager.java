/*
 * Turns incoming IM notifications into stored chat messages and conversation summaries in Realm.
 * mtcNotified parses each notification's JSON and routes text, file, card and multi-call notices
 * to the matching mtc*Notified method. Each of those builds an unmanaged RealmImMessage, appends
 * it to a per-conversation list in mCacheMap and records that conversation's uri in mUriMap. It
 * then restarts a 200 ms handler timer, so a burst of notices is written together. When the timer
 * fires, each conversation's batch is inserted in its own async transaction, audio downloads are
 * started, and the conversation row's last-message text, update time and unread count are
 * refreshed. init must have run first, because the flush uses the shared Realm and Context.
 */
package com.zenrimex.cyvabex.im;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.zenrimex.cyvabex.realm.CardInfo;
import com.zenrimex.cyvabex.realm.FileInfo;
import com.zenrimex.cyvabex.realm.MultiCallInfo;
import com.zenrimex.model.ContactLog;
import com.zenrimex.model.GroupMember;
import com.zenrimex.model.RealmConversations;
import com.zenrimex.model.RealmImMessage;
import com.zenrimex.model.ServerGroup;
import com.zenrimex.mtc.MtcNotify;
import com.zenrimex.realm.RealmHelper;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcUe;
import com.cyvabex.cloud.lemon.MtcUser;
import com.cyvabex.ui.FileUtils;
import com.cyvabex.ui.MtcDelegate;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class JusImManager implements MtcNotify.Callback {

    /**
     * Single shared instance handed out by getInstance.
     */
    private static JusImManager mInstance;
    /**
     * Static Realm used for all transactions; init replaces it, closing the previous one.
     */
    private static Realm mRealm;
    private Context mContext;

    /**
     * The only what-code the handler acts on; it triggers one flush of everything queued.
     */
    private final static int MESSAGE_WRITE = 1001;

    /**
     * Messages waiting for the next flush, grouped by conversation uid; each list holds at least
     * one message because an entry is created only together with its first message.
     */
    private HashMap<String, ArrayList<RealmImMessage>> mCacheMap = new HashMap<>();

    /**
     * The uri of each conversation waiting in mCacheMap, keyed by conversation uid.
     */
    private HashMap<String, String> mUriMap = new HashMap<>();

    /**
     * A Handler built with no Looper argument runs on the Looper of the thread that first calls
     * getInstance, so queued flushes run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_WRITE) {
                // Each conversation flushed in this pass uses the uri recorded for it when its
                // messages were queued.
                HashMap<String, String> uriMap = (HashMap<String, String>) mUriMap.clone();
                mUriMap.clear();
                // Both maps are copied and then emptied before any transaction starts, so notices
                // arriving while the writes run go into a fresh batch and are not written twice.
                HashMap<String, ArrayList<RealmImMessage>> map = (HashMap<String, ArrayList<RealmImMessage>>) mCacheMap.clone();
                mCacheMap.clear();
                // Every conversation gets its own insert transaction; for example two texts for
                // uid A and one file for uid B within 200 ms produce two transactions, with two
                // and one messages.
                for (final String key : map.keySet()) {
                    final String uri = uriMap.get(key);
                    ArrayList<RealmImMessage> messages = map.get(key);
                    mRealm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm bgRealm) {
                            // Inserts the unmanaged message objects in one go; each message
                            // carries a fresh random imdnId.
                            bgRealm.insert(messages);
                        }
                    }, new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            // Runs only after the insert commits, so the unread query below
                            // already counts the new messages.
                            if (messages.size() > 0) {
                                //下载语音
                                downloadAudio(uri, messages.get(0).getUid(), messages, mRealm);
                            }
                            //获取最后一条消息
                            final RealmImMessage lastMessage = messages.get(messages.size() - 1);
                            // A second async transaction updates the conversation row from the
                            // newest message of this batch, which is the last one appended.
                            mRealm.executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // Looks up the conversation by uid; a missing row is created
                                    // below with the uid as primary key and the batch's uri.
                                    RealmConversations conversations = realm.where(RealmConversations.class).equalTo("uid", lastMessage.getUid()).findFirst();
                                    lastMessage.getType();
                                    if (conversations == null) {
                                        conversations = realm.createObject(RealmConversations.class, lastMessage.getUid());
                                        conversations.setUri(uri);
                                        conversations.setUpdateTime(lastMessage.getTimeStamp());

                                        // A uid equal to its uri marks a group, since group
                                        // notices use the label for both; group summaries are
                                        // prefixed with the sender's name from the group member
                                        // list.
                                        if (TextUtils.equals(lastMessage.getUid(), uri)) {
                                            String displayName = getDisplayName(lastMessage.getSenderUid(), realm, uri);
                                            conversations.setLastMessage(mContext.getString(R.string.message_someone_send_fomart, displayName, JusImUtils.getOtherContent(lastMessage , mContext)));
                                        } else {
                                            conversations.setLastMessage(JusImUtils.getOtherContent(lastMessage , mContext));
                                        }
                                        // The unread count is recounted from all stored unread
                                        // messages of this conversation rather than incremented,
                                        // so it stays right even after several flushes.
                                        conversations.setUnReadCount(realm.where(RealmImMessage.class).equalTo("uid", lastMessage.getUid()).equalTo("isRead", false).findAll().size());
                                    } else {
                                        conversations.setUpdateTime(lastMessage.getTimeStamp());

                                        if (TextUtils.equals(lastMessage.getUid(), uri)) {
                                            String displayName = getDisplayName(lastMessage.getSenderUid(), realm, uri);
                                            conversations.setLastMessage(mContext.getString(R.string.message_someone_send_fomart, displayName, JusImUtils.getOtherContent(lastMessage, mContext)));
                                        } else {
                                            conversations.setLastMessage(JusImUtils.getOtherContent(lastMessage , mContext));
                                        }

                                        // Same recount as for a new row: every stored message of
                                        // this uid with isRead false.
                                        RealmResults<RealmImMessage> unreadMessage = realm.where(RealmImMessage.class).equalTo("uid", lastMessage.getUid()).equalTo("isRead", false).findAll();
                                        conversations.setUnReadCount(unreadMessage.size());
                                    }
                                }
                            });
                        }
                    });
                }
            }
        }
    };

    /**
     * Lazily creates the single instance on first call.
     */
    public static JusImManager getInstance() {
        if (mInstance == null) {
            mInstance = new JusImManager();
        }

        return mInstance;
    }

    /**
     * Must run before notifications arrive; repeating it closes the earlier Realm before taking a
     * new one from RealmHelper.
     */
    public void init(Context context) {
        this.mContext = context;
        if (mRealm != null) {
            mRealm.close();
        }
        mRealm = RealmHelper.getInstance();
    }

    public void registerImCallback() {
        // After this, MtcNotify delivers raw notifications to mtcNotified on this instance.
        MtcNotify.setImCallback(this);
    }

    public void unRegisterImCallback() {
    }

    /**
     * Starts a download for each audio message of a flushed batch, passing the message's imdnId so
     * the result can be matched back to it.
     */
    private void downloadAudio(String uri, String uid, ArrayList<RealmImMessage> messages, Realm newBgRealm) {
        for (int i = 0; i < messages.size(); ++i) {
            RealmImMessage message = messages.get(i);
            if (message.getType() == CommonValue.MESSAGE_TYPE_AUDIO) {
                // Group conversations (uid equal to uri) get a session by group id; one-to-one
                // conversations get one by the id MtcUser derives from the uri.
                if (TextUtils.equals(uid, uri)) {
                    ChatSession chatSession = ChatSessionManager.getInstance().createChatSessionWithGroupId(uid, mContext);
                    chatSession.downloadFile(message.getDownloadUrl(), CommonValue.MESSAGE_TYPE_AUDIO, message.getImdnId(), newBgRealm);
                } else {
                    ChatSession chatSession = ChatSessionManager.getInstance().createChatSessionWithNumber(MtcUser.Mtc_UserGetId(uri), uid, mContext);
                    chatSession.downloadFile(message.getDownloadUrl(), CommonValue.MESSAGE_TYPE_AUDIO, message.getImdnId(), newBgRealm);
                }
            }
        }
    }

    /**
     * delete conversation
     *
     * @param uid
     */
    public void deleteConversation(final String uid) {
        // Removes only the conversation row; its messages stay until deleteMsg is called for the
        // same uid.
        mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmConversations conversations = realm.where(RealmConversations.class).equalTo("uid", uid).findFirst();
                if (conversations != null) {
                    conversations.deleteFromRealm();
                }
            }
        });
    }

    /**
     * add conversation group
     *
     * @param uid
     */
    public void createGroupConversation(final String uid) {
        mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Creates the row with the uid as primary key, so the conversation must not exist
                // yet; uri is set to the uid, matching the group convention used when summaries
                // are refreshed.
                RealmConversations conversations = realm.createObject(RealmConversations.class, uid);
                conversations.setUpdateTime(System.currentTimeMillis());
                conversations.setUri(uid);
                conversations.setLastMessage("群聊创建成功");
            }
        });
    }

    /**
     * delete all message
     *
     * @param uid
     */
    public void deleteMsg(final String uid) {
        mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<RealmImMessage> messages = realm.where(RealmImMessage.class).equalTo("uid", uid).findAll();
                messages.deleteAllFromRealm();
            }
        });
    }

    public void saveImInfo(final ContactLog log) {
        // Runs synchronously, so the caller waits until the info message is committed; it gets a
        // random primary key, the current time and the INFO type.
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmImMessage message = realm.createObject(RealmImMessage.class, UUID.randomUUID().toString());
                message.setContent(log.getContent());
                message.setUid(log.getUid());
                message.setTimeStamp(System.currentTimeMillis());
                message.setSenderUid(log.getSenderUid());
                message.setType(CommonValue.MESSAGE_TYPE_INFO);
            }
        });
    }

    /**
     * Returns the display name of the member of the group whose id equals label and whose uid
     * equals senderUid; an unknown group or a sender who is not a member yields an empty string.
     */
    private String getDisplayName(String senderUid, Realm realm, String label) {
        ServerGroup serverGroup = realm.where(ServerGroup.class).equalTo("groupId", label).findFirst();
        if (serverGroup != null) {
            int size = serverGroup.groupMembers.size();
            for (int i = 0; i < size; ++i) {
                GroupMember member = serverGroup.groupMembers.get(i);
                String uid = member.getUid();
                if (TextUtils.equals(senderUid, uid)) {
                    return member.getDisplayName();
                }
            }
        } else {
            return "";
        }

        return "";
    }

    /**
     * Queues a received text for the delayed flush; uri is the group label for group texts and the
     * sender's uri otherwise.
     */
    public void mtcImNotified(RealmImMessage message, String uri) {
        String senderUid = message.getSenderUid();
        // Messages sent by the local user are ignored, so only other people's messages are stored.
        if (!TextUtils.equals(senderUid, MtcUe.Mtc_UeGetUid())) {
            String imdnId = UUID.randomUUID().toString();

            RealmImMessage imMessage = new RealmImMessage();
            imMessage.setImdnId(imdnId);
            imMessage.setContent(message.getContent());
            imMessage.setTimeStamp(message.getTimeStamp());

            // The message is stored as read when JusImUtils reports the chat screen for this uid
            // as currently running; otherwise it adds to the unread count.
            if (JusImUtils.isCurActivityRunning(message.getUid(), JusImUtils.isGroupMsg(message.getUid(), message.getSenderUid()))) {
                imMessage.setRead(true);
            } else {
                imMessage.setRead(false);
            }

            imMessage.setSenderUid(message.getSenderUid());
            imMessage.setUid(message.getUid());
            imMessage.setType(CommonValue.MESSAGE_TYPE_TEXT);
            imMessage.setState(CommonValue.MESSAGE_STATUS_TEXT_RECVED);

            // Appends to the existing batch for this conversation or starts a new one.
            if (mCacheMap.keySet().contains(message.getUid())) {
                mCacheMap.get(message.getUid()).add(imMessage);
            } else {
                ArrayList<RealmImMessage> cacheList = new ArrayList<RealmImMessage>();
                cacheList.add(imMessage);
                mCacheMap.put(message.getUid(), cacheList);
            }
            // The latest uri for a uid wins if several notices for it arrive before the flush.
            mUriMap.put(message.getUid(), uri);

            // Cancelling any pending flush and scheduling a new one debounces writes: texts
            // arriving at 0, 150 and 300 ms are all written in one flush at about 500 ms.
            mHandler.removeMessages(MESSAGE_WRITE);
            Message msg = mHandler.obtainMessage();
            msg.what = MESSAGE_WRITE;
            msg.obj = uri;
            mHandler.sendMessageDelayed(msg, 200);
        }
    }

    public void mtcFileInfoNotified(FileInfo fileInfo, String uri) {
        String senderUid = fileInfo.getSenderUid();
        // Skips own files and any notice without a download url.
        if (!TextUtils.equals(senderUid, MtcUe.Mtc_UeGetUid()) && !TextUtils.isEmpty(fileInfo.getDownloadUrl())) {
            String downloadUrl = fileInfo.downloadUrl;
            // The message type (image, video, audio and so on) is derived from the download url.
            int fileType = FileUtils.getMessageType(downloadUrl);

            //save thumb
            String imdnId = UUID.randomUUID().toString();
            String thumbName = FileUtils.getThumbName(imdnId);
            String thumbPath = MtcDelegate.getThumbDir() + "/" + thumbName;
            // Non-audio files carry a Base64 thumbnail, which is decoded and written under the
            // thumb directory with a name built from the imdnId.
            if (fileType != CommonValue.MESSAGE_TYPE_AUDIO) {
                try {
                    byte[] decode = Base64.decode(fileInfo.getThumbData(), Base64.DEFAULT);
                    FileUtils.bytesToFile(decode, thumbPath);
                } catch (Exception e) {
                    // A bad thumbnail is only logged; the message is still queued with its
                    // thumbnail path.
                    e.printStackTrace();
                }
            }

            RealmImMessage message = new RealmImMessage();
            message.setImdnId(imdnId);
            message.setType(fileType);
            if (fileType == CommonValue.MESSAGE_TYPE_VIDEO) {
                message.setFileDuration(fileInfo.getFileDuration());
            }
            // A received file starts in the invitation state with only its url stored; audio is
            // downloaded after the flush.
            message.setState(CommonValue.MESSAGE_STATUS_FILE_RECV_INVIT);
            message.setDownloadUrl(fileInfo.getDownloadUrl());
            message.setFileDuration(fileInfo.getFileDuration());
            message.setSenderUid(fileInfo.getSenderUid());
            message.setUid(fileInfo.getUid());
            message.setTimeStamp(fileInfo.getTimeStamp());

            if (JusImUtils.isCurActivityRunning(message.getUid(), JusImUtils.isGroupMsg(message.getUid(), message.getSenderUid()))) {
                message.setRead(true);
            } else {
                message.setRead(false);
            }

            // Audio messages get no thumbnail path, matching the skipped thumbnail write above.
            if (fileType != CommonValue.MESSAGE_TYPE_AUDIO) {
                message.setThumbPath(thumbPath);
            }
            mUriMap.put(message.getUid(), uri);

            if (mCacheMap.keySet().contains(message.getUid())) {
                mCacheMap.get(message.getUid()).add(message);
            } else {
                ArrayList<RealmImMessage> cacheList = new ArrayList<RealmImMessage>();
                cacheList.add(message);
                mCacheMap.put(message.getUid(), cacheList);
            }

            mHandler.removeMessages(MESSAGE_WRITE);
            Message msg = mHandler.obtainMessage();
            msg.what = MESSAGE_WRITE;
            msg.obj = uri;
            mHandler.sendMessageDelayed(msg, 200);
        }
    }

    /**
     * Queues a card notice; cards are always treated as group messages, keyed by their group id.
     */
    public void mtcCardInfoNotified(CardInfo cardInfo) {
        String senderUid = cardInfo.getSenderUid();
        if (!TextUtils.equals(senderUid, MtcUe.Mtc_UeGetUid()) && !TextUtils.isEmpty(cardInfo.getCardUrl())) {
            String imdnId = UUID.randomUUID().toString();
            RealmImMessage message = new RealmImMessage();
            message.setImdnId(imdnId);
            message.setType(JusImUtils.getCardMsgType(cardInfo.getCardType()));
            message.setCardTitle(cardInfo.getCardTitle());
            message.setCardUrl(cardInfo.getCardUrl());
            message.setCardContent(cardInfo.getCardContent());

            // The group id serves as both uid and uri, so the summary for a card is prefixed with
            // the sender's name.
            message.setUid(cardInfo.getGroupId());
            message.setSenderUid(cardInfo.getSenderUid());
            message.setTimeStamp(cardInfo.getTimeStamp());
            message.setState(CommonValue.MESSAGE_STATUS_CARD_RECVED);

            // Read state is checked as a group conversation unconditionally.
            if (JusImUtils.isCurActivityRunning(cardInfo.getGroupId(), true)) {
                message.setRead(true);
            } else {
                message.setRead(false);
            }

            if (mCacheMap.keySet().contains(message.getUid())) {
                mCacheMap.get(message.getUid()).add(message);
            } else {
                ArrayList<RealmImMessage> cacheList = new ArrayList<RealmImMessage>();
                cacheList.add(message);
                mCacheMap.put(message.getUid(), cacheList);
            }

            mHandler.removeMessages(MESSAGE_WRITE);
            Message msg = mHandler.obtainMessage();
            msg.what = MESSAGE_WRITE;
            // Records the group id as this conversation's uri for the flush.
            mUriMap.put(message.getUid(), cardInfo.getGroupId());
            msg.obj = cardInfo.getGroupId();
            mHandler.sendMessageDelayed(msg, 200);
        }
    }

    /**
     * The listener is told of every multi-call notice, including ones sent by the local user,
     * before the own-sender filter below.
     */
    public void mtcMultiCallInfoNotified(MultiCallInfo multiCallInfo) {
        if (mMultiCallInfoListener != null) {
            mMultiCallInfoListener.onMultiCallInfoRecved(multiCallInfo.getGroupId());
        }

        String senderUid = multiCallInfo.getSenderUid();
        // Only other people's join or leave notices are stored, as INFO messages keyed by the
        // group id.
        if (!TextUtils.equals(senderUid, MtcUe.Mtc_UeGetUid())) {
            String imdnId = UUID.randomUUID().toString();
            RealmImMessage message = new RealmImMessage();
            message.setImdnId(imdnId);
            message.setType(CommonValue.MESSAGE_TYPE_INFO);
            message.setContent(multiCallInfo.getMultiCallContent());
            message.setTimeStamp(multiCallInfo.getTimeStamp());

            message.setUid(multiCallInfo.getGroupId());
            // The sender uid has not been set on the message yet when the group check reads it
            // here.
            if (JusImUtils.isCurActivityRunning(message.getUid(), JusImUtils.isGroupMsg(message.getUid(), message.getSenderUid()))) {
                message.setRead(true);
            } else {
                message.setRead(false);
            }

            message.setSenderUid(multiCallInfo.getSenderUid());

            if (mCacheMap.keySet().contains(message.getUid())) {
                mCacheMap.get(message.getUid()).add(message);
            } else {
                ArrayList<RealmImMessage> cacheList = new ArrayList<RealmImMessage>();
                cacheList.add(message);
                mCacheMap.put(message.getUid(), cacheList);
            }

            //接收到消息之后200ms去做写入操作，另外需要去除掉这个同样的message
            mHandler.removeMessages(MESSAGE_WRITE);
            Message msg = mHandler.obtainMessage();
            msg.what = MESSAGE_WRITE;
            mUriMap.put(message.getUid(), multiCallInfo.getGroupId());
            msg.obj = multiCallInfo.getGroupId();
            mHandler.sendMessageDelayed(msg, 200);
        }
    }

    /**
     * Builds a summary such as the formatted sender-send text for audio, video or image; with no
     * name only the media label is used, and any other type yields an empty string.
     */
    private String getLogMessage(String dName, int messageType) {
        String content;
        if (TextUtils.isEmpty(dName)) {
            if (messageType == CommonValue.MESSAGE_TYPE_AUDIO) {
                content = mContext.getString(R.string.message_audio);
            } else if (messageType == CommonValue.MESSAGE_TYPE_VIDEO) {
                content = mContext.getString(R.string.message_video);
            } else if (messageType == CommonValue.MESSAGE_TYPE_IMG) {
                content = mContext.getString(R.string.message_img);
            } else {
                content = "";
            }
        } else {
            if (messageType == CommonValue.MESSAGE_TYPE_AUDIO) {
                content = mContext.getString(R.string.message_someone_send_fomart, dName, mContext.getString(R.string.message_audio));
            } else if (messageType == CommonValue.MESSAGE_TYPE_VIDEO) {
                content = mContext.getString(R.string.message_someone_send_fomart, dName, mContext.getString(R.string.message_video));
            } else if (messageType == CommonValue.MESSAGE_TYPE_IMG) {
                content = mContext.getString(R.string.message_someone_send_fomart, dName, mContext.getString(R.string.message_img));
            } else {
                content = "";
            }
        }

        return content;
    }

    @Override
    public void mtcNotified(String name, int i, String s) {
        // The payload s is parsed first; unparsable JSON is logged and the notification dropped.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            return;
        }
        // Text notices: every field is read with optString, which gives an empty string for a
        // missing key.
        if ("MtcImTextDidReceiveNotification".equals(name)) {
            String userUri = jsonObject.optString("MtcImUserUriKey");
            //消息正文
            String content = jsonObject.optString("MtcImTextKey");
            //昵称
            String displayName = jsonObject.optString("MtcImDisplayNameKey");
            String category = jsonObject.optString("MtcImCategoryKey");
            //uid
            String senderUid = jsonObject.optString("MtcImSenderUidKey");
            //time
            String timeStamp = jsonObject.optString("MtcImTimeKey");
            //messageId
            String messageId = jsonObject.optString("MtcImMsgIdKey");
            //label
            String label = jsonObject.optString("MtcImLabelKey");

            final RealmImMessage message = new RealmImMessage();
            // A message id or time that is not a number drops the whole text notice.
            try {
                message.setMessageId(Integer.parseInt(messageId));
                message.setTimeStamp(Long.parseLong(timeStamp));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return;
            }
            message.setContent(content);
            message.setDisplayName(displayName);
            message.setState(CommonValue.MESSAGE_STATUS_TEXT_RECVED);
            message.setType(CommonValue.MESSAGE_TYPE_TEXT);
            message.setSenderUid(senderUid);

            // Category "2" marks a group text: the label becomes both the conversation uid and the
            // uri; otherwise the sender uid is the conversation and the user uri the uri.
            if (TextUtils.equals(category, "2")) {
                message.setUid(label);
                mtcImNotified(message, label);
            } else {
                message.setUid(senderUid);
                mtcImNotified(message, userUri);
            }
        } else if ("MtcImInfoDidReceiveNotification".equals(name)) {
            // Info notices hold a second JSON document as a string under the content key; its
            // parse errors and bad timestamps are caught by the outer catch and drop the notice.
            String mtcImInfoContentKey = jsonObject.optString("MtcImInfoContentKey");
            try {
                JSONObject jsonObjectInfo = new JSONObject(mtcImInfoContentKey);
                String userUri = jsonObject.optString("MtcImUserUriKey");
                String category = jsonObject.optString("MtcImCategoryKey");
                String senderUid = jsonObject.optString("MtcImSenderUidKey");
                String timeStamp = jsonObject.optString("MtcImTimeKey");
                String messageId = jsonObject.optString("MtcImMsgIdKey");
                String label = jsonObject.optString("MtcImLabelKey");
                String infoType = jsonObject.optString("MtcImInfoTypeKey");

                String downloadUrl = jsonObjectInfo.optString(CommonValue.MessageFileDownloadUrlKey);
                String thumbData = jsonObjectInfo.optString(CommonValue.MessageFileThumbnailKey);
                String fileDuration = jsonObjectInfo.optString(CommonValue.MessageFileDurationKey);

                String cardUrl = jsonObjectInfo.optString(CommonValue.MessageCardUrlKey);
                String cardTitle = jsonObjectInfo.optString(CommonValue.MessageCardTitleKey);
                String cardContent = jsonObjectInfo.optString(CommonValue.MessageCardContentKey);

                String multiCallJoinContent = jsonObjectInfo.optString(CommonValue.MessageJoinMultiCallContentKey);
                String multiCallLeaveContent = jsonObjectInfo.optString(CommonValue.MessageLeaveMultiCallContentKey);

                // Checks run in order: a download url makes a file, else a card url makes a card,
                // else a join or leave type makes a multi-call notice; anything else is ignored.
                if (!TextUtils.isEmpty(downloadUrl)) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setDownloadUrl(downloadUrl);
                    fileInfo.setFileDuration(fileDuration);
                    fileInfo.setThumbData(thumbData);

                    fileInfo.setMsgId(messageId);
                    fileInfo.setSenderUid(senderUid);
                    fileInfo.setUri(userUri);
                    fileInfo.setTimeStamp(Long.parseLong(timeStamp));
                    if (TextUtils.equals(category, "2")) {
                        fileInfo.setUid(label);
                        mtcFileInfoNotified(fileInfo, label);
                    } else {
                        fileInfo.setUid(senderUid);
                        mtcFileInfoNotified(fileInfo, userUri);
                    }
                } /*小程序卡片*/ else if (!TextUtils.isEmpty(cardUrl)) {
                    // Cards always use the label as group id, whatever the category.
                    CardInfo cardInfo = new CardInfo();
                    cardInfo.setCardTitle(cardTitle);
                    cardInfo.setCardContent(cardContent);
                    cardInfo.setCardType(infoType);
                    cardInfo.setCardUrl(cardUrl);

                    cardInfo.setGroupId(label);
                    cardInfo.setSenderUid(senderUid);
                    cardInfo.setTimeStamp(Long.parseLong(timeStamp));
                    mtcCardInfoNotified(cardInfo);
                } /*进入或离开多人通话*/ else if (CommonValue.MessageTypeJoinMultiCall.equals(infoType)
                        || CommonValue.MessageTypeLeaveMultiCall.equals(infoType)) {

                    // Multi-call notices also key on the label as the group id.
                    MultiCallInfo multiCallInfo = new MultiCallInfo();
                    multiCallInfo.setGroupId(label);
                    multiCallInfo.setMultiCallType(infoType);
                    multiCallInfo.setSenderUid(senderUid);
                    multiCallInfo.setTimeStamp(Long.parseLong(timeStamp));

                    if (TextUtils.isEmpty(multiCallJoinContent)) {
                        multiCallInfo.setMultiCallContent(multiCallLeaveContent);
                    } else {
                        multiCallInfo.setMultiCallContent(multiCallJoinContent);
                    }
                    mtcMultiCallInfoNotified(multiCallInfo);
                }
            } catch (Exception e) {
                // Any failure while handling an info notice is logged and that notice is not
                // stored.
                e.printStackTrace();
            }
        }
    }

    /**
     * At most one listener; setting a new one replaces the old one.
     */
    private MultiCallInfoListener mMultiCallInfoListener;

    public void setMultiCallInfoListener(MultiCallInfoListener listener) {
        mMultiCallInfoListener = listener;
    }

    public void removeMultiCallInfoListener() {
        mMultiCallInfoListener = null;
    }

    /**
     * Called with the group id of each multi-call notice, before the notice is filtered or stored.
     */
    public interface MultiCallInfoListener {
        void onMultiCallInfoRecved(String uid);
    }
}
