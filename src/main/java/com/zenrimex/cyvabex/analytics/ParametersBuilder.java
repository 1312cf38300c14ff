/*
 * Chainable builder that collects named string, int and long values in one Bundle; each put
 * returns the builder, and create returns that same Bundle instance, so later puts would still
 * change it.
 */
package com.zenrimex.cyvabex.analytics;

import android.os.Bundle;

public class ParametersBuilder {

    private Bundle mParameters;

    public ParametersBuilder() {
        mParameters = new Bundle();
    }

    public ParametersBuilder putString(String parameterName, String value) {
        mParameters.putString(parameterName, value);
        return this;
    }

    public ParametersBuilder putInteger(String parameterName, int value) {
        mParameters.putInt(parameterName, value);
        return this;
    }

    public ParametersBuilder putLong(String parameterName, long value) {
        mParameters.putLong(parameterName, value);
        return this;
    }

    public Bundle create() {
        return mParameters;
    }
}
