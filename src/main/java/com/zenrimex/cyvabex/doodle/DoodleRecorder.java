/*
 * Keeps an in-memory JSON array of doodle messages, each holding its action name, serialized
 * value, painter and the milliseconds since the previous entry, and writes the array to a file as
 * JSON text. clean resets both the array and the timer, so the next entry starts again at interval
 * 0.
 */
package com.zenrimex.cyvabex.doodle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoodleRecorder {

    private long mLastPathTime;

    private JSONArray mDoodleData;

    public DoodleRecorder() {
        mDoodleData = new JSONArray();
    }

    private static JSONObject createJSONData(String action, String value, String painter, int interval) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("action", action);
        obj.put("value", value);
        obj.put("painter", painter);
        obj.put("interval", interval);
        return obj;
    }

    /**
     * The first entry after construction or clean gets interval 0, and later ones get the gap
     * since the previous entry; records at t and t+350 ms give 0 and 350.
     */
    public void recordDoodleData(String action, String value, String painter) {
        int interval;
        if (mLastPathTime == 0) {
            interval = 0;
            mLastPathTime = System.currentTimeMillis();
        } else {
            long now = System.currentTimeMillis();
            interval = (int) (now - mLastPathTime);
            mLastPathTime = now;
        }

        try {
            mDoodleData.put(createJSONData(action, value, painter, interval));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void clean() {
        mDoodleData = new JSONArray();
        mLastPathTime = 0;
    }

    /**
     * Returns the live array, so changes made by the caller reach what save writes.
     */
    public JSONArray getDoodleData() {
        return mDoodleData;
    }

    public void setDoodleData(JSONArray data) {
        mDoodleData = data;
    }

    public boolean save(File file) {
        return saveToFile(mDoodleData.toString(), file);
    }

    /**
     * Writes with the platform default charset, replacing the file's content. Returns false on any
     * failure, and the stream is closed in finally either way.
     */
    private static boolean saveToFile(String content, File file) {
        boolean success = false;

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(content.getBytes());
            fos.flush();
            success = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        return success;
    }
}
