package com.zenrimex.cyvabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cyvabex.R;
import com.zenrimex.cyvabex.layers.OperationLayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The incoming-call slider as the call screen hosts it: OperationLayer inflates it into the call
 * layout and turns its decisions into answer/decline events.
 */
@RunWith(RobolectricTestRunner.class)
public class CallIncomingSlideViewTest {
    private OperationLayer mLayer;
    private ViewGroup mStubParent;
    private int mStubIndex;
    private final List<String> mEvents = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.activity_call);
        ViewGroup root = (ViewGroup) activity.findViewById(R.id.call_root);
        View stub = root.findViewById(R.id.call_incoming_import);
        mStubParent = (ViewGroup) stub.getParent();
        mStubIndex = mStubParent.indexOfChild(stub);

        mLayer = new OperationLayer(activity);
        mLayer.setParentView(root, new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener()));
        mLayer.setEventReceiver(new OperationLayer.EventReceiver() {
            @Override
            public void onEvent(String what, String... otherWhat) {
                mEvents.add(what);
            }
        });
    }

    /** Shows the slider for an incoming call and lets the screen lay it out. */
    private CallIncomingSlideView incoming() {
        mLayer.setStatusIncoming(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        CallIncomingSlideView v = (CallIncomingSlideView) mStubParent.getChildAt(mStubIndex);
        assertTrue(v.getWidth() > 0 && v.getHeight() > 0);
        return v;
    }

    private static float radius(CallIncomingSlideView v, boolean video) {
        float byHeight = (v.getHeight() - v.getPaddingTop() - v.getPaddingBottom()) / (video ? 6f : 3f);
        return Math.min(28 * v.getResources().getDisplayMetrics().density, byHeight);
    }

    private static float rowY(CallIncomingSlideView v, boolean video) {
        float height = v.getHeight() - v.getPaddingTop() - v.getPaddingBottom();
        return v.getPaddingTop() + (video ? height * 2f / 3f : height / 2f);
    }

    private static float centerX(CallIncomingSlideView v) {
        return v.getPaddingLeft() + (v.getWidth() - v.getPaddingLeft() - v.getPaddingRight()) / 2f;
    }

    /** Presses the handle, drags it through the given points in steps, and lets go. */
    private static void drag(View v, float fromX, float fromY, float... to) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        float x = fromX;
        float y = fromY;
        for (int i = 0; i < to.length; i += 2) {
            for (int step = 1; step <= 10; step++) {
                float px = x + (to[i] - x) * step / 10f;
                float py = y + (to[i + 1] - y) * step / 10f;
                v.dispatchTouchEvent(MotionEvent.obtain(t, t + step, MotionEvent.ACTION_MOVE, px, py, 0));
            }
            x = to[i];
            y = to[i + 1];
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void videoCallSlideAnswersDeclinesOrTurnsTheCameraOffOncePerCall() {
        CallIncomingSlideView v = incoming();
        float r = radius(v, true);
        float row = rowY(v, true);
        float cx = centerX(v);

        // Up to the camera-off target, then on to the answer target: only the first counts.
        drag(v, cx, row, cx, v.getPaddingTop() + r, v.getWidth() - v.getPaddingRight() - r, row);
        assertEquals(Collections.singletonList(OperationLayer.EVENT_ANSWER_CAMERA_OFF), mEvents);

        mEvents.clear();
        v = incoming();
        drag(v, cx, row, v.getWidth() - v.getPaddingRight() - r, row);
        v = incoming();
        drag(v, cx, row, v.getPaddingLeft() + r, row);
        assertEquals(Arrays.asList(OperationLayer.EVENT_ANSWER_DEFAULT, OperationLayer.EVENT_ANSWER_DECLINE), mEvents);
    }

    @Test
    public void voiceCallSlideHasNoCameraOffAndSpringsBackShortOfATarget() {
        mLayer.setVideoState(3);
        CallIncomingSlideView v = incoming();
        float r = radius(v, false);
        float row = rowY(v, false);
        float cx = centerX(v);

        // Upwards the handle stays on the track; let go halfway and it returns to the middle.
        drag(v, cx, row, cx, v.getPaddingTop() + r);
        drag(v, cx, row, cx + (v.getWidth() / 2f - r) / 2f, row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(mEvents.isEmpty());

        // The handle is back in the middle: a press there takes it to the answer target.
        drag(v, cx, row, v.getWidth() - v.getPaddingRight() - r, row);
        assertEquals(Collections.singletonList(OperationLayer.EVENT_ANSWER_DEFAULT), mEvents);

        // Once the call is no longer incoming the slider reports nothing.
        mEvents.clear();
        mLayer.setStatusIncoming(false);
        drag(v, cx, row, v.getPaddingLeft() + r, row);
        assertTrue(mEvents.isEmpty());
    }
}
