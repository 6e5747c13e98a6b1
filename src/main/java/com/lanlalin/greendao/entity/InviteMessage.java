package com.lanlalin.greendao.entity;

import java.io.Serializable;

/**
 * A party invitation shown in the game: who invites, to which game, and the engine and version the
 * game needs. It travels in MessageData as a serializable.
 */
public class InviteMessage implements Serializable {

    private String captainName;
    private String captainPicUrl;
    private String gameName;
    private int gameVersion;
    private int isNewEngine;

    public String getCaptainName() {
        return captainName;
    }

    public String getCaptainPicUrl() {
        return captainPicUrl;
    }

    public String getGameName() {
        return gameName;
    }

    public int getGameVersion() {
        return gameVersion;
    }

    public int getIsNewEngine() {
        return isNewEngine;
    }
}
