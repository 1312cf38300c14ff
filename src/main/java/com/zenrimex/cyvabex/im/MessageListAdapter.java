/*
 * Backs a RecyclerView chat list from a Realm query of RealmImMessage rows, turning each row into
 * one of several item layouts: text, info line, image or video, voice, or card. getItemViewType
 * picks a view-type code from the message's type and state. onCreateViewHolder inflates the
 * matching layout and holder. onBindViewHolder sends each row to one of two bindMessage overloads:
 * one matches group senders against the group's members, the other uses a single display name for
 * the other party. The click handlers read mChatSession and mRealm, and the voice rows share one
 * player listener, so the setters should run before users start tapping items.
 */
package com.zenrimex.cyvabex.im;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenrimex.cyvabex.calllog.CallLogUtils;
import com.zenrimex.model.GroupMember;
import com.zenrimex.model.RealmImMessage;
import com.zenrimex.model.ServerGroup;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcUe;
import com.cyvabex.view.AvatarView;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.io.File;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and matched by onCreateViewHolder. Each code
     * must stay distinct, because RecyclerView only recycles holders between rows whose codes are
     * equal.
     */
    private static final int MESSAGE_TYPE_SEND_TEXT = 0;
	private static final int MESSAGE_TYPE_RECV_TEXT = 1;
	private static final int MESSAGE_TYPE_INFO = 2;
    private static final int MESSAGE_TYPE_SEND_IMG = 3;
    private static final int MESSAGE_TYPE_RECV_IMG = 4;
    private static final int MESSAGE_TYPE_RECV_VIDEO = 5;
    private static final int MESSAGE_TYPE_SEND_VIDEO = 6;
    private static final int MESSAGE_TYPE_SEND_AUDIO = 7;
    private static final int MESSAGE_TYPE_RECV_AUDIO = 8;

    private static final int MESSAGE_TYPE_RECV_CARD = 9;
    private static final int MESSAGE_TYPE_SEND_CARD = 10;

	/**
	 * Largest gap allowed between neighbouring messages before a date header is forced. It is
	 * compared against differences of getTimeStamp values, so if those are milliseconds, 1000 * 60
	 * * 5 = 300000 is five minutes.
	 */
	private static final int MAX_TIME = 1000 * 60 * 5;
    private Context mContext;
    /**
     * Live result list that every adapter method indexes by adapter position. getItemCount returns
     * its size, and the date logic reads the previous row from it, so positions must match this
     * list exactly.
     */
    private RealmResults<RealmImMessage> mRealmMessageResults;
    /**
     * Both must be set for group binding. onBindViewHolder also checks mGroup.isValid(), so a
     * deleted or closed group object makes rows fall back to the one-to-one binding.
     */
    private boolean mIsGroup = false;
    private ServerGroup mGroup;
    /**
     * Name and avatar text shown for every message that is not the user's own in the one-to-one
     * binding. The group constructor leaves it null until setDisplayName is called.
     */
    private String mDisplayName;
    /**
     * Read only inside the image click handlers, where they are passed to downloadFile. A tap on
     * an image in state 8 or 6 needs both setters to have been called first.
     */
    private ChatSession mChatSession;
    private Realm mRealm;

    /**
     * Constructor for a one-to-one chat: mIsGroup stays false, so every row goes through the
     * three-argument bindMessage.
     */
    public MessageListAdapter(Context context, RealmResults<RealmImMessage> realmMessageResults, String displayName) {
        mContext = context;
        mRealmMessageResults = realmMessageResults;
        mDisplayName = displayName;
    }

    /**
     * Constructor for a group chat. Group binding also depends on serverGroup still being valid at
     * bind time. No display name is stored, so the one-to-one fallback shows whatever
     * setDisplayName last supplied.
     */
    public MessageListAdapter(Context context, RealmResults<RealmImMessage> realmMessageResults,boolean isGroup, ServerGroup serverGroup) {
        mContext = context;
        mRealmMessageResults = realmMessageResults;
        mIsGroup = isGroup;
        mGroup = serverGroup;
    }

    /**
     * Triggers a full refresh because every visible non-self row in the one-to-one binding shows
     * this name.
     */
    public void setDisplayName(String displayName){
        mDisplayName = displayName;
        notifyDataSetChanged();
    }

    /**
     * Swaps the backing results and redraws every row. A new query can change both the row count
     * and the positions the date logic compares.
     */
    public void setMessages(RealmResults<RealmImMessage> realmMessageResults) {
        mRealmMessageResults = realmMessageResults;
        notifyDataSetChanged();
    }

    /**
     * Only stores the session. Nothing is called until an image download tap happens.
     */
    public void setChatSession(ChatSession chatSession){
        this.mChatSession = chatSession;
    }

    public void setRealm(Realm realm){
        mRealm = realm;
    }

    /**
     * Chooses the layout from the message's type and state. Type 6 wins over any state. After that
     * the state picks a group: 5–8 and 9–11 pick a media layout by type (2, 3 or 4), 4 picks
     * received text, 14 the received card, and 12–13 the sent card. Example: type 2 in state 10
     * gives MESSAGE_TYPE_SEND_IMG; type 3 in state 7 gives MESSAGE_TYPE_RECV_VIDEO.
     */
    @Override
	public int getItemViewType(int position) {

        RealmImMessage messageForPosition = mRealmMessageResults.get(position);

        // Checked before any state test, so a type-6 message always uses the info layout whatever
        // its state.
        if (messageForPosition.getType() == 6) {
            return MESSAGE_TYPE_INFO;
        } else {
            if (messageForPosition.getState() == 4) {
                return MESSAGE_TYPE_RECV_TEXT;
            }else if (messageForPosition.getState() == 6 ||
                    messageForPosition.getState() == 5 ||
                    messageForPosition.getState() == 7 ||
                    messageForPosition.getState() == 8) {

                // Types other than 2, 3 and 4 in states 5–8 fall through to the send-text layout
                // below.
                if (messageForPosition.getType() == 2) {
                    return MESSAGE_TYPE_RECV_IMG;
                } else if (messageForPosition.getType() == 3) {
                    return MESSAGE_TYPE_RECV_VIDEO;
                }else if (messageForPosition.getType() == 4){
                    return MESSAGE_TYPE_RECV_AUDIO;
                }
                return MESSAGE_TYPE_SEND_TEXT;

            }else if (messageForPosition.getState() == 11 ||
                    messageForPosition.getState() == 10 ||
                    messageForPosition.getState() == 9) {

                // Same type split as the block above, but for states 9–11, leading to the
                // send-side media layouts.
                if (messageForPosition.getType() == 2) {
                    return MESSAGE_TYPE_SEND_IMG;
                } else if (messageForPosition.getType() == 3) {
                    return MESSAGE_TYPE_SEND_VIDEO;
                }else if (messageForPosition.getType() == 4){
                    return MESSAGE_TYPE_SEND_AUDIO;
                }
                return MESSAGE_TYPE_SEND_TEXT;
            }else if (messageForPosition.getState() == 14){
                return MESSAGE_TYPE_RECV_CARD;
            }else if (messageForPosition.getState() == 13
                    || messageForPosition.getState() == 12){
                return MESSAGE_TYPE_SEND_CARD;
            }

        }
		// Any state not listed above, for example 0 or 3, ends here with the send-text layout.
		return MESSAGE_TYPE_SEND_TEXT;
	}

	/**
	 * Maps each view-type code to one layout and holder class. Sent and received variants share a
	 * holder class, so the bind code only branches on the holder's class, never on direction.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder = null;
        View view;
        if (viewType == MESSAGE_TYPE_SEND_TEXT) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_msg_send, parent, false);
            viewHolder = new TextViewHolder(view);

        } else if (viewType == MESSAGE_TYPE_RECV_TEXT) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_msg_recv, parent, false);
            viewHolder = new TextViewHolder(view);

        } else if (viewType == MESSAGE_TYPE_INFO) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_msg_info, parent, false);
            viewHolder = new InfoViewHolder(view);
        } else if (viewType == MESSAGE_TYPE_RECV_IMG
                || viewType == MESSAGE_TYPE_RECV_VIDEO) {
            // Image and video rows share a layout and ImageHolder. bindMessage tells them apart by
            // message type 3.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_msg_recv_img, parent, false);
            viewHolder = new ImageHolder(view);
        } else if (viewType == MESSAGE_TYPE_SEND_IMG
                || viewType == MESSAGE_TYPE_SEND_VIDEO) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_msg_send_img, parent, false);
            viewHolder = new ImageHolder(view);
        }else if (viewType == MESSAGE_TYPE_SEND_AUDIO){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_voice_send,parent,false);
            viewHolder = new VoiceHolder(view);

        } else if (viewType == MESSAGE_TYPE_RECV_AUDIO){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_voice_recv,parent,false);
            viewHolder = new VoiceHolder(view);
        } else if (viewType == MESSAGE_TYPE_RECV_CARD){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_msg_card_recv,parent,false);
            viewHolder = new CardHolder(view);
        }else if (viewType == MESSAGE_TYPE_SEND_CARD){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_msg_card_send,parent,false);
            viewHolder = new CardHolder(view);

        }
        return viewHolder;
	}

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fetches the row and picks the binding overload. The group overload needs the member list
        // to resolve each sender's name.
        RealmImMessage realmMessage = mRealmMessageResults.get(position);

        // The isValid() check keeps the adapter from reading members of a Realm object that is no
        // longer usable. When it fails, the row is bound as a one-to-one message.
        if (mIsGroup && mGroup.isValid()) {
            RealmList<GroupMember> members = mGroup.realmGet$groupMembers();
            bindMessage(realmMessage,position,holder,members);
        }else {
            bindMessage(realmMessage,position,holder);
        }
    }

    /**
     * Group-chat binding. For each holder kind it fills the content, the date header, status icons
     * and click handlers. For senders other than the user it also looks up a name and avatar in
     * members by uid.
     */
    private void bindMessage(final RealmImMessage message, int pos, RecyclerView.ViewHolder holder,RealmList<GroupMember> members) {

        if (holder instanceof TextViewHolder) {
            TextViewHolder textViewHolder = (TextViewHolder) holder;
            textViewHolder.content.setText(message.getContent());
            // The first row has no predecessor, so its date always shows. Later rows ask
            // shouleShowDate with the row before them.
            if (pos >= 1) {
                RealmImMessage lastMessage = mRealmMessageResults.get(pos - 1);
                if (shouleShowDate(message, lastMessage, pos)) {
                    textViewHolder.date.setVisibility(View.VISIBLE);
                } else {
                    textViewHolder.date.setVisibility(View.GONE);
                }
            } else {
                textViewHolder.date.setVisibility(View.VISIBLE);
            }

            // Each visibility is set in both directions because recycled holders keep whatever the
            // last bound message left.
            textViewHolder.isSucceed.setVisibility(isMessageFailed(message.getState()) ? View.VISIBLE : View.GONE);
            textViewHolder.date.setText(CallLogUtils.getTimeStringX(mContext, message.getTimeStamp(), false));

            // The sender's uid is compared with every member's uid. If several members match, the
            // last match sets the name. If none match, a fixed placeholder name and a
            // one-character avatar label are shown instead.
            if (mIsGroup && !JusImUtils.isSelfMsg(message.getSenderUid())){
                textViewHolder.displayName.setVisibility(View.VISIBLE);
                boolean isInGroupMember = false;
                for (int i = 0 ; i < members.size() ; i++){
                    if (TextUtils.equals(message.getSenderUid(),members.get(i).getUid())){
                        textViewHolder.displayName.setText(members.get(i).getDisplayName());
                        textViewHolder.icon.setName(members.get(i).getDisplayName());
                        isInGroupMember = true;
                    }
                }
                if (!isInGroupMember){
                    textViewHolder.displayName.setText("未知联系人");
                    textViewHolder.icon.setName("未");
                }
            }

            // Messages from the uid returned by Mtc_UeGetUid always get the R.string.i avatar
            // label, replacing any member name set above.
            if (TextUtils.equals(message.getSenderUid(), MtcUe.Mtc_UeGetUid())){
                textViewHolder.icon.setName(mContext.getString(R.string.i));
            }

        }else if (holder instanceof InfoViewHolder){
            InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
            // Concatenating with an empty string hands setText a String even when getContent
            // returns null.
            infoViewHolder.content.setText(""+message.getContent());

        }else if (holder instanceof ImageHolder){
            ImageHolder imageHolder = (ImageHolder) holder;
            // The thumbnail is loaded from a local file path, so getThumbPath must be non-null:
            // File's constructor throws on null.
            imageHolder.img.setImageURI(Uri.fromFile(new File(message.getThumbPath())));
            if (message.getState() == 7 || message.getState() == 9){
                imageHolder.progress.setVisibility(View.VISIBLE);
            }else {
                imageHolder.progress.setVisibility(View.INVISIBLE);

            }

            // Type 3 rows show a duration label and a badge. An empty duration shows as "0''" and
            // "15" shows as "15''". In state 8 the download badge replaces the video badge.
            if (message.getType() == 3) {
                imageHolder.mediaDuration.setVisibility(View.VISIBLE);
                String time = message.getFileDuration();
                if (TextUtils.isEmpty(time)){
                    time = "0";
                }
                imageHolder.mediaDuration.setText(time + "''");
                if (message.getState() == 8) {
                    imageHolder.isDownload.setVisibility(View.VISIBLE);
                    imageHolder.isVideo.setVisibility(View.GONE);
                }else {
                    imageHolder.isVideo.setVisibility(View.VISIBLE);
                    imageHolder.isDownload.setVisibility(View.GONE);
                }
            }else {
                // Non-video rows hide both video-only views, so a recycled holder that last showed
                // a video does not keep them.
                imageHolder.mediaDuration.setVisibility(View.GONE);
                imageHolder.isVideo.setVisibility(View.GONE);
                if (message.getState() == 8) {
                    imageHolder.isDownload.setVisibility(View.VISIBLE);
                } else {
                    imageHolder.isDownload.setVisibility(View.GONE);
                }
            }

            imageHolder.isSucceed.setVisibility(isMessageFailed(message.getState()) ? View.VISIBLE : View.GONE);
            // The click reads the message's state when the tap happens, not when the row was
            // bound, so a tap acts on the state at that moment. States 8 and 6 start a download
            // through mChatSession. States 5, 9, 10 and 11 open the local file in the image viewer
            // for type 2, otherwise in the video player. Any other state does nothing.
            imageHolder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (message.getState() == 8 || message.getState() == 6) {
                        mChatSession.downloadFile(message.getDownloadUrl(), message.getType(), message.getImdnId(),mRealm);
                    } else if (message.getState() == 5 ||
                            message.getState() == 9 || message.getState() == 11
                            || message.getState() == 10) {
                        if (message.getType() == 2) {
                            ImageActivity.start(message.getFilePath() ,mContext);
                        }else {
                            VideoPlayActivity.start(mContext,message.getFilePath());
                        }
                    }

                }
            });

            // Same date-header rule as for text rows.
            if (pos >= 1) {
                RealmImMessage lastMessage = mRealmMessageResults.get(pos - 1);
                if (shouleShowDate(message, lastMessage, pos)) {
                    imageHolder.date.setVisibility(View.VISIBLE);
                } else {
                    imageHolder.date.setVisibility(View.GONE);
                }
            } else {
                imageHolder.date.setVisibility(View.VISIBLE);

            }

            imageHolder.date.setText(CallLogUtils.getTimeStringX(mContext, message.getTimeStamp(), false));

            // Same sender lookup as the text branch, here filling the image row's name and avatar.
            if (mIsGroup && !JusImUtils.isSelfMsg(message.getSenderUid())){
                imageHolder.displayName.setVisibility(View.VISIBLE);
                boolean isInGroupMember = false;
                for (int i = 0 ; i < members.size() ; i++){
                    if (TextUtils.equals(message.getSenderUid(),members.get(i).getUid())){
                        imageHolder.displayName.setText(members.get(i).getDisplayName());
                        imageHolder.icon.setName(members.get(i).getDisplayName());
                        isInGroupMember = true;
                    }
                    if (!isInGroupMember){
                        imageHolder.displayName.setText("未知联系人");
                        imageHolder.icon.setName("未");
                    }
                }
            }

            if (TextUtils.equals(message.getSenderUid(), MtcUe.Mtc_UeGetUid())){
                imageHolder.icon.setName(mContext.getString(R.string.i));
            }

        }else if (holder instanceof VoiceHolder){
            VoiceHolder voiceHolder = (VoiceHolder) holder;
            // Voice rows show only the duration with the two-apostrophe suffix. Unlike the video
            // branch, an empty duration is not replaced by "0".
            voiceHolder.content.setText(message.getFileDuration() + "''");

            if (pos >= 1) {
                RealmImMessage lastMessage = mRealmMessageResults.get(pos - 1);
                if (shouleShowDate(message, lastMessage, pos)) {
                    voiceHolder.date.setVisibility(View.VISIBLE);
                } else {
                    voiceHolder.date.setVisibility(View.GONE);
                }
            } else {
                voiceHolder.date.setVisibility(View.VISIBLE);

            }
            voiceHolder.date.setText(CallLogUtils.getTimeStringX(mContext, message.getTimeStamp(), false));

            // States 7 and 9 show the spinner. INVISIBLE rather than GONE keeps its space in the
            // layout, so the row does not shift when the state changes.
            if (message.getState() == 7 || message.getState() == 9){
                voiceHolder.progress.setVisibility(View.VISIBLE);
            }else {
                voiceHolder.progress.setVisibility(View.INVISIBLE);

            }
            if (mIsGroup && !JusImUtils.isSelfMsg(message.getSenderUid())){
                voiceHolder.displayName.setVisibility(View.VISIBLE);
                boolean isInGroupMember = false;
                for (int i = 0 ; i < members.size() ; i++){
                    if (TextUtils.equals(message.getSenderUid(),members.get(i).getUid())){
                        voiceHolder.displayName.setText(members.get(i).getDisplayName());
                        voiceHolder.icon.setName(members.get(i).getDisplayName());
                        isInGroupMember = true;
                    }
                    if (!isInGroupMember){
                        voiceHolder.displayName.setText("未知联系人");
                        voiceHolder.icon.setName("未");
                    }
                }
            }

            if (TextUtils.equals(message.getSenderUid(), MtcUe.Mtc_UeGetUid())){
                voiceHolder.icon.setName(mContext.getString(R.string.i));
            }

            // Playback goes through the AudioUtils singleton, and only for states 5, 9, 10 and 11,
            // the same states that let an image tap open the local file. Every voice row passes
            // the same listener, mMediaPlayerCallBack.
            voiceHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (message.getState() == 5
                            || message.getState() == 9
                            || message.getState() == 11
                            || message.getState() == 10) {

                        AudioUtils.getInstance().startPlay(message.getFilePath(), mMediaPlayerCallBack);
                    }
                }
            });

        }else if (holder instanceof CardHolder){
            CardHolder cardHolder = (CardHolder) holder;
            // The title is concatenated into a String for setText the same way the info text is.
            cardHolder.cardTitle.setText(""+message.getCardTitle());

            // Types 7 and 9 show a fixed label in place of the card content. Other types show
            // getCardContent.
            if (message.getType() == 7){
                cardHolder.cardContent.setText("群投票");
            }else if (message.getType() == 9){
                cardHolder.cardContent.setText("群活动");
            }else {
                cardHolder.cardContent.setText(""+message.getCardContent());

            }

            // isSender compares the sender with the uid from Mtc_UeGetUid. getCardImgByType uses
            // it to choose between two drawables for each card type.
            boolean isSender = TextUtils.equals(message.getSenderUid(), MtcUe.Mtc_UeGetUid());
            Log.e("yidao", "bindMessage: " + isSender);
            cardHolder.typeImg.setImageResource(getCardImgByType(message.getType(),isSender));

            // Same group-member lookup as the other branches, here filling the card row's name and
            // avatar.
            if (mIsGroup && !JusImUtils.isSelfMsg(message.getSenderUid())){
                cardHolder.displayName.setVisibility(View.VISIBLE);
                boolean isInGroupMember = false;
                for (int i = 0 ; i < members.size() ; i++){
                    if (TextUtils.equals(message.getSenderUid(),members.get(i).getUid())){
                        cardHolder.displayName.setText(members.get(i).getDisplayName());
                        cardHolder.icon.setName(members.get(i).getDisplayName());
                        isInGroupMember = true;
                    }
                    if (!isInGroupMember){
                        cardHolder.displayName.setText("未知联系人");
                        cardHolder.icon.setName("未");
                    }
                }
            }

            if (TextUtils.equals(message.getSenderUid(), MtcUe.Mtc_UeGetUid())){
                cardHolder.icon.setName(mContext.getString(R.string.i));
            }
        }
    }

    /**
     * One-to-one binding. It mirrors the group overload except that every non-self row is labelled
     * with mDisplayName, and it has no branch for CardHolder. Own messages hide the name line and
     * use the R.string.i avatar label.
     */
    private void bindMessage(final RealmImMessage message, int pos, RecyclerView.ViewHolder holder) {
            if (holder instanceof TextViewHolder) {
                TextViewHolder textViewHolder = (TextViewHolder) holder;
                if (pos >= 1) {
                    RealmImMessage lastMessage = mRealmMessageResults.get(pos - 1);
                    if (shouleShowDate(message, lastMessage, pos)) {
                        textViewHolder.date.setVisibility(View.VISIBLE);
                    } else {
                        textViewHolder.date.setVisibility(View.GONE);
                    }
                } else {
                    textViewHolder.date.setVisibility(View.VISIBLE);
                }
                textViewHolder.isSucceed.setVisibility(isMessageFailed(message.getState()) ? View.VISIBLE : View.GONE);
                textViewHolder.content.setText(message.getContent());
                textViewHolder.date.setText(CallLogUtils.getTimeStringX(mContext, message.getTimeStamp(), false));
                // Both sides of this branch set the name line's visibility, so a recycled holder
                // never keeps the other side's setting.
                if (TextUtils.equals(message.getSenderUid(), MtcUe.Mtc_UeGetUid())) {
                        textViewHolder.displayName.setVisibility(View.GONE);
                        textViewHolder.icon.setName(mContext.getString(R.string.i));
                } else {
                    textViewHolder.displayName.setVisibility(View.VISIBLE);
                    textViewHolder.icon.setName(mDisplayName);
                    textViewHolder.displayName.setText(mDisplayName);
                }

            } else if (holder instanceof InfoViewHolder) {
                InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
                infoViewHolder.content.setText(message.getContent());

            } else if (holder instanceof ImageHolder) {
                ImageHolder imageHolder = (ImageHolder) holder;
                // Date header, failure icon, progress and video badges follow the same rules as
                // the group overload.
                if (pos >= 1) {
                    RealmImMessage lastMessage = mRealmMessageResults.get(pos - 1);
                    if (shouleShowDate(message, lastMessage, pos)) {
                        imageHolder.date.setVisibility(View.VISIBLE);
                    } else {
                        imageHolder.date.setVisibility(View.GONE);
                    }
                } else {
                    imageHolder.date.setVisibility(View.VISIBLE);

                }
                imageHolder.isSucceed.setVisibility(isMessageFailed(message.getState()) ? View.VISIBLE : View.GONE);
                if (message.getState() == 7 || message.getState() == 9){
                    imageHolder.progress.setVisibility(View.VISIBLE);
                }else {
                    imageHolder.progress.setVisibility(View.INVISIBLE);

                }

                if (message.getType() == 3) {
                    imageHolder.mediaDuration.setVisibility(View.VISIBLE);
                    String time = message.getFileDuration();
                    if (TextUtils.isEmpty(time)){
                        time = "0";
                    }
                    imageHolder.mediaDuration.setText( time + "''");
                    if (message.getState() == 8) {
                        imageHolder.isDownload.setVisibility(View.VISIBLE);
                        imageHolder.isVideo.setVisibility(View.GONE);
                    }else {
                        imageHolder.isVideo.setVisibility(View.VISIBLE);
                        imageHolder.isDownload.setVisibility(View.GONE);
                    }
                }else {
                    if (message.getState() == 8) {
                        imageHolder.isDownload.setVisibility(View.VISIBLE);
                    } else {
                        imageHolder.isDownload.setVisibility(View.GONE);
                    }
                    imageHolder.mediaDuration.setVisibility(View.GONE);
                    imageHolder.isVideo.setVisibility(View.GONE);
                }

                // The thumbnail is loaded from a file here too, and the click handler below gives
                // the same download or open behaviour by state.
                imageHolder.img.setImageURI(Uri.fromFile(new File(message.getThumbPath())));
                imageHolder.img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (message.getState() == 8 || message.getState() == 6) {
                            mChatSession.downloadFile(message.getDownloadUrl(), message.getType(), message.getImdnId(),mRealm);
                        } else if (message.getState() == 5 ||
                                message.getState() == 9 || message.getState() == 11
                                || message.getState() == 10) {
                            if (message.getType() == 2) {
                                ImageActivity.start(message.getFilePath(),mContext);
                            }else {
                                VideoPlayActivity.start(mContext,message.getFilePath());
                            }
                        }

                    }
                });
                // Own image messages hide the name line. Others show mDisplayName in the name line
                // and avatar.
                if (TextUtils.equals(message.getSenderUid(), MtcUe.Mtc_UeGetUid())) {
                    imageHolder.icon.setName(mContext.getString(R.string.i));
                    imageHolder.displayName.setVisibility(View.GONE);
                } else {
                    imageHolder.displayName.setVisibility(View.VISIBLE);
                    imageHolder.icon.setName(mDisplayName);
                    imageHolder.displayName.setText(mDisplayName);
                }

            }else if (holder instanceof VoiceHolder){
                VoiceHolder voiceHolder = (VoiceHolder) holder;
                // Duration label and date header are handled as in the group overload's voice
                // branch.
                voiceHolder.content.setText(message.getFileDuration() + "''");

                if (pos >= 1) {
                    RealmImMessage lastMessage = mRealmMessageResults.get(pos - 1);
                    if (shouleShowDate(message, lastMessage, pos)) {
                        voiceHolder.date.setVisibility(View.VISIBLE);
                    } else {
                        voiceHolder.date.setVisibility(View.GONE);
                    }
                } else {
                    voiceHolder.date.setVisibility(View.VISIBLE);

                }
                voiceHolder.date.setText(CallLogUtils.getTimeStringX(mContext, message.getTimeStamp(), false));

                if (message.getState() == 7 || message.getState() == 9){
                    voiceHolder.progress.setVisibility(View.VISIBLE);
                }else {
                    voiceHolder.progress.setVisibility(View.INVISIBLE);

                }

                // Self detection here only compares with Mtc_UeGetUid. The group overload also
                // checks isSelfMsg.
                if (TextUtils.equals(message.getSenderUid(), MtcUe.Mtc_UeGetUid())){
                    voiceHolder.icon.setName(mContext.getString(R.string.i));
                    voiceHolder.displayName.setVisibility(View.GONE);
                } else {
                    voiceHolder.icon.setName(mDisplayName);
                    voiceHolder.displayName.setText(mDisplayName);
                    voiceHolder.displayName.setVisibility(View.VISIBLE);

                }

                // Same playback rule as in the group overload: only states 5, 9, 10 and 11 start
                // playback.
                voiceHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (message.getState() == 5
                                || message.getState() == 9
                                || message.getState() == 11
                                || message.getState() == 10) {

                            AudioUtils.getInstance().startPlay(message.getFilePath(), mMediaPlayerCallBack);
                        }
                    }
                });
            }
    }


    /**
     * Taken from the live results, so it tracks the query only when a refresh is triggered through
     * the setters or other notify calls.
     */
    @Override
    public int getItemCount() {
        return mRealmMessageResults.size();
    }


    /**
     * Has the same effect as setMessages: replaces the results and redraws every row.
     */
    public void setConversations(RealmResults<RealmImMessage> messages) {
        mRealmMessageResults = messages;
        notifyDataSetChanged();
    }

    /**
     * Decides whether a row shows its date header. Positions that are multiples of 10 always show
     * one. Any other row shows it only when its timestamp is at least MAX_TIME past the row before
     * it. With millisecond timestamps, pos 3 four minutes after pos 2 hides the date, and six
     * minutes after shows it. pos 20 shows it even one second after pos 19.
     */
    private boolean shouleShowDate(RealmImMessage message, RealmImMessage lastMessage, int pos) {
        // Called only with pos of 1 or more, so the pos 0 case is settled by the callers.
        if (pos % 10 == 0) {
            return true;
        }else {
            // A negative difference, where this row is older than the previous one, never reaches
            // MAX_TIME and hides the date.
            return (message.getTimeStamp() - lastMessage.getTimeStamp()) >= MAX_TIME;
        }
    }

    /**
     * States 6, 11 and 3 show the failure icon on text and image rows. None of the three chooses
     * the info or card layouts in getItemViewType.
     */
    private boolean isMessageFailed(int state) {
        return (state == 6 || state == 11 || state == 3 );
    }

    /**
     * Picks the card icon for types 7, 8 and 9, with a separate drawable for sender and receiver.
     * Any other type leaves -1, which is passed straight to setImageResource.
     */
    private int getCardImgByType(int type, boolean isSender){
        int imgSrc = -1;
        switch (type){
            case 7:
                imgSrc = isSender ? R.drawable.all_vote : R.drawable.all_vote_on;
                break;
            case 8:
                imgSrc = isSender ? R.drawable.all_notice : R.drawable.all_msg_on;
                break;
            case 9:
                imgSrc = isSender ? R.drawable.all_activity : R.drawable.all_activity_on;
                break;

        }
        return imgSrc;
    }

    /**
     * Holds the views of both text layouts, looked up once by id so binding does no lookups. Both
     * item_msg_send and item_msg_recv must define every id used here.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder{
        TextView content;
        TextView date;
        TextView displayName;
        ImageView isSucceed;
        AvatarView icon;
        
        public TextViewHolder(View itemView) {
            super(itemView);
            icon = (AvatarView) itemView.findViewById(R.id.people_icon);
            content = (TextView) itemView.findViewById(R.id.text_content);
            date = (TextView) itemView.findViewById(R.id.date);
            displayName = (TextView) itemView.findViewById(R.id.display_name);
            isSucceed =  (ImageView) itemView.findViewById(R.id.msg_failed);
        }
    }

    /**
     * Only the text view is used, for info rows from item_msg_info.
     */
    public class InfoViewHolder extends RecyclerView.ViewHolder{
        TextView  content;

        public InfoViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.text_content);

        }
    }

    /**
     * Shared by the send and receive image layouts and used for video as well. Each layout must
     * provide every id, including the video badge and duration views.
     */
    public class ImageHolder extends RecyclerView.ViewHolder{
        ImageView isDownload;
        AvatarView icon;
        ImageView img;
        TextView date;
        TextView displayName;
        ProgressBar progress;
        ImageView isSucceed;
        ImageView isVideo;
        TextView  mediaDuration;

        public ImageHolder(View itemView) {
            super(itemView);
            isDownload = (ImageView) itemView.findViewById(R.id.is_download);
            icon = (AvatarView) itemView.findViewById(R.id.people_icon);
            img = (ImageView) itemView.findViewById(R.id.tv_image);
            date = (TextView) itemView.findViewById(R.id.date);
            displayName = (TextView) itemView.findViewById(R.id.display_name);
            progress = (ProgressBar) itemView.findViewById(R.id.progress);
            isSucceed = (ImageView) itemView.findViewById(R.id.msg_failed);
            isVideo = (ImageView) itemView.findViewById(R.id.is_video);
            mediaDuration = (TextView) itemView.findViewById(R.id.video_duration);
        }
    }

    /**
     * Views for both voice layouts. layout is the click target for playback, and content shows the
     * duration.
     */
    public class VoiceHolder extends RecyclerView.ViewHolder{
        AvatarView icon;
        TextView content;
        TextView date;
        TextView displayName;
        ProgressBar progress;
        ImageView playVoice;
        LinearLayout layout;
        ImageView isSucceed;


        public VoiceHolder(View itemView) {
            super(itemView);
            icon = (AvatarView) itemView.findViewById(R.id.people_icon);
            content = (TextView) itemView.findViewById(R.id.duration);
            date = (TextView) itemView.findViewById(R.id.date);
            progress = (ProgressBar) itemView.findViewById(R.id.progress);
            playVoice = (ImageView) itemView.findViewById(R.id.paly_voice);
            layout = (LinearLayout) itemView.findViewById(R.id.voice_layout);
            displayName  = (TextView) itemView.findViewById(R.id.display_name);
            isSucceed =  (ImageView) itemView.findViewById(R.id.msg_failed);

        }
    }

    /**
     * Views for both card layouts. The binding fills the title, content, type icon, name and
     * avatar.
     */
    public class CardHolder extends RecyclerView.ViewHolder{
        AvatarView icon;
        TextView date;
        TextView displayName;
        TextView cardTitle;
        TextView cardContent;
        ImageView typeImg;
        public CardHolder(View itemView) {
            super(itemView);
            icon = (AvatarView) itemView.findViewById(R.id.people_icon);
            date = (TextView) itemView.findViewById(R.id.date);
            displayName = (TextView) itemView.findViewById(R.id.display_name);
            cardTitle = (TextView) itemView.findViewById(R.id.card_title);
            cardContent = (TextView) itemView.findViewById(R.id.card_content);
            typeImg = (ImageView) itemView.findViewById(R.id.type_img);
        }
    }

    /**
     * One listener shared by every voice row's playback. Both callbacks are empty, so starting or
     * stopping playback changes nothing in the list.
     */
    private final AudioUtils.AudioPlayerListener mMediaPlayerCallBack = new AudioUtils.AudioPlayerListener() {
        AnimationDrawable animationDrawable;
        @Override
        public void onStartPlay() {
        }

        @Override
        public void onStopPlay() {
        }
    };
}
