/*
 * Looks up a phone number built from a country-code field and a number field, then shows whether
 * it belongs to a saved friend, a registered user who can be added, or someone to invite. Both
 * text watchers store their text in mCountryCode and mNumber and call searchNumber, which checks
 * the local Realm friends and the device contacts and replaces mBean. If no friend matches,
 * findUid asks the server asynchronously, and its callbacks drop any reply for a bean that is no
 * longer current. updateView draws the screen from mBean and the network state. Clicks add the
 * friend, open an invite sheet, or schedule a retry through a handler.
 */
package com.zenrimex.cyvabex;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenrimex.cyvabex.analytics.Tracker;
import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.contact.ContactInfo;
import com.zenrimex.cyvabex.contact.ContactsPhotoManager;
import com.zenrimex.cyvabex.contact.ContactsUtils;
import com.zenrimex.cyvabex.friend.ServerFriendManager;
import com.zenrimex.cyvabex.friend.ServerFriendUtils;
import com.zenrimex.cyvabex.friend.UidManager;
import com.zenrimex.cyvabex.model.CountryManager;
import com.zenrimex.cyvabex.model.SnsUtils;
import com.zenrimex.model.ServerFriend;
import com.zenrimex.realm.RealmHelper;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcProfDb;
import com.cyvabex.cloud.lemon.MtcUser;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcThemeColor;
import com.cyvabex.ui.MtcUtils;

import io.realm.Realm;

import java.lang.ref.WeakReference;
import java.util.Map;

public class SearchPhoneActivity extends BaseActionBarActivity implements View.OnClickListener {

    /**
     * Delay in milliseconds before a retry search runs after the retry button is tapped.
     */
    private static final int RETRY_TIMEOUT = 1000;

    private static final int MSG_SEARCH_NUMBER = 1;

    /**
     * Result of the latest search. It is null when the typed number is not valid, and each search
     * replaces it with a new object, which is how async callbacks tell a stale reply from a
     * current one.
     */
    private NumberBean mBean;

    private View mNumberView;
    private View mAdded;
    private View mInviteView;
    private View mRetryView;
    private Button mButton;
    private Button mButtonRetry;

    private EditText mETCountryCode;
    private ProgressBar mProgressBarLoading;
    private TextView mTextPrimary;
    private TextView mTextSecondary;
    private ImageView mThumb;
    private Realm mRealm;
    private View mSearchResult;
    private EditText mSearchView;
    private View mSearchClear;

    /**
     * Colour used for the Invite button background, read once in onCreate.
     */
    private int mColorForInvite;

    // the number typed in the search box, without the country code
    private String mNumber;
    // the countryCode of the editText,and maybe the number of countryCode is invalid.
    private String mCountryCode;
    /**
     * Gates searching from the number field. setCountryIso sets it false when the code maps to no
     * country ISO, and it is forced true at the end of onCreate.
     */
    private boolean mIsCountryCodeValid;
    private TextView mTextInvalidCountryCode;


    /**
     * Runs on every change to the number field. It stores the text, shows the clear button only
     * while the field is non-empty, and searches only when the country code is valid. The loading
     * spinner stays visible until updateView hides it.
     */
    private TextWatcher mSearchWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mNumber = s.toString();
            if (mNumber.length() > 0) {
                mSearchClear.setVisibility(View.VISIBLE);
            } else {
                mSearchClear.setVisibility(View.GONE);
            }

            if (mIsCountryCodeValid) {
                mProgressBarLoading.setVisibility(View.VISIBLE);
                searchNumber(mCountryCode + mNumber);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Keeps a leading "+" in the country-code field.
     */
    private TextWatcher mCountryCodeWatcher =  new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String countryCode = s.toString();
            // Writing the prefixed text back fires this watcher again, and the second pass takes
            // the else branch. For example, deleting the plus from "+86" leaves "86", which is
            // rewritten to "+86" with the cursor placed just after the plus.
            if (!countryCode.startsWith("+")) {
                mETCountryCode.setText("+" + countryCode);
                Editable text = mETCountryCode.getText();
                if (text != null) {
                    Selection.setSelection((Spannable) text, 1);
                }
            } else {
                mCountryCode = countryCode;
                String countryIso = null;
                // A bare "+" has length 1, so it is never looked up, and the null ISO marks the
                // code as invalid.
                if (countryCode.length() > 1) {
                    countryIso = CountryManager.getCountryIso(countryCode);
                }
                setCountryIso(countryIso);
                // An invalid code hides any earlier result instead of searching.
                if (!mIsCountryCodeValid) {
                    mSearchResult.setVisibility(View.GONE);
                } else {
                    mProgressBarLoading.setVisibility(View.VISIBLE);
                    searchNumber(mCountryCode + mNumber);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);
        MtcUtils.setupToolbar(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.Add_by_phone_number);
        }

        mNumberView = findViewById(R.id.item_common_with_action);
        mInviteView = findViewById(R.id.item_invite_friend);
        mRetryView = findViewById(R.id.item_search_retry_network);

        mButtonRetry = (Button) findViewById(R.id.button_retry);

        mProgressBarLoading = (ProgressBar) findViewById(R.id.search_loading);
        mRealm = RealmHelper.getInstance();
        mSearchResult = findViewById(R.id.search_result);
        mAdded = findViewById(R.id.text_result);
        mThumb = (ImageView) findViewById(R.id.thumb);
        mTextPrimary = (TextView) findViewById(R.id.text_primary);
        mTextSecondary = (TextView) findViewById(R.id.text_secondary);
        mButton = (Button) findViewById(R.id.button);
        mSearchView = (EditText) findViewById(R.id.search_view);
        mSearchView.addTextChangedListener(mSearchWatcher);
        mSearchView.requestFocus();

        mTextInvalidCountryCode = (TextView) findViewById(R.id.tv_invalid_country_code);
        mETCountryCode = (EditText) findViewById(R.id.edit_country_code);
        mETCountryCode.addTextChangedListener(mCountryCodeWatcher);
        String countryCode = MtcProfDb.Mtc_ProfDbGetCountryCode();
        // This setText fires mCountryCodeWatcher straight away, so mCountryCode is set and a first
        // search may run before the lines below. The line after it then forces the code to count
        // as valid, whatever the watcher found.
        mETCountryCode.setText(countryCode);
        mETCountryCode.setTextColor(MtcThemeColor.getThemeColor());
        mIsCountryCodeValid = true;

        mSearchClear = findViewById(R.id.search_clear);
        mSearchClear.setOnClickListener(this);

        mColorForInvite = getResources().getColor(R.color.friend_invite_button_color);
        mInviteView.setBackgroundDrawable(MtcThemeColor.getListItemBackground());
        trackEvent("friend_search_phone_show", null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before anything is typed, mNumber is null, so the Java concatenation ends in the text
        // "null". searchNumber's validity check decides what happens then.
        searchNumber(mCountryCode + mNumber);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Asks for a display name before adding a registered user who has no name. The name is limited
     * to 64 characters, an empty entry falls back to the number, and the dialog is dismissed only
     * after addFriend has been started.
     */
    private void showEditNameDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_edit, null);
        EditText editText = (EditText) view.findViewById(R.id.edit_text);
        editText.setHint(getString(R.string.Friend_name));
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(64)});
        // Posting the call delays it until the edit text is attached, so the soft keyboard can
        // open for it.
        editText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        });
        builder.setView(view);
        builder.setTitle(getString(R.string.Add_as_friends_format, mBean.number));
        builder.setPositiveButton(R.string.OK, null).setNegativeButton(R.string.Cancel, null);
        AlertDialog dialog = builder.create();
        // The positive button exists only once the dialog is showing, so its own click handler is
        // attached in onShow rather than through the builder.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                Button b = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        String newName = editText.getText().toString().trim();
                        if (TextUtils.isEmpty(newName)) {
                            mBean.name = mBean.number;
                        } else if (mBean != null) {
                            mBean.name = newName;
                        }
                        addFriend(mBean);
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every action except clearing the search needs a current result.
        if (mBean != null) {
            if ( id == R.id.button) {
                // For a registered user the button adds the friend, asking for a name first if
                // there is none. Otherwise the same button opens the invite sheet for a known
                // contact.
                if (mBean.isCyvabex) {
                    if (mBean.name == null) {
                        showEditNameDialog();
                    } else {
                        addFriend(mBean);
                    }
                } else {
                    Tracker.trackInvite(this, "add_by_phone_number_button");
                    SnsUtils.showBottomSheetDialog(this, mBean.name, mBean.number, "", 2,
                            "search_phone_not_cyvabex_is_contact");
                }
            } else if (id == R.id.item_invite_friend) {
                Tracker.trackInvite(this, "add_by_phone_number_item");
                SnsUtils.showBottomSheetDialog(this, mBean.name, mBean.number, "", 2,
                        "search_phone_not_cyvabex_not_contact");
            } else if (id == R.id.item_common_with_action) {
                if (mBean.isServerFriend) {
                    InfoActivity.openFriend(this, mBean.uid, "search_phone");
                }
            } else if (id == R.id.button_retry) {
                mSearchResult.setVisibility(View.GONE);
                mProgressBarLoading.setVisibility(View.VISIBLE);
                // At most one retry is queued, so repeated taps do not stack searches. The handler
                // reads the current fields when the message arrives, not the values at the time of
                // the tap.
                if (!mHandler.hasMessages(MSG_SEARCH_NUMBER)) {
                    mHandler.sendEmptyMessageDelayed(MSG_SEARCH_NUMBER, RETRY_TIMEOUT);
                }

            }
        }

        if (id == R.id.search_clear) {
            mSearchView.setText("");
        }

    }
    /**
     * Sends an add-friend request for the bean's URI. On success the bean is marked as a friend,
     * and the screen is redrawn only if that bean is still the one shown. NumberBean does not
     * override equals, so the check compares identity. A failure records the reason and shows a
     * toast without changing the bean.
     */
    protected void addFriend(final NumberBean bean) {
        ServerFriend friend = new ServerFriend();
        friend.setName(bean.name);
        friend.setFavorite(false);
        ServerFriendManager.addFriend(bean.uri, friend, true, new ServerFriendManager.FriendListener() {
            @Override
            public void onAddFriendOk(ServerFriend savedFriend) {
                ServerFriendUtils.sendAddFriendResultEvent(SearchPhoneActivity.this, "search_phone");
                bean.isServerFriend = true;
                if (mBean != null && mBean.equals(bean)) {
                    updateView();
                }
            }

            @Override
            public void onAddFriendFailed(int reason) {
                ServerFriendUtils.sendAddFriendResultEvent(SearchPhoneActivity.this, "search_phone", getReasonString(reason));
                ServerFriendUtils.showAddFriendFailedToast(SearchPhoneActivity.this, reason);
            }
        });
    }

    @Override
    public void finish() {
        // The keyboard is hidden first, and the real finish is delayed by 100 ms.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
        mSearchView.postDelayed(new Runnable() {
            @Override
            public void run() {
                SearchPhoneActivity.super.finish();
            }
        }, 100);
        if (mRealm != null) {
            mRealm.close();
            // The shared Realm is given back once, so onDestroy closes only one finish left open.
            mRealm = null;
        }
        // Drops a queued retry, so no search runs against the closed Realm.
        if (mHandler.hasMessages(MSG_SEARCH_NUMBER)) {
            mHandler.removeMessages(MSG_SEARCH_NUMBER);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm only when finish did not already close it and set the field to null.
        if (mRealm != null) {
            mRealm.close();
        }
    }

    private Handler mHandler = new MyHandler(this);

    /**
     * Static, and it holds the activity only weakly, so a queued retry does not keep a finished
     * activity alive. A message that arrives after the activity has been collected is ignored.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<SearchPhoneActivity> ref;

        MyHandler(SearchPhoneActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SearchPhoneActivity searchPhoneActivity = ref.get();
            if (searchPhoneActivity != null) {
                switch (msg.what) {
                    case MSG_SEARCH_NUMBER:
                        searchPhoneActivity.searchNumber(searchPhoneActivity.mCountryCode + searchPhoneActivity.mNumber);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Builds a fresh result for the full number. An invalid number clears mBean and the view. A
     * local friend record with a phone account matching the number, and not in "adding" status, is
     * shown at once as a registered friend. Otherwise the contact name, which may be null, is used
     * and registration is checked on the server. In that case the view is not redrawn until the
     * callback runs, so the spinner stays visible.
     */
    private void searchNumber(String number) {
        if (!MtcUtils.isValidNumber(number)) {
            mBean = null;
            updateView();
            return;
        }

        String uri = MtcUser.Mtc_UserFormUri(1, number);
        ServerFriend serverFriend = mRealm.where(ServerFriend.class)
                .notEqualTo("status", "adding")
                .equalTo("accountInfos.accountType", "phone")
                .equalTo("accountInfos.accountId", number).findFirst();

        ContactInfo info = ContactsUtils.getContactInfoByNumber(number);
        long contactId;
        if (info != null) {
            contactId = info.getId();
        } else {
            // INVALIDID stands for "no contact", and it is passed on to the avatar setup in
            // updateView.
            contactId = MtcConstants.INVALIDID;
        }

        if (serverFriend == null) {
            String s = null;
            if (info != null) {
                s = info.getName();
            }
            mBean = new NumberBean(contactId, number, uri, s, false);
            findUid();
        } else {
            mBean = new NumberBean(contactId, number, uri, serverFriend.getName(), true);
            mBean.isCyvabex = true;
            mBean.uid = serverFriend.getUid();
            updateView();
        }
    }

    private void findUid() {
        // Captures the bean so each callback can check, by identity, that no newer search has
        // replaced it before changing the screen.
        final NumberBean bean = mBean;
        UidManager.findUid(bean.uri, new UidManager.UidFindListener() {
            @Override
            public void onFindUidSucceeded(Map<String, String> uriUidMap) {
                if (mBean != null && mBean == bean) {
                    mBean.isCyvabex = true;
                    // The uid is looked up by this bean's URI and is null if the map has no entry
                    // for it.
                    mBean.uid = uriUidMap.get(mBean.uri);

                    //change name if uid exists in server friend manager
                    if (mRealm != null) {
                        // A saved friend name for that uid takes the place of the contact name.
                        ServerFriend serverFriend = mRealm.where(ServerFriend.class).equalTo("uid", mBean.uid).findFirst();
                        if (serverFriend != null) {
                            mBean.name = serverFriend.getName();
                        }
                    }
                    updateView();

                }
            }

            @Override
            public void onFindUidFailed(int reason, Map<String, String> uriUidMap) {
                if (mBean != null && mBean == bean) {
                    // A failed lookup is treated as an unregistered number.
                    mBean.isCyvabex = false;
                    updateView();
                }
            }
        });
    }

    /**
     * Draws one of four states. A null bean hides the results. With no network, only the retry
     * panel shows. When the number is not registered and has no name, only the invite item shows.
     * Otherwise the number row shows, with an "added" label for a friend or an Add or Invite
     * button. For example, an unregistered contact named in the address book gets its name, its
     * number and an Invite button.
     */
    private void updateView() {
        if (mBean == null) {
            mProgressBarLoading.setVisibility(View.GONE);
            mSearchResult.setVisibility(View.GONE);
            mNumberView.setEnabled(false);
            mNumberView.setBackgroundDrawable(null);
        } else {
            if (!MtcDelegate.checkNet()) {
                mProgressBarLoading.setVisibility(View.GONE);
                mSearchResult.setVisibility(View.VISIBLE);
                mNumberView.setVisibility(View.GONE);
                mInviteView.setVisibility(View.GONE);
                mNumberView.setEnabled(false);
                mNumberView.setBackgroundDrawable(null);


                mRetryView.setVisibility(View.VISIBLE);
                mButtonRetry.setOnClickListener(this);
                mButtonRetry.setBackgroundDrawable(MtcThemeColor.getButtonBackgroundWithThemeColor());

            } else {

                // Equivalent to "not registered and no name".
                if (!(mBean.isCyvabex || !TextUtils.isEmpty(mBean.name))) {
                    mProgressBarLoading.setVisibility(View.GONE);
                    mSearchResult.setVisibility(View.VISIBLE);
                    mNumberView.setVisibility(View.GONE);
                    mInviteView.setVisibility(View.VISIBLE);
                    mInviteView.setOnClickListener(this);

                    mRetryView.setVisibility(View.GONE);
                } else {
                    mNumberView.setOnClickListener(this);
                    // Only a friend row is enabled and clickable for opening the profile. Other
                    // rows are disabled and lose their background below.
                    if (mBean.isServerFriend) {
                        mTextSecondary.setVisibility(View.VISIBLE);
                        mTextSecondary.setText(mBean.number);
                        mTextPrimary.setText(mBean.name);

                        mAdded.setVisibility(View.VISIBLE);
                        mButton.setVisibility(View.GONE);
                        mNumberView.setEnabled(true);
                        mNumberView.setBackgroundDrawable(MtcThemeColor.getListItemBackground());
                    } else {
                        mAdded.setVisibility(View.GONE);
                        mButton.setVisibility(View.VISIBLE);
                        mButton.setOnClickListener(this);

                        if (mBean.isCyvabex) {
                            // Without a name, the number takes the primary line and the secondary
                            // line is hidden, so the number is not shown twice.
                            if (mBean.name != null) {
                                mTextPrimary.setText(mBean.name);
                                mTextSecondary.setText(mBean.number);
                                mTextSecondary.setVisibility(View.VISIBLE);
                            } else {
                                mTextPrimary.setText(mBean.number);
                                mTextSecondary.setVisibility(View.GONE);
                            }
                            mButton.setText(R.string.Add);
                            mButton.setBackgroundDrawable(MtcThemeColor.getButtonBackgroundWithThemeColor());

                        } else {
                            mButton.setText(R.string.Invite);
                            mTextPrimary.setText(mBean.name);
                            mTextSecondary.setText(mBean.number);
                            mTextSecondary.setVisibility(View.VISIBLE);
                            mButton.setBackgroundDrawable(MtcThemeColor.getButtonBackground
                                    (mColorForInvite));

                        }

                        mNumberView.setEnabled(false);
                        mNumberView.setBackgroundDrawable(null);

                    }
                    mProgressBarLoading.setVisibility(View.GONE);
                    mSearchResult.setVisibility(View.VISIBLE);
                    mNumberView.setVisibility(View.VISIBLE);
                    mInviteView.setVisibility(View.GONE);

                    mRetryView.setVisibility(View.GONE);

                    ContactsPhotoManager.setupContactAvatar(mBean.contactId, mThumb, ContactsPhotoManager.DEFAULT_PHOTO_RES_ID);
                }
            }
        }
    }

    /**
     * An empty or null ISO marks the code invalid, colours the field with the warning colour and
     * shows the invalid-code note. Any ISO restores the theme colour.
     */
    private void setCountryIso(String countryIso) {
        if (TextUtils.isEmpty(countryIso)) {
            mIsCountryCodeValid = false;
            mETCountryCode.setTextColor(ContextCompat.getColor(this, R.color.call_menu_end_bg_normal_color));
            mTextInvalidCountryCode.setVisibility(View.VISIBLE);
        } else {
            mIsCountryCodeValid = true;
            mETCountryCode.setTextColor(MtcThemeColor.getThemeColor());
            mTextInvalidCountryCode.setVisibility(View.GONE);
        }
    }

    /**
     * Fields are package-private and are filled by searchNumber and the lookup callbacks.
     * isCyvabex and uid are set after construction.
     */
    protected static class NumberBean {
        /**
         * Set to INVALIDID when no device contact matches the number.
         */
        long contactId;
        String number;
        String uri;
        String name;
        String uid;
        /**
         * True once the number is a saved friend, either from the Realm match or after a
         * successful add.
         */
        boolean isServerFriend;
        boolean isCyvabex;

        NumberBean(long contactId, String number, String uri, String name, boolean isServerFriend) {
            this.contactId = contactId;
            this.number = number;
            this.uri = uri;
            this.name = name;
            this.isServerFriend = isServerFriend;
        }
    }

}
