package com.zenrimex.jccomponent;

import android.content.Context;
import android.text.TextUtils;

import com.zenrimex.JCEngine;

/**
 * Holds the app's single JCEngine and the USEventHandler it reports to. Components register their
 * own handlers on getEventHandler() instead of on the engine.
 */
public class JCEngineManager {

    private static final JCEngineManager sInstance = new JCEngineManager();

    private final USEventHandler mEventHandler = new USEventHandler();

    private JCEngine mJCEngine;

    private JCEngineManager() {
    }

    public static JCEngineManager getInstance() {
        return sInstance;
    }

    /**
     * Creates the engine once; later calls keep the existing one. Without an app key the engine is
     * created on top of the already initialized Mtc client (JCEngine.createAfterMtc).
     */
    public synchronized void initialize(Context context, String appKey) {
        if (mJCEngine != null) {
            return;
        }
        if (TextUtils.isEmpty(appKey)) {
            mJCEngine = JCEngine.createAfterMtc(context, mEventHandler);
        } else {
            mJCEngine = JCEngine.create(context, appKey, mEventHandler);
        }
    }

    /**
     * Null until initialize has run.
     */
    public JCEngine getJCEngine() {
        return mJCEngine;
    }

    public USEventHandler getEventHandler() {
        return mEventHandler;
    }
}
