/*
 * Advances a spirit one tick under constant vertical acceleration g: x moves by vx·t, y by vy·t +
 * g·t²/2, and vy then gains g·t.
 */
package com.zenrimex.cyvabex.g.behavior;

import com.zenrimex.cyvabex.g.spirit.AbstractSpirit;

/**
 * 根据G算出加速度
 */
public class GravityBehavior implements TickBehavior {
    private float g;
    private final long tickTime;

    public GravityBehavior(float g, long tickTime) {
        this.g = g;
        this.tickTime = tickTime;
    }

    public float getG() {
        return g;
    }

    public void setG(float g) {
        this.g = g;
    }

    @Override
    public void tick(AbstractSpirit spirit) {
        float t = tickTime / 1000f;
        float deltaX = spirit.getVx() * t;
        float deltaY = spirit.getVy() * t + g * t * t / 2;
        spirit.setX(spirit.getX() + deltaX);
        spirit.setY(spirit.getY() + deltaY);
        // Velocity changes only after the position step, so the step uses the start-of-tick vy;
        // e.g. tickTime 20, g 10 gives t 0.02, y moves vy·0.02 + 0.002, vy grows 0.2.
        spirit.setVy(spirit.getVy() + g * t);
    }
}
