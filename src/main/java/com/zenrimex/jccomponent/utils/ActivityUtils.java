/*
 * Adds a fragment to a container view in one transaction, after rejecting null arguments.
 */
package com.zenrimex.jccomponent.utils;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * Adds the fragment into the container frameId and commits at once.
     */
    public static void addFragmentToActivity(@NonNull FragmentManager fragmentManager,
            @NonNull Fragment fragment, int frameId) {
        Preconditions.checkNotNull(fragmentManager);
        Preconditions.checkNotNull(fragment);
        // commit() only schedules the transaction, and it throws if the activity's state has
        // already been saved.
        fragmentManager.beginTransaction()
                .add(frameId, fragment)
                .commit();
    }
}
