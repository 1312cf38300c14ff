/*
 * Builds a QR code describing the current user and shows it in the screen's image view. initData
 * starts a PersonalInfoRepository and reads the stored personal info. If info exists, it puts the
 * uid and uri from MtcUe together with the name, gender and university into a JSON object, and
 * encodes that object's text into a square bitmap. The repository is stopped at the end whether no
 * info was found or a JSON or encoding error was caught.
 */
package com.cmcc.greenpepper.me;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.BindView;

import com.cmcc.greenpepper.R;
import com.cmcc.greenpepper.base.BaseActionBarActivity;
import com.google.zxing.WriterException;
import com.zenrimex.domain.repository.PersonalInfoRepository;
import com.zenrimex.cyvabex.zxing.encoding.EncodingHandler;
import com.zenrimex.model.PersonalInfo;
import com.zenrimex.storage.PersonalInfoStorage;
import com.zenrimex.utils.UIUtils;
import com.cyvabex.cloud.lemon.MtcUe;

import org.json.JSONException;
import org.json.JSONObject;

public class QRActivity extends BaseActionBarActivity {

    public static final String KEY_QR_UID = "QR_UID";
    public static final String KEY_QR_URI = "QR_URI";
    public static final String KEY_QR_NAME = "QR_NAME";
    public static final String KEY_QR_GENDER = "QR_GENDER";
    public static final String KEY_QR_UNIVERSITY = "QR_UNIVERSITY";

    @BindView(R.id.iv_qr_code)
    ImageView mIvQRCode;

    @Override
    protected int getLayoutId() {
        return com.cmcc.fun.R.layout.activity_qr;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Only the home button is handled here; every other item's result comes from the
        // superclass.
        boolean handled = true;
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void setupAppBar() {
        super.setupAppBar();
        // mAppBar may still be null after the base setup, in which case the up arrow and the title
        // are left unset.
        if (mAppBar != null) {
            mAppBar.setDisplayShowHomeEnabled(true);
            mAppBar.setDisplayHomeAsUpEnabled(true);
            mAppBar.setTitle(com.cmcc.fun.R.string.QR_code);
        }
    }

    @Override
    protected void initData() {
        PersonalInfoRepository repository = PersonalInfoStorage.newInstance();
        repository.start();

        PersonalInfo info = repository.getPersonalInfo();
        if (info != null) {
            String uid = MtcUe.Mtc_UeGetUid();
            String uri = MtcUe.Mtc_UeGetUri();
            try {
                JSONObject object = new JSONObject();
                object.put(KEY_QR_UID, uid);
                object.put(KEY_QR_URI, uri);
                // The nickname is preferred; a null or empty nickname falls back to the real name.
                object.put(KEY_QR_NAME, TextUtils.isEmpty(info.getNickname())?info.getName():info.getNickname());
                object.put(KEY_QR_GENDER, info.getGender());
                object.put(KEY_QR_UNIVERSITY, info.getUniversity());

                // The side length is 200 dp converted to pixels, e.g. 600 px at a display density
                // of 3.0. A null bitmap leaves the image view unchanged.
                Bitmap bitmap = EncodingHandler.createQRCode(object.toString(), UIUtils.dp2px(this, 200.0F), Color.WHITE, Color.BLACK);
                if (null != bitmap) {
                    mIvQRCode.setImageBitmap(bitmap);
                }
            } catch (WriterException | JSONException e) {
                e.printStackTrace();
            }
        }

        repository.stop();
    }
}
