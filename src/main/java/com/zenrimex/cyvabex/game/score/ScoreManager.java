/*
 * Wraps asynchronous MtcGame score requests for one game id and passes each result to the
 * registered listeners. Each request method registers a one-off MtcNotify callback and passes the
 * returned cookie to the matching MtcGame call. When the callback fires, it parses the JSON info
 * of the success notification into a model bean and calls a notify method, which invokes every
 * listener under the list lock. Managers are shared per game id through a static map, so a
 * listener added to a manager hears the results of every request issued through it. Failure
 * notifications and JSON parse errors reach listeners as false with null data.
 */
package com.zenrimex.cyvabex.game.score;

import android.util.Log;

import com.zenrimex.cyvabex.game.score.model.GameInfoBean;
import com.zenrimex.cyvabex.game.score.model.RankingBean;
import com.zenrimex.cyvabex.game.score.model.RecordBean;
import com.zenrimex.mtc.MtcNotify;
import com.cyvabex.cloud.lemon.MtcGame;
import com.cyvabex.cloud.lemon.MtcUeDb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreManager {
    private static final String TAG = "ScoreManager";

    /**
     * Maps each game id to its single manager; entries are never removed, so a manager lives as
     * long as the class.
     */
    private static HashMap<String, ScoreManager> sInstanceMap = new HashMap<>();

    private String mGameId;

    /**
     * Listeners in registration order, guarded by its own monitor in add, remove and every notify
     * method.
     */
    private final ArrayList<ScoreListener> mScoreListeners = new ArrayList<>();

    private ScoreManager(String gameId) {
        mGameId = gameId;
    }

    /**
     * Returns the manager for gameId, creating it on the first request; later calls with an equal
     * id get the same instance. The second check inside the class lock keeps two threads racing on
     * a new id from both putting a manager.
     */
    public static ScoreManager getInstance(String gameId) {
        if (!sInstanceMap.containsKey(gameId)) {
            synchronized(ScoreManager.class) {
                if (!sInstanceMap.containsKey(gameId)) {
                    sInstanceMap.put(gameId, new ScoreManager(gameId));
                }
            }
        }
        return sInstanceMap.get(gameId);
    }

    public String getGameId() {
        return mGameId;
    }

    /**
     * Null and already present listeners (compared by equals) are ignored, so each listener is
     * called at most once per result.
     */
    public void addScoreListener(ScoreListener s) {
        synchronized (mScoreListeners) {
            if (s != null && !mScoreListeners.contains(s)) {
                mScoreListeners.add(s);
            }
        }
    }

    /**
     * Null or unregistered listeners are ignored.
     */
    public void removeScoreListener(ScoreListener s) {
        synchronized (mScoreListeners) {
            if (s != null && mScoreListeners.contains(s)) {
                mScoreListeners.remove(s);
            }
        }
    }

    public void getRanking() {
        // The callback is registered first because the cookie it returns must be passed to
        // MtcGame; the result arrives later through the callback.
        int cookie = MtcNotify.addCallback(new MtcNotify.Callback() {
            @Override
            public void mtcNotified(String name, int cookie, String info) {
                Log.d(TAG, "getRanking: mtcNotified: name=" + name + ", cookie=" + cookie + ", info=" + info);
                // Each array element becomes one RankingBean, kept in array order; missing keys
                // give rank and score 0 and an empty user id, as optInt and optString default. An
                // element that is not an object throws, and the whole ranking is then reported as
                // failed with a null list.
                if ("MtcGameGetRankingOkNotification".equals(name)) {
                    try {
                        JSONArray jsonArray = new JSONArray(info);
                        int length = jsonArray.length();
                        List<RankingBean> rankingBeanList = new ArrayList<>(length);
                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            RankingBean rankingBean = new RankingBean();
                            rankingBean.setGameId(mGameId);
                            rankingBean.setUserId(jsonObject.optString("MtcGameUserUriKey"));
                            rankingBean.setRank(jsonObject.optInt("MtcGameRankKey"));
                            rankingBean.setScore(jsonObject.optInt("MtcGameScoreKey"));
                            rankingBeanList.add(rankingBean);
                        }
                        notifyGetRank(true, rankingBeanList);
                    } catch (JSONException e) {
                        Log.d(TAG, "getRanking: JSONException");
                        notifyGetRank(false, null);
                    }
                } else if ("MtcGameGetRankingDidFailNotification".equals(name)) {
                    notifyGetRank(false, null);
                }
                // The callback removes itself after any notification it receives, whether or not
                // the name matched, so each registration handles one delivery.
                MtcNotify.removeCallback(cookie, this);
            }
        });

        Log.d(TAG, "getRanking: cookie=" + cookie);
        // The return code is only logged, not passed to listeners; listeners learn the outcome
        // only from the notification.
        int result = MtcGame.Mtc_GameGetRanking(cookie, mGameId);
        Log.d(TAG, "getRanking: result=" + result);
    }

    public void getRecord() {
        int cookie = MtcNotify.addCallback(new MtcNotify.Callback() {
            @Override
            public void mtcNotified(String name, int cookie, String info) {
                Log.d(TAG, "getRecord: mtcNotified: name=" + name + ", cookie=" + cookie + ", info=" + info);
                // An own record is reported with selfRecord true and the game id as the uuid
                // argument.
                if ("MtcGameGetRecordOkNotification".equals(name)) {
                    try {
                        JSONObject jsonObject = new JSONObject(info);
                        RecordBean recordBean = new RecordBean();
                        recordBean.setGameId(mGameId);
                        recordBean.setRank(jsonObject.optInt("MtcGameRankKey"));
                        recordBean.setMaxScore(jsonObject.optInt("MtcGameMaxScoreKey"));
                        recordBean.setPlayTimes(jsonObject.optInt("MtcGamePlayTimesKey"));
                        recordBean.setSumScore(jsonObject.optInt("MtcGameSumScoreKey"));
                        recordBean.setUserId(jsonObject.optString("MtcGameUserUriKey"));
                        notifyGetRecord(true, true, recordBean, mGameId);
                    } catch (JSONException e) {
                        Log.d(TAG, "getRecord: JSONException");
                        notifyGetRecord(false, true, null, mGameId);
                    }
                } else if ("MtcGameGetRecordDidFailNotification".equals(name)) {
                    notifyGetRecord(false, true, null, mGameId);
                }
                MtcNotify.removeCallback(cookie, this);
            }
        });

        Log.d(TAG, "getRecord: cookie=" + cookie);
        int result = MtcGame.Mtc_GameGetRecord(cookie, mGameId);
        Log.d(TAG, "getRecord: result=" + result);
    }

    public void getOtherRecord(String targetUser) {
        int cookie = MtcNotify.addCallback(new MtcNotify.Callback() {
            @Override
            public void mtcNotified(String name, int cookie, String info) {
                Log.d(TAG, "getOtherRecord: mtcNotified: name=" + name + ", cookie=" + cookie + ", info=" + info);
                // Parsed as in getRecord, but reported with selfRecord false and, as uuid, the
                // account id read from MtcUeDb when the notification arrives; targetUser is used
                // only in the request.
                if ("MtcGameGetUserRecordOkNotification".equals(name)) {
                    try {
                        JSONObject jsonObject = new JSONObject(info);
                        RecordBean recordBean = new RecordBean();
                        recordBean.setGameId(mGameId);
                        recordBean.setRank(jsonObject.optInt("MtcGameRankKey"));
                        recordBean.setMaxScore(jsonObject.optInt("MtcGameMaxScoreKey"));
                        recordBean.setPlayTimes(jsonObject.optInt("MtcGamePlayTimesKey"));
                        recordBean.setSumScore(jsonObject.optInt("MtcGameSumScoreKey"));
                        recordBean.setUserId(jsonObject.optString("MtcGameUserUriKey"));
                        notifyGetRecord(true, false, recordBean, MtcUeDb.Mtc_UeDbGetAccountId());
                    } catch (JSONException e) {
                        Log.d(TAG, "getOtherRecord: JSONException");
                        notifyGetRecord(false, false, null, MtcUeDb.Mtc_UeDbGetAccountId());
                    }
                } else if ("MtcGameGetUserRecordDidFailNotification".equals(name)) {
                    notifyGetRecord(false, false, null, MtcUeDb.Mtc_UeDbGetAccountId());
                }
                MtcNotify.removeCallback(cookie, this);
            }
        });

        Log.d(TAG, "getOtherRecord: cookie=" + cookie);
        int result = MtcGame.Mtc_GameGetUserRecord(cookie, mGameId, targetUser);
        Log.d(TAG, "getOtherRecord: result=" + result);
    }

    public void getGameInfo() {
        int cookie = MtcNotify.addCallback(new MtcNotify.Callback() {
            @Override
            public void mtcNotified(String name, int cookie, String info) {
                Log.d(TAG, "getGameInfo: mtcNotified: name=" + name + ", cookie=" + cookie + ", info=" + info);
                // Start and end times are read as longs (0 if missing); challenge is true only
                // when the key holds exactly 1, so a missing key gives false.
                if ("MtcGameGetGameInfoOkNotification".equals(name)) {
                    try {
                        JSONObject jsonObject = new JSONObject(info);
                        GameInfoBean gameInfoBean = new GameInfoBean(mGameId);
                        gameInfoBean.setDescription(jsonObject.optString("MtcGameDescriptionKey"));
                        gameInfoBean.setName(jsonObject.optString("MtcGameNameKey"));
                        gameInfoBean.setStartTime(jsonObject.optLong("MtcGameStartTimeKey"));
                        gameInfoBean.setEndTime(jsonObject.optLong("MtcGameEndTimeKey"));
                        gameInfoBean.setIsChallenge(jsonObject.optInt("MtcGameChallengeKey") == 1);
                        notifyGetGameInfo(true, gameInfoBean);
                    } catch (JSONException e) {
                        Log.d(TAG, "getGameInfo: JSONException");
                        notifyGetGameInfo(false, null);
                    }
                } else if ("MtcGameGetGameInfoDidFailNotification".equals(name)) {
                    notifyGetGameInfo(false, null);
                }
                MtcNotify.removeCallback(cookie, this);
            }
        });

        Log.d(TAG, "getGameInfo: cookie=" + cookie);
        int result = MtcGame.Mtc_GameGetGameInfo(cookie, mGameId);
        Log.d(TAG, "getGameInfo: result=" + result);
    }

    /**
     * The score is sent as given, with no range check; the success notification's info is not
     * read, so listeners receive only the flag.
     */
    public void updateScore(int score) {
        int cookie = MtcNotify.addCallback(new MtcNotify.Callback() {
            @Override
            public void mtcNotified(String name, int cookie, String info) {
                Log.d(TAG, "updateScore: mtcNotified: name=" + name + ", cookie=" + cookie + ", info=" + info);
                if ("MtcGameUpdateScoreOkNotification".equals(name)) {
                    notifyUpdateScore(true);
                } else if ("MtcGameUpdateScoreDidFailNotification".equals(name)) {
                    notifyUpdateScore(false);
                }
                MtcNotify.removeCallback(cookie, this);
            }
        });

        Log.d(TAG, "updateScore: score=" + score + ", cookie=" + cookie);
        int result = MtcGame.Mtc_GameUpdateScore(cookie, mGameId, score);
        Log.d(TAG, "updateScore: result=" + result);
    }

    /**
     * Calls listeners in registration order while holding the list lock, so a slow listener delays
     * add and remove on other threads. Listeners should not add or remove listeners inside a
     * callback, because the list is being iterated.
     */
    public void notifyUpdateScore(boolean ret) {
        synchronized (mScoreListeners) {
            for (ScoreListener s : mScoreListeners) {
                s.onUpdate(ret);
            }
        }
    }

    public void notifyGetGameInfo(boolean ret, GameInfoBean gameInfoBean) {
        synchronized (mScoreListeners) {
            for (ScoreListener s : mScoreListeners) {
                s.onGetGameInfo(ret, gameInfoBean);
            }
        }
    }

    public void notifyGetRank(boolean ret, List<RankingBean> rankingBeanList) {
        synchronized (mScoreListeners) {
            for (ScoreListener s : mScoreListeners) {
                s.onGetRanking(ret, rankingBeanList);
            }
        }
    }

    /**
     * selfRecord is true for results of getRecord and false for getOtherRecord.
     */
    public void notifyGetRecord(boolean ret, boolean selfRecord, RecordBean recordBean, String uuid) {
        synchronized (mScoreListeners) {
            for (ScoreListener s : mScoreListeners) {
                s.onGetRecord(ret, selfRecord, recordBean, uuid);
            }
        }
    }
}
