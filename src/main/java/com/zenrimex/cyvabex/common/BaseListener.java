package com.zenrimex.cyvabex.common;

/**
 * Response status.
 */
public abstract class BaseListener {
    /**
     * OK
     */
    public static final int OK = 0;

    /**
     * FAILED
     */
    public static final int FAILED = 1;

    /**
     * ERROR_CREATE_PARAMS
     */
    public static final int ERROR_CREATE_PARAMS = 2;

    /**
     * ERROR_PARSE_JSON
     */
    public static final int ERROR_PARSE_JSON = 3;

    /**
     * ERROR_CALL_MTC_API
     */
    public static final int ERROR_CALL_MTC_API = 4;

    /**
     * Create new callback.
     *
     * @return callback id.
     */
    public abstract int newCallback();

    /**
     * On Error.
     *
     * @param error error id.
     */
    public void onError(int error) {
    }
}
