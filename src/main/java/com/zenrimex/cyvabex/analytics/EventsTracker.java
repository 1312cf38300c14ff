package com.zenrimex.cyvabex.analytics;

import android.os.Bundle;

/**
 * an interface of an events tracker, triggering events with parameters.
 */
public interface EventsTracker {

    /**
     * Instance-style counterpart of AppEventsTracker.trackEvent, with no Context argument.
     */
    void trackEvent(String eventName, Bundle parameters);

}
