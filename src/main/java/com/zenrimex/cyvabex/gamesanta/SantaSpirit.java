/*
 * Builds the Santa sprite as a container of two children, each 80 wide: a six-frame propeller
 * animation 36 high at the top and the Santa body 64 high directly below it at y 36. Each child
 * falls back to a plain rectangle drawable when its bitmap is missing. FlySantaModel uses
 * setFreeze to stop or restart the propeller animation.
 */
package com.zenrimex.cyvabex.gamesanta;

import android.graphics.Bitmap;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

import com.zenrimex.cyvabex.g.BitmapProvider;
import com.zenrimex.cyvabex.g.spirit.AbstractSpirit;
import com.zenrimex.cyvabex.g.spirit.BitmapSpirit;
import com.zenrimex.cyvabex.g.spirit.ContainerSpirit;
import com.zenrimex.cyvabex.g.spirit.DrawableSpirit;
import com.zenrimex.cyvabex.g.spirit.FrameSpirit;

public class SantaSpirit extends ContainerSpirit {
    
    /**
     * Child sizes; PROPELLER_HEIGHT is also the body's y offset.
     */
    private static final int SANTA_WIDTH = 80;
    private static final int SANTA_HEIGHT = 64;
    private static final int PROPELLER_HEIGHT = 36;

    private AbstractSpirit mPropellerSpirit;

    /**
     * red picks the red or the blue body bitmap; the propeller frames are the same either way.
     */
    public SantaSpirit(BitmapProvider bitmapProvider, boolean red) {
        super(null);
        String[] nameBitmapArray = {"propeller_1", "propeller_2", "propeller_3", "propeller_4", "propeller_5", "propeller_6"};
        AbstractSpirit spirits[] = new BitmapSpirit[nameBitmapArray.length];
        boolean bitmapOK = true;
        // Stops at the first missing frame. A single missing frame replaces the whole animation
        // with the placeholder, so FrameSpirit never gets a partly filled array.
        for (int i = 0; i < nameBitmapArray.length; i++) {
            BitmapSpirit spiritPropeller = new BitmapSpirit();
            Bitmap bitmapPropeller = bitmapProvider.getBitmap(nameBitmapArray[i]);
            if (bitmapPropeller == null) {
                bitmapOK = false;
                break;
            }
            spiritPropeller.setBitmap(bitmapPropeller);
            spirits[i] = spiritPropeller;
        }
        if (bitmapOK) {
            mPropellerSpirit = new FrameSpirit(spirits, 1);
        } else {
            // placeholder
            DrawableSpirit spiritPlaceholder = new DrawableSpirit(new ShapeDrawable(new RectShape()));
            mPropellerSpirit = spiritPlaceholder;
        }
        mPropellerSpirit.setX(0);
        mPropellerSpirit.setY(0);
        mPropellerSpirit.setWidth(SANTA_WIDTH);
        mPropellerSpirit.setHeight(PROPELLER_HEIGHT);

        Bitmap bitmapSanta = bitmapProvider.getBitmap(red ? "santa_red" : "santa_blue");
        AbstractSpirit spiritSanta;
        if (bitmapSanta == null) {
            // placeholder
            DrawableSpirit spiritPlaceholder = new DrawableSpirit(new ShapeDrawable(new RectShape()));
            spiritSanta = spiritPlaceholder;
        } else {
            BitmapSpirit spiritSantaActual = new BitmapSpirit();
            spiritSantaActual.setBitmap(bitmapSanta);
            spiritSanta = spiritSantaActual;
        }
        spiritSanta.setName("Santa Claus");
        spiritSanta.setWidth(SANTA_WIDTH);
        spiritSanta.setHeight(SANTA_HEIGHT);
        spiritSanta.setX(0);
        spiritSanta.setY(PROPELLER_HEIGHT);

        setSpirits(new AbstractSpirit[] { mPropellerSpirit, spiritSanta });
    }

    /**
     * Has no effect when the propeller is the placeholder, since only a FrameSpirit can be frozen.
     */
    public void setFreeze(boolean freeze) {
        if (mPropellerSpirit instanceof FrameSpirit) {
            ((FrameSpirit)mPropellerSpirit).setFreeze(freeze);
        }
    }
}
