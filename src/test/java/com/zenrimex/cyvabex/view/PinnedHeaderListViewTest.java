package com.zenrimex.cyvabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.cyvabex.R;
import com.zenrimex.cyvabex.CountryListActivity;
import com.zenrimex.cyvabex.model.CountryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

/** The country picker's list: the header of the section at the top stays pinned while scrolling. */
@RunWith(RobolectricTestRunner.class)
public class PinnedHeaderListViewTest {

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void pinnedHeaderNamesTheTopSectionAndIsPushedUpByTheNextOne() throws Exception {
        CountryListActivity activity = Robolectric.buildActivity(CountryListActivity.class).setup().get();
        settle();
        PinnedHeaderListView list = (PinnedHeaderListView) activity.findViewById(R.id.lst_countrycode);
        // The list owns its header and keeps it to itself.
        Field field = PinnedHeaderListView.class.getDeclaredField("mHeaderView");
        field.setAccessible(true);
        TextView header = (TextView) field.get(list);

        String[] sections = CountryManager.getSections();
        int[] first = CountryManager.getFstSectPos();
        int k = 2;
        int last = first[k + 1] - 1;
        assertTrue(last > first[k]);

        // The last row of section k at the top: its header is shown in place, fully opaque.
        list.setSelectionFromTop(last, 0);
        settle();
        assertEquals(last, list.getFirstVisiblePosition());
        assertEquals(sections[k], header.getText().toString());
        assertEquals(0, header.getTop());
        assertEquals(255, header.getCurrentTextColor() >>> 24);

        // Scrolled until half a header height of that row is left: the header slides up and fades.
        int h = header.getHeight();
        list.scrollListBy(list.getChildAt(0).getBottom() - h / 2);
        settle();
        assertEquals(sections[k], header.getText().toString());
        assertEquals(-(h - h / 2), header.getTop());
        assertTrue(header.getCurrentTextColor() >>> 24 < 255);

        // The next section's first row at the top takes the header over.
        list.scrollListBy(list.getChildAt(0).getBottom() + 1);
        settle();
        assertEquals(first[k + 1], list.getFirstVisiblePosition());
        assertEquals(sections[k + 1], header.getText().toString());
        assertEquals(0, header.getTop());
    }
}
