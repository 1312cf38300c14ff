/*
 * Shared constants referenced by the interactors: the default endpoint parts, the error codes
 * passed to callbacks, the reply code values and JSON keys.
 */
package com.zenrimex.domain.interactors.base;

public interface CommonContract {

    String DEFAULT_HOST = "203.0.113.10";
    int DEFAULT_PORT = 28811;
    String HTTP = "http";
    String HTTPS = "https";

    int ERROR_NONE = 0;
    int ERROR_INVALID_PARMS = 1;
    int ERROR_SERVER = 2;
    int ERROR_INTERNAL = 3;
    int ERROR_NOT_GZMOBILE = 4;

    /**
     * Compared against the reply's code field; optInt also yields RESULT_FAIL when that field is
     * missing.
     */
    int RESULT_FAIL_NOT_GZMOBILE = -2;
    int RESULT_FAIL = 0;
    int RESULT_SUCCESS = 1;

    String KEY_CODE = "code";
    String KEY_ERROR = "error";
    String KEY_DATA = "data";

    String REASON_UNKNOWN = "Unknown";
}
