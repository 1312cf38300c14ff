/*
 * Checks that RemoteStatusUtils writes and clears the login user where a separate
 * RemotePreferences reader can see it.
 */
package com.zenrimex.cyvabex.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.SharedPreferences;

import com.crossbowffs.remotepreferences.RemotePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteStatusUtilsTest {

    /** The login user goes out through the provider the manifest registers for the app's package. */
    @Test
    public void loginStatusIsSeenByASecondReaderThroughTheProvider() {
        Application app = RuntimeEnvironment.getApplication();
        // The reader is opened with authority "com.cmcc.fun" and file "status", so its reads go
        // through the content provider.
        SharedPreferences reader = new RemotePreferences(app, "com.cmcc.fun", "status");

        RemoteStatusUtils.setLogined(app, "alice@example");
        assertEquals("alice@example", reader.getString("login_user", null));

        RemoteStatusUtils.setLogouted(app);
        // After logout the key is removed outright, not set to an empty value.
        assertFalse(reader.contains("login_user"));
    }
}
