// Stand-in for the cloud SDK's MtcAcv: diagnostic archives, packed as .tgz and committed to the
// cloud server.
package com.cyvabex.cloud.lemon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

public class MtcAcv {

    /** json: {ArchiveName, DeviceId, Memo, Paths:[dir|file]}; Ok is MtcAcvCommitOkNotification. */
    public static int Mtc_AcvCommitJ(final int cookie, String json) {
        final JSONObject o;
        try {
            o = new JSONObject(json);
        } catch (JSONException e) {
            return MtcConstants.ZFAILED;
        }
        CloudLink.WORK.execute(new Runnable() {
            @Override
            public void run() {
                File tgz = null;
                try {
                    tgz = File.createTempFile("acv", ".tgz");
                    try (OutputStream out = new GZIPOutputStream(new FileOutputStream(tgz))) {
                        JSONArray paths = o.optJSONArray("Paths");
                        for (int i = 0; paths != null && i < paths.length(); i++) {
                            File f = new File(paths.optString(i));
                            tar(f, f.getName(), out);
                        }
                        out.write(new byte[1024]);
                    }
                    MtcFs.upload(tgz, CloudLink.json("mode", "acv", "name", o.optString("ArchiveName"),
                            "memo", o.optString("Memo"), "device", o.optString("DeviceId")), 0, cookie);
                    CloudLink.deliver("MtcAcvCommitOkNotification", cookie, "{}", null);
                } catch (IOException e) {
                    CloudLink.sLastError = "archive: " + e.getMessage();
                    CloudLink.deliver("MtcAcvCommitDidFailNotification", cookie, "{}", null);
                } finally {
                    if (tgz != null) tgz.delete();
                }
            }
        });
        return MtcConstants.ZOK;
    }

    /** Writes the regular files under f as ustar entries (names up to 100 bytes). */
    private static void tar(File f, String name, OutputStream out) throws IOException {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) tar(c, name + "/" + c.getName(), out);
            return;
        }
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        if (!f.isFile() || nameBytes.length > 100) return;
        long size = f.length();
        byte[] h = new byte[512];
        System.arraycopy(nameBytes, 0, h, 0, nameBytes.length);
        field(h, 100, "0000644");
        field(h, 108, "0000000");
        field(h, 116, "0000000");
        field(h, 124, String.format("%011o", size));
        field(h, 136, String.format("%011o", f.lastModified() / 1000));
        h[156] = '0';
        field(h, 257, "ustar");
        h[263] = '0';
        h[264] = '0';
        for (int i = 148; i < 156; i++) h[i] = ' ';
        int sum = 0;
        for (byte b : h) sum += b & 0xff;
        field(h, 148, String.format("%06o", sum));
        out.write(h);
        // exactly size bytes, even if the file (a log) grows or shrinks meanwhile
        byte[] buf = new byte[8192];
        long len = 0;
        try (InputStream in = new FileInputStream(f)) {
            int n;
            while (len < size && (n = in.read(buf, 0, (int) Math.min(buf.length, size - len))) > 0) {
                out.write(buf, 0, n);
                len += n;
            }
        }
        out.write(new byte[(int) (size - len + (512 - size % 512) % 512)]);
    }

    private static void field(byte[] h, int at, String value) {
        byte[] b = value.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(b, 0, h, at, b.length);
        h[at + b.length] = 0;
    }
}
