/*
 * Collects a translation correction from the user and sends it as diagnostic feedback. While
 * alive, the screen registers as a ProfileListener so the optional corrector-name field can be
 * prefilled, preferring a name saved from an earlier send over the profile nickname. Sending
 * requires both translation fields. It then saves the name, joins the texts into one feedback
 * string for MtcDiag, thanks the user and closes after hiding the keyboard.
 */
package com.zenrimex.cyvabex.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.profile.ProfileBean;
import com.zenrimex.cyvabex.profile.ProfileManager;
import com.cyvabex.R;
import com.cyvabex.ui.MtcDiag;
import com.cyvabex.ui.MtcUtils;

public class TranslationCorrectionActivity extends BaseActionBarActivity
    implements ProfileManager.ProfileListener {

    /**
     * Key in the default SharedPreferences for the last name the corrector entered.
     */
    public static final String CORRECTOR_NAME = "corrector_name";

    private TextInputLayout mTextInputWrongTranslation;
    private TextInputLayout mTextInputCorrectTranslation;

    private EditText mEditTextWrongTranslation;
    private EditText mEditTextCorrectTranslation;
    private EditText mEditTextCorrectorName;

    /**
     * The profile nickname, which getSavedName uses only when no name has been saved.
     */
    private String mAccountName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translation_correction);
        // Paired with removeListener in onDestroy, so the singleton stops calling back into a
        // destroyed screen.
        ProfileManager.getInstance().addListener(this);
        initViews();
        // Runs after initViews because onGetProfile may write into the name field immediately.
        startQueryProfile();
        MtcUtils.setupToolbar(this, getString(R.string.Translation_correction));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.send, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.send) {
            onSend();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        // Hide the keyboard first and close the screen shortly afterwards
        InputMethodManager imm = (InputMethodManager) getSystemService(
            Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditTextWrongTranslation.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(mEditTextCorrectTranslation.getWindowToken(), 0);
        mEditTextWrongTranslation.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Calls the superclass finish directly. Calling finish() here would re-enter this
                // override and post again.
                TranslationCorrectionActivity.super.finish();
            }
        }, 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProfileManager.getInstance().removeListener(this);
    }

    /**
     * Reached synchronously from startQueryProfile with a cached profile, and also as a listener
     * callback. Each time, the name field is filled only when getSavedName yields a name.
     */
    @Override
    public void onGetProfile(boolean succeeded, ProfileBean profile) {
        if (succeeded && profile != null) {
            mAccountName = profile.getNickname();
            String savedName = getSavedName();
            if (!TextUtils.isEmpty(savedName)) {
                mEditTextCorrectorName.setText(savedName);
            }
        }
    }

    @Override
    public void onSetProfile(boolean succeeded) {
    }

    /**
     * Checks the saved preference first, then the nickname, and returns null when both are empty.
     * For example, with nothing saved and nickname "Ann", the result is "Ann".
     */
    private String getSavedName() {
        String savedName = PreferenceManager.getDefaultSharedPreferences(this)
            .getString(CORRECTOR_NAME, "");
        if (TextUtils.isEmpty(savedName)) {
            savedName = TextUtils.isEmpty(mAccountName) ? null : mAccountName;
        }
        return savedName;
    }

    /**
     * Shows cached data at once, then still asks ProfileManager for the profile so a fresher
     * result can follow.
     */
    private void startQueryProfile() {
        ProfileManager profileManager = ProfileManager.getInstance();
        ProfileBean profile = profileManager.getCachedProfile();
        if (profile != null && !profile.isEmpty()) {
            onGetProfile(true, profile);
        }
        profileManager.getProfile();
    }

    /**
     * Fields are checked in order, and only the first empty one gets an error and the keyboard.
     * When the wrong-translation field is empty, the other field is not checked at all.
     */
    private void onSend() {
        String wrongTranslation = mEditTextWrongTranslation.getText().toString();
        String correctTranslation = mEditTextCorrectTranslation.getText().toString();
        if (!checkTranslationContent(
            mTextInputWrongTranslation,
            wrongTranslation,
            getString(R.string.Enter_wrong_translation))) {
            showSoftInput(mEditTextWrongTranslation);
        } else if (!checkTranslationContent(
            mTextInputCorrectTranslation,
            correctTranslation,
            getString(R.string.Enter_correct_translation))) {
            showSoftInput(mEditTextCorrectTranslation);
        } else {
            send(wrongTranslation, correctTranslation);
        }
    }

    private boolean checkTranslationContent(TextInputLayout ti, String content, String tip) {
        if (TextUtils.isEmpty(content)) {
            ti.setError(tip);
            return false;
        } else {
            ti.setError(null);
            return true;
        }
    }

    /**
     * The name is stored even when empty, which clears any earlier name so the nickname is offered
     * next time; commit writes synchronously. With "colour", "color" and the name "Ann", the
     * feedback is "colour\ncolor\n#Ann#". Without a name, the last line is left out. The value
     * returned by feedbackTranslation is not read.
     */
    private void send(String wrongTranslation, String correctTranslation) {
        String correctorName = mEditTextCorrectorName.getText().toString();

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(CORRECTOR_NAME, correctorName);
        editor.commit();

        String feedback = wrongTranslation + "\n" + correctTranslation;
        if (!TextUtils.isEmpty(correctorName)) {
            feedback = feedback + "\n#" + correctorName + "#";
        }
        feedbackTranslation(0, feedback);

        Toast.makeText(this, R.string.Thanks_for_your_support, Toast.LENGTH_LONG).show();
        finish();
    }

    private void initViews() {
        mTextInputWrongTranslation = (TextInputLayout) findViewById(R.id.wrong_translation);
        mTextInputCorrectTranslation = (TextInputLayout) findViewById(R.id.correct_translation);
        TextInputLayout textInputCorrectorName =
            (TextInputLayout) findViewById(R.id.corrector_name);
        mEditTextWrongTranslation = mTextInputWrongTranslation.getEditText();
        mEditTextCorrectTranslation = mTextInputCorrectTranslation.getEditText();
        mEditTextCorrectorName = textInputCorrectorName.getEditText();

        // Typing into a field that shows an error removes the error once the text is non-empty.
        // Clearing the field again does not bring the error back until the next send.
        mEditTextWrongTranslation.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    mTextInputWrongTranslation.setErrorEnabled(false);
                }
            }
            @Override public void afterTextChanged(Editable s) {
            }
        });
        mEditTextCorrectTranslation.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    mTextInputCorrectTranslation.setErrorEnabled(false);
                }
            }
            @Override public void afterTextChanged(Editable s) {
            }
        });
    }

    private void showSoftInput(final EditText editText) {
        editText.requestFocus();
        // Posted so the keyboard request runs after the view has handled the focus change.
        editText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        });
    }

    /**
     * Returns whatever MtcDiag reports; send always passes account 0.
     */
    public static int feedbackTranslation(int accountId, String feedback) {
        return MtcDiag.feedbackTranslation(accountId, feedback);
    }
}
