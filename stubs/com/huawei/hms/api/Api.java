// Stand-in for Huawei HMS SDK 2.x (com.huawei.hms.api.Api): names an HMS API that a client asks for.
package com.huawei.hms.api;

public class Api<O extends Api.ApiOptions> {

    /** Options given with an API in HuaweiApiClient.Builder.addApi. */
    public interface ApiOptions {
        /** For APIs that take an options object. */
        interface HasOptions extends ApiOptions {
        }

        /** For APIs that take no options. */
        final class NoOptions implements ApiOptions {
            private NoOptions() {
            }
        }
    }

    private final String mName;

    public Api(String name) {
        mName = name;
    }

    public String getApiName() {
        return mName;
    }
}
