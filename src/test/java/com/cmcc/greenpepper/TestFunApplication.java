package com.cmcc.greenpepper;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * Robolectric creates the application anew for each test, in one JVM whose statics live on; on a
 * device each process creates it once. Robolectric takes this Test-prefixed class in place of
 * FunApplication, and it only forgets the Picasso singleton that the previous test's application
 * set, so that FunApplication's start runs as on a device.
 */
public class TestFunApplication extends FunApplication {
    @Override
    public void onCreate() {
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
