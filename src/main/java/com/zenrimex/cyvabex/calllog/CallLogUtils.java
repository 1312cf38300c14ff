/*
 * Static helpers that turn a CallLog into what a list row shows: a name color, a call-type icon, a
 * display name, a status or duration label, and a time label. Resources come from the application
 * context in JApplication.sContext, so that context must be set before any method that reads
 * resources runs. The two row colors are read once and kept in static fields. The group color,
 * icons and labels are worked out again on each call.
 */
package com.zenrimex.cyvabex.calllog;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateUtils;
import android.text.format.Time;

import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.cyvabex.contact.ContactsUtils;
import com.zenrimex.model.CallLog;
import com.cyvabex.R;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcThemeColor;
import com.cyvabex.ui.MtcUtils;

import io.realm.Realm;

import java.util.Locale;

public class CallLogUtils {

    /**
     * Cached row colors, loaded together on first use; a missed color of zero means they have not
     * been loaded yet.
     */
    private static int sMissedTextColor;
    private static int sNormalTextColor;

    public static int getTextColor(CallLog callLog) {
        if (sMissedTextColor == 0) {
            Resources res = JApplication.sContext.getResources();
            sMissedTextColor = res.getColor(R.color.call_log_item_name_missed_text_color);
            sNormalTextColor = res.getColor(R.color.call_log_item_name_text_color);
        }
        return callLog.isMissed() ? sMissedTextColor : sNormalTextColor;
    }

    /**
     * Missed calls use the missed color. Any other call takes the current theme color from
     * MtcThemeColor, which is looked up on every call.
     */
    public static int getGroupTypeColor(CallLog callLog) {
        Resources res = JApplication.sContext.getResources();
        int color = res.getColor(R.color.call_log_item_name_missed_text_color);
        if (!callLog.isMissed()) {
            color = MtcThemeColor.getThemeColor();
        }
        return color;
    }

    /**
     * For a phone account the account id is used as a number to look up contact info; other
     * account types pass null. The log's stored name goes to MtcUtils.getNameByAccount as the last
     * argument.
     */
    public static String getDisplayName(Realm realm, CallLog callLog) {
        final String accountType = callLog.getAccountType();
        final String accountId = callLog.getAccountId();
        return MtcUtils.getNameByAccount(realm, accountType, accountId,
                "phone".equals(accountType) ? ContactsUtils.getContactInfoByNumber(accountId) : null,
                callLog.getName());
    }

    /**
     * Picks one of four icons from two flags, incoming or not and video or voice; any log that is
     * not incoming counts as outgoing.
     */
    public static int getCallTypeIcon(CallLog callLog) {
        final int res;
        if (callLog.isIncoming()) {
            if (callLog.isVideo()) {
                res = R.drawable.video_in;
            } else {
                res = R.drawable.voice_in;
            }
        } else {
            if (callLog.isVideo()) {
                res = R.drawable.video_out;
            } else {
                res = R.drawable.voice_out;
            }
        }
        return res;
    }

    /**
     * Makes the same two-flag choice as getCallTypeIcon, but uses the group call drawables.
     */
    public static int getGroupCallTypeIcon(CallLog callLog) {
        final int res;
        if (callLog.isIncoming()) {
            if (callLog.isVideo()) {
                res = R.drawable.group_video_call_type_incoming;
            } else {
                res = R.drawable.group_voice_call_type_incoming;
            }
        } else {
            if (callLog.isVideo()) {
                res = R.drawable.group_video_call_type_outgoing;
            } else {
                res = R.drawable.group_voice_call_type_outgoing;
            }
        }
        return res;
    }

    /**
     * A new log gets an empty label. Otherwise states 3, 2 and 4 map to fixed text, and canceled
     * calls are further split by reason; every other state shows the talk time.
     */
    public static String getDuration(final CallLog callLog) {
        final String duration;
        if (callLog.isNew()) {
            duration = "";
        } else {
            Resources resources = JApplication.sContext.getResources();
            final int state = callLog.getState();
            if (state == 3) {
                // Missed
                duration = resources.getString(R.string.Missed);
            } else if (state == 2) {
                // Canceled: show the reason
                switch (callLog.getReason()) {
                    case 1:
                    case 2:
                        duration = resources.getString(R.string.Busy);
                        break;
                    case 3:
                        duration = resources.getString(R.string.No_answer);
                        break;
                    case 4:
                        // Fills the not-installed message with the app label from MtcDelegate.
                        duration = String.format(
                                resources.getString(R.string.app_label_hasnot_been_installed),
                                MtcDelegate.getApplicationLabel());
                        break;
                    case 5:
                        duration = resources.getString(R.string.Offline);
                        break;
                    default:
                        duration = resources.getString(R.string.Canceled);
                        break;
                }
            } else if (state == 4) {
                // Talking
                duration = resources.getString(R.string.Talking);
            } else {
                // The stored duration is divided by 1000 to get whole seconds, truncating, so
                // 1,999 becomes 1 and anything under 1,000 becomes 0.
                duration = getDurationText(callLog.getDuration() / 1000);

            }
        }
        return duration;
    }

    /**
     * Builds minutes, then seconds, choosing the singular or plural format by the count. For
     * example, 125 gives 2 with mins_format and then appends 5 with secs_format. 60 gives only
     * min_format with 1, since the remainder is 0. 0 takes the first branch and shows sec_format
     * with 0.
     */
    private static String getDurationText(long duration) {
        Context context = JApplication.sContext;
        String ret = "";
        long temp;

        if (duration == 0) {
            ret = String.format(context.getString(R.string.sec_format), String.valueOf(duration));
        } else {
            temp = duration / 60;
            if (temp > 0) {
                ret = String.format(
                        context.getString(temp == 1 ? R.string.min_format : R.string.mins_format),
                        String.valueOf(temp));
            }
            temp = duration % 60;
            if (temp != 0) {
                ret += String.format(
                        context.getString(temp == 1 ? R.string.sec_format : R.string.secs_format),
                        String.valueOf(temp));
            }
        }

        return ret;
    }

    /**
     * Chooses DateUtils flags by how far millis lies from the start of today in the default time
     * zone; future times show the date. Step 168 adds the time elapsed since local midnight, so
     * diff becomes millis minus midnight. At 10:00 that adds 36,000,000, so a call at 08:00 ends
     * at 28,800,000, which is non-negative and shows only the time.
     */
    public static String getTimeStringX(Context context, long millis, boolean full) {
        int flags = 0;

        long now = System.currentTimeMillis();
        long diff = millis - now;
        if (diff > 0) {
            // Future
            flags = DateUtils.FORMAT_SHOW_DATE;
        } else {
            Time time = new Time();
            time.set(now);

            diff += 1000 * (time.second + 60 * (time.minute + 60 * time.hour));
            if (diff >= 0) {
                // Covers the entire day
                flags = DateUtils.FORMAT_SHOW_TIME;
            } else if (diff >= -1 * DateUtils.DAY_IN_MILLIS) {
                // Yesterday
                if (!full) {
                    // Yesterday is shown as a relative span at day resolution, or through the
                    // relative date-time form when full is set. Both branches return early and
                    // skip the flags below.
                    return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(),
                            DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_SHOW_DATE).toString();
                } else {
                    return DateUtils.getRelativeDateTimeString(context, millis,
                            DateUtils.DAY_IN_MILLIS, System.currentTimeMillis(), 1).toString();
                }
            } else if (diff >= -6 * DateUtils.DAY_IN_MILLIS) {
                // Within the last week
                flags = (full ? DateUtils.FORMAT_SHOW_TIME : 0) | DateUtils.FORMAT_SHOW_WEEKDAY;
            } else {
                // Older
                flags = (full ? DateUtils.FORMAT_SHOW_TIME : 0) | DateUtils.FORMAT_SHOW_DATE;
            }
        }
        // Logs from six days before today's midnight up to yesterday's midnight show the weekday,
        // and older logs show the date. Setting full adds the clock time to either.
        return DateUtils.formatDateTime(context, millis, flags);
    }

    /**
     * Formats as year/month/day hour:minute in the default locale and time zone. It adds 1 because
     * Time months run from 0, and pads minutes to two digits.
     */
    public static String getSpecificTimeString(long time) {
        Time t = new Time();
        t.set(time);
        return String.format(Locale.getDefault(), "%d/%d/%d %d:%02d", t.year, t.month + 1,
                t.monthDay, t.hour, t.minute);
    }
}
