/*
 * Entry screen with sign-up and login buttons; each starts its activity for a result using request
 * codes shared with the login package. When either returns OK, it opens HomeActivity, records the
 * logged-in user, and finishes itself.
 */
package com.cmcc.greenpepper.launchlogin;

import android.content.Intent;

import butterknife.OnClick;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.base.BaseActionBarActivity;
import com.cmcc.greenpepper.home.HomeActivity;
import com.cyvabex.cloud.lemon.MtcProf;
import com.cyvabex.ui.MtcDelegate;
import com.zenrimex.cyvabex.JApplication;

/**
 * Launch page with sign up and login entries.
 */
public class FunLaunchActivity extends BaseActionBarActivity {
    /**
     * BaseLoginActivity and FunLoginActivity compare results against these codes, so the three
     * values must stay distinct.
     */
    static final int REQUEST_SIGNUP = 2;
    static final int REQUEST_LOGIN = 3;
    static final int REQUEST_AUTHCODE = 4;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((requestCode == REQUEST_SIGNUP || requestCode == REQUEST_LOGIN) && resultCode == RESULT_OK) {
            // Go to home page
            Intent it = new Intent(this, HomeActivity.class);
            // With CLEAR_TOP, if HomeActivity is already in the task, the activities above it are
            // closed instead of a second copy being stacked.
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(it);

            // Notify user logined
            loginOk();
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.sign_up)
    public void onSignUp() {
        // Go to sign up page
        Intent it = new Intent(this, FunSignUpActivity.class);
        startActivityForResult(it, REQUEST_SIGNUP);
    }

    @OnClick(R.id.login)
    public void onLogin() {
        // Go to login page
        Intent it = new Intent(this, FunLoginActivity.class);
        startActivityForResult(it, REQUEST_LOGIN);
    }

    private void loginOk() {
        // Notify user logined
        MtcDelegate.setLoginedUser(MtcProf.Mtc_ProfGetCurUser());
        if (MtcDelegate.isLogined()) {
            JApplication.sContext.loginOk();
        }
    }
}
