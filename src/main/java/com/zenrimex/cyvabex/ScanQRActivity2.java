/*
 * Adapts the QR scan screen so it keeps the normal, non-fullscreen window and hides the nickname
 * and code views. It reads each scan as JSON and opens the buddy info screen for the id taken from
 * its QR_URI. If the URI is missing or the JSON does not parse, it shows a failure toast and
 * restarts the preview so the user can scan again.
 */
package com.zenrimex.cyvabex;

import android.text.TextUtils;
import android.widget.Toast;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.buddies.buddyinfo.BuddyInfoActivity;
import com.zenrimex.model.ExpectantBean;
import com.cyvabex.cloud.lemon.MtcUser;
import com.cyvabex.ui.MtcUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanQRActivity2 extends ScanQRActivity {

    @Override
    protected void init() {
        MtcUtils.setupToolbar(this, getString(R.string.scan_qr_code));
        // The value 4 equals View.INVISIBLE, so both views keep their layout space while hidden.
        int INVISIBLE = 4;
        mNickname.setVisibility(INVISIBLE);
        mQrcode.setVisibility(INVISIBLE);
    }

    @Override
    protected void hideSystemUI() {
        // Not need require the UI as full screen
    }

    @Override
    protected void handResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String uid = jsonObject.optString("QR_UID");
            String uri = jsonObject.optString("QR_URI");
            String name = jsonObject.optString("QR_NAME");
            jsonObject.optInt("QR_GENDER");
            jsonObject.optString("QR_UNIVERSITY");
            // A missing or empty QR_URI counts as a failed scan, and the preview is reset so
            // scanning goes on. A missing name alone is allowed and falls back to the id taken
            // from the URI.
            if (TextUtils.isEmpty(uri)) {
                resetPreview();
                Toast.makeText(this, R.string.Scan_failed, Toast.LENGTH_SHORT).show();
                return;
            } else if (TextUtils.isEmpty(name)) {
                name = MtcUser.Mtc_UserGetId(uri);
            }
            ExpectantBean bean = new ExpectantBean();
            bean.setName(name);
            bean.setUid(uid);
            bean.setUri(uri);
            bean.setAccountId(MtcUser.Mtc_UserGetId(uri));
            bean.setAccountType(1);
            // The buddy screen opens only when an id can be taken from the URI. If it is empty,
            // the activity stays open and the preview is not reset.
            String number = MtcUser.Mtc_UserGetId(uri);
            if (!TextUtils.isEmpty(number)) {
                BuddyInfoActivity.showNumberInfo(this, number);
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Resume scanning
            resetPreview();
            Toast.makeText(this, R.string.Scan_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
