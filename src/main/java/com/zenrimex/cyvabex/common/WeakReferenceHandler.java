/*
 * Handler that holds its target weakly, so queued messages do not keep the target alive. Each
 * message goes to onHandleMessage only while the target still exists; once it is collected,
 * messages are dropped. The four constructors match Handler's own.
 */
package com.zenrimex.cyvabex.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

public abstract class WeakReferenceHandler<T> extends Handler {
    private WeakReference<T> ref;

    public WeakReferenceHandler(T t) {
        super();
        ref = new WeakReference<>(t);
    }

    public WeakReferenceHandler(Callback callback, T t) {
        super(callback);
        ref = new WeakReference<>(t);
    }

    public WeakReferenceHandler(Looper looper, T t) {
        super(looper);
        ref = new WeakReference<>(t);
    }

    public WeakReferenceHandler(Looper looper, Callback callback, T t) {
        super(looper, callback);
        ref = new WeakReference<>(t);
    }

    protected T get() {
        return ref.get();
    }

    @Override public void handleMessage(Message msg) {
        // The default Handler behaviour runs first, then the target check.
        super.handleMessage(msg);
        T t = get();
        // Checked on every message because the target can be collected between posting and
        // delivery.
        if (t != null) {
            onHandleMessage(msg, t);
        }
    }

    public abstract void onHandleMessage(Message msg, @NonNull T t);
}
