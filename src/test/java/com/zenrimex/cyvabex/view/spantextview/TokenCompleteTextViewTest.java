/*
 * Drives the group-call picker end to end. A fresh friend store is seeded with two friends, the
 * picker activity is built from the intent that startGroupCall records, and the test then clicks
 * rows, sends a backspace and taps tokens. After each step it checks two things that must stay in
 * step: the field's text, which holds one TOKEN_TEXT per chosen user, and the key set of the
 * fragment's getChosenFriends. The helpers find a row by its shown name and turn a text offset
 * into touch coordinates on the field.
 */
package com.zenrimex.cyvabex.view.spantextview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.zenrimex.cyvabex.ChooseUserActivity;
import com.zenrimex.cyvabex.ChooseUserFragment;
import com.zenrimex.model.ServerFriend;
import com.zenrimex.realm.RealmHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.UUID;

import io.realm.Realm;

/** The chosen-users field of the group-call picker (ChooseUserFragment in multiple choice). */
@RunWith(RobolectricTestRunner.class)
public class TokenCompleteTextViewTest {

    /**
     * The name is also used as the sort key, so the picker lists Alice before Bob.
     */
    private static ServerFriend friend(String uid, String name) {
        ServerFriend f = new ServerFriend();
        f.setUid(uid);
        f.setName(name);
        f.setSortKey(name);
        f.setStatus("uploaded");
        return f;
    }

    /**
     * Depth-first search: the view itself is checked before its children, and the first TextView
     * whose whole text equals text is returned; null when nothing matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the picker row showing the name. */
    private static void clickRow(RecyclerView list, String name) {
        // Only rows currently attached as children of the RecyclerView are searched, so a name
        // that is not laid out on screen ends in the AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), name) != null) {
                list.getChildAt(i).performClick();
                // Runs the work the click posted, so the field and the chosen set are updated
                // before the caller asserts.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row for " + name);
    }

    /** Taps the token that starts at the given text offset. */
    private static void tapToken(TextView field, int offset) {
        Layout layout = field.getLayout();
        int line = layout.getLineForOffset(offset);
        // The x is taken 2 px inside the token's leading edge, so the tap lands on this token and
        // not on the boundary with the one before it; the y is the middle of the line. Total
        // padding turns layout coordinates into view coordinates, e.g. offset 0 with 10 px of
        // total left padding gives x = 10 + 0 + 2 = 12.
        float x = field.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset) + 2;
        float y = field.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 10 ms apart, make a single tap.
        field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tokensFollowTheChosenUsers() {
        // A fresh account id gives a fresh friend store.
        MtcUeDb.Mtc_UeDbSetIdType(1);
        // The 8-character UUID prefix makes the number differ on every run, so friends stored by
        // earlier runs cannot show up as extra rows.
        MtcUeDb.Mtc_UeDbSetPhone("+86138" + UUID.randomUUID().toString().substring(0, 8));
        Realm realm = RealmHelper.getInstance();
        realm.beginTransaction();
        realm.copyToRealm(friend("u-alice", "Alice"));
        realm.copyToRealm(friend("u-bob", "Bob"));
        realm.commitTransaction();
        realm.close();

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Under Robolectric this only records the intent. The activity is built from
        // getNextStartedActivity so that it receives the same extras.
        ChooseUserActivity.startGroupCall(caller);
        ChooseUserActivity activity = Robolectric.buildActivity(ChooseUserActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ChooseUserFragment fragment = (ChooseUserFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.content);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        TextView field = (TextView) activity.findViewById(R.id.span_text_view);
        String token = TokenCompleteTextView.TOKEN_TEXT;

        // Each picked row adds a token; picking a row again takes its token away.
        clickRow(list, "Alice");
        clickRow(list, "Bob");
        assertEquals(token + token, field.getText().toString());
        clickRow(list, "Alice");
        assertEquals(token, field.getText().toString());
        // Alice is picked again last, so her token is now at the end. That is why the backspace
        // below leaves only u-bob.
        clickRow(list, "Alice");
        // The keys are compared as a set, so the order of picking does not matter here.
        assertEquals(new HashSet<>(Arrays.asList("u-alice", "u-bob")), fragment.getChosenFriends().keySet());

        // A backspace into a token removes it whole, and its user is no longer chosen.
        field.requestFocus();
        field.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals(token, field.getText().toString());
        assertEquals(Collections.singleton("u-bob"), fragment.getChosenFriends().keySet());

        // A tap selects the remaining token, a second tap deletes it.
        assertNotNull(field.getLayout());
        // The first tap only selects the token; the text is unchanged until the second tap.
        tapToken(field, 0);
        assertEquals(token, field.getText().toString());
        tapToken(field, 0);
        assertEquals("", field.getText().toString());
        assertEquals(Collections.emptySet(), fragment.getChosenFriends().keySet());
    }
}
