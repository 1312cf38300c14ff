/*
 * Launch screen variant that hides the app slogan and, after a successful login or signup, opens
 * HomeActivity on tab 0 instead of the main screen; everything else is inherited.
 */
package com.zenrimex.cyvabex.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.home.HomeActivity;

public class LaunchActivity2 extends LaunchActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.tv_app_slogan).setVisibility(View.GONE);
    }

    @Override
    protected void startMainActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("tab_index", 0);
        startActivity(intent);
    }
}
