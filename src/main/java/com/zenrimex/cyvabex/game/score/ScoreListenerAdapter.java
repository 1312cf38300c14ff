/*
 * Implements every ScoreListener callback as a no-op, so a subclass overrides only the results it
 * needs and ignores the rest.
 */
package com.zenrimex.cyvabex.game.score;

import com.zenrimex.cyvabex.game.score.model.GameInfoBean;
import com.zenrimex.cyvabex.game.score.model.RankingBean;
import com.zenrimex.cyvabex.game.score.model.RecordBean;

import java.util.List;

public class ScoreListenerAdapter implements ScoreListener {
    @Override
    public void onUpdate(boolean ret) {

    }

    @Override
    public void onGetRanking(boolean ret, List<RankingBean> rankingBeanList) {

    }

    @Override
    public void onGetRecord(boolean ret, boolean selfRecord, RecordBean recordBean, String uuid) {
    }

    @Override
    public void onGetGameInfo(boolean ret, GameInfoBean gameInfoBean) {

    }
}
