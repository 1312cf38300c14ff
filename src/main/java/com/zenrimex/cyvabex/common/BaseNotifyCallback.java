/*
 * Turns the string notification from MtcNotify into a JSON callback for subclasses. Before
 * parsing, it removes itself for the notified id, so each registration acts once. A parse failure
 * is reported to the listener as ERROR_PARSE_JSON.
 */
package com.zenrimex.cyvabex.common;

import com.zenrimex.mtc.MtcNotify;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseNotifyCallback implements MtcNotify.Callback {
    /**
     * Held weakly so a pending callback does not keep the listener alive; a collected listener is
     * simply not told of errors.
     */
    private WeakReference<BaseListener> weakListener;

    public BaseNotifyCallback(BaseListener listener) {
        this.weakListener = new WeakReference<>(listener);
    }

    @Override
    public void mtcNotified(String method, int i, String param) {
        // Removed before parsing, so it is unregistered even when the JSON is bad.
        MtcNotify.removeCallback(i, this);
        try {
            JSONObject json = new JSONObject(param);
            mtcNotified(method, i, json);
        } catch (JSONException e) {
            if (weakListener != null && weakListener.get() != null) {
                weakListener.get().onError(BaseListener.ERROR_PARSE_JSON);
            }
        }
    }

    public abstract void mtcNotified(String method, int i, JSONObject json);
}
