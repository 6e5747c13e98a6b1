package com.lanlalin.blockmango;

/**
 * Bridge between the engine and the app: the engine reads the static fields below and calls the
 * activity back through the listener that init() registers.
 */
public class EchoesHelper {

    /**
     * Set by the editor from its launch intent before the engine starts.
     */
    public static boolean isShowGuide = false;
    public static String upload_cover_url;
    public static String upload_cover_local_path;

    private static EchoesHelperListener sListener;

    /**
     * The activity that calls this last receives every engine callback.
     */
    public static void init(EchoesActivity activity) {
        sListener = activity;
    }

    public static EchoesHelperListener getListener() {
        return sListener;
    }

    /**
     * Calls the engine makes into the app.
     */
    public interface EchoesHelperListener {
        void DoMainInit();

        void RemoveLoadingView();

        void addLoadingView();

        void SetVersionText(String downloadURL, String showText);

        void SetUpdateTips(String str);

        void jumpToAppPage(int page);

        void onAppActionTrigger(int event, String data);

        void onCloseGame(int gameType);

        void onEditorDataReport(String keyStr, String properties);

        void onEditorDataReport(String eventCode, String label, int coconutNum);

        void onExpResult(int reason, int exp, int gold, int score, int goldItem, int boxExp, int boxGold);

        void onGameExit();

        void onLoadMapComplete();

        void onNextGame();

        void onRecharge(int productId);

        void onWatchAd(int alertType, String watchAdParams, String id);

        void onWatchAd(int typeId);

        void runOnGLThread(Runnable runnable);

        void showDialog(String title, String message);

        void showEditTextDialog(String title, String content, int inputMode, int inputMaxLength, int skinId, int maxLine);

        void showEditorDialog(int type);

        void showEditorGallery(String file, int width, int height);

        void showEditorProgressBar(boolean showProgress, int titlecode, int descriptionCode, int progressBarstatus);

        void showGameVideoAds(int type);

        void onLoadingTips(String tips, boolean showInDialog);

        void onEngine2GetServerInfo();
    }
}
