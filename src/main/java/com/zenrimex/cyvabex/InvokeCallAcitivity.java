/*
 * Acts as a screen-less entry point that sends an incoming intent to the right place and then
 * finishes. If no user is logged in, it stops MtcService and opens the launch screen instead.
 * Otherwise an info action opens InfoActivity for the number taken from the uri, a video call
 * action places a call, and any other intent whose data URI passes the scheme and authority check
 * starts a call.
 */
package com.zenrimex.cyvabex;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenrimex.cyvabex.accountsync.SyncManager;
import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.contact.ContactInfo;
import com.zenrimex.cyvabex.contact.ContactsUtils;
import com.zenrimex.cyvabex.login.LaunchActivity;
import com.cyvabex.cloud.lemon.MtcUser;
import com.cyvabex.ui.MtcCallDelegate;
import com.cyvabex.ui.MtcDelegate;

public class InvokeCallAcitivity extends BaseActionBarActivity {

    private static final String JUSCALL_INFO_ACTION = "com.zenrimex.cyvabex.action.info.juscall";
    private static final String VIDEO_CALL_ACTION = "com.zenrimex.cyvabex.action.videocall";
    private static final String EXTRA_URI = "extra_uri";
    private static final String EXTRA_SCENARIO = "extra_scenario";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String loginedUser = MtcDelegate.getLoginedUser();
        if (loginedUser == null) {
            // 跳转登录页
            logoutOk();
        } else {
            Intent intent = getIntent();
            if (JUSCALL_INFO_ACTION.equals(intent.getAction())) {
                // 信息界面
                String uri = intent.getStringExtra(EXTRA_URI);
                // The bare user id pulled from the uri extra serves as the phone number for the
                // contact lookup.
                String number = MtcUser.Mtc_UserGetId(uri);
                ContactInfo contactInfo = ContactsUtils.getContactInfoByNumber(number);
                if (contactInfo == null) {
                    contactInfo = new ContactInfo();
                    contactInfo.setName(number);
                    contactInfo.setNumber(number);
                    contactInfo.setId(0L);
                }
                InfoActivity.openContact(this, contactInfo, false, "juscall");
            } else if (VIDEO_CALL_ACTION.equals(intent.getAction())) {
                // 视频通话
                String uri = intent.getStringExtra(EXTRA_URI);
                // The scenario may be null when the extra is absent, and it is passed through
                // unchanged.
                String scenario = intent.getStringExtra(EXTRA_SCENARIO);
                MtcCallDelegate.call(uri, true, scenario);
            } else {
                Uri data = intent.getData();
                if (data != null) {
                    // A URI is accepted for a call only with the cyvabex scheme and a non-empty
                    // authority, or with the content scheme and the sync adapter's authority; any
                    // other data is ignored silently.
                    if ((TextUtils.equals(data.getScheme(), "cyvabex") && !TextUtils.isEmpty(data.getAuthority()))
                            || (TextUtils.equals(data.getScheme(), "content") && SyncManager.CONTENT_AUTHORITY.equals(
                            data.getAuthority()))) {
                        // 发起通话
                        MtcCallDelegate.call(data, "invoke");
                    }
                }
            }
            // The activity finishes after every branch, so it never stays on the back stack.
            finish();
        }
    }

    private void logoutOk() {
        stopService(new Intent(getApplicationContext(), MtcService.class));
        // setPackage limits the launch action to this app's own LaunchActivity, and CLEAR_TOP with
        // SINGLE_TOP reuses an instance already on top instead of stacking a new one.
        Intent intent = new Intent(LaunchActivity.ACTION);
        intent.setPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
