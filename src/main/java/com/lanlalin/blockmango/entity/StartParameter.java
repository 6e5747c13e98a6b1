/*
 * Gathers engine start-up settings in public mutable fields with defaults, which the two static
 * factories partly overwrite. create marks the session multiplayer and copies the server, user,
 * window and editor values. It also reads the language and the screen density from application
 * helpers, so the application object must already exist. createTest sets only the paths and turns
 * multiplayer off, leaving every other field at its default.
 */
package com.lanlalin.blockmango.entity;

import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.utils.CommonHelper;

/**
 * 引擎配置参数
 */
public class StartParameter {

    //资源根目录
    public String rootPath = "./";
    //资源配置目录
    public String configPath = "./document/";
    //游戏语言
    public String lang = "zh_CN";
    //窗口句柄
    public int wndHandle = 0;
    //窗口宽度
    public int wndWidth = 1024;
    //窗口高度
    public int wndHeight = 720;
    //设备像素密度
    public float displayDensity = 1;
    //用户昵称
    public String nickName = "";
    //用户ID
    public long userId = 0;
    //用户Token
    public String token = "test";
    //用户游戏唯一Token
    public String userToken = "";
    //用户头像
    public String picUrl = "";
    //是否网合游戏
    public boolean isMultiplayerGame = false;
    //存档路径
    public String gameName = "sample";
    //网合服务器ip
    public String ip = "127.0.0.1";
    //网合服务器port
    public short port = 19130;
    //存档时间戳
    public long gameTimeStamp = 123456789;
    //下载地图url
    public String mapUrl = "test";
    //引擎资源根路径
    public String gameRootDir = "./game/";
    //是否是编辑器
    public boolean isEditor = true;
    //编辑器资源路径
    public String editorUrl;

    /**
     * Fields not among the parameters, such as token, gameName, mapUrl and gameTimeStamp, keep
     * their defaults.
     */
    public static StartParameter create(String rootPath,
                                        String configPath,
                                        String ip,
                                        short port,
                                        String nickName,
                                        long userId,
                                        String userToken,
                                        String picUrl,
                                        int wndWidth, int wndHeight, String editorUrl){
        StartParameter startParameter = new StartParameter();
        startParameter.rootPath = rootPath;
        startParameter.configPath = configPath;
        // gameRootDir is built by plain concatenation, so rootPath needs its trailing separator:
        // "/data/bm/" gives "/data/bm/game/".
        startParameter.gameRootDir = rootPath + "game/";
        // Always multiplayer here, whatever ip and port are passed.
        startParameter.isMultiplayerGame = true;
        startParameter.ip = ip;
        startParameter.port = port;
        startParameter.nickName = nickName;
        startParameter.userId = userId;
        startParameter.userToken = userToken;
        startParameter.picUrl = picUrl;
        startParameter.lang = CommonHelper.getGameLanguage();

        // Takes the density from the application's Android DisplayMetrics rather than from a
        // parameter, so it follows the device screen.
        startParameter.displayDensity = BaseApplication.getApp().getResources().getDisplayMetrics().density;
        startParameter.wndWidth = wndWidth;
        startParameter.wndHeight = wndHeight;
        startParameter.editorUrl = editorUrl;
        return startParameter;
    }

    public static StartParameter createTest(String rootPath,
                                            String configPath){
        //创建引擎启动参数
        StartParameter param = new StartParameter();
        param.rootPath = rootPath;
        param.configPath = configPath;
        // This variant inserts its own slash before "game/", so a root of "./" produces
        // ".//game/".
        param.gameRootDir = rootPath + "/game/";
        param.isMultiplayerGame = false;
        return param;
    }
}
