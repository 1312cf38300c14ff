/*
 * Builds invitation and share messages from the app's string resources and sends them to several
 * outlets: the system share chooser, SMS and mail composers, WeChat through its open SDK, QQ and
 * Qzone through the Tencent connect SDK, WhatsApp, and a Weibo page. Most routes compose the same
 * title, description and invite URL through the private helpers, so editing those changes every
 * message at once. Routes that need a picture get a PNG from getShareFile, which renders a
 * drawable resource into MtcDelegate.getDataDir() and first purges older share PNGs there. Several
 * routes catch ActivityNotFoundException and show a dialog or toast.
 */
package com.zenrimex.cyvabex.invitation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenrimex.cyvabex.analytics.Tracker;
import com.cyvabex.R;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcUtils;
import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationUtils {

    /**
     * Edge in pixels of the square thumbnail sent with WeChat messages; createScaledBitmap
     * stretches to it without keeping aspect ratio, so a 300x200 bitmap becomes 150x150.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Key names and type values written as JSON into each WeChat request's transaction string; the
     * type is invite or shareDoodle depending on which method sends.
     */
    public static final String WECHAT_RESPONSE_TYPE = "type";
    public static final String WECHAT_INVITE = "invite";
    public static final String WECHAT_RESPONSE_MOMENTS = "moments";
    public static final String WECHAT_RESPONSE_CURRENT_TIME_MILLIS = "currentTimeMillis";
    public static final String WECHAT_SHARE_DOODLE = "shareDoodle";
    /**
     * Request code for startActivityForResult in both sendMessage and sendMail, so a result cannot
     * tell SMS from mail by code alone.
     */
    private static final int REQUEST_INVITE = 2;

    private static String getCommomTitle(Context context) {
        return context.getString(R.string.app_label_share_title);
    }

    /**
     * Description with the invite URL appended directly, with no separator; used for chooser text,
     * WeChat descriptions, QQ and Qzone summaries, SMS bodies and WhatsApp.
     */
    private static String getCommomContent(Context context) {
        return context.getString(R.string.app_label_share_description_qjxy) + getInviteByShareUrl(context);
    }

    /**
     * Returns the description alone, without the invite URL; only sendMail uses it, so mail bodies
     * carry no link.
     */
    private static String getCommomContentWithUrl(Context context) {
        return context.getString(R.string.app_label_share_description_qjxy);
    }

    /**
     * Opens the system chooser for ACTION_SEND; a null or empty path sends text only, otherwise
     * the file is attached as a stream typed image or video by the image flag.
     */
    public static void onShare(Context context, String title, int type, String path, boolean image) {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            if (TextUtils.isEmpty(path)) {
                sharingIntent.setType("text/*");
            } else {
                if (image) {
                    // sharing image
                    sharingIntent.setType("image/*");
                } else {
                    // sharing video
                    sharingIntent.setType("video/*");
                }
                Uri uri = Uri.fromFile(new File(path));
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
            }
            // Text is the title, one space, then the description with URL, e.g. title Join and
            // description Come gives Join Come followed by the URL.
            String string = getCommomTitle(context) + " " + getCommomContent(context);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, string);
            // Wrapping in a chooser makes the user pick a target each time; if nothing can take
            // it, the ActivityNotFoundException branch shows the dialog.
            context.startActivity(Intent.createChooser(sharingIntent, title));
        } catch (ActivityNotFoundException e) {
            onApplicationNotFound(context);
        }
    }

    /**
     * Uses the launcher icon rendered by getShareFile as the picture; if that file cannot be
     * decoded, for example because it was not written, the share is silently skipped.
     */
    public static void onShareViaWechat(final Context context, boolean timeline) {
        String commomTitle = getCommomTitle(context);
        final File shareFile = getShareFile(context, R.mipmap.ic_launcher);
        String absolutePath = shareFile.getAbsolutePath();
        Bitmap bitmap = BitmapFactory.decodeFile(absolutePath);
        if (bitmap == null) {
            return;
        }
        onShareViaWechat(context, timeline, commomTitle, bitmap);
    }

    /**
     * Sends a webpage message linking to the invite URL, to a chat or, with timeline true, to
     * Moments. The bitmap passed in is recycled after scaling, so the caller cannot draw it
     * afterwards.
     */
    public static void onShareViaWechat(final Context context, boolean timeline, String commomTitle, Bitmap bitmap) {
        // Registers the app id with WeChat before every send, then creates a separate API instance
        // for the send itself.
        registerToWx(context);
        IWXAPI api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wx_app_id));

        String url = getInviteByShareUrl(context);

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = commomTitle;
        msg.description = getCommomContent(context);
        // Scale first, recycle the source second; the other order would scale an already recycled
        // bitmap.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        bitmap.recycle();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The thumbnail is encoded as full-quality PNG and stored as thumbData; the scaled copy is
        // recycled once its bytes exist.
        thumbBmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        thumbBmp.recycle();
        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        msg.thumbData = bytes;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is JSON such as type invite, moments true and the current time; if
        // building it fails, img plus the timestamp is used, which carries no type.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(WECHAT_RESPONSE_TYPE, WECHAT_INVITE);
            jsonObject.put(WECHAT_RESPONSE_MOMENTS, timeline);
            jsonObject.put(WECHAT_RESPONSE_CURRENT_TIME_MILLIS, System.currentTimeMillis());
            req.transaction = jsonObject.toString();
        } catch (JSONException e) {
            req.transaction = "img" + System.currentTimeMillis();
        }
        req.message = msg;
        // true selects WXSceneTimeline (Moments), false WXSceneSession (a chat).
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Sends the bitmap itself as an image message to a chat or Moments, tagging the transaction as
     * shareDoodle; the bitmap is recycled only at the end, after both its thumbnail and full image
     * are encoded.
     */
    public static void onShareImageViaWeChat(final Context context, boolean timeline, Bitmap bitmap) {
        registerToWx(context);
        IWXAPI api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wx_app_id));

        String url = getInviteByShareUrl(context);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "";
        msg.description = getCommomContent(context);
        // Thumbnail here is 150x150 JPEG at quality 80, unlike the PNG used for invites; the
        // source bitmap is kept because the full image is still encoded below.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        thumbBmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        thumbBmp.recycle();
        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        msg.thumbData = bytes;

        WXImageObject wxImageObject = new WXImageObject();
        ByteArrayOutputStream imageOutputStream = new ByteArrayOutputStream();
        // Full image is JPEG at quality 60 from the unscaled bitmap.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, imageOutputStream);
        byte[] imageData = imageOutputStream.toByteArray();
        try {
            imageOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        wxImageObject.imageData = imageData;
        // Setting mediaObject to the image makes the message carry the picture rather than the
        // webpage link it was constructed with.
        msg.mediaObject = wxImageObject;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(WECHAT_RESPONSE_TYPE, WECHAT_SHARE_DOODLE);
            jsonObject.put(WECHAT_RESPONSE_MOMENTS, timeline);
            jsonObject.put(WECHAT_RESPONSE_CURRENT_TIME_MILLIS, System.currentTimeMillis());
            req.transaction = jsonObject.toString();
        } catch (JSONException e) {
            req.transaction = "img" + System.currentTimeMillis();
        }
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);

        // Recycling must stay after both encodings above; the caller loses the bitmap.
        bitmap.recycle();
    }

    /**
     * Shares to QQ once the QQ package is found installed. A non-empty bitmapPath sends that local
     * image with the Qzone item hidden; otherwise a default link share with title, invite URL,
     * summary and the launcher icon file is sent. The callback records ok or cancel under a doodle
     * or invite label picked by the same bitmapPath test.
     */
    public static void onShareViaQQ(final Activity activity, final String bitmapPath) {

        if (!MtcUtils.isAppInstalled(activity, "com.tencent.mobileqq")) {
            showAppNotInstalledDialog(activity, activity.getString(R.string.QQ));
        } else {
            // A new QQAuth is created per call from the QQ app id resource, and its token
            // authorizes the QQShare instance.
            QQAuth qqAuth = QQAuth.createInstance(activity.getString(R.string.qq_app_id), activity.getApplicationContext());
            QQShare qqShare = new QQShare(activity, qqAuth.getQQToken());

            Bundle params = new Bundle();
            if (!TextUtils.isEmpty(bitmapPath)) {
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, bitmapPath);
                params.putString(QQShare.SHARE_TO_QQ_APP_NAME, MtcDelegate.getApplicationLabel());
                params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE);
            } else {

                String url = getInviteByShareUrl(activity);

                params.putString(QQShare.SHARE_TO_QQ_TITLE, getCommomTitle(activity));
                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
                params.putString(QQShare.SHARE_TO_QQ_SUMMARY, getCommomContent(activity));
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, getShareFile(activity, R.mipmap.ic_launcher).getAbsolutePath());
                params.putString(QQShare.SHARE_TO_QQ_APP_NAME, MtcDelegate.getApplicationLabel());
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            }

            qqShare.shareToQQ(activity, params, new IUiListener() {
                @Override
                public void onCancel() {
                    if (!TextUtils.isEmpty(bitmapPath)) {
                        Tracker.trackShareOrInvitePlatform(activity, "doodle_qq_cancel");
                    } else {
                        Tracker.trackShareOrInvitePlatform(activity, "invite_qq_cancel");
                    }
                }

                @Override
                public void onComplete(Object o) {
                    if (!TextUtils.isEmpty(bitmapPath)) {
                        Tracker.trackShareOrInvitePlatform(activity, "doodle_qq_ok");
                    } else {
                        Tracker.trackShareOrInvitePlatform(activity, "invite_qq_ok");
                    }
                }

                public void onError(UiError uiError) {
                }
            });
        }
    }

    /**
     * Posts an image-text item to Qzone with the same title, summary and invite URL as the QQ link
     * share; it needs the QQ package, so the check and dialog name QQ. The image list holds one
     * path, the launcher icon file, and the callbacks do nothing.
     */
    public static void onShareViaQzone(final Activity activity) {

        if (!MtcUtils.isAppInstalled(activity, "com.tencent.mobileqq")) {
            showAppNotInstalledDialog(activity, activity.getString(R.string.QQ));
        } else {
            QQAuth qqAuth = QQAuth.createInstance(activity.getString(R.string.qq_app_id), activity.getApplicationContext());
            QzoneShare qzoneShare = new QzoneShare(activity, qqAuth.getQQToken());

            Bundle params = new Bundle();

            String url = getInviteByShareUrl(activity);

            params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
            params.putString(QzoneShare.SHARE_TO_QQ_TITLE, getCommomTitle(activity));
            params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, getCommomContent(activity));
            params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, url);
            ArrayList<String> imageUrls = new ArrayList<>();
            imageUrls.add(getShareFile(activity, R.mipmap.ic_launcher).getAbsolutePath());
            params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);

            qzoneShare.shareToQzone(activity, params, new IUiListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onComplete(Object o) {
                }

                public void onError(UiError uiError) {

                }
            });
        }
    }

    /**
     * Opens the SMS composer addressed to value; any type other than 3 prefills the body with
     * title and description with URL, while type 3 leaves it empty.
     */
    public static void sendMessage(Activity activity, String value, int type) {
        try {
            Intent intentSms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + value));

            if (type != 3) {
                String commomTitle = getCommomTitle(activity) + " " + getCommomContent(activity);
                intentSms.putExtra("sms_body", commomTitle);
            }
            // Started for a result with REQUEST_INVITE, so the calling activity's onActivityResult
            // receives the outcome.
            activity.startActivityForResult(intentSms, REQUEST_INVITE);
        } catch (ActivityNotFoundException e) {
            onApplicationNotFound(activity);
        }
    }

    /**
     * Opens a mail composer; a null or empty email gives a bare mailto: so the user picks the
     * recipient. Type 3 again skips subject and body.
     */
    public static void sendMail(Activity activity, String email, int type) {
        try {
            String mailto = TextUtils.isEmpty(email) ? "" : email;
            Intent intentMail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mailto));
            if (type != 3) {
                intentMail.putExtra(Intent.EXTRA_SUBJECT, getCommomTitle(activity));
                String string = getCommomContentWithUrl(activity);
                intentMail.putExtra(Intent.EXTRA_TEXT, string);
            }
            activity.startActivityForResult(intentMail, REQUEST_INVITE);
        } catch (ActivityNotFoundException e) {
            onApplicationNotFound(activity);
        }
    }

    /**
     * Invite URL taken from resources; every route that links to the invite reads it here.
     */
    public static String getInviteByShareUrl(Context context) {
        return context.getString(R.string.invite_via_share_url);
    }

    /**
     * Shown when no app handles an intent; the OK button only dismisses. AlertDialog needs a
     * context that can host a window, such as an Activity.
     */
    private static void onApplicationNotFound(Context context) {
        new AlertDialog.Builder(context)
                .setMessage(context.getResources().getString(R.string.No_application_found_to_handle_this_action))
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    /**
     * Returns the PNG file for a resource, named share- plus app version name plus resource id,
     * e.g. version 1.0 and id 42 give share-1.042.png. Other share PNGs are purged first and an
     * existing current file is reused. When writing fails the file is deleted but the same File is
     * still returned, so decoding it yields null, which onShareViaWechat checks.
     */
    public static File getShareFile(Context context, int resid) {
        deleteOldShareFiles(context, resid);
        String filename = "share-" + MtcUtils.getAppVersionName(context) + resid + ".png";
        File file = new File(MtcDelegate.getDataDir(), filename);
        if (!file.exists()) {
            FileOutputStream fos = null;
            boolean written = false;
            try {
                fos = new FileOutputStream(file);
                Bitmap bm = BitmapFactory.decodeResource(context.getResources(), resid);
                // written is true only when compress succeeds; any exception, including one from a
                // failed decode, leaves it false.
                written = bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Removing a partial file stops the exists check above from reusing it on the next
            // call.
            if (!written) {
                file.delete();
            }
        }
        return file;
    }

    /**
     * Deletes each share-*.png in the data dir except the current name; since the name includes
     * the resource id, rendering one resource also deletes files of other resources and of older
     * versions.
     */
    private static void deleteOldShareFiles(Context context, int resId) {
        File file = new File(MtcDelegate.getDataDir());
        final String currentShareFilename = "share-" + MtcUtils.getAppVersionName(context) + resId + ".png";
        File[] fs = file.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return !filename.equals(currentShareFilename) && filename.startsWith("share-") && filename.endsWith(".png");
            }
        });
        // listFiles gives null when the directory is missing or cannot be read, so there is
        // nothing to delete.
        if (fs == null) {
            return;
        }
        for (File f : fs) {
            f.delete();
        }
    }

    private static void registerToWx(Context context) {
        String appId = context.getString(R.string.wx_app_id);
        // The third argument true turns on signature checking; this instance is used only to
        // register and is then dropped.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        // 将应用的appId注册到微信
        api.registerApp(appId);
    }

    /**
     * Opens the address from the contact_us_weibo resource with ACTION_VIEW; with no handler it
     * shows a short toast instead of the dialog used elsewhere.
     */
    public static void launchWeibo(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.contact_us_weibo)));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.Can_not_open_web_page, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Title is the app_not_installed_format string filled with appName; OK with a null listener
     * just closes the dialog.
     */
    public static void showAppNotInstalledDialog(Context context, String appName) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.app_not_installed_format, appName))
                .setPositiveButton(R.string.OK, null)
                .show();
    }

    /**
     * Sends title and description with URL as plain text straight to the WhatsApp package. Unlike
     * onShare it does not catch ActivityNotFoundException; isWhatsAppInstalled tests the same
     * intent shape beforehand.
     */
    public static void onShareWhatsApp(Activity activity) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        String string = getCommomTitle(activity) + " " + getCommomContent(activity);
        sendIntent.putExtra(Intent.EXTRA_TEXT, string);
        sendIntent.setType("text/plain");
        sendIntent.setPackage("com.whatsapp");
        activity.startActivity(sendIntent);
    }

    /**
     * Builds the same text/plain SEND intent bound to WhatsApp and reports whether any activity
     * resolves it with MATCH_DEFAULT_ONLY, which checks for a share target rather than only that
     * the package exists.
     */
    public static boolean isWhatsAppInstalled(Context context) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "");
        intent.setType("text/plain");
        intent.setPackage("com.whatsapp");
        PackageManager pManager = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo == null) {
            return false;
        }
        return resolveInfo.size() > 0;
    }

}
