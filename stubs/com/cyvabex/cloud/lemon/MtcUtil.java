// Stand-in for the cloud SDK's MtcUtil: logging (logcat plus cloud.log in the log directory) and
// the last error text.
package com.cyvabex.cloud.lemon;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MtcUtil {
    private static Writer sLog;

    static synchronized void setLogDir(String dir) {
        try {
            if (sLog != null) sLog.close();
            sLog = null;
            if (dir != null) {
                new File(dir).mkdirs();
                sLog = new OutputStreamWriter(new FileOutputStream(new File(dir, "cloud.log"), true), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            Log.w("MtcUtil", "no log file in " + dir + ": " + e);
        }
    }

    private static synchronized void write(String level, String tag, String msg) {
        if (sLog == null) return;
        try {
            sLog.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                    + " " + level + " " + tag + ": " + msg + "\n");
            sLog.flush();
        } catch (IOException e) {
            sLog = null;
        }
    }

    public static void Mtc_AnyLogInfoStr(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        write("I", tag, msg);
    }

    public static void Mtc_AnyLogDbgStr(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
        write("D", tag, msg);
    }

    public static void Mtc_AnyLogErrStr(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        write("E", tag, msg);
    }

    public static String Mtc_GetLastError() {
        return CloudLink.sLastError;
    }
}
