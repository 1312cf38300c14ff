/*
 * Represents one whiteboard action and converts it to and from the serialized string handled by
 * the MtcD2 native calls. Builder collects type, page, user, brush and points, creating a native
 * action handle up front and feeding each point into it. build writes the parameters as JSON into
 * that handle, prints it into doodleContent and deletes the handle. Parser does the reverse: it
 * parses a string into a native handle, reads the parameter JSON and the path, fills fields by
 * action type, and deletes the handle in every case. Points are kept as three-string lists of time
 * interval, x and y.
 */
package com.zenrimex.plugin.doodle;

import com.zenrimex.utils.StringUtils;
import com.cyvabex.cloud.lemon.MtcD2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JCDoodleAction {

    /**
     * Page used when none is given, and the value reset restores.
     */
    private static final int PAGE_ID_DEFAULT = 0;

    /**
     * Marks an action whose type was never set; createDoodleContent refuses to serialize with it.
     */
    private static final int ACTION_TYPE_INVALID = -1;

    private String userId;
    private int actionType = -1;
    private int pageId;
    private int paintColor;
    private float paintStrokeWidth;
    /**
     * Each entry holds three strings: time interval, x and y. The list is shared by reference with
     * the Builder or Parser that produced it. It is null for parsed actions other than draw and
     * erase.
     */
    private List<List<String>> intervalPointList;
    /**
     * Serialized form: the native print output for built actions, or the input string as given for
     * parsed ones, even when parsing failed.
     */
    private String doodleContent;
    /**
     * Native action handle taken from the Builder; createDoodleContent sets it to 0 once the
     * handle is deleted.
     */
    private long action;

    private JCDoodleAction(Builder builder) {
        actionType = builder.actionType;
        userId = builder.userId;
        pageId = builder.pageId;
        paintColor = builder.paintColor;
        paintStrokeWidth = builder.paintStrokeWidth;
        action = builder.action;
        intervalPointList = builder.intervalPointList;
        // Serialization runs during construction, so a built action carries its doodleContent
        // unless an exception was swallowed there.
        createDoodleContent();
    }

    private JCDoodleAction(Parser parser) {
        actionType = parser.actionType;
        userId = parser.userId;
        pageId = parser.pageId;
        paintColor = parser.paintColor;
        paintStrokeWidth = parser.paintStrokeWidth;
        intervalPointList = parser.intervalPointList;
        doodleContent = parser.doodleContent;
    }

    public int getActionType() {
        return actionType;
    }

    public float getPaintStrokeWidth() {
        return paintStrokeWidth;
    }

    public int getPaintColor() {
        return paintColor;
    }

    public int getPageId() {
        return pageId;
    }

    public List<List<String>>  getPointList() {
        return intervalPointList;
    }

    public String getDoodleContent() {
        return doodleContent;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "JCDoodleAction{" +
                "userId='" + userId + "'" +
                ", actionType=" + actionType + "\'" +
                ", pageId=" + pageId + "\'" +
                '}';
    }

    public void reset() {
        doodleContent = null;
        pageId = PAGE_ID_DEFAULT;
        actionType = ACTION_TYPE_INVALID;
        paintColor = 0;
        paintStrokeWidth = 0;
        // parsed actions without points have no point list
        if (intervalPointList != null) {
            // This is the same list object the Builder or Parser filled, so clearing it also
            // empties theirs.
            intervalPointList.clear();
        }
        MtcD2.Mtc_D2DeleteAction(action);
    }

    private void createDoodleContent() {
        // A Builder created with type -1 makes build throw here, before any native call.
        if (actionType == ACTION_TYPE_INVALID) {
            throw new RuntimeException("please set actionType and other parameters first!");
        }

        JSONObject jsonObj = new JSONObject();
        JSONObject parmsObj = new JSONObject();
        try {
            // A null or empty user id is left out of the JSON, as are a color of 0 and a width of
            // 0 or less. So Builder(53) with pageId 2, color 16711680 and width 4 yields page 2,
            // type 53 and a brush object holding color 16711680 and width 4.
            if (!StringUtils.isEmpty(userId)) {
                jsonObj.put("MtcDoodleUserUriKey", userId);
            }
            jsonObj.put("MtcDoodlePageIdKey", pageId);

            if (paintColor != 0) {
                parmsObj.put("MtcDoodleColorKey", paintColor);
            }
            if (paintStrokeWidth > 0f) {
                parmsObj.put("MtcDoodleWidthKey", paintStrokeWidth);
            }

            jsonObj.put("MtcDoodleActionTypeKey", actionType);
            jsonObj.put("MtcDoodleBrushKey", parmsObj);

            // Parameters go onto the handle before printing, because the printed string is what
            // Parser later reads back through Mtc_D2GetActionParms.
            MtcD2.Mtc_D2SetActionParms(action, jsonObj.toString());

            String strAction = MtcD2.Mtc_D2PrintAction(action);

            // The handle is released once its string is captured, and zeroed so the object no
            // longer refers to it.
            MtcD2.Mtc_D2DeleteAction(action);
            action = 0;

            doodleContent = strAction;
        } catch (Exception e) {
            // Failures are only logged; doodleContent then stays null.
            e.printStackTrace();
        }
    }

    /**
     * The constructor allocates the native handle, and build releases it through
     * createDoodleContent.
     */
    public static class Builder {

        private int actionType = ACTION_TYPE_INVALID;
        private long action;
        private String userId;
        private List<List<String>> intervalPointList;
        private int pageId = PAGE_ID_DEFAULT;
        private int paintColor = 0;
        private float paintStrokeWidth = 0f;

        public Builder(int actionType) {
            this.actionType = actionType;
            intervalPointList = new ArrayList<>();
            action = MtcD2.Mtc_D2CreateAction();
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder pageId(int pageId) {
            this.pageId = pageId;
            return this;
        }

        public Builder paintColor(int paintColor) {
            this.paintColor = paintColor;
            return this;
        }

        public Builder paintStrokeWidth(float paintStrokeWidth) {
            this.paintStrokeWidth = paintStrokeWidth;
            return this;
        }

        public Builder addActionPoint(float x, float y) {
            // Each point goes to the native action, which forms the serialized path, and to the
            // Java list with a fixed time interval of "0"; adding (10.5, 20) stores ["0", "10.5",
            // "20.0"].
            MtcD2.Mtc_D2AddActionPosition(action, x, y);

            List<String> list = new ArrayList<>();
            list.add("0");
            list.add(String.valueOf(x));
            list.add(String.valueOf(y));
            intervalPointList.add(list);
            return this;
        }

        public JCDoodleAction build() {
            return new JCDoodleAction(this);
        }

    }

    /**
     * Rebuilds an action from a serialized string, which parse then wraps. Fields the chosen
     * branch leaves unset keep their defaults: type -1, page 0, color 0, width 0 and null points.
     */
    public static class Parser {

        private int actionType = ACTION_TYPE_INVALID;
        private String doodleContent;
        private String userId;
        private int pageId;
        private int paintColor;
        private float paintStrokeWidth;
        private List<List<String>> intervalPointList;

        public Parser(String doodleContent) {
            this.doodleContent = doodleContent;

            parseDoodleContent(doodleContent);
        }

        private void parseDoodleContent(String doodleContent) {
            // A null or empty string skips native parsing, giving an action of type -1 whose
            // content is that input.
            if (!StringUtils.isEmpty(doodleContent)) {
                long action = 0;
                try {
                    action = MtcD2.Mtc_D2ParseAction(doodleContent);

                    String strJsonParms = MtcD2.Mtc_D2GetActionParms(action);
                    JSONObject jsonObjInfo = (JSONObject) new JSONTokener(strJsonParms).nextValue();

                    // The type decides which keys are required below; types without a case, such
                    // as start, stop, fetch or course, keep only their type.
                    this.actionType = jsonObjInfo.getInt("MtcDoodleActionTypeKey");

                    switch (actionType) {
                        case JCDoodleApi.JC_DOODLE_ACTION_CLEAN:
                            parseActionClean(jsonObjInfo);
                            break;
                        case JCDoodleApi.JC_DOODLE_ACTION_DRAW:
                            parseActionDraw(action, jsonObjInfo);
                            break;
                        case JCDoodleApi.JC_DOODLE_ACTION_ERASE:
                            parseActionEraser(action, jsonObjInfo);
                            break;
                        case JCDoodleApi.JC_DOODLE_ACTION_SELECT_PAGE:
                            parseActionSelectPage(jsonObjInfo);
                            break;
                        case JCDoodleApi.JC_DOODLE_ACTION_UNDO:
                            parseActionUndo(jsonObjInfo);
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success and failure alike, so the handle from Mtc_D2ParseAction is
                    // deleted whether or not reading succeeded.
                    MtcD2.Mtc_D2DeleteAction(action);
                }
            }
        }

        /**
         * Reads page, user, brush width and color, then the path as a JSON array of [interval, x,
         * y] triples. Fields are assigned only after every read succeeds. So a missing key, such
         * as a color left out because it was 0 when built, leaves all of them at their defaults.
         */
        private void parseActionDraw(long action, JSONObject jsonObjInfo) {
            try {
                int pageId = jsonObjInfo.getInt("MtcDoodlePageIdKey");
                String userId = jsonObjInfo.getString("MtcDoodleUserUriKey");

                // 画笔信息
                JSONObject objBrush = jsonObjInfo.getJSONObject("MtcDoodleBrushKey");
                float brushWidth = (float) objBrush.getDouble("MtcDoodleWidthKey");
                int brushColor = objBrush.getInt("MtcDoodleColorKey");

                // 坐标点信息
                List<List<String>> intervalPointList = new ArrayList<>();

                String strPath = MtcD2.Mtc_D2GetActionPath(action);
                JSONArray ja_2 = new JSONArray(strPath);
                for (int i = 0; i < ja_2.length(); ++i) {
                    List<String> l = new ArrayList<>();
                    JSONArray ja_3 = (JSONArray) ja_2.get(i);

                    String timeInterval = ja_3.getString(0);
                    String x = ja_3.getString(1);
                    String y = ja_3.getString(2);
                    l.add(timeInterval);
                    l.add(x);
                    l.add(y);

                    intervalPointList.add(l);
                }

                this.pageId = pageId;
                this.userId = userId;
                this.paintStrokeWidth = brushWidth;
                this.paintColor = brushColor;
                this.intervalPointList = intervalPointList;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Works like draw except that no color is read, so an erase action keeps paintColor 0.
         */
        private void parseActionEraser(long action, JSONObject jsonObjInfo) {
            try {
                int pageId = jsonObjInfo.getInt("MtcDoodlePageIdKey");
                String userId = jsonObjInfo.getString("MtcDoodleUserUriKey");

                // 画笔信息
                JSONObject objBrush = jsonObjInfo.getJSONObject("MtcDoodleBrushKey");
                float brushWidth = (float) objBrush.getDouble("MtcDoodleWidthKey");

                // 坐标点信息
                List<List<String>> intervalPointList = new ArrayList<>();

                String strPath = MtcD2.Mtc_D2GetActionPath(action);
                JSONArray ja_2 = new JSONArray(strPath);
                for (int i = 0; i < ja_2.length(); ++i) {
                    List<String> l = new ArrayList<>();
                    JSONArray ja_3 = (JSONArray) ja_2.get(i);

                    String timeInterval = ja_3.getString(0);
                    String x = ja_3.getString(1);
                    String y = ja_3.getString(2);
                    l.add(timeInterval);
                    l.add(x);
                    l.add(y);

                    intervalPointList.add(l);
                }

                this.pageId = pageId;
                this.userId = userId;
                this.paintStrokeWidth = brushWidth;
                this.intervalPointList = intervalPointList;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Clean, undo and select page each read only user and page; both keys must be present, or
         * neither field is set.
         */
        private void parseActionClean(JSONObject jsonObjInfo) {

            try {
                String userId = jsonObjInfo.getString("MtcDoodleUserUriKey");
                int pageId = jsonObjInfo.getInt("MtcDoodlePageIdKey");

                this.pageId = pageId;
                this.userId = userId;


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        private void parseActionUndo(JSONObject jsonObjInfo) {
            try {
                String userId = jsonObjInfo.getString("MtcDoodleUserUriKey");
                int pageId = jsonObjInfo.getInt("MtcDoodlePageIdKey");

                this.pageId = pageId;
                this.userId = userId;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void parseActionSelectPage(JSONObject jsonObjInfo) {
            try {
                String userId = jsonObjInfo.getString("MtcDoodleUserUriKey");
                int pageId = jsonObjInfo.getInt("MtcDoodlePageIdKey");

                this.pageId = pageId;
                this.userId = userId;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * May be called more than once; each result wraps the same parsed fields and the same
         * point list.
         */
        public JCDoodleAction parse() {
            return new JCDoodleAction(this);
        }
    }

}
