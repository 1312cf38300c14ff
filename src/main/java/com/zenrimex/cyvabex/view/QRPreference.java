/*
 * A settings row that switches between a normal look and a QR mode that shows a QR image. The
 * image encodes a small JSON object holding the account id and a name. showQR and hideQR only set
 * the flag (and name) and call notifyChanged, and the list then rebinds the row through
 * onBindViewHolder. onBindViewHolder reads the flag, restyles the title, summary and row height,
 * shows or hides the image and renders the bitmap. Because rows can be rebound, the non-QR branch
 * resets every property that QR mode changes. Tapping the image opens ScanQRActivity.
 */
package com.zenrimex.cyvabex.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.content.res.TypedArrayUtils;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.zenrimex.cyvabex.ScanQRActivity;
import com.zenrimex.cyvabex.zxing.encoding.EncodingHandler;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcUeDb;

import org.json.JSONException;
import org.json.JSONObject;

public class QRPreference extends Preference {

    /**
     * Read only in onBindViewHolder and changed only by showQR and hideQR.
     */
    private boolean bShowQR;
    private Context mContext;
    /**
     * Kept after hideQR, so a later showQR replaces it and nothing else clears it.
     */
    private String mName = "";

    public QRPreference(Context context) {
        this(context, null);
    }

    public QRPreference(Context context, AttributeSet attrs) {
        // Uses the support library's preferenceStyle when the theme defines it, otherwise the
        // platform's preferenceStyle.
        this(context, attrs, TypedArrayUtils.getAttr(context, android.support.v7.preference.R.attr.preferenceStyle,
                android.R.attr.preferenceStyle));
    }

    public QRPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public QRPreference(Context context, AttributeSet attrs,
                        int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        // The widget layout supplies the qr_code ImageView that onBindViewHolder looks up.
        setWidgetLayoutResource(R.layout.account_qr_code);
    }

    @Override
    public void onBindViewHolder(final PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        final ImageView qrcode = (ImageView) holder.findViewById(R.id.qr_code);
        // The listener is set again on each bind, replacing the earlier one on a reused view.
        qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context mContext = getContext();
                Intent intent = new Intent(mContext, ScanQRActivity.class);
                mContext.startActivity(intent);
            }
        });
        final TextView title = (TextView) holder.findViewById(android.R.id.title);
        final TextView summary = (TextView) holder.findViewById(android.R.id.summary);
        // QR mode enlarges the title and summary and sets the row height from a dimen. The other
        // branch sets the title back to the default medium appearance in black, the summary to
        // the default small appearance, and the row height back to wrap content.
        if (bShowQR) {
            // Sizes are in sp, so they follow the user's font-size setting.
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32.0f);
            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            summary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            View view = holder.itemView;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Gives the row a fixed pixel height. The else branch sets it back to WRAP_CONTENT.
            params.height = getContext().getResources().getDimensionPixelSize(R.dimen.Account_pereference_height);
            view.setLayoutParams(params);
            qrcode.setVisibility(View.VISIBLE);
            // The bitmap is encoded again on every bind in QR mode, using the current mName.
            setQRBitmap(qrcode);
        } else {
            qrcode.setVisibility(View.GONE);
            // Below API 23 only the overload that takes a Context exists, so the version check
            // picks the matching call.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                title.setTextAppearance(mContext, android.R.style.TextAppearance_DeviceDefault_Medium);
                summary.setTextAppearance(mContext, android.R.style.TextAppearance_DeviceDefault_Small);
            } else {
                title.setTextAppearance(android.R.style.TextAppearance_DeviceDefault_Medium);
                summary.setTextAppearance(android.R.style.TextAppearance_DeviceDefault_Small);
            }
            // This runs after setTextAppearance, which applies the style's own text color, so the
            // title ends up black.
            title.setTextColor(Color.BLACK);
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.itemView.setLayoutParams(params);
        }
    }

    /**
     * notifyChanged triggers a rebind, which is when the flag and name take effect on screen.
     */
    public void showQR(String name) {
        bShowQR = true;
        mName = name;
        notifyChanged();
    }

    public void hideQR() {
        bShowQR = false;
        notifyChanged();
    }

    /**
     * If encoding throws WriterException or returns null, the image keeps whatever bitmap it had
     * before.
     */
    private void setQRBitmap(ImageView qrcode) {
        if (qrcode != null) {
            try {
                String qrContent = getQRContent(mName);
                Resources resources = getContext().getResources();
                // The size passed to the encoder comes from a dimen resource, resolved in pixels
                // for this device.
                int width = resources.getDimensionPixelOffset(R.dimen.account_qr_size);
                int color = resources.getColor(R.color.background_content);
                int logoColor = 0xff888888;
                Bitmap bitmap = EncodingHandler.createQRCode(qrContent, width, color, logoColor);
                if (bitmap != null) {
                    qrcode.setImageBitmap(bitmap);
                }
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 拼成二维码的内容，目前是{"qr_uri": "", "qr_name": ""}
     *
     * @return 二维码的内容
     */

    private static String getQRContent(String name) {
        // For a name of "Home" the result is {"qr_uri":<account id>,"qr_name":"Home"}. A
        // JSONException from put is only logged, and whatever the object holds is still returned.
        String uri = MtcUeDb.Mtc_UeDbGetAccountId();
        JSONObject object = new JSONObject();
        try {
            object.put("qr_uri", uri);
            object.put("qr_name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }
}
