/*
 * Handles URIs opened from outside the app. Web links go straight to MainActivity. Any other
 * scheme first posts the URI's query parameters to a statistics server in the background, then
 * brings the call screen to the front during an active call or, when no call is active and the
 * host is main, opens MainActivity. The activity sets no content view and finishes in every case.
 */
package com.zenrimex.cyvabex;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.cyvabex.R;
import com.cyvabex.ui.MtcCallDelegate;

import java.io.IOException;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HandleUriActivity extends BaseActionBarActivity {
    private static final String TAG = "HandleUriActivity";
    private static final String HOST_MAIN_ACTIVITY_LAUNCHER = "main";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        if (TextUtils.equals(uri.getScheme(), "https")
                || TextUtils.equals(uri.getScheme(), "http")) {
            MainActivity.startWithUri(this, uri);
        } else {
            // Failures while building or sending the report are caught, so the navigation below
            // still runs.
            try {
                postInformationToStatisticServer(uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (MtcCallDelegate.isCalling()) {
                Intent intent = new Intent(HandleUriActivity.this, CallActivity.class);
                // These flags bring an existing CallActivity to the top instead of stacking a new
                // copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                intent.putExtra("com.zenrimex.cyvabex.CallActivity.float_window_call", true);
                startActivity(intent);
            } else {
                if (HOST_MAIN_ACTIVITY_LAUNCHER.equals(uri.getHost())) {
                    MainActivity.start(this, 0);
                }
            }
        }
        finish();
    }

    private void postInformationToStatisticServer(Uri uri) {
        Set<String> params = uri.getQueryParameterNames();
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        // Each parameter name is added once, with the first value that getQueryParameter returns
        // for it; further values for the same name are dropped.
        for (String p : params) {
            formBodyBuilder.add(p, uri.getQueryParameter(p));
        }
        RequestBody formBody = formBodyBuilder.build();
        Request post = new Request.Builder().url(
                HttpUrl.parse(getString(R.string.channel_statistics_url))).post(formBody).build();
        OkHttpClient okHttpClient = new OkHttpClient();
        // The request runs asynchronously on OkHttp's threads; both callbacks only log, so the
        // result never affects navigation.
        okHttpClient.newCall(post).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "postInformationToStatisticServer post onFailure() e=" + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(TAG, "postInformationToStatisticServer post onResponse() response="
                        + response.body().string());
            }
        });
    }
}
