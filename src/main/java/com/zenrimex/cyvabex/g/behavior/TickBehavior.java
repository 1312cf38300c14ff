/*
 * Contract for a per-tick update applied to one spirit.
 */
package com.zenrimex.cyvabex.g.behavior;

import com.zenrimex.cyvabex.g.spirit.AbstractSpirit;

public interface TickBehavior {
    void tick(AbstractSpirit spirit);
}
