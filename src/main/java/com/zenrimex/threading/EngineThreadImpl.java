/*
 * Sends engine work to the main looper through one shared Handler, so post, postDelayed and
 * removeRunnable all act on the same queue and removeRunnable can cancel runnables posted by
 * either post method.
 */
package com.zenrimex.threading;

import android.os.Handler;
import android.os.Looper;

/**
 * Engine callbacks run on the main thread, since the event handlers update views directly.
 */
public class EngineThreadImpl implements EngineThread {

    private static volatile EngineThreadImpl sInstance;

    private final Handler mHandler;

    private EngineThreadImpl() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static EngineThreadImpl getInstance() {
        // Double-checked locking: the volatile field lets later callers read the finished instance
        // without locking, and the second check inside the lock stops two threads from each
        // building a Handler.
        if (sInstance == null) {
            synchronized (EngineThreadImpl.class) {
                if (sInstance == null) {
                    sInstance = new EngineThreadImpl();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    @Override
    public void postDelayed(Runnable runnable, long delayMs) {
        mHandler.postDelayed(runnable, delayMs);
    }

    @Override
    public void removeRunnable(Runnable runnable) {
        mHandler.removeCallbacks(runnable);
    }
}
