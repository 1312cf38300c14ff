/*
 * Schedules local notifications with AlarmManager and builds the notification that shows one
 * message. prepareIfNeeded builds a LocalPushMessageBean with generate() once per process and
 * hands it to scheduleNotifications. That method sets a weekly repeating alarm for the regular
 * message and a one-shot alarm for each special message, all broadcasting LOCAL_PUSH_ACTION. The
 * regular message text comes from a shuffled queue of string-resource indices kept as a JSON array
 * in default shared preferences. resetLocalPushData refills that queue when checkLocalPushVersion
 * reports the stored version is behind the resource value, and postNotification pops one index per
 * notification.
 */
package com.zenrimex.cyvabex.model;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.util.Log;

import com.zenrimex.cyvabex.MainActivity;
import com.cyvabex.R;
import com.cyvabex.ui.LanguageUtil;
import com.cyvabex.ui.MtcThemeColor;
import com.cyvabex.ui.MtcUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manages local push notifications: schedules a weekly repeating alarm
 * for push messages and one-shot alarms for special messages.
 */
public class LocalPushManager {

  private static final String TAG = "LocalPushManager";
  /**
   * Days added to today before getTargetCalendar picks the first post day.
   */
  private static final int LOCAL_PUSH_MINIMUM_DELAY_DAYS = 2;
  /**
   * Minutes after midnight: 19 * 60 = 1140, which getTargetCalendar turns into hour 19, minute 0.
   */
  private static final int LOCAL_PUSH_TIME_BY_MINUTES = 19 * 60;
  private static final String KEY_SPECIAL_MESSAGE = "special_message";
  private static final String KEY_SPECIAL_TIME = "special_time";
  private static final String DEFAULT_LANGUAGE = "en_US";
  /**
   * Format of special_time values: four-digit year, month and day, then 24-hour hour and minute.
   */
  private static final SimpleDateFormat SPECIAL_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
  public static final int LOCAL_PUSH_MESSAGE_REQUEST_CODE = 10001;
  /**
   * Each special message takes the next request code from this one upward, so their pending
   * intents do not replace each other or the regular one at 10001.
   */
  public static final int LOCAL_PUSH_SPECIAL_MESSAGE_FIRST_REQUEST_CODE = 20001;
  public static final String LOCAL_PUSH_VERSION = "settings_local_push_version";
  public static final String LOCAL_PUSH_MESSAGE = "settings_local_push_message";
  public static final String LOCAL_PUSH_ACTION = "local_push_action";
  public static final String LOCAL_PUSH_EXTRA = "local_push_extra";

  /**
   * Set on the first successful generate(); while it is non-null, prepareIfNeeded does nothing.
   */
  private static LocalPushMessageBean sLocalPushMessageBean = null;

  /**
   * The shuffled queue stores indices into this array, so reordering or removing entries changes
   * which text a stored index shows.
   */
  private static final int LOCAL_PUSH_MESSAGES[] = {
          R.string.Local_push_message1,
          R.string.Local_push_message2,
          R.string.Local_push_message3,
          R.string.Local_push_message4,
          R.string.Local_push_message5,
          R.string.Local_push_message6
  };

  public static void setLocalPushVersion(Context context) {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    preferences.edit().putInt(LOCAL_PUSH_VERSION, context.getResources().getInteger(R.integer.settings_local_push_version)).apply();
  }

  public static void setLocalPushMessage(Context context, String messages) {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    preferences.edit().putString(LOCAL_PUSH_MESSAGE, messages).apply();
  }

  public static String getLocalPushMessage(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context).getString(LOCAL_PUSH_MESSAGE, "");
  }

  /**
   * Returns true when the stored version is lower than the resource integer; a fresh install reads
   * 0, so it returns true whenever the resource value is positive.
   */
  public static boolean checkLocalPushVersion(Context context) {
    return PreferenceManager
            .getDefaultSharedPreferences(context)
            .getInt(LOCAL_PUSH_VERSION, 0) < context.getResources().getInteger(R.integer.settings_local_push_version);
  }

  /**
   * Records the current version first, then stores a random permutation of all message indices,
   * such as [3,0,5,1,4,2] for six messages, which postNotification consumes from the front.
   */
  public static void resetLocalPushData(Context context) {
    setLocalPushVersion(context);
    int[] ordinal = new int[LOCAL_PUSH_MESSAGES.length];
    for (int i=0;i<LOCAL_PUSH_MESSAGES.length;i++)
      ordinal[i] = i;
    shuffle(ordinal);
    JSONArray jsonArray = new JSONArray();
    for (int i = 0; i<ordinal.length; i++)
      jsonArray.put(ordinal[i]);
    setLocalPushMessage(context, jsonArray.toString());
  }

  /**
   * Fisher–Yates shuffle in place: each position i, from the end down to 1, swaps with a random
   * index in 0..i, so every order is equally likely.
   */
  public static void shuffle(int[] array) {
    Random rd = new Random();
    for (int i=array.length - 1; i>0; i--) {
      int index = rd.nextInt(i + 1);
      int a = array[i];
      array[i] = array[index];
      array[index] = a;
    }
  }

  /**
   * Any exception from generating or scheduling is logged and swallowed; if generate() itself
   * fails, the bean stays null and the next call tries again.
   */
  public static void prepareIfNeeded(Context context) {
    if (sLocalPushMessageBean == null && context != null) {
      try {
        sLocalPushMessageBean = generate();
        scheduleNotifications(context);
      } catch (Exception e) {
        Log.e(TAG, "prepareLocalPushMessages, e:" + e);
      }
    }
  }

  private static void scheduleNotifications(Context context) {
    Log.d(TAG, "scheduleNotifications");
    if (context == null || sLocalPushMessageBean == null) {
      return;
    }

    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    // FLAG_CANCEL_CURRENT replaces any earlier pending intent with the same request code, so
    // rescheduling leaves only one weekly alarm.
    if (sLocalPushMessageBean.isMessageValid()) {
      Intent intentMessage = new Intent(LOCAL_PUSH_ACTION);
      PendingIntent pendingIntent = PendingIntent.getBroadcast(context, LOCAL_PUSH_MESSAGE_REQUEST_CODE, intentMessage, PendingIntent.FLAG_CANCEL_CURRENT);
      Calendar calendar = getTargetCalendar(sLocalPushMessageBean.getMinDelayDays(), sLocalPushMessageBean.getPostAtTimeByMinutes());

      // The first alarm fires on the computed target day and time, then every 7 days after that.
      alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 7 * AlarmManager.INTERVAL_DAY, pendingIntent);

    }

    if (sLocalPushMessageBean.isSpecialMessageValid()) {
      List<SpecialMessageBean> specialMessageBeans = sLocalPushMessageBean.getSpecialMessageList();
      int i = LOCAL_PUSH_SPECIAL_MESSAGE_FIRST_REQUEST_CODE;
      for (SpecialMessageBean specialMessageBean : specialMessageBeans) {
        Intent intentSpecialMessage = new Intent(LOCAL_PUSH_ACTION);
        JSONArray jsonArray = new JSONArray();
        // The extra holds a one-element JSON array with the text for the current locale, falling
        // back to en_US and then to an empty string.
        jsonArray.put(specialMessageBean.get(LanguageUtil.getCurrentLocale(context).toString()));
        intentSpecialMessage.putExtra(LOCAL_PUSH_EXTRA, jsonArray.toString());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, i, intentSpecialMessage, PendingIntent.FLAG_CANCEL_CURRENT);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(specialMessageBean.specialTime);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        i++;
      }
    }
  }

  public static void postNotification(Context context) {
    if (context != null) {
      try {
        // An empty value means no queue was ever stored, and nothing is shown.
        String json = getLocalPushMessage(context);
        if (!TextUtils.isEmpty(json)) {
          JSONArray jsonArray = new JSONArray(json);
          // Takes the head index and writes the rest back before building the notification, so
          // each index is shown once. Once the stored array is "[]", getString(0) throws a
          // JSONException, which is printed, and nothing is shown.
          int ordinal = Integer.parseInt(jsonArray.getString(0));
          String string = context.getResources().getString(LOCAL_PUSH_MESSAGES[ordinal]);
          JSONArray newjsonArray = new JSONArray();
          for (int i=1; i < jsonArray.length(); i++)
            newjsonArray.put(jsonArray.get(i));
          setLocalPushMessage(context, newjsonArray.toString());
          NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                  .setContentTitle(context.getString(R.string.app_name))
                  .setContentText(string)
                  .setStyle(new NotificationCompat.BigTextStyle().bigText(string))
                  .setAutoCancel(true)
                  .setLargeIcon(MtcUtils.getLaunchIconBitmap())
                  .setOngoing(false);
          // From Lollipop on, a white small icon tinted with the theme colour is used; earlier
          // versions get the other icon.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.ic_notify_icon_white);
            builder.setColor(MtcThemeColor.getThemeColor());
          } else {
            builder.setSmallIcon(R.drawable.ic_notify_icon);
          }
          builder.setDefaults(NotificationCompat.DEFAULT_ALL);
          builder.setPriority(NotificationCompat.PRIORITY_HIGH);
          // Tapping the notification opens MainActivity with the message text in LOCAL_PUSH_EXTRA,
          // placed above its declared parent stack.
          Intent resultIntent = new Intent(context, MainActivity.class);
          resultIntent.putExtra(LOCAL_PUSH_EXTRA, string);
          TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
          stackBuilder.addParentStack(MainActivity.class);
          stackBuilder.addNextIntent(resultIntent);
          PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
          builder.setContentIntent(resultPendingIntent);
          NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
          // The id is fixed at 0, so a new local push replaces a previous one that is still
          // showing.
          mNotifyMgr.notify(0, builder.build());
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Builds a bean with one regular message whose entries are null for every listed language, a
   * 2-day minimum delay and a 19:00 post time. That is enough for isMessageValid() to be true; the
   * shown text comes from the string resources in postNotification.
   */
  public static LocalPushMessageBean generate() {
    LocalPushMessageBean localPushMessageBean = new LocalPushMessageBean();
    // normal message
    MessageBean messageBean = new MessageBean();
    localPushMessageBean.getMessageList().add(messageBean);
    for (String key : MessageBean.KEY_LANGUAGES) {
      messageBean.add(key, null);
    }
    localPushMessageBean.setMinDelayDays(LOCAL_PUSH_MINIMUM_DELAY_DAYS);
    localPushMessageBean.setPostAtTimeByMinutes(LOCAL_PUSH_TIME_BY_MINUTES);
    return localPushMessageBean;
  }

  /**
   * Adds minDelayDays to today's DAY_OF_WEEK (Sunday 1, Friday 6, Saturday 7) to choose the day,
   * then sets hour and minute from minutes, leaving seconds as they are now. With a 2-day delay,
   * Monday (2) gives 4, so Friday of this week. Thursday (5) gives 7, so Saturday. Friday (6)
   * gives 8, so the date moves 2 days ahead and is set to Sunday. Saturday (7) gives 9, so the
   * date moves a week ahead and is set to Friday of that week.
   */
  public static Calendar getTargetCalendar(int minDelayDays, int minutes) {
    Calendar calendar = Calendar.getInstance();
    int nowDay = calendar.get(Calendar.DAY_OF_WEEK);
    int targetDay = nowDay + minDelayDays;
    if (targetDay <= Calendar.FRIDAY) {
      calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
    } else if (targetDay > Calendar.FRIDAY && targetDay < Calendar.SATURDAY + 1) {
      calendar.set(Calendar.DAY_OF_WEEK, targetDay);
    } else if (targetDay == Calendar.SATURDAY + 1) {
      calendar.add(Calendar.DAY_OF_YEAR, targetDay - nowDay);
      calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
    } else {
      calendar.add(Calendar.DAY_OF_YEAR, 7);
      calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
    }
    calendar.set(Calendar.HOUR_OF_DAY, minutes / 60);
    calendar.set(Calendar.MINUTE, minutes % 60);
    return calendar;
  }

  /**
   * Holds one text per language key. setJson reads only the keys in KEY_LANGUAGES, but add()
   * accepts any key.
   */
  private static class MessageBean {
    private static final String[] KEY_LANGUAGES = new String[] {
            DEFAULT_LANGUAGE,
            "zh_CN",
            "zh_TW",
            "de_DE",
            "es_ES",
            "fr_FR",
            "pt_PT",
            "ar_AR",
            "ja_JP",
            "ko_KR",
            "ru_RU",
            "it_IT",
            "hi_IN",
            "nl_NL",
    };

    /**
     * A key mapped to null still counts as present for isValid().
     */
    protected HashMap<String, String> map = new HashMap<>();

    public void add(String language, String message) {
      map.put(language, message);
    }

    /**
     * Falls back to the en_US text, then to "", so it never returns null.
     */
    public String get(String language) {
      String message = map.get(language);
      if (message == null) {
        message = map.get(DEFAULT_LANGUAGE);
      }
      if (message == null) {
        message = "";
      }
      return message;
    }

    public boolean isValid() {
      return map.containsKey(DEFAULT_LANGUAGE);
    }

    @Override
    public String toString() {
      return "MessageBean{" +
              "map=" + map +
              '}';
    }

    /**
     * optString returns "" for missing keys, so absent or empty texts are skipped and entries
     * already in the map are kept.
     */
    protected void setJson(JSONObject jsonObject) {
      for (String key : KEY_LANGUAGES) {
        String message = jsonObject.optString(key);
        if (!TextUtils.isEmpty(message)) {
          map.put(key, message);
        }
      }
    }

    public static MessageBean createMessageBean(JSONObject jsonObject) {
      MessageBean messageBean = new MessageBean();
      messageBean.setJson(jsonObject);
      return messageBean;
    }
  }

  /**
   * A language map plus the time at which its one-shot alarm fires.
   */
  private static class SpecialMessageBean extends MessageBean {
    public Date specialTime;

    @Override
    public boolean isValid() {
      return super.isValid() && specialTime != null;
    }

    @Override
    public String toString() {
      return "SpecialMessageBean{" +
              "map=" + map +
              "specialTime=" + specialTime +
              '}';
    }

    /**
     * Reads the texts from the nested special_message object and the time from special_time. A
     * missing or unparsable time leaves specialTime null, which makes isValid() false, and a null
     * argument returns an empty bean.
     */
    public static SpecialMessageBean createMessageBean(JSONObject jsonObject) {
      SpecialMessageBean messageBean = new SpecialMessageBean();
      if (jsonObject != null) {
        JSONObject specialMessage = jsonObject.optJSONObject(KEY_SPECIAL_MESSAGE);
        messageBean.setJson(specialMessage);
        String specialTime = jsonObject.optString(KEY_SPECIAL_TIME);
        try {
          messageBean.specialTime = SPECIAL_TIME_FORMAT.parse(specialTime);
        } catch (ParseException e) {
          messageBean.specialTime = null;
        }
      }
      return messageBean;
    }
  }

  /**
   * minDelayDays and postAtTimeByMinutes start at -1, meaning unset. The regular alarm is
   * scheduled only after both are set to 0 or more and at least one message is present.
   */
  public static class LocalPushMessageBean {
    private ArrayList<MessageBean> messageList = new ArrayList<>();
    private ArrayList<SpecialMessageBean> specialMessageList = new ArrayList<>();
    private int minDelayDays = -1;
    private int postAtTimeByMinutes = -1;

    public boolean isMessageValid() {
      return minDelayDays >= 0 && postAtTimeByMinutes >= 0 && messageList.size() > 0;
    }

    public boolean isSpecialMessageValid() {
      return specialMessageList.size() > 0;
    }

    public ArrayList<MessageBean> getMessageList() {
      return messageList;
    }

    public int getMinDelayDays() {
      return minDelayDays;
    }

    public void setMinDelayDays(int minDelayDays) {
      this.minDelayDays = minDelayDays;
    }

    public int getPostAtTimeByMinutes() {
      return postAtTimeByMinutes;
    }

    public void setPostAtTimeByMinutes(int postAtTimeByMinutes) {
      this.postAtTimeByMinutes = postAtTimeByMinutes;
    }

    public ArrayList<SpecialMessageBean> getSpecialMessageList() {
      return specialMessageList;
    }

    @Override
    public String toString() {
      return "LocalPushMessageBean{" +
              "messageList=" + messageList +
              ", specialMessageList=" + specialMessageList +
              ", minDelayDays=" + minDelayDays +
              ", postAtTimeByMinutes=" + postAtTimeByMinutes +
              '}';
    }
  }
}
