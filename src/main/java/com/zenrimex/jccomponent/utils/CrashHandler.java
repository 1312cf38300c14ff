/*
 * Records uncaught exceptions, then chains to the handler installed before this one. initialize
 * keeps that previous default handler and installs the single CrashHandler. uncaughtException
 * builds a text report, logs it, writes it to a file and then passes the exception on; any failure
 * while reporting is swallowed first.
 */
package com.zenrimex.jccomponent.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Catches uncaught exceptions: writes the stack trace and device details to
 * files/crash/crash-<time>.txt of the app, logs it, and then hands the exception to the handler
 * that was installed before (which normally ends the process).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static final String CRASH_DIR = "crash";

    private static final CrashHandler sInstance = new CrashHandler();

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return sInstance;
    }

    /**
     * Installs this handler as the default. Calling it again keeps the first previous handler.
     */
    public synchronized void initialize(Context context) {
        // Application context, so the singleton does not keep an activity alive.
        mContext = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Without this check, a second call would record this handler as its own predecessor, and
        // a crash would recurse forever.
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Catching Throwable, not only IOException, lets a failure while reporting still reach the
        // previous handler.
        try {
            String report = buildReport(thread, throwable);
            Log.e(TAG, report);
            saveReport(report);
        } catch (Throwable t) {
            Log.e(TAG, "failed to record crash", t);
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        } else {
            // What the JVM prints when no handler is installed.
            System.err.print("Exception in thread \"" + thread.getName() + "\" ");
            throwable.printStackTrace();
        }
    }

    private String buildReport(Thread thread, Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        printer.println("time: " + new Date());
        printer.println("thread: " + thread.getName());
        printer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL
                + ", android " + Build.VERSION.RELEASE + " (sdk " + Build.VERSION.SDK_INT + ")");
        // Prints the cause chain as well, so wrapped exceptions appear in the report.
        throwable.printStackTrace(printer);
        printer.flush();
        return writer.toString();
    }

    private void saveReport(String report) throws IOException {
        // uncaughtException can be reached before initialize; the report is then only logged.
        if (mContext == null) {
            return;
        }
        File dir = new File(mContext.getFilesDir(), CRASH_DIR);
        // If the directory cannot be made, the report stays only in the log.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // Milliseconds in the name keep two crashes within the same second from sharing a file;
        // Locale.US keeps the digits ASCII whatever the device language.
        String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US)
                .format(new Date()) + ".txt";
        FileOutputStream out = new FileOutputStream(new File(dir, name));
        try {
            out.write(report.getBytes("UTF-8"));
        } finally {
            // Closed in finally so a failed write still releases the file; its IOException reaches
            // the catch in uncaughtException.
            out.close();
        }
    }
}
