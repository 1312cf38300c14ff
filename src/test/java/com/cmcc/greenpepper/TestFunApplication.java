package com.cmcc.greenpepper;

import com.cyvabex.ui.MtcDelegate;
import com.squareup.picasso.Picasso;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Robolectric creates the application anew for each test, in one JVM whose statics live on; on a
 * device each process creates it once. Robolectric takes this Test-prefixed class in place of
 * FunApplication, and it only forgets what the previous test's process left in statics that the
 * start reads (Picasso's singleton, butterknife's click gate, the engine delegate's state,
 * remembered user and listeners), so that FunApplication's start runs as on a device. Calling
 * onCreate again starts the "process" anew on the same data, as a restart does.
 */
public class TestFunApplication extends FunApplication {
    @Override
    public void onCreate() {
        try {
            set(Picasso.class, "singleton", null);
            // a click's re-enabling post may have been dropped with the previous test's looper
            set(DebouncingOnClickListener.class, "enabled", true);
            set(MtcDelegate.class, "sState", MtcDelegate.STATE_NONE);
            set(MtcDelegate.class, "sLoginedUser", null);
            Field callbacks = MtcDelegate.class.getDeclaredField("sCallbacks");
            callbacks.setAccessible(true);
            ((List<?>) callbacks.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static void set(Class<?> c, String name, Object value) throws ReflectiveOperationException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
