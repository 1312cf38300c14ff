// Stand-in for Tencent Bugly's crash report SDK (com.tencent.bugly.crashreport): a crash-report
// service, not rebuilt. The served library posts to its own outside servers, which this machine
// must not reach, so this stand-in reports nowhere: it hands each crash and each caught exception
// to the app's CrashHandleCallback (which keeps the crash log on the device) and goes on.
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

public class CrashReport {

    public static class UserStrategy {
        private CrashHandleCallback mCallback;

        public UserStrategy(Context context) {
        }

        public void setAppVersion(String appVersion) {
        }

        public void setAppChannel(String appChannel) {
        }

        public void setCrashHandleCallback(CrashHandleCallback callback) {
            mCallback = callback;
        }
    }

    public static class CrashHandleCallback {
        public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
            return null;
        }

        public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
            return null;
        }
    }

    private static CrashHandleCallback sCallback;

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        sCallback = strategy == null ? null : strategy.mCallback;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                handle(e);
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }

    public static void postCatchedException(Throwable thr) {
        handle(thr);
    }

    private static void handle(Throwable e) {
        if (sCallback == null || e == null) {
            return;
        }
        StringWriter stack = new StringWriter();
        e.printStackTrace(new PrintWriter(stack));
        String type = e.getClass().getName();
        sCallback.onCrashHandleStart(0, type, e.getMessage(), stack.toString());
        sCallback.onCrashHandleStart2GetExtraDatas(0, type, e.getMessage(), stack.toString());
    }
}
