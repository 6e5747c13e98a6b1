/*
 * Drives the featured-game detail screen. It fills observable fields from the passed game item,
 * and on resume, when an item is present, asks the server for author info and whether the user has
 * already liked the game. Play, like and add-friend taps arrive through the ReplyCommand fields. A
 * successful like writes the new count to the item, to starNum and to the caller's shared field,
 * then restyles the star button. isPutAppreciate is shared by the resume refresh and the like
 * handler, so a second like is refused locally with a toast.
 */
package com.lanlalin.blockmaneditor.view.fragment.excellent.detail;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.ExcellentDetailBinding;
import com.lanlalin.blockmaneditor.entity.AppreciateResponse;
import com.lanlalin.blockmaneditor.entity.ExcellentGameItem;
import com.lanlalin.blockmaneditor.entity.GameOwnerExtraInfo;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.blockmaneditor.utils.gametype.GameTypeCache;
import com.lanlalin.blockmaneditor.view.dialog.gameEnter.logic.MainEnterGameLogic;
import com.lanlalin.blockmaneditor.view.fragment.common.TitleViewModel;
import com.lanlalin.blockmaneditor.view.fragment.excellent.ExcellentGameStatusController;
import com.lanlalin.blockmaneditor.web.ErrorMessages;
import com.lanlalin.blockmaneditor.web.game.GameRequests;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.log.Logger;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.lang.LangHelper;

public class ExcellentDetailViewModel extends TitleViewModel {

    public ObservableField<String> gameTitle = new ObservableField<>("");
    public ObservableField<String> gameDesc = new ObservableField<>("");
    public ObservableField<String> gameTypeDesc = new ObservableField<>("");
    public ObservableField<String> gameCoverUrl = new ObservableField<>("");
    /**
     * Text shown on the star button. It starts at "0" and is replaced by the item's praise count
     * in initData.
     */
    public ObservableField<String> starNum = new ObservableField<>("0");

    public ObservableField<String> gameOwnerName = new ObservableField<>("");
    public ObservableField<String> ownerHeadIcon = new ObservableField<>("");
    public ObservableField<String> ownerDesc = new ObservableField<>("");

    public ObservableField<Boolean> isShowAddFriend = new ObservableField<>(false);

    public ReplyCommand onStartGame;
    public ReplyCommand onCheckLikeTag;
    public ReplyCommand onAddFriendWithOwner;

    private Context context;
    private ExcellentDetailFragment fragment;
    private ExcellentDetailBinding binding;
    private ExcellentGameItem excellentGameItem;

    //ExcellentDetailViewModel中设置点赞按钮文字, starNum(给前一个页面显示星星个数用)
    private ObservableField<String> currentStarNum;
    /**
     * Whether the user has liked this game. It is set true after a successful like and overwritten
     * by the server's flag on every owner-info refresh.
     */
    private boolean isPutAppreciate = false;

    /**
     * fragment.getContext() is captured once, so the fragment must be attached. binding must be
     * non-null because initData writes to its views right away.
     */
    public ExcellentDetailViewModel(ExcellentDetailFragment fragment, ExcellentGameItem excellentGameItem,
                                    ExcellentDetailBinding binding, ObservableField<String> currentStarNum) {
        this.fragment = fragment;
        this.context = fragment.getContext();
        this.binding = binding;
        this.excellentGameItem = excellentGameItem;
        this.titleName.set(LangHelper.getString(R.string.app_excellent_detail_title));
        this.currentStarNum = currentStarNum;

        onStartGame = new ReplyCommand<>(this::startGame);
        onCheckLikeTag = new ReplyCommand<>(this::checkLikeTag);
        onAddFriendWithOwner = new ReplyCommand<>(this::addFriendWithOwner);
        initData();
    }

    @Override
    protected Fragment getFragment() {
        return fragment;
    }

    @Override
    public void onResume() {
        //重新回来的时候需要更新点赞的状态
        ExcellentGameStatusController.getInstance().checkAndRefreshConfig();
        // Refetching on every resume resets isPutAppreciate and the star button from the server's
        // answer. The null guard is needed because the request reads the item's game id.
        if (excellentGameItem != null) {
            refreshOwnerExtraInfo();
        }
    }

    private void initData() {
        // The owner name is cleared here and filled only when the author info request succeeds.
        gameOwnerName.set("");
        if (null != excellentGameItem) {
            gameTitle.set(excellentGameItem.getName());
            gameDesc.set(excellentGameItem.getDesc());
            gameCoverUrl.set(excellentGameItem.getCoverUrl());
            starNum.set(String.valueOf(excellentGameItem.getPraiseNumber()));
            GameTypeCache.bindTypeNames(context, gameTypeDesc, excellentGameItem.getTypes());
        }
        // Button and subtitle labels are set in code through LangHelper rather than taken from the
        // layout.
        binding.playButton.setText(LangHelper.getString(R.string.app_excellent_detail_act_play));
        binding.subTitleDesc.setText(LangHelper.getString(R.string.app_excellent_detail_sub_title_desc));
        binding.subTitleCreator.setText(LangHelper.getString(R.string.app_excellent_detail_sub_title_creator));
        binding.addButton.setText(LangHelper.getString(R.string.app_excellent_detail_act_add));
    }

    private void startGame() {
        if (null == excellentGameItem) {
            return;
        }
        EventRouter.onEventWithLabelPrimary(context, "click_gameintroduction_play", excellentGameItem.getGameId());
        // The cast requires the fragment's context to be an Activity.
        new MainEnterGameLogic((Activity) context, null, excellentGameItem).quickStart();
    }

    private void checkLikeTag() {
        if (null == excellentGameItem) {
            return;
        }
        // The analytics event fires before the repeat check, so taps after a like are still
        // counted.
        EventRouter.onEventWithLabelPrimary(context, "click_gameintroduction_like", excellentGameItem.getGameId());

        // Once a like is recorded, a repeat tap is refused locally without any request.
        if (isPutAppreciate) {
            tipAppreciatePutBefore();
            return;
        }

        if (null != context && null != excellentGameItem) {
            GameRequests.appreciateAuthor(context, excellentGameItem.getGameId(), new OnResponseListener<AppreciateResponse>() {
                @Override
                public void onError(int i, String s) {
                    // Codes 400402, 400403 and 400004 get their own messages. 400402 shows the
                    // same already-liked toast as the local check, and any other code goes to the
                    // generic error tip.
                    switch (i) {
                        case 400402:
                            tipAppreciatePutBefore();
                            break;
                        case 400403:
                            TipToast.showPositiveToast(context, R.string.app_excellent_detail_tip_not_play_before);
                            break;
                        case 400004:
                            TipToast.showPositiveToast(context, R.string.app_excellent_detail_tip_game_not_found);
                            break;
                        default:
                            ErrorMessages.showErrorTip(context, i);
                            break;
                    }
                }

                @Override
                public void onServerError(int i, String s) {
                    ErrorMessages.showHttpErrorTip(context, i);
                }

                @Override
                public void onSuccess(AppreciateResponse appreciateResponse) {
                    if (appreciateResponse != null) {
                        long praiseNum = appreciateResponse.getPraiseNum();

                        //预防拿到的点赞小于点赞前
                        if (excellentGameItem.getPraiseNumber() >= praiseNum) {
                            Logger.e("onSuccess: 拿到的点赞数比点赞前小" + praiseNum);
                            praiseNum = excellentGameItem.getPraiseNumber() + 1;
                        }

                        String starNumString = String.valueOf(praiseNum);
                        // The item, the local star text and the caller's shared field all get the
                        // same value, so the previous page shows the new count.
                        excellentGameItem.setPraiseNumber(praiseNum);
                        starNum.set(starNumString);
                        if (null != currentStarNum) {
                            currentStarNum.set(starNumString);
                        }
                        isPutAppreciate = true;
                        //更新点赞按钮的状态
                        UiHelper.runOnUiThreadSafe(context, () -> {
                            changeStarBtnStatus(true);
                        });
                    }
                }
            });
        }
    }

    private void addFriendWithOwner() {
        // Only shows a fixed toast text; no request is made.
        TipToast.showPositiveText(context, "添加作者好友");
    }

    private void refreshOwnerExtraInfo() {
        GameRequests.getOwnerExtraInfo2(context, excellentGameItem.getGameId(), new OnResponseListener<GameOwnerExtraInfo>() {
            @Override
            public void onError(int i, String s) {
                // A 400004 from the author lookup is only logged, so the owner section stays empty
                // with no toast.
                if (i == 400004) {
                    Logger.e("onError: 找不到作者的信息");
                } else {
                    ErrorMessages.showErrorTip(context, i);
                }
            }

            @Override
            public void onServerError(int i, String s) {
                ErrorMessages.showHttpErrorTip(context, i);
            }

            @Override
            public void onSuccess(GameOwnerExtraInfo gameOwnerExtraInfo) {
                if (null != gameOwnerExtraInfo) {
                    showOwnerExtraInfo(gameOwnerExtraInfo);
                }
            }
        });
    }

    /**
     * Runs on a non-null owner-info response. If authorInfo is null, only the like state changes
     * and the owner fields keep their previous values.
     */
    private void showOwnerExtraInfo(GameOwnerExtraInfo extraInfo) {
        isPutAppreciate = extraInfo.isIsUserAppreciate();
        changeStarBtnStatus(isPutAppreciate);
        GameOwnerExtraInfo.AuthorInfoBean authorInfo = extraInfo.getAuthorInfo();
        if (null != authorInfo) {
            gameOwnerName.set(authorInfo.getNickName());
            if (authorInfo.isGirl()) {
                UiHelper.setIconRight(binding.ownerSexIcon, R.mipmap.app_dialog_register_finish_sex_girl);
            } else {
                UiHelper.setIconRight(binding.ownerSexIcon, R.mipmap.app_dialog_register_finish_sex_boy);
            }
            ownerDesc.set(authorInfo.getAuthorDesc());
            ownerHeadIcon.set(authorInfo.getPicUrl());
        }
    }

    /**
     * true gives the red background and active icon; false restores the selector background and
     * normal icon. This is visual only, and the repeat-like rule lives in isPutAppreciate.
     */
    private void changeStarBtnStatus(boolean isSelected) {
        if (isSelected) {
            binding.starLayout.setBackground(AppCompatResources.getDrawable(context, R.drawable.app_bg_star_red));
            binding.starIcon.setBackgroundResource(R.mipmap.app_icon_favour_act);
        } else {
            binding.starLayout.setBackground(AppCompatResources.getDrawable(context, R.drawable.app_bg_star_selector));
            binding.starIcon.setBackgroundResource(R.mipmap.app_icon_favour_nor);
        }
    }

    /**
     * Shared by the local repeat check and the server's 400402 reply.
     */
    private void tipAppreciatePutBefore() {
        TipToast.showPositiveToast(context, R.string.app_excellent_detail_tip_like_already);
    }
}
