/*
 * A screen for picking users from three sources: Realm server friends, recent call logs grouped by
 * CombinedCallLog, and phone contacts from two ExpectantContactsLoader instances. All three feed
 * one BaseChooseUserAdapter. The mode stored in the arguments decides the adapter type and what a
 * row click does: toggle a multi-selection, open a share-name-card dialog, or only notify the
 * activity. Multi-selections live in a uid-keyed map that is mirrored as tokens in a SpanTextView.
 * Text typed there, or in the toolbar SearchView, goes through updateAdapterList, which runs a new
 * Realm query and filters the contact lists. Realm change listeners and loader listeners are
 * attached in onCreateView and detached in onDestroyView.
 */
package com.zenrimex.cyvabex;

import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrimex.cyvabex.analytics.ParametersBuilder;
import com.zenrimex.cyvabex.calllog.CombinedCallLog;
import com.zenrimex.cyvabex.common.BaseFragment;
import com.zenrimex.cyvabex.contact.ContactInfo;
import com.zenrimex.cyvabex.contact.ContactsUtils;
import com.zenrimex.cyvabex.contact.ExpectantAllLoader;
import com.zenrimex.cyvabex.contact.ExpectantContactsLoader;
import com.zenrimex.cyvabex.contact.ExpectantLoader;
import com.zenrimex.cyvabex.contact.Utils;
import com.zenrimex.cyvabex.fa.FirebaseAnalyticsAgent;
import com.zenrimex.cyvabex.friend.ServerFriendManager;
import com.zenrimex.cyvabex.friend.ServerFriendUtils;
import com.zenrimex.cyvabex.friend.UidManager;
import com.zenrimex.cyvabex.model.UserBean;
import com.zenrimex.cyvabex.realm.SuggestedContactManager;
import com.zenrimex.cyvabex.view.spantextview.SpanTextView;
import com.zenrimex.cyvabex.view.spantextview.TokenCompleteTextView;
import com.zenrimex.model.CallLog;
import com.zenrimex.model.ExpectantBean;
import com.zenrimex.model.ServerFriend;
import com.zenrimex.realm.RealmHelper;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.cloud.lemon.MtcUser;
import com.cyvabex.ui.MtcContactsPrivacy;
import com.cyvabex.ui.MtcThemeColor;
import com.cyvabex.ui.MtcUtils;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChooseUserFragment extends BaseFragment
        implements RealmChangeListener<RealmResults<ServerFriend>>, ExpectantLoader.ExpectantLoaderListener,
        SearchView.OnQueryTextListener, TokenCompleteTextView.TokenListener<UserBean> {
    /**
     * Event names passed to sendEventToActivity: the first once the view is built, the second
     * after every row click or token removal.
     */
    public static final String EVENT_INIT_TITLE = "init_title";
    public static final String EVENT_SELECTED_CHANGED = "selected_changed";
    //选择成员模式
    private static final int MODE_MULTIPLE_CHOICE = 0;
    //单选成员模式
    private static final int MODE_SINGLE_CHOICE = 1;
    //创建群组模式
    private static final int MODE_ADD_GROUP_MEMBER = 2;
    //分享名片中的选择联系人
    private static final int MODE_SHARE_NAME_CARD = 3;
    //主页面搜索
    private static final int MODE_MAIN_MENU_SEARCH = 4;

    private static final String EXTRA_MODE = "mode";
    private static final String EXTRA_SEARCH_ON_CREATED = "search";
    private static final String EXTRA_EXISTED_UID = "existed_uid";
    private static final String EXTRA_SHARE_URI = "share_uri";
    private static final String EXTRA_SHARE_NAME = "share_name";
    /**
     * Cap checked in switchChooseUser before a uid is added; removals are never blocked.
     */
    private static final int MULTIPLE_CHOOSE_MAX_COUNT = 15;

    /**
     * Replaced in onCreateView by the mode from the arguments; the default here holds only until
     * then.
     */
    private int mMode = MODE_MULTIPLE_CHOICE;
    private boolean mSearchOnCreated = false;
    private Realm mRealm;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private BaseChooseUserAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private RealmResults<ServerFriend> mServerFriends;
    private RealmResults<CallLog> mCallLogList;
    private List<CombinedCallLog> mCombinedCallLogs;
    /**
     * Keyed by uid. Uids of existing group members map to null, and they still count toward
     * MULTIPLE_CHOOSE_MAX_COUNT.
     */
    private final HashMap<String, UserBean> mChosenFriends = new HashMap<>();
    /**
     * Uids of friends added from this screen. updateAdapterList leaves them out of the friend
     * results until the list is cleared in onResume (search mode) or onDestroyView.
     */
    private List<String> mAddUidList = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    private MenuItem mSearchItem;
    private String mSearchKey;
    private ArrayList<String> mExistedUids;
    private ExpectantContactsLoader mContactsLoader;
    private ExpectantContactsLoader mAllNoFriendContactsLoader;
    private String mSelfNumber;
    private NumberBean mBean;
    /**
     * Holds the most recent keyed friend query, so its listeners can be removed when a newer query
     * replaces it or the view is destroyed.
     */
    private RealmResults<ServerFriend> mFilteredServerFriends;
    private String mShareUri;
    private String mShareName;
    private String mNewText;
    private SpanTextView mSpanTextView;

    /**
     * Multiple modes (choice and add-group-member) toggle the clicked user. Share-name-card mode
     * opens a confirm dialog. Other modes only forward the click to the activity, which every
     * branch does last.
     */
    private BaseChooseUserAdapter.ItemClickListener mItemClickListener = new BaseChooseUserAdapter.ItemClickListener() {
        @Override
        public void onClicked(UserBean user, int position) {
            if (isMultipleMode(mMode)) {
                switchChooseUser(user);
                mAdapter.setShowEmptyItem(mChosenFriends.size() >= 1);
                // The view auto-scrolls only when no search key is set and the clicked row is the
                // last visible or the last completely visible one, so the next rows come into
                // view.
                int lastVisiblePosition = mLayoutManager.findLastVisibleItemPosition();
                int lastCompletelyVisiblePosition = mLayoutManager.findLastCompletelyVisibleItemPosition();
                if (TextUtils.isEmpty(mSearchKey) && (position == lastVisiblePosition || position == lastCompletelyVisiblePosition)) {
                    // The density is truncated to an int before multiplying: 2.625 becomes 2, so
                    // the scroll is 192 pixels.
                    mRecyclerView.smoothScrollBy(0, 96 * (int) MtcUtils.getDensity(getContext()), new DecelerateInterpolator());
                }
                // The typed completion text is cleared only while there is room for more choices.
                // At the cap the text stays, so the user can see why nothing was added.
                if (mChosenFriends.size() < MULTIPLE_CHOOSE_MAX_COUNT) {
                    mSpanTextView.clearCompletionText();
                }
                if (!isMultipleMode(mMode) && mSearchItem.isActionViewExpanded()) {
                    mSearchItem.collapseActionView();
                }
            } else if (mMode == MODE_SHARE_NAME_CARD) {
                showShareNameCardDialog(user);
            }
            sendEventToActivity(EVENT_SELECTED_CHANGED, user);
        }
    };

    private BaseChooseUserAdapter.LoadContactsListener mLoadContactsListener = new BaseChooseUserAdapter.LoadContactsListener() {
        @Override
        public void onLoad() {
            promptContactsPermission();
        }
    };

    private BaseChooseUserAdapter.AddFriendListener mAddFriendListener = new BaseChooseUserAdapter.AddFriendListener() {
        @Override
        public void onAddFriend(final ExpectantBean bean) {
            addFriend(bean);
        }
    };

    /**
     * Keeps the chosen map and the token view in step. An existing uid is removed from both. A new
     * uid is added to both only below the cap, otherwise a toast is shown and nothing changes.
     */
    private void switchChooseUser(UserBean user) {
        String uid = user.getUid();
        if (mChosenFriends.containsKey(uid)) {
            mChosenFriends.remove(uid);
            mSpanTextView.removeObject(user);
        } else {
            if (mChosenFriends.size() < MULTIPLE_CHOOSE_MAX_COUNT) {
                mChosenFriends.put(uid, user);
                mSpanTextView.addObject(user);
            } else {
                // The format argument is the cap plus one, so the message reads with 16 while the
                // map accepts 15 entries.
                Toast.makeText(getActivity(), getString(R.string.Up_to_members_format, String.valueOf(MULTIPLE_CHOOSE_MAX_COUNT + 1)), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Each public factory maps to a mode and argument set through newInstance. Only the search
     * instance expands the search view on creation.
     */
    public static ChooseUserFragment newSingleModeInstance() {
        return newInstance(MODE_SINGLE_CHOICE, false, null, null, null);
    }

    public static ChooseUserFragment newMultipleModeInstance() {
        return newInstance(MODE_MULTIPLE_CHOICE, false, null, null, null);
    }

    public static ChooseUserFragment newSearchModeInstance() {
        return newInstance(MODE_MAIN_MENU_SEARCH, true, null, null, null);
    }

    public static ChooseUserFragment newAddGroupMemberModeInstance(ArrayList<String> existedUids) {
        return newInstance(MODE_ADD_GROUP_MEMBER, false, existedUids, null, null);
    }

    public static ChooseUserFragment newShareNameCard(String uri, String name) {
        return newInstance(MODE_SHARE_NAME_CARD, false, null, uri, name);
    }

    /**
     * Uses the add-group-member mode with no existing uids, so the chosen map starts empty.
     */
    public static ChooseUserFragment newCreateGroupInstance() {
        return newInstance(MODE_ADD_GROUP_MEMBER, false, null, null, null);
    }

    /**
     * Every argument is written to the Bundle even when null. onCreateView reads them back with
     * getStringArrayList and getString, which return null for those keys.
     */
    private static ChooseUserFragment newInstance(int mode, boolean searchOnCreated, ArrayList<String> existedUids, String uri, String name) {
        ChooseUserFragment fragment = new ChooseUserFragment();
        Bundle data = new Bundle();
        data.putInt(EXTRA_MODE, mode);
        data.putBoolean(EXTRA_SEARCH_ON_CREATED, searchOnCreated);
        data.putStringArrayList(EXTRA_EXISTED_UID, existedUids);
        data.putString(EXTRA_SHARE_URI, uri);
        data.putString(EXTRA_SHARE_NAME, name);
        fragment.setArguments(data);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needed so onCreateOptionsMenu is called and non-multiple modes get the search menu item.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_choose_user, container, false);
        Bundle data = getArguments();
        mMode = data.getInt(EXTRA_MODE, MODE_MULTIPLE_CHOICE);
        mSearchOnCreated = data.getBoolean(EXTRA_SEARCH_ON_CREATED, false);
        mShareUri = data.getString(EXTRA_SHARE_URI);
        mShareName = data.getString(EXTRA_SHARE_NAME);
        mRealm = RealmHelper.getInstance();
        // initData must run before initViews, because the adapter set up there reads
        // mCombinedCallLogs and mServerFriends.
        initData();
        // Existing members are read only in add-group-member mode. They are put into the chosen
        // map before the adapter receives it in initViews.
        if (mMode == MODE_ADD_GROUP_MEMBER) {
            mExistedUids = data.getStringArrayList(EXTRA_EXISTED_UID);
            if (mExistedUids != null) {
                for (String uid : mExistedUids) {
                    mChosenFriends.put(uid, null);
                }
            }
        }
        initViews(view);
        sendEventToActivity(EVENT_INIT_TITLE);
        return view;
    }

    private void initData() {
        // Only call logs with groupId 0 are used, newest id first. A change to them rebuilds the
        // combined list through reloadCallLog.
        mCallLogList = mRealm
                .where(CallLog.class)
                .equalTo("groupId", 0)
                .findAllSorted("id", Sort.DESCENDING);
        mCombinedCallLogs = CombinedCallLog.combineAll(mCallLogList);
        mCallLogList.addChangeListener(new RealmChangeListener<RealmResults<CallLog>>() {
            @Override
            public void onChange(RealmResults<CallLog> element) {
                reloadCallLog();
            }
        });
        mServerFriends = mRealm
                .where(ServerFriend.class)
                .findAllSorted("sortKey", Sort.ASCENDING);
        // This fragment's onChange refreshes the adapter whenever the full friend list changes.
        mServerFriends.addChangeListener(this);

        // Each loader is told to load before this fragment registers as a listener. Results from
        // both reach onLoaded, which refilters using the current key.
        mContactsLoader = ExpectantContactsLoader.getNotFriendModeInstance();
        mContactsLoader.load();
        mContactsLoader.addListener(this);

        mAllNoFriendContactsLoader = ExpectantContactsLoader.getAllNoFriendModeInstance();
        mAllNoFriendContactsLoader.load();
        mAllNoFriendContactsLoader.addListener(this);

        String accountId = MtcUeDb.Mtc_UeDbGetAccountId();
        String number = MtcUser.Mtc_UserGetId(accountId);
        int numberType = MtcUser.Mtc_UserGetIdType(accountId);
        // id type 1 is a phone number
        mSelfNumber = 1 == numberType ? number : "";
    }

    private void initViews(View view) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeColors(MtcThemeColor.getThemeColor());
        // The refresh layout is kept for its colour scheme, but pull-to-refresh is turned off.
        mSwipeRefreshLayout.setEnabled(false);
        // Main-menu search uses ContactsSearchedAdapter and every other mode uses
        // ContactsChosenAdapter. setAdapterContacts relies on this choice when it casts mAdapter.
        if (mMode == MODE_MAIN_MENU_SEARCH) {
            mAdapter = new ContactsSearchedAdapter(getContext(), isMultipleMode(mMode), true);
        } else {
            mAdapter = new ContactsChosenAdapter(getContext(), isMultipleMode(mMode), false);
        }
        mAdapter.setItemClickListener(mItemClickListener);
        mAdapter.setLoadContactsListener(mLoadContactsListener);
        mAdapter.setAddFriendListener(mAddFriendListener);
        mAdapter.setRecents(
                mRealm,
                needShowRecents("") ? mCombinedCallLogs : null
        );
        mAdapter.setFriends(mServerFriends);
        // Without contacts authorization a load-contacts row is shown, and tapping it leads to
        // promptContactsPermission. With authorization the full contact list is set at once, using
        // a null key.
        if (!MtcContactsPrivacy.isAuthorized(getActivity())) {
            mAdapter.setShowLoadContactsItem(true);
        } else {
            mAdapter.setShowLoadContactsItem(false);
            setAdapterContacts(null);
        }
        mAdapter.setChosenFriends(mChosenFriends);
        mAdapter.setShowEmptyItem(false);
        mAdapter.setExistedUids(mExistedUids);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);

        mSpanTextView = (SpanTextView) view.findViewById(R.id.span_text_view);
        mSpanTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The token view's text is the search key. It is cleaned, logged for analytics,
                // then used to refilter. For example "ann,, bo" becomes "annbo".
                mNewText = editable.toString();
                if (mNewText.contains(",, ")) {
                    mNewText = mNewText.replaceAll(",, ", "");
                }
                faop.onQueryTextChange(mNewText);
                updateAdapterList(mNewText);
                mAdapter.notifyDataSetChanged();
            }
        });
        mSpanTextView.setTokenListener(this);
        mSpanTextView.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);
        StateListDrawable etPhoneBackground = new StateListDrawable();
        Drawable etPhoneFocused = getResources().getDrawable(R.drawable.textfield_focused);
        etPhoneFocused.setColorFilter(MtcThemeColor.getThemeColor(), PorterDuff.Mode.SRC_ATOP);
        etPhoneBackground.addState(new int[]{android.R.attr.state_focused}, etPhoneFocused);
        // A state with an empty array matches every state, so it must be added after the focused
        // one to act as the fallback.
        etPhoneBackground.addState(new int[]{}, getResources().getDrawable(R.drawable.textfield_default));
        mSpanTextView.setBackgroundDrawable(etPhoneBackground);
        // The token field appears only in multiple modes. In the other modes search runs through
        // the toolbar SearchView.
        mSpanTextView.setVisibility(isMultipleMode(mMode) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only in main-menu search. If the no-friend loader reports a change from
        // refreshIfFriend("phone"), the list is redrawn. Otherwise, if the all-contacts loader
        // reports one, the no-friend loader is reloaded. The added-uid list is then cleared, so
        // friends added earlier show up again in friend results.
        if (mMode == MODE_MAIN_MENU_SEARCH) {
            ExpectantContactsLoader loader = ExpectantContactsLoader.getAllModeInstance();
            loader.load();
            if (mAllNoFriendContactsLoader.refreshIfFriend("phone")) {
                mAdapter.notifyDataSetChanged();
            } else if (loader.refreshIfFriend("phone")) {
                mAllNoFriendContactsLoader.load();
            }
            mAddUidList.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are detached before the Realm is closed, so no callback reaches results from a
        // closed instance. The loaders lose this fragment as a listener, so onLoaded no longer
        // touches an adapter whose views are gone.
        if (mRealm != null) {
            if (mServerFriends != null) {
                mServerFriends.removeChangeListeners();
            }
            if (mFilteredServerFriends != null) {
                mFilteredServerFriends.removeChangeListeners();
            }
            if (mCallLogList != null) {
                mCallLogList.removeChangeListeners();
            }
            mRealm.close();
        }
        mContactsLoader.removeListener(this);
        mAllNoFriendContactsLoader.removeListener(this);
        mAddUidList.clear();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Only single-choice, share-name-card and main-menu-search modes get the search action.
        // Multiple modes search through the token field.
        if (!isMultipleMode(mMode)) {
            inflater.inflate(R.menu.action_search, menu);
            mSearchItem = menu.findItem(R.id.search);
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(mSearchItem);
            searchView.setOnQueryTextListener(this);
            searchView.setQueryHint(getResources().getString(R.string.Search));
            searchView.findViewById(R.id.search_plate).setBackgroundResource(R.drawable.search_textfield_selector);
            MenuItemCompat.setOnActionExpandListener(mSearchItem, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    faop.onSearchMenuItemExpand();
                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    faop.onSearchMenuItemCollapse();

                    if (mSearchOnCreated) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        return false;
                    }
                    return true;
                }
            });
            if (mSearchOnCreated) {
                mSearchItem.expandActionView();
            }

            // Walks the SearchView's child views by fixed indexes to reach its
            // AutoCompleteTextView. The casts hold only while the support SearchView layout has
            // this exact nesting.
            LinearLayout linearLayout = (LinearLayout) ((LinearLayout) ((LinearLayout) searchView.getChildAt(0)).getChildAt(2)).getChildAt(1);
            AutoCompleteTextView autoComplete = (AutoCompleteTextView) linearLayout.getChildAt(0);
            autoComplete.setHintTextColor(getResources().getColor(R.color.search_hint_text_color));
            autoComplete.setTextColor(getResources().getColor(R.color.search_text_color));
            autoComplete.setHint(R.string.Name_and_number);
            setSearchViewCursorDrawable(searchView);
        }
    }

    /**
     * Sets the private mCursorDrawableRes of the SearchView's inner text field to 0 through
     * reflection. For a TextView this makes the cursor follow the text colour. Any reflection
     * failure is printed and ignored, and the default cursor stays.
     */
    private void setSearchViewCursorDrawable(SearchView searchView) {
        try {
            Field cursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            Field searchSrcRes = SearchView.class.getDeclaredField("mSearchSrcTextView");
            searchSrcRes.setAccessible(true);
            cursorDrawableRes.setAccessible(true);
            cursorDrawableRes.set(searchSrcRes.get(searchView), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChange(RealmResults<ServerFriend> element) {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaded(boolean isFromCache) {
        updateAdapterList(mSearchKey);
        mAdapter.setShowLoadingItem(false);
    }

    @Override
    public void onNewLoaded() {

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        faop.onQueryTextChange(newText);
        updateAdapterList(newText);
        mAdapter.notifyDataSetChanged();
        return false;
    }

    @Override
    public void onTokenAdded(UserBean token) {

    }

    @Override
    public void onTokenRemoved(UserBean token) {
        String uid = token.getUid();
        if (mChosenFriends.containsKey(uid)) {
            mChosenFriends.remove(uid);
            mAdapter.setChosenFriends(mChosenFriends);
            sendEventToActivity(EVENT_SELECTED_CHANGED, token);
        }
    }

    /**
     * Tracks one search session for analytics. Expanding starts the session and resets its flags.
     * Text changes can flag a numeric query. Collapsing logs how the session ended, and "back" is
     * the default when no result action was recorded. Every method returns early outside multiple
     * modes.
     */
    private class FirebaseAnalyticsOp {
        /**
         * An optional leading plus followed by digits only: "+8613" and "123" match, "12 3" and
         * "12a" do not.
         */
        private Pattern NUMBER_PATTERN = Pattern.compile("^[+]?[0-9]+$");
        private boolean mHasSearchedNumber = false;
        private boolean mInSearchMode;
        private String mSearchResultActionEvent;

        private boolean isRecognizedAsNumber(String text) {
            Matcher matcher = NUMBER_PATTERN.matcher(text);
            return matcher.matches();
        }

        void onSearchMenuItemCollapse() {
            if (isMultipleMode(mMode)) {
                mInSearchMode = false;
                if (mSearchResultActionEvent == null) {
                    mSearchResultActionEvent = "search_u_multi_end_search_back";
                }
                FirebaseAnalyticsAgent.logEvent(JApplication.sContext, mSearchResultActionEvent);
            }
        }

        void onSearchMenuItemExpand() {
            if (isMultipleMode(mMode)) {
                mInSearchMode = true;
                FirebaseAnalyticsAgent.logEvent(JApplication.sContext, "search_u_multi_start_search");
                mSearchResultActionEvent = null;
                mHasSearchedNumber = false;
            }
        }

        void onQueryTextChange(String text) {
            if (isMultipleMode(mMode) && !mHasSearchedNumber) {
                // Once a numeric query has been seen, the check stops until the next expand, so
                // the number event is logged at most once per session.
                mHasSearchedNumber = isRecognizedAsNumber(text);
                if (mHasSearchedNumber) {
                    FirebaseAnalyticsAgent.logEvent(JApplication.sContext, "search_u_multi_number_inputted");
                }
            }
        }

        void onSearchAction(boolean targetIsNumber) {
            // Records which kind of result ended the search. The event is logged on the next
            // collapse, and only if search mode is active.
            if (isMultipleMode(mMode) && mInSearchMode) {
                mSearchResultActionEvent = targetIsNumber ?
                        "search_u_multi_end_search_number"
                        : "search_u_multi_end_search_item";
            }
        }
    }

    /**
     * Contact data for a typed number. isCyvabex and uid are filled in after the uid lookup
     * returns.
     */
    public static class NumberBean {
        /**
         * contactId is MtcConstants.INVALIDID when no local contact has the number. name stays
         * null in that case.
         */
        public long contactId;
        public String number;
        public String uri;
        public String name;
        public boolean isCyvabex;
        public String uid;

        NumberBean(long contactId, String number, String uri, String name) {
            this.contactId = contactId;
            this.number = number;
            this.uri = uri;
            this.name = name;
        }
    }

    /**
     * Created when the fragment instance is built, so the TextWatcher and menu listeners can call
     * it before any search starts.
     */
    private FirebaseAnalyticsOp faop = new FirebaseAnalyticsOp();

    /**
     * Sharing happens only on OK. It passes this fragment's share uri and name to
     * SuggestedContactManager and then closes the activity. Cancel just dismisses the dialog.
     */
    private void showShareNameCardDialog(final UserBean userBean) {
        String message = getString(R.string.Share_name_card_to, userBean.getDisplayName());

        new AlertDialog.Builder(getContext())
                .setTitle(R.string.Share_name_card)
                .setMessage(message)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        SuggestedContactManager.shareNameCard(userBean, mShareUri, mShareName);
                        getActivity().finish();
                    }
                })
                .setNegativeButton(R.string.Cancel, null)
                .show();
    }

    /**
     * Stores the key, switches the adapter into search mode for non-empty keys, and picks friend
     * results from four branches: with or without a key, and with or without uids added here.
     * Recents are then reset for the key, and contacts are refiltered only when contacts access is
     * authorized. Callers notify the adapter themselves, except onLoaded and addFriend.
     */
    private void updateAdapterList(String key) {
        mSearchKey = key;
        mAdapter.setSearchMode(!TextUtils.isEmpty(key));
        RealmResults<ServerFriend> serverFriendRealmResults;
        if (TextUtils.isEmpty(key)) {
            // With no key and no added uids the shared, listened-to mServerFriends is reused.
            // Otherwise the same sortKey order is queried again without the added uids.
            if (mAddUidList.size() > 0) {
                serverFriendRealmResults = mRealm
                        .where(ServerFriend.class)
                        .beginGroup()
                        .not()
                        .in("uid",mAddUidList.toArray(new String[0]))
                        .endGroup()
                        .findAllSorted("sortKey", Sort.ASCENDING);
            } else {
                serverFriendRealmResults = mServerFriends;
            }
        } else {
            if (mAddUidList.size() > 0) {
                // Keyed matches on sort key, name or account id ignore case, while the uid match
                // is case-sensitive. Favorites sort first, because the descending order puts true
                // before false, and sort key orders the rest.
                serverFriendRealmResults = mRealm
                        .where(ServerFriend.class)
                        .not()
                        .in("uid", mAddUidList.toArray(new String[0]))
                        .beginGroup()
                        .contains("sortKey", key, Case.INSENSITIVE)
                        .or()
                        .contains("name", key, Case.INSENSITIVE)
                        .or()
                        .contains("accountInfos.accountId", key, Case.INSENSITIVE)
                        .or()
                        .contains("uid", key)
                        .endGroup()
                        .findAllSorted(new String[]{"favorite", "sortKey"}, new Sort[]{Sort.DESCENDING, Sort.ASCENDING});
            } else {
                serverFriendRealmResults = mRealm
                        .where(ServerFriend.class)
                        .beginGroup()
                        .contains("sortKey", key, Case.INSENSITIVE)
                        .or()
                        .contains("name", key, Case.INSENSITIVE)
                        .or()
                        .contains("accountInfos.accountId", key, Case.INSENSITIVE)
                        .or()
                        .contains("uid", key)
                        .endGroup()
                        .findAllSorted(new String[]{"favorite", "sortKey"}, new Sort[]{Sort.DESCENDING, Sort.ASCENDING});
            }
            // Only keyed queries are tracked. The previous one loses its listeners before it is
            // replaced. No listener is attached to the new results here.
            if (mFilteredServerFriends != null) {
                mFilteredServerFriends.removeChangeListeners();
            }
            mFilteredServerFriends = serverFriendRealmResults;
        }

        mAdapter.setFriends(serverFriendRealmResults);
        mAdapter.setRecents(
                mRealm,
                needShowRecents(key) ? mCombinedCallLogs : null
        );
        if (MtcContactsPrivacy.isAuthorized(getActivity())) {
            setAdapterContacts(key);
        }

        if (isMultipleMode(mMode) && (serverFriendRealmResults.size() == 0)) {
        }
    }

    /**
     * Recents show only when the key is empty and the mode is not add-group-member. For example, a
     * search key of "a" hides them in every mode.
     */
    private boolean needShowRecents(String searchKey) {
        return mMode != MODE_ADD_GROUP_MEMBER && TextUtils.isEmpty(searchKey);
    }

    /**
     * Main-menu search draws on the all-no-friend loader and the other modes on the not-friend
     * loader. An empty or null key passes the loaded list through unchanged, and any other key
     * filters it through searchList. The cast must match the adapter class chosen in initViews.
     */
    private List<ExpectantBean> setAdapterContacts(String searchKey) {
        List<ExpectantBean> list;
        if (mMode == MODE_MAIN_MENU_SEARCH) {
            List<ExpectantBean> beans = mAllNoFriendContactsLoader.getLoadedBeans();
            if (TextUtils.isEmpty(searchKey)) {
                list = beans;
                ((ContactsSearchedAdapter) mAdapter).setContacts(beans);

            } else {
                list = searchList(beans, searchKey);
                ((ContactsSearchedAdapter) mAdapter).setContacts(list);
            }
        } else {
            List<ExpectantBean> beans = mContactsLoader.getLoadedBeans();
            if (TextUtils.isEmpty(searchKey)) {
                list = beans;
                ((ContactsChosenAdapter) mAdapter).setContacts(beans);
            } else {
                list = searchList(beans, searchKey);
                ((ContactsChosenAdapter) mAdapter).setContacts(list);
            }
        }
        return list;
    }

    /**
     * A valid number becomes a NumberBean with phone id type 1, carrying the matching local
     * contact's id and name when one exists, and then starts an async uid lookup. An invalid
     * number clears the adapter's number row.
     */
    private void searchNumber(String number) {
        if (MtcUtils.isValidNumber(number)) {
            // id type 1 is a phone number
            String uri = MtcUser.Mtc_UserFormUri(1, number);
            long contactId;
            String name = null;
            ContactInfo info = ContactsUtils.getContactInfoByNumber(number);
            contactId = info != null ? info.getId() : MtcConstants.INVALIDID;
            if (info != null) {
                name = info.getName();
            }
            mBean = new NumberBean(contactId, number, uri, name);
            findUid();
        } else {
            mAdapter.setNumberBean(null);
        }
    }

    private void findUid() {
        // Both callbacks skip the update when mBean is null. On success the uid is taken from the
        // result map under the bean's own uri.
        UidManager.findUid(mBean.uri, new UidManager.UidFindListener() {
            @Override
            public void onFindUidSucceeded(Map<String, String> map) {
                if (mBean != null) {
                    mBean.isCyvabex = true;
                    mBean.uid = map.get(mBean.uri);
                    mAdapter.setNumberBean(mBean);
                }
            }

            @Override
            public void onFindUidFailed(int i, Map<String, String> map) {
                if (mBean != null) {
                    mBean.isCyvabex = false;
                    mAdapter.setNumberBean(mBean);
                }
            }
        });
    }

    private void reloadCallLog() {
        // Rebuilds the grouped recents from the live results on every call-log change. Recents are
        // shown as for an empty key, whatever the current search is.
        mCombinedCallLogs = CombinedCallLog.combineAll(mCallLogList);
        mAdapter.setRecents(mRealm, needShowRecents("") ? mCombinedCallLogs : null);
    }

    /**
     * Returns a new list and leaves the input unchanged. The key is lowercased before each
     * Utils.isMatch call, so "ANN" and "ann" give the same matches.
     */
    private List<ExpectantBean> searchList(List<ExpectantBean> beans, String key) {
        List<ExpectantBean> contacts = new ArrayList<>();
        for (ExpectantBean bean : beans) {
            if (Utils.isMatch(bean, key.toLowerCase())) {
                contacts.add(bean);
            }
        }
        return contacts;
    }

    /**
     * Returns the live map, not a copy. In add-group-member mode it includes existing members
     * mapped to null.
     */
    public Map<String, UserBean> getChosenFriends() {
        return mChosenFriends;
    }

    /**
     * Modes 0 (multiple choice) and 2 (add group member) count as multiple. All the others are
     * single-selection.
     */
    private static boolean isMultipleMode(int mode) {
        return mode == ChooseUserFragment.MODE_MULTIPLE_CHOICE || mode == ChooseUserFragment.MODE_ADD_GROUP_MEMBER;
    }

    /**
     * Splits the uri into id type and id, and matches a friend only when one account has both
     * values. The query is checked only for an existing first match.
     */
    private boolean isFriend(String uri) {
        ServerFriend friend = mRealm
                .where(ServerFriend.class)
                .equalTo("accountInfos.accountType", MtcUser.Mtc_UserGetIdTypeX(uri))
                .equalTo("accountInfos.accountId", MtcUser.Mtc_UserGetId(uri))
                .findFirst();
        return friend != null;
    }

    /**
     * A linear scan of every bean the shared all-contacts loader has loaded, comparing uris with
     * equals.
     */
    private boolean isExpectantBean(String uri) {
        List<ExpectantBean> beanList = ExpectantAllLoader.getInstance().getLoadedBeans();
        for (ExpectantBean bean : beanList) {
            if (bean.getUri().equals(uri)) {
                return true;
            }
        }
        return false;
    }

    // 加为好友
    private void addFriend(final ExpectantBean bean) {
        // The friend listener is detached for the whole request and attached again in all three
        // callback branches. The bean is marked as a friend before the server answers, so its row
        // shows the new state at once.
        mServerFriends.removeChangeListener(this);
        String account = bean.getUri();
        final ServerFriend serverFriend = new ServerFriend();
        serverFriend.setName(bean.getName());
        serverFriend.setFavorite(false);
        // mark the bean as friend before the request completes; reverted on failure
        bean.setFriend(true);
        bean.setFriendName(bean.getName());
        ServerFriendManager.addFriend(account, serverFriend, true,  new ServerFriendManager.FriendListener() {
            @Override
            public void onAddFriendOk(ServerFriend serverFriend) {
                // A null or invalid result leaves the optimistic friend flag set and only restores
                // the listener.
                if (serverFriend == null || !serverFriend.isValid()) {
                    mServerFriends.addChangeListener(ChooseUserFragment.this);
                    return;
                }
                String uid = serverFriend.getUid();
                bean.setUid(uid);
                // The uid is recorded once, even when the same friend is added twice.
                // updateAdapterList then requeries with this uid left out of friend results.
                if (!mAddUidList.contains(uid))
                    mAddUidList.add(uid);
                updateAdapterList(mSearchKey);
                mServerFriends.addChangeListener(ChooseUserFragment.this);
            }

            @Override
            public void onAddFriendFailed(int reason) {
                // On failure a toast explains the reason, and the optimistic friend flag and name
                // are rolled back before the row is redrawn.
                ServerFriendUtils.showAddFriendFailedToast(getActivity(), reason);
                bean.setFriend(false);
                bean.setFriendName(null);
                mAdapter.notifyDataSetChanged();
                mServerFriends.addChangeListener(ChooseUserFragment.this);
            }
        });
    }

    /**
     * Authorization here is an app-level flag set through MtcContactsPrivacy on OK, after which
     * contacts load. Both buttons log the same analytics event, with info set to "granted" or
     * "canceled".
     */
    private void promptContactsPermission() {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.Authorize_contacts_message)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        MtcContactsPrivacy.setAuthorized(getActivity(), true);
                        loadContacts();
                        trackEvent("friend_find_contacts_authorize_action", new ParametersBuilder()
                                .putString("info", "granted").create());
                    }
                })
                .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        trackEvent("friend_find_contacts_authorize_action", new ParametersBuilder()
                                .putString("info", "canceled").create());
                    }
                })
                .show();
    }

    /**
     * Swaps the load-contacts row for a loading row and reloads both loaders. The loading row
     * stays until onLoaded hides it.
     */
    private void loadContacts() {
        mAdapter.setShowLoadContactsItem(false);
        mAdapter.setShowLoadingItem(true);
        mContactsLoader.load();
        mAllNoFriendContactsLoader.load();
    }

}
