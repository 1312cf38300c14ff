/*
 * Checks the manifest wiring that lets the system contacts find the app's sync adapter and account
 * authenticator. service resolves the single service in this package for each standard action and
 * checks that its meta-data names the expected XML; the test then binds each service and checks
 * the binder it returns.
 */
package com.zenrimex.cyvabex.accountsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import com.cyvabex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * App contacts in the system contacts: the host finds the sync adapter and the account
 * authenticator of the sync account type, and binds them.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {

    @Test
    public void hostFindsAndBindsTheSyncAdapterAndAuthenticator() {
        assertEquals(SyncService.class.getName(), service("android.content.SyncAdapter", R.xml.syncadapter));
        IBinder adapter = Robolectric.buildService(SyncService.class).create().get()
                .onBind(new Intent("android.content.SyncAdapter"));
        // queryLocalInterface is non-null only for an in-process binder attached to that interface
        // descriptor.
        assertNotNull(adapter.queryLocalInterface("android.content.ISyncAdapter"));

        assertEquals(AuthenticatorService.class.getName(),
                service("android.accounts.AccountAuthenticator", R.xml.authenticator));
        IBinder authenticator = Robolectric.buildService(AuthenticatorService.class).create().get()
                .onBind(new Intent("android.accounts.AccountAuthenticator"));
        assertNotNull(authenticator.queryLocalInterface("android.accounts.IAccountAuthenticator"));
    }

    /** The service the host binds for that action, checked to describe itself with that resource. */
    private static String service(String action, int description) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // GET_META_DATA is needed for serviceInfo.metaData to be filled.
        List<ResolveInfo> found = pm.queryIntentServices(new Intent(action)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()), PackageManager.GET_META_DATA);
        assertEquals(1, found.size());
        // The meta-data entry is named after the action and holds the XML resource id.
        assertEquals(description, found.get(0).serviceInfo.metaData.getInt(action));
        return found.get(0).serviceInfo.name;
    }
}
