/*
 * Plain mutable bean filled field by field through setters. The ids start null and every count
 * starts at 0 until it is set.
 */
package com.zenrimex.cyvabex.game.score.model;

/**
 * One user's record in a game: best and total score, number of plays and rank.
 */
public class RecordBean {

    private String gameId;
    private String userId;
    /**
     * None of these four counts is derived from another here; each holds exactly what its setter
     * was last given.
     */
    private int rank;
    private int maxScore;
    private int sumScore;
    private int playTimes;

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

    public int getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }


    public void setSumScore(int sumScore) {
        this.sumScore = sumScore;
    }


    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }
}
