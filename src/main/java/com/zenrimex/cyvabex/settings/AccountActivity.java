/*
 * Shows and edits the signed-in user's account settings: the activity hosts a preference fragment
 * whose visible items depend on whether the user is anonymous, has both a Facebook and a phone id
 * stored in MtcUeDb, or has only a phone. Nickname, birthday, gender and country edits are all
 * gathered into one ProfileBean and sent through ProfileManager, whose onSetProfile and
 * onGetProfile callbacks refresh the screen. Phone verification runs as a chain of callbacks:
 * VerifyCallUtils call-inform first, or an SMS/call code request through MtcDelegate, whose state
 * changes then open VerifyActivity or bind the number through MtcUe, with the bind result arriving
 * as an MtcNotify notification. The fragment registers with MtcDelegate, ProfileManager and
 * MtcNotify when its preferences are built and removes those registrations in onDestroy. The
 * MtcNotify cookie is also passed to the bind call.
 */
package com.zenrimex.cyvabex.settings;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceScreen;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.zenrimex.cyvabex.CountryListActivity;
import com.zenrimex.cyvabex.FeedbackActivity;
import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.cyvabex.MainActivity;
import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.common.BasePreferenceFragment;
import com.zenrimex.cyvabex.contact.Utils;
import com.zenrimex.cyvabex.login.PasswordActivity;
import com.zenrimex.cyvabex.login.VerifyActivity;
import com.zenrimex.cyvabex.model.CountryManager;
import com.zenrimex.cyvabex.model.VerifyCallUtils;
import com.zenrimex.cyvabex.profile.ProfileBean;
import com.zenrimex.cyvabex.profile.ProfileManager;
import com.zenrimex.cyvabex.relation.AccountRelationUtils;
import com.zenrimex.cyvabex.view.QRPreference;
import com.zenrimex.mtc.MtcNotify;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcProf;
import com.cyvabex.cloud.lemon.MtcProfDb;
import com.cyvabex.cloud.lemon.MtcUe;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.ui.LanguageUtil;
import com.cyvabex.ui.MtcCallDelegate;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcUtils;
import com.cyvabex.view.CustomPreference;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Hosts AccountFragment inside a single-fragment layout under a toolbar titled with the Account
 * string, and closes itself when the toolbar's Up arrow is pressed.
 */
public class AccountActivity extends BaseActionBarActivity {

    /**
     * Request codes matched in AccountFragment.onActivityResult: REQUEST_COUNTRY for
     * CountryListActivity, REQUEST_VERIFY for VerifyActivity.
     */
    private static final int REQUEST_COUNTRY = 1;
    private static final int REQUEST_VERIFY = 2;

    /**
     * Counts account items still waiting for the user's attention. The only item checked is an
     * unset password, so the result is 0 or 1.
     */
    public static int newFeatureCount() {
        int count = 0;
        if (needSetPassword()) {
            count++;
        }

        return count;
    }

    private static boolean needSetPassword() {
        return PasswordActivity.needSetPassword();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        MtcUtils.setupToolbar(this, getString(R.string.Account));
        // The fragment is added only on first creation. When the activity is recreated, the
        // fragment manager restores the existing fragment, and adding it again would stack a
        // second copy in R.id.content.
        if (savedInstanceState == null) {
            loadFragment();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // android.R.id.home is the toolbar's Up arrow. Returning true marks the event as consumed;
        // any other item goes to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    protected void loadFragment() {
        getSupportFragmentManager().beginTransaction().add(R.id.content, new AccountFragment()).commit();
    }

    /**
     * Builds the account preference screen and drives every flow it starts: profile edits, the
     * choice of SMS or call verification, binding, and logout. It receives results as callbacks
     * from MtcDelegate, VerifyCallUtils, MtcNotify, ProfileManager and the date picker.
     */
    public static class AccountFragment extends BasePreferenceFragment implements
            MtcDelegate.Callback, VerifyCallUtils.Callback,
            MtcNotify.Callback, ProfileManager.ProfileListener,
            DatePickerDialog.OnDateSetListener, Preference.OnPreferenceClickListener,
            Preference.OnPreferenceChangeListener {

        private static final int NICKNAME_MAX_LENGTH = 30;

        // Preference
        private static final String ACCOUNT_SCREEN = "account_screen";
        /**
         * These keys must match the keys in R.xml.account, because each preference is looked up by
         * key with findPreference and the click handlers compare against the same constants.
         */
        private static final String VERIFY_NUMBER = "verify_number";
        private static final String COUNTRYCODE = "countrycode";
        private static final String PASSWORD = "password";
        private static final String FACEBOOK_ACCOUNT = "facebook_account";
        private static final String PHONE_ACCOUNT = "phone_account";
        private static final String ANONYMOUS_ACCOUNT = "anonymous_account";
        private static final String BIND_ACCOUNT = "bind_account";
        private static final String BIRTHDAY = "birthday";
        private static final String GENDER = "gender";
        private static final String LOGOUT = "log_out";

        /**
         * References are kept even while a preference is removed from the screen, so the
         * configUserInterface methods can add the same instances back later.
         */
        private Preference mPreferenceVerifyNumber;
        private Preference mPreferenceCountryCode;
        private CustomPreference mPreferencePassword;
        private QRPreference mPreferenceFacebookAccount;
        protected QRPreference mPreferencePhoneAccount;
        private Preference mPreferenceAnonymousAccount;
        private Preference mPreferenceBindAccount;
        private Preference mPreferenceBirthday;
        private ListPreference mPreferenceGender;
        private PreferenceScreen mScreenAccount;

        /**
         * The country to be saved with the profile. It is taken from the fetched profile, or from
         * the parcelable that CountryListActivity returns.
         */
        private CountryManager.Country mCountry;
        private ProgressDialog mProgressDialog;
        private AlertDialog mProfileUpdatingDialog;
        private DateFormat mLocalDateFormat;
        /**
         * True only when both the Facebook id and the phone id in MtcUeDb are non-empty. It is
         * computed when the preferences are built and recomputed after the relations reload in
         * state 16.
         */
        private boolean mHasBindedAccount;
        /**
         * The nickname sent by trySaveEditedProfile. It comes from the fetched profile or from the
         * edit dialog, and it is an empty string when there is none.
         */
        private String mNickName;
        /**
         * The cookie returned by MtcNotify.addCallback. It is needed to remove the callback in
         * onDestroy and is also passed to Mtc_UeBindRelationship.
         */
        private int mCookie;
        /**
         * The last profile that was fetched successfully. It stays null until the first success,
         * and a failed fetch keeps the previous value.
         */
        private ProfileBean mProfile;
        /**
         * Selects what requestOk does with an auth-code success. When true (set in
         * onCallCheckReceiveOk), it binds the phone. When false (set in showVerifyViaSmsDialog),
         * it opens VerifyActivity.
         */
        private boolean mIsCallVerify = false;
        /**
         * Set when the Call button re-issues callInform. On that retry, onCallInformOk places the
         * call directly instead of showing the dialog again, and onCallInformDidFail shows an
         * error dialog instead of going straight to SMS.
         */
        private boolean mIsRetryCallInfrom = false;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // These registrations are made before any preference is wired, so no callback is
            // missed. onDestroy removes each of them.
            MtcDelegate.registerCallback(this);
            ProfileManager.getInstance().addListener(this);
            mCookie = MtcNotify.addCallback(this);
            // This is computed before configUserInterface runs below, because that method uses it
            // to choose the layout.
            mHasBindedAccount = !TextUtils.isEmpty(MtcUeDb.Mtc_UeDbGetFacebook())
                    && !TextUtils.isEmpty(MtcUeDb.Mtc_UeDbGetPhone());

            addPreferencesFromResource(R.xml.account);
            // The container from which the configUserInterface methods add and remove items.
            mScreenAccount = (PreferenceScreen) findPreference(ACCOUNT_SCREEN);

            mPreferenceVerifyNumber = findPreference(VERIFY_NUMBER);
            mPreferenceVerifyNumber.setOnPreferenceClickListener(this);

            mPreferencePhoneAccount = (QRPreference) findPreference(PHONE_ACCOUNT);
            mPreferencePhoneAccount.setOnPreferenceClickListener(this);
            mPreferencePhoneAccount.setTitle(getString(R.string.Edit_name));
            // An empty QR placeholder is shown until updateDisplayView passes in the fetched
            // nickname.
            mPreferencePhoneAccount.showQR("");

            mPreferenceFacebookAccount = (QRPreference) findPreference(FACEBOOK_ACCOUNT);
            mPreferenceAnonymousAccount = findPreference(ANONYMOUS_ACCOUNT);
            mPreferenceBindAccount = findPreference(BIND_ACCOUNT);
            mPreferenceBindAccount.setOnPreferenceClickListener(this);

            mPreferenceCountryCode = findPreference(COUNTRYCODE);
            mPreferenceCountryCode.setOnPreferenceClickListener(this);
            mPreferencePassword = (CustomPreference) findPreference(PASSWORD);
            mPreferencePassword.setOnPreferenceClickListener(this);

            mPreferenceBirthday = findPreference(BIRTHDAY);
            mPreferenceBirthday.setOnPreferenceClickListener(this);
            // A MEDIUM date style in the app's current locale. The same formatter writes the
            // birthday summary and parses it back in trySaveEditedProfile, so the birthday
            // round-trips through the summary text.
            mLocalDateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM,
                    LanguageUtil.getCurrentLocale(getActivity()));

            mPreferenceGender = (ListPreference) findPreference(GENDER);
            mPreferenceGender.setOnPreferenceChangeListener(this);
            // Entries and values come from the same array, so the stored value equals the
            // displayed label. trySaveEditedProfile recovers the numeric gender as the label's
            // index among the entries.
            mPreferenceGender.setEntries(R.array.profile_gender_array);
            mPreferenceGender.setEntryValues(R.array.profile_gender_array);

            findPreference(LOGOUT).setOnPreferenceClickListener(this);

            // The layout is set up from the account type before the profile query, so the right
            // items show while the profile is still loading.
            configUserInterface();

            ProfileManager.getInstance().updateLocale();
            // If a non-empty cached profile exists, startQueryProfile calls onGetProfile with it
            // right away, then asks ProfileManager for a fresh one.
            startQueryProfile();
        }

        @Override
        public void onDestroy() {
            // Closes both dialogs and removes every callback registration, so no delegate,
            // notification or profile callback reaches the fragment after it is destroyed.
            dismissProgressDialog();
            dismissProfileUpdatingDialog();
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
            ProfileManager.getInstance().removeListener(this);
            MtcDelegate.unregisterCallback(this);
            VerifyCallUtils.unregisterCallback(this);
            MtcNotify.removeCallback(mCookie, this);
            super.onDestroy();
        }

        @Override
        public void onResume() {
            super.onResume();
            // Runs again on every resume, for example after PasswordActivity returns, so the
            // password title and dot reflect the current needSetPassword state.
            configUserInterface();
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            // The handler returns false for the phone account, the bind account and any unknown
            // key. Every other key handled below returns true.
            boolean allow = true;
            String key = preference.getKey();

            if (key.equals(PHONE_ACCOUNT)) {
                showEditNickNameDialog();
                allow = false;
            } else if (key.equals(LOGOUT)) {
                ConfirmLogout();
            } else if (key.equals(VERIFY_NUMBER)) {
                // MtcDelegate.allowRequest limits how often verification can be requested. When it
                // refuses, a dialog shows how many minutes to wait.
                if (MtcDelegate.allowRequest()) {
                    verifyAccount();
                } else {
                    showTooFrequentDialog();
                }
            } else if (key.equals(COUNTRYCODE)) {
                Intent intent = new Intent(getActivity(), CountryListActivity.class);
                startActivityForResult(intent, REQUEST_COUNTRY);
            } else if (key.equals(PASSWORD)) {
                startActivity(new Intent(getActivity(), PasswordActivity.class));
            } else if (key.equals(BIND_ACCOUNT)) {
                // No binding action is taken here.
                if (MtcUeDb.Mtc_UeDbGetIdType() == 1) {
                }
                allow = false;
            } else if (BIRTHDAY.equals(key)) {
                showDatePickerDialog();
            } else {
                allow = false;
            }
            return allow;
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            boolean allow = true;
            String key = preference.getKey();

            // The summary is updated before saving because trySaveEditedProfile reads the gender
            // from the summary text. Returning true lets the ListPreference store the new value.
            if (GENDER.equals(key)) {
                mPreferenceGender.setSummary(newValue.toString());
                trySaveEditedProfile();
            } else {
                allow = false;
            }
            return allow;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            switch (requestCode) {
                case REQUEST_COUNTRY:
                    if (resultCode == Activity.RESULT_OK) {
                        // The code may arrive with a leading "+", which is stripped so it compares
                        // with the stored code. For example, "+44" becomes "44".
                        String countryCode = data.getStringExtra("extra_country_code");
                        mCountry = data.getParcelableExtra("extra_country");
                        if (countryCode.startsWith("+")) {
                            countryCode = countryCode.substring(1);
                        }
                        // Work happens only when the code actually changes: the app's country code
                        // is set, provisioning is saved, the summary shows the country name, and
                        // the profile is saved with mCountry taken from the extra.
                        if (!TextUtils.equals(countryCode, MtcProfDb.Mtc_ProfDbGetCountryCode())) {
                            JApplication.setCountryCode(countryCode);
                            MtcProf.Mtc_ProfSaveProvision();
                            mPreferenceCountryCode.setSummary(CountryManager.getCountry(CountryManager.getCountryIso(countryCode)));
                            trySaveEditedProfile();
                        }
                    }
                    break;
                // After a successful verification the layout is rebuilt, and the user is sent to
                // PasswordActivity if a password still has to be set.
                case REQUEST_VERIFY:
                    if (resultCode == Activity.RESULT_OK) {
                        configUserInterface();
                        if (PasswordActivity.needSetPassword()) {
                            startActivity(new Intent(getActivity(), PasswordActivity.class));
                        }
                    }
                    break;
            }
        }

        @Override
        public void onGetProfile(boolean succeed, ProfileBean profile) {
            if (succeed) {
                mProfile = profile;
            }
            updateDisplayView();
        }

        @Override
        public void onSetProfile(boolean succeed) {
            dismissProfileUpdatingDialog();
            if (succeed) {
                onGetProfile(true, ProfileManager.getInstance().getCachedProfile());
            } else {
                Toast.makeText(getActivity(), getString(R.string.profile_save_failed),
                        Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Both bounds are inclusive. For example, (21, 23) is true on API levels 21, 22 and 23.
         */
        private static boolean isBetweenAndroidVersions(int min, int max) {
            return Build.VERSION.SDK_INT >= min && Build.VERSION.SDK_INT  <= max;
        }

        /**
         * A linear search using TextUtils.equals. It returns the first matching index, or -1 for a
         * null array or no match. For example, needle "b" in ["a", "b"] gives 1.
         */
        private static int indexOf(final CharSequence[] haystack, final CharSequence needle) {
            if (haystack != null) {
                for (int i = 0; i < haystack.length; ++i) {
                    if (TextUtils.equals(haystack[i], needle)) {
                        return i;
                    }
                }
                return -1;
            }
            return -1;
        }

        /**
         * When call verification is available, this registers with VerifyCallUtils and starts
         * callInform under a progress dialog. The result arrives in onCallInformOk or
         * onCallInformDidFail. Otherwise it offers the SMS/call code dialog directly.
         */
        private void verifyAccount() {
            if (VerifyCallUtils.verifyCallAvailable()) {
                // The retry flag is cleared so the first onCallInformOk shows the call dialog
                // instead of dialing.
                mIsRetryCallInfrom = false;
                showProgressDialog(R.string.Wait_for_a_moment_please);
                VerifyCallUtils.registerCallback(this);
                VerifyCallUtils.callInform();
            } else {
                showVerifyViaSmsDialog();
            }
        }

        /**
         * Asks for confirmation first. Only the positive button calls logout; Cancel, the back key
         * and an outside touch just close the dialog.
         */
        private void ConfirmLogout() {
            new AlertDialog.Builder(getActivity())
            .setTitle(R.string.Log_out_confirm)
            .setPositiveButton(R.string.Log_out,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            logout();
                        }
                    })
                    .setNegativeButton(R.string.Cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setCancelable(true).show();
        }

        /**
         * Re-registers with MtcDelegate so the resulting state change reaches this fragment. The
         * progress dialog is kept in mProgressDialog so the state handlers can close it. The
         * logout itself is posted to MtcDelegate.sHandler.
         */
        private void logout() {
            MtcDelegate.registerCallback(this);
            mProgressDialog = ProgressDialog.show(getActivity(), null, getResources().getString(R.string.Logging_out), true);
            MtcDelegate.sHandler.post(new Runnable() {
                @Override
                public void run() {
                    MtcDelegate.logout();
                }
            });
        }

        @Override
        public void mtcDelegateStateChanged(int state, int statCode) {
            // Maps delegate states to actions: 1 restarts MainActivity from the application
            // context; 6 and 7 report the auth-code request result; 16 closes the progress dialog
            // and rebuilds the layout.
            switch (state) {
                case 1:
                    MainActivity.restart(getActivity().getApplicationContext());
                    break;
                case 6:
                    requestOk();
                    break;
                case 7:
                    requestFailed(statCode);
                    break;
                case 16:
                    dismissProgressDialog();
                    if (MtcDelegate.userAnonymous()) {
                        configUserInterfaceAnonymous();
                    } else {
                        // For a non-anonymous user, all relations are reloaded before the binding
                        // flag is recomputed, because that flag reads the Facebook and phone ids
                        // from MtcUeDb.
                        AccountRelationUtils.getInstance().getAllRelation(
                                new AccountRelationUtils.OperationResultCallback() {

                                    @Override
                                    public void operationResult(boolean success) {
                                        // The result can arrive after the fragment has been
                                        // detached. In that case the preferences are not touched.
                                        if (!isAdded()) {
                                            return;
                                        }
                                        // If the reload fails, the current layout is left as it
                                        // is.
                                        if (success) {
                                            mHasBindedAccount = !TextUtils.isEmpty(MtcUeDb.Mtc_UeDbGetFacebook())
                                                    && !TextUtils.isEmpty(MtcUeDb.Mtc_UeDbGetPhone());

                                            // This matches the branch choice in
                                            // configUserInterface, apart from the anonymous check
                                            // that has already been handled above.
                                            if (mHasBindedAccount && !JApplication.isCyvaBexProOrBeta()) {
                                                configUserInterfaceBindedAccount();
                                            } else {
                                                configUserInterfaceOnlyPhoneAccount();
                                            }
                                        }
                                    }

                                });
                    }
                    break;
            }
        }

        @Override
        public void mtcDelegateNetChanged(int net, int previousNet) {

        }

        @Override
        public void mtcNotified(String name, int cookie, String info) {
            if ("MtcUeBindRelationshipOkNotification".equals(name)) {
                bindOk();
            } else if ("MtcUeBindRelationshipDidFailNotification".equals(name)) {
                bindFailed();
            }

        }

        /**
         * Stores id type 1 and saves provisioning, then rebuilds the layout. With id type 1,
         * configUserInterfaceBindedAccount shows the password item and hides the verify item.
         * Finally it asks for a password if one is still needed.
         */
        private void bindOk() {
            dismissProgressDialog();
            MtcUeDb.Mtc_UeDbSetIdType(1);
            MtcProf.Mtc_ProfSaveProvision();
            MtcDelegate.setPhoneNotVerified("0");
            configUserInterface();
            if (PasswordActivity.needSetPassword()) {
                startActivity(new Intent(getActivity(), PasswordActivity.class));
            }
        }

        /**
         * When MtcDelegate.getNet returns -2, the user sees the network message. For any other
         * value, they see the service-unavailable message.
         */
        private void bindFailed() {
            dismissProgressDialog();
            String failedText = getString(R.string.Please_check_the_network_and_try_again);
            if (MtcDelegate.getNet() == -2) {
                showErrorDialog(failedText);
            } else {
                failedText = getString(R.string.Service_temporarily_unavailable);
                showErrorDialog(failedText);
            }
        }

        private void requestOk() {
            // In the call-verification path, the auth code just obtained is used to bind the
            // stored phone. If Mtc_UeBindRelationship returns anything other than ZOK, bindFailed
            // is posted to the delegate handler to show the error.
            if (mIsCallVerify) {
                if (MtcUe.Mtc_UeBindRelationship(mCookie, MtcDelegate.getAuthCode(),
                        1, MtcUeDb.Mtc_UeDbGetPhone()) != MtcConstants.ZOK) {
                    MtcDelegate.sHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            bindFailed();
                        }
                    });
                }
            } else {
                dismissProgressDialog();
                // The delegate callback is removed before VerifyActivity opens. Its result comes
                // back through onActivityResult as REQUEST_VERIFY.
                MtcDelegate.unregisterCallback(this);
                Intent intent = new Intent(getActivity(), VerifyActivity.class);
                // CLEAR_TOP together with SINGLE_TOP reuses a VerifyActivity already in the task
                // instead of starting another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(intent, REQUEST_VERIFY);
            }
        }

        /**
         * Chooses an error message. When getNet returns -2, the network message is shown.
         * Otherwise statCode 2 means an incorrect code, 3 or 4 means an expired code, 5 opens the
         * blocked dialog, and 57603 means a password error. Any other code outside state 16 shows
         * "service unavailable" with the code; for example, 9 gives "... (code:9)". In state 16 it
         * keeps the network text.
         */
        private void requestFailed(int statCode) {
            dismissProgressDialog();
            String failedText = getString(R.string.Please_check_the_network_and_try_again);
            if (MtcDelegate.getNet() == -2) {
                showErrorDialog(failedText);
            } else {
                switch (statCode) {
                    case 2:
                        failedText = getString(R.string.Incorrect_verification_code);
                        break;
                    case 3:
                    case 4:
                        failedText = getString(R.string.Verification_code_expired_description);
                        break;
                    case 5:
                        showBlockedDialog();
                        return;
                    case 57603:
                        failedText = getString(R.string.Password_error_description);
                        break;
                    default:
                        if (MtcDelegate.getState() != 16) {
                            failedText = getString(R.string.Service_temporarily_unavailable);
                            failedText += " (code:" + statCode + ")";
                        }
                        break;
                }
                showErrorDialog(failedText);
            }
        }

        /**
         * Used for both verification and bind failures, always under the Verify_number_failed
         * title. A touch outside the dialog closes it.
         */
        private void showErrorDialog(String msg) {
            AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
            b.setTitle(R.string.Verify_number_failed);
            b.setMessage(msg);
            b.setPositiveButton(R.string.OK, null);
            AlertDialog dialog = b.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }

        /**
         * Like showErrorDialog, but adds a button that switches to the SMS/call code dialog.
         * Outside touches are ignored, so the user has to choose a button.
         */
        private void showVerifyCallErrorDialog(String msg) {
            AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
            b.setTitle(R.string.Verify_number_failed);
            b.setMessage(msg);
            b.setPositiveButton(R.string.OK, null);
            b.setNegativeButton(
                    getString(R.string.Verify_via_sms),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showVerifyViaSmsDialog();
                        }
                    }
            );
            Dialog d = b.create();
            d.setCanceledOnTouchOutside(false);
            d.show();
        }

        private void showTooFrequentDialog() {
            AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
            // waitMinutes is used twice: to pick the plural form and as the formatted argument.
            // For example, 1 selects the singular form and 5 the plural.
            int minutes = MtcDelegate.waitMinutes();
            String minuteString = getResources().getQuantityString(R.plurals.minute_format, minutes,
                    String.valueOf(minutes));
            b.setTitle(R.string.Try_again_later);
            b.setMessage(getString(R.string.Too_frequent_description_format, minuteString));
            b.setPositiveButton(R.string.OK, null);
            AlertDialog dialog = b.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }

        /**
         * Prefills the dialog with mNickName and puts the cursor at the end. The soft-keyboard
         * request is posted so it runs after the current message, once the dialog is being shown.
         */
        private void showEditNickNameDialog() {
            final View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_dialog_edit, null);
            final EditText editText = (EditText) view.findViewById(R.id.edit_text);
            editText.setText(mNickName);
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
            new AlertDialog.Builder(getActivity()).setView(view)
                    .setTitle(R.string.Edit_name)
                    .setPositiveButton(R.string.OK,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    // The text is stored into mNickName exactly as entered. An
                                    // empty text is saved as an empty nickname.
                                    final String newName = editText.getText().toString();
                                    mNickName = newName;
                                    trySaveEditedProfile();
                                }
                            }).setNegativeButton(R.string.Cancel, null).create()
                    .show();
        }

        /**
         * Shown when statCode is 5. When MtcDelegate still refuses requests, the message includes
         * the wait in minutes; otherwise a generic description is used. The Feedback button opens
         * FeedbackActivity with extra_login_step set to 4.
         */
        private void showBlockedDialog() {
            AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
            b.setTitle(R.string.Service_unavailable);
            if (!MtcDelegate.allowRequest()) {
                int minutes = MtcDelegate.waitMinutes();
                String minuteString = getResources().getQuantityString(R.plurals.minute_format, minutes,
                        String.valueOf(minutes));
                b.setMessage(getString(R.string.Service_unavailable_description_format, minuteString));
            } else {
                b.setMessage(R.string.Service_unavailable_description);
            }
            b.setPositiveButton(R.string.OK, null);
            b.setNegativeButton(R.string.Feedback, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    Intent intent = new Intent(getActivity(), FeedbackActivity.class);
                    intent.putExtra("extra_login_step", 4);
                    startActivity(intent);
                }
            });
            AlertDialog dialog = b.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }

        /**
         * The field is cleared after dismissal so the next showProgressDialog creates a new dialog
         * instead of reusing a dismissed one.
         */
        private void dismissProgressDialog() {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        }

        private void showProgressDialog() {
            showProgressDialog(R.string.Receiving_verification_code);
        }

        /**
         * If a progress dialog is already showing, only its message changes, so steps in one flow
         * share a single dialog. Otherwise a new indeterminate one is created.
         */
        private void showProgressDialog(int stringId) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.setMessage(getString(stringId));
            } else {
                mProgressDialog = ProgressDialog.show(getActivity(), null, getString(stringId), true);
            }
        }

        /**
         * Moves from call verification to the MtcDelegate code request: VerifyCallUtils stops
         * receiving callbacks and the delegate starts. Item 0 requests "sms" and item 1 requests
         * "call". Clearing mIsCallVerify makes requestOk open VerifyActivity.
         */
        private void showVerifyViaSmsDialog() {
            VerifyCallUtils.unregisterCallback(this);
            MtcDelegate.registerCallback(this);
            AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
            b.setTitle(R.string.Send_code_via);
            b.setItems(R.array.get_code_via, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String by = null;
                    if (which == 0) {
                        by = "sms";
                    } else if (which == 1) {
                        by = "call";
                    }
                    showProgressDialog();
                    mIsCallVerify = false;
                    MtcDelegate.requestAuthCode(by);
                }
            });
            AlertDialog dialog = b.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }

        /**
         * Anonymous users are checked first, then a bound account when the JApplication flag
         * checked here is false, and phone-only is the fallback. Each branch adds or removes every
         * item it manages, so calling this repeatedly gives the same screen.
         */
        private void configUserInterface() {
            if (MtcDelegate.userAnonymous()) {
                configUserInterfaceAnonymous();
            } else if (mHasBindedAccount && !JApplication.isCyvaBexProOrBeta()) {
                configUserInterfaceBindedAccount();
            } else {
                configUserInterfaceOnlyPhoneAccount();
            }
        }

        private void configUserInterfaceOnlyPhoneAccount() {
            // remove binded account item
            mScreenAccount.addPreference(mPreferencePhoneAccount);
            mScreenAccount.removePreference(mPreferenceFacebookAccount);
            mScreenAccount.removePreference(mPreferenceAnonymousAccount);
            mScreenAccount.removePreference(mPreferenceBindAccount);
            // set phone item
            mPreferencePhoneAccount.setSummary(MtcUeDb.Mtc_UeDbGetPhone());
            // add more item
            mScreenAccount.addPreference(mPreferencePassword);
            mScreenAccount.removePreference(mPreferenceVerifyNumber);
            // remove country item
            mScreenAccount.removePreference(mPreferenceCountryCode);
            // The dot and the Set_password title mark a password that has not been set yet.
            // Otherwise the item reads Change_password.
            if (PasswordActivity.needSetPassword()) {
                mPreferencePassword.setShowDot(true);
                mPreferencePassword.setTitle(R.string.Set_password);
            } else {
                mPreferencePassword.setShowDot(false);
                mPreferencePassword.setTitle(R.string.Change_password);
            }
        }

        private void configUserInterfaceBindedAccount() {
            // The password and verify items are first added unconditionally, then adjusted by id
            // type.
            mScreenAccount.removePreference(mPreferenceBindAccount);
            mScreenAccount.addPreference(mPreferencePassword);
            mScreenAccount.addPreference(mPreferenceVerifyNumber);
            // Id type 1 is the value bindOk stores. In that case password is shown, verify and
            // country are hidden, and the password title follows needSetPassword.
            if (MtcUeDb.Mtc_UeDbGetIdType() == 1) {
                mScreenAccount.addPreference(mPreferencePassword);
                mScreenAccount.removePreference(mPreferenceVerifyNumber);
                if (PasswordActivity.needSetPassword()) {
                    mPreferencePassword.setShowDot(true);
                    mPreferencePassword.setTitle(R.string.Set_password);
                } else {
                    mPreferencePassword.setShowDot(false);
                    mPreferencePassword.setTitle(R.string.Change_password);
                }
                mScreenAccount.removePreference(mPreferenceCountryCode);
            } else {
                // For any other id type, password and verify are hidden. Country shows only when
                // mHasBindedAccount is false.
                mScreenAccount.removePreference(mPreferencePassword);
                mScreenAccount.removePreference(mPreferenceVerifyNumber);
                if (mHasBindedAccount) {
                    mScreenAccount.removePreference(mPreferenceCountryCode);
                } else {
                    mScreenAccount.addPreference(mPreferenceCountryCode);
                }
            }
            mScreenAccount.removePreference(mPreferenceFacebookAccount);

            mScreenAccount.addPreference(mPreferencePhoneAccount);

            mScreenAccount.removePreference(mPreferenceAnonymousAccount);

            mPreferenceFacebookAccount.setTitle(R.string.Facebook);
            mPreferencePhoneAccount.setSummary(MtcUeDb.Mtc_UeDbGetPhone());
            mPreferenceFacebookAccount.hideQR();
        }

        /**
         * The anonymous item is titled with the phone value from MtcUeDb and the verify item is
         * shown. Every profile and account item, including birthday and gender, is removed.
         */
        private void configUserInterfaceAnonymous() {
            // add anonymous item
            mScreenAccount.addPreference(mPreferenceAnonymousAccount);

            // remove binded account item
            mScreenAccount.removePreference(mPreferencePhoneAccount);
            mScreenAccount.removePreference(mPreferenceFacebookAccount);
            // remove more item
            mScreenAccount.removePreference(mPreferencePassword);
            // remove country item
            mScreenAccount.removePreference(mPreferenceCountryCode);
            // set anonymous item
            mScreenAccount.addPreference(mPreferenceVerifyNumber);
            mPreferenceAnonymousAccount.setTitle(MtcUeDb.Mtc_UeDbGetPhone());
            // remove binded
            mScreenAccount.removePreference(mPreferenceBindAccount);

            mScreenAccount.removePreference(mPreferenceBirthday);
            mScreenAccount.removePreference(mPreferenceGender);
        }

        /**
         * Uses the profile nickname, or an empty string. An empty name shows the Edit_name
         * placeholder as the title, and the QR is built from the same nickname.
         */
        protected void updateDisplayView() {
            if (mProfile != null && !TextUtils.isEmpty(mProfile.getNickname())) {
                mNickName = mProfile.getNickname();
            } else {
                mNickName = "";
            }

            if (TextUtils.isEmpty(mNickName)) {
                mPreferencePhoneAccount.setTitle(getString(R.string.Edit_name));
            } else {
                mPreferencePhoneAccount.setTitle(mNickName);
            }
            mPreferencePhoneAccount.showQR(mNickName);

            // The remaining fields are updated only once a profile exists. An unset birthday or
            // gender shows an empty summary.
            if (mProfile != null) {
                String birthday = "";
                if (mProfile.isBirthdaySet()) {
                    birthday = mLocalDateFormat.format(mProfile.getBirthday());
                }
                mPreferenceBirthday.setSummary(birthday);
                String gender = "";
                // A gender of -1 means unset. Any other value indexes profile_gender_array, the
                // same array used for the entries, so the summary and value match an entry.
                if (mProfile.getGender() != -1) {
                    gender = getResources().getStringArray(R.array.profile_gender_array)[mProfile.getGender()];
                }
                mPreferenceGender.setSummary(gender);
                // Setting the value as well as the summary makes the list dialog preselect the
                // current gender.
                mPreferenceGender.setValue(gender);

                String countryName = "";
                CountryManager.Country country = mProfile.getCountry();
                if (country != null) {
                    String deviceCountryCode = MtcProfDb.Mtc_ProfDbGetCountryCode();
                    // Profile codes carry a "+" and the device code does not, so "+" is prepended
                    // before comparing. For example, profile "+1" with device "1" uses the
                    // profile's name, while device "44" looks the name up through CountryManager.
                    if (TextUtils.equals("+" + deviceCountryCode, country.mCountryCode)) {
                        countryName = country.mCountryName;
                    } else {
                        String countryIso = CountryManager.getCountryIso(deviceCountryCode);
                        countryName = CountryManager.getCountry(countryIso);
                    }
                }
                mPreferenceCountryCode.setSummary(countryName);
                mCountry = mProfile.getCountry();
            }
        }

        @Override
        public void onCallInformOk() {
            if (mIsRetryCallInfrom) {
                String number = VerifyCallUtils.getInformNumber();
                MtcCallDelegate.regularCall(number);
                VerifyCallUtils.startCountDown();
            } else {
                dismissProgressDialog();
                MtcDelegate.registerCallback(this);
                AlertDialog.Builder b = new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.Phone_number_verification)
                        .setPositiveButton(getString(R.string.Call), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showProgressDialog(R.string.Hanging_on);
                                // If VerifyCallUtils asks for a retry, callInform is issued again
                                // with the retry flag set, so its success dials directly.
                                if (VerifyCallUtils.needToRetryCallInform()) {
                                    mIsRetryCallInfrom = true;
                                    VerifyCallUtils.callInform();
                                } else {
                                    String number = VerifyCallUtils.getInformNumber();
                                    MtcCallDelegate.regularCall(number);
                                    VerifyCallUtils.startCountDown();
                                }
                            }
                        }).setNegativeButton(
                                R.string.Verify_call_via_sms,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        showVerifyViaSmsDialog();
                                    }
                                }
                                ).setNeutralButton(
                                        R.string.Cancel,
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        }
                                        );
                b.setMessage(getString(R.string.Call_verify_content_description));
                Dialog d = b.create();
                d.setCanceledOnTouchOutside(false);
                d.show();
            }
        }

        @Override
        public void onCallInformDidFail(int statCode) {
            dismissProgressDialog();
            if (mIsRetryCallInfrom) {
                if (statCode == 421 || statCode == 422) {
                    VerifyCallUtils.unregisterCallback(this);
                    showVerifyViaSmsDialog();
                } else {
                    showVerifyCallErrorDialog(VerifyCallUtils.getCallInformFailedText(statCode));
                }
            } else {
                VerifyCallUtils.unregisterCallback(this);
                showVerifyViaSmsDialog();
            }
        }

        @Override
        public void onCallCheckReceiveOk() {
            VerifyCallUtils.unregisterCallback(this);
            mIsCallVerify = true;
            MtcDelegate.registerCallback(this);
            MtcDelegate.requestClientAuthCode(3, 1, MtcUeDb.Mtc_UeDbGetPhone());
        }

        @Override
        public void onCallCheckReceiveDidFail(int statCode) {
            dismissProgressDialog();
            String phoneNumber = MtcUeDb.Mtc_UeDbGetPhone();
            String countryCode = MtcProfDb.Mtc_ProfDbGetCountryCode();
            String countryIso = CountryManager.getCountryIso(countryCode);
            // This skips countryCode.length()+1 characters, which fits a stored number of the form
            // +<code><national>. For example, "+15551234567" with code "1" gives "5551234567",
            // which is formatted for the ISO and shown as "+1 ...".
            String nationalNumber = phoneNumber.substring(countryCode.length() + 1);
            phoneNumber = Utils.formatNumber(countryIso, nationalNumber);
            phoneNumber = "+" + countryCode + " " + phoneNumber;
            showVerifyCallErrorDialog(VerifyCallUtils.getCallCheckReceiveFailedText(statCode, phoneNumber));
        }

        /**
         * The dialog is created once and reused on later saves. A ColorDrawable of 0 is a fully
         * transparent color, so only the progress layout is visible.
         */
        private void showProfileUpdatingDialog() {
            if (mProfileUpdatingDialog == null) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCancelable(true);
                builder.setView(R.layout.profile_updating_progress);
                mProfileUpdatingDialog = builder.create();
                mProfileUpdatingDialog.setCanceledOnTouchOutside(true);
                Window window = mProfileUpdatingDialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }
            }
            mProfileUpdatingDialog.show();
        }

        /**
         * Builds a complete profile from the current screen state, not just the edited field, so
         * each save sends nickname, birthday, gender and country together.
         */
        private void trySaveEditedProfile() {
            ProfileBean profile = new ProfileBean();
            profile.setNickname(mNickName);

            if (!TextUtils.isEmpty(mPreferenceBirthday.getSummary())) {
                String birthday = mPreferenceBirthday.getSummary().toString();
                try {
                    // The birthday is parsed back from the summary text with the same formatter. A
                    // parse failure leaves the birthday unset in the new profile.
                    Date date = mLocalDateFormat.parse(birthday);
                    long birthdayMillis = date.getTime();
                    profile.setBirthday(birthdayMillis);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // The gender index is found by matching the summary against the entries. An empty or
            // unknown summary gives -1, and the gender is left unset.
            int gender = indexOf(mPreferenceGender.getEntries(), mPreferenceGender.getSummary());
            if (gender != -1) {
                profile.setGender(gender);
            }

            profile.setCountry(mCountry);

            ProfileManager.getInstance().updateProfile(profile);
            // The dialog stays up until onSetProfile closes it.
            showProfileUpdatingDialog();
        }

        private void dismissProfileUpdatingDialog() {
            // The dialog is hidden but kept, so showProfileUpdatingDialog can show the same
            // instance again.
            if (mProfileUpdatingDialog != null) {
                mProfileUpdatingDialog.dismiss();
            }
        }

        private void showDatePickerDialog() {
            // The calendar is cleared and then seeded with the profile birthday, or with a fixed
            // default instant when none is set.
            final Calendar calendar = Calendar.getInstance();
            calendar.clear();
            if (mProfile != null && mProfile.isBirthdaySet()) {
                calendar.setTimeInMillis(mProfile.getBirthday());
            } else {
                calendar.setTimeInMillis(631195200000L);
            }

            final DatePickerDialog dialog = new DatePickerDialog(getActivity(),
                    this,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            // setMaxDate exists from Honeycomb onward. Limiting the maximum to now stops a future
            // birthday being picked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            }
            dialog.show();
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            final Calendar calendar = Calendar.getInstance();
            calendar.set(year, monthOfYear, dayOfMonth);
            final String birthday = mLocalDateFormat.format(calendar.getTime());
            mPreferenceBirthday.setSummary(birthday);
            trySaveEditedProfile();
        }

        /**
         * A non-empty cached profile is shown immediately. Then a fresh fetch starts, whose result
         * arrives in onGetProfile.
         */
        private void startQueryProfile() {
            ProfileManager pm = ProfileManager.getInstance();
            ProfileBean cache = pm.getCachedProfile();
            if (cache != null && !cache.isEmpty()) {
                onGetProfile(true, cache);
            }
            pm.getProfile();
        }
    }
}
