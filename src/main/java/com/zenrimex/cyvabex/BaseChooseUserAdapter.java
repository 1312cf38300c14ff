/*
 * Builds one scrolling list of people to pick from: recent calls, server friends, contacts from
 * the subclass's getContacts, and Facebook entries, each non-empty section led by a header row and
 * followed by optional load-contacts, loading and empty rows. Each setter swaps in new data or a
 * flag and calls notifyDataSetChanged, so the list is rebuilt from the current fields.
 * getItemCount and getItemViewType lay out row positions, and onBindViewHolder turns a position
 * back into a list index the same way. Binding stores each row's uid, uri and source object on its
 * holder. onClick reads them and reports a UserBean, toggling a checkbox in multiple mode up to a
 * fixed cap.
 */
package com.zenrimex.cyvabex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrimex.cyvabex.calllog.CallLogUtils;
import com.zenrimex.cyvabex.calllog.CombinedCallLog;
import com.zenrimex.cyvabex.contact.ContactInfo;
import com.zenrimex.cyvabex.contact.ContactsPhotoManager;
import com.zenrimex.cyvabex.contact.ContactsUtils;
import com.zenrimex.cyvabex.model.SnsUtils;
import com.zenrimex.cyvabex.model.UserBean;
import com.zenrimex.model.AccountInfo;
import com.zenrimex.model.CallLog;
import com.zenrimex.model.ExpectantBean;
import com.zenrimex.model.ServerFriend;
import com.zenrimex.mtc.MtcLog;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcUser;
import com.cyvabex.ui.MtcThemeColor;
import com.cyvabex.ui.MtcUtils;

import io.realm.Realm;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract because the contacts section comes from subclasses through getContacts and
 * getCyvaBexUserCount. The adapter is its own click listener for every item row it creates.
 */
public abstract class BaseChooseUserAdapter extends RecyclerView.Adapter<BaseChooseUserAdapter.BaseViewHolder>
    implements View.OnClickListener {

    /**
     * Cap on chosen users in multiple mode. onClick lets a box be ticked only while fewer than 15
     * are chosen, but an already ticked box can always be unticked.
     */
    private static final int MULTIPLE_CHOOSE_MAX_COUNT = 15;

    /**
     * Row type ids. isViewTypeDynamic treats 1 through 7 as tappable item rows, so renumbering
     * them changes which rows get the adapter's click listener. The protected ones are visible to
     * subclasses.
     */
    private static final int ITEM_TYPE_NO_DATA = 0;
    private static final int ITEM_TYPE_RECENTS = 1;
    private static final int ITEM_TYPE_FRIEND = 2;
    protected static final int ITEM_TYPE_CONTACTS = 3;
    protected static final int ITEM_TYPE_CONTACTS_TO_ADD = 4;
    protected static final int ITEM_TYPE_CONTACTS_TO_INVITE = 5;
    private static final int ITEM_TYPE_FACEBOOK = 6;
    private static final int ITEM_TYPE_NUMBER_BEAN = 7;
    private static final int ITEM_TYPE_LOAD_CONTACTS = 8;
    private static final int ITEM_TYPE_ACTION_RECENTS_HEADER = 9;
    private static final int ITEM_TYPE_ACTION_FRIEND_HEADER = 10;
    protected static final int ITEM_TYPE_ACTION_CONTACTS_HEADER = 11;
    protected static final int ITEM_TYPE_ACTION_CONTACTS_SECTION_HEADER = 12;

    private static final int ITEM_TYPE_ACTION_FACEBOOK_HEADER = 13;
    private static final int ITEM_TYPE_EMPTY = 14;
    private static final int ITEM_TYPE_LOADING = 15;
    private static final int ITEM_TYPE_ADD_FRIEND = 16;


    /**
     * How many list positions each header or fixed row takes. The offset arithmetic in
     * getItemCount, getItemViewType and onBindViewHolder subtracts these.
     */
    private static final int ITEM_COUNT_NO_DATA = 1;
    private static final int ITEM_COUNT_RECENTS_HEADER = 1;
    private static final int ITEM_COUNT_FRIEND_HEADER = 1;
    protected static final int ITEM_COUNT_CONTACTS_HEADER = 1;
    protected static final int ITEM_COUNT_CONTACTS_TO_ADD_HEADER = 1;
    protected static final int ITEM_COUNT_CONTACTS_TO_INVITE_HEADER = 1;
    private static final int ITEM_COUNT_FACEBOOK_HEADER = 1;
    private static final int ITEM_COUNT_NUMBER_BEAN = 1;
    private static final int ITEM_COUNT_LOAD_CONTACTS = 1;
    private static final int ITEM_COUNT_EMPTY = 1;
    private static final int ITEM_COUNT_ADD_FRIEND = 1;
    private static final int ITEM_COUNT_LOADING = 1;

    /**
     * Set only by setRecents. It is passed to CallLogUtils for display names and to
     * UserBean.create for call-log rows.
     */
    private Realm mRealm;
    private final Context mContext;
    /**
     * The lists start as empty lists, and every setter turns null into an empty list, so the
     * size() and get() calls below never meet null.
     */
    private List<ServerFriend> mFriendList = Collections.emptyList();
    private List<ExpectantBean> mFacebookList = Collections.emptyList();
    private List<CombinedCallLog> mRecentsList = Collections.emptyList();
    private ItemClickListener mItemClickListener;
    private LoadContactsListener mLoadContactsListener;
    /**
     * Uids of users who are already present. Taps on their rows are ignored, and a chosen row with
     * such a uid keeps its checkbox ticked and disabled.
     */
    private List<String> mExistedUids = Collections.emptyList();

    /**
     * Chosen users keyed by uid. The map comes from the caller through setChosenFriends, and this
     * class only reads it (size and containsKey).
     */
    private Map<String, UserBean> mChosenFriends = new HashMap<>();
    private boolean mIsSearchMode = false;
    private boolean mIsMultiple = false;
    private boolean mIsMainMenuSearch = false;
    private boolean mShowEmptyItem;
    private boolean mShowLoadContactsItem;
    /**
     * Shown as a row only when every list is empty, search mode is on, multiple mode is on and the
     * bean's isCyvabex is true.
     */
    private ChooseUserFragment.NumberBean mBean;
    private boolean mShowLoadingItem;
    private AddFriendListener mAddFriendListener;

    /**
     * isMultiple shows checkboxes and enables toggling. isMainMenuSearch splits contacts into two
     * sections with their own headers.
     */
    public BaseChooseUserAdapter(Context context, boolean isMultiple, boolean isMainMenuSearch) {
        mContext = context;
        mIsMultiple = isMultiple;
        mIsMainMenuSearch = isMainMenuSearch;
    }

    public void setItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setLoadContactsListener(LoadContactsListener listener) {
        mLoadContactsListener = listener;
    }

    public void setAddFriendListener(AddFriendListener l) {
        mAddFriendListener = l;
    }

    /**
     * The given list is stored by reference, so it is read again on every layout and bind pass.
     */
    public void setFriends(List<ServerFriend> friends) {
        mFriendList = friends == null ? Collections.<ServerFriend>emptyList() : friends;
        notifyDataSetChanged();
    }

    /**
     * The realm is stored with the list because binding call-log rows and reporting taps on them
     * both use it.
     */
    public void setRecents(Realm realm, List<CombinedCallLog> recents) {
        List<CombinedCallLog> newRecents = (recents == null)
                ? Collections.<CombinedCallLog>emptyList() : recents;
        mRealm = realm;
        mRecentsList = newRecents;
        notifyDataSetChanged();
    }

    public void setFacebook(List<ExpectantBean> facebook) {
        mFacebookList = facebook == null ? Collections.<ExpectantBean>emptyList() : facebook;
        notifyDataSetChanged();
    }

    /**
     * Changes the layout only when every list is empty, where it decides between the number-bean,
     * load-contacts, loading and no-data rows.
     */
    public void setSearchMode(boolean isSearchMode) {
        mIsSearchMode = isSearchMode;
        notifyDataSetChanged();
    }

    /**
     * Must not be null: onClick and onBindViewHolder call size() and containsKey() on it without a
     * check.
     */
    public void setChosenFriends(@NonNull Map<String, UserBean> chosenFriendList) {
        mChosenFriends = chosenFriendList;
        notifyDataSetChanged();
    }

    public void setShowEmptyItem(boolean show) {
        mShowEmptyItem = show;
        notifyDataSetChanged();
    }

    public void setExistedUids(List<String> existedUids) {
        mExistedUids = existedUids == null ? Collections.<String>emptyList() : existedUids;
        notifyDataSetChanged();
    }

    public void setShowLoadContactsItem(boolean show) {
        mShowLoadContactsItem = show;
        notifyDataSetChanged();
    }

    public void setShowLoadingItem(boolean show) {
        mShowLoadingItem = show;
        notifyDataSetChanged();
    }

    public void setNumberBean(ChooseUserFragment.NumberBean bean) {
        mBean = bean;
        notifyDataSetChanged();
    }

    /**
     * Handles two tag kinds. A BaseViewHolder is tagged on item rows in onCreateViewHolder. A view
     * tagged with an ExpectantBean takes the second branch.
     */
    @Override
    public void onClick(View view) {
        Object tag = view.getTag();

        if (tag instanceof BaseViewHolder) {
            BaseViewHolder holder = (BaseViewHolder)tag;

            // Rows for users already present do nothing: no toggle and no report to the listener.
            if (mExistedUids.contains(holder.uid)) {
                return;
            }

            // Rows with an empty uid are not reported. Call-log rows pass because bindRecents
            // copies their uri into uid.
            if (mItemClickListener != null && !TextUtils.isEmpty(holder.uid)) {

                // multiple choose allows at most MULTIPLE_CHOOSE_MAX_COUNT users
                if (mIsMultiple && (mChosenFriends.size() < MULTIPLE_CHOOSE_MAX_COUNT
                        || holder.checkBox.isChecked())) {
                    // Ticking past the cap is refused, but the tap is still reported below.
                    if (holder.checkBox != null) {
                        holder.checkBox.setChecked(!holder.checkBox.isChecked());
                        // The rebind sets every box from mChosenFriends in onBindViewHolder, so
                        // what is shown follows that map rather than this local toggle.
                        notifyDataSetChanged();
                    }
                }

                // The bind methods set exactly one source field and clear the others. The first
                // non-null one picks the UserBean factory, and a holder with none falls back to
                // its uri.
                if (holder.combinedCallLog != null) {
                    mItemClickListener.onClicked(UserBean.create(holder.combinedCallLog, mRealm), holder.getLayoutPosition());
                } else if (holder.expectant != null) {
                    mItemClickListener.onClicked(UserBean.create(holder.expectant), holder.getLayoutPosition());
                } else if (holder.friend != null) {
                    mItemClickListener.onClicked(UserBean.create(holder.friend), holder.getLayoutPosition());
                } else if (holder.bean != null) {
                    mItemClickListener.onClicked(UserBean.create(holder.bean), holder.getLayoutPosition());
                } else {
                    mItemClickListener.onClicked(UserBean.create(holder.uri), holder.getLayoutPosition());
                }

            }
        } else if (tag instanceof ExpectantBean) {
            ExpectantBean bean = (ExpectantBean) tag;
            // A Button with a uid on the bean goes to the add-friend listener. Without a uid, a
            // bottom sheet opens for the name and account id, which needs mContext to be an
            // Activity because of the cast.
            if (view instanceof Button) {
                if (bean.getUid() != null) {
                    if (mAddFriendListener != null) {
                        mAddFriendListener.onAddFriend(bean);
                    }
                } else {
                    SnsUtils.showBottomSheetDialog((Activity) mContext, bean.getName(), bean.getAccountId(), "", 2, "find_contacts_single");
                }
            } else {
                // Any other tagged view opens the contact screen, built from the bean's contact
                // id, account id and name. Whether the bean has a uid is passed along as a flag.
                ContactInfo info = new ContactInfo();
                info.setId(bean.getContactId());
                info.setNumber(bean.getAccountId());
                info.setName(bean.getName());
                InfoActivity.openContact(mContext, info, bean.getUid() != null, "contacts_list");
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All four person row types share item_choose_contact, and the three section headers share
        // item_section_header.
        int layoutResId = 0;
        switch (viewType) {
            case ITEM_TYPE_NO_DATA:
                layoutResId = R.layout.item_no_results;
                break;
            case ITEM_TYPE_RECENTS:
            case ITEM_TYPE_FRIEND:
            case ITEM_TYPE_FACEBOOK:
            case ITEM_TYPE_NUMBER_BEAN:
                layoutResId = R.layout.item_choose_contact;
                break;
            case ITEM_TYPE_ACTION_RECENTS_HEADER:
            case ITEM_TYPE_ACTION_FRIEND_HEADER:
            case ITEM_TYPE_ACTION_FACEBOOK_HEADER:
                layoutResId = R.layout.item_section_header;
                break;
            case ITEM_TYPE_LOAD_CONTACTS:
                layoutResId = R.layout.item_load_contacts;
                break;
            case ITEM_TYPE_EMPTY:
                layoutResId = R.layout.item_choose_empty;
                break;
            case ITEM_TYPE_ADD_FRIEND:
                layoutResId = R.layout.item_add_friend;
                break;
            case ITEM_TYPE_LOADING:
                layoutResId = R.layout.item_loading;
                break;
        }
        View view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        BaseViewHolder viewHolder = new BaseViewHolder(view, viewType);

        // Only item rows get the holder as tag and this adapter as click listener. Load-contacts
        // and add-friend rows get their own listeners in onBindViewHolder, and header, empty and
        // loading rows get none.
        if (isViewTypeDynamic(viewType)) {
            view.setTag(viewHolder);
            view.setOnClickListener(this);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // Fixed rows return early. Person rows fill the holder and then fall through to the shared
        // name and checkbox code after the switch.
        switch (holder.viewType) {
            case ITEM_TYPE_RECENTS: {
                // Recents are always the first section, so only their header comes before them.
                // With 3 recents, positions 1 to 3 map to indexes 0 to 2.
                int index = position - ITEM_COUNT_RECENTS_HEADER;
                CombinedCallLog combinedCallLog = mRecentsList.get(index);
                bindRecents(holder, combinedCallLog);
                break;
            }
            case ITEM_TYPE_FRIEND: {
                // Friends follow the recents block. With 3 recents (4 rows counting the header),
                // the first friend sits at position 5, and 5 - 4 - 1 = 0.
                int index = position - getRecentsAndHeaderCount()
                        - ITEM_COUNT_FRIEND_HEADER;
                ServerFriend friend = mFriendList.get(index);
                bindFriend(holder, friend);
                break;
            }
            case ITEM_TYPE_FACEBOOK: {
                // Facebook entries come after recents, friends and contacts, so all three blocks
                // and the Facebook header are subtracted.
                int index = position - getRecentsAndHeaderCount() - getFriendAndHeaderCount()
                        - getContactsAndHeaderCount() - ITEM_COUNT_FACEBOOK_HEADER;
                ExpectantBean bean = mFacebookList.get(index);
                bindBean(holder, bean);
                break;
            }
            case ITEM_TYPE_NUMBER_BEAN:
                // This type is produced only when mBean is non-null, so binding it does not meet a
                // null bean.
                bindNumberBean(holder, mBean);
                break;
            case ITEM_TYPE_NO_DATA:
                return;
            case ITEM_TYPE_ACTION_FACEBOOK_HEADER:
                holder.textViewHeaderText.setText(R.string.Facebook);
                return;
            case ITEM_TYPE_EMPTY:
                return;
            case ITEM_TYPE_LOAD_CONTACTS:

                // A new listener is set on every bind, replacing the one from the row's previous
                // use. The tap is forwarded to the load-contacts listener if one is set.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mLoadContactsListener != null) {
                            mLoadContactsListener.onLoad();
                        }
                    }
                });
                return;
            case ITEM_TYPE_ACTION_RECENTS_HEADER: {
                holder.textViewHeaderText.setText(R.string.Recents_contact);
                return;
            }
            case ITEM_TYPE_ACTION_FRIEND_HEADER: {
                holder.textViewHeaderText.setText(R.string.Friends);
                return;
            }
            case ITEM_TYPE_ADD_FRIEND:
                // Tints the icon and label with the theme color and opens AddFriendsActivity with
                // a scenario extra when tapped.
                holder.imageViewAvatar.setColorFilter(MtcThemeColor.getThemeColor(), PorterDuff.Mode.SRC_ATOP);
                holder.textViewPrimary.setText(mContext.getString(R.string.Add_friends));
                holder.textViewPrimary.setTextColor(MtcThemeColor.getThemeColor());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, AddFriendsActivity.class);
                        intent.putExtra("scenario", 2);
                        mContext.startActivity(intent);
                    }
                });
                return;
            case ITEM_TYPE_LOADING:
                return;
            default:
                break;
        }

        // Reached by the four person types and by any type that hits default. Every other type
        // returned above.
        if (holder.textViewActionLabel != null) {
            holder.textViewActionLabel.setTextColor(MtcThemeColor.getThemeColor());
        }

        if (holder.textViewName != null) {
            // holder.name was just set by the bind method for this position.
            holder.textViewName.setText(holder.name);
        }

        // Visibility depends only on multiple mode. The ticked state below is still set either
        // way.
        if (mIsMultiple) {
            holder.checkBox.setVisibility(View.VISIBLE);

        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // Chosen users who are already present stay ticked but disabled, so they cannot be
        // unticked. A chosen row is enabled only when its uid is not in mExistedUids.
        if (mChosenFriends.containsKey(holder.uid)) {
            holder.checkBox.setChecked(true);
            holder.checkBox.setEnabled(!mExistedUids.contains(holder.uid));
        } else {
            holder.checkBox.setChecked(false);
            holder.checkBox.setEnabled(true);
        }
    }

    /**
     * Binds an ExpectantBean row: contact avatar, name, and the account id as secondary text,
     * which is shown only when the bean reports isMultiple. It is protected, so subclasses can
     * call it, and it clears the other source fields so onClick builds the UserBean from the bean.
     */
    protected void bindBean(BaseViewHolder holder, ExpectantBean bean) {
        String uri = bean.getUri();
        ContactsPhotoManager.setupContactAvatar(bean.getContactId(), holder.imageViewAvatar, ContactsPhotoManager.DEFAULT_PHOTO_RES_ID);
        holder.textViewNumber.setVisibility(bean.isMultiple() ? View.VISIBLE : View.GONE);
        holder.textViewNumber.setText(bean.getAccountId());
        holder.name = bean.getName();
        holder.callName = bean.getAccountId();
        holder.uri = uri;
        holder.uid = bean.getUid();
        holder.expectant = bean;
        holder.friend = null;
        holder.combinedCallLog = null;
        holder.bean = null;
    }

    private void bindRecents(BaseViewHolder holder, CombinedCallLog callLog) {
        // Only the latest log in the combined entry is shown. Its type, id and name drive the
        // avatar, the names and the uri.
        CallLog log = callLog.getLatest();
        // phone number account: use the matching local contact's avatar
        if (MtcUser.Mtc_UserTypeS2t(log.getAccountType()) == 1) {
            ContactInfo contactInfo = ContactsUtils.getContactInfoByNumber(log.getAccountId());
            if (contactInfo != null) {
                ContactsPhotoManager.setupContactAvatar(contactInfo.getId(), holder.imageViewAvatar, ContactsPhotoManager.DEFAULT_PHOTO_RES_ID);
            } else {
                holder.imageViewAvatar.setImageResource(R.drawable.contact_default_avatar);
            }
        } else {
            holder.imageViewAvatar.setImageResource(R.drawable.contact_default_avatar);
        }
        // For other account types the default avatar is shown.
        holder.textViewNumber.setVisibility(View.GONE);
        // The shown name is resolved through CallLogUtils with the stored realm, while callName
        // keeps the raw name from the log.
        holder.name = CallLogUtils.getDisplayName(mRealm, log);
        holder.callName = log.getName();
        holder.uri = MtcUser.Mtc_UserFormUriX(log.getAccountType(), log.getAccountId());
        // A call log has no uid, so the row is keyed by its uri; taps on it are then reported.
        holder.uid = holder.uri;
        holder.expectant = null;
        holder.friend = null;
        holder.combinedCallLog = callLog;
        holder.bean = null;
    }

    /**
     * callName prefers the friend's name when a Facebook account exists, then the phone account
     * id, else empty. uri prefers the phone account, then Facebook, then a uid form. For example,
     * a friend with both accounts gets the friend's name as callName and a uri built from the
     * phone account.
     */
    private void bindFriend(BaseViewHolder holder, ServerFriend friend) {
        MtcUtils.setupFriendAvatar(mContext, friend, holder.imageViewAvatar);
        AccountInfo phoneAccount = friend.getPhoneAccount();
        AccountInfo facebookAccount = friend.getFacebookAccount();
        holder.textViewNumber.setVisibility(View.GONE);
        holder.name = friend.getDisplayName();
        if (facebookAccount != null) {
            holder.callName = friend.getName();
        } else if (phoneAccount != null) {
            holder.callName = phoneAccount.getAccountId();
        } else {
            holder.callName = "";
        }

        if (phoneAccount != null) {
            holder.uri = MtcUser.Mtc_UserFormUriX(phoneAccount.getAccountType(), phoneAccount.getAccountId());
        } else if (facebookAccount != null) {
            holder.uri = MtcUser.Mtc_UserFormUriX(facebookAccount.getAccountType(), facebookAccount.getAccountId());
        } else {
            holder.uri = MtcUser.Mtc_UserFormUriX("uid", friend.getUid());
        }

        holder.uid = friend.getUid();
        holder.expectant = null;
        holder.friend = friend;
        holder.combinedCallLog = null;
        holder.bean = null;
    }

    /**
     * The text and identity fields are read from the mBean field, while holder.bean stores the
     * parameter. The only caller in this class passes mBean, so both are the same object.
     */
    public void bindNumberBean(BaseViewHolder holder, ChooseUserFragment.NumberBean bean) {
        holder.textViewName.setText(mBean.number);
        holder.name = mBean.number;
        holder.callName = mBean.number;
        holder.uri = mBean.uri;
        holder.uid = mBean.uid;
        holder.textViewNumber.setVisibility(View.GONE);
        ContactsPhotoManager.setupContactAvatar(mBean.contactId, holder.imageViewAvatar, ContactsPhotoManager.DEFAULT_PHOTO_RES_ID);
        holder.expectant = null;
        holder.friend = null;
        holder.combinedCallLog = null;
        holder.bean = bean;
    }

    /**
     * Must agree with getItemViewType, which throws for a position beyond the rows it lays out.
     * Example: 2 recents, 0 friends, 3 Facebook entries and the empty row give (2 + 1) + (3 + 1) +
     * 1 = 8.
     */
    @Override
    public int getItemCount() {
        int friendCount = mFriendList.size();
        int recentsCount = mRecentsList.size();
        int contactsCount = getContacts() == null ? 0 : getContacts().size();
        int facebookCount = mFacebookList.size();

        int itemCount = ITEM_COUNT_NO_DATA;
        // With every list empty the result is one row, or two in search mode when a CyvaBex number
        // bean sits above the load-contacts or loading row.
        if (friendCount == 0 && recentsCount == 0 && contactsCount == 0 && facebookCount == 0) {
            if (mIsSearchMode) {
                if (mShowLoadContactsItem) {
                    itemCount = mIsMultiple && mBean != null && mBean.isCyvabex ?
                            ITEM_COUNT_NO_DATA + ITEM_COUNT_NUMBER_BEAN : ITEM_COUNT_NO_DATA;
                } else if (mShowLoadingItem) {
                    itemCount = mIsMultiple && mBean != null && mBean.isCyvabex ?
                            ITEM_COUNT_NO_DATA + ITEM_COUNT_NUMBER_BEAN : ITEM_COUNT_NO_DATA;

                } else {
                    // Search mode with no load-contacts or loading row: the single row is either
                    // the number bean or the no-data row.
                    itemCount = mIsMultiple && mBean != null && mBean.isCyvabex ?
                            ITEM_COUNT_NUMBER_BEAN : ITEM_COUNT_NO_DATA;
                }
            } else {
                if (mShowLoadContactsItem || mShowLoadingItem) {
                    itemCount = ITEM_COUNT_NO_DATA;
                } else {
                    itemCount = ITEM_COUNT_NO_DATA;
                }
            }
        } else {
            // A section adds its header only when it has entries, so an empty section takes no
            // positions.
            friendCount = friendCount > 0 ? friendCount + ITEM_COUNT_FRIEND_HEADER : friendCount;
            recentsCount = recentsCount > 0 ? recentsCount + ITEM_COUNT_RECENTS_HEADER
                    : recentsCount;
            facebookCount = facebookCount > 0 ? facebookCount + ITEM_COUNT_FACEBOOK_HEADER
                    : facebookCount;
            itemCount = friendCount + recentsCount + facebookCount;
            itemCount = mShowEmptyItem ? itemCount + ITEM_COUNT_EMPTY : itemCount;
            itemCount =  mShowLoadContactsItem ? itemCount + ITEM_COUNT_LOAD_CONTACTS : itemCount;
            itemCount =  mShowLoadingItem ? itemCount + ITEM_COUNT_LOADING : itemCount;
        }

        return itemCount;
    }

    /**
     * Rows taken by the friends block: 0 when empty, otherwise its entries plus one header.
     */
    protected int getFriendAndHeaderCount() {
        int count = 0;
        int friendCount = mFriendList.size();
        count += friendCount >
                0 ? friendCount + ITEM_COUNT_FRIEND_HEADER : friendCount;
        return count;
    }

    /**
     * Rows taken by the recents block: 0 when empty, otherwise its entries plus one header.
     */
    protected int getRecentsAndHeaderCount() {
        int count = 0;
        int recentsCount = mRecentsList.size();
        count += recentsCount >
                0 ? recentsCount + ITEM_COUNT_RECENTS_HEADER : recentsCount;
        return count;
    }

    /**
     * In main-menu search, contacts are split into CyvaBex users and people to invite, each with
     * its own header. With 5 contacts, 2 of them CyvaBex users, this gives 5 + 1 + 1 = 7.
     */
    private int getContactsAndHeaderCount() {
        // A null contact list counts as zero rows. Outside main-menu search, any contacts get a
        // single header.
        int count = 0;
        if (getContacts() != null) {
            int contactsCount = getContacts().size();
            if (mIsMainMenuSearch) {
                int inAddCount = getCyvaBexUserCount();
                int inviteCount = getContacts().size() - getCyvaBexUserCount();

                count += getContacts().size() + (inAddCount > 0 ? ITEM_COUNT_CONTACTS_TO_ADD_HEADER : 0) + (inviteCount > 0 ? ITEM_COUNT_CONTACTS_TO_INVITE_HEADER : 0);
            } else {
                count += getContacts().size() + (contactsCount > 0 ? ITEM_COUNT_CONTACTS_HEADER : 0);
            }
        }
        return count;
    }

    /**
     * Rows taken by the Facebook block: 0 when empty, otherwise its entries plus one header.
     */
    private int getFacebookAndHeaderCount() {
        int count = 0;
        int facebookCount = mFacebookList.size();
        count += facebookCount >
                0 ? facebookCount + ITEM_COUNT_FACEBOOK_HEADER : facebookCount;
        return count;
    }

    /**
     * Walks the sections in the same order onBindViewHolder assumes (recents, friends, contacts,
     * Facebook, then load-contacts, loading and empty), taking each block's rows off the position
     * until it falls inside one. A position beyond all rows throws IllegalArgumentException.
     */
    @Override
    public int getItemViewType(int position) {
        int friendCount = mFriendList.size();
        int recentsCount = mRecentsList.size();
        int contactsCount = getContacts() == null ? 0 : getContacts().size();
        int facebookCount = mFacebookList.size();
        int type = ITEM_TYPE_NO_DATA;

        if (friendCount == 0 && recentsCount == 0 && contactsCount == 0 && facebookCount == 0) {
            if (mIsSearchMode) {

                // With a CyvaBex number bean in multiple choice, position 0 is the bean and
                // position 1 is the load-contacts row. Otherwise the single row is load-contacts.
                if (mShowLoadContactsItem) {
                    type = mIsMultiple && mBean != null && mBean.isCyvabex ?
                            position == 0 ? ITEM_TYPE_NUMBER_BEAN :  ITEM_TYPE_LOAD_CONTACTS : ITEM_TYPE_LOAD_CONTACTS;
                } else if (mShowLoadingItem) {
                    type = mIsMultiple && mBean != null && mBean.isCyvabex ?
                            position == 0 ? ITEM_TYPE_NUMBER_BEAN :  ITEM_TYPE_LOADING : ITEM_TYPE_LOADING;
                } else {
                    type = mIsMultiple && mBean != null && mBean.isCyvabex ?
                            ITEM_TYPE_NUMBER_BEAN : ITEM_TYPE_NO_DATA;
                }

            } else {
                // Outside search mode the single row is load-contacts, else loading, else the
                // add-friend shortcut.
                if (mShowLoadContactsItem) {
                    type = ITEM_TYPE_LOAD_CONTACTS;
                } else {
                    type = mShowLoadingItem ? ITEM_TYPE_LOADING : ITEM_TYPE_ADD_FRIEND;
                }
            }
        } else {
            // Example: 2 recents and 1 friend give 0 recents header, 1 and 2 recents, 3 friends
            // header, 4 friend.
            if (recentsCount > 0) {
                if (position < ITEM_COUNT_RECENTS_HEADER) {
                    return ITEM_TYPE_ACTION_RECENTS_HEADER;
                }
                position -= ITEM_COUNT_RECENTS_HEADER;
                if (position < recentsCount) {
                    return ITEM_TYPE_RECENTS;
                }
                position -= recentsCount;
            }

            if (friendCount > 0) {
                if (position < ITEM_COUNT_FRIEND_HEADER) {
                    return ITEM_TYPE_ACTION_FRIEND_HEADER;
                }
                position -= ITEM_COUNT_FRIEND_HEADER;
                if (position < friendCount) {
                    return ITEM_TYPE_FRIEND;
                }
                position -= friendCount;
            }

            if (contactsCount > 0) {
                // CyvaBex users come first, then contacts to invite, and both headers use the same
                // section-header type. The position == 0 checks work because position has already
                // been reduced to the start of each sub-block.
                if (mIsMainMenuSearch) {
                    int inAddCount = getCyvaBexUserCount();
                    int inviteCount = getContacts().size() - getCyvaBexUserCount();
                    if (inAddCount > 0) {
                        if (position == 0) {
                            return ITEM_TYPE_ACTION_CONTACTS_SECTION_HEADER;
                        }
                        position -= ITEM_COUNT_CONTACTS_TO_ADD_HEADER;
                        if (position < inAddCount) {
                            return ITEM_TYPE_CONTACTS_TO_ADD;
                        }
                        position -= inAddCount;
                    }

                    if (inviteCount > 0) {
                        if (position == 0) {
                            return ITEM_TYPE_ACTION_CONTACTS_SECTION_HEADER;
                        }
                        position -= ITEM_COUNT_CONTACTS_TO_INVITE_HEADER;
                        if (position < inviteCount) {
                            return ITEM_TYPE_CONTACTS_TO_INVITE;
                        }
                        position -= inviteCount;
                    }

                } else {
                    if (position < ITEM_COUNT_CONTACTS_HEADER) {
                        return ITEM_TYPE_ACTION_CONTACTS_HEADER;
                    }

                    position -= ITEM_COUNT_CONTACTS_HEADER;
                    if (position < contactsCount) {
                        return ITEM_TYPE_CONTACTS;
                    }
                    position -= contactsCount;
                }
            }

            if (facebookCount > 0) {
                if (position < ITEM_COUNT_FACEBOOK_HEADER) {
                    return ITEM_TYPE_ACTION_FACEBOOK_HEADER;
                }
                position -= ITEM_COUNT_FACEBOOK_HEADER;
                if (position < facebookCount) {
                    return ITEM_TYPE_FACEBOOK;
                }
                position -= facebookCount;
            }

            // Trailing rows come after all sections in this order: load-contacts, then loading,
            // then empty.
            if (mShowLoadContactsItem) {
                if (position < ITEM_COUNT_LOAD_CONTACTS) {
                    return ITEM_TYPE_LOAD_CONTACTS;
                }
                position -= ITEM_COUNT_LOAD_CONTACTS;
            }

            if (mShowLoadingItem) {
                if (position < ITEM_COUNT_LOADING) {
                    return ITEM_TYPE_LOADING;
                }
                position -= ITEM_COUNT_LOADING;
            }

            // The empty row is the last position that can exist, so any larger position is out of
            // range.
            if (position == 0) {
                return ITEM_TYPE_EMPTY;
            }

            throw new IllegalArgumentException("invalid position");
        }

        return type;
    }

    /**
     * The invite count is getContacts().size() minus this value, so a value above the size leaves
     * a negative invite count and no invite section. getContacts may return null, which counts as
     * no contacts.
     */
    public abstract int getCyvaBexUserCount();
    public abstract List<ExpectantBean> getContacts();

    /**
     * The range 1 through 7 covers recents, friend, the three contacts types, Facebook and the
     * number bean.
     */
    private boolean isViewTypeDynamic(int viewType) {
        return viewType >= ITEM_TYPE_RECENTS && viewType <= ITEM_TYPE_NUMBER_BEAN;
    }

    /**
     * Writes through MtcLog under the ChooseUserAdapter tag.
     */
    private static void log(String log) {
        MtcLog.log("ChooseUserAdapter", log);
    }

    /**
     * Receives the UserBean built from the tapped row and its layout position at the time of the
     * tap.
     */
    public interface ItemClickListener {
        void onClicked(UserBean bean, int position);
    }

    public interface LoadContactsListener {
        void onLoad();
    }

    public interface AddFriendListener {
        void onAddFriend(ExpectantBean bean);
    }

    /**
     * Holds both the row's views and its identity (uri, uid, names and one source object), which
     * the bind methods write and onClick reads. View fields are looked up only for the types
     * listed in the constructor's switch, so for other types they stay null.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public Button button;
        public String uri;
        public String uid;
        public String name;
        public String callName;
        public TextView textViewName;
        public TextView textViewHeaderText;
        public TextView textViewSecondary;
        public ImageView imageViewAvatar;
        public TextView textViewActionLabel;
        public TextView textViewNumber;
        public View viewAdded;
        public View itemView;
        public ExpectantBean expectant;
        public ServerFriend friend;
        public CombinedCallLog combinedCallLog;
        public ChooseUserFragment.NumberBean bean;
        public int viewType;
        public TextView textViewPrimary;

        public BaseViewHolder(View itemView, int viewType) {
            super(itemView);
            this.itemView = itemView;
            this.viewType = viewType;

            switch (viewType) {
                case ITEM_TYPE_FRIEND:
                case ITEM_TYPE_RECENTS:
                case ITEM_TYPE_FACEBOOK:
                case ITEM_TYPE_NUMBER_BEAN:
                    // Person rows share the themed list background and look up avatar, name,
                    // secondary text and checkbox from item_choose_contact.
                    itemView.setBackgroundDrawable(MtcThemeColor.getListItemBackground());
                    imageViewAvatar = (ImageView) itemView.findViewById(R.id.thumb);
                    textViewNumber = (TextView) itemView.findViewById(R.id.text_secondary);
                    textViewName = (TextView) itemView.findViewById(R.id.text_primary);
                    checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
                    break;
                case ITEM_TYPE_ACTION_FACEBOOK_HEADER:
                case ITEM_TYPE_ACTION_RECENTS_HEADER:
                case ITEM_TYPE_ACTION_FRIEND_HEADER:
                    textViewHeaderText = (TextView) itemView.findViewById(R.id.text);
                    break;
                case ITEM_TYPE_LOAD_CONTACTS:
                    itemView.setBackgroundDrawable(MtcThemeColor.getListItemBackground());
                    break;
                case ITEM_TYPE_ADD_FRIEND:
                    imageViewAvatar = (ImageView) itemView.findViewById(R.id.thumb);
                    textViewPrimary = (TextView) itemView.findViewById(R.id.text_primary);
                    // The add-friend layout has an unread-count badge, which is always hidden
                    // here.
                    itemView.findViewById(R.id.overflow_unread_count).setVisibility(View.GONE);
                    itemView.setBackgroundDrawable(MtcThemeColor.getListItemBackground());
                    break;
            }
        }
    }

}
