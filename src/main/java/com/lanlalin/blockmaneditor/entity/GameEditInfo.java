/*
 * Holds a game's edit statistics as public fields, read and written directly.
 */
package com.lanlalin.blockmaneditor.entity;

public class GameEditInfo {

    /**
     * 测试次数
     */
    public int testTimes;

    /**
     * 编辑时长
     */
    public double editDuration;
}
