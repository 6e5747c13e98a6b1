/*
 * Backs the home screen: it fills localized labels, turns button commands into page changes,
 * dialogs or an external link, and keeps the mail and announcement indicators current. Page
 * changes are serialized through one shared flag, so a second tap cannot start another transfer
 * while one is still running. The flag is cleared by the dialog helpers, by a 200 ms delayed reset
 * after a fragment replace, and on every resume. Each resume reloads the red-point state and the
 * unread-mail state, and registers for messenger tokens once; destroy unregisters them and stops
 * the animations.
 */
package com.lanlalin.blockmaneditor.view.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Patterns;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.HomeBinding;
import com.lanlalin.blockmaneditor.entity.mail.MailReadResponse;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.blockmaneditor.utils.game.GameFileHelper;
import com.lanlalin.blockmaneditor.utils.gametype.GameTypeCache;
import com.lanlalin.blockmaneditor.view.dialog.NoticeDialog;
import com.lanlalin.blockmaneditor.view.dialog.SettingDialog;
import com.lanlalin.blockmaneditor.view.fragment.PageRouter;
import com.lanlalin.blockmaneditor.view.fragment.announce.AnnounceFragment;
import com.lanlalin.blockmaneditor.view.fragment.announce.AnnounceItemViewModel;
import com.lanlalin.blockmaneditor.view.fragment.announce.AnnounceRedPointManager;
import com.lanlalin.blockmaneditor.view.fragment.decorate.DecorateFragment;
import com.lanlalin.blockmaneditor.view.fragment.decorate.extra.DecorateExtraViewModel;
import com.lanlalin.blockmaneditor.view.fragment.decorate.util.DecorateResDownloader;
import com.lanlalin.blockmaneditor.view.fragment.decorate.util.DecorateResManager;
import com.lanlalin.blockmaneditor.view.fragment.excellent.ExcellentGameFragment;
import com.lanlalin.blockmaneditor.view.fragment.gamelist.GameListFragment;
import com.lanlalin.blockmaneditor.view.fragment.gamemodel.GameModelFragment;
import com.lanlalin.blockmaneditor.view.fragment.mail.MailFragment;
import com.lanlalin.blockmaneditor.view.fragment.onlinetest.OnLineTestFragment;
import com.lanlalin.blockmaneditor.view.fragment.person.PersonInfoFragment;
import com.lanlalin.blockmaneditor.view.fragment.setting.SettingFragment;
import com.lanlalin.blockmaneditor.view.fragment.tutorial.TutorialFragment;
import com.lanlalin.blockmaneditor.view.widget.guide.GuideUtil;
import com.lanlalin.blockmaneditor.web.game.GameRequests;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.AppConfUtils;
import com.lanlalin.common.utils.SizeUtil;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.lang.LangViews;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class HomeViewModel extends ViewModel {

    public ObservableField<String> moneyCount = new ObservableField<>();
    public ObservableField<Boolean> isMailRedPointVisible = new ObservableField<>(false);
    public ObservableField<Boolean> isAnnounceRedPointVisible = new ObservableField<>(false);
    // show announce
    public ObservableField<Boolean> isShowAnnounce = new ObservableField<>(false);
    // show mail tip
    public ObservableField<Boolean> isShowMailTip = new ObservableField<>(false);
    /**
     * Handed to the view logic on each resume, which decides its value.
     */
    public ObservableField<Boolean> isIncomeLastDay = new ObservableField<>(false);

    /**
     * Each command wraps one handler; most of them route through replaceFragment or the
     * page-change guard and then log an analytics event.
     */
    public ReplyCommand onUserInfo = new ReplyCommand<>(this::showUserInfo);
    public ReplyCommand onMyGame = new ReplyCommand<>(this::showMyGames);
    public ReplyCommand onMultiplayer = new ReplyCommand<>(this::multiplayGame);
    public ReplyCommand onExcellentGame = new ReplyCommand<>(this::showExcellentGame);
    public ReplyCommand onCreateGame = new ReplyCommand<>(this::showCreateGame);
    public ReplyCommand onShareGame = new ReplyCommand<>(this::shareGame);

    public ReplyCommand onMySetting = new ReplyCommand<>(this::showMySetting);
    public ReplyCommand onMailShow = new ReplyCommand<>(this::showMailInfos);
    public ReplyCommand onAnnounceShow = new ReplyCommand<>(this::showDefaultAnnounce); // announce flip view
    public ReplyCommand onSettingShow = new ReplyCommand<>(this::showSetting);
    public ReplyCommand onDecoreateShow = new ReplyCommand<>(this::showDecoreate);
    public ReplyCommand onShowTutorial = new ReplyCommand<>(this::showTutorial);

    public ReplyCommand onShowReleaseNewsAnnounce = new ReplyCommand<>(this::showReleaseNewsAnnounce);

    // click or dispatch page change,to control fragment show
    private AtomicBoolean isTransferPage = new AtomicBoolean(false);
    // view init just once
    private AtomicBoolean isLoopTipInited = new AtomicBoolean(false);

    private HomeFragment homeFragment;
    private Context context;
    private HomeBinding binding;
    private HomeViewLogic homeViewLogic;
    /**
     * Unread-mail result from the last successful query, passed to the mail page as its argument;
     * null until that query succeeds.
     */
    private MailReadResponse mailReadResponse;

    /**
     * initData runs here, so homeViewLogic exists before any lifecycle callback or command uses
     * it.
     */
    public HomeViewModel(HomeFragment homeFragment, HomeBinding binding) {
        this.homeFragment = homeFragment;
        this.context = homeFragment.getContext();
        this.binding = binding;
        initData();
        // The notice dialog opens every time this view model is constructed, but only in the
        // Garena build configuration.
        if (AppConfUtils.isGarena()) {
            new NoticeDialog(context).show();
        }
    }

    private void showAnnounceDialog(boolean isPageDataFirst) {
        // Reads the page data that the view logic holds, which onResume resets to null. Clearing
        // the flag afterwards lets the next navigation through.
        new AnnounceFragment(homeViewLogic.getPageDataFirst(),
                isPageDataFirst).show(((FragmentActivity) context).getSupportFragmentManager(),
                "AnnounceFragment");
        isTransferPage.set(false);
    }

    private void showDecorateDialog() {
        new DecorateFragment().show(((FragmentActivity) context).getSupportFragmentManager(), "DecorateFragment");
        isTransferPage.set(false);
    }

    /**
     * Tapping any item of the scrolling notice runs the same action as the release-news button;
     * the position is only logged.
     */
    private void onAnnounceItemClick(int position) {
        showReleaseNewsAnnounce();
        Logger.d("公告，点击了 : " + position);
    }

    // return true: decorate resources still have to be prepared
    private boolean checkDecorateRes() {
        // Returns true, and starts the download, when resources are still missing; the caller then
        // shows a toast instead of the dialog.
        if (DecorateResManager.getInstance().isNeedPrepareRes()) {
            DecorateResDownloader.getInstance().prepareRes();
            return true;
        }
        return false;
    }

    private void dealWithAnnounceRedPoint() {
        homeViewLogic.dealWithAnnounceRedPoint(context, this);
    }

    private void hideMailTipViews() {
        binding.coinText.setVisibility(View.GONE);// tip
        binding.bannerImage.setVisibility(View.GONE);
        isShowMailTip.set(false);// logic
    }

    private void initData() {
        // The returned language code is not used; the branches below use the helper checks
        // instead.
        context.getResources().getConfiguration().locale.getLanguage();
        // Chinese labels are kept to one line. Other languages get fixed sizes: height 28dp, width
        // 48dp (not in Russian), and 45dp for the featured-games label. Portuguese additionally
        // limits the my-games label to 75dp and one line.
        if (GameFileHelper.isChineseLocale()) {
            binding.levelText.setMaxLines(1);
        } else {
            binding.levelText.setHeight((int) SizeUtil.dp2px(context, 28));
            if (!UiHelper.isRussian()) {
                binding.levelText.setWidth((int) SizeUtil.dp2px(context, 48));
            }
            binding.subtitleText.setWidth(
                    (int) SizeUtil.dp2px(context, 45));
        }
        if (UiHelper.isPortuguese()) {
            binding.tipText.setWidth(
                    (int) SizeUtil.dp2px(context, 75));
            binding.tipText.setMaxLines(1);
        }

        homeViewLogic = new HomeViewLogic();
        LangViews.setTextViewText(binding.levelText, R.string.app_home_create_game);
        LangViews.setTextViewText(binding.tipText, R.string.app_home_my_game);
        LangViews.setTextViewText(binding.titleText, R.string.app_home_online_test);
        LangViews.setTextViewText(binding.subtitleText, R.string.app_home_excellent_game);
        LangViews.setTextViewText(binding.countText, R.string.app_home_tip_customer_service);
        LangViews.setTextViewText(binding.coinText, R.string.app_home_tip_new_mail);
        LangViews.setTextViewText(binding.timeText, R.string.app_tutorial_tx_entrance);
        LangViews.setTextViewText(binding.idText, R.string.app_decorate_tx_entrance);
    }

    private void initMessenger() {
        // Guards against double registration, because onResume calls this on every resume and only
        // onDestroy unregisters.
        if (Messenger.getDefault().isRegisterMessenger(this)) {
            return;
        }
        // The red-point token refreshes both indicators; the guide tokens reuse the same handlers
        // as the welcome guide and the create-game and my-games buttons.
        Messenger.getDefault().register(this, "token_announce_fresh_red_point", this::refreshRedPoints);
        //guide
        Messenger.getDefault().register(this, "token.app.guide.home.page.click.welcome", this::showWelcomeGuide);

        Messenger.getDefault().register(this, "token.app.guide.home.page.click.create.game", this::showCreateGame);

        Messenger.getDefault().register(this, "token.app.guide.home.page.click.my.game", this::showMyGames);
    }

    // replace one fragment for the same time,instead of repeat
    private synchronized boolean isChangingPage() {
        // Test-and-set under the instance lock: the first caller gets false and claims the flag,
        // and every later caller gets true until the flag is reset.
        if (isTransferPage.get()) {
            Logger.d("replaceFragment: 阻止快速点击，切换下一个页面");
            return true;
        } else {
            isTransferPage.set(true);
            return false;
        }
    }

    private void refreshRedPoints() {
        updateAnnounceRedPoint();// show red point of announce
        // The mail query also ends by updating the announcement red point through the view logic,
        // whatever its result.
        IsHasNewMail();// include announce red point
    }

    private void multiplayGame() {
        replaceFragment(OnLineTestFragment.class, null);
        EventRouter.onEventSecondary(context, "click_homepage_multiplayer");
    }

    // guide welcome
    private void showWelcomeGuide() {
        GuideUtil.getInstance().show(binding.guideEntryView);
    }

    private void postDelay(Runnable runnable) {
        // If the fragment has no view, the action is silently dropped; otherwise it runs 50 ms
        // later on the view's handler.
        if (homeFragment.getView() == null) {
            return;
        }
        homeFragment.getView().postDelayed(() -> runnable.run(), 50);
    }

    /**
     * Combines the guard check and the claim. Unlike the dialog paths, the flag is cleared 200 ms
     * after the transfer instead of by the destination.
     */
    private synchronized void replaceFragment(Class fragment, Object arg) {
        if (isTransferPage.get()) {
            return;
        }
        isTransferPage.set(true);
        PageRouter.getInstance().transferFragment(homeFragment, fragment, arg);

        homeFragment.getView().postDelayed(() -> resetTransferPage(), 200);
    }


    private void shareGame() {
        String url = AppConfUtils.getShareWithFriendUrl();
        // The share link opens only when a context exists and the configured URL matches
        // Patterns.WEB_URL; the analytics event is sent in every case.
        if (context != null && Patterns.WEB_URL.matcher(url).matches()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        }
        EventRouter.onEventPrimary(context, "click_homepage_feedback");
    }

    private void showAnnounce(boolean isPageDataFirst) {
        if (!isChangingPage()) {
            postDelay(() -> showAnnounceDialog(isPageDataFirst));
        }
    }

    private void showCreateGame() {
        replaceFragment(GameModelFragment.class, null);
        EventRouter.onEventSecondary(context, "click_homepage_makegame");
    }

    private void showDecoreate() {
        // With resources ready and no transfer in progress, the decorate dialog opens after the
        // short delay. If a download has just been started, the user sees the prepare toast
        // instead, and the click event is logged either way.
        if (!checkDecorateRes()) {
            if (!isChangingPage()) {
                postDelay(() -> showDecorateDialog());
            }
        } else {
            TipToast.showPositiveToast(context, R.string.app_decorate_btn_tip_res_prepare);
        }
        EventRouter.onEventPrimary(context, "click_homepage_activity");
    }

    private void showExcellentGame() {
        replaceFragment(ExcellentGameFragment.class, null);
        EventRouter.onEventSecondary(context, "click_homepage_excellentgames");
    }

    /**
     * Passes whatever response is cached; it is null while a fresh unread-mail query is pending,
     * because IsHasNewMail clears it first.
     */
    private void showMailInfos() {
        replaceFragment(MailFragment.class, mailReadResponse);
        EventRouter.onEventSecondary(context, "click_homepage_mailbox");
    }

    private void showMyGames() {
        replaceFragment(GameListFragment.class, null);
        EventRouter.onEventSecondary(context, "click_homepage_mygame");
    }

    private void showMySetting() {
        new SettingDialog(context).show();
    }

    // action click
    private void showReleaseNewsAnnounce() {
        // Both branches can run in one call. If both flags are true, showMailInfos claims the
        // transfer flag first, so the announce branch finds the page busy and does nothing: the
        // mail page wins.
        if (isShowMailTip.get()) {
            showMailInfos();
        }
        if (isShowAnnounce.get()) {
            showAnnounce(true);
        }
    }

    private void showTutorial() {
        replaceFragment(TutorialFragment.class, null);
        EventRouter.onEventSecondary(context, "click_homepage_tutorials");
    }

    private void showUserInfo() {
        replaceFragment(PersonInfoFragment.class, null);
    }

    private void startAnimate() {
        binding.svgaImage.startAnimation();
        binding.autoRepeatView.startPlay();
    }

    private void stopAnimate() {
        binding.svgaImage.stopAnimation();
        binding.autoRepeatView.stopPlay();
    }

    private void resetTransferPage() {
        isTransferPage.set(false);
    }

    /**
     * Clears the cached response, then queries unread mail asynchronously. Success with exist true
     * shows the mail tip and hides the announcement. Success with exist false, a null body, a
     * client error or a server error all hide the mail tip. Every outcome then updates the
     * announcement red point.
     */
    public void IsHasNewMail() {
        this.mailReadResponse = null;
        GameRequests.getMailUnread2(context, new OnResponseListener<MailReadResponse>() {
            @Override
            public void onSuccess(MailReadResponse mailReadResponse) {
                if (mailReadResponse != null) {// unread response
                    HomeViewModel.this.mailReadResponse = mailReadResponse;// ready for show
                    boolean hasNewMail = mailReadResponse.exist;
                    HomeViewModel.this.isMailRedPointVisible.set(hasNewMail);
                    // 有新邮件 则并不显示公告（最新消息）
                    if (hasNewMail) {
                        hideAnnounceView();
                        showMailTip();
                    } else {
                        hideMailTip();
                    }
                } else {
                    hideMailTip();
                    Logger.e("onSuccess: 获取到的未读的邮件的信息为空");
                }
                // 无论是否有新消息 都要去更新公告的红点信息
                dealWithAnnounceRedPoint();
            }

            @Override
            public void onError(int i, String s) {
                Logger.e("onError: 无法获取未读的邮件" + ", code =" + i + ", msg =" + s);
                hideMailTip();
                // 无论是否有新消息 都要去更新公告的红点信息
                dealWithAnnounceRedPoint();
            }

            @Override
            public void onServerError(int error, String message) {
                Logger.e("onServerError: 无法获取未读的邮件" + ", error =" + error + ", msg =" + message);
                hideMailTip();
                dealWithAnnounceRedPoint();
            }
        });
    }

    /**
     * Only flips the bound flag; the announcement views follow it through data binding.
     */
    public void hideAnnounceView() {
        isShowAnnounce.set(false);
    }

    // hide the mail tip views on the ui thread
    public void hideMailTip() {
        UiHelper.runOnUiThreadSafe(context, () -> hideMailTipViews());
    }

    public boolean isShowMailTip() {
        return isShowMailTip.get();
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with initMessenger, so the next instance can register again.
        Messenger.getDefault().unregister(this);
        stopAnimate();
    }

    @Override
    public void onPause() {
        // Pausing stops the notice marquee; resume does not restart it here, which leaves that to
        // the next showLoopAnnounceAnimation call.
        stopAnnounceLoop();
    }

    @Override
    public void onResume() {
        Logger.d("首页 onResume");
        GameTypeCache.requestTypes(context, null);
        startAnimate();
        EventRouter.onEventPrimary(context, "pageview_homepage");
        // Clears a transfer flag left set by a navigation that was still in progress when the page
        // was left; without this the home buttons could stay blocked after returning.
        isTransferPage.set(false);
        homeViewLogic.checkLastDayIncome(isIncomeLastDay);
        DecorateExtraViewModel.clearCache();
        updateAnnounceRedPoint();
        // The page data is dropped on each resume before the mail query runs and ends in the
        // red-point update.
        homeViewLogic.setPageDataFirst(null);
        IsHasNewMail();
        initMessenger();
        checkDecorateRes();
    }

    public void showAnnounceView() {
        isShowAnnounce.set(true);
    }

    // flip ui
    public void showDefaultAnnounce() {
        showAnnounce(false);
        EventRouter.onEventSecondary(context, "click_homepage_announcement");
    }

    public void showLoopAnnounceAnimation(ArrayList<String> noticeTextList) {
        // The marquee style, the 4500 ms still time, the 200 ms animation and the click listener
        // are set only on the first call. Later calls just swap the text list and restart
        // scrolling.
        if (!isLoopTipInited.get()) {
            isLoopTipInited.set(true);
            binding.noticeText.setMarqueeType(true);// set loop
            binding.noticeText.setText(9.0f, 0, Color.parseColor("#F7CC18"));//设置文本属性值
            binding.noticeText.setTextStillTime(4500);
            binding.noticeText.setAnimTime(200);// 动画时间
            binding.noticeText.setOnItemClickListener(position -> onAnnounceItemClick(position));
        }
        binding.noticeText.setTextList(noticeTextList);
        binding.noticeText.startAutoScroll();
    }

    /**
     * Writes the views directly, so callers must already be on the UI thread, unlike hideMailTip
     * which posts its work.
     */
    public void showMailTip() {
        // set view state
        binding.coinText.setVisibility(View.VISIBLE);// tip
        binding.bannerImage.setVisibility(View.VISIBLE);
        isShowMailTip.set(true);// logic
    }

    public void showSetting() {
        new SettingFragment().show(((FragmentActivity) context).getSupportFragmentManager(), "SettingFragment");
        EventRouter.onEventSecondary(context, "click_homepage_setting");
    }

    public void stopAnnounceLoop() {
        // Stops only a running scroll, so calling this while the marquee is idle has no effect.
        if (binding.noticeText.isScroll()) {
            binding.noticeText.stopAutoScroll();
        }
    }

    public void updateAnnounceRedPoint() {
        // Stores the last cached release news in a static field for the announcement items to
        // read, and then mirrors the manager's red-point decision into the bound flag.
        AnnounceItemViewModel.cacheAnnounceItem =
                AnnounceRedPointManager.getInstance().getCacheLastReleaseNews(true);
        if (AnnounceRedPointManager.getInstance().isShowRedPoint()) {
            isAnnounceRedPointVisible.set(true);
        } else {
            isAnnounceRedPointVisible.set(false);
        }
    }
}
