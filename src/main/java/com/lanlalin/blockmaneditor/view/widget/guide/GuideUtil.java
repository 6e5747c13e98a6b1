/*
 * Runs a one-time, eight-step onboarding overlay as a lazily created singleton. It keeps the
 * current step index, the Guide on screen, and a guide status saved in shared preferences. A
 * screen calls show(view) with the view to highlight, and the display is posted to that view and
 * built by the command stored in pageDataInfos for the current index. Tapping the highlighted
 * target, tip or hand runs a step handler that moves the index on, sends a Messenger token and
 * reports an analytics event, so the next screen can call show again. The close button, or the end
 * of the last step, saves the shown status, after which needShowGuide returns false.
 */
package com.lanlalin.blockmaneditor.view.widget.guide;

import android.app.Activity;
import android.view.View;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.lanlalin.blockmaneditor.App;
import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.utils.migrate.AppInstallInfo;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.command.ResponseCommand;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.common.utils.SizeUtil;
import com.lanlalin.editor.analytics.EventRouter;

import java.util.HashMap;
import java.util.Map;

public class GuideUtil {
    /**
     * Preference key that setStatus writes and loadStatus reads, so guide progress survives an app
     * restart.
     */
    public static final String KEY_GUIDE_SHOW_STATUS = "key.guide.show.status";
    /**
     * The status goes from 0 (not started) to 1 (in progress, set on the first show) to 2
     * (finished or closed).
     */
    public static final int STATUS_GUIDE_NEED_SHOW = 0;
    public static final int STATUS_GUIDE_SHOW = 1;
    public static final int STATUS_GUIDE_SHOWED = 2;
    private int guideShowStatus = STATUS_GUIDE_NEED_SHOW;

    /**
     * Step indices in display order, and also the keys of pageDataInfos; goToNextPage relies on
     * them being consecutive, so a new step needs a new key and a map entry.
     */
    public static final int GUIDE_PAGE_HOME_WELCOME = 0;
    public static final int GUIDE_PAGE_HOME_CLICK_CREATE_GAME = 1;
    public static final int GUIDE_PAGE_GAME_MODEL = 2;
    public static final int GUIDE_PAGE_GAME_MODEL_CREATE = 3;
    public static final int GUIDE_PAGE_GAME_MODEL_BACK = 4;
    public static final int GUIDE_PAGE_HOME_CLICK_MY_GAME = 5;
    public static final int GUIDE_PAGE_GAME_LIST = 6;
    public static final int GUIDE_PAGE_GAME_PUBLISH = 7;

    /**
     * Read when the posted display runs, not when show is called, so a change in between picks a
     * different page.
     */
    private int currentIndex = GUIDE_PAGE_HOME_WELCOME;

    /**
     * Non-null while a page is built, and show refuses to start a page until it is cleared by
     * dismissCurrentPage or setNextPage.
     */
    private Guide currentGuide;

    private View currentTargetView = null;

    /**
     * Second gate in needShowGuide besides the saved status; it is set by loadNetworkConfig or by
     * setNetworkConfigShowGuide.
     */
    private boolean networkConfigShowGuide = false;

    /**
     * Overlay alpha handed to every page builder.
     */
    private int alpha = 150;

    private boolean loadNetworkDataSuccess = false;

    /**
     * Static and public, filled once by the constructor with one PageInfo per step index.
     */
    public static Map<Integer, PageInfo> pageDataInfos = new HashMap<>();

    /**
     * initDataInfo must run before loadStatus so the page commands exist before any show.
     */
    private GuideUtil() {
        initDataInfo();
        loadStatus();
    }

    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance call, and class
     * initialization makes that creation happen only once.
     */
    private static final class HolderClass {
        private static final GuideUtil INSTANCE = new GuideUtil();
    }

    public static GuideUtil getInstance() {
        return HolderClass.INSTANCE;
    }

    /**
     * The default applies only when nothing is saved: on a first install it is 0, so the guide may
     * run; otherwise it is 2, so existing users never see it.
     */
    private void loadStatus() {
        int defaultStatus = AppInstallInfo.isFirstInstall() ? STATUS_GUIDE_NEED_SHOW : STATUS_GUIDE_SHOWED;
        guideShowStatus = SharedUtils.getInt(BaseApplication.getContext(), KEY_GUIDE_SHOW_STATUS, defaultStatus);
        // A saved status of 1 at startup means the last run ended mid-guide; the guide is closed
        // for good and reported as a close with label exit_app_page.
        if (guideShowStatus == STATUS_GUIDE_SHOW) {
            setStatus(STATUS_GUIDE_SHOWED);
            eventReport("guide_click_close", "exit_app_page");
        }
        if (needShowGuide()) {
            loadNetworkConfig();
        }
    }

    /**
     * Unlike needShowGuide, this ignores the network flag and looks only at the saved status.
     */
    public boolean localStatusShow() {
        return guideShowStatus != STATUS_GUIDE_SHOWED;
    }

    private void loadNetworkConfig() {
        networkConfigShowGuide = true;
    }

    public Activity getActivity() {
        App app = (App) BaseApplication.getApp();
        return app.getCurrentActivity();
    }


    /**
     * Closes the shown page if there is one and moves to nextIndex; the next show call displays
     * that step.
     */
    public void dismissCurrentPage(int nextIndex) {
        if (currentGuide != null) {
            currentGuide.dismiss();
            currentGuide = null;
        }
        currentTargetView = null;
        currentIndex = nextIndex;
    }

    /**
     * Does nothing while a page is up, when the guide is not needed, or for a null view.
     */
    public void show(View targetView) {
        if (needShowGuide() && currentGuide == null && targetView != null) {
            this.currentTargetView = targetView;
            // Posting defers building until the view's queued work has run, which leaves
            // currentIndex open to change before the page is picked.
            targetView.post(() -> displayCurrentGuide(targetView));
            // Only the first show turns 0 into 1, so a run interrupted after this point is seen by
            // loadStatus on the next launch.
            if (guideShowStatus == STATUS_GUIDE_NEED_SHOW) {
                setStatus(STATUS_GUIDE_SHOW);
            }
        }
    }

    /**
     * Each subEvent is the label closeGuide reports when the user closes the guide on that step.
     */
    private void initDataInfo() {
        pageDataInfos.put(GUIDE_PAGE_HOME_WELCOME, new PageInfo("exit_home_welcome_page", new ResponseCommand<>(this::homeWelcomeGuide)));
        pageDataInfos.put(GUIDE_PAGE_HOME_CLICK_CREATE_GAME, new PageInfo("exit_home_create_game_page", new ResponseCommand<>(this::homeClickCreateGameGuide)));
        pageDataInfos.put(GUIDE_PAGE_GAME_MODEL, new PageInfo("exit_model_first_game_page", new ResponseCommand<>(this::gameModelGuide)));
        pageDataInfos.put(GUIDE_PAGE_GAME_MODEL_CREATE, new PageInfo("exit_model_create_game_page", new ResponseCommand<>(this::createModelGuide)));
        pageDataInfos.put(GUIDE_PAGE_GAME_MODEL_BACK, new PageInfo("exit_model_back_page", new ResponseCommand<>(this::backGameModelGuide)));
        pageDataInfos.put(GUIDE_PAGE_HOME_CLICK_MY_GAME, new PageInfo("exit_home_my_game_page", new ResponseCommand<>(this::homeClickMyGameGuide)));
        pageDataInfos.put(GUIDE_PAGE_GAME_LIST, new PageInfo("exit_game_list_publish_page", new ResponseCommand<>(this::myGamePublishGuide)));
        pageDataInfos.put(GUIDE_PAGE_GAME_PUBLISH, new PageInfo("exit_game_upload_publish_page", new ResponseCommand<>(this::publishGameGuide)));
    }

    /**
     * Looks up the builder for currentIndex and shows the result on the app's current activity; an
     * index outside 0 to 7 has no entry, so nothing is shown.
     */
    private void displayCurrentGuide(View targetView) {
        PageInfo pageInfo = pageDataInfos.get(currentIndex);
        if (pageInfo != null && pageInfo.command != null) {
            currentGuide = pageInfo.command.execute(targetView);

        }
        if (currentGuide != null) {
            currentGuide.show(getActivity());
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Changes only the step, without touching the current guide or its target.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * Same state reset as dismissCurrentPage but without calling dismiss, for use from onDismiss
     * callbacks where the guide is already going away.
     */
    public void setNextPage(int currentIndex) {
        currentGuide = null;
        currentTargetView = null;
        this.currentIndex = currentIndex;
    }

    public void setNetworkConfigShowGuide(boolean networkConfigShowGuide) {
        this.networkConfigShowGuide = networkConfigShowGuide;
    }

    public boolean isNetworkConfigShowGuide() {
        return networkConfigShowGuide;
    }

    /**
     * True only while the saved status is not 2 and the network flag is set.
     */
    public boolean needShowGuide() {
        return guideShowStatus != STATUS_GUIDE_SHOWED && networkConfigShowGuide;
    }

    public boolean isShowGuide() {
        return guideShowStatus == STATUS_GUIDE_SHOW;
    }

    /**
     * The welcome page has no target click listener; it dismisses itself, and that dismissal moves
     * the guide on unless the close button set welcomeClosed.
     */
    public Guide homeWelcomeGuide(View targetView) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(targetView)
                .setOverlayTarget(true)
                .setAlpha(alpha)
                .addComponent(getCloseBtnComponent(3))
                .addComponent(new WelcomeLeftComponent())
                .setAutoDismiss(true)
                .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {
                    }

                    @Override
                    public void onDismiss() {
                        if (!welcomeClosed) {
                            onClickHomePageWelcome();
                        }
                    }
                });
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        return guide;
    }

    /**
     * Tap-to-advance pattern shared by the middle steps: the target, the tip and the hand all lead
     * to one handler, and autoDismiss is off so the page stays until that handler removes it.
     */
    public Guide homeClickCreateGameGuide(View targetView) {
        GuideBuilder builder = new GuideBuilder();

        BaseComponent response = TextComponent.getInstance(R.string.app_guide_home_tip_create_game_text)
                .setOrientation(0)
                .setAnchor(1)
                .setXOffset(10)
                .setYOffset(-20)
                .setListener(this::onHomeCreateGameTipClick);

        BaseComponent hand = HandComponent.getInstance()
                .setOrientation(1)
                .setAnchor(4)
                .setXOffset(-10)
                .setYOffset(-50)
                .setListener(this::onHomeCreateGameHandClick);

        builder.setTargetView(targetView)
                .setOnTargetClickListener(this::onClickHomePageCreateGame)
                .setAlpha(alpha)
                .setHighTargetCorner((int) SizeUtil.dp2px(BaseApplication.getContext(), 10.0F))
                .addComponent(getCloseBtnComponent(3))
                .addComponent(response)
                .addComponent(hand)
                .setAutoDismiss(false);
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        return guide;
    }


    /**
     * Here every click only sends a token and an event and leaves the index at 2; reaching step 3
     * needs setCurrentIndex, setNextPage or goToNextPage.
     */
    public Guide gameModelGuide(View targetView) {
        GuideBuilder builder = new GuideBuilder();

        BaseComponent response = TextComponent.getInstance(R.string.app_guide_game_model_tip_choice_text)
                .setOrientation(1)
                .setAnchor(3)
                .setXOffset(-10)
                .setYOffset(-48)
                .setListener(this::onFirstModelTipClick);

        BaseComponent hand = HandComponent.getInstance()
                .setOrientation(1)
                .setAnchor(4)
                .setXOffset(40)
                .setYOffset(-40)
                .setListener(this::onFirstModelHandClick);

        builder.setTargetView(targetView)
                .setOnTargetClickListener(this::onClickFirstGameModel)
                .setAlpha(alpha)
                .setHighTargetCorner((int) SizeUtil.dp2px(BaseApplication.getContext(), 10.0F))
                .addComponent(getCloseBtnComponent(3))
                .addComponent(response)
                .addComponent(hand)
                .setAutoDismiss(false);
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        return guide;
    }

    public Guide createModelGuide(View targetView) {
        GuideBuilder builder = new GuideBuilder();

        BaseComponent hand = HandComponent.getInstance()
                .setOrientation(1)
                .setAnchor(4)
                .setXOffset(40)
                .setYOffset(-40)
                .setListener(this::onCreateGameHandClick);

        builder.setTargetView(targetView)
                .setOnTargetClickListener(this::onClickCreateGame)
                .setAlpha(alpha)
                .setHighTargetCorner((int) SizeUtil.dp2px(BaseApplication.getContext(), 5.0F))
                .addComponent(getCloseBtnComponent(3))
                .addComponent(hand)
                .setAutoDismiss(false);
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        return guide;
    }

    /**
     * The close button turns fill mode off and shifts left by 60 on this step.
     */
    public Guide backGameModelGuide(View targetView) {
        GuideBuilder builder = new GuideBuilder();

        BaseComponent hand = HandComponent.getInstance()
                .setOrientation(1)
                .setAnchor(4)
                .setXOffset(28)
                .setYOffset(-45)
                .setListener(this::onGameModelBackHandClick);

        builder.setTargetView(targetView)
                .setOnTargetClickListener(this::onClickGameModelBack)
                .setAlpha(alpha)
                .setHighTargetCorner((int) SizeUtil.dp2px(BaseApplication.getContext(), 5.0F))
                .addComponent(getCloseBtnComponent(3)
                        .setFillMode(false)
                        .setXOffset(-60))
                .addComponent(hand)
                .setAutoDismiss(false);
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        return guide;
    }

    public Guide homeClickMyGameGuide(View targetView) {
        GuideBuilder builder = new GuideBuilder();

        BaseComponent response = TextComponent.getInstance(R.string.app_guide_home_tip_create_game_success_text)
                .setOrientation(0)
                .setAnchor(1)
                .setXOffset(12)
                .setYOffset(-40)
                .setListener(this::onHomeMyGameTipClick);

        BaseComponent hand = HandComponent.getInstance()
                .setOrientation(1)
                .setAnchor(4)
                .setXOffset(-10)
                .setYOffset(-50)
                .setListener(this::onHomeMyGameHandClick);

        builder.setTargetView(targetView)
                .setOnTargetClickListener(this::onClickHomePageMyGame)
                .setAlpha(alpha)
                .setHighTargetCorner((int) SizeUtil.dp2px(BaseApplication.getContext(), 10.0F))
                .addComponent(getCloseBtnComponent(3))
                .addComponent(response)
                .addComponent(hand)
                .setAutoDismiss(false);
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        return guide;
    }

    /**
     * The tip's indicator is hidden, and the highlight gets 1dp of padding around the target.
     */
    public Guide myGamePublishGuide(View targetView) {
        GuideBuilder builder = new GuideBuilder();

        BaseComponent response = TextComponent.getInstance(R.string.app_guide_game_list_tip_publish, true)
                .setAnchor(2)
                .setXOffset(0)
                .setYOffset(-30)
                .setListener(this::onMyGamePublishTipClick);

        BaseComponent hand = HandComponent.getInstance()
                .setOrientation(1)
                .setAnchor(4)
                .setXOffset(40)
                .setYOffset(-40)
                .setListener(this::onMyGamePublishHandClick);

        builder.setTargetView(targetView)
                .setHighTargetPadding((int) SizeUtil.dp2px(BaseApplication.getContext(), 1.0F))
                .setOnTargetClickListener(this::onClickMyGamePublish)
                .setAlpha(alpha)
                .setHighTargetCorner((int) SizeUtil.dp2px(BaseApplication.getContext(), 5.0F))
                .addComponent(getCloseBtnComponent(3))
                .addComponent(hand)
                .addComponent(response)
                .setAutoDismiss(false);
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        return guide;
    }

    /**
     * The last page: the tip and hand have no listeners; the page dismisses itself, and unless the
     * close button set publishClosed, that dismissal ends the guide through onClickPublish.
     */
    public Guide publishGameGuide(View targetView) {
        GuideBuilder builder = new GuideBuilder();

        BaseComponent response = TextComponent.getInstance(R.string.app_guide_game_detail_publish, true)
                .setAnchor(2)
                .setXOffset(0)
                .setYOffset(-30);

        BaseComponent hand = HandComponent.getInstance()
                .setOrientation(1)
                .setAnchor(4)
                .setXOffset(40)
                .setYOffset(-40);

        builder.setTargetView(targetView)
                .setHighTargetPadding((int) SizeUtil.dp2px(BaseApplication.getContext(), 1.0F))
                .setAlpha(alpha)
                .setHighTargetCorner((int) SizeUtil.dp2px(BaseApplication.getContext(), 5.0F))
                .addComponent(getCloseBtnComponent(2))
                .addComponent(hand)
                .addComponent(response)
                .setAutoDismiss(true)
                .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {
                    }

                    @Override
                    public void onDismiss() {
                        if (!publishClosed) {
                            onClickPublish();
                        }
                    }
                });
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        return guide;
    }

    /**
     * Example: from step 6 the index becomes 7 and the publish page is shown; from 7 it becomes 8,
     * which is past the last step, so nothing is shown.
     */
    public void goToNextPage(View targetView) {
        dismissCurrentPage(currentIndex + 1);
        if (currentIndex > GUIDE_PAGE_GAME_PUBLISH) {
            return;
        }
        show(targetView);
    }

    /**
     * Uses setNextPage rather than dismissCurrentPage because it runs inside the welcome page's
     * onDismiss.
     */
    private void onClickHomePageWelcome() {
        setNextPage(GUIDE_PAGE_HOME_CLICK_CREATE_GAME);
        Messenger.getDefault().sendNoMsg("token.app.guide.home.page.click.welcome");
        eventReport("guide_click_welcome");
    }

    /**
     * Set by the close button on step 0 so the welcome onDismiss does not treat the close as a
     * move forward.
     */
    private boolean welcomeClosed = false;

    private void onClickHomePageCreateGame() {
        dismissCurrentPage(GUIDE_PAGE_GAME_MODEL);
        Messenger.getDefault().sendNoMsg("token.app.guide.home.page.click.create.game");
        eventReport("guide_click_home_create_game");
    }

    private void onClickHomePageMyGame() {
        dismissCurrentPage(GUIDE_PAGE_GAME_LIST);
        Messenger.getDefault().sendNoMsg("token.app.guide.home.page.click.my.game");
        eventReport("guide_click_my_game_list");
    }

    /**
     * Does not dismiss the page or change the index, unlike the other step handlers.
     */
    private void onClickFirstGameModel() {
        Messenger.getDefault().sendNoMsg("token.app.guide.game.model.click.empty.model");
        eventReport("guide_click_first_model_game");
    }

    private void onClickGameModelBack() {
        dismissCurrentPage(GUIDE_PAGE_HOME_CLICK_MY_GAME);
        Messenger.getDefault().sendNoMsg("token.app.guide.game.model.click.back");
        eventReport("guide_click_back_home");
    }

    private void onClickCreateGame() {
        dismissCurrentPage(GUIDE_PAGE_GAME_MODEL_BACK);
        Messenger.getDefault().sendNoMsg("token.app.guide.game.model.click.create.game");
        eventReport("guide_click_create_game");
    }

    private void onClickMyGamePublish() {
        dismissCurrentPage(GUIDE_PAGE_GAME_PUBLISH);
        Messenger.getDefault().sendNoMsg("token.app.guide.game.list.click.publish");
        eventReport("guide_click_my_game_publish");
    }

    /**
     * Runs from the last page's onDismiss: it resets the index to step 0 and saves status 2, which
     * finishes the guide.
     */
    private void onClickPublish() {
        setNextPage(GUIDE_PAGE_HOME_WELCOME);
        setStatus(STATUS_GUIDE_SHOWED);
        eventReport("guide_click_publish");
    }

    /**
     * Every status change goes through here so memory and preferences stay equal.
     */
    private void setStatus(int status) {
        guideShowStatus = status;
        SharedUtils.putInt(BaseApplication.getContext(), KEY_GUIDE_SHOW_STATUS, guideShowStatus);
    }

    /**
     * Same role as welcomeClosed, for the self-dismissing publish page.
     */
    private boolean publishClosed = false;

    /**
     * The flag must be set before closeGuide dismisses the page, so the onDismiss of steps 0 and 7
     * sees it and skips its move forward.
     */
    private void onCloseButtonClick(View view) {
        setClickedButton();
        closeGuide();
    }

    /**
     * Only steps 0 and 7 dismiss themselves and move forward in onDismiss, so only they need a
     * flag.
     */
    private void setClickedButton() {
        switch (currentIndex) {
            case GUIDE_PAGE_HOME_WELCOME:
                welcomeClosed = true;
                break;
            case GUIDE_PAGE_GAME_PUBLISH:
                publishClosed = true;
                break;
            default:
                break;
        }
    }

    /**
     * preIndex is kept because dismissCurrentPage resets currentIndex to 0 before the event label
     * is looked up.
     */
    private void closeGuide() {
        int preIndex = currentIndex;
        dismissCurrentPage(GUIDE_PAGE_HOME_WELCOME);
        setStatus(STATUS_GUIDE_SHOWED);
        PageInfo pageInfo = pageDataInfos.get(preIndex);
        if (pageInfo != null) {
            eventReport("guide_click_close", pageInfo.subEvent);
        }
    }

    /**
     * One listener shared by the close button of every page.
     */
    private final View.OnClickListener closeBtnListener = view -> onCloseButtonClick(view);

    /**
     * Adapters from a View click to the step handlers, one each for the hand and the tip of a
     * step.
     */
    private void onFirstModelHandClick(View v) {
        onClickFirstGameModel();
    }

    private void onFirstModelTipClick(View v) {
        onClickFirstGameModel();
    }

    private void onCreateGameHandClick(View v) {
        onClickCreateGame();
    }

    private void onGameModelBackHandClick(View v) {
        onClickGameModelBack();
    }

    private void onHomeCreateGameTipClick(View v) {
        onClickHomePageCreateGame();
    }

    private void onHomeCreateGameHandClick(View v) {
        onClickHomePageCreateGame();
    }

    private void onHomeMyGameHandClick(View v) {
        onClickHomePageMyGame();
    }

    private void onHomeMyGameTipClick(View v) {
        onClickHomePageMyGame();
    }

    private void onMyGamePublishHandClick(View v) {
        onClickMyGamePublish();
    }

    private void onMyGamePublishTipClick(View v) {
        onClickMyGamePublish();
    }

    /**
     * Every page uses this to get a close button wired to closeBtnListener; callers may still
     * change it, as backGameModelGuide does.
     */
    private BaseComponent getCloseBtnComponent(int anchor) {
        return CloseBtnComponent.getInstance()
                .setListener(closeBtnListener)
                .setAnchor(anchor)
                .setFillMode(true);
    }

    /**
     * Reports with an empty secondary label.
     */
    private void eventReport(String eventId) {
       eventReport(eventId, "");
    }

    private void eventReport(String eventId, String targetPage) {
        EventRouter.onEventWithLabelSecondary(BaseApplication.getContext(), eventId, targetPage);
    }

    /**
     * Links a step to its close-event label and to the command that builds its Guide from a target
     * view.
     */
    public static class PageInfo {
        String subEvent;
        ResponseCommand<View, Guide> command;

        public PageInfo(String subEvent, ResponseCommand<View, Guide> command) {
            this.subEvent = subEvent;
            this.command = command;
        }
    }
}
