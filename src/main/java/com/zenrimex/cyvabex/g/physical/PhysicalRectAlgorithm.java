/*
 * Contract for filling a given RectF with a spirit's physical rectangle.
 */
package com.zenrimex.cyvabex.g.physical;

import android.graphics.RectF;

import com.zenrimex.cyvabex.g.spirit.AbstractSpirit;

public interface PhysicalRectAlgorithm {
    void getPhysicalRectF(AbstractSpirit spirit, RectF rectF);
}
