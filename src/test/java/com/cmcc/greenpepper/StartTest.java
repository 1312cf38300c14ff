/*
 * Checks a cold start. The application under test must be a FunApplication. The home activity,
 * launched as a launcher entry, must start an intent with LaunchActivity.ACTION. That intent must
 * resolve to LaunchActivity2, whose sign-up and login buttons are visible.
 */
package com.cmcc.greenpepper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.home.HomeActivity;
import com.zenrimex.cyvabex.login.LaunchActivity;
import com.zenrimex.cyvabex.login.LaunchActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationStartsAndLauncherShowsLaunchScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof FunApplication);
        // Runs what the application posted to the main looper while starting, before the home
        // activity is built.
        shadowOf(Looper.getMainLooper()).idle();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LaunchActivity.ACTION, next.getAction());
        // Resolving through the package manager tests the manifest's mapping of the action, since
        // the intent itself names no activity class.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
        assertEquals(LaunchActivity2.class.getName(), target.activityInfo.name);

        LaunchActivity2 launch = Robolectric.buildActivity(LaunchActivity2.class, next).setup().get();
        assertEquals(View.VISIBLE, launch.findViewById(R.id.btn_signup).getVisibility());
        assertEquals(View.VISIBLE, launch.findViewById(R.id.btn_login).getVisibility());
    }
}
