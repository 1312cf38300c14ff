/*
 * Fills one inflated container with either a single person's avatar, name and driving-mode badge,
 * or a row of group-call members built from call logs. Each member is wrapped in a TagInfo that is
 * stored as a view tag, and the same TagInfo objects are shared by the avatar row, the "more"
 * button's TagInfo[] tag and the member-list dialog rows. onClick reads these tags to open friend
 * or call-log details, and updateNamesInGroup re-reads display names through Realm and pushes them
 * into all three places. Each method that opens a Realm from RealmHelper closes it before it
 * returns.
 */
package com.cyvabex.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrimex.cyvabex.InfoActivity;
import com.zenrimex.cyvabex.calllog.CallLogUtils;
import com.zenrimex.cyvabex.contact.ContactInfo;
import com.zenrimex.cyvabex.contact.ContactsPhotoManager;
import com.zenrimex.cyvabex.contact.ContactsUtils;
import com.zenrimex.model.AccountInfo;
import com.zenrimex.model.CallLog;
import com.zenrimex.model.ServerFriend;
import com.zenrimex.realm.RealmHelper;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcUser;
import com.cyvabex.ui.LanguageUtil;
import com.cyvabex.ui.MtcThemeColor;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UserAvatarLayoutView extends FrameLayout implements View.OnClickListener {
    /**
     * With more than four logs, only the first three get avatars in the row and the fourth slot
     * goes to the "more" button; with four or fewer, every log gets an avatar.
     */
    private static final int AVATAR_NUMBER_IN_ROW = 4;

    private LinearLayout mContainer;
    private LayoutInflater mInflater;

    /**
     * The member-list dialog while it is open, or null otherwise: it is set in showGroupMember and
     * cleared on dismiss, so name refreshes only touch a live dialog.
     */
    private AlertDialog mGroupMemberDialog;

    public UserAvatarLayoutView(Context context) {
        this(context, null);
    }

    /**
     * The layout is inflated with this view as its root, so its views become children of this
     * FrameLayout; the inflater is kept for the per-item layouts.
     */
    public UserAvatarLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View nameLayoutView = LayoutInflater.from(getContext()).inflate(R.layout.user_avatar_layout_view, this);
        mContainer = (LinearLayout) nameLayoutView.findViewById(R.id.container);
        mInflater = LayoutInflater.from(getContext());
    }

    /**
     * Clears any earlier content and shows one item. The driving badge is INVISIBLE rather than
     * GONE, so the layout keeps its space either way; a tap on it opens the driving dialog
     * whatever its tag holds.
     */
    public void setAsUser(int accountType, String accountId, ServerFriend friend, String name, ContactInfo contactInfo, boolean drivingMode) {
        mContainer.removeAllViews();

        // Inflating with attachToRoot false gives the item layout params from this parent while
        // leaving it free to be added to mContainer instead.
        View rl = mInflater.inflate(R.layout.user_avatar_item, this, false);
        ImageView user = (ImageView) rl.findViewById(R.id.photo);
        setUserAvatar(accountId, accountType, friend, contactInfo, user);

        TextView callName = (TextView) rl.findViewById(R.id.name);
        callName.setText(name);

        final View drivingModeView = rl.findViewById(R.id.driving_mode);
        drivingModeView.setVisibility(drivingMode ? View.VISIBLE : View.INVISIBLE);
        drivingModeView.setOnClickListener(this);
        drivingModeView.setTag(name);

        mContainer.addView(rl);
    }

    /**
     * Example: with 6 logs, hasMore is true, avatars are made for i = 0, 1 and 2, all 6 TagInfos
     * go into the array and "more" is shown. With 4 logs, all 4 avatars are made, the array stays
     * null and "more" is hidden.
     */
    public void setAsGroup(ArrayList<CallLog> logs) {
        mContainer.removeAllViews();

        LinearLayout rl1 = (LinearLayout) mInflater.inflate(R.layout.group_member_avatar_item, this, false);

        View moreImageWrapper = rl1.findViewById(R.id.more);

        final boolean hasMore = logs.size() > AVATAR_NUMBER_IN_ROW;

        // The array is only allocated when there is overflow; otherwise the more_image tag becomes
        // null and onClick's instanceof check ignores taps on it.
        TagInfo[] tagInfoList = null;
        if (hasMore) {
            tagInfoList = new TagInfo[logs.size()];
        }

        Realm realm = RealmHelper.getInstance();

        for (int i = 0; i < logs.size(); i++) {
            final CallLog log = logs.get(i);

            ContactInfo contactInfo = null;
            // Contacts are looked up only for "phone" logs; other members keep a null contactInfo
            // and get the default avatar.
            if ("phone".equals(log.getAccountType())) {
                contactInfo = ContactsUtils.getContactInfoByNumber(log.getAccountId());
            }
            String logName = CallLogUtils.getDisplayName(realm, log);
            TagInfo tagInfo = new TagInfo(log, contactInfo, logName);

            if (tagInfoList != null) {
                tagInfoList[i] = tagInfo;
            }

            if (!hasMore || i < (AVATAR_NUMBER_IN_ROW - 1)) {
                View avatarItem = mInflater.inflate(R.layout.user_avatar_group_item, this, false);
                ImageView user = (ImageView) avatarItem.findViewById(R.id.photo);
                // The same TagInfo instance also sits in tagInfoList, so a later name refresh of
                // either one is seen by both.
                avatarItem.setTag(tagInfo);
                avatarItem.setOnClickListener(this);
                setUserAvatar(log.getAccountId(), MtcUser.Mtc_UserTypeS2t(log.getAccountType()), null, contactInfo, user);

                TextView callName = (TextView) avatarItem.findViewById(R.id.name);
                callName.setText(logName);

                // insert before the trailing "more" view
                rl1.addView(avatarItem, rl1.getChildCount() - 1);
            }
        }

        View moreImage = moreImageWrapper.findViewById(R.id.more_image);
        moreImage.setTag(tagInfoList);
        moreImage.setOnClickListener(this);

        if (hasMore) {
            moreImageWrapper.setVisibility(VISIBLE);
        } else {
            moreImageWrapper.setVisibility(GONE);
        }

        mContainer.addView(rl1);
        // The Realm is closed only after every display name has been read from it inside the loop.
        realm.close();
    }

    /**
     * The array behind "more" is refreshed first, then the visible avatar labels and then the open
     * dialog's rows. Each step calls TagInfo.updateName again, so a shared TagInfo is simply
     * re-read.
     */
    public void updateNamesInGroup() {
        Realm realm = RealmHelper.getInstance();
        updateGroupMemberMoreTagNames(realm);
        updateGroupMemberAvatarNames(realm);
        updateGroupMemberDialogNames(realm);
        realm.close();
    }

    private void updateGroupMemberMoreTagNames(Realm realm) {
        View moreImageView = findViewById(R.id.more_image);
        // This covers the single-user layout, which has no more_image, and groups of four or
        // fewer, whose tag is null.
        if (moreImageView == null || !(moreImageView.getTag() instanceof TagInfo[])) {
            return;
        }

        TagInfo[] infos = (TagInfo[]) moreImageView.getTag();
        for (TagInfo info : infos) {
            info.updateName(realm);
        }
    }

    private void updateGroupMemberAvatarNames(Realm realm) {
        ViewGroup avatarContainer = (ViewGroup) findViewById(R.id.avatar_container);
        if (avatarContainer == null) {
            return;
        }

        for (int i = 0; i < avatarContainer.getChildCount(); i++) {
            View avatarItem = avatarContainer.getChildAt(i);
            // Children without a TagInfo tag, such as the trailing "more" view, are skipped.
            if (!(avatarItem.getTag() instanceof TagInfo)) {
                continue;
            }

            TagInfo tagInfo = (TagInfo) avatarItem.getTag();
            tagInfo.updateName(realm);
            TextView callName = (TextView) avatarItem.findViewById(R.id.name);
            callName.setText(tagInfo.shownName);
        }
    }

    private void updateGroupMemberDialogNames(Realm realm) {
        if (mGroupMemberDialog == null) {
            return;
        }

        // The lookup goes through the dialog because its rows live in the dialog's window, not
        // under this view.
        LinearLayout groupMemberContainer = (LinearLayout) mGroupMemberDialog.findViewById(R.id.entry_container);
        if (groupMemberContainer == null) {
            return;
        }

        for (int i = 0; i < groupMemberContainer.getChildCount(); i++) {
            View itemView = groupMemberContainer.getChildAt(i);
            if (!(itemView.getTag() instanceof TagInfo)) {
                continue;
            }

            TagInfo tagInfo = (TagInfo) itemView.getTag();
            tagInfo.updateName(realm);
            TextView callName = (TextView) itemView.findViewById(R.id.text_primary);
            callName.setText(tagInfo.shownName);
        }
    }

    /**
     * Builds one clickable row per member, reusing each TagInfo as the row tag so a tap opens the
     * same details as the avatar in the row.
     */
    private void showGroupMember(TagInfo[] infoList) {
        View view = mInflater.inflate(R.layout.info_group_member_view, null);

        LinearLayout groupMemberListView = (LinearLayout) view.findViewById(R.id.entry_container);

        for (TagInfo info : infoList) {
            CallLog log = info.callLog;

            View itemView = mInflater.inflate(R.layout.item_common_simple, this, false);
            itemView.setBackgroundDrawable(MtcThemeColor.getListItemBackground());
            itemView.setTag(info);
            itemView.setOnClickListener(this);

            ImageView avatar = (ImageView) itemView.findViewById(R.id.thumb);
            // A placeholder is set first; setUserAvatar then either hands the view to
            // ContactsPhotoManager or sets the default image again.
            avatar.setImageResource(R.drawable.contact_default_avatar);
            setUserAvatar(log.getAccountId(), MtcUser.Mtc_UserTypeS2t(log.getAccountType()), null, info.contactInfo, avatar);
            TextView callName = (TextView) itemView.findViewById(R.id.text_primary);
            callName.setText(info.shownName);

            groupMemberListView.addView(itemView);
        }

        mGroupMemberDialog = new AlertDialog.Builder(getContext())
                .setView(view)
                .create();
        // Clearing the field on dismiss stops updateGroupMemberDialogNames from writing into a
        // closed dialog.
        mGroupMemberDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mGroupMemberDialog = null;
            }
        });
        mGroupMemberDialog.show();
    }

    /**
     * The given contactInfo is used when present; otherwise it is resolved from the server
     * friend's phone account number. If a contact is found, its photo loads with the default
     * resource as fallback; if not, the default drawable is shown.
     */
    private void setUserAvatar(String accountId, int accountType, ServerFriend serverFriend,
                               ContactInfo contactInfo, ImageView imageViewAvatar) {

        if (contactInfo == null && serverFriend != null) {
            AccountInfo accountInfo = serverFriend.getPhoneAccount();
            if (accountInfo != null) {
                contactInfo = ContactsUtils.getContactInfoByNumber(accountInfo.getAccountId());
            }
        }

        boolean needDefaultPhoto = true;
        if (contactInfo != null) {
            ContactsPhotoManager.setupContactAvatar(contactInfo.getId(), imageViewAvatar, ContactsPhotoManager.DEFAULT_PHOTO_RES_ID);
            needDefaultPhoto = false;
        }

        if (needDefaultPhoto) {
            imageViewAvatar.setImageResource(R.drawable.contact_default_avatar);
        }
    }

    /**
     * This sets the first R.id.name label under the container, which in single-user mode is the
     * only one.
     */
    public void updateName(String newName) {
        TextView name = (TextView) mContainer.findViewById(R.id.name);
        name.setText(newName);
    }

    @Override
    public void onClick(View v) {
        // Avatar items and dialog rows are told apart by their root view ids, so both share the
        // TagInfo branch.
        int id = v.getId();
        Object tagObj = v.getTag();
        if (id == R.id.more_image) {
            if (tagObj instanceof TagInfo[]) {
                showGroupMember((TagInfo[]) tagObj);
            }
        } else if (id == R.id.user_avatar_group_item || id == R.id.item_common_simple) {
            Realm realm = RealmHelper.getInstance();

            if (tagObj instanceof TagInfo) {
                TagInfo info = (TagInfo) tagObj;
                CallLog log = info.callLog;
                // If a server friend matches the log's account type and id, its info page opens by
                // uid; if not, the call-log page opens for just this one log together with the
                // cached contact.
                ServerFriend serverFriend = realm.where(ServerFriend.class)
                        .equalTo("accountInfos.accountType", log.getAccountType())
                        .equalTo("accountInfos.accountId", log.getAccountId())
                        .findFirst();
                if (serverFriend != null) {
                    InfoActivity.openFriend(getContext(), serverFriend.getUid(), "group_call_log");
                } else {
                    ContactInfo contactInfo = info.contactInfo;
                    List<CallLog> logs = new ArrayList<CallLog>();
                    logs.add(log);
                    InfoActivity.openCallLog(getContext(), logs, contactInfo, "group_call_log");
                }
            }

            // The Realm opened for this branch is closed even when the tag is not a TagInfo.
            realm.close();
        } else if (id == R.id.driving_mode) {
            showDrivingDialog();
        }
    }



    /**
     * A holder for one group member. shownName is the only field that changes after construction,
     * through updateName.
     */
    class TagInfo {
        public CallLog callLog;
        public ContactInfo contactInfo;
        public String shownName;

        public TagInfo(CallLog log, ContactInfo info, String name) {
            callLog = log;
            contactInfo = info;
            shownName = name;
        }

        public void updateName(Realm realm) {
            shownName = CallLogUtils.getDisplayName(realm, callLog);
        }
    }

    /**
     * The title artwork depends on the current locale: a locale string starting with "zh", such as
     * "zh_CN", picks the Chinese image, while any other, such as "en_US", picks the English one.
     */
    private void showDrivingDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(getContext());
        View titleView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_custom_head, null);

        ImageView ivTitle = (ImageView) titleView.findViewById(R.id.iv_dialog_title);
        Locale locale = LanguageUtil.getCurrentLocale(getContext());
        boolean chinese = locale.toString().startsWith("zh");
        ivTitle.setImageResource(chinese ? R.drawable.bg_dialog_intro_ch : R.drawable.bg_dialog_intro_en);
        TextView tvTitle = (TextView) titleView.findViewById(R.id.tv_dialog_title);
        tvTitle.setText(R.string.JusAuto);

        b.setCustomTitle(titleView);
        b.setMessage(R.string.Peer_is_driving_description);
        b.setPositiveButton(R.string.Try_it_now, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                downloadJusAuto(getContext());
            }
        });
        b.setNegativeButton(R.string.Try_later, null);
        b.create().show();
    }

    /**
     * The URL comes from a string resource. FLAG_ACTIVITY_NEW_TASK lets the view's context start
     * the activity even when that context is not an Activity. If no app can handle the link, the
     * exception is dropped and nothing happens.
     */
    private void downloadJusAuto(@NonNull Context context) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.jusauto_apk_url)));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(i);
        } catch (ActivityNotFoundException exp) {
            // ignore
        }
    }

}
