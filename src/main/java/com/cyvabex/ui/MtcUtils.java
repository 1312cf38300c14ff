package com.cyvabex.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceGroup;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cmcc.greenpepper.utils.PhoneNumberUtils;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcUser;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.cyvabex.contact.ContactInfo;
import com.zenrimex.cyvabex.contact.ContactsPhotoManager;
import com.zenrimex.cyvabex.profile.FriendAvatarDownloader;
import com.zenrimex.cyvabex.settings.VersionActivity;
import com.zenrimex.model.AccountInfo;
import com.zenrimex.model.GroupMember;
import com.zenrimex.model.ServerFriend;
import com.zenrimex.model.ServerGroup;
import com.zenrimex.mtc.MtcLog;
import com.zenrimex.realm.RealmHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

import io.realm.Realm;

/**
 * Device, package, storage, window and naming helpers shared by the screens.
 */
public class MtcUtils {

    private static final String TAG = "MtcUtils";
    private static final String TEMP_FOLDER = "temp";
    /** Toolbar elevation in dp; it replaces the window content overlay under the toolbar. */
    private static final float TOOLBAR_ELEVATION_DP = 4f;

    private MtcUtils() {
    }

    // ----------------------------------------------------------------------------------------
    // Package and device

    /**
     * The version code as text, e.g. "55009270"; "" if the package cannot be read.
     */
    public static String getAppVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? String.valueOf(info.versionCode) : "";
    }

    public static int getAppVersionCode() {
        PackageInfo info = getPackageInfo(JApplication.sContext);
        return info != null ? info.versionCode : 0;
    }

    public static String getAppVersionName(Context context) {
        return VersionActivity.VersionFragment.getAppVersionName(context);
    }

    /**
     * A meta-data value of the application from the manifest, as text; null when absent.
     */
    public static String getMeta(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Object value = info.metaData != null ? info.metaData.get(key) : null;
            return value != null ? String.valueOf(value) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /**
     * True when a service of the given package is running.
     */
    @SuppressWarnings("deprecation")
    public static boolean isAppServiceRunning(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = am != null ? am.getRunningServices(Integer.MAX_VALUE) : null;
        if (services != null) {
            for (ActivityManager.RunningServiceInfo service : services) {
                if (service.service != null && packageName.equals(service.service.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True while a process of this app is in the foreground.
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am != null ? am.getRunningAppProcesses() : null;
        if (processes != null) {
            String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && process.processName != null && process.processName.startsWith(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The name of the calling process, e.g. "com.cmcc.fun" or "com.cmcc.fun:push"; never null.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am != null ? am.getRunningAppProcesses() : null;
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid && process.processName != null) {
                    return process.processName;
                }
            }
        }
        String name = context.getApplicationInfo().processName;
        return name != null ? name : context.getPackageName();
    }

    /**
     * Tablets: screens of the large size class or bigger.
     */
    public static boolean isPad(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * The upgrade ("plus") items are offered only in the CyvaBex build and where Google Play is
     * installed to pay for them.
     */
    public static boolean canShowVip(Context context) {
        return JApplication.isCyvaBex() && isAppInstalled(context, "com.android.vending");
    }

    /**
     * Group video meetings need Android 4.3 (API 18) or later.
     */
    public static boolean supportMeeting(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * True when the device can take phone calls: it has a radio and a ready SIM card.
     */
    public static boolean isPhoneAvailable(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE
                && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * The SIM's country as an upper-case ISO code such as "CN"; "" when there is no SIM.
     */
    public static String getSimCountryIso(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = tm != null ? tm.getSimCountryIso() : null;
        return iso != null ? iso.toUpperCase(Locale.US) : "";
    }

    /**
     * The number stored on the SIM; null when unknown or when reading it is not permitted.
     */
    @SuppressWarnings("MissingPermission")
    public static String getSimPhoneNumber(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return tm != null ? tm.getLine1Number() : null;
        } catch (SecurityException e) {
            return null;
        }
    }

    public static boolean isValidNumber(String number) {
        return PhoneNumberUtils.isValidNumber(number);
    }

    /**
     * Loads the phone number metadata on a background thread, so the first validation on the
     * main thread does not stall.
     */
    public static void workaroundForNumberValidation() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PhoneNumberUtil util = PhoneNumberUtil.getInstance();
                util.getExampleNumber(Locale.getDefault().getCountry());
                util.getExampleNumber("CN");
            }
        }, "NumberValidationWarmUp").start();
    }

    /**
     * Reports a uri the SDK does not accept; debug builds throw so the caller is found.
     */
    public static void checkUri(String uri) {
        if (!MtcUser.Mtc_UserIsValidUri(uri)) {
            if (MtcLog.DEBUG) {
                throw new IllegalArgumentException("invalid uri: " + uri);
            }
            MtcLog.log(TAG, "invalid uri: " + uri);
        }
    }

    // ----------------------------------------------------------------------------------------
    // Folders

    /**
     * The app's private files folder.
     */
    public static String getDataDir(Context context) {
        File dir = context.getFilesDir();
        return dir != null ? dir.getAbsolutePath() : null;
    }

    public static String getCacheDir(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    /**
     * Where user-visible files (recordings, saved doodles, downloads, logs) go: shared storage when
     * it is mounted and writable, else the app's external files folder, else the data folder.
     */
    @SuppressWarnings("deprecation")
    public static String getSavedDir(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dir = Environment.getExternalStorageDirectory();
            if (dir != null && dir.canWrite()) {
                return dir.getAbsolutePath();
            }
            dir = context.getExternalFilesDir(null);
            if (dir != null) {
                return dir.getAbsolutePath();
            }
        }
        return getDataDir(context);
    }

    /**
     * A "temp" folder in the external cache (so a camera app can write there), or in the internal
     * cache without external storage. Created when missing.
     */
    public static String getTempDir(Context context) {
        File cache = context.getExternalCacheDir();
        if (cache == null) {
            cache = context.getCacheDir();
        }
        File dir = new File(cache, TEMP_FOLDER);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The first "format" name (numbered from 1 with String.format) that does not exist yet in dir.
     */
    public static File findAvailableFile(String dir, String format) {
        for (int i = 1; ; i++) {
            File file = new File(dir, String.format(Locale.US, format, i));
            if (!file.exists()) {
                return file;
            }
        }
    }

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        if (!dir.delete()) {
            MtcLog.log(TAG, "cannot delete " + dir);
        }
    }

    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    public static String stream2String(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    // ----------------------------------------------------------------------------------------
    // Screen and window

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Metrics of the whole display, system bars included.
     */
    public static DisplayMetrics getRealDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            metrics.setTo(context.getResources().getDisplayMetrics());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        return metrics;
    }

    /**
     * The height available to the activity's window, in pixels.
     */
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * The size of the navigation bar: what the real display has beyond the app's area, at the
     * bottom or, in landscape on phones, at the side. 0 without one.
     */
    public static int getNavigationBarHeight(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return 0;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics app = new DisplayMetrics();
        display.getRealMetrics(real);
        display.getMetrics(app);
        int bottom = real.heightPixels - app.heightPixels;
        return bottom > 0 ? bottom : Math.max(0, real.widthPixels - app.widthPixels);
    }

    /**
     * The width a video of the given height needs to keep the display's aspect ratio, rounded down
     * to a multiple of 4 as the encoder wants; e.g. 1280 on a 1080x1920 display gives 720.
     */
    public static int calculateVideoWidthFromHeight(Context context, int height) {
        DisplayMetrics metrics = getRealDisplayMetrics(context);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        if (shortSide <= 0 || longSide <= 0) {
            return height * 9 / 16 / 4 * 4;
        }
        return (int) ((long) height * shortSide / longSide) / 4 * 4;
    }

    /**
     * One matrix per Surface.ROTATION_* value, mapping a point touched on the rotated screen to the
     * display's natural (portrait) coordinates, where the doodle canvas lives.
     */
    public static Matrix[] createRotationMatrixForInputting(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            windowManager.getDefaultDisplay().getMetrics(metrics);
        }
        float w = Math.min(metrics.widthPixels, metrics.heightPixels);
        float h = Math.max(metrics.widthPixels, metrics.heightPixels);
        Matrix[] matrices = new Matrix[4];
        matrices[Surface.ROTATION_0] = new Matrix();
        // Turned left: natural x = w - y, natural y = x.
        matrices[Surface.ROTATION_90] = matrix(0, -1, w, 1, 0, 0);
        matrices[Surface.ROTATION_180] = matrix(-1, 0, w, 0, -1, h);
        // Turned right: natural x = y, natural y = h - x.
        matrices[Surface.ROTATION_270] = matrix(0, 1, 0, -1, 0, h);
        return matrices;
    }

    /**
     * Top-left corner of child relative to ancestor, in pixels.
     */
    public static Point getRelativePosition(View ancestor, View child) {
        int[] ancestorLocation = new int[2];
        int[] childLocation = new int[2];
        ancestor.getLocationInWindow(ancestorLocation);
        child.getLocationInWindow(childLocation);
        return new Point(childLocation[0] - ancestorLocation[0], childLocation[1] - ancestorLocation[1]);
    }

    /**
     * Colours the status bar (Android 5.0 and later). On 4.4 a transparent colour makes the bar
     * translucent instead.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Color.alpha(color) == 0) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * With a toolbar in the layout the window's content overlay (a shadow drawn at the top of the
     * content) would sit above the toolbar: it is removed, and on Android 5.0 and later the
     * toolbar casts the shadow itself.
     */
    public static void setWindowContentOverlay(Activity activity) {
        View toolbar = activity.findViewById(R.id.toolbar);
        if (toolbar == null) {
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        if (content instanceof FrameLayout) {
            ((FrameLayout) content).setForeground(null);
        }
        ViewCompat.setElevation(toolbar, TOOLBAR_ELEVATION_DP * getDensity(activity));
    }

    /**
     * Uses the layout's R.id.toolbar as the action bar, with an up arrow. Without a toolbar in the
     * layout nothing changes.
     */
    public static void setupToolbar(AppCompatActivity activity) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        if (toolbar == null) {
            return;
        }
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * As setupToolbar(activity), with the title shown.
     */
    public static void setupToolbar(AppCompatActivity activity, String title) {
        setupToolbar(activity);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(title);
        }
    }

    /**
     * Sets the window background to the drawable resource; 0 leaves it as it is.
     */
    public static void setThemeDrawable(Activity activity, int drawableResId) {
        if (activity != null && drawableResId != 0) {
            activity.getWindow().setBackgroundDrawableResource(drawableResId);
        }
    }

    /**
     * Sets the window background; null leaves it as it is.
     */
    public static void setThemeDrawable(Activity activity, Drawable drawable) {
        if (activity != null && drawable != null) {
            activity.getWindow().setBackgroundDrawable(drawable);
        }
    }

    /**
     * Enables or disables the view together with all views inside it.
     */
    public static void setViewEnabled(View view, boolean enabled) {
        if (view == null) {
            return;
        }
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setViewEnabled(group.getChildAt(i), enabled);
            }
        }
    }

    public static void setMultipleViewsEnabled(boolean enabled, View... views) {
        for (View view : views) {
            setViewEnabled(view, enabled);
        }
    }

    /**
     * Removes the preference with that key from the group or any group inside it. Returns
     * whether one was found.
     */
    public static boolean removePreferenceByKey(PreferenceGroup group, String key) {
        if (group == null) {
            return false;
        }
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            if (TextUtils.equals(key, preference.getKey())) {
                return group.removePreference(preference);
            }
            if (preference instanceof PreferenceGroup && removePreferenceByKey((PreferenceGroup) preference, key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The app's launcher icon as a bitmap, for notifications.
     */
    public static Bitmap getLaunchIconBitmap() {
        Context context = JApplication.sContext;
        Drawable icon = context.getApplicationInfo().loadIcon(context.getPackageManager());
        if (icon instanceof BitmapDrawable) {
            return ((BitmapDrawable) icon).getBitmap();
        }
        int width = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) (48 * getDensity(context));
        int height = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : width;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, width, height);
        icon.draw(canvas);
        return bitmap;
    }

    // ----------------------------------------------------------------------------------------
    // Friends, groups and names

    /**
     * Shows the friend's downloaded avatar, else the phone contact's photo, else the default
     * avatar, and asks for a newer avatar when one is due.
     */
    public static void setupFriendAvatar(Context context, ServerFriend friend, ImageView imageView) {
        String uri = friend.getDefaultUri();
        FriendAvatarDownloader downloader = FriendAvatarDownloader.getInstance();
        File avatar = downloader.getAvatarFile(uri);
        Bitmap bitmap = avatar != null ? BitmapFactory.decodeFile(avatar.getAbsolutePath()) : null;
        if (bitmap != null) {
            // Cancels a pending contact photo load for this recycled view.
            imageView.setTag(R.id.contact_avatar_image_view_tag, null);
            imageView.setImageBitmap(bitmap);
        } else {
            AccountInfo phone = friend.getPhoneAccount();
            if (phone != null) {
                ContactsPhotoManager.setupContactAvatar(phone.getAccountId(), imageView,
                        ContactsPhotoManager.DEFAULT_PHOTO_RES_ID);
            } else {
                imageView.setTag(R.id.contact_avatar_image_view_tag, null);
                imageView.setImageResource(ContactsPhotoManager.DEFAULT_PHOTO_RES_ID);
            }
        }
        downloader.tryUpdateAvatar(uri, imageView);
    }

    /**
     * The name to show for an account: the friend's name when it belongs to a friend, else the
     * phone contact's name, else defaultName, else the account id.
     */
    public static String getNameByAccount(Realm realm, String accountType, String accountId,
                                          ContactInfo contactInfo, String defaultName) {
        ServerFriend friend = realm.where(ServerFriend.class)
                .equalTo(ServerFriend.FIELD_ACCOUNT_INFO_TYPE, accountType)
                .equalTo(ServerFriend.FIELD_ACCOUNT_INFO_ID, accountId)
                .findFirst();
        if (friend != null && !TextUtils.isEmpty(friend.getDisplayName())) {
            return friend.getDisplayName();
        }
        if (contactInfo != null && !TextUtils.isEmpty(contactInfo.getName())) {
            return contactInfo.getName();
        }
        return !TextUtils.isEmpty(defaultName) ? defaultName : accountId;
    }

    /**
     * The friend's name for the uid; "" when the uid is not a friend.
     */
    public static String getNameByUid(String uid) {
        Realm realm = RealmHelper.getInstance();
        try {
            ServerFriend friend = realm.where(ServerFriend.class).equalTo(ServerFriend.FIELD_UID, uid).findFirst();
            String name = friend != null ? friend.getDisplayName() : null;
            return name != null ? name : "";
        } finally {
            realm.close();
        }
    }

    /**
     * A group member's name: the friend's name when the member is a friend, else the name in the
     * group, else the uid.
     */
    public static String getNameByUid(String uid, ServerGroup group) {
        String name = getNameByUid(uid);
        if (TextUtils.isEmpty(name) && group != null) {
            for (Object item : group.realmGet$groupMembers()) {
                GroupMember member = (GroupMember) item;
                if (TextUtils.equals(uid, member.getUid())) {
                    name = member.getDisplayName();
                    break;
                }
            }
        }
        return !TextUtils.isEmpty(name) ? name : uid;
    }

    /**
     * A detached copy of the stored group with that id (members included), usable after the
     * database is closed and on any thread; null when there is no such group.
     */
    public static ServerGroup getGroupById(String groupId) {
        Realm realm = RealmHelper.getInstance();
        try {
            ServerGroup stored = realm.where(ServerGroup.class).equalTo(ServerGroup.FIELD_GROUP_ID, groupId).findFirst();
            if (stored == null) {
                return null;
            }
            ServerGroup group = new ServerGroup();
            group.setGroupId(stored.getGroupId());
            group.setName(stored.getName());
            group.setStatus(stored.getStatus());
            group.setSortKey(stored.getSortKey());
            group.setUpdateTime(stored.getUpdateTime());
            for (Object item : stored.realmGet$groupMembers()) {
                GroupMember member = (GroupMember) item;
                GroupMember copy = new GroupMember();
                copy.setUid(member.getUid());
                copy.setUri(member.getUri());
                copy.setDisplayName(member.getDisplayName());
                copy.setRelationType(member.getRelationType());
                group.realmGet$groupMembers().add(copy);
            }
            return group;
        } finally {
            realm.close();
        }
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static Matrix matrix(float scaleX, float skewX, float transX, float skewY, float scaleY, float transY) {
        Matrix m = new Matrix();
        m.setValues(new float[]{scaleX, skewX, transX, skewY, scaleY, transY, 0, 0, 1});
        return m;
    }
}
