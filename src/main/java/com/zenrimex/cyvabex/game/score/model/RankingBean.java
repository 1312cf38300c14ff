/*
 * Plain mutable bean with no constructor logic. Each field keeps its Java default (null or 0)
 * until its setter runs.
 */
package com.zenrimex.cyvabex.game.score.model;

/**
 * One entry of a game's ranking list.
 */
public class RankingBean {

    private String gameId;
    private String userId;
    /**
     * rank and score are independent ints. Nothing here checks their range or derives one from the
     * other.
     */
    private int rank;
    private int score;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }


    public void setScore(int score) {
        this.score = score;
    }
}
