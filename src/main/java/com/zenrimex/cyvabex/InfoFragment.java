/*
 * Shows the details screen for one peer or one call group: name, avatar, online status, phone
 * entries, call history, call or invite buttons, and friend and block actions. update() passes an
 * argument Bundle to updateData(), which works out the account, looks up the Realm friend and
 * block records and starts status queries; updateViews() then sets panel and menu visibility from
 * that state. Two live Realm queries re-run name, menu and call-log filtering when the database
 * changes. They are replaced on every update and detached in onDestroyView, which also closes the
 * Realm opened in onCreateView. Status results arrive asynchronously in mStatusInfos, which drives
 * the status line, the driving warning and which URI a call dials.
 */
package com.zenrimex.cyvabex;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrimex.cyvabex.analytics.Tracker;
import com.zenrimex.cyvabex.calllog.CallLogUtils;
import com.zenrimex.cyvabex.calllog.GroupCallLog;
import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.common.BaseFragment;
import com.zenrimex.cyvabex.contact.ContactInfo;
import com.zenrimex.cyvabex.contact.ContactsUtils;
import com.zenrimex.cyvabex.contact.UserInfo;
import com.zenrimex.cyvabex.friend.ServerFriendManager;
import com.zenrimex.cyvabex.friend.ServerFriendUtils;
import com.zenrimex.cyvabex.friend.UidManager;
import com.zenrimex.cyvabex.model.SnsUtils;
import com.zenrimex.cyvabex.settings.AdvancedSettingsActivity;
import com.zenrimex.cyvabex.userstatus.StatusInfo;
import com.zenrimex.cyvabex.userstatus.UserStatusManager;
import com.zenrimex.model.AccountInfo;
import com.zenrimex.model.CallLog;
import com.zenrimex.model.RealmBlockFriend;
import com.zenrimex.model.ServerFriend;
import com.zenrimex.realm.RealmHelper;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcUser;
import com.cyvabex.ui.MtcCallDelegate;
import com.cyvabex.ui.MtcConferenceDelegate;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcThemeColor;
import com.cyvabex.ui.MtcUtils;
import com.cyvabex.view.CallLogEntryCardView;
import com.cyvabex.view.EntryCardView;
import com.cyvabex.view.UserAvatarLayoutView;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment for a single contact, friend, user or call-log group. It also listens to its own
 * buttons, entry rows and call-log rows through one shared onClick and onLongClick dispatch keyed
 * on view id.
 */
public class InfoFragment extends BaseFragment implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Argument keys. updateData gives the group call-log list priority over the plain call-log
     * list. A non-empty friend uid replaces the account chosen from the other keys with that
     * friend's phone or facebook account.
     */
    static final String EXTRA_CALL_LOG_LIST = "call_log_list";
    static final String EXTRA_CONTACT_INFO = "contact_info";
    static final String EXTRA_USER_INFO = "user_info";
    static final String EXTRA_FRIEND_UID = "uid";
    static final String EXTRA_GROUP_CALL_LOG_LIST = "group_call_log_list";
    static final String EXTRA_IS_CYVABEX = "is_cyvabex";
    static final String EXTRA_SCENARIO_TYPE = "add_friend_scenario_type";

    /**
     * Stores a shallow copy of args, so adding or removing keys in the caller's Bundle afterwards
     * does not change this fragment's arguments.
     */
    public static InfoFragment getInstance(Bundle args) {
        final InfoFragment fragment = new InfoFragment();
        fragment.setArguments(new Bundle(args));
        return fragment;
    }

    /**
     * Arguments for a single-peer view built from call logs and a contact. updateData takes the
     * account from the first log, so the list is expected to hold at least one entry.
     */
    public static Bundle createArguments(List<CallLog> callLogs, ContactInfo contactInfo) {
        Bundle args = new Bundle();
        Parcelable[] parcelables = callLogs.toArray(new Parcelable[callLogs.size()]);
        args.putParcelableArray(EXTRA_CALL_LOG_LIST, parcelables);
        args.putParcelable(EXTRA_CONTACT_INFO, contactInfo);
        return args;
    }

    /**
     * Arguments that select a friend by uid; needUpdateForFriend compares this same key.
     */
    public static Bundle createArguments(String uid) {
        Bundle args = new Bundle();
        args.putString(EXTRA_FRIEND_UID, uid);
        return args;
    }

    /**
     * The Bundle last passed to update(); kept only so needUpdateForFriend can compare uids.
     */
    private Bundle mCurrentArguments;
    /**
     * Pad mode narrows the button panels when primary. Primary means hosted by InfoActivity: the
     * action bar then gets the title and options menu, otherwise the inline menu row is used.
     */
    private boolean mIsPadMode;
    private boolean mIsPrimaryFragment;

    /**
     * Issues the asynchronous status queries started by queryStatus.
     */
    private UserStatusManager mUserStatusManager;

    private View mCallButtonsPanel;
    private View mGroupCallButtonsPanel;

    private CardView mInviteButtonPanel;
    private CardView mVoiceButton;
    private CardView mVideoButton;
    private CardView mMessageBotton;
    private CardView mGroupVoiceCallButtonPanel;
    private CardView mGroupVideoCallButtonPanel;

    private View mInviteButtonInner;
    private View mVoiceButtonInner;
    private View mVideoButtonInner;
    private View mGroupVoiceCallButtonInner;
    private View mGroupVideoCallButtonInner;

    private TextView mTextViewStatus;

    private ImageView mMenuButtonAddFriend;
    private View mMenuButtonMore;
    private ImageView mMenuButtonShareNameCard;
    private View mMenuOnPad;

    private UserAvatarLayoutView mUserAvatarContainer;
    private EntryCardView mPhoneEntryView;
    private EntryCardView mFacebookEntryView;
    private CallLogEntryCardView mCallLogEntryCardView;

    private ArrayList<GroupCallLog> mGroupCallLogList;

    /**
     * Opened in onCreateView and closed in onDestroyView; every query, live result and block
     * transaction in this class uses it.
     */
    private Realm mRealm;
    /**
     * Live results whose change listeners refresh the screen. updateData replaces them for each
     * new peer and onDestroyView detaches them.
     */
    private RealmResults<ServerFriend> mFriendsForAutoUpdate;
    private RealmResults<CallLog> mCallLogForAutoUpdate;

    /**
     * Raw account id of the peer. It is used as the callee name for calls started here and as the
     * name stored in a new block record.
     */
    private String mDefaultName;
    /**
     * Name shown in the title and avatar, chosen by updateShownName or typed in the edit-name
     * dialog.
     */
    private String mShownName;
    /**
     * Whether the peer counts as an app user. It defaults to true when the argument is absent, and
     * turnToCyvaBex sets it after a successful uid lookup. Add-friend and share-name-card controls
     * depend on it.
     */
    private boolean mIsCyvaBex;
    /**
     * Set only in the fallback branch of updateShownName. When true it hides all menus through
     * shouldShowAnyMenu.
     */
    private boolean mIsAnonymous;
    private boolean mShowGroupCallButton;
    /**
     * Set by each call button handler just before startCall or startGroupCall reads it, possibly
     * later from a confirmation dialog's callback.
     */
    private boolean mCallTypeIsVideo;

    /**
     * Account type 1 is treated as a phone number throughout: it produces phone entries, shows the
     * SMS item, and is the type given to contacts.
     */
    private int mAccountType;
    private String mAccountId; // without type
    private ContactInfo mContactInfo;
    private UserInfo mUserInfo;
    private ArrayList<CallLog> mCallLogsList;
    private ServerFriend mServerFriend;
    private RealmBlockFriend mRealmBlockFriend;
    private String mScenario;

    /**
     * Status per user URI. An entry is added before its query is sent, so the size counts callable
     * URIs even before results arrive. startCall uses that count to choose between a direct call
     * and a picker.
     */
    private HashMap<String, StatusInfoImpl> mStatusInfos = new HashMap<>();
    private ArrayList<EntryCardView.Entry> mPhoneEntries = new ArrayList<>();
    private ArrayList<EntryCardView.Entry> mFacebookEntries = new ArrayList<>();

    /**
     * Text of the latest status result, starting as offline in updateData.
     */
    private String mCurrentStateText;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Requests option-menu callbacks; onCreateOptionsMenu still inflates only for the primary,
        // non-group, non-anonymous case.
        setHasOptionsMenu(true);

        // These fields must be set before initViews and update run, because both read the pad and
        // primary flags, the Realm and the meeting support flag.
        mUserStatusManager = new UserStatusManager();

        mIsPadMode = MtcUtils.isPad(getContext());
        mIsPrimaryFragment = getActivity() instanceof InfoActivity;
        mRealm = RealmHelper.getInstance();
        mShowGroupCallButton = MtcUtils.supportMeeting(getContext());

        View v = inflater.inflate(R.layout.fragment_info, container, false);
        initViews(v);

        // First population of the view from the fragment's own arguments; later peers arrive
        // through the public update().
        update(getArguments());

        return v;
    }

    @Override
    public void onDestroyView() {
        // Listeners are removed before the Realm is closed, so no change callback reaches views or
        // queries that are being torn down.
        if (mFriendsForAutoUpdate != null) {
            mFriendsForAutoUpdate.removeChangeListeners();
        }

        if (mCallLogForAutoUpdate != null) {
            mCallLogForAutoUpdate.removeChangeListeners();
        }

        if (mRealm != null) {
            mRealm.close();
        }

        super.onDestroyView();
    }

    /**
     * Rebinds the existing view to new arguments. Data must be resolved before views, because
     * updateViews reads the lists, entries and flags that updateData fills.
     */
    public void update(Bundle arguments) {
        mCurrentArguments = arguments;
        updateData(arguments);
        updateViews();
    }

    /**
     * True when nothing has been shown yet or the friend uid differs. TextUtils.equals treats two
     * missing uids as equal, so two Bundles without a uid give false even if their call logs
     * differ.
     */
    public boolean needUpdateForFriend(Bundle args) {
        return mCurrentArguments == null ||
               !TextUtils.equals(mCurrentArguments.getString(EXTRA_FRIEND_UID), args.getString(EXTRA_FRIEND_UID));
    }

    /**
     * Looks up every view, wires clicks to this fragment and finally applies theme colors, which
     * needs all card views assigned first.
     */
    private void initViews(View view) {
        mTextViewStatus = (TextView) view.findViewById(R.id.status);

        mInviteButtonPanel = (CardView) view.findViewById(R.id.invite_button);
        mInviteButtonPanel.setOnClickListener(this);
        mInviteButtonInner = view.findViewById(R.id.invite_button_inner);

        mCallButtonsPanel = view.findViewById(R.id.call_buttons);
        mGroupCallButtonsPanel = view.findViewById(R.id.group_call_buttons);

        // When this fragment fills a pad activity, both call-button panels get a fixed width and
        // are centered instead of spanning the screen.
        if (mIsPadMode && mIsPrimaryFragment) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mCallButtonsPanel
                    .getLayoutParams();
            lp.width = getResources().getDimensionPixelSize(R.dimen.normal_layout_width);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mCallButtonsPanel.setLayoutParams(lp);
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) mGroupCallButtonsPanel
                    .getLayoutParams();
            lp2.width = getResources().getDimensionPixelSize(R.dimen.normal_layout_width);
            lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mGroupCallButtonsPanel.setLayoutParams(lp2);
        }

        mGroupVoiceCallButtonPanel = (CardView) view.findViewById(R.id.group_voice_call_button);
        mGroupVoiceCallButtonInner = view.findViewById(R.id.group_voice_call_button_inner);
        mGroupVoiceCallButtonPanel.setOnClickListener(this);
        mGroupVideoCallButtonPanel = (CardView) view.findViewById(R.id.group_video_call_button);
        mGroupVideoCallButtonInner = view.findViewById(R.id.group_video_call_button_inner);
        mGroupVideoCallButtonPanel.setOnClickListener(this);

        mVoiceButton = (CardView) view.findViewById(R.id.voice_button);
        mVoiceButton.setOnClickListener(this);
        mVoiceButtonInner = view.findViewById(R.id.voice_button_inner);

        mMessageBotton = (CardView) view.findViewById(R.id.message_button);
        mMessageBotton.setOnClickListener(this);

        mVideoButton = (CardView) view.findViewById(R.id.video_button);
        mVideoButton.setOnClickListener(this);
        mVideoButtonInner = view.findViewById(R.id.video_button_inner);
        mUserAvatarContainer = (UserAvatarLayoutView) view.findViewById(R.id.user_avatar_layout_view);

        mPhoneEntryView = (EntryCardView) view.findViewById(R.id.phone_entry_card_view);
        // Phone entry rows carry the number as their tag; click places a regular call, long press
        // offers copy.
        mPhoneEntryView.setItemClickListener(this);
        mPhoneEntryView.setItemLongClickListener(this);

        mFacebookEntryView = (EntryCardView) view.findViewById(R.id.facebook_entry_card_view);

        mCallLogEntryCardView = (CallLogEntryCardView) view.findViewById(R.id.call_log_entry_card_view);
        // Call-log rows route back to onClick under log_entry_card_item, with a CallLog tag or a
        // null tag for a group row.
        mCallLogEntryCardView.setItemClickListener(this);

        TextView inviteButtonText = (TextView) view.findViewById(R.id.invite_button_text);
        // The invite label is formatted with the application label from MtcDelegate.
        inviteButtonText.setText(getString(R.string.Invite_to_app_label_format, MtcDelegate.getApplicationLabel()));

        mMenuOnPad = view.findViewById(R.id.menu);
        // The inline menu row appears only when not primary (see setupInsideMenu); its icons are
        // tinted with a fixed color.
        mMenuButtonAddFriend = (ImageView) view.findViewById(R.id.menu_item_add_friend);
        mMenuButtonAddFriend.setOnClickListener(this);
        mMenuButtonAddFriend.setColorFilter(0xff777777, PorterDuff.Mode.SRC_ATOP);

        mMenuButtonShareNameCard = (ImageView) view.findViewById(R.id.menu_item_share_name_card);
        mMenuButtonShareNameCard.setOnClickListener(this);
        mMenuButtonShareNameCard.setColorFilter(0xff777777, PorterDuff.Mode.SRC_ATOP);

        mMenuButtonMore = view.findViewById(R.id.menu_item_more);
        mMenuButtonMore.setOnClickListener(this);

        onThemeChanged();
    }

    /**
     * Clears every per-peer field, so values from the previously shown peer cannot leak into the
     * next one. The collections are replaced with new instances rather than cleared.
     */
    private void resetData() {
        mRealmBlockFriend = null;
        mServerFriend = null;
        mCurrentStateText = null;
        mShownName = null;
        mDefaultName = null;
        mIsCyvaBex = false;
        mIsAnonymous = false;
        mContactInfo = null;
        mUserInfo = null;
        mCallLogsList = null;
        mGroupCallLogList = null;
        mAccountType = 0;
        mAccountId = null;
        mStatusInfos = new HashMap<>();
        mPhoneEntries = new ArrayList<>();
        mFacebookEntries = new ArrayList<>();
        mCallTypeIsVideo = false;
        mScenario = null;
    }

    /**
     * Resolves the peer in order: call logs, then the account, then the friend record, then live
     * queries, then status queries and entries, then the block record. Later steps read the fields
     * set by earlier ones.
     */
    private void updateData(Bundle arguments) {
        resetData();

        mContactInfo = arguments.getParcelable(EXTRA_CONTACT_INFO);
        mUserInfo = arguments.getParcelable(EXTRA_USER_INFO);

        // A missing key counts as an app user; only an explicit false leads updateViews to show
        // the invite button for a contact.
        mIsCyvaBex = arguments.getBoolean(EXTRA_IS_CYVABEX, true);

        // Each group contributes its longest call log to mCallLogsList, so the two lists stay the
        // same length. Items of other types are skipped.
        if (arguments.containsKey(EXTRA_GROUP_CALL_LOG_LIST)) {
            Parcelable[] parcelables = arguments.getParcelableArray(EXTRA_GROUP_CALL_LOG_LIST);
            if (parcelables != null) {
                mGroupCallLogList = new ArrayList<>(parcelables.length);
                mCallLogsList = new ArrayList<>(parcelables.length);
                for (Parcelable p : parcelables) {
                    if (p instanceof GroupCallLog) {
                        GroupCallLog groupCallLog = (GroupCallLog) p;
                        mGroupCallLogList.add(groupCallLog);
                        mCallLogsList.add(groupCallLog.getLongestCallLog());
                    }
                }
            }
        } else if (arguments.containsKey(EXTRA_CALL_LOG_LIST)) {
            Parcelable[] parcelables = arguments.getParcelableArray(EXTRA_CALL_LOG_LIST);
            if (parcelables != null) {
                mCallLogsList = new ArrayList<>(parcelables.length);
                for (Parcelable p : parcelables) {
                    if (p instanceof CallLog) {
                        mCallLogsList.add((CallLog) p);
                    }
                }
            }
        }

        // Account source priority: the first plain call log, then a contact as type 1 with its
        // number, then the user info URI. A group view takes no account from its logs.
        if (mCallLogsList != null && mGroupCallLogList == null) {
            mAccountId = mCallLogsList.get(0).getAccountId();
            mAccountType = MtcUser.Mtc_UserTypeS2t(mCallLogsList.get(0).getAccountType());
        } else if (mContactInfo != null) {
            mAccountType = 1;
            mAccountId = mContactInfo.getNumber();
        } else if (mUserInfo != null) {
            mAccountType = MtcUser.Mtc_UserGetIdType(mUserInfo.getUri());
            mAccountId = MtcUser.Mtc_UserGetId(mUserInfo.getUri());
        }

        // A friend uid overrides the account. Phone breaks the loop, while facebook is stored but
        // scanning continues, so a phone account wins wherever it sits. For example, [facebook,
        // phone] yields phone and [facebook] yields facebook.
        if (!TextUtils.isEmpty(arguments.getString(EXTRA_FRIEND_UID))) {
            mServerFriend = mRealm.where(ServerFriend.class)
                    .equalTo("uid", arguments.getString(EXTRA_FRIEND_UID)).findFirst();
            if (mServerFriend != null) {
                for (AccountInfo accountInfo : mServerFriend.getAccountInfos()) {
                    if ("phone".equals(accountInfo.getAccountType())) {
                        mAccountId = accountInfo.getAccountId();
                        mAccountType = MtcUser.Mtc_UserTypeS2t(accountInfo.getAccountType());
                        break;
                    } else if ("facebook".equals(accountInfo.getAccountType())) {
                        mAccountId = accountInfo.getAccountId();
                        mAccountType = MtcUser.Mtc_UserTypeS2t(accountInfo.getAccountType());
                    }
                }
            }
        } else if (mAccountId != null) {
            mServerFriend = mRealm
                    .where(ServerFriend.class)
                    .equalTo("accountInfos.accountType", MtcUser.Mtc_UserTypeT2s(mAccountType))
                    .equalTo("accountInfos.accountId", mAccountId).findFirst();
        }

        // The previous peer's live queries are detached first, so their changes cannot refresh
        // this peer's screen.
        if (mFriendsForAutoUpdate != null) {
            mFriendsForAutoUpdate.removeChangeListeners();
            mFriendsForAutoUpdate = null;
        }
        if (mCallLogForAutoUpdate != null) {
            mCallLogForAutoUpdate.removeChangeListeners();
            mCallLogForAutoUpdate = null;
        }

        // Live results are created only when an account is known. The call-log query exists only
        // for a single-peer call-log view, because only checkBlock's filtering depends on it.
        if (mAccountId != null) {
            mFriendsForAutoUpdate = mRealm
                    .where(ServerFriend.class)
                    .equalTo("accountInfos.accountType", MtcUser.Mtc_UserTypeT2s(mAccountType))
                    .equalTo("accountInfos.accountId", mAccountId).findAll();
            mFriendsForAutoUpdate.addChangeListener(mFriendChangeListener);

            if (mCallLogsList != null && mGroupCallLogList == null) {
                mCallLogForAutoUpdate = mRealm.where(CallLog.class)
                        .equalTo("accountType",  MtcUser.Mtc_UserTypeT2s(mAccountType))
                        .equalTo("accountId", mAccountId).findAll();
                mCallLogForAutoUpdate.addChangeListener(mCallLogChangeListener);
            }
        }

        // Offline is the default until a status result arrives; if the query fails, this text
        // stays.
        mCurrentStateText = getString(R.string.Account_status_offline);
        mDefaultName = mAccountId;
        // The avatar is set before updateShownName runs, so it starts with the name reset to null;
        // onNameChanged then pushes the chosen name into the avatar for single peers.
        updateUserAvatar();
        updateShownName();

        // Contact branch: the status of the phone URI is queried, and one phone entry is labelled
        // with the contact's label, or with "Phone" when that label is empty.
        if (mContactInfo != null) {
            // It is always a phone number
            String uri = MtcUser.Mtc_UserFormUri(1, mAccountId);
            queryStatus(uri);
            String contactLabel = ContactsUtils.getContactLabel(mContactInfo);
            if (TextUtils.isEmpty(contactLabel)) {
                contactLabel = getString(R.string.Phone);
            }
            mPhoneEntries.add(new EntryCardView.Entry(mAccountId, contactLabel, mAccountId, false, R.drawable.regular_callout));
            // Extra friend accounts are added only outside call-log views, and addEntry keeps only
            // type 1 among them.
            if (mServerFriend != null && mCallLogsList == null) {
                for (AccountInfo accountInfo : mServerFriend.getAccountInfos()) {
                    if ("facebook".equals(accountInfo.getAccountType())) {

                        addEntry(MtcUser.Mtc_UserTypeS2t(accountInfo.getAccountType()),
                                accountInfo.getAccountId());
                    }
                }
            }

        } else {
            // Non-contact branch: the status of the resolved account is queried. Without a friend,
            // that single account becomes the entry. With a friend, all of its accounts are used,
            // or only the one matching mAccountId when the view came from call logs.
            String formUri = MtcUser.Mtc_UserFormUri(mAccountType, mAccountId);
            queryStatus(formUri);

            if (mServerFriend == null) {
                addEntry(mAccountType, mAccountId);
            } else {
                for (AccountInfo accountInfo : mServerFriend.getAccountInfos()) {
                    if (mCallLogsList == null || accountInfo.getAccountId().equals(mAccountId)) {

                        addEntry(MtcUser.Mtc_UserTypeS2t(accountInfo.getAccountType()),
                                accountInfo.getAccountId());
                    }
                }
            }
        }

        // Null when no block record exists for this type and id; onBlock then creates one.
        mRealmBlockFriend = mRealm.where(RealmBlockFriend.class)
                .equalTo("type", mAccountType).equalTo("id", mAccountId).findFirst();

        // Scenario text is sent with add-friend result events. Its value "friend_request" changes
        // the third addFriend argument.
        mScenario = arguments.getString(EXTRA_SCENARIO_TYPE, "");
    }

    /**
     * Name priority: group participants, then friend name, then user info, then contact, then a
     * fallback. For a group the display names of the first group's logs are joined with ", ". For
     * example, A, B and C give "A, B, C". If the first name is empty, the next one replaces it
     * rather than following a comma.
     */
    private void updateShownName() {
        if (mGroupCallLogList != null) {
            mShownName = "";
            for (CallLog callLog : mGroupCallLogList.get(0).getCallLogList()) {
                if (TextUtils.isEmpty(mShownName)) {
                    mShownName = CallLogUtils.getDisplayName(mRealm, callLog);
                } else {
                    mShownName = mShownName + ", " + CallLogUtils.getDisplayName(mRealm, callLog);
                }
            }
            // For groups the avatar container handles names itself, so onNameChanged skips
            // updateName in that case.
            mUserAvatarContainer.updateNamesInGroup();

        } else if (mServerFriend != null) {
            mShownName = mServerFriend.getName();

        } else if (mUserInfo != null) {
            mShownName = mUserInfo.getName();

        } else if (mContactInfo != null) {
            mShownName = mContactInfo.getName();

        } else {
            // Anonymous ids show a fixed label. Otherwise the first call log's name is used, and
            // the raw id is the last resort.
            mIsAnonymous = MtcDelegate.isAnonymous(mAccountId);
            if (mIsAnonymous) {
                mShownName = getString(R.string.Unverified_number);
            } else if (mCallLogsList != null) {
                mShownName = mCallLogsList.get(0).getName();
            } else {
                mShownName = mAccountId;
            }
        }

        onNameChanged();
    }

    /**
     * The driving flag comes from isPeerDriving, which is why onStatusQueryFinished calls this
     * again. A group avatar shows the last group's logs, while the shown name comes from the first
     * group.
     */
    private void updateUserAvatar() {
        if (mGroupCallLogList == null) {
            mUserAvatarContainer.setAsUser(mAccountType, mAccountId, mServerFriend, mShownName, mContactInfo, isPeerDriving());
        } else {
            mUserAvatarContainer.setAsGroup(mGroupCallLogList.get(mGroupCallLogList.size() - 1).getCallLogList());
        }
    }

    /**
     * Applies the resolved data: entry cards are shown only when they have entries, and the
     * call-log card only when logs exist.
     */
    private void updateViews() {
        if (mPhoneEntries.size() > 0) {
            mPhoneEntryView.setVisibility(View.VISIBLE);
        } else {
            mPhoneEntryView.setVisibility(View.GONE);
        }
        mPhoneEntryView.setEntries(mPhoneEntries);

        if (mFacebookEntries.size() > 0) {
            mFacebookEntryView.setVisibility(View.VISIBLE);
        } else {
            mFacebookEntryView.setVisibility(View.GONE);
        }
        mFacebookEntryView.setEntries(mFacebookEntries);

        if (mCallLogsList == null) {
            mCallLogEntryCardView.setVisibility(View.GONE);
        } else {
            mCallLogEntryCardView.setVisibility(View.VISIBLE);
        }

        // Fills the call-log card, leaving out incoming calls when the peer is blocked.
        checkBlock();

        // Set call buttons
        mTextViewStatus.setText("");
        mTextViewStatus.setVisibility(View.INVISIBLE);
        // Baseline: status and invite hidden, single call buttons shown, group buttons gone. The
        // branches below override it.
        mInviteButtonPanel.setVisibility(View.INVISIBLE);
        mCallButtonsPanel.setVisibility(View.VISIBLE);
        mGroupCallButtonsPanel.setVisibility(View.GONE);

        // A contact not yet known as an app user gets the invite button. queryCapacity may later
        // switch to call buttons through turnToCyvaBex.
        if (mContactInfo != null && !mIsCyvaBex) {
            mTextViewStatus.setVisibility(View.INVISIBLE);
            mCallButtonsPanel.setVisibility(View.INVISIBLE);
            mInviteButtonPanel.setVisibility(View.VISIBLE);
            queryCapacity();
        } else if (mGroupCallLogList != null) {
            mGroupCallButtonsPanel.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mGroupVoiceCallButtonPanel.getLayoutParams();
            View blank = mGroupCallButtonsPanel.findViewById(R.id.group_call_blank);
            // Without meeting support, the voice button takes a fixed width with no weight and no
            // margins. The video button and the spacer are removed, so the voice button stands
            // alone.
            if (!mShowGroupCallButton) {
                lp.width = getResources().getDimensionPixelSize(R.dimen.info_fragment_group_voice_call_button_width);
                lp.weight = 0;
                // Only group voice call
                lp.leftMargin = 0;
                // setMarginStart exists only from API 17, so older versions rely on leftMargin
                // alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    lp.setMarginStart(0);
                }
                mGroupVideoCallButtonPanel.setVisibility(View.GONE);
                blank.setVisibility(View.GONE);
            }
            mCallButtonsPanel.setVisibility(View.GONE);
            mTextViewStatus.setVisibility(View.GONE);
            mGroupVoiceCallButtonPanel.setLayoutParams(lp);
        }

        setupInsideMenu();
    }

    /**
     * Menus are suppressed for anonymous peers and for group views.
     */
    private boolean shouldShowAnyMenu() {
        return !mIsAnonymous && mGroupCallLogList == null;
    }

    /**
     * Uses the inline menu row only when this fragment is not primary; the primary case uses the
     * action bar instead. Add friend needs an app user who is not yet a friend, and share needs an
     * app user.
     */
    private void setupInsideMenu() {
        if (!shouldShowAnyMenu() || mIsPrimaryFragment) {
            mMenuOnPad.setVisibility(View.GONE);
        } else {
            mMenuButtonAddFriend.setVisibility(mIsCyvaBex && mServerFriend == null ? View.VISIBLE : View.GONE);
            mMenuButtonShareNameCard.setVisibility(mIsCyvaBex ? View.VISIBLE : View.GONE);
            mMenuOnPad.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        // Uses the same conditions as setupInsideMenu, inverted on primary, so exactly one of the
        // two menus can appear.
        if (shouldShowAnyMenu() && mIsPrimaryFragment) {
            inflater.inflate(R.menu.action_info, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return onMenuItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /**
     * Shared by the action bar and the inline popup. Both blacklist items go to onBlock, which
     * decides from the current block record whether to add or remove.
     */
    private boolean onMenuItemSelected(MenuItem item) {
        boolean isHandled = true;
        int itemId = item.getItemId();
        if (itemId == R.id.action_contact_more) {
            onContactMore();
        } else if (itemId == R.id.action_sms) {
            onSms();
        } else if (itemId == R.id.action_add) {
            onAdd();
        } else if (itemId == R.id.action_add_to_blacklist
                || itemId == R.id.action_remove_from_blacklist) {
            onBlock();
        } else if (itemId == R.id.action_favorite) {
            onFavorite();
        } else if (itemId == R.id.action_edit_name) {
            onEditName(true);
        } else if (itemId == R.id.action_remove_friend) {
            onRemoveFriend();
        } else if (itemId == R.id.action_share_name_cared) {
            onShareNameCard();
        } else {
            isHandled = false;
        }
        return isHandled;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The menu is inflated only when onCreateOptionsMenu allowed it. A missing add item means
        // nothing to adjust.
        if (menu.findItem(R.id.action_add) == null) {
            return; // menu not inflated
        }

        // The add and remove blacklist items are mutually exclusive, based on the block record's
        // flag.
        boolean isBlocked = false;
        if (mRealmBlockFriend != null && mRealmBlockFriend.isBlock()) {
            isBlocked = true;
        }

        menu.findItem(R.id.action_remove_from_blacklist).setVisible(isBlocked);
        menu.findItem(R.id.action_add_to_blacklist).setVisible(!isBlocked);

        menu.findItem(R.id.action_add).setVisible(mIsCyvaBex && mServerFriend == null);
        menu.findItem(R.id.action_edit_name).setVisible(mServerFriend != null);
        menu.findItem(R.id.action_remove_friend).setVisible(mServerFriend != null);
        menu.findItem(R.id.action_favorite).setVisible(false);
        menu.findItem(R.id.action_sms).setVisible(mAccountType == 1);
        // "More" opens the system contact, so it needs a contact with a positive id.
        menu.findItem(R.id.action_contact_more).setVisible(mContactInfo != null && mContactInfo.getId() > 0);
        menu.findItem(R.id.action_share_name_cared).setVisible(mIsCyvaBex);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Tags carry a number or URI as a String, a group index as an
        // Integer, or a CallLog; a null tag on a call-log row means the whole group.
        final Object tag = view.getTag();

        int id = view.getId();
        if (id == R.id.invite_button) {
            onInvite();

        } else if (id == R.id.voice_button) {
            onVoiceCall();

        } else if (id == R.id.video_button) {
            onVideoCall();

        } else if (id == R.id.message_button) {
            int validRcsCount = mStatusInfos.size();
            if (validRcsCount <= 1) {
                if (validRcsCount == 1) {
                    String uri = mStatusInfos.entrySet().iterator().next().getKey();
                    MtcUser.Mtc_UserGetId(uri);
                }
            }
        } else if (id == R.id.entry_card_view_item) {
            // Entry rows hand their number tag to MtcCallDelegate.regularCall.
            if (tag instanceof String) {
                MtcCallDelegate.regularCall(getActivity(), (String) tag);
            }
        } else if (id == R.id.registered_number_item) {
            // Rows built by showRcsBottomSheetDialog carry their URI as the tag, and that URI is
            // passed to regularCall.
            if (tag instanceof String) {
                MtcCallDelegate.regularCall(getContext(), (String) tag);
            }
        } else if (id == R.id.menu_item_add_friend) {
            onAdd();

        } else if (id == R.id.menu_item_share_name_card) {
            onShareNameCard();

        } else if (id == R.id.menu_item_more) {
            showPopupMenu(view);

        } else if (id == R.id.group_info) {
            // The tag indexes into mGroupCallLogList to list that group's participants in a
            // dialog.
            if (tag instanceof Integer) {
                final Integer index = (Integer) tag;
                showGroupCallLogDialog(mGroupCallLogList.get(index).getCallLogList());
            }

        } else if (id == R.id.group_voice_call_button) {
            // Group buttons set the call type first, because startGroupCall reads
            // mCallTypeIsVideo. False marks the button scenario rather than a call-log row.
            mCallTypeIsVideo = false;
            startGroupCall(false);

        } else if (id == R.id.group_video_call_button) {
            mCallTypeIsVideo = true;
            startGroupCall(false);

        } else if (id == R.id.log_entry_card_item) {
            // A group row repeats the call type of the longest log in the first group.
            if (tag == null) {
                // Call group
                CallLog callLog = mGroupCallLogList.get(0).getLongestCallLog();
                mCallTypeIsVideo = callLog.isVideo();
                startGroupCall(true);

            } else if (tag instanceof CallLog) {
                // Call single
                CallLog callLog = (CallLog) tag;
                // A single row calls that log's account. Group views name the callee from the log;
                // single views use the raw account id.
                MtcCallDelegate.call(MtcUser.Mtc_UserFormUriX(
                        callLog.getAccountType(), callLog.getAccountId()),
                        mGroupCallLogList != null ? callLog.getName() : mDefaultName, callLog.isVideo(), "info_call_log");
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        final Object tag = v.getTag();

        int id = v.getId();
        if (id == R.id.entry_card_view_item) {
            PopupMenu popupMenu = new PopupMenu(getContext(), v);
            Menu menu = popupMenu.getMenu();
            popupMenu.getMenuInflater().inflate(R.menu.action_copy, menu);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    boolean isHandled = true;
                    if (tag instanceof String) {
                        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("number", (String) tag);
                        cm.setPrimaryClip(clip);
                    } else {
                        isHandled = false;
                    }
                    return isHandled;
                }
            });
            popupMenu.show();
            return true;
        }
        return false;
    }

    /**
     * Shows a group's participants in a dialog. The card's clicks route back to onClick, so
     * tapping a row calls that participant.
     */
    private void showGroupCallLogDialog(ArrayList<CallLog> callLogList) {
        CallLogEntryCardView callLogView = new CallLogEntryCardView(getContext(), true);
        callLogView.setItemClickListener(this);
        callLogView.setCallLogs(false, callLogList);

        AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
        adb.setView(callLogView);
        adb.create().show();
    }

    /**
     * URIs that fail validation are neither stored nor counted. The entry is stored before the
     * query, and a late result is applied only while the map still holds that URI. After update()
     * switches peers, resetData replaces the map, so a result for the old peer is dropped unless
     * the new peer has the same URI.
     */
    private void queryStatus(final String uri) {
        if (MtcUser.Mtc_UserIsValidUri(uri)) {

            StatusInfoImpl statusInfo = new StatusInfoImpl();
            mStatusInfos.put(uri, statusInfo);

            mUserStatusManager.queryStatus(Collections.singletonList(uri), new UserStatusManager.UserStatusListener() {
                @Override
                public void onUserStatusQueryFinished(HashMap<String, StatusInfo> results) {
                    if (isAdded() && mStatusInfos.containsKey(uri)) {
                        onStatusQueryFinished(uri, results.get(uri));
                    }
                }

                @Override
                public void onUserStatusQueryFailed(int statusCode) {
                    // Ignore
                }
            });
        }
    }

    /**
     * Status codes map to text: 1 is offline; 2 is "online at" a time, or blank without a
     * timestamp; 3 is driving or online; anything else is blank.
     */
    private void onStatusQueryFinished(String uri, StatusInfo statusInfo) {
        if (statusInfo == null) {
            return;
        }

        StatusInfoImpl statusInfoImpl = mStatusInfos.get(uri);
        if (statusInfoImpl == null) {
            return;
        }
        statusInfoImpl.setStatusInfo(statusInfo);

        String stateText;
        switch (statusInfo.getRcsStatus()) {
            case 1:
                stateText = getString(R.string.Account_status_offline);
                break;

            case 2:
                // CallLogUtils.getTimeStringX formats the timestamp that the online-time string
                // embeds.
                if (statusInfo.getLastOnlineTimestamp() > 1000L) { // Has a last online time
                    String timeStr = CallLogUtils.getTimeStringX(getActivity(), statusInfo.getLastOnlineTimestamp(), false);
                    stateText = getString(R.string.Account_status_online_time, timeStr);
                } else {
                    stateText = "";
                }
                break;

            case 3:
                if (statusInfo.isDriving()) {
                    stateText = getString(R.string.Driving);
                } else {
                    stateText = getString(R.string.Account_status_online);
                }
                break;

            default:
                stateText = "";
                break;
        }

        // The state is stored per URI for the bottom-sheet labels. The screen shows whichever
        // result arrived last.
        statusInfoImpl.state = stateText;
        mCurrentStateText = stateText;

        mTextViewStatus.setVisibility(View.VISIBLE);
        mTextViewStatus.setText(mCurrentStateText);

        // Redraws the avatar so a driving state from this result is reflected.
        updateUserAvatar();
    }

    /**
     * Only the first value in HashMap iteration order decides. With several numbers, which one
     * counts is not fixed by insertion order.
     */
    private boolean isPeerDriving() {
        Collection<StatusInfoImpl> statusInfos = mStatusInfos.values();

        if (statusInfos.isEmpty()) {
            return false;
        }

        return statusInfos.iterator().next().isDriving();
    }

    /**
     * Looks up a uid for the contact's URI. Success means the peer is registered: status is
     * queried, call buttons replace the invite button, and the options menu is rebuilt. Failure
     * keeps the invite button.
     */
    private void queryCapacity() {
        final String uri = MtcUser.Mtc_UserFormUri(mAccountType, mAccountId);
        UidManager.findUid(uri, new UidManager.UidFindListener() {
                    @Override
                    public void onFindUidSucceeded(Map<String, String> uriUidMap) {
                        if (isAdded()) {
                            queryStatus(uri);
                            turnToCyvaBex();
                            getActivity().invalidateOptionsMenu();
                        }
                    }

                    @Override
                    public void onFindUidFailed(int reason, Map<String, String> uriUidMap) {
                        // Ignore
                    }
                });
    }

    /**
     * Switches the panels from invite to call buttons after queryCapacity finds a uid. mIsCyvaBex
     * is set so menus then show add and share.
     */
    private void turnToCyvaBex() {
        mIsCyvaBex = true;
        mCallButtonsPanel.setVisibility(View.VISIBLE);
        mTextViewStatus.setVisibility(View.VISIBLE);
        mInviteButtonPanel.setVisibility(View.INVISIBLE);
        mGroupCallButtonsPanel.setVisibility(View.INVISIBLE);
    }

    /**
     * When primary, the action bar title shows the name; in the app's test mode it shows the
     * friend's uid instead. Only single-peer views push the name into the avatar.
     */
    private void onNameChanged() {
        if (mIsPrimaryFragment) {
            final String name;
            if (AdvancedSettingsActivity.isTestMode(JApplication.sContext) && mServerFriend != null) {
                name = mServerFriend.getUid();
            } else {
                name = mShownName;
            }
            Activity activity = getActivity();
            if (activity instanceof AppCompatActivity) {
                ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle(name);
                }
            }
        }
        if (mGroupCallLogList == null) {
            mUserAvatarContainer.updateName(mShownName);
        }
    }

    /**
     * Only type 1 accounts produce entries; they become phone rows labelled "Phone". All other
     * types are ignored here.
     */
    private void addEntry(int accountType, String accountId) {
        if (accountType == 1) {
            mPhoneEntries.add(new EntryCardView.Entry(accountId, getString(R.string.Phone), accountId, false, R.drawable.regular_callout));
        }
    }

    /**
     * Shares this peer as a name card, built from the resolved type and id and the shown name.
     */
    private void onShareNameCard() {
        String formUri = MtcUser.Mtc_UserFormUri(mAccountType, mAccountId);
        ChooseUserActivity.startShareNameCard(getContext(), formUri, mShownName);
    }

    private void onContactMore() {
        if (mContactInfo != null) {
            ContactsUtils.showSystemContact(getContext(), mContactInfo.getId());
        }
    }

    /**
     * Numbers are taken from the phone entries' tags. One number sends directly, several open a
     * chooser, and none does nothing. The chooser checks isAdded, because the fragment may be
     * detached before the user picks.
     */
    private void onSms() {
        final String[] numbers = new String[mPhoneEntries.size()];
        for (int i = 0; i < numbers.length; ++i) {
            numbers[i] = mPhoneEntries.get(i).tag;
        }
        if (numbers.length == 1) {
            sendSms(numbers[0]);

        } else if (numbers.length > 1) {
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.Sms)
                    .setItems(numbers, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (isAdded()) {
                                sendSms(numbers[which]);
                            }
                        }
                    }).show();
        }
    }

    /**
     * Opens an SMS composer for the number through an smsto: URI. Failures such as no app handling
     * the intent are caught and only printed.
     */
    private void sendSms(String number) {
        Intent intentSms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        try {
            startActivity(intentSms);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the shown name is still the raw id, a name is asked for first; otherwise the friend is
     * added with the current name. For example, id "12345" shown as "12345" opens the dialog.
     */
    private void onAdd() {
        if (mAccountId.equals(mShownName)) {
            onEditName(false);
        } else {
            addFriend();
        }
    }

    /**
     * true edits an existing friend's name; false names a new friend, then adds them. Input is
     * capped at 64 characters, and blank input keeps the previous name. The keyboard is requested
     * in a posted Runnable so it runs after the field is attached.
     */
    private void onEditName(final boolean forUpdateOrAdd) {
        final View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_edit, null);
        final EditText editText = (EditText) v.findViewById(R.id.edit_text);
        editText.setHint(getString(R.string.Friend_name));
        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(64)});
        editText.setText(mServerFriend != null ? mServerFriend.getName() : null);
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
        editText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        });

        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(v)
                .setTitle(forUpdateOrAdd ?
                        getString(R.string.Edit_name) :
                        getString(R.string.Add_as_friends_format, mShownName))
                .setPositiveButton(R.string.OK, null)
                .setNegativeButton(R.string.Cancel, null)
                .create();

        // The positive button's listener is attached in onShow, because the button exists only
        // once the dialog is shown. Dismissal happens only inside that listener, and only while
        // the fragment is added.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(final DialogInterface dialog) {
                Button b = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (isAdded()) {
                            String newName = editText.getText().toString().trim();
                            if (!TextUtils.isEmpty(newName)) {
                                mShownName = newName;
                            }
                            onNameChanged();
                            if (forUpdateOrAdd) {
                                updateFriend(mShownName, mServerFriend.isFavorite());
                            } else {
                                addFriend();
                            }
                            dialog.dismiss();
                        }
                    }
                });
            }
        });

        dialog.show();
    }

    /**
     * Sends an add request for the current account with the shown name and not-favorite. The third
     * argument is false only for the "friend_request" scenario. Both callbacks act only while the
     * host is a BaseActionBarActivity and send a result event; success also stores the friend,
     * refreshes the name and the matching menu, and shows a toast.
     */
    private void addFriend() {
        final String uri = MtcUser.Mtc_UserFormUri(mAccountType, mAccountId);
        ServerFriend friend = new ServerFriend();
        friend.setName(mShownName);
        friend.setFavorite(false);
        ServerFriendManager.addFriend(uri, friend, !TextUtils.equals(mScenario, "friend_request"), new ServerFriendManager.FriendListener() {
            @Override
            public void onAddFriendOk(ServerFriend friend) {
                Activity activity = getActivity();
                if (activity instanceof BaseActionBarActivity) {
                    ServerFriendUtils.sendAddFriendResultEvent((BaseActionBarActivity) activity, mScenario);
                    mServerFriend = friend;
                    mShownName = mServerFriend.getName();
                    onNameChanged();
                    if (mIsPrimaryFragment) {
                        activity.invalidateOptionsMenu();
                    } else {
                        setupInsideMenu();
                    }
                    Toast.makeText(activity, R.string.Friend_add_succeeded, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAddFriendFailed(int reason) {
                Activity activity = getActivity();
                if (activity instanceof BaseActionBarActivity) {
                    ServerFriendUtils.sendAddFriendResultEvent((BaseActionBarActivity) activity, mScenario, getReasonString(reason));
                    ServerFriendUtils.showAddFriendFailedToast(activity, reason);
                }
            }
        });
    }

    /**
     * Sends a name and favorite update for the held friend. Success rebuilds the options menu and
     * shows a toast; both callbacks skip their work when detached.
     */
    private void updateFriend(String name, final boolean isFavorite) {
        ServerFriendManager.updateFriend(mServerFriend, name, isFavorite, new ServerFriendManager.FriendListener() {
            @Override
            public void onUpdateFriendOk(ServerFriend friend) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.invalidateOptionsMenu();
                    Toast.makeText(activity, R.string.Friend_update_succeeded, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onUpdateFriendFailed(int reason) {
                Activity activity = getActivity();
                if (activity != null) {
                    Toast.makeText(activity, R.string.Friend_update_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Toggles the block state. Blocking asks for confirmation, then creates a record named with
     * the raw id, or reuses an unblocked one and resets its contact id to 0. Unblocking deletes
     * the record at once. Both paths call checkBlock inside the transaction, so the call-log card
     * immediately hides or restores incoming calls.
     */
    private void onBlock() {
        if (mRealmBlockFriend == null || !mRealmBlockFriend.isBlock()) {
            new AlertDialog.Builder(getContext())
                    .setMessage(getString(R.string.Add_to_blacklist_warning_title))
                    .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mRealm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    if (mRealmBlockFriend == null) {
                                        mRealmBlockFriend = realm.createObject(RealmBlockFriend.class);
                                        mRealmBlockFriend.setName(mDefaultName);
                                    } else if (mRealmBlockFriend.getContactId() != 0) {
                                        mRealmBlockFriend.setContactId(0);
                                    }
                                    mRealmBlockFriend.setId(mAccountId);
                                    mRealmBlockFriend.setType(mAccountType);
                                    mRealmBlockFriend.setBlock(true);
                                    checkBlock();
                                }
                            });
                        }

                    })
                    .setNegativeButton(R.string.Cancel, null)
                    .show();

        } else {
            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    mRealmBlockFriend.deleteFromRealm();
                    mRealmBlockFriend = null;
                    checkBlock();
                }
            });
        }
    }

    /**
     * Flips the favorite flag and keeps the name. Both menus keep the favorite item hidden.
     */
    private void onFavorite() {
        updateFriend(mServerFriend.getName(), !mServerFriend.isFavorite());
    }

    /**
     * Asks for confirmation before removal; the friend's name falls back to an empty string when
     * none is held.
     */
    private void onRemoveFriend() {
        new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.Remove_friend_format, mServerFriend != null ? mServerFriend.getName() : ""))
                .setPositiveButton(R.string.Remove, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        removeFriendConfirmed();
                    }
                })
                .setNegativeButton(R.string.Cancel, null)
                .show();
    }

    /**
     * On success, a primary host closes the screen, otherwise the inline menu is refreshed.
     * Clearing mServerFriend is left to mFriendChangeListener, which nulls it once the record
     * becomes invalid.
     */
    private void removeFriendConfirmed() {
        ServerFriendManager.removeFriend(mServerFriend.getUid(), new ServerFriendManager.FriendListener() {
            @Override
            public void onRemoveFriendOk() {
                Activity activity = getActivity();
                if (activity != null) {
                    if (mIsPrimaryFragment) {
                        activity.finish();
                    } else {
                        setupInsideMenu();
                    }
                    Toast.makeText(activity, R.string.Friend_remove_succeeded, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRemoveFriendFailed(int reason) {
                Activity activity = getActivity();
                if (activity != null) {
                    Toast.makeText(activity, R.string.Friend_remove_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sets the call type before startCallIfInDrivingMode, which may defer startCall to a dialog
     * that reads it later.
     */
    private void onVoiceCall() {
        mCallTypeIsVideo = false;
        startCallIfInDrivingMode();
    }

    private void onVideoCall() {
        mCallTypeIsVideo = true;
        startCallIfInDrivingMode();
    }

    /**
     * When the first status says the peer is driving, the call waits for "Call anyway"; otherwise
     * it starts at once.
     */
    private void startCallIfInDrivingMode() {
        if (isPeerDriving()) {
            new AlertDialog.Builder(getContext())
                    .setMessage(getContext().getString(R.string.Peer_is_driving_make_call_format, mShownName))
                    .setNegativeButton(R.string.Cancel, null)
                    .setPositiveButton(R.string.Call_anyway, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            startCall();
                        }
                    })
                    .show();
        } else {
            startCall();
        }
    }

    /**
     * Works on the first group's participants. Video with meeting support creates one conference
     * from all their URIs, and video without it does nothing. Voice places a separate call to each
     * participant in log order, tagged with the row or button scenario.
     */
    private void startGroupCall(boolean isCallLogItem) {
        String scenario = isCallLogItem ? "info_group_call_log" : "info_group_button";
        if (mCallTypeIsVideo) {
            if (mShowGroupCallButton) {
                ArrayList<String> uris = new ArrayList<>();
                for (CallLog callLog : mGroupCallLogList.get(0).getCallLogList()) {
                    String uri = MtcUser.Mtc_UserFormUriX(callLog.getAccountType(), callLog.getAccountId());
                    uris.add(uri);
                }
                MtcConferenceDelegate.createConf(uris);
            }
        } else {
            for (CallLog callLog : mGroupCallLogList.get(0).getCallLogList()) {
                MtcCallDelegate.call(MtcUser.Mtc_UserFormUriX(
                        callLog.getAccountType(), callLog.getAccountId()), callLog.getName(), false, scenario);
            }
        }
    }

    /**
     * Only contacts can be invited. The invite is tracked, then a share bottom sheet opens with
     * the contact's name and number.
     */
    private void onInvite() {
        if (mContactInfo != null) {
            Tracker.trackInvite(getActivity(), "contacts_info_invite");
            SnsUtils.showBottomSheetDialog(getActivity(), mContactInfo.getName(), mContactInfo.getNumber(), "", 2, "info");
        }
    }

    /**
     * More than one queried URI opens a picker, exactly one is called directly, and zero does
     * nothing, which happens when the only URI failed validation.
     */
    private void startCall() {
        int activeCount = mStatusInfos.size();
        if (activeCount > 1) {
            showRcsBottomSheetDialog();
        } else if (activeCount == 1) {
            String uri = mStatusInfos.entrySet().iterator().next().getKey();
            startCallAction(uri);
        }
    }

    /**
     * Calls the URI with the raw account id as the callee name and the type chosen by the last
     * call button.
     */
    public void startCallAction(String uri) {
        MtcCallDelegate.call(uri, mDefaultName, mCallTypeIsVideo, "info_button");
    }

    /**
     * One row per queried URI: the number comes from the URI and the label is that URI's latest
     * state text. Rows route to onClick as registered_number_item with the URI as tag. On KitKat
     * and later the sheet's window uses a translucent status bar.
     */
    public void showRcsBottomSheetDialog() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialogView = inflater.inflate(R.layout.registered_number_list_layout, null);
        TextView nameTextView = (TextView) dialogView.findViewById(R.id.name);
        if (mCallTypeIsVideo) {
            nameTextView.setText(getString(R.string.Free_video_call_to_sb_format, mShownName));
        } else {
            nameTextView.setText(getString(R.string.Free_voice_call_to_sb_format, mShownName));
        }

        LinearLayout linearLayout = (LinearLayout) dialogView.findViewById(R.id.list);
        for (Map.Entry<String, StatusInfoImpl> entry : mStatusInfos.entrySet()) {
            View item = inflater.inflate(R.layout.registered_number_item, null);
            item.setBackgroundDrawable(MtcThemeColor.getListItemBackground());
            TextView numberTextView = (TextView) item.findViewById(R.id.phone_number);
            TextView labelTextView = (TextView) item.findViewById(R.id.phone_label);
            String uri = entry.getKey();
            String status = entry.getValue().state;
            String number = MtcUser.Mtc_UserGetId(uri);
            numberTextView.setText(number);
            labelTextView.setText(status);
            item.setTag(uri);
            item.setOnClickListener(this);
            linearLayout.addView(item);
        }

        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        dialog.setContentView(dialogView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        dialog.show();
    }

    /**
     * "More" popup for the inline menu row. It reuses the action bar menu but hides favorite, plus
     * add and share because the row already shows them. "More" needs only a contact here, with no
     * id check. The listener always reports the click as handled.
     */
    private void showPopupMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), view, Gravity.END, 0, R.style.PopupMenu);
        popupMenu.getMenuInflater().inflate(R.menu.action_info, popupMenu.getMenu());
        setMenuItemVisible(popupMenu.getMenu(), R.id.action_favorite, false);
        setMenuItemVisible(popupMenu.getMenu(), R.id.action_add, false);
        setMenuItemVisible(popupMenu.getMenu(), R.id.action_share_name_cared, false);
        setMenuItemVisible(popupMenu.getMenu(), R.id.action_edit_name, mServerFriend != null);
        setMenuItemVisible(popupMenu.getMenu(), R.id.action_remove_friend, mServerFriend != null);

        boolean isBlocked = false;
        if (mRealmBlockFriend != null && mRealmBlockFriend.isBlock()) {
            isBlocked = true;
        }

        setMenuItemVisible(popupMenu.getMenu(), R.id.action_add_to_blacklist, !isBlocked);
        setMenuItemVisible(popupMenu.getMenu(), R.id.action_remove_from_blacklist, isBlocked);
        setMenuItemVisible(popupMenu.getMenu(), R.id.action_sms, mAccountType == 1);
        setMenuItemVisible(popupMenu.getMenu(), R.id.action_contact_more, mContactInfo != null);

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onMenuItemSelected(item);
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Silently skips a null menu or an item id the menu does not contain.
     */
    private void setMenuItemVisible(Menu menu, @IdRes int menuItemId, boolean visible) {
        if (menu != null) {
            MenuItem menuItem = menu.findItem(menuItemId);
            if (menuItem != null) {
                menuItem.setVisible(visible);
            }
        }
    }

    /**
     * Does nothing without call logs. isValid guards against a block record deleted since it was
     * read. Group views pass true so the card renders group rows.
     */
    private void checkBlock() {
        if (mCallLogsList != null) {
            ArrayList<CallLog> callLogsList;
            if (mRealmBlockFriend != null && mRealmBlockFriend.isValid() && mRealmBlockFriend.isBlock()) {
                callLogsList = filterOutIncomingCallLog();
            } else {
                callLogsList = mCallLogsList;
            }
            mCallLogEntryCardView.setCallLogs(mGroupCallLogList != null, callLogsList);
        }
    }

    /**
     * Keeps outgoing logs only. For example, [in, out, in, out] becomes [out, out].
     */
    private ArrayList<CallLog> filterOutIncomingCallLog() {
        ArrayList<CallLog> callLogList = new ArrayList<>();
        for (CallLog callLog : mCallLogsList) {
            if (!callLog.isIncoming()) {
                callLogList.add(callLog);
            }
        }
        return callLogList;
    }

    /**
     * If the held friend was deleted, it is dropped. If none is held and the live query now
     * matches, its first result is taken. Either way the name and inline menu are refreshed.
     */
    private RealmChangeListener<RealmResults<ServerFriend>> mFriendChangeListener = new RealmChangeListener<RealmResults<ServerFriend>>() {
        @Override
        public void onChange(RealmResults<ServerFriend> element) {
            if (mServerFriend != null) {
                if (!mServerFriend.isValid()) {
                    mServerFriend = null;
                }
            } else if (mAccountId != null && mFriendsForAutoUpdate.size() > 0) {
                mServerFriend = mFriendsForAutoUpdate.first();
            }
            updateShownName();
            setupInsideMenu();
        }
    };

    /**
     * The changed results are not read. Any call-log change re-filters the mCallLogsList captured
     * from the arguments against the current block state.
     */
    private RealmChangeListener<RealmResults<CallLog>> mCallLogChangeListener = new RealmChangeListener<RealmResults<CallLog>>() {
        @Override
        public void onChange(RealmResults<CallLog> element) {
            checkBlock();
        }
    };

    /**
     * Reapplies the theme color to every button card and inner background, and to the call-log
     * card. initViews calls it once after all views are found.
     */
    @Override
    public void onThemeChanged() {
        mGroupVoiceCallButtonPanel.setCardBackgroundColor(MtcThemeColor.getThemeColor());
        mGroupVideoCallButtonPanel.setCardBackgroundColor(MtcThemeColor.getThemeColor());
        mInviteButtonPanel.setCardBackgroundColor(MtcThemeColor.getThemeColor());
        mVoiceButton.setCardBackgroundColor(MtcThemeColor.getThemeColor());
        mVideoButton.setCardBackgroundColor(MtcThemeColor.getThemeColor());
        mMessageBotton.setCardBackgroundColor(MtcThemeColor.getThemeColor());
        mGroupVoiceCallButtonInner.setBackgroundDrawable(MtcThemeColor.getButtonBackgroundWithThemeColor());
        mGroupVideoCallButtonInner.setBackgroundDrawable(MtcThemeColor.getButtonBackgroundWithThemeColor());
        mInviteButtonInner.setBackgroundDrawable(MtcThemeColor.getButtonBackgroundWithThemeColor());
        mVoiceButtonInner.setBackgroundDrawable(MtcThemeColor.getButtonBackgroundWithThemeColor());
        mVideoButtonInner.setBackgroundDrawable(MtcThemeColor.getButtonBackgroundWithThemeColor());
        mCallLogEntryCardView.updateTheme();
    }

    /**
     * StatusInfo plus the display text computed in onStatusQueryFinished; showRcsBottomSheetDialog
     * reads that text for each row's label.
     */
    private static class StatusInfoImpl extends StatusInfo {
        public String state;

        StatusInfoImpl() {
        }

        StatusInfoImpl(StatusInfo statusInfo, String state) {
            super(statusInfo);
            this.state = state;
        }
    }
}
