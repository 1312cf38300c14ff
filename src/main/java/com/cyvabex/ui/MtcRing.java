package com.cyvabex.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;

import com.cyvabex.R;
import com.zenrimex.mtc.MtcLog;

/**
 * The incoming-call ringer and its settings. The ringtone is either a bundled raw file, stored by
 * its file name (type 0 free, 3 VIP), or a content uri (type 1 a system ringtone, other types a
 * picked audio file). Settings live in their own preferences file.
 */
public class MtcRing {

    private static final String TAG = "MtcRing";
    private static final String PREFS_NAME = "MtcRing";
    private static final String KEY_RINGTONE = "ringtone";
    private static final String KEY_TYPE = "ringtone_type";
    private static final String KEY_TITLE = "ringtone_title";
    private static final String KEY_DEFAULT_ID = "ringtone_default_id";
    private static final String KEY_VIBRATE = "vibrate_when_ringing";

    private static final long[] VIBRATE_PATTERN = {0, 1000, 1000};

    private static Context sContext;
    private static SharedPreferences sPreferences;
    private static MediaPlayer sPlayer;
    private static Vibrator sVibrator;

    private MtcRing() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
        sPreferences = sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored raw file name or uri string; "" until one is chosen.
     */
    public static String getRingtone(Context context) {
        return prefs(context).getString(KEY_RINGTONE, "");
    }

    public static String getRingtoneTitle(Context context) {
        return prefs(context).getString(KEY_TITLE, "");
    }

    /**
     * 0 (free raw file) until a ringtone is chosen.
     */
    public static int getRingtoneType() {
        return prefs(null).getInt(KEY_TYPE, 0);
    }

    /**
     * The VIP ringtone given for free while VIP items are offered: the first VIP file.
     */
    public static String getPresentRingtone(Context context) {
        String[] vipRings = context.getResources().getStringArray(R.array.vip_ringtone_files);
        return vipRings.length > 0 ? vipRings[0] : null;
    }

    public static void setRingtone(Uri uri, int type, String title) {
        save(uri == null ? "" : uri.toString(), type, title, -1);
    }

    /**
     * defaultId is the file's index in the bundled list.
     */
    public static void setRingtone(String rawFile, int type, String title, int defaultId) {
        save(rawFile, type, title, defaultId);
    }

    /**
     * Until set, follows the system setting "vibrate when ringing" (on when it is absent).
     */
    public static boolean vibrateWhenRinging() {
        SharedPreferences sp = prefs(null);
        if (sp.contains(KEY_VIBRATE)) {
            return sp.getBoolean(KEY_VIBRATE, true);
        }
        return Settings.System.getInt(sContext.getContentResolver(), "vibrate_when_ringing", 1) != 0;
    }

    public static void setVibrateWhenRinging(boolean vibrate) {
        prefs(null).edit().putBoolean(KEY_VIBRATE, vibrate).apply();
    }

    /**
     * Starts ringing in a loop on the ring stream with the chosen ringtone, falling back to the
     * system ringtone, and vibrates when that is enabled. A silent ringer mode only vibrates; an
     * earlier ring is stopped first.
     */
    public static synchronized void play() {
        stop();
        AudioManager am = (AudioManager) sContext.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = am != null ? am.getRingerMode() : AudioManager.RINGER_MODE_NORMAL;
        if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            sPlayer = createPlayer(getRingtoneUri());
            if (sPlayer == null) {
                sPlayer = createPlayer(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            }
            if (sPlayer != null) {
                sPlayer.start();
            }
        }
        if (ringerMode != AudioManager.RINGER_MODE_SILENT && vibrateWhenRinging()) {
            sVibrator = (Vibrator) sContext.getSystemService(Context.VIBRATOR_SERVICE);
            if (sVibrator != null) {
                try {
                    sVibrator.vibrate(VIBRATE_PATTERN, 0);
                } catch (SecurityException e) {
                    MtcLog.log(TAG, "vibrate failed: " + e);
                    sVibrator = null;
                }
            }
        }
    }

    public static synchronized void stop() {
        if (sPlayer != null) {
            try {
                sPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            sPlayer.release();
            sPlayer = null;
        }
        if (sVibrator != null) {
            sVibrator.cancel();
            sVibrator = null;
        }
    }

    private static Uri getRingtoneUri() {
        String ringtone = getRingtone(sContext);
        int type = getRingtoneType();
        if (TextUtils.isEmpty(ringtone)) {
            ringtone = sContext.getString(R.string.ringtone_spring_ding_dong);
            type = 0;
        }
        if (type == 0 || type == 3) {
            int resId = sContext.getResources().getIdentifier(ringtone, "raw", sContext.getPackageName());
            return resId == 0 ? null : Uri.parse("android.resource://" + sContext.getPackageName() + "/" + resId);
        }
        return Uri.parse(ringtone);
    }

    private static MediaPlayer createPlayer(Uri uri) {
        if (uri == null) {
            return null;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(sContext, uri);
            player.setAudioStreamType(AudioManager.STREAM_RING);
            player.setLooping(true);
            player.prepare();
            return player;
        } catch (Exception e) {
            MtcLog.log(TAG, "cannot play " + uri + ": " + e);
            player.release();
            return null;
        }
    }

    private static void save(String ringtone, int type, String title, int defaultId) {
        prefs(null).edit()
                .putString(KEY_RINGTONE, ringtone)
                .putInt(KEY_TYPE, type)
                .putString(KEY_TITLE, title)
                .putInt(KEY_DEFAULT_ID, defaultId)
                .apply();
    }

    private static SharedPreferences prefs(Context context) {
        if (sPreferences == null && context != null) {
            init(context);
        }
        return sPreferences;
    }
}
