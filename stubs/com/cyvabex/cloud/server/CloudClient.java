// Stand-in for the cloud SDK's network link: a plain-Java client of CloudServer (one TCP socket,
// one JSON object per line). The SDK facade (com.cyvabex.cloud.lemon) uses it, and a test can use
// it directly to act as a second user.
package com.cyvabex.cloud.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * Wire protocol, one JSON object per line in each direction:
 * client request {"id":n, "op":stem, "cookie":c, "args":{...}};
 * server notification {"name":..., "cookie":c, "info":"json text", "re":n?, "priv":{...}?};
 * reply to a synchronous call {"re":n, "result":{...}} or {"re":n, "error":"..."}.
 * Writes block on the socket, so Android callers must not call send/call on the main thread.
 */
public class CloudClient implements Closeable {

    public interface Listener {
        /** Called on the reader thread for every server notification. */
        void onNotification(JSONObject msg);

        /** Called once on the reader thread when the connection is gone. */
        void onClosed();
    }

    /**
     * The server address: system property "cloud.server" (host:port), else environment variable
     * CLOUD_SERVER, else 127.0.0.1:7878 on this machine.
     */
    public static String serverAddress() {
        String a = System.getProperty("cloud.server");
        if (a == null || a.isEmpty()) a = System.getenv("CLOUD_SERVER");
        if (a == null || a.isEmpty()) a = "127.0.0.1:7878";
        return a;
    }

    private final Socket mSocket;
    private final OutputStream mOut;
    private final Listener mListener;
    private final LinkedList<JSONObject> mQueue = new LinkedList<>();
    private final Map<Integer, JSONObject[]> mPending = new HashMap<>();
    private int mNextId;
    private volatile boolean mClosed;

    /** Connects to serverAddress(). */
    public CloudClient(Listener listener) throws IOException {
        this(serverAddress(), listener);
    }

    /** Connects to "host:port"; with a null listener notifications are queued for next(). */
    public CloudClient(String address, Listener listener) throws IOException {
        int colon = address.lastIndexOf(':');
        mSocket = new Socket();
        mSocket.connect(new InetSocketAddress(address.substring(0, colon),
                Integer.parseInt(address.substring(colon + 1))), 3000);
        mOut = mSocket.getOutputStream();
        mListener = listener;
        final BufferedReader in = new BufferedReader(new InputStreamReader(mSocket.getInputStream(), StandardCharsets.UTF_8));
        Thread reader = new Thread("cloud-client-reader") {
            @Override
            public void run() {
                try {
                    String line;
                    while ((line = in.readLine()) != null) {
                        dispatch(new JSONObject(line));
                    }
                } catch (IOException | JSONException e) {
                    // connection gone or garbage: treated as closed
                }
                closed();
            }
        };
        reader.setDaemon(true);
        reader.start();
    }

    private void dispatch(JSONObject msg) {
        if (!msg.has("name")) {
            synchronized (mPending) {
                JSONObject[] slot = mPending.get(msg.optInt("re"));
                if (slot != null) {
                    slot[0] = msg;
                    mPending.notifyAll();
                }
            }
        } else if (mListener != null) {
            mListener.onNotification(msg);
        } else {
            synchronized (mQueue) {
                mQueue.add(msg);
                mQueue.notifyAll();
            }
        }
    }

    private void closed() {
        mClosed = true;
        try {
            mSocket.close();
        } catch (IOException e) {
            // already closed
        }
        synchronized (mPending) {
            mPending.notifyAll();
        }
        synchronized (mQueue) {
            mQueue.notifyAll();
        }
        if (mListener != null) mListener.onClosed();
    }

    public boolean isClosed() {
        return mClosed;
    }

    /** Sends an asynchronous request; its result comes back as notifications. Returns its id. */
    public int send(String op, int cookie, JSONObject args) throws IOException {
        int id;
        synchronized (this) {
            id = ++mNextId;
        }
        write(id, op, cookie, args);
        return id;
    }

    /** Sends a synchronous request and waits for its result; throws on error or timeout. */
    public JSONObject call(String op, JSONObject args, long timeoutMs) throws IOException {
        int id;
        synchronized (this) {
            id = ++mNextId;
        }
        JSONObject[] slot = new JSONObject[1];
        synchronized (mPending) {
            mPending.put(id, slot);
        }
        try {
            write(id, op, 0, args);
            long end = System.currentTimeMillis() + timeoutMs;
            synchronized (mPending) {
                while (slot[0] == null && !mClosed) {
                    long left = end - System.currentTimeMillis();
                    if (left <= 0) throw new IOException(op + ": timeout");
                    mPending.wait(left);
                }
            }
        } catch (InterruptedException e) {
            throw new IOException(op + ": interrupted");
        } finally {
            synchronized (mPending) {
                mPending.remove(id);
            }
        }
        if (slot[0] == null) throw new IOException(op + ": connection closed");
        if (slot[0].has("error")) throw new IOException(op + ": " + slot[0].optString("error"));
        JSONObject result = slot[0].optJSONObject("result");
        return result != null ? result : new JSONObject();
    }

    private void write(int id, String op, int cookie, JSONObject args) throws IOException {
        if (mClosed) throw new IOException("connection closed");
        try {
            JSONObject req = new JSONObject().put("id", id).put("op", op).put("cookie", cookie)
                    .put("args", args != null ? args : new JSONObject());
            byte[] line = (req.toString() + "\n").getBytes(StandardCharsets.UTF_8);
            synchronized (mOut) {
                mOut.write(line);
                mOut.flush();
            }
        } catch (JSONException e) {
            throw new IOException(e.toString());
        }
    }

    /**
     * For a client without listener (tests): waits up to timeoutMs for the first queued
     * notification with this name (any name when null), removes and returns it, or null.
     */
    public JSONObject next(String name, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (mQueue) {
            while (true) {
                for (Iterator<JSONObject> it = mQueue.iterator(); it.hasNext(); ) {
                    JSONObject m = it.next();
                    if (name == null || name.equals(m.optString("name"))) {
                        it.remove();
                        return m;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0 || mClosed) return null;
                mQueue.wait(left);
            }
        }
    }

    @Override
    public void close() {
        try {
            mSocket.close();
        } catch (IOException e) {
            // nothing to do
        }
    }
}
