/*
 * Holds custom permission name constants for two push channels in a nested permission class.
 */
package com.cmcc.greenpepper;

public final class Manifest {
    public static final class permission {
        //MiPush
        public static final String MIPUSH_RECEIVE = "com.cmcc.greenpepper.permission.MIPUSH_RECEIVE";

        //GCM
        public static final String C2D_MESSAGE = "com.cmcc.greenpepper.permission.C2D_MESSAGE";
    }

}
