/*
 * Sends text, voice, image, video and card messages for one conversation through MtcIm and MtcFs,
 * and mirrors each outgoing or downloaded message into Realm as a RealmImMessage plus a
 * RealmConversations row keyed by mUid. Most sends register an MtcNotify callback, get back a
 * cookie, and map that cookie to a fresh UUID. The same UUID is the message's imdnId primary key,
 * so later notifications can find the stored row and move its state. File sends take two steps:
 * MtcFs uploads the file, then, on the upload-ok notification, sendFileInfo posts the link and
 * metadata to mUri as an info message. The Realm transactions and last-message strings read mUid,
 * mUri, mChatType and mContext, so these must be set before any send.
 */
package com.zenrimex.cyvabex.im;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zenrimex.cyvabex.realm.CardInfo;
import com.zenrimex.model.RealmConversations;
import com.zenrimex.model.RealmImMessage;
import com.zenrimex.model.ServerFriend;
import com.zenrimex.mtc.MtcNotify;
import com.zenrimex.realm.RealmHelper;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcFs;
import com.cyvabex.cloud.lemon.MtcIm;
import com.cyvabex.cloud.lemon.MtcUe;
import com.cyvabex.ui.FileUtils;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcImDelegate;

import io.realm.Realm;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one conversation's addressing. mUid keys the Realm rows and is the target of file uploads,
 * while mUri is the address used by the MtcIm sends.
 */
public class ChatSession {

    /**
     * CHAT_TYPE_ONE is the only value the send code checks. It turns on the ServerFriend update in
     * sendBaseTextMsg.
     */
    public static final int CHAT_TYPE_ONE = 0;
    public static final int CHAT_TYPE_GROUP = 1;

    /**
     * Primary key of the RealmConversations row, the uid stored on every saved message, and the
     * target passed to Mtc_FsSendFile.
     */
    private String mUid;
    /**
     * Address for MtcIm sends. When it equals mUid, the last-message text is wrapped in
     * message_i_send_fomart.
     */
    private String mUri;
    private String mNumber;
    private int mChatType;

    /**
     * Every getString call that builds last-message text needs this.
     */
    private Context mContext;


    /**
     * Leaves mContext null. Sends that build last-message strings need the Context constructor.
     */
    public ChatSession() {

    }

    public ChatSession(Context context) {
        this.mContext = context;
    }

    public String getUri() {
        return mUri;
    }

    public void setUri(String mUri) {
        this.mUri = mUri;
    }

    public String getNumber() {
        return mNumber;
    }

    public void setNumber(String mNumber) {
        this.mNumber = mNumber;
    }

    public int getChatType() {
        return mChatType;
    }

    public void setChatType(int chatType) {
        this.mChatType = chatType;
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(String mUid) {
        this.mUid = mUid;
    }

    /**
     * Text is sent right away; the local row starts in state 2 until a notification moves it to 1
     * or 3.
     */
    public void sendTextMsg(String content, Realm inRealm) {
        sendBaseTextMsg(content, inRealm);
    }

    // 发送基本类型的消息
    private void sendBaseTextMsg(String content, Realm inRealm) {
        // Read once so the conversation update time, the message timestamp and the friend's
        // last-contact time all carry the same value.
        final long date = System.currentTimeMillis();
        // Conversation info built from the signed-in user's own uid is passed as the last argument
        // of Mtc_ImSendText.
        String convImInfoJsonString = MtcImDelegate.getConvImInfoJsonString(MtcUe.Mtc_UeGetUid());
        // Becomes both the cookie-map value and the imdnId primary key of the saved
        // RealmImMessage.
        final String uuid = java.util.UUID.randomUUID().toString();
        int cookie = MtcNotify.addCallback(new MtcNotify.Callback() {
            @Override
            public void mtcNotified(String notification, int cookie, String info) {
                // Looks up the uuid through the cookie map rather than using the captured one. An
                // empty result means the mapping is gone, and the notification is ignored.
                final String uuid = MtcNotify.getUuidByCookie(cookie);
                if (!TextUtils.isEmpty(uuid)) {
                    // Success sets state 1 and failure sets state 3. Both overwrite the state 2
                    // written when the message was saved below.
                    if ("MtcImSendTextOkNotification".equals(notification)) {
                        //发送成功;
                        inRealm.executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                RealmImMessage imMessage = realm.where(RealmImMessage.class).equalTo("imdnId", uuid).findFirst();
                                imMessage.setState(1);
                            }
                        });
                    } else if ("MtcImSendTextDidFailNotification".equals(notification)) {
                        //发送失败
                        inRealm.executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                RealmImMessage imMessage = realm.where(RealmImMessage.class).equalTo("imdnId", uuid).findFirst();
                                imMessage.setState(3);
                            }
                        });
                    }
                    // Runs after any notification that resolves a uuid, not only the two handled
                    // above. So the first such notification for this cookie ends the listening.
                    MtcNotify.removeCallback(cookie, this);
                    MtcNotify.removeCookieMap(cookie);
                }
            }
        });
        // Mapped before Mtc_ImSendText is called, so a notification raised by the send can already
        // resolve the uuid.
        MtcNotify.addCookieMap(cookie, uuid);
        // The return value is not checked. The conversation and message are stored whatever this
        // call returns.
        MtcIm.Mtc_ImSendText(cookie, mUri, content, convImInfoJsonString);

        //更新会话列表
        inRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(final Realm realm) {
                RealmConversations conversation = inRealm.where(RealmConversations.class).equalTo("uid", mUid).findFirst();
                if (conversation == null) {
                    // Created with mUid as primary key. setNotify(true) is applied only when the
                    // row is new and left alone on later sends.
                    conversation = realm.createObject(RealmConversations.class, mUid);
                    conversation.setUri(mUri);
                    conversation.setUpdateTime(date);
                    // A group session from ChatSessionManager has uid and uri both equal to the
                    // group ID, so its last message is content wrapped in message_i_send_fomart. A
                    // phone session's uri is a formed phone URI that differs from its uid, so it
                    // stores the raw content.
                    if (TextUtils.equals(mUid, mUri)) {
                        String iSendFormat = mContext.getString(R.string.message_i_send_fomart, content);
                        conversation.setLastMessage(iSendFormat);
                    } else {
                        conversation.setLastMessage(content);
                    }
                    conversation.setNotify(true);
                } else {
                    if (TextUtils.equals(mUid, mUri)) {
                        String iSendFormat = mContext.getString(R.string.message_i_send_fomart, content);
                        conversation.setLastMessage(iSendFormat);
                    } else {
                        conversation.setLastMessage(content);
                    }
                    conversation.setUpdateTime(date);
                }
            }
        });
        //保存发出的消息
        inRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Type 1 marks a text row. It is stored as read because the sender is the local
                // user.
                RealmImMessage realmImMessage = realm.createObject(RealmImMessage.class, uuid);
                realmImMessage.setContent(content);
                realmImMessage.setTimeStamp(date);
                realmImMessage.setRead(true);
                realmImMessage.setSenderUid(MtcUe.Mtc_UeGetUid());
                realmImMessage.setUid(mUid);
                realmImMessage.setType(1);
                realmImMessage.setState(2);
            }
        });
        // Only one-to-one chats touch ServerFriend, matched on the same uid as the conversation.
        if (mChatType == CHAT_TYPE_ONE) {
            //更新关系表
            inRealm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    ServerFriend friend = realm.where(ServerFriend.class).equalTo("uid", mUid).findFirst();
                    // No friend row with this uid means the last-contact fields are simply not
                    // updated.
                    if (friend != null) {
                        friend.setLastContactLog(content);
                        friend.setLastContactLogTime(date);
                    }
                }
            });
        }
    }

    /**
     * Uploads the audio file to mUid. The local row, and through it the conversation entry, is
     * written only when Mtc_FsSendFile returns ZOK.
     */
    public void sendVoiceMsg(String filePath, final Realm inRealm, final int duration) {
        final String uuid = java.util.UUID.randomUUID().toString();
        // Uses the captured uuid directly instead of resolving it through the cookie map.
        final MtcNotify.Callback sendCallback = new MtcNotify.Callback() {
            @Override
            public void mtcNotified(String notification, int cookie, final String info) {
                Log.e("imdebug", "mtcNotified: " + notification + "    " + info);
                // Only the success and failure notifications are acted on. Everything else is
                // logged and ignored.
                if ("MtcFsSendOkNotification".equals(notification)) {
                    //更新消息为发送成功
                    MtcNotify.removeCallback(cookie, this);
                    MtcNotify.removeCookieMap(cookie);
                    // Marks the row sent (10), then hands the managed row to sendFileInfo inside
                    // the same transaction. sendFileInfo reads type 4 and the stored duration from
                    // it.
                    inRealm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            RealmImMessage imMessage = realm.where(RealmImMessage.class).equalTo("imdnId", uuid).findFirst();
                            imMessage.setState(10);
                            sendFileInfo(imMessage, info);
                        }
                    });
                } else if ("MtcFsSendDidFailNotification".equals(notification)) {
                    //失败
                    MtcNotify.removeCallback(cookie, this);
                    MtcNotify.removeCookieMap(cookie);
                    inRealm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            RealmImMessage imMessage = realm.where(RealmImMessage.class).equalTo("imdnId", uuid).findFirst();
                            if (imMessage != null) {
                                // State 11 marks an upload failure, the same code sendThumbMsg
                                // uses.
                                imMessage.setState(11);
                            }
                        }
                    });
                }
            }
        };
        final int sendCookie = MtcNotify.addCallback(sendCallback);
        // The same 3600 * 10 value is passed by sendThumbMsg.
        final int result = MtcFs.Mtc_FsSendFile(sendCookie, mUid, filePath, 3600 * 10);
        MtcNotify.addCookieMap(sendCookie, uuid);
        if (result == MtcConstants.ZOK) {
            saveVoiceMsg(inRealm, uuid, filePath, duration);
        } else {
            // On a non-ZOK start the callback and mapping are dropped and nothing is stored, so a
            // failed start leaves no message row.
            MtcNotify.removeCallback(sendCookie, sendCallback);
            MtcNotify.removeCookieMap(sendCookie);
        }
    }

    /**
     * messageType 3 is a video and 2 an image. A thumbnail named after the uuid is made before the
     * upload starts, and any other type keeps an empty thumbPath.
     */
    public void sendThumbMsg(String filePath, final Realm inRealm, final int messageType) {
        final String uuid = java.util.UUID.randomUUID().toString();
        String thumbPath = "";
        if (messageType == 3) {
            thumbPath = FileUtils.createThumbnailOfVideo(uuid, filePath);
        } else if (messageType == 2) {
            thumbPath = FileUtils.getThumb(filePath, uuid);
        }
        final MtcNotify.Callback sendCallback = new MtcNotify.Callback() {
            @Override
            public void mtcNotified(String notification, int cookie, final String info) {
                // Shadows the outer uuid with the cookie-map lookup. An empty result means the
                // mapping was already removed, and the notification is skipped.
                final String uuid = MtcNotify.getUuidByCookie(cookie);
                if (!TextUtils.isEmpty(uuid)) {
                    Log.e("imdebug", "mtcNotified: " + info + "  " + notification);
                    if ("MtcFsSendOkNotification".equals(notification)) {
                        //更新消息为发送成功
                        MtcNotify.removeCallback(cookie, this);
                        MtcNotify.removeCookieMap(cookie);
                        inRealm.executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                RealmImMessage imMessage = realm.where(RealmImMessage.class).equalTo("imdnId", uuid).findFirst();
                                imMessage.setState(10);
                                sendFileInfo(imMessage, info);
                            }
                        });
                    } else if ("MtcFsTransmitingNotification".equals(notification)) {
                        //进度
                    } else if ("MtcFsSendDidFailNotification".equals(notification)) {
                        //失败
                        MtcNotify.removeCallback(cookie, this);
                        MtcNotify.removeCookieMap(cookie);
                        inRealm.executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                RealmImMessage imMessage = realm.where(RealmImMessage.class).equalTo("imdnId", uuid).findFirst();
                                imMessage.setState(11);
                            }
                        });
                    }
                }
            }
        };
        int sendCookie = MtcNotify.addCallback(sendCallback);
        // Mapped before the send starts, so notifications from Mtc_FsSendFile can resolve the
        // uuid.
        MtcNotify.addCookieMap(sendCookie, uuid);
        // The file goes to mUid rather than mUri, as in sendVoiceMsg.
        final int result = MtcFs.Mtc_FsSendFile(sendCookie, mUid, filePath, 3600 * 10);
        if (result == MtcConstants.ZOK) {
            //保存发送中的本地消息
            saveThumbMessage(inRealm, uuid, filePath, thumbPath, messageType);
        } else {
            MtcNotify.removeCallback(sendCookie, sendCallback);
            MtcNotify.removeCookieMap(sendCookie);
        }
    }

    //图片和视频文件消息
    private void saveThumbMessage(final Realm inRealm, final String uuid, final String filePath, final String thumbPath, final int messageType) {
        inRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmImMessage realmImMessage = realm.createObject(RealmImMessage.class, uuid);
                realmImMessage.setTimeStamp(System.currentTimeMillis());
                realmImMessage.setRead(true);
                realmImMessage.setSenderUid(MtcUe.Mtc_UeGetUid());
                realmImMessage.setUid(mUid);
                realmImMessage.setType(messageType);
                if (messageType == 3) {
                    // For video only, the media length from FileUtils.getMediaDuring is stored as
                    // a string. sendFileInfo later sends it as MessageFileDurationKey.
                    long mediaDuring = FileUtils.getMediaDuring(filePath);
                    realmImMessage.setFileDuration(String.valueOf(mediaDuring));
                }
                realmImMessage.setState(9);
                realmImMessage.setFilePath(filePath);
                // sendFileInfo later base64-encodes this thumbnail into the info message.
                realmImMessage.setThumbPath(thumbPath);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                inRealm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmConversations conversations = realm.where(RealmConversations.class).equalTo("uid", mUid).findFirst();
                        String fileType = "";
                        // Every messageType other than 3 is labeled as an image. For example,
                        // messageType 2 gives message_img, wrapped in message_i_send_fomart when
                        // mUid equals mUri.
                        if (messageType == 3) {
                            fileType = mContext.getString(R.string.message_video);
                        } else {
                            fileType = mContext.getString(R.string.message_img);
                        }
                        if (conversations == null) {
                            conversations = realm.createObject(RealmConversations.class, mUid);
                            conversations.setUri(mUri);
                            conversations.setUpdateTime(System.currentTimeMillis());
                            if (TextUtils.equals(mUid, mUri)) {
                                String iSendFormat = mContext.getString(R.string.message_i_send_fomart, fileType);
                                conversations.setLastMessage(iSendFormat);
                            } else {
                                conversations.setLastMessage(fileType);
                            }
                            conversations.setNotify(true);
                        } else {
                            if (TextUtils.equals(mUid, mUri)) {
                                String iSendFormat = mContext.getString(R.string.message_i_send_fomart, fileType);
                                conversations.setLastMessage(iSendFormat);
                            } else {
                                conversations.setLastMessage(fileType);
                            }
                            conversations.setUpdateTime(System.currentTimeMillis());
                        }
                    }
                });
            }
        });
    }

    //音频文件消息
    private void saveVoiceMsg(final Realm inRealm, final String uuid, final String filePath, final int duration) {
        inRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmImMessage realmImMessage = realm.createObject(RealmImMessage.class, uuid);
                realmImMessage.setTimeStamp(System.currentTimeMillis());
                realmImMessage.setRead(true);
                realmImMessage.setSenderUid(MtcUe.Mtc_UeGetUid());
                realmImMessage.setUid(mUid);
                realmImMessage.setType(4);
                realmImMessage.setState(9);
                realmImMessage.setFilePath(filePath);
                realmImMessage.setFileDuration(String.valueOf(duration));
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                inRealm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmConversations conversations = realm.where(RealmConversations.class).equalTo("uid", mUid).findFirst();
                        if (conversations == null) {
                            conversations = realm.createObject(RealmConversations.class, mUid);
                            conversations.setUri(mUri);
                            conversations.setUpdateTime(System.currentTimeMillis());
                            if (TextUtils.equals(mUid, mUri)) {
                                String iSendFormat = mContext.getString(R.string.message_i_send_fomart, mContext.getString(R.string.message_audio));
                                conversations.setLastMessage(iSendFormat);
                            } else {
                                conversations.setLastMessage(mContext.getString(R.string.message_audio));
                            }
                            conversations.setNotify(true);
                        } else {
                            // Repeats the lookup above, giving the same row, and updates it.
                            RealmConversations realmConversations = realm.where(RealmConversations.class).equalTo("uid", mUid).findFirst();
                            if (TextUtils.equals(mUid, mUri)) {
                                String iSendFormat = mContext.getString(R.string.message_i_send_fomart, mContext.getString(R.string.message_audio));
                                realmConversations.setLastMessage(iSendFormat);
                            } else {
                                realmConversations.setLastMessage(mContext.getString(R.string.message_audio));
                            }
                            realmConversations.setUpdateTime(System.currentTimeMillis());
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the info payload from the upload result. MtcFsLinkUriKey in info becomes
     * MessageFileDownloadUrlKey, types 2 and 3 add a base64 thumbnail, and types 3 and 4 add the
     * duration. A voice row gives only the duration and URL keys.
     */
    public void sendFileInfo(RealmImMessage message, String info) {
        Log.e("imdebug", "sendFileInfo: " + info);
        JSONObject jsonObject = new JSONObject();
        try {
            // If info does not parse, the catch below is reached with jsonObject still empty, and
            // that empty object is what gets sent.
            JSONObject jsonObject1 = new JSONObject(info);
            String link_uri = jsonObject1.optString("MtcFsLinkUriKey");
            if (message.getType() == 3 || message.getType() == 2) {
                String base64str = FileUtils.GetImageStr(message.getThumbPath());
                jsonObject.put("MessageFileThumbnailKey", base64str);
            }
            if (message.getType() == 3 || message.getType() == 4) {
                jsonObject.put("MessageFileDurationKey", message.getFileDuration());
            }
            jsonObject.put("MessageFileDownloadUrlKey", link_uri);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //发送消息
        int cookie = MtcNotify.addCallback(new MtcNotify.Callback() {
            @Override
            public void mtcNotified(String notification, int cookie, String info) {
                MtcNotify.removeCallback(cookie, this);
            }
        });

        // Chooses the info type from the row: 3 is video, 4 is audio, 2 is image. Any other type
        // sends nothing.
        if (message.getType() == 3) {
            MtcIm.Mtc_ImSendInfo(cookie, mUri, "MessageTypeVideo", jsonObject.toString(), null);
        } else if (message.getType() == 4) {
            MtcIm.Mtc_ImSendInfo(cookie, mUri, "MessageTypeAudio", jsonObject.toString(), null);
        } else if (message.getType() == 2) {
            MtcIm.Mtc_ImSendInfo(cookie, mUri, "MessageTypeImg", jsonObject.toString(), null);
        }

    }


    /**
     * Downloads a received file into the image, video or audio directory chosen by messageType.
     * The row moves to 7 when the receive starts, 5 with filePath set on success, or 6 on failure.
     */
    public void downloadFile(final String downloadUrl, final int messageType, final String uuid, final Realm inRealm) {

        final MtcNotify.Callback recvCallback = new MtcNotify.Callback() {
            @Override
            public void mtcNotified(String notification, int cookie, String info) {
                if ("MtcFsRecvOkNotification".equals(notification)) {
                    //下载成功
                    MtcNotify.removeCallback(cookie, this);
                    MtcNotify.removeCookieMap(cookie);
                    inRealm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            RealmImMessage imMessage = realm.where(RealmImMessage.class).equalTo("imdnId", uuid).findFirst();
                            if (imMessage != null) {
                                imMessage.setState(5);
                                // The success path rebuilds the same target path used when the
                                // receive started, but takes the type from the stored row instead
                                // of the messageType argument.
                                if (imMessage.getType() == 3) {
                                    //视频文件
                                    String videoPath = MtcDelegate.getVideoDir() + "/" + FileUtils.getFileName(uuid, 3);
                                    imMessage.setFilePath(videoPath);
                                } else if (imMessage.getType() == 2) {
                                    //图片文件
                                    String imagePath = MtcDelegate.getImageDir() + "/" + FileUtils.getFileName(uuid, 2);
                                    imMessage.setFilePath(imagePath);
                                } else if (imMessage.getType() == 4) {
                                    // For example, a URL ending in "amr" gives audioDir/uuid.amr.
                                    // A URL with neither suffix leaves filePath unchanged.
                                    if (downloadUrl.endsWith("amr")) {
                                        imMessage.setFilePath(MtcDelegate.getAudioDir() + "/" + uuid + ".amr");
                                    } else if (downloadUrl.endsWith("wav")) {
                                        imMessage.setFilePath(MtcDelegate.getAudioDir() + "/" + uuid + ".wav");
                                    }
                                }
                            }
                        }
                    });
                } else if ("MtcFsRecvDidFailNotification".equals(notification)) {
                    //下载失败
                    MtcNotify.removeCallback(cookie, this);
                    MtcNotify.removeCookieMap(cookie);
                    inRealm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            RealmImMessage imMessage = realm.where(RealmImMessage.class).equalTo("imdnId", uuid).findFirst();
                            if (imMessage != null) {
                                imMessage.setState(6);
                            }
                        }
                    });
                }
            }
        };
        int recvCookie = MtcNotify.addCallback(recvCallback);
        MtcNotify.addCookieMap(recvCookie, uuid);
        // Keeps -2 when no branch below starts a receive: other message types, or audio URLs
        // ending in neither amr nor wav.
        int result = -2;
        if (messageType == 2) {
            String imagePath = MtcDelegate.getImageDir() + "/" + FileUtils.getFileName(uuid, messageType);
            result = MtcFs.Mtc_FsRecvFile(recvCookie, downloadUrl, imagePath);
        } else if (messageType == 3) {
            String videoPath = MtcDelegate.getVideoDir() + "/" + FileUtils.getFileName(uuid, messageType);
            result = MtcFs.Mtc_FsRecvFile(recvCookie, downloadUrl, videoPath);
        } else if (messageType == 4) {
            if (downloadUrl.endsWith("amr")) {
                result = MtcFs.Mtc_FsRecvFile(recvCookie, downloadUrl, MtcDelegate.getAudioDir() + "/" + uuid + ".amr");
            } else if (downloadUrl.endsWith("wav")) {
                result = MtcFs.Mtc_FsRecvFile(recvCookie, downloadUrl, MtcDelegate.getAudioDir() + "/" + uuid + ".wav");
            }
        }
        if (result == MtcConstants.ZOK) {
            // State 7 is set only once the receive has started.
            inRealm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmImMessage imMessage = realm.where(RealmImMessage.class).equalTo("imdnId", uuid).findFirst();
                    imMessage.setState(7);
                }
            });
        } else {
            // A receive that did not start drops its callback and mapping and leaves the row's
            // state as it was.
            MtcNotify.removeCallback(recvCookie, recvCallback);
            MtcNotify.removeCookieMap(recvCookie);
        }
    }

    /**
     * Sends a card as an info message. Type 7 maps to vote, 8 to inform and 9 to activity, with
     * the body from infoToJson. It uses RealmHelper.getInstance instead of a passed Realm and does
     * no cookie-map lookup.
     */
    public void sendCardMsg(final CardInfo info, final int type) {
        // Used only as the local row's primary key; it is never mapped to the cookie.
        final String uuid = java.util.UUID.randomUUID().toString();
        int cookie = MtcNotify.addCallback(new MtcNotify.Callback() {
            @Override
            public void mtcNotified(String notification, int cookie, String info) {
                MtcNotify.removeCallback(cookie, this);
            }
        });
        // Stays -1 for types other than 7, 8 and 9, so nothing is saved for them.
        int result = -1;
        if (type == 7) {
            result = MtcIm.Mtc_ImSendInfo(cookie, mUri, "MessageTypeVote", info.infoToJson(info), null);
        } else if (type == 8) {
            result = MtcIm.Mtc_ImSendInfo(cookie, mUri, "MessageTypeInform", info.infoToJson(info), null);
        } else if (type == 9) {
            result = MtcIm.Mtc_ImSendInfo(cookie, mUri, "MessageTypeActivity", info.infoToJson(info), null);
        }
        final Realm inRealm = RealmHelper.getInstance();
        if (result == MtcConstants.ZOK) {
            inRealm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmImMessage imMessage = realm.createObject(RealmImMessage.class, uuid);
                    imMessage.setType(type);
                    // Card rows are stored directly in state 12, with no later state change from a
                    // notification.
                    imMessage.setState(12);
                    imMessage.setCardUrl(info.getCardUrl());
                    imMessage.setCardTitle(info.getCardTitle());
                    imMessage.setCardContent(info.getCardContent());
                    imMessage.setSenderUid(MtcUe.Mtc_UeGetUid());
                    // The row's uid comes from the card's group ID, while the conversation below
                    // is keyed by mUid.
                    imMessage.setUid(info.getGroupId());
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    inRealm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            RealmConversations conversations = realm.where(RealmConversations.class).equalTo("uid", mUid).findFirst();
                            if (conversations == null) {
                                conversations = realm.createObject(RealmConversations.class, mUid);
                                conversations.setUri(mUri);
                                conversations.setUpdateTime(System.currentTimeMillis());
                                // Unlike the other sends, the card label is always wrapped in
                                // message_i_send_fomart, whether or not mUid equals mUri.
                                String card = mContext.getString(R.string.message_i_send_fomart, mContext.getString(R.string.message_card));
                                conversations.setLastMessage(card);
                                conversations.setNotify(true);
                            } else {
                                RealmConversations realmConversations = realm.where(RealmConversations.class).equalTo("uid", mUid).findFirst();
                                String card = mContext.getString(R.string.message_i_send_fomart, mContext.getString(R.string.message_card));
                                realmConversations.setLastMessage(card);
                                realmConversations.setUpdateTime(System.currentTimeMillis());
                            }
                        }
                    });
                }
            });
        }
    }
}
