/*
 * Probes the configured cloud address with a short connect and starts a server only when nothing
 * answers, stopping only a server it started itself. It then follows the launcher intent from
 * activity to activity until none is started or one does not resolve. The last activity reached
 * has its visible texts printed and its screen saved as a PNG.
 */
package com.cmcc.greenpepper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcc.greenpepper.home.HomeActivity;
import com.cyvabex.cloud.server.CloudClient;
import com.cyvabex.cloud.server.CloudServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The start (README): the Android host here is Robolectric. Starts the cloud stand-in server on
 * this machine unless one already listens at the cloud.server setting, then starts the app as the
 * launcher does, prints the activity in front with its visible texts, and saves a picture of the
 * screen as target/start-screen.png. Run with: mvn -q test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        CloudServer server = null;
        // The setting has the form host:port, and index 1 must be the port.
        String[] address = CloudClient.serverAddress().split(":");
        try (Socket probe = new Socket()) {
            // Any failure here, whether refused or past the 500 ms limit, counts as nothing
            // listening.
            probe.connect(new InetSocketAddress(address[0], Integer.parseInt(address[1])), 500);
        } catch (Exception notListening) {
            server = new CloudServer();
            server.start(Integer.parseInt(address[1]));
        }
        try {
            // Runs work queued on the main looper before the first activity is built.
            shadowOf(Looper.getMainLooper()).idle();
            Activity front = Robolectric.buildActivity(HomeActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
            Intent next;
            // getNextStartedActivity removes the intent it returns, so each loop handles the next
            // started activity.
            while ((next = shadowOf(front).getNextStartedActivity()) != null) {
                ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
                // An intent that no activity resolves ends the chain, leaving front as the last
                // activity built.
                if (info == null) {
                    break;
                }
                Class<? extends Activity> target = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
                front = Robolectric.buildActivity(target, next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
            }

            System.out.println("Front activity: " + front.getClass().getName());
            View root = front.getWindow().getDecorView();
            printTexts(root);

            // Uses the decor view's size after setup; a zero width or height would make
            // createBitmap throw.
            Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(screen));
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value has no effect.
                screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved: " + png.getAbsolutePath());
        } finally {
            if (server != null) {
                server.stop();
            }
        }
    }

    private static void printTexts(View view) {
        // isShown also checks ancestors, so a hidden view and everything under it is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
