package com.lanlalin.greendao.entity;

/**
 * Reply of a game dispatcher: the game server address and the map to enter. dispUrl, signature
 * and timestamp are overwritten by the caller with the values of the token that led here.
 */
public class Dispatch {

    public String gAddr;
    public String signature;
    public long timestamp;
    public String dispUrl;
    public String chatRoomId;
    public String mapName;
    public String mapUrl;
    public String mapId;
}
