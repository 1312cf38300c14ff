/*
 * Runs a side-scrolling flying game: a Santa sprite falls under gravity and jumps on touch, while
 * paired columns with a gap and two ground layers scroll left, and each column Santa passes raises
 * a count. The base model drives it through onLoad, onStart, onTick and onEvent, and onLoad must
 * come first because it builds the Santa and the lists that every later step uses. Each handled
 * tick or event ends in onUpdated, which recycles and appends sprites, counts passed columns,
 * checks for a hit or a fall, and notifies listeners. Columns appear only when a NewColumnEvent is
 * handled; shouldCreateNewColumn and createNewColumnEvent expose the spacing check and the random
 * offset for whoever posts that event.
 */
package com.zenrimex.cyvabex.gamesanta;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

import com.zenrimex.cyvabex.g.GameEvent;
import com.zenrimex.cyvabex.g.GameModel;
import com.zenrimex.cyvabex.g.TouchDownEvent;
import com.zenrimex.cyvabex.g.behavior.GravityBehavior;
import com.zenrimex.cyvabex.g.behavior.MoveBehavior;
import com.zenrimex.cyvabex.g.behavior.TickBehavior;
import com.zenrimex.cyvabex.g.physical.OffsetPhysicalRectAlgorithm;
import com.zenrimex.cyvabex.g.physical.PhysicalRectAlgorithm;
import com.zenrimex.cyvabex.g.spirit.AbstractSpirit;
import com.zenrimex.cyvabex.g.spirit.BitmapSpirit;
import com.zenrimex.cyvabex.g.spirit.DrawableSpirit;
import com.zenrimex.cyvabex.g.spirit.NothingSpirit;
import com.zenrimex.cyvabex.g.spirit.TileSpirit;

import java.util.LinkedList;
import java.util.Random;

public class FlySantaModel extends GameModel {

    /**
     * Horizontal velocity of the columns; the two ground layers move at 15 less and 15 more than
     * this.
     */
    private static final float SPEED_COLUMN_X = -300;
    /**
     * Minimum distance between the newest column's right edge and the screen's right edge before
     * shouldCreateNewColumn reports true.
     */
    private static final float COLUMN_DISTANCE = 220;
    /**
     * Downward acceleration for Santa; in the ready sub-state updateSantaSpirit flips its sign
     * back and forth.
     */
    private static final float GRAVITY = 2000;
    /**
     * Vertical velocity set by a jump and at start, where negative is upward; its magnitude also
     * caps Santa's speed in the ready sub-state.
     */
    private static final float JUMP_SPEED_Y = -600;
    /**
     * Side of one square column tile; column heights are whole numbers of tiles, rounded up.
     */
    private static final int COLUMN_BLOCK_SIZE = 112;
    private static final int GAP_SIZE = 250;
    /**
     * Width of the range the gap offset is drawn from: nextInt(360) - 180 gives -180 to 179.
     */
    private static final int GAP_RANDOM_SIZE = 360;
    private static final int SANTA_OFFSET_X = 60;

    /**
     * In ready, Santa hovers and no columns are added. The first jump switches to fly-forward,
     * where normal gravity applies and columns can be added.
     */
    public static final int SUB_STATE_READY = 1;
    public static final int SUB_STATE_FLY_FORWARD = 2;

    /**
     * One behaviour instance moves every column and ground strip in tick().
     */
    private TickBehavior mColumnTickBehavior;
    /**
     * Santa's own gravity behaviour; updateSantaSpirit changes its g.
     */
    private GravityBehavior mSantaTickBehavior;
    private SantaSpirit mSpiritSanta;
    /**
     * Top and bottom halves of each column, in the order they were added. All start at x = width
     * and move at the same speed, so this order is also left to right.
     */
    private LinkedList<AbstractSpirit> mSpiritColumnTops;
    private LinkedList<AbstractSpirit> mSpiritColumnBottoms;
    private LinkedList<AbstractSpirit> mSpiritGroundLongShots;
    private LinkedList<AbstractSpirit> mSpiritGroundCloseShots;
    /**
     * Collision-rectangle settings, one shared by every top column and one shared by every bottom
     * column.
     */
    private PhysicalRectAlgorithm mColumnTopRectAlgorithmColumn = new OffsetPhysicalRectAlgorithm(8, 0, -8, -8);
    private PhysicalRectAlgorithm mColumnBottomRectAlgorithmColumn = new OffsetPhysicalRectAlgorithm(8, 8, -8, 0);
    /**
     * Columns Santa has passed since the last start(); start() resets it to 0.
     */
    private int mJumpedColumnCount;
    /**
     * Chooses the red or the blue column and Santa bitmaps.
     */
    private boolean mRed;

    public FlySantaModel(boolean red) {
        super();
        mRed = red;
    }

    public int getJumpedColumnCount() {
        return mJumpedColumnCount;
    }

    /**
     * The base class gets the first chance at the event; only events it does not handle are
     * matched by name here. Returns false for unknown names or rejected events, and onUpdated runs
     * only for an accepted event.
     */
    @Override
    protected boolean onEvent(GameEvent event) {
        boolean succeed = true;
        if (!super.onEvent(event)) {
            String name = event.getName();
            if ("touch_down".equals(name)) {
                if (touchDown(event)) {
                    onUpdated();
                } else {
                    succeed = false;
                }
            } else if (NewColumnEvent.EVENT_NAME.equals(name)) {
                if (newColumn(event)) {
                    onUpdated();
                } else {
                    succeed = false;
                }
            } else {
                succeed = false;
            }
        }
        return succeed;
    }

    @Override
    protected boolean onLoad() {
        if (getGameState() == GameState.GameInitialized) {
            loadSantaClaus();
            loadColumn();
            loadGround();
            setGameState(GameState.GameLoaded);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onStart() {
        if (getGameState() == GameState.GameLoaded ||
                getGameState() == GameState.GameOver) {
            start();
            onUpdated();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onTick() {
        if (getGameState() == GameState.GameRunning ||
                getGameState() == GameState.GameShowing) {
            tick();
            onUpdated();
            return true;
        }
        return false;
    }

    /**
     * Uses the newest bottom column, since top and bottom halves are always added in pairs.
     * Example: width 1080 and a last right edge of 850 gives 230 ≥ 220, so true. An empty list
     * also gives true.
     */
    public boolean shouldCreateNewColumn() {
        AbstractSpirit spirit = mSpiritColumnBottoms.peekLast();
        return spirit == null ||
                (getWidth() - spirit.getRight() >= COLUMN_DISTANCE);
    }

    /**
     * The random offset travels inside the event, so newColumn itself uses no randomness.
     */
    public static GameEvent createNewColumnEvent() {
        // random vertical shift of the gap around the screen center.
        int offset = new Random().nextInt(GAP_RANDOM_SIZE) - GAP_RANDOM_SIZE / 2;
        return new NewColumnEvent(offset);
    }

    /**
     * Rejected unless the game is running in the fly-forward sub-state and the event is a
     * NewColumnEvent.
     */
    private boolean newColumn(GameEvent event) {
        if (getGameState() != GameState.GameRunning ||
                getSubState() != SUB_STATE_FLY_FORWARD ||
                !(event instanceof NewColumnEvent)) {
            return false;
        }

        int offset = ((NewColumnEvent)event).getOffset();
        // Example: height 1000 and offset 0 give top = 500 - 125 = 375 and bottom = 625. An offset
        // of -180 moves them up to 195 and 445.
        float top = getHeight() / 2.f - GAP_SIZE / 2.f + offset;
        float bottom = top + GAP_SIZE;

        // The top column is sized to cover y 0 down to the gap's top. Setting y to top minus its
        // height puts its lower edge exactly at the gap, so any extra height extends above the
        // screen.
        AbstractSpirit spiritColumnTop = createColumnTopSpirit(top);
        // Both halves start at x = width, just past the right edge of the screen.
        spiritColumnTop.setX(getWidth());
        spiritColumnTop.setY(top - spiritColumnTop.getHeight());
        mSpiritColumnTops.add(spiritColumnTop);
        addSpirit(spiritColumnTop);

        // The bottom column covers the gap's bottom down to the screen bottom. Its top edge sits
        // at the gap, so any extra height runs below the screen.
        AbstractSpirit spiritColumnBottom = createColumnBottomSpirit(getHeight() - bottom);
        spiritColumnBottom.setX(getWidth());
        spiritColumnBottom.setY(bottom);
        mSpiritColumnBottoms.add(spiritColumnBottom);
        addSpirit(spiritColumnBottom);

        return true;
    }

    /**
     * Order matters: sprites are recycled and the count updated before the collision check, and
     * listeners hear only after the state may have become GameShowing or GameOver.
     */
    private void onUpdated() {
        updateSpirits();
        checkGameOver();
        notifyUpdated();
    }

    private void updateSpirits() {
        updateSantaSpirit();
        updateColumnSpiritsJumpedState();
        updateColumnSpirits(mSpiritColumnTops);
        updateColumnSpirits(mSpiritColumnBottoms);
        updateGroundSpirits(mSpiritGroundLongShots, false);
        updateGroundSpirits(mSpiritGroundCloseShots, true);
    }

    /**
     * Only the head top column is checked. Its "jumped" data marks it, so it is counted once even
     * though it stays in the list until its right edge goes below 0.
     */
    private void updateColumnSpiritsJumpedState() {
        AbstractSpirit spiritColumn = mSpiritColumnTops.peekFirst();
        if (spiritColumn != null && spiritColumn.getData() == null) {
            if (mSpiritSanta.getX() > spiritColumn.getRight()) {
                mJumpedColumnCount++;
                notifyDataChanged();
                spiritColumn.setData("jumped");
            }
        }
    }

    /**
     * Fly-forward restores normal gravity on every update. In ready, once |vy| exceeds 600 it is
     * clamped to ±600 and gravity is reversed, so Santa bobs up and down. Example from start: vy =
     * -600 grows under +2000 until it passes +600; it is then set to +600 and g becomes -2000,
     * turning Santa back up.
     */
    private void updateSantaSpirit() {
        if (getGameState() == GameState.GameRunning) {
            if (getSubState() == SUB_STATE_FLY_FORWARD) {
                mSantaTickBehavior.setG(GRAVITY);
            } else if (getSubState() == SUB_STATE_READY) {
                if (Math.abs(mSpiritSanta.getVy()) > Math.abs(JUMP_SPEED_Y)) {
                    if (mSpiritSanta.getVy() < 0) {
                        mSpiritSanta.setVy(-Math.abs(JUMP_SPEED_Y));
                    } else {
                        mSpiritSanta.setVy(Math.abs(JUMP_SPEED_Y));
                    }
                    mSantaTickBehavior.setG(-mSantaTickBehavior.getG());
                }
            }
        }
    }

    /**
     * Drops every leading column whose right edge is left of 0, removing it from the model as well
     * as from the list. It stops at the first column still on screen, which relies on the
     * left-to-right order.
     */
    private void updateColumnSpirits(LinkedList<AbstractSpirit> spiritColumns) {
        for (;;) {
            AbstractSpirit spiritColumn = spiritColumns.peekFirst();
            if (spiritColumn == null) {
                break;
            }
            if (spiritColumn.getRight() < 0) {
                removeSpirit(spiritColumn);
                spiritColumns.pollFirst();
                continue;
            }
            break;
        }
    }

    /**
     * Appends a strip at the last one's right edge (or at x = width when there is none) as soon as
     * that edge is on screen, so the strips tile with no gap. At most one off-screen strip is
     * removed per call.
     */
    private void updateGroundSpirits(LinkedList<AbstractSpirit> spiritGroundShots, boolean close) {
        AbstractSpirit spiritLastShot = spiritGroundShots.peekLast();
        if (spiritLastShot == null ||
                spiritLastShot.getRight() < getWidth()) {
            // Close strips move at -315 and sit at z 0; long strips move at -285 and sit at z -2.
            // The two layers therefore scroll at different speeds.
            AbstractSpirit spiritShot = close ? createGroundCloseShot() : createGroundLongShot();
            if (spiritLastShot != null) {
                spiritShot.setX(spiritLastShot.getRight());
            }
            spiritGroundShots.addLast(spiritShot);
            addSpirit(spiritShot);
        }

        AbstractSpirit spiritFirstShot = spiritGroundShots.peekFirst();
        if (spiritFirstShot != null && spiritFirstShot.getRight() < 0) {
            removeSpirit(spiritFirstShot);
            spiritGroundShots.pollFirst();
        }
    }

    /**
     * Rejects the touch unless the game is running and the event is a TouchDownEvent. Touches are
     * also ignored while Santa's top is above the screen (y < 0).
     */
    private boolean touchDown(GameEvent event) {
        if (getGameState() != GameState.GameRunning || mSpiritSanta.getY() < 0 ||
                !(event instanceof TouchDownEvent)) {
            return false;
        }
        TouchDownEvent touchDownEvent = (TouchDownEvent)event;
        jump(touchDownEvent.getX(), touchDownEvent.getY());
        return true;
    }

    /**
     * True as soon as Santa's collision rectangle intersects that of any top or bottom column.
     * Spirits whose rectangle is null are skipped.
     */
    private boolean detectCollisionBetweenSantaAndColumns() {
        RectF rectFSanta = mSpiritSanta.getPhysicalRectF();
        if (rectFSanta != null) {
            for (AbstractSpirit spiritColumn : mSpiritColumnTops) {
                RectF rectFColumn = spiritColumn.getPhysicalRectF();
                if (rectFColumn != null) {
                    if (RectF.intersects(rectFSanta, rectFColumn)) {
                        return true;
                    }
                }
            }
            for (AbstractSpirit spiritColumn : mSpiritColumnBottoms) {
                RectF rectFColumn = spiritColumn.getPhysicalRectF();
                if (rectFColumn != null) {
                    if (RectF.intersects(rectFSanta, rectFColumn)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * While running, a column hit switches to GameShowing and stops the propeller, and the columns
     * stop moving while Santa keeps falling. Going below the screen bottom, in GameShowing or
     * while running without a hit, snaps Santa onto the bottom edge and ends the game.
     */
    private void checkGameOver() {
        if (getGameState() == GameState.GameRunning ||
                getGameState() == GameState.GameShowing) {
            // check columns.
            if (getGameState() == GameState.GameRunning &&
                    (detectCollisionBetweenSantaAndColumns())) {
                setGameState(GameState.GameShowing);
                mSpiritSanta.setFreeze(true);
            } else if (mSpiritSanta.getBottom() > getHeight()) {
                // game over
                mSpiritSanta.setY(getHeight() - mSpiritSanta.getHeight());
                setGameState(GameState.GameOver);
            }
        }
    }

    /**
     * Each jump sets the same upward speed and leaves the ready sub-state, so from then on
     * updateSantaSpirit keeps full downward gravity.
     */
    private void jump(float x, float y) {
        if (getGameState() == GameState.GameRunning) {
            setSubState(SUB_STATE_FLY_FORWARD);
            mSpiritSanta.setVy(JUMP_SPEED_Y);
            notifyUpdated();
        }
    }

    /**
     * Builds a strip as wide as the screen, placed just past the right edge and resting on the
     * bottom. A missing bitmap gives a NothingSpirit placeholder 100 high. Otherwise the height
     * keeps the bitmap's aspect ratio: width 1080 with a 540x100 bitmap gives 200.
     */
    private AbstractSpirit createGroundRelatedSpirit(String resName, float vx, int z) {
        AbstractSpirit spirit;

        Bitmap bitmap = mBitmapProvider.getBitmap(resName);
        if (bitmap == null) {
            // placeholder
            NothingSpirit spiritPlaceholder = new NothingSpirit();
            spiritPlaceholder.setHeight(100);
            spirit = spiritPlaceholder;
        } else {
            BitmapSpirit spiritGround = new BitmapSpirit();
            spiritGround.setBitmap(bitmap);
            spiritGround.setHeight(getWidth() * bitmap.getHeight() / bitmap.getWidth());
            spirit = spiritGround;
        }

        spirit.setWidth(getWidth());
        spirit.setX(getWidth());
        spirit.setVx(vx);
        spirit.setY(getHeight() - spirit.getHeight());
        spirit.setZ(z);

        return spirit;
    }

    private AbstractSpirit createGroundCloseShot() {
        return createGroundRelatedSpirit("ground_close_shot", SPEED_COLUMN_X - 15, 0);
    }

    private AbstractSpirit createGroundLongShot() {
        return createGroundRelatedSpirit("ground_long_shot", SPEED_COLUMN_X + 15, -2);
    }

    private void loadGround() {
        mSpiritGroundCloseShots = new LinkedList<>();
        mSpiritGroundLongShots = new LinkedList<>();
    }

    /**
     * One MoveBehavior, built with the model's tick time, moves the columns and both ground
     * layers.
     */
    private void loadColumn() {
        mSpiritColumnTops = new LinkedList<>();
        mSpiritColumnBottoms = new LinkedList<>();
        mColumnTickBehavior = new MoveBehavior(getTickTime());
    }

    /**
     * bottom is the y of the gap's top edge, which is the distance the column covers from y 0.
     * Example: 375 / 112 rounds up to 4 rows; rows 0 to 2 are body blocks and the last row is the
     * top cap.
     */
    private AbstractSpirit createColumnTopSpirit(float bottom) {
        int count = (int)Math.ceil(bottom / COLUMN_BLOCK_SIZE);
        AbstractSpirit[][] resSpiritBlocks = new AbstractSpirit[count][];
        for (int i = 0; i < resSpiritBlocks.length; i++) {
            if (i < resSpiritBlocks.length - 1) {
                AbstractSpirit spirit = createColumnBlock();
                resSpiritBlocks[i] = new AbstractSpirit[] { spirit };
            } else {
                AbstractSpirit spirit = createColumnCapTop();
                resSpiritBlocks[i] = new AbstractSpirit[] { spirit };
            }
        }
        TileSpirit spiritColumn = new TileSpirit(resSpiritBlocks, COLUMN_BLOCK_SIZE, COLUMN_BLOCK_SIZE);
        spiritColumn.setVx(SPEED_COLUMN_X);
        spiritColumn.setZ(-1);
        spiritColumn.setPhysicalRectAlgorithm(mColumnTopRectAlgorithmColumn);
        return spiritColumn;
    }

    /**
     * height is the distance from the gap's bottom to the screen bottom. Row 0 is the bottom cap
     * and the rest are body blocks; 375 gives 4 rows.
     */
    private AbstractSpirit createColumnBottomSpirit(float height) {
        int count = (int)Math.ceil(height / COLUMN_BLOCK_SIZE);
        AbstractSpirit[][] resSpiritBlocks = new AbstractSpirit[count][];
        for (int i = 0; i < resSpiritBlocks.length; i++) {
            if (i == 0) {
                AbstractSpirit spirit = createColumnCapBottom();
                resSpiritBlocks[i] = new AbstractSpirit[] { spirit };
            } else {
                AbstractSpirit spirit = createColumnBlock();
                resSpiritBlocks[i] = new AbstractSpirit[] { spirit };
            }
        }
        TileSpirit spiritColumn = new TileSpirit(resSpiritBlocks, COLUMN_BLOCK_SIZE, COLUMN_BLOCK_SIZE);
        spiritColumn.setVx(SPEED_COLUMN_X);
        spiritColumn.setZ(-1);
        spiritColumn.setPhysicalRectAlgorithm(mColumnBottomRectAlgorithmColumn);
        return spiritColumn;
    }

    /**
     * A missing bitmap falls back to a plain rectangle drawable.
     */
    private AbstractSpirit createColumnRelatedSpirit(String resName) {
        AbstractSpirit spirit;
        Bitmap bitmap = mBitmapProvider.getBitmap(resName);
        if (bitmap == null) {
            // placeholder
            DrawableSpirit spiritPlaceholder = new DrawableSpirit(new ShapeDrawable(new RectShape()));
            spirit = spiritPlaceholder;
        } else {
            BitmapSpirit spiritColumn = new BitmapSpirit();
            spiritColumn.setBitmap(bitmap);
            spirit = spiritColumn;
        }
        return spirit;
    }

    private AbstractSpirit createColumnBlock() {
        return createColumnRelatedSpirit(mRed ? "column_body_red" : "column_body_blue");
    }

    private AbstractSpirit createColumnCapTop() {
        return createColumnRelatedSpirit(mRed ? "column_cap_top_red" : "column_cap_top_blue");
    }

    private AbstractSpirit createColumnCapBottom() {
        return createColumnRelatedSpirit(mRed ? "column_cap_bottom_red" : "column_cap_bottom_blue");
    }

    /**
     * Santa gets its own collision offsets and its own gravity behaviour with the model's tick
     * time. It is added to the model once and reused by every start().
     */
    private void loadSantaClaus() {
        mSpiritSanta = new SantaSpirit(mBitmapProvider, mRed);
        mSpiritSanta.setPhysicalRectAlgorithm(new OffsetPhysicalRectAlgorithm(5, 15, -5, 0));
        addSpirit(mSpiritSanta);
        mSantaTickBehavior = new GravityBehavior(GRAVITY, getTickTime());
    }

    /**
     * Puts Santa at x 60, vertically centred and moving up at the jump speed, with the propeller
     * running. Column and ground sprites are removed from the model before the lists are cleared,
     * since clearing the lists alone would leave them in the model. It then enters running/ready
     * and reports the zeroed count.
     */
    private void start() {
        mSpiritSanta.setX(SANTA_OFFSET_X);
        mSpiritSanta.setY((getHeight() - mSpiritSanta.getHeight()) / 2.f);
        mSpiritSanta.setVy(JUMP_SPEED_Y);
        mSpiritSanta.setFreeze(false);
        removeSpirits(mSpiritColumnBottoms);
        removeSpirits(mSpiritColumnTops);
        removeSpirits(mSpiritGroundCloseShots);
        removeSpirits(mSpiritGroundLongShots);
        mSpiritColumnBottoms.clear();
        mSpiritColumnTops.clear();
        mSpiritGroundCloseShots.clear();
        mSpiritGroundLongShots.clear();
        mJumpedColumnCount = 0;
        setGameState(GameState.GameRunning);
        setSubState(SUB_STATE_READY);
        notifyDataChanged();
    }

    /**
     * Santa moves in both GameRunning and GameShowing, but columns and ground move only while
     * running, so the scene stops on a hit. The tick count rises on every call.
     */
    private void tick() {
        mSantaTickBehavior.tick(mSpiritSanta);
        if (getGameState() == GameState.GameRunning) {
            for (AbstractSpirit spiritTop : mSpiritColumnTops) {
                mColumnTickBehavior.tick(spiritTop);
            }
            for (AbstractSpirit spiritBottom : mSpiritColumnBottoms) {
                mColumnTickBehavior.tick(spiritBottom);
            }
            for (AbstractSpirit spiritCloseShot : mSpiritGroundCloseShots) {
                mColumnTickBehavior.tick(spiritCloseShot);
            }
            for (AbstractSpirit spiritLongShot: mSpiritGroundLongShots) {
                mColumnTickBehavior.tick(spiritLongShot);
            }
        }
        setTickCount(getTickCount() + 1);
    }

}
