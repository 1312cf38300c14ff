package com.zenrimex.cyvabex.doodle;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Round-trips one drawing stroke through DoodleDelegate's text form. A sender builds an action
 * with draw attributes and three points and sends it; its first stored entry gives the action name
 * and text value. A second delegate receives these and replays them into Screen, a callback that
 * logs each call as a line so order and values compare as one string.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DoodleDelegateTest {

    /** What a receiving doodle screen is told, one line per callback. */
    private static class Screen implements DoodleDelegate.Callback {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onStartAction() {
            calls.add("start");
        }

        @Override
        public void onAction(int delayTime, float pointX, float pointY, int actionFlag, boolean isRecord) {
            // Coordinates are rounded to whole numbers, so the log does not depend on float
            // formatting.
            calls.add(String.format(Locale.ROOT, "point %.0f,%.0f flag %d record %b", pointX, pointY, actionFlag, isRecord));
        }

        @Override
        public void onCleanAction() {
            calls.add("clean");
        }

        @Override
        public void onAttributesChanged(int actionType, float width, int color) {
            // %x prints the int's bits, so 0xffff0000 logs as ffff0000 even though the int is
            // negative.
            calls.add(String.format(Locale.ROOT, "attr %d width %.1f color %x", actionType, width, color));
        }

        @Override
        public void onStickerAction(StickerData sticker, boolean isRecord) {
            calls.add("sticker " + sticker.name);
        }
    }

    @Test
    public void aStrokeSurvivesTheTripToTextAndBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DoodleDelegate sender = new DoodleDelegate(app);
        // createAction, then attributes, then points, then sendAction: the order used to build one
        // stroke.
        sender.createAction();
        sender.setActionAttr(DoodleDelegate.ACTION_DRAW, 1, 12f, 0xffff0000);
        sender.addActionPosition(100f, 200f, null);
        sender.addActionPosition(150f, 260f, null);
        sender.addActionPosition(300f, 400f, null);
        sender.sendAction();
        JSONObject sent = sender.getDoodleData().getJSONObject(0);
        assertEquals(DoodleDelegate.DATA_NAME_ACTION, sent.getString("action"));

        Screen screen = new Screen();
        DoodleDelegate receiver = new DoodleDelegate(app);
        receiver.setCallback(screen);
        receiver.callStreamDataReceived(sent.getString("action"), sent.getString("value"));

        // Attributes are reported once, then each point in order; the three points carry flags 1,
        // 0 and 2, none is marked as recorded, and no start or clean call is expected.
        assertEquals("[attr 0 width 12.0 color ffff0000, "
                + "point 100,200 flag 1 record false, point 150,260 flag 0 record false, point 300,400 flag 2 record false]",
                screen.calls.toString());
        // The receiver also keeps the received data as one entry.
        assertEquals(1, receiver.getDoodleDataCount());
    }
}
