/*
 * DialogFragment base that implements EventsTracker for dialogs built on it.
 */
package com.zenrimex.cyvabex.common;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.zenrimex.cyvabex.analytics.EventsTracker;

public class BaseDialogFragment extends DialogFragment implements EventsTracker  {
    @Override
    public void trackEvent(String action, Bundle details) {
    }
}
