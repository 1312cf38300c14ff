/*
 * Holds one game's description as a plain mutable bean. Only the id is fixed when it is built;
 * name and description start null, both times start at 0 and isChallenge starts false until a
 * setter fills them.
 */
package com.zenrimex.cyvabex.game.score.model;

/**
 * A game as the server describes it; times are in milliseconds.
 */
public class GameInfoBean {

    /**
     * Final with no setter, so a bean stays tied to the id it was constructed with.
     */
    private final String gameId;
    private String name;
    private String description;
    private long startTime;
    private long endTime;
    private boolean isChallenge;

    public GameInfoBean(String gameId) {
        this.gameId = gameId;
    }

    public String getGameId() {
        return gameId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setDescription(String description) {
        this.description = description;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isChallenge() {
        return isChallenge;
    }

    public void setIsChallenge(boolean isChallenge) {
        this.isChallenge = isChallenge;
    }
}
