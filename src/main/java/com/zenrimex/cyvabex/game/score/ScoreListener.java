/*
 * Declares the callbacks through which ScoreManager reports score updates, rankings, player
 * records and game info, each with a success flag and null data on failure.
 */
package com.zenrimex.cyvabex.game.score;

import com.zenrimex.cyvabex.game.score.model.GameInfoBean;
import com.zenrimex.cyvabex.game.score.model.RankingBean;
import com.zenrimex.cyvabex.game.score.model.RecordBean;

import java.util.List;

public interface ScoreListener {
    public void onUpdate(boolean ret);
    public void onGetRanking(boolean ret, List<RankingBean> rankingBeanList);
    public void onGetRecord(boolean ret, boolean selfRecord, RecordBean recordBean, String uuid);
    public void onGetGameInfo(boolean ret, GameInfoBean gameInfoBean);
}
