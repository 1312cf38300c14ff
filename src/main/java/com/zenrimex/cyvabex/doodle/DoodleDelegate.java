/*
 * Bridges a drawing surface and a call's stream data channel for a shared whiteboard. Local
 * strokes are built as native actions (createAction, setActionAttr, addActionPosition, then
 * sendAction), added to the current session, serialized, recorded and sent on the call. Incoming
 * stream data enters through callStreamDataReceived, is recorded, then parsed back into actions or
 * sticker JSON and replayed through the weakly held Callback in screen pixels. Positions and sizes
 * travel in a normalized space where the canvas spans -1 to 1 on each axis, and brush width
 * travels as a fraction of canvas width. The session handle is created by startDoodle and deleted
 * by stopDoodle or destroy.
 */
package com.zenrimex.cyvabex.doodle;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.cyvabex.analytics.AppEventsTracker;
import com.zenrimex.cyvabex.analytics.ParametersBuilder;
import com.zenrimex.cyvabex.model.CallData;
import com.cyvabex.cloud.lemon.MtcCall;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcD0;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.ui.MtcUtils;

import java.io.File;
import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DoodleDelegate {

    /**
     * Stream data names, used as the name when sending with Mtc_CallSendStreamData and matched
     * against incoming names in parseDoodleData.
     */
    public static final String START_DOODLE = "start_doodle";
    public static final String STOP_DOODLE = "stop_doodle";
    public static final String DATA_NAME_ACTION = "data_name_action";
    public static final String DATA_NAME_CUSTOM_STICKER = "doodle_sticker";

    /**
     * JSON keys of a sticker message; x, y, width and height carry normalized values, while rotate
     * is passed through unchanged.
     */
    private static final String KEY_CUSTOM_STICKER_EMOJI_UNICODE = "emoji_unicode";
    private static final String KEY_CUSTOM_STICKER_NAME = "name";
    private static final String KEY_CUSTOM_STICKER_X = "x";
    private static final String KEY_CUSTOM_STICKER_Y = "y";
    private static final String KEY_CUSTOM_STICKER_WIDTH = "width";
    private static final String KEY_CUSTOM_STICKER_HEIGHT = "height";
    private static final String KEY_CUSTOM_STICKER_ROTATE = "rotate";

    public static final String DATA_NAME_CLEAN = "data_name_clean";

    /**
     * True for any of the five doodle stream names, so a caller can tell whiteboard data from
     * other stream data on the call; a null action returns false because the constant is the
     * receiver of equals.
     */
    public static boolean isDoodleStreamData(String action) {
        return DATA_NAME_CUSTOM_STICKER.equals(action) || DATA_NAME_ACTION.equals(action)
                || DATA_NAME_CLEAN.equals(action)
                || START_DOODLE.equals(action) || STOP_DOODLE.equals(action);
    }

    /**
     * Values of MtcDoodleActionTypeKey in an action's attribute JSON.
     */
    public static final int ACTION_DRAW = 0;
    public static final int ACTION_ERASE = 1;
    public static final int ACTION_CLEAN = 2;

    /**
     * Vertical shift in pixels between the 16:9 canvas and the screen's long side; negative when
     * the screen is taller than 16:9, positive when it is shorter.
     */
    private int mOffset;
    /**
     * Call the doodle is shared on; while it is INVALIDID, strokes and stickers are still recorded
     * but nothing is sent.
     */
    private int mCallId = MtcConstants.INVALIDID;
    /**
     * Native session handle; 0 means no session is open.
     */
    private long mSession = 0;
    /**
     * Native handle of the stroke being built, valid from createAction until sendAction deletes
     * it.
     */
    private long mSendAction;
    private int mCanvasWidth;
    private int mCanvasHeight;
    private DoodleRecorder mDoodleRecorder;
    /**
     * Held weakly so the delegate does not keep the listener alive; dispatch methods skip delivery
     * once it has been cleared.
     */
    private WeakReference<Callback> mCallback;

    /**
     * The canvas is as wide as the short screen side with a 16:9 aspect. For a 1080x2340 screen:
     * width 1080, height 1080*16/9 = 1920, offset (1920-2340)/2 = -210, so the canvas sits
     * centered on the longer side; a 1080x1920 screen gives offset 0.
     */
    public DoodleDelegate(Context context) {
        DisplayMetrics dm = MtcUtils.getRealDisplayMetrics(context);
        int minLength = Math.min(dm.widthPixels, dm.heightPixels);
        int maxLength = Math.max(dm.widthPixels, dm.heightPixels);
        mCanvasWidth = minLength;
        mCanvasHeight = minLength * 16 / 9;
        mOffset = (mCanvasHeight - maxLength) / 2;
    }

    public int getCanvasWidth() {
        return mCanvasWidth;
    }

    public int getCanvasHeight() {
        return mCanvasHeight;
    }

    /**
     * Acts only while a session exists, so a second call does nothing; unlike stopDoodle it sends
     * no stop message on the call.
     */
    public void destroy() {
        if (mSession != 0) {
            MtcD0.Mtc_D0DeleteSession(mSession);
            dispatchStopAction();
            mCallId = MtcConstants.INVALIDID;
            mSession = 0;
        }
    }

    /**
     * Incoming data is recorded with an empty painter and then replayed with isRecord false.
     */
    public void callStreamDataReceived(String name, String value) {
        recordDoodleData(name, value, "");
        parseDoodleData(name, value, false);
    }

    /**
     * Routes a stream data name to its dispatcher and ignores unknown names. Any parse or native
     * failure is printed and swallowed here, so one bad message does not stop later ones.
     */
    public void parseDoodleData(String name, String value, boolean isRecord) {
        try {
            if (START_DOODLE.equals(name)) {
                dispatchStartAction();
            } else if (STOP_DOODLE.equals(name)) {
                dispatchStopAction();
            } else if (DATA_NAME_ACTION.equals(name)) {
                dispatchAction(value, isRecord);
            } else if (DATA_NAME_CLEAN.equals(name)) {
                dispatchCleanAction(value);
            } else if (DATA_NAME_CUSTOM_STICKER.equals(name)) {
                dispatchStickerAction(value, isRecord);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Start, stop and clean names return before the recorder is created, so they neither allocate
     * it nor add entries.
     */
    private void recordDoodleData(String name, String value, String painter) {
        //开始和结束白板动作等绘制动作无关, 不记录数据.
        if (START_DOODLE.equals(name) || STOP_DOODLE.equals(name) || DATA_NAME_CLEAN.equals(name)) {
            return;
        }
        // Created on the first recorded stroke or sticker, so getDoodleData returns null until
        // then.
        if (mDoodleRecorder == null) {
            mDoodleRecorder = new DoodleRecorder();
        }
        mDoodleRecorder.recordDoodleData(name, value, painter);
    }

    public void cleanDoodleData() {
        if (mDoodleRecorder != null) {
            mDoodleRecorder.clean();
        }
    }

    public void saveDoodleFile(File file) {
        if (mDoodleRecorder != null) {
            mDoodleRecorder.save(file);
        }
    }

    /**
     * Counts recorded entries; 0 when nothing has been recorded yet.
     */
    public int getDoodleDataCount() {
        JSONArray jsonArray = getDoodleData();
        if (jsonArray != null) {
            return jsonArray.length();
        }
        return 0;
    }

    /**
     * Returns the recorder's own array, not a copy, or null before anything has been recorded.
     */
    public JSONArray getDoodleData() {
        if (mDoodleRecorder != null) {
            JSONArray jsonArray = mDoodleRecorder.getDoodleData();
            if (jsonArray != null) {
                return jsonArray;
            }
        }
        return null;
    }

    /**
     * Replaces the whole recorded history; later strokes and stickers are appended to the given
     * array.
     */
    public void setDoodleData(JSONArray jsonArray) {
        if (mDoodleRecorder == null) {
            mDoodleRecorder = new DoodleRecorder();
        }
        mDoodleRecorder.setDoodleData(jsonArray);
    }

    public void setCallback(Callback callback) {
        mCallback = callback == null ? null : new WeakReference<>(callback);
    }

    public Callback getCallback() {
        return mCallback == null ? null : mCallback.get();
    }

    /**
     * INVALIDID is ignored. The analytics event fires only when no call was attached before, so
     * starting again on another call does not count twice. Any existing session is deleted and a
     * fresh one created before the start message goes out.
     */
    public void startDoodle(int callId) {
        if (callId != MtcConstants.INVALIDID) {
            if (mCallId == MtcConstants.INVALIDID) {
                boolean isVideo = CallData.get(callId).isVideo();
                Bundle bundle = new ParametersBuilder()
                        .putString("call_video_type", isVideo ? "video" : "voice")
                        .create();
                AppEventsTracker.trackEvent(JApplication.sContext, "doodle_draw", bundle);
            }

            mCallId = callId;
            if (mSession != 0) {
                MtcD0.Mtc_D0DeleteSession(mSession);
            }
            mSession = MtcD0.Mtc_D0CreateSession();
            recordDoodleData(START_DOODLE, "", MtcUeDb.Mtc_UeDbGetAccountId());
            if (mCallId != MtcConstants.INVALIDID) {
                MtcCall.Mtc_CallSendStreamData(mCallId, true, START_DOODLE, null);
            }
        }
    }

    /**
     * The stop message is sent before mCallId is cleared, because the send is skipped once mCallId
     * is INVALIDID; the session is deleted afterwards.
     */
    public void stopDoodle() {
        recordDoodleData(STOP_DOODLE, "", MtcUeDb.Mtc_UeDbGetAccountId());
        if (mCallId != MtcConstants.INVALIDID) {
            MtcCall.Mtc_CallSendStreamData(mCallId, true, STOP_DOODLE, null);
        }
        mCallId = MtcConstants.INVALIDID;
        if (mSession != 0) {
            MtcD0.Mtc_D0DeleteSession(mSession);
        }
        mSession = 0;
    }

    /**
     * Replays every action stored in the current session through the callback: draw and erase
     * actions emit their brush attributes and then each point, clean actions emit onCleanAction.
     * Nothing happens without a callback. A failure on one action prints and returns, skipping all
     * remaining actions.
     */
    public void getActionByParseSession(boolean isRecord) {
        Callback callback = getCallback();
        if (callback != null) {
            int actionCount = MtcD0.Mtc_D0SessionGetActionCount(mSession);
            for (int i = 0; i < actionCount; ++i) {
                try {
                    long action = MtcD0.Mtc_D0SessionEnumAction(mSession, i);
                    String attrStr = MtcD0.Mtc_D0GetActionAttr(action);
                    JSONObject json = (JSONObject) new JSONTokener(attrStr).nextValue();
                    // getInt and getJSONObject throw when a key is missing, which ends the replay
                    // through the catch below.
                    int actionType = json.getInt("MtcDoodleActionTypeKey");
                    switch (actionType) {
                        case ACTION_DRAW:
                        case ACTION_ERASE: {
                            JSONObject brushJson = json.getJSONObject("MtcDoodleBrushKey");
                            float width = (float) brushJson.getDouble("MtcDoodleWidthKey");
                            int color = brushJson.getInt("MtcDoodleColorKey");
                            callback.onAttributesChanged(actionType, dataBrushWidth2screenBrushWidth(width), color);

                            int posCount = MtcD0.Mtc_D0GetActionPositionCount(action);
                            for (int j = 0; j < posCount; ++j) {
                                int delayTime = MtcD0.Mtc_D0GetActionIntval(action, j);
                                float dataPointX = (float) MtcD0.Mtc_D0GetActionPositionX(action, j);
                                float dataPointY = (float) MtcD0.Mtc_D0GetActionPositionY(action, j);
                                float pointX = dataX2screenX(dataPointX);
                                float pointY = dataY2screenY(dataPointY);

                                // Points are tagged so the callback can see where a stroke begins
                                // and ends: with 3 points the flags are FIRST, 0, LAST, and a
                                // single point gets FIRST|LAST = 3.
                                int flag = 0;
                                if (j == 0) {
                                    flag |= Callback.ACTION_FIRST;
                                }
                                if (j == posCount - 1) {
                                    flag |= Callback.ACTION_LAST;
                                }
                                callback.onAction(delayTime, pointX, pointY, flag, isRecord);
                            }
                        }
                        break;
                        case ACTION_CLEAN:
                            callback.onCleanAction();
                            break;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Starts a new outgoing stroke; it must precede setActionAttr and addActionPosition, and must
     * be called again after every sendAction, which deletes the handle.
     */
    public void createAction() {
        mSendAction = MtcD0.Mtc_D0CreateAction();
    }

    /**
     * Width arrives in screen pixels and is stored as a fraction of canvas width: 10 px on a 1080
     * px canvas becomes about 0.00926. seqNo is passed through as given.
     */
    public void setActionAttr(int actionType, int seqNo, float width, int color) {
        JSONObject json = new JSONObject();
        try {
            json.put("MtcDoodleActionTypeKey", actionType);
            json.put("MtcDoodleSeqNoKey", seqNo);
            JSONObject brushJson = new JSONObject();
            brushJson.put("MtcDoodleWidthKey", screenBrushWidth2dataBrushWidth(width));
            brushJson.put("MtcDoodleColorKey", color);
            json.put("MtcDoodleBrushKey", brushJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MtcD0.Mtc_D0SetActionAttr(mSendAction, json.toString());
    }

    /**
     * Inverse of screenBrushWidth2dataBrushWidth: 0.00926 * 1080 gives back about 10 px.
     */
    private float dataBrushWidth2screenBrushWidth(float dataBrushWidth) {
        return dataBrushWidth * mCanvasWidth;
    }

    private float screenBrushWidth2dataBrushWidth(float screenBrushWidth) {
        return screenBrushWidth / mCanvasWidth;
    }

    /**
     * Maps 0..canvas width to -1..1: with width 1080, x 0 gives -1, 540 gives 0 and 1080 gives 1.
     */
    private float screenX2dataX(float pointX) {
        return 2 * pointX / mCanvasWidth - 1;
    }

    /**
     * Adding mOffset makes the canvas top, not the screen top, map to -1: with height 1920 and
     * offset -210, y 210 gives -1 and y 2130 gives 1.
     */
    private float screenY2dataY(float pointY) {
        return 2 * (pointY + mOffset) / mCanvasHeight - 1;
    }

    /**
     * Sizes scale like positions but without the -1 shift: a 270 px wide sticker on a 1080 px
     * canvas becomes 0.5.
     */
    private float screenWidth2dataWidth(float pointX) {
        return 2 * pointX / mCanvasWidth;
    }

    private float screenHeight2dataHeight(float pointY) {
        return 2 * pointY / mCanvasHeight;
    }

    /**
     * Inverse of screenX2dataX; data 0 returns the canvas center, 540 for width 1080.
     */
    private float dataX2screenX(float dataX) {
        return (dataX + 1) * mCanvasWidth / 2;
    }

    /**
     * Inverse of screenY2dataY, subtracting the offset again, so a point sent from one screen
     * shape lands on the matching canvas place on another.
     */
    private float dataY2screenY(float dataY) {
        return (dataY + 1) * mCanvasHeight / 2 - mOffset;
    }

    /**
     * Inverse of screenWidth2dataWidth and screenHeight2dataHeight, used for sticker sizes.
     */
    private float dataWidth2screenWidth(float dataX) {
        return dataX * mCanvasWidth / 2;
    }

    private float dataHeight2screenHeight(float dataY) {
        return dataY * mCanvasHeight / 2;
    }

    /**
     * When a matrix is given, the touch point is mapped through it before being normalized and
     * appended to the current stroke.
     */
    public void addActionPosition(float pointX, float pointY, Matrix canvasMatrix) {
        if (canvasMatrix != null) {
            float[] points = new float[]{pointX, pointY};
            canvasMatrix.mapPoints(points);
            pointX = points[0];
            pointY = points[1];
        }

        MtcD0.Mtc_D0AddActionPosition(mSendAction, screenX2dataX(pointX), screenY2dataY(pointY));
    }

    /**
     * Adds the finished stroke to the session, prints it to a string and only then deletes the
     * native handle; that string is what gets recorded and sent. The recording happens even
     * without a call.
     */
    public void sendAction() {
        MtcD0.Mtc_D0SessionAddAction(mSession, true, mSendAction);
        String s = MtcD0.Mtc_D0PrintAction(mSendAction);
        MtcD0.Mtc_D0DeleteAction(mSendAction);

        recordDoodleData(DATA_NAME_ACTION, s, MtcUeDb.Mtc_UeDbGetAccountId());
        if (mCallId != MtcConstants.INVALIDID) {
            MtcCall.Mtc_CallSendStreamData(mCallId, true, DATA_NAME_ACTION, s);
        }
    }

    /**
     * Builds a one-off clean action with sequence number 0 and no brush or positions, stores it in
     * the session, clears the local recording and sends it under DATA_NAME_CLEAN. It does not call
     * onCleanAction itself.
     */
    public void sendCleanAction() {
        long sendCleanAction = MtcD0.Mtc_D0CreateAction();
        JSONObject json = new JSONObject();
        try {
            json.put("MtcDoodleActionTypeKey", ACTION_CLEAN);
            json.put("MtcDoodleSeqNoKey", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MtcD0.Mtc_D0SetActionAttr(sendCleanAction, json.toString());
        MtcD0.Mtc_D0SessionAddAction(mSession, true, sendCleanAction);
        String s = MtcD0.Mtc_D0PrintAction(sendCleanAction);
        MtcD0.Mtc_D0DeleteAction(sendCleanAction);

        cleanDoodleData();
        if (mCallId != MtcConstants.INVALIDID) {
            MtcCall.Mtc_CallSendStreamData(mCallId, true, DATA_NAME_CLEAN, s);
        }
    }

    /**
     * Converts the sticker's screen position and size to normalized values, so the receiver can
     * place it on its own canvas size; the sticker is recorded and sent but not added to the
     * session.
     */
    public void sendStickerAction(StickerData sticker) {
        JSONObject message = new JSONObject();
        try {
            message.put(KEY_CUSTOM_STICKER_EMOJI_UNICODE, sticker.unicode);
            message.put(KEY_CUSTOM_STICKER_NAME, sticker.name);
            message.put(KEY_CUSTOM_STICKER_X, screenX2dataX(sticker.x));
            message.put(KEY_CUSTOM_STICKER_Y, screenY2dataY(sticker.y));
            message.put(KEY_CUSTOM_STICKER_WIDTH, screenWidth2dataWidth(sticker.width));
            message.put(KEY_CUSTOM_STICKER_HEIGHT, screenHeight2dataHeight(sticker.height));
            message.put(KEY_CUSTOM_STICKER_ROTATE, sticker.rotate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String data = message.toString();

        recordDoodleData(DATA_NAME_CUSTOM_STICKER, data, MtcUeDb.Mtc_UeDbGetAccountId());
        if (mCallId != MtcConstants.INVALIDID) {
            MtcCall.Mtc_CallSendStreamData(mCallId, true, DATA_NAME_CUSTOM_STICKER, data);
        }
    }

    public void dispatchStartAction() {
        if (mCallback != null) {
            Callback callback = mCallback.get();
            if (callback != null) {
                callback.onStartAction();
            }
        }
    }

    public void dispatchStopAction() {
    }

    /**
     * Parses a serialized action and adds it to the session with false, where local strokes use
     * true, then converts the brush width and every point back to screen pixels for the callback
     * with the same FIRST and LAST flags as getActionByParseSession. Nothing is parsed or added
     * when no callback is set. A missing brush key throws up to parseDoodleData.
     */
    public void dispatchAction(String msg, boolean isRecord) throws Exception {
        Callback callback = getCallback();
        if (callback != null) {
            long action = MtcD0.Mtc_D0ParseAction(msg);
            MtcD0.Mtc_D0SessionAddAction(mSession, false, action);

            String attrStr = MtcD0.Mtc_D0GetActionAttr(action);
            JSONObject json = (JSONObject) new JSONTokener(attrStr).nextValue();
            int actionType = json.getInt("MtcDoodleActionTypeKey");
            JSONObject brushJson = json.getJSONObject("MtcDoodleBrushKey");
            float width = (float) brushJson.getDouble("MtcDoodleWidthKey");
            int color = brushJson.getInt("MtcDoodleColorKey");
            callback.onAttributesChanged(actionType, dataBrushWidth2screenBrushWidth(width), color);

            int posCount = MtcD0.Mtc_D0GetActionPositionCount(action);
            for (int j = 0; j < posCount; ++j) {
                int delayTime = MtcD0.Mtc_D0GetActionIntval(action, j);
                float dataPointX = (float) MtcD0.Mtc_D0GetActionPositionX(action, j);
                float dataPointY = (float) MtcD0.Mtc_D0GetActionPositionY(action, j);
                float pointX = dataX2screenX(dataPointX);
                float pointY = dataY2screenY(dataPointY);

                int flag = 0;
                if (j == 0) {
                    flag |= Callback.ACTION_FIRST;
                }
                if (j == posCount - 1) {
                    flag |= Callback.ACTION_LAST;
                }
                callback.onAction(delayTime, pointX, pointY, flag, isRecord);
            }

            MtcD0.Mtc_D0DeleteAction(action);
        }
    }

    /**
     * Unlike dispatchAction, the message is parsed and added to the session even with no callback;
     * onCleanAction fires only if the type is ACTION_CLEAN.
     */
    public void dispatchCleanAction(String msg) throws Exception {
        long action = MtcD0.Mtc_D0ParseAction(msg);
        MtcD0.Mtc_D0SessionAddAction(mSession, false, action);

        String attrStr = MtcD0.Mtc_D0GetActionAttr(action);
        JSONObject json = (JSONObject) new JSONTokener(attrStr).nextValue();
        int actionType = json.getInt("MtcDoodleActionTypeKey");

        Callback callback = getCallback();
        if (callback != null) {
            if (actionType == ACTION_CLEAN) {
                callback.onCleanAction();
            }
        }
        MtcD0.Mtc_D0DeleteAction(action);
    }

    /**
     * Missing keys fall back to empty strings or 0, so a partial message still yields a sticker,
     * and data coordinates 0 place it at the canvas center. A message that is not a JSON object
     * fails the cast and throws.
     */
    public void dispatchStickerAction(String msg, boolean isRecord) throws Exception {
        Callback callback = getCallback();
        if (callback != null) {
            JSONObject message = (JSONObject) new JSONTokener(msg).nextValue();
            String name = message.optString(KEY_CUSTOM_STICKER_NAME);
            String unicode = message.optString(KEY_CUSTOM_STICKER_EMOJI_UNICODE);
            float dataX = (float) message.optDouble(KEY_CUSTOM_STICKER_X, 0.0);
            float dataY = (float) message.optDouble(KEY_CUSTOM_STICKER_Y, 0.0);
            float dataWidth = (float) message.optDouble(KEY_CUSTOM_STICKER_WIDTH, 0.0);
            float dataHeight = (float) message.optDouble(KEY_CUSTOM_STICKER_HEIGHT, 0.0);
            int rotate = message.optInt(KEY_CUSTOM_STICKER_ROTATE);

            final StickerData sticker = new StickerData(name, unicode, dataX2screenX(dataX), dataY2screenY(dataY), dataWidth2screenWidth(dataWidth), dataHeight2screenHeight(dataHeight), rotate);
            callback.onStickerAction(sticker, isRecord);
        }
    }

    /**
     * Receives replayed doodle events in screen pixels; onAttributesChanged comes before the
     * points of each draw or erase action.
     */
    public interface Callback {

        /**
         * Bit flags combined in the actionFlag of onAction.
         */
        int ACTION_FIRST = 1;
        int ACTION_LAST = 2;

        void onStartAction();

        void onAction(int delayTime, float pointX, float pointY, int actionFlag, boolean isRecord);

        void onCleanAction();

        void onAttributesChanged(int actionType, float width, int color);

        void onStickerAction(StickerData sticker, boolean isRecord);
    }

}
