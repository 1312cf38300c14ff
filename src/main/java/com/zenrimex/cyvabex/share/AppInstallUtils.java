/*
 * Answers whether certain share target apps are on the device, for building the share dialog's
 * target lists. Most checks pass a fixed package name to MtcUtils.isAppInstalled. The WeChat check
 * asks the WeChat open SDK instead, and the WhatsApp check asks the package manager whether any
 * activity in that package accepts a plain-text send.
 */
package com.zenrimex.cyvabex.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.cyvabex.R;
import com.cyvabex.ui.MtcUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class AppInstallUtils {

    public static boolean isQQInstalled(Context context) {
        return MtcUtils.isAppInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isWechatInstalled(Context context) {
        // The SDK handle is built from the wx_app_id string resource on every call and then asked
        // whether WeChat is installed.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, context.getString(R.string.wx_app_id));
        return wxapi.isWXAppInstalled();
    }

    public static boolean isWhatsAppInstalled(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "");
        intent.setType("text/plain");
        intent.setPackage("com.whatsapp");

        PackageManager pm = context.getPackageManager();
        // MATCH_DEFAULT_ONLY keeps only activities in the default category. A null result counts
        // as zero, so the method returns false rather than throwing.
        List<ResolveInfo> info = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        int activitySize = info == null ? 0 : info.size();
        return activitySize > 0;
    }

    public static boolean isInstagramInstalled(Context context) {
        return MtcUtils.isAppInstalled(context, "com.instagram.android");
    }

    public static boolean isFacebookInstalled(Context context) {
        return MtcUtils.isAppInstalled(context, "com.facebook.katana");
    }

    public static boolean isTwitterInstalled(Context context) {
        return MtcUtils.isAppInstalled(context, "com.facebook.katana");
    }
}
