/*
 * Holds the login country code, number and password in a process-wide singleton, backed by the
 * private "login_directory" preferences file, plus two in-memory flags about showing login
 * information. Getters return the cached field when it is non-empty and otherwise read the
 * preference, defaulting to "". Setters update the field and write the preference asynchronously
 * with apply(). The two flags are never persisted, so they are false again after the process
 * restarts.
 */
package com.zenrimex.cyvabex.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class LoginInfoManager {
  private static final String KEY_COUNTRY_CODE = "key_country_code";
  private static final String KEY_NUMBER = "key_number";
  private static final String KEY_PASSWORD = "key_password";
  private static final String LOGIN_DIRECTORY = "login_directory";
  private boolean mShowLoginInfo;
  private boolean mRestartToShowLogin;
  /**
   * Volatile so that the double-checked locking in getInstance() sees a fully constructed
   * instance.
   */
  private static volatile LoginInfoManager sInstance;
  private String mPassword;
  private String mCountryCode;
  private String mNumber;
  public static LoginInfoManager getInstance() {
    if (sInstance == null) {
      synchronized (LoginInfoManager.class) {
        if (sInstance == null) {
          sInstance = new LoginInfoManager();
        }
      }
    }
    return sInstance;
  }

  private LoginInfoManager() {

  }

  /**
   * An empty cached value is not kept, so each call reads preferences again until a non-empty
   * value turns up.
   */
  public String getCountryCode(Context context) {
    if (!TextUtils.isEmpty(mCountryCode)) {
      return mCountryCode;
    }
    SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DIRECTORY, Context.MODE_PRIVATE);
    mCountryCode = sharedPreferences.getString(KEY_COUNTRY_CODE, "");
    return mCountryCode;
  }

  public String getNumber(Context context) {
    if (!TextUtils.isEmpty(mNumber)) {
      return mNumber;
    }
    SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DIRECTORY, Context.MODE_PRIVATE);
    mNumber = sharedPreferences.getString(KEY_NUMBER, "");
    return mNumber;
  }

  public String getPassword(Context context) {
    if (!TextUtils.isEmpty(mPassword)) {
      return mPassword;
    }
    SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DIRECTORY, Context.MODE_PRIVATE);
    mPassword = sharedPreferences.getString(KEY_PASSWORD, "");
    return mPassword;
  }

  public boolean needShowLoginInfo() {
    return mShowLoginInfo;
  }

  public boolean needRestartToShowLogin() {
    return mRestartToShowLogin;
  }

  /**
   * The field changes immediately, so a following getter sees the new value even before apply()
   * has written it to disk.
   */
  public void setCountryCode(Context context, String countryCode) {
    mCountryCode = countryCode;
    SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DIRECTORY, Context.MODE_PRIVATE);
    sharedPreferences.edit().putString(KEY_COUNTRY_CODE, countryCode).apply();
  }

  public void setNumber(Context context, String number) {
    mNumber = number;
    SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DIRECTORY, Context.MODE_PRIVATE);
    sharedPreferences.edit().putString(KEY_NUMBER, number).apply();
  }

  public void setPassword(Context context, String password) {
    mPassword = password;
    SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DIRECTORY, Context.MODE_PRIVATE);
    sharedPreferences.edit().putString(KEY_PASSWORD, password).apply();
  }

  public void setShowLoginInfo(boolean showLoginInfo) {
    mShowLoginInfo = showLoginInfo;
  }

  public void setRestartToShowLogin(boolean restart) {
    mRestartToShowLogin = restart;
  }
}
