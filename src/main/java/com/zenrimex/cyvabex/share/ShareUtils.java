/*
 * Sends the app's invite or share content to other apps: the system chooser, SMS and mail
 * composers, WeChat through its SDK, QQ and Qzone through the QQ SDK, and Twitter, WhatsApp,
 * Instagram and web share pages through targeted intents. Many entry points choose text by the
 * config's share type. Type 3 passes the config's own title, URL or web text. Other types build a
 * title plus a formatted description that embeds the invite URL read from resources. When no image
 * is supplied, the launcher icon is used; getShareFile writes it once per version name into the
 * data directory and deletes share files left from other versions. WeChat sharing may wait on an
 * asynchronous Picasso load, and a static list keeps the callback targets alive until they fire.
 */
package com.zenrimex.cyvabex.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.cyvabex.R;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcUtils;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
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

public class ShareUtils {

    /**
     * WECHAT_INVITE and WECHAT_SHARE_DOODLE are values for the type key. The other three are keys
     * of the JSON transaction string attached to each WeChat request, so a response carrying that
     * string back can be told apart by share kind, moments flag and send time.
     */
    public static final String WECHAT_INVITE = "invite";
    public static final String WECHAT_SHARE_DOODLE = "shareDoodle";
    public static final String WECHAT_RESPONSE_MOMENTS = "moments";
    public static final String WECHAT_RESPONSE_CURRENT_TIME_MILLIS = "currentTimeMillis";
    public static final String WECHAT_RESPONSE_TYPE = "type";

    /**
     * Thumbnail edge in pixels. The square fallback and the image share use it for both sides; a
     * loaded image in continueShareToWechat uses it only for the width, with a fixed height of 80.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Request code that sendMessage and sendMail both pass to startActivityForResult, so the
     * calling activity's onActivityResult sees 2 for either channel.
     */
    private static final int REQUEST_INVITE = 2; // Message/Email
    /**
     * Image loader targets awaiting a callback. The loader holds targets only weakly.
     */
    private static final List<Target> sPendingTargets = new ArrayList<>();

    /**
     * Falls back to the app's default share title resource only when the config title is null; a
     * non-null empty title is kept as is.
     */
    private static String getShareTitle(Context context, ShareConfig shareConfig) {
        return shareConfig.getTitle() != null ? shareConfig.getTitle() :
                context.getString(R.string.app_label_share_title);
    }

    /**
     * Formats the description resource with two arguments, the application label and the invite
     * URL. The config is not read here, so every caller gets the same description for a given
     * build.
     */
    private static String getShareContent(Context context, ShareConfig shareConfig) {
        return String.format(context.getString(R.string.app_label_share_description), MtcDelegate.getApplicationLabel(), getInviteByShareUrl(context));
    }

    /**
     * Opens the system chooser for a text ACTION_SEND. Type 3 sends the config's web text under
     * the "share to" title. Any other type sends the title, a space and the description, and type
     * 2 switches the chooser title to the invite wording. If no activity can handle the chooser,
     * the no-application dialog is shown instead.
     */
    public static void onShare(Context context, ShareConfig shareConfig) {
        track(shareConfig, "More");
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/*");
            final Resources resources = context.getResources();
            String sharingTitle;
            if (shareConfig.getShareType() == 3) {
                sharingTitle = context.getString(R.string.Share_to);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareConfig.getShareWebText());
            } else {
                String shareBody = getShareTitle(context, shareConfig) + " " + getShareContent(context, shareConfig);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sharingTitle = context.getString(shareConfig.getShareType() == 2 ?
                        R.string.Invite_friends_via : R.string.Share_to);
            }
            context.startActivity(Intent.createChooser(sharingIntent, sharingTitle));
        } catch (android.content.ActivityNotFoundException ex) {
            onApplicationNotFound(context);
        }
    }

    /**
     * Same flow as onShare, except that the non-type-3 text is only the description, without the
     * title in front.
     */
    public static void onTellFriends(Context context, ShareConfig shareConfig) {
        track(shareConfig, "More");
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/*");
            String sharingTitle;
            if (shareConfig.getShareType() == 3) {
                sharingTitle = context.getString(R.string.Share_to);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareConfig.getShareWebText());
            } else {
                String shareBody = getShareContent(context, shareConfig);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sharingTitle = context.getString(shareConfig.getShareType() == 2 ?
                        R.string.Invite_friends_via : R.string.Share_to);
            }
            context.startActivity(Intent.createChooser(sharingIntent, sharingTitle));
        } catch (android.content.ActivityNotFoundException ex) {
            onApplicationNotFound(context);
        }
    }

    /**
     * Convenience overload. It uses the cached launcher-icon file as the fallback thumbnail path
     * and the resolved share title, then delegates. The icon file is written here if it is
     * missing, before any image loading starts.
     */
    public static void onShareViaWechat(Context context, final boolean moments, ShareConfig config) {
        File shareFile = getShareFile(context, R.mipmap.ic_launcher);
        final String bitmapPath = shareFile.getAbsolutePath();
        String title = getShareTitle(context, config);
        onShareViaWechat(context, moments, title, bitmapPath, config);
    }

    /**
     * Builds a WeChat webpage message and finishes in continueShareToWechat, either at once or
     * from a Picasso callback. Type 3 uses the config's URL and title with no description. Other
     * types use the invite URL, the given title and the built description. The message object is
     * filled before loading starts, and the callbacks capture it, so later callbacks send this
     * same message.
     */
    public static void onShareViaWechat(final Context context, final boolean moments, final String title, final String bitmapPath, final ShareConfig shareConfig) {
        track(shareConfig, moments ? "Moments" : "WeChat");

        // Registers the app id before anything is sent; continueShareToWechat later creates its
        // own API instance for sending.
        registerToWx(context);

        final WXWebpageObject webpage = new WXWebpageObject();
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        if (shareConfig.getShareType() == 3) {
            webpage.webpageUrl = shareConfig.getUrl();
            msg.title = shareConfig.getTitle();
        } else {
            webpage.webpageUrl = getInviteByShareUrl(context);
            msg.title = title;
            msg.description = getShareContent(context, shareConfig);
        }
        // Never reassigned. The no-URL branch and the final failure callback both pass this null
        // on, which makes continueShareToWechat use bitmapPath instead.
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(shareConfig.getBitmapUrl())) {
            // First attempt uses the OFFLINE policy, so only cached copies are used. If it fails,
            // a second load with the default policy may use the network. If that also fails, the
            // share continues without a loaded image.
            Picasso.with(context)
                    .load(shareConfig.getBitmapUrl())
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            // Each callback removes its own target before continuing, so the list
                            // keeps only targets whose load is still running. Removing a target
                            // that was never added leaves the list unchanged.
                            sPendingTargets.remove(this);
                            continueShareToWechat(context, bitmap, bitmapPath, msg, moments);
                        }

                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {
                            sPendingTargets.remove(this);
                            // Second attempt with the default network policy, so an image that was
                            // not cached can still be fetched.
                            Picasso.with(context).load(shareConfig.getBitmapUrl()).into(new Target() {
                                @Override
                                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                    sPendingTargets.remove(this);
                                    continueShareToWechat(context, bitmap, bitmapPath, msg, moments);
                                }

                                @Override
                                public void onBitmapFailed(Drawable errorDrawable) {
                                    sPendingTargets.remove(this);
                                    // Both loads failed: continues with the null local bitmap, so
                                    // the icon file at bitmapPath becomes the thumbnail.
                                    continueShareToWechat(context, bitmap, bitmapPath, msg, moments);
                                }

                                @Override
                                public void onPrepareLoad(Drawable placeHolderDrawable) {
                                    // Holds the retry target strongly for the same reason as the
                                    // first target.
                                    sPendingTargets.add(this);
                                }
                            });
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                            // Added here so the target stays strongly reachable while its load
                            // runs. Otherwise, with only the loader's weak reference, it could be
                            // collected and no callback would arrive.
                            sPendingTargets.add(this);
                        }
                    });
        } else {
            // No image URL: goes straight on with the fallback file path.
            continueShareToWechat(context, bitmap, bitmapPath, msg, moments);
        }
    }

    /**
     * Builds the thumbnail and sends the request. When bitmap is null and bitmapPath holds no
     * decodable image (the share image could not be written), nothing is sent.
     */
    private static void continueShareToWechat(Context context, Bitmap bitmap, String bitmapPath, WXMediaMessage msg, boolean moments) {
        Bitmap thumbBmp;
        if (bitmap == null) {
            // The fallback file is decoded at full size and then scaled to a 150x150 square.
            Bitmap fallback = BitmapFactory.decodeFile(bitmapPath);
            if (fallback == null) {
                return;
            }
            thumbBmp = Bitmap.createScaledBitmap(fallback, THUMB_SIZE, THUMB_SIZE, true);
        } else {
            // A loaded image is scaled to 150x80 whatever its own aspect ratio, so a square source
            // is stretched wide.
            thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, 80, true);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output. The encoded bytes
        // become the message's thumbnail data.
        thumbBmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // Only the encoded bytes are needed after this point, so the scaled bitmap is recycled
        // straight away.
        thumbBmp.recycle();
        byte[] result = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        msg.thumbData = result;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Transaction string example: {"type":"invite","moments":false,"currentTimeMillis":<send
        // time>}. If building the JSON fails, a plain "img" plus millis string is used, which has
        // none of these keys.
        JSONObject transactionObject = new JSONObject();
        try {
            transactionObject.put(WECHAT_RESPONSE_TYPE, WECHAT_INVITE);
            transactionObject.put(WECHAT_RESPONSE_MOMENTS, moments);
            transactionObject.put(WECHAT_RESPONSE_CURRENT_TIME_MILLIS, System.currentTimeMillis());
            req.transaction = transactionObject.toString();
        } catch (JSONException e) {
            req.transaction = "img" + System.currentTimeMillis();
        }
        req.message = msg;
        // A true moments flag posts to the timeline scene; false sends to a chat session.
        req.scene = moments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // A new API instance with the same app id sends the request; it is a different object from
        // the one made in registerToWx.
        final IWXAPI api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wx_app_id));
        api.sendReq(req);
    }

    /**
     * Shares a full image to WeChat under the doodle transaction type. The given bitmap supplies
     * both a 150x150 JPEG thumbnail at quality 80 and the image payload at quality 60. The bitmap
     * is recycled at the end, so callers must not draw or reuse it afterwards.
     */
    public static void onShareImageViaWeChat(Context context, boolean moments, Bitmap bitmap, ShareConfig shareConfig) {
        track(shareConfig, "WeChat");
        registerToWx(context);
        IWXAPI api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wx_app_id));
        final String webpageUrl = getInviteByShareUrl(context);

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        //在msg设置WXImageObject对象作为展示
        msg.title = "";
        msg.description = getShareContent(context, shareConfig);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        thumbBmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        thumbBmp.recycle();
        byte[] result = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        msg.thumbData = result;
        WXImageObject imageObject = new WXImageObject();


        ByteArrayOutputStream bmp = new ByteArrayOutputStream();
        // The payload is the full-size bitmap at its own dimensions, encoded as JPEG at quality
        // 60. Only the thumbnail is scaled down.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bmp);
        byte[] bmpResult = bmp.toByteArray();
        try {
            bmp.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        imageObject.imageData = bmpResult;
        // Replaces the webpage object passed to the constructor, so the message goes out as an
        // image rather than as a link.
        msg.mediaObject = imageObject;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        JSONObject transactionObject = new JSONObject();
        try {
            transactionObject.put(WECHAT_RESPONSE_TYPE, WECHAT_SHARE_DOODLE);
            transactionObject.put(WECHAT_RESPONSE_MOMENTS, moments);
            transactionObject.put(WECHAT_RESPONSE_CURRENT_TIME_MILLIS, System.currentTimeMillis());
            req.transaction = transactionObject.toString();
        } catch (JSONException e) {
            req.transaction = "img" + System.currentTimeMillis();
        }
        req.message = msg;
        req.scene = moments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
        // Recycled only after both compress calls and sendReq, because encoding needs the bitmap's
        // pixels.
        bitmap.recycle();
    }

    /**
     * Shares to QQ after checking that the QQ app package is installed; if it is not, the
     * not-installed dialog is shown and the method returns before tracking. A local bitmap path
     * takes precedence: the bundle then carries that image with req_type 5 and cflag 2. Without a
     * local path, title and target URL come from the config for type 3 or from resources
     * otherwise, with req_type 1. Only a completed share shows a toast; cancel and error callbacks
     * do nothing.
     */
    public static void onShareViaQQ(final Activity activity, @NonNull ShareConfig shareConfig) {
        if (!MtcUtils.isAppInstalled(activity, "com.tencent.mobileqq")) {
            showAppNotInstalledDialog(activity, activity.getString(R.string.QQ));
            return;
        }
        track(shareConfig, "QQ");
        QQAuth qqAuth = QQAuth.createInstance(activity.getString(R.string.qq_app_id), activity.getApplicationContext());
        QQShare qqShare = new QQShare(activity, qqAuth.getQQToken());
        final Bundle params = new Bundle();
        if (!TextUtils.isEmpty(shareConfig.getBitmapPath())) {
            params.putInt("req_type", 5);
            params.putString("imageLocalUrl", shareConfig.getBitmapPath());
            params.putString("appName", MtcDelegate.getApplicationLabel());
            params.putInt("cflag", 2);
        } else {
            if (shareConfig.getShareType() == 3) {
                params.putString("title", shareConfig.getTitle());
                params.putString("targetUrl", shareConfig.getUrl());
            } else {
                // Unlike getShareTitle, the title here is always the resource title, even when the
                // config has one. The summary formats the same description resource that
                // getShareContent uses.
                String targetUrl = getInviteByShareUrl(activity);
                params.putString("title", activity.getString(R.string.app_label_share_title));
                params.putString("targetUrl", targetUrl);
                params.putString("summary", activity.getString(R.string.app_label_share_description, MtcDelegate.getApplicationLabel(), getInviteByShareUrl(activity)));
            }
            // The image is a remote URL when the config has one; otherwise the path of the cached
            // launcher-icon file is used.
            if (TextUtils.isEmpty(shareConfig.getBitmapUrl())) {
                params.putString("imageLocalUrl", getShareFile(activity, R.mipmap.ic_launcher).getAbsolutePath());
            } else {
                params.putString("imageUrl", shareConfig.getBitmapUrl());
            }
            params.putString("appName", MtcDelegate.getApplicationLabel());
            params.putInt("req_type", 1);
        }
        qqShare.shareToQQ(activity, params, new IUiListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(UiError arg0) {
            }

            @Override
            public void onComplete(Object arg0) {
                Toast.makeText(activity, R.string.Shared_successfully, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shares to Qzone with the same install check and SDK setup as onShareViaQQ, always with
     * req_type 1. Type 3 sets only the config's title and URL. Other types use the resolved title,
     * the description and the invite URL. The listener's callbacks are empty, so the user gets no
     * feedback on the outcome.
     */
    public static void onShareViaQzone(final Activity activity, @NonNull ShareConfig shareConfig) {
        if (!MtcUtils.isAppInstalled(activity, "com.tencent.mobileqq")) {
            showAppNotInstalledDialog(activity, activity.getString(R.string.QQ));
            return;
        }
        track(shareConfig, "Qzone");
        QQAuth mTencent = QQAuth.createInstance(activity.getString(R.string.qq_app_id), activity.getApplicationContext());
        QzoneShare mShare = new QzoneShare(activity, mTencent.getQQToken());
        Bundle params = new Bundle();
        String targetUrl = getInviteByShareUrl(activity);
        params.putInt("req_type", 1);
        if (shareConfig.getShareType() == 3) {
            params.putString("title", shareConfig.getTitle());
            params.putString("targetUrl", shareConfig.getUrl());
        } else {
            params.putString("title", getShareTitle(activity, shareConfig));
            params.putString("summary", getShareContent(activity, shareConfig));
            params.putString("targetUrl", targetUrl);
        }
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(getShareFile(activity, R.mipmap.ic_launcher).getAbsolutePath());
        // The image choice matches onShareViaQQ: a remote URL when the config has one, otherwise
        // the cached icon file.
        if (TextUtils.isEmpty(shareConfig.getBitmapUrl())) {
            params.putString("imageLocalUrl", getShareFile(activity, R.mipmap.ic_launcher).getAbsolutePath());
        } else {
            params.putString("imageUrl", shareConfig.getBitmapUrl());
        }
        mShare.shareToQzone(activity, params, new IUiListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(UiError arg0) {
            }

            @Override
            public void onComplete(Object arg0) {
            }
        });
    }

    /**
     * Opens an SMS composer through a smsto: URI, with the text in the sms_body extra. Type 3
     * sends the web text; other types send the title plus the description. The composer is started
     * for a result with REQUEST_INVITE, and a missing handler shows the no-application dialog.
     */
    public static void sendMessage(Activity activity, ShareConfig shareConfig) {
        track(shareConfig, "Message");
        try {
            // Plain string concatenation is used here, so a null number becomes the text "null" in
            // the URI.
            Intent intentSms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + shareConfig.getNumber()));
            final Resources resources = activity.getResources();
            String smsBody;
            if (shareConfig.getShareType() == 3) {
                smsBody = shareConfig.getShareWebText();
            } else {
                smsBody = getShareTitle(activity, shareConfig) + " " + getShareContent(activity, shareConfig);
            }
            intentSms.putExtra("sms_body", smsBody);
            activity.startActivityForResult(intentSms, REQUEST_INVITE);
        } catch (android.content.ActivityNotFoundException ex) {
            onApplicationNotFound(activity);
        }
    }

    /**
     * Opens a mail composer through a mailto: URI. Type 3 uses the config's title as the subject
     * and its web text as the body. Other types use the resolved title as the subject and title
     * plus description as the body.
     */
    public static void sendMail(Activity activity, ShareConfig shareConfig) {
        track(shareConfig, "Email");
        try {
            // A null or empty address is set to empty on the config itself, a side effect the
            // caller keeps. This gives a bare "mailto:" URI with no recipient.
            if (TextUtils.isEmpty(shareConfig.getMail())) {
                shareConfig.setMail("");
            }
            Intent intentMail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + shareConfig.getMail()));
            if (shareConfig.getShareType() == 3) {
                intentMail.putExtra(Intent.EXTRA_SUBJECT, shareConfig.getTitle());
                intentMail.putExtra(Intent.EXTRA_TEXT, shareConfig.getShareWebText());
            } else {
                intentMail.putExtra(Intent.EXTRA_SUBJECT, getShareTitle(activity, shareConfig));
                String shareBody = getShareTitle(activity, shareConfig) + " " + getShareContent(activity, shareConfig);
                intentMail.putExtra(Intent.EXTRA_TEXT, shareBody);
            }
            activity.startActivityForResult(intentMail, REQUEST_INVITE);
        } catch (android.content.ActivityNotFoundException ex) {
            onApplicationNotFound(activity);
        }
    }

    /**
     * Each URL getter only reads a string resource. getInviteByShareUrl is the one built into
     * share descriptions and used as the WeChat, QQ and Qzone link.
     */
    public static String getInviteBySmsUrl(Context context) {
        return context.getString(R.string.invite_via_sms_url);
    }

    public static String getInviteByMailUrl(Context context) {
        return context.getString(R.string.invite_via_email_url);
    }

    public static String getInviteByShareUrl(Context context) {
        return context.getString(R.string.invite_via_share_url);
    }

    public static String getFacebookShareUrl(Context context) {
        return context.getString(R.string.contact_us_facebook);
    }

    public static String getMessengerShareUrl(Context context) {
        // Reads the same resource as getFacebookShareUrl.
        return context.getString(R.string.contact_us_facebook);
    }

    /**
     * Shows the no-application message with one OK button. Its listener does nothing, so pressing
     * it only dismisses the dialog.
     */
    private static void onApplicationNotFound(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getResources().getString(R.string.No_application_found_to_handle_this_action));
        builder.setPositiveButton(R.string.OK,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        builder.show();
    }

    /**
     * Returns data-dir/"share-<versionName>.png" containing the given drawable. The file is
     * written only when it is missing, so each version name keeps one cached image. If writing
     * fails, the error is logged and the file is removed so a later call writes it again; the
     * same File is still returned.
     */
    public static File getShareFile(Context context, int resid) {
        // Old-version files are deleted on every call, even when the current file already exists.
        deleteOldShareFiles(context);
        // For example, version name 1.2.0 gives share-1.2.0.png.
        String name = "share-" + MtcUtils.getAppVersionName(context) + ".png";
        File file = new File(MtcDelegate.getDataDir(), name);
        if (!file.exists()) {
            FileOutputStream fos = null;
            try {
                // The stream is opened before decoding, so an empty file already exists if a later
                // step throws; that is why the catch deletes it.
                fos = new FileOutputStream(file);
                // If decoding returns null, the compress call throws, and the catch below logs the
                // error and removes the file.
                Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), resid);
                if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
                file.delete();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    private static void deleteOldShareFiles(Context context) {
        // Scans the same data directory that getShareFile writes to, deleting each file whose name
        // matches the share pattern but not the current version.
        final File cacheDir = new File(MtcDelegate.getDataDir());
        final String currentShareFilename = "share-" + MtcUtils.getAppVersionName(context) + ".png";
        File[] oldShareFiles = cacheDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                // With version 1.2.0, share-1.1.0.png is deleted, while share-1.2.0.png and
                // share.png (which lacks the dash) are kept.
                return !filename.equals(currentShareFilename) &&
                        filename.startsWith("share-") &&
                        filename.endsWith(".png");
            }
        });
        for (File f : oldShareFiles) {
            f.delete();
        }
    }

    private static void registerToWx(Context context) {
        String wxAppId = context.getString(R.string.wx_app_id);
        // The third argument turns on the SDK's signature check. Registration runs at the start of
        // each WeChat share.
        final IWXAPI api = WXAPIFactory.createWXAPI(context, wxAppId, true);
        api.registerApp(wxAppId);
    }

    /**
     * Collects the resolved title, the description and the Facebook link, then hands them to
     * onShareFaceBook.
     */
    public static void onShareFacebook(Activity activity, ShareConfig shareConfig) {
        final String subject = getShareTitle(activity, shareConfig);
        final String shareBody = getShareContent(activity, shareConfig);
        final String link = getFacebookShareUrl(activity);
        onShareFaceBook(activity, subject, shareBody, link, shareConfig);
    }

    public static void onShareFaceBook(Activity activity, String subject, String body, final String link, ShareConfig shareConfig) {

    }

    /**
     * Sends text to an installed Twitter app. It resolves text/plain ACTION_SEND handlers and pins
     * the first whose package name, lower-cased, starts with com.twitter. Without a match it opens
     * the web share page instead: with the config's URL and title for type 3, or through
     * launchTwitter with the invite link and built text.
     */
    public static void onShareTwitter(Activity activity, ShareConfig shareConfig) {
        track(shareConfig, "Twitter");
        String subject = getShareTitle(activity, shareConfig);
        final Resources resources = activity.getResources();
        Intent tweetIntent = new Intent(Intent.ACTION_SEND);
        if (shareConfig.getShareType() == 3) {
            tweetIntent.putExtra(Intent.EXTRA_TEXT, shareConfig.getShareWebText());
        } else {
            String tweetText = subject + " " + getShareContent(activity, shareConfig);
            tweetIntent.putExtra(Intent.EXTRA_TEXT, tweetText);
        }
        tweetIntent.setType("text/plain");
        PackageManager packManager = activity.getPackageManager();
        // MATCH_DEFAULT_ONLY limits the results to activities that accept the default category,
        // which are the ones startActivity can launch for an implicit intent.
        List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(tweetIntent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean resolved = false;
        for (ResolveInfo resolveInfo : resolvedInfoList) {
            if (resolveInfo.activityInfo.packageName.toLowerCase().startsWith("com.twitter")) {
                tweetIntent.setClassName(
                        resolveInfo.activityInfo.packageName,
                        resolveInfo.activityInfo.name);
                resolved = true;
                break;
            }
        }
        if (resolved) {
            activity.startActivity(tweetIntent);
        } else if (shareConfig.getShareType() == 3) {
            ShareUtils.shareDailyToTwitterByWeb(activity, shareConfig.getUrl(), shareConfig.getTitle());
        } else {
            ShareUtils.launchTwitter(activity);
        }
    }

    public static void onShareMessenger(Activity activity, ShareConfig shareConfig) {
    }

    private static void track(ShareConfig shareConfig, String fromApp) {

    }

    /**
     * Fills the facebook_share_by_url template with the URL-encoded Facebook contact link and
     * opens the result for viewing. If nothing can open it, a short toast is shown.
     */
    public static void launchFacebook(Context context) {
        try {
            String url = context.getString(R.string.contact_us_facebook);
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(context.getString(R.string.facebook_share_by_url), Uri.encode(url)))));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.Can_not_open_web_page, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public static void launchTwitter(Context context) {
        try {
            String title = context.getString(R.string.app_label_share_title);
            // Builds the tweet text the same way as the other paths: resource title, a space, then
            // the description. The description already contains the invite link.
            title += " " + String.format(context.getString(R.string.app_label_share_description),MtcDelegate.getApplicationLabel(), getInviteByShareUrl(context));
            String link = getInviteByShareUrl(context);
            // The template gets the encoded link first and the encoded text second, so its
            // placeholders must take them in that order.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(context.getString(R.string.twitter_share_by_url), Uri.encode(link), Uri.encode(title)))));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.Can_not_open_web_page, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Uses the same template as launchTwitter, but with a caller-supplied URL and title, each
     * URL-encoded before formatting.
     */
    public static void shareDailyToTwitterByWeb(Context context, String url, String title) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(context.getString(R.string.twitter_share_by_url), Uri.encode(url), Uri.encode(title)))));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.Can_not_open_web_page, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Opens the Weibo contact URL resource as-is, with the same toast fallback as the other
     * launchers.
     */
    public static void launchWeibo(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.contact_us_weibo))));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.Can_not_open_web_page, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Title-only dialog built from app_not_installed_format with the app name. The OK button has
     * no listener, so it only dismisses.
     */
    public static void showAppNotInstalledDialog(Context context, String appName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.app_not_installed_format, appName))
                .setPositiveButton(R.string.OK, null).show();
    }

    /**
     * Targets the WhatsApp package directly with text/plain. For non-type-3 shares the description
     * comes before the title, the reverse of the other channels. Nothing here catches
     * ActivityNotFoundException, so the caller must handle it when WhatsApp is absent.
     */
    public static void onShareWhatsApp(Activity activity, ShareConfig shareConfig) {
        track(shareConfig, "WhatsApp");
        final Intent sendIntent = new Intent(Intent.ACTION_SEND);
        if (shareConfig.getShareType() == 3) {
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareConfig.getShareWebText());
        } else {
            final Resources resources = activity.getResources();
            String title = getShareContent(activity, shareConfig) + " " + getShareTitle(activity, shareConfig);
            sendIntent.putExtra(Intent.EXTRA_TEXT, title);
        }
        sendIntent.setType("text/plain");
        sendIntent.setPackage("com.whatsapp");
        activity.startActivity(sendIntent);
    }

    /**
     * Shares an image file to the Instagram package as a file URI in EXTRA_STREAM. The file is the
     * config's bitmap path when set, otherwise the cached launcher-icon file. As with WhatsApp, a
     * missing app reaches the caller as ActivityNotFoundException.
     */
    public static void onShareInstagram(Context context, ShareConfig shareConfig) {
        track(shareConfig, "Instagram");
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        Uri mediaUri;
        if (TextUtils.isEmpty(shareConfig.getBitmapPath())) {
            mediaUri = Uri.fromFile(getShareFile(context, R.mipmap.ic_launcher));
        } else {
            mediaUri = Uri.fromFile(new File(shareConfig.getBitmapPath()));
        }
        intent.putExtra(Intent.EXTRA_STREAM, mediaUri);
        intent.setPackage("com.instagram.android");
        context.startActivity(intent);
    }

}
