package com.zenrimex.domain.interactors.base;

import android.util.Log;

import com.zenrimex.domain.excutor.Executor;
import com.zenrimex.domain.excutor.MainThread;

/**
 * Base of the business interactors. execute() hands the interactor to the background executor,
 * which calls run() off the main thread; results go back through mMainThread.post.
 *
 * The business server is a setting: the system properties "com.zenrimex.business.host" and
 * "com.zenrimex.business.port", read once when this class loads. They default to this machine
 * (127.0.0.1) and the port of CommonContract.
 */
public abstract class AbstractInteractor implements Interactor, CommonContract {

    /**
     * Hides CommonContract.DEFAULT_HOST, so subclasses building their url from DEFAULT_HOST reach
     * the configured server.
     */
    public static final String DEFAULT_HOST =
            System.getProperty("com.zenrimex.business.host", "127.0.0.1");

    public static final int DEFAULT_PORT =
            Integer.getInteger("com.zenrimex.business.port", CommonContract.DEFAULT_PORT);

    protected Executor mThreadExecutor;
    protected MainThread mMainThread;

    public AbstractInteractor(Executor threadExecutor, MainThread mainThread) {
        mThreadExecutor = threadExecutor;
        mMainThread = mainThread;
    }

    /**
     * The work itself. It runs on a background thread and must post results through mMainThread.
     */
    public abstract void run();

    @Override
    public void execute() {
        mThreadExecutor.execute(this);
    }

    protected void log(String message) {
        Log.d(getClass().getSimpleName(), message);
    }
}
