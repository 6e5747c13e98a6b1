/*
 * Names the kinds of package to generate, each tied to a fixed integer code.
 */
package com.lanlalin.blockmaneditor.entity;

/**
 * 生成三种下载包的参数
 */
public enum TypeFile {
    TYPE_IMAGE(1),//地图首图
    TYPE_HTML(2),//编辑器模板包
    TYPE_GAME_ZIP(3),//生成的游戏包
    UNKNOWN(10);

    private int type;

    TypeFile(int type) {
        this.type = type;
    }
}
