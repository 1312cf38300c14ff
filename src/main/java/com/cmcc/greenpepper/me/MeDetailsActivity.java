/*
 * Shows and edits the signed-in user's account details. initData opens a Realm and runs an
 * asynchronous query for PersonalInfo, and the screen is redrawn from the first row each time the
 * results change. PersonalInfoManager is asked to refresh when the screen is created and to load
 * on every resume. Nickname and gender edits go through dialogs to PersonalInfoManager. Logout
 * registers this activity with MtcDelegate, shows a progress dialog and posts the logout onto
 * MtcDelegate's handler. The Realm and its listener opened in initData are released in onDestroy.
 */
package com.cmcc.greenpepper.me;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cmcc.greenpepper.R;
import com.cmcc.greenpepper.base.BaseActionBarActivity;
import com.cmcc.greenpepper.home.HomeActivity;
import com.zenrimex.business.PersonalInfoManager;
import com.zenrimex.cyvabex.login.PasswordActivity;
import com.zenrimex.cyvabex.profile.ProfileBean;
import com.zenrimex.cyvabex.profile.ProfileManager;
import com.zenrimex.model.PersonalInfo;
import com.zenrimex.realm.RealmHelper;
import com.zenrimex.utils.StringUtils;
import com.zenrimex.utils.UIUtils;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcThemeColor;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class MeDetailsActivity extends BaseActionBarActivity implements MtcDelegate.Callback, ProfileManager.ProfileListener {

    /**
     * Copied from the latest PersonalInfo; when true, onEditGender refuses to open the gender
     * dialog.
     */
    private boolean mIsCertification;

    /**
     * Opened in initData and closed in onDestroy; a non-null value also tells onDestroy that
     * mPersonalInfo was created.
     */
    private Realm mRealm;
    /**
     * Live asynchronous results; the listener reads only the first row.
     */
    private RealmResults<PersonalInfo> mPersonalInfo;

    /**
     * Holds a dialog from showProgressDialog until dismissProgressDialog dismisses it and sets the
     * field back to null.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Last gender read from PersonalInfo, used to preselect the gender dialog; a negative value
     * means nothing is shown or preselected.
     */
    private int mGender;

    /**
     * Prefills the nickname dialog. A submitted non-empty name replaces it at once, and the Realm
     * listener overwrites it whenever the results change.
     */
    private String mNickName;

    @BindView(R.id.btn_logout)
    Button mBtnLogout;

    @BindView(R.id.name)
    TextView mTvName;

    @BindView(R.id.tv_phone_number)
    TextView mTvPhoneNumber;

    @BindView(R.id.tv_identification)
    TextView mIdentification;

    @BindView(R.id.school)
    TextView mTvSchool;

    @BindView(R.id.professional)
    TextView mTvClazz;

    @BindView(R.id.sex)
    TextView mTvGender;

    @BindView(R.id.iv_certification)
    View mViewCertification;

    @BindView(R.id.certification_unread)
    View mCertificationUnread;

    @Override
    protected int getLayoutId() {
        return com.cmcc.fun.R.layout.activity_me_details;
    }

    @Override
    protected void setupAppBar() {
        super.setupAppBar();
        if (mAppBar != null) {
            mAppBar.setDisplayShowHomeEnabled(true);
            mAppBar.setDisplayHomeAsUpEnabled(true);
            mAppBar.setTitle(com.cmcc.fun.R.string.Account);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The logout button gets its background from the current theme colour, after
        // super.initView has run.
        mBtnLogout.setBackground(MtcThemeColor.getButtonBackgroundWithThemeColor());
    }

    @Override
    protected void initData() {
        mRealm = RealmHelper.getInstance();
        // findAllAsync returns at once with empty results; rows appear only when the query
        // finishes and the change listener fires.
        mPersonalInfo = mRealm.where(PersonalInfo.class).findAllAsync();
        mPersonalInfo.addChangeListener(new RealmChangeListener<RealmResults<PersonalInfo>>() {
            @Override
            public void onChange(@NonNull RealmResults<PersonalInfo> personalInfos) {
                // Empty results leave the current views unchanged, and only the first PersonalInfo
                // row is ever displayed.
                if (personalInfos.size() > 0) {
                    PersonalInfo pInfo = personalInfos.get(0);
                    if (pInfo != null) {
                        updateDisplayView(pInfo);
                    }
                }
            }
        });

        // Runs once per creation; onResume additionally calls load every time the screen comes
        // back to the foreground.
        PersonalInfoManager.getInstance().refreshProfile();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PersonalInfoManager.getInstance().load();
    }

    @Override
    protected void onDestroy() {
        // Dismisses any logout progress dialog so it is not left attached to a destroyed window.
        dismissProgressDialog();
        // mRealm is set only in initData, so this guard also means mPersonalInfo exists; listeners
        // are removed before the Realm is closed.
        if (mRealm != null) {
            mPersonalInfo.removeAllChangeListeners();
            mRealm.close();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void mtcDelegateStateChanged(int state, int statCode) {
        // Any state after LOGOUTING closes the progress dialog, and only state 1 restarts
        // HomeActivity. The application context is used because this activity may be finishing.
        if (state != MtcDelegate.STATE_LOGOUTING) {
            dismissProgressDialog();
        }
        if (state == 1) {
            HomeActivity.restart(getApplicationContext());
        }
    }

    @Override
    public void mtcDelegateNetChanged(int state, int stateCtx) {

    }

    @Override
    public void onGetProfile(boolean succeed, ProfileBean profile) {

    }

    @Override
    public void onSetProfile(boolean succeed) {
        // Only a failed save is reported; a successful one shows nothing here.
        if (!succeed) {
            Toast.makeText(this, getString(com.cmcc.fun.R.string.profile_save_failed), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies one PersonalInfo row into the screen fields and text views; it is called from the
     * Realm listener whenever the results change.
     */
    private void updateDisplayView(PersonalInfo personalInfo){
        if (personalInfo != null) {
            mGender = personalInfo.getGender();
            mIsCertification = personalInfo.isCertificationStudent();
            mTvPhoneNumber.setText(personalInfo.getPhone());
            mNickName = personalInfo.getNickname();
            // Whatever StringUtils.isEmpty treats as empty is stored as an empty string, which is
            // what the text view and the dialog prefill then receive.
            if (StringUtils.isEmpty(mNickName)){
                mNickName = "";
            }
            mTvName.setText(mNickName);

            int gender = personalInfo.getGender();
            // For example, 1 shows Male, 0 or 2 show Female, and -1 clears the text.
            if (gender >= 0) {
                mTvGender.setText(gender == 1 ? com.cmcc.fun.R.string.Male : com.cmcc.fun.R.string.Female);
            } else {
                mTvGender.setText("");
            }
            // School and class stay empty unless the user is a certified student, so an
            // uncertified profile blanks both rows.
            String school = "";
            String clazz = "";
            if (personalInfo.isCertificationStudent()) {
                school = personalInfo.getSchool();
                clazz = personalInfo.getClazz();
                // The text label and the certification badge swap places; INVISIBLE rather than
                // GONE keeps the row's layout the same whichever one shows.
                mIdentification.setVisibility(View.INVISIBLE);
                mViewCertification.setVisibility(View.VISIBLE);
            } else {
                mIdentification.setText(com.cmcc.fun.R.string.not_identification);
                mIdentification.setVisibility(View.VISIBLE);
                mViewCertification.setVisibility(View.INVISIBLE);
            }
            // The unread marker shows for any positive value and stays hidden for zero or negative
            // values.
            mCertificationUnread.setVisibility(personalInfo.getIsAuthLogRead()>0?View.VISIBLE:View.INVISIBLE);
            mTvSchool.setText(school);
            mTvClazz.setText(clazz);
        }
    }

    /**
     * Opens an edit dialog prefilled from mNickName, with the cursor placed at the end and the
     * keyboard requested.
     */
    private void showEditNickNameDialog() {
        View view = LayoutInflater.from(this).inflate(com.cmcc.fun.R.layout.layout_dialog_edit, null);
        final EditText editText = (EditText) view.findViewById(com.cmcc.fun.R.id.edit_text);
        editText.setText(mNickName);
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
        // Posted to the field's queue so showSoftInput runs after the current UI pass, not while
        // the dialog is still being built.
        editText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        });
        new AlertDialog.Builder(this).setView(view).setTitle(com.cmcc.fun.R.string.Edit_nickname).setPositiveButton(com.cmcc.fun.R.string.OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String nickname = editText.getText().toString();
                // An empty entry only shows a toast; the standard positive button still closes the
                // dialog, and nothing is saved.
                if (TextUtils.isEmpty(nickname)) {
                    Toast.makeText(MeDetailsActivity.this, com.cmcc.fun.R.string.Nickname_empty_note, Toast.LENGTH_SHORT).show();
                } else {
                    mNickName = nickname;
                    PersonalInfoManager.getInstance().updateNickname(nickname);
                }
            }
        }).setNegativeButton(com.cmcc.fun.R.string.Cancel, null).create().show();
    }


    /**
     * The two radio buttons are built in code, each with an 8 dp top margin converted to pixels.
     */
    private void showEditGenderDialog() {
        View view = LayoutInflater.from(this).inflate(com.cmcc.fun.R.layout.item_radio, null);

        RadioGroup radioGroup = (RadioGroup) view.findViewById(com.cmcc.fun.R.id.radio_group);

        // One LayoutParams instance is shared by both buttons, so changing it changes both.
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        final int margin = UIUtils.dp2px(this, 8.0F);
        layoutParams.setMargins(0, margin, 0, 0);

        final RadioButton rbMale = new RadioButton(this);
        rbMale.setText(com.cmcc.fun.R.string.Male);
        rbMale.setLayoutParams(layoutParams);
        radioGroup.addView(rbMale);
        final RadioButton rbFemale = new RadioButton(this);
        rbFemale.setText(com.cmcc.fun.R.string.Female);
        rbFemale.setLayoutParams(layoutParams);
        radioGroup.addView(rbFemale);

        // Preselection follows mGender: 0 checks Female, any positive value checks Male, and a
        // negative value leaves both unchecked.
        if (mGender >= 0) {
            if (mGender == 0) {
                rbFemale.setChecked(true);
            } else {
                rbMale.setChecked(true);
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With neither button checked, OK saves nothing. Otherwise Male maps to 1 and
                // Female to 0, the same codes updateDisplayView reads back.
                if (rbFemale.isChecked() || rbMale.isChecked()) {
                    int gender = 0;
                    if (rbMale.isChecked()){
                        gender = 1;
                    }
                    PersonalInfoManager.getInstance().updateGender(gender);
                }
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.create().show();
    }

    private void showNotReady() {
        Toast.makeText(this, "Oops, function not ready!", Toast.LENGTH_SHORT).show();
    }

    private void logout() {
        // Registering first lets the state change that ends the logout reach
        // mtcDelegateStateChanged, which dismisses the dialog shown next.
        MtcDelegate.registerCallback(this);
        showProgressDialog(com.cmcc.fun.R.string.Logging_out);
        // The logout call is posted to MtcDelegate.sHandler instead of running inside the confirm
        // click.
        MtcDelegate.sHandler.post(new Runnable() {
            @Override
            public void run() {
                MtcDelegate.logout();
            }
        });
    }

    private void dismissProgressDialog() {
        // Does nothing when no dialog is held; clearing the field lets the next showProgressDialog
        // create a fresh one.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    private void showProgressDialog() {
        showProgressDialog(com.cmcc.fun.R.string.Receiving_verification_code);
    }

    private void showProgressDialog(int messageId) {
        // A dialog that is already showing only has its message replaced; otherwise a new
        // indeterminate dialog is shown and kept in mProgressDialog.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(getString(messageId));
        } else {
            mProgressDialog = ProgressDialog.show(this, null, getString(messageId), true);
        }
    }


    @OnClick(R.id.edit_thumb)
    public void onEditThumb() {
        showNotReady();
    }

    @OnClick(R.id.show_qr_code)
    public void onShowQRCode() {
        startActivity(new Intent(this, QRActivity.class));
    }

    @OnClick(R.id.edit_nickname)
    public void onEditNickName() {
        showEditNickNameDialog();
    }

    @OnClick(R.id.edit_certification)
    public void onEditCertification() {
    }

    @OnClick(R.id.edit_gender)
    public void onEditGender() {
        // Certified students cannot change their gender; they get a toast instead of the dialog.
        if (mIsCertification) {
            Toast.makeText(this, com.cmcc.fun.R.string.Cannot_edit_gender_note, Toast.LENGTH_SHORT).show();
        } else {
            showEditGenderDialog();
        }
    }

    @OnClick(R.id.edit_password)
    public void onEditPassword() {
        startActivity(new Intent(this, PasswordActivity.class));
    }

    @OnClick(R.id.btn_logout)
    public void onLogout(){
        // Logout starts only after the user confirms; cancelling or dismissing the dialog does
        // nothing.
        new AlertDialog.Builder(this).setTitle(com.cmcc.fun.R.string.Log_out_confirm).setPositiveButton(com.cmcc.fun.R.string.Log_out, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                logout();
            }
        }).setNegativeButton(com.cmcc.fun.R.string.Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setCancelable(true).show();
    }

    @OnClick(R.id.auth_layout)
    public void onAuth(){
        startActivity(new Intent(this, AuthActivity.class));
    }
}
