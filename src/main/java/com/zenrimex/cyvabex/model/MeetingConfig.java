/*
 * Stores an on/off switch for meetings in the default shared preferences. Reads default to off,
 * and each change shows a short toast with the new state.
 */
package com.zenrimex.cyvabex.model;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.zenrimex.cyvabex.JApplication;

public class MeetingConfig {
  private static final String SP_KEY_ENABLED = "meeting_config_enabled";

  /**
   * Written with apply(), so isMeetingEnabled() sees the new value at once in this process.
   */
  public static void setMeetingEnabled(boolean enabled) {
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(JApplication.sContext);
    sharedPreferences.edit().putBoolean(SP_KEY_ENABLED, enabled).apply();
    String message = enabled ? "meeting enabled" : "meeting disabled";
    Toast.makeText(JApplication.sContext, message, Toast.LENGTH_SHORT).show();
  }

  public static boolean isMeetingEnabled() {
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(JApplication.sContext);
    return sharedPreferences.getBoolean(SP_KEY_ENABLED, false);
  }
}
