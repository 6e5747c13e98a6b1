/*
 * Holds the details of one game as a Serializable plain object: text and image fields, lists of
 * banners, types and related entries, integer counters and flags, and nested pay, warm-up and
 * author objects. State is filled either through the all-fields constructor or through the empty
 * constructor followed by setters, and read back through matching getters. The only computed value
 * is getStringText, which turns the online count into a short label.
 */
package com.lanlalin.greendao.entity;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Because the class is Serializable, writing an instance with Java serialization also writes every
 * non-transient object it references; any nested object or list element that is not Serializable
 * makes the write throw NotSerializableException.
 */
public class Game implements Serializable {

    /**
     * Fixed stream identifier: a serialized Game reads back only into a class declaring the same
     * value, so changing it makes already serialized data unreadable.
     */
    private static final long serialVersionUID = 100L;
    private String gameId;
    private String gameTitle;
    private String gameName;
    private String gameCoverPic;
    /**
     * Lists and nested objects are stored by reference, both here and in the setters, so changes
     * later made through the caller's list show up in this Game.
     */
    private List<String> bannerPic;
    private List<BannerEntity> gameBannerVideoInfos;
    private String gameDetail;
    private List<String> gameTypes;
    private int praiseNumber;
    private boolean appreciate;
    private int onlineNumber;
    private int gameMode;
    private int visitorEnter;
    private int version;
    private int isRankOnline;
    private int isShopOnline;
    private int isOpenParty;
    private int isPay;
    private int turntableStatus;
    private int turntableRemainCount;
    private int isNewEngine;
    private int currentPage;
    private int currentSize;
    /**
     * resVersion is a long while version is an int; they are separate fields and nothing here
     * compares or converts between them.
     */
    private long resVersion;
    private GamePayInfo gamePayInfo;
    private GameWarmUpResponse warmUpResponse;
    private AuthorInfo authorInfo;
    private List<RealPlayGame> realPlayGameList;

    /**
     * Assigns every argument to the field of the same name with no checks, so nulls and any int
     * values are kept as given. Many neighbouring parameters share a type, so a swapped argument
     * would compile unnoticed; callers must follow the parameter order exactly.
     */
    public Game(String gameId, String gameTitle, String gameName, String gameCoverPic,
                List<String> bannerPic, List<BannerEntity> gameBannerVideoInfos, String gameDetail,
                List<String> gameTypes, int praiseNumber, boolean appreciate,
                int onlineNumber, int gameMode, int visitorEnter, int version,
                int isRankOnline, int isShopOnline, int isOpenParty, int isPay, int turntableStatus,
                int turntableRemainCount,
                int isNewEngine, int currentPage, int currentSize, long resVersion,
                GamePayInfo gamePayInfo,
                GameWarmUpResponse warmUpResponse,
                AuthorInfo authorInfo, List<RealPlayGame> realPlayGameList) {
        this.gameId = gameId;
        this.gameTitle = gameTitle;
        this.gameName = gameName;
        this.gameCoverPic = gameCoverPic;
        this.bannerPic = bannerPic;
        this.gameBannerVideoInfos = gameBannerVideoInfos;
        this.gameDetail = gameDetail;
        this.gameTypes = gameTypes;
        this.praiseNumber = praiseNumber;
        this.appreciate = appreciate;
        this.onlineNumber = onlineNumber;
        this.gameMode = gameMode;
        this.visitorEnter = visitorEnter;
        this.version = version;
        this.isRankOnline = isRankOnline;
        this.isShopOnline = isShopOnline;
        this.isOpenParty = isOpenParty;
        this.isPay = isPay;
        this.turntableStatus = turntableStatus;
        this.turntableRemainCount = turntableRemainCount;
        this.isNewEngine = isNewEngine;
        this.currentPage = currentPage;
        this.currentSize = currentSize;
        this.resVersion = resVersion;
        this.gamePayInfo = gamePayInfo;
        this.warmUpResponse = warmUpResponse;
        this.authorInfo = authorInfo;
        this.realPlayGameList = realPlayGameList;
    }

    public boolean getAppreciate() {
        return this.appreciate;
    }

    public AuthorInfo getAuthorInfo() {
        return this.authorInfo;
    }



    public List<String> getBannerPic() {
        return this.bannerPic;
    }


    public int getCurrentPage() {
        return this.currentPage;
    }

    public int getCurrentSize() {
        return this.currentSize;
    }

    public List<BannerEntity> getGameBannerVideoInfos() {
        return this.gameBannerVideoInfos;
    }

    public String getGameCoverPic() {
        return this.gameCoverPic;
    }

    public String getGameDetail() {
        return this.gameDetail;
    }

    public String getGameId() {
        return this.gameId;
    }

    public int getGameMode() {
        return this.gameMode;
    }

    public String getGameName() {
        return this.gameName;
    }

    public GamePayInfo getGamePayInfo() {
        return this.gamePayInfo;
    }

    public String getGameTitle() {
        return this.gameTitle;
    }

    public List<String> getGameTypes() {
        return this.gameTypes;
    }

    public int getIsNewEngine() {
        return this.isNewEngine;
    }

    public int getIsOpenParty() {
        return this.isOpenParty;
    }

    public int getIsPay() {
        return this.isPay;
    }

    public int getIsRankOnline() {
        return this.isRankOnline;
    }

    public int getIsShopOnline() {
        return this.isShopOnline;
    }

    public int getOnlineNumber() {
        return this.onlineNumber;
    }

    public int getPraiseNumber() {
        return this.praiseNumber;
    }

    public List<RealPlayGame> getRealPlayGameList() {
        return this.realPlayGameList;
    }

    public long getResVersion() {
        return this.resVersion;
    }

    /**
     * Builds the label for onlineNumber: counts above 10000 become thousands with one decimal and
     * a k suffix, while smaller ones print as the plain integer.
     */
    public String getStringText() {
        // The comparison is strict: exactly 10000 prints as 10000, while 10001 becomes 10.0k.
        if (this.onlineNumber > 10000) {
            // A DecimalFormat built from a pattern uses the default locale's symbols, so the
            // decimal separator may be a comma on some devices; the pattern keeps at least one
            // integer digit and exactly one decimal.
            DecimalFormat df = new DecimalFormat("0.0");
            // Example: 12345 / 1000 = 12.345, which is formatted with the default half-even
            // rounding to 12.3, giving 12.3k.
            return df.format((float) this.onlineNumber / 1000.0f) + "k";
        }
        // Zero and negative counts also take this branch and print unchanged.
        return String.valueOf(this.onlineNumber);
    }

    public int getTurntableRemainCount() {
        return turntableRemainCount;
    }

    public int getTurntableStatus() {
        return turntableStatus;
    }


    public int getVersion() {
        return this.version;
    }

    public int getVisitorEnter() {
        return this.visitorEnter;
    }

    public GameWarmUpResponse getWarmUpResponse() {
        return warmUpResponse;
    }

    /**
     * Setters assign without validation; as with the constructor, nothing keeps fields consistent
     * with one another.
     */
    public void setAppreciate(boolean appreciate) {
        this.appreciate = appreciate;
    }

    public void setAuthorInfo(AuthorInfo authorInfo) {
        this.authorInfo = authorInfo;
    }


    public void setBannerPic(List<String> bannerPic) {
        this.bannerPic = bannerPic;
    }


    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setCurrentSize(int currentSize) {
        this.currentSize = currentSize;
    }

    public void setGameBannerVideoInfos(List<BannerEntity> gameBannerVideoInfos) {
        this.gameBannerVideoInfos = gameBannerVideoInfos;
    }

    public void setGameCoverPic(String gameCoverPic) {
        this.gameCoverPic = gameCoverPic;
    }

    public void setGameDetail(String gameDetail) {
        this.gameDetail = gameDetail;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameMode(int gameMode) {
        this.gameMode = gameMode;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGamePayInfo(GamePayInfo gamePayInfo) {
        this.gamePayInfo = gamePayInfo;
    }

    public void setGameTitle(String gameTitle) {
        this.gameTitle = gameTitle;
    }

    public void setGameTypes(List<String> gameTypes) {
        this.gameTypes = gameTypes;
    }

    public void setIsNewEngine(int isNewEngine) {
        this.isNewEngine = isNewEngine;
    }

    public void setIsOpenParty(int isOpenParty) {
        this.isOpenParty = isOpenParty;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public void setIsRankOnline(int isRankOnline) {
        this.isRankOnline = isRankOnline;
    }

    public void setIsShopOnline(int isShopOnline) {
        this.isShopOnline = isShopOnline;
    }

    /**
     * getStringText reads this value on every call, so a new count changes the label at once with
     * no cached text to refresh.
     */
    public void setOnlineNumber(int onlineNumber) {
        this.onlineNumber = onlineNumber;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public void setRealPlayGameList(List<RealPlayGame> realPlayGameList) {
        this.realPlayGameList = realPlayGameList;
    }

    public void setResVersion(long resVersion) {
        this.resVersion = resVersion;
    }

    public void setTurntableRemainCount(int turntableRemainCount) {
        this.turntableRemainCount = turntableRemainCount;
    }

    public void setTurntableStatus(int turntableStatus) {
        this.turntableStatus = turntableStatus;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setVisitorEnter(int visitorEnter) {
        this.visitorEnter = visitorEnter;
    }

    public void setWarmUpResponse(GameWarmUpResponse warmUpResponse) {
        this.warmUpResponse = warmUpResponse;
    }


    /**
     * Leaves every reference field null, the ints and the long at zero and appreciate false, so
     * getStringText returns 0 until setOnlineNumber is called.
     */
    public Game() {

    }
}
