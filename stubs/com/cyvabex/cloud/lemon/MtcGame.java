// Stand-in for the cloud SDK's MtcGame: game scores and rankings kept by the cloud server.
package com.cyvabex.cloud.lemon;

public class MtcGame {
    /** Ok payload: an array [{MtcGameUserUriKey, MtcGameRankKey, MtcGameScoreKey}], best first. */
    public static int Mtc_GameGetRanking(int cookie, String gameId) {
        return CloudLink.request("MtcGameGetRanking", cookie, CloudLink.json("game", gameId));
    }

    public static int Mtc_GameGetRecord(int cookie, String gameId) {
        return CloudLink.request("MtcGameGetRecord", cookie, CloudLink.json("game", gameId));
    }

    public static int Mtc_GameGetUserRecord(int cookie, String gameId, String userUri) {
        return CloudLink.request("MtcGameGetUserRecord", cookie, CloudLink.json("game", gameId, "uri", userUri));
    }

    public static int Mtc_GameGetGameInfo(int cookie, String gameId) {
        return CloudLink.request("MtcGameGetGameInfo", cookie, CloudLink.json("game", gameId));
    }

    public static int Mtc_GameUpdateScore(int cookie, String gameId, int score) {
        return CloudLink.request("MtcGameUpdateScore", cookie, CloudLink.json("game", gameId, "score", score));
    }
}
