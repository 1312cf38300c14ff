/*
 * Keeps a contacts-authorization flag in the default SharedPreferences, caches it in memory after
 * the first read or successful write, and notifies registered callbacks when it is switched on.
 */
package com.cyvabex.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

public class MtcContactsPrivacy {
	private static final String KEY_CONTACTS_PRIVACY_AUTHORIZED = "contacts_privacy_authorized";
	
	/**
	 * The cache is false until the first read or the first successful write.
	 */
	private static boolean sCached = false;
	private static boolean sCachedValue;
	
	public static interface Callback {
		public void mtcContactsPrivacyAutorized();
	}
	
	private static ArrayList<Callback> sCallbacks = new ArrayList<Callback>();
	
	public static void registerCallback(final Callback c) {
		// Changes to the list are posted to MtcDelegate.sHandler, and a duplicate registration is
		// ignored.
		MtcDelegate.sHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!sCallbacks.contains(c)) {
					sCallbacks.add(c);
				}
			}
		});
	}
	
	public static void unregisterCallback(final Callback c) {
		MtcDelegate.sHandler.post(new Runnable() {
			@Override
			public void run() {
				sCallbacks.remove(c);
			}
		});
	}
	
	public static boolean isAuthorized(Context context) {
		if (!sCached) {
			sCachedValue = PreferenceManager.getDefaultSharedPreferences(context)
					.getBoolean(KEY_CONTACTS_PRIVACY_AUTHORIZED, false);
			sCached = true;
		}
		return sCachedValue;
	}
	
	public static void setAuthorized(Context context, boolean writable) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Writes only when the stored value differs. Because commit is synchronous, the cache is
		// updated only after a successful write, and callbacks fire only on a switch from false to
		// true.
		if (sp.getBoolean(KEY_CONTACTS_PRIVACY_AUTHORIZED, false) != writable) {
			boolean result = sp.edit().putBoolean(KEY_CONTACTS_PRIVACY_AUTHORIZED, writable).commit();
			if (result) {
				sCached = true;
				sCachedValue = writable;
			}
			if (result && writable) {
				notifyAuthorized();
			}
		}
	}
	
	private static void notifyAuthorized() {
    	sCached = true;
    	sCachedValue = true;
    	
    	for (Callback c: sCallbacks) {
    		c.mtcContactsPrivacyAutorized();
    	}
    }
}
