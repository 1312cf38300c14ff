/*
 * Advances a spirit one tick in a straight line: x and y each shift by their velocity times
 * tickTime/1000, and velocities stay unchanged.
 */
package com.zenrimex.cyvabex.g.behavior;

import com.zenrimex.cyvabex.g.spirit.AbstractSpirit;

/**
 * X,Y根据速度来变化
 */
public class MoveBehavior implements TickBehavior {
    private final long tickTime;

    public MoveBehavior(long tickTime) {
        this.tickTime = tickTime;
    }

    @Override
    public void tick(AbstractSpirit spirit) {
        // Example: tickTime 16 gives t 0.016, so vx 100 moves x by 1.6.
        float t = tickTime / 1000f;
        float deltaX = spirit.getVx() * t;
        float deltaY = spirit.getVy() * t;
        spirit.setX(spirit.getX() + deltaX);
        spirit.setY(spirit.getY() + deltaY);
    }
}
