/*
 * Lets background work reach the UI thread: one lazily created instance wraps a Handler on the
 * main Looper, and post queues each runnable there.
 */
package com.zenrimex.domain.threading;

import android.os.Handler;
import android.os.Looper;

import com.zenrimex.domain.excutor.MainThread;

/**
 * Posts runnables to the Android main (UI) thread.
 */
public class MainThreadImpl implements MainThread {

    private static volatile MainThreadImpl sInstance;

    private final Handler mHandler;

    private MainThreadImpl() {
        // The main looper, not the caller's, so getInstance may first run on any thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static MainThreadImpl getInstance() {
        if (sInstance == null) {
            synchronized (MainThreadImpl.class) {
                if (sInstance == null) {
                    sInstance = new MainThreadImpl();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }
}
