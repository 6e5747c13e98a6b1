/*
 * Extends GameCreateRequest with one extra string, an official game id, set and read through plain
 * accessors.
 */
package com.lanlalin.blockmaneditor.entity;

public class TestGameCreateRequest extends GameCreateRequest {
    private String gameIdOfficial;

    public String getGameIdOfficial() {
        return gameIdOfficial;
    }

    public void setGameIdOfficial(String gameIdOfficial) {
        this.gameIdOfficial = gameIdOfficial;
    }
}
