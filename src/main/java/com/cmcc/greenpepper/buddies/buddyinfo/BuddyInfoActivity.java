/*
 * Shows one contact's profile and chooses which action buttons to offer from what is known about
 * that person. The screen starts from either a parcelled BuddyInfoBean or a bare phone number. For
 * a bare number, onResume starts a chain of lookups. It queries the local ServerFriend table, then
 * looks up the uid, then queries pending requests and fetches properties, and falls back to the
 * device contact book; each step writes into mBuddyInfoBean and calls updateView. onResume also
 * fetches a separate BuddyInfo by phone, and updateView finishes in setupButtons, which stores
 * mMode for the two click handlers.
 */
package com.cmcc.greenpepper.buddies.buddyinfo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cmcc.greenpepper.R;
import com.cmcc.greenpepper.base.BaseActionBarActivity;
import com.cmcc.greenpepper.buddies.BuddyInfoBean;
import com.cmcc.greenpepper.talk.ConversationActivity;
import com.zenrimex.domain.excutor.impl.ThreadExecutor;
import com.zenrimex.domain.interactors.RetrieveBuddyInfoInteractor;
import com.zenrimex.domain.interactors.impl.RetrieveBuddyInfoInteractorImpl;
import com.zenrimex.domain.threading.MainThreadImpl;
import com.zenrimex.cyvabex.contact.ContactInfo;
import com.zenrimex.cyvabex.contact.ContactsUtils;
import com.zenrimex.cyvabex.contact.Utils;
import com.zenrimex.cyvabex.friend.ServerFriendManager;
import com.zenrimex.cyvabex.friend.UidManager;
import com.zenrimex.cyvabex.im.JusImManager;
import com.zenrimex.cyvabex.model.PropertyHelper;
import com.zenrimex.cyvabex.model.SnsUtils;
import com.zenrimex.model.BuddyInfo;
import com.zenrimex.model.ExpectantBean;
import com.zenrimex.model.ServerFriend;
import com.zenrimex.model.SuggestedContact;
import com.zenrimex.realm.RealmHelper;
import com.zenrimex.utils.PhoneNumberUtils;
import com.cyvabex.cloud.lemon.MtcUser;
import com.cyvabex.ui.MtcThemeColor;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class BuddyInfoActivity extends BaseActionBarActivity {

    /**
     * Intent extra keys; initData checks EXTRA_BUDDY_INFO first, so if both are present the bean
     * wins and the number is ignored.
     */
    private static final String EXTRA_BUDDY_INFO = "extra_buddy_info";
    private static final String EXTRA_NUMBER = "extra_number";
    /**
     * Values that setupButtons stores in mMode and that onPositive and onNegative switch on to
     * pick an action.
     */
    private static final int MODE_FRIEND = 0;
    private static final int MODE_NOT_FRIEND = 1;
    private static final int MODE_NOT_USER = 2;
    private static final int MODE_NEED_APPLY = 3;

    @BindView(R.id.btn_positive)
    Button mBtnPositive;
    @BindView(R.id.btn_negative)
    Button mBtnNegative;

    @BindView(R.id.name)
    TextView mTvName;
    @BindView(R.id.gender)
    TextView mTvGender;
    @BindView(R.id.school)
    TextView mTvSchool;
    @BindView(R.id.iv_certification)
    ImageView mIvCertification;

    /**
     * Opened lazily, by onResume on the number-only path or by updateFriendName, and closed in
     * onDestroy.
     */
    private Realm mRealm;
    /**
     * Async query results are held in fields so their change listeners can be removed before a
     * re-query and in onDestroy.
     */
    private RealmResults<ServerFriend> mServerFriend;
    private RealmResults<SuggestedContact> mNewFriend;

    /**
     * Built from the intent, then changed by each lookup step; tryQueryFriend replaces it with a
     * fresh bean when a matching ServerFriend appears.
     */
    private BuddyInfoBean mBuddyInfoBean;
    /**
     * Stays null until the interactor succeeds; once set, updateView takes the certification icon,
     * sex and school from it rather than from the bean.
     */
    private BuddyInfo mBuddyInfo;

    /**
     * True only when launched through showNumberInfo; onResume runs the Realm lookup chain only in
     * that case.
     */
    private boolean mIsNumberOnly;

    private int mMode;
    /**
     * Set only in friend mode and never cleared, so once the delete item appears it stays for the
     * activity's lifetime.
     */
    private boolean mIsShowDelete;

    public static void showFriendInfo(Context context, ServerFriend serverFriend) {
        Intent starter = new Intent(context, BuddyInfoActivity.class);
        starter.putExtra(EXTRA_BUDDY_INFO, new BuddyInfoBean(serverFriend));
        context.startActivity(starter);
    }

    public static void showExpectantInfo(Context context, ExpectantBean expectantBean) {
        Intent starter = new Intent(context, BuddyInfoActivity.class);
        starter.putExtra(EXTRA_BUDDY_INFO, new BuddyInfoBean(expectantBean));
        context.startActivity(starter);
    }

    /**
     * Sends only the raw number; every other field is found later by the lookups started in
     * onResume.
     */
    public static void showNumberInfo(Context context, String number) {
        Intent starter = new Intent(context, BuddyInfoActivity.class);
        starter.putExtra(EXTRA_NUMBER, number);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return com.cmcc.fun.R.layout.activity_buddy_info;
    }

    @Override
    protected void setupAppBar() {
        super.setupAppBar();
        if (mAppBar != null) {
            mAppBar.setTitle(com.cmcc.fun.R.string.Buddy_info);
            mAppBar.setDisplayShowHomeEnabled(true);
            mAppBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Shows the bean at once and only then refines it; with neither extra there is nothing to
     * show, so the activity finishes.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_BUDDY_INFO)) {
            mBuddyInfoBean = intent.getParcelableExtra(EXTRA_BUDDY_INFO);
            mIsNumberOnly = false;
            updateView();
            // Property fetch only for beans flagged isCyvabex; for other beans setupButtons picks
            // the invite mode.
            if (mBuddyInfoBean.isCyvabex()) {
                tryQueryProperty();
            }
        } else if (intent.hasExtra(EXTRA_NUMBER)) {
            mBuddyInfoBean = new BuddyInfoBean(intent.getStringExtra(EXTRA_NUMBER));
            // updateView treats any gender above -1 as known, so -1 keeps the gender row hidden
            // until a property fetch supplies one.
            mBuddyInfoBean.setGender(-1);
            mIsNumberOnly = true;
            updateView();
        } else {
            finish();
        }
    }

    /**
     * Runs on every resume, so the profile and the friend query refresh after returning from
     * another screen, such as a chat.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The country code is stripped before lookup; if nothing is left, the BuddyInfo retrieval
        // is skipped and mBuddyInfo keeps its previous value.
        String phone = PhoneNumberUtils.removePhoneCountryCode(mBuddyInfoBean.getNumber());
        if (!TextUtils.isEmpty(phone)) {
            new RetrieveBuddyInfoInteractorImpl(ThreadExecutor.getInstance(), MainThreadImpl.getInstance(), phone,
                    new RetrieveBuddyInfoInteractor.Callback() {
                        @Override
                        public void onBuddyInfoRetrieved(BuddyInfo buddyInfo) {
                            mBuddyInfo = buddyInfo;
                            updateView();
                        }

                        @Override
                        public void onBuddyInfoRetrieveFail(String phone, int errCode, String errMsg) {

                        }
                    }, null).execute();
        }

        // Beans from the intent already carry friend state, so only the number-only path needs the
        // local friend query.
        if (mIsNumberOnly) {
            if (mRealm == null) {
                mRealm = RealmHelper.getInstance();
            }
            tryQueryFriend();
        }
    }

    /**
     * Listeners are removed before the Realm is closed so no callback fires into a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mServerFriend != null) {
            mServerFriend.removeAllChangeListeners();
        }
        if (mNewFriend != null) {
            mNewFriend.removeAllChangeListeners();
        }
        if (mRealm != null) {
            mRealm.removeAllChangeListeners();
            mRealm.close();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Depends on mIsShowDelete, which setupButtons sets before calling
        // supportInvalidateOptionsMenu to have this method run again.
        if (mIsShowDelete) {
            getMenuInflater().inflate(com.cmcc.fun.R.menu.buddy_info, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == com.cmcc.fun.R.id.action_delete) {
            onConfirmDelete();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Finds a ServerFriend whose account id equals the formatted number, skipping any still in
     * "adding" status. Because findAllAsync results notify on load and on every later change, this
     * listener can run many times.
     */
    private void tryQueryFriend() {
        if (mServerFriend != null) {
            mServerFriend.removeAllChangeListeners();
        }
        mServerFriend = mRealm.where(ServerFriend.class)
                .equalTo("accountInfos.accountType", MtcUser.Mtc_UserTypeT2s(1))
                .equalTo("accountInfos.accountId", Utils.formatNumber(mBuddyInfoBean.getNumber()))
                .notEqualTo("status", "adding")
                .findAllAsync();
        mServerFriend.addChangeListener(new RealmChangeListener<RealmResults<ServerFriend>>() {
            @Override
            public void onChange(@NonNull RealmResults<ServerFriend> serverFriends) {
                // On a match the whole bean is rebuilt from the first friend, so its friend state
                // and name replace what the number alone gave; with no match the uid lookup
                // starts.
                if (serverFriends.size() > 0) {
                    mBuddyInfoBean = new BuddyInfoBean(serverFriends.get(0));
                    updateView();
                    tryQueryProperty();
                } else {
                    tryQueryUid();
                }
            }
        });
    }

    /**
     * Looks for a pending incoming friend request for this uri, limited to "from_friend_request"
     * entries with a null senderName.
     */
    private void tryQueryNewFriend() {
        if (mNewFriend != null) {
            mNewFriend.removeAllChangeListeners();
        }
        mNewFriend = mRealm.where(SuggestedContact.class)
                .isNull("senderName")
                .equalTo("source", "from_friend_request")
                .equalTo("uri", getUri())
                .findAllAsync();
        mNewFriend.addChangeListener(new RealmChangeListener<RealmResults<SuggestedContact>>() {
            @Override
            public void onChange(@NonNull RealmResults<SuggestedContact> suggestedContacts) {
                // Any match marks the bean as requesting, which makes setupButtons choose Accept
                // and Reject. The name comes from the request, or from the device contact book
                // when it is empty. With no match, the contact book supplies the name.
                if (suggestedContacts.size() > 0) {
                    mBuddyInfoBean.setRequesting(true);
                    String name = suggestedContacts.get(0).getName();
                    if (TextUtils.isEmpty(name)) {
                        tryQueryContact();
                    } else {
                        mBuddyInfoBean.setName(suggestedContacts.get(0).getName());
                        updateView();
                    }
                } else {
                    tryQueryContact();
                }
            }
        });
    }

    /**
     * The uri is captured once so the callback reads the same map key that was asked for.
     */
    private void tryQueryUid() {
        final String uri = getUri();
        UidManager.findUid(uri, new UidManager.UidFindListener() {
            @Override
            public void onFindUidSucceeded(Map<String, String> map) {
                String uid = map.get(uri);
                // An empty uid ends the chain here with no further update; the request and
                // property lookups run only once a uid is known.
                if (!TextUtils.isEmpty(uid)) {
                    mBuddyInfoBean.setUid(uid);
                    updateView();
                    tryQueryNewFriend();
                    tryQueryProperty();
                }
            }

            @Override
            public void onFindUidFailed(int reason, Map<String, String> map) {
                tryQueryContact();
            }
        });
    }

    /**
     * Fetches the "Public.Info" JSON for this uri. optString gives "" for a missing key, so the
     * nickname is always overwritten, possibly with an empty string. For gender, "F" maps to 0 and
     * any other non-empty value to 1. Non-JSON text or a non-object value raises JSONException or
     * ClassCastException, which are printed and otherwise ignored.
     */
    private void tryQueryProperty() {
        final String uri = getUri();
        PropertyHelper.getFriendProperty(uri, "Public.Info", new PropertyHelper.GetPropertyListener() {
            @Override
            public void onGetDone(String value) {
                try {
                    JSONObject jsonObject = (JSONObject) new JSONTokener(value).nextValue();

                    String nickName = jsonObject.optString("Basic.NickName");
                    mBuddyInfoBean.setNickName(nickName);
                    String gender = jsonObject.optString("Basic.Gender");
                    if (!TextUtils.isEmpty(gender)) {
                        mBuddyInfoBean.setGender(TextUtils.equals(gender, "F") ? 0 : 1);
                    }
                    updateView();

                    // A non-empty nickname is also copied onto the matching local ServerFriend
                    // through its own Realm instance. The write transaction opens only when the
                    // stored nickname differs.
                    if (!TextUtils.isEmpty(nickName)) {
                        String accountId = MtcUser.Mtc_UserGetId(uri);
                        Realm realm = RealmHelper.getInstance();
                        ServerFriend serverFriend = realm.where(ServerFriend.class)
                                .equalTo("accountInfos.accountType", "phone")
                                .equalTo("accountInfos.accountId", (accountId))
                                .notEqualTo("status", "adding")
                                .findFirst();
                        if (serverFriend != null) {
                            if (!TextUtils.equals(serverFriend.getNickname(), nickName)) {
                                realm.beginTransaction();
                                serverFriend.setNickname(nickName);
                                realm.commitTransaction();
                            }
                        }
                        realm.close();
                    }
                } catch (JSONException | ClassCastException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onGetFailed(int error) {

            }
        });
    }

    /**
     * Runs when a lookup yields no name; a matching device contact overrides the name, and the
     * view is refreshed either way.
     */
    private void tryQueryContact() {
        ContactInfo contactInfo = ContactsUtils.getContactInfoByNumber(mBuddyInfoBean.getNumber());
        if (contactInfo != null) {
            mBuddyInfoBean.setName(contactInfo.getName());
        }
        updateView();
    }

    private void updateView() {
        // A null bean means initData had no usable extra, so the screen closes instead of drawing.
        if (mBuddyInfoBean == null) {
            finish();
            return;
        }
        if (mBuddyInfo != null) {
            mIvCertification.setImageResource(com.cmcc.fun.R.mipmap.icyrz);
            mTvGender.setVisibility(View.VISIBLE);
            // BuddyInfo sex 0 shows Female and any other value shows Male; the bean's gender is
            // ignored while BuddyInfo is present.
            mTvGender.setText(mBuddyInfo.getSex() == 0 ? com.cmcc.fun.R.string.Female : com.cmcc.fun.R.string.Male);
            mTvSchool.setVisibility(View.VISIBLE);
            mTvSchool.setText(mBuddyInfo.getUniversity());
        } else {
            mIvCertification.setImageResource(com.cmcc.fun.R.mipmap.icwrz);
            mTvSchool.setVisibility(View.GONE);

            // Without BuddyInfo the school row is hidden and the bean's gender decides: -1 hides
            // the row, 0 shows Female, 1 shows Male.
            if (mBuddyInfoBean.getGender() > -1) {
                mTvGender.setVisibility(View.VISIBLE);
                mTvGender.setText(mBuddyInfoBean.getGender() == 0 ? com.cmcc.fun.R.string.Female
                        : com.cmcc.fun.R.string.Male);
            } else {
                mTvGender.setVisibility(View.GONE);
            }
        }
        mTvName.setText(getName());

        setupButtons();
    }

    /**
     * The checks run in order, so friendship outranks everything else. Example: isServerFriend
     * false, isCyvabex true and isRequesting true gives MODE_NEED_APPLY with Accept and Reject. A
     * text id of 0 means that button is hidden.
     */
    private void setupButtons() {
        int textPositive = 0;
        int textNegative = 0;
        if (mBuddyInfoBean.isServerFriend()) {
            mMode = MODE_FRIEND;
            textPositive = com.cmcc.fun.R.string.Send_message;
            textNegative = com.cmcc.fun.R.string.Edit_name;
            mIsShowDelete = true;
            supportInvalidateOptionsMenu();
        } else if (!mBuddyInfoBean.isCyvabex()) {
            mMode = MODE_NOT_USER;
            textPositive = com.cmcc.fun.R.string.Invite;
        } else if (!mBuddyInfoBean.isRequesting()) {
            mMode = MODE_NOT_FRIEND;
            textPositive = com.cmcc.fun.R.string.Add_friend;
        } else {
            mMode = MODE_NEED_APPLY;
            textPositive = com.cmcc.fun.R.string.Accept;
            textNegative = com.cmcc.fun.R.string.Reject;
        }
        if (textPositive != 0) {
            mBtnPositive.setVisibility(View.VISIBLE);
            mBtnPositive.setText(textPositive);
            mBtnPositive.setBackground(MtcThemeColor.getButtonBackgroundWithThemeColor());
        } else {
            mBtnPositive.setVisibility(View.GONE);
        }
        if (textNegative != 0) {
            mBtnNegative.setVisibility(View.VISIBLE);
            mBtnNegative.setText(textNegative);
            mBtnNegative.setBackground(MtcThemeColor.getStrokeButtonBackgroundWithColor(-1));
        } else {
            mBtnNegative.setVisibility(View.GONE);
        }
    }

    /**
     * Each mode has a positive action, so every value setupButtons assigns is handled here.
     */
    @OnClick(R.id.btn_positive)
    public void onPositive(View view) {
        switch (mMode) {
            case MODE_FRIEND:
                onSendMessage();
                break;
            case MODE_NOT_FRIEND:
                onRequestFriend();
                break;
            case MODE_NOT_USER:
                onInvite();
                break;
            case MODE_NEED_APPLY:
                onAccept();
                break;
        }
    }

    @OnClick(R.id.btn_negative)
    public void onNegative(View view) {
        // Only friend and need-apply modes show a negative button; in need-apply it just closes
        // the screen without sending a response.
        switch (mMode) {
            case MODE_FRIEND:
                onEditName();
                break;
            case MODE_NEED_APPLY:
                finish();
                break;
        }
    }

    private void onSendMessage() {
        ConversationActivity.startActivityWithPhoneNumber(this,
                mBuddyInfoBean.getName(), mBuddyInfoBean.getNumber(), mBuddyInfoBean.getUid());
    }

    /**
     * The keyboard is shown in a posted Runnable so it runs after the EditText is laid out and
     * focused. An empty name only shows a toast, and the dialog still closes.
     */
    private void onEditName() {
        View rootView = LayoutInflater.from(this).inflate(com.cmcc.fun.R.layout.layout_dialog_edit, null);
        final EditText editText = (EditText) rootView.findViewById(com.cmcc.fun.R.id.edit_text);
        editText.setText(mBuddyInfoBean.getName());
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
        editText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        });

        new AlertDialog.Builder(this)
                .setView(rootView)
                .setTitle(com.cmcc.fun.R.string.Edit_nickname)
                .setPositiveButton(com.cmcc.fun.R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String newName = editText.getText().toString();
                        if (TextUtils.isEmpty(newName)) {
                            Toast.makeText(BuddyInfoActivity.this, com.cmcc.fun.R.string.Nickname_empty_note,
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            updateFriendName(newName);
                        }
                    }
                })
                .setNegativeButton(com.cmcc.fun.R.string.Cancel, null)
                .create()
                .show();
    }

    /**
     * Needs the nickname fetched by tryQueryProperty; until that arrives, only an error toast is
     * shown. On success the screen closes.
     */
    private void onRequestFriend() {
        String nickName = mBuddyInfoBean.getNickName();
        if (TextUtils.isEmpty(nickName)) {
            Toast.makeText(this, "Error occur, try again later.", Toast.LENGTH_SHORT).show();
        } else {
            ServerFriend friend = new ServerFriend();
            friend.setNickname(nickName);
            friend.setFavorite(false);
            ServerFriendManager.friendRequest(getUri(), friend, new ServerFriendManager.FriendListener() {
                @Override
                public void onAddFriendOk(ServerFriend savedFriend) {
                    Toast.makeText(BuddyInfoActivity.this, com.cmcc.fun.R.string.Invitation_sent_note,
                            Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void onAddFriendFailed(int reason) {
                    Toast.makeText(BuddyInfoActivity.this, com.cmcc.fun.R.string.Friend_add_failed,
                            Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void onInvite() {
        SnsUtils.showBottomSheetDialog(this, "", "", "", 1, "main_me");
    }

    /**
     * Also depends on the fetched nickname. friendResponse takes no callback, so this screen
     * neither closes nor changes mode here.
     */
    private void onAccept() {
        String nickName = mBuddyInfoBean.getNickName();
        if (TextUtils.isEmpty(nickName)) {
            Toast.makeText(this, "Error occur, try again later.", Toast.LENGTH_SHORT).show();
        } else {
            ServerFriendManager.friendResponse(getUri(), nickName, true);
        }
    }

    private void onConfirmDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(com.cmcc.fun.R.string.Delete_friend_confirm_note);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onDelete();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * On success the conversation and messages stored under the uid are removed before the screen
     * closes; on failure the screen stays open.
     */
    private void onDelete() {
        ServerFriendManager.friendRemove(mBuddyInfoBean.getUri(), mBuddyInfoBean.getUid(), new ServerFriendManager.FriendListener() {
            @Override
            public void onRemoveFriendOk() {
                Toast.makeText(BuddyInfoActivity.this, com.cmcc.fun.R.string.Friend_remove_succeeded,
                        Toast.LENGTH_SHORT).show();
                JusImManager.getInstance().deleteConversation(mBuddyInfoBean.getUid());
                JusImManager.getInstance().deleteMsg(mBuddyInfoBean.getUid());
                finish();
            }

            @Override
            public void onRemoveFriendFailed(int reason) {
                Toast.makeText(BuddyInfoActivity.this, com.cmcc.fun.R.string.Friend_remove_failed,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Does nothing without a uid or a matching local friend. On success only the name TextView
     * changes; mBuddyInfoBean keeps the old name, so the next updateView shows the name getName
     * picks from the bean.
     */
    private void updateFriendName(final String name) {
        if (mBuddyInfoBean.getUid() != null) {
            if (mRealm == null) {
                mRealm = RealmHelper.getInstance();
            }
            String accountId = MtcUser.Mtc_UserGetId(getUri());
            ServerFriend serverFriend = mRealm.where(ServerFriend.class)
                    .equalTo("accountInfos.accountType", "phone")
                    .equalTo("accountInfos.accountId", (accountId))
                    .notEqualTo("status", "adding")
                    .findFirst();
            if (serverFriend != null) {
                ServerFriendManager.updateFriend(serverFriend, name, false, new ServerFriendManager.FriendListener() {
                    @Override
                    public void onUpdateFriendOk(ServerFriend savedFriend) {
                        mTvName.setText(name);
                    }
                });
            }
        }
    }

    /**
     * Fallback order is bean name, then bean nickname, then BuddyInfo name if loaded, else the
     * number. Example: with an empty name and empty nickname and no BuddyInfo, the raw number is
     * shown.
     */
    private String getName() {
        String name = mBuddyInfoBean.getName();
        if (TextUtils.isEmpty(name)) {
            name = mBuddyInfoBean.getNickName();
            if (TextUtils.isEmpty(name)) {
                if (mBuddyInfo != null) {
                    name = mBuddyInfo.getName();
                } else {
                    name = mBuddyInfoBean.getNumber();
                }
            }
        }
        return name;
    }

    /**
     * Used as the key for uid, property, request and friend calls, so every lookup uses the same
     * formatted number.
     */
    private String getUri() {
        return MtcUser.Mtc_UserFormUriX("phone",
                Utils.formatNumber(mBuddyInfoBean.getNumber()));
    }
}
