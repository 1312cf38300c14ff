/*
 * Shares content through the app's bottom-sheet share dialog and checks the intent each target
 * starts. Each test opens the sheet from its screen, finds the target's row by the name it shows
 * and clicks it. target scans every adapter position, and hasText searches a row's whole view tree
 * for a text view showing exactly that name.
 */
package com.zenrimex.cyvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcc.greenpepper.me.MeTestSupport;
import com.cyvabex.R;
import com.zenrimex.cyvabex.settings.AboutHelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sharing: the app from About and help, and a web page from WebViewActivity, each through
 * its share sheet to the target's intent.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void appIsSharedBySms() {
        AboutHelpActivity help = Robolectric.buildActivity(AboutHelpActivity.class).setup().get();
        // The About and help fragment sits in R.id.content; clicking its share row opens the sheet
        // as the latest dialog.
        MeTestSupport.clickRow((PreferenceFragmentCompat) help.getSupportFragmentManager().findFragmentById(R.id.content),
                AboutHelpActivity.AboutHelpFragment.SETTINGS_SHARE);
        target(ShadowDialog.getLatestDialog(), help.getString(R.string.Sms)).performClick();
        Intent sms = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto", sms.getData().getScheme());
        // The SMS body carries the invite link text from resources.
        assertTrue(sms.getStringExtra("sms_body").contains(help.getString(R.string.invite_via_share_url)));
    }

    @Test
    public void webPageIsSharedByMail() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts an activity from app; the page screen is then built from that started intent.
        WebViewActivity.loadDailySelected(app, "http://127.0.0.1/daily?id=3", "Spring walk", "", false);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(page).clickMenuItem(R.id.action_share);
        target(ShadowDialog.getLatestDialog(), page.getString(R.string.Email)).performClick();
        Intent mail = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("Spring walk", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The mail body is the page title, a newline, then the URL.
        assertEquals("Spring walk\nhttp://127.0.0.1/daily?id=3", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The share sheet's row showing that target's name. */
    private static View target(Dialog sheet, String name) {
        RecyclerView list = (RecyclerView) sheet.findViewById(R.id.recycler_view_bottom_sheet);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = MeTestSupport.itemView(list, i);
            if (hasText(row, name)) {
                return row;
            }
        }
        // fail throws, so the return below is never reached; it only satisfies the compiler.
        fail("no share target " + name);
        return null;
    }

    private static boolean hasText(View view, String text) {
        // contentEquals compares with any CharSequence, so styled text from the view still matches
        // a plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Depth-first: a group matches when any descendant does, so the name can sit anywhere
        // inside the row.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
