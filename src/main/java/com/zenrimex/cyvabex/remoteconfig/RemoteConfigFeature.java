package com.zenrimex.cyvabex.remoteconfig;

/**
 * 1. does this feature has a frozen sate
 * 2. what are the frozen value
 * 3. get feature value from remote config
 */
public abstract class RemoteConfigFeature<T> {

    protected abstract boolean isFrozen();

    protected abstract T getFrozenValue();

    protected abstract T getRemoteConfigValue();

    /**
     * A frozen feature returns its frozen value and never reads remote config.
     */
    public T getConfigValue() {
        return isFrozen() ? getFrozenValue() : getRemoteConfigValue();
    }
}
