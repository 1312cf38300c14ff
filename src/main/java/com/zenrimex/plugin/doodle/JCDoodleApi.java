/*
 * Declares the public whiteboard API as an abstract class, with one shared implementation instance
 * returned by getInstance. Callers initialize it with a context and engine and register listeners
 * that receive each action with its type and sender. Actions are sent or queried through the
 * abstract methods. The action type codes 50 to 59 are defined here, and JCDoodleAction's Parser
 * switches on them.
 */
package com.zenrimex.plugin.doodle;

import android.content.Context;

import com.zenrimex.JCEngine;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * <p>
 * 白板接口类
 */
public abstract class JCDoodleApi {

    protected static final String TAG = JCDoodleApi.class.getSimpleName();

    static final String DATA_TYPE_DOODLE = "DATA_TYPE_DOODLE";
    static final String DOODLE_OWNER = "DOODLE_OWNER";
    static final String COURSEWARE = "COURSEWARE";

    /**
     * Negative page id standing for every page; JCDoodleAction's default page is 0.
     */
    public static final int PAGE_ID_ALL = -1;

    /**
     * Codes carried under MtcDoodleActionTypeKey; the Parser handles draw, clean, undo, erase and
     * select page, and keeps only the type for the rest.
     */
    public static final int JC_DOODLE_ACTION_UNKNOWN = 50;
    public static final int JC_DOODLE_ACTION_START = 51;
    public static final int JC_DOODLE_ACTION_STOP = 52;
    public static final int JC_DOODLE_ACTION_DRAW = 53;
    public static final int JC_DOODLE_ACTION_CLEAN = 54;
    public static final int JC_DOODLE_ACTION_UNDO = 55;
    public static final int JC_DOODLE_ACTION_ERASE = 56;
    public static final int JC_DOODLE_ACTION_SELECT_PAGE = 57;
    public static final int JC_DOODLE_ACTION_FETCH = 58;
    public static final int JC_DOODLE_ACTION_COURSE = 59;

    public interface JCDoodleListener {

        void onActionReceived(@ActionType int actionType, JCDoodleAction dooodleAction, String
                userId);
    }

    /**
     * <p>
     * 初始化
     */
    public abstract void initialize(Context context, JCEngine jcEngine);

    public abstract void destroy(Context context);

    /**
     * <p>
     * 注册监听器
     */
    public abstract void registerJCDoodleListener(final JCDoodleListener listener);

    /**
     * <p>
     * 注销监听器
     */
    public abstract void unregisterJCDoodleListener(final JCDoodleListener listener);

    public static JCDoodleApi getInstance() {
        return JCDoodleApiHolder.INSTANCE;
    }

    private static class JCDoodleApiHolder {
        /**
         * Created when getInstance first runs, so every caller shares this one JCDoodleApiImpl.
         */
        private static JCDoodleApi INSTANCE = new JCDoodleApiImpl();
    }

    public abstract int startDoodle();

    public abstract int stopDoodle();

    public abstract int draw(JCDoodleAction doodle);

    public abstract int undo(int pageId);

    public abstract int selectPage(int pageId);

    public abstract int clean(int pageId);

    public abstract int sendDoodleAction(JCDoodleAction doodle);

    public abstract int sendDoodleAction(JCDoodleAction doodle, String receipts);

    public abstract int fetchDoodle();

    public abstract List<JCDoodleAction> getExistDraws();

    public abstract String getCourse();

    public abstract String getOwner();

    /**
     * Marks action type ints on the listener; with source retention it is dropped at compile time,
     * and it lists no allowed values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionType {

    }

}
