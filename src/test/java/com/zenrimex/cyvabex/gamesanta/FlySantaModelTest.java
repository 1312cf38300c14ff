package com.zenrimex.cyvabex.gamesanta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenrimex.cyvabex.g.GameEvent;
import com.zenrimex.cyvabex.g.GameModel;
import com.zenrimex.cyvabex.g.TouchDownEvent;
import com.zenrimex.cyvabex.g.spirit.AbstractSpirit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The game's rules: Santa passing a column scores one, hitting a column ends the run. The model is
 * driven as FlySantaController drives it: a new column when one is due, then a tick; a tap is a
 * touch-down event. The columns' gap is kept in the middle (offset 0).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FlySantaModelTest {
    private FlySantaModel mModel;
    private AbstractSpirit mSanta;

    @Before
    public void setUp() {
        mModel = new FlySantaModel(true);
        mModel.setSize(1080, 1080);
        mModel.setTickTime(12);
        mModel.setTouchEventEnabled(true);
        mModel.setBitmapProvider(new ResourceBitmapProvider(RuntimeEnvironment.getApplication()));
        mModel.sendEvent(new GameEvent("load"));
        mModel.sendEvent(new GameEvent("start"));
        for (AbstractSpirit s : mModel.getSpirits()) {
            if (s instanceof SantaSpirit) {
                mSanta = s;
            }
        }
        // the first tap makes him fly forward
        mModel.sendEvent(new TouchDownEvent(0, 0));
        assertEquals(FlySantaModel.SUB_STATE_FLY_FORWARD, mModel.getSubState());
    }

    /** One tick; Santa is tapped up whenever his middle drops below tapBelowY. */
    private void tick(float tapBelowY) {
        if (mModel.shouldCreateNewColumn()) {
            mModel.sendEvent(new NewColumnEvent(0));
        }
        mModel.sendEvent(new GameEvent("tick"));
        if (mSanta.getY() + mSanta.getHeight() / 2 > tapBelowY && mSanta.getVy() >= 0) {
            mModel.sendEvent(new TouchDownEvent(0, 0));
        }
    }

    private AbstractSpirit firstColumn() {
        for (AbstractSpirit s : mModel.getSpirits()) {
            if (s.getZ() == -1) {
                return s;
            }
        }
        return null;
    }

    @Test
    public void flyingThroughTheGapsScoresEachColumn() {
        for (int i = 0; i < 20 && firstColumn() == null; i++) {
            tick(560);
        }
        AbstractSpirit column = firstColumn();
        float x = column.getX();
        tick(560);
        assertTrue("columns move left", column.getX() < x);
        for (int i = 0; i < 3000 && mModel.getJumpedColumnCount() < 2; i++) {
            tick(560);
        }
        assertEquals(2, mModel.getJumpedColumnCount());
        assertEquals(GameModel.GameState.GameRunning, mModel.getGameState());
    }

    @Test
    public void hittingAColumnEndsTheRunWithoutScore() {
        boolean hit = false;
        for (int i = 0; i < 3000 && mModel.getGameState() != GameModel.GameState.GameOver; i++) {
            // kept high above the gap, he runs into the top of the first column
            tick(hit ? 2000 : 150);
            hit |= mModel.getGameState() == GameModel.GameState.GameShowing;
        }
        assertTrue(hit);
        assertEquals(GameModel.GameState.GameOver, mModel.getGameState());
        assertEquals(0, mModel.getJumpedColumnCount());
        // taps no longer count once it is over
        mModel.sendEvent(new TouchDownEvent(0, 0));
        assertEquals(GameModel.GameState.GameOver, mModel.getGameState());
    }
}
