package com.zenrimex.threading;

/**
 * The thread the JC engine delivers its callbacks and timed work on.
 */
public interface EngineThread {

    void post(Runnable runnable);

    void postDelayed(Runnable runnable, long delayMs);

    /**
     * Drops every pending post of this runnable.
     */
    void removeRunnable(Runnable runnable);
}
