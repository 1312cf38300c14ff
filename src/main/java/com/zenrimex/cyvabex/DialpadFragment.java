/*
 * Drives a dialpad screen that turns an editable country code and typed digits into a live number
 * lookup and into voice or video calls. Two text watchers pass the combined code and number to
 * searchNumber, which builds a NumberBean from a Realm friend, a phone contact or an asynchronous
 * uid query, and updateView shows that bean as a friend row, an Add or Invite button, an invite
 * row or a network retry row. The call buttons go through tryCall, which starts a contact query;
 * its notification callback either places the call or offers an invite dialog. The Realm is opened
 * in onCreateView and the tone generator in onResume, and both are released in onDestroy together
 * with any queued retry message.
 */
package com.zenrimex.cyvabex;

import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrimex.cyvabex.analytics.ParametersBuilder;
import com.zenrimex.cyvabex.analytics.Tracker;
import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.common.BaseFragment;
import com.zenrimex.cyvabex.contact.ContactInfo;
import com.zenrimex.cyvabex.contact.ContactsPhotoManager;
import com.zenrimex.cyvabex.contact.ContactsUtils;
import com.zenrimex.cyvabex.friend.ServerFriendManager;
import com.zenrimex.cyvabex.friend.ServerFriendUtils;
import com.zenrimex.cyvabex.friend.UidManager;
import com.zenrimex.cyvabex.model.CountryManager;
import com.zenrimex.cyvabex.model.DialerCodes;
import com.zenrimex.cyvabex.model.SnsUtils;
import com.zenrimex.cyvabex.settings.AdvancedSettingsActivity;
import com.zenrimex.model.ServerFriend;
import com.zenrimex.mtc.MtcLog;
import com.zenrimex.mtc.MtcNotify;
import com.zenrimex.realm.RealmHelper;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcProfDb;
import com.cyvabex.cloud.lemon.MtcUeContact;
import com.cyvabex.cloud.lemon.MtcUser;
import com.cyvabex.ui.MtcCallDelegate;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcThemeColor;
import com.cyvabex.ui.MtcUtils;

import io.realm.Realm;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DialpadFragment extends BaseFragment implements View.OnLongClickListener, View.OnClickListener {

    /**
     * Volume handed to ToneGenerator on the DTMF stream, as a percentage of that stream's maximum
     * (0 to 100).
     */
    private static final int TONE_RELATIVE_VOLUME = 80;
    /**
     * Duration passed to startTone for each key press.
     */
    private static final int TONE_LENGTH_MS = 150;
    private EditText mEdtDialpadTxt;
    private EditText mEdtCountryCode;
    private TextView mTextInvalidCountryCode;
    private ImageView mViewDel;
    private ToneGenerator mToneGenerator;
    private AlertDialog mAlertDialog;
    /**
     * Call type of the pending contact query; tryCall sets it when the query starts and
     * contactsInquireOk reads it when the query succeeds.
     */
    private boolean mCallTypeIsVideo;
    /**
     * Read again on each onResume from the system DTMF setting; playTone stays silent while this
     * is false.
     */
    private boolean mDTMFToneEnabled;
    /**
     * Opened in onCreateView and closed in onDestroy; findUid checks isClosed because its reply
     * can arrive after the close.
     */
    private Realm mRealm;
    /**
     * Result of the latest search, or null when the number is invalid; the asynchronous callbacks
     * compare against it by identity to drop stale replies.
     */
    private NumberBean mBean;
    /**
     * False while the country code maps to no ISO country; in that state searches are skipped and
     * both call buttons do nothing.
     */
    private boolean mIsCountryCodeValid;
    private View mSearchResult;
    private View mNumberView;
    private View mInviteView;
    private View mRetryView;
    private ImageView mThumb;
    private TextView mTextPrimary;
    private TextView mTextSecondary;
    private Button mButton;
    private ProgressBar mProgressBarLoading;
    private Button mButtonRetry;
    /**
     * Resolved once in onCreateView and used as the Invite button background.
     */
    private int mColorForInvite;
    /**
     * Delay in milliseconds before a retry tap runs the search again.
     */
    private static final int RETRY_TIMEOUT = 1000;
    private static final int MSG_SEARCH_NUMBER = 1;
    /**
     * Holds the fragment only weakly, so a pending retry message does not keep a destroyed
     * fragment alive.
     */
    private Handler mHandler = new MyHandler(this);
    /**
     * Begins with "+" whenever it is set, because the watcher only stores text that already has
     * the prefix.
     */
    private String mCountryCode;
    /**
     * Set by a long press on 0, so that the click delivered on release does not also type a 0.
     */
    private boolean mLongClickedZero;
    /**
     * Mirrors the number field; stays null until that field's text first changes.
     */
    private String mNumber;
    // Last number dialed from the dialpad
    private static String sDialpadTxt;
    /**
     * Each edit of the number field reruns the lookup with the current country code in front, e.g.
     * "+44" and "20" search "+4420"; the spinner is shown at once and updateView hides it when a
     * result is drawn.
     */
    private TextWatcher mNumberWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String newText = s.toString();
            DialerCodes.handleCode(newText);
            mNumber = newText;
            if (mIsCountryCodeValid) {
                mProgressBarLoading.setVisibility(View.VISIBLE);
                searchNumber(mCountryCode + mNumber);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The delete icon is hidden only when both fields are empty, and the caret is hidden
            // with it so an empty field shows none.
            if (isEditEmpty()) {
                mEdtDialpadTxt.setCursorVisible(false);
                mViewDel.setVisibility(View.INVISIBLE);
            } else {
                mViewDel.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    };

    private TextWatcher mCountryCodeWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String countryCode = s.toString();
            // Setting the prefixed text re-enters this method with the new string, which then
            // takes the else branch; the caret is then put at index 1, right after the "+".
            if (!countryCode.startsWith("+")) {
                mEdtCountryCode.setText("+" + countryCode);
                CharSequence te = mEdtCountryCode.getText();
                if (te != null) {
                    Selection.setSelection((Spannable) te, 1);
                }
            } else {
                mCountryCode = countryCode;
                fitCountryCodeTextSize(mCountryCode);
                String countryIso = null;
                // A lone "+" is not looked up, so countryIso stays null and the code is marked
                // invalid.
                if (countryCode.length() > 1) {
                    countryIso = CountryManager.getCountryIso(countryCode);
                }
                setCountryIso(countryIso);
                // An invalid code hides the result panel; a valid one reruns the search with the
                // current number, e.g. "+1" and "5551234" search "+15551234".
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
            if (isEditEmpty()) {
                mEdtCountryCode.setCursorVisible(false);
                mViewDel.setVisibility(View.INVISIBLE);
            } else {
                mViewDel.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dialpad, container, false);
        mEdtDialpadTxt = (EditText) v.findViewById(R.id.dialpad_txt);
        mEdtDialpadTxt.addTextChangedListener(mNumberWatcher);
        mEdtDialpadTxt.setOnLongClickListener(this);
        v.findViewById(R.id.dialpad_0).setOnLongClickListener(this);
        mViewDel = (ImageView) v.findViewById(R.id.dialpad_delete);
        mViewDel.setOnLongClickListener(this);
        mViewDel.setVisibility(View.INVISIBLE);

        // An open Realm is reused across view recreations and a missing or closed one is replaced;
        // it must be ready before the country code setText below triggers a search.
        if (mRealm == null || mRealm.isClosed()) {
            mRealm = RealmHelper.getInstance();
        }
        mSearchResult = v.findViewById(R.id.search_result);
        mNumberView = v.findViewById(R.id.item_common_with_action);
        mInviteView = v.findViewById(R.id.item_invite_friend);
        mRetryView = v.findViewById(R.id.item_search_retry_network);
        v.findViewById(R.id.text_result).setVisibility(View.GONE);
        mThumb = (ImageView) v.findViewById(R.id.thumb);
        mTextPrimary = (TextView) v.findViewById(R.id.text_primary);
        mTextSecondary = (TextView) v.findViewById(R.id.text_secondary);
        mButton = (Button) v.findViewById(R.id.button);

        mColorForInvite = getResources().getColor(R.color.friend_invite_button_color);
        mInviteView.setBackgroundDrawable(MtcThemeColor.getListItemBackground());
        mButtonRetry = (Button) v.findViewById(R.id.button_retry);
        mProgressBarLoading = (ProgressBar) v.findViewById(R.id.search_loading);
        // Focus starts in the number field, so keyPressed sends its synthesized key events there.
        mEdtDialpadTxt.requestFocus();

        mTextInvalidCountryCode = (TextView) v.findViewById(R.id.tv_invalid_country_code);
        mEdtCountryCode = (EditText) v.findViewById(R.id.edit_country_code);
        mEdtCountryCode.addTextChangedListener(mCountryCodeWatcher);
        String countryCode = MtcProfDb.Mtc_ProfDbGetCountryCode();
        // setText fires mCountryCodeWatcher at once, which touches mSearchResult,
        // mProgressBarLoading, mTextInvalidCountryCode and the Realm, so all of them have to be
        // set before this line.
        mEdtCountryCode.setText(countryCode);
        mEdtCountryCode.setTextColor(MtcThemeColor.getThemeColor());
        mIsCountryCodeValid = true;

        setupThemeColor(v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the soft keyboard hidden; digits come from the on-screen keypad instead.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        try {
            // A missing setting defaults to 1, so tones are on unless the user turned them off;
            // any failure while reading it turns them off.
            mDTMFToneEnabled = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.DTMF_TONE_WHEN_DIALING, 1) == 1;
        } catch (Exception e) {
            mDTMFToneEnabled = false;
        }
        // The generator is created once and reused until onDestroy; if construction throws it
        // stays null and playTone does nothing.
        if (mDTMFToneEnabled && mToneGenerator == null) {
            try {
                mToneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, TONE_RELATIVE_VOLUME);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        // Refreshes the result when the screen returns, e.g. after network access has come back.
        searchNumber(mCountryCode + mNumber);
    }


    @Override
    public void onDestroy() {
        // stopTone before release ends any tone that is still sounding.
        if (mToneGenerator != null) {
            mToneGenerator.stopTone();
            mToneGenerator.release();
            mToneGenerator = null;
        }
        if (mRealm != null) {
            mRealm.close();
        }
        // Removing a queued retry keeps MyHandler from calling searchNumber after the Realm has
        // been closed.
        if (mHandler.hasMessages(MSG_SEARCH_NUMBER)) {
            mHandler.removeMessages(MSG_SEARCH_NUMBER);
        }
        super.onDestroy();
    }

    private void searchNumber(String number) {
        // A Realm friend whose phone account equals the full number is shown straight away.
        // Otherwise the local contact name, if any, goes into a new bean and findUid decides
        // asynchronously whether the number is registered, calling updateView when it replies. An
        // invalid number clears the bean and hides the panel.
        if (MtcUtils.isValidNumber(number)) {
            String uri = MtcUser.Mtc_UserFormUri(1, number);
            ServerFriend serverFriend = mRealm.where(ServerFriend.class).equalTo("accountInfos.accountType", "phone")
                    .equalTo("accountInfos.accountId", number).findFirst();
            ContactInfo contactInfo = ContactsUtils.getContactInfoByNumber(number);
            // Numbers with no local contact get MtcConstants.INVALIDID, which updateView passes on
            // to the avatar loader.
            long contactId = contactInfo != null ? contactInfo.getId() : MtcConstants.INVALIDID;
            if (serverFriend == null) {
                String name = contactInfo != null ? contactInfo.getName() : null;
                mBean = new NumberBean(contactId, number, uri, name, false);
                // updateView is not called on this path, so the spinner keeps showing until
                // findUid answers.
                findUid();
            } else {
                mBean = new NumberBean(contactId, number, uri, serverFriend.getName(), true);
                // A Realm friend already carries its uid, so no remote query runs for it.
                mBean.isCyvabex = true;
                mBean.uid = serverFriend.getUid();
                updateView();
            }
        } else {
            mBean = null;
            updateView();
        }
    }

    private void updateView() {
        // Guards against replies from findUid or addFriend that arrive after the fragment is
        // detached.
        if (isAdded()) {
            if (mBean == null) {
                mProgressBarLoading.setVisibility(View.GONE);
                mSearchResult.setVisibility(View.GONE);
                mNumberView.setEnabled(false);
                mNumberView.setBackgroundDrawable(null);
            } else if (!MtcDelegate.checkNet()) {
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
                // An unregistered number with no contact name gets only the generic invite row.
                if (!mBean.isCyvabex && TextUtils.isEmpty(mBean.name)) {
                    mProgressBarLoading.setVisibility(View.GONE);
                    mSearchResult.setVisibility(View.VISIBLE);
                    mNumberView.setVisibility(View.GONE);
                    mInviteView.setVisibility(View.VISIBLE);
                    mInviteView.setOnClickListener(this);
                    mRetryView.setVisibility(View.GONE);
                    return;
                }

                mNumberView.setOnClickListener(this);
                // Friends get a tappable row that opens their profile through onClick, and no
                // button.
                if (mBean.isServerFriend) {
                    mTextSecondary.setVisibility(View.VISIBLE);
                    mTextSecondary.setText(mBean.number);
                    mTextPrimary.setText(mBean.name);
                    mButton.setVisibility(View.GONE);
                    mNumberView.setEnabled(true);
                    mNumberView.setBackgroundDrawable(MtcThemeColor.getListItemBackground());
                } else {
                    mButton.setVisibility(View.VISIBLE);
                    mButton.setOnClickListener(this);
                    // Registered but not yet a friend: an Add button. With no name the number
                    // becomes the primary text, and tapping Add asks for a name first.
                    if (mBean.isCyvabex) {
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
                        mButton.setBackgroundDrawable(MtcThemeColor.getButtonBackground(mColorForInvite));
                    }
                    // Outside the friend case the row itself does not react; only the button does.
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

    /**
     * Scales each RGB channel of an ARGB color by brightness and keeps the alpha, e.g. 0xFF336699
     * at 0.5 turns r 0x33 into 0x19, g 0x66 into 0x33 and b 0x99 into 0x4C, giving 0xFF19334C.
     */
    private static int getThemeColorWithBrightness(int themeColor , double brightness) {
        int r = (themeColor >> 16) & 0xFF;
        int g = (themeColor >> 8) & 0xFF;
        int b = (themeColor) & 0xFF;
        r = ((int) (r * brightness)) & 0xFF;
        g = ((int) (g * brightness)) & 0xFF;
        b = ((int) (b * brightness)) & 0xFF;
        int alpha = (themeColor >> 24) & 0xFF;
        return (alpha << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Both callbacks do nothing once mBean has been replaced or become null, which happens when
     * the number changed or turned invalid before the reply.
     */
    private void findUid() {
        final NumberBean bean = mBean;
        UidManager.findUid(bean.uri, new UidManager.UidFindListener() {
            @Override
            public void onFindUidSucceeded(Map<String, String> uriUidMap) {
                if (mBean == bean && !mRealm.isClosed()) {
                    mBean.isCyvabex = true;
                    // The uid is taken from the reply map under the bean's own uri, and a Realm
                    // friend with that uid supplies a name that replaces the contact name.
                    mBean.uid = uriUidMap.get(mBean.uri);
                    ServerFriend friend = mRealm.where(ServerFriend.class).equalTo("uid", mBean.uid).findFirst();
                    if (friend != null) {
                        mBean.name = friend.getName();
                    }
                    updateView();
                }
            }

            @Override
            public void onFindUidFailed(int reason, Map<String, String> uriUidMap) {
                if (mBean == bean) {
                    // A failed query counts as an unregistered number, so updateView shows either
                    // the invite row or the Invite button, depending on whether a contact name
                    // exists.
                    mBean.isCyvabex = false;
                    updateView();
                }
            }
        });
    }

    @Override
    public boolean onLongClick(View v) {
        Editable enDialpad = mEdtDialpadTxt.getEditableText();
        if (enDialpad != null) {
            int id = v.getId();
            // Returning false leaves the long press unconsumed, so the View still delivers a
            // normal click on release; mLongClickedZero makes onClickDialpad skip the 0 for that
            // click.
            if (R.id.dialpad_0 == id) {
                mLongClickedZero = true;
                keyPressed(KeyEvent.KEYCODE_PLUS);
            } else if (id == R.id.dialpad_delete) {
                // A long press on delete clears the whole number, and the number watcher then
                // reruns the search on the empty text.
                enDialpad.clear();
            } else if (id == R.id.dialpad_txt) {
                mEdtDialpadTxt.setCursorVisible(true);
            }
        }
        return false;
    }

    /**
     * Entry point for the keypad and call buttons, dispatched by view id; the long-press flag is
     * reset at the end, so only the click that follows a long press on 0 is skipped.
     */
    public void onClickDialpad(View v) {
        int id = v.getId();
        Editable enDialpad = mEdtDialpadTxt.getEditableText();
        if (enDialpad == null) {
            MtcLog.log("DialpadFragment", "onClick enDialpad==null");
            return;
        }
        String countryCode = mEdtCountryCode.getText().toString();
        String number = mEdtDialpadTxt.getText().toString();
        v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
        if (id == R.id.dialpad_voice_call || id == R.id.dialpad_video_call) {
            // These two codes are matched only on the call buttons, and they switch test mode on
            // or off instead of calling.
            if ("*#83781#*".equals(number)) {
                openTestMode();
                return;
            } else if ("*#83780#*".equals(number)) {
                closeTestMode();
                return;
            }
        }
        if (id == R.id.dialpad_voice_call) {
            if (!mIsCountryCodeValid) {
                return;
            }
            if (!TextUtils.isEmpty(number)) {
                // The number is stored statically for redial and the call goes to country code
                // plus number, e.g. "+86" and "1234" dial "+861234". The field is cleared here
                // only if tryCall placed the call at once; otherwise contactsInquireOk clears it
                // on success.
                sDialpadTxt = number;
                trackEvent("call_from", new ParametersBuilder().putString("info", "dialpad").create());
                boolean callSuccess = tryCall(countryCode + number, false);
                if (callSuccess) {
                    enDialpad.clear();
                }
            } else {
                // An empty number turns the call button into redial: the last dialed number is put
                // back, or the field stays empty if there is none.
                setEditText(sDialpadTxt);
            }
        } else if (id == R.id.dialpad_video_call) {
            if (!mIsCountryCodeValid) {
                return;
            }
            if (!TextUtils.isEmpty(number)) {
                sDialpadTxt = number;
                trackEvent("call_from", new ParametersBuilder().putString("info", "dialpad").create());
                // Same as the voice branch, with the video flag set.
                boolean callSuccess = tryCall(countryCode + number, true);
                if (callSuccess) {
                    enDialpad.clear();
                }
            } else {
                setEditText(sDialpadTxt);
            }
        } else if (id == R.id.dialpad_txt) {
            if (!isEditEmpty()) {
                mEdtDialpadTxt.setCursorVisible(true);
            }
        } else if (id == R.id.dialpad_delete) {
            keyPressed(KeyEvent.KEYCODE_DEL);
        } else if (id == R.id.dialpad_star) {
            keyPressed(KeyEvent.KEYCODE_STAR);
        } else if (id == R.id.dialpad_pound) {
            keyPressed(KeyEvent.KEYCODE_POUND);
        } else {
            //dialpad_0--dialpad_9 are  in the same order
            if (!mLongClickedZero) {
                // The ids are consecutive, so dialpad_0 + 7 gives KEYCODE_0 + 7, which is
                // KEYCODE_7.
                keyPressed(KeyEvent.KEYCODE_0 + (id - R.id.dialpad_0));
            }
        }
        mLongClickedZero = false;
    }

    private boolean isEditEmpty() {
        // True only when both the number field and the country code field are empty.
        return mEdtDialpadTxt.length() == 0 && mEdtCountryCode.length() == 0;
    }

    /**
     * Fills the number field and moves the caret to its end; null or empty text clears the field
     * instead.
     */
    private void setEditText(String sDialpadTxt) {
        if (TextUtils.isEmpty(sDialpadTxt)) {
            mEdtDialpadTxt.getText().clear();
        } else {
            mEdtDialpadTxt.setText(sDialpadTxt);
            mEdtDialpadTxt.setSelection(mEdtDialpadTxt.getText().length());
        }
    }

    /**
     * Returns true only when the contact query could not be started and the call was placed
     * directly. When the query starts it returns false, and the outcome arrives in the
     * notification callback: success goes to contactsInquireOk, which calls, and failure goes to
     * contactsInquireDidFail, which may offer an invite. No network, an empty number or an invalid
     * uri also return false with nothing done.
     */
    private boolean tryCall(String number, final boolean isVideo) {
        if (MtcCallDelegate.checkNet(getActivity())) {
            if (TextUtils.isEmpty(number)) return false;
            final String uri = MtcUser.Mtc_UserFormUri(1, number);
            if (MtcUser.Mtc_UserIsValidUri(uri)) {
                final MtcNotify.Callback callback = new MtcNotify.Callback() {
                    @Override
                    public void mtcNotified(String anName, int aiCookie, String anInfo) {
                        // The callback unregisters itself on the first notification it receives,
                        // whatever that notification's name.
                        MtcNotify.removeCallback(aiCookie, this);
                        if ("MtcUeContactQueryOkNotification".equals(anName)) {
                            contactsInquireOk(anInfo);
                        } else if ("MtcUeContactQueryDidFailNotification".equals(anName)) {
                            contactsInquireDidFail(anInfo, isVideo);
                        }
                    }
                };
                // The id from addCallback is handed to the query, and the callback later removes
                // itself by the cookie it receives.
                int probId = MtcNotify.addCallback(callback);
                boolean binquire = (MtcConstants.ZOK == MtcUeContact.Mtc_UeContactQuery(probId, uri));
                if (!binquire) {
                    // If the query cannot start, the callback is removed and the call goes out
                    // without the lookup.
                    MtcNotify.removeCallback(probId, callback);
                    MtcCallDelegate.call(uri, number, isVideo, "dialer");
                    return true;
                } else {
                    // The call type waits in this field for contactsInquireOk, which does not get
                    // it from the callback.
                    mCallTypeIsVideo = isVideo;
                }
            }
        }
        return false;
    }

    /**
     * Plays the key's DTMF tone, then lets the focused field apply the key itself, so digits
     * insert at the caret and KEYCODE_DEL deletes the character before it.
     */
    private void keyPressed(int keyCode) {
        switch (keyCode) {
            // The ints are ToneGenerator tone constants: 0 to 9 are the DTMF digits, 10 and 11 are
            // star and pound, and 12 is TONE_DTMF_A, which sounds for "+".
            case KeyEvent.KEYCODE_0:
                playTone(0);
                break;
            case KeyEvent.KEYCODE_1:
                playTone(1);
                break;
            case KeyEvent.KEYCODE_2:
                playTone(2);
                break;
            case KeyEvent.KEYCODE_3:
                playTone(3);
                break;
            case KeyEvent.KEYCODE_4:
                playTone(4);
                break;
            case KeyEvent.KEYCODE_5:
                playTone(5);
                break;
            case KeyEvent.KEYCODE_6:
                playTone(6);
                break;
            case KeyEvent.KEYCODE_7:
                playTone(7);
                break;
            case KeyEvent.KEYCODE_8:
                playTone(8);
                break;
            case KeyEvent.KEYCODE_9:
                playTone(9);
                break;
            case KeyEvent.KEYCODE_STAR:
                playTone(10);
                break;
            case KeyEvent.KEYCODE_POUND:
                playTone(11);
                break;
            case KeyEvent.KEYCODE_PLUS:
                playTone(12);
                break;
        }
        // A synthesized ACTION_DOWN lets EditText do the editing, so the text watchers fire as
        // they do for typed input.
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        if (mEdtDialpadTxt.hasFocus()) {
            mEdtDialpadTxt.onKeyDown(keyCode, event);
        }
        if (mEdtCountryCode.hasFocus()) {
            mEdtCountryCode.onKeyDown(keyCode, event);
        }
        // The caret is hidden when it sits at the end with no selection, so it shows only after
        // the user moves it into the text.
        int length = mEdtDialpadTxt.length();
        if (length == mEdtDialpadTxt.getSelectionStart() && length == mEdtDialpadTxt.getSelectionEnd()) {
            mEdtDialpadTxt.setCursorVisible(false);
        }
    }

    /**
     * Stays silent when tones are off, when no generator exists, or when the ringer is in silent
     * or vibrate mode.
     */
    private void playTone(int tone) {
        if (!mDTMFToneEnabled) {
            return;
        }
        if (mToneGenerator == null) {
            return;
        }
        AudioManager audioManager = (AudioManager) getActivity().getApplication().getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        if ((ringerMode == AudioManager.RINGER_MODE_SILENT) || (ringerMode == AudioManager.RINGER_MODE_VIBRATE)) {
            return;
        }
        mToneGenerator.startTone(tone, TONE_LENGTH_MS);
    }

    /**
     * Handles a successful contact query: it reads the user uri from the JSON under
     * MtcUeContactUserUriKey and calls it with the type stored by tryCall; malformed JSON returns
     * without calling.
     */
    private void contactsInquireOk(String anInfo) {
        JSONTokener jsonTokener = new JSONTokener(anInfo);
        String userId;
        try {
            JSONObject object = (JSONObject) jsonTokener.nextValue();
            userId = object.getString("MtcUeContactUserUriKey");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
        trackEvent("call_from", new ParametersBuilder().putString("info", "dialpad").create());
        // The call goes by uri with an empty display number, and the field is cleared because the
        // call has been placed.
        MtcCallDelegate.call(userId, "", mCallTypeIsVideo, "dialer");
        mEdtDialpadTxt.getEditableText().clear();
    }

    private void contactsInquireDidFail(String anInfo, boolean isVideo) {
        // A parse failure leaves userId null and still goes on to the comparison below.
        String userId = null;
        try {
            JSONTokener jsonTokener = new JSONTokener(anInfo);
            JSONObject object = (JSONObject) jsonTokener.nextValue();
            userId = object.getString("MtcUeContactUserUriKey");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The invite dialog appears only if the failed id matches the current country code plus
        // the last dialed number, e.g. "+86" and "1234" against "+861234"; replies for other
        // numbers are ignored.
        String phone = mCountryCode + sDialpadTxt;
        String pc_phone = MtcUser.Mtc_UserGetId(userId);
        if (TextUtils.equals(pc_phone, phone)) {
            if (mAlertDialog != null) {
                mAlertDialog.dismiss();
                mAlertDialog = null;
            }
            showInviteDialog(isVideo);
        }
    }

    private void showInviteDialog(final boolean isVideo) {
        // The query reply may come after the fragment is detached, and getString and the dialog
        // both need it attached.
        if (!isAdded()) {
            return;
        }
        // At most one dialog is kept in mAlertDialog; any earlier one is dismissed first.
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
        final String inviteName = sDialpadTxt;
        final String title = getString(R.string.callee_hasnot_installed_label_format, sDialpadTxt, MtcDelegate.getApplicationLabel());
        final String message = getString(R.string.Invite_or_make_a_regular_call_format, inviteName, MtcDelegate.getApplicationLabel());

        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
        b.setTitle(title);
        b.setMessage(message);
        b.setPositiveButton(R.string.Invite, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The invite is tracked separately for voice and video, then the share sheet opens
                // with the dialed number.
                if (isVideo) {
                    Tracker.trackInvite(getActivity(), "dialpad_noregistered_number_video");
                } else {
                    Tracker.trackInvite(getActivity(), "dialpad_noregistered_number_voice");
                }
                SnsUtils.showBottomSheetDialog(getActivity(), null, sDialpadTxt, null, 2, "dialpad");
            }
        });
        b.setNegativeButton(com.cyvabex.R.string.Regular_call, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The regular call uses the dialed number without the country code, and the field
                // is cleared afterwards.
                MtcCallDelegate.regularCall(getActivity(), sDialpadTxt);
                mEdtDialpadTxt.getEditableText().clear();
            }
        });
        mAlertDialog = b.create();
        mAlertDialog.setCanceledOnTouchOutside(true);
        mAlertDialog.show();
    }

    /**
     * Applies the theme color to the call buttons, the key backgrounds and the digit labels.
     */
    private void setupThemeColor(View v) {
        mViewDel.setImageResource(R.drawable.keypad_delete);
        CardView cardView = (CardView) v.findViewById(R.id.dialpad_video_call);
        cardView.setCardBackgroundColor(MtcThemeColor.getThemeColor());
        cardView = (CardView) v.findViewById(R.id.dialpad_voice_call);
        cardView.setCardBackgroundColor(MtcThemeColor.getThemeColor());

        v.findViewById(R.id.dialpad_0).setBackgroundDrawable(MtcThemeColor.getListItemBackground());
        v.findViewById(R.id.dialpad_1).setBackgroundDrawable(MtcThemeColor.getListItemBackground());
        v.findViewById(R.id.dialpad_2).setBackgroundDrawable(MtcThemeColor.getListItemBackground());
        v.findViewById(R.id.dialpad_3).setBackgroundDrawable(MtcThemeColor.getListItemBackground());
        v.findViewById(R.id.dialpad_4).setBackgroundDrawable(MtcThemeColor.getListItemBackground());
        v.findViewById(R.id.dialpad_5).setBackgroundDrawable(MtcThemeColor.getListItemBackground());
        v.findViewById(R.id.dialpad_6).setBackgroundDrawable(MtcThemeColor.getListItemBackground());
        v.findViewById(R.id.dialpad_7).setBackgroundDrawable(MtcThemeColor.getListItemBackground());
        v.findViewById(R.id.dialpad_8).setBackgroundDrawable(MtcThemeColor.getListItemBackground());
        v.findViewById(R.id.dialpad_9).setBackgroundDrawable(MtcThemeColor.getListItemBackground());
        v.findViewById(R.id.dialpad_star).setBackgroundDrawable(MtcThemeColor.getListItemBackground());
        v.findViewById(R.id.dialpad_pound).setBackgroundDrawable(MtcThemeColor.getListItemBackground());
        v.findViewById(R.id.voice_button_inner).setBackgroundDrawable(MtcThemeColor.getButtonBackgroundWithThemeColor());
        v.findViewById(R.id.video_button_inner).setBackgroundDrawable(MtcThemeColor.getButtonBackgroundWithThemeColor());
        TextView textView = (TextView) v.findViewById(R.id.dialpad_number_0);
        textView.setTextColor(MtcThemeColor.getThemeColor());
        textView = (TextView) v.findViewById(R.id.dialpad_number_1);
        textView.setTextColor(MtcThemeColor.getThemeColor());
        textView = (TextView) v.findViewById(R.id.dialpad_number_2);
        textView.setTextColor(MtcThemeColor.getThemeColor());
        textView = (TextView) v.findViewById(R.id.dialpad_number_3);
        textView.setTextColor(MtcThemeColor.getThemeColor());
        textView = (TextView) v.findViewById(R.id.dialpad_number_4);
        textView.setTextColor(MtcThemeColor.getThemeColor());
        textView = (TextView) v.findViewById(R.id.dialpad_number_5);
        textView.setTextColor(MtcThemeColor.getThemeColor());
        textView = (TextView) v.findViewById(R.id.dialpad_number_6);
        textView.setTextColor(MtcThemeColor.getThemeColor());
        textView = (TextView) v.findViewById(R.id.dialpad_number_7);
        textView.setTextColor(MtcThemeColor.getThemeColor());
        textView = (TextView) v.findViewById(R.id.dialpad_number_8);
        textView.setTextColor(MtcThemeColor.getThemeColor());
        textView = (TextView) v.findViewById(R.id.dialpad_number_9);
        textView.setTextColor(MtcThemeColor.getThemeColor());
    }

    /**
     * Asks for a friend name before adding a registered number that has none, with names capped at
     * 64 characters. The positive button's listener is replaced in onShow, so the dialog stays
     * open until that handler dismisses it; an empty entry falls back to the number as the name.
     */
    private void showEditNameDialog() {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_edit, null);
        final EditText editText = (EditText) view.findViewById(R.id.edit_text);
        editText.setHint(getString(R.string.Friend_name));
        editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(64)});
        // Posting defers showing the keyboard until the field is attached and laid out.
        editText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        });
        builder.setView(view);
        // mBean is non-null here, because the only caller, onClick, returns early on null.
        builder.setTitle(getString(R.string.Add_as_friends_format, mBean.number));
        builder.setPositiveButton(R.string.OK, null).setNegativeButton(R.string.Cancel, null);
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button b = (( AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
        if (mBean == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.button) {
            if (mBean.isCyvabex) {
                if (mBean.name == null) {
                    showEditNameDialog();
                } else {
                    addFriend(mBean);
                }
            } else {
                Tracker.trackInvite(getActivity(), "dialpad_noregistered_number_button");
                SnsUtils.showBottomSheetDialog(getActivity(), mBean.name, mBean.number, "", 2, "search_phone_not_cyvabex_is_contact");
            }
        } else if (id == R.id.item_invite_friend) {
            Tracker.trackInvite(getActivity(), "dialpad_noregistered_number_item");
            SnsUtils.showBottomSheetDialog(getActivity(), mBean.name, mBean.number, "", 2, "search_phone_not_cyvabex_not_contact");
        } else if (id == R.id.item_common_with_action) {
            if (mBean.isServerFriend) {
                InfoActivity.openFriend(getContext(), mBean.uid, "dialer");
            }
        } else if (id == R.id.button_retry) {
            mSearchResult.setVisibility(View.GONE);
            mProgressBarLoading.setVisibility(View.VISIBLE);
            // Repeated taps schedule only one search; MyHandler runs it one second later with
            // whatever number is current by then.
            if (!mHandler.hasMessages(MSG_SEARCH_NUMBER)) {
                mHandler.sendEmptyMessageDelayed(MSG_SEARCH_NUMBER, RETRY_TIMEOUT);
            }
        }
    }

    /**
     * Saves bean.name as a new non-favorite friend under bean.uri. On success the bean is marked
     * as a friend and the panel is refreshed only if it is still the current result; on failure a
     * result event and a toast report the reason.
     */
    private void addFriend(NumberBean bean) {
        ServerFriend friend = new ServerFriend();
        friend.setName(bean.name);
        friend.setFavorite(false);
        ServerFriendManager.addFriend(bean.uri, friend, true, new ServerFriendManager.FriendListener() {
            @Override
            public void onAddFriendOk(ServerFriend savedFriend) {
                Context context = getActivity();
                if (context == null) return;
                // The cast requires the host activity to be a BaseActionBarActivity.
                ServerFriendUtils.sendAddFriendResultEvent((BaseActionBarActivity) context, "dialer");
                Toast.makeText(context, R.string.Friend_add_succeeded, Toast.LENGTH_SHORT).show();
                bean.isServerFriend = true;
                // NumberBean does not override equals, so this is the same identity check that
                // findUid uses.
                if (mBean != null && mBean.equals(bean)) {
                    updateView();
                }
            }

            @Override
            public void onAddFriendFailed(int reason) {
                // Returns quietly when the fragment has been detached before the reply.
                Context context = getContext();
                if (context == null) return;
                ServerFriendUtils.sendAddFriendResultEvent((BaseActionBarActivity) context, "dialer", getReasonString(reason));
                ServerFriendUtils.showAddFriendFailedToast(JApplication.sContext, reason);
            }
        });
    }

    /**
     * Lookup result for one number. Built in searchNumber; isCyvabex and uid are filled in later
     * by findUid or straight from a Realm friend, and name may be null.
     */
    private static class NumberBean {
        boolean isServerFriend;
        long contactId;
        String number;
        String uri;
        String name;
        String uid;
        boolean isCyvabex;

        NumberBean(long contactId, String number, String uri, String name, boolean isServerFriend) {
            this.contactId = contactId;
            this.number = number;
            this.uri = uri;
            this.name = name;
            this.isServerFriend = isServerFriend;
        }
    }

    /**
     * An empty or null ISO marks the code invalid, recolors it with a separate color resource and
     * shows the invalid label; a valid ISO restores the theme color and hides the label.
     */
    private void setCountryIso(String countryIso) {
        if (TextUtils.isEmpty(countryIso)) {
            mIsCountryCodeValid = false;
            mEdtCountryCode.setTextColor(ContextCompat.getColor(getContext(), R.color.call_menu_end_bg_normal_color));
            mTextInvalidCountryCode.setVisibility(View.VISIBLE);
        } else {
            mIsCountryCodeValid = true;
            mEdtCountryCode.setTextColor(MtcThemeColor.getThemeColor());
            mTextInvalidCountryCode.setVisibility(View.GONE);
        }
    }

    /**
     * On phones, codes longer than three characters including "+" shrink to 20sp, e.g. "+852" (4)
     * drops to 20sp while "+86" (3) stays at 34sp; on tablets the size is left unchanged.
     */
    private void fitCountryCodeTextSize(final String countryCode) {
        //Pad has enough width for showing countryCode and icon
        if (!MtcUtils.isPad(getContext())) {
            if (countryCode.length() > 3) {
                mEdtCountryCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            } else {
                mEdtCountryCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
            }
        }
    }

    private static class MyHandler extends Handler {
        private final WeakReference<DialpadFragment> ref;

        MyHandler(DialpadFragment dialpadFragment) {
            ref = new WeakReference<>(dialpadFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            DialpadFragment dialpadFragment = ref.get();
            if (dialpadFragment != null) {
                switch (msg.what) {
                    case MSG_SEARCH_NUMBER:
                        dialpadFragment.searchNumber(dialpadFragment.mCountryCode + dialpadFragment.mNumber);
                        break;
                }
            }
        }
    }

    /**
     * Turns test mode on through AdvancedSettingsActivity and confirms it with a toast.
     */
    private void openTestMode() {
        AdvancedSettingsActivity.setTestMode(getActivity(), true);
        Toast.makeText(getActivity(), "Test Mode is On", Toast.LENGTH_LONG).show();
    }

    /**
     * Turns test mode off through AdvancedSettingsActivity and confirms it with a toast.
     */
    private void closeTestMode() {
        AdvancedSettingsActivity.setTestMode(getActivity(), false);
        Toast.makeText(getActivity(), "Test Mode is Off", Toast.LENGTH_LONG).show();
    }
}
