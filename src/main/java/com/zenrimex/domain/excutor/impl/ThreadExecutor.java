/*
 * Runs interactors off the calling thread. getInstance lazily builds one process-wide
 * ThreadExecutor, and execute wraps each interactor in a Runnable queued on its
 * ThreadPoolExecutor, whose worker threads call run().
 */
package com.zenrimex.domain.excutor.impl;

import com.zenrimex.domain.excutor.Executor;
import com.zenrimex.domain.interactors.base.AbstractInteractor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs interactors on a small pool of background threads, in the order they are handed in.
 */
public class ThreadExecutor implements Executor {

    private static final int CORE_POOL_SIZE = 3;
    private static final int MAX_POOL_SIZE = 5;
    private static final int KEEP_ALIVE_SECONDS = 120;

    /**
     * Volatile so a thread that sees a non-null value without locking also sees the pool fully
     * built.
     */
    private static volatile ThreadExecutor sInstance;

    private final ThreadPoolExecutor mThreadPoolExecutor;

    private ThreadExecutor() {
        // With an unbounded queue the pool never grows past CORE_POOL_SIZE threads.
        mThreadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    public static ThreadExecutor getInstance() {
        if (sInstance == null) {
            synchronized (ThreadExecutor.class) {
                // Checked again under the lock so two threads that both saw null do not each build
                // a pool.
                if (sInstance == null) {
                    sInstance = new ThreadExecutor();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void execute(final AbstractInteractor interactor) {
        mThreadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Exceptions from run() are not caught here; they leave the worker thread and
                // never reach the caller of execute.
                interactor.run();
            }
        });
    }
}
