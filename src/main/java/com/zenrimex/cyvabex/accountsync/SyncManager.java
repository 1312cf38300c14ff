/*
 * Sets up the CyvaBex sync account and asks the system to run the sync adapter whenever the
 * contact loader reports data. start registers a listener on the all-mode loader and creates the
 * account, with automatic and daily periodic sync, if it does not exist. triggerRefresh cancels
 * any pending sync and requests an expedited manual one, or starts a load first if nothing is
 * loaded. Every string constant is read through JApplication.sContext when the class initializes,
 * so that context must be set before the class is first used.
 */
package com.zenrimex.cyvabex.accountsync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.cyvabex.contact.ExpectantContactsLoader;
import com.zenrimex.cyvabex.contact.ExpectantLoader;
import com.zenrimex.cyvabex.settings.SettingsCallActivity;
import com.zenrimex.mtc.MtcLog;
import com.cyvabex.R;

public class SyncManager {

    private static final String TAG = SyncManager.class.getSimpleName();

    public static final String CONTENT_AUTHORITY = JApplication.sContext.getString(R.string.content_authority);
    public static final String ACCOUNT_NAME = JApplication.sContext.getString(R.string.account_name);
    public static final String ACCOUNT_TYPE = JApplication.sContext.getString(R.string.account_type);

    public static final String CONTENT_ITEM_TYPE_VIDEO_CALL = JApplication.sContext.getString(R.string.content_item_type_videocall);
    public static final String CONTENT_ITEM_TYPE_VOICE_CALL = JApplication.sContext.getString(R.string.content_item_type_voicecall);

    //只针对特定包名的apk进行更新
    private static final String SYNC_PACKAGE_NAME = "com.zenrimex.cyvabex";
    /**
     * addPeriodicSync takes its period in seconds, so this is 60 × 60 × 24 = 86400, one day.
     */
    private static final long SYNC_FREQUENCY = 60 * 60 * 24;  // 1 day (in seconds)
    private static final SyncManager sInstance = new SyncManager();
    /**
     * Static fields initialize in textual order, so ACCOUNT_NAME and ACCOUNT_TYPE above are
     * already set when this account is built.
     */
    public static final Account DEFAULT_ACCOUNT = new Account(ACCOUNT_NAME, ACCOUNT_TYPE);

    private ExpectantLoader.ExpectantLoaderListener mExpectantLoaderListener;

    public static SyncManager getInstance() {
        return sInstance;
    }

    private SyncManager() {

    }

    public void start(Context context) {
        // The null check stops repeated start calls from registering a second listener, while
        // account creation is still attempted on every call.
        if (mExpectantLoaderListener == null) {
            mExpectantLoaderListener = new LoadListener();
            ExpectantContactsLoader.getAllModeInstance().addListener(mExpectantLoaderListener);
        }
        createSyncAccountIfNeeded(context);
    }

    public void stop() {
        ExpectantContactsLoader.getAllModeInstance().removeListener(mExpectantLoaderListener);
        // Clearing the field lets a later start register a fresh listener, whose everLoaded begins
        // false again.
        mExpectantLoaderListener = null;
    }

    /**
     * Gates onPerformSync: when this is false, a sync only clears the synced contacts.
     */
    public boolean needSync() {
        return supportAccountSync() && SettingsCallActivity.SettingsCallFragment.showInSystemContacts();
    }

    public boolean supportAccountSync() {
        return SYNC_PACKAGE_NAME.equals(JApplication.sContext.getPackageName());
    }

    private void createSyncAccountIfNeeded(Context context) {
        if (supportAccountSync()) {
            Account account = DEFAULT_ACCOUNT;
            AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
            try {
                // addAccountExplicitly returns false when the account already exists, so the sync
                // settings are applied only when the account is first created.
                if (accountManager.addAccountExplicitly(account, null, null)) {
                    ContentResolver.setIsSyncable(account, CONTENT_AUTHORITY, 1);
                    ContentResolver.setSyncAutomatically(account, CONTENT_AUTHORITY, true);
                    ContentResolver.addPeriodicSync(account, CONTENT_AUTHORITY, new Bundle(), SYNC_FREQUENCY);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void triggerRefresh() {
        MtcLog.log(TAG, "triggerRefresh");
        if (ExpectantContactsLoader.getAllModeInstance().isLoaded()) {
            // Cancelling first replaces any pending sync with the expedited manual request below.
            ContentResolver.cancelSync(DEFAULT_ACCOUNT, CONTENT_AUTHORITY);
            Bundle b = new Bundle();
            b.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
            b.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
            ContentResolver.requestSync(
                    DEFAULT_ACCOUNT,
                    CONTENT_AUTHORITY,
                    b
            );
        } else {
            // After this load, the listener calls back here only on its first successful load or
            // when new entries arrive.
            ExpectantContactsLoader.getAllModeInstance().load();
        }
    }

    private static class LoadListener implements ExpectantLoader.ExpectantLoaderListener {

        /**
         * Limits onLoaded to one refresh per listener. After the first successful load, later
         * syncs come only through onNewLoaded.
         */
        private boolean everLoaded = false;

        @Override
        public void onLoaded(boolean result) {
            if (result && !everLoaded) {
                SyncManager.getInstance().triggerRefresh();
                everLoaded = true;
            }
        }

        @Override
        public void onNewLoaded() {
            if (ExpectantContactsLoader.getAllModeInstance().getNewCount() > 0) {
                SyncManager.getInstance().triggerRefresh();
            }
        }
    }
}
