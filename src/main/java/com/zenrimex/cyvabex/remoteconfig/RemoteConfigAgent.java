/*
 * Holds the one shared AddNumberFeature instance, created when this class loads.
 */
package com.zenrimex.cyvabex.remoteconfig;

public class RemoteConfigAgent {

    public static final AddNumberFeature sAddNumberFeature = new AddNumberFeature();
}
