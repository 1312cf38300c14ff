/*
 * Checks the path from the me tab to a replayed doodle. It writes one doodle's files to disk and
 * registers it as a recollection item for one user. It then taps the memories row and follows the
 * user list, that user's item list and the page pager, expecting exactly one entry at each level.
 * The layout and firstRow helpers give a RecyclerView a fixed size and a layout pass, because view
 * holders, and so rows to click, exist only after layout.
 */
package com.zenrimex.cyvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.preference.PreferenceGroupAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvabex.R;
import com.zenrimex.cyvabex.doodle.MyFavoriteManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;

/** The saved doodles, browsed from the me tab's memories row, by user, then item, then page. */
@RunWith(RobolectricTestRunner.class)
public class RecollectionTest {
    /**
     * Made inside the test rather than at construction, so tearDown closes it only when the test
     * got that far.
     */
    private CallUsers mUsers;

    @After
    public void tearDown() {
        if (mUsers != null) {
            mUsers.close();
        }
    }

    /** A doodle kept as DoodleLayout's save keeps it: picture, base picture, moves, and its item. */
    private static String savedDoodle(String uri, String name) throws Exception {
        File doodle = MyFavoriteManager.findAvailableDoodleKeyFile(uri);
        // The doodle's folder may not exist yet, and the streams below would fail to open their
        // files without it.
        doodle.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.RGB_565);
        // One blank 40 by 40 picture is written twice, as the doodle and as its base picture, so
        // both picture files are present.
        for (File f : new File[]{doodle, MyFavoriteManager.getDoodleBaseFile(doodle)}) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        }
        try (FileWriter moves = new FileWriter(MyFavoriteManager.getDoodleMovesFile(doodle))) {
            // An empty JSON array: a move list with no moves.
            moves.write("[]");
        }
        // The file name doubles as the item key, and the page for this item is later found by that
        // same name used as a view tag.
        MyFavoriteManager.addRecollectionItem(uri, "doodle", doodle.getName(), name);
        return doodle.getName();
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
    }

    /**
     * Requires a single adapter item, then returns the row bound at position 0.
     */
    private static View firstRow(RecyclerView list) {
        layout(list);
        assertEquals(1, list.getAdapter().getItemCount());
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void savedDoodlesAreBrowsedByUserThenItemThenPage() throws Exception {
        mUsers = new CallUsers();
        String bobName = CallUsers.name("bob");
        String fileKey = savedDoodle("username:" + bobName, "Bob");

        MainActivity main = mUsers.home;
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(MainActivity.TAB_ME).select();
        CallUsers.idle();
        // The me tab's fragment is looked up by the tag it was added under, after the idle call
        // lets the tab switch settle.
        SettingFragment me = (SettingFragment) main.getSupportFragmentManager().findFragmentByTag("tab_me");
        // a tap on the memories row
        RecyclerView rows = me.getListView();
        PreferenceGroupAdapter adapter = (PreferenceGroupAdapter) rows.getAdapter();
        int position = 0;
        // Walks the preference rows until the one keyed RECOLLECTION, because a row is clicked
        // through its adapter position.
        while (!SettingFragment.RECOLLECTION.equals(adapter.getItem(position).getKey())) {
            position++;
        }
        // Scrolling, idling and laying out again puts that position inside the laid-out window, so
        // its view holder exists for the click.
        rows.scrollToPosition(position);
        CallUsers.idle();
        layout(rows);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();

        RecollectionListActivity users = mUsers.started(RecollectionListActivity.class).get();
        View userRow = firstRow((RecyclerView) users.findViewById(R.id.list));
        assertEquals("Bob", ((TextView) userRow.findViewById(R.id.name)).getText().toString());
        // The thumbnail, not the row itself, is what is tapped to open the user's items.
        userRow.findViewById(R.id.thumb).performClick();

        // The same activity class opens again, now listing one user's items with the user's name
        // as title.
        RecollectionListActivity items = mUsers.started(RecollectionListActivity.class).get();
        assertEquals("Bob", items.getSupportActionBar().getTitle().toString());
        firstRow((RecyclerView) items.findViewById(R.id.list)).findViewById(R.id.thumb).performClick();

        RecollectionPagerActivity pages = mUsers.started(RecollectionPagerActivity.class).get();
        ViewPager pager = (ViewPager) pages.findViewById(R.id.pager);
        assertEquals(1, pager.getAdapter().getCount());
        View page = pager.findViewWithTag(fileKey);
        assertNotNull(page);
        // play: the doodle is replayed over the picture
        page.findViewById(R.id.button_play).performClick();
        android.view.ViewGroup doodle = (android.view.ViewGroup) page.findViewById(R.id.doodle_container);
        assertTrue(doodle.getChildAt(0) instanceof com.zenrimex.cyvabex.doodle.DoodleLayout);
    }
}
