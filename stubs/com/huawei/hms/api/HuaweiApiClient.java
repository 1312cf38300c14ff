// Stand-in for Huawei HMS SDK 2.x (com.huawei.hms.api.HuaweiApiClient): a client that connects to
// nothing. connect() reports the missing HMS core to the failure listeners on the main thread and
// the client never becomes connected.
package com.huawei.hms.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.ArrayList;
import java.util.List;

public class HuaweiApiClient {

    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult connectionResult);
    }

    public static final class Builder {
        private final Context mContext;
        private final List<OnConnectionFailedListener> mFailedListeners = new ArrayList<>();

        public Builder(Context context) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public <O extends Api.ApiOptions.HasOptions> Builder addApi(Api<O> api, O options) {
            return this;
        }

        public Builder addApi(Api<Api.ApiOptions.NoOptions> api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        /** Not kept: a client that never connects never calls them. */
        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            mFailedListeners.add(listener);
            return this;
        }

        public HuaweiApiClient build() {
            return new HuaweiApiClient(this);
        }
    }

    private final Context mContext;
    private final List<OnConnectionFailedListener> mFailedListeners;

    private HuaweiApiClient(Builder builder) {
        mContext = builder.mContext;
        mFailedListeners = new ArrayList<>(builder.mFailedListeners);
    }

    public void connect() {
        final ConnectionResult result = new ConnectionResult(
                HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(mContext));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (OnConnectionFailedListener listener : mFailedListeners) {
                    listener.onConnectionFailed(result);
                }
            }
        });
    }

    public boolean isConnected() {
        return false;
    }

    /** A client that never connects holds no connection to release. */
    public void disconnect() {
    }
}
